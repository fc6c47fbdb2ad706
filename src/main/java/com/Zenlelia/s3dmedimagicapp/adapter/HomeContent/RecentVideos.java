/*
 * Binds a list of video entries (PacketData) into cards showing a thumbnail, a one-line title, the
 * subject name with duration, a watch-progress bar, a like heart and a lock or play badge, and
 * reports card taps to a listener along with purchase and preview flags. Access rules read user
 * data held in static fields of HomeFragment, and the progress bar's behaviour follows
 * HomeFragment.tabFlag. Liking goes through three stores in order: a SharedPreferences entry keyed
 * by video name, then the liked flag on matching entries in several static lists of the home and
 * lesson fragments, then a favourite request to the server whose success broadcasts a reset and
 * flips the heart icon.
 */
package com.Zenlelia.s3dmedimagicapp.adapter.HomeContent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds its data in a static list, so building a new adapter replaces the list that every instance
 * reads; the like handler also writes into that list.
 */
public class RecentVideos extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public UserResponse userResponseDataInLesson;

    /**
     * View type 0 inflates a video card; any other type inflates a progress row that is bound
     * through showLoadingView.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context mContext;
    private OnPacketlickListner onPacketlickListner;
    public static ArrayList<PacketData> list;

    /**
     * Receives card taps: the bound item, its adapter position at bind time, and the two access
     * flags worked out in the card click handler.
     */
    public interface OnPacketlickListner {
        void onClick(PacketData packetData, int position, Boolean is_this_subject_purchased_exp_expired, Boolean is_preview);
    }

    /**
     * The list is assigned to the static field by reference, so it is shared, not copied.
     */
    public RecentVideos(Context mContext, ArrayList<PacketData> list, UserResponse userResponseDataInLesson, OnPacketlickListner onPacketlickListner) {
        this.mContext = mContext;
        this.list = list;
        this.onPacketlickListner = onPacketlickListner;
        this.userResponseDataInLesson = userResponseDataInLesson;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.packets_tab_layout1, parent, false);

            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);

            return new LoadingViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // Only card holders are bound with data, and the whole bind runs inside one try, so any
        // exception is printed and the remaining steps for that item are skipped, leaving those
        // views as the recycled holder last had them.
        if (holder1 instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holder1;
            final PacketData packetData = list.get(position);

            try {
                // Subject folder URL is Imageurl() followed by the subject name; the thumbnail
                // file name is appended after a slash below.
                String image_id = ApiClient.Imageurl() + packetData.getVp_subject_name();

                Log.e("videoName" + packetData.getVideo_name(), "getImg_from_admin" + packetData.getImg_from_admin());
                Log.d("popular_res:", "popular_res: " + packetData.getImg_from_admin());
                // img_from_admin chooses the image source: null or "N" loads from the subject
                // folder with a white placeholder and error colour, "Y" loads from the admin image
                // path with neither, and any other value loads nothing, so the view keeps whatever
                // image it last held.
                if (packetData.getImg_from_admin() == null) {
                    Glide.with(holder.mContext).load(image_id + "/" + packetData.getThumb_image())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.color.white)
                                    .placeholder(R.color.white)
                                    .centerCrop())
                            .into(holder.subjectImage);
                    Log.e("Thumb_imageTXTnull", image_id + "/" + packetData.getThumb_image());
                    Log.d("popular_res1:", "popular_res1: null " + image_id + "/" + packetData.getThumb_image());
                } else if (packetData.getImg_from_admin().equals("N")) {
                    Glide.with(holder.mContext).load(image_id + "/" + packetData.getThumb_image())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.color.white)
                                    .placeholder(R.color.white)
                                    .centerCrop())
                            .into(holder.subjectImage);
                    Log.e("Thumb_imageTXTN", image_id + "/" + packetData.getThumb_image());
                    Log.d("popular_res11:", "popular_res11: N " + image_id + "/" + packetData.getThumb_image());
                } else if (packetData.getImg_from_admin().equals("Y")) {
                    // Admin images are addressed as url() + BaseurlImageUrl + thumbnail name, with
                    // no subject folder in between.
                    Glide.with(holder.mContext).load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .centerCrop())
                            .into(holder.subjectImage);
                    Log.e("Thumb_imageTXTY", ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image());
                    Log.d("popular_res111:", "popular_res111: Y " + ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image());
                }

                    /*set video name text*/

                if (packetData.getVideo_name() != null) {

                    // If the item has no video name, tct keeps the value from the holder's
                    // previous item. On a fresh holder it is null, so it falls back to empty.
                    holder.tct = packetData.getVideo_name();
                }
                if (holder.tct == null) {
                    holder.tct = "";
                }
                // Line breaks are removed so the title shows as one run of text, e.g.
                // "Heart\r\nValves" becomes "HeartValves".
                holder.tct = holder.tct.replace("\r", "");
                holder.tct = holder.tct.replace("\n", "");
                Log.e("PRINTS", holder.tct);
                holder.subjectText.setText(holder.tct);

                /*Re-set the video duration text*/

                String duration = packetData.getDuration();
                String durationInSeconds = "";
                // Keeps only the text before the last "min", so "12min" becomes "12" and the
                // suffix is added back once; a value without "min" is used whole, so "12" also
                // shows as "12min".
                int indexOfHours = duration == null ? -1 : duration.lastIndexOf("min");
                if (indexOfHours >= 0) {
                    durationInSeconds = duration.substring(0, indexOfHours);
                } else {
                    durationInSeconds = duration;
                }
                Log.e("Seconds0", durationInSeconds + "min");

                // A null duration leaves the duration text unset.
                if (packetData.getDuration() != null) {
                    // Shown as the subject name, a bullet, then the trimmed duration plus "min",
                    // e.g. "Anatomy • 12min".
                    holder.durationText.setText(packetData.getVp_subject_name() + " • " + durationInSeconds + "min");
                }

                // Tab 2 always shows the bar, computed from the two durations; tabs 0 and 1 show
                // it only when some time was watched, hide it for "00:00:00" and leave it
                // untouched when watched_duration is null; other tab values never touch the bar.
                if (HomeFragment.tabFlag == 2) {
                    String str_org_dur = packetData.getOrig_duration();
                    String str_watch_dur = packetData.getWatched_duration();


                        /* Calculating Original dur in seconds */
                    String[] org_dur = str_org_dur.split(":");
                    // Durations are "HH:MM:SS" strings turned into seconds, e.g. "00:10:00" gives
                    // 0*3600 + 10*60 + 0 = 600.
                    long float_org_dur = Integer.parseInt(org_dur[0]) * 3600 + Integer.parseInt(org_dur[1]) * 60 + Integer.parseInt(org_dur[2]);

                        /* Calculating Watch Duration in Seconds */
                    String[] watch_dur = str_watch_dur.split(":");
                    long float_watch_dur = Integer.parseInt(watch_dur[0]) * 3600 + Integer.parseInt(watch_dur[1]) * 60 + Integer.parseInt(watch_dur[2]);

                        /* Calculating percent */

                    long percent = (100 * float_watch_dur) / float_org_dur;


                    Log.d("paii_watched_duration", String.valueOf(float_watch_dur) + "/" + float_org_dur + "* 100 = " + percent);

                    holder.determinateBar.setVisibility(View.VISIBLE);
                    holder.determinateBar.setProgress((int) percent);
                    holder.determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
                } else if (HomeFragment.tabFlag == 1 || HomeFragment.tabFlag == 0) {
                    if (packetData.getWatched_duration() != null) {
                        // A zero watch time hides the bar instead of showing 0%.
                        if (!packetData.getWatched_duration().equals("00:00:00")) {
                            String str_org_dur = packetData.getOrig_duration();
                            String str_watch_dur = packetData.getWatched_duration();

                                /* Calculating Original dur in seconds */
                            String[] org_dur = str_org_dur.split(":");
                            long float_org_dur = Integer.parseInt(org_dur[0]) * 3600 + Integer.parseInt(org_dur[1]) * 60 + Integer.parseInt(org_dur[2]);

                                /* Calculating Watch Duration in Seconds */
                            String[] watch_dur = str_watch_dur.split(":");
                            long float_watch_dur = Integer.parseInt(watch_dur[0]) * 3600 + Integer.parseInt(watch_dur[1]) * 60 + Integer.parseInt(watch_dur[2]);

                                /* Calculating percent */

                            long percent = (100 * float_watch_dur) / float_org_dur;


                            Log.d("paii_watched_duration", String.valueOf(float_watch_dur) + "/" + float_org_dur + "* 100 = " + percent);

                            holder.determinateBar.setVisibility(View.VISIBLE);
                            holder.determinateBar.setProgress((int) percent);
                            holder.determinateBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3072FF")));
                        } else {
                            holder.determinateBar.setVisibility(View.GONE);
                        }

                    }
                }
                // The like state prefers the locally stored value keyed by video name and falls
                // back to the server's is_video_liked flag; the comparison is case-insensitive, so
                // "y" also shows the active heart.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                String resultvalue = sharedPreferences.getString(packetData.getVideo_name(), packetData.getIs_video_liked());

                if (resultvalue.isEmpty()){
                    Log.e("This is null","nullvalue");
                }

                if (resultvalue.equalsIgnoreCase("Y")) {
                    holder.video_like.setImageResource(R.drawable.ic_heart_active);

                } else {
                    holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
                }



                /*User doesn't have access and it is not a demo video */
                if (!HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                    if (packetData.getDemo_flag().equals("0")) {
                        if (resultvalue.equalsIgnoreCase("Y")) {
                            holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
                        }
                    }
                }

                holder.video_like1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps only act for subjects listed in overall_subject_ids; on any other
                        // video the heart does nothing.
                        if (HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

                                // With no local entry, the server flag is the starting value, as
                                // in the bind above.
                                String resultvalue = sharedPreferences.getString(packetData.getVideo_name(), packetData.getIs_video_liked());

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                String varianceValue = packetData.getVideo_name();
                                // Toggles the stored value: "N" becomes "Y", and any other value,
                                // including "Y", becomes "N".
                                if (resultvalue.equalsIgnoreCase("N")) {
                                    editor.putString(varianceValue, "Y");
                                } else {
                                    editor.putString(varianceValue, "N");
                                }
                                // commit writes synchronously before the request below is built,
                                // so the stored state changes whether or not the server call later
                                // succeeds.
                                editor.commit();
                            }catch (Exception e){e.printStackTrace();}

                            String type = null;

                            try{
                                // The request type comes from the item's server flag as read
                                // before the updates below: a flag containing "Y" sends "remove",
                                // anything else "add". Because packetData was taken from list and
                                // matches its own non-null id, the first update also flips its own
                                // flag, so the next tap sends the opposite type.
                                if (packetData.getIs_video_liked().contains("Y")) {
                                    type = "remove";
                                    // The new state is written into several shared lists,
                                    // matching entries by video id.
                                    setLikedForVideo(list, packetData.getVideo_id(), "N");
                                    setLikedForVideo(HomeFragment.popularVideoList, packetData.getVideo_id(), "N");
                                    setLikedForVideo(HomeFragment.searchVideo, packetData.getVideo_id(), "N");
                                    setLikedForVideo(LessonTabFragment.packetDataList, packetData.getVideo_id(), "N");
                                    setLikedForVideo(LessonTabFragment.searchPacketDataList, packetData.getVideo_id(), "N");
                                } else {
                                    type = "add";
                                    setLikedForVideo(list, packetData.getVideo_id(), "Y");
                                    setLikedForVideo(HomeFragment.popularVideoList, packetData.getVideo_id(), "Y");
                                    setLikedForVideo(HomeFragment.searchVideo, packetData.getVideo_id(), "Y");
                                    setLikedForVideo(LessonTabFragment.packetDataList, packetData.getVideo_id(), "Y");
                                    setLikedForVideo(LessonTabFragment.searchPacketDataList, packetData.getVideo_id(), "Y");
                                }
                            }catch (Exception e){e.printStackTrace();}



                            try {
                                Session session;
                                session = holder.session;
                                // Sends the bearer token, the user id, the fixed value "1", the
                                // video id and the add/remove type; the call runs asynchronously
                                // and the heart changes only in onResponse.
                                holder.apiService.submitFavourite("Bearer " + session.get_Auth(), session.getUserId(), "1", packetData.getVideo_id(), type).enqueue(new Callback<AddRemoveFavourite>() {
                                    @Override
                                    public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {
                                        try {
                                            AddRemoveFavourite responds = response.body();
                                            // Only a body with status "1" counts as success; any
                                            // other status, a missing body or a failure leaves the
                                            // icon as it is, although the stored preference and
                                            // the list flags were already changed above.
                                            if (responds != null && responds.getStatus() != null) {

                                                if (responds.getStatus().equals("1")) {

                                                    // Tells local receivers registered for the
                                                    // "like_unlike_listner" action to reset, with the
                                                    // extra like_unlike set to "reset".
                                                    Intent intent = new Intent("like_unlike_listner");
                                                    intent.putExtra("like_unlike", "reset");
                                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                                    // Flips the heart by comparing the current
                                                    // drawable's constant state with the inactive
                                                    // heart's: inactive becomes active, anything else
                                                    // becomes inactive.
                                                    if (holder.video_like.getDrawable().getConstantState().
                                                            equals(mContext.getResources().getDrawable(R.drawable.ic_heart_inactive).getConstantState())) {
                                                        holder.video_like.setImageResource(R.drawable.ic_heart_active);
                                                    } else {
                                                        holder.video_like.setImageResource(R.drawable.ic_heart_inactive);
                                                    }

                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AddRemoveFavourite> call, Throwable t) {
                                        t.printStackTrace();

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });



            /* Packet click */
                holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags are decided in order: an account with exp_status "0" that owns the
                        // subject gets both false; otherwise a demo (demo_flag "1") is a preview
                        // marked expired; otherwise an unowned non-demo is expired without
                        // preview. Any other case, such as an owned non-demo subject when
                        // exp_status is not "0", keeps both false.
                        Boolean is_this_subject_purchased_exp_expired = false;
                        Boolean is_preview = false;

                        try {
                            if (HomeFragment.userResponseDataInLesson.getData().get(0).getExp_status().equals("0") && HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                                is_this_subject_purchased_exp_expired = false;
                                is_preview = false;
                            } else if (packetData.getDemo_flag().equals("1")) {
                                is_preview = true;
                                is_this_subject_purchased_exp_expired = true;
                            } else if (!HomeFragment.userResponseDataInLesson.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                                is_preview = false;
                                is_this_subject_purchased_exp_expired = true;
                            }
                            // position is the value captured when the card was bound, not re-read
                            // at tap time.
                            onPacketlickListner.onClick(packetData, position, is_this_subject_purchased_exp_expired, is_preview);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                /*To show locks for subjects*/
                try {
                    // Lock badges read HomeFragment.userResponseData, while the like and click
                    // checks above read userResponseDataInLesson. Owned subjects and demo videos
                    // show play; an unowned non-demo shows the lock if the user owns any subject,
                    // or if they own none and exp_status is "1". When no branch matches, or
                    // getData is null, both views keep their recycled visibility.
                    if (HomeFragment.userResponseData.getData() != null) {
                        if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                            holder.lockView.setVisibility(View.GONE);
                            holder.playView.setVisibility(View.VISIBLE);
                        } else if (packetData.getDemo_flag().equals("1")) {
                            holder.lockView.setVisibility(View.GONE);
                            holder.playView.setVisibility(View.VISIBLE);
                        } else if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {

                            if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {
                                holder.lockView.setVisibility(View.VISIBLE);
                                holder.playView.setVisibility(View.GONE);
                            } else if (HomeFragment.userResponseData.getData().get(0).getExp_status().equals("1")) {
                                holder.lockView.setVisibility(View.VISIBLE);
                                holder.playView.setVisibility(View.GONE);
                            }

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder1 instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder1, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Sets the liked flag on every entry whose video id matches, so duplicates are all updated; a
     * null list or id does nothing and null entries are skipped.
     */
    private static void setLikedForVideo(List<PacketData> videos, String videoId, String liked) {
        if (videos == null || videoId == null) return;
        for (PacketData item : videos) {
            if (item != null && videoId.equals(item.getVideo_id())) {
                item.setIs_video_liked(liked);
            }
        }
    }

    /**
     * Switches the progress row's bar to indeterminate spinning mode.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed

        viewHolder.determinateBar.setIndeterminate(true);
    }

    /**
     * Non-static inner class, so its constructor also replaces the adapter's mContext with the
     * row's context.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar determinateBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            determinateBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Each holder creates its own ApiInterface client and Session when it is built, and the like
     * handler uses them for the favourite request; tct carries the last shown title between binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        String tct;
        private Context mContext;

        private AppCompatTextView durationText;
        private AppCompatTextView subjectText;
        private AppCompatImageView subjectImage;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout, lockView, playView;

        private AppCompatImageView video_like;

        private LinearLayout video_like1;

        ApiInterface apiService;
        Session session;

        private ProgressBar determinateBar;

        public ViewHolder(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            Configuration configuration = mContext.getResources().getConfiguration();
            float fontScale = configuration.fontScale;
            durationText = (AppCompatTextView) itemView.findViewById(R.id.duration_txt);
            subjectText = (AppCompatTextView) itemView.findViewById(R.id.subject_txt);
            subjectImage = (AppCompatImageView) itemView.findViewById(R.id.subject_image);
            cardViewSubject = (CardView) itemView.findViewById(R.id.subject_card);
            selectedLayout = (LinearLayout) itemView.findViewById(R.id.color_shift_select);
            lockView = (LinearLayout) itemView.findViewById(R.id.lock_view);
            playView = (LinearLayout) itemView.findViewById(R.id.play_btn);


            video_like = itemView.findViewById(R.id.video_like);
            video_like1 = itemView.findViewById(R.id.video_like1);

            determinateBar = (ProgressBar) itemView.findViewById(R.id.determinateBar);

            apiService = ApiClient.getClient(true).create(ApiInterface.class);
            session = new Session(mContext);
        }
    }
}
