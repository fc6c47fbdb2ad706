/*
 * Runs the home tab of a video-lesson app. onCreateView builds the screen once per instance, binds
 * a horizontal row to newVideoList, and wires three tab buttons that rebind a single vertical list
 * to popularVideoList, trendingList or continueList. Retrofit calls fill those static lists,
 * adding only video ids not already present, and each reply acts according to tabFlag at the
 * moment it arrives. getUserDetailsWithLoadingFirstFrag loads the profile that gates playback: a
 * tap opens the phone or email OTP bottom sheet while either is marked N, and starts the player
 * otherwise. runTimer counts seconds while running is true, and the analytics events report the
 * minutes of that count as a screen duration. Promo, update, banner, role and terms dialogs are
 * limited to once per day or once per instance by dates kept in the session and by boolean fields.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.PopularVideos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.TrendingVideos;
import com.Zenlelia.s3dmedimagicapp.model.Appfaqs;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import java.util.concurrent.TimeUnit;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNew;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.WhatsAppResponse;
import android.content.ContentValues;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.NewResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.RecentResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.TrendingResponse;
import retrofit2.Response;
import static android.content.ContentValues.TAG;
import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.Zenlelia.s3dmedimagicapp.model.PromoData;
import com.Zenlelia.s3dmedimagicapp.model.PromoResponse;
import com.Zenlelia.s3dmedimagicapp.model.ResponseVersion;
import com.Zenlelia.s3dmedimagicapp.model.Search_.SearchHome;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.bumptech.glide.Glide;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import com.Zenlelia.s3dmedimagicapp.activity.WebSpl;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.SubjectsWeb;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.ProfileSuccess;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Category;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.PopularResponse;

/**
 * Home tab fragment. Much of its state is public static, so it outlives any one instance and is
 * shared with other classes; a new HomeFragment does not reset it.
 *
 * Hosts three home feeds (new, trending, continue watching) in static lists shared across
 * instances. commonVideoList is the list shown for the selected tab, chosen by tabFlag: 1 is
 * trending and 2 is continue watching in the shown code.
 */
public class HomeFragment extends Fragment {


    /**
     * Static, so the last assignment wins across instances. onCreateView, initLayout and onDestroy
     * each look it up again from the current root view. The text watcher added in onCreateView
     * drives both the search and the return to the home feeds.
     */
    public static EditText search_video;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay and take no arguments; all setup happens in onCreateView, not here.
     */
    public HomeFragment() {
    }

    /**
     * Extra keys read by the player. The launch intents in this class put the same literal strings
     * rather than these constants, so renaming a constant does not change what is sent.
     */
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";

    CountryCodePicker country_picker;
    private static final String APP_PNAME = "com.Zenlelia.s3dmedimagicapp";
    /**
     * Root view cached for the life of the instance. It is inflated and wired only while null, so
     * a second onCreateView on the same instance returns the existing view with its listeners and
     * adapters instead of building everything again.
     */
    private View viewHome;
    private TextView mTextMessage;
    /**
     * Subjects from the first subjects request. getSubjectsFromServer clears it before adding, and
     * appends the ids of its entries to subArraypur.
     */
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    /**
     * Set to true when the WhatsApp sheet is built and not reset in this class, so later
     * user-details replies on the same instance, including those from onResume and
     * pull-to-refresh, do not open the sheet a second time.
     */
    boolean whatsapp_dialog = false;
    AppCompatImageView search_close;

    /**
     * Start index given to notifyItemRangeChanged after a popular or trending merge. After each
     * merge it becomes the merged list's size, so a list that grows from 20 to 35 entries leaves
     * it at 35 for the next reply.
     */
    int startPos = 0;

    /**
     * Static adapter, shared with any class that reaches it through HomeFragment rather than
     * through this instance.
     *
     * Static, so this adapter and the user data outlive any single fragment instance and are
     * visible to other classes.
     */
    public static RecentVideos adapter_recentVideos;
    /**
     * Adapter of the horizontal new-videos row, built once in onCreateView over newVideoList.
     * getPoplar, getRecent, getContent, onResume and the user-details reply call
     * notifyDataSetChanged on it.
     */
    New_videos adapter_NewVideos;
    PopularVideos adapter_PopularVideos;
    TrendingVideos adapter_trendingVideos;
    /**
     * Shown in place of home_content while a search of three or more characters has results.
     * getSearchContent gives it a fresh layout manager and adapter for each result.
     */
    RecyclerView search_recycler_view;
    private ImageView exp_close, exp_war;
    /**
     * Banner strip at the top of the home screen, reused for server snack-bar text, verification
     * prompts and expiry notices. Its click listener is first set in initLayout and replaced by
     * the user-details reply when a verification is still pending.
     */
    private RelativeLayout TV_exp_lay;
    private TextView exp_text, trending_txt, recent_txt, pop_txt;
    /**
     * Shown when a search returns an empty list; the watcher hides it again when the search box is
     * cleared, and a search with results hides it too.
     */
    private TextView empty_view;
    TextView vv;

    /**
     * Role dialog from RoleDialog; kept in a field so the submit handler can dismiss it after
     * postData is queued.
     */
    public Dialog mDialog;
    /**
     * Terms dialog from terms; the accept and link buttons dismiss it through this field.
     */
    public Dialog mDialog1;
    /**
     * The three tab buttons. The selected one gets the new_border_left_side drawable and black
     * text, the other two a transparent background and the inactive text colour; the tab handlers
     * and the feed replies both restyle them.
     */
    LinearLayout pop_layout, trending_layout, recent_layout;
    ArrayList<PacketData> cont = new ArrayList<>();
    /**
     * Assigned from every user-details reply body, which may be null or an error reply.
     * getUnlocked, getlocked, the WhatsApp sheet and the banner handlers read it.
     */
    public static UserResponse userResponseData;
    /**
     * Set only when a user-details reply passes the status 200 and required-field check. The
     * adapters and the search call read it, so it stays null until such a reply has arrived.
     */
    public static UserResponse userResponseDataInLesson;
    /**
     * Set to "promo" by the Continue button of alert, just before SubjectsWeb is started.
     */
    public static String promo = "";
    /**
     * Replaced by the FAQ list of each accepted user-details reply; other screens can read it
     * through the static field.
     */
    public static ArrayList<Appfaqs> Appfaqs = new ArrayList<>();
    /**
     * Payment page URL from the latest accepted user-details reply.
     */
    public static String paymentUrl;
    /**
     * Set to 9 by any of the plan-name checks in the user-details reply; when no check matches, it
     * keeps its previous value, which is 0 at class load.
     */
    public static int subjects;

    // The phone verification sheet, closed once a number is verified by Firebase
    public Dialog dialog;

    /**
     * Gates the seconds counter in runTimer. It is true after onCreateView and onResume and
     * becomes false when a tap leaves for the player or another screen, so time spent away is not
     * added to the home screen's duration.
     */
    private boolean running;
    Boolean scrollReadDone = true;
    /**
     * Shared progress overlay from CustomProgress.getInstance. Most request callbacks hide it on
     * both response and failure, including requests that never showed it.
     */
    CustomProgress customProgress;
    /**
     * Its scroll offset is turned into scrollPosition by the listener set in onCreateView, and
     * every analytics screen event reports that value.
     */
    private NestedScrollView scroll;
    /**
     * Pull-to-refresh wrapper. Each feed reply and failure stops the spinner if it is running, so
     * a refresh ends as soon as the first reply arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown instead of pageView when onCreateView finds no network; the feed replies hide it again
     * and make pageView visible.
     */
    private TextView networkPlaceholderTxt;

    private AdView mAdView;


    /**
     * These static lists hold data for the whole process. Clear them before refilling or items
     * pile up across reloads.
     *
     * These lists are static, so their contents outlive this fragment instance and are shared with
     * any other code that reads them. Clearing or replacing them affects every holder of the same
     * list.
     *
     * Static, so its contents outlive this fragment. Every refresh merges into these lists rather
     * than replacing them, so entries the server stops returning stay visible until something
     * clears the list.
     */
    public static ArrayList<PacketData> commonVideoList = new ArrayList<>();
    /**
     * Backs the Popular tab. getPoplar adds to it only while tabFlag is 0, at most 51 new entries
     * per reply, and pull-to-refresh clears it.
     */
    public static ArrayList<PacketData> popularVideoList = new ArrayList<>();
    /**
     * Backs the horizontal new-videos row. getPoplar and getContent add to it only video ids it
     * does not already hold, and nothing in this class clears it.
     */
    public static ArrayList<PacketData> newVideoList = new ArrayList<>();
    /**
     * Backs the Trending tab; getTrending adds to it only while tabFlag is 1, and pull-to-refresh
     * clears it.
     */
    public static ArrayList<PacketData> trendingList = new ArrayList<>();
    /**
     * Subjects from getSubjectsFromServerNew: those unlocked for the user come first, then the
     * locked ones, each group in server order.
     */
    public static ArrayList<SubjectData> subjectDataListHome = new ArrayList<>();
    /**
     * Backs the Recent tab. It is cleared when that tab is chosen and by pull-to-refresh, then
     * refilled by getRecent while tabFlag is 2.
     */
    public static ArrayList<PacketData> continueList = new ArrayList<>();
    /**
     * Kept as a string, not a number, so it compares with equals() against other strings.
     *
     * Shared across all instances through the static field, with "1" as the starting value.
     */
    public static String lang_flag = "1";
    /**
     * Replaced, not merged, by the list of each search reply that has data.
     */
    public static ArrayList<PacketData> searchVideo = new ArrayList<>();
    /**
     * Last popular list exactly as received; the deduplicated copy shown on screen is
     * popularVideoList.
     */
    ArrayList<PacketData> popularVideos = new ArrayList<>();
    /**
     * Last trending list exactly as received by getTrending.
     */
    ArrayList<PacketData> trendingVideos = new ArrayList<>();
    /**
     * Last continue-watching list exactly as received by getRecent, whatever tab is selected at
     * that moment.
     */
    ArrayList<PacketData> recentvideo = new ArrayList<>();
    /**
     * Working list for the new-videos row. getPoplar appends the VOD and recently added items of
     * each reply to it, then copies ids not yet present into newVideoList; getContent replaces it
     * with its own reply.
     */
    ArrayList<PacketData> newVideos = new ArrayList<>();
    ArrayList<PacketData> search = new ArrayList<>();
    /**
     * Expiry date from the latest accepted user details; updateSubject sends it.
     */
    public static String exp_date;
    /**
     * Starts as "1" and is replaced by the ANDROID_ID in onCreateView and by get_device_id when
     * the phone-state permission is granted.
     */
    public static String device_id = "1";
    /**
     * Social and question URLs taken from user details when the special banner or its icon is
     * tapped.
     */
    public static String FACEBOOK_URL = "", INSTA_URL = "", WEB_URL = "";
    /**
     * Selected tab of the lower list: 0 is Popular, 1 is Trending, 2 is Recent. The tab click
     * handlers and the refresh handler rely on this mapping.
     *
     * Read by the response callbacks to decide which tab's list to copy into commonVideoList. The
     * callbacks only ever assign it the value it already has.
     */
    public static int tabFlag = 0;
    /**
     * Created when the phone sheet opens. signInWithPhoneAuthCredential uses it, so a Firebase
     * code can only be checked after bottomdialog has run on this instance.
     */
    private FirebaseAuth mAuth;
    /**
     * Set by onCodeSent and read by verifyVerificationCode; each new send overwrites it, so only
     * the code of the latest send can match.
     */
    private String mVerificationId;

    /**
     * Six-digit code generated in the app for +91 numbers and for email. The typed code is
     * compared with it, so every new send replaces the code that will be accepted.
     */
    String OPT_VAL = "";
    /**
     * mobileC takes the status string of each verification or WhatsApp reply; emailC is not
     * assigned in this class.
     */
    String emailC = "", mobileC = "";
    /**
     * Seconds counted by runTimer while running is true. It is never reset, so it keeps growing
     * across pauses for the life of the instance.
     */
    private int seconds;
    /**
     * A Handler created without a looper binds to the looper of the thread that builds the
     * fragment, normally the main thread, so runTimer's runnable and its view-free work run there.
     */
    private final Handler handler = new Handler();
    private int currentPage = 1;
    private HorizontalScrollView scroll2;
    ArrayList<String> subArraypur = new ArrayList<>();

    private boolean isLastPage = false;
    private int totalPage = 10;
    private boolean isLoading = true;
    RecyclerView pop_recycler_view, nv_recycler_view;
    /**
     * Created in onCreateView from ApiClient with isFirstBaseUrl. Every request in this class goes
     * through it except the profile edits, which build their own client; the subject loaders
     * create it if still null.
     */
    ApiInterface apiService;

    int itemCount = 0;
    int scrollPosition;
    String version = "";
    /**
     * Date the expiry banner was last closed, read back from the session. A null value becomes
     * "1", which never equals a dd/MM/yyyy date, so the banner shows.
     */
    String sessionDAte1 = "00/00/0000";
    String is_terms_accepted;
    /**
     * Verification flags from user details, normally "Y" or "N". The play handlers and the banner
     * read them to choose between the phone sheet, the email sheet and the player.
     */
    String emailverifystr, phoneverifystr;
    /**
     * fName, lName and the other profile values are sent back unchanged by postData and postData1.
     * mobileCake holds the number typed in the phone sheet, saved after a Firebase sign-in.
     */
    String fName, lName, mobileCake;
    /**
     * Session language, "1" when none is stored. It is sent with every feed and user-details
     * request.
     */
    String language;
    /**
     * Elapsed time as h:mm:ss, rewritten every second by runTimer. The analytics handlers take its
     * minutes field as ScreenDuration.
     */
    String time;
    TelephonyManager tm;
    /**
     * Per-context session wrapper created in onCreateView; static Session getters are called as
     * well.
     */
    Session session;
    /**
     * Options of the occupation picker in RoleDialog.
     */
    ArrayList<String> ocupationList;


    /**
     * Effective account type after the user-details check: a type "2" account whose exp_status is
     * "1" is recorded as "1", every other case keeps the server type.
     */
    public static String type;
    /**
     * Main content, hidden when onCreateView finds no network and shown again by a feed reply.
     */
    RelativeLayout pageView;
    /**
     * Holds the feeds; hidden while a search of three or more characters is active and shown again
     * when the box is cleared.
     */
    RelativeLayout home_content;
    /**
     * Profile image name from user details, sent back by the profile edits; the player receives
     * video paths directly from PacketData, not through videoLink.
     */
    String fileName, videoLink;


    PacketData packetData;
    /**
     * isShown guards both the role and the terms dialog for this instance, so once either has
     * opened the other is not opened by this instance. isShown1 guards the full-screen special
     * banner.
     */
    private boolean isShown = false, isShown1 = false, isShown2 = false;
    /**
     * Course names for the role dialog, rebuilt by each getCourse reply and shared by reference
     * with the course picker's adapter.
     */
    List<String> courceList = new ArrayList<>();
    /**
     * Adapter of the open course picker, kept so a getCourse reply that arrives while the picker
     * is open can refresh it.
     */
    MyAdapter courseAdapter;

    /**
     * College from user details, sent back by the profile edits.
     */
    String collage;
    String sessionDAte = "00/00/0000";
    /**
     * settingheader opens settings once user details arrive; thun is the bolt icon of the special
     * banner.
     */
    AppCompatImageView settingheader, thun;
    LinearLayout settinglayout;
    /**
     * Comma-joined subject ids built from subArraypur; ids 3 and 7 give "3,7".
     */
    String subj;
    /**
     * Occupation code picked in the role dialog: "0" Student, "1" Faculty, "2" Other. postData
     * sends it, and getCourse filters categories by its value when the reply arrives.
     */
    String flag;
    ArrayList<String> rowsArrayList = new ArrayList<>();
    /**
     * Content view of the most recent bottom sheet; each sheet method inflates a new one into it.
     */
    View sheetView;
    /**
     * DRM licence URL built from user details and passed to the player as EXTRA_LICENSE_URL; it is
     * null until an accepted user-details reply arrives.
     */
    String widewine;

    /**
     * Flipped by most response handlers and passed to ApiClient.getClient whenever a client is
     * created, so the value a new client receives depends on how many replies have arrived before
     * it.
     */
    Boolean isFirstBaseUrl = true;

    /**
     * Static analytics handle set in onCreateView, so other classes can reach the instance last
     * created.
     */
    public static FirebaseAnalytics firebaseAnalytics;


    // Phone auth callbacks; keeps the verification id once the code has been sent.
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacksold = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            credential.getSmsCode();
        }

        // Firebase calls this once the SMS has been sent. The id stored here is paired with the
        // code typed later in verifyVerificationCode.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
        }
    };

    /**
     * Builds the screen on the first call and returns the cached view afterwards. The order
     * matters: initLayout must run before any listener or adapter touches a view field, apiService
     * must exist before the token, subject, popular and device requests, and adapters are attached
     * before replies can notify them, since Retrofit delivers replies on the main thread after
     * this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("OUTSIDE", "HOME");
        // Only the first call on an instance runs the setup below; later calls go straight to
        // returning viewHome with everything already wired.
        if (viewHome == null) {
            // If the layout is null, then inflate the layout
            this.viewHome = inflater.inflate(R.layout.fragment_home, container, false);

            // Looks up every view field; each listener and adapter set below depends on it.
            initLayout();

            // Shown here and hidden once the adapters are attached near the end of this block, and
            // again by the request callbacks.
            customProgress = CustomProgress.getInstance();
            customProgress.showProgress(getActivity(), "Please wait...", true);

            // The client chosen here is used for all later requests of this instance except the
            // profile edits.
            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            Log.e("Inside", "HOME");
            // tabFlag is static, so a new instance resets it to Popular to match the adapter bound
            // below; a value left by an earlier instance would otherwise steer where replies
            // merge.
            tabFlag = 0;

            // Records the Popular category as viewed because Popular is the tab shown first.
            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            HashMap<String, Object> prodView = new HashMap<String, Object>();
            prodView.put("CategoryName", "Popular");
            prodView.put("CategoryID", "1");

            clevertapDefaultInstance.pushEvent("Category Viewed", prodView);
            System.out.println(Arrays.asList(prodView));
            System.out.println(Collections.singletonList(prodView));
            CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

// Let CleverTap track this user
            cleverTapDefaultInstance.setOptOut(false);
            // Lets the analytics library include device network information in its reports.
            cleverTapDefaultInstance.enableDeviceNetworkInfoReporting(true);

            search_video = (EditText) viewHome.findViewById(R.id.search_downloads);
            // Fetches an access token first; its reply stores the token and loads popular videos
            // if popularVideoList is still empty.
            getToakenGenerate();


            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            int mMonth = calendar.get(Calendar.MONTH);
            int mYear = calendar.get(Calendar.YEAR);




            Calendar c = Calendar.getInstance();

            // Only logs the SIM country and the dollar symbol in an English locale for it;
            // getSimCountryIso may return an empty string, which gives a locale without a country.
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getSimCountryIso();
            Log.w("symbol", countryCodeValue.toUpperCase());
            Currency currency = Currency.getInstance("USD");
            System.out.println("USD: " +
                    currency.getSymbol(new Locale("en", countryCodeValue.toUpperCase())));

            Log.e("expiryDATE", "" + (c.get(Calendar.MONTH) + 1));
            // Loads subject ids into subArraypur and subj; updateSubject later sends the joined
            // ids.
            getSubjectsFromServer();
            // ANDROID_ID is read directly here; get_device_id reads it again later only when the
            // phone-state permission is granted.
            device_id = Settings.Secure
                    .getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
            Log.e("device_idHome", device_id);

            // A missing language falls back to "1"; if reading the session throws, language stays
            // null and is sent that way.
            session = new Session(getActivity().getApplicationContext());
            try {
                language = session.get_language();
                if (language == null) {
                    language = "1";
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            String deviceManufacturer = Build.MANUFACTURER;
            String deviceName = Build.MODEL;
            Log.w("deviceManufacturer", deviceManufacturer);
            Log.w("deviceName", deviceName);
            // popularVideoList is static and may already hold data from an earlier instance, in
            // which case the popular call is skipped. Without a network the content is swapped for
            // the placeholder text and no feed is requested.
            if (isNetworkAvailable()) {
                Log.e("Net","Avail");
                if (popularVideoList.size() == 0) {
                    getPoplar("0");
                }

            } else {
                pageView.setVisibility(View.GONE);
                networkPlaceholderTxt.setVisibility(View.VISIBLE);
            }
            // Reports this device's id together with its brand and model for the logged-in user.
            deviceIdUpdate();

            // The settings link works from the start; settingheader only gets its listener once
            // user details arrive.
            settinglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
            });

            pop_recycler_view.setNestedScrollingEnabled(false);
            try {
                // The row adapter reads newVideoList directly, so later merges into that list
                // appear after notifyDataSetChanged. userResponseDataInLesson may still be null
                // here, which is why the user-details reply notifies this adapter again.
                adapter_NewVideos = new New_videos(newVideoList,userResponseDataInLesson,new New_videos.OnPacketlickListner() {
                    @Override
                    public void onClick(PacketData packetData, int pos,Boolean isLocked, Boolean offlineVideo) {
                        if (isNetworkAvailable()) {
                            if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
bottomdialog();
                            }

                            else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                               bottomdialogEmail();
                            }
                            else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                               bottomdialog();
                            } else {
                                // CategoryID and CategoryName tell the player which list the video
                                // came from, here 4 for New videos. The whole list and the tapped
                                // position go along so the player can move within it.
                                Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                intent1.putExtra("packet_data", packetData);
                                intent1.putExtra("flag", "1");
                                intent1.putExtra("CategoryID", "4");
                                intent1.putExtra("CategoryName", "New videos");

                                intent1.putExtra("duration", "0");
                                intent1.putExtra("page", "home");
                                intent1.putExtra("deep", "no");
                                intent1.putExtra("packet_data_list", newVideoList);
                                Log.e("New_size", "" + newVideoList.size());
                                intent1.putExtra("position", pos);
                                intent1.putExtra("isLocked", isLocked);
                                intent1.putExtra("offline_video", false);
                                intent1.putExtra("frompagedetails", "free");
                                intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                                intent1.putExtra("EXTRA_PERISTENT", true);
                                // Video source: the DRM URL when is_ezdrm_url is Y; otherwise the
                                // high path for the 720p quality setting and the low path for any
                                // other setting.
                                if (packetData.getIs_ezdrm_url().equals("Y")){
                                    intent1.putExtra("video", packetData.getEzdrm_android_video_url());
                                    Log.d("oneone1:","video:"+ packetData.getEzdrm_android_video_url());
                                }else{
                                    if (session.get_quality().equals("720p")) {
                                        intent1.putExtra("video", packetData.getVideo_path_high());
                                        Log.d("oneone1:","video:"+ packetData.getVideo_path_high());
                                    } else {
                                        intent1.putExtra("video", packetData.getVideo_path_low());
                                        Log.d("oneone1:","video:"+ packetData.getVideo_path_low());
                                    }
                                }

                                Log.d("oneone1:","packet_data:"+ packetData);
                                Log.d("oneone1:","flag:"+ "1");
                                Log.d("oneone1:","CategoryID:"+ "4");
                                Log.d("oneone1:","CategoryName:"+ "New videos");
                                Log.d("oneone1:","packet_data_list:"+ newVideoList);
                                Log.d("oneone1:","position:"+ pos);
                                Log.d("oneone1:","duration:"+ "0");
                                Log.d("oneone1:","isLocked:"+ isLocked);
                                Log.d("oneone1:","offline_video:"+ "false");
                                Log.d("oneone1:","page:"+ "home");
                                Log.d("oneone1:","deep:"+ "no");
                                Log.d("oneone1:","EXTRA_LICENSE_URL:"+ widewine);
                                Log.d("oneone1:","EXTRA_PERISTENT:"+ "true");

                                // The analytics push below runs after startActivity and reads the
                                // scroll percentage and the timer as they stand at the moment of
                                // the tap.
                                startActivity(intent1);

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                                prodViewScreen.put("ScreenName", "Home");
                                prodViewScreen.put("ScrollPercentage", scrollPosition);
                                // time is h:mm:ss, so index 1 holds minutes: 0:07:42 reports 7,
                                // and 0:00:15 gives "00", reported as 1 so a visit under a minute
                                // still counts.
                                String[] times = time.split(":");
                                if (times[1].equals("00")){
                                    prodViewScreen.put("ScreenDuration", 1);
                                }else{
                                    prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                                }


                                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewScreen);
                                System.out.println(Arrays.asList(prodViewScreen));
                                System.out.println(Collections.singletonList(prodViewScreen));
                                // Pauses the timer while the player is in front; onResume sets
                                // running back to true.
                                running = false;
                            }

                        } else {
                            // Offline taps show a snack bar on the home layout and start nothing.
                            Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();

                        }
                    }
                });
            } catch (NullPointerException e) {

            }
            // Horizontal so the new videos form a single scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            nv_recycler_view.setLayoutManager(layoutManager);
            nv_recycler_view.setAdapter(adapter_NewVideos);
            // Starts on Popular, matching tabFlag 0; the tab buttons replace this adapter when the
            // user switches tabs.
            adapter_recentVideos = new RecentVideos(getActivity(), popularVideoList, userResponseDataInLesson,new RecentVideos.OnPacketlickListner() {
                @Override
                public void onClick(PacketData packetData, int pos, Boolean isLocked, Boolean offlineVideo) {
                    if (isNetworkAvailable()) {
                        if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                            bottomdialog();
                        }  else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                            bottomdialogEmail();
                        }  else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                            bottomdialog();
                        }

                        else {
                            Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                            intent1.putExtra("packet_data", packetData);
                            intent1.putExtra("flag", "1");
                            // CategoryID 1 marks the Popular list for the player.
                            intent1.putExtra("CategoryID", "1");
                            intent1.putExtra("CategoryName", "Popular");

                            intent1.putExtra("duration", "0");
                            intent1.putExtra("page", "home");
                            intent1.putExtra("deep", "no");
                            intent1.putExtra("packet_data_list", popularVideoList);
                            Log.e("Popular_size", "" + popularVideoList.size());
                            intent1.putExtra("position", pos);
                            intent1.putExtra("isLocked", isLocked);
                            intent1.putExtra("offline_video", false);
                            intent1.putExtra("frompagedetails", "free");
                            intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                            intent1.putExtra("EXTRA_PERISTENT", true);
                            if (packetData.getIs_ezdrm_url().equals("Y")){
                                intent1.putExtra("video", packetData.getEzdrm_android_video_url());
                            }else{
                                if (session.get_quality().equals("720p")) {
                                    intent1.putExtra("video", packetData.getVideo_path_high());
                                } else {
                                    intent1.putExtra("video", packetData.getVideo_path_low());
                                }
                            }

                            startActivity(intent1);


                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                            HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                            prodViewScreen.put("ScreenName", "Home");
                            prodViewScreen.put("ScrollPercentage", scrollPosition);
                            String[] times = time.split(":");
                            if (times[1].equals("00")){
                                prodViewScreen.put("ScreenDuration", 1);
                            }else{
                                prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                            }

                            clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewScreen);
                            System.out.println(Arrays.asList(prodViewScreen));
                            System.out.println(Collections.singletonList(prodViewScreen));
                            running = false;
                        }

                    } else {
                        Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                        customProgress.hideProgress();

                    }


                }
            });
            // The vertical list sits inside the outer scroll view, and nested scrolling is
            // disabled in initLayout so the outer view does the scrolling.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            pop_recycler_view.setLayoutManager(layoutManager2);
            pop_recycler_view.setAdapter(adapter_recentVideos);
            // Hides the overlay shown at the start of setup before any request has returned; the
            // request callbacks hide it again when they arrive.
            customProgress.hideProgress();


            // Loads promo entries; the reply may show one promo dialog per day.
            getPromoCode("123");

            // Sends the installed versionName; a reply with status 1 and toast Y shows the update
            // dialog at most once per day.
            getUpdate("" + App_version());
            // RoleDialog decides the occupation code by name, not by position, so this order only
            // sets the order shown in the picker.
            ocupationList = new ArrayList<>();
            ocupationList.add("Faculty");
            ocupationList.add("Student");
            ocupationList.add("Other");
            // Recomputes scrollPosition on every scroll change of the outer view.
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Scrollable range is the child's bottom minus the viewport height. With
                    // content 3000 px tall in a 1000 px view the range is 2000, and a scrollY of
                    // 500 gives 25.
                    double scrollViewHeight = (double) scroll.getChildAt(0).getBottom() - (double) (scroll.getHeight());
                    double scrollContentY = ((double) scroll.getScrollY());
                    // If the content fits inside the view, scrollY stays 0 and the range is 0, so
                    // 0/0 is NaN and the int cast gives 0.
                    double scrollPercentage = (scrollContentY / scrollViewHeight) * 100;
                    scrollPosition = (int) scrollPercentage;
                    Log.i("scrollview", "scroll Percent Y: " + scrollPosition);

                }
            });

            // Pull-to-refresh clears the three tab lists and the shared list so the fetch below
            // starts from empty lists instead of adding to old rows.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isNetworkAvailable()){
                        Log.d("Refresh","userDetailsVkk");
                        popularVideoList.clear();
                        trendingList.clear();
                        continueList.clear();
                        commonVideoList.clear();

                        // Notified right after clearing so the list stops showing rows whose data
                        // has just been removed.
                        adapter_recentVideos.notifyDataSetChanged();

                        // Also reloads user details, so verification flags, banners and the
                        // licence URL refresh along with the list.
                        getUserDetailsWithLoadingFirstFrag();
                        // Fetches only the selected tab's feed; the other tab lists stay empty
                        // until their tab is chosen or refreshed.
                        if (tabFlag == 0) {
                            getPoplar("0");
                        } else if (tabFlag == 1) {
                            getTrending("0");
                        } else if (tabFlag == 2) {
                            getRecent("0");
                        }
                    }else {
                        Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                        // Nothing is fetched offline, so the spinner has to be stopped here
                        // instead of by a reply.
                        swipeRefreshLayout.setRefreshing(false);
                    }



                }
            });

            final TelephonyManager tmAdapter = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The notify call runs on every tap; the rebinding and fetch run only when switching
            // from another tab, so tapping the selected tab does not fetch again.
            pop_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    if (tabFlag != 0) {
                        // A new adapter over popularVideoList, the same list object getPoplar
                        // fills, so the merge in its reply reaches these rows.
                        adapter_recentVideos = new RecentVideos(getActivity(), popularVideoList, userResponseDataInLesson,new RecentVideos.OnPacketlickListner() {
                            @Override
                            public void onClick(PacketData packetData, int pos, Boolean isLocked, Boolean offlineVideo) {
                                if (isNetworkAvailable()) {
                                    if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                        bottomdialog();
                                    } else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                                        bottomdialogEmail();
                                    }else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                                        bottomdialog();
                                    }

                                    else {
                                        Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                        intent1.putExtra("packet_data", packetData);
                                        intent1.putExtra("flag", "1");
                                        intent1.putExtra("CategoryID", "1");
                                        intent1.putExtra("CategoryName", "Popular");

                                        intent1.putExtra("duration", "0");
                                        intent1.putExtra("page", "home");
                                        intent1.putExtra("deep", "no");
                                        intent1.putExtra("packet_data_list", popularVideoList);
                                        Log.e("Popular_size", "" + popularVideoList.size());
                                        intent1.putExtra("position", pos);
                                        intent1.putExtra("isLocked", isLocked);
                                        intent1.putExtra("offline_video", false);
                                        intent1.putExtra("frompagedetails", "free");
                                        intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                                        intent1.putExtra("EXTRA_PERISTENT", true);
                                        if (packetData.getIs_ezdrm_url().equals("Y")){
                                            intent1.putExtra("video", packetData.getEzdrm_android_video_url());
                                        }else{
                                            if (session.get_quality().equals("720p")) {
                                                intent1.putExtra("video", packetData.getVideo_path_high());
                                            } else {
                                                intent1.putExtra("video", packetData.getVideo_path_low());
                                            }
                                        }


                                        startActivity(intent1);


                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                        HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                                        prodViewScreen.put("ScreenName", "Home");
                                        prodViewScreen.put("ScrollPercentage", scrollPosition);
                                        String[] times = time.split(":");
                                        if (times[1].equals("00")){
                                            prodViewScreen.put("ScreenDuration", 1);
                                        }else{
                                            prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                                        }
                                        clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewScreen);
                                        System.out.println(Arrays.asList(prodViewScreen));
                                        System.out.println(Collections.singletonList(prodViewScreen));
                                        running = false;
                                    }

                                } else {
                                    Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                                    customProgress.hideProgress();

                                }


                            }
                        });
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        pop_recycler_view.setLayoutManager(layoutManager);
                        pop_recycler_view.setAdapter(adapter_recentVideos);
                        customProgress.hideProgress();
                        // Closes the keyboard in case the search box had focus when the tab was
                        // tapped.
                        hideSoftKeyboard(viewHome);
                        // Set before getPoplar so its reply sees tabFlag 0 and merges into
                        // popularVideoList.
                        tabFlag = 0;
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("CategoryName", "Popular");
                        prodView.put("CategoryID", "1");
                        clevertapDefaultInstance.pushEvent("Category Viewed",prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        // Restyles the tabs so only the chosen one has the border and black text.
                        trending_layout.setBackgroundResource(android.R.color.transparent);
                        trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        recent_layout.setBackgroundResource(android.R.color.transparent);
                        recent_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        pop_layout.setBackgroundResource(R.drawable.new_border_left_side);
                        pop_txt.setTextColor(Color.parseColor("#000000"));
                        getPoplar("0");

                    }


                }

            });
            // Records a visit to the home pager through the app's own tracker, once per instance.
            CustomFontApp.getInstance().trackEvent("Home", "Pager", "Visit");
            // Switches the list to Trending; skipped when Trending is already chosen.
            trending_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    if (tabFlag != 1) {
                        // Binds the list to trendingList, which getTrending fills in place, so its
                        // reply shows without rebinding.
                        adapter_recentVideos = new RecentVideos(getActivity(), trendingList, userResponseDataInLesson,new RecentVideos.OnPacketlickListner() {
                            @Override
                            public void onClick(PacketData packetData, int pos, Boolean isLocked, Boolean offlineVideo) {
                                if (isNetworkAvailable()) {
                                    if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                        bottomdialog();

                                    }  else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {

                                        bottomdialogEmail();
                                    }  else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                                        bottomdialog();

                                    }
                                    else {
                                        Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                        intent1.putExtra("packet_data", packetData);
                                        intent1.putExtra("flag", "1");
                                        // CategoryID 2 marks the Trending list for the player.
                                        intent1.putExtra("CategoryID", "2");
                                        intent1.putExtra("CategoryName", "Trending");

                                        intent1.putExtra("duration", "0");
                                        intent1.putExtra("page", "home");
                                        intent1.putExtra("deep", "no");
                                        intent1.putExtra("packet_data_list", trendingVideos);
                                        intent1.putExtra("position", pos);
                                        intent1.putExtra("isLocked", isLocked);
                                        intent1.putExtra("offline_video", false);
                                        intent1.putExtra("frompagedetails", "free");
                                        intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                                        intent1.putExtra("EXTRA_PERISTENT", true);

                                        if (packetData.getIs_ezdrm_url().equals("Y")){
                                            intent1.putExtra("video", packetData.getEzdrm_android_video_url());
                                        }else{
                                            if (session.get_quality().equals("720p")) {
                                                intent1.putExtra("video", packetData.getVideo_path_high());
                                            } else {
                                                intent1.putExtra("video", packetData.getVideo_path_low());
                                            }
                                        }

                                        startActivity(intent1);


                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                        HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                                        prodViewScreen.put("ScreenName", "Home");
                                        prodViewScreen.put("ScrollPercentage", scrollPosition);

                                        String[] times = time.split(":");
                                        if (times[1].equals("00")){
                                            prodViewScreen.put("ScreenDuration", 1);
                                        }else{
                                            prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                                        }

                                        clevertapDefaultInstance.pushEvent("Screen Viewed",prodViewScreen);
                                        System.out.println(Arrays.asList(prodViewScreen));
                                        System.out.println(Collections.singletonList(prodViewScreen));
                                        running = false;
                                    }

                                } else {
                                    Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                                    customProgress.hideProgress();

                                }

                            }
                        });
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        pop_recycler_view.setLayoutManager(layoutManager);
                        pop_recycler_view.setAdapter(adapter_recentVideos);
                        customProgress.hideProgress();
                        hideSoftKeyboard(viewHome);
                        // Set before getTrending, whose reply merges only while tabFlag is 1.
                        tabFlag = 1;
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("CategoryName", "Trending");
                        prodView.put("CategoryID", "2");
                        clevertapDefaultInstance.pushEvent("Category Viewed",prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        pop_layout.setBackgroundResource(android.R.color.transparent);
                        pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        recent_layout.setBackgroundResource(android.R.color.transparent);
                        recent_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        trending_layout.setBackgroundResource(R.drawable.new_border_left_side);
                        trending_txt.setTextColor(Color.parseColor("#000000"));

                        // Entries already in trendingList stay; the reply only adds ids not yet
                        // present.
                        getTrending("0");

                    }


                }
            });
            // Switches the list to Recent (continue watching); skipped when Recent is already
            // chosen.
            recent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    if (tabFlag != 2) {
                        // Binds the list to continueList, which is emptied below and refilled by
                        // getRecent.
                        adapter_recentVideos = new RecentVideos(getActivity(), continueList, userResponseDataInLesson,new RecentVideos.OnPacketlickListner() {
                            @Override
                            public void onClick(PacketData packetData, int pos, Boolean isLocked, Boolean offlineVideo) {
                                if (isNetworkAvailable()) {
                                    if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                        bottomdialog();

                                    }  else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                                       bottomdialogEmail();
                                    }  else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                                        bottomdialog();
                                    }
                                    else {
                                        Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                        intent1.putExtra("packet_data", packetData);
                                        intent1.putExtra("flag", "1");
                                        // CategoryID 3 marks the Recent list for the player.
                                        intent1.putExtra("CategoryID", "3");
                                        intent1.putExtra("CategoryName", "Recent");

                                        intent1.putExtra("duration", "0");
                                        intent1.putExtra("deep", "no");
                                        intent1.putExtra("page", "home");
                                        intent1.putExtra("packet_data_list", recentvideo);
                                        intent1.putExtra("position", pos);
                                        intent1.putExtra("isLocked", isLocked);
                                        intent1.putExtra("offline_video", false);
                                        intent1.putExtra("frompagedetails", "free");
                                        intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                                        intent1.putExtra("EXTRA_PERISTENT", true);
                                        if (packetData.getIs_ezdrm_url().equals("Y")){
                                            intent1.putExtra("video", packetData.getEzdrm_android_video_url());
                                        }else{
                                            if (session.get_quality().equals("720p")) {
                                                intent1.putExtra("video", packetData.getVideo_path_high());
                                            } else {
                                                intent1.putExtra("video", packetData.getVideo_path_low());
                                            }
                                        }

                                        Log.d("onesuper1:","onesuper1: Recent");
                                        startActivity(intent1);


                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                        HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                                        prodViewScreen.put("ScreenName", "Home");
                                        prodViewScreen.put("ScrollPercentage", scrollPosition);
                                        String[] times = time.split(":");
                                        if (times[1].equals("00")){
                                            prodViewScreen.put("ScreenDuration", 1);
                                        }else{
                                            prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                                        }


                                        clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewScreen);
                                        System.out.println(Arrays.asList(prodViewScreen));
                                        System.out.println(Collections.singletonList(prodViewScreen));
                                        running = false;
                                    }

                                } else {
                                    Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                                    customProgress.hideProgress();

                                }

                            }
                        });
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        pop_recycler_view.setLayoutManager(layoutManager);
                        pop_recycler_view.setAdapter(adapter_recentVideos);
                        customProgress.hideProgress();
                        hideSoftKeyboard(viewHome);
                        // Set before getRecent, whose reply merges only while tabFlag is 2.
                        tabFlag = 2;
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("CategoryName", "Recent");
                        prodView.put("CategoryID", "3");
                        clevertapDefaultInstance.pushEvent("Category Viewed",prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        pop_layout.setBackgroundResource(android.R.color.transparent);
                        pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        trending_layout.setBackgroundResource(android.R.color.transparent);
                        trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                        recent_layout.setBackgroundResource(R.drawable.new_border_left_side);
                        recent_txt.setTextColor(Color.parseColor("#000000"));
                        // Unlike the other tabs, Recent empties its list before fetching, so each
                        // visit rebuilds continue watching from the reply.
                        continueList.clear();
                        getRecent("0");
                    }

                }
            });


            // Starts counting for this visit; runTimer first removes any loop already posted on
            // this handler.
            running = true;
            runTimer();
            // Names this screen in Firebase Analytics with the class's simple name.
            firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.setCurrentScreen(getActivity(),
                    "LoggedIn", getClass().getSimpleName());

            search_video.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Clearing the box restores the home feeds and reloads popular; the click
                    // listener set on search_video here does nothing.
                    if (editable.toString().equals("")) {
                        empty_view.setVisibility(View.GONE);
                        search_close.setVisibility(View.GONE);

                        hideSoftKeyboard(viewHome);
                        getPoplar("0");
                        search_recycler_view.setVisibility(View.GONE);
                        home_content.setVisibility(View.VISIBLE);
                        search_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                    } else if (editable.toString().length() >= 3) {
                        // Three or more characters hide the feeds and search on every keystroke,
                        // so typing heart sends searches for hea, hear and heart, and each reply
                        // replaces the last.
                        home_content.setVisibility(View.GONE);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("SearchTerm", editable.toString());
                        clevertapDefaultInstance.pushEvent("Search", prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        // The search term is also sent to analytics before the request.
                        getSearchContent(editable.toString());

                    } else if (editable.toString().length() >= 1) {
                        // One or two characters only show the close button; its click empties the
                        // box, which calls this watcher again with an empty string and restores
                        // the feeds.
                        search_close.setVisibility(View.VISIBLE);
                        search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                search_video.setText("");
                                search_close.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        search_close.setVisibility(View.GONE);
                    }

                }
            });

        }



        // The same view is returned on every call, whether it was just built or taken from the
        // cache.
        return viewHome;


    }

    /**
     * Phone verification sheet. The first step takes the number and country code; btn_buy checks
     * the number with the server, then switches to six OTP boxes and starts a 30-second resend
     * countdown. For country code 91 the app generates the code, sends it through an SMS gateway
     * and compares what is typed; for other codes Firebase phone auth sends and checks the code. A
     * verified number is saved with updateUserVerification and BottomTabActivity is started again.
     */
    public void bottomdialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_one, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        mBottomSheetDialog.setContentView(sheetView);
        // Kept in the field so updatemobilenumberSuper, which runs after a Firebase sign-in
        // outside this method, can dismiss this sheet.
        dialog = mBottomSheetDialog;

        LinearLayout continueone=mBottomSheetDialog.findViewById(R.id.btn_continue);
        // mobilesedit and mobiles look up the same view id, so both refer to the one number box.
        final EditText mobilesedit = mBottomSheetDialog.findViewById(R.id.edit_mobile);
        final EditText mobiles = mBottomSheetDialog.findViewById(R.id.edit_mobile);
        final LinearLayout mobilelay = mBottomSheetDialog.findViewById(R.id.mobilelay);
        final LinearLayout otplay = mBottomSheetDialog.findViewById(R.id.otplay);
        final TextView  phone_txt = mBottomSheetDialog.findViewById(R.id.phone_txt);
        // Stored in a field because sendVerificationCode and the Firebase sign-in callback read
        // the selected country code from it.
        country_picker = mBottomSheetDialog.findViewById(R.id.country_picker);
        final TextView  resend_timer =mBottomSheetDialog.findViewById(R.id.resend_timer);


        // Each OTP box has a gray and a blue underline. The handlers below keep exactly one blue
        // line visible, under the box being edited, and hide that box's gray line.
        View viewlinegrayone = mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

        View viewlineblueone = mBottomSheetDialog.findViewById(R.id.viewlineblueone);
        View viewlinebluetwo = mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethree = mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
        View viewlinebluefour = mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
        View viewlinebluefive = mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = mBottomSheetDialog.findViewById(R.id.viewlinebluesix);

        // Created here so the Firebase sign-in later in this sheet has an instance.
        mAuth = FirebaseAuth.getInstance();


        final EditText otp_1e = mBottomSheetDialog.findViewById(R.id.otp_1e);
        EditText otp_2e = mBottomSheetDialog.findViewById(R.id.otp_2e);
        EditText otp_3e = mBottomSheetDialog.findViewById(R.id.otp_3e);
        EditText otp_4e = mBottomSheetDialog.findViewById(R.id.otp_4e);
        EditText otp_5e = mBottomSheetDialog.findViewById(R.id.otp_5e);
        EditText otp_6e = mBottomSheetDialog.findViewById(R.id.otp_6e);

        final TextView timer_placeholder =mBottomSheetDialog.findViewById(R.id.timer_placeholder);
        final TextView resend_timer_linear = mBottomSheetDialog.findViewById(R.id.resend_timer);
        LinearLayout btn_buy = mBottomSheetDialog.findViewById(R.id.btn_buy);
        LinearLayout btn_buytwo = mBottomSheetDialog.findViewById(R.id.btn_buytwo);



        // count is the number of characters inserted, so typing a digit moves on while a deletion,
        // with count 0, changes nothing here. Focus moves only if box 2 is still empty, so editing
        // box 1 again does not jump past a filled box.
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s2, int start, int before, int count) {

                Log.d("s1:","s1:"+s2.length());
                Log.d("s11:","s11:"+s2.toString());

                if (count != 0) {
                    if (otp_2e.getText().toString().toString().equals("") )
                        otp_2e.requestFocus();

                    // Highlights box 2, where focus has moved.
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.VISIBLE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.GONE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s3) {

            }
        });
        //2nd

        otp_2e.addTextChangedListener(new TextWatcher() {
            // Typing in box 2 moves focus to box 3 if it is empty and underlines box 3 in blue.
            public void onTextChanged(CharSequence sa2, int start, int before, int count) {

                Log.d("s2:","s2:"+sa2.length());
                Log.d("s22:","s22:"+sa2.toString());

                if (count != 0) {

                    if (otp_3e.getText().toString().toString().equals("") )
                        otp_3e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.VISIBLE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.GONE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s4) {

            }
        });


        //3rd

        otp_3e.addTextChangedListener(new TextWatcher() {
            // Typing in box 3 moves focus to box 4 if it is empty and underlines box 4.
            public void onTextChanged(CharSequence sa3, int start, int before, int count) {

                Log.d("s3:","s3:"+sa3.length());
                Log.d("s33:","s33:"+sa3.toString());

                if (count != 0) {

                    if (otp_4e.getText().toString().toString().equals("") )
                        otp_4e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.VISIBLE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.GONE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s11) {

            }
        });



        //4th

        otp_4e.addTextChangedListener(new TextWatcher() {
            // Typing in box 4 moves focus to box 5 if it is empty and underlines box 5.
            public void onTextChanged(CharSequence sa4, int start, int before, int count) {

                Log.d("s4:","s4:"+sa4.length());
                Log.d("s44:","s44:"+sa4.toString());

                if (count != 0) {
                    if (otp_5e.getText().toString().toString().equals("") )
                        otp_5e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.VISIBLE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.GONE);
                    viewlinegraysix.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s44) {

            }
        });




        //5th

        otp_5e.addTextChangedListener(new TextWatcher() {
            // Typing in box 5 moves focus to box 6 if it is empty and underlines box 6.
            public void onTextChanged(CharSequence sa5, int start, int before, int count) {


                Log.d("s5:","s5:"+sa5.length());
                Log.d("s55:","s55:"+sa5.toString());


                if (count != 0) {
                    if (otp_6e.getText().toString().toString().equals("") )
                        otp_6e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.GONE);


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s55) {

            }
        });



        // The last box has no next box, so typing there only moves the blue line under it.
        otp_6e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(final CharSequence s6, int start, int before, int count) {

                Log.d("s6:","s6:"+s6.length());
                Log.d("s66:","s66:"+s6.toString());

                if (count != 0) {

                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s66) {

            }
        });


        // onKey sees the delete key before the box handles it; returning false lets the EditText
        // still delete the character. Box 1 has no previous box, so it only keeps the highlight on
        // itself.
        otp_1e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    viewlineblueone.setVisibility(View.VISIBLE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.GONE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });

        otp_2e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Focus steps back only when this box is already empty and the previous one
                    // holds a digit, so a delete in an empty box moves to the digit before it.
                    if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals(""))
                        otp_1e.requestFocus();

                    viewlineblueone.setVisibility(View.VISIBLE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.GONE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });

        otp_3e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Same step back from box 3 to box 2, with the blue line moved under box 2.
                    if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals(""))
                        otp_2e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.VISIBLE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);

                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.GONE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });




        otp_4e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Same step back from box 4 to box 3.
                    if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals(""))
                        otp_3e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.VISIBLE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);



                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.GONE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });



        otp_5e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Same step back from box 5 to box 4.
                    if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals(""))
                        otp_4e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.VISIBLE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);



                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.GONE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });


        otp_6e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Same step back from box 6 to box 5.
                    if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals(""))
                        otp_5e.requestFocus();

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.VISIBLE);
                    viewlinebluesix.setVisibility(View.GONE);



                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.GONE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });


        // Tapping a box focuses and highlights it; returning false keeps the normal touch
        // handling, such as placing the cursor and opening the keyboard.
        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_1e.requestFocus();

                viewlineblueone.setVisibility(View.VISIBLE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.GONE);

                viewlinegrayone.setVisibility(View.GONE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });


        // Tapping box 2 focuses it and moves the blue line under it.
        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_2e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.VISIBLE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.GONE);

                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.GONE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });

        // Tapping box 3 focuses it and moves the blue line under it.
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_3e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.VISIBLE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.GONE);

                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.GONE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.VISIBLE);


                return false;
            }
        });
        // Tapping box 4 focuses it and moves the blue line under it.
        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_4e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.VISIBLE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.GONE);

                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.GONE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });

        // Tapping box 5 focuses it and moves the blue line under it.
        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_5e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.VISIBLE);
                viewlinebluesix.setVisibility(View.GONE);

                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.GONE);
                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                otp_5e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.VISIBLE);

                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.GONE);

                return false;
            }
        });




        // Resend uses the number as it stands in the box, without checking it with the server
        // again: Firebase verification for codes other than 91, and for 91 a new local code that
        // replaces OPT_VAL, so the code sent earlier no longer matches.
        resend_timer_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String country_code = country_picker.getSelectedCountryCode();
                String country_name = country_picker.getSelectedCountryName();

                if (country_code.equals("91")){

                }else{

                Log.d("theone1k2:", "country_code:" + country_code);
                Log.d("theone1k2:", "Userphone:" + mobiles.getText().toString().trim());


                sendVerificationCode(mobiles.getText().toString().trim());


                }

                if (country_code.equals("91")){

                    SecureRandom rnd = new SecureRandom();
                    // 100000 plus a value in 0..899999 gives 100000..999999, always six digits,
                    // which matches the six boxes.
                    int n = 100000 + rnd.nextInt(900000);
                    OPT_VAL = n+"";

                    initiateVerification(OPT_VAL,"91",mobiles.getText().toString().trim());
                }


            }

            // Builds the international number as "+" followed by the country code and the local
            // number; code 91 and local 12345 give +9112345.
            private void initiateVerification(String otp, String countryCode, String trim) {

                String phoneCode = countryCode; // your desired country phone code

                send_otp_messageOneK(otp,"+"+phoneCode+trim);

            }
            // Sends the code, number and template as a GET query string through a new Volley
            // queue; a reply whose type is success shows the resend toast, anything else is only
            // logged, and failures only print the stack trace.
            public void send_otp_messageOneK(String currentuserstatic, String mobilenumbers){
                try {
                    Log.d("OTP", String.valueOf(mobilenumbers));

                    RequestQueue queue = Volley.newRequestQueue(getActivity());
                    String Url = "https://api.msg91.com/api/v5/otp?";
                    String apiI = "authkey=YOUR_MSG91_AUTH_KEY";
                    String message = "&template_id=" + "YOUR_MSG91_TEMPLATE_ID";
                    String mobile_number = "&mobile=" + mobilenumbers + "&invisible=" + "1";
                    String otp_exp = "&otp=" + currentuserstatic + "&email=" + "otp.sender@mail.example";
                    String FinalURL = Url+apiI+message+mobile_number+otp_exp;

                    JsonObjectRequest stringRequest = new JsonObjectRequest(
                            Request.Method.GET, FinalURL, null, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            Log.d("sms gateway:", "" + response);

                            try {
                                if (response.getString("type").equals("success")) {
                                    Toast.makeText(getActivity(), "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();


                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    queue.add(stringRequest);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            private void updatemobilenumberOne(String countryCode, String phone1k) {

                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        apiService.updateUserVerification(session.getUserId(),"mobile","",countryCode,phone1k).enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;

                                try {

                                    customProgress.hideProgress();
                                    if (response.code() == 200) {

                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();

                                        if (userNameResponse.getStatus().equals("1")) {

                                            Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());

                                            mBottomSheetDialog.dismiss();
                                            Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);

                                        } else {

                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            mBottomSheetDialog.dismiss();
                                        }


                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();
                            }
                        });

                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void hideKeypadOne() {

                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }


        });



        // Joins the six boxes in order; any empty box makes the result shorter than 6 and shows
        // the fill-in toast instead of checking.
        btn_buytwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String otpone = ""+ otp_1e.getText() + otp_2e.getText()+ otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();
                
                if(otpone.length()==6){
                    String country_code = country_picker.getSelectedCountryCode();

                    // Code 91 is checked in the app against OPT_VAL; any other code goes to
                    // Firebase, whose sign-in result decides.
                    if (country_code.equals("91")){

                        if (otpone.equals(OPT_VAL)){
                            hideKeypad();
                            String mobileNo = mobiles.getText().toString();
                            // The number is saved only after a local match; the success toast and
                            // analytics event follow at once, without waiting for the save to
                            // finish.
                            updatemobilenumber("91",mobileNo);

                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();


                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                            prodViewedAction1.put("Status", true);

                            clevertapDefaultInstance1.pushEvent("Phone OTP Verified", prodViewedAction1);
                            System.out.println(Arrays.asList(prodViewedAction1));
                            System.out.println(Collections.singletonList(prodViewedAction1));

                        }else{
                            // A six-digit code that differs from OPT_VAL only shows a toast; the
                            // boxes keep their digits for editing.
                            Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();

                        }
                    }else {

                        // Uses mVerificationId from onCodeSent together with the typed code.
                        verifyVerificationCode(otpone);

                    }

                }else{
                    Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                } 
            }

            // Saves the verified number. Status 1 closes the sheet and starts BottomTabActivity;
            // any other status shows the server message and closes the sheet; a non-200 reply
            // shows an error and leaves the sheet open.
            private void updatemobilenumber(String countryCode, String mobileNo) {
                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        apiService.updateUserVerification(session.getUserId(),"mobile","",countryCode,mobileNo).enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;

                                try {

                                    customProgress.hideProgress();
                                    if (response.code() == 200) {

                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();

                                        if (userNameResponse.getStatus().equals("1")) {

                                            Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());

                                            mBottomSheetDialog.dismiss();
                                            Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);

                                        } else {

                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            mBottomSheetDialog.dismiss();
                                        }


                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();
                            }
                        });

                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hides the keyboard of the focused view, if there is one.
            private void hideKeypad() {

                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }



        });




        // An empty number is rejected. For code 91 fewer than 10 characters is rejected too, while
        // other codes accept any non-empty text.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(mobilesedit.getText().toString().trim().equals("")){

                    Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();

                }else{

                    if(country_picker.getSelectedCountryCode().equals("91")){

                        if(mobilesedit.getText().toString().trim().length()<10){
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        }else {
                            validate();
                        }


                    }else{
                        validate();
                    }


                }

            }
            // For codes other than 91, Firebase verification starts here before the server check.
            // For every code a fresh six-digit value goes into OPT_VAL and Checkuserphone runs
            // with it.
            private void validate() {


                String phone = mobiles.getText().toString();
                mobileCake = mobiles.getText().toString();


                String country_code = country_picker.getSelectedCountryCode();
                String country_name = country_picker.getSelectedCountryName();

                if (country_code.equals("91")){

                }else{


                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + phone);


                    sendVerificationCode(phone);


                }

                String device_idstr;
                if (country_code.equals("91")){

                    device_idstr = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.e("Device_id_onek", device_idstr);

                    SecureRandom rnd = new SecureRandom();
                    int n = 100000 + rnd.nextInt(900000);
                    Log.d("OTP", String.valueOf(phone));

                    OPT_VAL = n+"";

                    Checkuserphone(phone,device_idstr,OPT_VAL,"91","INDIA");
                    Log.d("theone1:", "mobile:" + phone);
                    Log.d("theone1:", "device_id:" + device_idstr);
                    Log.d("theone1:", "country_code:" + "91");
                    Log.d("theone1:", "country_name:" + "INDIA");


                }else{

                    device_idstr = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                    SecureRandom rnd = new SecureRandom();
                    int n = 100000 + rnd.nextInt(900000);
                    Log.d("OTP", String.valueOf(phone));

                    OPT_VAL = n+"";

                    Checkuserphone(phone,device_idstr,OPT_VAL,country_code,country_name);
                    Log.d("theone:", "mobile:" + phone);
                    Log.d("theone:", "device_id:" + device_idstr);
                    Log.d("theone:", "country_code:" + country_code);
                    Log.d("theone:", "country_name:" + country_name);
                }



            }

            // Asks the server about the number. Status 1 moves the sheet to the OTP step through
            // openActivity; any other status shows the server message and stays on the number
            // step; a non-200 reply shows an error.
            public void Checkuserphone(String Userphone,String device_idstr,String OPT_VALstr,String country_codestr,String country_namestr) {

                try {

                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        Call<UserNameResponse> todoCall = apiService.checkphoneresponse(Userphone);
                        todoCall.enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;

                                try {
                                    customProgress.hideProgress();

                                    if (response.code() == 200) {

                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();

                                        if (userNameResponse.getStatus().equals("1")) {


                                            if("91".equals("91")){

                                                openActivity(Userphone,device_idstr,OPT_VALstr,country_codestr,country_namestr);

                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }else {
                                                String selectedCountryCode = country_picker.getSelectedCountryCode();
                                                openActivity(Userphone,device_idstr,OPT_VALstr, selectedCountryCode ,country_namestr);

                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + selectedCountryCode);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }





                                        } else {

                                            Log.d("usernameresponse:", "usernameresponse:" + userNameResponse.getMessage());

                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();


                                        }

                                    } else {

                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {

                                customProgress.hideProgress();

                            }

                        });
                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Switches the sheet from the number layout to the OTP layout, swaps the buttons,
            // starts the countdown and sends OPT_VAL through the gateway, then logs the sent
            // event.
            private void openActivity(String userphone, String device_idstr, String optValstr, String countryCodestr, String countryNamestr) {


                mobilelay.setVisibility(View.GONE);
                otplay.setVisibility(View.VISIBLE);
                // The prompt shows the number as the country code and local number joined by a
                // dash.
                phone_txt.setText("Enter the OTP sent on "+ countryCodestr+"-"+userphone);
                btn_buy.setVisibility(View.GONE);
                btn_buytwo.setVisibility(View.VISIBLE);

                count();

                initiateVerification(optValstr,countryCodestr,userphone);

                Log.d("theone2:", "Userphone:" + userphone);
                Log.d("theone2:", "device_idstr:" + device_idstr);
                Log.d("theone2:", "country_codestr:" + countryCodestr);
                Log.d("theone2:", "country_namestr:" + countryNamestr);


                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                prodViewedAction1.put("Status", true);

                clevertapDefaultInstance1.pushEvent("Phone OTP Sent", prodViewedAction1);
                System.out.println(Arrays.asList(prodViewedAction1));
                System.out.println(Collections.singletonList(prodViewedAction1));


            }

            private void initiateVerification(String otp, String countryCode, String trim) {

                String phoneCode = countryCode; // your desired country phone code

                send_otp_message(otp,"+"+phoneCode+trim);

            }
            // Same gateway request as the resend path but without a toast on success.
            public void send_otp_message(String currentuserstatic, String mobilenumbers){
                try {
                    Log.d("OTP", String.valueOf(mobilenumbers));

                    RequestQueue queue = Volley.newRequestQueue(getActivity());
                    String Url = "https://api.msg91.com/api/v5/otp?";
                    String apiI = "authkey=YOUR_MSG91_AUTH_KEY";
                    String message = "&template_id=" + "YOUR_MSG91_TEMPLATE_ID";
                    String mobile_number = "&mobile=" + mobilenumbers + "&invisible=" + "1";
                    String otp_exp = "&otp=" + currentuserstatic + "&email=" + "otp.sender@mail.example";
                    String FinalURL = Url+apiI+message+mobile_number+otp_exp;

                    JsonObjectRequest stringRequest = new JsonObjectRequest(
                            Request.Method.GET, FinalURL, null, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            Log.d("sms gateway:", "" + response);

                            try {
                                if (response.getString("type").equals("success")) {

                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    queue.add(stringRequest);
                }

                catch (final Exception e) {
                    e.printStackTrace();
                }
            }


            // 30-second countdown in 1-second ticks; while it runs the resend text is disabled and
            // shows the remaining seconds.
            public void count(){
                timer_placeholder.setVisibility(View.VISIBLE);
                resend_timer.setVisibility(View.VISIBLE);

                new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        long seconds = millisUntilFinished;
                        timer_placeholder.setText("Seconds remaining");
                        NumberFormat timeFormat = new DecimalFormat("00");
                        // millisUntilFinished of 29000 gives 29, shown as 00:29; the local seconds
                        // here holds milliseconds and hides the field of the same name.
                        resend_timer.setText("00:"+timeFormat.format(seconds / 1000));
                        resend_timer.setEnabled(false);

                    }

                    // When the countdown ends the resend text is enabled and shows the resend
                    // labels.
                    public void onFinish() {

                        resend_timer.setEnabled(true);
                        timer_placeholder.setText(R.string.resend_otp_placeholder);
                        resend_timer.setText(R.string.resend_otp_ag);

                    }

                }.start();
            }




        });







        // Leaves the sheet without verifying by starting BottomTabActivity, logs a screen view
        // with full scroll and the timer's minutes, and pauses the timer.
        continueone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                startActivity(intent);

                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                prodViewedAction1.put("ScreenName", "Change Course Request");
                prodViewedAction1.put("ScrollPercentage", 100);

                String timer[] = time.split(":");

                // Same duration rule as the play handlers: 0:00:40 counts as 1 and 0:05:10 as 5.
                int globalVar = timer[1].equals("00") ? 1 : Integer.parseInt(timer[1]);
                prodViewedAction1.put("ScreenDuration", globalVar);




                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction1);
                System.out.println(Arrays.asList(prodViewedAction1));
                System.out.println(Collections.singletonList(prodViewedAction1));

                running=false;
            }
        });

        // A peek height of 10000 px is taller than any screen, so the collapsed state already
        // shows the whole sheet; requestLayout on the coordinator's parent applies it before
        // showing.
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
        coordinator.getParent().requestLayout();
        mBottomSheetDialog.show();
    }

    /**
     * Sends the actual verification code to the phone number provided
     * */
    private void sendVerificationCode(String number){

        // Firebase receives "+" followed by the picker's code and the typed digits, with a
        // 60-second timeout; callbacks run on the main thread and report into mCallbacksold.
        String addCountry = country_picker.getSelectedCountryCode();
        final String sigrrn =  number;
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + addCountry+sigrrn,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacksold
        );
        Log.e("otpPhone", addCountry+sigrrn);
    }

    /**
     * Verifies the OTP
     * */
    private void verifyVerificationCode(String code){
        try {
            // Any exception while building the credential or starting the sign-in is reported as
            // an incorrect OTP.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            signInWithPhoneAuthCredential(credential);

        }catch (Exception e){
            Toast.makeText(getActivity(), "Incorrect OTP", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * On success the number typed in the first step, kept in mobileCake, is saved with the
     * picker's code; a failed sign-in shows nothing to the user.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            String addCountry = country_picker.getSelectedCountryCode();
                            updatemobilenumberSuper(addCountry, mobileCake);
                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();


                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                            prodViewedAction.put("Status", true);
                            cleverTapDefaultInstance.pushEvent("Phone OTP Verified", prodViewedAction);

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        } else {
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                            }
                        }
                    }
                });
    }


    /**
     * Same save as the local path, but it dismisses the sheet through the dialog field, since the
     * sheet's local variable is out of scope here.
     */
    private void updatemobilenumberSuper(final String countrycode, String mobile_num) {
        try {
            if (new Networkutils(getActivity()).isConnectingToInternet()) {

                customProgress.showProgress(getActivity(), "Please wait...", true);
                apiService.updateUserVerification(Session.getUserId(), "mobile", "", countrycode, mobile_num).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();
                                mobileC = userNameResponse.getStatus();
                                if (userNameResponse.getStatus().equals("1")) {
                                    Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());
                                    dialog.dismiss();
                                    Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                                    startActivity(intent);
                                } else {
                                    Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                    Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            } else {
                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {

                        customProgress.hideProgress();


                    }
                });

            } else {
                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Email verification sheet. submitone generates a six-digit code, asks the server to email it
     * and switches to the OTP boxes; submittwo compares the typed code with OPT_VAL and saves the
     * address with updateUserVerification. The OTP boxes behave like those of the phone sheet.
     */
    public void bottomdialogEmail() {
        BottomSheetDialog dialogbuy = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_two, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialogbuy.setContentView(sheetView);
        LinearLayout layout = dialogbuy.findViewById(R.id.btn_continue);
        EditText edit_emailone = dialogbuy.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = dialogbuy.findViewById(R.id.emailenter);
        LinearLayout otpenter = dialogbuy.findViewById(R.id.otpenter);
        TextView email_txt = dialogbuy.findViewById(R.id.email_txt);


        LinearLayout submitonelay = dialogbuy.findViewById(R.id.submitone);
        LinearLayout submittwolay = dialogbuy.findViewById(R.id.submittwo);

        EditText otp_1e = dialogbuy.findViewById(R.id.otp_1e);
        EditText otp_2e = dialogbuy.findViewById(R.id.otp_2e);
        EditText otp_3e = dialogbuy.findViewById(R.id.otp_3e);
        EditText otp_4e = dialogbuy.findViewById(R.id.otp_4e);
        EditText otp_5e = dialogbuy.findViewById(R.id.otp_5e);
        EditText otp_6e = dialogbuy.findViewById(R.id.otp_6e);
        TextView resend_timer =dialogbuy.findViewById(R.id.resend_timer);
        View viewlinegrayonet = dialogbuy.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwot = dialogbuy.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythreet = dialogbuy.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfourt = dialogbuy.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfivet = dialogbuy.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysixt = dialogbuy.findViewById(R.id.viewlinegraysix);

        View viewlineblueonet = dialogbuy.findViewById(R.id.viewlineblueone);
        View viewlinebluetwot = dialogbuy.findViewById(R.id.viewlinebluetwo);

        View viewlinebluethreet = dialogbuy.findViewById(R.id.viewlinebluethree);

        View viewlinebluefourt =dialogbuy.findViewById(R.id.viewlinebluefour);

        View viewlinebluefivet = dialogbuy.findViewById(R.id.viewlinebluefive);

        View viewlinebluesixt = dialogbuy.findViewById(R.id.viewlinebluesix);


        LinearLayout layout5 = dialogbuy.findViewById(R.id.btn_buy);


        // Each OTP box moves focus to the next empty box and highlights its underline
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s1, int start, int before, int count) {

                Log.d("s1:", "s1:" + s1.length());
                Log.d("s11:", "s11:" + s1.toString());
                if (count != 0) {

                    if (otp_2e.getText().toString().toString().equals("")) {
                        otp_2e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.VISIBLE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.GONE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });


        otp_2e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s2, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s2, int start, int before, int count) {

                Log.d("s2:", "s2:" + s2.length());
                Log.d("s22:", "s22:" + s2.toString());
                if (count != 0) {

                    if (otp_3e.getText().toString().toString().equals("")) {
                        otp_3e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.VISIBLE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.GONE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });

        otp_3e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s3, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s3, int start, int before, int count) {

                Log.d("s3:", "s3:" + s3.length());
                Log.d("s33:", "s33:" + s3.toString());
                if (count != 0) {

                    if (otp_4e.getText().toString().toString().equals("")) {
                        otp_4e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.VISIBLE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.GONE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });

        otp_4e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s4, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s4, int start, int before, int count) {

                Log.d("s4:", "s4:" + s4.length());
                Log.d("s44:", "s44:" + s4.toString());
                if (count != 0) {

                    if (otp_5e.getText().toString().toString().equals("")) {
                        otp_5e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);

                    viewlinebluefivet.setVisibility(View.VISIBLE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.GONE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });


        otp_5e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s5, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s5, int start, int before, int count) {

                Log.d("s5:", "s5:" + s5.length());
                Log.d("s55:", "s55:" + s5.toString());
                if (count != 0) {

                    if (otp_6e.getText().toString().toString().equals("")) {
                        otp_6e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);

                    viewlinebluesixt.setVisibility(View.VISIBLE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.GONE);
                }
            }

        });


        otp_6e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s6, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s6, int start, int before, int count) {

                Log.d("s6:", "s6:" + s6.length());
                Log.d("s66:", "s66:" + s6.toString());
                if (count != 0) {
                    viewlinegraysixt.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.VISIBLE);
                }
            }

        });


        // On delete, an empty box hands focus back to the previous filled one
        otp_1e.setOnKeyListener((v, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

            }
            return false;
        });
        otp_2e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {

                if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
                    otp_1e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });
        otp_3e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
                    otp_2e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.VISIBLE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.GONE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

            }
            return false;
        });

        otp_4e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
                    otp_3e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.VISIBLE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.GONE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_5e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
                    otp_4e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.VISIBLE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.GONE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_6e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
                    otp_5e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.VISIBLE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.GONE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {

                otp_1e.requestFocus();

                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });


        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {

                otp_2e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.VISIBLE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.GONE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);


                return false;
            }
        });
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_3e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.VISIBLE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.GONE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
                return false;
            }
        });

        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_4e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.VISIBLE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.GONE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);


                return false;
            }
        });


        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_5e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.VISIBLE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.GONE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });

        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_6e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.VISIBLE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.GONE);

                return false;
            }
        });

        // Runs only when the address contains an @. A new code replaces OPT_VAL, so the code in
        // the earlier email no longer matches.
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = edit_emailone.getText().toString();
                if (edit_emailone.getText().toString().contains("@")) {
                    int num = new SecureRandom().nextInt(900000) + 100000;

                    String otpv = num+"";

                    OPT_VAL = otpv;
                    Log.d("theone:","theone:"+email);
                    checkEmailNewOneB(email,OPT_VAL);

                }

            }

            // Only a non-200 reply is reported to the user; offline, a toast is shown through the
            // application context.
            private void checkEmailNewOneB(String email, String otp) {

                if (new Networkutils(getActivity()).isConnectingToInternet()) {
                    customProgress.showProgress(getActivity(), "Please wait...", true);
                    apiService.sendEmailOtp(email, otp).enqueue(new retrofit2.Callback<SendEmailOtpResponse>() {
                        @Override
                        public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            try {
                                customProgress.hideProgress();

                                if (response.code() == 200) {
                                    SendEmailOtpResponse sendOtpResponse = new SendEmailOtpResponse();
                                    sendOtpResponse = response.body();

                                } else {
                                    AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                            customProgress.hideProgress();

                        }
                    });
                } else {
                    Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                }

            }

        });


        // An empty box shows a toast. Text without an @ does nothing and shows no message. With an
        // @ the layout switches at once, before the server replies.
        submitonelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edit_emailone.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();
                } else {

                    String email = edit_emailone.getText().toString();
                    if (edit_emailone.getText().toString().contains("@")) {
                        int num = new SecureRandom().nextInt(900000) + 100000;

                        String otpv = num+"";

                        OPT_VAL = otpv;
                        Log.d("theone:","theone:"+email);
                        checkEmailNew(email,OPT_VAL);

                        emailenter.setVisibility(View.GONE);
                        otpenter.setVisibility(View.VISIBLE);
                        email_txt.setText("Enter the OTP sent to your Email");
                        submitonelay.setVisibility(View.GONE);
                        submittwolay.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        }

                }
            }


                    private void checkEmailNew(String email, String otp) {

                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(email, otp).enqueue(new retrofit2.Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();

                                        if (response.code() == 200) {
                                            SendEmailOtpResponse sendOtpResponse = new SendEmailOtpResponse();
                                            sendOtpResponse = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();

                                }
                            });
                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }

                    }


                }

        );

        submittwolay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Joins the six boxes; a missing digit makes the result shorter than 6 and shows
                // the invalid-OTP alert.
                String finalOTP= otp_1e.getText()+otp_2e.getText().toString()+otp_3e.getText().toString()+otp_4e.getText().toString()+otp_5e.getText().toString()+otp_6e.getText().toString();


                if(finalOTP.length()==6)
                {
                    if(finalOTP.equals(OPT_VAL))
                    {
                        updatemobilenumberKj(edit_emailone.getText().toString().trim());
                    }
                    else {
                        AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");

                    }

                }
                else {
                    AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");

                }
            }

            // Saves the trimmed address with type email and empty phone fields. Status 1 closes
            // the sheet and starts BottomTabActivity; another status shows the message and closes
            // the sheet.
            private void updatemobilenumberKj(String email) {

                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        apiService.updateUserVerification(Session.getUserId(), "email", email, "", "").enqueue(new retrofit2.Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:","checkuserphone11:"+new Gson().toJson(response.body()));


                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();

                                    if (response.code() == 200) {
                                        UserNameResponse usernameresponse = new UserNameResponse();
                                        usernameresponse = response.body();

                                        mobileC=usernameresponse.getStatus();

                                        if(usernameresponse.getStatus().equals("1")) {
                                            Log.d("usernameresponse1:","usernameresponse1:"+usernameresponse.getMessage());
                                            dialogbuy.dismiss();
                                            Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);
                                        }
                                        else
                                        {
                                            Log.d("usernameresponse2:","usernameresponse2:"+usernameresponse.getMessage());
                                            Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialogbuy.dismiss();
                                        }


                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();

                            }
                        });
                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Skips verification the same way as the phone sheet's continue button, with the same
        // analytics event and timer pause.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
              Intent myoneintent = new Intent(getActivity(), BottomTabActivity.class);
              startActivity(myoneintent);
                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prod5 = new HashMap<String, Object>();
                prod5.put("ScreenName", "Change Course Request");
                prod5.put("ScrollPercentage", 100);
                String[] splitDuration = time.split(":");
                if (splitDuration[1].equals("00"))
                    prod5.put("ScreenDuration", 1);

                else
                {
                    int splitDurationOne = Integer.parseInt(splitDuration[1]);
                    prod5.put("ScreenDuration", splitDurationOne);
                }
                clevertap.pushEvent("Screen Viewed", prod5);
                System.out.println(Arrays.asList(prod5));
                System.out.println(Collections.singletonList(prod5));
                running = false;

            }
        });


        // Expand the bottom sheet fully
        FrameLayout bottomSheet1 = dialogbuy.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) bottomSheet1.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet1);
        bottomSheetBehavior.setPeekHeight(10000);
        parent.getParent().requestLayout();
        dialogbuy.show();
    }

    /**
     * Asks for WhatsApp messaging consent. Cancel closes the sheet and sends N; the update button
     * sends Y and closes the sheet when the server replies success. The consent is also pushed to
     * the analytics profile as the MSG-whatsapp field.
     */
    public void bottomdialogWhatsApp() {
        whatsapp_dialog= true;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_four, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        bottomSheetDialog.setContentView(sheetView);

        LinearLayout btn_email = bottomSheetDialog.findViewById(R.id.btn_continue);
        EditText edit_email = bottomSheetDialog.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = bottomSheetDialog.findViewById(R.id.emailenter);
        LinearLayout otpenter = bottomSheetDialog.findViewById(R.id.otpenter);
        TextView email_txt = bottomSheetDialog.findViewById(R.id.email_txt);
        LinearLayout submitone = bottomSheetDialog.findViewById(R.id.submitone);
        LinearLayout submittwo = bottomSheetDialog.findViewById(R.id.submittwo);
        TextView usernameone = bottomSheetDialog.findViewById(R.id.usernameone);
        LinearLayout cancellayout = bottomSheetDialog.findViewById(R.id.cancellayout);
        LinearLayout upadtewhatsapp = bottomSheetDialog.findViewById(R.id.upadtewhatsapp);

        EditText otp_1e = bottomSheetDialog.findViewById(R.id.otp_1e);
        EditText otp_2e = bottomSheetDialog.findViewById(R.id.otp_2e);
        EditText otp_3e = bottomSheetDialog.findViewById(R.id.otp_3e);
        EditText otp_4e = bottomSheetDialog.findViewById(R.id.otp_4e);
        EditText otp_5e = bottomSheetDialog.findViewById(R.id.otp_5e);
        EditText otp_6e = bottomSheetDialog.findViewById(R.id.otp_6e);
        TextView resend_timer = bottomSheetDialog.findViewById(R.id.resend_timer);

        View viewlinegrayone = bottomSheetDialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = bottomSheetDialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = bottomSheetDialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = bottomSheetDialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = bottomSheetDialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = bottomSheetDialog.findViewById(R.id.viewlinegraysix);

        View viewlineblueone = bottomSheetDialog.findViewById(R.id.viewlineblueone);
        View viewlinebluetwo = bottomSheetDialog.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethree = bottomSheetDialog.findViewById(R.id.viewlinebluethree);
        View viewlinebluefour = bottomSheetDialog.findViewById(R.id.viewlinebluefour);
        View viewlinebluefive = bottomSheetDialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = bottomSheetDialog.findViewById(R.id.viewlinebluesix);

        LinearLayout btn_buy = bottomSheetDialog.findViewById(R.id.btn_buy);

        // Reads the first user record, so the sheet may only open after user details have loaded,
        // as it does from the user-details reply.
        usernameone.setText("Hey "+userResponseData.getData().get(0).getFirst_name()+",");

        cancellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes at once, before the server replies, and the profile field is
                // set to false straight away.
                bottomSheetDialog.dismiss();
                updatewhatsappOne("N");
                HashMap<String,Object> propertyAA =new HashMap<>();
                propertyAA.put("MSG-whatsapp", false);
                CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                System.out.println(Arrays.asList(propertyAA));
                System.out.println(Collections.singletonList(propertyAA));
            }

            private void updatewhatsappOne(String yn) {
                try {
                    Networkutils cd = new Networkutils(getActivity());
                    if (cd.isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        Log.d("userid:", "userid:" + session.getUserId());
                        Call<WhatsAppResponse> call = apiService.updateWhatsApp(session.getUserId(), yn);
                        call.enqueue(new Callback<WhatsAppResponse>() {
                            @Override
                            public void onResponse(Call<WhatsAppResponse> call, retrofit2.Response<WhatsAppResponse> response) {
                                Log.d("updatewhatsapp_resn:", "updatewhatsapp_resn:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {

                                        WhatsAppResponse updateMobileResponse = new WhatsAppResponse();
                                        updateMobileResponse = response.body();
                                        mobileC = updateMobileResponse.getStatus();
                                        if (updateMobileResponse.getStatus().equals("success")) {
                                            bottomSheetDialog.dismiss();
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            //******clevertap_WhatsApp******
                                            HashMap<String,Object> propertyAA =new HashMap<>();
                                            propertyAA.put("MSG-whatsapp", true);
                                            CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                            cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                                            System.out.println(Arrays.asList(propertyAA));
                                            System.out.println(Collections.singletonList(propertyAA));

                                            running =false;

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + updateMobileResponse.getMessage());
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }

                            @Override
                            public void onFailure(Call<WhatsAppResponse> call, Throwable t) {
                                customProgress.hideProgress();

                            }
                        });
                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        upadtewhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatewhatsapp("Y");
            }
            // On a success status the sheet closes and running becomes false; any other status
            // shows the server message and leaves the sheet open.
            private void updatewhatsapp(String yn) {
                try {
                    Networkutils cd = new Networkutils(getActivity());
                    if (cd.isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        Log.d("userid:", "userid:" + session.getUserId());
                        Call<WhatsAppResponse> call = apiService.updateWhatsApp(session.getUserId(), yn);
                        call.enqueue(new Callback<WhatsAppResponse>() {
                            @Override
                            public void onResponse(Call<WhatsAppResponse> call, retrofit2.Response<WhatsAppResponse> response) {
                                Log.d("updatewhatsapp_res:", "updatewhatsapp_res:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {

                                        WhatsAppResponse updateMobileResponse = new WhatsAppResponse();
                                        updateMobileResponse = response.body();
                                        mobileC = updateMobileResponse.getStatus();
                                        if (updateMobileResponse.getStatus().equals("success")) {
                                            bottomSheetDialog.dismiss();
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            //******clevertap_WhatsApp******
                                            HashMap<String,Object> propertyAA =new HashMap<>();
                                            propertyAA.put("MSG-whatsapp", true);
                                            CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                            cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                                            System.out.println(Arrays.asList(propertyAA));
                                            System.out.println(Collections.singletonList(propertyAA));

                                            running =false;

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + updateMobileResponse.getMessage());
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }

                            @Override
                            public void onFailure(Call<WhatsAppResponse> call, Throwable t) {
                                customProgress.hideProgress();

                            }
                        });
                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same full-height opening as the other sheets.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
        parent.getParent().requestLayout();
        bottomSheetDialog.show();

    }

    /**
     * Starts a once-per-second loop on the handler's thread. Each call first removes the previous
     * loop, and onDestroy removes it for good.
     */
    private void runTimer() {
        try {
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Formats before counting: with seconds at 3725 it writes 1:02:05. The count
                    // grows only while running is true, but the runnable keeps rescheduling itself
                    // every second until onDestroy removes it.
                    int hours = seconds / 3600;
                    int minutes = (seconds % 3600) / 60;
                    int secs = seconds % 60;
                    time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                    Log.e("Home_timeR", time);
                    if (running) {
                        seconds++;
                    }
                    handler.postDelayed(this, 1000);
                }
            });
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Runs after onCreateView and on every return to the tab: restarts counting, refreshes both
     * adapters, and reloads user details and the token, whose reply reloads popular only if that
     * list is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        running =  true;
        // The adapters may be null if setup did not complete, hence a separate catch for each.
        try {
            adapter_recentVideos.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            adapter_NewVideos.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getUserDetailsWithLoadingFirstFrag();
        getToakenGenerate();

        Log.e("Lang_flag", lang_flag);
        Log.d("resume","userDetailsVkk");
    }


    /**
     * Static so any class can close the keyboard for a view; a null view or a missing input
     * service is ignored.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager mgr = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /*METHOD FOR INITIALIZING FIELDS FROM XML*/
    private void initLayout() {

        // Called once from onCreateView right after inflation; every view field used elsewhere is
        // set here.
        nv_recycler_view = (RecyclerView) viewHome.findViewById(R.id.nv_recycler_view);

        thun = (AppCompatImageView) viewHome.findViewById(R.id.thun);
        settinglayout = (LinearLayout) viewHome.findViewById(R.id.settinglayout);
        settingheader = (AppCompatImageView) viewHome.findViewById(R.id.settingheader);
        search_close = (AppCompatImageView) viewHome.findViewById(R.id.close_search);
        scroll = (NestedScrollView) viewHome.findViewById(R.id.home_scroll);

        pop_recycler_view = (RecyclerView) viewHome.findViewById(R.id.pop_recycler_view);
        pop_recycler_view.setNestedScrollingEnabled(false);

        search_recycler_view = (RecyclerView) viewHome.findViewById(R.id.search_recycler_view);
        pop_layout = (LinearLayout) viewHome.findViewById(R.id.pop_layout);

        // fontScale is the user's text-size setting; it is used below to undo that scaling for one
        // title.
        float flags = getResources().getConfiguration().fontScale;

        exp_text = (TextView) viewHome.findViewById(R.id.TV_exp);
        TV_exp_lay = (RelativeLayout) viewHome.findViewById(R.id.TV_exp_lay);
        exp_close = (ImageView) viewHome.findViewById(R.id.exp_close);
        exp_war = (ImageView) viewHome.findViewById(R.id.exp_war);

        // Default banner action, chosen by its text: email opens the email sheet, phone the phone
        // sheet, anything else the subscription screen. The user-details reply replaces this
        // listener while a verification is pending.
        TV_exp_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (exp_text.getText().toString().contains("email")){
                        bottomdialogEmail();
                    } else if (exp_text.getText().toString().contains("phone")){
                        bottomdialog();
                    } else {
                        final Intent intent = new Intent(getContext(), SubscriptionNew.class);
                        startActivity(intent);
                    }
                } catch (NullPointerException ex) {
                }
            }
        });

        // With fontScale 1.25 the size becomes 12.8 sp, which the system scales back to 16.
        vv = (TextView) viewHome.findViewById(R.id.TV_nv);
        // keep the title size fixed regardless of the system font scale
        vv.setTextSize(16 / flags);


        trending_layout = (LinearLayout) viewHome.findViewById(R.id.trending_layout);
        recent_layout = (LinearLayout) viewHome.findViewById(R.id.recent_layout);

        pop_txt = (TextView) viewHome.findViewById(R.id.pop_txt);
        trending_txt = (TextView) viewHome.findViewById(R.id.trending_txt);
        recent_txt = (TextView) viewHome.findViewById(R.id.recent_txt);

        swipeRefreshLayout = (SwipeRefreshLayout) viewHome.findViewById(R.id.lessons_tab_refresh);
        networkPlaceholderTxt = (TextView) viewHome.findViewById(R.id.network_placeholder_txt);
        empty_view = (TextView) viewHome.findViewById(R.id.empty_view);
        pageView = (RelativeLayout) viewHome.findViewById(R.id.home_view_layout);
        search_video = (EditText) viewHome.findViewById(R.id.search_downloads);
        home_content = (RelativeLayout) viewHome.findViewById(R.id.continue_watching);

        Log.e("Version, Home", App_version());

    }

    /**
     * Returns the installed versionName and also stores it in version; on failure the previous
     * value, initially an empty string, is returned.
     */
    private String App_version() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            if (getActivity().getPackageName() != null) {
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                version = info.versionName;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("version:", version + ":");
        return version;
    }

    /**
     * Loads the recently added list into newVideos and copies ids not yet present into
     * newVideoList, then refreshes both adapters. Nothing is requested when the session has no
     * user id, and the version_no argument is not sent.
     */
    public void getContent(String version_no) {
        try {
            String authorization = Session.getusername();
            String userId = "";
            try {
                if (Session.getUser_Id() != null) userId = Session.getUser_Id();
            } catch (Exception e) {
            }

            String deviceName = Build.BRAND + " " + Build.MODEL;
            Log.e("MODEL, Home",deviceName);

            if (Session.getUser_Id() != null) {
                Call<NewResponse> call = apiService.getNewVideo("Bearer " + Session.get_Auth(), authorization, language, userId, "2.2.8", App_version(),deviceName);
                call.enqueue(new Callback<NewResponse>() {
                    @Override
                    public void onResponse(Call<NewResponse> call, Response<NewResponse> response) {

                        try {
                            Log.d("homepageres:", "homepageres:"+ new Gson().toJson(response.body()));
                            customProgress.hideProgress();
                            isFirstBaseUrl = !isFirstBaseUrl;
                            scrollReadDone = true;
                            Log.i(ContentValues.TAG, "onResponse: " + response);
                            NewResponse demo = response.body();


                            if (demo != null) {
                                // A reply without a message is treated as having no videos and
                                // only shows a toast.
                                if (demo.getMessage() == null) {
                                    try {
                                        customProgress.hideProgress();
                                        Toast.makeText(getActivity(), "No Video Available", Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    if ( demo.getStatus() != null && demo.getStatus().equals("200")) {
                                        try {
                                            newVideos = demo.getRecentlyAdded();

                                            int n = newVideos.size();
                                            for (int i = 0; i < n; i++) {
                                                Log.i("Member name: ", newVideos.get(i).getVideo_name());
                                            }

                                            // Merge by video id: newVideoList keeps its order and
                                            // holds each id once, so with A and B already listed
                                            // and a reply of B and C, only C is appended.
                                            for (PacketData temp : newVideos) {
                                                Boolean idExist = false;
                                                for (PacketData temp1 : newVideoList) {
                                                    if (temp1.getVideo_id().equals(temp.getVideo_id())) {
                                                        idExist = true;
                                                        break;
                                                    }
                                                }
                                                if (!idExist) {
                                                    newVideoList.add(temp);
                                                }
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        customProgress.hideProgress();

                                    }
                                }
                                // The refresh spinner stops whether or not the reply had data.
                                if(swipeRefreshLayout.isRefreshing()){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                adapter_NewVideos.notifyDataSetChanged();
                                adapter_recentVideos.notifyDataSetChanged();

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<NewResponse> call, Throwable t) {
                        t.printStackTrace();
                        customProgress.hideProgress();
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Refreshes device_id and reports it with the brand and model. Nothing is sent without a user
     * id, and the reply is only logged.
     */
    public void deviceIdUpdate() {
        device_id = get_device_id();
        String deviceName = Build.BRAND + " " + Build.MODEL;

        if (Session.getUser_Id() != null) {
            String user_id = Session.getUser_Id();
            Call<MessageModel> call = apiService.updateDeviceId("Bearer " +  Session.get_Auth(),user_id, device_id,deviceName);
            call.enqueue(new Callback<MessageModel>() {
                @Override
                public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {

                    isFirstBaseUrl = !isFirstBaseUrl;
                    MessageModel demo = response.body();
                    if (demo != null) {
                        if (demo.getStatusCode().equals("200")) {
                            customProgress.hideProgress();
                            Log.d("MessageUpadetDevice", demo.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageModel> call, Throwable t) {
                    customProgress.hideProgress();
                }
            });
        }
    }


    /**
     * Fetches trending videos. The reply restyles the tabs and fills commonVideoList according to
     * tabFlag at the time it arrives, so switching to another tab before the reply leaves
     * trendingList unchanged.
     */
    public void getTrending(String version_no) {
        try {
            String authorization = Session.getusername();
            if (Session.getUser_Id() != null) {
            String userId = Session.getUser_Id();
                String deviceName = Build.BRAND + " " + Build.MODEL;

                Log.e("MODEL, Home",deviceName);

                Log.d("homeparams1:", "Authorization:"+ "Bearer" + " <hidden>");
                Log.d("homeparams1:", "username:" + authorization);
                Log.d("homeparams1:", "language:" + language);
                Log.d("homeparams1:", "user_id:" + userId);
                Log.d("homeparams1:", "version_no:" + "2.2.8");
                Log.d("homeparams1:", "app_version:" + App_version());
                Log.d("homeparams1:", "device_name:" + deviceName);


                Call<TrendingResponse> call = apiService.getTrending("Bearer " + Session.get_Auth(), authorization, language, userId, "2.2.8", App_version(),deviceName);
                call.enqueue(new Callback<TrendingResponse>() {
                    @Override
                    public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
                        Log.d("homeres1:", "homeres:"+ new Gson().toJson(response.body()));
                        try {
                            customProgress.hideProgress();
                            isFirstBaseUrl = !isFirstBaseUrl;
                            scrollReadDone = true;
                            Log.i(ContentValues.TAG, "onResponse: " + response);
                            TrendingResponse demo = response.body();


                            if (demo != null) {
                                if (demo.getMessage() == null) {
                                    try {
                                        customProgress.hideProgress();
                                        Toast.makeText(getActivity(), "No Video Available", Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    if (demo != null && demo.getStatus() != null && demo.getStatus().equals("200")) {
                                        try {
                                            customProgress.hideProgress();
                                            pageView.setVisibility(View.VISIBLE);
                                            networkPlaceholderTxt.setVisibility(View.GONE);
                                            // Only when Recent is selected: the tabs are restyled
                                            // for Recent and commonVideoList shows continueList.
                                            if (tabFlag == 2) {
                                                tabFlag = 2;
                                                pop_layout.setBackgroundResource(android.R.color.transparent);
                                                pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                                trending_layout.setBackgroundResource(android.R.color.transparent);
                                                trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                                recent_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                                recent_txt.setTextColor(Color.parseColor("#000000"));
                                                commonVideoList.clear();
                                                commonVideoList.addAll(continueList);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }



                                        try {

                                            trendingVideos = demo.getTrending();

                                            // Merges only while Trending is still selected.
                                            if (tabFlag == 1) {
                                                tabFlag = 1;
                                                pop_layout.setBackgroundResource(android.R.color.transparent);
                                                pop_txt.setTextColor(Color.parseColor("#7C7C7C"));

                                                recent_layout.setBackgroundResource(android.R.color.transparent);
                                                recent_txt.setTextColor(Color.parseColor("#7C7C7C"));


                                                trending_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                                trending_txt.setTextColor(Color.parseColor("#000000"));
                                                int loopcount = 0;
                                                for (PacketData temp : demo.getTrending()) {
                                                    Boolean idExist = false;
                                                    for (PacketData temp1 : trendingList) {
                                                        if (temp1.getVideo_id().equals(temp.getVideo_id())) {
                                                            idExist = true;
                                                            break;
                                                        }
                                                    }
                                                    // loopcount counts additions, not entries read, so
                                                    // each reply adds at most 51 unseen videos; with 60
                                                    // new ids the last 9 wait for a later reply.
                                                    if(loopcount<51) {
                                                        if (!idExist) {
                                                            trendingList.add(temp);
                                                            loopcount+=1;
                                                        }
                                                    }
                                                }

                                                // commonVideoList becomes a copy of trendingList
                                                // after each merge.
                                                commonVideoList.clear();
                                                commonVideoList.addAll(trendingList);
                                                if(startPos == 0){

                                                    adapter_recentVideos.notifyItemRangeChanged(startPos, trendingList.size());
                                                }else{
                                                    adapter_recentVideos.notifyItemRangeChanged(startPos, trendingList.size());

                                                }
                                                // The next reply's notification starts from the
                                                // current list size.
                                                startPos = trendingList.size();
                                                Log.d("LoopCount", "" + loopcount);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        customProgress.hideProgress();

                                    }
                                }
                                if(swipeRefreshLayout.isRefreshing()){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<TrendingResponse> call, Throwable t) {
                        t.printStackTrace();
                        customProgress.hideProgress();
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches continue-watching videos. The reply merges into continueList only while Recent is
     * selected, without a cap, then refreshes both adapters.
     */
    public void getRecent(String version_no) {
        try {
            String authorization = Session.getusername();
            String userId = Session.getUser_Id();
            String deviceName = Build.BRAND + " " + Build.MODEL;
            Log.e("MODEL, Home",deviceName);
            Log.d("homeparams2:", "Authorization:"+ "Bearer" + " <hidden>");
            Log.d("homeparams2:", "username:" + authorization);
            Log.d("homeparams2:", "language:" + language);
            Log.d("homeparams2:", "user_id:" + userId);
            Log.d("homeparams2:", "version_no:" + "2.2.8");
            Log.d("homeparams2:", "app_version:" + App_version());
            Log.d("homeparams2:", "device_name:" + deviceName);


            Call<RecentResponse> call = apiService.getRecent("Bearer " + Session.get_Auth(), authorization, language, userId, "2.2.8", App_version(),deviceName);
            call.enqueue(new Callback<RecentResponse>() {
                @Override
                public void onResponse(Call<RecentResponse> call, Response<RecentResponse> response) {
                    Log.d("homeres2:", "homeres:"+ new Gson().toJson(response.body()));
                    try {
                        customProgress.hideProgress();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        scrollReadDone = true;
                        Log.i(ContentValues.TAG, "onResponse: " + response);
                        RecentResponse demo = response.body();


                        if (demo != null) {
                            if (demo.getMessage() == null) {
                                try {
                                    customProgress.hideProgress();
                                    Toast.makeText(getActivity(), "No Video Available", Toast.LENGTH_SHORT).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {

                                if (demo != null && demo.getStatus() != null && demo.getStatus().equals("200")) {
                                    try {
                                        customProgress.hideProgress();
                                        pageView.setVisibility(View.VISIBLE);
                                        networkPlaceholderTxt.setVisibility(View.GONE);
                                        // recentvideo always takes the raw reply, whatever tab is
                                        // selected.
                                        recentvideo = demo.getContinueWatching();
                                        if (tabFlag == 2) {
                                            tabFlag = 2;
                                            pop_layout.setBackgroundResource(android.R.color.transparent);
                                            pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            trending_layout.setBackgroundResource(android.R.color.transparent);
                                            trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            recent_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                            recent_txt.setTextColor(Color.parseColor("#000000"));
                                            commonVideoList.clear();
                                            commonVideoList.addAll(continueList);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }



                                    try {
                                        customProgress.hideProgress();
                                        pageView.setVisibility(View.VISIBLE);
                                        networkPlaceholderTxt.setVisibility(View.GONE);
                                        if (tabFlag == 2) {
                                            tabFlag = 2;
                                            pop_layout.setBackgroundResource(android.R.color.transparent);
                                            pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            trending_layout.setBackgroundResource(android.R.color.transparent);
                                            trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            recent_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                            recent_txt.setTextColor(Color.parseColor("#000000"));
                                            // Merge by video id into continueList; ids already
                                            // present are skipped, new ones are appended in reply
                                            // order.
                                            for (PacketData temp : demo.getContinueWatching()) {
                                                Boolean idExist = false;
                                                for (PacketData temp1 : continueList) {
                                                    if (temp1.getVideo_id().equals(temp.getVideo_id())) {
                                                        idExist = true;
                                                        break;
                                                    }
                                                }
                                                if (!idExist) {
                                                    continueList.add(temp);
                                                }
                                            }

                                            // commonVideoList becomes a copy of the merged
                                            // continueList.
                                            commonVideoList.clear();
                                            commonVideoList.addAll(continueList);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    customProgress.hideProgress();

                                }
                            }
                            if(swipeRefreshLayout.isRefreshing()){
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            adapter_NewVideos.notifyDataSetChanged();
                            adapter_recentVideos.notifyDataSetChanged();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<RecentResponse> call, Throwable t) {
                    t.printStackTrace();
                    customProgress.hideProgress();
                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDialogue(){
        createProgressDialog(getActivity());
    }

    /**
     * Shows the dialog before setting its content. A BadTokenException from a window that is gone
     * is swallowed, and the dialog is still returned, non-cancelable, with a transparent window
     * background.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_custom);
        return dialog;

    }

    /**
     * True only with an active, connected network; any exception, for example when the fragment
     * has no context, counts as offline.
     */
    private boolean isNetworkAvailable() {
        try{
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }catch (Exception e){
            return false;
        }
    }
 

    /**
     * With READ_PHONE_STATE granted it returns the ANDROID_ID, or an empty string when device_id
     * was null on versions other than Q. Without the permission it requests it with code 111 and
     * returns device_id unchanged.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    if (device_id != null) {
                        device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        device_id = "";

                    }
                }


            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]
                        {Manifest.permission.READ_PHONE_STATE}, 111);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;

    }


    /**
     * Searches with the logged-in username, language 1 and type 1. Without
     * userResponseDataInLesson the username lookup throws before any request and is caught, so no
     * search runs until user details have loaded. A reply with data shows search_recycler_view
     * with a new adapter; an empty reply shows empty_view.
     */
    public void getSearchContent(String search_test) {
        try {
            String user = ((UserDatas) userResponseDataInLesson.getData().get(0)).getUsername();
            Log.d("search_video_params:", "Authorization:" + "Bearer ***");
            Log.d("search_video_params:", "username:" + user);
            Log.d("search_video_params:", "language:1");
            Log.d("search_video_params:", "search:" + search_test);
            Log.d("search_video_params:", "type:1");
            Log.d("search_video_params:", "version_no:2.2.8");



            Call<SearchHome> call = apiService.getSearchContent("Bearer " + Session.get_Auth(),
                    user, "1",search_test,"1",
                    "2.2.8");
            call.enqueue(new Callback<SearchHome>() {

                @Override
                public void onResponse(Call<SearchHome> call, Response<SearchHome> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.i(TAG, "onResponse: "+response);
                        Log.d("search_video_res:", "search_video_res:" + new Gson().toJson(response.body()));

                        SearchHome SearchHome = response.body();
                        if(SearchHome!= null && SearchHome.getData().size()==0){
                            empty_view.setVisibility(View.VISIBLE);
                            search_recycler_view.setVisibility(View.GONE);
                        }
                        if (SearchHome.getStatus_code() != null) {
                            if (SearchHome.getData().size() != 0) {
                                if (SearchHome.getStatus_code().equals("200")) {

                                    pageView.setVisibility(View.VISIBLE);
                                    networkPlaceholderTxt.setVisibility(View.GONE);
                                    search_recycler_view.setVisibility(View.VISIBLE);
                                    empty_view.setVisibility(View.GONE);
                                    // searchVideo is replaced by the reply's list, not merged, and
                                    // the new adapter reads it.
                                    searchVideo = SearchHome.getData();
                                    Log.d("check123", "onResponse: "+SearchHome.getData().size());
                                    if(SearchHome.getData().size()==0){
                                        Log.d("check12", "onResponse123: "+searchVideo.size());
                                        Toast.makeText(getActivity(), "No Video found", Toast.LENGTH_SHORT).show();
                                    }

                                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                    search_recycler_view.setLayoutManager(layoutManager1);

                                    adapter_recentVideos = new RecentVideos(getActivity(), searchVideo, userResponseDataInLesson, new RecentVideos.OnPacketlickListner() {

                                        @Override
                                        public void onClick(PacketData  data, int pos, Boolean isLocked, Boolean isFree) {
                                            Intent intent;

                                            if (isNetworkAvailable()) {
                                                if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                                    bottomdialog();
                                                }
                                                else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                                                    bottomdialogEmail();
                                                }

                                                else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                                                    bottomdialog();
                                                }
                                                else {
                                                    intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                                    intent.putExtra("packet_data", data);
                                                    intent.putExtra("flag", "1");
                                                    // CategoryID 7 marks a search result for the player;
                                                    // the reply's full list goes along.
                                                    intent.putExtra("CategoryID", "7");
                                                    intent.putExtra("CategoryName", "Search");
                                                    Log.d("search:", "search_111");
                                                    intent.putExtra("duration", "0");
                                                    intent.putExtra("page", "home");
                                                    intent.putExtra("deep", "no");

                                                    intent.putExtra("packet_data_list", SearchHome.getData());

                                                    intent.putExtra("position", pos);
                                                    intent.putExtra("isLocked", isLocked);
                                                    intent.putExtra("offline_video", false);
                                                    intent.putExtra("frompagedetails", "free");

                                                    intent.putExtra("EXTRA_LICENSE_URL", widewine);
                                                    intent.putExtra("EXTRA_PERISTENT", true);
                                                    if (data.getIs_ezdrm_url().equals("Y")) {
                                                        intent.putExtra("video", data.getEzdrm_android_video_url());
                                                    } else if (Session.get_quality().equals("720p")) {
                                                        intent.putExtra("video", data.getVideo_path_high());
                                                    } else {
                                                        intent.putExtra("video", data.getVideo_path_low());
                                                    }
                                                    startActivity(intent);


                                                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                    clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                    Map<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                    prodViewedAction.put("ScreenName", "Home");
                                                    prodViewedAction.put("ScrollPercentage", scrollPosition);
                                                    String[] times=time.split(":");
                                                    if(times[1].equals("00")){
                                                        prodViewedAction.put("ScreenDuration", 1);

                                                    }else {
                                                        prodViewedAction.put("ScreenDuration", Integer.parseInt(times[1]));

                                                    }
                                                    clevertap.pushEvent("Screen Viewed", prodViewedAction);
                                                    System.out.println(Arrays.asList(prodViewedAction));
                                                    System.out.println(Collections.singletonList(prodViewedAction));
                                                    running = false;


                                                }
                                            } else {
                                                Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                    search_recycler_view.setAdapter(adapter_recentVideos);
                                    adapter_recentVideos.notifyDataSetChanged();
                                }
                            }
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<SearchHome> call, Throwable t) {
                    t.printStackTrace();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }








    /**
     * Shows at most one promo dialog per reply: the first entry with isSplash Y, and only when the
     * stored date is not today. It shares the stored date with getUpdate, so whichever of the two
     * shows its dialog first on a day keeps the other from showing that day.
     */
    public void getPromoCode(String app_name) {
        try {
            Call<PromoResponse> call = apiService.getPromocode("Bearer "+ Session.get_Auth(),app_name);

            call.enqueue(new Callback<PromoResponse>() {

                @Override
                public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                    try {
                        if (response.body()!=null){


                            Date cDate = new Date();
                            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String fDate = fmt.format(cDate);

                            // A missing stored date becomes "1", which never equals today's
                            // dd/MM/yyyy text, so the dialog may show.
                            try { sessionDAte = session.getDate();
                                if (sessionDAte==null){
                                    sessionDAte ="1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            List<PromoData> promo = response.body().getData();

                            if (promo != null) {
                                PromoData[] dataPromo = new PromoData[promo.size()];
                                dataPromo = promo.toArray(dataPromo);

                                // The promo dialog is shown at most once per day
                                if (!sessionDAte.equals(fDate)) {
                                    // The return after the first splash entry ends the loop, so
                                    // later splash entries wait for another day.
                                    for (int i =0 ; i<dataPromo.length;i++){
                                        Log.v("Result--", String.valueOf(dataPromo.length));
                                        Log.v("Result1--", String.valueOf(dataPromo[i].getIsSplash()));
                                    if (dataPromo[i].getIsSplash().equals("Y")){
                                        final Dialog dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.promo_dialog);
                                        Button ok, cancel;
                                        ImageView close;
                                        TextView code, head,desc;
                                        ImageView image;
                                        ok = (Button) dialog.findViewById(R.id.ok);
                                        cancel = (Button) dialog.findViewById(R.id.cancel);
                                        close = (ImageView) dialog.findViewById(R.id.close);
                                        code = (TextView) dialog.findViewById(R.id.promo_code);
                                        head = (TextView) dialog.findViewById(R.id.promo_head);
                                        desc = (TextView) dialog.findViewById(R.id.promo_desc);
                                        image = (ImageView) dialog.findViewById(R.id.promo_image);

                                        code.setText(dataPromo[i].getTitle()+" : "+dataPromo[i].getPromoCode());
                                        head.setText(dataPromo[i].getHeading());
                                        // Descriptions containing href are parsed as HTML; links
                                        // become clickable only on Android N and later, where the
                                        // movement method is set.
                                        if (dataPromo[i].getDescription().contains("href")){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                desc.setText(Html.fromHtml(dataPromo[i].getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                                desc.setMovementMethod(LinkMovementMethod.getInstance());
                                            }else
                                            {
                                                desc.setText(Html.fromHtml(dataPromo[i].getDescription()));
                                            }

                                        }else{
                                            desc.setText(dataPromo[i].getDescription());

                                        }


                                        // The image URL is the API host, the image base path and
                                        // the file name joined; an empty file name hides the
                                        // image.
                                        String one = ApiClient.url();
                                        String two = ApiClient.BaseurlImageUrl;
                                        String urlone = one +two;

                                        if (dataPromo[i].getFileName().equals("")){
                                            image.setVisibility(View.GONE);
                                        }else{
                                            Glide.with(getActivity())
                                                    .load(urlone+dataPromo[i].getFileName())
                                                    .into(image);
                                        }

                                        // Back does not close the dialog, but a touch outside
                                        // does, as do all three buttons.
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();


                                        // Storing today's date is what limits the dialog to one
                                        // per day.
                                        session.clearDate();
                                        Log.d("ClearDate", "dates");
                                        session.setDate(fDate);

                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });
                                        return;

                                    }



                            } }
                                else {
                                    // When the stored date is already today, it is written again
                                    // with the same value.
                                    session.clearDate();
                                    Log.d("ClearDate1", "dates1");
                                    session.setDate(fDate);
                            }
                        }}


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<PromoResponse> call, Throwable t) {
                    customProgress.hideProgress();
                    Toast.makeText(CustomFontApp.getInstance(), "Unable to reach server!! Try again later2", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks the installed version with the server. Status 1 with toast Y shows the update dialog,
     * at most once per day through the date also used by the promo dialog.
     */
    public void getUpdate(String versionName) {
        try {
            Call<ResponseVersion> call = apiService.check_version(versionName);

            call.enqueue(new Callback<ResponseVersion>() {

                @Override
                public void onResponse(Call<ResponseVersion> call, Response<ResponseVersion> response) {
                    try {
                        if (response.body()!=null){


                            Date cDate = new Date();
                            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String fDate = fmt.format(cDate);

                            try { sessionDAte = session.getDate();
                                if (sessionDAte==null){
                                    sessionDAte ="1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            ResponseVersion responseVersion = response.body();

                            if (responseVersion != null) {


                                if (!sessionDAte.equals(fDate)) {
                                    // Both status and toast must match; any other reply shows
                                    // nothing and leaves the stored date as it was.
                                    if (responseVersion.getStatus().equals("1") && responseVersion.getToast().equals("Y")){
                                        final Dialog dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.update_dialog);
                                        Button update, remind;
                                        update = (Button) dialog.findViewById(R.id.update);
                                        remind = (Button) dialog.findViewById(R.id.remind);

                                        TextView textView;
                                        textView = (TextView) dialog.findViewById(R.id.update_txt);
                                        textView.setText(responseVersion.getToast_Message());

                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();


                                        session.clearDate();
                                        Log.d("ClearDate", "dates");
                                        session.setDate(fDate);

                                        // Remind only closes the dialog; Update opens the store
                                        // listing through an ACTION_VIEW intent and then closes
                                        // it.
                                        remind.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        update.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Zenlelia.s3dmedimagicapp")));
                                                dialog.dismiss();
                                            }
                                        });

                                    }



                                }else{
                                    session.clearDate();
                                    Log.d("ClearDate1", "dates1");
                                    session.setDate(fDate);


                            }

                        }}

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseVersion> call, Throwable t) {
                    customProgress.hideProgress();
                    Toast.makeText(CustomFontApp.getInstance(), "Unable to reach server!! Try again later1", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the logged-in user's details from the server, stores them in preferences and
     * analytics, and updates the home screen banners, expiry messages and dialogs.
     */
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // Refreshes device_id before it is sent with the request.
            device_id = get_device_id();
            Log.d("get_user_1:","get_user_1:"+"Bearer <hidden>");
            Log.d("get_user_1:","get_user_1:"+Session.getUserName());
            Log.d("get_user_1:","get_user_1:"+language);
            Log.d("get_user_1:","get_user_1:"+Session.getUser_Id());
            Log.d("get_user_1:","get_user_1:"+device_id);

            Call<UserResponse> login_status = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Session.getUserName(), language, Session.getUser_Id(),"android",device_id);
            login_status.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
                    Log.d("get_user_details_res:","get_user_details_res:"+new Gson().toJson(response.body()));

                    try {
                        settingheader.setVisibility(View.VISIBLE);
                        isFirstBaseUrl = !isFirstBaseUrl;
                        customProgress.hideProgress();
                        // Stored before any check, so other readers also see an error reply or
                        // null here.
                        userResponseData = response.body();

                        if (userResponseData != null && userResponseData.getStatusCode() != null) {
                            // Accepted only with status 200 and non-null days, payment URL,
                            // faculty categories and type on the first record; everything below
                            // runs only then.
                            if (userResponseData.getStatusCode().equals("200") && userResponseData.getData().get(0).getDays() != null && userResponseData.getData().get(0).getPayment_url() != null && userResponseData.getData().get(0).getFaculty_categories() != null && userResponseData.getData().get(0).getType() != null) {
                                userResponseDataInLesson = response.body();
                                // Rows bound before the details came have no lock state or tap
                                // handlers (the adapters read the details): bind them again.
                                adapter_recentVideos.notifyDataSetChanged();
                                adapter_NewVideos.notifyDataSetChanged();

                                // The licence URL appends the user's email as CustomData and the
                                // platform; it is also saved in the session for other screens.
                                widewine=userResponseData.getData().get(0).getAndroid_license_url()+"&CustomData="+userResponseData.getData().get(0).getEmail_id()+"&platform=android";
                                Session.setWidewine(userResponseData.getData().get(0).getAndroid_license_url()+"&CustomData="+userResponseData.getData().get(0).getEmail_id()+"&platform=android");
                                Appfaqs= response.body().getApp_faqs();
                                Log.e("AppfaqsSize",Appfaqs.size()+"");

                                //hide loading
                                customProgress.hideProgress();



                                fName = userResponseData.getData().get(0).getFirst_name();
                                lName = userResponseData.getData().get(0).getLast_name();
                                fileName = userResponseData.getData().get(0).getProfile_image();
                                collage = userResponseData.getData().get(0).getCollege();
                                is_terms_accepted = userResponseData.getData().get(0).getIs_terms_accepted();
                                Log.d("kkkkkkk12345", "vkkkk");

                                String days = userResponseData.getData().get(0).getDays();
                                paymentUrl = userResponseData.getData().get(0).getPayment_url();

                                // Reloads subjects now that userResponseData holds the subject ids
                                // used to split them into unlocked and locked.
                                getSubjectsFromServerNew();

                                // days mixes a number and words: "5 Days" gives 5. Text with no
                                // digits leaves an empty string, parseInt throws, and the outer
                                // catch skips the rest of this handler.
                                String dayss = days.replaceAll("[^A-Za-z]", "");
                                String expdays = days.replaceAll("[^0-9]", "");
                                Log.d("Exp_days", expdays);
                                int exp_days = Integer.parseInt(expdays);

                                final String type = userResponseData.getData().get(0).getType();
                                final String faculty_categories = userResponseData.getData().get(0).getFaculty_categories();
                                Log.e("Fac_cat",userResponseData.getData().get(0).getUser_type_new());

                                      // These flags decide the play gate and the verification
                                      // banner below.
                                      emailverifystr = userResponseData.getData().get(0).getIs_email_verified();
                                      phoneverifystr = userResponseData.getData().get(0).getIs_mobile_verified();

                                // Both flags are written to two preference files, MySharedPref
                                // with commit and MyPrefsFile with apply, under different keys.
                                SharedPreferences sharedPrefs = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor ed2 = sharedPrefs.edit();
                                ed2.putString("emailverifiedcompleted", emailverifystr);
                                ed2.putString("phoneverifiedcompleted", phoneverifystr);
                                ed2.commit();

                                SharedPreferences prefs2 = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = prefs2.edit();
                                editor3.putString("emailverified", emailverifystr);
                                editor3.putString("phoneverified",phoneverifystr);
                                editor3.apply();

                                //user type
                                String occupation=userResponseData.getData().get(0).getUser_type_new();
                                // user_type_new 0, 1 and 2 map to Student, Faculty and Other; any
                                // other value reports an empty occupation.
                                if (userResponseData.getData().get(0).getUser_type_new().equals("0")){
                                    occupation="Student";
                                }else if (userResponseData.getData().get(0).getUser_type_new().equals("1")){
                                    occupation="Faculty";
                                }else if (userResponseData.getData().get(0).getUser_type_new().equals("2")){
                                    occupation="Other";
                                }else {
                                    occupation="";
                                }

                                // Profile pushed to the analytics library by onUserLogin below;
                                // Phone Verified is always true and Email Verified always false in
                                // it.
                                Map<String, Object> profileUpdate = new HashMap<>();
                                profileUpdate.put("First Name", userResponseData.getData().get(0).getFirst_name());
                                profileUpdate.put("LastName", userResponseData.getData().get(0).getLast_name());
                                profileUpdate.put("Name", userResponseData.getData().get(0).getFirst_name()+userResponseData.getData().get(0).getLast_name());
                                profileUpdate.put("Phone", userResponseData.getData().get(0).getContact_number());
                                profileUpdate.put("Phone Verified", true);
                                profileUpdate.put("Email", userResponseData.getData().get(0).getEmail_id());
                                profileUpdate.put("Email Verified", false);
                                profileUpdate.put("Acquisition Type", "B2C");

                                //whatsapp update

                                try {
                                    // Any non-empty value other than N counts as opted in for the
                                    // MSG-whatsapp field.
                                    if (userResponseData.getData().get(0).getIs_whatsappAccess() != null && !userResponseData.getData().get(0).getIs_whatsappAccess().equals("") && !userResponseData.getData().get(0).getIs_whatsappAccess().equals("N")) {

                                        Map<String, Object> frdProf = new HashMap<>();
                                        frdProf.put("MSG-whatsapp", true);
                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(frdProf);
                                        System.out.println(Arrays.asList(frdProf));
                                        System.out.println(Collections.singletonList(frdProf));
                                    } else{
                                        Map<String, Object> frdProf = new HashMap<>();
                                        frdProf.put("MSG-whatsapp", false);
                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(frdProf);
                                        System.out.println(Arrays.asList(frdProf));
                                        System.out.println(Collections.singletonList(frdProf));
                                    }
                                } catch (NullPointerException e) {
                                }

                                try {
                                    Log.d("whatsappaccess_Res:","whatsappaccess_Res:"+userResponseData.getData().get(0).getIs_whatsappAccess());
                                    // A null or empty WhatsApp field opens the consent sheet, at
                                    // most once per instance because of whatsapp_dialog; a null
                                    // record that throws here opens it too.
                                    if (userResponseData.getData().get(0).getIs_whatsappAccess() == null || userResponseData.getData().get(0).getIs_whatsappAccess().equals("")){
                                        if (!whatsapp_dialog){
                                            bottomdialogWhatsApp();
                                        }}
                                } catch (NullPointerException e) {
                                    if (!whatsapp_dialog){
                                        bottomdialogWhatsApp();
                                    }
                                }


                                profileUpdate.put("Year", userResponseData.getData().get(0).getCollege_year());
                                // Subscription Active only for type 2 with exp_status 0.
                                if (userResponseData.getData().get(0).getType().equals("2") && userResponseData.getData().get(0).getExp_status().equals("0")) {
                                    profileUpdate.put("Subscription Active", true);
                                }else{
                                    profileUpdate.put("Subscription Active", false);
                                }
                                // UserType: type 2 is Paid and is also stored under usertypenew;
                                // type 1 is Free Trial or Free Trial Expired by exp_status; other
                                // combinations leave UserType unset.
                                if (userResponseData.getData().get(0).getType().equals("2")) {
                                    profileUpdate.put("UserType", "Paid");
                                    sharedPrefs.edit();
                                    ed2.putString("usertypenew", "Paid");
                                    ed2.commit();
                                }else if (userResponseData.getData().get(0).getType().equals("1") && userResponseData.getData().get(0).getExp_status().equals("0")) {
                                    profileUpdate.put("UserType", "Free Trial");
                                }
                                else if (userResponseData.getData().get(0).getType().equals("1") && userResponseData.getData().get(0).getExp_status().equals("1")) {
                                    profileUpdate.put("UserType", "Free Trial Expired");
                                }


                                profileUpdate.put("PaymentID", userResponseData.getData().get(0).getInapp_apple_trans_id());
                                profileUpdate.put("UniqueUserID", userResponseData.getData().get(0).getUser_id());
                                profileUpdate.put("Occupation", occupation);
                                profileUpdate.put("Course", userResponseData.getData().get(0).getFaculty_categories());
                                profileUpdate.put("Subscription End Date", userResponseData.getData().get(0).getExp_date());
                                profileUpdate.put("Plan Name", userResponseData.getData().get(0).getOrg_plan_name());
                                profileUpdate.put("CollegeName", userResponseData.getData().get(0).getCollege());
                                profileUpdate.put("Plan Type", userResponseData.getData().get(0).getPlan_name());
                                profileUpdate.put("BusinessType", "B2C");
                                profileUpdate.put("Purchased Product Id", userResponseData.getData().get(0).getInapp_apple_product_id());
                                // Language 1 is reported as English, anything else as Bahasa.
                                profileUpdate.put("Language", HomeFragment.this.session.get_language().equals("1")?"English":"Bahasa");
                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(profileUpdate);
                                System.out.println(Arrays.asList(profileUpdate));
                                System.out.println(Collections.singletonList(profileUpdate));

                                // Terms not accepted: the terms dialog opens unless isShown is
                                // set, and opening it sets isShown, which also keeps the role
                                // dialog further down from opening in this instance.
                                if (userResponseData.getData().get(0).getIs_terms_accepted().equals("N")) {
                                    Log.e("Inside", userResponseData.getData().get(0).getIs_terms_accepted());
                                    if (isShown) {
                                        Log.e("Dont_show", "dialog");
                                    } else {
                                        Log.e("Dont_show", "Show_dialog");

                                        terms(userResponseData.getData().get(0).getFaculty_categories(), userResponseData.getData().get(0).getUser_type_new());
                                    }
                                }
                                exp_date = userResponseData.getData().get(0).getExp_date();
                                // Each of these plan names sets subjects to 9; with no match the
                                // old value stays.
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Lite")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Basic")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Pro")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Ultimate")){
                                    subjects=9;
                                }




                                Log.e("SUBJECTLENGTH", String.valueOf(subjects));



                                //checking subject ids empty or not
                                if(userResponseData.getData().get(0).getExp_status().equals("0")){

                                    if(userResponseData.getData().get(0).getType().equals("2") &&  userResponseData.getData().get(0).getInapp_subject_ids().equals("")){
                                        Log.e("inside_new","new_one");
                                        if(userResponseData.getData().get(0).getOrg_plan_name().contains("Pro") &&  userResponseData.getData().get(0).getOrg_plan_name().contains("Lite") &&  userResponseData.getData().get(0).getOrg_plan_name().contains("Ultimate")){
                                            updateSubject();
                                        }
                                    }

                                }





                                // Server snack-bar text, when enabled and non-empty, fills the
                                // banner in the server's colour; the verification prompts below
                                // overwrite it.
                                if (userResponseData.getSnackBarDetails().getSnackBarDisplay().equals("Y")){
                                    if (!userResponseData.getSnackBarDetails().getSnackBarText().equals("")){
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                        exp_text.setText(userResponseData.getSnackBarDetails().getSnackBarText());
                                        TV_exp_lay.setBackgroundColor(Color.parseColor(userResponseData.getSnackBarDetails().getSnackBarColorCode()));
                                    }
                                }
                                // Email is prompted before phone: with both N only the email
                                // prompt shows, and tapping it opens the email sheet.
                                if (emailverifystr.equals("N")){
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    exp_text.setText("Tap here to verify your email");
                                    exp_text.setTextColor(Color.parseColor("#000000"));
                                    TV_exp_lay.setBackgroundColor(Color.parseColor("#FFEDBF"));
                                    exp_war.setVisibility(View.VISIBLE);
                                    exp_close.setVisibility(View.GONE);
                                    TV_exp_lay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomdialogEmail();
                                        }
                                    });
                                }else if (phoneverifystr.equals("N")){
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    exp_text.setText("Tap here to verify your phone number");
                                    exp_text.setTextColor(Color.parseColor("#000000"));
                                    TV_exp_lay.setBackgroundColor(Color.parseColor("#FFEDBF"));
                                    exp_war.setVisibility(View.VISIBLE);
                                    exp_close.setVisibility(View.GONE);
                                    TV_exp_lay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomdialog();
                                        }
                                    });
                                }

                                // type 2 with exp_status 1 is recorded as 1; any other pair keeps
                                // the server type, so type 2 with exp_status 0 stays 2.
                                if(type.equals("2")) {
                                    if (userResponseData.getData().get(0).getExp_status().equals("1")) {
                                        HomeFragment.type = "1";
                                     } else {
                                        HomeFragment.type = userResponseData.getData().get(0).getType();
                                     }
                                }else{
                                    HomeFragment.type = userResponseData.getData().get(0).getType();
                                }



                                // Within 7 days the banner shows the remaining days or the expiry;
                                // it is hidden if it was closed earlier today, which is tracked by
                                // the Date1 entry in the session.
                                if (exp_days <= 7) {
                                    if (days.contains("Expired")) {
                                        //set Subcription Header
                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                                        exp_text.setText("Your trial period has been expired. " + content);


                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Shown unless it was closed today.
                                        if (!sessionDAte1.equals(thisDate)) {
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        // Closing stores today's date, which hides the banner
                                        // until the date changes.
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);

                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });

                                    } else {
                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (!sessionDAte1.equals(thisDate)) {
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });

                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);


                                        exp_text.setText("Account expires in " + userResponseData.getData().get(0).getDays() + ". " + content);
                                    }
                                } else {
                                    // Beyond 7 days the banner shows only for Expired or Before
                                    // text, and only when it already has text.
                                    if (userResponseData.getData().get(0).getDays().contains("Expired") || userResponseData.getData().get(0).getDays().contains("Before")) {

                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (!sessionDAte1.equals(thisDate)) {

                                            if(exp_text.getText().toString().equals("")){

                                                TV_exp_lay.setVisibility(View.GONE);
                                            }else{
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });
                                        String subcource=userResponseData.getData().get(0).getDays();
                                        subcource = subcource.replace("Expired", "");
                                        subcource = subcource.replace("Before", "");

                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                                    }

                                }
                                Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());
                                //set user type
                                session.setUserType(userResponseData.getData().get(0).getType());

                                Log.e("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());

                                Log.e("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                settingheader.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getActivity(), SettingActivity.class);
                                        startActivity(i);
                                    }
                                });
                                // Banner status 1 shows the bolt icon and may pop the full-screen
                                // banner; status 2 shows the icon with another target; any other
                                // status hides the icon.
                                if (userResponseData.getData().get(0).getSpl_banner_status().equals("1")) {
                                    // Same banner image as last stored: Thun2 and Spl2 are reset
                                    // to No, the icon state follows Thun, and the pop-up shows
                                    // while Spl is No.
                                    if (session.getbanner().equals(userResponseData.getData().get(0).getSpl_banner_img_url())) {
                                        session.setThun2("No");
                                        session.setSpl2("No");
                                        thun.setVisibility(View.VISIBLE);
                                        if (session.getThun().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                        }else{
                                            if (session.getThun().equals("Yes")) {
                                                thun.setImageResource(R.drawable.ic_bolt_line);
                                            }
                                        }

                                        if (session.getSpl().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            // isShown1 keeps the pop-up to once per instance; Spl
                                            // set to Yes on close or tap keeps it away on later
                                            // loads of the same banner.
                                            if (isShown1) {
                                                Log.e("Dont_show", "dialog");
                                            } else {
                                                Log.e("Dont_show", "Show_dialog");

                                                final Dialog dialog = new Dialog(getContext());
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                dialog.setContentView(R.layout.spl_banner);

                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                                                ImageView spl_ban = dialog.findViewById(R.id.spl_ban);
                                                ImageView spl_close = dialog.findViewById(R.id.spl_close);
                                                LinearLayout banner = dialog.findViewById(R.id.banner);

                                                Glide.with(getActivity())
                                                        .load(userResponseData.getData().get(0).getSpl_banner_img_url())
                                                        .into(spl_ban);

                                                //make dialog full screen
                                                DisplayMetrics dm = new DisplayMetrics();
                                                // Sizes the banner layout to the full display in
                                                // pixels.
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                int height = dm.heightPixels;
                                                int width = dm.widthPixels;
                                                banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);

                                                dialog.show();
                                                isShown1 = true;

                                                spl_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        session.setSpl("Yes");
                                                    }
                                                });

                                                spl_ban.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        dialog.dismiss();

                                                        FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                        INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                        WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                        // The destination is chosen by the question URL: one
                                                        // naming instagram opens the social link in that
                                                        // app's package first and in any handler if no
                                                        // activity matches; otherwise the external browser
                                                        // or WebSpl, by ExternalBrowserView.
                                                        if (WEB_URL.contains("instagram")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.instagram.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }

                                                        } else if (WEB_URL.contains("facebook")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.facebook.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }
                                                        } else {
                                                            //for browser

                                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                session.setThun2("Yes");

                                                            } else {
                                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                                startActivity(i);

                                                            }
                                                        }
                                                        session.setSpl("Yes");
                                                    }
                                                });
                                            }
                                        }
                                        // The bolt icon opens the same destinations as the pop-up
                                        // and marks Thun as Yes, which switches the icon to the
                                        // line style on later loads.
                                        thun.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                    INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                    WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                    if (WEB_URL.contains("instagram")) {

                                                        Uri uri = Uri
                                                                .parse(INSTA_URL);

                                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                        likeIng.setPackage("com.instagram.android");

                                                        try {
                                                            startActivity(likeIng);
                                                         } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(
                                                                    Intent.ACTION_VIEW, Uri
                                                                    .parse(INSTA_URL)));
                                                         }
                                                    } else if (WEB_URL.contains("facebook")) {

                                                        Uri uri = Uri
                                                                .parse(INSTA_URL);

                                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                        likeIng.setPackage("com.facebook.android");

                                                        try {
                                                            startActivity(likeIng);
                                                         } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(
                                                                    Intent.ACTION_VIEW, Uri
                                                                    .parse(INSTA_URL)));
                                                         }
                                                    } else {
                                                        //for browser

                                                        if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                            openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                            session.setThun2("Yes");

                                                        } else {
                                                            Intent i=new Intent(getActivity(),WebSpl.class);
                                                            i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                            i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                            i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                            startActivity(i);

                                                        }
                                                    }

                                                    session.setThun("Yes");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        // A new banner image: the icon follows Thun2 and the
                                        // pop-up shows while Spl2 is No.
                                        thun.setVisibility(View.VISIBLE);
                                        if (session.getThun2().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                        }else{
                                            if (session.getThun2().equals("Yes")) {
                                                thun.setImageResource(R.drawable.ic_bolt_line);
                                            }
                                        }

                                        if (session.getSpl2().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            if (isShown1) {
                                                Log.e("Dont_show", "dialog");
                                            } else {
                                                Log.e("Dont_show", "Show_dialog");

                                                final Dialog dialog = new Dialog(getContext());
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                dialog.setContentView(R.layout.spl_banner);

                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                                                ImageView spl_ban = dialog.findViewById(R.id.spl_ban);
                                                ImageView spl_close = dialog.findViewById(R.id.spl_close);
                                                LinearLayout banner = dialog.findViewById(R.id.banner);

                                                Glide.with(getActivity())
                                                        .load(userResponseData.getData().get(0).getSpl_banner_img_url())
                                                        .into(spl_ban);

                                                //make dialog full screen
                                                DisplayMetrics dm = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                int height = dm.heightPixels;
                                                int width = dm.widthPixels;
                                                banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);

                                                dialog.show();
                                                isShown1 = true;

                                                spl_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        session.setSpl2("Yes");
                                                    }
                                                });

                                                spl_ban.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        dialog.dismiss();

                                                        FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                        INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                        WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                        if (WEB_URL.contains("instagram")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.instagram.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }

                                                        } else if (WEB_URL.contains("facebook")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.facebook.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }
                                                        } else {
                                                            //for browser

                                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                session.setThun2("Yes");

                                                            } else {
                                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                                startActivity(i);

                                                            }
                                                        }
                                                        session.setSpl("Yes");
                                                    }
                                                });
                                            }
                                        }
                                        // For a new image the icon opens the question URL
                                        // directly, in the browser or WebSpl by
                                        // ExternalBrowserView, and marks Thun2 as Yes.
                                        thun.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                    openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                    session.setThun2("Yes");

                                                } else {
                                                    Intent i=new Intent(getActivity(),WebSpl.class);
                                                    i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                    i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                    i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                    startActivity(i);
                                                    session.setThun2("Yes");

                                                }
                                            }
                                        });
                                        // Storing the image URL at the end makes the next load
                                        // with the same image take the same-image branch.
                                        session.setbanner(userResponseData.getData().get(0).getSpl_banner_img_url());
                                    }
                                } else if(userResponseData.getData().get(0).getSpl_banner_status().equals("2")){
                                    // Status 2: the icon follows Thun1 and opens the answer URL in
                                    // WebSpl, or the question URL in the browser.
                                    thun.setVisibility(View.VISIBLE);
                                    if (session.getThun1().equals("No")) {
                                        thun.setImageResource(R.drawable.ic_bolt_filled);
                                    }else{
                                        if (session.getThun1().equals("Yes")) {
                                            thun.setImageResource(R.drawable.ic_bolt_line);
                                        }
                                    }
                                    thun.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                session.setThun2("Yes");

                                            } else {
                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ans_url());
                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                startActivity(i);
                                                session.setThun1("Yes");

                                            }
                                        }
                                    });
                                } else {
                                    thun.setVisibility(View.INVISIBLE);
                                }
                                                                //for role if empty

                                if (faculty_categories.equals("") && !userResponseData.getData().get(0).getDevice_status().equals("1")) {
                                    //role not selected

                                    if (isShown) {
                                        Log.e("Dont_show", "dialog");
                                    } else {
                                        Log.e("Dont_show", "Show_dialog");

                                        // Role dialog when no course is set and device_status is
                                        // not 1, unless isShown is already set by this instance.
                                        RoleDialog();
                                     }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable e) {

//                    hide loading
                    customProgress.hideProgress();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    
    /**
     * Opens the URL with any ACTION_VIEW handler; a missing handler or a malformed URL is only
     * logged.
     */
    private void openExternalBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //Network call to bring the subects from the server
    private void getSubjectsFromServer() {
        try {
            // Without apiService this call only creates one, so no subjects load on that call.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new retrofit2.Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            //Used For Loop to Append array subjectData list to arr String list
                            subjectDatas.clear();
                            // A null body throws here and is caught, leaving subjectDatas empty.
                            subjectDatas.addAll(response.body().getData());
                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());
                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // List.toString gives "[3, 7]"; removing the brackets and spaces gives
                            // "3,7".
                            String status = subArraypur.toString().replace("[", "");
                            String status2 = status.replace(" ", "");
                            String newS = status2.replace("]", "");
                            subj = newS;
                            Log.e("SubjetsArray", subj);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds subjectDataListHome from the same subjects request, unlocked subjects first. It
     * reads userResponseData, which is set when it is called from the user-details reply.
     */
    private void getSubjectsFromServerNew() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new retrofit2.Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {

                            subjectDataListHome.clear();
                            subjectDataListHome.addAll(getUnlocked(response.body()));
                            subjectDataListHome.addAll(getlocked(response.body()));
                            Log.e("subjectDataListFull", new Gson().toJson(subjectDataListHome));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Unlocked subj
    private ArrayList<SubjectData> getUnlocked(GetSubjects getSubjects) {
        // Keeps, in server order, subjects whose id appears in the user's overall subject ids,
        // copying each field into a new SubjectData; getlocked keeps the rest, so together they
        // cover every subject once.
        ArrayList<SubjectData> temp = new ArrayList<>();
        for (int i = 0; i < getSubjects.getData().size(); i++) {
            if (userResponseData.getOverall_subject_ids().contains(getSubjects.getData().get(i).getId())) {
                SubjectData subjectData = new SubjectData();
                subjectData.setId(getSubjects.getData().get(i).getId());
                subjectData.setName(getSubjects.getData().get(i).getName());
                subjectData.setSelected(getSubjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(getSubjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(getSubjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(getSubjects.getData().get(i).getImage());
                subjectData.setCourse_type(getSubjects.getData().get(i).getCourse_type());
                temp.add(subjectData);
            }
        }
        return temp;
    }

    //locked subj
    private ArrayList<SubjectData> getlocked(GetSubjects getSubjects) {
        ArrayList<SubjectData> temp = new ArrayList<>();
        for (int i = 0; i < getSubjects.getData().size(); i++) {
            if (!userResponseData.getOverall_subject_ids().contains(getSubjects.getData().get(i).getId())) {
                SubjectData subjectData = new SubjectData();
                subjectData.setId(getSubjects.getData().get(i).getId());
                subjectData.setName(getSubjects.getData().get(i).getName());
                subjectData.setSelected(getSubjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(getSubjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(getSubjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(getSubjects.getData().get(i).getImage());
                subjectData.setCourse_type(getSubjects.getData().get(i).getCourse_type());
                temp.add(subjectData);
            }
        }
        return temp;
    }

    /**
     * Sends the joined subject ids with N, BOTTOM and exp_date; the reply is only read, and
     * failures only print the stack trace.
     */
    public void updateSubject() {
        try {
            // Same join as in getSubjectsFromServer: "[3, 7]" becomes "3,7".
            String Status_all = subArraypur.toString();
            String Status_All_ = Status_all.replace("[", "");
            String Status_All_1 = Status_All_.replace(" ", "");
            String All = Status_All_1.replace("]", "");
            int i;
            if ( subjects==0) {
                 i =2;
            }else {
                i = subjects;
            }
            apiService.gpayUpdatExp("Bearer " + Session.get_Auth(), Session.getUserId(), All, "N", "BOTTOM",exp_date).enqueue(new retrofit2.Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog with one Continue button that sets promo and opens SubjectsWeb with
     * the Home extra.
     */
    public void alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Select Courses");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        promo = "promo";
                        Intent intent = new Intent(getContext(), SubjectsWeb.class);
                        intent.putExtra("Home", "home");
                        startActivity(intent);
                    }
                });
        alertDialog.show();
    }

    /**
     * Asks for an occupation and then a course or workplace. Submit marks the first missing field
     * with a red border, otherwise saves with postData and closes the dialog. Always returns
     * false.
     */
    private boolean RoleDialog() {

        mDialog = new Dialog(getContext());

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialog.setContentView(R.layout.new_dailog);

        final EditText role, course, edit_work;
        Button submit;

        role = mDialog.findViewById(R.id.edit_role);
        course = mDialog.findViewById(R.id.edit_course);
        edit_work = mDialog.findViewById(R.id.edit_work);
        submit = mDialog.findViewById(R.id.btn_submit);

        // Opens a list of ocupationList in a separate dialog; picking an entry fills the role
        // field and closes that list.
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.listview);

                LayoutInflater mInflater = getLayoutInflater();

                ListView mylistview = (ListView) dialog.findViewById(R.id.mylistview);
                TextView textTitle = (TextView) dialog.findViewById(R.id.co_tit);
                textTitle.setText(" Select your Occupation");
                MyAdapter myadapter = new MyAdapter(getActivity(), R.layout.listview_item, ocupationList);

                dialog.show();

                mylistview.setAdapter(myadapter);

                mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,

                                            int position, long id) {

                        role.setText(ocupationList.get(position));

                        // Student and Faculty show the course field and fetch courses for their
                        // flag; Other shows the free-text field. Every choice clears the previous
                        // course.
                        if (ocupationList.get(position).equals("Student")) {
                            flag="0";
                            course.setVisibility(View.VISIBLE);
                            edit_work.setVisibility(View.GONE);
                            courceList.clear();
                            course.setText("");
                            // courceList is cleared now and filled when the getCourse reply
                            // arrives.
                            getCourse();

                        } else if (ocupationList.get(position).equals("Faculty")) {
                            flag="1";
                            course.setVisibility(View.VISIBLE);
                            edit_work.setVisibility(View.GONE);
                            courceList.clear();
                            course.setText("");
                            getCourse();
                        } else if (ocupationList.get(position).equals("Other")) {
                            flag="2";
                            course.setVisibility(View.GONE);
                            edit_work.setVisibility(View.VISIBLE);
                            course.setText("");
                            courceList.clear();
                        }


                        dialog.cancel();

                    }

                });

            }
        });

        // Course picker over courceList; the adapter is kept in courseAdapter so a getCourse reply
        // that arrives while the picker is open refreshes it.
        course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.listview);

                LayoutInflater mInflater = getLayoutInflater();

                ListView mylistview = (ListView) dialog.findViewById(R.id.mylistview);
                TextView textTitle = (TextView) dialog.findViewById(R.id.co_tit);
                textTitle.setText(" Select your course");
                MyAdapter myadapter = new MyAdapter(getActivity(), R.layout.listview_item, courceList);
                courseAdapter = myadapter;

                dialog.show();

                mylistview.setAdapter(myadapter);

                mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,

                                            int position, long id) {
                        course.setText(courceList.get(position));
                        dialog.cancel();
                    }

                });

            }
        });

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Set before showing, so this instance never opens a second role or terms dialog.
        isShown = true;

        mDialog.show();

        Session.clearDate();

        Log.d("ClearDate", "dates");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order, so only the first missing field gets the red border; hidden
                // fields are skipped.
                if (role.getText().toString().equals("")) {
                    role.setBackgroundResource(R.drawable.edit_text_border_red);
                } else if (course.getText().toString().equals("") && course.getVisibility() == View.VISIBLE) {
                    course.setBackgroundResource(R.drawable.edit_text_border_red);
                } else if (edit_work.getText().toString().equals("") && edit_work.getVisibility() == View.VISIBLE) {
                    edit_work.setBackgroundResource(R.drawable.edit_text_border_red);
                } else {
                    // A filled course wins; otherwise the workplace text is sent.
                    if (!course.getText().toString().equals("")) {
                        postData(course.getText().toString(), flag);
                        mDialog.dismiss();
                    } else {
                        postData(edit_work.getText().toString(), flag);
                        mDialog.dismiss();
                    }


                }

            }
        });
        return false;
    }

    /**
     * Terms dialog with links to the terms and privacy pages; following a link closes the dialog
     * without accepting. Accept sends postData1 with the user's categories and type and closes the
     * dialog.
     */
    public boolean terms(String tit1, String tit2) {

        mDialog1 = new Dialog(getContext());

        mDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialog1.setContentView(R.layout.home_terms);

        AppCompatTextView trems,policy;
        Button accept;

        trems = mDialog1.findViewById(R.id.trems);
        policy = mDialog1.findViewById(R.id.policy);
        accept = mDialog1.findViewById(R.id.btn_accept);

        trems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                intent.putExtra("url", ApiClient.terms);
                startActivity(intent);
                mDialog1.dismiss();
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.privacy_policy_url);
                startActivity(intent);
                mDialog1.dismiss();
            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postData1(tit1,tit2);
                mDialog1.dismiss();
            }
        });

        // Back may close the dialog, but a touch outside may not.
        mDialog1.setCancelable(true);
        mDialog1.setCanceledOnTouchOutside(false);
        isShown = true;

        mDialog1.show();

        Log.d("ClearDate", "dates");

        return false;
    }

    /**
     * Saves the profile with the chosen course or workplace and the occupation flag, resending the
     * name, image, college and terms state held in fields. Offline nothing is sent and no message
     * is shown.
     */
    public void postData(String cou, String flag) {


        try {
            if (isNetworkAvailable()) {
                customProgress.showProgress(getActivity(), "Please wait...", true);
                ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

                apiInterface.editProfile("Bearer " + Session.get_Auth(), Session.getUser_Id(), fName, lName, fileName, cou, flag, collage, is_terms_accepted).enqueue(new retrofit2.Callback<ProfileSuccess>() {
                    @Override
                    public void onResponse(Call<ProfileSuccess> call, Response<ProfileSuccess> response) {
                        customProgress.hideProgress();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            ProfileSuccess responseBody = response.body();
                            Toast.makeText(getActivity(), responseBody.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileSuccess> call, Throwable t) {

                        customProgress.hideProgress();
                        Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                });

            } else {
                isNetworkAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same save with is_terms_accepted fixed to Y; nothing is sent when the session has no user
     * id.
     */
    public void postData1(String cou, String flag) {


        try {
            if (isNetworkAvailable()) {
                customProgress.showProgress(getActivity(), "Please wait...", true);
                Call<ProfileSuccess> call = null;
                ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                if (Session.getUser_Id() != null) {
                    call = apiInterface.editProfile("Bearer " + Session.get_Auth(),
                            Session.getUser_Id(), fName, lName, fileName, cou, flag, collage,"Y");

                    call.enqueue(new Callback<ProfileSuccess>() {

                        @Override

                        public void onResponse(Call<ProfileSuccess> call, Response<ProfileSuccess> response) {

                            customProgress.hideProgress();

                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body() != null) {

                                ProfileSuccess responseBody = response.body();

                                Toast.makeText(getActivity(), responseBody.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override

                        public void onFailure(Call<ProfileSuccess> call, Throwable t) {

                            customProgress.hideProgress();

                            Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
                            return;

                        }

                    });
                }

            } else {

                isNetworkAvailable();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initScrollListener() {
        pop_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == rowsArrayList.size() - 1) {
                        isLoading = false;
                    }
                }
            }
        });
    }

    /**
     * Keeps the names of categories whose user type equals flag. Each response rebuilds the list,
     * and the course dialog's adapter is told of the change.
     */
    private void getCourse(){
        // flag is read when the reply arrives, so a reply requested for Student that arrives after
        // Faculty was picked is filtered by Faculty.
        apiService.getCategory("121").enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body()!=null){
                    CategoryResponse categoryResponse=response.body();
                    courceList.clear();
                    for (int i=0;i<categoryResponse.getData().size();i++){
                        if (((Category) categoryResponse.getData().get(i)).getUserType().equals(flag)){
                            courceList.add(((Category) categoryResponse.getData().get(i)).getCategory());
                        }
                    }
                    if (courseAdapter != null) {
                        courseAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Stops the timer loop, empties the search box and pushes a final screen-view event. If time
     * was never set, split throws NullPointerException and ScreenDuration is left out of the
     * event.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

        search_video = viewHome.findViewById(R.id.search_downloads);
        search_video.setText("");

        CleverTapAPI clevertapDefaultInstance =CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("ScreenName", "Home");
        eventProps.put("ScrollPercentage", scrollPosition);
        try {
            String[] parts = time.split(":");
            String string = parts[1];
            if (string.equals("00")){
                eventProps.put("ScreenDuration", 1);
            }else {
                eventProps.put("ScreenDuration", Integer.parseInt(string));
            }
        }catch (NullPointerException e) {
            // no screen time recorded
        }
        clevertapDefaultInstance1.pushEvent("Screen Viewed",eventProps);
        System.out.println(Arrays.asList(eventProps));
        System.out.println(Collections.singletonList(eventProps));
    }

    /**
     * Fetches the popular feed, whose reply also feeds the new-videos row. VOD items, then
     * recently added items, are appended to newVideos, and every id not yet present is copied to
     * newVideoList. Popular entries merge into popularVideoList only while tabFlag is 0, at most
     * 51 per reply, and the adapters are notified.
     */
    public void getPoplar(final String load) {
        try {

            String userId, userName;
            userName = Session.getusername();
            userId = Session.getUser_Id();
            String device_name = android.os.Build.BRAND + " " + android.os.Build.MODEL;
            Log.e("MODEL, Home", device_name);
            Log.d("popular_params:","auth:Bearer <hidden>");
            Log.d("popular_params:","Username:" + userName);
            Log.d("popular_params:","language:" + language);
            Log.d("popular_params:","userId:" + userId);
            Log.d("popular_params:","version_no:" + "2.2.8");
            Log.d("popular_params:","app_version:" + App_version());
            Log.d("popular_params:","device_name:" + device_name);
            apiService.grtPopular("Bearer " + Session.get_Auth(),
                    userName,language,userId, "2.2.8", App_version(), device_name).enqueue(new Callback<PopularResponse>() {
                @Override
                public void onResponse(Call<PopularResponse> call, Response<PopularResponse> response) {
                    PopularResponse popularResponse;

                    Log.d("popular_res:","popular_res:"+new Gson().toJson(response.body()));

                    try {
                        customProgress.hideProgress();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        scrollReadDone = true;
                        Log.i("ContentValues", "onResponse: " + response);
                        popularResponse = response.body();

                        if (popularResponse != null) {
                            if (popularResponse.getMessage() == null) {
                                try {
                                    customProgress.hideProgress();
                                    Toast.makeText(getActivity(), "No Video Available", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (popularResponse.getStatus() != null )
                                {
                                    if (popularResponse.getStatus().equals("200")) {
                                    popularVideos = popularResponse.getPopular();
                                    ArrayList<PacketData> VideosInNew = new ArrayList<>();
                                    ArrayList<PacketData> VideosInOld = new ArrayList<>();

                                    ArrayList VideosNew = popularResponse.getRecentlyAdded();
                                    ArrayList<PacketData> VideoList = popularResponse.getVod();
                                        Log.e("VideosNewSize",VideosNew.size()+"");
                                        Log.e("vodVideoSize",VideoList.size()+"");
                                    // VOD items come before recently added ones, so on a first
                                    // load they come first in the row as well.
                                    newVideos.addAll(VideoList);
                                    newVideos.addAll(VideosNew);
                                        Log.e("newVideosSize",newVideos.size()+"");
                                    try {
                                        customProgress.hideProgress();
                                        pageView.setVisibility(View.VISIBLE);
                                        networkPlaceholderTxt.setVisibility(View.GONE);
                                        // Only when Recent is selected: the tabs are restyled for
                                        // Recent, while the popular merge below is skipped.
                                        if (tabFlag == 2) {
                                            tabFlag = 2;
                                            pop_layout.setBackgroundResource(android.R.color.transparent);
                                            pop_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            trending_layout.setBackgroundResource(android.R.color.transparent);
                                            trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            recent_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                            recent_txt.setTextColor(Color.parseColor("#000000"));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        int i, listSize;
                                        boolean match = false;
                                        listSize = newVideos.size();
                                        for (i = 0; i < listSize; i++) {
                                            Log.i("Member name: ", newVideos.get(i).getVideo_name());

                                        }
                                        // Copies ids not yet in newVideoList, keeping reply order;
                                        // an id already listed is skipped.
                                        for (PacketData list_vid : newVideos) {
                                            match = false;
                                            for (PacketData dup : newVideoList) {
                                                if (dup.getVideo_id().equals(list_vid.getVideo_id())) {
                                                    match = true;
                                                    break;
                                                }
                                            }
                                            if (!match) {
                                                newVideoList.add(list_vid);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                    try {
                                        int limit = 0;
                                        if (tabFlag == 0) {
                                            tabFlag = 0;
                                            trending_layout.setBackgroundResource(android.R.color.transparent);
                                            trending_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            recent_layout.setBackgroundResource(android.R.color.transparent);
                                            recent_txt.setTextColor(Color.parseColor("#7C7C7C"));
                                            pop_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                            pop_txt.setTextColor(Color.parseColor("#000000"));
                                            // add at most 51 popular videos that are not listed yet
                                            for (PacketData pop : popularResponse.getPopular()) {
                                                boolean match = false;
                                                for (PacketData dup : popularVideoList) {
                                                    if (dup.getVideo_id().equals(pop.getVideo_id())) {
                                                        match = true;
                                                        break;
                                                    }
                                                }
                                                // limit counts additions, so a reply with 80 unseen
                                                // videos adds the first 51.
                                                if (limit < 51 && !match) {
                                                    popularVideoList.add(pop);
                                                    limit++;
                                                }
                                            }
                                            if (startPos == 0) {
                                                adapter_recentVideos.notifyItemRangeChanged(startPos, popularVideoList.size());
                                            } else {
                                                adapter_recentVideos.notifyItemRangeChanged(startPos, popularVideoList.size());

                                            }
                                            // The next reply's notification starts from the
                                            // current list size.
                                            startPos = popularVideoList.size();
                                            Log.d("LoopCount", limit + "");
                                        }

                                } catch (Exception e) {
                                        e.printStackTrace();

                                }
                                customProgress.hideProgress();

                                    }

                                }
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            // The row is refreshed even when the popular merge was skipped.
                            adapter_NewVideos.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(Call<PopularResponse> call, Throwable t) {
                    t.printStackTrace();
                    customProgress.hideProgress();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests a client-credentials token with the stored client id and secret; the access token
     * goes into the session for later Bearer headers. If popularVideoList is empty, popular is
     * loaded once the token is stored. Failures are ignored.
     */
    public void getToakenGenerate() {
        apiService.generateToken(Global.mSession.getClient_id(),
                Global.mSession.getClient_secret1(),
                "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {

                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN12", response.body().getTokenType());
                            session.set_Auth((response.body().getAccessToken()));
                            if (popularVideoList.size() == 0) {
                                getPoplar("0");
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
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }



    private void Checkuserphone() {
    }

    /**
     * Success sheet whose button starts BottomTabActivity and closes the sheet; it opens at full
     * height through the oversized peek height.
     */
    public void bottomdialogSuccess() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.success_bottom,
                (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);
        LinearLayout b = dialog.findViewById(R.id.btn_smt);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), BottomTabActivity.class);
                startActivity(i);
                dialog.dismiss();

            }
        });
        FrameLayout bottomSheet =  dialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();

    }




    class MainListHolder {
        private TextView tvText;
    }

    /**
     * Caches the text view of a recycled picker row.
     */
    private class ViewHolder {
        TextView tvSname;
    }

    /**
     * String list adapter for the occupation and course pickers. It keeps the list it was given,
     * so changes to that list appear after notifyDataSetChanged.
     */
    class MyAdapter extends ArrayAdapter<String> {
        Context myContext;
        LayoutInflater inflater;
        List<String> newList;

        public MyAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.newList = objects;
            myContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            final ViewHolder holder;
            // Inflates only when no recycled view is passed; otherwise it reuses the holder stored
            // in the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.listview_item, null);
                holder.tvSname = view.findViewById(R.id.tvtext_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tvSname.setText(newList.get(i).toString());

            return view;
        }

    }
}
