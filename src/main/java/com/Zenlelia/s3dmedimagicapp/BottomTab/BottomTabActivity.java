/*
 * Hosts the logged-in main screen: bottom-navigation tabs that swap fragments into R.id.container,
 * two banner ad slots, and routing of notification and deep-link extras. For a logged-in, online
 * session, onCreate picks the API base and starts a callback chain. getToakenGenerate obtains an
 * access token, re-running OTP login through getLoginStatus when needed, and then AddDevice and
 * getUserDetailsWithLoadingFirstFrag run. A successful user load calls loadData, and loadData's
 * response calls getIntentData. Results land in public static fields such as userResponseData,
 * paymentplans and the play limits, so they outlive the instance. A local refresh broadcast
 * re-fetches and rebroadcasts the user record, and startBG arms a repeating alarm.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.DownloadMainFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.PlanNewFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.OfflineDownloadFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.UpgradeActivityFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.activity.WebSpl;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.inapp_background.TimePreference;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Appfaqs;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.PromoData;
import com.Zenlelia.s3dmedimagicapp.model.PromoResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.VideoDetailsDeep;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.realm.OAuthDB;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers the callbacks of every request below on the main thread, so each of them can
 * touch views and fragments directly. The code here never cancels any of them, so a response can
 * still arrive after the activity has been destroyed.
 */
public class BottomTabActivity extends AppCompatActivity {

    /**
     * Replaced wholesale by getUserDetailsWithLoadingFirstFrag with the server's app_faqs list on
     * each status "200" load. Until then it is the empty list created here. Being static, it keeps
     * the last list across activity recreation.
     */
    public static ArrayList<Appfaqs> Appfaqs=new ArrayList<Appfaqs>();
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    private static final int REQUEST_CODE = 0;
    /**
     * mAdView is made visible when the user record's ad position is "TOP", and mAdView1 is shown
     * for every other position. Both are hidden when ads are not flagged "Y". Both start loading
     * an ad in initView before that choice is made.
     */
    private AdView mAdView, mAdView1;
    BottomNavigationView bottomNavigation;
    AppCompatTextView toolBatText;
    TelephonyManager tm;
    DownloadDatabase downloadDatabase;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    double latitude;
    double longitude;
    double latitude1;
    double longitude1;
    /**
     * Assigned only in the logged-in, online branch of onCreate. Otherwise it keeps whatever an
     * earlier instance stored, or stays null, because the field is static.
     */
    public static ProgressBar pro_bar;
    /**
     * Holds the most recent user response whose status code was "200", written by each of the four
     * user-detail calls. Element 0 of getData() is treated as the current user everywhere,
     * including getIntentData, which reads the social banner URLs from it.
     */
    public static UserResponse userResponseData;
    private ProgressDialog dialog;
    OAuthDB myDb;
    private static final int REQUEST_LOCATION = 1;
    LocationManager locationManager;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    /**
     * Base address taken from the Firebase value in onCreate. It is assigned only when
     * SplashActivity.URL was null, and the session keeps it with "images/android/" appended.
     */
    public static String URL;

    /**
     * Becomes true only when the first-load response finds a subject_id extra on the launch intent
     * and opens the lesson fragment for it. Any later tab selection sets it back to false.
     */
    public static Boolean isNotification=false;
    /**
     * Copied from the launch intent's subject_id extra in the same step that sets isNotification.
     * It is also passed to the lesson fragment under the argument key "key".
     */
    public static String strSubjectID;
    /**
     * Language sent with user and video requests. onCreate defaults it to "1" only in the
     * logged-in, online branch. The three getUserDetailsWithLoadingFirstFrag variants repeat that
     * default in a local copy, while getUserDetails sends the field exactly as it is.
     */
    String languageId;
    /**
     * Replaced by loadData whenever a plans response carries non-null data. An empty or failed
     * response leaves the previous list in place, including one left by an earlier instance.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    CustomProgress customProgress;
    Session session;
    String username;
    boolean isPermissionGranted;
    public static String externalBrowserView;
    /**
     * Both maps are reset to new empty maps on every logged-in onCreate, so entries left by a
     * previous instance are dropped before new data loads.
     */
    public static HashMap<String, ArrayList<PacketData>> packetMapData = new HashMap<>();
    public static HashMap<String, ArrayList<PacketData>> favMapData = new HashMap<>();
    /**
     * Holds milliseconds: the first-load response's total play duration is multiplied by 1000, so
     * a server value of 300 becomes 300000. Because the field is an int, server values above
     * 2147483 wrap around when multiplied.
     */
    public static int totalPlayDuration;
    private ApiInterface apiService;
    /**
     * Trial video limit in milliseconds, derived the same way: a server value of 60 becomes 60000
     * after the multiplication in the first load.
     */
    public static int videoTimeLimit;
    /**
     * Intent extra keys read by the player. getVideoDetailsFromDeepLink puts widewine under the
     * license key and always sends true under the persistent key.
     */
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    /**
     * Collects every video resolved by getVideoDetailsFromDeepLink during this instance. The whole
     * list goes to the player as packet_data_list, together with position 0.
     */
    ArrayList<PacketData> deepVideos = new ArrayList<>();
    String Client_id, Client_secret;
    /**
     * Static fallback returned by get_device_id when the permission is missing or the lookup
     * throws. It starts as "1" and keeps the last successful value across instances.
     */
    private static String device_id = "1";

    /**
     * License URL built by getUserDetails as the license URL + "&CustomData=" + email +
     * "&platform=android". It stays null until that refresh succeeds, and the deep-link player
     * intent carries whatever value it holds at launch time.
     */
    String widewine;
    /**
     * Available plans from the last loadDataNew response. Whether it is empty decides between the
     * upgrade fragment and the plan fragment.
     */
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    private Boolean isNotificationClicked = false;
    Boolean isFirstBaseUrl = true;

    /**
     * Handles extras delivered to an already running instance. Navigate takes precedence, and
     * command is examined only when Navigate is absent. Unlike getIntentData, there is no login or
     * network check here. Because setIntent is never called, getIntent() elsewhere still returns
     * the launch intent, not this one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            Bundle bundle = new Bundle();

            if (intent != null) {
                if (intent.getStringExtra("Navigate") != null) {
                    // The download menu item is checked by hand because replacing the container's
                    // fragment does not move the bottom bar's highlighted item.
                    if (intent.getStringExtra("Navigate").equalsIgnoreCase("ToDownload")) {
                        bottomNavigation.getMenu().findItem(R.id.navigation_download).setChecked(true);
                        OfflineDownloadFragment fragmentDownload = new OfflineDownloadFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentDownload, fragmentDownload.getClass().getSimpleName()).commit();
                    }
                } else if (intent.getStringExtra("command") != null) {
                    // The lesson item is checked for any command value, but only "subject"
                    // (compared ignoring case) replaces the fragment. Any other command changes
                    // the highlight alone.
                    bottomNavigation.getMenu().findItem(R.id.navigation_lesson).setChecked(true);
                    if (intent.getStringExtra("command").equalsIgnoreCase("subject")) {
                        Fragment headerFragment = new LessonTabFragmentNew();
                        // subjectId, message and title are copied only when present, so the
                        // fragment may receive any subset of them, or an empty bundle.
                        if (intent.getStringExtra("subjectId") != null) {
                            bundle.putString("subjectId", intent.getStringExtra("subjectId"));
                        }
                        if (intent.getStringExtra("message") != null) {
                            bundle.putString("message", intent.getStringExtra("message"));
                        }
                        if (intent.getStringExtra("title") != null) {
                            bundle.putString("title", intent.getStringExtra("title"));
                        }
                        headerFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, headerFragment, headerFragment.getClass().getSimpleName()).commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The layout must be set before initView looks up views, and
     * initNavigationView needs the bar that initView found. A logged-out session is sent to
     * LoginActivity with NEW_TASK|CLEAR_TASK, which clears this task. The inner try catches only
     * NullPointerException, so any other exception jumps straight to the outer catch and skips
     * startBG.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bottom_tab);
            initView();
            initNavigationView();
            // AppsFlyer tracking and ad SDK setup start before the session check, so they also run
            // for logged-out launches.
            AppsFlyerLib.getInstance().start(this);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            myDb = new OAuthDB(this);
            session = new Session(getApplicationContext());
            try {
                if (Session.getUser_Id() != null) {
                    // The analytics customer id is set only when a user id is stored. Any
                    // exception from the session getter is swallowed so that startup continues.
                    AppsFlyerLib.getInstance().setCustomerUserId(Session.getUser_Id());
                }
            } catch (Exception e) {
            }
            AppsFlyerProperties appsFlyerProperties = AppsFlyerProperties.getInstance();
            String data = appsFlyerProperties.getString("AppUserId");
            // The CleverTap instance is kept so the FCM token can be pushed to it at the end of
            // the online branch.
            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                if (session.isUserLoggedIn()) {
                    packetMapData = new HashMap<>();
                    favMapData = new HashMap<>();

                    // When offline, nothing in the branch below runs. apiService, customProgress,
                    // downloadDatabase and tm stay null, and this method places no fragment in the
                    // container.
                    if (isNetworkAvailable()) {
                        pro_bar = findViewById(R.id.pro_bar);
                        customProgress = CustomProgress.getInstance();
                        mFirebaseInstance = FirebaseDatabase.getInstance();
                        mFirebaseInstance.getReference("prod_new_url");
                        // A session read that throws leaves languageId null, while a stored null
                        // is replaced with "1".
                        try {
                            languageId = Session.get_language();
                            if (languageId == null) {
                                languageId = "1";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // There are two ways to reach the API. When SplashActivity.URL is unset,
                        // the base is read from Firebase first and the token flow waits for it.
                        // Otherwise the client is built at once and the image path comes from
                        // ApiClient.url().
                        if (SplashActivity.URL == null) {
                            if (isNetworkAvailable()) {
                                // addValueEventListener stays registered, so onDataChange fires
                                // once with the current value and again on every later change.
                                // Each time, it rebuilds apiService, restarts the token flow and
                                // rewrites the image path. The listener is never removed in this
                                // class.
                                mFirebaseInstance.getReference("mFirebaseInstance").addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        try {
                                            Log.e("tag", "App title updated_splash");
                                            String value = dataSnapshot.getValue(String.class);
                                            URL = value;
                                            // apiService must exist before getToakenGenerate runs,
                                            // because that method enqueues its first request on
                                            // it.
                                            apiService = ApiClient.getClient1().create(ApiInterface.class);
                                            getToakenGenerate();
                                            // For a Firebase value V, the session stores V +
                                            // "images/android/". That string only forms a clean
                                            // path when V ends with a slash.
                                            session.set_UrL(URL + "images/android/");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        Log.e("tag", "Failed to read app title value.", databaseError.toException());
                                    }
                                });
                            }
                        } else {
                            if (isNetworkAvailable()) {
                                apiService = ApiClient.getClient1().create(ApiInterface.class);
                                getToakenGenerate();
                                Log.e("TEXTTTT", "test");
                                session.set_UrL(ApiClient.url() + "images/android/");
                            }
                        }

                        downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());
                        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // Listens for refresh requests. It is registered only on this branch,
                        // while onDestroy always unregisters; LocalBroadcastManager ignores
                        // unregistering a receiver it does not know.
                        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(userProfileRefreshReceiver,
                                new IntentFilter("get_user_details_from_server"));
                        // The SIM country code is used as both the language and the country of a
                        // Locale. The currency symbol and the formatted sample value 10.0 are only
                        // logged. If this lookup throws anything other than NullPointerException,
                        // the outer catch takes it and skips the FCM push and startBG.
                        String CountryID = tm.getSimCountryIso();
                        String format = Currency.getInstance(new Locale(CountryID, CountryID)).getSymbol();
                        Log.e("localCurrency", format);
                        NumberFormat.getCurrencyInstance(new Locale(CountryID, CountryID));
                        Locale in = new Locale(CountryID, CountryID);
                        String doubleValueCost = DecimalFormat.getCurrencyInstance(in).format(10.0);
                        Log.e("doubleValueCost", doubleValueCost);
                        // FirebaseInstanceId.getToken() returns null until a token has been
                        // generated. The same value is then handed to CleverTap as its FCM
                        // registration id.
                        Log.d("deviceTokenID", "Android ID: " + FirebaseInstanceId.getInstance().getToken());
                        cleverTap.pushFcmRegistrationId(FirebaseInstanceId.getInstance().getToken(), true);
                    }
                } else {
                    Intent intent = new Intent(BottomTabActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (NullPointerException e) {

            }
            // Reached for both logged-in and logged-out sessions, so the notification alarm is
            // re-armed each time this activity is created without an earlier exception.
            startBG();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches payment plans using the stored token and user id, and sends nothing when either is
     * null. On any HTTP response, even one with an error body, getIntentData runs before the plans
     * are read. A network failure therefore skips intent routing entirely. paymentplans is
     * replaced only when the body's data is non-null.
     */
    private void loadData() {
        try {
            String token = Session.get_Auth();
            String UID = Session.getUser_Id();

            if (token != null && UID != null) {
                apiService.getPlansNew("Bearer " + token, UID).enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                        try {
                            // Notification extras are acted on here. This callback runs after the
                            // first-load callback that placed the home or lesson fragment, so any
                            // fragment committed now replaces that one.
                            getIntentData();
                            try {
                                if (response.body().getData() != null) {
                                    paymentplans = response.body().getData();
                                }
                            } catch (NullPointerException e) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Turns stored value 0 into a calendar through TimePreference, rolls it forward when needed,
     * then arms the alarm. For example, a time two hours in the past moves to the same clock time
     * tomorrow.
     */
    private void startBG() {
        try {
            Calendar updateTime = TimePreference.valueToCalendar(0);
            if (Calendar.getInstance().after(updateTime)) {
                // time already passed, start from the next day
                updateTime.add(Calendar.DATE, 1);
            }
            scheduleNotification(updateTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the broadcast PendingIntent for NotificationPublisher, adding the notification extra
     * only when one is given. With request code 0 and FLAG_UPDATE_CURRENT, every call resolves to
     * the same PendingIntent. Extras are therefore overwritten, and a new alarm replaces the old
     * one instead of adding another.
     */
    private PendingIntent getNotificationPublisherIntent(Notification notification) {
        Intent intent = new Intent(this, NotificationPublisher.class);
        if (notification != null) {
            intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void scheduleNotification(Calendar calDef) {
        PendingIntent pendingIntent = getNotificationPublisherIntent(null);
        scheduleIntent(pendingIntent, calDef);
    }

    /**
     * RTC_WAKEUP fires at wall-clock time and wakes the device. The first trigger is calDef, and
     * the interval is DateUtils.SECOND_IN_MILLIS * 5, which is 1000 × 5 = 5000 ms.
     */
    private void scheduleIntent(PendingIntent pendingIntent, Calendar calDef) {
        AlarmManager alarmManager = (AlarmManager)
                getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calDef.getTimeInMillis(),
                DateUtils.SECOND_IN_MILLIS * 5,

                pendingIntent);
    }

    /**
     * super runs first. The refresh receiver is then removed so a later broadcast cannot reach
     * this destroyed instance, and notification downloads tracked in downloadDatabase are stopped.
     * Any exception is printed and ignored.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(userProfileRefreshReceiver);
            DowloadService.stopAllNotificationDownload(downloadDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the bottom bar and both banner views, then starts loading one shared AdRequest into
     * each view. Loading begins before the user record decides which view is visible. Every lookup
     * depends on setContentView having run first.
     */
    private void initView() {
        try {
            bottomNavigation = findViewById(R.id.bottom_navigation);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this,
                    getString(R.string.admob_app_id));
            mAdView = findViewById(R.id.adView);
            mAdView1 = findViewById(R.id.adView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            // This listener shows a short toast when the ad closes or leaves the app. Load
            // failures and successes are ignored.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                    Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mAdView.loadAd(adRequest);

            // The second banner gets its own listener instance with the same toast behaviour as
            // the first.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                    Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            mAdView1.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the launch intent's extras once the user record exists. Several extras can apply in
     * one launch. notifilink opens the web view, video_id either plays a video or opens plans, and
     * then Navigate or command picks a tab. A logged-out session goes to LoginActivity instead.
     */
    private void getIntentData() {
        try {
            if (session.isUserLoggedIn()) {

                Bundle bundle = new Bundle();

                if (getIntent().getStringExtra("notifilink") != null) {
                    // The social URLs come from element 0 of userResponseData, so this step
                    // depends on an earlier successful user load. That holds when loadData calls
                    // this method.
                    gotoWebview(getIntent().getStringExtra("notifilink"), ((UserDatas) userResponseData.getData().get(0)).getSpl_banner_facebook_url(), ((UserDatas) userResponseData.getData().get(0)).getSpl_banner_insta_url());
                }


                if (getIntent().getStringExtra("video_id") != null) {

                    // Any video_id other than "subscription" is treated as a video to fetch and
                    // play. "subscription" loads the plans screen through the check below instead.
                    // Both paths set isNotificationClicked.
                    if (!getIntent().getStringExtra("video_id").equals("subscription")) {

                        isNotificationClicked = true;

                        String videoId = getIntent().getStringExtra("video_id");

                        Log.e("Noti_video", videoId);
                        Log.e("Noti_Lang", languageId);

                        // The player activity is started later, from the lookup's response
                        // callback. The current tab fragment stays in place underneath it.
                        getVideoDetailsFromDeepLink(videoId, languageId);// Deeplinking

                    } else {
                        isNotificationClicked = true;
                    }

                    if (getIntent().getStringExtra("video_id").equals("subscription")) {
                        isNotificationClicked = true;
                        Log.e("Noti_video", getIntent().getStringExtra("video_id"));
                        loadDataNew();
                    }

                }

                if (getIntent().getStringExtra("Navigate") != null) {

                    isNotificationClicked = true;
                    // Offline, the download request sends the user to NoInternetVideo and finishes
                    // this activity. The command branch below makes the same redirect without
                    // calling finish, although CLEAR_TASK still clears the task.
                    if (getIntent().getStringExtra("Navigate").equalsIgnoreCase("ToDownload")) {
                        if (isNetworkAvailable()) {
                            bottomNavigation.getMenu().findItem(R.id.navigation_download).setChecked(true);
                            OfflineDownloadFragment fragmentDownload = new OfflineDownloadFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentDownload, fragmentDownload.getClass().getSimpleName()).commit();
                        } else {
                            Intent intent = new Intent(BottomTabActivity.this, NoInternetVideo.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else if (getIntent().getStringExtra("command") != null) {

                    isNotificationClicked = true;

                    if (isNetworkAvailable()) {
                        bottomNavigation.getMenu().findItem(R.id.navigation_lesson).setChecked(true);
                        if (getIntent().getStringExtra("command").equalsIgnoreCase("subject")) {
                            Fragment headerFragment = new LessonTabFragmentNew();
                            if (getIntent().getStringExtra("subjectId") != null) {
                                bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
                            }
                            if (getIntent().getStringExtra("message") != null) {
                                bundle.putString("message", getIntent().getStringExtra("message"));
                            }
                            if (getIntent().getStringExtra("title") != null) {
                                bundle.putString("title", getIntent().getStringExtra("title"));
                            }
                            headerFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, headerFragment, headerFragment.getClass().getSimpleName()).commit();
                        }
                    } else {
                        Intent intent = new Intent(BottomTabActivity.this, NoInternetVideo.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }else{
                Intent intent = new Intent(BottomTabActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab first refreshes the user record through getUserDetailsWithLoadingFirstFrag1, which
     * only updates the ad slot, and then shows its screen. The settings tab places no fragment
     * itself; loadDataNew replaces the container when its response arrives. Returning true marks
     * the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_setting:
                    isNotification=false;
                    try {
                        getUserDetailsWithLoadingFirstFrag1();
                        loadDataNew();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                // when a tab fails to open, the next tab (home -> lesson -> download) is tried
                case R.id.navigation_home:
                    isNotification=false;
                    try {
                        getUserDetailsWithLoadingFirstFrag1();
                        HomeFragment fragment = new HomeFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
                        if (customProgress != null) {
                            customProgress.hideProgress();
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                case R.id.navigation_lesson:
                    isNotification=false;
                    try {
                        getUserDetailsWithLoadingFirstFrag1();
                        LessonTabFragmentNew ltfn = new LessonTabFragmentNew();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, ltfn, ltfn.getClass().getSimpleName()).commit();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                case R.id.navigation_download:
                    isNotification=false;
                    try {
                        getUserDetailsWithLoadingFirstFrag1();
                        DownloadMainFragment dmf = new DownloadMainFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, dmf, dmf.getClass().getSimpleName()).commit();
                        // If hideProgress throws, the catch prints the exception and the tab still
                        // returns true, since the fragment was already committed.
                        customProgress.hideProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
            }

            // Reached only for menu ids outside the four cases. The item's largeLabel and
            // smallLabel views are looked up by id, the small one is shown and the large one
            // hidden. Returning false leaves the item unselected.
            TextView homelarge = findViewById(item.getItemId()).findViewById(R.id.largeLabel);
            TextView homesmall = findViewById(item.getItemId()).findViewById(R.id.smallLabel);
            homesmall.setVisibility(View.VISIBLE);
            homelarge.setVisibility(View.GONE);

            return false;
        }
    };

    /**
     * Responds to get_user_details_from_server broadcasts whose user_data extra equals "refresh",
     * ignoring case. A missing extra throws and is printed. getUserDetails then broadcasts a
     * different action, get_user_data_after_refresh, so a refresh cannot trigger itself.
     */
    private BroadcastReceiver userProfileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getStringExtra("user_data").equalsIgnoreCase("refresh")) {
                    if (isNetworkAvailable()) {
                        getUserDetails();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Must run after initView, which assigns bottomNavigation.
     */
    private void initNavigationView() {
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Registers this install with the server, sending the FCM token as the device id through a
     * local that hides the static device_id field. Nothing is sent when getUser_Id returns null.
     * The id actually sent comes from getUserId. The response is only logged.
     */
    public void AddDevice() {
        try {

            String device_id = FirebaseInstanceId.getInstance().getToken();

            String uid = Global.mSession.getUser_Id();

            if (uid != null) {
                String token = "Bearer " + Session.get_Auth();
                uid = Global.mSession.getUserId();
                apiService.addDevice(token, uid, device_id).enqueue(new Callback<AddDevice>() {
                    @Override
                    public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {


                        Log.d("adddevice_res1:", "adddevice_res1:" + new Gson().toJson(response.body()));
                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            AddDevice deviceResponse = response.body();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDevice> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches plans and picks the screen for the settings tab. A non-empty available-plans array
     * shows UpgradeActivityFragment, and an empty one shows PlanNewFragmentNew. A null body or a
     * failure leaves the container as it was. A stored user id is required, but a null token is
     * still sent, as "Bearer null".
     */
    private void loadDataNew() {
        try {
            String uid = Session.getUser_Id();

            if (uid != null) {
                String token = Session.get_Auth();
                apiService.getPlansNew("Bearer " + token, uid).enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {

                        Log.d("UpgradeActivityFra_res:", "UpgradeActivityFra_res:" + new Gson().toJson(response.body()));
                        try {
                            if (response.body() != null) {
                                // clear() empties the old list object before the field is pointed
                                // at the response's list. Anything else still holding the old list
                                // therefore sees it empty.
                                avilablenew.clear();
                                PaymentPlanResponseNew payment_plan = response.body();
                                avilablenew = payment_plan.getAvaPlanArray();
                                if (avilablenew.size() > 0) {
                                    UpgradeActivityFragment fragmentDownload = new UpgradeActivityFragment();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentDownload, fragmentDownload.getClass().getSimpleName()).commit();
                                    customProgress.hideProgress();
                                } else {
                                    PlanNewFragmentNew plnfrg = new PlanNewFragmentNew();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, plnfrg, plnfrg.getClass().getSimpleName()).commit();

                                    customProgress.hideProgress();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        } catch (NullPointerException e) {

        }
    }

    private void loadFragment(Fragment fragment, String tag, String title, int id) {
        toolBatText.setText(title);
        bottomNavigation.getMenu().findItem(id).setChecked(true);
        Fragment fr = getSupportFragmentManager().findFragmentByTag(tag);
        if (fr == null) {
            fr = fragment;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_bottom_container, fr, tag);
        fragmentTransaction.commit();
    }

    /**
     * Switches tabs while keeping fragment instances. The current primary navigation fragment is
     * detached, not removed. The fragment for the tag is reattached if it exists, or added to
     * frame_bottom_container otherwise, so newFragment is used only the first time a tag appears.
     * commitNowAllowingStateLoss runs synchronously, even after state is saved.
     */
    public void changeFragment(Fragment newFragment, String tag, String title, int id) {
        bottomNavigation.getMenu().findItem(id).setChecked(true);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment currentFragment = mFragmentManager.getPrimaryNavigationFragment();
        if (currentFragment != null) {
            mFragmentTransaction.detach(currentFragment);
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = newFragment;
            mFragmentTransaction.add(R.id.frame_bottom_container, fragment, tag);
        } else {
            mFragmentTransaction.attach(fragment);
        }

        mFragmentTransaction.setPrimaryNavigationFragment(fragment);
        mFragmentTransaction.setReorderingAllowed(true);
        mFragmentTransaction.commitNowAllowingStateLoss();
    }

    private void initDialogue() {
        dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
        dialog.dismiss();
    }

    /**
     * Full first load after a token is obtained. It sends the device id, the language (default
     * "1"), a username that falls back to the mobile number when the stored name is empty, and the
     * user id, or "" when none is stored. A status "200" response fills the static user state,
     * starts loadData, sets the limits and ad slot, places the first fragment and saves the
     * profile. Any other status shows a toast.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            device_id = get_device_id();
            String language_id = this.languageId;
            String uidyu = "";
            if (language_id == null) {
                language_id = "1";
            }
            try {
                if (Global.mSession.getUserName().equals("")) {
                    username = Global.mSession.getmobile();
                } else {
                    username = Global.mSession.getUserName();
                }
            } catch (Exception e) {

                e.printStackTrace();

            }
            try {
                if (Session.getUser_Id() != null) {
                    uidyu = Session.getUser_Id();
                }
            } catch (Exception e) {

            }

            String token = Session.get_Auth();
            Log.d("globalusername:", "username:" + username);
            Log.d("globalusername:", "lang:" + language_id);
            Log.d("globalusername:", "userID:" + uidyu);
            Log.d("globalusername:", "device_id:" + device_id);
            // Parameter order is token, username, language, user id, platform "android", then
            // device id. The other three user-detail calls use the same order.
            apiService.getLoginStatusHomeNew("Bearer " + token, username, language_id, uidyu, "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    Log.d("globalusername_res2:", "globalusername_res2:" + new Gson().toJson(response.body()));

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            try {
                                if (response.body().getStatusCode().equals("200")) {
                                    try {
                                        // userResponseData must be set before loadData runs,
                                        // because loadData's callback reaches getIntentData, which
                                        // reads it.
                                        userResponseData = response.body();

                                        Appfaqs=response.body().getApp_faqs();

                                        Log.e("AppfaqsSizeBottom",""+Appfaqs.size());

                                        // loadData is asynchronous. Its callback runs only after
                                        // this whole block has finished on the main thread, so
                                        // getIntentData sees the fragment placed below and can
                                        // replace it.
                                        loadData();
                                        Log.d("kkkkkkk", "vkkkk");
                                        Log.d("Device_status", ((UserDatas) userResponseData.getData().get(0)).getDevice_status());
                                        if (!((UserDatas) userResponseData.getData().get(0)).getExp_status().equals("")) {
                                            if (((UserDatas) userResponseData.getData().get(0)).getProfile_image().equals("")) {
                                                ApiClient.url();
                                            } else {
                                                ApiClient.url();
                                                ((UserDatas) userResponseData.getData().get(0)).getProfile_image();
                                            }

                                        }

                                        if (((UserDatas) userResponseData.getData().get(0)).getExp_status().equals("0") || ((UserDatas) userResponseData.getData().get(0)).getExp_status().equals("1")) {

                                        } else {

                                        }
                                        if (((UserDatas) userResponseData.getData().get(0)).getUser_type_new().equals("0") || ((UserDatas) userResponseData.getData().get(0)).getUser_type_new().equals("1")) {

                                        } else if (((UserDatas) userResponseData.getData().get(0)).getUser_type_new().equals("2")) {

                                        }

                                        if (((UserDatas) userResponseData.getData().get(0)).getUser_type_new().equals("2")) {

                                        } else if (((UserDatas) userResponseData.getData().get(0)).getUser_type_new().equals("1")) {

                                        } else {
                                        }
                                        // A notification channel is created on every successful
                                        // first load, with fixed id, name and description strings.
                                        CleverTapAPI.createNotificationChannel(getApplicationContext(), "MedimagicUpdates", "MedimagicNotification", "It is the World's First 3D Medical Learning Platform", 5, true);
                                        totalPlayDuration = userResponseData.getVideoTimeLimits().getTotalPlayDuration();
                                        totalPlayDuration = totalPlayDuration * 1000;
                                        videoTimeLimit = userResponseData.getVideoTimeLimits().getTrialVideoTimelimit();
                                        videoTimeLimit = videoTimeLimit * 1000;
                                        Log.e("VideoLimit", "" + videoTimeLimit);
                                        // Ad slot rule: "Y" with position "TOP" shows mAdView, "Y"
                                        // with any other position shows mAdView1, and any other
                                        // flag hides both. The other three user-detail responses
                                        // repeat this same rule.
                                        if (((UserDatas) userResponseData.getData().get(0)).getIs_ad_available().equals("Y")) {
                                            if (((UserDatas) userResponseData.getData().get(0)).getAd_position().equals("TOP")) {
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
                                        // A subject_id extra opens the lesson fragment with the id
                                        // under "key" and checks menu item index 1, the second
                                        // item in menu order. Without that extra, the home
                                        // fragment is placed.
                                        if (getIntent().getStringExtra("subject_id") != null) {
                                            strSubjectID = getIntent().getStringExtra("subject_id");
                                            isNotification = true;
                                            Fragment som = new LessonTabFragmentNew();
                                            Bundle arguments = new Bundle();
                                            arguments.putString("key", strSubjectID);
                                            som.setArguments(arguments);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.container, som, som.getClass().getSimpleName()).commit();
                                            bottomNavigation.getMenu().getItem(1).setChecked(true);
                                        } else {
                                            HomeFragment fragment = new HomeFragment();
                                            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
                                        }
                                        isNotificationClicked = false;

                                        // Profile fields from element 0 are copied into Session.
                                        // Empty strings fill the positions where getLoginStatus
                                        // passes the address, the country name, the client id and
                                        // the client secret.
                                        Session.save_user_data(((UserDatas) userResponseData.getData().get(0)).getUsername(), ((UserDatas) userResponseData.getData().get(0)).getEmail_id(), ((UserDatas) userResponseData.getData().get(0)).getCourse_type(), ((UserDatas) userResponseData.getData().get(0)).getContact_number(), "", "", ((UserDatas) userResponseData.getData().get(0)).getCountry_code(), ((UserDatas) userResponseData.getData().get(0)).getCollege_year(), ((UserDatas) userResponseData.getData().get(0)).getType(), ((UserDatas) userResponseData.getData().get(0)).getFirst_name(), ((UserDatas) userResponseData.getData().get(0)).getExp_status(), "", "");

                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                } else {
                                    Toast.makeText(BottomTabActivity.this, "Error", Toast.LENGTH_SHORT).show();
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

    /**
     * Lightweight refresh run on each tab selection. It sends the same request as the first load,
     * but the username is the stored name with no mobile fallback, and the user id is sent as
     * stored, possibly null. On status "200", only userResponseData and the ad slot change;
     * fragments, limits and session data are untouched.
     */
    public void getUserDetailsWithLoadingFirstFrag1() {
        try {
            device_id = get_device_id();
            String language_id = this.languageId;
            if (language_id == null) {
                language_id = "1";
            }
            try {
                username = Global.mSession.getUserName();

            } catch (Exception e) {

                e.printStackTrace();

            }

            String token = Session.get_Auth();
            String uidyu = Session.getUser_Id();
            apiService.getLoginStatusHomeNew("Bearer " + token, username, language_id, uidyu, "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            try {
                                if (response.body().getStatusCode().equals("200")) {
                                    try {
                                        userResponseData = response.body();

                                        Log.d("kkkkkkk", "vkkkk");
                                        Log.d("Device_status", ((UserDatas) userResponseData.getData().get(0)).getDevice_status());

                                        if (((UserDatas) userResponseData.getData().get(0)).getIs_ad_available().equals("Y")) {
                                            if (((UserDatas) userResponseData.getData().get(0)).getAd_position().equals("TOP")) {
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
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                } else {
                                    Toast.makeText(BottomTabActivity.this, "Error", Toast.LENGTH_SHORT).show();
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

    /**
     * Variant of the refresh that also calls getIntentData after storing the response, so launch
     * extras are routed again on every successful call. It has no outer try, so an exception while
     * building the request reaches the caller.
     */
    public void getUserDetailsWithLoadingFirstFrag12() {
        device_id = get_device_id();
        String language_id = this.languageId;
        if (language_id == null) {
            language_id = "1";
        }
        try {
            username = Global.mSession.getUserName();

        } catch (Exception e) {

            e.printStackTrace();

        }

        String token = Session.get_Auth();
        String uidyu = Session.getUser_Id();
        apiService.getLoginStatusHomeNew("Bearer " + token, username, language_id, uidyu, "android", device_id).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            if (response.body().getStatusCode().equals("200")) {
                                try {
                                    userResponseData = response.body();

                                    getIntentData();
                                    Log.d("kkkkkkk", "vkkkk");
                                    Log.d("Device_status", ((UserDatas) userResponseData.getData().get(0)).getDevice_status());

                                    if (((UserDatas) userResponseData.getData().get(0)).getIs_ad_available().equals("Y")) {
                                        if (((UserDatas) userResponseData.getData().get(0)).getAd_position().equals("TOP")) {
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
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            } else {
                                Toast.makeText(BottomTabActivity.this, "Error", Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Gets an access token with the client_credentials grant, using the client id and secret
     * stored in the session. When both stored values are "1", it first runs getLoginStatus with
     * the stored username, device id "1", an empty account id and login type "1". A successful
     * login stores new credentials and calls this method again. A token response stores the token,
     * registers the device and starts the full user load.
     */
    public void getToakenGenerate() {
        try {
            Log.e("data_1session", "123");
            Log.e("data_pass", "kchjfhsf");
            // placeholder client credentials mean the user has to log in again first
            if (Global.mSession.getClient_id().equals("1") && Global.mSession.getClient_secret1().equals("1")) {
                try {
                    if (session.pref != null) {
                        Global.mSession.getUserName();
                        String pass = session.get_password();

                    }

                    getLoginStatus(Global.mSession.getUserName(), "1", "", "1");
                    Log.e("tttt", "tktest");
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {
                apiService.generateToken((Global.mSession.getClient_id()), (Global.mSession.getClient_secret1()), "client_credentials").enqueue(new Callback<GenerateToken>() {
                    @Override
                    public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {

                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body() != null) {
                                try {

                                    Log.d("kkkkkkk", "vkkkk");
                                    Log.d("Device_TOKEN", response.body().getTokenType());
                                    // The token is saved before AddDevice and
                                    // getUserDetailsWithLoadingFirstFrag run, because both build
                                    // their bearer header from Session.get_Auth.
                                    session.set_Auth(response.body().getAccessToken());
                                    AddDevice();
                                    getUserDetailsWithLoadingFirstFrag();


                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<GenerateToken> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Opens WebSpl with the link under webUrl and the two banner URLs under FBURL and INURL. Any
     * exception during the launch is printed and ignored.
     */
    private void gotoWebview(String url, String FBURL, String INURL) {
        try {
            Intent intent = new Intent(this, WebSpl.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("FBURL", FBURL);
            intent.putExtra("INURL", INURL);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one video by id for a deep link and, on status "200", starts
     * LessonVideoPlayerActivity with it. Other statuses, empty bodies and failures do nothing. The
     * fixed extras describe an unlocked, non-offline "Share video" play starting at position 0 of
     * deepVideos.
     */
    public void getVideoDetailsFromDeepLink(String videoId, String language_id) {
        try {
            String uidyu = Session.getUser_Id();

            String token = Session.get_Auth();
            apiService.getVideoDetailsFromDeep("Bearer " + token, uidyu, videoId, language_id).enqueue(new Callback<VideoDetailsDeep>() {
                @Override
                public void onResponse(Call<VideoDetailsDeep> call, Response<VideoDetailsDeep> response) {

                    try {
                        Log.d("responseone:", "responseone:" + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            try {
                                if (response.body().getStatus_code().equals("200")) {
                                    try {

                                        // Each successful lookup appends to deepVideos. The whole
                                        // list is sent along with the single video under
                                        // packet_data.
                                        deepVideos.add(response.body().getData());
                                        // The application context only names the target component.
                                        // The launch itself goes through this activity's
                                        // startActivity, so no NEW_TASK flag is needed.
                                        Intent intent = new Intent(BottomTabActivity.this.getApplicationContext(), LessonVideoPlayerActivity.class);
                                        intent.putExtra("packet_data", response.body().getData());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("CategoryID", "6");
                                        intent.putExtra("CategoryName", "Share video");
                                        intent.putExtra("dev_flag", "1");
                                        intent.putExtra("deep", "deep");
                                        intent.putExtra("duration", "0");
                                        intent.putExtra("page", "home");
                                        intent.putExtra("packet_data_list", deepVideos);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("isLocked", false);
                                        intent.putExtra("offline_video", false);
                                        intent.putExtra("frompagedetails", "free");
                                        intent.putExtra(EXTRA_LICENSE_URL, widewine);
                                        intent.putExtra(EXTRA_PERISTENT, true);
                                        // Stream choice: is_ezdrm_url "Y" uses the ezdrm Android
                                        // URL. Otherwise a session quality of exactly "720p" picks
                                        // the high path, and any other value, including a
                                        // different letter case, picks the low path.
                                        if (response.body().getData().getIs_ezdrm_url().equals("Y")) {
                                            intent.putExtra("video", response.body().getData().getEzdrm_android_video_url());
                                        } else {
                                            if (Session.get_quality().equals("720p")) {
                                                intent.putExtra("video", response.body().getData().getVideo_path_high());
                                            } else {
                                                intent.putExtra("video", response.body().getData().getVideo_path_low());
                                            }
                                        }

                                        startActivity(intent);


                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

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
                public void onFailure(Call<VideoDetailsDeep> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Refresh triggered by the broadcast receiver. On status "200", it stores the response,
     * rebuilds widewine, updates the ad slot and broadcasts get_user_data_after_refresh. That
     * broadcast carries user_data "reset" and the whole response as a serializable extra. A
     * network failure hides customProgress, and a non-200 response does nothing.
     */
    public void getUserDetails() {
        try {
            device_id = get_device_id();
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Global.mSession.getUserName(), languageId, Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        if (response.body() != null) {
                            try {
                                if (response.body().getStatusCode().equals("200")) {
                                    try {
                                        userResponseData = response.body();
                                        // For license URL L and email E, the result is L +
                                        // "&CustomData=" + E + "&platform=android". The email is
                                        // appended as it is, without URL encoding.
                                        widewine = ((UserDatas) userResponseData.getData().get(0)).getAndroid_license_url() + "&CustomData=" + ((UserDatas) userResponseData.getData().get(0)).getEmail_id() + "&platform=android";
                                        if (((UserDatas) userResponseData.getData().get(0)).getIs_ad_available().equals("Y")) {
                                            if (((UserDatas) userResponseData.getData().get(0)).getAd_position().equals("TOP")) {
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

                                        Intent updatedData = new Intent("get_user_data_after_refresh");
                                        updatedData.putExtra("user_data", "reset");
                                        updatedData.putExtra("user_data_serialize", userResponseData);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(updatedData);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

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

                    customProgress.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reports connectivity from the active network. If the lookup itself throws, true is returned,
     * so callers then proceed as if online.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A second press within the 2 s window calls super and then finishAffinity, which closes every
     * activity of this task affinity. A press after the flag has been reset starts a new window.
     * The Handler is bound to the main looper, so the reset runs on the main thread.
     */
    @Override
    public void onBackPressed() {
        try {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                finishAffinity();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches promo codes and shows at most one dialog, for the first entry whose isSplash is "Y".
     * The stored date is compared with today formatted as dd/MM/yyyy. When they match, today is
     * stored again; when they differ and a dialog is shown, today is saved. When they differ but
     * no entry is flagged, the date is left alone, so the next call looks again.
     */
    public void getPromoCode(String promo_string) {
        apiService.getPromocode("Bearer " + Global.mSession.get_Auth(), promo_string).enqueue(new Callback<PromoResponse>() {
            @Override
            public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    Date c = Calendar.getInstance().getTime();

                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    final String formattedDate = df.format(c);
                    Log.d("getDate", session.getDate());
                    final String date = session.getDate();
                    final PromoData[] promo_data;
                    List<PromoData> categories = response.body().getData();
                    promo_data = categories.toArray(new PromoData[categories.size()]);

                    Log.d("SessionDate", date + ":::" + formattedDate);
                    // the promo dialog is shown at most once per day
                    if (!date.equals(formattedDate)) {

                        for (int i = 0; i < promo_data.length; i++) {

                            Log.v("Result--", "" + promo_data.length);
                            Log.v("Result1--", "" + promo_data[i].getIsSplash());
                            if (promo_data[i].getIsSplash().equals("Y")) {
                                final Dialog dialog = new Dialog(BottomTabActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.promo_dialog);
                                Button ok = dialog.findViewById(R.id.ok);
                                ImageView close = dialog.findViewById(R.id.close);

                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                final TextView promo_code = dialog.findViewById(R.id.promo_code);
                                promo_code.setText("PROMO CODE : " + promo_data[i].getPromoCode());
                                final TextView promo_desc = dialog.findViewById(R.id.promo_desc);
                                promo_desc.setText(promo_data[i].getDescription());
                                // Calling setCanceledOnTouchOutside(true) after
                                // setCancelable(false) turns cancelling back on in the platform
                                // Dialog. An outside tap or the back key can then close the
                                // dialog, as can the ok and close buttons.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                                session.clearDate();
                                Log.d("ClearDate", "dates");
                                session.setDate(formattedDate);
                                // break ends the search after the first flagged promo, so later
                                // flagged entries are never shown in the same call.
                                break;
                            }

                        }

                    } else {
                        session.clearDate();
                        Log.d("ClearDate1", "dates1");
                        session.setDate(formattedDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            // A network failure hides the progress and shows the unable-to-reach message. The
            // stored date is left untouched.
            @Override
            public void onFailure(Call<PromoResponse> call, Throwable t) {
                customProgress.hideProgress();
                Global.showToast(BottomTabActivity.this, getResources().getString(R.string.unable_to_reach));
                t.printStackTrace();

            }
        });

    }

    /**
     * With READ_PHONE_STATE granted, API 29 exactly uses the ANDROID_ID setting; other levels use
     * the TelephonyManager device id, or "" when it is null. Without the permission, it requests
     * it with code 111 and returns the current value. Any exception, such as tm still being null,
     * also returns the current value. Each result passes through the static field.
     */
    private String get_device_id() {
        try {


            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    device_id = android_id;

                } else {

                    if (tm.getDeviceId() != null) {
                        try {
                            device_id = tm.getDeviceId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        device_id = "";
                    }
                }


            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return device_id;
    }

    /**
     * Sends an OTP-style login request with is_otp_login "Y". It succeeds when the HTTP code is
     * 200 and the status is "1", or when the status differs but exp status is "1" and the message
     * is not "Invalid Credentials". Both success paths replace Global.mSession, store the user id,
     * client credentials and profile, and record the four call parameters. They then call
     * getToakenGenerate to continue startup.
     */
    public void getLoginStatus(String username, String device_id, String account_id, String login_type) {
        try {
            final Networkutils networkUtils = new Networkutils(BottomTabActivity.this);
            if (networkUtils.isConnectingToInternet()) {
                Log.d("bottom_login_params:", "username:" + username);
                Log.d("bottom_login_params:", "is_otp_login:" + "Y");
                Log.d("bottom_login_params:", "device_id:" + device_id);
                Log.d("bottom_login_params:", "account_id:" + account_id);
                Log.d("bottom_login_params:", "login_type:" + login_type);
                apiService.getOTPLoginStatus(username, "Y", device_id, account_id, login_type).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        Log.d("bottom_login_res:", "res:" + response.code());
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();

                            if (response.code() == 200) {

                                LoginResponse loginResponse = response.body();
                                if (loginResponse.getStatus().equals("1")) {

                                    List<LoginResponse.Register> register = null;

                                    String user_type = loginResponse.getUserType();
                                    String login_date = loginResponse.getCurrentDate();
                                    String expiry_date = loginResponse.getEndDate();
                                    String type = loginResponse.getYear();
                                    String exp_status = loginResponse.getExpStatus();
                                    register = loginResponse.getRegister();
                                    String username_global = loginResponse.getUsername();
                                    String client_id_global =loginResponse. getOauthDetails().getClientId();
                                    String client_secret_global = loginResponse.getOauthDetails().getClientSecret();

                                    String course_type = register.get(0).getCourse_type();
                                    String email_id = register.get(0).getEmail_id();
                                    String contact_number = register.get(0).getContact_number();
                                    String college_year = register.get(0).getCollege_year();
                                    String category = register.get(0).getCategory();
                                    String address = register.get(0).getAddress();
                                    String country_code = register.get(0).getCountry_code();
                                    String country_name = register.get(0).getCountry();
                                    // user_type_flag becomes "1" when the first register entry's
                                    // type is "1", and "2" for any other value. It is passed as
                                    // the ninth argument of save_user_data.
                                    String user_type_flag = "2";
                                    if (register.get(0).getType().equals("1")) {
                                        user_type_flag = "1";
                                    }
                                    String first_name = register.get(0).getFirst_name();

                                    Log.d("First Name", "" + first_name);

                                    // Global.mSession is replaced with a new Session before the
                                    // writes below, so those writes go through the fresh instance.
                                    Global.mSession = new Session(getApplicationContext());

                                    try {
                                        String user_id = register.get(0).getUser_id();
                                        if (user_id != null) {
                                            Global.mSession.setUser_Id(user_id);
                                        }
                                    } catch (Exception e) {

                                    }


                                    Global.mSession.setClient_id(client_id_global);
                                    Global.mSession.setClient_secret1(client_secret_global);
                                    Global.mSession.login(username_global, type, login_date, expiry_date, course_type, exp_status,"");
                                    Log.d("loguser", "" + course_type);
                                    Log.d("loguser_log", ":" + username_global + ":" + type + ":" + login_date + ":" + expiry_date + "flag" + course_type);
                                    session.save_user_data(username_global, email_id, course_type, contact_number, address, country_name, country_code, college_year, user_type_flag, first_name, exp_status, client_id_global, client_secret_global);
                                    Log.d("loguser_log", ":" + username_global + ":" + type + ":" + login_date + ":" + expiry_date + "flag" + course_type);

                                    session.set_username(username);
                                    session.set_device_id(device_id);
                                    session.set_account_id(account_id);
                                    session.set_login_type(login_type);

                                    customProgress.hideProgress();
                                    getToakenGenerate();

                                } else {


                                    // The exact message "Invalid Credentials" is checked before
                                    // exp status, so such a response is never stored, even when
                                    // its exp status is "1".
                                    if (loginResponse.getMessage().equals("Invalid Credentials")) {
                                        Log.d("logusernn", loginResponse.getMessage());
                                    } else if (loginResponse.getExpStatus().equals("1")) {

                                        List<LoginResponse.Register> register = null;

                                        String message = loginResponse.getMessage();
                                        String user_type = loginResponse.getUserType();
                                        String login_date = loginResponse.getCurrentDate();
                                        String expiry_date = loginResponse.getEndDate();
                                        String type = loginResponse.getYear();
                                        register = loginResponse.getRegister();
                                        String username_global = loginResponse.getUsername();
                                        String client_id_global =loginResponse. getOauthDetails().getClientId();
                                        String client_secret_global = loginResponse.getOauthDetails().getClientSecret();



                                        String course_type = register.get(0).getCourse_type();
                                        String email_id = register.get(0).getEmail_id();
                                        String contact_number = register.get(0).getContact_number();
                                        String college_year = register.get(0).getCollege_year();
                                        String category = register.get(0).getCategory();
                                        String address = register.get(0).getAddress();
                                        String country_code = register.get(0).getCountry_code();
                                        String country_name = register.get(0).getCountry();
                                        String course_type_flag = register.get(0).getType();
                                        String exp_status = loginResponse.getExpStatus();
                                        String user_type_flag = "2";
                                        if (course_type_flag.equals("1")) {
                                            user_type_flag = "1";
                                        }
                                        String first_name = register.get(0).getFirst_name();

                                        Log.d("First Name", "" + first_name);

                                        Global.mSession = new Session(getApplicationContext());

                                        try {
                                            String user_id = register.get(0).getUser_id();
                                            if (user_id != null) {
                                                Global.mSession.setUser_Id(user_id);
                                            }
                                        } catch (Exception e) {

                                        }

                                        Global.mSession.setClient_id(client_id_global);
                                        Global.mSession.setClient_secret1(client_secret_global);
                                        Global.mSession.login(username_global, type, login_date, expiry_date, course_type, exp_status,"");
                                        Log.d("loguser", "" + course_type);
                                        Log.d("loguser_log", ":" + username_global + ":" + type + ":" + login_date + ":" + expiry_date + "flag" + course_type);
                                        session.save_user_data(username_global, email_id, course_type, contact_number, address, country_name, country_code, college_year, user_type_flag, first_name, exp_status, client_id_global, client_secret_global);
                                        // Only this path saves the server message. Otherwise it
                                        // stores the same data as the status "1" path and then
                                        // continues the token flow.
                                        session.saveMessage(message);
                                        Log.d("loguser_log", ":" + username_global + ":" + type + ":" + login_date + ":" + expiry_date + "flag" + course_type);
                                        session.set_username(username);
                                        session.set_device_id(device_id);
                                        session.set_account_id(account_id);
                                        session.set_login_type(login_type);

                                        customProgress.hideProgress();
                                        getToakenGenerate();
                                    } else if (loginResponse.getMessage().equals("Login Failed")) {
                                        Log.d("logusernn13", loginResponse.getMessage());
                                    } else {
                                        Log.d("logusernn12", loginResponse.getMessage());
                                    }

                                }

                            } else {
                                // Any HTTP code other than 200 reaches this toast, whatever the
                                // body contains.
                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                        customProgress.hideProgress();
                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));

                        t.printStackTrace();
                    }
                });

            } else {

                // No request is made while offline. That decision comes from Networkutils,
                // separately from isNetworkAvailable.
                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
