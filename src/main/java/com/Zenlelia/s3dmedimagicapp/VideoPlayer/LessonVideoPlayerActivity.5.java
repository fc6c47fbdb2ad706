package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.adapter.SubTopicAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic_access;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class LessonVideoPlayerActivity extends AppCompatActivity {
    ProgressBar progressBar;

    SubTopicAdapter subTopicAdapter;
    public static SimpleExoPlayer simpleExoPlayer;

    public static String temp1;
    String demoFlag;
    Subtopic_access subtopic_access;

    int delay;
    int period;
    PacketData packetData;
    public static String CategoryID = "";
    public static String CategoryName = "";
    public static int dailyFlag = 0;

    private boolean isShown;
    Session session;

    Timer timerStart;

    long length;
    HashMap<String, Object> map;
    String sec1;
    String min1;
    int trackIndex;

    private void playerListner() {
        simpleExoPlayer.addListener(new Player.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                // Records which playlist item is playing whenever the tracks change.
                trackIndex = simpleExoPlayer.getCurrentWindowIndex();

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Kept only for the log line below. Unknown states are logged with their raw
                // number.
                String playbackStateString = "unknownState" + playbackState;
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        playbackStateString = "ended";
                        // End of playback hides the spinner and sends one "Title Completed" event.
                        // It uses the static category fields and the current packetData, which
                        // must be set by then.
                        progressBar.setVisibility(View.GONE);
                        Log.e("progbar", "ended");
                        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("CategoryName", CategoryName);
                        prodViewedAction.put("CategoryID", CategoryID);
                        // packetData must be non-null here, or this state change throws before the
                        // timer is scheduled.
                        prodViewedAction.put("CourseName", packetData.getVp_subject_name());
                        prodViewedAction.put("CourseID", packetData.getSubject_id());
                        prodViewedAction.put("TitleName", packetData.getVideo_name());
                        prodViewedAction.put("TitleID", packetData.getVideo_id());
                        prodViewedAction.put("ViewingTime", packetData.getOrig_duration());
                        clevertap.pushEvent("Title Completed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        break;

                    case Player.STATE_BUFFERING:
                        playbackStateString = "buffering";
                        Log.e("progbar", "buffering");
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    // Idle shows the spinner the same way as buffering does.
                    case Player.STATE_IDLE:
                        playbackStateString = "idle";
                        Log.e("progbar", "idle");
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        playbackStateString = "ready";
                        Log.e("progbar", "ready");
                        progressBar.setVisibility(View.GONE);
                        break;

                }

                Log.d("player", "onPlayerStateChanged with playWhenRead=" + playWhenReady + " and playbackState=" + playbackStateString);
                // Every state change schedules one more fixed-rate task on the same timer,
                // starting after delay ms and repeating every period ms. Earlier tasks are never
                // cancelled here, so several tasks can run together after a few state changes.
                timerStart.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (simpleExoPlayer != null) {
                                long realduration = simpleExoPlayer.getContentPosition();
                                Log.d("realduration:", "realduration:" + realduration);
                                // Position in whole seconds, for example 125000 ms gives 125.
                                long realduration1 = realduration / 1000;
                                // Whole minutes of the position, for example 125000 ms gives 2.
                                long realduration2 = (realduration / 1000) / 60;
                                // Despite its name, this holds the seconds within the current
                                // minute, for example 125 % 60 gives 5.
                                int minutes = (int) (realduration1 % 60);
                                System.out.println(realduration2 + ":" + minutes);
                                // Pads to two digits, so 2 minutes becomes "02". Three-digit
                                // minute counts are kept as they are.
                                if (String.valueOf(realduration2).length() <= 1) {
                                    min1 = "0" + realduration2;
                                } else {
                                    min1 = String.valueOf(realduration2);
                                }

                                // Pads the seconds the same way, so 5 becomes "05" and 125000 ms
                                // is shown as "02:05".
                                if (String.valueOf(minutes).length() <= 1) {
                                    sec1 = "0" + minutes;
                                } else {
                                    sec1 = String.valueOf(minutes);
                                }

                                Log.d("realduration1:", "realduration1:" + sec1);

                                // The checks below read the player and rebuild the adapter, so
                                // they run on the UI thread rather than the timer thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Log.e throws on a null message, so demoFlag and the user
                                        // type must be set before the first tick.
                                        Log.e("DEMOFLAG123", demoFlag);
                                        Log.e("Type123", Session.geUserType());
                                        // "0" marks demo playback, the only mode that counts time
                                        // and applies limits.
                                        if (demoFlag.equals("0")) {
                                            // The count goes up only when the two-digit seconds
                                            // string changes. With a period shorter than a second,
                                            // repeated ticks inside the same second are not
                                            // counted. Seconds that repeat after a whole number of
                                            // minutes are also compared only by this string, so
                                            // "05" followed much later by "05" counts once.
                                            if (!temp1.equals(sec1)) {
                                                dailyFlag++;
                                                temp1 = sec1;
                                            }
                                            // The running count is stored in the session on every
                                            // tick in demo mode, even when it did not change.
                                            Session.setTrialRestrict(dailyFlag);

                                            Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + Session.getTrialRestrict());

                                            try {

                                                // This return leaves only this UI-thread run. The
                                                // timer keeps firing and the same checks repeat on
                                                // the next tick.
                                                if (HomeFragment.userResponseDataInLesson == null) {
                                                    return;
                                                }
                                                if (HomeFragment.userResponseDataInLesson.getData() == null) {
                                                    return;
                                                }

                                                Log.e("Testtt", "vkTest");
                                                SimpleDateFormat parser1 = new SimpleDateFormat("HH:mm:ss");
                                                // This reads the first subtopic before the size
                                                // check below. An empty list throws here and lands
                                                // in the catch around this block, which skips the
                                                // subtopic update and the limit checks for this
                                                // tick.
                                                Date date = parser1.parse(subtopic_access.getSubtopic().get(0).getEndTime());
                                                SimpleDateFormat parser111 = new SimpleDateFormat("HH:mm:ss");
                                                String startTime = parser111.format(date);
                                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                                                // UTC makes a time-of-day string parse to an offset
                                                // from midnight, for example "00:01:30" gives 90000
                                                // ms. That offset is what makes it comparable with
                                                // the player position in ms. Without UTC the device
                                                // zone would shift every value.
                                                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                ArrayList<Subtopic> list = new ArrayList<Subtopic>();

                                                // The size is read before the null test, so a null
                                                // list throws here and never reaches the null check.
                                                if (subtopic_access.getSubtopic().size() == 0 || subtopic_access.getSubtopic() == null) {

                                                } else {

                                                    for (int i = 0; i < subtopic_access.getSubtopic().size(); i++) {

                                                        Date date1 = timeFormat.parse(subtopic_access.getSubtopic().get(i).getEndTime());
                                                        System.out.println("in milliseconds: " + date1.getTime());

                                                        try {
                                                            System.out.println("in_milliseconds: " + simpleExoPlayer.getCurrentPosition());
                                                        } catch (NullPointerException nullPointerException) {

                                                        }

                                                        Date date11 = timeFormat.parse(subtopic_access.getSubtopic().get(i).getStartTime());
                                                        System.out.println("in isTime_milliseconds: " + date11.getTime());
                                                        long isTimemillis = date11.getTime();

                                                        // View status: "1" while the position is inside the subtopic,
                                                        // "0" before it starts, "2" once its end time is reached
                                                        try {
                                                            // A position exactly equal to the end time fails the
                                                            // first test and is marked "2". The inner test then
                                                            // separates "1" from "0" by the start time.
                                                            if (date1.getTime() != simpleExoPlayer.getCurrentPosition() && date1.getTime() > simpleExoPlayer.getCurrentPosition()) {

                                                                if (isTimemillis <= simpleExoPlayer.getCurrentPosition() && date1.getTime() >= simpleExoPlayer.getCurrentPosition()) {

                                                                    Subtopic model = new Subtopic();
                                                                    model.setViewStatus("1");
                                                                    model.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                    model.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                    model.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                                                                    model.setId(subtopic_access.getSubtopic().get(i).getId());
                                                                    model.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                                                                    model.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                                                                    model.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());

                                                                    list.add(model);
                                                                    Log.e("inside", "inning");
                                                                    // The adapter is rebuilt on every loop pass from the
                                                                    // list as it grows, so after the loop it holds one
                                                                    // entry per subtopic, in server order.
                                                                    subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, list, LessonVideoPlayerActivity.this);
                                                                    setItemsRecycler();
                                                                } else {

                                                                    Subtopic model = new Subtopic();
                                                                    model.setViewStatus("0");
                                                                    model.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                    model.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                    model.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                                                                    model.setId(subtopic_access.getSubtopic().get(i).getId());
                                                                    model.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                                                                    model.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                                                                    model.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());

                                                                    list.add(model);
                                                                    Log.e("inside", "inning");
                                                                    subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, list, LessonVideoPlayerActivity.this);
                                                                    setItemsRecycler();
                                                                }
                                                            } else {

                                                                Subtopic model = new Subtopic();
                                                                model.setViewStatus("2");
                                                                model.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                model.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                model.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                                                                model.setId(subtopic_access.getSubtopic().get(i).getId());
                                                                model.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                                                                model.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                                                                model.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());

                                                                list.add(model);
                                                                Log.e("inside", "inning1");
                                                                subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, list, LessonVideoPlayerActivity.this);
                                                                setItemsRecycler();
                                                            }
                                                        } catch (NullPointerException nullPointerException) {

                                                        }
                                                        // This runs after every pass. It needs the adapter
                                                        // created in one of the branches above; if a null
                                                        // player skipped all of them on the first pass, this
                                                        // call throws.
                                                        subTopicAdapter.notifyDataSetChanged();


                                                    }


                                                }

                                                // The daily and per-video limits apply only to user
                                                // type "1" in demo mode.
                                                if (Session.geUserType().equals("1") && demoFlag.equals("0")) {
                                                    Log.d("TYPE_new", Session.geUserType());
                                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                                                    String currentDate = formatter.format(new Date());
                                                    String dates = "";
                                                    try {
                                                        if (session.getDates() != null) {
                                                            dates = session.getDates();

                                                        } else {
                                                            dates = "";

                                                        }
                                                    } catch (Exception e) {
                                                        dates = "";
                                                    }
                                                    // Daily free limit, counted only for the date stored in the session
                                                    if (dates.equals(currentDate)) {
                                                        // The limit comes from the home screen response,
                                                        // checked non-null above. It is compared with the
                                                        // play time saved in the session.
                                                        int timeValue = HomeFragment.userResponseDataInLesson.getVideoTimeLimits().getTotalPlayDuration();
                                                        Log.e("timeValue", timeValue + "");

                                                        Log.e("VIDTIME", session.getVidTime());
                                                        // A stored play time that is not a plain integer
                                                        // throws NumberFormatException. The outer catch
                                                        // swallows it and skips the rest of this tick.
                                                        if (Integer.parseInt(session.getVidTime()) >= timeValue) {
                                                            // isShown stops the upgrade dialog from being raised
                                                            // again on every tick once it is showing.
                                                            if (isShown) {
                                                                Log.e("Dont_show", "dialog");
                                                            } else {
                                                                // Playback is paused before the dialog, so time
                                                                // stops adding up while it is open.
                                                                simpleExoPlayer.setPlayWhenReady(false);
                                                                showUpgrade("Your free limit is exhausted for a day. If you wish to watch further, please click on upgrade and subscribe");
                                                                Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted daily limit", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }


                                                    } else {
                                                        // On a new date the stored date is replaced by
                                                        // today, so the daily limit starts over. The limit
                                                        // check itself is skipped on this tick.
                                                        session.clearDates();
                                                        Log.d("ClearDate1", "dates1");
                                                        session.setDates(currentDate);

                                                    }
                                                    try {
                                                        Log.w("Positions", BottomTabActivity.videoTimeLimit + "_____" + simpleExoPlayer.getCurrentPosition());
                                                    } catch (NullPointerException nullPointerException) {

                                                    }
                                                    try {


                                                        SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss");
                                                        Date date2 = parser.parse(subtopic_access.getSubtopic().get(0).getEndTime());
                                                        SimpleDateFormat parser11 = new SimpleDateFormat("HH:mm:ss");
                                                        String res = parser11.format(date2);
                                                        SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
                                                        timeFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                        ArrayList<Subtopic> list1 = new ArrayList<Subtopic>();

                                                        // This second pass marks each subtopic only as "1"
                                                        // (inside) or "0". The status "2" is never set here.
                                                        if (subtopic_access.getSubtopic().size() == 0 || subtopic_access.getSubtopic() == null) {

                                                        } else {

                                                            for (int i = 0; i < subtopic_access.getSubtopic().size(); i++) {

                                                                Date date1 = timeFormat1.parse(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                System.out.println("in milliseconds: " + date1.getTime());

                                                                System.out.println("in_milliseconds: " + simpleExoPlayer.getCurrentPosition());

                                                                Date date11 = timeFormat1.parse(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                System.out.println("in isTime_milliseconds: " + date11.getTime());
                                                                long isTimemillis = date11.getTime();

                                                                if (isTimemillis <= simpleExoPlayer.getCurrentPosition() && date1.getTime() >= simpleExoPlayer.getCurrentPosition()) {

                                                                    Subtopic model = new Subtopic();
                                                                    model.setViewStatus("1");
                                                                    model.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                    model.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                    model.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                                                                    model.setId(subtopic_access.getSubtopic().get(i).getId());
                                                                    model.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                                                                    model.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                                                                    model.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());

                                                                    // Entries are appended to the same list the first
                                                                    // pass filled, so the adapter then holds each
                                                                    // subtopic twice.
                                                                    list.add(model);
                                                                    Log.e("inside", "inning");
                                                                    subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, list, LessonVideoPlayerActivity.this);
                                                                    setItemsRecycler();
                                                                } else {

                                                                    Subtopic model = new Subtopic();
                                                                    model.setViewStatus("0");
                                                                    model.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                                                                    model.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                                                                    model.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                                                                    model.setId(subtopic_access.getSubtopic().get(i).getId());
                                                                    model.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                                                                    model.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                                                                    model.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());

                                                                    list.add(model);
                                                                    Log.e("inside", "inning");
                                                                    subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, list, LessonVideoPlayerActivity.this);
                                                                    setItemsRecycler();
                                                                }
                                                                subTopicAdapter.notifyDataSetChanged();


                                                            }


                                                        }

                                                        // Trial limit for this video
                                                        if (BottomTabActivity.videoTimeLimit <= simpleExoPlayer.getCurrentPosition()) {
                                                            Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + min1);

                                                            // Seeking back to the limit keeps the position from
                                                            // staying past it. Any resume therefore starts at
                                                            // the boundary and trips this check again on the
                                                            // next tick.
                                                            simpleExoPlayer.seekTo(BottomTabActivity.videoTimeLimit);
                                                            simpleExoPlayer.setPlayWhenReady(false);

                                                            if (isShown) {
                                                                Log.e("Dont_show", "dialog");
                                                            } else {
                                                                showUpgrade("Your trail limit for this video is exhausted. If you wish to watch further, please click on upgrade and subscribe");

                                                                Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted free usage", Toast.LENGTH_SHORT).show();

                                                            }
                                                            // Leaves before the user id is recorded, so users
                                                            // stopped by the limit are not added on this tick.
                                                            return;
                                                        }
                                                        String trailUserIdd = Session.getTrialIds();
                                                        Log.d("userid1:", "userid1:" + Session.getUserId());

                                                        // contains checks for a substring of the
                                                        // comma-joined id list. An id that is part of a
                                                        // longer stored id counts as already present.
                                                        if (!(trailUserIdd.contains(Session.getUser_Id()))) {


                                                            // Each new id is added with a leading comma, so the
                                                            // stored value grows as ",a,b" from an empty start.
                                                            Session.setTrialIds(trailUserIdd + "," + Session.getUser_Id());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }


                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, delay, period);

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }


}
