/*
 * Binds packet data to card rows in a RecyclerView: the video name, the subject name, a duration
 * or description line, and a thumbnail loaded with Glide from the image server. Each bind reads
 * one PacketData by position and fills the views cached by the holder.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.DataModel;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    /**
     * Held by reference; rows show whatever this list contains when they are bound.
     */
    private ArrayList<PacketData> cartList;



    public DataAdapter(ArrayList<PacketData> cartList) {
        this.cartList = cartList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.packets_tab_layout1, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final PacketData item = cartList.get(i);
        // duration_txt first gets the description and is overwritten below when a duration exists,
        // so rows without a duration show their description.
        viewHolder.duration_txt.setText(item.getDescription());
        viewHolder.subject_txt.setText(item.getVideo_name());
        viewHolder.type_txt.setText(item.getVp_subject_name());
        // Cuts the duration at its last "min" and adds "min" back when displayed, so "12 min"
        // stays "12 min", "12min" stays "12min" and "45" becomes "45min".
        String example0 = item.getDuration();
        if (example0 != null) {
            int index0 = example0.lastIndexOf("min");
            if (index0 >= 0) {
                example0 = example0.substring(0, index0);
            }
        }
        // For a null duration this logs nullmin but leaves the description on screen.
        Log.e("Seconds0", example0 + "min");
        if (item.getDuration() != null) {
            viewHolder.duration_txt.setText(example0 + "min");
        }
        // Thumbnails sit in a folder named after the subject: the URL is ApiClient.Imageurl(),
        // then the subject name, a slash and the thumb image name. DiskCacheStrategy.DATA keeps
        // the downloaded original on disk, and the launcher icon shows while loading and when the
        // load fails.
        String url = ApiClient.Imageurl() + item.getVp_subject_name();
        Glide.with(viewHolder.mContext)
                .load(url + "/" + item.getThumb_image())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_launcher_round)
                        .placeholder(R.drawable.ic_launcher_round)
                        .centerCrop())
                .into(viewHolder.subjectImage);
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView type_txt, subject_txt, duration_txt;
        DataModel item;
        ImageView subjectImage, lock, play;
        private CardView cardViewSubject;
        private LinearLayout lockView;
        private LinearLayout play_btn;
        private Context mContext;


        /**
         * Looks up the row's views once; mContext is the row's own context, which Glide uses as
         * the scope of each load.
         */
        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            type_txt = view.findViewById(R.id.type_txt);
            subject_txt = view.findViewById(R.id.subject_txt);
            duration_txt = view.findViewById(R.id.duration_txt);
            subjectImage = view.findViewById(R.id.subject_image);
            cardViewSubject = view.findViewById(R.id.subject_card);
            lockView = view.findViewById(R.id.lock_view);
            play_btn = view.findViewById(R.id.play_btn);


        }

    }
}
