/*
 * Shows feedback questions, each with a RatingBar. When a rating changes, the rounded value is
 * written into this adapter's list. A new FeedBasckList carrying the question id, type and rating
 * is then put at the same position in the static ActivityFeedBack.list_post_datas, which must
 * already have an entry at every position shown here. Rows are kept from being reused, both
 * through non-recyclable holders and through a separate view type per position.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityFeedBack;
import com.Zenlelia.s3dmedimagicapp.model.FeedBasckList;
import com.Zenlelia.s3dmedimagicapp.model.FeedBasckListPost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class AdapterFeedBackQ extends RecyclerView.Adapter<AdapterFeedBackQ.MyViewHolder> {
    Random random = new Random();
    String checked_answer = "";
    String cama = "";
    /**
     * Shared by all rows, so a change not made by the user stores whatever rating the user last
     * set on any row.
     */
    float ratings = 0;
    View views;
    private Context mContext;
    private OnStarclickListner OnStarclickListners;
    private ArrayList<FeedBasckList> list_data;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_message;
        public RatingBar rtb;
        public LinearLayout linear_rd, linear_checkbox;
        public RadioGroup rd_feedback;

        public MyViewHolder(View view) {
            super(view);

            setIsRecyclable(false);
            views = view;
            text_message = (TextView) view.findViewById(R.id.text_question);
            rtb = (RatingBar) view.findViewById(R.id.rtb);
            rd_feedback = (RadioGroup) view.findViewById(R.id.rd_feedback);
            linear_rd = (LinearLayout) view.findViewById(R.id.linear_rd);
            linear_checkbox = (LinearLayout) view.findViewById(R.id.linear_checkbox);
        }
    }


    public AdapterFeedBackQ(Context mContext, ArrayList<FeedBasckList> data, OnStarclickListner onStarclickListner) {
        this.mContext = mContext;
        this.list_data = data;
        this.OnStarclickListners = onStarclickListner;
        swap_data(data);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_feedback_q, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FeedBasckList data = list_data.get(position);
        // Clears children added earlier to these containers, so a rebind starts empty.
        holder.linear_checkbox.removeAllViews();
        holder.setIsRecyclable(false);
        holder.rd_feedback.removeAllViews();
        holder.text_message.setText(data.getQuestion_Name());
        // Set before the new listener is attached, so this call does not reach the listener
        // created below.
        holder.rtb.setRating(data.getRating());
        holder.rtb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (fromUser) {
                    ratings = ratingBar.getRating();
                }
                FeedBasckList list = list_data.get(position);
                // Math.round rounds halves up: 3.5 becomes 4 and 2.5 becomes 3.
                int newRating = Math.round(ratings);
                list.setRating(newRating);
                list_data.set(position, list);
                Log.d("StartPosition", "" + newRating);

                // A fresh object is stored, so the posted entry does not share state with the
                // displayed item.
                FeedBasckList ans = new FeedBasckList();
                ans.setRating(newRating);
                ans.setId(data.getId());
                ans.setQuestion_Type(data.getQuestion_Type());
                String order = data.getId();
                Log.e("ArrayList_print_quiz", "" + Arrays.deepToString(ActivityFeedBack.list_post_datas.toArray()));
                int index1 = 1;
                index1 = ActivityFeedBack.list_post_datas.indexOf(1);
                Log.e("Print_value", "" + position);
                // Throws NumberFormatException, ending the callback before the set below, if the
                // id is not a decimal integer.
                int qid = Integer.parseInt(data.getId());
                // Uses the position captured at bind time; set throws IndexOutOfBoundsException if
                // the static list is shorter than this one.
                ActivityFeedBack.list_post_datas.set(position, ans);


                for (int i = 0; i < list_data.size(); i++) {
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return list_data.size();
    }


    private void swap_data(ArrayList<FeedBasckList> list) {
    }

    /**
     * Implemented by the caller and passed to the constructor, which stores it.
     */
    public interface OnStarclickListner {
        void onRatingChanged(FeedBasckListPost ans, int rating);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a holder built for one
        // row to another row.
        return position;
    }


}
