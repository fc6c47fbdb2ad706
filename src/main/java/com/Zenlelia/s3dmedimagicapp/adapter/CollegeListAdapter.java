/*
 * Shows a list of college names in a RecyclerView, one string per row in a row inflated from
 * collegelistadap.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;

import java.util.ArrayList;

public class CollegeListAdapter extends RecyclerView.Adapter<CollegeListAdapter.newServiceViewholder> {

    Context context;
    ArrayList<String> collegelist;

    /**
     * Keeps the caller's list itself, so later changes to it appear once the adapter is notified.
     */
    public CollegeListAdapter(Context context, ArrayList<String> collegenames) {
        this.collegelist = collegenames;
        this.context = context;
    }

    @Override
    public newServiceViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collegelistadap, parent, false);

        return new newServiceViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final newServiceViewholder viewholder, final int position) {


        // Each row shows the string at its position and logs it.
        viewholder.colleagenametxt.setText(collegelist.get(position));
        Log.d("list1:", "list1:" + collegelist.get(position));
        viewholder.colleagenametxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the size is logged many times per layout.
        Log.d("list1count:", "list1count:" + collegelist.size());
        return collegelist.size();
    }


    public class newServiceViewholder extends RecyclerView.ViewHolder {


        TextView colleagenametxt;

        public newServiceViewholder(View itemView) {
            super(itemView);
            colleagenametxt = (TextView) itemView.findViewById(R.id.colleagenametxt);

        }
    }
}
