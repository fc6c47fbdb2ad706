/*
 * Shows a list of packet videos as cards, each with a thumbnail, like heart, lock or play state,
 * duration text and watch progress bar. Binding picks the thumbnail URL from the image-source flag
 * and reads the like state from default SharedPreferences, falling back to the model's flag.
 * Tapping the heart flips that preference and the liked flag in this list and in static lists on
 * other screens, matched by video id. It then sends add or remove to the server and, on success,
 * broadcasts a reset and flips the icon. Tapping a card works out locked and similar flags from
 * HomeFragment's static user data and passes them to the listener.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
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

public class PacketsAdapter extends RecyclerView.Adapter<PacketsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The like handler changes this list in place; a null list counts as empty in getItemCount.
     */
    public List<PacketData> packetDataList;
    private int mLowestPosition = -1;
    private OnPacketlickListner onPacketlickListner;
   /**
    * Subscription data used only to pick lock or play visibility; when it is null, binding leaves
    * both views as they are.
    */
   public UserResponse userResponseDataInLesson;

    public interface OnPacketlickListner {
        /**
         * Gets the bound packet, its adapter position and the two flags worked out in the card
         * click handler.
         */
        void onClick(PacketData packets, int position, Boolean islocked, Boolean is_video_similar);
    }

    /**
     * Each holder keeps its views plus its own API service and Session, which the like handler
     * uses for its request.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView typeText, durationText, subjectText;
        private AppCompatImageView subjectImage;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout;

        private Context mContext;
        private LinearLayout lockView;
        private LinearLayout play_btn;
        private ProgressBar determinateBar;
        private AppCompatImageView video_like;
        private LinearLayout video_like1;
        ApiInterface apiService;
        Session session;

        public MyViewHolder(View view) {
            super(view);
            // bind views with ids
            mContext = view.getContext();

            typeText = view.findViewById(R.id.type_txt);
            durationText = view.findViewById(R.id.duration_txt);
            subjectText = view.findViewById(R.id.subject_txt);
            subjectImage = view.findViewById(R.id.subject_image);
            cardViewSubject = view.findViewById(R.id.subject_card);
            selectedLayout = view.findViewById(R.id.color_shift_select);
            selectedLayout = view.findViewById(R.id.color_shift_select);
            lockView = view.findViewById(R.id.lock_view);
            play_btn = view.findViewById(R.id.play_btn);
            Calendar instance = Calendar.getInstance();
            int seconds = instance.get(Calendar.SECOND);
            int hour = instance.get(Calendar.HOUR);
            int minute = instance.get(Calendar.MINUTE);
            determinateBar = view.findViewById(R.id.determinateBar);
            video_like = view.findViewById(R.id.video_like);
            video_like1 = view.findViewById(R.id.video_like1);

            // A Retrofit service is built for each holder with getClient(true); the like request
            // goes through it.
            apiService =
                    ApiClient.getClient(true).create(ApiInterface.class);
            session = new Session(mContext);

        }
    }

    public PacketsAdapter(Context mContext, List<PacketData> packetDataList, UserResponse userResponseDataInLesson, OnPacketlickListner onPacketlickListner) {
        this.mContext = mContext;
        this.packetDataList = packetDataList;
        this.onPacketlickListner = onPacketlickListner;
        this.userResponseDataInLesson = userResponseDataInLesson;

    }

    @NonNull
    @Override
    public PacketsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packets_tab_layout1, parent, false);

        return new PacketsAdapter.MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {


            PacketData packetData = packetDataList.get(position);

            // Subject folder base, used only for thumbnails not from the admin source.
            String image_path = ApiClient.Imageurl() + packetData.getVp_subject_name();


            // A flag containing "N" loads "<Imageurl><subject>/<thumb>"; otherwise it loads url()
            // + BaseurlImageUrl + thumb. fit and centerCrop scale the image to the view's size.
            if (packetData.getImg_from_admin().contains("N")) {
                Picasso.get()
                        .load(image_path + "/" + packetData.getThumb_image())
                        .fit()
                        .centerCrop()
                        .into(holder.subjectImage);
                Log.e("Img_url", image_path + "/" + packetData.getThumb_image());
            } else {
                Picasso.get()
                        .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                        .fit()
                        .centerCrop()
                        .into(holder.subjectImage);
                Log.e("Img_url1", ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image());
            }

            SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Keyed by video name, as the click handler below stores it.
            String is_liked = prf.getString(packetData.getVideo_name(), packetData.getIs_video_liked());

            // Only an exact uppercase "Y" shows the active heart; any other stored or model value
            // shows the inactive one.
            if (is_liked.equals("Y")) {
                holder.video_like.setImageResource(R.drawable.ic_heart_active);
            } else {
                holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
            }
            // The listener captures this bind's packetData and position.
            holder.video_like1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(mContext);
                        // The value is read again at tap time, so repeated taps toggle: a stored
                        // "N" becomes "Y", and the next tap reads "Y" and writes "N".
                        String is_liked = prf.getString(packetData.getVideo_name(), packetData.getIs_video_liked());

                        SharedPreferences.Editor Ed = prf.edit();
                        String video_name = packetData.getVideo_name();
                        // Case-insensitive: any value other than "N" is replaced by "N".
                        if (is_liked.equalsIgnoreCase("N")) {
                            Ed.putString(video_name, "Y");
                        } else {
                            Ed.putString(video_name, "N");
                        }

                        // commit writes synchronously, so a rebind that reads preferences sees the
                        // new value.
                        Ed.commit();

                        // The server action comes from the value before the toggle: "Y" sends
                        // "remove", anything else sends "add".
                        String action = "";
                        if (is_liked.equalsIgnoreCase("Y")) {
                            action = "remove";
                            // In-memory flags change only when the element now at the captured
                            // position still has this packet's video id.
                            if (packetDataList.get(position).getVideo_id().equals(packetData.getVideo_id())) {
                                packetDataList.get(position).setIs_video_liked("N");
                                // Entries in the other static lists are matched by video id, since
                                // their order need not line up with this one.
                                setLikedById(RecentVideos.list, packetData.getVideo_id(), "N");
                                setLikedById(HomeFragment.popularVideoList, packetData.getVideo_id(), "N");
                                // Each search list is only walked when it is non-empty.
                                if (LessonTabFragment.searchPacketDataList.size() != 0) {
                                    setLikedById(LessonTabFragment.searchPacketDataList, packetData.getVideo_id(), "N");

                                }
                                if (HomeFragment.searchVideo.size() != 0) {
                                    setLikedById(HomeFragment.searchVideo, packetData.getVideo_id(), "N");
                                }
                            }
                        } else {
                            action = "add";
                            if (packetDataList.get(position).getVideo_id().equals(packetData.getVideo_id())) {
                                packetDataList.get(position).setIs_video_liked("Y");
                                setLikedById(RecentVideos.list, packetData.getVideo_id(), "Y");
                                if (LessonTabFragment.searchPacketDataList.size() != 0) {
                                    setLikedById(LessonTabFragment.searchPacketDataList, packetData.getVideo_id(), "Y");
                                }
                                setLikedById(HomeFragment.popularVideoList, packetData.getVideo_id(), "Y");

                            }
                            // In the add branch this search-list update sits outside the position
                            // check above, so it runs even when that check fails.
                            if (HomeFragment.searchVideo.size() != 0) {
                                setLikedById(HomeFragment.searchVideo, packetData.getVideo_id(), "Y");
                            }
                        }


                        // Sends the bearer token, the user id, the fixed "1" argument, the video
                        // id and the action.
                        Call<AddRemoveFavourite> call = holder.apiService.submitFavourite("Bearer " + Session.get_Auth(),
                                Session.getUserId(), "1", packetData.getVideo_id(), action);
                        // Asynchronous; on Android, Retrofit delivers these callbacks on the main
                        // thread, so views can be touched here.
                        call.enqueue(new Callback<AddRemoveFavourite>() {
                            @Override
                            public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {
                                try {


                                    AddRemoveFavourite addRemoveFavourite = response.body();
                                    // Only a body with status "1" counts as success; a null body
                                    // or other status does nothing. The toggled preference and
                                    // list flags stay as already written.
                                    if (addRemoveFavourite != null && addRemoveFavourite.getStatus() != null && addRemoveFavourite.getStatus().equals("1")) {
                                        // Local broadcast on action "like_unlike_listner" with
                                        // extra like_unlike="reset", for receivers registered with
                                        // LocalBroadcastManager.
                                        Intent resetIntent = new Intent("like_unlike_listner");
                                        resetIntent.putExtra("like_unlike", "reset");
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(resetIntent);
                                        // Flips the icon the holder shows now by comparing its
                                        // drawable's constant state with the inactive heart:
                                        // inactive becomes active, anything else becomes inactive.
                                        if(holder.video_like.getDrawable().getConstantState().equals(mContext.getResources().getDrawable(R.drawable.ic_heart_inactive).getConstantState())){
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
                                // Failure is only logged; the local toggle is not undone.
                                t.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both flags stay false when no branch below matches.
                    Boolean islocked = false;
                    Boolean is_video_simila = false;
                    try {
                        // Uses HomeFragment's static user data, not this adapter's field. When
                        // getData() is null the listener is not called, and exceptions such as a
                        // null response are swallowed.
                        if (HomeFragment.userResponseData.getData() != null) {
                            // Active and subscribed means unlocked; otherwise demo "1" means
                            // locked and similar; otherwise unsubscribed with demo "0" means
                            // locked and not similar. For example, exp_status "1", subscribed and
                            // demo "0" matches nothing, so both flags stay false.
                            if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getExp_status().equals("0") &&
                                    HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                                islocked = false;
                            } else if (packetData.getDemo_flag().equals("1")) {
                                islocked = true;
                                is_video_simila = true;
                            } else if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                                islocked = true;
                                is_video_simila = false;
                            }
                            onPacketlickListner.onClick(packetData, position, islocked, is_video_simila);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });


            if (userResponseDataInLesson != null) {
                if (userResponseDataInLesson.getData() != null) {
                    if (userResponseDataInLesson.getOverall_subject_ids() != null) {
                        // Active and subscribed shows play, and so does demo "1". An unsubscribed
                        // non-demo video shows the lock when the subscription list is non-empty,
                        // or when it is empty and exp_status is "1". Any other case leaves
                        // visibility unchanged.
                        if (((UserDatas) userResponseDataInLesson.getData().get(0)).getExp_status().equals("0") && userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                            holder.lockView.setVisibility(View.GONE);
                            holder.play_btn.setVisibility(View.VISIBLE);
                        } else if (packetData.getDemo_flag().equals("1")) {
                            holder.lockView.setVisibility(View.GONE);
                            holder.play_btn.setVisibility(View.VISIBLE);
                        } else if (!userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseDataInLesson.getOverall_subject_ids().size() != 0) {
                                holder.lockView.setVisibility(View.VISIBLE);
                                holder.play_btn.setVisibility(View.GONE);
                            } else if(((UserDatas) userResponseDataInLesson.getData().get(0)).getExp_status().equals("1")){
                                holder.lockView.setVisibility(View.VISIBLE);
                                holder.play_btn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Null names leave whatever text the recycled holder had.
            if (packetData.getVp_subject_name() != null) {
                holder.typeText.setText(packetData.getVp_subject_name());
            }
            if (packetData.getVideo_name() != null) {
                holder.subjectText.setText(packetData.getVideo_name());
            }
            String duration = packetData.getDuration();
            // Cuts at the last "min" and adds "min" back below: "12 min" shows as "12 min", while
            // "12:30" shows as "12:30min".
            int index = duration.lastIndexOf("min");
            if (index >= 0) {
                duration = duration.substring(0, index);
            }
            Log.e("Seconds0", duration + "min");

            if (packetData.getDuration() != null) {
                // Shown as "<subject> • <duration>min".
                holder.durationText.setText(packetData.getVp_subject_name() + " • " + duration + "min");
            }

            // A null watched duration leaves the bar's visibility unchanged; "00:00:00" hides it.
            if (packetData.getWatched_duration() != null) {
                if (!packetData.getWatched_duration().equals("00:00:00")) {
                    holder.determinateBar.setVisibility(View.VISIBLE);
                    String orig_duration = packetData.getOrig_duration();
                    String watched_duration = packetData.getWatched_duration();
                    // Turns H:M:S into seconds: orig "00:10:00" is 600 and watched "00:02:30" is
                    // 150. That gives 15000 / 600 = 25 percent, and integer division truncates.
                    String[] orig = orig_duration.split(":");
                    long origDuration = (Integer.parseInt(orig[0]) * 60 * 60) + (Integer.parseInt(orig[1]) * 60) + (Integer.parseInt(orig[2]));
                    String[] watched = watched_duration.split(":");
                    long watchedDuration = (Integer.parseInt(watched[0]) * 60 * 60) + (Integer.parseInt(watched[1]) * 60) + (Integer.parseInt(watched[2]));
                    long num = (watchedDuration * 100L) / origDuration;
                    Log.e("1234567r", packetData.getVideo_name());
                    Long.valueOf((int) ((watchedDuration * 100L) / origDuration)).toString();
                    int cur=(int) num;
                    // ProgressBar clamps the value to its range, so a watched time longer than the
                    // original still fills at most the bar's maximum.
                    holder.determinateBar.setProgress(cur);
                    holder.determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
                    Log.v(packetData.getVideo_name(), "current : " + holder.determinateBar.getProgress());
                } else {
                    holder.determinateBar.setVisibility(View.GONE);
                }
            }

            mLowestPosition = position;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op for a null list or id; skips null items and sets the flag on every entry with the
     * matching id.
     */
    private static void setLikedById(List<PacketData> list, String videoId, String flag) {
        if (list == null || videoId == null) return;
        for (PacketData item : list) {
            if (item != null && videoId.equals(item.getVideo_id())) {
                item.setIs_video_liked(flag);
            }
        }
    }

    @Override
    public int getItemCount() {
        return packetDataList == null ? 0 : packetDataList.size();
    }
}
