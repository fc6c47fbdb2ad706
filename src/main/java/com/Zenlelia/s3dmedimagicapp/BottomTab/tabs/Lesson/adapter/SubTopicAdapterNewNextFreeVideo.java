/*
 * Shows FreeVideo items as cards, and a tap on a card opens either a notes screen or the lesson
 * video player. Each bind copies the FreeVideo's fields into a new PacketData, so the player gets
 * its packet type. The bind also sets the thumbnail, the duration text, a watch-progress bar and
 * the new, play, lock, next, coming-soon and notes markers. For non-free videos, a user type read
 * from the "MySharedPref" preferences decides whether the lock or the next arrow is hidden. The
 * license URL given at construction is passed to the player unchanged.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.NotesActivity;
import com.Zenlelia.s3dmedimagicapp.model.FreeVideo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;

import java.util.ArrayList;

public class SubTopicAdapterNewNextFreeVideo extends RecyclerView.Adapter<SubTopicAdapterNewNextFreeVideo.ViewHolder> {
    /**
     * Forwarded to the player as the "EXTRA_LICENSE_URL" extra on every video tap.
     */
    private String widewine;
    private ArrayList<FreeVideo> subjectDataone;
    private Activity activity;
    /**
     * Cast to FragmentActivity to start activities, so it must be one.
     */
    private Context context;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title_str, count_str,new_str;
        public ImageView image_str,playimage,nextone,lockone,blurimage,notesimage,notescenterimage;
        public LinearLayout subjectlayout;
        public FrameLayout framesone;
        public LinearLayout textlayout;
        public ProgressBar determinateBar;
        public ViewHolder(View v) {
            super(v);
            title_str = (TextView) v.findViewById(R.id.title_str);
            image_str = (ImageView) v.findViewById(R.id.image_str);
            count_str = (TextView) v.findViewById(R.id.count_str);
            subjectlayout = (LinearLayout) v.findViewById(R.id.subjectlayout);
            framesone = (FrameLayout)v.findViewById(R.id.framesone);
            new_str  = (TextView)v.findViewById(R.id.new_str);
            playimage = (ImageView)v.findViewById(R.id.playimage);
            nextone = (ImageView)v.findViewById(R.id.nextone);
            lockone = (ImageView)v.findViewById(R.id.lockone);
            blurimage = (ImageView)v.findViewById(R.id.blurimage);
            textlayout = (LinearLayout)v.findViewById(R.id.textlayout);
            notesimage=(ImageView)v.findViewById(R.id.noteimage);
            notescenterimage=(ImageView)v.findViewById(R.id.notecenterimage);
            determinateBar = v.findViewById(R.id.determinateBar);
        }

    }

    public SubTopicAdapterNewNextFreeVideo(Context context, ArrayList<FreeVideo> listdata,String EXTRA_LICENSE_URL) {
        this.subjectDataone = listdata;
        this.context = context;
        this.widewine=EXTRA_LICENSE_URL;
    }
    @Override
    public SubTopicAdapterNewNextFreeVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //   inflate the item Layout
        View listItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subtopic_item_new_next_free_video, parent, false);
        //  pass the view into the ViewHolder
        SubTopicAdapterNewNextFreeVideo.ViewHolder viewHolder = new ViewHolder(listItem);

        return viewHolder;
    }
    @Override
    public void onBindViewHolder(SubTopicAdapterNewNextFreeVideo.ViewHolder holder, final int position) {

        // Read again on every bind from the application context. It is "" when unset, which counts
        // as not "Paid".
        String Selected_subjectdata= FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("usertypenew", "");
        // A list local to this bind, so the player gets this row's packet in it and is told
        // position 0.
        ArrayList<PacketData> userdata=new ArrayList<PacketData>();
        userdata.clear();
        FreeVideo myListData = subjectDataone.get(position);
        // Sub-category 1 and 2 are copied twice, as the cat ids and as the sub-category fields.
        PacketData packetDataFromList =new PacketData();
        packetDataFromList.setCatId1_id(myListData.getSubCategory1());
        packetDataFromList.setCatId2_id(myListData.getSubCategory2());
        packetDataFromList.setCourse_type(myListData.getCourseType());
        packetDataFromList.setDemo_flag(myListData.getDemoFlag());
        packetDataFromList.setDescription(myListData.getDescription());
        packetDataFromList.setDuration(myListData.getDuration());
        packetDataFromList.setEzdrm_android_video_url(myListData.getEzdrmAndroidVideoUrl());
        packetDataFromList.setImg_from_admin(myListData.getImgFromAdmin());
        packetDataFromList.setIs_comingsoon(myListData.getIsComingsoon());
        packetDataFromList.setIs_ezdrm_url(myListData.getIsEzdrmUrl());
        packetDataFromList.setIs_free(myListData.getIsFree());
        packetDataFromList.setIs_new(myListData.getIsNew());
        packetDataFromList.setIs_note_available(myListData.getIsNoteAvailable());
        packetDataFromList.setIs_notes(myListData.getIsNotes());
        packetDataFromList.setIs_video_liked(myListData.getIsVideoLiked());
        packetDataFromList.setNotes_url(myListData.getNotesUrl());
        packetDataFromList.setOrig_duration(myListData.getOrigDuration());
        packetDataFromList.setSeek_bar_thumb_url(myListData.getSeekBarThumbUrl());
        packetDataFromList.setSub_category1(myListData.getSubCategory1());
        packetDataFromList.setSub_category2(myListData.getSubCategory2());
        packetDataFromList.setSub_category_id(myListData.getSubCategoryId());
        packetDataFromList.setSub_category_name(myListData.getSubCategoryName());
        packetDataFromList.setSubject_id(myListData.getSubjectId());
        packetDataFromList.setThumb_image(myListData.getThumbImage());
        packetDataFromList.setTitle(myListData.getTitle());
        packetDataFromList.setType(myListData.getType());
        packetDataFromList.setVideo_id(myListData.getVideoId());
        packetDataFromList.setVideo_name(myListData.getVideoName());
        packetDataFromList.setVideo_path_high(myListData.getVideoPathHigh());
        packetDataFromList.setVideo_path_low(myListData.getVideoPathLow());
        packetDataFromList.setVideo_path_veryhigh(myListData.getVideoPathVeryhigh());
        packetDataFromList.setViewed(myListData.getViewed());
        packetDataFromList.setVp_subject_name(myListData.getVpSubjectName());
        packetDataFromList.setWatched_duration(myListData.getWatchedDuration());

        holder.title_str.setText(myListData.getVideoName());

        // Base URL plus the admin image path. The thumbnail name is appended after a slash.
        String Fullurl = ApiClient.Baseurl + ApiClient.BaseurlImageUrl;
        if(myListData.getVideoName().contains("Drugs Used Laxatives")){
            Log.d("image12:", "image12:" +Fullurl +"/"+ myListData.getThumbImage());
        }
        Log.d("image:", "image:" +Fullurl +"/"+ myListData.getThumbImage());
        Glide.with(context).load(Fullurl +"/"+ myListData.getThumbImage()).into(holder.image_str);
        // This text is later overwritten with "" for coming-soon items and with "Notes" for notes
        // items. The notes check runs last, so it wins when both apply.
        holder.count_str.setText(myListData.getDuration());
        // The bar is only set when progress exists; otherwise it is hidden and its progress reset,
        // because holders are reused.
        if (myListData.getWatchedDuration() != null && !myListData.getWatchedDuration().equals("00:00:00")) {
            // Same percentage as elsewhere. For example, an original "00:20:00" is 1200 s, watched
            // "00:05:00" is 300 s, and 300 * 100 / 1200 = 25.
            String original_time= myListData.getOrigDuration();
            String watched_duration = myListData.getWatchedDuration();
            String[] timeArray_orig = original_time.split(":");

            // Parse each component into integers
            int hours = Integer.parseInt(timeArray_orig[0]);
            int minutes = Integer.parseInt(timeArray_orig[1]);
            int seconds = Integer.parseInt(timeArray_orig[2]);

            int totalSeconds = (hours * 3600) + (minutes * 60) + seconds;
            String[] timeComponents = watched_duration.split(":");
            int hours_watched = Integer.parseInt(timeComponents[0]);
            int minutes_watched = Integer.parseInt(timeComponents[1]);
            int seconds_watched= Integer.parseInt(timeComponents[2]);

            int secondsDiff = (hours_watched * 3600 ) + (minutes_watched * 60) + seconds_watched;
            long durationInSeconds =secondsDiff;
            long originalDurationInSeconds = totalSeconds;
            long result = (durationInSeconds * 100) / originalDurationInSeconds;
            Log.d("paii_watched_duration", String.valueOf(durationInSeconds) + "/" + originalDurationInSeconds + "* 100 = " + result);
            holder.determinateBar.setVisibility(View.VISIBLE);

            holder.determinateBar.setProgress((int) ((result)));

            // The tint is applied every time the bar is shown.
            holder.determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
        }
        else{
            holder.determinateBar.setProgress(0);
            holder.determinateBar.setVisibility(View.GONE);
        }

        // Reset on every bind because a tap swaps this background.
        holder.framesone.setBackgroundResource(R.drawable.cardviewstring1);
        if(myListData.getIsNew().equals("Y")){
            holder.new_str.setVisibility(View.VISIBLE);
        }
        else{
            holder.new_str.setVisibility(View.GONE);
        }
        // The play icon shows whenever the DRM URL string is non-empty.
        if(!myListData.getEzdrmAndroidVideoUrl().equals("")){
            holder.playimage.setVisibility(View.VISIBLE);
        }
        else{
            holder.playimage.setVisibility(View.GONE);
        }
        // Both icons are shown first, then one is hidden. A free item (any value but "N") hides
        // the lock. A non-free item with a "Paid" user shows only the next arrow. Any other
        // non-free item shows only the lock.
        holder.lockone.setVisibility(View.VISIBLE);
        holder.nextone.setVisibility(View.VISIBLE);
        if(myListData.getIsFree().equals("N")){
            Log.d("sessiontype:","sessiontype:"+Selected_subjectdata);
            if(Selected_subjectdata.equals("Paid")){
                holder.lockone.setVisibility(View.GONE);

            }else{
                holder.nextone.setVisibility(View.GONE);


            }
        }
        else{
            holder.lockone.setVisibility(View.GONE);
        }

        // A coming-soon item gets the blur and text overlay and loses its duration text.
        if(myListData.getIsComingsoon().equals("Y")){
            holder.blurimage.setVisibility(View.VISIBLE);
            holder.textlayout.setVisibility(View.VISIBLE);
            holder.count_str.setText("");

        }
        else{
            holder.blurimage.setVisibility(View.GONE);
            holder.textlayout.setVisibility(View.GONE);
        }
        if(myListData.getIsNotes().equals("Y")){
            holder.notesimage.setVisibility(View.VISIBLE);
            holder.notescenterimage.setVisibility(View.VISIBLE);
            holder.count_str.setText("Notes");

        }
        else{
            holder.notesimage.setVisibility(View.GONE);
            holder.notescenterimage.setVisibility(View.GONE);
        }

        holder.subjectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides by the notes icon's visibility, which this bind set from IsNotes.
                if(holder.notescenterimage.getVisibility()==View.VISIBLE){
                    Intent intent = new Intent((FragmentActivity)context, NotesActivity.class);
                    intent.putExtra("noteslink", myListData.getNotesUrl());
                    ((FragmentActivity)context).startActivity(intent);
                }
                else{
                    // The selected background is set and then restored within the same click,
                    // before the player starts.
                    holder.framesone.setBackgroundResource(R.drawable.cardviewstring);
                    userdata.add(packetDataFromList);
                    Intent intent = new Intent((FragmentActivity)context, LessonVideoPlayerActivity.class);
                    intent.putExtra("isLocked",false);
                    intent.putExtra("offline_video",false);
                    intent.putExtra("position", 0);
                    // An ezdrm flag of "Y" plays the DRM URL. Otherwise, a static session quality
                    // of "720p" picks the high path, and anything else picks the low path.
                    if (packetDataFromList.getIs_ezdrm_url().equals("Y")) {
                        intent.putExtra("video",packetDataFromList.getEzdrm_android_video_url());
                    }else if (Session.get_quality().equals("720p")){
                        intent.putExtra("video",packetDataFromList.getVideo_path_high());
                    }else {
                        intent.putExtra("video",packetDataFromList.getVideo_path_low());
                    }
                    intent.putExtra("page", "lesson");
                    // Fixed extras: category "5" named "Courses tab", duration "0", flag "1",
                    // source "free", unlocked and not offline.
                    intent.putExtra("CategoryID","5");
                    intent.putExtra("CategoryName","Courses tab");
                    intent.putExtra("duration", "0");
                    intent.putExtra("flag", "1");
                    intent.putExtra("packet_data", packetDataFromList);
                    intent.putExtra("packet_data_list", userdata);
                    intent.putExtra("frompagedetails", "free");
                    intent.putExtra("EXTRA_LICENSE_URL",widewine);
                    holder.framesone.setBackgroundResource(R.drawable.cardviewstring1);
                    ((FragmentActivity)context).startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list passed in must be non-null.
        return subjectDataone.size();
    }
}
