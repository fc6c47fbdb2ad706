/*
 * Binds each PacketData in the list to a lesson card, filling in the title, a thumbnail loaded
 * with Glide, the duration text, a watched-progress bar and badges chosen from the item's Y/N
 * flags. onBindViewHolder also reads a user type from the "MySharedPref" preferences and gives
 * every row its own click listener. A click opens NotesActivity with the notes URL when the notes
 * overlay is showing. Otherwise it opens LessonVideoPlayerActivity with the chosen video URL, the
 * item, a one-item list and the constructor's string as the license extra. The context must be a
 * FragmentActivity, because the listener casts it before starting either activity.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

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

public class SubTopicAdapterNewNextLikedVideo extends RecyclerView.Adapter<SubTopicAdapterNewNextLikedVideo.ViewHolder>{

        //this context we will use to inflate the layout
        private Context context;
        /**
         * Passed unchanged to the player as the EXTRA_LICENSE_URL extra on every video click.
         */
        private String widewine;
        private Activity activity;
        /**
         * The adapter keeps the caller's list, and both the row count and every bind read it, so a
         * change to the list shows only after a notify call.
         */
        private  ArrayList<PacketData> subjectDataone;
        //getting the context, video list and license url with constructor
        public SubTopicAdapterNewNextLikedVideo(Context context, ArrayList<PacketData> subjectDataone, String widewine) {
            this.subjectDataone = subjectDataone;
            this.context = context;
            this.widewine = widewine;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false applies the item root's layout
            // params without attaching it; RecyclerView adds the view itself.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.subtopic_item_new_next_liked_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Read again on every bind from the application context held by the Facebook SDK, so
            // it does not depend on the adapter's context; a missing key yields an empty string.
            SharedPreferences sharedpreferences = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            String sessiontype   = sharedpreferences.getString("usertypenew", "");

            // A fresh list for each bind, captured by this row's click listener: it starts empty
            // and a click appends this row's item before sending it as packet_data_list, so index
            // 0 (the position extra) is this item.
            ArrayList<PacketData> deepVideos = new ArrayList<>();
            deepVideos.clear();

            final PacketData myListData = subjectDataone.get(position);
            holder.title_str.setText(myListData.getVideo_name());
            // The thumbnail URL is the base URL and image path, then a slash, then the item's
            // thumb file name.
            String imageurl = ApiClient.Baseurl+ApiClient.BaseurlImageUrl;
            Log.d("image:","image:"+imageurl+"/"+myListData.getThumb_image());
            Glide.with(context)
                    .load(imageurl+"/"+myListData.getThumb_image())
                    .into(holder.image_str);
            holder.count_str.setText(myListData.getDuration());

            // Rows with a null watched time, or exactly "00:00:00", take the else branch and hide
            // the bar.
            if (myListData.getWatched_duration()!=null && !myListData.getWatched_duration().equals("00:00:00")){
                // durations are "HH:MM:SS"; show the watched part as a percentage
                String like_duration_str = myListData.getOrig_duration();

                // Both strings are turned into seconds. An original of 00:10:00 gives 600, a
                // watched time of 00:03:00 gives 180, and 180*100/600 sets the bar to 30. Each
                // string needs three numeric parts, or the index or parseInt throws.
                String[] parts = like_duration_str.split(":");
                String part1 = parts[0];
                String part2 = parts[1];
                String part3 = parts[2];
                long total_timestring_one =  (Integer.parseInt(part1) * 60 * 60) + (Integer.parseInt(part2) * 60)+ Integer.parseInt(part3);
                String timer_liked_watched = myListData.getWatched_duration();
                String[] watcjedparts = timer_liked_watched.split(":");
                String watchedpart1 = watcjedparts[0];
                String watchedpart2 = watcjedparts[1];
                String watchedpart3 = watcjedparts[2];
                long  total_watched_time =  (Integer.parseInt(watchedpart1) * 60 * 60) + (Integer.parseInt(watchedpart2) * 60)+ Integer.parseInt(watchedpart3);
                // Integer division truncates, so 100 of 600 seconds gives 16 rather than 16.67; a
                // watched time longer than the original gives a value above 100.
                long  finale_watched_value = (total_watched_time*100)/total_timestring_one;

                Log.d("paii_watched_duration",String.valueOf(total_watched_time)+"/"+total_timestring_one+"* 100"+" = "+finale_watched_value);
                // The bar is made visible here and hidden below for items that were not watched,
                // so a recycled holder does not keep the bar of an earlier item.
                holder.determinateBar.setVisibility(View.VISIBLE);
                holder.determinateBar.setProgress((int)finale_watched_value);
                holder.determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
            }else {
                holder.determinateBar.setVisibility(View.GONE);
            }

            // The default card background is set on every bind, replacing whatever background the
            // recycled holder last had.
            holder.framesone.setBackgroundResource(R.drawable.cardviewstring1);

            if (myListData.getIs_new().equals("Y")){
                holder.new_str.setVisibility(View.VISIBLE);
            }else {
                holder.new_str.setVisibility(View.GONE);
            }

            // The play icon is hidden only when both the DRM Android URL and the low-quality path
            // are empty strings; the high-quality path is not checked here.
            if (myListData.getEzdrm_android_video_url().equals("") && myListData.getVideo_path_low().equals("")) {
                holder.playimage.setVisibility(View.GONE);
            }else{
                holder.playimage.setVisibility(View.VISIBLE);
            }

            if (myListData.getIs_free().equals("N")){
                Log.d("sessiontype:","sessiontype1:"+sessiontype);
                if (!sessiontype.equals("Paid")){
                    holder.lockone.setVisibility(View.VISIBLE);
                }else {
                        holder.lockone.setVisibility(View.VISIBLE);
                }
            }else {
                holder.lockone.setVisibility(View.VISIBLE);
            }
            // The coming-soon check runs before the notes check, so a row flagged for both ends
            // with the count text "Notes" rather than empty.
            if (myListData.getIs_comingsoon().equals("Y")){
                holder.blurimage.setVisibility(View.VISIBLE);
                holder.textlayout.setVisibility(View.VISIBLE);
                holder.count_str.setText("");
            }else {
                holder.blurimage.setVisibility(View.GONE);
                holder.textlayout.setVisibility(View.GONE);
            }

            if (myListData.getIs_notes().equals("Y")){
                holder.notesimage.setVisibility(View.VISIBLE);
                holder.notescenterimage.setVisibility(View.VISIBLE);
                holder.count_str.setText("Notes");
            }else {
                holder.notesimage.setVisibility(View.GONE);
                holder.notescenterimage.setVisibility(View.GONE);
            }

            holder.subjectlayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The branch is chosen by the overlay visibility set during binding, so it
                    // follows the is_notes flag of the item bound to this holder.
                    if (holder.notescenterimage.getVisibility()==View.VISIBLE){
                        Intent intent = new Intent((FragmentActivity) context, NotesActivity.class);
                        intent.putExtra("noteslink",myListData.getNotes_url());
                        ((FragmentActivity) context).startActivity(intent);
                    }else {
                        holder.framesone.setBackgroundResource(R.drawable.cardviewstring);
                        deepVideos.add(myListData);
                        Intent intent = new Intent((FragmentActivity) context, LessonVideoPlayerActivity.class);
                        intent.putExtra("isLocked",false);
                        intent.putExtra("offline_video",false);
                        intent.putExtra("position",0);
                        // An is_ezdrm_url of "Y" sends the DRM Android URL. Otherwise a session
                        // quality of "720p" sends the high path, and any other quality sends the
                        // low path.
                        if (myListData.getIs_ezdrm_url().equals("Y")) {
                            intent.putExtra("video", myListData.getEzdrm_android_video_url());
                        } else {
                            if (Session.get_quality().equals("720p")){
                                intent.putExtra("video", myListData.getVideo_path_high());
                            } else {
                                intent.putExtra("video", myListData.getVideo_path_low());
                            }
                        }
                        intent.putExtra("page", "lesson");
                        intent.putExtra("CategoryID","5");
                        intent.putExtra("CategoryName","Courses tab");
                        intent.putExtra("duration","0");
                        intent.putExtra("flag", "1");
                        // putExtra accepts the item and the list only because PacketData is
                        // Serializable or Parcelable, so the player receives them through the
                        // intent rather than by shared reference.
                        intent.putExtra("packet_data", myListData);
                        intent.putExtra("packet_data_list", deepVideos);
                        intent.putExtra("frompagedetails","free");
                        intent.putExtra("EXTRA_LICENSE_URL", widewine);

                        holder.framesone.setBackgroundResource(R.drawable.cardviewstring1);

                        ((FragmentActivity) context).startActivity(intent);
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            return subjectDataone.size();
        }


        /**
         * Holds the row's child views, looked up once when the row is inflated so that each bind
         * reuses them without calling findViewById again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView title_str,count_str,new_str;
            public ImageView image_str,nextone,playimage,lockone,blurimage,notesimage,notescenterimage;
            public LinearLayout subjectlayout,textlayout;
            public FrameLayout framesone;
            public ProgressBar determinateBar;
            public ViewHolder(View itemView) {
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
