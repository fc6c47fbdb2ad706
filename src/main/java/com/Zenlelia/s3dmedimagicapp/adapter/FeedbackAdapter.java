/*
 * Shows the user's feedback entries as rows with a description, a creation time and an attachment
 * icon, and passes the tapped entry to a ContactsAdapterListener. Rows are read from
 * feedbackListFiltered. The constructor points that field at the same list object as feedbackList,
 * so both names refer to one list.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.FeedbackData;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyViewHolder> {

    private Context context;
    private List<FeedbackData> feedbackList;
    /**
     * Supplies the row count, the data for each bind and the entry looked up on each click.
     */
    private List<FeedbackData> feedbackListFiltered;
    private ContactsAdapterListener listener;
    private int position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone, timestamp;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.from);
            phone = view.findViewById(R.id.txt_secondary);
            thumbnail = view.findViewById(R.id.thumbnail);

            // Set once per holder; getAdapterPosition returns the row's position at the moment of
            // the tap, not the position it had when the holder was created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selected contact in callback
                    listener.onContactSelected(feedbackListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }


    public FeedbackAdapter(Context context, List<FeedbackData> feedbackList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.feedbackList = feedbackList;
        // Stores the caller's list itself without copying, so later changes to it show here once
        // the adapter is notified.
        this.feedbackListFiltered = feedbackList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        FeedbackData feedback = feedbackListFiltered.get(position);

        holder.name.setText(feedback.getFeedbackDescription());
        holder.phone.setText(feedback.getFeedbackCreatedOn());
        // Rows without an attachment reset the thumbnail to the empty image, since a recycled row can still show
        // an icon from an earlier item.
        if (!feedback.getFeedbackDocument().equals("")) {
            // The drawable is loaded through the adapter's context on every bind of a row that has
            // an attachment.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_attachment_black_24dp);
            holder.thumbnail.setImageDrawable(drawable);
        } else {
            holder.thumbnail.setImageResource(R.drawable.ic_emty_image);
        }
    }

    @Override
    public int getItemCount() {
        return feedbackListFiltered.size();
    }

    /**
     * Receives the FeedbackData of the tapped row, looked up in feedbackListFiltered.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(FeedbackData app);
    }


}
