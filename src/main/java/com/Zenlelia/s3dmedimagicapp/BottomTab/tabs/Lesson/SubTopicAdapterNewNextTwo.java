/*
 * Shows PacketData lesson items as RecyclerView rows inflated from subtopic_item_new_next_two,
 * with a Glide thumbnail, title, duration, watch-progress bar and new, lock, coming-soon and notes
 * badges. The ViewHolder finds the views once, and onBindViewHolder sets all visibility from the
 * item on each bind, with cardviewstring2 as the card background. A tap reads the row's current
 * visibility: a visible centre notes icon opens NotesActivity with the notes URL, and any other
 * tap starts LessonVideoPlayerActivity with the selected video URL, the item and the widewine
 * string. Activities start through a cast of the context to FragmentActivity, so that must be the
 * context's real type.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.NotesActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;

import java.util.ArrayList;

public class SubTopicAdapterNewNextTwo extends RecyclerView.Adapter<SubTopicAdapterNewNextTwo.ViewHolder>{

    /**
     * Sent unchanged to the player under the EXTRA_LICENSE_URL key.
     */
    private String widewine;
    /**
     * The constructor keeps the caller's reference without copying it, and both the row count and
     * each bind read from it.
     */
    private ArrayList<PacketData> subjectDataone;
    /**
     * Required for Glide and for the FragmentActivity cast in the click handler.
     */
    private Context context;
    private Activity activity;

    public SubTopicAdapterNewNextTwo(Context context, ArrayList<PacketData> subjectData, String widewine){
        this.subjectDataone = subjectData;
        this.context = context;
        this.widewine = widewine;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is not attached here; RecyclerView does that once the holder is returned.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subtopic_item_new_next_two,viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // A stored type is read on each bind, with "" as the default when the key is absent.
        SharedPreferences sh = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String usertypenew = sh.getString("usertypenew","");

        // A new list per bind, captured by the listener. It starts empty, and each tap on this
        // bound row adds the item once more.
        final ArrayList<PacketData> deepVideos = new ArrayList<PacketData>();
        deepVideos.clear();

        final PacketData myListData = subjectDataone.get(i);
        viewHolder.title_str.setText(myListData.getVideo_name());

        // The full thumbnail address is the API base, the image path, a slash and thumb_image.
        String image = ApiClient.Baseurl+ ApiClient.BaseurlImageUrl;
        Log.d("image:","image:"+image+"/"+myListData.getThumb_image());
        Glide
                .with(context)
                .load(image+"/"+myListData.getThumb_image())
                .into(viewHolder.image_str);
        viewHolder.count_str.setText(myListData.getDuration());

        // The bar is shown only for a non-null watched time other than "00:00:00". It is hidden
        // first, so recycled rows do not keep an old bar.
        viewHolder.determinateBar.setVisibility(View.GONE);
        if(myListData.getWatched_duration() != null) {
            if (!myListData.getWatched_duration().equals("00:00:00")) {
                String orig_duration = myListData.getOrig_duration();
                String watched_duration = myListData.getWatched_duration();

                String[] times = orig_duration.split(":"); //split the String "4:3:2" by ":"
                // Converts hh:mm:ss to seconds. For example, "01:02:03" gives 3600 + 120 + 3 =
                // 3723. A string without three numeric parts makes parseInt or the indexing throw.
                long orig_seconds = Integer.parseInt(times[0]) * 60 * 60 + Integer.parseInt(times[1]) * 60 + Integer.parseInt(times[2]); //hours and minutes to seconds

                String[] times1 = watched_duration.split(":"); //split the String "4:3:2" by ":"
                long watched_seconds = Integer.parseInt(times1[0]) * 60 * 60 + Integer.parseInt(times1[1]) * 60 + Integer.parseInt(times1[2]); //hours and minutes to seconds

                // A truncated whole percent. For example, 1000 seconds watched of 3723 gives
                // 100000/3723 = 26.
                long orig_percentage = (watched_seconds * 100) / orig_seconds;

                Log.d("paii_watched_duration", String.valueOf(watched_seconds) + "/" + orig_seconds + "* 100" + " = " + orig_percentage);

                viewHolder.determinateBar.setVisibility(View.VISIBLE);
                viewHolder.determinateBar.setProgress((int) orig_percentage);
                int myColor = Color.parseColor("#3072FF");
                viewHolder.determinateBar.setProgressTintList(ColorStateList.valueOf(myColor));
            }
        }

        // Every bind resets the background to cardviewstring2 so a recycled row starts from the
        // default. The click path changes it and sets it back.
        viewHolder.framesone.setBackgroundResource(R.drawable.cardviewstring2);

        if(myListData.getIs_new().equals("Y")){
            viewHolder.new_str.setVisibility(View.VISIBLE);
        }else{
            viewHolder.new_str.setVisibility(View.GONE);
        }

        // The play icon shows if either the DRM URL or the low-quality path is non-empty.
        if(myListData.getEzdrm_android_video_url().equals("") && myListData.getVideo_path_low().equals("")){
            viewHolder.playimage.setVisibility(View.GONE);
        }else{
            viewHolder.playimage.setVisibility(View.VISIBLE);
        }

        // Every branch here, including is_free values other than "Y" and "N", shows the lock and
        // hides nextone, so the user type does not change what is shown. The click handler
        // therefore always sends an empty frompagedetails.
        if(myListData.getIs_free().equals("Y")){
            viewHolder.nextone.setVisibility(View.GONE);
            viewHolder.lockone.setVisibility(View.VISIBLE);
        }else if(myListData.getIs_free().equals("N")) {
            Log.d("sessiontype:","sessiontype2:"+usertypenew);
            if(usertypenew.equals("Paid")){
                viewHolder.nextone.setVisibility(View.GONE);
                viewHolder.lockone.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lockone.setVisibility(View.VISIBLE);
                viewHolder.nextone.setVisibility(View.GONE);
            }
        }else {
            viewHolder.nextone.setVisibility(View.GONE);
            viewHolder.lockone.setVisibility(View.VISIBLE);
        }


        // Coming-soon items get the blur overlay and label, and their duration text is blanked.
        if(myListData.getIs_comingsoon().equals("Y")){
            viewHolder.blurimage.setVisibility(View.VISIBLE);
            viewHolder.textlayout.setVisibility(View.VISIBLE);
            viewHolder.count_str.setText("");
        }else{
            viewHolder.blurimage.setVisibility(View.GONE);
            viewHolder.textlayout.setVisibility(View.GONE);
        }

        // This check comes after coming-soon, so an item flagged for both ends with "Notes" as its
        // count text. The centre icon set here is what the click handler checks.
        if(myListData.getIs_notes().equals("Y")){
            viewHolder.notesimage.setVisibility(View.VISIBLE);
            viewHolder.notescenterimage.setVisibility(View.VISIBLE);
            viewHolder.count_str.setText("Notes");
        }else{
            viewHolder.notesimage.setVisibility(View.GONE);
            viewHolder.notescenterimage.setVisibility(View.GONE);
        }

        viewHolder.subjectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on the row's current view state as set by bind.
                if(viewHolder.notescenterimage.getVisibility() == View.VISIBLE){
                    Intent notesintent = new Intent((FragmentActivity) context, NotesActivity.class);
                    notesintent.putExtra("noteslink", myListData.getNotes_url());
                    ((FragmentActivity) context).startActivity(notesintent);
                }
                else {
                    viewHolder.framesone.setBackgroundResource(R.drawable.cardviewstring);

                    // On the first tap this makes a one-item list, consistent with position 0
                    // below.
                    deepVideos.add(myListData);
                    Intent intent = new Intent((FragmentActivity) context, LessonVideoPlayerActivity.class);
                    intent.putExtra("isLocked", false);
                    intent.putExtra("offline_video", false);
                    intent.putExtra("position", 0);
                    // The DRM URL wins when is_ezdrm_url is "Y". Otherwise Session quality "720p"
                    // picks the high path and any other value picks the low path.
                    if(myListData.getIs_ezdrm_url().equals("Y")){
                        intent.putExtra("video", myListData.getEzdrm_android_video_url());
                    }else {
                        if(Session.get_quality().equals("720p")){
                            intent.putExtra("video", myListData.getVideo_path_high());
                        }else {
                            intent.putExtra("video", myListData.getVideo_path_low());
                        }
                    }
                    intent.putExtra("page", "lesson");
                    intent.putExtra("CategoryID", "5");
                    intent.putExtra("CategoryName", "Courses tab");
                    intent.putExtra("duration", "0");
                    intent.putExtra("flag", "1");
                    intent.putExtra("packet_data", myListData);
                    intent.putExtra("packet_data_list", deepVideos);
                    // An empty value when the lock is visible, otherwise "free".
                    if(viewHolder.lockone.getVisibility() == View.VISIBLE){
                        intent.putExtra("frompagedetails", "");
                    }else {
                        intent.putExtra("frompagedetails", "free");
                    }
                    Log.d("packet_data:","packet_data:"+myListData);
                    intent.putExtra("EXTRA_LICENSE_URL", widewine);
                    // Puts back the bind-time background before the player opens.
                    viewHolder.framesone.setBackgroundResource(R.drawable.cardviewstring2);
                    ((FragmentActivity) context).startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return subjectDataone.size();
    }


    /**
     * Holds each row's views so binding skips repeated lookups. notesimage and notescenterimage
     * come from the ids noteimage and notecenterimage.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title_str, count_str,new_str;
        public ImageView image_str,playimage,nextone,lockone,blurimage,notesimage,notescenterimage;
        public LinearLayout textlayout;
        public FrameLayout framesone;
        public LinearLayout subjectlayout;
        public ProgressBar determinateBar;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_str = (TextView) itemView.findViewById(R.id.title_str);
            image_str = (ImageView) itemView.findViewById(R.id.image_str);
            count_str = (TextView) itemView.findViewById(R.id.count_str);
            subjectlayout = (LinearLayout) itemView.findViewById(R.id.subjectlayout);
            framesone = (FrameLayout) itemView.findViewById(R.id.framesone);
            new_str = (TextView) itemView.findViewById(R.id.new_str);
            playimage = (ImageView) itemView.findViewById(R.id.playimage);
            nextone = (ImageView) itemView.findViewById(R.id.nextone);
            lockone = (ImageView) itemView.findViewById(R.id.lockone);
            blurimage = (ImageView) itemView.findViewById(R.id.blurimage);
            textlayout = (LinearLayout) itemView.findViewById(R.id.textlayout);
            notesimage = (ImageView) itemView.findViewById(R.id.noteimage);
            notescenterimage = (ImageView) itemView.findViewById(R.id.notecenterimage);
            determinateBar = (ProgressBar) itemView.findViewById(R.id.determinateBar);
        }
    }

}
