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

/**
 * Screen that plays a lesson video and, when destroyed, reports a screen-view event and stores how
 * far playback got for the current video.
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
    public static int forwordcount = 0, dailyFlag = 0;

    public static FirebaseAnalytics firebaseAnalytics;

    PlayerView simpleExoPlayerView;

    ProgressBar progressBar, dowloadProgress;
    /**
     * Static, so this player reference is shared by every instance of this screen and outlives any
     * single one; onDestroy releases it and sets it to null.
     */
    public static SimpleExoPlayer simpleExoPlayer;

    Timer downloadTimer;
    TimerTask downloadTimerTask;

    private OfflineLicenseHelper<FrameworkMediaCrypto> mOfflineLicenseHelper;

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
    private boolean isShown = false;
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
}
