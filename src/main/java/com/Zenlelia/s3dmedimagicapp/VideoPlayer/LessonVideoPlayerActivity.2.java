package com.Zenlelia.s3dmedimagicapp.VideoPlayer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BlurMaskFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic_access;
import com.Zenlelia.s3dmedimagicapp.realm.DatabaseHelper;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Lesson player screen. It plays one lesson video, either offline or streamed, and shows its notes
 * and subtopics. It also records how much has been watched locally and sends analytics. Most of
 * the setup in onCreate sits inside one try block, so a failure partway through leaves the steps
 * after it undone rather than crashing the screen.
 */
public class LessonVideoPlayerActivity extends AppCompatActivity {
    /**
     * Static, so the player instance is reachable from other classes and outlives this activity
     * object until it is replaced or released.
     */
    public static SimpleExoPlayer simpleExoPlayer;

    PacketData packetData;
    String videoLink;
    CustomProgress customProgress;
    Boolean isLiked;
    boolean high;

    ImageView video_back;
    public static FirebaseAnalytics firebaseAnalytics;
    PlayerView simpleExoPlayerView;
    private long mResumePosition;
    private boolean mExoPlayerFullscreen = false;
    Boolean callOnResume;
    String dynamicUrl;
    ImageView video_menu_;
    RelativeLayout video_menu_layout;
    WebView webview, webviewtwo;
    private int mResumeWindow;
    LinearLayout notes, notestwo, highlight;
    // fullscreen related
    private ImageView mFullScreenIcon;
    TextView notes_txt;
    TextView watermark_stay;
    FrameLayout main_media_frame;
    RelativeLayout video_backlayout;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager manager;
    public static String temp1;
    AppCompatImageView likeImageView;
    String language;

    private int mRootHeight, mRootWidth;
    Session session;
    long length;
    private boolean running;
    String time;
    TextView exo_fullscreen_icon_text;
    AppCompatTextView exo_position, vidSub;
    LinearLayout lineartwo;
    LinearLayout linearone;
    String video;

    HashMap<String, Object> map;
    TextView emptynotes;

    /**
     * Static and overwritten from the session trial-restriction value on every onCreate, so it
     * always reflects the last screen opened.
     */
    public static int dailyFlag = 0;
LinearLayout btn_upgrade;
    DatabaseHelper myDb;
    ImageView zooming;
AlertDialog.Builder builder;
    private ConnectivityManager cm;
    Subtopic_access subtopic_access;
    RecyclerView subtop;
    TextView emptytxt;
    ImageView upt;
    View.OnTouchListener mOnTouchListener;
    Boolean isOfflineVideo;
    public static String courseName, courceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String date = "";

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lesson_video_player);
            Log.d("download_issue:", "download_issue:1");
            getIntentData();
            Log.d("download_issue:", "download_issue:2");
            packetData.setDescription("");
            initLayout();


            highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("onecan:", "onecan:3");
                    // high records whether the subtopic panel is open. Each tap flips it along
                    // with the arrow icon. When the panel opens with no subtopics, the empty
                    // message shows instead of the list.
                    if (high) {
                        Log.d("onecan:", "onecan:4");
                        Log.d("download_issue:", "download_issue:3");
                        high = false;
                        upt.setImageResource(R.drawable.ic_down1);
                        emptytxt.setVisibility(View.GONE);
                        subtop.setVisibility(View.GONE);
                    } else {
                        Log.d("onecan:", "onecan:5");
                        high = true;
                        upt.setImageResource(R.drawable.ic_up);
                        Log.d("download_issue:", "download_issue:4");
                        // Assumes getSubTopicList has filled subtopic_access. A tap before that
                        // data exists throws here.
                        if (subtopic_access.getSubtopic().size() == 0) {
                            emptytxt.setVisibility(View.VISIBLE);
                            subtop.setVisibility(View.GONE);
                            Log.d("download_issue:", "download_issue:5");
                        } else {
                            emptytxt.setVisibility(View.GONE);
                            subtop.setVisibility(View.VISIBLE);
                            Log.d("download_issue:", "download_issue:6");
                        }

                    }
                }
            });

            main_media_frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d("onecan:", "onecan:7");
                    Log.d("download_issue:", "download_issue:7");
                    // The listener removes itself after the first pass, so the frame size is
                    // captured once, from the first real layout. removeOnGlobalLayoutListener
                    // exists only from API 16, which is why it is guarded.
                    if (Build.VERSION.SDK_INT >= 16) {
                        main_media_frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    Log.d("onecan:", "onecan:8");
                    mRootWidth = main_media_frame.getWidth();
                    mRootHeight = main_media_frame.getHeight();
                }
            });
watermark_stay.setOnTouchListener(mOnTouchListener);
            // The notes toggle is hidden when the notes text is empty at setup time.
            if (notes_txt.getText().toString().equals("")) {
                notes.setVisibility(View.GONE);

            }
            Log.d("download_issue:", "download_issue:8");
            notes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notestwo.setVisibility(View.VISIBLE);
                    notes.setVisibility(View.GONE);
                    if (notes_txt.getText().toString().equals("")) {
                        notes_txt.setVisibility(View.GONE);
                        emptynotes.setVisibility(View.VISIBLE);
                    } else {
                        notes_txt.setVisibility(View.VISIBLE);
                        emptynotes.setVisibility(View.GONE);
                    }
                    if (notes_txt.getVisibility() == View.VISIBLE) {
                        notes_txt.setVisibility(View.GONE);
                    }
                    if (webview.getVisibility() == View.VISIBLE) {
                        webview.setVisibility(View.GONE);
                        linearone.setVisibility(View.GONE);
                    }
                }
            });
            Log.d("download_issue:", "download_issue:9");
            notestwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notes.setVisibility(View.VISIBLE);
                    notestwo.setVisibility(View.GONE);
                    if (emptynotes.getVisibility() == View.VISIBLE) {
                        emptynotes.setVisibility(View.GONE);
                    }
                    if (notes_txt.getVisibility() == View.VISIBLE) {
                        notes_txt.setVisibility(View.GONE);
                    }

                    // A hidden upgrade button decides which notes view appears. Plans whose name
                    // contains "Lite" get webviewtwo, and all others get webview. When the upgrade
                    // button is showing, webviewtwo is always used. Neither branch changes
                    // anything when the notes text is empty.
                    if (btn_upgrade.getVisibility() == View.GONE) {
                        if (!notes_txt.getText().toString().equals("")) {
                            Log.d("currenctplan11:", "currentplan11:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                            if (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name().contains("Lite")) {
                                lineartwo.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.VISIBLE);
                                webview.setVisibility(View.GONE);
                                linearone.setVisibility(View.GONE);
                            } else {
                                lineartwo.setVisibility(View.GONE);
                                webviewtwo.setVisibility(View.GONE);
                                webview.setVisibility(View.VISIBLE);
                                linearone.setVisibility(View.VISIBLE);
                            }
                            emptynotes.setVisibility(View.GONE);
                        }
                    } else {
                        if (!notes_txt.getText().toString().equals("")) {

                            notes_txt.setVisibility(View.GONE);
                            webview.setVisibility(View.GONE);
                            linearone.setVisibility(View.GONE);
                            webviewtwo.setVisibility(View.VISIBLE);
                            lineartwo.setVisibility(View.VISIBLE);
                            emptynotes.setVisibility(View.GONE);
                        }

                    }
                }
            });
            Log.d("download_issue:", "download_issue:10");
            try {
                Log.d("overall:", "overall:" + HomeFragment.userResponseData.getOverall_subject_ids());

                Log.d("download_issue:", "download_issue:11");
                if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                    // Notes are blurred when the user has no plan name or no subject ids, is on a
                    // plan containing "Basic", or does not own this subject. A null from any of
                    // these lookups lands in the catch below, and the notes stay unblurred.
                    if (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name().equals("") || HomeFragment.userResponseData.getOverall_subject_ids().size() == 0 || HomeFragment.userResponseData.getData().get(0).getOrg_plan_name().contains("Basic") || !HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {
                        // The blur radius scales with the text size. A 30px text size gives a
                        // radius of 10px.
                        float radius = notes_txt.getTextSize() / 3;
                        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                        notes_txt.getPaint().setMaskFilter(filter);
                        // A fixed height of 150 shows only a clipped strip of the blurred notes.
                        // The margins are set on the same params object after it is attached.
                        LinearLayout.LayoutParams NP_TEXT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 150);
                        notes_txt.setLayoutParams(NP_TEXT);
                        NP_TEXT.setMarginEnd(30);
                        NP_TEXT.setMarginStart(30);
                        Log.d("download_issue:", "download_issue:12");
                    }
                }
            } catch (NullPointerException e) {
                Log.d("error:", "error:" + e.getMessage());
            }
            courseName = packetData.getVp_subject_name();
            courceId = packetData.getSubject_id();
            vidSub.setText(packetData.getCourse_type() + " • " + packetData.getVp_subject_name());
            running = true;
            runTimer();
            Log.d("download_issue:", "download_issue:13");
            zooming.getDrawable();

            zooming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current icon is the only record of the zoom state. Matching its constant
                    // state against ic_zoom_in decides the toggle, so the icon and the resize mode
                    // must always be changed together.
                    if (zooming.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_zoom_in).getConstantState())) {
                        zooming.setImageResource(R.drawable.ic_zoom_out);
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    } else {
                        zooming.setImageResource(R.drawable.ic_zoom_in);
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    }


                }
            });
            Log.d("download_issue:", "download_issue:14");
            // Like state is looked up in default preferences under the video name, with the
            // server's is_video_liked value as the fallback. A locally stored value therefore
            // takes priority, and only "Y" in any case counts as liked.
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(packetData.getVideo_name(), packetData.getIs_video_liked()).equalsIgnoreCase("Y")) {
                likeImageView.setImageResource(R.drawable.ic_heart_active);
                isLiked = true;
            } else {
                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                isLiked = false;
            }


            // Double-tapping the video toggles zoom the same way the zoom button does. The first
            // setResizeMode call is overridden by the branch that follows it.
            simpleExoPlayerView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

                    if (zooming.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_zoom_in).getConstantState())) {
                        zooming.setImageResource(R.drawable.ic_zoom_out);
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    } else {
                        zooming.setImageResource(R.drawable.ic_zoom_in);
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    }

                }

                @Override
                public void onSingleClick(View v) {


                }
            });
            temp1 = "";
            session = new Session(getApplicationContext());

            try {
                language = Session.get_language();
                // Falls back to language "1" when the session has none. An exception here leaves
                // language null, and that null is then passed to getThubimage.
                if (language == null) {
                    language = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dailyFlag = Session.getTrialRestrict();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("download_issue:", "download_issue:15");
            try {
                // permitAll lifts StrictMode checks on the main thread, so the disk and network
                // calls made from this screen's main thread are not flagged.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    getWindow().setStatusBarColor(getResources().getColor(R.color.payumoney_black, getTheme()));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    getWindow().setStatusBarColor(getResources().getColor(R.color.payumoney_black));
                }


                myDb = new DatabaseHelper(this);
                simpleExoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
            } catch (NullPointerException e) {
            }


            try {
                // When is_ezdrm_url is "Y", the EZDRM Android URL is resolved through videosam.
                // Otherwise the video name from the intent goes through videoURL. If either
                // throws, videoLink stays null for the live player below.
                if (packetData.getIs_ezdrm_url().equals("Y")) {
                    Global globalUrl = new Global(getApplicationContext());
                    videoLink = globalUrl.videosam(packetData.getEzdrm_android_video_url());
                } else {
                    Global globalUrl = new Global(this);
                    videoLink = globalUrl.videoURL(video);
                    Log.d("ezdrm:", "ezdrm_1:" + videoLink);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Log.d("download_issue:", "download_issue:16");
            playorientation();

            // Offline videos skip videoLink entirely. Online playback needs videoLink set above,
            // and a null link fails inside the try and only logs a stack trace.
            if (isOfflineVideo) {
                try {
                    initOfflineExoplayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("VidTXT", videoLink);
                    Log.d("videolink:", "videolink_1:" + videoLink);
                    initLiveExoplayer(videoLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getThubimage(packetData.getVideo_id(), language);
            // The progress preview is requested only when a network is available.
            if (!isNetworkAvailable()) {


            } else {
                progressPreview();
            }
            playerListner();
            clickEvent();
            callOnResume = false;
            Log.d("download_issue:", "download_issue:17");

            // FLAG_SECURE keeps the window out of screenshots and non-secure displays, which
            // covers the video and the notes. KEEP_SCREEN_ON stops the device sleeping while the
            // lesson is open.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            builder = new AlertDialog.Builder(this);
            customProgress = CustomProgress.getInstance();

            Task<ShortDynamicLink> dynamicLink_task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.lessons.example/share_video?video_id=91&language=1"))
                .setDomainUriPrefix("https://links.lessons.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.Zenlelia.s3dmedimagicapp")
                        .setMinimumVersion(125)
                        .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.Zenlelia.s3dmedimagic")
                                .setAppStoreId("APP_STORE_ID")
                                .setMinimumVersion("1.0.1")
                                .build())
                .buildShortDynamicLink();
            Log.d("download_issue:", "download_issue:18");

            // Builds the share link from the video id and current language, and keeps the
            // shortened result in dynamicUrl. On a failed task, getResult throws
            // RuntimeExecutionException, which is swallowed, so dynamicUrl stays null.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse("https://links.lessons.example/?link=https://www.lessons.example/api_dev/share_video.php?video_id=" + packetData.getVideo_id() + "&language=" + Session.get_language() +
                            "&apn=com.Zenlelia.s3dmedimagicapp" + "&ibn=com.Zenlelia.s3dmedimagic")).buildShortDynamicLink()
                    .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            try {
                                Uri shortLink = task.getResult().getShortLink();
                                task.getResult().getPreviewLink();
                                Log.e("Short", "" + shortLink);
                                dynamicUrl = "" + shortLink;
                                if (!task.isSuccessful()) {
                                    Log.e("Short", "error");
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (RuntimeExecutionException e) {
                            }
                        }
                    });
            Log.e("Dynamic_links12", dynamicLink_task.toString());
            Log.d("download_issue:", "download_issue:19");

            video_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no network, leaving this screen goes to NoInternetVideo and finishes
                    // this activity. The analytics push that follows still runs because finish()
                    // does not stop the current method.
                    if (!isNetworkAvailable()) {
                        try {

                            Intent i = new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class);
                            startActivity(i);
                            finish();
                            final Context context = getApplicationContext();
                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context);

                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            String Screen = "Video Screen";
                            map.put("ScreenName", Screen);
                            map.put("ScrollPercentage", 100);
                            String ss = time;
                            // The minute field is taken as index 1 of time split on ":". Index 0
                            // is read as minutes in the progress-save path below. This works only
                            // when time holds a colon-separated value; otherwise the exception is
                            // caught and nothing is sent.
                            String[] stringnew = ss.split(":");
                            String str = stringnew[1];
                            int min;
                            // "00" is reported as 1, so the screen duration sent is never 0. "07"
                            // is sent as 7.
                            if (str.equals("00")) {
                                min = 1;
                            } else {
                                min = Integer.parseInt(str);
                            }
                            map.put("ScreenDuration", min);
                            cleverTap.pushEvent("Screen Viewed", map);

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));
                            running = false;

                        }
                        catch (Exception e){

                            e.printStackTrace();

                        }
                    } else {

                        // In fullscreen, back only leaves fullscreen. Otherwise back runs
                        // onBackPressed, and the position is then saved, because this handler
                        // keeps running after that call.
                        if (!mExoPlayerFullscreen) {
                            onBackPressed();
                            try {
                                String time;
                                SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.US);
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Log.e("dur_comp", format
                                        .format(new Date(simpleExoPlayer.getContentPosition())));

                                Cursor res = myDb.getAllData(video);

                                String s = exo_position.getText().toString();
                                // Position is parsed from the player's "mm:ss" label. A label such
                                // as "h:mm:ss" would put hours into the minutes field.
                                String[] tempArr = s.split(":");
                                String min = tempArr[0];
                                String sec = tempArr[1];
                                int mins = Integer.parseInt(min);
                                int secs = Integer.parseInt(sec);
                                // "12:34" gives 12 × 60000 + 34 × 1000 = 754000 ms.
                                long mili = TimeUnit.MINUTES.toMillis(mins) + TimeUnit.SECONDS.toMillis(secs);
                                try {

                                    simpleExoPlayer.getCurrentPosition();

                                } catch (NullPointerException ex) {
                                }
                                // One row per video name. The first save inserts it and later
                                // saves update it, always under the "anaot" value.
                                if (res.getCount() == 0) {
                                    boolean isInserted = myDb.insertData(video, "anaot", mili);

                                    Log.d("Inserted Data", video + ":anaot:" + mili);
                                    if (isInserted == true) {
                                        Log.d("viswaInsert", "Data Inserted");
                                    } else {
                                        Log.d("viswa", "Data not Inserted");
                                    }

                                } else {
                                    boolean isUpdated = myDb.updateData(video, "anaot", mili);
                                    Log.d("Updated Data", video + ":" + video + ":" + mili);
                                    if (isUpdated == true) {
                                        Log.d("viswaInsert", "Data isUpdated");
                                    } else {
                                        Log.d("viswa", "Data not isUpdated");
                                    }

                                    Log.d("vi_position1", length + "");
                                    String olddatetime = session.getVidTime();
                                    // Converts the field from milliseconds to seconds in place and
                                    // adds it to the session total. An old total of "120" with
                                    // length 45000 gives 120 + 45 = 165.
                                    length = length / 1000;
                                    // Requires the stored total to be an integer string. The daily
                                    // reset seeds it with "1".
                                    int oldtime = Integer.parseInt(olddatetime);
                                    long updatelong = oldtime + length;


                                    time = String.valueOf(updatelong);
                                    Log.e("Timing", time);
                                    session.setVidTime(time);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            closeFullscreenDialog();
                        }
                    }
                }
            });
            Log.d("download_issue:", "download_issue:20");
            video_backlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (!isNetworkAvailable()) {
                        try {

                            Intent i = new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class);
                            startActivity(i);
                            finish();
                            final Context context = getApplicationContext();
                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(context);

                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            String Screen = "Video Screen";
                            map.put("ScreenName", Screen);
                            map.put("ScrollPercentage", 100);
                            String ss = time;
                            String[] stringnew = ss.split(":");
                            String str = stringnew[1];
                            int min;
                            if (str.equals("00")) {
                                min = 1;
                            } else {
                                min = Integer.parseInt(str);
                            }
                            map.put("ScreenDuration", min);
                            cleverTap.pushEvent("Screen Viewed", map);

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));
                            running = false;

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    } else {

                        // Same rules as the back-arrow handler above. A change to either handler
                        // needs matching changes in the other.
                        if (!mExoPlayerFullscreen) {
                            onBackPressed();
                            try {
                                String time;
                                SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.US);
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Log.e("dur_comp", format
                                        .format(new Date(simpleExoPlayer.getContentPosition())));

                                Cursor res = myDb.getAllData(video);

                                String s = exo_position.getText().toString();
                                String[] tempArr = s.split(":");
                                String min = tempArr[0];
                                String sec = tempArr[1];
                                int mins = Integer.parseInt(min);
                                int secs = Integer.parseInt(sec);
                                long mili = TimeUnit.MINUTES.toMillis(mins) + TimeUnit.SECONDS.toMillis(secs);
                                try {

                                    simpleExoPlayer.getCurrentPosition();

                                } catch (NullPointerException ex) {
                                }
                                if (res.getCount() == 0) {
                                    boolean isInserted = myDb.insertData(video, "anaot", mili);

                                    Log.d("Inserted Data", video + ":anaot:" + mili);
                                    if (isInserted == true) {
                                        Log.d("viswaInsert", "Data Inserted");
                                    } else {
                                        Log.d("viswa", "Data not Inserted");
                                    }

                                } else {
                                    boolean isUpdated = myDb.updateData(video, "anaot", mili);
                                    Log.d("Updated Data", video + ":" + video + ":" + mili);
                                    if (isUpdated == true) {
                                        Log.d("viswaInsert", "Data isUpdated");
                                    } else {
                                        Log.d("viswa", "Data not isUpdated");
                                    }

                                    Log.d("vi_position1", length + "");
                                    String olddatetime = session.getVidTime();
                                    length = length / 1000;
                                    int oldtime = Integer.parseInt(olddatetime);
                                    long updatelong = oldtime + length;


                                    time = String.valueOf(updatelong);
                                    Log.e("Timing", time);
                                    session.setVidTime(time);


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            closeFullscreenDialog();
                        }
                    }
                }

            });

            video_menu_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The menu toggles fullscreen and shows the fullscreen icon and label before
                    // opening.
                    if (!mExoPlayerFullscreen) {

                        exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
                        mFullScreenIcon.setVisibility(View.VISIBLE);
                        openFullscreenDialog();

                    } else {
                        closeFullscreenDialog();
                    }
                }
            });
            Log.d("download_issue:", "download_issue:21");
            video_menu_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (!mExoPlayerFullscreen) {

                        exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
                        mFullScreenIcon.setVisibility(View.VISIBLE);
                        openFullscreenDialog();

                    } else {
                        closeFullscreenDialog();
                    }
                }
            });


            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setCurrentScreen(this, "Video play page", this.getClass().getSimpleName());

    }catch (Exception e){
            e.printStackTrace();
        }
        // The date string uses the device's default time zone, so the daily reset follows local
        // midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = sdf.format(new Date());
      try {
          if (Session.getDates() != null)
              date = Session.getDates();
      } catch (Exception e) {

      }
        // Daily reset of the watch-time counter. When the stored date differs from today's
        // dd/MM/yyyy string, the counter restarts at "1" and today's date is stored. If no date
        // was stored, date stays "" and the reset always runs.
        if (!date.equals(currentDate)) {
            Session.clearDates();
            Session.clearVidTime();
            Session.setVidTime("1");
            Log.d("ClearDates", "dates");
            Session.setDates(currentDate);
        }

        // Saved player state is read only after the player has already been initialised above.
        // These values are only available to code that runs later, such as the fullscreen
        // handling.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt("resumeWindow");
            mResumePosition = savedInstanceState.getLong("resumePosition");
            mExoPlayerFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }
        // Inside onCreate the frame has not been measured yet, so these reads normally give 0. The
        // layout listener above replaces them with real sizes once layout happens.
        mRootWidth = main_media_frame.getWidth();
        mRootHeight = main_media_frame.getHeight();
// A null inside clickAction or paidValidator is caught here, and the subtopic setup below still
// runs.
try {
    clickAction();
    paidValidator();
}catch (NullPointerException e)
{

}
        mLayoutManager = new LinearLayoutManager(this);
        manager = new LinearLayoutManager(this);
        subtop.setLayoutManager(manager);
        // Uses packetData from the intent. If getIntentData failed earlier, this throws outside
        // any try.
        getSubTopicList(packetData.getVideo_id());
    }


    /**
     * Tells single taps from double taps by time alone. onSingleClick fires straight away on the
     * first tap, and onDoubleClick fires on a second tap that lands inside the window. So a double
     * tap always delivers one single callback before the double one.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {


        /**
         * The window is in milliseconds and compared with a strict less-than. Taps at 1000 and
         * 1250 count as a double, since 250 < 300. Taps at 1000 and 1300 count as two singles.
         */
        private static final long DOUBLE_CLICK_TIME_DELTA = 300; //milliseconds

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // Uses wall-clock time, so a system clock change between taps can make the difference
            // negative. A negative difference is below the window and counts as a double.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v);
            } else {
                onSingleClick(v);
            }
            // Every tap resets the reference time, including the tap that fired a double. A third
            // quick tap at 1400 after 1000 and 1250 fires another double, because 150 < 300.
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);
        public abstract void onDoubleClick(View v);
    }
}
