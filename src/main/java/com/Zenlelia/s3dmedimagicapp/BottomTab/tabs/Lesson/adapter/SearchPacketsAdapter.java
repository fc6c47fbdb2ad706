/*
 * Binds packet search results into cards that show a thumbnail, a subject name, a title, a
 * favourite heart, a lock or play state and a watch-progress bar. Each bind reads one PacketData
 * from packetDataList. Tapping the heart sends an add or remove favourite request through the
 * holder's ApiInterface. When the server returns status "1", the packet's liked flag flips and a
 * local "like_unlike_listner" broadcast goes out. Tapping the card works out lock and preview
 * flags from the static HomeFragment.userResponseData and hands them, with the packet, to the
 * listener given at construction, while the overlay drawn on the card comes from
 * userResponseDataInLesson instead.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPacketsAdapter extends RecyclerView.Adapter<SearchPacketsAdapter.MyViewHolder> {
    public List<PacketData> packetDataList;
    private Context mContext;
    /**
     * Drives only the lock overlay and the play button during binding. When it is null, those two
     * views keep whatever state the reused holder last had.
     */
    public UserResponse userResponseDataInLesson;
    /**
     * Typed as PacketsAdapter's listener interface, not the nested one declared below. It receives
     * the packet, its position and the computed lock and preview flags.
     */
    private PacketsAdapter.OnPacketlickListner onPacketlickListner;

    /**
     * Stores the given list reference itself, so binding and getItemCount read whatever that list
     * holds at the time.
     */
    public SearchPacketsAdapter(Context context, List<PacketData> packetList,UserResponse userResponseData,PacketsAdapter.OnPacketlickListner onPacketlickListner ) {
        packetDataList = packetList;
        this.mContext = context;
        this.onPacketlickListner = onPacketlickListner;
        this.userResponseDataInLesson = userResponseData;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packets_tab_layout1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final PacketData subjectdata = packetDataList.get(position);
        // Image base plus subject name, used as a folder only for images not supplied by admin.
        String    Fullurl = ApiClient.Imageurl() + subjectdata.getVp_subject_name();

        // Uses contains rather than equals, so any value holding an "N" loads base + subject + "/"
        // + thumb. Every other value loads from the shared admin image path.
        if(subjectdata.getImg_from_admin().contains("N")){
            Picasso.get().load(Fullurl + "/" + subjectdata.getThumb_image()).fit().centerCrop().into(holder.subjectImage);

        }
        else {
            Picasso.get().load(ApiClient.url()+ApiClient.BaseurlImageUrl +  subjectdata.getThumb_image()).fit().centerCrop().into(holder.subjectImage);

        }

        // Only values containing "Y" or "N" set the icon. "Y" is tested first, and any other value
        // leaves the recycled view's previous heart showing.
        if(subjectdata.getIs_video_liked().contains("Y")){
            holder.video_like.setImageResource(R.drawable.ic_heart_active);
        }else if(subjectdata.getIs_video_liked().contains("N")){
            holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
        }

        holder.video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String action ;
                // The action comes from the packet's liked flag at tap time, which is updated
                // after each accepted request.
                if(subjectdata.getIs_video_liked().contains("Y")){
                    action = "remove";
                }else{
                    action = "add";
                }

                try
                {
                    // Sends content type "1" with the session's user id and this video's id. The
                    // auth header is the session token prefixed with "Bearer ".
                    holder.apiService.submitFavourite("Bearer " + holder.session.get_Auth(), holder.session.getUserId(), "1", subjectdata.getVideo_id(), action).enqueue(new Callback<AddRemoveFavourite>() {
                        @Override
                        public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {

                            try {
                                AddRemoveFavourite addFavourites = response.body();
                                // Only a non-null body whose status is exactly "1" counts as
                                // accepted. An error response with a null body leaves both the
                                // flag and the icon unchanged.
                                if(addFavourites != null && addFavourites.getStatus() != null && addFavourites.getStatus().equals("1")){
                                    // Updating the model here makes the next tap choose the
                                    // opposite action and keeps a rebind drawing the right heart.
                                    subjectdata.setIs_video_liked(action.equals("add") ? "Y" : "N");
                                    // Any receiver registered for this action in the app gets a
                                    // "reset" value under "like_unlike".
                                    Intent intent = new Intent("like_unlike_listner");
                                    intent.putExtra("like_unlike","reset");
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    // Flips whatever icon is currently shown by comparing its
                                    // constant state with the inactive heart, rather than deriving
                                    // the icon from the action.
                                    if (holder.video_like.getDrawable().getConstantState().equals(mContext.getResources().getDrawable(R.drawable.ic_heart_inactive).getConstantState())) {
                                        holder.video_like.setImageResource(R.drawable.ic_heart_active);
                                    }else{
                                        holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<AddRemoveFavourite> call, Throwable t) {
                            // A failed call is only printed, so the flag and the icon stay as they
                            // were.
                            t.printStackTrace();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {
                    Boolean isLocked    =false ;
                    Boolean isPreview   =false ;
                    // If the home screen's data is null, the listener is never called and the tap
                    // does nothing.
                    if(HomeFragment.userResponseData.getData() != null){

                        // The first branch, not expired (exp_status "0") with the subject owned,
                        // gives unlocked. The second, demo "1", gives locked preview. The third,
                        // subject not owned with demo "0", gives locked without preview. Other
                        // cases keep both flags false, for example exp_status "1" with the subject
                        // owned and demo "0".
                        if(HomeFragment.userResponseData.getData().get(0).getExp_status().equals("0")  && HomeFragment.userResponseData.getOverall_subject_ids().contains(subjectdata.getSubject_id())){
                            // unLock
                            isLocked = false ;

                        }
                        else if(subjectdata.getDemo_flag().equals("1")){
                            isLocked = true ;
                            isPreview = true ;

                        }

                        else if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subjectdata.getSubject_id())
                                && subjectdata.getDemo_flag().equals("0")) {

                            isLocked = true ;
                            isPreview = false ;

                        }

                        // Passes the position captured when this row was bound.
                        onPacketlickListner.onClick(subjectdata, position,isLocked,isPreview);

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // These overlay rules differ from the tap rules above. A demo packet (flag "1") is drawn
        // unlocked here, yet a tap reports it as a locked preview.
        if(userResponseDataInLesson != null) {
            if (userResponseDataInLesson.getData() != null && userResponseDataInLesson.getOverall_subject_ids() != null ) {

                if (userResponseDataInLesson.getData().get(0).getExp_status().equals("0") && userResponseDataInLesson.getOverall_subject_ids().contains(subjectdata.getSubject_id())) {
                    // unLock
                    holder.lockView.setVisibility(View.GONE);
                    holder.play_btn.setVisibility(View.VISIBLE);


                } else if (subjectdata.getDemo_flag().equals("1")) {


                    //unlock
                    holder.lockView.setVisibility(View.GONE);
                    holder.play_btn.setVisibility(View.VISIBLE);

                } else if (!userResponseDataInLesson.getOverall_subject_ids().contains(subjectdata.getSubject_id())
                        && subjectdata.getDemo_flag().equals("0")) {

                    // For an unowned, non-demo packet, owning any other subject means the card is
                    // locked. With no subject ids at all, the card is locked only when exp_status
                    // is "1". For example, a user with an empty id list and exp_status "0" sees
                    // the play button.
                    if (userResponseDataInLesson.getOverall_subject_ids().size() != 0) {
                        holder.lockView.setVisibility(View.VISIBLE);
                        holder.play_btn.setVisibility(View.GONE);
                    } else {

                        if (userResponseDataInLesson.getData().get(0).getExp_status().equals("1")) {

                            holder.lockView.setVisibility(View.VISIBLE);
                            holder.play_btn.setVisibility(View.GONE);

                        } else {
                            holder.lockView.setVisibility(View.GONE);
                            holder.play_btn.setVisibility(View.VISIBLE);
                        }
                    }


                } else {
                    // Reached when the subject is owned but exp_status is not "0", or when the
                    // demo flag is neither "0" nor "1".
                    holder.lockView.setVisibility(View.GONE);
                    holder.play_btn.setVisibility(View.VISIBLE);
                }
            }
        }

        if(subjectdata.getVp_subject_name() !=null)
            holder.typeText.setText(subjectdata.getVp_subject_name());

        if(subjectdata.getVideo_name() !=null)
            holder.subjectText.setText(subjectdata.getVideo_name());

        // Strips the last "min" for the log line only. For example, "12min" gives "12", which is
        // logged as "12min".
        String originalString = subjectdata.getDuration();
        String originalString1 = originalString;
        String container = "min";
        int containerIndex = originalString == null ? -1 : originalString.lastIndexOf(container);

        if(containerIndex >=0) {
            originalString1 = originalString.substring(0, containerIndex);
        }
        Log.e("Seconds0",originalString1+container);

        if(subjectdata.getDuration() !=null && subjectdata.getWatched_duration() !=null){

            // The bar hides only when watched is exactly "00:00:00". If either duration is null,
            // visibility stays as the reused holder had it. The null check is on getDuration, but
            // the math below parses getOrig_duration.
            if(subjectdata.getWatched_duration().equals("00:00:00")){
                //Default hide the progressbar
                holder.determinateBar.setVisibility(View.GONE);

            }
            else{
                //showing progressbar
                holder.determinateBar.setVisibility(View.VISIBLE);

                String original_time = subjectdata.getOrig_duration();
                String watched_duration = subjectdata.getWatched_duration();
                // Both times are read as "HH:mm:ss". For example, an original "00:10:00" is 600 s,
                // watched "00:03:00" is 180 s, and 180 * 100 / 600 = 30.
                String[] timeArray_orig = original_time.split(":");

                int hours = Integer.parseInt(timeArray_orig[0]);
                int minutes = Integer.parseInt(timeArray_orig[1]);
                int seconds = Integer.parseInt(timeArray_orig[2]);

                int totalSeconds = (hours * 3600) + (minutes * 60) + seconds;

                // Assuming timeString is in the format "HH:mm:ss"
                String[] timeComponents = watched_duration.split(":");

                int hours_watched = Integer.parseInt(timeComponents[0]);
                int minutes_watched = Integer.parseInt(timeComponents[1]);
                int seconds_watched= Integer.parseInt(timeComponents[2]);

                int secondsDiff = (hours_watched * 3600 ) + (minutes_watched * 60) + seconds_watched;

                long durationInSeconds =secondsDiff;
                long originalDurationInSeconds = totalSeconds;

                // Long math with integer division truncates. For example, 199 s of 600 gives 19900
                // / 600 = 33.
                long result = (durationInSeconds * 100) / originalDurationInSeconds;

                Log.d("paii_watched_durationqwe", String.valueOf(durationInSeconds) + "/" + originalDurationInSeconds + "* 100 = " + result);

                Log.e("1234567a",subjectdata.getVideo_name());

                Long divisionValue = (int) (durationInSeconds * 100) / originalDurationInSeconds ;
                // The percentage is written to durationText and then parsed back from that text
                // for the bar, so both show the same number.
                holder.durationText.setText(String.valueOf((int) result));
                holder.determinateBar.setProgress(Integer.parseInt(holder.durationText.getText().toString()));
            }
        }

    }

    @Override
    public int getItemCount() {

        return packetDataList == null ? 0 : packetDataList.size();
    }

    public interface OnPacketlickListner {

        public void onClick(PacketData packetData, int pos, Boolean isLocked, Boolean isPreview);
    }

    /**
     * Each holder builds its own API client and Session when it is created, and the heart click
     * uses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView typeText, durationText, subjectText;
        private AppCompatImageView subjectImage,video_like;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout, play_btn;
        private LinearLayout lockView;
        private Context mContext;
        private final Calendar calendar;
        private final int second;
        private final int hour;
        private final int min;

        private ProgressBar determinateBar;
        Session session;
        ApiInterface apiService;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = view.findViewById(R.id.type_txt);
            durationText = view.findViewById(R.id.duration_txt);
            subjectText = view.findViewById(R.id.subject_txt);
            subjectImage = view.findViewById(R.id.subject_image);
            cardViewSubject = view.findViewById(R.id.subject_card);
            selectedLayout = view.findViewById(R.id.color_shift_select);

            selectedLayout =view.findViewById(R.id.color_shift_select);
            lockView = view.findViewById(R.id.lock_view);
            play_btn= view.findViewById(R.id.play_btn);

            // A snapshot of the clock taken when the holder is created. Calendar.HOUR gives the
            // 12-hour value.
            calendar = Calendar.getInstance();
            second = calendar.get(Calendar.SECOND);
            hour = calendar.get(Calendar.HOUR);
            min = calendar.get(Calendar.MINUTE);

            determinateBar = view.findViewById(R.id.determinateBar);
            video_like = view.findViewById(R.id.video_like);

            apiService = ApiClient.getClient(true).create(ApiInterface.class);
            session = new Session(mContext);
        }
    }

}
