package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.app.Dialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.adapter.SubTopicAdapter;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic_access;
import com.Zenlelia.s3dmedimagicapp.realm.DatabaseHelper;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.gson.Gson;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.TimeBar;
import android.content.SharedPreferences;
import android.text.Layout;
import com.Zenlelia.s3dmedimagicapp.activity.CheckingAnchor;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewNext;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import android.net.NetworkInfo;
import android.util.Base64;
import com.Zenlelia.s3dmedimagicapp.model.ResponceRecently;
import com.Zenlelia.s3dmedimagicapp.model.VideoThumb_image;
import com.Zenlelia.s3dmedimagicapp.support.DownloadLicenseAsyncTask;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Window;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.model.ClinicalList;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Calendar;
import android.content.ActivityNotFoundException;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;

/**
 * Screen that plays a lesson video and, when destroyed, reports a screen-view event and stores how
 * far playback got for the current video.
 */
/**
 * Lesson player screen. It plays one lesson video, either offline or streamed, and shows its notes
 * and subtopics. It also records how much has been watched locally and sends analytics. Most of
 * the setup in onCreate sits inside one try block, so a failure partway through leaves the steps
 * after it undone rather than crashing the screen.
 */
/**
 * Hosts a lesson video with its notes panes, watermark overlays and previous/next navigation
 * through packetDataList. Most state is kept in fields, because the click handlers below read and
 * overwrite them (video, name, subID, thumbs, imgAdmin, subName) as the user moves between
 * lessons.
 */
/**
 * Plays lesson videos, lists the lesson's subtopics and reports subtopic
 * watch duration; offline playback supports DRM-protected DASH streams.
 */
/**
 * Screen for one lesson video. Share, download, stop, delete and like actions are allowed or
 * refused from the user's subscription data in HomeFragment.userResponseData and the current
 * packetData.
 */
public class LessonVideoPlayerActivity extends AppCompatActivity {

    private static final String TAG = "MOVIDONE_EXOPLAYER";
    private static final String PREF_NAME = "MOVIDONE_EXOPLAYER";
    private static final String OFFLINE_KEY_ID = "OFFLINE_KEY_ID";

    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    public static final String EXTRA_CLEAR_EXISTING_LICENSE = "EXTRA_CLEAR_EXISTING_LICENSE";

    private static String device_id = "1";
    public static Boolean isNotification = false;

    private ConnectivityManager cm;
    public static String CategoryID = "", CategoryName = "", CategoryName1 = "";
    public static String courceId, courseName, TitleName = "", TitleID = "";
    /**
     * Static and overwritten from the session trial-restriction value on every onCreate, so it
     * always reflects the last screen opened.
     */
    // Default Time Check
    public static int forwordcount = 0, dailyFlag = 0;

    public static FirebaseAnalytics firebaseAnalytics;

    PlayerView simpleExoPlayerView;

    ProgressBar progressBar, dowloadProgress;
    /**
     * Static, so this player reference is shared by every instance of this screen and outlives any
     * single one; onDestroy releases it and sets it to null.
     */
    /**
     * Static, so the player instance is reachable from other classes and outlives this activity
     * object until it is replaced or released.
     */
    /**
     * Static, so the quality and speed handlers reach the same player instance the activity holds.
     */
    /**
     * The player is static, so it is shared across instances of this activity. The DRM branch
     * below replaces it with a second player.
     */
    public static SimpleExoPlayer simpleExoPlayer;

    Timer downloadTimer;
    TimerTask downloadTimerTask;

    private OfflineLicenseHelper mOfflineLicenseHelper;

    TextView notes_txt;
    AppCompatTextView vid_tit, vidSub, vidTitB;
    String subName,subID;
    View sheetView;
    TextView emptytxt,emptynotes;
    AppCompatImageView likeImageView;

    LinearLayout onDownloadView,deleteView,dowloadView,likeView,videoPreview,shareView,btn_upgrade;
    String language;

    ImageButton exo_ffwd;
    ImageView upt,upnot,zooming;
    AppCompatImageView thumb_image;
    ImageView video_menu_one,exo_next_button,exo_prev,video_menu_,video_back;
    private Dialog mFullScreenDialog;
    // fullscreen related
    private ImageView mFullScreenIcon;
    private FrameLayout mFullScreenButton;
    private int mResumeWindow;
    private long mResumePosition;

    View sheetViewExp;
    TextView watermark_bot_left, watermark_bot_right, watermark_right, watermark_stay;

    LinearLayout lineartwo,linearone;
    LinearLayout notestwo,notes;
    String imgAdmin;
    View sheetView1;

    private int mRootWidth, mRootHeight;
    private int mXDelta = 0, mYDelta = 0;
    FrameLayout main_media_frame;
    int count = 0;
    private boolean isShown=false;  // whether the upgrade alert has already been shown
    MediaSource mediaSource = null;
    int trackIndex = 0;


    SubTopicAdapter subTopicAdapter;
    ArrayList<PacketData> packetDataList;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager manager;
    RecyclerView subtop;
    PacketData packetData;
    Subtopic_access subtopic_access;
    Boolean isOfflineVideo = false, isLocked = false;
    long stopPosition = 0;

    private boolean mExoPlayerFullscreen = false;
    private boolean running;
    private boolean eventPushed;

    RelativeLayout locked_vid;
    RelativeLayout video_backlayout,video_menu_layout;
    LinearLayout video_tool;
    DatabaseHelper myDb;
    DownloadDatabase downloadDatabase;
    String thumbs, name, time;
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    WebView webview, webviewtwo;
    Button webviewclick;
    Boolean isFirstBaseUrl = true;
    /**
     * Built when the field is initialised, so it always uses the isFirstBaseUrl value of true and
     * never a later value.
     */
    private ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    double videoLength = 0;
    public String videoQualityText = "720p", playSpeed = "1x";
    float play_Speed = 1.0f;
    boolean high = true, note = true;

    String widewine, mpd;
    DownloadRequest downloadRequest = null;
    DownloadHelper downloadRequest1 = null;

    Boolean isLiked = false;
    Timer timerStart = new Timer();
    private int seconds;
    private final Handler timerHandler = new Handler();
    String min1 = "";
    String url;
    String dynamicUrl;
    String demoFlag = "0";

    String logid_no = "";
    String video;
    public static String temp1;
    String thumb;
    String sec1,duration;
    String frompagedetails;
    String page;

    TextView exo_fullscreen_icon_text;

    HashMap<String, Object> map;

    LinearLayout lesLay;

    LinearLayout highlight;

    DefaultTimeBar defaultTimeBar;

    Session session;
    ImageView thumb_imageView;
    String flag;

    /**
     * The delay and period are in milliseconds, as java.util.Timer expects.
     */
    int delay = 0; //delay for 0 sec.
    int period = 1000; // repeat every 1 sec.

    ArrayList<HashMap<String, Object>> config = new ArrayList<>();

    CustomProgress customProgress;

    AlertDialog.Builder builder;

    long length;

    String currentplan;

    HashMap<String,List<String>> miniThesaurus = new HashMap<>();

    String videoLink = "", link = "";

    String clickF = "1";

    AppCompatTextView exo_duration, exo_position;


    String sessionDAte = "00/00/0000";


    Boolean callOnResume = false;

    public LessonVideoPlayerActivity() {
    }

    // Drags the touched view, keeping it inside the root bounds.
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();
            // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch down and
            // move events still match the plain cases below.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Stores the gap between the finger and the view's top-left margin, so the
                    // view keeps that offset while dragged instead of jumping its corner to the
                    // finger.
                    mXDelta = X - lParams.leftMargin;
                    mYDelta = Y - lParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    FrameLayout.LayoutParams lParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Clamps the view to the range 0 to mRootWidth minus the view width. For
                    // example, with a 1080 root, a 200-wide view and a raw X of 1250 with a delta
                    // of 50, the new left margin is min(880, 1200), which is 880.
                    int newLeft = Math.max(0, Math.min(mRootWidth - view.getWidth(), X - mXDelta));
                    int newTop = Math.max(0, Math.min(mRootHeight - view.getHeight(), Y - mYDelta));

                    lParams2.leftMargin = newLeft;
                    lParams2.topMargin = newTop;
                    view.setLayoutParams(lParams2);
                    break;
            }
            // Returning true consumes the whole gesture, so this view keeps getting the MOVE
            // events after DOWN.
            return true;
        }
    };

    int watermarkFag = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);

        try {
            CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("ScreenName", "Video Screen");
            map.put("ScrollPercentage", 100);

            // time is expected to look like "h:mm" or "mm:ss", with at least one colon. Only the
            // part after the first colon is sent, and "00" is sent as 1 so the duration is never
            // zero.
            if (!(time == null)) {
                String[] arrOfStr = time.split(":");
                if (arrOfStr[1].equals("00")) {
                    map.put("ScreenDuration", 1);
                } else {
                    map.put("ScreenDuration", Integer.parseInt(arrOfStr[1]));
                }
            }

            // Pushed even when time is null; in that case the map has no ScreenDuration entry.
            // Skipped when the offline back press has already pushed it.
            if (!eventPushed)
                clevertapDefaultInstance.pushEvent("Screen Viewed", map);

            System.out.println(Arrays.asList(map));
            System.out.println(Collections.singletonList(map));
            running = false;

        } catch (NullPointerException e) {

        }

        // Playback must be stopped and released before the activity goes away. The offline license
        // helper is released in the same pass so its DRM session is not held open.
        try {
            Cursor cursor1 = null;
            if (timerStart != null && simpleExoPlayer != null) {
                simpleExoPlayer.stop();
            }

            simpleExoPlayer.release();
            timerStart.cancel();
            simpleExoPlayer = null;

            if (mOfflineLicenseHelper != null) {
                mOfflineLicenseHelper.release();
                mOfflineLicenseHelper = null;
            }

            cursor1 = myDb.getAllData(video);

            String duetime = exo_position.getText().toString();

            // Formatting a millisecond count as a Date in UTC gives a clock-style "mm:ss" string
            // with no time-zone shift. For example, 125000 ms gives "02:05". Minutes roll over
            // past an hour, so 3725000 ms also gives "02:05".
            DateFormat timeFormat1 = new SimpleDateFormat("mm:ss", Locale.US);
            timeFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));

            String dur_comp = timeFormat1.format(new Date(simpleExoPlayer.getContentPosition()));
            Log.e("dur_comp", dur_comp);

            // The on-screen position is read back as "mm:ss" and turned into milliseconds. For
            // example, "03:15" gives 180000 plus 15000, which is 195000. A text with no colon, or
            // with non-numeric parts, throws here, and only NullPointerException is caught below.
            String arrSplit[] = duetime.split(":");
            String m = (arrSplit[0]);
            String s = (arrSplit[1]);
            int mInt = Integer.parseInt(m);
            int sInt = Integer.parseInt(s);
            long milliSeconds = TimeUnit.MINUTES.toMillis(mInt) + TimeUnit.SECONDS.toMillis(sInt);

            try {
                long stoppedAt = simpleExoPlayer.getCurrentPosition();

            } catch (NullPointerException e1) {
            }
            // There is one saved-position row per video: it is inserted the first time and updated
            // after that, always under the "anaot" label.
            if (cursor1.getCount() == 0) {
                boolean isInserted = myDb.insertData(video, "anaot", milliSeconds);
                Log.d("Inserted Data", video + ":" + "anaot" + ":" + milliSeconds);
                if (isInserted == true)

                    Log.d("jorvenInsert", "Data Inserted");
                else
                    Log.d("jorven", "Data not Inserted");

            } else {
                boolean isUpdated = myDb.updateData(video, "anaot", milliSeconds);
                Log.d("Updated Data", video + ":" + video + ":" + milliSeconds);

                if (isUpdated == true)
                    Log.d("jorvenInsert", "Data isUpdated");
                else
                    Log.d("jorven", "Data not isUpdated");

                Log.d("vi_position1", "" + length);
                String vidTime = Session.getVidTime();

                // length is treated as milliseconds and turned into whole seconds. It is then
                // added to the stored total, so Session keeps a running count of seconds watched
                // across videos. For example, a length of 45900 with a stored "120" becomes 165. A
                // stored value that is not numeric throws NumberFormatException, which is not
                // caught here.
                length = length / 1000;

                int vidTimeInt = Integer.parseInt(vidTime);
                length = length + vidTimeInt;

                String sofvtimeline = String.valueOf(length);

                Log.e("Timing", sofvtimeline);
                Session.setVidTime(sofvtimeline);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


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
                            eventPushed = true;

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
                            eventPushed = true;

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

    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // This local variable shadows the static device_id, so the static field is not updated
            // by this call. The method below does assign the static field.
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            language = Session.get_language();
            Log.d("get_user_1:", "get_user_1:" + "Bearer");
            Log.d("get_user_1:", "get_user_1:" + Session.getUserName());
            Log.d("get_user_1:", "get_user_1:" + language);
            Log.d("get_user_1:", "get_user_1:" + Session.getUser_Id());
            Log.d("get_user_1:", "get_user_1:" + device_id);
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                    Session.getUserName(), language,
                    Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    Log.d("get_user_details_res:", "get_user_details_res:" + new Gson().toJson(response.body()));
                    try {
                        // The flag flips on every response that reaches onResponse, whatever its
                        // status code. Failures leave it unchanged.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        HomeFragment.userResponseData = response.body();
                        if (HomeFragment.userResponseData != null) {
                            if (HomeFragment.userResponseData.getStatusCode() != null) {

                                if (HomeFragment.userResponseData.getStatusCode().equals("200")) {
                                    // get(0) assumes the data list is non-empty. The plan name is
                                    // read only when all four fields are present; otherwise
                                    // currentplan keeps its previous value. Any exception is
                                    // caught, so a bad body never reaches the caller.
                                    if (HomeFragment.userResponseData.getData().get(0).getDays() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getPayment_url() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getType() != null) {
                                        currentplan = HomeFragment.userResponseData.getData().get(0).getOrg_plan_name();
                                        Log.d("currenctplan1:", "currentplan1:" + currentplan);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored, so HomeFragment.userResponseData and currentplan
                // keep their previous values.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void generateNoteOnSD(String sFileName, String sBody) {
        try {
            // This folder sits in the shared external storage root, not in the app-specific
            // directory that saveToTextFile uses.
            File root = new File(Environment.getExternalStorageDirectory(), "Oneplus_Log");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // The writer opens in append mode, so every call adds one "Log_flow: " line to the
            // same file instead of replacing it.
            FileWriter writer = new FileWriter(gpxfile, true);

            String header = "Log_flow: " + sBody;
            Toast.makeText(LessonVideoPlayerActivity.this, "logflow1", Toast.LENGTH_SHORT).show();
            writer.append(header).append("\n");


            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    private void saveToTextFile(String content) {
        // The stamp has the pattern yyyyMMdd_HHmmss, 15 characters, so two calls within the same
        // second get the same file name. FileWriter is opened without append, so the second call
        // overwrites the first.
        String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        String path = "";
        try {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is caught by the empty catch, and nothing is written.
            path = this.getExternalFilesDir(null).getAbsolutePath();

            File folder = new File(path + "/Medi-App/");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            String fileName = "MyFile_" + currentDateTimeString + ".txt"; // Append the timestamp to the file name
            String log_flow = "log_flow: ";

            File file = new File(folder, fileName);
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(log_flow + content);
            bw.close();
        } catch (Exception e) {
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape enters the fullscreen dialog, and rotating to portrait leaves it.
        // Any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            video_menu_.setVisibility(View.GONE);
            video_menu_layout.setVisibility(View.GONE);

            exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
            openFullscreenDialog();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            video_tool.setVisibility(View.VISIBLE);
            video_back.setVisibility(View.VISIBLE);
            video_backlayout.setVisibility(View.VISIBLE);

            video_menu_.setVisibility(View.VISIBLE);
            video_menu_layout.setVisibility(View.VISIBLE);
            closeFullscreenDialog();
        }
    }

    private void controllerView() {
        // Each call flips the controller between shown and hidden.
        if (simpleExoPlayerView.isControllerVisible()) {
            simpleExoPlayerView.hideController();
        } else {
            simpleExoPlayerView.showController();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the names used wherever the saved state is read back.
        outState.putInt("resumeWindow", mResumeWindow);
        outState.putLong("resumePosition", mResumePosition);
        outState.putBoolean("playerFullscreen", mExoPlayerFullscreen);
        super.onSaveInstanceState(outState);
    }

    private void initFullscreenDialog() {

        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            // Back first returns the player to the activity layout while in fullscreen. super then
            // runs the dialog's default back handling.
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    public void downloadListner() {
        try {
            if (isNetworkAvailable()) {
                customProgress.hideProgress();
            }

            // Both branches set the same visibility, so the result does not depend on isLocked.
            if (isLocked) {

                if (isNetworkAvailable()) {
                    dowloadView.setVisibility(View.VISIBLE);
                }
            } else {
                if (isNetworkAvailable()) {
                    dowloadView.setVisibility(View.VISIBLE);
                }
            }

            if (isNetworkAvailable()) {
                onDownloadView.setVisibility(View.GONE);
            }

            if (isNetworkAvailable()) {
                deleteView.setVisibility(View.GONE);
            }


            // Without a video id, none of the download views below are updated beyond the defaults
            // set above.
            if (packetData.getVideo_id() != null) {
                if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                    try {
                        Download download = DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id());
                        if (download != null) {
                            // The percentage is rounded, so 99.5 or more counts as finished. For
                            // example, 99.6 rounds to 100 and the delete option is shown, while
                            // 99.4 rounds to 99 and keeps the timer polling.
                            if (Math.round(download.getPercentDownloaded()) == 100) {

                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                                eventDescription.put("CourseName", packetData.getVp_subject_name());
                                eventDescription.put("CourseID", packetData.getSubject_id());
                                eventDescription.put("Status", "Complete");
                                eventDescription.put("TitleName", packetData.getVideo_name());
                                eventDescription.put("TitleID", packetData.getVideo_id());
                                clevertapDefaultInstance1.pushEvent("Title Downloaded", eventDescription);
                                System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                                System.out.println(Collections.singletonList(eventDescription));


                                if (isNetworkAvailable()) {
                                    dowloadView.setVisibility(View.GONE);
                                    onDownloadView.setVisibility(View.GONE);
                                } else {
                                    dowloadView.setVisibility(View.GONE);
                                    onDownloadView.setVisibility(View.GONE);
                                }


                                if (isNetworkAvailable()) {
                                    deleteView.setVisibility(View.VISIBLE);
                                } else {
                                    deleteView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // The download exists but is not finished, so the timer is started
                                // to poll again. Completion is detected only on a later call to
                                // this method.
                                startDownloadTimer();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //stop timer when download item remove
                    try {
                        if (downloadTimerTask != null) {
                            downloadTimerTask.cancel();
                            downloadTimerTask = null;
                        }

                        if (downloadTimer != null) {
                            downloadTimer.cancel();
                            downloadTimer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }

            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
        }
    }

    void paidValidator() {
        try {
            // When isLocked is null, unboxing throws and the exception is only printed.
            isLocked.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFullscreenDialog() {
        try {
            // 7 dp is converted with the display density. At density 2.0 the value passed is 14.
            exo_position.setTextSize(pxFromDp(7, this));
            exo_duration.setTextSize(pxFromDp(7, this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            mFullScreenDialog.addContentView(simpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LessonVideoPlayerActivity.this, R.drawable.ic_fullscreen_skrink));
            // The click listener on the fullscreen icon reads this flag to decide between opening
            // and closing.
            mExoPlayerFullscreen = true;

            mFullScreenDialog.show();
            video_tool.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {

        }
    }

    private void closeFullscreenDialog() {
        try {
            // The closed state uses 5 dp. At density 3.0 the value passed is 15.
            exo_position.setTextSize(pxFromDp(5, this));
            exo_duration.setTextSize(pxFromDp(5, this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            ((FrameLayout) findViewById(R.id.main_media_frame)).addView(simpleExoPlayerView);
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            video_tool.setVisibility(View.VISIBLE);
            exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
            mFullScreenIcon.setVisibility(View.GONE);

            video_tool.setVisibility(View.VISIBLE);
            video_back.setVisibility(View.VISIBLE);
            video_backlayout.setVisibility(View.VISIBLE);
            video_menu_.setVisibility(View.VISIBLE);
            video_menu_layout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {

        }

    }

    /**
     * This multiplies by the density scale factor. For example, 5 dp at density 2.0 gives 10 px.
     */
    public static float pxFromDp(final float dp, final Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private void initFullscreenButton() {

        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        exo_fullscreen_icon_text = controlView.findViewById(R.id.exo_fullscreen_icon_text);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog();
                } else {
                    closeFullscreenDialog();
                }
            }
        });
        // Tapping the text label opens the menu rather than toggling fullscreen. Only the icon
        // toggles fullscreen.
        exo_fullscreen_icon_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClick();
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            if (isNetworkAvailable()) {
                // When CategoryName1 contains "1", BottomTabActivity is started without finishing
                // this activity. Otherwise the default back behaviour finishes it.
                if (CategoryName1 != null && CategoryName1.contains("1")) {
                    Log.d("onesuone:", "onesuone1");
                    startActivity(new Intent(LessonVideoPlayerActivity.this, BottomTabActivity.class));
                } else {
                    super.onBackPressed();
                    Log.d("onesuone:", "onesuone11");
                }
            } else {
                // With no network, the offline screen is opened and this activity is finished
                // before the analytics event is built.
                startActivity(new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class));
                finish();

                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                eventDescription.put("ScreenName", "Video Screen");
                eventDescription.put("ScrollPercentage", 100);
                try {
                    // Only the second ":"-separated field of time is reported. For example,
                    // "05:12" gives 12, and "05:00" is reported as 1 rather than 0. If time is
                    // null or has no ":", the exception is ignored, so the event is not pushed and
                    // running stays unchanged.
                    String[] strTo = time.split(":");
                    if (strTo[1].equals("00")) {
                        eventDescription.put("ScreenDuration", 1);
                    } else {
                        int duration = Integer.parseInt(strTo[1]);
                        eventDescription.put("ScreenDuration", duration);
                    }


                    clevertapDefaultInstance.pushEvent("Screen Viewed", eventDescription);
                    // onDestroy follows and skips its push once this one is sent.
                    eventPushed = true;
                    System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                    System.out.println(Collections.singletonList(eventDescription));
                    running = false;
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserDetailsWithLoadingFirstFrag1() {
        try {
            device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                    Session.getUserName(), Global.mSession.get_language(), Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            try {
                                // A non-200 body shows an "Error" toast. A null body shows
                                // nothing.
                                if (response.body().getStatusCode().equals("200")) {
                                    try {

                                        // The shared HomeFragment.userResponseData is replaced
                                        // only for status 200 here, whereas the method above
                                        // replaces it for any body, including null.
                                        HomeFragment.userResponseData = response.body();
                                        Log.d("kkkkkkk", "vkkkk");
                                        Log.d("Device_status", HomeFragment.userResponseData.getData().get(0).getDevice_status());
                                        if (HomeFragment.userResponseData.getData().get(0).getIs_ad_available().equals("Y")) {
                                            if (HomeFragment.userResponseData.getData().get(0).getAd_position().equals("TOP")) {

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Error", Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed1() {
        // This mirrors the offline branch of onBackPressed. With a network it only performs the
        // default back behaviour, with no category check.
        if (!isNetworkAvailable()) {
            try {

                startActivity(new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class));
                finish();


                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                eventDescription.put("ScreenName", "Video Screen");
                eventDescription.put("ScrollPercentage", 100);
                // The same split rule as in onBackPressed applies. Here an exception is printed,
                // and finish has already been called, so the activity still closes without the
                // event.
                String[] strTo = time.split(":");
                if (strTo[1].equals("00")) {
                    eventDescription.put("ScreenDuration", 1);
                } else {
                    int duration = Integer.parseInt(strTo[1]);
                    eventDescription.put("ScreenDuration", duration);
                }


                clevertapDefaultInstance.pushEvent("Screen Viewed", eventDescription);
                eventPushed = true;
                System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                System.out.println(Collections.singletonList(eventDescription));
                running = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }


    // Builds the options sheet that lets the user pick the video quality or the playback speed.
    private void menuClick() {
        try {
            // Three separate sheets are kept: the main options, the quality choice and the speed
            // choice.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            final BottomSheetDialog dialog1 = new BottomSheetDialog(this);
            final BottomSheetDialog dialog2 = new BottomSheetDialog(this);


            LayoutInflater layoutInflater = LayoutInflater.from(this);
            sheetView = layoutInflater.inflate(R.layout.quality_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            dialog.setContentView(sheetView);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Sets the peek height to the full sheet height once it is laid out, so the
                    // sheet opens fully expanded instead of partly collapsed. The height is read
                    // only in onShow, because before that it is zero.
                    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                    // Asks the parent to lay out again so the new peek height takes effect at
                    // once.
                    coordinatorLayout.getParent().requestLayout();
                }
            });

            // This one inflated view is given to both the quality dialog and the speed dialog, and
            // each fills the same list with its own entries.
            sheetView1 = layoutInflater.inflate(R.layout.speedp_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            // Looked up through the dialog, so setContentView must already have been called above.
            TextView quality = dialog.findViewById(R.id.quality);
            quality.setText(Session.get_quality());
            TextView play_speed = dialog.findViewById(R.id.playspeed);
            play_speed.setText(playSpeed);

            LinearLayout video_quality = dialog.findViewById(R.id.video_quality);
            // The quality row is hidden for offline files and for links containing "mpd", since
            // neither offers the separate low, high and very high paths.
            if (isOfflineVideo) {
                video_quality.setVisibility(View.GONE);
            } else if (videoLink.contains("mpd")) {
                video_quality.setVisibility(View.GONE);
            }


            LinearLayout playback_speed = dialog.findViewById(R.id.playback_speed);
            video_quality.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // The options sheet is dismissed before the quality sheet opens, so only
                        // one sheet is shown at a time.
                        dialog.dismiss();

                        dialog1.setContentView(sheetView1);

                        dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                try {
                                    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                    bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                                    coordinatorLayout.getParent().requestLayout();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        List<String> themeArray = new ArrayList<>();
                        try {
                            // A path counts as present only when it is longer than three
                            // characters. A null path throws, which the catch absorbs, so that
                            // quality is simply left out of the list.
                            if (packetData.getVideo_path_low().length() > 3) {
                                themeArray.add("480p");
                                // This runs while the list is being built, before any choice is
                                // made. Whenever both paths qualify, the stored quality ends as
                                // "720p".
                                Session.set_quality("480p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (packetData.getVideo_path_high().length() > 3) {
                                themeArray.add("720p");
                                Session.set_quality("720p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (packetData.getVideo_path_veryhigh().length() > 3) {
                                // Unlike the two entries above, adding 1080p leaves the stored
                                // session quality as it is.
                                themeArray.add("1080p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ListView listView1 = dialog1.findViewById(R.id.list);
                        // The list order is always 480p, 720p, 1080p, limited to the entries whose
                        // paths passed the length check. If none passed, the sheet opens with an
                        // empty list.
                        listView1.setAdapter(new ArrayAdapter<String>(LessonVideoPlayerActivity.this, android.R.layout.simple_list_item_1, themeArray));

                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    // Selection is matched by the label text rather than the
                                    // position, because the position of each quality depends on
                                    // which paths were present.
                                    Object clicked_view = adapterView.getAdapter().getItem(i);
                                    dialog1.dismiss();
                                    // Each branch stops playback first, so the old stream does not
                                    // keep playing while the new path is prepared.
                                    if (clicked_view.toString().equals("480p")) {
                                        Session.set_quality("480p");
                                        simpleExoPlayer.stop();

                                        try {
                                            // Captures the position before the source is replaced,
                                            // because the new media starts from zero. Milliseconds
                                            // are divided down to whole seconds, so 83,750 ms
                                            // becomes 83 and the fractional part is lost.
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition() / (long) 1000);
                                                updatePlayer(packetData.getVideo_path_low());
                                                // Runs after updatePlayer so the seek applies to the
                                                // newly loaded source, not the stopped one.
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "480p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        // A new source does not carry over the chosen rate, so the
                                        // stored play_Speed is applied again after each switch.
                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        // Hidden after the switch because the switch logic leaves
                                        // no loading indicator in view.
                                        progressBar.setVisibility(View.GONE);

                                    } else if (clicked_view.toString().equals("720p")) {
                                        Session.set_quality("720p");
                                        simpleExoPlayer.stop();
                                        try {
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition()/ (long) 1000);
                                                updatePlayer(packetData.getVideo_path_high());
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "720p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        progressBar.setVisibility(View.GONE);
                                    } else if (clicked_view.toString().equals("1080p")) {
                                        simpleExoPlayer.stop();
                                        try {
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition()/ (long) 1000);

                                                updatePlayer(packetData.getVideo_path_veryhigh());
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "1080p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        progressBar.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        dialog1.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            playback_speed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                    dialog2.setContentView(sheetView1);

                    dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                            coordinatorLayout.getParent().requestLayout();
                        }
                    });

                    // These labels must match the strings compared in the click handler below
                    // exactly. An unmatched label leaves the speed unchanged.
                    List<String> themeArray = new ArrayList<>();
                    themeArray.add("0.25x");
                    themeArray.add("0.5x");
                    themeArray.add("0.75x");
                    themeArray.add("1x");
                    themeArray.add("1.25x");
                    themeArray.add("1.5x");
                    themeArray.add("1.75x");
                    themeArray.add("2x");

                    ListView listView1 = dialog2.findViewById(R.id.list);
                    listView1.setAdapter(new ArrayAdapter<String>(LessonVideoPlayerActivity.this, android.R.layout.simple_list_item_1, themeArray));

                    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            Object clicked_view = adapterView.getAdapter().getItem(i);
                            dialog2.dismiss();
                            if (clicked_view.toString().equals("0.25x")) {
                                // A PlaybackParameters built from one value sets only the speed,
                                // for example 0.25 plays at a quarter of the normal rate.
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.25);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                // Stored so that a later quality switch can apply this rate to the
                                // new source.
                                play_Speed = (float) 0.25;
                                playSpeed = "0.25x";
                                // The fullscreen label always shows the current speed text, such
                                // as "1.25x".
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("0.5x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.5);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 0.5;
                                playSpeed = "0.5x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("0.75x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.75);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 0.75;
                                playSpeed = "0.75x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("Normal")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(1);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 1;
                                playSpeed = "Normal";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(1);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 1;
                                playSpeed = "1x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.25x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.25);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.25;
                                playSpeed = "1.25x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.5x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.5);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.5;
                                playSpeed = "1.5x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.75x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.75);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.75;
                                playSpeed = "1.75x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("2x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(2);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 2;
                                playSpeed = "2x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            }
                        }
                    });
                    dialog2.show();
                }
            });

            dialog.show();

        } catch (IllegalStateException ignored) {
        }
    }

    private void playerListner() {
        simpleExoPlayer.addListener(new Player.EventListener() {
            TimerTask task;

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
                // Every state change schedules the fixed-rate task again on the same timer,
                // starting after delay ms and repeating every period ms, in place of the earlier one.
                if (task != null) task.cancel();
                timerStart.scheduleAtFixedRate(task = new TimerTask() {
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
                                                SimpleDateFormat parser111 = new SimpleDateFormat("HH:mm:ss");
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
                                                        SimpleDateFormat parser11 = new SimpleDateFormat("HH:mm:ss");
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

    private void progressPreview() {
        defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                try {
                    // position is a long, but videoLength is a double, so the division is floating
                    // point. For example, 30000 of 120000 gives 25.0. If videoLength is zero, the
                    // result is infinite or NaN, not an exception.
                    double percentage = Math.round((position / videoLength) * 100);
                    Log.e("position", "" + position);
                    Log.e("percent", "" + percentage);
                    // Pixel offset of the scrub point along the bar's measured width. It is 0
                    // until the bar has been laid out.
                    int min = (int) (defaultTimeBar.getMeasuredWidth() * (percentage / 100.0));
                    Log.e("0", "" + forwordcount);
                    Log.e("remaining", "" + min);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPreview.getLayoutParams();
                    // The preview is shifted a further fixed 100 pixels past the scrub point. Its
                    // layout params must be LinearLayout params, or the cast throws.
                    layoutParams.setMarginStart(min+100);
                    videoPreview.setLayoutParams(layoutParams);
                    videoPreview.invalidate();
                    videoPreview.requestFocusFromTouch();
                    // If miniThesaurus or its "data" entry is null, the size call below throws a
                    // NullPointerException. That exception is swallowed by the outer catch, which
                    // silently skips the rest of this scrub update.
                    List<String> categoryList = miniThesaurus.get("data");
                    // An empty thumbnail base hides only the image view; videoPreview itself keeps
                    // its current visibility.
                    if(!packetData.getSeek_bar_thumb_url().equals("")) {
                        Log.e("Value:", "" + categoryList.size());
                        // Any language value other than "1" picks the Indonesia upload folder. A
                        // null language throws and ends this update.
                        if (language.equals("1")) {
                            url = ApiClient.url() + "App/uploads/English/";
                        } else {
                            url = ApiClient.url() + "App/uploads/Indonesia/";
                        }
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(position);
                        Log.e("Seconds", "" + videoLength);
                     // position is in milliseconds, so this branch covers only the first 5 ms. It
                     // builds the name from the video name, not from "skbar_thumb".
                     if (position <= 5) {
                            try {
                                String values = String.valueOf(1);
                                thumb = packetData.getSeek_bar_thumb_url() + packetData.getVideo_name() + ".0000" +
                                        values + ".jpg";
                            } catch (Exception e) {
                                // if any exception occurs
                                thumb = "";
                            }
                            Log.d("Image2:",thumb);
                        }
                        else {
                            // one seek-bar thumbnail per ten seconds, numbered from 1
                            int positionseconds = (int) seconds;
                            // Thumbnail index is whole seconds divided by ten, plus one: a scrub
                            // to 125000 ms gives 125 s, 12, so file number 13.
                            int i = positionseconds/10;
                            int k = positionseconds/10;
                            Log.e("Vales_i", "" + k);
                            Log.e("Vales_K", "" + positionseconds);
                            String values = String.valueOf(k+1);
                            // The index is zero-padded to seven digits, so 13 becomes
                            // "skbar_thumb.0000013.jpg". Past five digits no branch matches and
                            // thumb keeps its previous value.
                            if(values.length() == 1){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.000000" + values + ".jpg";
                            }else if(values.length() == 2){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.00000" + values + ".jpg";
                            }else if(values.length() == 3){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.0000" + values + ".jpg";
                            }else if(values.length() == 4){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.000" + values + ".jpg";
                            }else if(values.length() == 5){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.00" + values + ".jpg";
                            }
                            Log.d("Image1:",thumb);
                        }
                        Log.d("Image url:",thumb);
                        Glide.with(LessonVideoPlayerActivity.this).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(thumb_imageView);
                        videoPreview.setVisibility(View.VISIBLE);
                    }else{
                        thumb_imageView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                }
            }
            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // INVISIBLE keeps the preview's layout space, unlike GONE. The static counter is
                // shared across all instances and counts every scrub that ends, including
                // cancelled ones.
                videoPreview.setVisibility(View.INVISIBLE);
                forwordcount++;
                Log.e("forwordcount",""+forwordcount);
            }
        });
    }

    private void getIntentData() {
        isLocked = getIntent().getBooleanExtra("isLocked", false);
        // Without a network, the intent extra is ignored and the video is always treated as
        // offline, with page forced to "down".
        if(isNetworkAvailable()) {
            isOfflineVideo = getIntent().getBooleanExtra("offline_video", false);
        }else{
            isOfflineVideo = true;
        }
        trackIndex = getIntent().getIntExtra("position", 0);
        video = getIntent().getStringExtra("video");
        if(isNetworkAvailable()) {
            page = getIntent().getStringExtra("page");
        }else{
            page = "down";
        }
        CategoryID = getIntent().getStringExtra("CategoryID");
        CategoryName1 = getIntent().getStringExtra("CategoryName");
        Log.d("onesuone:","onesone:" + CategoryName1);
        // The lesson detail screen sends no "CategoryName" extra. Only "Courses tab1" is
        // rewritten; every other value is used as given.
        if("Courses tab1".equals(CategoryName1)){
            CategoryName = "Courses tab";
        }
        else{
            CategoryName = getIntent().getStringExtra("CategoryName");
        }
        duration = getIntent().getStringExtra("duration");
        flag = getIntent().getStringExtra("flag");
        packetData = (PacketData) getIntent().getSerializableExtra("packet_data");
        packetDataList = (ArrayList<PacketData>) getIntent().getSerializableExtra("packet_data_list");
        widewine = Session.getWidewine();
        // videoLength is set here, so the scrub listener's percentage depends on getIntentData
        // having run first.
        videoLength = convertTime();
        frompagedetails = getIntent().getStringExtra("frompagedetails");
        Log.d("onesuper:","onesuper:1" + isLocked);
        Log.d("onesuper:","onesuper:11" + isOfflineVideo);
        Log.d("onesuper:","onesuper:111" + trackIndex);
        Log.d("onesuper:","onesuper:1111" + video);
        Log.d("onesuper:","onesuper:11111" + page);
        Log.d("onesuper:","onesuper:111111" + CategoryID);
        Log.d("onesuper:","onesuper:1111111" + CategoryName);
        Log.d("onesuper:","onesuper:12" + duration);
        Log.d("onesuper:","onesuper:122" + flag);
        Log.d("onesuper:","onesuper:1222" + packetData);
        Log.d("onesuper:","onesuper:12222" + packetDataList);
        Log.d("onesuper:","onesuper:122222" + widewine);
        Log.d("onesuper:","onesuper:122222k:" + frompagedetails);
        Log.d("onesuper:","onesuper:1222222" + videoLength);



        // The static categories and titles here are shared by every instance and outlive this
        // activity.
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CategoryName", CategoryName);
        hashMap.put("CategoryID", CategoryID);
        // packetData must be present in the intent, or these calls throw before the titles and
        // demoFlag are set.
        hashMap.put("CourseName", packetData.getVp_subject_name());
        hashMap.put("CourseID", packetData.getSubject_id());
        hashMap.put("TitleName", packetData.getVideo_name());
        hashMap.put("TitleID", packetData.getVideo_id());
        clevertapDefaultInstance.pushEvent("Title Viewed", hashMap);
        System.out.println(Arrays.asList(hashMap));
        System.out.println(Collections.singletonList(hashMap));

        TitleName = packetData.getVideo_name();
        TitleID = packetData.getVideo_id();
        try {
            // A null demo flag, or any exception while reading it, falls back to "0".
            if (packetData.getDemo_flag() != null) {
                demoFlag = packetData.getDemo_flag();
            } else {
                demoFlag = "0";
            }
        } catch (Exception e) {
            demoFlag = "0";
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, then fills the watermarks, wires the click handlers and sets up the title
     * and notes for packetData. It reads HomeFragment.userResponseData and packetData directly, so
     * both must already be set before this runs. Several steps guard only against
     * NullPointerException, so other failures, such as an empty getData() list, are not caught
     * here.
     */
    private void initLayout() {

        simpleExoPlayerView = (PlayerView) findViewById(R.id.videoView);
        zooming=(ImageView)findViewById(R.id.zoom);
        upt=(ImageView)findViewById(R.id.upt);
        upnot=(ImageView)findViewById(R.id.upnot);
        highlight=(LinearLayout)findViewById(R.id.highlight);
        notes=(LinearLayout)findViewById(R.id.notes);
        notestwo=(LinearLayout)findViewById(R.id.notestwo);
        btn_upgrade=(LinearLayout)findViewById(R.id.btn_upgrade);
        subtop=(RecyclerView)findViewById(R.id.subtop);
        progressBar = findViewById(R.id.app_video_loading1);
        exo_ffwd=(ImageButton)findViewById(R.id.exo_ffwd);
        defaultTimeBar =(DefaultTimeBar)findViewById(R.id.exo_progress);
        videoPreview=(LinearLayout)findViewById(R.id.previewFrameLayout);
        thumb_imageView=(ImageView)findViewById(R.id.thumb_imageView);
        video_back = findViewById(R.id.video_back);
        video_backlayout = findViewById(R.id.video_backlayout);
        video_menu_layout = findViewById(R.id.video_menu_layout);
        video_menu_ = findViewById(R.id.video_menu_);
        notes_txt=(TextView) findViewById(R.id.notes_txt);
        webview=(WebView) findViewById(R.id.webview);
        webviewtwo=(WebView) findViewById(R.id.webviewtwo);
        linearone=(LinearLayout) findViewById(R.id.linearone);
        lineartwo=(LinearLayout) findViewById(R.id.lineartwo);
        webviewclick = (Button) findViewById(R.id.webviewclick);
        emptytxt=(TextView) findViewById(R.id.emptytxt);
        emptynotes=(TextView)findViewById(R.id.emptynotes);
        watermark_stay=(TextView) findViewById(R.id.watermark_stay);
        watermark_right=(TextView) findViewById(R.id.watermark_right);
        watermark_bot_left=(TextView) findViewById(R.id.watermark_bot_left);
        watermark_bot_right=(TextView) findViewById(R.id.watermark_bot_right);

        main_media_frame=(FrameLayout)findViewById(R.id.main_media_frame);

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        // Online, the watermark text comes from the current user record and is also saved under
        // "emailone"/"phoneone". Offline, those saved values are read back, so a device that has
        // never been online shows only the "\n" separator.
        if (isNetworkAvailable()) {
            watermark_stay.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_right.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_bot_left.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_bot_right.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            // commit() writes synchronously, so the offline branch can read the values back even
            // if the process dies right after this.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("emailone", HomeFragment.userResponseData.getData().get(0).getEmail_id());
            editor.putString("phoneone", HomeFragment.userResponseData.getData().get(0).getContact_number());
            editor.commit();
            watermark_stay.setVisibility(View.VISIBLE);
            watermark_right.setVisibility(View.GONE);
            watermark_bot_left.setVisibility(View.GONE);
            watermark_bot_right.setVisibility(View.GONE);
            // Both branches show only watermark_stay and bump watermarkFag before calling
            // waterMark(), so that method always starts from the same visible state whichever
            // branch ran.
            watermarkFag++;
            waterMark();
        } else {

            sharedPreferences = getSharedPreferences("MySharedPref", MODE_APPEND);
            String emailID = sharedPreferences.getString("emailone", "");
            String phoneNumber = sharedPreferences.getString("phoneone", "");


            watermark_stay.setText(emailID+"\n"+phoneNumber);
            watermark_right.setText(emailID+"\n"+phoneNumber);
            watermark_bot_left.setText(emailID+"\n"+phoneNumber);
            watermark_bot_right.setText(emailID+"\n"+phoneNumber);
            watermark_stay.setVisibility(View.VISIBLE);
            watermark_right.setVisibility(View.GONE);
            watermark_bot_left.setVisibility(View.GONE);
            watermark_bot_right.setVisibility(View.GONE);
            watermarkFag++;
            waterMark();
        }
        exo_position=findViewById(R.id.exo_position);
        exo_prev=(ImageView) findViewById(R.id.exo_prev);
        exo_next_button=(ImageView) findViewById(R.id.exo_next_button);
        vid_tit=(AppCompatTextView) findViewById(R.id.vid_tit);
        vidTitB=(AppCompatTextView) findViewById(R.id.vidTitB);
        vidSub=(AppCompatTextView) findViewById(R.id.vidSub);
        locked_vid=(RelativeLayout) findViewById(R.id.locked_vid);
        exo_duration = findViewById(R.id.exo_duration);
        dowloadView = findViewById(R.id.download_view);
        video_tool = findViewById(R.id.video_tool);
        onDownloadView = findViewById(R.id.on_download_view);
        dowloadProgress = findViewById(R.id.circularProgressbar);
        deleteView = findViewById(R.id.delete_view);
        likeImageView = findViewById(R.id.like_image_view);
        thumb_image = findViewById(R.id.thumb_image);
        likeView = findViewById(R.id.like_view);
        shareView = findViewById(R.id.share_view);
        lesLay = findViewById(R.id.lesLay);
        downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());

        webviewclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(LessonVideoPlayerActivity.this, CheckingAnchor.class);
                startActivity(intent);
            }
        });

        subtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // forwordcount is static and shared with the fast-forward handler, so it keeps
                    // counting across instances of this activity.
                    forwordcount = forwordcount + 1;
                    Log.e("Fwdct", ""+forwordcount);
                } catch (NullPointerException e) {

                }
            }
        });
        try {

            // Access rule used throughout this class: the plan name must be neither "Basic" nor
            // empty, the subject list must be non-empty, and the lesson's subject must be in it.
            // Only then is the upgrade button hidden. A plan name containing "Lite" shows the
            // second notes pane (lineartwo/webviewtwo); any other plan shows the first
            // (linearone/webview).
            if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                        HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                        !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                        HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {

                    btn_upgrade.setVisibility(View.GONE);
                    notes_txt.setVisibility(View.GONE);
                    Log.d("currenctplan111:", "currentplan111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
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

                } else {

                    btn_upgrade.setVisibility(View.VISIBLE);

                }
            }
        }catch(NullPointerException e){
            Log.d("error:","error:"+e.getMessage());
        }
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                startActivity(intent);
            }
        });

        exo_ffwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips forward 10 000 ms from the current position, e.g. 65 000 ms becomes 75 000
                // ms. Each press also counts toward forwordcount.
                long pos = simpleExoPlayer.getCurrentPosition();
                forwordcount = forwordcount + 1;
                simpleExoPlayer.seekTo(pos + 10000);
            }
        });

        exo_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the entry after the one whose low- or high-quality path or EZDRM URL
                // equals video. It releases the current player, updates the titles, notes, like icon and
                // access state for entry i+1, and then either plays it or shows the locked view.
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    // The release happens before videoresume(), so the old player is torn down
                    // before any resume logic runs.
                    if (simpleExoPlayer != null) {

                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release();
                        }
                        videoresume();

                        // position text is "minutes:seconds"
                        String[] parts = exo_position.getText().toString().split(":");


                        String sMin = parts[0];
                        String sSec = parts[1];
                        int min = Integer.parseInt(sMin);
                        int sec = Integer.parseInt(sSec);
                        long milliseconds = TimeUnit.MINUTES.toMillis(min) +
                                TimeUnit.SECONDS.toMillis(sec);
                        long a = simpleExoPlayer.getCurrentPosition();
                        long b = simpleExoPlayer.getDuration();
                        int i = new Long(b).intValue();
                        Log.d("DURATIONVISWA",milliseconds+"");
                    }
                    length = (int) (simpleExoPlayer.getCurrentPosition());
                    // If video or packetDataList is null, logging throws and the click ends here,
                    // before any index is touched.
                    try {
                        Log.e("ViswaVIDEO", video);
                        Log.e("Viswa_packetDataList", packetDataList.size() + "");
                        Log.e("ViswaTST1", packetDataList.size() + "");
                        Log.e("ViswaTST", packetDataList.size() + "");
                    } catch (Exception e) {
                        e.getMessage();
                        return;
                    }
                    // The loop does not stop after a match. It keeps running, so a match at the
                    // last index reads i+1 past the end. That throws, and the outer catch swallows
                    // it.
                    for (int i=0;i<packetDataList.size();i++) {
                        if (packetDataList.get(i).getVideo_path_low().equals(video) || packetDataList.get(i).getVideo_path_high().equals(video) || packetDataList.get(i).getEzdrm_android_video_url().equals(video)) {
                            // The next entry's playable name depends on its own flag: the EZDRM
                            // URL when the flag is "Y", otherwise the low-quality path.
                            if(packetDataList.get(i+1).getIs_ezdrm_url().equals("Y"))
                            {
                                name = packetDataList.get(i+1).getEzdrm_android_video_url();

                            }
                            else
                            {
                                Log.d("ezdrm:", "ezdrm_2:");
                                name = packetDataList.get(i+1).getVideo_path_low();
                            }
                            Log.e("VID_NMAE",name);
                            vid_tit.setText(packetDataList.get(i+1).getVideo_name());
                            Log.d("videoname1:","videoname1:"+packetDataList.get(i+1).getVideo_name());
                            vidTitB.setText(packetDataList.get(i+1).getVideo_name());
                            vidSub.setText(packetDataList.get(i+1).getCourse_type() + " • " + packetDataList.get(i+1).getVp_subject_name());
                            getSubTopicList(packetDataList.get(i+1).getVideo_id());
                            subID= packetDataList.get(i+1).getSubject_id();
                            thumbs=packetDataList.get(i+1).getThumb_image();
                            imgAdmin=packetDataList.get(i+1).getImg_from_admin();
                            subName=packetDataList.get(i+1).getVp_subject_name();
                            // Description and notes_url are each dereferenced below even though
                            // only one of them has to be non-null to enter here. A null in either
                            // then aborts the click through the outer catch.
                            if (packetDataList.get(i+1).getDescription() != null || packetDataList.get(i+1).getNotes_url() != null) {
                                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(packetDataList.get(i+1).getDescription())
                                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                notes_txt.setText(packetDataList.get(i+1).getNotes_url());
                                notes_txt.setVisibility(View.GONE);
                                lineartwo.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.VISIBLE);
                                Log.d("link1:","link1:"+packetDataList.get(i+1).getNotes_url());
                                webview.loadUrl(packetDataList.get(i+1).getNotes_url());
                                webviewtwo.loadUrl(packetDataList.get(i+1).getNotes_url());
                                Log.d("des1:","des1:"+packetDataList.get(i+1).getDescription());
                                String img = packetDataList.get(i+1).getDescription().replace("<p><br></p>", "");

                                // notes_txt holds the notes URL text at this point. A non-empty
                                // URL means notes exist, so the notes panel is shown and both web
                                // views load the URL.
                                if (!notes_txt.getText().toString().equals("")) {
                                    Log.e("DisData", "First");
                                    emptynotes.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.VISIBLE);
                                    notes.setVisibility(View.VISIBLE);
                                    HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                            .setHtml(packetDataList.get(i+1).getDescription())
                                            .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                    notes_txt.setText(packetDataList.get(i+1).getNotes_url());
                                    notes_txt.setVisibility(View.GONE);
                                    lineartwo.setVisibility(View.VISIBLE);
                                    webviewtwo.setVisibility(View.VISIBLE);
                                    webview.loadUrl(packetDataList.get(i+1).getNotes_url());
                                    webviewtwo.loadUrl(packetDataList.get(i+1).getNotes_url());
                                    Log.d("link2:","link2:"+packetDataList.get(i+1).getNotes_url());
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                    }
                                    // Even when notes exist, Basic or unnamed plans keep the
                                    // upgrade button visible.
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                                        btn_upgrade.setVisibility(View.VISIBLE);
                                    }
                                } else if (packetDataList.get(i+1).getDescription().equals("<p><br></p>") || packetDataList.get(i+1).getDescription().equals("") || packetDataList.get(i+1).getNotes_url().equals("")) {
                                    notes_txt.setVisibility(View.GONE);
                                    emptynotes.setVisibility(View.GONE);
                                    notes.setVisibility(View.GONE);
                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                    Log.d("currenctplan1111:", "currentplan1111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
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
                                    Log.e("DisData", "Second");
                                }
                                // The access rule is re-evaluated for the new entry's subject, so
                                // its result overrides the button and pane choices made just
                                // above.
                                try {

                                    if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                                        if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                                                !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().contains(packetDataList.get(i+1).getSubject_id())) {

                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                            Log.d("currenctplan11111:", "currentplan11111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                            if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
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
                                        } else {
                                            btn_upgrade.setVisibility(View.VISIBLE);
                                            Log.e("DisData", "Three");
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    Log.d("error:", "error:" + e);
                                }

                            }

                            if (packetDataList.get(i+1).getIs_video_liked().equalsIgnoreCase("Y")) {
                                likeImageView.setImageResource(R.drawable.ic_heart_active);
                            } else {
                                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                            }
                            getThubimage(packetDataList.get(i+1).getVideo_id(),language);
                            exo_prev.setImageResource(R.drawable.exo_icon_previous);

                            // This only logs the demo flag of the entry two ahead, and only when
                            // that index exists.
                            if (i + 2 < packetDataList.size()) {
                                Log.d("DemoFlag",packetDataList.get(i+2).getDemo_flag());
                            }
                        }
                    }

                    // name is still the old value if nothing matched, so video stays on the same
                    // lesson in that case.
                    video = name;
                    Log.d("viswathe don", "sd3");
                    new Global(v.getContext()).removeVideo_url();
                    link = new Global(v.getContext()).getVideo_url();
                    try {

                        // The EZDRM choice here reads packetData, the lesson that opened the
                        // screen, not the newly selected entry.
                        if (packetData.getIs_ezdrm_url().equals("Y")) {
                            videoLink = new Global(getApplicationContext()).videosam(video);
                        } else {
                            Log.d("ezdrm:", "ezdrm_3:");
                            videoLink = new Global(getApplicationContext()).videoURL(video);
                        }
                        Log.e("videoLink_tst", videoLink);
                        try {
                            ArrayList<String> overall_subject_ids = HomeFragment.userResponseData.getOverall_subject_ids();
                            // The lesson is playable when the user owns subID or when the screen
                            // was opened as "free". Otherwise the player is paused and hidden, and
                            // the locked view with the thumbnail is shown. A null subject list
                            // without "free" skips both branches.
                            if(overall_subject_ids != null || frompagedetails.equals("free"))
                            {
                            if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subID) && !frompagedetails.equals("free")) {
                                progressBar.setVisibility(View.GONE);
                                Log.e("Inside", "playOut");
                                Log.d("locked_one:", "locked_1:");
                                locked_vid.setVisibility(View.VISIBLE);
                                simpleExoPlayerView.setVisibility(View.GONE);
                                video_menu_.setVisibility(View.GONE);
                                video_menu_layout.setVisibility(View.GONE);
                                // simpleExoPlayer was released above, and this only clears
                                // play-when-ready on that instance.
                                simpleExoPlayer.setPlayWhenReady(false);
                                String img_url = null;
                                // Thumbnail source: with no admin flag, or a flag containing "N",
                                // it is the subject image folder plus thumbs; otherwise it is the
                                // admin base URL plus thumbs. Without a subject name no thumbnail
                                // is loaded.
                                if (subName != null) {
                                    img_url = ApiClient.Imageurl() + subName;
                                }

                                if (img_url != null) {
                                    if (imgAdmin == null) {
                                        Glide.with(getApplicationContext())
                                                .load(img_url + "/" + thumbs)
                                                .apply(new RequestOptions()
                                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                        .error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop())
                                                .into(thumb_image);
                                    } else {
                                        if (packetData.getImg_from_admin().contains("N")) {
                                            Glide.with(getApplicationContext())
                                                    .load(img_url + "/" + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .error(R.color.white)
                                                            .placeholder(R.color.white)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        } else {
                                            Glide.with(getApplicationContext())
                                                    .load(ApiClient.url() + ApiClient.BaseurlImageUrl + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        }
                                    }
                                }

                            } else {
                                Log.d("videolink:","videolink_2:"+videoLink);
                                initLiveExoplayer(videoLink);
                                playerListner();
                                Log.e("Inside", "playIn");
                            }
                        }

                        } catch(NullPointerException e){
                            Log.d("error:", "error:" + e);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The only effect of stopPosition here is skipping the logs; the position is
                    // not restored in this handler.
                    if (stopPosition == 0) {
                        return;
                    }


                    Log.d("length2", "" + stopPosition);
                    Log.d("posssit", "" + stopPosition);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Mirror of the next handler using entry i-1. A match at index 0 reads index -1, which
        // throws and ends the click through the outer catch.
        exo_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    if (simpleExoPlayer != null) {

                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release();
                        }
                        videoresume();
                        // position text is "minutes:seconds"
                        String[] parts = exo_position.getText().toString().split(":");


                        String sMin = parts[0];
                        String sSec = parts[1];
                        int min = Integer.parseInt(sMin);
                        int sec = Integer.parseInt(sSec);
                        long milliseconds = TimeUnit.MINUTES.toMillis(min) +
                                TimeUnit.SECONDS.toMillis(sec);

                        long a = simpleExoPlayer.getCurrentPosition();
                        long b = simpleExoPlayer.getDuration();
                        int i = new Long(b).intValue();
                        Log.d("DURATIONVISWA",milliseconds+"");
                    }

                    // This reads the position from the player released above; it is cast to int
                    // before being widened back into length.
                    length = (int) (simpleExoPlayer.getCurrentPosition());

                    for (int i = 0; i < packetDataList.size(); i++) {
                        if (packetDataList.get(i).getVideo_path_low().equals(video) || packetDataList.get(i).getVideo_path_high().equals(video) || packetDataList.get(i).getEzdrm_android_video_url().equals(video)) {
                            if(packetDataList.get(i-1).getIs_ezdrm_url().equals("Y"))
                            {
                                name = packetDataList.get(i-1).getEzdrm_android_video_url();

                            }
                            else
                            {
                                Log.d("ezdrm:", "ezdrm_4:");
                                name = packetDataList.get(i-1).getVideo_path_low();
                            }
                            vid_tit.setText(packetDataList.get(i-1).getVideo_name());
                            Log.d("videoname2:","videoname2:"+packetDataList.get(i-1).getVideo_name());
                            vidTitB.setText(packetDataList.get(i-1).getVideo_name());
                            vidSub.setText(packetDataList.get(i-1).getCourse_type() + " • " + packetDataList.get(i-1).getVp_subject_name());
                            getSubTopicList(packetDataList.get(i-1).getVideo_id());
                            subID= packetDataList.get(i-1).getSubject_id();
                            thumbs=packetDataList.get(i-1).getThumb_image();
                            imgAdmin=packetDataList.get(i-1).getImg_from_admin();
                            subName=packetDataList.get(i-1).getVp_subject_name();
                            // As in the next handler, a null description or notes URL aborts the
                            // click despite the || guard.
                            if (packetDataList.get(i-1).getDescription() != null || packetDataList.get(i-1).getNotes_url() != null ) {
                                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml( packetDataList.get(i-1).getDescription())
                                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                notes_txt.setText(packetDataList.get(i-1).getNotes_url());
                                notes_txt.setVisibility(View.GONE);
                                lineartwo.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.VISIBLE);
                                webview.loadUrl(packetDataList.get(i-1).getNotes_url());
                                webviewtwo.loadUrl(packetDataList.get(i-1).getNotes_url());
                                Log.d("link3:","link3:"+packetDataList.get(i-1).getNotes_url());
                                String img = packetDataList.get(i-1).getDescription().replace("<p><br></p>", "");
                                if (!notes_txt.getText().toString().equals("")) {
                                    Log.e("DisData", "First");
                                    emptynotes.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.VISIBLE);
                                    HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                            .setHtml(packetDataList.get(i-1).getDescription())
                                            .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                    notes_txt.setText(packetDataList.get(i-1).getNotes_url());
                                    notes_txt.setVisibility(View.GONE);
                                    lineartwo.setVisibility(View.VISIBLE);
                                    webviewtwo.setVisibility(View.VISIBLE);
                                    webview.loadUrl(packetDataList.get(i-1).getNotes_url());
                                    webviewtwo.loadUrl(packetDataList.get(i-1).getNotes_url());
                                    Log.d("link4:","link4:"+packetDataList.get(i-1).getNotes_url());
                                    notes.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                    }

                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                                        btn_upgrade.setVisibility(View.VISIBLE);
                                    }
                                } else if (packetDataList.get(i - 1).getDescription().equals("<p><br></p>") || packetDataList.get(i - 1).getDescription().equals("") || packetDataList.get(i - 1).getNotes_url().equals("")) {
                                    notes_txt.setVisibility(View.GONE);
                                    emptynotes.setVisibility(View.GONE);
                                    notes.setVisibility(View.GONE);
                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                    Log.d("currenctplan111111:", "currentplan111111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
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
                                    Log.e("DisData", "Second");

                                }

                                // Unlike the next handler, access here only forces webview visible
                                // and hides linearone when there is no notes text. The Lite/other
                                // split is not applied.
                                try {

                                    if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                                        if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                                                !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().contains(packetDataList.get(i-1).getSubject_id())) {
                                            btn_upgrade.setVisibility(View.GONE);
                                            notes_txt.setVisibility(View.GONE);
                                            webview.setVisibility(View.VISIBLE);
                                            if(notes_txt.getText().toString().equals("")) {
                                                linearone.setVisibility(View.GONE);
                                            }
                                        } else {
                                            btn_upgrade.setVisibility(View.VISIBLE);
                                            Log.e("DisData", "Three");
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    Log.d("error:", "error:" + e);
                                }
                            }
                            if (packetDataList.get(i-1).getIs_video_liked().equalsIgnoreCase("Y")) {
                                likeImageView.setImageResource(R.drawable.ic_heart_active);
                            } else {
                                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                            }
                            getThubimage(packetDataList.get(i-1).getVideo_id(),language);
                            // Previous is disabled when the new name equals the first entry's
                            // high-quality path. Names built here come from the low-quality path
                            // or the EZDRM URL, so this equality holds only if the data makes
                            // those strings the same.
                            if (name.equals(packetDataList.get(0).getVideo_path_high())) {
                                exo_prev.setImageResource(R.drawable.prev_inactive);
                                exo_prev.setEnabled(false);
                            } else {
                                exo_prev.setImageResource(R.drawable.exo_icon_previous);
                                exo_prev.setEnabled(true);
                            }



                            if (i + 2 < packetDataList.size()) {
                                Log.d("DemoFlag",packetDataList.get(i+2).getDemo_flag());
                            }


                        }
                    }
                    video = name;
                    Log.d("viswathe don", "sd3");
                    new Global(v.getContext()).removeVideo_url();
                    link = new Global(v.getContext()).getVideo_url();
                    try {


                        if (packetData.getIs_ezdrm_url().equals("Y")) {
                            videoLink = new Global(getApplicationContext()).videosam(video);
                            Log.e("videoLink", videoLink);
                        }
                        else
                        {
                            Log.d("ezdrm:", "ezdrm_5:");
                            videoLink = new Global(getApplicationContext()).videoURL(video);
                            Log.e("videoLink12", videoLink);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // Drawable.equals compares object identity. getDrawable returns a new
                        // object, so this test is normally false and the else branch runs.
                        if (exo_prev.getDrawable().equals(getDrawable(R.drawable.prev_inactive))) {
                            exo_prev.setEnabled(false);
                            Log.e("Click", "end");
                        } else {
                            exo_prev.setEnabled(true);

                        try {

                            // Same locked/free rule as the next handler. Here it runs only in the
                            // else branch of the drawable test above.
                            if (HomeFragment.userResponseData.getOverall_subject_ids() != null || frompagedetails.equals("free")) {
                                if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subID) && !frompagedetails.equals("free")) {
                                    progressBar.setVisibility(View.GONE);
                                    Log.e("Inside", "playOut");
                                    Log.d("locked_one:", "locked_2:");
                                    locked_vid.setVisibility(View.VISIBLE);
                                    simpleExoPlayerView.setVisibility(View.GONE);
                                    video_menu_.setVisibility(View.GONE);
                                    video_menu_layout.setVisibility(View.GONE);
                                    simpleExoPlayer.setPlayWhenReady(false);
                                    String img_url = null;
                                    if (subName != null) {
                                        img_url = ApiClient.Imageurl() + subName;
                                    }

                                    if (img_url != null) {
                                        if (imgAdmin == null) {
                                            Glide.with(getApplicationContext())
                                                    .load(img_url + "/" + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .error(R.color.white)
                                                            .placeholder(R.color.white)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        } else {
                                            if (packetData.getImg_from_admin().contains("N")) {
                                                Glide.with(getApplicationContext())
                                                        .load(img_url + "/" + thumbs)
                                                        .apply(new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                                .error(R.color.white)
                                                                .placeholder(R.color.white)
                                                                .centerCrop())
                                                        .into(thumb_image);
                                            } else {
                                                Glide.with(getApplicationContext())
                                                        .load(ApiClient.url() + ApiClient.BaseurlImageUrl + thumbs)
                                                        .apply(new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                                .centerCrop())
                                                        .into(thumb_image);
                                            }
                                        }
                                    }

                                } else {
                                    Log.d("videolink:","videolink_3:"+videoLink);
                                    initLiveExoplayer(videoLink);
                                    playerListner();
                                    Log.e("Inside", "playIn");
                                }
                            }
                        }catch(NullPointerException e){
                            Log.d("error:", "error:" + e);
                        }
                        }

                    if (stopPosition == 0) {
                        return;
                    }


                    Log.d("length2", "" + stopPosition);
                    Log.d("posssit", "" + stopPosition);



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Names of 43 or more characters are cut to 40 plus "...", e.g. 50 characters show as 43.
        // vidTitB always shows the full name.
        if (packetData.getVideo_name().length() >= 43) {
            Log.d("playerTest1", "initLayout: " + packetData.getVideo_name());
            vid_tit.setText(packetData.getVideo_name().substring(0, 40) + "...");
            Log.d("videoname3:","videoname3:"+packetData.getVideo_name());
            vidTitB.setText(packetData.getVideo_name());
        } else {
            Log.d("playerTest2", "initLayout: " + packetData.getVideo_name());
            vid_tit.setText(packetData.getVideo_name());
            Log.d("videoname4:","videoname4:"+packetData.getVideo_name());
            vidTitB.setText(packetData.getVideo_name());
        }
        // Initial notes setup for the opening lesson. Unlike the navigation handlers, the second
        // pane is shown only while the upgrade button is visible and notes_url is non-empty and
        // not the text "null".
        if (packetData.getDescription() != null || packetData.getNotes_url() != null ) {
            HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                    .setHtml(packetData.getDescription())
                    .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
            Log.d("notes:","notes:"+packetData.getNotes_url());
            notes_txt.setText(packetData.getNotes_url());
            notes_txt.setVisibility(View.GONE);

             // btn_upgrade visibility was decided by the access check earlier in this method, so
             // that check must stay before this block.
             if (btn_upgrade.getVisibility() == View.VISIBLE) {
                 if (packetData.getNotes_url() != null && !packetData.getNotes_url().equals("") && !packetData.getNotes_url().equals("null")) {
                     lineartwo.setVisibility(View.VISIBLE);
                     webviewtwo.setVisibility(View.VISIBLE);
                 } else {
                    lineartwo. setVisibility(View.GONE);
                     webviewtwo.setVisibility(View.GONE);
                 }
             }
            webview.loadUrl(packetData.getNotes_url());
            // JavaScript and DOM storage are enabled after loadUrl. The page load is asynchronous,
            // so these settings are in place before the page runs.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.setVerticalScrollBarEnabled(true);
            webview.setHorizontalScrollBarEnabled(true);
            Log.d("link5:","link5:"+packetData.getNotes_url());

            webviewtwo.loadUrl(packetData.getNotes_url());
            Log.d("des5:","des5:"+packetData.getDescription());
            // getDescription() is dereferenced here even if only the notes URL was non-null. The
            // resulting exception is not caught in this method.
            String img = packetData.getDescription().replace("<p><br></p>", "");
            if (!notes_txt.getText().toString().equals("")) {
                Log.e("DisData", "First");
                emptynotes.setVisibility(View.GONE);
                notes_txt.setVisibility(View.VISIBLE);
                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                            .setHtml(packetData.getDescription())
                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                   notes_txt.setText(packetData.getNotes_url());
                   notes_txt.setVisibility(View.GONE);
                    if (btn_upgrade.getVisibility() == View.VISIBLE) {
                        lineartwo.setVisibility(View.VISIBLE);
                        webviewtwo.setVisibility(View.VISIBLE);
                }
                    webview.loadUrl(packetData.getNotes_url());
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.setVerticalScrollBarEnabled(true);
                webview.setHorizontalScrollBarEnabled(true);
                Log.d("link6:","link6:"+packetData.getNotes_url());
                Log.d("des6:","des6:"+packetData.getDescription());
                    webviewtwo.loadUrl(packetData.getNotes_url());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                        btn_upgrade.setVisibility(View.VISIBLE);
                }
            } else if (packetData.getDescription().equals("<p><br></p>") || packetData.getDescription().equals("") || packetData.getNotes_url().equals("")) {
                   notes_txt.setVisibility(View.GONE);
                emptynotes.setVisibility(View.GONE);
                notes.setVisibility(View.GONE);
                    btn_upgrade.setVisibility(View.GONE);
                    notes_txt.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    if (notes_txt.getText().toString().equals("")) {
                        linearone.setVisibility(View.GONE);
                    }


                    Log.e("DisData", "Second");
                }
            // Same access rule as at the top. Its outcome is final for the upgrade button on the
            // opening lesson.
            try {

                if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                    if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                            HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                            !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                            HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {

                        btn_upgrade.setVisibility(View.GONE);
                        notes_txt.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        if (notes_txt.getText().toString().equals("")) {
                            linearone.setVisibility(View.GONE);
                        }


                    } else {

                        btn_upgrade.setVisibility(View.VISIBLE);

                        Log.e("DisData", "Three");
                    }
                }
            } catch (Exception e) {
               Log.d("error:","error:"+e);
            }
        }

    }

    private void playFullScreen() {
        try {
            this.getWindow().addFlags(1024);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            RelativeLayout playerlay = (RelativeLayout) findViewById(R.id.playerLay);
            ViewGroup.LayoutParams params = playerlay.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full screen play locks the orientation to landscape after stretching the player
            // layout to the parent.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playorientation() {
        try {
            int orientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getSubTopicList(String id) {
        // A fresh list is built on each call, so rows from an earlier response are never mixed
        // into the new adapter.
        ArrayList<Subtopic> subtopicArrayList = new ArrayList<>();
        if (isNetworkAvailable()) {
            subtopicArrayList.clear();
            ApiInterface apiInterface1 = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            Log.d("userid11:", "userid11:" + Session.getUserId());
            Call<Subtopic_access> call = apiInterface1.getSubTopics("Bearer "+ Session.get_Auth(), id, Session.get_language(), Session.getUser_Id());

            call.enqueue(new Callback<Subtopic_access>() {
                @Override
                public void onResponse(Call<Subtopic_access>call, Response<Subtopic_access> response) {

                    // The base-URL flag flips on every response, so the next request goes to the
                    // other base URL. A failed call does not flip it.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        subtopic_access = response.body();

                        // Each server subtopic is copied into a new Subtopic with view status "0",
                        // so every row starts as not viewed whatever the server sent. Only the
                        // listed fields are carried over.
                        for (int i = 0; i < subtopic_access.getSubtopic().size(); i++) {
                            Subtopic subtopic = new Subtopic();
                            subtopic.setViewStatus("0");
                            subtopic.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                            subtopic.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                            subtopic.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                            subtopic.setId(subtopic_access.getSubtopic().get(i).getId());
                            subtopic.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                            subtopic.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                            subtopic.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());
                            subtopicArrayList.add(subtopic);

                        }
                        Log.d("subtopic:", "subtopic1:" + subtopic_access.getSubtopic());

                        // An empty subtopic list hides the list and the highlight bar. The
                        // empty-text view is hidden in both branches.
                        if (subtopic_access.getSubtopic().size() == 0) {
                            emptytxt.setVisibility(View.GONE);
                            subtop.setVisibility(View.GONE);
                            highlight.setVisibility(View.GONE);
                        } else {
                            emptytxt.setVisibility(View.GONE);
                            subtop.setVisibility(View.VISIBLE);
                            highlight.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built for every response and attached through
                        // setItemsRecycler, which replaces the one shown before.
                        subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, subtopicArrayList, LessonVideoPlayerActivity.this);
                        setItemsRecycler();

                    }
                }


                @Override
                public void onFailure(Call<Subtopic_access>call, Throwable t) {

                }
            });
        } else {
            // With no network, the three subtopic views are hidden and no request is made.
            isNetworkAvailable();

            emptytxt.setVisibility(View.GONE);
            subtop.setVisibility(View.GONE);
            highlight.setVisibility(View.GONE);

        }
    }
    public void addsubdur(String id , String duration) {

        ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        Log.d("userid111:", "userid111:" + Session.getUserId());
        Call<MessageModel> call = apiInterface.addsubdur("Bearer "+ Session.get_Auth(), id,duration, Session.getUser_Id());
        call.enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                // This is the same base-URL toggle as the subtopic request, so both calls share
                // one rotation.
                isFirstBaseUrl = !isFirstBaseUrl;

                try {
                    // A message is logged only when the body exists and its status code string is
                    // exactly "200". Any exception while reading the body is caught and printed.
                    if (response.body() != null && response.body().getStatusCode().equals("200")) {

                        Log.d("MessageDeviceReg", response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {

                // The shared progress indicator is hidden only when the call fails, not on a
                // response.
                customProgress.hideProgress();
            }
        });
    }



    private void setItemsRecycler() {

        subtop.setAdapter(subTopicAdapter);
        subtop.setItemAnimator(new DefaultItemAnimator());

    }



    private void initOfflineExoplayer() {

        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The player is created before the URL is chosen. The non-DRM branches use this
            // instance, and the DRM branch replaces it.
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            String url = "";
            Log.e("VideoPlay_offline", "Offline_video");
            try {


                // The flag value "Y" selects the DRM stream URL. Any other value builds the URL
                // from the low-quality video path.
                if(packetData.getIs_ezdrm_url().equals("Y")) {
                    url = new Global(getApplicationContext()).videosam(packetData.getEzdrm_android_video_url());

                }
                else {
                    Log.d("ezdrm:","ezdrm_6:");
                    url = new Global(getApplicationContext()).videoURL(packetData.getVideo_path_low());

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Uri videoUrl = Uri.parse(url);
            Log.d("Offline_video_play", url);
            // Media is read through the download service's cache and its crypt data source, so
            // offline playback depends on both being set up before this runs.
            DataSource.Factory cacheDataSourceFactory =
                    new CacheDataSourceFactory(
                            DowloadService.downloadCache,
                            DowloadService.dataSourceFactoryCrypt);
            Log.d("urlonek:","urlonek:"+packetData.getIs_ezdrm_url());
            // Only the value "N" takes the non-DRM route. A flag that is neither "Y" nor "N" got
            // its URL from the low-quality path above but then falls to the DRM branch.
            if(packetData.getIs_ezdrm_url().equals("N")) {
                Log.d("ezdrm:","ezdrm_7:");
                // The two checks are complementary: a path containing "m3u8", in any letter case,
                // plays as HLS, and anything else plays as a progressive file.
                if(!packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                    mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(videoUrl);
                    simpleExoPlayerView.setPlayer(simpleExoPlayer);
                    simpleExoPlayer.prepare(mediaSource);
                    simpleExoPlayer.setPlayWhenReady(true);
                }
                if(packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                    // Chunkless preparation lets HLS prepare from the playlist alone, without
                    // first loading media segments.
                    mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(videoUrl);
                    simpleExoPlayerView.setPlayer(simpleExoPlayer);
                    simpleExoPlayer.prepare(mediaSource);
                    simpleExoPlayer.setPlayWhenReady(true);
                }
            }
            else {
                // In the DRM route only URLs containing "mpd" are played. Any other URL leaves the
                // player unprepared.
                if(packetData.getEzdrm_android_video_url().toLowerCase().contains("mpd")) {
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

                    // The bandwidth meter is cast to a TransferListener so it can observe license
                    // traffic. The final true allows redirects across http and https.
                    DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                            Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"),
                            (TransferListener) bandwidthMeter,
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                            true);

                    DefaultDrmSessionManager drmSessionManager;
                    DashMediaSource mediaSource_d = new DashMediaSource.Factory(cacheDataSourceFactory)
                            .createMediaSource(videoUrl);
                    // A license URL passed in the intent takes priority over the built-in license
                    // endpoint.
                    if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                        String licenceUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");

                        // When asked to clear an existing license, the activity releases it and
                        // finishes without playing.
                        if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                            releaseLicense(defaultHttpDataSourceFactory, licenceUrl);
                            finish();
                            return;
                        }
                        try {
                            // If the DRM session cannot be built, the activity finishes instead of
                            // playing without a session.
                            drmSessionManager = getDrmSessionManager1(defaultHttpDataSourceFactory,videoUrl, licenceUrl);

                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            return;
                        }
                    }
                        else {
                            // The fallback license request passes the session email as custom
                            // data.
                            drmSessionManager = getDrmSessionManager1(
                                    defaultHttpDataSourceFactory,videoUrl,"https://widevine-dash.ezdrm.com/widevine-php/widevine-foreignkey.php?pX=YOUR_EZDRM_PX&CustomData=" + Session.getemail() + "&platform=android");
                        }


// instantiate the player
                    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector,drmSessionManager);
                    // The DRM-enabled player replaces the static reference, so later code works
                    // with this instance.
                    simpleExoPlayer = player;

// attach the player to the view
                    simpleExoPlayerView.setPlayer(player);

                    // The DASH source is prepared only after the player is attached to the view.
                    simpleExoPlayer.prepare(mediaSource_d);

                    simpleExoPlayer.setPlayWhenReady(true);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the playlist for the lesson, picks a media source by stream type and resumes at the last watched position.
    private void initLiveExoplayer(String url) {
        try {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            for (int i =0 ; i < packetDataList.size();i++) {
                for (int j = 0; j < packetData.getVideo_path_high().length(); j++) {
                    Log.d("VideoLINKSqw", vid_tit.getText().toString());
                    if (vid_tit.getText().toString().contains(packetData.getVideo_path_high())) {
                        Log.d("VideoLINKS", url);
                    }
                }
                Uri uri = Uri.parse(url);
                if (url.contains("mp4") || url.contains("mov")) {
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                    Log.d("Video_Play_url1", uri + "");
                } else if (!url.contains("mpd")) {
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
                    com.google.android.exoplayer2.util.Log.d("Audio", uri + "");
                    Log.e("HLS", uri + "");
                    simpleExoPlayer.prepare(mediaSource);
                } else {
                    Uri mpdUri = Uri.parse(url);
                    Log.e("mpdUri", mpdUri + "");
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                    trackSelector.buildUponParameters().setMaxVideoSize(1920, 1080).build();
                    DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"), (TransferListener) bandwidthMeter, 8000, 8000, true);
                    MediaSource mediaSource = new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(mpdUri);
                    new DefaultDataSourceFactory(this, (TransferListener) bandwidthMeter, httpDataSourceFactory);
                    new DefaultRenderersFactory(this);
                    new DefaultTrackSelector();
                    if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                        String licenseUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");
                        if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                            releaseLicense(httpDataSourceFactory, licenseUrl);
                            finish();
                            return;
                        } else {
                            try {
                                getDrmSessionManager(httpDataSourceFactory, mpdUri, licenseUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                                return;
                            }
                        }
                    }
                    simpleExoPlayer.seekToDefaultPosition();
                    trackSelector.buildUponParameters().setMaxVideoBitrate(0);
                    simpleExoPlayer.prepare(mediaSource);
                }

                if (url.contains("m3u8")) {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() != null || frompagedetails.equals("free")) {

                            if ((HomeFragment.userResponseData == null || HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")) && frompagedetails.equals("free")) {
                                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
                                Log.d("Video_Play_url2", uri + "");
                            } else {
                                // Locked content: hide the player and show the thumbnail
                                Log.d("locked_one:", "locked_3:");
                                locked_vid.setVisibility(View.VISIBLE);
                                simpleExoPlayerView.setVisibility(View.GONE);
                                video_menu_.setVisibility(View.GONE);
                                video_menu_layout.setVisibility(View.GONE);
                                simpleExoPlayer.setPlayWhenReady(false);
                                String IMG_PATH = null;
                                if (packetData.getVp_subject_name() != null) {
                                    IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                                }
                                if (IMG_PATH != null) {
                                    if (packetData.getImg_from_admin() == null) {
                                        Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop()).into(thumb_image);
                                    } else if (packetData.getImg_from_admin().contains("N")) {
                                        Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop()).into(thumb_image);
                                    } else {
                                        Glide.with(getApplicationContext())
                                                .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                                .into(thumb_image);
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e.getMessage());
                    }
                } else if (!url.contains("mpd")) {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() == null && !frompagedetails.equals("free")) {
                        } else if ((HomeFragment.userResponseData == null || HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")) && frompagedetails.equals("free")) {

                            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
                            com.google.android.exoplayer2.util.Log.d("Audio", uri + "");
                            simpleExoPlayer.prepare(mediaSource);
                        } else {
                            Log.d("locked_one:", "locked_5:");
                            locked_vid.setVisibility(View.VISIBLE);
                            simpleExoPlayerView.setVisibility(View.GONE);
                            video_menu_.setVisibility(View.GONE);
                            video_menu_layout.setVisibility(View.GONE);
                            simpleExoPlayer.setPlayWhenReady(false);
                            String IMG_PATH = null;
                            if (packetData.getVp_subject_name() != null) {
                                IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                            }
                            if (IMG_PATH != null) {
                                if (packetData.getImg_from_admin() == null) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else if (packetData.getImg_from_admin().contains("N")) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                            .into(thumb_image);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e.getMessage());
                    }
                } else {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() == null && !frompagedetails.equals("free")) {
                        } else if (HomeFragment.userResponseData != null && !HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0") && !frompagedetails.equals("free")) {
                            Log.d("locked_one:", "locked_4:");
                            locked_vid.setVisibility(View.VISIBLE);
                            simpleExoPlayerView.setVisibility(View.GONE);
                            video_menu_.setVisibility(View.GONE);
                            video_menu_layout.setVisibility(View.GONE);
                            simpleExoPlayer.setPlayWhenReady(false);
                            String IMG_PATH = null;
                            if (packetData.getVp_subject_name() != null) {
                                IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                            }
                            if (IMG_PATH != null) {
                                if (packetData.getImg_from_admin() == null) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else if (packetData.getImg_from_admin().contains("N")) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                            .into(thumb_image);
                                }
                            }
                        } else {
                            Uri mpdUri = Uri.parse(url);
                            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"), (TransferListener) bandwidthMeter, 8000, 8000, true);
                            MediaSource mediaSource = new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(mpdUri);
                            new DefaultDataSourceFactory(this, (TransferListener) bandwidthMeter, httpDataSourceFactory);
                            DefaultRenderersFactory drmRendererFactory = new DefaultRenderersFactory(this);
                            new DefaultTrackSelector();
                            DefaultDrmSessionManager drmSessionManager = null;
                            if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                                /*Set license url*/
                                String licenseUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");
                                if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                                    Log.e("FirstCheck", "drm");
                                    releaseLicense(httpDataSourceFactory, licenseUrl);
                                    finish();
                                    return;
                                } else {
                                    try {
                                        Log.e("LastCheck", "drm");
                                        Log.e("LastCheck", "httpDataSourceFactory:" + httpDataSourceFactory);
                                        Log.e("LastCheck", "mpdUri:" + mpdUri);
                                        Log.e("LastCheck", "licenseUrl:" + licenseUrl);
                                        drmSessionManager = getDrmSessionManager(httpDataSourceFactory, mpdUri, licenseUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        finish();
                                        return;
                                    }
                                }
                            }

                            // Cap the video bitrate by the user's plan
                            if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Basic")) {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(true).setMaxVideoBitrate(1000000));
                            } else if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Lite")) {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false).setMaxVideoBitrate(1500000));
                            } else {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false));
                            }

                            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, drmRendererFactory, trackSelector, drmSessionManager);
                            boolean forceLowestBitrate = trackSelector.getParameters().forceLowestBitrate;
                            int max = trackSelector.getParameters().maxVideoBitrate;
                            simpleExoPlayer.prepare(mediaSource);
                            simpleExoPlayer.setPlayWhenReady(true);
                            videoresume();


                            simpleExoPlayer.addListener(new Player.EventListener() {
                                TimerTask task;
                                @Override
                                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                                }

                                @Override
                                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                                    Log.d("ExoPlaybackException", trackGroups + "");
                                }

                                @Override
                                public void onLoadingChanged(boolean isLoading) {
                                    Log.d("ExoPlaybackException", isLoading + "");
                                    Log.e("onLoadingChanged", bandwidthMeter.getBitrateEstimate() + "");

                                    if (bandwidthMeter.getBitrateEstimate() >= (20000 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= (500000 * 1000)) {
                                        Log.e("1080", "1080");
                                    }
                                    if (bandwidthMeter.getBitrateEstimate() >= (1500 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= 19999999L) {
                                        Log.e("720", "720");
                                    }
                                    if (bandwidthMeter.getBitrateEstimate() >= (1000 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= 1499999L) {
                                        Log.e("480", "480");
                                    }

                                }

                                @Override
                                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                    Log.d("ExoPlaybackException", playWhenReady + "");
                                    // Periodically track the playback position and enforce the trial limits
                                    if (task != null) task.cancel();
                                    timerStart.scheduleAtFixedRate(task = new TimerTask() {

                                        public void run() {
                                            try {
                                                if (simpleExoPlayer != null) {
                                                    long musicValue2 = simpleExoPlayer.getContentPosition();
                                                    /*Time in seconds*/
                                                    long musicSeconds = musicValue2 / 1000;
                                                    long musicMinutes2 = musicSeconds / 60;
                                                    musicSeconds = musicSeconds % 60;
                                                    System.out.println(musicMinutes2 + ":" + musicSeconds);
                                                    if (String.valueOf(musicMinutes2).length() <= 1) {
                                                        min1 = "0" + musicMinutes2;
                                                    } else {
                                                        min1 = String.valueOf(musicMinutes2);
                                                    }
                                                    if (String.valueOf(musicSeconds).length() <= 1) {
                                                        sec1 = "0" + musicSeconds;
                                                    } else {
                                                        sec1 = String.valueOf(musicSeconds);
                                                    }


                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (demoFlag.equals("0")) {

                                                                if (!temp1.equals(sec1)) {
                                                                    dailyFlag++;
                                                                    temp1 = sec1;

                                                                }
                                                                Session.setTrialRestrict(dailyFlag);
                                                                Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + Session.getTrialRestrict());

                                                                try {
                                                                    if (Session.geUserType().equals("1")) {
                                                                        if (demoFlag.equals("0")) {
                                                                            Log.d("TYPE_new", Session.geUserType());
                                                                            DateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                                                                            Date currentDate = new Date();
                                                                            String now = dateformat.format(currentDate);
                                                                            if (session.getDate().equals(now)) {

                                                                                int trialTime = HomeFragment.userResponseDataInLesson.getVideoTimeLimits().getTotalPlayDuration();
                                                                                int vidTime = Integer.parseInt(session.getVidTime());
                                                                                if (vidTime >= trialTime) {
                                                                                    if (isShown) {
                                                                                        Log.e("Dont_show", "dialog");
                                                                                    } else {
                                                                                        simpleExoPlayer.setPlayWhenReady(false);
                                                                                        showUpgrade("Your free limit is exhausted for a day. If you wish to watch further, " +
                                                                                                "please click on upgrade and subscribe");
                                                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted daily limit", Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                session.clearDate();
                                                                                session.clearDate();
                                                                                Log.d("ClearDate1", "dates1");
                                                                                session.setDate(now);
                                                                            }

                                                                            if (BottomTabActivity.videoTimeLimit <= simpleExoPlayer.getCurrentPosition()) {
                                                                                Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + min1);
                                                                                simpleExoPlayer.seekTo(BottomTabActivity.videoTimeLimit);
                                                                                simpleExoPlayer.setPlayWhenReady(false);
                                                                                if (isShown) {
                                                                                    Log.e("Dont_show", "dialog");
                                                                                } else {
                                                                                    showUpgrade("Your trail limit for this video is exhausted. If you wish to watch further," +
                                                                                            " please click on upgrade and subscribe");
                                                                                    Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted free usage", Toast.LENGTH_SHORT).show();
                                                                                }

                                                                            } else {
                                                                                Log.d("userid1111:", "userid1111:" + Session.getUserId());
                                                                                String restrictuser = session.getTrialIds();
                                                                                if (!restrictuser.contains(Session.getUser_Id())) {
                                                                                    session.setTrialIds(restrictuser + "," + Session.getUser_Id());
                                                                                }
                                                                            }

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
                                public void onPlayerError(ExoPlaybackException error) {
                                    Log.d("ExoPlaybackException", error.getMessage());
                                }
                            });
                            simpleExoPlayerView.setPlayer(simpleExoPlayer);
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e);
                    }
                }
                if (isNetworkAvailable()) {
                    concatenatingMediaSource.addMediaSource(mediaSource);
                }
                playerListner();
            }
            simpleExoPlayerView.setPlayer(simpleExoPlayer);
            simpleExoPlayer.prepare(concatenatingMediaSource);
            simpleExoPlayer.seekTo(trackIndex, C.TIME_UNSET);
            String playDuration = packetData.getWatched_duration();
            String[] values = playDuration.split(":");
            int hours = Integer.parseInt(values[0]); // firstly convert String into int type
            int minutes = Integer.parseInt(values[1]);
            int seconds = Integer.parseInt(values[2]);
            long time = (hours*3600)+(minutes*60)+seconds;
            seekPlayer(time);
            simpleExoPlayer.setPlayWhenReady(locked_vid.getVisibility() != View.VISIBLE);
            videoresume();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    int convertTime() {
        // Parses "SS", "MM:SS" or "HH:MM:SS" right to left, so any fields beyond hours are
        // ignored. Example: "1:02:03" gives 3000 + 120000 + 3600000 = 3723000 ms. A non-numeric
        // field throws NumberFormatException, and totals above Integer.MAX_VALUE (about 596 hours)
        // wrap when cast to int.
        String duration[] = packetData.getOrig_duration().split(":");
        long time = 0;
        int size = duration.length - 1;
        if (size >= 0)
            time += TimeUnit.SECONDS.toMillis(Long.parseLong(duration[size--]));
        if (size >= 0)
            time += TimeUnit.MINUTES.toMillis(Long.parseLong(duration[size--]));
        if (size >= 0)
            time += TimeUnit.HOURS.toMillis(Long.parseLong(duration[size--]));
        return (int) time;
    }

    public void updatePlayer(String freemuvi) {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        String vurl = "";
        // Each pass builds a source from the same packetData and freemuvi, so the playlist holds
        // packetDataList.size() copies of one video. An empty list prepares an empty playlist.
        for (int i = 0; i < packetDataList.size(); i++) {
            try {
                // The ezdrm flag only picks which Global method builds the URL. If either method
                // throws, vurl keeps its previous value, which is "" on the first pass.
                if (packetData.getIs_ezdrm_url().equals("Y")) {
                    vurl = new Global(getApplicationContext()).videosam(freemuvi);
                } else {
                    Log.d("ezdrm:", "ezdrm_8:");
                    vurl = new Global(getApplicationContext()).videoURL(freemuvi);

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(vurl);
            Log.d("Update_video_play", vurl);

            // The stream type is chosen from the low-quality path, not from vurl. A path
            // containing "m3u8" (any case) uses HLS, and everything else is played progressively.
            if (!packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }
            if (packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                // Chunkless preparation lets the HLS source prepare from the playlist alone,
                // without first downloading media segments.
                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
                mediaSource = hlsMediaSource;
            }

            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        simpleExoPlayerView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.prepare(concatenatingMediaSource);
        simpleExoPlayer.setPlayWhenReady(true);

    }

    public void seekPlayer(long seekSeconds) {
        Log.d("MOVIDONE_EXOPLAYER", "seekPlayer: " + seekSeconds);
        // Converts seconds to the player's millisecond positions.
        simpleExoPlayer.seekTo(seekSeconds * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String currentDurationwatch = exo_position.getText().toString() + "";
        if (isNetworkAvailable()) {
            Log.e("forwordcount", "" + forwordcount);


            String pause_run_count = String.valueOf(forwordcount);
            Log.e("time", "" + time);


            // An empty position label is reported as "300" instead. The seek count and time fields
            // are sent as they stand, even if time was never set.
            send_recently_watched(currentDurationwatch.equals("") ? "300" : currentDurationwatch, language, pause_run_count, time);
        }
        pausePlayer();
        // Marks that the next resume follows a pause, so resume code can tell a return from a
        // first start.
        callOnResume = true;
    }

    private DefaultDrmSessionManager getDrmSessionManager1(HttpDataSource.Factory mediaDataSourceFactory,
                                                                                 Uri mpdUri, String licenseUrl)
            throws UnsupportedDrmException, IOException, InterruptedException, DrmSession.DrmSessionException {


        DefaultDrmSessionManager drmSessionManager =
                new DefaultDrmSessionManager.Builder().build(new HttpMediaDrmCallback
                        (licenseUrl, mediaDataSourceFactory));

        mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory, new DrmSessionEventListener.EventDispatcher());
        // Check the media session
        byte[] offlineLicenseKeySetId = getStoredKeySetId();
        // A stored key set id is reused only while the helper reports more than 0 seconds left on
        // it. Otherwise the manifest is fetched again and a new license is requested.
        if (offlineLicenseKeySetId != null && isLicenseValid(offlineLicenseKeySetId)) {
            // Stored license still valid, restore the offline license
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Restore offline license");
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, offlineLicenseKeySetId);
        } else {
            // Download new license
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Retrieving new license");
            DataSource dataSource = mediaDataSourceFactory.createDataSource();
            DashManifest dashManifest = DashUtil.loadManifest(dataSource, mpdUri);
            // Only the first period's DRM init data is used to request the license.
            Period period = dashManifest.getPeriod(0);
            DrmInitData drmInitData = DashUtil.loadFormatWithDrmInitData(dataSource, period).drmInitData;
            try {
                // The license download runs on an AsyncTask, so this method returns the session
                // manager before any new key set id is stored. The manager returned here is not
                // switched to the downloaded license.
                new DownloadLicenseAsyncTask(mOfflineLicenseHelper, new DownloadLicenseAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(byte[] offlineLicenseKeySetId) {
                        if (offlineLicenseKeySetId == null) {
                            Log.e("MOVIDONE_EXOPLAYER", "[LICENSE] Unable to retrieve license");
                        } else {
                            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] License downloaded successfully");
                            storeKeySetId(offlineLicenseKeySetId);
                            // The return value is ignored here, so this call only logs the
                            // remaining license time.
                            isLicenseValid(offlineLicenseKeySetId);

                        }
                    }
                }).execute(drmInitData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drmSessionManager;
    }

    private DefaultDrmSessionManager getDrmSessionManager(HttpDataSource.Factory mediaDataSourceFactory,
                                                                                Uri mpdUri, String licenseUrl)
            throws UnsupportedDrmException, IOException, InterruptedException, DrmSession.DrmSessionException {
        DefaultDrmSessionManager drmSessionManager =
                new DefaultDrmSessionManager.Builder().build(new HttpMediaDrmCallback
                        (licenseUrl, mediaDataSourceFactory));
        mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory, new DrmSessionEventListener.EventDispatcher());

        // The stored id is read but discarded. Unlike getDrmSessionManager1, this variant always
        // downloads a new license.
        getStoredKeySetId();

        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Retrieving new license");
        DataSource dataSource = mediaDataSourceFactory.createDataSource();
        DashManifest dashManifest = DashUtil.loadManifest(dataSource, mpdUri);
        Period period = dashManifest.getPeriod(0);
        DrmInitData drmInitData = DashUtil.loadFormatWithDrmInitData(dataSource, period).drmInitData;
        try {
            new DownloadLicenseAsyncTask(mOfflineLicenseHelper, new DownloadLicenseAsyncTask.AsyncResponse() {
                @Override
                public void processFinish(byte[] offlineLicenseKeySetId) {
                    if (offlineLicenseKeySetId == null) {
                        Log.e("MOVIDONE_EXOPLAYER", "[LICENSE] Unable to retrieve license");
                    } else {
                        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] License downloaded successfully");
                        storeKeySetId(offlineLicenseKeySetId);
                        isLicenseValid(offlineLicenseKeySetId);
                    }
                }
            }).execute(drmInitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drmSessionManager;
    }

    private boolean isLicenseValid(byte[] offlineLicenseKeySetId) {
        if (mOfflineLicenseHelper != null && offlineLicenseKeySetId != null) {
            try {
                long licenseDuration=(long) mOfflineLicenseHelper
                        .getLicenseDurationRemainingSec(offlineLicenseKeySetId).first;
                Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Time remaining " + licenseDuration + " sec");
               return licenseDuration > 0L;
            } catch (DrmSession.DrmSessionException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void storeKeySetId(byte[] mOfflineKeySetId) {
        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Storing key set id value ... " + mOfflineKeySetId);
        if (mOfflineKeySetId != null) {
            SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
            SharedPreferences.Editor edit = mPreferences.edit();
            // The key set id is kept Base64-encoded under OFFLINE_KEY_ID. commit() writes
            // synchronously, so a later read in the same process sees the new value.
            String encodedKeySetId = Base64.encodeToString(mOfflineKeySetId, Base64.DEFAULT);
            edit.putString("OFFLINE_KEY_ID", encodedKeySetId);
            edit.commit();
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Stored keySetId in B64 value :" + encodedKeySetId);
        }
    }

    private byte[] getStoredKeySetId() {
        try {
            SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
            // Returns null when no id has been stored yet. Malformed Base64 throws
            // IllegalArgumentException, which the NullPointerException catch does not cover.
            String retrivedDataInB64 = mPreferences.getString("OFFLINE_KEY_ID", null);
            if (retrivedDataInB64 != null) {
                byte[] retrivedData = Base64.decode(retrivedDataInB64, Base64.DEFAULT);
                Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Stored keySetId in B64 value :" + retrivedDataInB64);
                return retrivedData;
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts any active network, even one that is not yet connected. isNetworkAvailable also
        // checks isConnected().
        return networkInfo != null;
    }

    public void send_recently_watched(final String current_duration, String language, String pause_run_count, String time) {
        String username = Session.getusername();
        String userId = Session.getUserId();
        try {
            String Auth = Session.get_Auth();
            Call<ResponceRecently> call = apiService.recently_watched("Bearer " + Auth,

                    packetData.getVideo_name(), packetData.getVp_subject_name(), username, current_duration, packetData.getThumb_image(),
                    packetData.getVideo_id(), language, userId, pause_run_count, time
            );
            call.enqueue(new Callback<ResponceRecently>() {
                @Override
                public void onResponse(Call<ResponceRecently> call, Response<ResponceRecently> response) {
                    // Each response flips this flag, so its value depends on how many calls have
                    // completed, not on which call answered. Both callbacks in this class flip it.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        ResponceRecently responseString = response.body();
                        // Same percentage rule as the scrub preview: content position over
                        // videoLength, times 100, rounded. If the player has been released or
                        // videoLength is 0, the surrounding catch swallows the failure and no
                        // event is pushed.
                        double procent = Math.round(simpleExoPlayer.getContentPosition() / videoLength * 100);

                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("CategoryName", CategoryName);
                        map.put("CategoryID", CategoryID);
                        map.put("CourseName", packetData.getVp_subject_name());
                        map.put("CourseID", packetData.getSubject_id());
                        map.put("TitleName", packetData.getVideo_name());
                        map.put("TitleID", packetData.getVideo_id());
                        map.put("CurrentTime",current_duration);
                        map.put("StartTime",packetData.getWatched_duration());
                        map.put("TotalDuration",packetData.getOrig_duration() );
                        map.put("PercentComplete", (int) procent);


                        cleverTapAPI.pushEvent("Title Progress", map);
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));


                        if (responseString != null) {
                            Log.d("test_onPause", "onPause: " + current_duration);
                            Log.d("test_onPause:", "" + responseString);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponceRecently> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseLicense(HttpDataSource.Factory mediaDataSourceFactory,
                               String licenseUrl) {
        SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
        String retrivedKeyIdInB64 = mPreferences.getString("OFFLINE_KEY_ID", null);
        Log.d("MOVIDONE_EXOPLAYER", "Existing license b64 value : " + mPreferences.getString("OFFLINE_KEY_ID", null));

        if (retrivedKeyIdInB64!=null) {
            try {
                mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory, new DrmSessionEventListener.EventDispatcher());
                byte[] keySetId = Base64.decode(mPreferences.getString("OFFLINE_KEY_ID", null), Base64.DEFAULT);

                if(keySetId != null){
                    mOfflineLicenseHelper.releaseLicense(keySetId);
                    Log.d("MOVIDONE_EXOPLAYER", "[INFO] License released from the license helper");
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                // Runs whether or not the release succeeded, and clears every key in the
                // MOVIDONE_EXOPLAYER preferences, not only OFFLINE_KEY_ID.
                SharedPreferences.Editor edit = mPreferences.edit();
                edit.clear();
                edit.apply();
                Log.d("MOVIDONE_EXOPLAYER", "[INFO] Local key set id deleted");
            }
        }else{
            Log.d("MOVIDONE_EXOPLAYER", "[INFO] No license to release.");
        }
    }

    public void getThubimage(String videoLink, String videoId) {

        try {
            String Auth = Session.get_Auth();
            Call<VideoThumb_image> call = apiService.thumImage("Bearer " + Auth,

                    videoLink, videoId
            );
            call.enqueue(new Callback<VideoThumb_image>() {
                @Override
                public void onResponse(Call<VideoThumb_image> call, Response<VideoThumb_image> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        VideoThumb_image responseString = response.body();
                        if (responseString != null) {
                            Log.d("test_onPause", "onPause: " + duration);
                            Log.d("test_onPause:", "" + responseString);
                            miniThesaurus.put("data", responseString.getData());

                            // A new listener is added on each successful response, so repeated
                            // calls stack listeners and each scrub is counted once per listener.
                            defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
                                @Override
                                public void onScrubStart(TimeBar timeBar, long l) {

                                }

                                @Override
                                public void onScrubMove(TimeBar timeBar, long l) {

                                    // The scrub position l is in milliseconds, so videoLength must
                                    // be in milliseconds too, or the percentage is off by a
                                    // factor. If videoLength is still 0, the division gives
                                    // infinity or NaN, and Math.round turns that into an extreme
                                    // value instead of throwing.
                                    double procent = Math.round(l / videoLength * 100);
                                    // The preview's left margin follows the scrub point as a share
                                    // of the bar's measured width, plus a fixed 200 px offset.
                                    // Example: a 600 s video scrubbed to 150 s gives 25 percent,
                                    // so on a 1000 px bar the margin is 250 + 200 = 450 px.
                                    int pos = (int) (defaultTimeBar.getMeasuredWidth() * (procent / 100));
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoPreview.getLayoutParams();
                                    lp.setMarginStart(pos + 200);
                                    videoPreview.setLayoutParams(lp);
                                    videoPreview.invalidate();
                                    videoPreview.requestFocusFromTouch();
                                    videoPreview.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onScrubStop(TimeBar timeBar, long l, boolean b) {
                                    videoPreview.setVisibility(View.INVISIBLE);


                                    // forwordcount is static, so the count carries over across
                                    // activity instances until reset elsewhere. onPause reports
                                    // it.
                                    forwordcount++;

                                    Log.e("forwordcount", "" + forwordcount);

                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<VideoThumb_image> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkAvailable() {
        boolean isNetAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isNetAvailable = true;
            }
        } catch (Exception e) {
        }
        return isNetAvailable;
    }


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
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {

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
                timerHandler.postDelayed(this, 1000);
            }
        });
    }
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







    /**
     * Wires the action views. The download and stop-download listeners are attached only if the
     * network is available when this runs. The share, delete and like listeners are always
     * attached.
     */
    void clickAction(){
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(LessonVideoPlayerActivity.this);
                    SharedPreferences.Editor editor=sh.edit();
                    // The count defaults to 1, so the first share stores and reports 2, the next
                    // one 3, and so on.
                    final int cnt = sh.getInt("shared_count", 1);
                    try{
                        if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                            Log.d("onekone1:", "onekone:".concat(String.valueOf(HomeFragment.userResponseData.getOverall_subject_ids())));
                            Log.d("onekone11:", "onekone:".concat(String.valueOf(packetData.getSubject_id())));
                            Log.d("onekone111:", "onekone:".concat(String.valueOf(packetData.getDemo_flag())));
                            // Access rule used by every action: the user is subscribed to this
                            // subject, or the video's demo flag is anything but "0", or the user's
                            // subject list is empty.
                            if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                                final Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, dynamicUrl);
                                intent.setType("text/plain");
                                // The returned instance is discarded; the next line fetches the
                                // same default instance again for use.
                                CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("CourseName", packetData.getVp_subject_name());
                                prodViewedAction.put("CourseID", packetData.getSubject_id());
                                prodViewedAction.put("TitleName", packetData.getVideo_name());
                                prodViewedAction.put("TitleID", packetData.getVideo_id());

                                cleverTap.pushEvent("Title Shared", prodViewedAction);
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                                // commit() writes synchronously, so the new count is stored before
                                // it is sent as a profile property below.
                                editor.putInt("shared_count", cnt + 1);
                                editor.commit();
                                HashMap<String, Object> shared = new HashMap<String, Object>();
                                shared.put("Total Videos shared", (cnt + 1));
                                // The running share total goes out as a profile update through
                                // onUserLogin, separate from the event above.
                                CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext()).onUserLogin(shared);
                                System.out.println(Arrays.asList(shared));
                                System.out.println(Collections.singletonList(shared));

                                // A device with no app able to take plain-text sends throws here;
                                // the exception is swallowed and nothing is shown.
                                try {
                                    startActivity(Intent.createChooser(intent, "Select an action"));
                                } catch (ActivityNotFoundException ex) {
                                }


                            } else {
                                // A non-empty subject list means the user simply lacks this
                                // subject; an empty list is reported as an expired account.
                                if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                    Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }catch (Exception mm){
                        Log.d("error:", "error:".concat(String.valueOf(mm.getMessage())));
                    }


                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        if(isNetworkAvailable()){
            dowloadView.setOnClickListener(new View.OnClickListener() {
                @Override


                public void onClick(View view) {
                        try {
                            Log.d("oneplus:","oneplus_1");
                            Calendar c1=Calendar.getInstance();
                            int year=c1.get(Calendar.YEAR);
                            int month=c1.get(Calendar.MONTH);
                            // Calendar months are zero-based, so March of a given year becomes
                            // "2/" followed by that year. This key must match how addVideoToDB
                            // stores rows or the monthly count below will not line up.
                            String MonthYear=month+"/"+year;
                            Log.e("MonthYear",MonthYear);

                            // With a null subject list nothing happens on tap; the outer catch
                            // only covers NullPointerException.
                            if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                                Log.d("oneplus:","oneplus_2");
                            // Users whose first data entry has type "1" are never allowed to
                            // download and always get the upgrade sheet.
                            if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getType().equals("1")) {
                                Log.d("oneplus:","oneplus_3");
                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                mBottomSheetDialog.setContentView(sheetView);
                                LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                upgrade.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                        startActivity(intent);
                                        CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());

                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                        prodViewedAction.put("ScreenName", "Video Screen");
                                        prodViewedAction.put("ScrollPercentage", 100);
                                        String string=time;
                                        // time must contain at least one ':' or parts[1] throws.
                                        // Only the part after the first colon is used, so "05:42"
                                        // gives 42.
                                        String[] parts =string.split(":");
                                        String totalseconds=parts[1];
                                        // A value of "00" is sent as 1, so the reported duration
                                        // is never zero; "00:00" reports 1.
                                        int totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                        prodViewedAction.put("ScreenDuration", totalsecond);
                                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                        System.out.println(Arrays.asList(prodViewedAction));
                                        System.out.println(Collections.singletonList(prodViewedAction));

                                        // Clears the running flag once the user leaves for the
                                        // subscription screen.
                                        running = false;
                                    }
                                });

                                later.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        mBottomSheetDialog.dismiss();
                                    }
                                });


                                // design_bottom_sheet is the Material container that wraps the
                                // inflated view, so its parent is the CoordinatorLayout.
                                FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                // A peek height far above any screen makes the sheet open fully
                                // expanded instead of half way.
                                bottomSheetBehavior.setPeekHeight(10000);
                                coordinatorLayout.getParent().requestLayout();
                                mBottomSheetDialog.show();

                            } else if (!((UserDatas) HomeFragment.userResponseData.getData().get(0)).getType().equals("1") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("")) {
                                        // Full download rights need both a subscription to this
                                        // subject and a plan other than "Basic". Everyone else
                                        // drops to the demo-flag check below.
                                        if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Basic")) {

                                            // plans other than Lite, Pro and Ultimate have no monthly download limit
                                            if (!((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Lite") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Pro") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Ultimate")) {
                                                Log.d("oneplus:","oneplus_16");
                                                // The Wi-Fi lookup result is unused; only the mobile
                                                // state decides the branch.
                                                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                // getNetworkInfo can return null on devices without
                                                // mobile radio, and that would throw inside the
                                                // outer try.
                                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                    // A setting of "2" means downloads are restricted to
                                                    // Wi-Fi, so on mobile data the user gets a prompt
                                                    // instead of a download.
                                                    if (Session.get_downloadwifi().equals("2")) {
                                                        // The shared builder is filled again on each tap;
                                                        // the second chain sets the same message plus the
                                                        // buttons.
                                                        builder.setMessage("Turn on wifi")
                                                                .setTitle("Wifi");
                                                        builder.setMessage("Turn on wifi")
                                                                .setCancelable(false)
                                                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.cancel();
                                                                    }
                                                                })
                                                                .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        // "Go to settings" swaps an empty Fragment into
                                                                        // R.id.ss; it does not open system settings.
                                                                        Fragment cart_fragment = new Fragment();
                                                                        getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                        dialog.cancel();
                                                                    }
                                                                });

                                                        AlertDialog alert = builder.create();
                                                        alert.setTitle("Wifi");
                                                        alert.show();
                                                        customProgress.hideProgress();

                                                    } else {
                                                        Log.e("Video_Link_mob", videoLink);
                                                        Uri videClick = Uri.parse(videoLink);
                                                        // Types are chosen by substring anywhere in the
                                                        // link, including the host or query. A link matching
                                                        // several checks is built more than once and the
                                                        // last matching type wins.
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("oneplus:","oneplus_17");
                                                            Log.d("videoconstains:", "videocontains5:".concat(String.valueOf(videoLink)));
                                                            try {
                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    // The download id is the video id, so a second
                                                                    // request for the same video targets the same
                                                                    // download entry.
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_18");
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                // In this mobile-data branch only the mpd case
                                                                // submits the request, resumes downloads and records
                                                                // the video; the mp4, mov and m3u8 cases only build
                                                                // the request before the timer starts.
                                                                if (videoLink.contains("mpd")) {
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                    // Forces the lowest bitrate and caps video at 100000
                                                                    // bits per second for the track selector handed to
                                                                    // DownloadHelper.
                                                                    parameters.setForceLowestBitrate(true);
                                                                    parameters.setMaxVideoBitrate(100000);
                                                                    trackSelector.setParameters(parameters);
                                                                    // Connect and read timeouts are 8000 ms each. The
                                                                    // final true allows redirects that switch between
                                                                    // http and https.
                                                                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                    DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                    // The helper is kept in a field; the request
                                                                    // actually queued is downloadRequest, not anything
                                                                    // the helper produces.
                                                                    downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(videClick).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    Log.e("TEST12", "inDB");
                                                                    // downloadManager is static on the service and must
                                                                    // already be created; if it is null the catch below
                                                                    // starts the service instead.
                                                                    DowloadService.downloadManager.addDownload(downloadRequest);
                                                                    Log.e("TEST13", "inDB");
                                                                    DowloadService.downloadManager.resumeDownloads();
                                                                    Log.e("TEST14", "inDB");
                                                                    customProgress.hideProgress();
                                                                    Log.e("TEST15", "inDB");
                                                                    addVideoToDB();
                                                                }
                                                                // The download timer starts even when no request was
                                                                // queued in this branch.
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                // Starting the service is posted to the main looper
                                                                // so it runs after this click handler returns.
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }
                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                } else {
                                                    // Not on mobile data, or Wi-Fi-only disabled: every
                                                    // matching type is submitted here, not just mpd.
                                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                        Log.d("oneplus:","oneplus_19");
                                                        Log.d("videoconstains:", "videocontains6:".concat(String.valueOf(videoLink)));
                                                        try {
                                                            Log.e("Video_Link", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                            }
                                                            if (videoLink.contains("m3u8")) {
                                                                Log.d("oneplus:","oneplus_20");
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                            }
                                                            if (videoLink.contains("mpd")) {
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                            }
                                                            // If no substring above set a new request, the
                                                            // request left in the field from an earlier tap is
                                                            // submitted again.
                                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                                            DowloadService.downloadManager.resumeDownloads();
                                                            customProgress.hideProgress();
                                                            // When the download notification setting is "1" the
                                                            // video is not recorded in the local database, so it
                                                            // does not count toward the monthly limit.
                                                            if (Session.get_download_noti().equals("1")) {
                                                                Log.e("true", "true");
                                                            } else {
                                                                addVideoToDB();
                                                            }
                                                            startDownloadTimer();
                                                        } catch (Exception e) {
                                                            customProgress.hideProgress();
                                                            new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                        }

                                                    } else {
                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();

                                                    }
                                                }
                                            } else {
                                                // Counts this month's recorded downloads for plans
                                                // whose names contain Lite, Pro or Ultimate.
                                                Cursor mm = downloadDatabase.getAllData(MonthYear);
                                                int countMonth=0;
                                                // Exact names "Lite" and "Pro" get a limit of 50;
                                                // any other matching name keeps 0.
                                                if(((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Lite")||
                                                        ((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Pro")){
                                                    countMonth=50;

                                                }

                                                // The check is <=, so Lite and Pro can start a
                                                // download while 50 are recorded, reaching 51. A
                                                // limit of 0 allows one download while none are
                                                // recorded.
                                                if(mm.getCount()<=countMonth)
                                                {
                                                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                    if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                        if (Session.get_downloadwifi().equals("2")) {
                                                            builder.setMessage("Turn on wifi")
                                                                    .setTitle("Wifi");
                                                            builder.setMessage("Turn on wifi")
                                                                    .setCancelable(false)
                                                                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                            dialog.cancel();
                                                                        }
                                                                    })
                                                                    .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                            Fragment cart_fragment = new Fragment();
                                                                            getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                            dialog.cancel();
                                                                        }
                                                                    });
                                                            AlertDialog alert = builder.create();
                                                            alert.setTitle("Wifi");
                                                            alert.show();
                                                            customProgress.hideProgress();
                                                        } else {
                                                            Log.e("Video_Link_mob", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                                Log.d("oneplus:","oneplus_12");
                                                                Log.d("videoconstains:", "videocontains3:".concat(String.valueOf(videoLink)));
                                                                try {
                                                                    ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                    if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                                    }
                                                                    // This m3u8 path builds a DASH media source for an
                                                                    // HLS link; creation may fail and send control to
                                                                    // the catch, which starts the service.
                                                                    if (videoLink.contains("m3u8")) {
                                                                        Log.d("oneplus:","oneplus_13");
                                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                        parameters.setForceLowestBitrate(true);
                                                                        parameters.setMaxVideoBitrate(100000);
                                                                        trackSelector.setParameters(parameters);
                                                                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                        DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                        // The helper is labelled "hls" here but is given the
                                                                        // DASH media source built above.
                                                                        downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                        Log.e("Video_Link_mobTT12", "".concat(String.valueOf(packetData.getVideo_id())));
                                                                        Log.e("TEST12", "inDB");
                                                                        Log.d("downloadrequest1:", "downloadrequest1:".concat(String.valueOf(downloadRequest)));
                                                                        DowloadService.downloadManager.addDownload(downloadRequest);
                                                                        Log.e("TEST13", "inDB");
                                                                        DowloadService.downloadManager.resumeDownloads();
                                                                        Log.e("TEST14", "inDB");
                                                                        customProgress.hideProgress();
                                                                        Log.e("TEST15", "inDB");
                                                                        addVideoToDB();
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    }
                                                                    if (videoLink.contains("mpd")) {
                                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                        parameters.setForceLowestBitrate(true);
                                                                        parameters.setMaxVideoBitrate(100000);
                                                                        trackSelector.setParameters(parameters);
                                                                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                        DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                        downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(videClick).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                        Log.e("Video_Link_mobTT12", "".concat(String.valueOf(packetData.getVideo_id())));
                                                                        Log.e("TEST12", "inDB");
                                                                        Log.d("downloadrequest1:", "downloadrequest1:".concat(String.valueOf(downloadRequest)));
                                                                        DowloadService.downloadManager.addDownload(downloadRequest);
                                                                        Log.e("TEST13", "inDB");
                                                                        DowloadService.downloadManager.resumeDownloads();
                                                                        Log.e("TEST14", "inDB");
                                                                        customProgress.hideProgress();
                                                                        Log.e("TEST15", "inDB");
                                                                        addVideoToDB();
                                                                    }
                                                                    // Reached after any of the three types; on mobile
                                                                    // data here the mp4 and mov cases queue nothing
                                                                    // before the timer starts.
                                                                    startDownloadTimer();
                                                                } catch (Exception e) {
                                                                    customProgress.hideProgress();
                                                                    new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                    Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                                }
                                                            } else {
                                                                Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else {
                                                        // Same as the unlimited off-mobile path, but only
                                                        // reachable while the monthly count allows it.
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("videoconstains:", "videocontains4:".concat(String.valueOf(videoLink)));
                                                            Log.d("oneplus:","oneplus_14");
                                                            try {

                                                                Log.e("Video_Link", videoLink);
                                                                Uri videClick = Uri.parse(videoLink);
                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_15");
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                                }
                                                                if (videoLink.contains("mpd")) {
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                DowloadService.downloadManager.addDownload(downloadRequest);
                                                                DowloadService.downloadManager.resumeDownloads();
                                                                customProgress.hideProgress();
                                                                if (Session.get_download_noti().equals("1")) {
                                                                    Log.e("true", "true");
                                                                } else {
                                                                    addVideoToDB();
                                                                }
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }

                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }else{
                                                    // Shown when the recorded count for this month
                                                    // exceeds the plan limit.
                                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your download limit is already over for this month", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        } else {
                                            Log.d("oneplus:","oneplus_5");
                                            // Users without full download rights may still
                                            // download videos whose demo flag is exactly "1". Note
                                            // this is stricter than the share rule, which accepts
                                            // any flag other than "0".
                                            if (packetData.getDemo_flag().equals("1")) {

                                                // Same Wi-Fi check as above; the Wi-Fi lookup result
                                                // is unused.
                                                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                    if (Session.get_downloadwifi().equals("2")) {
                                                        builder.setMessage("Turn on wifi")
                                                                .setTitle("Wifi");
                                                        builder.setMessage("Turn on wifi")
                                                                .setCancelable(false)
                                                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.cancel();
                                                                    }
                                                                })
                                                                .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        Fragment cart_fragment = new Fragment();
                                                                        getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                        dialog.cancel();
                                                                    }
                                                                });
                                                        AlertDialog alert = builder.create();
                                                        alert.setTitle("Wifi");
                                                        alert.show();
                                                        customProgress.hideProgress();
                                                    } else {
                                                        Log.d("oneplus:","oneplus_6");
                                                        Log.e("Video_Link_mob", videoLink);
                                                        Uri videClick = Uri.parse(videoLink);
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("oneplus:","oneplus_7");
                                                            Log.d("videoconstains:", "videocontains1:".concat(String.valueOf(videoLink)));
                                                            try {

                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_8");
                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                // As in the other mobile branches, only mpd queues
                                                                // and records the download.
                                                                if (videoLink.contains("mpd")) {

                                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                    parameters.setForceLowestBitrate(true);
                                                                    parameters.setMaxVideoBitrate(100000);
                                                                    trackSelector.setParameters(parameters);
                                                                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                    DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                    downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(videClick).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    Log.e("TEST12", "inDB");
                                                                    DowloadService.downloadManager.addDownload(downloadRequest);
                                                                    Log.e("TEST13", "inDB");
                                                                    DowloadService.downloadManager.resumeDownloads();
                                                                    Log.e("TEST14", "inDB");
                                                                    customProgress.hideProgress();
                                                                    Log.e("TEST15", "inDB");
                                                                    addVideoToDB();
                                                                }
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }
                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                } else {
                                                    // Off mobile data every matching type is queued,
                                                    // subject to the notification setting for recording.
                                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                        Log.d("oneplus:","oneplus_9");
                                                        Log.d("videoconstains:", "videocontains2:".concat(String.valueOf(videoLink)));
                                                        try {
                                                            Log.e("Video_Link", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setStreamKeys(streamKeyList).build();
                                                            }
                                                            if (videoLink.contains("m3u8")) {
                                                                Log.d("oneplus:","oneplus_10");
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_M3U8).setStreamKeys(streamKeyList).build();
                                                            }
                                                            if (videoLink.contains("mpd")) {
                                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), videClick).setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeyList).build();
                                                                Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                            }
                                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                                            DowloadService.downloadManager.resumeDownloads();
                                                            customProgress.hideProgress();
                                                            if (Session.get_download_noti().equals("1")) {
                                                                Log.e("true", "true");
                                                            } else {
                                                                addVideoToDB();
                                                            }
                                                            startDownloadTimer();
                                                        } catch (Exception e) {
                                                            customProgress.hideProgress();
                                                            new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                        }

                                                    } else {
                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } else {
                                                // Not subscribed to this subject or on the Basic
                                                // plan, and the video is not a demo: offer the
                                                // upgrade.
                                                Log.d("oneplus:","oneplus_11");
                                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                                LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                                sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                                mBottomSheetDialog.setContentView(sheetView);
                                                LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                                LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                                upgrade.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                                        startActivity(intent);
                                                        CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                        prodViewedAction.put("ScreenName", "Video Screen");
                                                        prodViewedAction.put("ScrollPercentage", 100);
                                                        String string=time;
                                                        String[] parts =string.split(":");
                                                        String totalseconds=parts[1];
                                                        // Same duration rule: seconds after the first colon,
                                                        // with "00" sent as 1.
                                                        int totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                                        prodViewedAction.put("ScreenDuration", totalsecond);
                                                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                                        System.out.println(Arrays.asList(prodViewedAction));
                                                        System.out.println(Collections.singletonList(prodViewedAction));

                                                        running = false;
                                                    }
                                                });

                                                later.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        mBottomSheetDialog.dismiss();
                                                    }
                                                });
                                                FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                                bottomSheetBehavior.setPeekHeight(10000);
                                                coordinatorLayout.getParent().requestLayout();
                                                mBottomSheetDialog.show();


                                            }

                                        }
                                } else {
                                    // Reached when the user's type is not "1" and the plan name is
                                    // empty, even though the comment above covers named plans
                                    // only.
                                    Log.d("oneplus:","oneplus_4");
                                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                    LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                    sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                    mBottomSheetDialog.setContentView(sheetView);
                                    LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                    LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                    upgrade.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                            startActivity(intent);
                                            CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                            prodViewedAction.put("ScreenName", "Video Screen");
                                            prodViewedAction.put("ScrollPercentage", 100);
                                            String string=time;
                                            String[] parts =string.split(":");
                                            String totalseconds=parts[1];
                                            int  totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                            prodViewedAction.put("ScreenDuration", totalsecond);
                                            cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                            System.out.println(Arrays.asList(prodViewedAction));
                                            System.out.println(Collections.singletonList(prodViewedAction));

                                            running = false;
                                        }
                                    });

                                    later.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            mBottomSheetDialog.dismiss();
                                        }
                                    });

                                    FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                    bottomSheetBehavior.setPeekHeight(10000);
                                    coordinatorLayout.getParent().requestLayout();
                                    mBottomSheetDialog.show();
                                }
                        }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                }
            });
            // Stopping a download uses the same access rule as sharing; users without access get a
            // toast instead of the dialog.
            onDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                            if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")|| HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {

                                new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                        .setTitle("Stop")
                                        .setMessage("Are you sure you want to stop this download?")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming stops the download timer; the progress
                                                // indicator is hidden only on the "no" choice.
                                                stopDownloadTimer();

                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                customProgress.hideProgress();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                    Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Delete is offered even without network, unlike download and stop.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // A null subject list skips the access rule and shows the delete dialog
                    // directly.
                    if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                        if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                            new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                    .setTitle("Delete")
                                    .setMessage("Are you sure you want to delete this download?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            stopDownloadTimer();

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            customProgress.hideProgress();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }else {
                        new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                .setTitle("Delete")
                                .setMessage("Are you sure you want to delete this download?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        stopDownloadTimer();

                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        customProgress.hideProgress();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }
                }catch (Exception e)
                {
                    // Any failure in the checks, including a missing user response, still shows
                    // the delete dialog, so a user can always delete.
                    e.printStackTrace();
                    Log.d("error:", "error:one");
                    new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to delete this download?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    stopDownloadTimer();

                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    customProgress.hideProgress();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The null check guards only the log line; the access check below dereferences
                    // the list regardless, and a null list is caught below.
                    if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                        Log.d("onekone2:", "onekone:".concat(String.valueOf(HomeFragment.userResponseData.getOverall_subject_ids())));
                    }

                    Log.d("onekone22:", "onekone:".concat(String.valueOf(packetData.getSubject_id())));
                    Log.d("onekone222:", "onekone:".concat(String.valueOf(packetData.getDemo_flag())));
                    // Same access rule as share, stop and delete; allowed users toggle the
                    // favourite.
                    if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                        getAddRemoveFav();
                    } else {
                        if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                            Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    private String convertObjToString(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }


    void getAddRemoveFav(){

        String like;
        if (isLiked){
            like = "remove";
        }else {
            like = "add";
        }
        try {
            Call<AddRemoveFavourite> call = apiService.submitFavourite(
                    "Bearer " + Session.get_Auth(),
                    Session.getUserId(),"1",packetData.getVideo_id(), like
            );

            call.enqueue(new Callback<AddRemoveFavourite>() {
                @Override
                public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {
                    try {
                        AddRemoveFavourite loginObj = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (loginObj != null) {
                            if (loginObj.getStatus() != null && loginObj.getStatus().equals("1")) {
                                Intent i = new Intent("like_unlike_listner");
                                i.putExtra("like_unlike","reset");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                isLiked = !isLiked;
                                try {
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LessonVideoPlayerActivity.this);
                                    String is_video_liked = sp.getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                    SharedPreferences.Editor editor = sp.edit();
                                    String video_name = packetData.getVideo_name();
                                    if (is_video_liked.equalsIgnoreCase("N")) {
                                        editor.putString(video_name, "Y");
                                        likeImageView.setImageResource(R.drawable.ic_heart_active);
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("CategoryName",CategoryName);
                                        map.put("CategoryID",CategoryID);
                                        String chapterName = packetData.getVp_subject_name();
                                        map.put("CourseName",chapterName);
                                        String chapterId = packetData.getSubject_id();
                                        map.put("CourseID",chapterId);
                                        String name = packetData.getVideo_name();
                                        map.put("TitleName",name);
                                        String titleId = packetData.getVideo_id();
                                        map.put("TitleID",titleId);
                                        clevertap.pushEvent("Title Liked",map);
                                        System.out.println(Arrays.asList(map));
                                        System.out.println(Collections.singletonList(map));
                                    } else {
                                        likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        editor.putString(video_name, "N");
                                    }
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch (Exception e){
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

    void  startDownloadTimer(){
        try {
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
            if (isNetworkAvailable()) {
                dowloadView.setVisibility(View.GONE);

            }
            if (isNetworkAvailable()) {
                onDownloadView.setVisibility(View.VISIBLE);
            }
            deleteView.setVisibility(View.GONE);
            Drawable dr = getResources().getDrawable(R.drawable.progress_circle);
            dowloadProgress.setProgress(0);
            dowloadProgress.setSecondaryProgress(100);
            dowloadProgress.setMax(100);
            dowloadProgress.setProgressDrawable(dr);

            try {

                if (DowloadService.downloadManager != null && DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                    int prog = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                    dowloadProgress.setProgress(prog);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadTimer = new Timer();
            // Polls the download progress every second until it completes
            downloadTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {

                        if (DowloadService.downloadManager != null && DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                            int prog = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                            dowloadProgress.setProgress(prog);
                            if (prog == 100) {
                                if (downloadTimerTask != null) {
                                    downloadTimerTask.cancel();
                                    downloadTimerTask = null;
                                }
                                if (downloadTimer != null) {
                                    downloadTimer.cancel();
                                    downloadTimer = null;
                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isNetworkAvailable()) {
                                            dowloadView.setVisibility(View.GONE);

                                        }
                                        if (isNetworkAvailable()) {
                                            onDownloadView.setVisibility(View.GONE);
                                        }
                                        deleteView.setVisibility(View.VISIBLE);
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> map = new HashMap<>();
                                        String chapterName = packetData.getVp_subject_name();
                                        map.put("CourseName",chapterName);
                                        String chapterId = packetData.getSubject_id();
                                        map.put("CourseID",chapterId);
                                        map.put("Status","Complete");
                                        String name = packetData.getVideo_name();
                                        map.put("TitleName",name);
                                        String titleId = packetData.getVideo_id();
                                        map.put("TitleID",titleId);
                                        clevertap.pushEvent("Title Downloaded",map);
                                        System.out.println(Arrays.asList(map));
                                        System.out.println(Collections.singletonList(map));
                                    }
                                });
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            };

            downloadTimer.schedule(downloadTimerTask, 1000, 1000);
            Log.e("TEST1", "inTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addVideoToDB() {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String t = d+"/"+m+"/"+y;
        Date c = cal.getTime();
        Log.e("MonthYear", t);
        Log.e("MonthYear1", c.toString());
        Log.e("TEST1", "inDB");
        DownloadVideos d1 = new DownloadVideos();

        d1.video_name = packetData.getVideo_name();
        d1.image = packetData.getThumb_image();
        Log.d("imgurl1:", "imgurl1:" + d1.image);
        d1.subject = packetData.getVp_subject_name();
        d1.video_low = packetData.getVideo_path_low();
        d1.video_high = packetData.getVideo_path_high();
        d1.very_high = packetData.getVideo_path_veryhigh();
        d1.description = packetData.getNotes_url();
        d1.video_id = packetData.getVideo_id();
        d1.monthYear = cal.getTime().toString();
        d1.download_details = convertObjToString(packetData);
        downloadDatabase.insertUserDetail(d1);

        SplashActivity.downloadVideosList.add(d1);

        if (DowloadService.currentDownload == null) {
            DowloadService.startDownloadTimerDev();
        }
    }




    // Every 10 seconds moves the watermark to the next of the four positions
    private void waterMark(){
        try {


            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animFadein = new AlphaAnimation(0, 1);
                    animFadein.setDuration(3000);
                    Animation animFadeout = new AlphaAnimation(1, 0);
                    animFadeout.setDuration(3000);

                    AnimationSet animation = new AnimationSet(true);
                    animation.addAnimation(animFadeout);
                    animFadein.setStartOffset(3000);
                    animation.addAnimation(animFadein);
                    if (watermarkFag == 1) {
                        watermark_stay.setVisibility(View.VISIBLE);
                        watermark_right.setVisibility(View.GONE);
                        watermark_bot_left.setVisibility(View.GONE);
                        watermark_bot_right.setVisibility(View.GONE);
                        watermark_stay.startAnimation(animFadein);
                        watermark_bot_right.startAnimation(animFadeout);
                    } else {
                        if (watermarkFag == 2) {
                            watermark_stay.setVisibility(View.GONE);
                            watermark_right.setVisibility(View.VISIBLE);
                            watermark_bot_left.setVisibility(View.GONE);
                            watermark_bot_right.setVisibility(View.GONE);
                            watermark_right.startAnimation(animFadein);
                            watermark_stay.startAnimation(animFadeout);
                        } else {
                            if (watermarkFag == 3) {
                                watermark_stay.setVisibility(View.GONE);
                                watermark_right.setVisibility(View.GONE);
                                watermark_bot_left.setVisibility(View.VISIBLE);
                                watermark_bot_right.setVisibility(View.GONE);
                                watermark_bot_left.startAnimation(animFadein);
                                watermark_right.startAnimation(animFadeout);
                            } else {
                                if (watermarkFag == 4) {
                                    watermark_stay.setVisibility(View.GONE);
                                    watermark_right.setVisibility(View.GONE);
                                    watermark_bot_left.setVisibility(View.GONE);
                                    watermark_bot_right.setVisibility(View.VISIBLE);
                                    watermark_bot_right.startAnimation(animFadein);
                                    watermark_bot_left.startAnimation(animFadeout);

                                }
                            }
                        }
                    }
                    if (watermarkFag == 4) {
                        watermarkFag = 1;
                    } else {
                        watermarkFag++;
                    }
                    waterMark();
                }
            }, 10000);


        }catch (Exception io) {
            io.printStackTrace();
        }
    }


    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            watermark_stay.clearAnimation();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(watermark_stay.getWidth(), watermark_stay.getHeight());
            params.setMargins(50, 100, 0, 0);
            watermark_stay.setLayoutParams(params);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }




    private void clickEvent() {
    }
}
