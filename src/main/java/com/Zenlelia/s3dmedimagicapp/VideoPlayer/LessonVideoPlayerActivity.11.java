package com.Zenlelia.s3dmedimagicapp.VideoPlayer;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.ClinicalList;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.realm.DatabaseHelper;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class LessonVideoPlayerActivity extends AppCompatActivity {

    public static SimpleExoPlayer simpleExoPlayer;
    public static String CategoryID = "";
    public static String CategoryName = "";
    PlayerView simpleExoPlayerView;
    CustomProgress customProgress;
    DownloadDatabase downloadDatabase;
    LinearLayout onDownloadView,deleteView,dowloadView;
    Session session;
    TimerTask downloadTimerTask;
    Timer downloadTimer;
    String demoFlag;
    public static int dailyFlag=0; // Default Time Check
    private Dialog mFullScreenDialog;
    private ImageView mFullScreenIcon;
    private boolean mExoPlayerFullscreen = false;
    Boolean isLocked;
    Boolean callOnResume;
    HashMap<String, Object> map;
    AppCompatTextView exo_position;
    String sessionDAte;
    long stopPosition;
    ImageView exo_prev;
    private int seconds = 0;
    private boolean running = false;
    int trackIndex;
    long length;
    String video;
    String flag;
    DatabaseHelper myDb;
    public static FirebaseAnalytics firebaseAnalytics;
    PacketData packetData;
    private boolean isShown=false;  // whether the upgrade alert has already been shown


    /*---------------Shows the upgrade alert dialog--------------*/

    public void showUpgrade(String message) {

        // Builds the non-cancelable upgrade dialog and sets isShown so onResume does not open it a
        // second time for the same activity.
        final Dialog dialog = new Dialog(LessonVideoPlayerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;   //style id
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.upgrade_alert);
        dialog.setTitle("Access Declined");
        dialog.show();
        isShown=true;

        TextView button = (TextView) dialog.findViewById(R.id.button1);
        TextView close  =(TextView) dialog.findViewById(R.id.button2);
        TextView body = (TextView) dialog.findViewById(R.id.msgAlert);
        body.setText(message);

        // Both "91" and "+91" count as India. Any other country code hides the upgrade button and
        // turns the second button into a plain "Close".
        if(!Session.getcountry_code().equals("91")&& !Session.getcountry_code().equals("+91"))
        {
            button.setVisibility(View.INVISIBLE);   //invisible for all other country except india
            close.setText("Close");
        }


         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The cursor tells whether this video already has a stored row. With no rows
                    // it is inserted, otherwise the existing row is updated, so each video keeps
                    // one resume position.
                    Cursor c = myDb.getAllData(video);
                    // The on-screen position is read as "minutes:seconds" and turned into
                    // milliseconds. For example "3:25" gives 180000 + 25000 = 205000 ms. A text
                    // with no colon throws, and the catch below skips the save.
                    String vi_position = exo_position.getText().toString();
                    String[] separated = vi_position.split(":");
                    String vi_minutes = separated[0]; // Minutes
                    String vi_seconds = separated[1];
                    int ivi_position1 = Integer.parseInt(vi_minutes);
                    int ivi_position2 = Integer.parseInt(vi_seconds);
                    long minToMs = TimeUnit.MINUTES.toMillis(ivi_position1) + TimeUnit.SECONDS.toMillis(ivi_position2);
                    // This is the player's own position in milliseconds. It is used only for the
                    // running watch-time total, not for the stored resume point.
                    long vi_position1 =  (int) simpleExoPlayer.getCurrentPosition();
                    if (c.getCount() == 0) {
                        boolean isInserted = myDb.insertData(video, "anaot", minToMs);
                        Log.d("Inserted Data", video + ":" + "anaot" + ":" + minToMs);
                        if (isInserted) {
                            Log.d("dbTraceInsert", "Data Inserted");
                        } else {
                            Log.d("dbTrace", "Data not Inserted");
                        }
                    } else {
                        boolean isInserted = myDb.updateData(video, "anaot", minToMs);
                        Log.d("Updated Data", video + ":" + video + ":" + minToMs);
                        if (isInserted) {
                            Log.d("dbTraceInsert", "Data isUpdated");
                        } else {
                            Log.d("dbTrace", "Data not isUpdated");
                        }
                    }
                    Log.d("vi_position1", "" + vi_position1);
                    String videoSec = Session.getVidTime();
                    // Adds the whole seconds watched in this session to the seconds already saved
                    // in the session. For example 95000 ms played with "120" stored gives 95 + 120
                    // = "215".
                    String updatedSec = String.valueOf(((vi_position1 / 1000) + (Integer.parseInt(videoSec))));
                    Log.e("Timing", updatedSec);
                    Session.setVidTime(updatedSec);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                    // The payment screen opens even when saving the position failed, because it
                    // sits outside the try block.
                    Intent intent = new Intent(LessonVideoPlayerActivity.this, PaymentMain.class);
                    startActivity(intent);

                firebaseAnalytics = FirebaseAnalytics.getInstance(LessonVideoPlayerActivity.this);
                firebaseAnalytics.setCurrentScreen(LessonVideoPlayerActivity.this, "Click payment Page", this.getClass().getSimpleName());

                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

                prodViewedAction.put("ScreenName","Video Screen");
                prodViewedAction.put("ScrollPercentage",100);

                // time comes from runTimer as "h:mm:ss", so parts[1] is the minutes field. For
                // example "0:07:12" sends a duration of 7. A value of "00" is sent as 1, so a
                // visit shorter than a minute never reports zero.
                String screenTime = time;
                String[] parts = screenTime.split(":");
                String part1 =parts[1];

                if(part1.equals("00"))
                {
                    prodViewedAction.put("ScreenDuration",Integer.parseInt("1"));
                }

                else
                {
                    prodViewedAction.put("ScreenDuration",Integer.parseInt(part1));
                }

                cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));


                // Stops the screen timer from counting while the user is on the payment flow.
                running=false;


                }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                // Same save as the upgrade button: the resume position is stored per video, then
                // the played seconds are added to the session total before leaving the screen.
                Cursor c=myDb.getAllData(video);
                String vi_position = exo_position.getText().toString();
                String [] separated = vi_position.split(":");
                String vi_minutes = separated[0]; // Minutes
                String vi_seconds = separated[1];
                int ivi_position1= Integer.parseInt(vi_minutes);

                int ivi_position2= Integer.parseInt(vi_seconds);

                long minToMs = TimeUnit.MINUTES.toMillis(ivi_position1)+TimeUnit.SECONDS.toMillis(ivi_position2);


                long vi_position1 =  (int) simpleExoPlayer.getCurrentPosition();
                if(c.getCount()==0)
                {
                    boolean isInserted = myDb.insertData(video,"anaot",minToMs);
                    Log.d("Inserted Data",video+":"+"anaot"+":"+minToMs);
                    if(isInserted)
                    {
                        Log.d("dbTraceInsert","Data Inserted");
                    }
                    else
                    {
                        Log.d("dbTrace","Data not Inserted");
                    }
                }
                else
                {
                    boolean isInserted = myDb.updateData(video,"anaot",minToMs);
                    Log.d("Updated Data",video+":"+video+":"+minToMs);
                    if(isInserted)
                    {
                        Log.d("dbTraceInsert","Data isUpdated");
                    }
                    else
                    {
                        Log.d("dbTrace","Data not isUpdated");
                    }
                }
                Log.d("vi_position1",""+vi_position1);
                // add the played seconds to the stored video time
                String videoSec = Session.getVidTime();
                String updatedSec = String.valueOf(((vi_position1/1000)+(Integer.parseInt(videoSec))));
                Log.e("Timing",updatedSec);
                    Session.setVidTime(updatedSec);
            }
            catch (Exception e) {
                e.printStackTrace();
                }
                // The dialog is dismissed before leaving, so it is not left attached to a
                // finishing activity.
                dialog.dismiss();
                onBackPressed1();
            }
        });
    }



    /*======================== START TIMER FUNCTION ===================*/
    private void runTimer() {
        // Ticks once a second for as long as the activity's looper runs. The clock string is
        // always refreshed, but seconds only advance while running is true. For example seconds =
        // 3725 formats as "1:02:05".
        final Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                 time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours,
                        minutes, secs);
                Log.e("timeR",time);

                if (running) {
                    seconds++;
                }
                handler.postDelayed(this, 1000);
            }
        });
    }
    String time;
    /*============================ END TIMER FUNCTION ================*/

    @Override
    protected void onResume() {
        super.onResume();
        /*-------------- Maintain the screen orientation ---------*/
        playorientation();

        // callOnResume stays null until some callback sets it. After that, each resume refreshes
        // the download state once and then clears the flag.
        if (callOnResume != null) {
            downloadListner(); // refresh when the call back hits here
            callOnResume=false;
        }

    try {
        // On the first track the previous button shows its inactive image. The drawable comparison
        // then decides whether the button can be pressed. The NullPointerException catch covers
        // views or drawables that are not there yet.
        Drawable curNextImg = exo_prev.getDrawable();
        Drawable targetNextImg = getDrawable(R.drawable.prev_inactive);

        if (trackIndex == 0) {
            exo_prev.setImageResource(R.drawable.prev_inactive);
            exo_prev.setEnabled(true);
        }

        if (curNextImg.equals(targetNextImg)) {
            exo_prev.setEnabled(false);
            Log.e("Click", "end");
        } else {
            exo_prev.setEnabled(true);
            Log.e("Click", "endssss");
        }


    } catch (NullPointerException ex) {
    }


        // The date is compared in "dd-MMM-yyyy" form. When the day changes, the daily trial
        // counters and the list of trial ids are reset and the new date is saved.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);
        if (!Session.getCurrentDate().equals(formattedDate)) {
            dailyFlag = 0; // Setting default time to Zero
            Session.setTrialRestrict(0);
            Session.setTrialIds("0");
            Session.setCurrentDate(formattedDate);
            Log.d("MOVIDONE_EXOPLAYER", "run::::::::  Date Changed " + formattedDate);
        }

        // Also Flushing the Time Limite if user Changed
        Log.d("userid11111:",
                "userid11111:" + Session.getUserId());
        // If the current user id is not in the stored trial ids, the trial counters are reset, so
        // a different account on the same device starts from zero.
        if (!Session.getTrialIds().contains(Session.getUser_Id())) {
            dailyFlag = 0; // Setting default time to Zero
            Session.setTrialRestrict(0);
        }

        // Only trial users ("1") watching a non-demo video ("0") are limited. The check is exact
        // equality with videoTimeLimit, so it fires only when the position is exactly at the
        // limit.
        if (Session.geUserType().equals("1") && demoFlag.equals("0")) //Trial User
        {
            if (simpleExoPlayer != null && simpleExoPlayer.getCurrentPosition() == BottomTabActivity.videoTimeLimit) {
                Log.d("MOVIDONE_EXOPLAYER", "run:::::::: Trial Time is over for the day");
                simpleExoPlayer.setPlayWhenReady(false);

                // isShown prevents a second upgrade dialog on later resumes.
                if(isShown)
                {
                    Log.e("Dont_show","dialog");}

                else {
                    showUpgrade("Your free limit is exhausted for a day. If you wish to watch further, please click on upgrade and subscribe");
                    Toast.makeText(this, "Exhausted daily limit", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The fullscreen dialog and button are set up again on every resume. If fullscreen was on,
        // the player view is moved from its current parent into the dialog, because a view can
        // have only one parent.
        initFullscreenDialog();
        initFullscreenButton();


        if (mExoPlayerFullscreen) {
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            mFullScreenDialog.addContentView(simpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LessonVideoPlayerActivity.this, R.drawable.ic_fullscreen_skrink));
            mFullScreenDialog.show();
        }


    }



    /*====================================== VIDEO RESUME TIMING START    ==========================*/
    public void videoresume()
    {
        try
        {
            Log.e("resumw","videoresume");
        // "duration" is read only when flag is "2". Otherwise the resume point comes from the
        // local database.
        String getTime = getIntent().getStringExtra("duration");
        Log.e("Test_flag",flag);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        try
        {
            sessionDAte = Session.getDateVideo();
            // A missing stored date becomes "1". That never matches a real date, so the first run
            // always goes through the date-change branch.
            if(sessionDAte == null)
            {
                sessionDAte = "1";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // On the first play of a new day (format "dd/MM/yyyy"), the "Video of the day watched"
        // profile property is reset to false before anything below may set it to true.
        if(!sessionDAte.equals(formattedDate))
        {
            Session.clearDateVideo();
            Log.d("ClearDate","dates");
            Session.setDateVideo(formattedDate);
            HashMap<String, Object> videooftheday_false = new HashMap<String, Object>();
            videooftheday_false.put("Video of the day watched", false);
            CleverTapAPI.getDefaultInstance(getApplicationContext()).onUserLogin(videooftheday_false);

            System.out.println(Arrays.asList(videooftheday_false));
            System.out.println(Collections.singletonList(videooftheday_false));

        }


        // A video counts as video of the day if its name contains that phrase or its flag is "Y".
        // Either way the profile is marked and an event is sent.
        if(packetData.getVideo_name().contains("Video of the day")

                || packetData.getIs_video_of_the_day().equals("Y"))
            {
              HashMap<String, Object> videooftheday = new HashMap<String, Object>();
              videooftheday.put("Video of the day watched", true);
              CleverTapAPI.getDefaultInstance(getApplicationContext()).onUserLogin(videooftheday);
              System.out.println(Arrays.asList(videooftheday));
              System.out.println(Collections.singletonList(videooftheday));
                Log.e("watch_video","Video of the day");

                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

                prodViewedAction.put("Status",true);

                cleverTapDefaultInstance.pushEvent("Video of the day Watched", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));

            }

            //CategoryName,CategoryID,CourseName,CourseID,TitleName,TitleID
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

        prodViewedAction.put("CategoryName",CategoryName);
        prodViewedAction.put("CategoryID",CategoryID);
        prodViewedAction.put("CourseName",packetData.getVp_subject_name());
        prodViewedAction.put("CourseID",packetData.getSubject_id());
        prodViewedAction.put("TitleName",packetData.getVideo_name());
        prodViewedAction.put("TitleID",packetData.getVideo_id());

        cleverTapDefaultInstance.pushEvent("Title Played", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));


        // Flag "2" seeks to the duration passed in the intent, which must parse as a long in
        // milliseconds. A bad value is caught by the outer catch and no seek happens.
        if(flag.equals("2"))
        {
            long getTime1 = Long.parseLong(getTime);
            Log.e("Seek",""+getTime1);
            simpleExoPlayer.seekTo(getTime1);
        }
        else {
            Cursor c1 = myDb.getAllData(video);
            if (c1.getCount() == 0) {

                // With no saved row the player stays where it is, and the code below this point
                // does not run.
                return;

            }
            StringBuffer buffer = new StringBuffer();
            while (c1.moveToNext()) {
                buffer.append("Id :" + c1.getString(0) + "\n");
                buffer.append("Name :" + c1.getString(1) + "\n");
                buffer.append("Subject :" + c1.getString(2) + "\n");
                buffer.append("Length :" + c1.getString(3) + "\n\n");

                Log.d("dbTrace_length", buffer.toString());
                String position = c1.getString(3);
                // Column 3 holds the saved position in milliseconds. If there are several rows,
                // the last one read wins.
                stopPosition = Integer.valueOf(position);
            }
            if(stopPosition==0)
            {
                simpleExoPlayer.seekTo(0);
            }
            else {
                simpleExoPlayer.seekTo(stopPosition);
            }
        }


        String selectedPosition =  getIntent().getExtras().getString("list");
        Gson gson = new Gson();
        length =  simpleExoPlayer.getCurrentPosition();
        Type type = new TypeToken<ArrayList<ClinicalList>>(){ }.getType();

        ArrayList<ClinicalList> clinicalArrayList;
         clinicalArrayList = gson.fromJson(selectedPosition,type);


    }


        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /*====================================== VIDEO RESUME TIMING END    =============================*/

    private void pausePlayer() {
       try {
           simpleExoPlayer.setPlayWhenReady(false);
           simpleExoPlayer.getPlaybackState();
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }
     /**
      * Unlike pausePlayer, this call is not wrapped in a try block, so a null player throws to the
      * caller.
      */
     private void startPlayer() {

        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.getPlaybackState();
    }


    /*---------------------Function For Checking weather Service is running or not in this Activity -----------------*/

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        try {

            // Matches on the fully qualified class name of each running service.
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            {
                if (serviceClass.getName().equals(service.service.getClassName()))
                {

                    Log.i ("Service status", "Running");
                    return true;
                }
            }
            Log.i ("Service status", "Not running");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }


    /*--------------------------------- Stoping The Download When Video Cancellation Is Pressed --------------------------------*/
    void stopDownloadTimer() {
        try {

            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }

            try {

                if (packetData.getVideo_id() != null) {

                    DowloadService.downloadManager.removeDownload(packetData.getVideo_id());
                    downloadDatabase.deleteRow(packetData.getVideo_id());
                }

                inListFound();
            } catch (Exception e) {
                customProgress.hideProgress();
                if (!isMyServiceRunning(DowloadService.class)) {
                    Intent intent = new Intent(LessonVideoPlayerActivity.this, DowloadService.class);
                }
                Toast.makeText(getApplicationContext(), "Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
                Log.d("MOVIDONE_EXOPLAYER", "Download Cancel Event " + e.toString());
            }
            if (DowloadService.notificationManager != null) {
                // The notification id is the video id read as an integer, with the "MyDowload"
                // tag, so a non-numeric id throws and the outer catch skips the view updates.
                DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
            }

            if(!isLocked) {
                dowloadView.setVisibility(View.VISIBLE);
            }else
            {
                dowloadView.setVisibility(View.VISIBLE);
            }
            onDownloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void inListFound()
    {
        try
        {
            // Finds this video in the shared download queue. The shared timers are stopped first
            // so they do not act on the list while an entry is removed.
            for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
                if (SplashActivity.downloadVideosList.get(i).video_id.equals(packetData.getVideo_id())) {
                    if (SplashActivity.downloadManagerTimerTask != null) {
                        try {
                            SplashActivity.downloadManagerTimerTask.cancel();
                            SplashActivity.downloadManagerTimerTask = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (SplashActivity.downloadManagerTimer != null) {
                        try {
                            SplashActivity.downloadManagerTimer.cancel();
                            SplashActivity.downloadManagerTimer = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The loop stops right after this remove, because the removal shifts the later
                    // indexes.
                    SplashActivity.downloadVideosList.remove(i);
                    if (DowloadService.notificationManager != null) {
                        try {
                            DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // If other videos are still queued, downloading starts again with the next
                    // one. An empty queue clears currentDownload.
                    if (SplashActivity.downloadVideosList.size() != 0) {
                        try {
                            DowloadService.startDownloadTimerDev();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DowloadService.currentDownload = null;
                    }
                    break;
                }
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /*------------------------------------- Stoping The Download When Video Cancellation Is Pressed  End ----------------------------*/




}
