/*
 * Binds a list of video packets to cards in a RecyclerView, one card per PacketData. Each bind
 * fills the title, the course and subject line, the duration, a "video of the day" badge and a
 * thumbnail loaded with Glide. It then sets lock or play icons from the user's subscription state,
 * read from the static HomeFragment.userResponseData. Taps go to the OnPacketlickListner given to
 * the constructor, together with paid and free flags computed from that same shared state when the
 * card is tapped.
 */
package com.Zenlelia.s3dmedimagicapp.adapter.HomeContent;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class New_videos extends RecyclerView.Adapter<New_videos.ViewHolder > implements Filterable {
    private Context mContext;
    private ArrayList<PacketData> list;
    public UserResponse userResponseDataInLesson ;

    private OnPacketlickListner onPacketlickListner;
    /**
     * Callback for a tapped card: it receives the item, its adapter position and the two flags
     * built in the click handler below.
     */
    public interface OnPacketlickListner{
        void onClick(PacketData packetlist, int position, Boolean payedlesson, Boolean freelesson);
    }

    /**
     * Keeps the caller's list object itself, so the adapter shows whatever that list holds
     * whenever RecyclerView next binds or counts rows.
     */
    public New_videos(ArrayList<PacketData> videos,UserResponse userResponseDatain , OnPacketlickListner onPacketlickListner1){
        this.list = videos;
        onPacketlickListner = onPacketlickListner1;
        userResponseDataInLesson = userResponseDatain;
    }

    @NonNull
    @Override
    public New_videos.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_viideo,parent,false);
        return new New_videos.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull New_videos.ViewHolder holder, int position){
        PacketData items = list.get(position);
        holder.subName.setText(items.getCourse_type()+" • "+items.getVp_subject_name());
        holder.videoTitle = items.getVideo_name();
        // Removes carriage returns and newlines so the name fits on one line; for example
        // "Heart\r\nAnatomy" becomes "HeartAnatomy".
        holder.videoTitle = holder.videoTitle.replace("\r","").replace("\n","");

        holder.title.setText(holder.videoTitle);
        String Seconds0 = items.getDuration();

        // An empty duration clears the timer, so a recycled card does not keep the previous row's
        // time.
        if(Seconds0.equals("")){
            holder.timer_.setText("");
        }

        // The badge is hidden only when both tests fail; a flag of "Y" or a name containing "Video
        // of the day" is enough to show it.
        if(!(items.getIs_video_of_the_day().equals("Y")) && !(items.getVideo_name().contains("Video of the day"))){
            holder.video_of_day.setVisibility(View.GONE);
        }else{
            holder.video_of_day.setVisibility(View.VISIBLE);
        }
        // The text is cut at the last "min" and "min" is added back below, so "12 min" becomes "12
        // " and then "12 min", while "45" becomes "45min".
        int x = Seconds0.lastIndexOf("min");

        if (x >= 0) {
            Seconds0 = Seconds0.substring(0, x);
        }
        Log.e("Seconds0", Seconds0+"min");
        Log.e("videotxt",holder.title.getText().toString());
        if (items.getDuration()!= null && !items.getDuration().equals("")) {
            holder.timer_.setText(Seconds0+"min");
        }
        Log.d("dur_paii", "onBindViewHolder: "+items.getOrig_duration());

        String img = ApiClient.Imageurl() + items.getVp_subject_name();
        Log.d("newvideos_one1:", "newvideos_one1:"+items.getVideo_name());
        Log.d("newvideos_one11:", "newvideos_one11:"+img+"/"+items.getThumb_image());
        Log.d("newvideos_one111:", "newvideos_one111:"+img+"/"+items.getImg_from_admin());
        // Thumbnails not marked "N" come from the base URL plus BaseurlImageUrl; "N" ones come
        // from a per-subject folder with a white placeholder and error colour.
        if (items.getImg_from_admin().contains("N")) {
            Glide.with(holder.mContext).load(img + "/" + items.getThumb_image())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white).placeholder(R.color.white).centerCrop()).into(holder.image_back);
        }else{
            Glide.with(holder.mContext).load(ApiClient.url() +ApiClient.BaseurlImageUrl+ items.getThumb_image())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()).into(holder.image_back);
        }
        Log.d("newvideos_one1111:", "newvideos_one1111:"+ApiClient.url() +""+ApiClient.BaseurlImageUrl+ items.getThumb_image());
        try {
            // The flags are computed inside the click, from the shared user data as it is at tap
            // time rather than at bind time.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean payedlesson = false;
                    Boolean freelesson = false;
                    if(HomeFragment.userResponseData.getData()!=null){
                        // Trace: if the status is "0" and the subject is owned, both flags stay
                        // false. Otherwise, a demo_flag of "1" sets both to true. An unowned
                        // subject with demo_flag "0" sets paid to true and free to false. With
                        // data null, both stay false.
                        if (!HomeFragment.userResponseData.getData().get(0).getExp_status().equals("0") || !HomeFragment.userResponseData.getOverall_subject_ids().contains(items.getSubject_id())) {
                            if (items.getDemo_flag().equals("1")) {
                                payedlesson = true;
                                freelesson = true;
                            } else if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(items.getSubject_id()) && items.getDemo_flag().equals("0")) {
                                payedlesson = true;
                                freelesson = false;

                            }
                        }
                    }
                    try {
                        // The item and position are captured from this bind, so a click reports
                        // the row as it was when the card was last bound.
                        onPacketlickListner.onClick(items,position,payedlesson,freelesson);
                    } catch (NullPointerException npe) {
                    }
                }
            });
        }catch (Exception e){
            Log.e("Exception",e.toString());
        }
        // Lock the video unless the user's subscription covers it or it is a demo
        try {
            if(HomeFragment.userResponseData.getData()!=null){
                if (HomeFragment.userResponseData.getData().get(0).getExp_status().equals("0") && HomeFragment.userResponseData.getOverall_subject_ids().contains(items.getSubject_id())) {
                    holder.lockView.setVisibility(View.GONE);
                    holder.playView.setVisibility(View.VISIBLE);
                } else if (items.getDemo_flag().equals("1")) {
                    holder.lockView.setVisibility(View.GONE);
                    holder.playView.setVisibility(View.VISIBLE);
                } else if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(items.getSubject_id()) && items.getDemo_flag().equals("0")) {
                    if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {
                        holder.lockView.setVisibility(View.VISIBLE);
                        holder.playView.setVisibility(View.GONE);
                    } else {
                        if (HomeFragment.userResponseData.getData().get(0).getExp_status().equals("1")) {
                            holder.lockView.setVisibility(View.VISIBLE);
                            holder.playView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Failures, such as an empty data list at get(0), are only printed, and the icons keep
            // their earlier visibility.
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return list.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Looks up the card's views once per holder; mContext is the item view's context and is passed
     * to Glide. videoTitle holds the cleaned title of the last bound item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView subName, video_of_day, timer_, title;
        private LinearLayout lockView;
        public CardView card;
        private String videoTitle;
        ImageView image_back,playView;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            subName = itemView.findViewById(R.id.subName);
            video_of_day = itemView.findViewById(R.id.video_of_day);
            timer_ = itemView.findViewById(R.id.timer_);
            title = itemView.findViewById(R.id.title);
            lockView = itemView.findViewById(R.id.lock_view);
            card = itemView.findViewById(R.id.card);
            image_back = itemView.findViewById(R.id.image_back);
            playView = itemView.findViewById(R.id.playIcon);

        }
    }
}
