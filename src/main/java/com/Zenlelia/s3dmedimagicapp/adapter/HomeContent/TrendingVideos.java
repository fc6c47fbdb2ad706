/*
 * Binds a list of video entries into plain cards: each item's thumbnail is loaded with Glide from
 * the subject's image folder, and its subject name, video name and duration text are written as
 * given, with no click handling or access checks.
 */
package com.Zenlelia.s3dmedimagicapp.adapter.HomeContent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class TrendingVideos extends RecyclerView.Adapter<TrendingVideos.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<PacketData> list;

    /**
     * Keeps the given list by reference; it is not copied.
     */
    public TrendingVideos(Context mContext, ArrayList<PacketData> trendingArrayList){
        this.mContext = mContext;
        this.list = trendingArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packets_tab_layout, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PacketData trending = list.get(position);

        // The thumbnail URL is Imageurl() + subject name + "/" + thumbnail name, with a white
        // placeholder and error colour; a null subject name is concatenated as the text "null".
        String image_id =  ApiClient.Imageurl()+trending.getVp_subject_name();

        Glide.with(holder.mContext).load(image_id+"/"+trending.getThumb_image())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.color.white)
                        .placeholder(R.color.white)
                        .centerCrop())
                .into(holder.subjectImage);


        // Null fields clear the text, so a recycled holder does not keep the previous item's text
        // for that field.
        if (trending.getVp_subject_name() != null){
            holder.typeText.setText(trending.getVp_subject_name());
        } else {
            holder.typeText.setText("");
        }
        if (trending.getVideo_name() != null){
            holder.subjectText.setText(trending.getVideo_name());
        } else {
            holder.subjectText.setText("");
        }
        if (trending.getDuration() != null){
            // The duration string is shown unchanged, unlike the recent-videos card, which trims
            // it and re-adds "min".
            holder.durationText.setText(trending.getDuration());
        } else {
            holder.durationText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Counts every item in the list; this adapter has no loading row.
        return list.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;

        private AppCompatTextView typeText;
        private AppCompatTextView durationText;
        private AppCompatTextView subjectText;
        private AppCompatImageView subjectImage;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout,lockView;

        /**
         * Looks up views once per holder; the context comes from the inflated item view, and
         * onBindViewHolder binds Glide to it.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mContext = itemView.getContext();


            typeText = (AppCompatTextView) itemView.findViewById(R.id.type_txt);
            durationText = (AppCompatTextView) itemView.findViewById(R.id.duration_txt);
            subjectText = (AppCompatTextView) itemView.findViewById(R.id.subject_txt);
            subjectImage = (AppCompatImageView) itemView.findViewById(R.id.subject_image);
            cardViewSubject = (CardView) itemView.findViewById(R.id.subject_card);
            selectedLayout = (LinearLayout) itemView.findViewById(R.id.color_shift_select);
            lockView = (LinearLayout)itemView.findViewById(R.id.lock_view);

        }
    }
}
