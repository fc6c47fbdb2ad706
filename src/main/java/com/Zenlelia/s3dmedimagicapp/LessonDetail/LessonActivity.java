/*
 * Runs the lesson detail screen: it reads one lesson and its list from the launching intent, fills
 * a collapsing header, and wires buttons for watching, notes, quiz, sharing, liking and offline
 * download. Most buttons do nothing useful until getUserDetailsWithLoadingFirstFrag stores
 * userResponseData, whose subject ids and plan fields decide whether an action runs or a
 * subscription prompt appears. Downloads go through the static downloadManager held by
 * DowloadService, are recorded in DownloadDatabase and SplashActivity.downloadVideosList, and are
 * tracked here by a one-second Timer that swaps the download, in-progress and delete views. Quiz
 * data is fetched with Retrofit and handed to the quiz screen partly through the static qustArray
 * and ansArray lists. A small ExoPlayer preview dialog opens when the flag extra is "2", and
 * helper methods keep a Widevine offline key set id in SharedPreferences. The nested LinkBuilder
 * formats a link query string from its fields.
 */
package com.Zenlelia.s3dmedimagicapp.LessonDetail;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.Streaming_and_Download;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.SubSettings;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.LessonQuiz.LessonQuizActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.activity.WebNotes;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions.GetQuestions;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.support.DownloadLicenseAsyncTask;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Setup happens in onCreate in a fixed order: intent data, views, header, listeners, then network
 * calls. onResume fetches a fresh token and re-reads download state. onPause stops the progress
 * poller, so no Timer keeps running while the screen is hidden.
 */
public class LessonActivity extends AppCompatActivity {

    Button watchVideo, notes, takeTest, subTopic, takeTestDis;
    private AdView mAdView,mAdView1;

    Toolbar toolbar;
    LinearLayout lesLay;
    TelephonyManager tm;
    /**
     * dowloadView, onDownloadView and deleteView stand for the three download states: not
     * downloaded, in progress, and downloaded. Every method below that touches them leaves at most
     * one of the three visible. lessonView is shown once the download state has been checked.
     */
    LinearLayout lessonView, dowloadView, onDownloadView, deleteView, shareView, likeView, introLayout;
    AppCompatImageView collapseImageView, likeImageView;
    AppCompatTextView textToolbar, textExpanded, textSubject, textDuration, descTxt, like_txt_view,on_download_txt_view,download_txt_view,delete_txt_view,shareTxt;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;


    private ConnectivityManager cm;
    /**
     * The progress poller. At most one Timer and its task exist at a time, because every method
     * that starts or stops polling cancels both and sets them to null first; the null then tells
     * later checks that no poller is running.
     */
    Timer downloadTimer;
    TimerTask downloadTimerTask;
    ProgressBar dowloadProgress;
    ProgressDialog dialog;
    /**
     * Passed unchanged to the player screen, together with trackIndex as the position.
     */
    ArrayList<PacketData> packetDataList;
    /**
     * Resolved link built in getIntentData; the watch and download handlers pick a media format by
     * plain substring tests on it.
     */
    String videoLink;
    /**
     * One dialog builder is shared by every Wi-Fi prompt. Each prompt sets the message, the
     * cancelable flag and both buttons again before calling create.
     */
    AlertDialog.Builder builder;
    String demo_flag;
    String video;
    CustomProgress customProgress;
    /**
     * The lesson being shown, taken from the packet_data extra. Nearly every method reads it, so
     * without that extra those methods throw into their catch blocks and do nothing.
     */
    PacketData packetData;
    DownloadDatabase downloadDatabase;

    /**
     * Intent extra keys shared with the player screen: the license URL built from widewine, and a
     * persistent-license flag that getDrmSessionManager reads back from this activity's own
     * intent.
     */
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    /**
     * Private SharedPreferences file that holds the Base64 offline key set id under
     * OFFLINE_KEY_ID, in a single slot.
     */
    private static final String PREF_NAME = "MOVIDONE_EXOPLAYER";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    public static final String EXTRA_CLEAR_EXISTING_LICENSE = "EXTRA_CLEAR_EXISTING_LICENSE";
    /**
     * Created only on the persistent path of getDrmSessionManager; isLicenseValid returns false
     * while it is null.
     */
    private OfflineLicenseHelper mOfflineLicenseHelper;
    private static final String OFFLINE_KEY_ID = "OFFLINE_KEY_ID";
    private static final String TAG = "MOVIDONE_EXOPLAYER";

    /**
     * Static, so the quiz screen can read them without intent extras. getQuizQuestions1 clears and
     * refills both lists together, so they always have the same length: one question id each, with
     * a matching "0" answer.
     */
    public static ArrayList<String> qustArray = new ArrayList<>();
    public static ArrayList<String> ansArray = new ArrayList<>();

    /**
     * Set to true by onPause and back to false by onResume after downloadListner has run.
     */
    Boolean callOnResume = false;
    /**
     * The last request queued by the download handler, keyed by the lesson's video id.
     */
    DownloadRequest downloadRequest = null;
    /**
     * Assigned only for .mpd links on the mobile-data download paths.
     */
    DownloadHelper downloadRequest1 = null;
    String dev_flag;
    /**
     * Share text, filled asynchronously by the short-link task in onCreate. It is null until that
     * task finishes, and becomes the text "null" if the task returns a null short link.
     */
    String dynamicUrl;
    /**
     * Mirrors the stored like preference; getAddRemoveFav reads it to choose between add and
     * remove.
     */
    Boolean isLiked = false;
    /**
     * Where the screen was opened from. onBackPressed acts on lesson, down and home, and the value
     * is passed on to the player screen.
     */
    String page;
    ApiInterface apiService;
    /**
     * Intent extra. "2" makes the preview player open once the user data has loaded, and makes
     * onPause pause it. The player screen gets "1" from the watch button and "2" from the preview.
     */
    String flag = "0";
    /**
     * Start position in milliseconds, as text, taken from the intent. The preview seeks to it, and
     * the watch button passes it on.
     */
    String duration = "0";
    Boolean isLocked = false;
    Boolean isOfflineVideo = false;
    /**
     * Position of this lesson in packetDataList, passed on as the position extra.
     */
    int trackIndex = 0;
    String demoFlag = "0";
    String language;
    /**
     * Static, so a value found by one instance is reused by the next. get_device_id returns it
     * unchanged when the phone-state permission is missing, which on a first run is "1".
     */
    private static String device_id = "1";
    /**
     * Null until the user request succeeds. The gated handlers read its subject id list and its
     * first data record.
     */
    public UserResponse userResponseData;
    ArrayList<UserResponse> userResponseDataInLesson = new ArrayList<>();
    Session session;
    private Uri dynamicLink = null;
    /**
     * License URL built from the user record; it is put into every player intent as
     * EXTRA_LICENSE_URL.
     */
    String widewine;
    /**
     * Passed to ApiClient.getClient when apiService is built, and flipped in each response
     * callback that receives a body.
     */
    Boolean isFirstBaseUrl = true;


    /**
     * Preview player. It is null until initLiveExoplayer runs and again after the close button or
     * onDestroy releases it.
     */
    SimpleExoPlayer simpleExoPlayer;

    /**
     * Listens on the local broadcast action notification_action_listner, which onCreate registers
     * and onDestroy unregisters. Only the action stopCurrentDownload, compared ignoring case, with
     * a video_id equal to this lesson's resets the views to the download button. A matching action
     * with no video_id throws inside the try and is ignored.
     */
    private BroadcastReceiver notificationActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (packetData.getVideo_id() != null) {
                    String action = intent.getStringExtra("action");
                    if (action != null) {
                        String id = intent.getStringExtra("video_id");
                        Log.d("receiver", "Got message: " + action);
                        if (action.equalsIgnoreCase("stopCurrentDownload") && id.equalsIgnoreCase(packetData.getVideo_id())) {
                            stopDownloadWithUIChange();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All of setup sits in one try. Any exception, for example from a missing packet_data
        // extra, skips every step after it and leaves the screen partly wired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lesson);
            session = new Session(getApplicationContext());

            // The start request is posted to the main looper, so it is issued after onCreate
            // returns rather than during it.
            startService();
            try {
                // Falls back to language "1" when the session holds none; "1" is also the value
                // the notes button treats as the normal variant.
                language = Session.get_language();
                if(language == null) {
                    language = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            customProgress = CustomProgress.getInstance();
            callOnResume = false;
            // The Retrofit service is built once, here, from the current isFirstBaseUrl. The
            // callbacks below flip that field, but apiService keeps the client chosen at this
            // point.
            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            builder = new AlertDialog.Builder(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(notificationActionReceiver,
                    new IntentFilter("notification_action_listner"));
            tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            // getIntentData must run before initLayout's listeners and the header code below,
            // since they all read packetData. The size log also throws if packet_data_list was
            // absent, which ends setup here.
            getIntentData();
            Log.e("SizePacket", packetDataList.size() + "");
            initLayout();
            // Display height in pixels decides the shrinking. For example, a height of 1280 is
            // below 1300, so the five action labels take the lessonTxt dimension. A height of 854
            // is also below 900, so lesLay additionally gets margins of 60, 10, 40 and 5 px.
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            //Find the dimensions of the display
            int DispHeight = display.getHeight();
            Log.e("DispHeight", DispHeight + "");
            // The notes button is shown only when the lesson reports Y for note availability; any
            // other value hides it.
            if (packetData.getIs_note_available().equals("Y")) {
                notes.setVisibility(View.VISIBLE);
            } else {
                notes.setVisibility(View.GONE);
            }
            if (DispHeight < 1300) {
                like_txt_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.lessonTxt));
                on_download_txt_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.lessonTxt));
                download_txt_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.lessonTxt));
                delete_txt_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.lessonTxt));
                shareTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.lessonTxt));
                if (DispHeight < 900) {
                    setMargins(lesLay, 60, 10, 40, 5);
                }
            }
            Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks
                    .getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse("https://www.app.example/share_video?video_id=91&language=1"))
                    .setDomainUriPrefix("https://links.app.example")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.Zenlelia.s3dmedimagicapp")
                                    .setMinimumVersion(125)
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.Zenlelia.s3dmedimagic")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setMinimumVersion("1.0.1")
                                    .build())
                    .buildShortDynamicLink();

            // Requests a short link for a long link that carries this lesson's video id and the
            // session language. The result reaches dynamicUrl asynchronously; the share button
            // sends dynamicUrl, so sharing before this completes sends a null text extra.
            FirebaseDynamicLinks
                    .getInstance()
                    .createDynamicLink()
                    .setLongLink(Uri.parse("https://links.app.example/?link=https://www.app.example/api_dev/share_video.php?video_id=" + packetData.getVideo_id() + "&language=" + Session.get_language() + "&apn=com.Zenlelia.s3dmedimagicapp&ibn=com.Zenlelia.s3dmedimagic"))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(LessonActivity.this, task -> {
                        // getResult throws when the task failed, so on failure the catch runs and
                        // dynamicUrl keeps its earlier value, which is null on first load.
                        try {
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Log.e("Short", shortLink + "");
                            dynamicUrl = shortLink + "";
                            if (!task.isSuccessful()) {
                                Log.e("Short", "error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

            Log.e("Dynamic_links12", shortLinkTask.toString());
            // These run after initLayout because they use the toolbar, app bar and buttons it
            // looked up. paidValidator and getQuizQuestions then set the first download and quiz
            // state the user sees.
            toolbarInit();
            appBarListner();
            initDataToView();
            clickAction();
            paidValidator();
            // The startup fetch only switches quiz button visibility, restores the like icon and
            // calls downloadListner; it does not open the quiz.
            getQuizQuestions(false);
            // FLAG_SECURE blocks screenshots and screen recording of this window; keep-screen-on
            // stops the display from sleeping while the lesson is open.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // With no connection the user data is never fetched. userResponseData then stays null,
            // and the gated handlers throw into their catch blocks and do nothing.
            if (isNetworkAvailable()) {
                getUserDetailsWithLoadingFirstFrag();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so it follows the same page rules
            // as the back key.
            int id = item.getItemId();
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // When a dev_flag extra is present, back starts BottomTabActivity and finishes for any
            // non-null page. For page lesson it first clears LessonTabFragment's static search
            // field.
            if (dev_flag != null) {
                if (page.equals("lesson")) {
                    LessonTabFragment.searchVideo.setText("");
                    Intent intent = new Intent(LessonActivity.this, BottomTabActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LessonActivity.this, BottomTabActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (page.equals("lesson")) {
                LessonTabFragment.searchVideo.setText("");
                super.onBackPressed();
            } else if (page.equals("down")) {
                super.onBackPressed();
            } else if (page.equals("home")) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The receiver is unregistered so no broadcast reaches a destroyed activity. Any
            // poller is then cancelled, and the preview player is released and nulled so its
            // resources are freed.
            super.onDestroy();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationActionReceiver);
            stopOnlyDownloadTimer();
            if (simpleExoPlayer != null) {
                simpleExoPlayer.release();
                simpleExoPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A new access token is requested on every resume. The requests made in onCreate were
            // already built with whatever token the session held, because onCreate runs before
            // onResume.
            getToakenGenerate();
            // callOnResume only ever holds a Boolean value, so this test passes on every resume
            // and downloadListner re-reads the download state each time. The flag is then reset.
            if (callOnResume != null) {
                downloadListner();
                callOnResume = false;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        try {
            super.onPause();
            // Only preview mode (flag "2") has a player to pause, and its overlay icons flip to
            // show play. A null flag throws here, which skips the timer cleanup below.
            if (flag.equals("2")) {
                pausePlayer();
                if (pause != null && play != null) {
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                }
            }
            callOnResume = true;

            // The poller is stopped while the screen is paused; onResume's downloadListner starts
            // a new one if the download is still running.
            if (downloadTimerTask != null) {
                try {
                    downloadTimerTask.cancel();
                    downloadTimerTask = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (downloadTimer != null) {
                try {
                    downloadTimer.cancel();
                    downloadTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking, indeterminate ProgressDialog and hides the custom progress overlay, so
     * only one spinner is on screen.
     */
    void initDialogue() {
        try {
            dialog = ProgressDialog.show(LessonActivity.this, "", "Loading. Please wait...", true);
            customProgress.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Margins are raw pixels. Nothing happens if the view's layout params carry no margins.
     * requestLayout makes new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Rebuilds the download controls from DownloadManager's index. It first shows the download
     * button. If an entry exists for this video id, it shows delete when the rounded progress is
     * 100 and starts the poller otherwise; with no entry it stops any poller. For example, 99.6
     * percent rounds to 100 and counts as finished, while 99.4 rounds to 99 and keeps polling.
     */
    public void downloadListner() {
        try {
            customProgress.hideProgress();
        if (!isLocked) {
            dowloadView.setVisibility(View.VISIBLE);
        } else {
            dowloadView.setVisibility(View.VISIBLE);
        }
        onDownloadView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        if (packetData.getVideo_id() != null) {
            // The index lookup can throw IOException. The outer catch then still shows lessonView
            // and stops the poller, so the download area is not left blank.
            if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                try {
                    Download download = DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id());
                    if (download != null) {
                        int percentage = Math.round(download.getPercentDownloaded());
                        if (percentage == 100) {
                            dowloadView.setVisibility(View.GONE);
                            onDownloadView.setVisibility(View.GONE);
                            deleteView.setVisibility(View.VISIBLE);
                            lessonView.setVisibility(View.VISIBLE);
                        } else {
                            startDownloadTimer();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (downloadTimerTask != null) {
                        downloadTimerTask.cancel();
                        downloadTimerTask = null;
                    }
                    if (downloadTimer != null) {
                        downloadTimer.cancel();
                        downloadTimer = null;
                    }
                    // No entry means this video is neither stored nor queued, so the download
                    // button shown at the top stays.
                    lessonView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    } catch(Exception e) {
        e.printStackTrace();
        if (lessonView != null) {
            lessonView.setVisibility(View.VISIBLE);
        }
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


    /**
     * Called once in onCreate after the listeners are attached. It shows the download button
     * before the quiz response and downloadListner refine the state.
     */
    void paidValidator() {
        try {



        if (!isLocked) {
            dowloadView.setVisibility(View.VISIBLE);
        } else {
            dowloadView.setVisibility(View.VISIBLE);
        }
    }catch(Exception e) {
    e.printStackTrace();
    }
    }

    /**
     * Takes this lesson out of the app-wide queue SplashActivity.downloadVideosList. It stops the
     * splash-level download timer, removes the entry, and cancels its notification (tag MyDowload,
     * id parsed from the video id). If other videos remain it restarts DowloadService's timer; if
     * the queue is now empty it clears currentDownload.
     */
    void inListFound() {
        try {
            for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
                // Only the first matching entry is handled, and the break right after remove stops
                // the loop from reading the shifted list.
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
                    SplashActivity.downloadVideosList.remove(i);
                    if (DowloadService.notificationManager != null) {
                        try {
                            // Integer.valueOf needs a numeric video id. A non-numeric id throws
                            // NumberFormatException, which is caught here so the queue update goes
                            // on.
                            DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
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
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the broadcast receiver. It stops the local poller and resets the buttons, but leaves
     * the download itself, its database row and the queue as they are.
     */
    void stopDownloadWithUIChange() {
        try {
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
            if (!isLocked) {
                dowloadView.setVisibility(View.VISIBLE);
            } else {
                dowloadView.setVisibility(View.VISIBLE);
            }
            onDownloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the running services for the given class name; any exception gives false. From Android
     * 8 on, getRunningServices lists only the calling app's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    Log.i("Service status", "Running");
                    return true;
                }
            }
            Log.i("Service status", "Not running");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cancels and deletes this lesson's download. After stopping the poller it removes the
     * DownloadManager entry, deletes the DownloadDatabase row, drops the video from the shared
     * queue, clears the notification and shows the download button again. Both the stop and the
     * delete confirmations call it.
     */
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
            // If removal throws, for example because DowloadService.downloadManager is null, the
            // user sees a toast, and the notification and view resets after this block still run.
            try {
                if (packetData.getVideo_id() != null) {
                    DowloadService.downloadManager.removeDownload(packetData.getVideo_id());
                    downloadDatabase.deleteRow(packetData.getVideo_id());
                }
                inListFound();
            } catch (Exception e) {
                customProgress.hideProgress();
                if (!isMyServiceRunning(DowloadService.class)) {
                    Intent intent = new Intent(this, DowloadService.class);
                }
                Toast.makeText(getApplicationContext(), "Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
                Log.d("MOVIDONE_EXOPLAYER", "Download Cancel Event " + e.toString());
            }
            if (DowloadService.notificationManager != null) {
                // This Integer.valueOf sits outside the inner try, so a non-numeric video id ends
                // the method in the outer catch before the buttons are reset.
                DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
            }
            if (!isLocked) {
                dowloadView.setVisibility(View.VISIBLE);
            } else {
                dowloadView.setVisibility(View.VISIBLE);
            }
            onDownloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used from onDestroy. It stops polling and resets the views without touching the download.
     * When isLocked is true, the download button keeps whatever visibility it had.
     */
    void stopOnlyDownloadTimer() {
        try {
            if (!isLocked) {
                dowloadView.setVisibility(View.VISIBLE);
            }
            onDownloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the in-progress view and polls DownloadManager once a second for this video's
     * percentage. Any earlier poller is cancelled first, so repeated calls from resume or from
     * download taps never leave two timers updating the same bar.
     */
    void startDownloadTimer() {
        try {
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
            dowloadView.setVisibility(View.GONE);
            onDownloadView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            // The bar is reset to 0 of 100 with a full secondary ring. The current percentage, if
            // an entry exists, is applied before polling starts, so a resumed download shows its
            // real value instead of zero.
            Drawable drawable = this.getResources().getDrawable(R.drawable.progress_circle);
            dowloadProgress.setProgress(0);
            dowloadProgress.setSecondaryProgress(100);
            dowloadProgress.setMax(100);
            dowloadProgress.setProgressDrawable(drawable);
            try {
                if (DowloadService.downloadManager != null) {
                    if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                        int percentage = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                        dowloadProgress.setProgress(percentage);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lessonView.setVisibility(View.VISIBLE);

            // Poll the download progress every second
            downloadTimer = new Timer();
            // The task runs on the Timer's own thread. When the rounded percentage reaches 100, it
            // cancels itself and the timer, then posts the view swap to the main looper, because
            // views may only be changed on the UI thread.
            downloadTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (DowloadService.downloadManager != null) {
                            if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                                int percentage = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                                dowloadProgress.setProgress(percentage);

                                if (percentage == 100) {
                                    if (downloadTimerTask != null) {
                                        downloadTimerTask.cancel();
                                        downloadTimerTask = null;
                                    }
                                    if (downloadTimer != null) {
                                        downloadTimer.cancel();
                                        downloadTimer = null;
                                    }
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        public void run() {
                                            dowloadView.setVisibility(View.GONE);
                                            onDownloadView.setVisibility(View.GONE);
                                            deleteView.setVisibility(View.VISIBLE);

                                        }
                                    });
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first run comes after one second, then one every 1000 ms until the task is
            // cancelled.
            downloadTimer.schedule(downloadTimerTask, 1000, 1000);
            Log.e("TEST1", "inTime");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson serialises the whole lesson, so addVideoToDB can keep the full record as JSON in
     * download_details.
     */
    private String convertObjToString(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Copies the launch extras into fields. The video link comes from getEzdrm_android_video_url
     * through Global.videosam when that value is non-empty, otherwise from the low-quality path
     * through Global.videoURL. If both are null, videoLink stays null.
     */
    void getIntentData() {
        try {
            flag = getIntent().getStringExtra("flag");
            dev_flag = getIntent().getStringExtra("dev_flag");
            page = getIntent().getStringExtra("page");
            duration = getIntent().getStringExtra("duration");
            isLocked = getIntent().getBooleanExtra("isLocked", false);
            isOfflineVideo = getIntent().getBooleanExtra("offline_video", false);
            trackIndex = getIntent().getIntExtra("position", 0);
            // Only the three URL-building checked exceptions are caught here. A runtime failure,
            // such as a missing packet_data extra, escapes to onCreate's catch.
            packetData = (PacketData) getIntent().getSerializableExtra("packet_data");
            packetDataList = (ArrayList<PacketData>) getIntent().getSerializableExtra("packet_data_list");
            // For example, a lesson with a low path and an empty ezdrm URL takes the videoURL
            // branch, while one with a non-empty ezdrm URL uses videosam even when a low path is
            // also set.
            if (packetData.getVideo_path_low() != null || packetData.getEzdrm_android_video_url() != null) {
                if (packetData.getEzdrm_android_video_url() == null || packetData.getEzdrm_android_video_url().equals("")) {
                    videoLink = new Global(getApplicationContext()).videoURL(packetData.getVideo_path_low());
                } else {
                    videoLink = new Global(getApplicationContext()).videosam(packetData.getEzdrm_android_video_url());
                }
                Log.e("Video_lowPath", videoLink);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the start of DowloadService to the main looper, so the call is made after the current
     * message (here onCreate) has finished.
     */
    public void startService() {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                startService(WifiIntent);
            });
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view once and caches it in fields, opens the download database, loads both
     * banner ads, and sets the two listeners that need no user data: notes and the disabled quiz
     * button. Which banner stays visible is decided later from the user response.
     */
    void initLayout() {
        try {
            toolbar = findViewById(R.id.lesson_toolbar);
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView1 = (AdView) findViewById(R.id.adView1);

            collapseImageView = findViewById(R.id.expandedImage);
            collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
            appBarLayout = findViewById(R.id.lesson_app_bar);
            textToolbar = findViewById(R.id.title_bar_text);
            textExpanded = findViewById(R.id.title_expanded);
            watchVideo = findViewById(R.id.watch_video);
            notes = findViewById(R.id.notes);
            takeTest = findViewById(R.id.take_test);
            takeTestDis = findViewById(R.id.take_test_dis);
            subTopic = findViewById(R.id.sub_topic);
            lessonView = findViewById(R.id.lesson_view);
            dowloadView = findViewById(R.id.download_view);
            onDownloadView = findViewById(R.id.on_download_view);
            deleteView = findViewById(R.id.delete_view);
            dowloadProgress = findViewById(R.id.circularProgressbar);
            descTxt = findViewById(R.id.des_txt);
            downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());
            likeImageView = findViewById(R.id.like_image_view);
            likeView = findViewById(R.id.like_view);
            shareView = findViewById(R.id.share_view);
            lesLay = findViewById(R.id.lesLay);
            textSubject = findViewById(R.id.title_sub);
            textDuration = findViewById(R.id.title_duration);
            introLayout = findViewById(R.id.intro_layout);
            like_txt_view = findViewById(R.id.like_txt_view);
            on_download_txt_view = findViewById(R.id.on_download_txt_view);
            download_txt_view = findViewById(R.id.download_txt_view);
            delete_txt_view = findViewById(R.id.delete_txt_view);
            shareTxt = findViewById(R.id.shareTxt);

            // One AdRequest serves both banners. Both load here, even though
            // getUserDetailsWithLoadingFirstFrag may hide one or both afterwards.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Set an AdListener.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }


                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                }
            });
            mAdView.loadAd(adRequest);

            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }


                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                }
            });
            mAdView1.loadAd(adRequest);

            notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The notes URL is built from the API host, user id, video id, subject
                        // name and video name, joined without URL encoding. Language "1" selects
                        // the normal suffix; any other language selects ind.
                        if (Session.get_language().equals("1")) {
                            Intent intent = new Intent(LessonActivity.this, WebNotes.class);
                            intent.putExtra("webUrl", ApiClient.url() + "medimagic_api_dev/uploads/notes_web/#/notes/" + Session.getUser_Id() + "/" + packetData.getVideo_id() + "/" + packetData.getVp_subject_name() + " /" + packetData.getVideo_name() + "/normal");

                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LessonActivity.this, WebNotes.class);
                            intent.putExtra("webUrl", ApiClient.url() + "medimagic_api_dev/uploads/notes_web/#/notes/" + Session.getUser_Id() + "/" + packetData.getVideo_id() + "/" + packetData.getVp_subject_name() + " /" + packetData.getVideo_name() + "/ind");

                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Tapping the disabled quiz button only shows a toast.
            takeTestDis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(LessonActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the most recently inflated upgrade popup; each upgrade prompt replaces it.
     */
    View sheetView;

    /**
     * Restyles the toolbar as the header collapses and expands. When collapsed, the bar title
     * shows on a solid background; when expanded, the large title, the course and subject line,
     * and the duration show over a transparent toolbar.
     */
    void appBarListner() {
        try {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // Collapsed means the absolute offset equals the total scroll range. For
                    // example, with a range of 480 px an offset of -480 counts as collapsed, while
                    // -479 still counts as expanded.
                    if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                        //Collapsed
                        if (packetData.getVideo_name() != null) {
                            textToolbar.setVisibility(View.VISIBLE);
                            textToolbar.setText(packetData.getVideo_name());
                            appBarLayout.setBackgroundColor(LessonActivity.this.getResources().getColor(R.color.new_screen_bg_color));
                            toolbar.setBackgroundColor(LessonActivity.this.getResources().getColor(R.color.new_screen_bg_color));
                            toolbar.getNavigationIcon().setColorFilter(LessonActivity.this.getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
                            textExpanded.setText("");
                            textSubject.setText("");
                            textDuration.setText("");
                        }
                    } else {
                        //Expanded
                        if (packetData.getVp_subject_name() != null && packetData.getVideo_name() != null && packetData.getCourse_type() !=null) {
                            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                            textToolbar.setVisibility(View.GONE);

                            textToolbar.setText(packetData.getVideo_name());
                            appBarLayout.setBackgroundColor(LessonActivity.this.getResources().getColor(android.R.color.transparent));
                            toolbar.setBackgroundColor(LessonActivity.this.getResources().getColor(android.R.color.transparent));
                            textExpanded.setText(packetData.getVideo_name());
                            textSubject.setText(packetData.getCourse_type() + " • " + packetData.getVp_subject_name());
                        }
                        // Any trailing min unit is cut at its last occurrence and then added back,
                        // so "12 min" shows as "12 min" and "12" shows as "12min".
                        String duration = null;
                        if (packetData.getDuration() != null) {
                            duration = packetData.getDuration();
                        }
                        if (duration != null) {
                            int indexOfWord = duration.lastIndexOf("min");
                            if (indexOfWord >= 0) {
                                duration = duration.substring(0, indexOfWord);
                            }
                        }
                        Log.e("Seconds0", duration + "min");


                        // The text is set only when the lesson has a duration; a null duration
                        // leaves the earlier text in place.
                        if (packetData.getDuration() != null)
                            textDuration.setText(duration + "min");
                        packetData.getDemo_flag();
                        // demo_flag is refreshed on every expanded offset callback.
                        demo_flag = packetData.getDemo_flag();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow, which onOptionsItemSelected sends to
     * onBackPressed. Both the collapsing title and the action bar title are blanked, so only the
     * custom text views show a title.
     */
    void toolbarInit() {
        try {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            collapsingToolbarLayout.setTitleEnabled(false);

            getSupportActionBar().setTitle("");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the header image with Glide. With a subject name, the path is Imageurl plus the
     * subject plus the thumb, used when img_from_admin is null or contains N; otherwise the thumb
     * is loaded from url plus BaseurlImageUrl. Without a subject name, no image is requested.
     */
    void initDataToView() {
        try {
            String imageUrl = null;
            if (packetData.getVp_subject_name() != null) {
                imageUrl = ApiClient.Imageurl() + packetData.getVp_subject_name();
            }
            if (imageUrl != null) {
                if (packetData.getImg_from_admin() == null) {
                    // DATA caches the downloaded source bytes on disk, so the centre crop is
                    // redone from the cached file. White shows while loading and on error.
                    Glide.with(getApplicationContext()).load(imageUrl + "/" + packetData.getThumb_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white).placeholder(R.color.white).centerCrop()).into(collapseImageView);
                } else {
                    if (packetData.getImg_from_admin().contains("N")) {
                        Glide.with(getApplicationContext()).load(imageUrl + "/" + packetData.getThumb_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white).placeholder(R.color.white).centerCrop()).into(collapseImageView);
                    } else {
                        Glide.with(getApplicationContext()).load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()).into(collapseImageView);
                    }
                }


                if (packetData.getDescription() != null) {
                    packetData.getDescription().equals("");
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the handlers that depend on userResponseData and videoLink. Each gated handler lets
     * the user through when the lesson's subject id is in overall_subject_ids or the lesson's demo
     * flag is not "0". Otherwise it reports an expired account when the id list is empty, and a
     * missing subscription when it is not.
     */
    void clickAction() {
        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only links containing mp4, mov, m3u8 or mpd are played; the test is a plain
                // substring search of the resolved link.
                if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                    try {
                        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // When the mobile network is connected and the stream setting is "2",
                        // playback is blocked by a dialog whose second button opens the streaming
                        // and download settings. In every other case the access check follows.
                        if (ismobileToInternet()) {
                            if (Session.get_stream().equals("2")) {
                                builder.setMessage("Turn on wifi")
                                        .setTitle("Wifi");
                                builder.setMessage("Turn on wifi")
                                        .setCancelable(false)
                                        .setPositiveButton("Cancel",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                        dialog.cancel();
                                                    }
                                                })
                                        .setNegativeButton("Go to settings",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        Intent intent = new Intent(LessonActivity.this, Streaming_and_Download.class);
                                                        startActivity(intent);
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.setTitle("Wifi");

                                alert.show();
                                customProgress.hideProgress();
                            } else {
                                try {
                                    // A null subject id list makes the tap do nothing on this
                                    // path.
                                    if (userResponseData.getOverall_subject_ids() != null) {
                                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                            else
                                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The player screen receives the lesson, the list, the
                                            // position, the lock and page state, flag "1", the
                                            // start position and the license URL. This screen then
                                            // finishes, so it is removed from the back stack.
                                            customProgress.showProgress(LessonActivity.this, "Please wait...", true);
                                            Gson gson = new Gson();
                                            Intent intent = new Intent(getApplicationContext(), LessonVideoPlayerActivity.class);
                                            intent.putExtra("packet_data", packetData);
                                            intent.putExtra("packet_data_list", packetDataList);
                                            intent.putExtra("position", trackIndex);
                                            intent.putExtra("isLocked", isLocked);
                                            intent.putExtra("page", page);
                                            intent.putExtra("flag", "1");
                                            intent.putExtra("duration",duration);
                                            intent.putExtra(EXTRA_LICENSE_URL,widewine);
                                            intent.putExtra(EXTRA_PERISTENT,true);

                                            // The video is the ezdrm URL when is_ezdrm_url is Y,
                                            // otherwise the high path when the session quality is
                                            // 720p, otherwise the low path. For example, a lesson
                                            // without the ezdrm flag at quality 480p gets the low
                                            // path.
                                            if (packetData.getIs_ezdrm_url().equals("Y")) {
                                                intent.putExtra("video", packetData.getEzdrm_android_video_url());
                                            } else {
                                                if (Session.get_quality().equals("720p")) {
                                                    intent.putExtra("video", packetData.getVideo_path_high());
                                                } else {
                                                    intent.putExtra("video", packetData.getVideo_path_low());
                                                }
                                            }
                                            intent.putExtra("offline_video", isOfflineVideo);

                                            intent.putExtra("frompagedetails", "free");

                                            startActivity(intent);
                                            finish();

                                            customProgress.hideProgress();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            //connected to wifi
                            try {
                                // On this path, a user who fails the access check also gets the
                                // upgrade bottom sheet. Its upgrade row opens PaymentMain, and its
                                // later row dismisses the sheet.
                                if (userResponseData.getOverall_subject_ids() != null) {
                                    if (userResponseData != null && !userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                                        if (userResponseData.getOverall_subject_ids().size() != 0) {
                                            Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LessonActivity.this, R.style.AppBottomSheetDialogTheme);
                                            LayoutInflater layoutInflater = LayoutInflater.from(LessonActivity.this);
                                            sheetView = layoutInflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                            bottomSheetDialog.setContentView(sheetView);
                                            LinearLayout upgrade = bottomSheetDialog.findViewById(R.id.upgrade);
                                            LinearLayout later = bottomSheetDialog.findViewById(R.id.later);
                                            upgrade.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent in = new Intent(getApplicationContext(), PaymentMain.class);
                                                    startActivity(in);
                                                }
                                            });
                                            later.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    bottomSheetDialog.dismiss();
                                                }
                                            });

                                            // design_bottom_sheet is the material library's
                                            // container id. A peek height of 10000 px is larger
                                            // than the popup, so the sheet opens fully instead of
                                            // part way.
                                            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                            bottomSheetBehavior.setPeekHeight(10000);
                                            coordinatorLayout.getParent().requestLayout();
                                            bottomSheetDialog.show();
                                        } else {
                                            Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LessonActivity.this, R.style.AppBottomSheetDialogTheme);
                                            LayoutInflater layoutInflater = LayoutInflater.from(LessonActivity.this);
                                            sheetView = layoutInflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                            bottomSheetDialog.setContentView(sheetView);
                                            LinearLayout upgrade = bottomSheetDialog.findViewById(R.id.upgrade);
                                            LinearLayout later = bottomSheetDialog.findViewById(R.id.later);
                                            upgrade.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent in = new Intent(getApplicationContext(), PaymentMain.class);
                                                    startActivity(in);
                                                }
                                            });
                                            later.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    bottomSheetDialog.dismiss();
                                                }
                                            });

                                            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                            bottomSheetBehavior.setPeekHeight(10000);
                                            coordinatorLayout.getParent().requestLayout();
                                            bottomSheetDialog.show();
                                        }
                                    } else {
                                        customProgress.showProgress(LessonActivity.this, "Please wait...", true);
                                        Gson gson = new Gson();

                                        Intent intent = new Intent(getApplicationContext(), LessonVideoPlayerActivity.class);
                                        intent.putExtra("packet_data", packetData);
                                        intent.putExtra("packet_data_list", packetDataList);
                                        intent.putExtra("position", trackIndex);
                                        intent.putExtra("isLocked", isLocked);
                                        intent.putExtra("page", page);
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("duration",duration);
                                        intent.putExtra(EXTRA_LICENSE_URL,widewine);
                                        Log.e("wide_wine_int",widewine);
                                        intent.putExtra(EXTRA_PERISTENT,true);


                                        if (packetData.getIs_ezdrm_url().equals("Y")) {
                                            intent.putExtra("video", packetData.getEzdrm_android_video_url());
                                        } else {
                                            if (Session.get_quality().equals("720p")) {
                                                intent.putExtra("video", packetData.getVideo_path_high());
                                            } else {
                                                intent.putExtra("video", packetData.getVideo_path_low());
                                            }
                                        }
                                        intent.putExtra("offline_video", isOfflineVideo);

                                        intent.putExtra("frompagedetails", "free");
                                        startActivity(intent);
                                        finish();

                                        customProgress.hideProgress();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Uses the same subject and demo check as watching. Allowed users trigger
        // getQuizQuestions1 with false, which opens the quiz screen once the questions arrive.
        takeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The quiz is fetched again on tap rather than reusing the startup result.
                    if (userResponseData.getOverall_subject_ids() != null) {
                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                        } else
                            getQuizQuestions1(false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        subTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Shares dynamicUrl as plain text through a chooser. Until the short-link task in onCreate
        // completes, the text extra is null. A missing handler for the chooser is ignored.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (userResponseData.getOverall_subject_ids() != null) {
                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, dynamicUrl);

                            share.setType("text/plain");
                            try {
                                startActivity(Intent.createChooser(share, "Select an action"));
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Picks the download path from the first user data record and the lesson. Type "1" gets
        // the upgrade sheet. With a non-empty plan name: a subscribed subject on a plan other than
        // Basic downloads, with a monthly cap for Lite and Pro; failing that, a demo lesson
        // downloads without a cap; anything else gets the upgrade sheet. An empty plan name also
        // gets the sheet.
        dowloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Calendar now = Calendar.getInstance();
                    int year = now.get(Calendar.YEAR);
                    // Note: Calendar month value is 0 based. So you may want to increment it by 1.
                    String MonthYear = now.get(Calendar.MONTH) + "/" + year;
                    // The month key is the 0-based Calendar month, a slash and the year, so the
                    // third month of year Y is keyed 2/Y. addVideoToDB writes rows with the same
                    // key, so the monthly count matches.
                    Log.e("MonthYear", MonthYear);
                    if (userResponseData.getData().get(0).getType().equals("1")) {
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LessonActivity.this, R.style.AppBottomSheetDialogTheme);
                        LayoutInflater layoutInflater = LayoutInflater.from(LessonActivity.this);
                        sheetView = layoutInflater.inflate(R.layout.upgrade_popup, (ViewGroup) LessonActivity.this.getWindow().getDecorView().getRootView(), false);
                        bottomSheetDialog.setContentView(sheetView);
                        LinearLayout upgrade = bottomSheetDialog.findViewById(R.id.upgrade);
                        LinearLayout later = bottomSheetDialog.findViewById(R.id.later);
                        upgrade.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(LessonActivity.this, PaymentMain.class);
                                startActivity(in);
                            }
                        });
                        later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                        bottomSheetBehavior.setPeekHeight(10000);
                        coordinatorLayout.getParent().requestLayout();
                        bottomSheetDialog.show();

                    } else if (!userResponseData.getData().get(0).getType().equals("1") && !userResponseData.getData().get(0).getOrg_plan_name().equals("")) {
                        if (userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && !userResponseData.getData().get(0).getOrg_plan_name().equals("Basic")) {
                            // Plans other than Lite and Pro have no monthly cap on this branch.
                            if (!userResponseData.getData().get(0).getOrg_plan_name().equals("Lite") && !userResponseData.getData().get(0).getOrg_plan_name().equals("Pro")) {
                                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                // Here the mobile network is checked directly. The
                                // download-over-Wi-Fi setting "2" shows the dialog, and any other
                                // value downloads over mobile data. On a device with no mobile
                                // network, getNetworkInfo returns null and the tap ends in the
                                // catch.
                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                    if (Session.get_downloadwifi().equals("2")) {
                                        builder.setMessage("Turn on wifi")
                                                .setTitle("Wifi");
                                        builder.setMessage("Turn on wifi")
                                                .setCancelable(false)
                                                .setPositiveButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {

                                                                dialog.cancel();
                                                            }
                                                        })
                                                .setNegativeButton("Go to settings",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {

                                                                // On the download prompts, the settings button
                                                                // replaces container R.id.ss with an empty Fragment
                                                                // and does not open another screen.
                                                                Fragment fragment = new Fragment();
                                                                getSupportFragmentManager().beginTransaction().replace(R.id.ss, fragment).commit();

                                                                dialog.cancel();
                                                            }
                                                        });
                                        AlertDialog alert = builder.create();
                                        alert.setTitle("Wifi");

                                        alert.show();
                                        customProgress.hideProgress();
                                    } else {
                                        Log.e("Video_Link_mob", videoLink);
                                        Uri uri = Uri.parse(videoLink);
                                        // The format is picked by substring, not by extension.
                                        // "mp4"/"mov" give a progressive request and "m3u8" gives
                                        // HLS. On this mobile path, an .mpd link gives a DASH
                                        // request and also builds a DownloadHelper into
                                        // downloadRequest1.
                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                            try {
                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                                }
                                                if (videoLink.contains("m3u8")) {
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                                    Log.e("Video_Link_mobTT1", uri + "");
                                                }
                                                if (videoLink.contains("mpd")) {

                                                    // Representation is a minimum-sized low quality.
                                                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                    AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                                                    // For .mpd links, a DownloadHelper is prepared with
                                                    // parameters that force the lowest bitrate and cap
                                                    // video at 100000 bits per second. The request
                                                    // actually queued is the plain DASH DownloadRequest
                                                    // built next.
                                                    trackSelector.setParameters(trackSelector.buildUponParameters()
                                                            .setForceLowestBitrate(true).setMaxVideoBitrate(100000));
                                                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                                                            Util.getUserAgent(LessonActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);

                                                    DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                                                    downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();

                                                    Log.e("Video_Link_mobTT1", uri + "");
                                                }
                                                Log.e("TEST12", "inDB");

                                                // addDownload keys the entry by video id, the same
                                                // id that downloadListner, the poller and removal
                                                // look up. resumeDownloads lets a manager that was
                                                // paused start it.
                                                DowloadService.downloadManager.addDownload(downloadRequest);
                                                Log.e("TEST13", "inDB");

                                                DowloadService.downloadManager.resumeDownloads();
                                                Log.e("TEST14", "inDB");

                                                customProgress.hideProgress();

                                                Log.e("TEST15", "inDB");

                                                // On the mobile-data paths the row is always
                                                // written. On the non-mobile paths below, writing it
                                                // depends on the download notification setting.
                                                addVideoToDB();
                                                startDownloadTimer();
                                            } catch (Exception e) {
                                                customProgress.hideProgress();
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(() -> {
                                                    Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                                    startService(WifiIntent);
                                                });
                                                Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                            }
                                        } else {
                                            Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } else {
                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                        try {
                                            Log.e("Video_Link", videoLink);
                                            Uri uri = Uri.parse(videoLink);
                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                            }
                                            if (videoLink.contains("m3u8")) {
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                            }
                                            if (videoLink.contains("mpd")) {
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();
                                                Log.e("Video_Link_mobTT1", uri + "");
                                            }


                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                            DowloadService.downloadManager.resumeDownloads();
                                            customProgress.hideProgress();
                                            // With notification setting "1", both the database row
                                            // and the queue entry are skipped. The download then
                                            // lives only in DownloadManager and adds no row to the
                                            // monthly count.
                                            if (Session.get_download_noti().equals("1")) {
                                                Log.e("true", "true");
                                            } else {
                                                addVideoToDB();
                                            }
                                            startDownloadTimer();
                                        } catch (Exception e) {
                                            customProgress.hideProgress();
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            handler.post(() -> {
                                                Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                                startService(WifiIntent);
                                            });
                                            Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                        }
                                    } else {
                                        Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // The monthly count comes from rows stored under this MonthYear
                                // key. Only Lite (limit 10) and Pro (limit 50) reach here, and the
                                // test is <=, so with Lite a count of 10 still allows a download
                                // while 11 is refused.
                                Cursor cursor = downloadDatabase.getAllData(MonthYear);
                                Log.e("MonthVideoCount", cursor.getCount() + "");
                                int videoLimit = 0;
                                if (userResponseData.getData().get(0).getOrg_plan_name().equals("Lite")) {
                                    videoLimit = 10;
                                } else if (userResponseData.getData().get(0).getOrg_plan_name().equals("Pro")) {
                                    videoLimit = 50;
                                }
                                if (cursor.getCount() <= videoLimit) {
                                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                    if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                        if (Session.get_downloadwifi().equals("2")) {
                                            builder.setMessage("Turn on wifi")
                                                    .setTitle("Wifi");
                                            builder.setMessage("Turn on wifi")
                                                    .setCancelable(false)
                                                    .setPositiveButton("Cancel",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {

                                                                    dialog.cancel();
                                                                }
                                                            })
                                                    .setNegativeButton("Go to settings",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {

                                                                    Fragment fragment = new Fragment();
                                                                    getSupportFragmentManager().beginTransaction().replace(R.id.ss, fragment).commit();

                                                                    dialog.cancel();
                                                                }
                                                            });
                                            AlertDialog alert = builder.create();
                                            alert.setTitle("Wifi");

                                            alert.show();
                                            customProgress.hideProgress();
                                        } else {
                                            Log.e("Video_Link_mob", videoLink);
                                            Uri uri = Uri.parse(videoLink);
                                            if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                try {
                                                    if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                                    }
                                                    if (videoLink.contains("m3u8")) {
                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                                        Log.e("Video_Link_mobTT1", uri + "");
                                                    }
                                                    if (videoLink.contains("mpd")) {

                                                        // Representation is a minimum-sized low quality.
                                                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                                                        trackSelector.setParameters(trackSelector.buildUponParameters()
                                                                .setForceLowestBitrate(true).setMaxVideoBitrate(100000));
                                                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                                                                Util.getUserAgent(LessonActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);

                                                        DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                                                        downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                        downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();

                                                        Log.e("Video_Link_mobTT1", uri + "");
                                                    }
                                                    Log.e("TEST12", "inDB");

                                                    DowloadService.downloadManager.addDownload(downloadRequest);
                                                    Log.e("TEST13", "inDB");

                                                    DowloadService.downloadManager.resumeDownloads();
                                                    Log.e("TEST14", "inDB");

                                                    customProgress.hideProgress();

                                                    Log.e("TEST15", "inDB");

                                                    addVideoToDB();
                                                    startDownloadTimer();
                                                } catch (Exception e) {
                                                    customProgress.hideProgress();
                                                    Handler handler = new Handler(Looper.getMainLooper());
                                                    handler.post(() -> {
                                                        Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                                        startService(WifiIntent);
                                                    });
                                                    Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                                    Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                                }
                                            } else {
                                                Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    } else {
                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                            try {
                                                Log.e("Video_Link", videoLink);
                                                Uri uri = Uri.parse(videoLink);
                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                                }
                                                if (videoLink.contains("m3u8")) {
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                                }
                                                if (videoLink.contains("mpd")) {
                                                    downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();
                                                    Log.e("Video_Link_mobTT1", uri + "");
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
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(() -> {
                                                    Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                                    startService(WifiIntent);
                                                });
                                                Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                            }
                                        } else {
                                            Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(LessonActivity.this, "Your download limit is already over for this month", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else if (packetData.getDemo_flag().equals("1")) {
                            // Demo lessons follow the same network rules as subscribed downloads
                            // but skip the monthly count.
                            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                if (Session.get_downloadwifi().equals("2")) {
                                    builder.setMessage("Turn on wifi")
                                            .setTitle("Wifi");
                                    builder.setMessage("Turn on wifi")
                                            .setCancelable(false)
                                            .setPositiveButton("Cancel",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {

                                                            dialog.cancel();
                                                        }
                                                    })
                                            .setNegativeButton("Go to settings",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {

                                                            Fragment fragment = new Fragment();
                                                            getSupportFragmentManager().beginTransaction().replace(R.id.ss, fragment).commit();

                                                            dialog.cancel();
                                                        }
                                                    });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Wifi");

                                    alert.show();
                                    customProgress.hideProgress();
                                } else {
                                    Log.e("Video_Link_mob", videoLink);
                                    Uri uri = Uri.parse(videoLink);
                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                        try {
                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                            }
                                            if (videoLink.contains("m3u8")) {
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                                Log.e("Video_Link_mobTT1", uri + "");
                                            }
                                            if (videoLink.contains("mpd")) {

                                                // Representation is a minimum-sized low quality.
                                                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                                DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                                                trackSelector.setParameters(trackSelector.buildUponParameters()
                                                        .setForceLowestBitrate(true).setMaxVideoBitrate(100000));
                                                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                                                        Util.getUserAgent(LessonActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);

                                                DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                                                downloadRequest1 = new DownloadHelper(new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).setCustomCacheKey(packetData.getVideo_id()).build(), mediaSource, trackSelector.getParameters(), null);
                                                downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();

                                                Log.e("Video_Link_mobTT1", uri + "");
                                            }
                                            Log.e("TEST12", "inDB");

                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                            Log.e("TEST13", "inDB");

                                            DowloadService.downloadManager.resumeDownloads();
                                            Log.e("TEST14", "inDB");

                                            customProgress.hideProgress();

                                            Log.e("TEST15", "inDB");

                                            addVideoToDB();
                                            startDownloadTimer();
                                        } catch (Exception e) {
                                            customProgress.hideProgress();
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            handler.post(() -> {
                                                Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                                startService(WifiIntent);
                                            });
                                            Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                        }
                                    } else {
                                        Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                    try {
                                        Log.e("Video_Link", videoLink);
                                        Uri uri = Uri.parse(videoLink);
                                        if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                            downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).build();
                                        }
                                        if (videoLink.contains("m3u8")) {
                                            downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                                        }
                                        if (videoLink.contains("mpd")) {
                                            downloadRequest = new DownloadRequest.Builder(packetData.getVideo_id(), uri).setMimeType(MimeTypes.APPLICATION_MPD).build();
                                            Log.e("Video_Link_mobTT1", uri + "");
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
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(() -> {
                                            Intent WifiIntent = new Intent(LessonActivity.this, DowloadService.class);
                                            startService(WifiIntent);
                                        });
                                        Toast.makeText(getApplicationContext(), "Unable To Download Now", Toast.LENGTH_SHORT).show();
                                        Log.d("MOVIDONE_EXOPLAYER", "Download Start Event " + e.toString());
                                    }
                                } else {
                                    Toast.makeText(LessonActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LessonActivity.this, R.style.AppBottomSheetDialogTheme);
                            LayoutInflater layoutInflater = LayoutInflater.from(LessonActivity.this);
                            sheetView = layoutInflater.inflate(R.layout.upgrade_popup, (ViewGroup) LessonActivity.this.getWindow().getDecorView().getRootView(), false);
                            bottomSheetDialog.setContentView(sheetView);
                            LinearLayout upgrade = bottomSheetDialog.findViewById(R.id.upgrade);
                            LinearLayout later = bottomSheetDialog.findViewById(R.id.later);
                            upgrade.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(LessonActivity.this, PaymentMain.class);
                                    startActivity(in);
                                }
                            });
                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomSheetDialog.dismiss();
                                }
                            });

                            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                            bottomSheetBehavior.setPeekHeight(10000);
                            coordinatorLayout.getParent().requestLayout();
                            bottomSheetDialog.show();
                        }
                    } else {
                        // Reached when the user record's type is not "1" and its plan name is
                        // empty.
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LessonActivity.this, R.style.AppBottomSheetDialogTheme);
                        LayoutInflater layoutInflater = LayoutInflater.from(LessonActivity.this);
                        sheetView = layoutInflater.inflate(R.layout.upgrade_popup, (ViewGroup) LessonActivity.this.getWindow().getDecorView().getRootView(), false);
                        bottomSheetDialog.setContentView(sheetView);
                        LinearLayout upgrade = bottomSheetDialog.findViewById(R.id.upgrade);
                        LinearLayout later = bottomSheetDialog.findViewById(R.id.later);
                        upgrade.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(LessonActivity.this, PaymentMain.class);
                                startActivity(in);
                            }
                        });
                        later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                        bottomSheetBehavior.setPeekHeight(10000);
                        coordinatorLayout.getParent().requestLayout();
                        bottomSheetDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the in-progress view asks for confirmation. Yes cancels and deletes the partial
        // download through stopDownloadTimer; no only hides the progress overlay.
        onDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (userResponseData.getOverall_subject_ids() != null) {
                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(LessonActivity.this)
                                    .setTitle("Stop")
                                    .setMessage("Are you sure you want to stop this download?")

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
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Delete calls the same stopDownloadTimer as stop, so removing a finished download also
        // clears its database row, queue entry and notification.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (userResponseData.getOverall_subject_ids() != null) {
                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(LessonActivity.this)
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
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Allowed users toggle the favourite on the server; the heart icon changes only after the
        // server confirms.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (userResponseData.getOverall_subject_ids() != null) {
                        if (!userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0")) {
                            if (userResponseData.getOverall_subject_ids().size() != 0)
                                Toast.makeText(LessonActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(LessonActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();
                        } else
                            getAddRemoveFav();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Builds an http Uri with a fixed authority, path / and two query parameters, link and apn
     * (this app's package name), and stores it in dynamicLink. Uri.Builder encodes the link value
     * as a query parameter.
     */
    public void getLink(View view) {
        Uri uri = Uri.parse("http://links.app.example%26quot%3B");
        String packageName = getApplicationContext().getPackageName();
        dynamicLink = new Uri.Builder().scheme("http").authority(("<app_code>.app.goo.gl")).path("/").appendQueryParameter("link", uri.toString()).appendQueryParameter("apn", packageName).build();

    }

    /**
     * Records the lesson as a download. It writes a DownloadDatabase row keyed by video id, with
     * the MonthYear key used for the cap and the whole lesson as JSON, and appends the same object
     * to SplashActivity.downloadVideosList. DowloadService's timer is started only when that
     * service has no current download.
     */
    void addVideoToDB() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Note: Calendar month value is 0 based. So you may want to increment it by 1.
        String MonthYear = now.get(Calendar.MONTH) + "/" + year;
        Log.e("MonthYear", MonthYear);
        Log.e("TEST1", "inDB");
        DownloadVideos image = new DownloadVideos();
        image.video_name = packetData.getVideo_name();
        image.image = packetData.getThumb_image();
        image.subject = packetData.getVp_subject_name();
        image.video_low = packetData.getVideo_path_low();
        image.video_high = packetData.getVideo_path_high();
        image.very_high = packetData.getVideo_path_veryhigh();
        image.description = packetData.getNotes_url();
        image.video_id = packetData.getVideo_id();
        image.monthYear = MonthYear;
        image.download_details = convertObjToString(packetData);
        downloadDatabase.insertUserDetail(image);
        SplashActivity.downloadVideosList.add(image);
        if (DowloadService.currentDownload == null) {
            DowloadService.startDownloadTimerDev();
        }
    }

    /**
     * Startup quiz check. A 200 status shows the active quiz button; any other status hides both
     * quiz buttons. In both cases the like icon is restored from the stored preference and
     * downloadListner runs. A null body or a failed call changes nothing.
     */
    void getQuizQuestions(Boolean isFavStatus) {
        try {
            Call<GetQuestions> call = apiService.getQuizQuestions("Bearer " + Session.get_Auth(), "1", packetData.getVideo_id(), Session.getUserId());
            call.enqueue(new Callback<GetQuestions>() {
                @Override
                public void onResponse(Call<GetQuestions> call, Response<GetQuestions> response) {
                    try {
                        GetQuestions getQuestions = response.body();
                        if (getQuestions !=null) {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String status = getQuestions.getStatus_code();
                            if (status != null) {
                                if (status.equals("200")) {
                                    takeTest.setVisibility(View.VISIBLE);
                                    takeTestDis.setVisibility(View.GONE);
                                    String isliked = "";

                                    // The like state is stored in the default SharedPreferences
                                    // under the video name, falling back to the lesson's
                                    // is_video_liked. Y in any case counts as liked. With no
                                    // stored value and a null is_video_liked, this throws and the
                                    // rest of the callback is skipped.
                                    isliked = PreferenceManager.getDefaultSharedPreferences(LessonActivity.this).getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                    if (isliked.equalsIgnoreCase("Y")) {
                                        likeImageView.setImageResource(R.drawable.ic_heart_active);
                                        isLiked = true;
                                    } else {
                                        likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        isLiked = false;
                                    }
                                    downloadListner();
                                } else {
                                    takeTestDis.setVisibility(View.GONE);
                                    takeTest.setVisibility(View.GONE);
                                    String isliked = "";

                                    isliked = PreferenceManager.getDefaultSharedPreferences(LessonActivity.this).getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                    if (isliked.equalsIgnoreCase("Y")) {
                                        likeImageView.setImageResource(R.drawable.ic_heart_active);
                                        isLiked = true;
                                    } else {
                                        likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        isLiked = false;
                                    }
                                    downloadListner();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetQuestions> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one fragment per title in container R.id.ss. The current primary fragment is detached;
     * then an existing fragment tagged with the title is re-attached, or the given one is added
     * under that tag, and it becomes primary. For example, a second call with the same title
     * re-attaches the first fragment and ignores the new argument. The static SubSettings.Title
     * view must already exist.
     */
    public void changeFragment(Fragment fragment, String title) {
        SubSettings.Title.setText(title);


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment currentFragment = fragmentManager.getPrimaryNavigationFragment();
        if (currentFragment != null) {
            transaction.detach(currentFragment);
        }

        Fragment fragmentTemp = fragmentManager.findFragmentByTag(title);
        if (fragmentTemp == null) {
            fragmentTemp = fragment;
            transaction.add(R.id.ss, fragmentTemp, title);
        } else {
            transaction.attach(fragmentTemp);
        }

        transaction.setPrimaryNavigationFragment(fragmentTemp);
        transaction.setReorderingAllowed(true);
        // Runs the transaction at once, and does not throw if the activity state has already been
        // saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Loads the quiz for the take-test button. The static qustArray is filled with this quiz's
     * question ids and ansArray with a matching "0" each, which the quiz screen reads.
     */
    void getQuizQuestions1(Boolean isFavStatus) {

        // The overlay is shown before the call. It is hidden when a body arrives or the call
        // fails.
        customProgress.showProgress(LessonActivity.this, "Please wait...", true);
        try {
            Call<GetQuestions> call = apiService.getQuizQuestions("Bearer " + Session.get_Auth(), "1", packetData.getVideo_id(), Session.getUserId());
            call.enqueue(new Callback<GetQuestions>() {
                @Override
                public void onResponse(Call<GetQuestions> call, Response<GetQuestions> response) {
                    try {
                        GetQuestions getQuestions = response.body();
                        if (getQuestions != null) {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String status = getQuestions.getStatus_code();
                            if (status != null) {
                                if (status.equals("200")) {
                                    // On 200 with questions, the static lists are rebuilt. For
                                    // three questions with ids 7, 9 and 12, qustArray becomes "7",
                                    // "9", "12" and ansArray becomes "0", "0", "0". A 200 with no
                                    // questions only hides the overlay.
                                    if (getQuestions.getData() != null && getQuestions.getData().size() != 0) {
                                        qustArray.clear();
                                        ansArray.clear();
                                        for (int i = 0; i < getQuestions.getData().size(); i++) {
                                            qustArray.add(getQuestions.getData().get(i).getId() + "");
                                            ansArray.add("0");
                                        }
                                        Log.e("ArrayList", Arrays.deepToString(qustArray.toArray()));
                                        Log.e("AnsArrayList", Arrays.deepToString(ansArray.toArray()));
                                        // false opens LessonQuizActivity with the whole response
                                        // as an extra; true only refreshes the like icon and the
                                        // download state.
                                        if (!isFavStatus) {
                                            Intent intent = new Intent(LessonActivity.this, LessonQuizActivity.class);
                                            intent.putExtra("quiz_questions", getQuestions);
                                            startActivity(intent);
                                        } else {
                                            String isliked = "";
                                            isliked = PreferenceManager.getDefaultSharedPreferences(LessonActivity.this).getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                            if (isliked.equalsIgnoreCase("Y")) {
                                                likeImageView.setImageResource(R.drawable.ic_heart_active);
                                                isLiked = true;
                                            } else {
                                                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                                isLiked = false;
                                            }
                                            downloadListner();
                                        }
                                    }
                                } else {
                                    // A non-200 status with false tells the user that no test
                                    // exists for the lesson.
                                    if (!isFavStatus) {

                                        Toast.makeText(getApplicationContext(), "No Test available for this lesson", Toast.LENGTH_SHORT).show();
                                        customProgress.hideProgress();
                                    } else {

                                        String isliked = "";
                                        isliked = PreferenceManager.getDefaultSharedPreferences(LessonActivity.this).getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                        if (isliked.equalsIgnoreCase("Y")) {
                                            isLiked = true;
                                            likeImageView.setImageResource(R.drawable.ic_heart_active);
                                        } else {
                                            isLiked = false;
                                            likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        }

                                        downloadListner();
                                    }
                                }
                            }
                            customProgress.hideProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetQuestions> call, Throwable t) {
                    t.printStackTrace();
                    customProgress.hideProgress();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends remove when the lesson is currently liked and add otherwise. On status "1" it
     * broadcasts like_unlike_listner with reset, flips isLiked, and flips the stored preference
     * under the video name; for example, a stored N becomes Y and the active heart shows. Any
     * other status, or a failure, leaves everything as it was.
     */
    void getAddRemoveFav() {
        String status;
        if (isLiked) {
            status = "remove";
        } else {
            status = "add";
        }

        try {
            Call<AddRemoveFavourite> call = apiService.submitFavourite("Bearer " + Session.get_Auth(), Session.getUserId(), "1", packetData.getVideo_id(), status);
            call.enqueue(new Callback<AddRemoveFavourite>() {
                @Override
                public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {
                    try {

                        AddRemoveFavourite addFav = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (addFav != null && addFav.getStatus() != null) {
                            if (addFav.getStatus().equals("1")) {
                                Intent in = new Intent("like_unlike_listner");
                                in.putExtra("like_unlike", "reset");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(in);
                                isLiked = !isLiked;
                                try {

                                    final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LessonActivity.this);
                                    String isliked = pref.getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                    final SharedPreferences.Editor editor = pref.edit();
                                    // The flip follows the stored preference, not isLiked: only N,
                                    // ignoring case, becomes Y, and any other stored value is
                                    // written back as N.
                                    if (isliked.equalsIgnoreCase("N")) {
                                        editor.putString(packetData.getVideo_name(), "Y");
                                        likeImageView.setImageResource(R.drawable.ic_heart_active);
                                    } else {
                                        likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        editor.putString(packetData.getVideo_name(), "N");

                                    }
                                    // commit writes synchronously on this thread, unlike apply, so
                                    // the new value is on disk when the method returns.
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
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
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overlay icons of the preview dialog. They are null until initLiveExoplayer runs, which is
     * why onPause checks them.
     */
    ImageView play, pause;

    /**
     * Opens the preview: an undimmed dialog at the bottom of the screen with its own ExoPlayer,
     * playing the lesson's low-quality path from the duration position. Tapping the video or the
     * alert strip hands the current position to the full player screen as the duration extra with
     * flag "2", then finishes this screen. Close releases the player.
     */
    private void initLiveExoplayer() {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.alert_video_player);
        dialog.setTitle("Access Declined");
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Bottom gravity and clearing FLAG_DIM_BEHIND keep the lesson screen behind the dialog
        // visible and undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//Controlling width and height.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        SimpleExoPlayerView videoView = dialog.findViewById(R.id.videoView);
        videoView.hideController();
        ImageView videoClose = (ImageView) dialog.findViewById(R.id.video_close);
        play = (ImageView) dialog.findViewById(R.id.video_play_pop);
        pause = (ImageView) dialog.findViewById(R.id.video_pause_pop);
        TextView videoTitle = (TextView) dialog.findViewById(R.id.vid_tit_pop);
        LinearLayout videoAlert = dialog.findViewById(R.id.video_alert);
        // The dialog has its own window, so it needs its own secure and keep-screen-on flags; the
        // activity's flags do not carry over to it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoTitle.setText(packetData.getVideo_name());
        Log.d("VideopopTXt", packetData.getVideo_name());

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonActivity.this, LessonVideoPlayerActivity.class);
                intent.putExtra("packet_data", packetData);
                intent.putExtra("packet_data_list", packetDataList);
                intent.putExtra("position", trackIndex);
                intent.putExtra("isLocked", isLocked);
                intent.putExtra("page", page);
                intent.putExtra("flag", "2");
                intent.putExtra(EXTRA_LICENSE_URL,widewine);
                Log.e("wide_wine_int",widewine);

                intent.putExtra(EXTRA_PERISTENT,true);

                // getCurrentPosition is in milliseconds and is sent as text, the same form the
                // duration field uses for seekTo below. For example, 95000 resumes at 95 s.
                intent.putExtra("duration",""+simpleExoPlayer.getCurrentPosition());
                Log.e("durationsss",""+simpleExoPlayer.getCurrentPosition());
                if (packetData.getIs_ezdrm_url().equals("Y")) {
                    intent.putExtra("video", packetData.getEzdrm_android_video_url());
                } else {
                    if (Session.get_quality().equals("720p")) {
                        intent.putExtra("video", packetData.getVideo_path_high());
                    } else {
                        intent.putExtra("video", packetData.getVideo_path_low());

                    }
                }

                intent.putExtra("offline_video", isOfflineVideo);

                intent.putExtra("frompagedetails", "free");
                startActivity(intent);
                finish();

            }
        });
        videoAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonActivity.this, LessonVideoPlayerActivity.class);
                intent.putExtra("packet_data", packetData);
                intent.putExtra("packet_data_list", packetDataList);
                intent.putExtra("position", trackIndex);
                intent.putExtra("isLocked", isLocked);
                intent.putExtra("page", page);
                intent.putExtra("flag", "2");
                intent.putExtra("duration",""+simpleExoPlayer.getCurrentPosition());
                Log.e("durationsss",""+simpleExoPlayer.getCurrentPosition());
                intent.putExtra(EXTRA_LICENSE_URL,widewine);
                Log.e("wide_wine_int",widewine);
                intent.putExtra(EXTRA_PERISTENT,true);

                if (packetData.getIs_ezdrm_url().equals("Y")) {
                    intent.putExtra("video", packetData.getEzdrm_android_video_url());
                } else {
                    if (Session.get_quality().equals("720p")) {
                        intent.putExtra("video", packetData.getVideo_path_high());
                    } else {
                        intent.putExtra("video", packetData.getVideo_path_low());

                    }
                }
                intent.putExtra("offline_video", isOfflineVideo);

                intent.putExtra("frompagedetails", "free");
                startActivity(intent);
                finish();
                pausePlayer();
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                simpleExoPlayer.setPlayWhenReady(true);
                simpleExoPlayer.getPlaybackState();
            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                simpleExoPlayer.setPlayWhenReady(false);
                simpleExoPlayer.getPlaybackState();
            }
        });
        // Releasing and nulling the player makes pausePlayer and onDestroy skip it afterwards.
        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.release();
                    simpleExoPlayer = null;
                }
                dialog.dismiss();
            }
        });
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), this.getApplicationContext().getString(R.string.app_name)));
        String url = "";
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        if(Session.geUserType().equals("1")) {
            if(packetData.getDemo_flag().equals("0")) {
                if (simpleExoPlayer.getCurrentPosition() == 120000) {
                    Log.d("MOVIDONE_EXOPLAYER", "run:::::::: Trial Time is over for the day");
                    simpleExoPlayer.setPlayWhenReady(false);
                }
            }
        }
        try {
            // A low path containing Hip switches to a fixed DASH manifest URL through videosam;
            // every other lesson uses videoURL on its low path. If URL building throws, url stays
            // empty.
            if (packetData.getVideo_path_low().contains("Hip")) {
                url = new Global(getApplicationContext()).videosam("https://media.app.example/output/DashHlsTest/N101b+Dural+Venous+Sinuses.mpd");
            } else {
                url = new Global(getApplicationContext()).videoURL(packetData.getVideo_path_low());

            }
            Log.e("LessonAct_url", url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        Uri vidsource = Uri.parse(url);

        ProgressiveMediaSource mediaSource = null;
        HlsMediaSource hlsMediaSource = null;
        // The format comes from a case-insensitive m3u8 test on the raw low path. A match gives
        // HLS with chunkless preparation, which prepares from the playlist without first loading a
        // media chunk; anything else gives a progressive source. The single source sits in a
        // ConcatenatingMediaSource.
        if (!packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(vidsource);
        }
        if (packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
            hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).
                    createMediaSource(vidsource);
            concatenatingMediaSource.addMediaSource(hlsMediaSource);
        } else {
            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        videoView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.prepare(concatenatingMediaSource);
        // duration must be a whole number of milliseconds as text. A null or non-numeric value
        // throws here, after prepare, so the dialog stays open and playback never starts.
        long seconds = Long.valueOf(duration);
        simpleExoPlayer.seekTo(seconds);
        // Split String using : as seperator.
        // String[] separated is an String array.
        String[] separated = packetData.getWatched_duration().split(":");


        // watched_duration must split on colons into at least three numeric parts,
        // hours:minutes:seconds, for example 0:12:30. Fewer parts, or text, throws before playback
        // starts.
        int hours = Integer.parseInt(separated[0]);
        int min = Integer.parseInt(separated[1]);
        int sec = Integer.parseInt(separated[2]);
        // Playback is started only after the source is prepared and the seek is set, so it begins
        // at the saved position.
        simpleExoPlayer.setPlayWhenReady(true);
    }

    /**
     * Fetches the user record with the current token, user name, language, user id, platform and
     * device id. On status 200 it stores userResponseData, which unlocks the gated handlers,
     * builds the license URL from the first record, places the ads, and in flag "2" mode opens the
     * preview. Failures are ignored.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            device_id = get_device_id();
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Global.mSession.getUserName(), language, Session.getUser_Id(), "android", device_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        customProgress.hideProgress();
                        if (response.body() != null) {
                            if (response.body().getStatusCode() != null) {
                                if (response.body().getStatusCode().equals("200")) {
                                    userResponseData = response.body();
                                    // The license URL is the record's base license URL, then
                                    // &CustomData= and the email, then &platform=android, joined
                                    // by plain concatenation without encoding.
                                    widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                                    // Ads show only when is_ad_available is Y. Position TOP uses
                                    // the first banner; any other value uses the second.
                                    if (userResponseData.getData().get(0).getIs_ad_available().equals("Y")) {
                                        if (userResponseData.getData().get(0).getAd_position().equals("TOP")) {
                                            mAdView.setVisibility(View.VISIBLE);
                                            mAdView1.setVisibility(View.GONE);
                                        } else {
                                            mAdView1.setVisibility(View.VISIBLE);
                                            mAdView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mAdView.setVisibility(View.GONE);
                                        mAdView1.setVisibility(View.GONE);
                                    }
                                    // Opened here rather than in onCreate, so widewine and the
                                    // user data exist before the preview's tap handlers read them.
                                    if (flag.equals("2")) {
                                        initLiveExoplayer();
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a new id only when READ_PHONE_STATE is already granted: on API 29 the secure
     * ANDROID_ID, on other levels the telephony device id or an empty string. On levels above 29,
     * getDeviceId throws SecurityException for ordinary apps; the exception is caught and the
     * previous value is returned. Without the permission the method returns the current static
     * value unchanged.
     */
    private String get_device_id() {
        try {
            int REQUEST_PHONE_STATE_PERMISSION = 111;
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == 29) {
                    device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    if (tm.getDeviceId() != null) {
                        device_id = tm.getDeviceId();
                    } else {
                        device_id = "";
                    }
                }
            } else {

                // The permission result arrives later through the activity callback; this call
                // does not wait for it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE_PERMISSION);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * True only when an active network exists and reports itself connected; any exception counts
     * as no connection.
     */
    private boolean isNetworkAvailable() {
        boolean isThereConnection = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isThereConnection = true;
            }
        } catch(Exception e) {

        }
        return isThereConnection;
    }

    /**
     * Clearing play-when-ready pauses playback but keeps the position and buffered data. The null
     * check lets onPause call this before any player exists.
     */
    private void pausePlayer() {
        if(simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.getPlaybackState();
        }
    }

    /**
     * Resumes the preview; simpleExoPlayer must already exist.
     */
    private void startPlayer() {
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.getPlaybackState();
    }

    /**
     * True only when the mobile network info exists and its state is CONNECTED. A device on Wi-Fi
     * alone, or one without a cellular radio, gets false, which the watch handler treats as the
     * Wi-Fi path.
     */
    public boolean ismobileToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mWifi != null) {
                if (mWifi.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requests a token with the session's client id and secret using the client_credentials grant.
     * A non-null body replaces the stored auth token, which later Bearer headers read from
     * Session. A failed call keeps the old token.
     */
    public void getToakenGenerate() {
        Call<GenerateToken> loginCall = apiService.generateToken(Global.mSession.getClient_id(), Global.mSession.getClient_secret1(), "client_credentials");
        loginCall.enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());

                            session.set_Auth(response.body().getAccessToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a Widevine session manager whose license requests go to licenseUrl through factory.
     * If this activity's intent has EXTRA_PERISTENT and a stored key set id still has time left,
     * the manager switches to MODE_PLAYBACK to reuse the offline license. Otherwise it loads the
     * DASH manifest at url, reads the first period's DRM init data and downloads a license in the
     * background, storing its key set id for a later call. The manifest load does network I/O on
     * the calling thread, so this must not run on the main thread.
     */
    private DefaultDrmSessionManager getDrmSessionManager(
            HttpDataSource.Factory factory, Uri url, String licenseUrl)
            throws UnsupportedDrmException, IOException, InterruptedException, DrmSession.DrmSessionException {
        DefaultDrmSessionManager newWidevineInstance = new DefaultDrmSessionManager.Builder().build(
                new HttpMediaDrmCallback(licenseUrl, factory));
        // support persistent offline token
        if (getIntent().getBooleanExtra(EXTRA_PERISTENT, false)) {
            mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, factory, new DrmSessionEventListener.EventDispatcher());
            byte[] keySetId = getStoredKeySetId();
            if(keySetId != null && isLicenseValid(keySetId)) {
                Log.d(TAG, "[LICENSE] Restore offline license");
                newWidevineInstance.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId);
            } else {
                Log.d(TAG, "[LICENSE] Retrieving new license");
                HttpDataSource dataSource = factory.createDataSource();
                DashManifest dashManifest = DashUtil.loadManifest(dataSource,url);
                // Only the first period's DRM init data is used for the license request.
                DrmInitData initData = DashUtil.loadFormatWithDrmInitData(dataSource, dashManifest.getPeriod(0)).drmInitData;
                try {
                    DownloadLicenseAsyncTask dlat = new DownloadLicenseAsyncTask(mOfflineLicenseHelper, new DownloadLicenseAsyncTask.AsyncResponse() {
                        @Override
                        public void onProcessFinish(byte[] output) {
                            // A null output means the license download failed. Nothing is stored,
                            // so the next call fetches again.
                            if(output == null) {
                                Log.e(TAG, "[LICENSE] Unable to retrieve license");
                            } else {
                                // persist data locally for future use
                                Log.d(TAG, "[LICENSE] License downloaded successfully");
                                storeKeySetId(output);
                                isLicenseValid(output);
                            }
                        }
                    });
                    try {
                        dlat.execute(initData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return newWidevineInstance;
    }

    /**
     * Asks the offline helper how many seconds the license has left, which is the first value of
     * the pair; more than 0 counts as valid. For example, 3600 s left gives true and 0 gives
     * false. A null helper, a null license or a failed query gives false.
     */
    private boolean isLicenseValid(byte[] license) {
        if(mOfflineLicenseHelper != null && license != null) {
            try {
                Pair<Long, Long> keyStatus = mOfflineLicenseHelper.getLicenseDurationRemainingSec(license);
                long remainingSec = keyStatus.first;
                Log.d(TAG, "[LICENSE] Time remaining " + remainingSec + " sec");
                return (remainingSec > 0) ? true : false;
            } catch (DrmSession.DrmSessionException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Stores the key set id as Base64 under one preference key, so each new license overwrites the
     * previous one whichever video it belongs to. commit writes before returning, so
     * getStoredKeySetId sees the value at once.
     */
    private void storeKeySetId(byte[] keySetId) {
        Log.d(TAG, "[LICENSE] Storing key set id value ... " + keySetId);
        if(keySetId != null) {
            SharedPreferences.Editor editor = getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
            String base64Encoded = Base64.encodeToString(keySetId, Base64.DEFAULT);
            editor.putString(OFFLINE_KEY_ID, base64Encoded);
            editor.commit();
            Log.d(TAG, "[LICENSE] Stored keySetId in B64 value :" + base64Encoded);
        }
    }

    /**
     * Returns null when nothing is stored. The DEFAULT flag matches the encoding used in
     * storeKeySetId, including the line breaks it inserts.
     */
    private byte[] getStoredKeySetId() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String base64Encoded = prefs.getString(OFFLINE_KEY_ID, null);
        if(base64Encoded != null) {
            byte[] data = Base64.decode(base64Encoded, Base64.DEFAULT);
            Log.d(TAG, "[LICENSE] Stored keySetId in B64 value :" + base64Encoded);
            return data;
        }
        return null;
    }


    /**
     * Fluent builder for a link query string; each setter stores one value and returns this. link,
     * st, sd and si are URL-encoded, while domain and the app parameters are used as given. build
     * places all ten values into a fixed https template.
     */
    public static class LinkBuilder {
        private String domain;
        private String link;
        private String apn;
        private String amv;
        private String ibi;
        private String imv;
        private String isi;
        private String st;
        private String sd;
        private String si;


        /**
         * UTF-8 is always supported, so the catch matters mainly for null input: URLEncoder
         * throws, and the null input is returned. Spaces become +, so "a b&c" becomes a+b%26c.
         */
        public String getURLEncode(String str) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (Exception e) {
                return str;
            }
        }

        public LinkBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public LinkBuilder setLink(String link) {
            this.link = getURLEncode(link);
            return this;
        }

        public LinkBuilder setApn(String apn) {
            this.apn = apn;
            return this;
        }

        public LinkBuilder setAmv(String amv) {
            this.amv = amv;
            return this;
        }

        public LinkBuilder setIbi(String ibi) {
            this.ibi = ibi;
            return this;
        }

        public LinkBuilder setImv(String imv) {
            this.imv = imv;
            return this;
        }

        public LinkBuilder setIsi(String isi) {
            this.isi = isi;
            return this;
        }

        public LinkBuilder setSt(String st) {
            this.st = getURLEncode(st);
            return this;
        }

        public LinkBuilder setSd(String sd) {
            this.sd = getURLEncode(sd);
            return this;
        }

        public LinkBuilder setSi(String si) {
            this.si = getURLEncode(si);
            return this;
        }

        public String build() {
            return String.format("https://%s/?link=%s&apn=%s&amv=%s&ibi=%s&imv=%s&isi=%s&st=%s&sd=%s&si=%s", domain, link, apn, amv, ibi, imv, isi, st, sd, si);
        }

    }

}
