/*
 * Binds a list of PacketData videos into cards showing a title, subject and trimmed duration, a
 * watch-progress bar, a thumbnail and a lock or play badge. Access comes from the static user
 * response held by HomeFragment. An unexpired subscription that covers the video's subject unlocks
 * it, and a demo flag of "1" unlocks it as a demo. A video whose subject is not in the user's ids
 * and whose demo flag is "0" is locked. Tapping a card passes the item and the isPlay and isDemo
 * flags to the OnFavlickListner given at construction.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.App;
import com.Zenlelia.s3dmedimagicapp.model.DataModel;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder>  {

    /**
     * Set from the constructor, but the lock and click logic below reads
     * HomeFragment.userResponseDataInLesson instead.
     */
    public UserResponse userResponseDataInLesson;
    /**
     * Static and reassigned by every ViewHolder and again on each bind, so while binding it
     * points to the bar in the row being bound.
     */
    public static ProgressBar determinateBar ;

    public interface OnFavlickListner{
        /**
         * isPlay and isDemo carry the access decision made in the card's click handler; both stay
         * false when the subject is covered by an active subscription.
         */
        void onClick(PacketData item, int position, Boolean isPlay, Boolean isDemo);
    }

    private OnFavlickListner onFavlickListner;

    public interface FavoriteAdapterListener {
        void onFavoriteSelected(App app);
    }

    private List<PacketData> cartList;

    public FavoriteAdapter(List<PacketData> cartList, UserResponse nLessionOverallModel, OnFavlickListner onFavlickListner) {
        this.cartList = cartList;
        userResponseDataInLesson=nLessionOverallModel;
        this.onFavlickListner=onFavlickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packets_tab_layout1, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Declared final so the click handler set up below reports the item and position of this
        // bind.
        final PacketData item = cartList.get(position);

        holder.duration_txt.setText(item.getDescription());
        holder.subject_txt.setText(item.getVideo_name());
        // The like icon is hidden on every card in this list.
        holder.video_like.setVisibility(View.GONE);

        // A null duration is skipped here and by the null check below.
        String input = (item.getDuration());
        String token = "min";
        // For "12min" the last "min" is at index 2, so input becomes "12"; a duration without
        // "min" is kept whole, and the suffix is added back when shown.
        int tokenIndex = input != null ? input.lastIndexOf(token) : -1;

        if (tokenIndex >= 0) {
            input = input.substring(0, tokenIndex);
        }
        Log.e("Seconds0", input +"min");

        if (item.getDuration()!=null){
            // Replaces the description set above, e.g. subject "Physics" with duration "12min"
            // gives "Physics • 12min".
            holder.duration_txt.setText(item.getVp_subject_name() + " \u2022 " + input + "min");
        }


        // Looked up again on each bind so the static field points at the bar of the row being
        // bound.
        determinateBar = holder.itemView.findViewById(R.id.determinateBar);
        if (item.getWatched_duration()!=null){
            // "00:00:00" means nothing has been watched yet, and in that case the bar is hidden.
            if(!item.getWatched_duration().equals("00:00:00")) {
                String in = (item.getOrig_duration());
                String out = item.getWatched_duration();
                // Both durations are split on colons and read as hours, minutes and seconds.
                String[] tokens1 = in.split(":");
                String[] tokens2 = out.split(":");

                long secondsTotal = (Integer.parseInt(tokens1[0])) * 3600 + (Integer.parseInt(tokens1[1])) * 60 +
                        Integer.parseInt(tokens1[2]);
                long secondsWatched = (Integer.parseInt(tokens2[0])) * 3600 + (Integer.parseInt(tokens2[1])) * 60 +
                        Integer.parseInt(tokens2[2]);

                // Integer division truncates the result, e.g. 180 s watched of "00:10:00" (600 s)
                // gives 18000 / 600 = 30 percent.
                long percentage = (secondsWatched * 100) / secondsTotal;
                Log.d("paii_watched_duration", String.valueOf(secondsWatched) + "/" + secondsTotal + "* 100 = " + percentage);

                determinateBar.setVisibility(View.VISIBLE);
                determinateBar.setProgress((int) percentage);
                determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
            }

            else{
                determinateBar.setVisibility(View.GONE);
            }
        }

        // Base image address plus the subject name; in the first branch below the thumbnail file
        // name follows a "/".
        String img_url= ApiClient.Imageurl()+item.getVp_subject_name();
        // When the flag contains "N", the thumbnail is loaded from the subject's folder with a
        // white placeholder and error image; otherwise it comes from ApiClient.url() plus
        // BaseurlImageUrl.
        if (item.getImg_from_admin().contains("N"))
        {
            // DiskCacheStrategy.DATA keeps only the original downloaded bytes in Glide's disk
            // cache.
            Glide.with(holder.mContext)
                    .load(img_url+"/"+item.getThumb_image())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.color.white)
                            .placeholder(R.color.white)
                            .centerCrop())
                    .into(holder.subjectImage);
        }
        else{
            Glide.with(holder.mContext).load(ApiClient.url()+ ApiClient.BaseurlImageUrl+item.getThumb_image())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()).into(holder.subjectImage);
        }

        holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isDemo = false;
                Boolean isPlay = false;
                // Any exception thrown while deciding, such as one from an empty data list, is
                // printed, and the tap then does nothing more.
                try {
                    // When the response has no data the listener is not called, so the tap is
                    // ignored.
                    if( HomeFragment.userResponseDataInLesson.getData()!=null) {
                        // Only the first data entry's expiry status is checked; "0" together with
                        // the subject appearing in the overall ids counts as an active
                        // subscription.
                        if (HomeFragment.userResponseDataInLesson.getData().get(0).getExp_status().equals("0") && HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(item.getSubject_id())) {
                            // active subscription for this subject: both flags stay false
                        } else if(item.getDemo_flag().equals("1")){
                            isPlay = true;
                            isDemo = true;
                        }
                        else  if (!HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(item.getSubject_id()) && item.getDemo_flag().equals("0")) {
                            // Subject not owned and not a demo: the listener receives isPlay true
                            // and isDemo false.
                            isPlay = true;
                        }

                        onFavlickListner.onClick(item, position, isPlay, isDemo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies the same three conditions, in the same order, as the click handler, so the badge
        // on a card matches the flags its tap sends.
        try {
            if (HomeFragment.userResponseDataInLesson.getData() != null) {

                if (HomeFragment.userResponseDataInLesson.getData().get(0).getExp_status().equals("0") && HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(item.getSubject_id())) {
                    holder.lockView.setVisibility(View.GONE);
                    holder.play_btn.setVisibility(View.VISIBLE);
                } else if (item.getDemo_flag().equals("1")) {
                    holder.lockView.setVisibility(View.GONE);
                    holder.play_btn.setVisibility(View.VISIBLE);
                } else if (!HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(item.getSubject_id()) && item.getDemo_flag().equals("0")) {
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.play_btn.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Finds the card's views once per inflated row; mContext is the row's context, which Glide
     * uses to load the thumbnail.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder   {

        public TextView subject_txt, duration_txt;
        ImageView subjectImage;
        private CardView cardViewSubject;
        private Context mContext;
        private LinearLayout lockView;
        private LinearLayout play_btn;
        private AppCompatImageView video_like;

        ImageView lock;
        ImageView play;
        DataModel item;
        public ViewHolder(View view) {
            super(view);
            mContext=view.getContext();
            subject_txt = (TextView) view.findViewById(R.id.subject_txt);
            duration_txt = (TextView) view.findViewById(R.id.duration_txt);
            subjectImage=(ImageView) view.findViewById(R.id.subject_image);
            cardViewSubject=(CardView) view.findViewById(R.id.subject_card);
            lockView = view.findViewById(R.id.lock_view);
            play_btn = view.findViewById(R.id.play_btn);
            // Also writes the shared static bar, which onBindViewHolder then reassigns to the row
            // it binds.
            determinateBar = view.findViewById(R.id.determinateBar);
            video_like = view.findViewById(R.id.video_like);
        }
    }
}
