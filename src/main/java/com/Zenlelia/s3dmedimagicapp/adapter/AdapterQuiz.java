/*
 * Lists quiz subjects in a RecyclerView, putting each Dashboard element's subject name into one
 * row of the adapter_quiz layout.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Dashboard;

import java.util.ArrayList;

public class AdapterQuiz extends RecyclerView.Adapter<AdapterQuiz.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference; the caller must notify the adapter after adding or
     * removing elements.
     */
    private ArrayList<Dashboard> list_data;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_message;


        public MyViewHolder(View view) {
            super(view);
            text_message = (TextView) view.findViewById(R.id.text_message);
        }
    }


    public AdapterQuiz(Context mContext, ArrayList<Dashboard> data) {
        this.mContext = mContext;
        this.list_data = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row itself, and the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_quiz, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Dashboard data = list_data.get(position);

        // Only the subject name is shown; the other fields of the element are not read.
        holder.text_message.setText(data.getSubject_name());
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }

}
