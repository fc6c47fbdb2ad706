/*
 * Binds a list of video packets to tab cards in a RecyclerView. Each bind loads the thumbnail with
 * Glide from a per-subject image folder, then fills the subject, video name and duration texts.
 * The row count follows the size of the list given to the constructor.
 */
package com.Zenlelia.s3dmedimagicapp.adapter.HomeContent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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

public class PopularVideos extends RecyclerView.Adapter<PopularVideos.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<PacketData> list;

    /**
     * The context is stored here, but image loading uses each holder's own item-view context.
     */
    public PopularVideos(Context context, ArrayList<PacketData> videos) {
        this.mContext = context;
        this.list = videos;
    }

    @NonNull
    @Override
    public PopularVideos.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.packets_tab_layout,parent,false);
        return new PopularVideos.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularVideos.ViewHolder holder, int position) {
        PacketData popular = list.get(position);
        // The image URL is the base image URL plus the subject name, a slash and the thumbnail
        // file name; a null subject or thumbnail becomes the text "null" in the URL.
        String img = ApiClient.Imageurl() + popular.getVp_subject_name();
        // White is shown while loading and on error, and cached source data lets rebinding avoid
        // refetching.
        Glide.with(holder.mContext).load(img + "/" + popular.getThumb_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white).placeholder(R.color.white).centerCrop()).into(holder.subjectImage);
        // Null fields clear the text, so a recycled holder does not keep the previous item's text
        // for any null field.
        if(popular.getVp_subject_name() != null){
            holder.typeText.setText(popular.getVp_subject_name());
        }else{
            holder.typeText.setText("");
        }
        if(popular.getVideo_name() != null){
            holder.subjectText.setText(popular.getVideo_name());
        }else{
            holder.subjectText.setText("");
        }
        if(popular.getDuration() != null){
            holder.durationText.setText(popular.getDuration());
        }else{
            holder.durationText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The row count is read from the constructor's list on each call, so it reflects later
        // changes to that list.
        return list.size();
    }


    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Finds the card's text, image and layout views once, so binding only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView typeText, durationText, subjectText;
        private AppCompatImageView subjectImage;
        private LinearLayout selectedLayout, lockView;
        private Context mContext;
        private CardView cardViewSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            typeText = itemView.findViewById(R.id.type_txt);
            durationText = itemView.findViewById(R.id.duration_txt);
            subjectText = itemView.findViewById(R.id.subject_txt);
            subjectImage = itemView.findViewById(R.id.subject_image);
            cardViewSubject = itemView.findViewById(R.id.subject_card);
            selectedLayout = itemView.findViewById(R.id.color_shift_select);
            lockView = itemView.findViewById(R.id.lock_view);

        }
    }
}
