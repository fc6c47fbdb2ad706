package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.AnotomyAdapterSearchLiked;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.FavoriteAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Favourite;
import com.Zenlelia.s3dmedimagicapp.model.ImageResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.appbar.AppBarLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import android.graphics.Color;
import android.view.MotionEvent;
import com.google.android.material.snackbar.Snackbar;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSearchPackets.GetSearchPacket;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.payumoney.sdkui.ui.utils.RecyclerViewOnItemClickListener;
import java.util.Objects;
import android.app.Activity;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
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
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import org.json.JSONObject;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import java.util.Locale;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import java.util.Random;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;

/**
 * Lesson list screen for search and liked items. The subject and packet lists are static, so their
 * contents outlive any single fragment instance and are shared by every instance.
 *
 * Lesson tab screen that switches between all lessons and liked (favourite) videos. The field flag
 * holds "1" for the all view and "2" for the liked view, and the listeners and onResume branch on
 * it.
 *
 * Holds the liked-lesson list, the search field and the count layout in static fields, so every
 * instance of this fragment shares the same lists and views.
 *
 * This fragment shows liked lesson items, subjects, packets and search results inside one
 * scrolling page, and it reports course clicks to CleverTap.
 *
 * Fragment that shows lesson subjects and their packets, or the liked list when flag is not "1".
 * The subject, packet and user lists are static, so they outlive any one instance of the fragment.
 *
 * Fragment listing lesson packets for the selected subject; several async tasks below start
 * network loads whose callbacks write into the fields declared here.
 */
public class LessonTabFragmentSearchLiked extends Fragment {
    private View lessonTabView;
    String time;
    String histTab = "0";
    String sub = "other";
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    /**
     * This field is static as well, so code outside the fragment can reach the view from the
     * latest instance.
     */
    public static LinearLayout lessonCountLayout;
    Session session;
    String language;


    private LinearLayout pageView;
    RecyclerView.LayoutManager packetManager;
    /**
     * Static, so a second instance finds this list already filled and skips the subject fetch in
     * onCreateView.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private static ArrayList<SubjectData> subjectDataListtwok = new ArrayList<>();
    private static ArrayList<SubjectData> subjectDataListthreek = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this fragment; the packet callback clears
     * it and refills it in place, and packetsAdapter is then notified of the change.
     */
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    public static ArrayList<PacketData> packetDataListktwo = new ArrayList<>();
    public static ArrayList<PacketData> searchPacketDataList = new ArrayList<>();
    public static ArrayList<PacketData> searchPacketDataListktwo = new ArrayList<>();
    private static String device_id = "1";
    private NestedScrollView course_scroll;
    private ProgressDialog dialog;
    public static UserResponse userResponseData;
    private AppCompatTextView title_bar_text, empty_txt, lessonCountText, recyclePlaceHolder, networkPlaceholderTxt,
            emptyPlaceholderTxt, lessonSearchCountTxt;
    private ApiInterface apiService;
    RecyclerView.LayoutManager mLayoutManager;
    LinearLayoutManager mPacket, manager, mLayoutManagerSub;
    private LessonSubjectAdapter lessonSubjectAdapter;
    private PacketsAdapter packetsAdapter, searchPacketAdapter;

    /**
     * This field is static, so it is shared by every instance and holds the view from the instance
     * that ran initLayout most recently.
     */
    public static AppCompatEditText searchVideo;
    private ImageView no_down_img;

    private RecyclerView recyclerViewSubjects, recyclerViewPackets, recyclerSearchView;
    FavoriteAdapter adapter;
    private LinearLayout serchLay;
    CustomProgress customProgress;
    AnotomyAdapterSearchLiked anotomyAdapter;
    ImageResponse imageResponse;
    String emailverifystr, phoneverifystr;
    private RecyclerView imageList;
    private LinearLayout likedLayout, allLayout, hist_tab;
    private LinearLayout empty_views, liner_tool;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout New_CardViewStyle_lesson, New_CardViewStyle_lesson1;
    GetPackets favListResponse;
    TextView allText;
    AppCompatImageView search_close;
    ImageView searchiconone;
    TextView his_video, his_image,likeText;
    LinearLayoutManager favManager;
    RecyclerView.LayoutManager favLayoutManager;
    private String subname;
    private RecyclerView fav_list;
    private ArrayList<PacketData> favList = new ArrayList<>();
    private String selectedTabId = "";

    String emailC = "", mobileC = "";

    TelephonyManager tm;
    private static UserResponse userResponseDataInLesson;
    AppBarLayout appBarLayout;
    private boolean running;
    int scrollPosition;
    int tempPosition;
    int totalPosition;
    private int seconds = 0;
    private final Handler handler = new Handler();
    private Boolean isLiked = false;
    ImageView backarrowk;
    View sheetView;
    ProgressBar pb;
    SubjectData lockedDatai;
    SubjectData subjectDatas;
    private ArrayList<Favourite> favourites = new ArrayList<>();
    String videoLink;
    String widewine;
    String OPT_VAL = "";

    String flag="1";

    Boolean isFirstBaseUrl = true;
    Boolean isRefreshed = false;
    String sub_id = null;

    /**
     * Runs getPacketVideos in onPostExecute on the main thread, but only while flag is "1". Both
     * levels of exceptions are printed and swallowed. doInBackground always returns null.
     */
    public class subjectData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {

            return null;
        }

        @Override
        protected void onPostExecute(Boolean status2) {
            super.onPostExecute(status2);
            try {

                if (flag.equals("1")) {
                    try{
                        getPacketVideos();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the extra value "reset" triggers a refresh. The liked list is fetched again
            // only while the liked view is active and a network is present.
            String likedVal = intent.getStringExtra("like_unlike");
            if (likedVal != null && likedVal.equalsIgnoreCase("reset")) {
                if (isNetworkAvailable()) {
                    if (isLiked)
                        getFavouritesVideos();
                }
            }
        }
    };

    /**
     * Returns false when there is no active network. It also returns false when getContext() is
     * null, because the resulting exception is caught and isAvailable keeps its initial value.
     */
    private boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {

        }
        return isAvailable;
    }

    private BroadcastReceiver getUserData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userData = intent.getStringExtra("user_data");
            if (userData != null && userData.equalsIgnoreCase("reset")) {
                if (isNetworkAvailable()) {
                    // Both the static user data and the adapters are updated only when the subject
                    // adapter already holds user data. packetsAdapter is used without a null
                    // check, so it must have been created together with lessonSubjectAdapter.
                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.userResponseDataInLesson != null) {
                        userResponseDataInLesson = (UserResponse) intent.getSerializableExtra("user_data_serialize");
                        lessonSubjectAdapter.userResponseDataInLesson = userResponseDataInLesson;
                        packetsAdapter.userResponseDataInLesson = userResponseDataInLesson;
                    }
                }
            }
        }
    };


    /**
     * The user data goes into a static field, not into the arguments Bundle. A fragment recreated
     * by the system therefore sees whatever value was stored last, by any caller.
     */
    public static LessonTabFragmentSearchLiked newInstance(UserResponse userResponseData) {
        LessonTabFragmentSearchLiked fragmentLessonTotal = new LessonTabFragmentSearchLiked();
        userResponseDataInLesson = userResponseData;
        return fragmentLessonTotal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        try {
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

            CleverTapAPI cleverTapObj = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            HashMap<String, Object> firEventCleverTap = new HashMap<String, Object>();
            firEventCleverTap.put("ScreenName", "Courses");
            firEventCleverTap.put("ScrollPercentage", scrollPosition);
            try {
                // time is expected in a "x:mm:..." form. Index 1 is read as the duration, and "00"
                // is reported as 1 so the pushed duration is never zero. For example, "0:05:12"
                // sends 5.
                if (time != null) {
                    String[] timeins = time.split(":");
                    firEventCleverTap.put("ScreenDuration", timeins[1].equals("00") ? 1 : Integer.parseInt(timeins[1]));
                }
            } catch (NullPointerException npe) {
                Log.d("error:", "error:" + npe.getMessage());
            }

            cleverTapObj.pushEvent("Screen Viewed", firEventCleverTap);
            System.out.println(Arrays.asList(firEventCleverTap));
            System.out.println(Collections.singletonList(firEventCleverTap));

              running = false;
            // The static search field is cleared so the next instance does not start with stale
            // text. The receivers are unregistered only when a context is still attached.
            searchVideo = lessonTabView.findViewById(R.id.search_downloads);
            searchVideo.setText("");
           if(getContext() != null) {
               LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(likeReceiver);
               LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getUserData);
           }
        } catch (NullPointerException ex) {

        }
    }

    Boolean passed = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated view is cached in a field. Setup, receiver registration and data loading
        // happen only on the first onCreateView. Later calls on the same instance only reset the
        // layout managers below.
        if (lessonTabView == null) {
            lessonTabView = inflater.inflate
                    (R.layout.fragment_lesson_tab_search_liked, container, false);
            session = new Session(getActivity().getApplicationContext());
            customProgress = CustomProgress.getInstance();

            Calendar c = Calendar.getInstance();
            c.get(Calendar.SECOND);
            c.get(Calendar.HOUR);
            c.get(Calendar.MINUTE);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 50000);
            // If the shared packet map is empty, isRefreshed is set, marking that packet data must
            // be loaded fresh.
            if(BottomTabActivity.packetMapData == null){
                BottomTabActivity.packetMapData = new HashMap<>();
            }
            if(BottomTabActivity.packetMapData.size() == 0){
                isRefreshed = true;
            }

            Session session = new Session(getActivity().getApplicationContext());
            try {
                language = session.get_language();
                // A missing stored language falls back to "1".
                if (language == null) {
                    language = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

            // The receivers are registered here, once per cached view, and unregistered in
            // onDestroy. Registering them again without a matching unregister would deliver each
            // broadcast twice.
            selectedTabId = "";
            if (getContext() != null) {
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(likeReceiver,
                        new IntentFilter("like_unlike_listner"));
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(getUserData,
                        new IntentFilter("get_user_data_after_refresh"));
            }

            // These init steps must run before the listeners and calls below, because backarrowk,
            // searchiconone and lessonSubjectAdapter are used right after and would be null
            // otherwise.
            initDialogue();

            initLayout();

            initRecycleView();
            Log.e("flag_val", flag);
            appBarListner();

            searchListner();

            clickAction();
            try {
                // Subjects are fetched only when the shared static list is empty.
                if (subjectDataList.size() == 0) {
                    getSubjectsFromServer();
                }
            }catch (IndexOutOfBoundsException e) {

            }
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                try {
                    // The "key" argument selects the subject. When it is absent from the Bundle,
                    // "1" is used. When there is no Bundle at all, sub_id stays null.
                    sub_id = bundle.getString("key", "1");
                    Log.e("SUB_ID", sub_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            backarrowk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LessonTabFragmentNew lessonTabFragmentNew = new LessonTabFragmentNew();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, lessonTabFragmentNew, lessonTabFragmentNew.getClass().getSimpleName()).commit();


                }
            });

            searchiconone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchVideo.setFocusable(true);
                }
            });
            // With no sub_id, the first subject from HomeFragment's list becomes the selected tab.
            // That list must therefore be non-empty here, or get(0) throws. The packet fetch
            // starts only when no tab was already selected, so an existing selection is kept.
            if (sub_id == null) {
                if (lessonSubjectAdapter.selectedTabId.equals("")) {
                    lessonSubjectAdapter.selectedTabId = HomeFragment.subjectDataListHome.get(0).getId();
                    CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                    CleverTapAPI cleverTapObj = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                    HashMap<String, Object> firEventCleverTap = new HashMap<String, Object>();
                    firEventCleverTap.put("CourseName", HomeFragment.subjectDataListHome.get(0).getName());
                    firEventCleverTap.put("CourseType", HomeFragment.subjectDataListHome.get(0).getCourse_type());
                    firEventCleverTap.put("CourseID", HomeFragment.subjectDataListHome.get(0).getId());
                    cleverTapObj.pushEvent("Course Viewed", firEventCleverTap);
                    System.out.println(Arrays.asList(firEventCleverTap));
                    System.out.println(Collections.singletonList(firEventCleverTap));
                    // The AsyncTask is started from a plain background thread. Its doInBackground
                    // still runs on the task executor.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                new subjectData().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // getActivity() may be null if the fragment has detached before this
                            // thread reaches this line.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                        }
                    }).start();
                }
            } else if (lessonSubjectAdapter.selectedTabId.equals("")) {
                lessonSubjectAdapter.selectedTabId = sub_id;
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            new subjectData().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                }).start();
            }

            getUserDetailsWithLoadingFirstFrag();
        }
        mLayoutManager = new LinearLayoutManager(getContext());
        manager = new LinearLayoutManager(getContext());
        // This horizontal manager is replaced right away by the vertical one set below, so
        // imageList ends up vertical.
        imageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        imageList.setLayoutManager(manager);


        return lessonTabView;
    }

    /**
     * Wires the history image/video toggles, the All/Liked tabs and pull-to-refresh. It reads
     * flag, so flag must be set before this runs.
     */
    private void clickAction() {

        his_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHisImage();
                recyclerViewPackets.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                his_image.setTextColor(getResources().getColor(R.color.new_colorPrimary));
                his_video.setTextColor(getResources().getColor(R.color.Grey_TXT));

                // histTab "1" tells a later touch on All to show imageList instead of hiding both
                // lists. Setting flag to "1" here also lets a later subjectData run load videos.
                histTab = "1";
                flag = "1";
            }
        });

        his_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewPackets.setVisibility(View.GONE);
                imageList.setVisibility(View.GONE);
                his_video.setTextColor(getResources().getColor(R.color.new_colorPrimary));
                his_image.setTextColor(getResources().getColor(R.color.Grey_TXT));

                // flag is not changed here, so the current mode stays as it was.
                histTab = "0";
            }
        });

        // Runs on every touch event (down, move and up), so one tap repeats this work and can
        // start more than one loader.
        allLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                isLiked = false;
                allLayout.setBackgroundResource(R.drawable.new_border_left_side);
                allText.setTextColor(Color.parseColor("#000000"));
                likedLayout.setBackgroundResource(android.R.color.transparent);
                likeText.setTextColor(Color.parseColor("#7C7C7C"));
                flag = "1";
                Log.e("flag_val11", flag);
                fav_list.setVisibility(View.GONE);
                recyclerViewSubjects.setVisibility(View.VISIBLE);
                empty_views.setVisibility(View.GONE);
                // The history sub-tab is only shown for the "Histology" subject.
                if (sub.equals("Histology")){
                    hist_tab.setVisibility(View.VISIBLE);
                }
                else{
                    hist_tab.setVisibility(View.GONE);
                }
                {
                    Log.e("subTxt", histTab);
                    if (histTab.equals("0")) {
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.GONE);
                    }
                    else {
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.VISIBLE);
                    }
                    new Thread(new Runnable() {
                        public void run() {

                            try {
                                new subjectData().execute(new String[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                }
                            });
                        }

                    }).start();
                }
                // Returns false so the touch is not consumed and the layout still gets its normal
                // touch handling.
                return false;
            }
        });


        // Switches to the liked view. It hides every list and search widget except fav_list, and
        // clears the search text.
        likedLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                fav_list.setVisibility(View.VISIBLE);
                liner_tool.setVisibility(View.GONE);

                isLiked = true;
                flag = "2";
                Log.e("flag_val12", flag);
                allLayout.setBackgroundResource(android.R.color.transparent);
                allText.setTextColor(Color.parseColor("#7C7C7C"));
                likedLayout.setBackgroundResource(R.drawable.new_border_left_side);
                likeText.setTextColor(Color.parseColor("#000000"));

                recyclePlaceHolder.setVisibility(View.GONE);
                // favLayoutManager is created here but only favManager is attached to fav_list.
                favLayoutManager = new LinearLayoutManager(getActivity());
                favManager = new LinearLayoutManager(getActivity());
                fav_list.setLayoutManager(favManager);
                recyclerViewSubjects.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
                recyclerSearchView.setVisibility(View.GONE);
                imageList.setVisibility(View.GONE);
                serchLay.setVisibility(View.GONE);
                lessonCountText.setVisibility(View.GONE);
                hist_tab.setVisibility(View.GONE);
                searchVideo.setText("");
                // favList is checked right after this call. It decides between the empty view and
                // the list, so it reflects whatever favList holds once getFavouritesVideos
                // returns.
                getFavouritesVideos();
                Log.e("FavSize", favList.size() + "");

                if (favList.size() == 0){
                    empty_views.setVisibility(View.VISIBLE);
                    fav_list.setVisibility(View.GONE);
                }
                else{
                    empty_views.setVisibility(View.GONE);
                    fav_list.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });


        // The refresh listener is only registered if flag is already "1" when clickAction runs.
        // Otherwise pull-to-refresh has no handler here.
        if (flag.equals("1")) {
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            if (isNetworkAvailable()) {
                                new Thread(new Runnable() {
                                    public void run() {

                                        swipeRefreshLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                        try {
                                            // Clearing sub means the Histology check below always
                                            // hides hist_tab after a refresh.
                                            sub = "";
                                            Log.e("This_is_flag", flag);
                                            subjectDataList.clear();

                                            packetsAdapter.notifyDataSetChanged();

                                            if (sub.equals("Histology")){
                                                hist_tab.setVisibility(View.VISIBLE);
                                            }
                                            else{
                                                hist_tab.setVisibility(View.GONE);
                                            }

                                            if (flag.equals("1")) {
                                                recyclerViewPackets.setVisibility(View.GONE);
                                                Log.e("FLAGGG1",flag);
                                            }
                                            else {
                                                recyclerViewPackets.setVisibility(View.GONE);
                                                Log.e("FLAGGG",flag);
                                            }
                                            imageList.setVisibility(View.GONE);
                                            lessonSubjectAdapter.notifyDataSetChanged();


                                            // Both lists are emptied before the refresh task
                                            // refills them.
                                            packetDataList.clear();

                                            // Selects the first subject from HomeFragment's list.
                                            // If that list is empty, get(0) throws, and the catch
                                            // below skips starting RefreshAsyncTask.
                                            lessonSubjectAdapter.selectedTabId = HomeFragment.subjectDataListHome.get(0).getId();
                                            new RefreshAsyncTask().execute(new String[0]);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                            }
                                        });
                                        // The spinner is stopped whether or not the refresh above
                                        // threw. The getActivity() check avoids a crash after the
                                        // fragment is detached.
                                        try {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (swipeRefreshLayout != null)
                                                            swipeRefreshLayout.setRefreshing(false); // Disables the refresh icon
                                                    }
                                                });

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }).start();


                            } else {
                                // When offline no thread is started, so the spinner is stopped
                                // right away on the calling thread.
                                Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        }

                    }
            );
        }
    }


    @Override
    public void onResume() {
        // running is set before runTimer is called, so the timer starts in the running state.
        super.onResume();
        running = true;
        runTimer();
        getToakenGenerate();
        Log.e("NotiChange", searchPacketDataList.size()+"");
        searchPacketDataList.size();
        // Search results are dropped on every resume, so returning to the screen shows no stale
        // search list.
        searchPacketDataList.clear();
        Log.e("NotiChange12", searchPacketDataList.size()+"");

        // Each adapter call has its own try block, so a null or failing adapter does not stop the
        // others from being notified.
        try {
            packetsAdapter.notifyItemChanged(packetsAdapter.getItemCount());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            searchPacketAdapter.notifyItemChanged(searchPacketAdapter.getItemCount());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            anotomyAdapter.notifyItemChanged(anotomyAdapter.getItemCount());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {

            lessonSubjectAdapter.notifyItemChanged(lessonSubjectAdapter.getItemCount());
        }catch (Exception e){
            e.printStackTrace();
        }


        // In the liked view the favourites are reloaded from scratch. favList is cleared first so
        // entries are not duplicated.
        if (flag.equals("2")){
            favList.clear();
            getFavouritesVideos();
            Log.e("FavSize", favList.size() + "");
        }

    }


    // Filters the liked lessons of the selected tab as the search text changes and,
    // from three characters on, also searches liked videos in all lessons on the server.
    private void searchListner() {
        searchVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(final Editable editable) {
                // In the liked mode only the locally cached favourites are filtered. No server
                // request is made, whatever the text length.
                if (isLiked) {

                    // If there is no adapter, no selected tab or no cached entry under
                    // "favourites_" plus the tab id, nothing is changed and the list keeps its
                    // previous rows.
                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.favMapData.get("favourites_" + lessonSubjectAdapter.selectedTabId) != null) {
                        ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                        searchList.clear();
                        for (PacketData name : BottomTabActivity.favMapData.get("favourites_" + lessonSubjectAdapter.selectedTabId)) {
                            // This is a case-insensitive substring match. An empty query matches
                            // every video, so clearing the text brings back the whole cached list.
                            if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                searchList.add(name);
                            }


                        }
                        // The shared list is emptied before it is refilled, so the adapter never
                        // shows rows from an earlier query.
                        packetDataList.clear();
                        if (editable.toString().equals("")) {
                            for (int i = 0; i < searchList.size(); i++) {
                                // Only an exact "Y" counts as liked here. Any other value,
                                // including lower case, is dropped.
                                if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                    packetDataList.add(searchList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < searchList.size(); i++) {
                                if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                    packetDataList.add(searchList.get(i));
                                }
                            }
                        }
                        lessonCountText.setVisibility(View.VISIBLE);
                        // The count is the number of name matches, including videos that are not
                        // liked. For example, 5 matches with 3 liked show "5 LESSONS", though the
                        // label is hidden right after it is set.
                        lessonCountText.setText(searchList.size() + " LESSONS");
                        lessonCountText.setVisibility(View.GONE);
                        packetsAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Outside the liked mode, the text length picks the path. Empty restores the
                    // tab's liked lessons, one or two characters only show the close button, and
                    // three or more filter locally and also query the server.
                    if (!editable.toString().equals("")) {
                        if (editable.toString().length() >= 3) {
                            // The visible lists are refreshed before the new filter runs, so stale
                            // rows disappear even when no cached entry exists for the tab.
                            packetDataList.clear();
                            packetsAdapter.notifyDataSetChanged();
                            searchPacketAdapter.notifyDataSetChanged();
                            lessonCountLayout.setVisibility(View.VISIBLE);

                            // This filters the cached packets under "packet_" plus the tab id,
                            // which is a different map from the favourites used in the liked mode.
                            if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId) != null) {
                                ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                                searchList.clear();
                                for (PacketData name : BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId)) {
                                    if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                        searchList.add(name);
                                    }


                                }
                                packetDataList.clear();
                                if (editable.toString().equals("")) {
                                    for (int i = 0; i < searchList.size(); i++) {
                                        if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                            packetDataList.add(searchList.get(i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < searchList.size(); i++) {
                                        if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                            packetDataList.add(searchList.get(i));
                                        }
                                    }


                                }
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(searchList.size() + " LESSONS");
                                lessonCountText.setVisibility(View.GONE);
                                packetsAdapter.notifyDataSetChanged();
                                lessonCountLayout.setVisibility(View.VISIBLE);
                            }
                            recyclerSearchView.setVisibility(View.VISIBLE);
                            try {
                                // When no API service exists yet, this keystroke only builds it,
                                // using the current base-URL flag. The request is sent on the next
                                // text change that has three or more characters.
                                if (apiService != null) {
                                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null) {
                                        // The request carries the full current text and is sent
                                        // again on every change while the text has three or more
                                        // characters.
                                        apiService.searchList("Bearer " + Session.get_Auth(), lessonSubjectAdapter.selectedTabId, language, Session.getUserName(), editable.toString()).enqueue(new Callback<GetSearchPacket>() {
                                            @Override
                                            public void onResponse(Call<GetSearchPacket> call, Response<GetSearchPacket> response) {
                                                Log.d("responsek25:", "responsek25:" + new Gson().toJson(response.body()));
                                                Log.d("responsek1:", "responsek1:" + new Gson().toJson(response.body()));
                                                try {
                                                    // A null body, as Retrofit gives for a non-success
                                                    // status, leaves the search list and views as they
                                                    // were.
                                                    if (response != null && response.body() != null) {
                                                        GetSearchPacket getSearchPacket = response.body();
                                                        // This flips the base-URL flag on every response
                                                        // that has a body. It only affects a client built
                                                        // later, not the one already in use.
                                                        isFirstBaseUrl = !isFirstBaseUrl;

                                                        if (getSearchPacket.getOther_subject() != null) {
                                                            if (getSearchPacket.getOther_subject().size() != 0) {
                                                                searchPacketDataList.clear();
                                                                for (int i = 0; i < getSearchPacket.getOther_subject().size(); i++) {
                                                                    // Here "liked" is tested with contains("Y"), which
                                                                    // is looser than the exact match used for the local
                                                                    // lists.
                                                                    if (getSearchPacket.getOther_subject().get(i).getIs_video_liked().contains("Y")) {
                                                                        Log.d("onesone1:", "onesone11:" + getSearchPacket.getOther_subject().get(i).getVideo_name());
                                                                        Log.d("onesone11:", "onesone11:" + getSearchPacket.getOther_subject().get(i).getIs_video_liked());
                                                                        searchPacketDataList.add(getSearchPacket.getOther_subject().get(i));
                                                                    }

                                                                }

                                                                Log.d("searchsize1:", "searchsize1:" + searchPacketDataList.size());
                                                                // With no liked results, the placeholder replaces
                                                                // the search list.
                                                                if (searchPacketDataList.size() == 0) {
                                                                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                    recyclerSearchView.setVisibility(View.GONE);
                                                                } else {
                                                                    recyclerSearchView.setVisibility(View.VISIBLE);
                                                                }
                                                                searchPacketAdapter.notifyDataSetChanged();
                                                            } else {

                                                                // An empty result list still clears the previous
                                                                // results, so old matches are not shown for the new
                                                                // query.
                                                                searchPacketDataList.clear();
                                                                Log.d("searchsize11:", "searchsize11:" + searchPacketDataList.size());
                                                                if (searchPacketDataList.size() == 0) {
                                                                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                    recyclerSearchView.setVisibility(View.GONE);
                                                                } else {
                                                                    recyclerSearchView.setVisibility(View.VISIBLE);
                                                                }
                                                                searchPacketAdapter.notifyDataSetChanged();


                                                            }
                                                        } else {
                                                            searchPacketDataList.clear();
                                                            Log.d("searchsize111:", "searchsize111:" + searchPacketDataList.size());
                                                            if (searchPacketDataList.size() == 0) {
                                                                recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                recyclerSearchView.setVisibility(View.GONE);
                                                            } else {
                                                                recyclerSearchView.setVisibility(View.VISIBLE);
                                                            }
                                                            searchPacketAdapter.notifyDataSetChanged();


                                                        }
                                                        // The search section is shown for any response with
                                                        // a body, even an empty one, so the placeholder can
                                                        // appear inside it.
                                                        serchLay.setVisibility(View.VISIBLE);
                                                        if (searchPacketDataList.size() > 0) {
                                                            // The "VIDEOS IN ALL LESSONS" count is set and then
                                                            // hidden at once. Only the list and placeholder
                                                            // visibility change for the user.
                                                            lessonSearchCountTxt.setText(searchPacketDataList.size() + " VIDEOS IN ALL LESSONS");

                                                            lessonSearchCountTxt.setVisibility(View.VISIBLE);
                                                            lessonSearchCountTxt.setVisibility(View.GONE);


                                                            Log.d("searchsize1111:", "searchsize1111:" + searchPacketDataList.size());
                                                            recyclerSearchView.setVisibility(View.VISIBLE);
                                                            recyclePlaceHolder.setVisibility(View.GONE);
                                                        } else {
                                                            lessonSearchCountTxt.setVisibility(View.GONE);

                                                            Log.d("searchsize11111:", "searchsize11111:" + searchPacketDataList.size());
                                                            recyclerSearchView.setVisibility(View.GONE);
                                                            recyclePlaceHolder.setVisibility(View.VISIBLE);

                                                        }
                                                    }
                                                    Log.d("ESTER Full", searchPacketDataList.size() + "");

                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }


                                            }


                                            @Override
                                            public void onFailure(Call<GetSearchPacket> call, Throwable t) {
                                                // A network failure is only printed, and the results
                                                // of the previous query stay on screen.
                                                t.printStackTrace();

                                            }
                                        });
                                    }
                                } else
                                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (editable.toString().length() >= 1) {

                            // One or two characters are too few to search. The close button
                            // appears in place of the search icon.
                            search_close.setVisibility(View.VISIBLE);
                            searchiconone.setVisibility(View.GONE);
                            // Clearing the text here triggers this watcher again with an empty
                            // value, which takes the reset path below.
                            search_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchVideo.setText("");
                                    search_close.setVisibility(View.GONE);
                                    Log.e("DataChanged2", "vkd");
                                }
                            });


                        } else {
                            search_close.setVisibility(View.GONE);
                        }
                    } else {

                        // Empty text hides the keyboard and the search section, then rebuilds the
                        // tab's liked lessons from the packet cache.
                        hideSoftKeyboard(lessonTabView);
                        search_close.setVisibility(View.GONE);

                        packetsAdapter.notifyDataSetChanged();
                        Log.e("DataChanged1", "vkd");
                        // The empty listener replaces any earlier click handling on the search
                        // field.
                        searchVideo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {


                            }
                        });
                        lessonCountLayout.setVisibility(View.GONE);

                        Log.d("ESTER Empty", "");
                        recyclerSearchView.setVisibility(View.GONE);
                        serchLay.setVisibility(View.GONE);
                        lessonCountLayout.setVisibility(View.GONE);
                        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId) != null) {
                            ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                            searchList.clear();
                            for (PacketData name : BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId)) {
                                if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                    searchList.add(name);
                                }


                            }
                            packetDataList.clear();
                            // The text is always empty on this path, so the else branch never runs
                            // and the count text is left unchanged.
                            if (editable.toString().equals("")) {
                                for (int i = 0; i < searchList.size(); i++) {
                                    if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                        packetDataList.add(searchList.get(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < searchList.size(); i++) {
                                    if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                        packetDataList.add(searchList.get(i));
                                    }
                                }
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(searchList.size() + " LESSONSDFG");
                                packetsAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

            }
        });

    }

    /**
     * Does nothing when the view is null or no input method service is available.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
        }
    }

    /**
     * The method needs lessonTabView to be inflated already, because every lookup and listener
     * below reads from it.
     */
    private void initLayout() {
        appBarLayout = lessonTabView.findViewById(R.id.app_bar);
        hist_tab  = lessonTabView.findViewById(R.id.hist_view);
        imageList = lessonTabView.findViewById(R.id.image_list);
        fav_list = lessonTabView.findViewById(R.id.fav_list);
        his_image = lessonTabView.findViewById(R.id.his_image);
        New_CardViewStyle_lesson = lessonTabView.findViewById(R.id.lesson_card);
        liner_tool = lessonTabView.findViewById(R.id.liner_tool);
        title_bar_text = lessonTabView.findViewById(R.id.title_bar_text);
        allLayout = lessonTabView.findViewById(R.id.all_layout);
        course_scroll = lessonTabView.findViewById(R.id.course_scroll);
        search_close = (AppCompatImageView) lessonTabView.findViewById(R.id.close_search);
        likedLayout = lessonTabView.findViewById(R.id.like_layout);
        serchLay = lessonTabView.findViewById(R.id.search_count_layout);
        lessonCountLayout = lessonTabView.findViewById(R.id.lesson_count_layout);
        empty_views = lessonTabView.findViewById(R.id.empty_views);
        lessonSearchCountTxt = lessonTabView.findViewById(R.id.lesson_search_count_txt);
        allText = lessonTabView.findViewById(R.id.all_txt);
        pb = lessonTabView.findViewById(R.id.pb1);
        likeText = lessonTabView.findViewById(R.id.liked_txt);
        his_video = lessonTabView.findViewById(R.id.his_video);
        recyclerViewSubjects  = lessonTabView.findViewById(R.id.subject_list);
        recyclerSearchView = lessonTabView.findViewById(R.id.search_packet_list);
        emptyPlaceholderTxt = lessonTabView.findViewById(R.id.recycle_empty_txt);
        empty_txt = lessonTabView.findViewById(R.id.recycle_no_down_txt);
        no_down_img = lessonTabView.findViewById(R.id.no_down_img);
        new LinearSnapHelper();
        course_scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {


                // Scroll position as a percentage of the scrollable height
                double val = course_scroll.getChildAt(0).getBottom()-course_scroll.getHeight();

                double val2 = course_scroll.getScrollY();

                // Example: child bottom 2000, view height 800, scrollY 600 gives 600 / 1200 * 100
                // = 50. When the content is no taller than the view, the divisor is 0, so the
                // double result is NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
                double val3 = (val2/val)*100;

                // The percentage is only recorded and logged here. Whatever reads scrollPosition
                // sees the value from the most recent scroll event.
                scrollPosition = (int) val3;

                android.util.Log.i("scrollview", "scroll Percent Y: " + scrollPosition);
            }
        });
        // The try block only surrounds registering the listener. Exceptions thrown later inside
        // onItemClick are not caught by it.
        try {
            recyclerViewSubjects.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getContext(), new RecyclerViewOnItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The flag is cleared before the course event is sent, so other code reading
                    // it sees a normal course view rather than one from a notification.
                    BottomTabActivity.isNotification=false;
                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                    cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                    HashMap<String, Object> props = new HashMap<>();
                    // The click position is used as an index into
                    // HomeFragment.subjectDataListHome, so that list must be in the same order and
                    // size as the items shown in recyclerViewSubjects.
                    props.put("CourseName", HomeFragment.subjectDataListHome.get(position).getName());
                    props.put("CourseType", HomeFragment.subjectDataListHome.get(position).getCourse_type());
                    props.put("CourseID", HomeFragment.subjectDataListHome.get(position).getId());
                    cleverTap.pushEvent("Course Viewed", props);
                    System.out.println(Arrays.asList(props));
                    System.out.println(Collections.singletonList(props));
                    // Scroll so the neighbouring item of the clicked one comes into view
                    if (position == ((LinearLayoutManager) Objects.requireNonNull(recyclerViewSubjects.getLayoutManager())).findLastVisibleItemPosition()) {
                        recyclerViewSubjects.smoothScrollToPosition(position + 1);
                    } else if (position == 0) {
                        recyclerViewSubjects.smoothScrollToPosition(position);
                    } else {
                        recyclerViewSubjects.smoothScrollToPosition(position - 1);
                    }


                }
            }));
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        recyclerViewPackets = lessonTabView.findViewById(R.id.packet_list);
        // Nested scrolling is turned off on the packet and search lists so the outer
        // NestedScrollView drives scrolling and its listener gets the scroll changes.
        recyclerViewPackets.setNestedScrollingEnabled(false);
        recyclerSearchView.setNestedScrollingEnabled(false);
        lessonCountText = lessonTabView.findViewById(R.id.lesson_count_txt);
        recyclePlaceHolder = lessonTabView.findViewById(R.id.recycle_placeholder_txt);
        swipeRefreshLayout = lessonTabView.findViewById(R.id.lessons_tab_refresh);
        pageView = lessonTabView.findViewById(R.id.lesson_view_layout);
        networkPlaceholderTxt = lessonTabView.findViewById(R.id.network_placeholder_txt);
        searchVideo = (AppCompatEditText) lessonTabView.findViewById(R.id.search_downloads);
        backarrowk = lessonTabView.findViewById(R.id.backarrowk);
        searchiconone = lessonTabView.findViewById(R.id.searchiconone);
    }

    private void initDialogue() {
        // The dialog is created and then dismissed straight away. This leaves a dismissed
        // ProgressDialog in the dialog field, ready to be shown again later.
        dialog = ProgressDialog.show(getContext(), "", "Loading. Please wait...", true);
        dialog.dismiss();
    }

    private void setItemsRecycler() {
        // imageResponse must already hold a response before this method runs, because its data
        // list goes directly into the adapter. The fragment itself is passed in as the third
        // argument.
        anotomyAdapter= new AnotomyAdapterSearchLiked(getActivity(),imageResponse.getData(),this);
        imageList.setAdapter(anotomyAdapter);
        imageList.setItemAnimator(new DefaultItemAnimator());
    }

    private void initRecycleView()
    {
        lessonSubjectAdapter = new LessonSubjectAdapter(subjectDataList,selectedTabId,subname,userResponseDataInLesson, new LessonSubjectAdapter.OnSubjectlickListner()
        {
            @Override
            public void onClick(SubjectData videoData, int position)
            {
                lessonSubjectAdapter.selectedTabId = videoData.getId();
                lessonSubjectAdapter.subName = videoData.getName();
                imageList.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
                his_video.setTextColor(getResources().getColor(R.color.new_colorPrimary));
                his_image.setTextColor(getResources().getColor(R.color.Grey_TXT));
                if (videoData.getName().equals("Histology")){
                    hist_tab.setVisibility(View.VISIBLE);
                    sub = "Histology";
                } else {
                    hist_tab.setVisibility(View.GONE);
                    sub = "other";
                    histTab = "0";
                }
                lessonSubjectAdapter.notifyDataSetChanged();
                if (!isLiked){
                new Thread(new Runnable() {

                    public void run()
                    {
                        try
                        {
                            new subjectData().execute();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable()
                        {

                            public void run()
                            {
                            }
                        });
                    }
                }).start();
            } else {
                getFavouritesVideos();
            }
            }
        });
        mLayoutManagerSub = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSubjects.setLayoutManager(mLayoutManagerSub);
        recyclerViewSubjects.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSubjects.setAdapter(lessonSubjectAdapter);

        try
        {
            if (BottomTabActivity.isNotification)
            {


                new Handler().postDelayed(new Runnable() {



                    public void run() {

                        try {

                            for (int i = 0; i < subjectDataList.size(); i++) {
                                if (Integer.parseInt(subjectDataList.get(i).getId())==Integer.parseInt(BottomTabActivity.strSubjectID)){
                                    recyclerViewSubjects.smoothScrollToPosition(i+1);
                                }

                            }
                        }catch (Exception ex){
                            ex.printStackTrace();

                        }
                    }
                }, 1000);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            Bundle recdDATA = getArguments();
            if (recdDATA!=null)
            {
                if (recdDATA.getString("subjectId") != null)
                {

                    passed = true;
                    lessonSubjectAdapter.selectedTabId = recdDATA.getString("subjectId");

                }
            }

        }
        catch (Exception e){}

        Log.d("onekonep1:","onekonep1:");
        searchPacketAdapter = new PacketsAdapter(getActivity(), searchPacketDataList, HomeFragment.userResponseDataInLesson, new PacketsAdapter.OnPacketlickListner() {
            @Override
            public void onClick(PacketData videoData, int position,Boolean is_locked,Boolean is_liked)
            {

                if (isNetworkAvailable()) {
                    if (emailverifystr.equals("Y")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("Y")) {
                        bottomdialogEmail();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    } else {
                        Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                        Log.d("lesson111:","lesson111:");
                        intent.putExtra("packet_data", videoData);
                        intent.putExtra("flag", "1");
                        intent.putExtra("CategoryID", "7");
                        intent.putExtra("CategoryName", "Search");
                        Log.d("search:","search_1");
                        intent.putExtra("duration", "0");
                        intent.putExtra("packet_data_list", searchPacketDataList);
                        intent.putExtra("position", position);
                        intent.putExtra("deep", "no");
                        intent.putExtra("page", "lesson");
                        Log.d("PositionClick", "" + position);
                        intent.putExtra("isLocked", is_locked);
                        intent.putExtra("offline_video", false);
                        intent.putExtra("frompagedetails", "free");
                        intent.putExtra("EXTRA_LICENSE_URL", widewine);
                        intent.putExtra("EXTRA_PERISTENT", true);
                        if (videoData.getIs_ezdrm_url().equals("Y"))
                        {
                            intent.putExtra("video", videoData.getEzdrm_android_video_url());
                        }
                        else
                        {
                            if (Session.get_quality().equals("720p")) {
                                intent.putExtra("video", videoData.getVideo_path_high());
                            } else {
                                intent.putExtra("video", videoData.getVideo_path_low());
                            }
                        }

                        startActivity(intent);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Courses");
                        prodViewedAction.put("ScrollPercentage",scrollPosition);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                } else {
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                }
            }
            public void bottomdialog() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_one, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue = dialog.findViewById(R.id.btn_continue);
                EditText edit_mobilesone= dialog.findViewById(R.id.edit_mobile);
                EditText edit_mobile= dialog.findViewById(R.id.edit_mobile);

                LinearLayout mobilelay= dialog.findViewById(R.id.mobilelay);
                LinearLayout otplay= dialog.findViewById(R.id.otplay);
                TextView timeronek= dialog.findViewById(R.id.resend_timer);
                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);


                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView timer = dialog.findViewById(R.id.timer_placeholder);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);
                final LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
                final LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);
                otp_1e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                TextWatcher filter = new TextWatcher() {

                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int i,
                                                  int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1,
                                              int i2)
                    {
                        if (s.length()!=0){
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
                };
                otp_2e.addTextChangedListener(filter);
                otp_3e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_4e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_5e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_6e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        if (s.length()!=0){

                            viewlinegraysix.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_1e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                otp_2e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                otp_1e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_2e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_3e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_4e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_5e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_6e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {

                        SecureRandom r = new SecureRandom();
                        int low = 100000;
                        int high = 1000000;
                        int result = r.nextInt(high-low) + low;
                        OPT_VAL = ""+result;
                        initiateVerification(OPT_VAL,"91",edit_mobile.getText().toString().trim());
                    }
                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_messageOneK(val,"+"+cc_id+mobile);

                    }
                    public void send_otp_messageOneK(final String otp, final String number){
                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        if (response.getString("type").equals("success"))
                                        {
                                            Toast.makeText(getActivity(),"Resend OTP Sent Successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }


                    private void updatemobilenumberOne(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek26:" , "responsek26:" + new Gson().toJson(response.body()));
                                        Log.d("responsek2:" , "responsek2:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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
                    private void hideKeypadOne() {
                        View views = getActivity().getCurrentFocus();
                        if (views != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                btn_buytwo.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                hideKeypad();
                                updatemobilenumber("91", edit_mobile.getText().toString());

                                Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Status", true);
                                ct.pushEvent("Phone OTP Verified", prodViewedAction);

                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            else
                                {
                                Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            {
                            Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                    private void updatemobilenumber(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek3:" , "responsek3:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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
                    private void hideKeypad()
                    {
                        View views = getActivity().getCurrentFocus();
                        if (views != null)
                        {
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                //Process for "Next" button
                btn_buy.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (edit_mobilesone.getText().toString().trim().equals("") || edit_mobilesone.getText().toString().trim().length() < 10) {
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            validate();
                        }
                    }
                    private void validate() {

                        String mobileone = "" + edit_mobile.getText().toString();
                        String deviceid;
                        String countrycode = "91";

                        if (countrycode.equals("91"))
                        {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            Log.e("Device_id_onek", deviceid);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone1:",  "mobile:" + mobileone);
                            Log.d("theone1:",  "device_id:" + deviceid);
                            Log.d("theone1:",  "country_code:" + countrycode);
                            Log.d("theone1:",  "country_name:" + "INDIA");

                        } else {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone:",  "mobile:" + mobileone);
                            Log.d("theone:",  "device_id:" + deviceid);
                            Log.d("theone:",  "country_code:" + countrycode);
                            Log.d("theone:",  "country_name:" + "INDIA");
                        }

                    }

                    public void Checkuserphone(String phone,String deviceid,String OPT_VAL,String countrycode,String country) {


                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek4:" , "responsek4:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();

                                                if (response1.getStatus().equals("1")){
                                                    if (countrycode.equals("91")) {
                                                        openActivity(phone, deviceid, OPT_VAL, countrycode, country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    } else {
                                                        openActivity(phone,deviceid,OPT_VAL,countrycode,country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    }

                                                } else {
                                                    Log.d("usernameresponse:", "usernameresponse:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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

                    private void openActivity(String phone,String deviceid,String OPT_VAL,String countrycode,String country)
                    {

                        mobilelay.setVisibility(View.GONE);
                        otplay.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.GONE);
                        btn_buytwo.setVisibility(View.VISIBLE);
                        count();
                        initiateVerification(OPT_VAL,countrycode,phone);
                        Log.d("theone2:",  "Userphone:" + phone);
                        Log.d("theone2:",  "device_idstr:" + deviceid);
                        Log.d("theone2:",  "country_codestr:" + countrycode);
                        Log.d("theone2:",  "country_namestr:" + country);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Status", true);
                        ct.pushEvent("Phone OTP Sent", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }


                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_message(val,"+"+cc_id+mobile);

                    }

                    public void send_otp_message(final String otp, final String number){


                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        response.getString("type").equals("success");
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    public void count() {
                        timer.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        new CountDownTimer(30000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                timer.setText("Seconds remaining");
                                NumberFormat f = new DecimalFormat("00");
                                resend_timer.setText("00:"+f.format(millisUntilFinished / 1000));
                                resend_timer.setEnabled(false);
                            }

                            public void onFinish()
                            {

                                resend_timer.setEnabled(true);
                                timer.setText(R.string.resend_otp_placeholder);
                                resend_timer.setText(R.string.resend_otp_ag);
                            }

                        }.start();
                    }
                });
                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }

            public void bottomdialogEmail() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_two, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue  = dialog.findViewById(R.id.btn_continue);
                EditText edit_emailone= dialog.findViewById(R.id.edit_emailone);
                LinearLayout emailenter= dialog.findViewById(R.id.emailenter);
                LinearLayout otpenter= dialog.findViewById(R.id.otpenter);
                LinearLayout submitonelay= dialog.findViewById(R.id.submitone);
                LinearLayout submittwolay= dialog.findViewById(R.id.submittwo);

                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);

                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);

                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        String emailid=edit_emailone.getText().toString();
                        if (edit_emailone.getText().toString().contains("@")) {
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high - low) + low;
                            OPT_VAL = "" + result;
                            Log.d("theone:",  "theone:" + emailid);
                            checkEmailNewOneB(emailid,OPT_VAL);
                        }
                    }

                    private void checkEmailNewOneB(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek5:" , "responsek5:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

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


                submitonelay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (edit_emailone.getText().toString().trim().equals("")){
                            Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                        } else {
                            String emailid=edit_emailone.getText().toString();
                            if (edit_emailone.getText().toString().contains("@")) {
                                SecureRandom r = new SecureRandom();
                                int low = 100000;
                                int high = 1000000;
                                int result = r.nextInt(high - low) + low;
                                OPT_VAL = "" + result;
                                Log.d("theone:", "theone:" + emailid);
                                checkEmailNew(emailid,OPT_VAL);
                                emailenter.setVisibility(View.GONE);
                                otpenter.setVisibility(View.VISIBLE);
                                submitonelay.setVisibility(View.GONE);
                                submittwolay.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    private void checkEmailNew(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek6:" , "responsek6:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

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
                submittwolay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                updatemobilenumberKj(edit_emailone.getText().toString().trim());
                            }
                            else
                            {
                                AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");
                            }
                        }
                        else
                        {
                            AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                        }
                    }

                    private void updatemobilenumberKj(String emailid) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek7:" , "responsek7:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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

                });

                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }


        });
        recyclerSearchView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerSearchView.setItemAnimator(new DefaultItemAnimator());
        recyclerSearchView.setAdapter(searchPacketAdapter);

        Log.d("onekonep:","onekonep:");
        packetsAdapter = new PacketsAdapter(getActivity(), packetDataList, HomeFragment.userResponseDataInLesson, new PacketsAdapter.OnPacketlickListner()
        {
            @Override
            public void onClick(PacketData videoData, int position,Boolean is_locked,Boolean is_liked)
            {

                if (isNetworkAvailable()) {
                    if (emailverifystr.equals("Y")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("Y")) {
                        bottomdialogEmail();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    } else {
                        Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                        Log.d("lesson1:","lesson1:");
                        intent.putExtra("packet_data", videoData);
                        intent.putExtra("flag", "1");
                        intent.putExtra("CategoryID", "5");
                        intent.putExtra("CategoryName", "Courses tab");
                        intent.putExtra("duration", "0");
                        intent.putExtra("packet_data_list", packetDataList);
                        intent.putExtra("position", position);
                        intent.putExtra("deep", "no");
                        intent.putExtra("page", "lesson");
                        Log.d("PositionClick", "" + position);
                        intent.putExtra("isLocked", is_locked);
                        intent.putExtra("offline_video", false);
                        intent.putExtra("EXTRA_LICENSE_URL", widewine);
                        intent.putExtra("EXTRA_PERISTENT", true);
                        if (videoData.getIs_ezdrm_url().equals("Y"))
                        {
                            intent.putExtra("video", videoData.getEzdrm_android_video_url());
                        }
                        else
                        {
                            if (Session.get_quality().equals("720p")) {
                                intent.putExtra("video", videoData.getVideo_path_high());
                            } else {
                                intent.putExtra("video", videoData.getVideo_path_low());
                            }
                        }

                        startActivity(intent);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Courses");
                        prodViewedAction.put("ScrollPercentage",scrollPosition);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                } else {
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                }
            }
            public void bottomdialog() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_one, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue = dialog.findViewById(R.id.btn_continue);
                EditText edit_mobilesone= dialog.findViewById(R.id.edit_mobile);
                EditText edit_mobile= dialog.findViewById(R.id.edit_mobile);

                LinearLayout mobilelay= dialog.findViewById(R.id.mobilelay);
                LinearLayout otplay= dialog.findViewById(R.id.otplay);
                TextView timeronek= dialog.findViewById(R.id.resend_timer);
                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);


                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView timer = dialog.findViewById(R.id.timer_placeholder);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);
                final LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
                final LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);
                otp_1e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                TextWatcher filter = new TextWatcher() {

                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int i,
                                                  int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1,
                                              int i2)
                    {
                        if (s.length()!=0){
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
                };
                otp_2e.addTextChangedListener(filter);
                otp_3e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_4e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_5e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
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
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_6e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        if (s.length()!=0){

                            viewlinegraysix.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_1e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                otp_2e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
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
                otp_1e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_2e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_3e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_4e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_5e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                otp_6e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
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
                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {

                        SecureRandom r = new SecureRandom();
                        int low = 100000;
                        int high = 1000000;
                        int result = r.nextInt(high-low) + low;
                        OPT_VAL = ""+result;
                        initiateVerification(OPT_VAL,"91",edit_mobile.getText().toString().trim());
                    }
                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_messageOneK(val,"+"+cc_id+mobile);

                    }
                    public void send_otp_messageOneK(final String otp, final String number){
                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        if (response.getString("type").equals("success"))
                                        {
                                            Toast.makeText(getActivity(),"Resend OTP Sent Successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }


                    private void updatemobilenumberOne(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek8:" , "responsek8:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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
                    private void hideKeypadOne() {
                        View views = getActivity().getCurrentFocus();
                        if (views != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                btn_buytwo.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                hideKeypad();
                                updatemobilenumber("91", edit_mobile.getText().toString());

                                Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Status", true);
                                ct.pushEvent("Phone OTP Verified", prodViewedAction);

                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            else
                            {
                                Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                    private void updatemobilenumber(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek9:" , "responsek9:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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
                    private void hideKeypad()
                    {
                        View views = getActivity().getCurrentFocus();
                        if (views != null)
                        {
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                //Process for "Next" button
                btn_buy.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (edit_mobilesone.getText().toString().trim().equals("") || edit_mobilesone.getText().toString().trim().length() < 10) {
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            validate();
                        }
                    }
                    private void validate() {

                        String mobileone = "" + edit_mobile.getText().toString();
                        String deviceid;
                        String countrycode = "91";

                        if (countrycode.equals("91"))
                        {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            Log.e("Device_id_onek", deviceid);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone1:",  "mobile:" + mobileone);
                            Log.d("theone1:",  "device_id:" + deviceid);
                            Log.d("theone1:",  "country_code:" + countrycode);
                            Log.d("theone1:",  "country_name:" + "INDIA");

                        } else {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone:",  "mobile:" + mobileone);
                            Log.d("theone:",  "device_id:" + deviceid);
                            Log.d("theone:",  "country_code:" + countrycode);
                            Log.d("theone:",  "country_name:" + "INDIA");
                        }

                    }

                    public void Checkuserphone(String phone,String deviceid,String OPT_VAL,String countrycode,String country) {


                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek10:" , "responsek10:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();

                                                if (response1.getStatus().equals("1")){
                                                    if (countrycode.equals("91")) {
                                                        openActivity(phone, deviceid, OPT_VAL, countrycode, country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    } else {
                                                        openActivity(phone,deviceid,OPT_VAL,countrycode,country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    }

                                                } else {
                                                    Log.d("usernameresponse:", "usernameresponse:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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

                    private void openActivity(String phone,String deviceid,String OPT_VAL,String countrycode,String country)
                    {

                        mobilelay.setVisibility(View.GONE);
                        otplay.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.GONE);
                        btn_buytwo.setVisibility(View.VISIBLE);
                        count();
                        initiateVerification(OPT_VAL,countrycode,phone);
                        Log.d("theone2:",  "Userphone:" + phone);
                        Log.d("theone2:",  "device_idstr:" + deviceid);
                        Log.d("theone2:",  "country_codestr:" + countrycode);
                        Log.d("theone2:",  "country_namestr:" + country);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Status", true);
                        ct.pushEvent("Phone OTP Sent", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }


                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_message(val,"+"+cc_id+mobile);

                    }

                    public void send_otp_message(final String otp, final String number){


                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        response.getString("type").equals("success");
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    public void count() {
                        timer.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        new CountDownTimer(30000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                timer.setText("Seconds remaining");
                                NumberFormat f = new DecimalFormat("00");
                                resend_timer.setText("00:"+f.format(millisUntilFinished / 1000));
                                resend_timer.setEnabled(false);
                            }

                            public void onFinish()
                            {

                                resend_timer.setEnabled(true);
                                timer.setText(R.string.resend_otp_placeholder);
                                resend_timer.setText(R.string.resend_otp_ag);
                            }

                        }.start();
                    }
                });
                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }

            public void bottomdialogEmail() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_two, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue  = dialog.findViewById(R.id.btn_continue);
                EditText edit_emailone= dialog.findViewById(R.id.edit_emailone);
                LinearLayout emailenter= dialog.findViewById(R.id.emailenter);
                LinearLayout otpenter= dialog.findViewById(R.id.otpenter);
                LinearLayout submitonelay= dialog.findViewById(R.id.submitone);
                LinearLayout submittwolay= dialog.findViewById(R.id.submittwo);

                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);

                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);

                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        String emailid=edit_emailone.getText().toString();
                        if (edit_emailone.getText().toString().contains("@")) {
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high - low) + low;
                            OPT_VAL = "" + result;
                            Log.d("theone:",  "theone:" + emailid);
                            checkEmailNewOneB(emailid,OPT_VAL);
                        }
                    }

                    private void checkEmailNewOneB(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek11:" , "responsek11:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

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


                submitonelay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (edit_emailone.getText().toString().trim().equals("")){
                            Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                        } else {
                            String emailid=edit_emailone.getText().toString();
                            if (edit_emailone.getText().toString().contains("@")) {
                                SecureRandom r = new SecureRandom();
                                int low = 100000;
                                int high = 1000000;
                                int result = r.nextInt(high - low) + low;
                                OPT_VAL = "" + result;
                                Log.d("theone:", "theone:" + emailid);
                                checkEmailNew(emailid,OPT_VAL);
                                emailenter.setVisibility(View.GONE);
                                otpenter.setVisibility(View.VISIBLE);
                                submitonelay.setVisibility(View.GONE);
                                submittwolay.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    private void checkEmailNew(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek12:" , "responsek12:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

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
                submittwolay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                updatemobilenumberKj(edit_emailone.getText().toString().trim());
                            }
                            else
                            {
                                AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");
                            }
                        }
                        else
                        {
                            AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                        }
                    }

                    private void updatemobilenumberKj(String emailid) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek13:" , "responsek13:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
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

                });

                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }
        });
        packetManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewPackets.setLayoutManager(packetManager);
        packetManager.setAutoMeasureEnabled(true);
        recyclerViewPackets.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPackets.setAdapter(packetsAdapter);
        packetsAdapter.notifyItemChanged(packetsAdapter.getItemCount());
        recyclerViewPackets.setNestedScrollingEnabled(false);
        packetManager.setAutoMeasureEnabled(false);



    }

    /**
     * Loads the Histology images. The image list is built only when the body and its data are
     * present.
     */
    private void getHisImage() {
        ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        Call<ImageResponse> call = apiInterface.ano_images("Bearer " + Session.get_Auth(), "Histology");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        imageResponse = response.body();
                        if (response.body().getData() != null) {
                            setItemsRecycler();
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                // On failure the packet view falls back to the cached "packet_" entry for the
                // selected subject, and any refresh spinner is stopped.
                if (lessonSubjectAdapter != null) {
                    if (lessonSubjectAdapter.selectedTabId != null) {
                        manageViewForEmptyVideos(("packet_") + lessonSubjectAdapter.selectedTabId, false);
                    }
                }
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }


    /**
     * Fetches the login status and stores the user data for both adapters. That data is used only
     * when the adapter exists and the status is "200".
     */
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // get_device_id() runs twice here, and each run may trigger a permission request.
            // Since the method never returns null, this branch is always taken.
            if (get_device_id() != null) {
                device_id = get_device_id();
                if (apiService == null) {
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }

                if (apiService != null && Session.getUser_Id() != null) {

                    apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Session.getUserName(), language, Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            Log.d("responsek14:", "responsek14:" + new Gson().toJson(response.body()));
                            // Switch to the other base URL for the next request
                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body() != null) {
                                Log.e("vksss", "tet");
                                if (response.body().getStatusCode() != null) {
                                    Log.e("vksss1", "tet");
                                    if (response.body().getStatusCode().equals("200")) {
                                        Log.e("vksss2", "tet");
                                        if (lessonSubjectAdapter != null) {
                                            Log.e("vksss3", "tet");
                                            Log.e("vksss4", "tet");
                                            userResponseData = response.body();

                                            // The license URL is the server's Android license URL
                                            // with the user's email appended as CustomData, plus a
                                            // fixed platform=android parameter. It reads entry 0
                                            // of the user data, so it relies on the server
                                            // returning at least one entry alongside status 200.
                                            widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                                            emailverifystr = userResponseData.getData().get(0).getIs_email_verified();
                                            phoneverifystr = userResponseData.getData().get(0).getIs_mobile_verified();

                                            // Both adapters get the same UserResponse, so they see
                                            // the same user state.
                                            lessonSubjectAdapter.userResponseDataInLesson = userResponseData;
                                            // packetsAdapter is dereferenced here without a null
                                            // check; only lessonSubjectAdapter was checked above.
                                            packetsAdapter.userResponseDataInLesson = userResponseData;

                                            // The page is hidden even after a successful response
                                            // if the network has dropped since.
                                            if (!(isNetworkAvailable())) {

                                                pageView.setVisibility(View.GONE);
                                                networkPlaceholderTxt.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        pageView.setVisibility(View.GONE);
                                        networkPlaceholderTxt.setVisibility(View.VISIBLE);

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable t) {
                            pageView.setVisibility(View.GONE);
                            networkPlaceholderTxt.setVisibility(View.VISIBLE);
                        }

                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String get_device_id() {
        try {
            if (getActivity()!= null) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    // Only API level Q itself uses ANDROID_ID. Every other level reads the
                    // telephony device id, which falls back to an empty string when null.
                    if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                        device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        if (tm.getDeviceId() != null) {
                            device_id = tm.getDeviceId();
                        } else {
                            device_id = "";
                        }
                    }
                } else {
                    // Without the permission, this asks for it with request code 111 and returns
                    // the current device_id unchanged. That is the static default "1" or the last
                    // value stored.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }


    void appBarListner() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A vertical offset whose absolute value equals the total scroll range means the
                // app bar is fully collapsed. Only then is the compact toolbar shown.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    liner_tool.setVisibility(View.VISIBLE);
                    // In flag "1" mode the title is the selected subject's name. In any other mode
                    // it is the fixed text "LIKED".
                    if (flag.equals("1")) {
                        if (lessonSubjectAdapter != null) {
                            if(lessonSubjectAdapter.subName!=null) {
                                title_bar_text.setText(lessonSubjectAdapter.subName);
                            }else {
                                // With no subject chosen in the adapter, the title falls back to
                                // the first subject of the home list. That list must not be empty
                                // here.
                                title_bar_text.setText(HomeFragment.subjectDataListHome.get(0).getName());
                            }
                        }
                    } else {
                        title_bar_text.setText("LIKED");

                    }
                    appBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.new_screen_bg_color));
                    liner_tool.setBackgroundColor(getResources().getColor(R.color.new_colorPrimary));
                } else {
                    liner_tool.setVisibility(View.GONE);
                }
            }
        });
    }


    private void refreshListner() {
        // flag must be set before this runs. Log.e and equals() both dereference it.
        Log.e("flag_val", flag);
        // Pull-to-refresh is wired only in subject mode, so in liked mode the gesture has no
        // listener.
        if (flag.equals("1")) {

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    if (isNetworkAvailable()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    packetsAdapter.notifyDataSetChanged();
                                    lessonSubjectAdapter.notifyDataSetChanged();
                                    packetDataList.clear();
                                    // Resetting selectedTabId to "1" gives the next subject fetch
                                    // a non-empty id, so that fetch will select the first subject
                                    // again.
                                    lessonSubjectAdapter.selectedTabId = "1";
                                    hist_tab.setVisibility(View.GONE);
                                    recyclerViewPackets.setVisibility(View.GONE);
                                    imageList.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (getActivity() != null) {
                                        // The spinner is stopped through runOnUiThread because
                                        // this block runs on a worker thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (swipeRefreshLayout != null) {

                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            });
        }
    }

    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                Log.d("get_subject_list_params:", "Authorization:Bearer ");
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, final Response<GetSubjects> response) {
                        Log.d("responsek15:", "responsek15:" + new Gson().toJson(response.body()));
                        Log.d("get_subject_list_res:", "get_subject_list_res:" + new Gson().toJson(response.body()));
                        try {
                            subjectDataList.clear();
                            // Unlocked subjects come first and locked ones follow. Index 0 is
                            // therefore the first unlocked subject, or the first locked one if
                            // none are unlocked.
                            subjectDataList.addAll(getUnlocked(response.body()));
                            subjectDataList.addAll(getlocked(response.body()));
                            // The Histology tab appears only when the first ordered subject is
                            // named Histology. An empty list throws here, and the catch below ends
                            // the rest of this handler.
                            if (subjectDataList.get(0).getName().equals("Histology")) {
                                hist_tab.setVisibility(View.VISIBLE);
                            } else {
                                hist_tab.setVisibility(View.GONE);
                            }
                            Log.e("subjectDataListFull", new Gson().toJson(subjectDataList));
                            response.body().getStatus_code();
                            pageView.setVisibility(View.VISIBLE);
                            networkPlaceholderTxt.setVisibility(View.GONE);

                            lessonSubjectAdapter.notifyDataSetChanged();
                            ArrayList arrayList = new ArrayList();

                            arrayList.clear();
                            tempPosition = 1;
                            totalPosition = 0;
                            // totalPosition counts the raw server list, not the filtered lists.
                            // The two match because unlocked and locked together cover every item.
                            for (SubjectData data : response.body().getData()) {
                                arrayList.add(data.getId());
                                totalPosition++;
                            }
                            // The selection moves to the first subject only when one was already
                            // set. An empty selectedTabId stays empty.
                            if (!lessonSubjectAdapter.selectedTabId.equals("")) {
                                lessonSubjectAdapter.selectedTabId = subjectDataList.get(0).getId();
                                Log.e("select_subId", subjectDataList.get(0).getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                        // On failure only the spinner is stopped, and the current lists stay on
                        // screen.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                });
            } else {
                // When no client exists yet, this creates one but sends no request. The subjects
                // are fetched only on the next call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A subject is unlocked when its id is in the home user's overall subject ids. The result is a
     * fresh list of copies of the selected fields, in server order.
     */
    private ArrayList<SubjectData> getUnlocked(GetSubjects subjects) {
        ArrayList<SubjectData> subjectData = new ArrayList<>();
        subjectData.clear();
        for (int i = 0; i < subjects.getData().size(); i++) {
            // HomeFragment.userResponseData must already be loaded, or this dereferences null.
            if (HomeFragment.userResponseData.getOverall_subject_ids().contains(subjects.getData().get(i).getId())) {
                SubjectData data = new SubjectData();
                data.setId(subjects.getData().get(i).getId());
                data.setName(subjects.getData().get(i).getName());
                data.setSelected(subjects.getData().get(i).isSelected());
                data.setIs_note_available(subjects.getData().get(i).getIs_note_available());
                data.setImageFromAdamin(subjects.getData().get(i).getImageFromAdamin());
                data.setImage(subjects.getData().get(i).getImage());
                data.setCourse_type(subjects.getData().get(i).getCourse_type());
                subjectData.add(data);

            }
        }
        return subjectData;
    }

    /**
     * This is the complement of getUnlocked. Together, each server subject lands in exactly one of
     * the two lists.
     */
    private ArrayList<SubjectData> getlocked(GetSubjects subjects) {
        ArrayList<SubjectData> subjectData = new ArrayList<>();
        subjectData.clear();
        for (int i = 0; i < subjects.getData().size(); i++) {
            if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subjects.getData().get(i).getId())) {
                SubjectData data = new SubjectData();
                data.setId(subjects.getData().get(i).getId());
                data.setName(subjects.getData().get(i).getName());
                data.setSelected(subjects.getData().get(i).isSelected());
                data.setIs_note_available(subjects.getData().get(i).getIs_note_available());
                data.setImageFromAdamin(subjects.getData().get(i).getImageFromAdamin());
                data.setImage(subjects.getData().get(i).getImage());
                data.setCourse_type(subjects.getData().get(i).getCourse_type());
                subjectData.add(data);

            }
        }
        return subjectData;
    }

    /**
     * This formats elapsed seconds as h:mm:ss; for example, 3725 seconds gives 1:02:05.
     */
    private void runTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                android.util.Log.e("Home_timeR", time);
                // The loop reschedules itself every 1000 ms whether or not running is set. Only
                // the counter pauses.
                if (running) {
                    seconds++;
                }
                // The callback is removed before each new start and in onDestroy.
                handler.postDelayed(this, 1000);

            }
        });
    }

    /**
     * subjectId is the full map key, for example "packet_" plus the subject id. isFav chooses
     * favMapData instead of packetMapData.
     */
    private void manageViewForEmptyVideos(String subjectId, Boolean isFav) {
        if (!isFav) {
            if (BottomTabActivity.packetMapData.get(subjectId) != null) {

                if (BottomTabActivity.packetMapData.get(subjectId).size() != 0) {
                    recyclePlaceHolder.setVisibility(View.GONE);
                    // histTab "0" hides both lists. Any other value shows the image list instead
                    // of the packet list.
                    if(histTab.equals("0")) {
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.GONE);
                    }else{
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.VISIBLE);
                    }

                } else {

                    // An empty packet list shows the placeholder. The empty favourites branch
                    // below hides it instead.
                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                    recyclerViewPackets.setVisibility(View.GONE);
                }
                lessonCountText.setVisibility(View.VISIBLE);
                // The count text is set and then hidden at once, so it stays current but never
                // visible.
                lessonCountText.setText(BottomTabActivity.packetMapData.get(subjectId).size() + " LESSONS");
                lessonCountText.setVisibility(View.GONE);
            } else {
                // A missing key counts as zero lessons and hides every list view.
                lessonCountText.setText("0 LESSONS");
                lessonCountText.setVisibility(View.GONE);
                recyclePlaceHolder.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
            }
        } else {
            if (BottomTabActivity.favMapData.get(subjectId) != null) {
                if (BottomTabActivity.favMapData.get(subjectId).size() != 0) {
                    recyclePlaceHolder.setVisibility(View.GONE);
                    if(histTab.equals("0")) {
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.GONE);
                    }else{
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclePlaceHolder.setVisibility(View.GONE);
                    recyclerViewPackets.setVisibility(View.GONE);
                }
                lessonCountText.setVisibility(View.VISIBLE);
                lessonCountText.setText(BottomTabActivity.favMapData.get(subjectId).size() + " LESSONS");
                lessonCountText.setVisibility(View.GONE);
            } else {
                lessonCountText.setText("0 LESSONS");
                lessonCountText.setVisibility(View.GONE);
                lessonCountText.setVisibility(View.GONE);
                recyclePlaceHolder.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
            }
        }
    }

    private void getPacketVideos() {

        // The cached packets for the selected subject are shown at once whenever they exist,
        // before any refresh is considered.
        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.packetMapData.get(("packet_") + lessonSubjectAdapter.selectedTabId) != null) {
            manageViewForEmptyVideos(("packet_") + lessonSubjectAdapter.selectedTabId, false);
            packetDataList.clear();
            packetDataList.addAll(BottomTabActivity.packetMapData.get(("packet_") + lessonSubjectAdapter.selectedTabId));
            lessonCountText.setVisibility(View.VISIBLE);
            lessonCountText.setText(BottomTabActivity.packetMapData.get(("packet_") + lessonSubjectAdapter.selectedTabId).size() + " LESSONS");
            lessonCountText.setVisibility(View.GONE);
            packetsAdapter.notifyDataSetChanged();

            Log.e("PacketSize", packetDataList.size() + "");
        }

        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null) {
            // A fetch starts only after a refresh or when nothing is cached for this subject.
            // isRefreshed is cleared first so the next call can reuse the cache.
            if (isRefreshed || BottomTabActivity.packetMapData.get(("packet_") + lessonSubjectAdapter.selectedTabId) == null) {
                isRefreshed = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (flag.equals("1")) {
                            Log.e("swipeflag", flag);
                            new RefreshPacketTask().execute();
                        } else {
                            recyclerViewPackets.setVisibility(View.GONE);
                        }
                    }
                }).start();
            }
        }
    }


    private void getFavouritesVideos() {
        try {
            if (apiService != null) {
                apiService.getFavouriteVideos("Bearer " + Session.get_Auth(), Session.getusername(), Session.getUserId(), language).enqueue(new Callback<GetFavourites>() {
                    @Override
                    public void onResponse(Call<GetFavourites> call, final Response<GetFavourites> response) {
                        Log.d("responsek16:","responsek16:"+new Gson().toJson(response.body()));
                        try {
                            if (response != null && response.body() != null) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GetFavourites base_url = response.body();
                                         isFirstBaseUrl = !isFirstBaseUrl;
                                        if (base_url.getStatus() != null)
                                        {
                                            String status = base_url.getStatus();
                                            if (response.body().getFavourites() != null)
                                                Log.e("Sizes",""+response.body().getFavourites().size());
                                            if (response.body().getFavourites() == null || response.body().getFavourites().size() == 0){
                                                empty_views.setVisibility(View.VISIBLE);
                                                fav_list.setVisibility(View.GONE);
                                            } else {
                                                empty_views.setVisibility(View.GONE);
                                                fav_list.setVisibility(View.VISIBLE);
                                            }
                                            if (status != null){
                                                if (status.equals("200")){
                                                    favList.clear();
                                                    if (response.body().getFavourites() != null)
                                                        favList.addAll(response.body().getFavourites());

                                                    adapter = new FavoriteAdapter(favList, HomeFragment.userResponseDataInLesson, new FavoriteAdapter.OnFavlickListner() {
                                                        @Override
                                                        public void onClick(PacketData data, int position, Boolean isLocked, Boolean isTopLesson) {

                                                            if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                                                bottomdialog();

                                                            } else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {

                                                                bottomdialogEmail();

                                                            } else if(emailverifystr.equals("N") && phoneverifystr.equals("N")) {

                                                                bottomdialog();

                                                            }else {
                                                                Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                                                Log.d("lesson11:","lesson11:");
                                                                intent.putExtra("packet_data", data);
                                                                intent.putExtra("flag", "1");
                                                                intent.putExtra("CategoryID", "5");
                                                                intent.putExtra("CategoryName", "Courses tab");
                                                                intent.putExtra("duration", "0");
                                                                intent.putExtra("page", "lesson");
                                                                intent.putExtra("deep", "no");
                                                                intent.putExtra("packet_data_list", favList);
                                                                intent.putExtra("position", position);
                                                                intent.putExtra("isLocked", isLocked);
                                                                intent.putExtra("offline_video", false);
                                                                intent.putExtra("EXTRA_LICENSE_URL", widewine);
                                                                intent.putExtra("EXTRA_PERISTENT", true);

                                                                if (data.getIs_ezdrm_url().equals("Y")) {
                                                                    intent.putExtra("video", data.getEzdrm_android_video_url());
                                                                }
                                                                else {
                                                                    if(Session.get_quality().equals("720p")){
                                                                        intent.putExtra("video", data.getVideo_path_high());
                                                                    }else {
                                                                        intent.putExtra("video", data.getVideo_path_low());
                                                                    }

                                                                }

                                                                startActivity(intent);
                                                                CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                iMap.put("ScreenName", "Courses");
                                                                iMap.put("ScrollPercentage", scrollPosition);
                                                                try {
                                                                    if (time!=null){
                                                                        String times[] = time.split(":");
                                                                        if (times[1].equals("00")){
                                                                            iMap.put("ScreenDuration", 1);
                                                                        }
                                                                        else {
                                                                            iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                        }
                                                                    }
                                                                }catch (NullPointerException e){}
                                                                clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                System.out.println(Collections.singletonList(iMap));
                                                                running = false;

                                                            }
                                                        }

                                                        public void bottomdialog(){
                                                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                                                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                            sheetView = inflater.inflate(R.layout.home_popup_one, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                                                            mBottomSheetDialog.setContentView(sheetView);

                                                            LinearLayout btn_continue = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_continue);
                                                            EditText edit_mobile = (EditText) mBottomSheetDialog.findViewById(R.id.edit_mobile);
                                                            EditText edit_mobiles = (EditText) mBottomSheetDialog.findViewById(R.id.edit_mobile);
                                                            LinearLayout mobilelay = (LinearLayout) mBottomSheetDialog.findViewById(R.id.mobilelay);
                                                            LinearLayout otplay = (LinearLayout) mBottomSheetDialog.findViewById(R.id.otplay);
                                                            TextView resend_timer = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            View lineone = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
                                                            View linetwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
                                                            View linethree = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
                                                            View linefour = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
                                                            View linefive = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
                                                            View linesix = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

                                                            View linecione = (View) mBottomSheetDialog.findViewById(R.id.viewlineblueone);
                                                            View linectwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
                                                            View linecthree = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
                                                            View linecfour = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
                                                            View linecfive = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
                                                            View linecsix = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluesix);

                                                            EditText edit_oneone = (EditText) mBottomSheetDialog.findViewById(R.id.otp_1e);
                                                            EditText edit_twotwo = (EditText) mBottomSheetDialog.findViewById(R.id.otp_2e);
                                                            EditText edit_threee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_3e);
                                                            EditText edit_four = (EditText) mBottomSheetDialog.findViewById(R.id.otp_4e);
                                                            EditText edit_fiveee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_5e);
                                                            EditText edit_sixuio = (EditText) mBottomSheetDialog.findViewById(R.id.otp_6e);

                                                            TextView start_timer = (TextView) mBottomSheetDialog.findViewById(R.id.timer_placeholder);
                                                            TextView btn_resend = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            LinearLayout btn_buy = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buy);
                                                            LinearLayout btn_buytwo = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buytwo);



                                                            edit_oneone.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_twotwo.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.VISIBLE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.GONE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            TextWatcher mPasscodeWatcher = new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                    if (s.length() != 0) {
                                                                        edit_threee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.VISIBLE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.GONE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            };

                                                            edit_twotwo.addTextChangedListener(mPasscodeWatcher);


                                                            edit_threee.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_four.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.VISIBLE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.GONE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_four.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_fiveee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.VISIBLE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.GONE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_fiveee.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_sixuio.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.VISIBLE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.GONE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_sixuio.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        linesix.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            View.OnKeyListener mKeyListener1 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_oneone.requestFocus();
                                                                        linecione.setVisibility(View.VISIBLE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.GONE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_oneone.setOnKeyListener(mKeyListener1);


                                                            View.OnKeyListener mKeyListener2 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_oneone.requestFocus();
                                                                        linecione.setVisibility(View.VISIBLE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.GONE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_twotwo.setOnKeyListener(mKeyListener2);


                                                            View.OnKeyListener mKeyListener3 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_twotwo.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.VISIBLE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.GONE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_threee.setOnKeyListener(mKeyListener3);


                                                            View.OnKeyListener mKeyListener4 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_threee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.VISIBLE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.GONE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_four.setOnKeyListener(mKeyListener4);


                                                            View.OnKeyListener mKeyListener5 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_four.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.VISIBLE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.GONE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_fiveee.setOnKeyListener(mKeyListener5);


                                                            edit_sixuio.setOnKeyListener(new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_fiveee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.VISIBLE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.GONE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            });


                                                            edit_oneone.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_oneone.requestFocus();
                                                                    linecione.setVisibility(View.VISIBLE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.GONE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_twotwo.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_twotwo.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.VISIBLE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.GONE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_threee.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_threee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.VISIBLE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.GONE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_four.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_four.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.VISIBLE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.GONE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_fiveee.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_fiveee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.VISIBLE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.GONE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_sixuio.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_fiveee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.VISIBLE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.GONE);


                                                                    return false;
                                                                }
                                                            });

                                                            btn_resend.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Random rand = new SecureRandom();
                                                                    int rand_int1 = rand.nextInt(900000) + 100000;
                                                                    OPT_VAL = "" + rand_int1;
                                                                    initiateVerification(OPT_VAL, "91", edit_mobiles.getText().toString().trim());
                                                                }

                                                                private void initiateVerification(final String OPT_VAL, final String country_code, final String mobile_numbr) {


                                                                    String phoneNumber = "+" + country_code + mobile_numbr;

                                                                    send_otp_messageOneK(OPT_VAL, phoneNumber);


                                                                }

                                                                public void send_otp_messageOneK(final String OPT_VAL, String phoneNumber) {
                                                                    try {
                                                                        android.util.Log.d("OTP", String.valueOf(phoneNumber));
                                                                        RequestQueue queue = Volley.newRequestQueue(getActivity());
                                                                        String sms = "authkey=YOUR_AUTH_KEY&template_id=YOUR_TEMPLATE_ID&mobile=" + phoneNumber + "&invisible=" + 1 + "&otp=" + OPT_VAL + "&email=" + "otp-sender@mail.example";
                                                                        String url = "https://api.msg91.com/api/v5/otp?" + sms;

                                                                        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                                                                                new com.android.volley.Response.Listener<JSONObject>() {
                                                                                    @Override
                                                                                    public void onResponse(JSONObject response) {
                                                                                        android.util.Log.d("sms gateway:", "" + response);
                                                                                        try {
                                                                                            try {
                                                                                                String status = response.getString("type");
                                                                                                if (status.equals("success")) {
                                                                                                    Toast.makeText(getActivity(), "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                                android.util.Log.d("sms gateway:", "" + response);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                    }
                                                                                },
                                                                                new com.android.volley.Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        error.printStackTrace();


                                                                                    }
                                                                                }
                                                                        );
                                                                        queue.add(getRequest);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                private void updatemobilenumberOne(String country_code, final String mobile_numbr) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(), "mobile", "", country_code, mobile_numbr).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek17:","responsek17:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
                                                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                    }
                                                                }

                                                            });


                                                            btn_buytwo.setOnClickListener(new View.OnClickListener() {
                                                                private void updatemobilenumber(String country_code, final String mobile_numbr) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(), "mobile", "", country_code, mobile_numbr).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek18:","responsek18:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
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

                                                                @Override
                                                                public void onClick(View v) {

                                                                    String otp = edit_oneone.getText() + "" + edit_twotwo.getText() + "" + edit_threee.getText() + "" + edit_four.getText() + "" + edit_fiveee.getText() + "" + edit_sixuio.getText();
                                                                    if (otp.length() == 6) {
                                                                        if (otp.equals(OPT_VAL)) {
                                                                            hideKeypad();
                                                                            updatemobilenumber("91", edit_mobiles.getText().toString());

                                                                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();
                                                                            CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                            HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                            iMap.put("Status", true);
                                                                            clevertapDefaultInstance.pushEvent("Phone OTP Verified", iMap);
                                                                            System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                            System.out.println(Collections.singletonList(iMap));
                                                                        } else {
                                                                            Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                                                                    }

                                                                }

                                                                private void hideKeypad() {
                                                                    View view = getActivity().getCurrentFocus();
                                                                    if (view != null) {
                                                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                    }
                                                                }
                                                            });


                                                            btn_buy.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if(!edit_mobile.getText().toString().trim().equals("") && edit_mobile.getText().toString().trim().length() >= 10){
                                                                        validate();
                                                                    }else{
                                                                        Toast.makeText(getActivity(),"Please enter the valid mobile number",Toast.LENGTH_SHORT).show();
                                                                    }

                                                                }

                                                                private void validate() {

                                                                    String phno = edit_mobiles.getText().toString();

                                                                    if ("91".equals("91")) {
                                                                        String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                                                        android.util.Log.e("Device_id_onek",device_id);
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        android.util.Log.d("OTP", String.valueOf(phno));
                                                                        OPT_VAL = "" + rand_int1;

                                                                        Checkuserphone(phno,device_id,OPT_VAL,"91","INDIA");


                                                                        android.util.Log.d("theone1:","mobile:"+phno);
                                                                        android.util.Log.d("theone1:","device_id:"+device_id);
                                                                        android.util.Log.d("theone1:","country_code:"+"91");
                                                                        android.util.Log.d("theone1:","country_name:"+"INDIA");
                                                                    }else {
                                                                        String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        android.util.Log.d("OTP", String.valueOf(phno));
                                                                        OPT_VAL = "" + rand_int1;

                                                                        Checkuserphone(phno,device_id,OPT_VAL,"91","INDIA");

                                                                        android.util.Log.d("theone:","mobile:"+phno);
                                                                        android.util.Log.d("theone:","device_id:"+device_id);
                                                                        android.util.Log.d("theone:","country_code:"+"91");
                                                                        android.util.Log.d("theone:","country_name:"+"INDIA");
                                                                    }
                                                                }

                                                                public void Checkuserphone(String userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {

                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                            apiService.checkphoneresponse(userphone).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek19:","responsek19:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {

                                                                                                if ("91".equals("91")) {
                                                                                                    openActivity(userphone, device_idstr, OPT_VALstr, country_codestr,country_namestr);

                                                                                                    android.util.Log.d("theone1:","Userphone:"+userphone);
                                                                                                    android.util.Log.d("theone1:","device_idstr:"+device_idstr);
                                                                                                    android.util.Log.d("theone1:","country_codestr:"+country_codestr);
                                                                                                    android.util.Log.d("theone1:","country_namestr:"+country_namestr);

                                                                                                }else {
                                                                                                    openActivity(userphone, device_idstr, OPT_VALstr, country_codestr,country_namestr);

                                                                                                    android.util.Log.d("theone1:","Userphone:"+userphone);
                                                                                                    android.util.Log.d("theone1:","device_idstr:"+device_idstr);
                                                                                                    android.util.Log.d("theone1:","country_codestr:"+country_codestr);
                                                                                                    android.util.Log.d("theone1:","country_namestr:"+country_namestr);
                                                                                                }

                                                                                            }
                                                                                            else{
                                                                                                android.util.Log.d("usernameresponse:", "usernameresponse:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();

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

                                                                private void openActivity(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                                                                    mobilelay.setVisibility(View.GONE);
                                                                    otplay.setVisibility(View.VISIBLE);
                                                                    btn_buy.setVisibility(View.GONE);
                                                                    btn_buytwo.setVisibility(View.VISIBLE);

                                                                    count();

                                                                    initiateVerification(OPT_VALstr, country_codestr, Userphone);
                                                                    android.util.Log.d("theone2:","Userphone:"+Userphone);
                                                                    android.util.Log.d("theone2:","device_idstr:"+device_idstr);
                                                                    android.util.Log.d("theone2:","country_codestr:"+country_codestr);
                                                                    android.util.Log.d("theone2:","country_namestr:"+country_namestr);

                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("Status", true);
                                                                    clevertapDefaultInstance.pushEvent("Phone OTP Sent", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));

                                                                }

                                                                private void initiateVerification(final String OPT_VAL, final String country_code, final String mobile_numbr) {


                                                                    String phoneNumber = "+" + country_code + mobile_numbr;

                                                                    send_otp_message(OPT_VAL, phoneNumber);


                                                                }

                                                                public void send_otp_message(final String OPT_VAL, String phoneNumber) {
                                                                    try {
                                                                        android.util.Log.d("OTP", String.valueOf(phoneNumber));
                                                                        RequestQueue queue = Volley.newRequestQueue(getActivity());
                                                                        String sms = "authkey=YOUR_AUTH_KEY&template_id=YOUR_TEMPLATE_ID&mobile=" + phoneNumber + "&invisible=" + 1 + "&otp=" + OPT_VAL + "&email=" + "otp-sender@mail.example";
                                                                        String url = "https://api.msg91.com/api/v5/otp?" + sms;

                                                                        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                                                                                new com.android.volley.Response.Listener<JSONObject>() {
                                                                                    @Override
                                                                                    public void onResponse(JSONObject response) {
                                                                                        android.util.Log.d("sms gateway:", "" + response);
                                                                                        try {
                                                                                            try {
                                                                                                response.getString("type");
                                                                                                android.util.Log.d("sms gateway:", "" + response);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                    }
                                                                                },
                                                                                new com.android.volley.Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        error.printStackTrace();


                                                                                    }
                                                                                }
                                                                        );
                                                                        queue.add(getRequest);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }


                                                                public void count() {
                                                                    start_timer.setVisibility(View.VISIBLE);
                                                                    btn_resend.setVisibility(View.VISIBLE);
                                                                    new CountDownTimer(1000 * 30, 1000) {
                                                                        long millisUntilFinished;

                                                                        @Override
                                                                        public void onTick(long millisUntilFinished) {
                                                                            start_timer.setText("Seconds remaining");
                                                                            NumberFormat f = new DecimalFormat("00");
                                                                            btn_resend.setText("00:" + f.format(millisUntilFinished / 1000));
                                                                            btn_resend.setEnabled(false);
                                                                        }

                                                                        @Override
                                                                        public void onFinish() {
                                                                            btn_resend.setEnabled(true);
                                                                            start_timer.setText(R.string.resend_otp_placeholder);
                                                                            btn_resend.setText(R.string.resend_otp_ag);
                                                                        }
                                                                    }.start();
                                                                }

                                                            });


                                                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent si = new Intent(getActivity(), BottomTabActivity.class);
                                                                    startActivity(si);
                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("ScreenName", "Change Course Request");
                                                                    iMap.put("ScrollPercentage", 100);
                                                                    try {
                                                                        if (time!=null){
                                                                            String times[] = time.split(":");
                                                                            if (times[1].equals("00")){
                                                                                iMap.put("ScreenDuration", 1);
                                                                            }
                                                                            else {
                                                                                iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                            }
                                                                        }
                                                                    }catch (NullPointerException e){}
                                                                    clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));
                                                                    running = false;
                                                                }
                                                            });


                                                            FrameLayout bottomSheetInternal = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                                                            CoordinatorLayout parent = (CoordinatorLayout) bottomSheetInternal.getParent();
                                                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);
                                                            behavior.setPeekHeight(10000);
                                                            parent.getParent().requestLayout();

                                                            mBottomSheetDialog.show();


                                                        }

                                                        public void bottomdialogEmail(){
                                                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                                                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                            sheetView = inflater.inflate(R.layout.home_popup_two, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                                                            mBottomSheetDialog.setContentView(sheetView);

                                                            LinearLayout btn_continue = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_continue);


                                                            EditText edit_emailone = (EditText) mBottomSheetDialog.findViewById(R.id.edit_emailone);


                                                            LinearLayout emailenter = (LinearLayout) mBottomSheetDialog.findViewById(R.id.emailenter);
                                                            LinearLayout otpenter = (LinearLayout) mBottomSheetDialog.findViewById(R.id.otpenter);


                                                            LinearLayout submitone = (LinearLayout) mBottomSheetDialog.findViewById(R.id.submitone);
                                                            LinearLayout submittwo = (LinearLayout) mBottomSheetDialog.findViewById(R.id.submittwo);


                                                            EditText edit_oneone = (EditText) mBottomSheetDialog.findViewById(R.id.otp_1e);
                                                            EditText edit_twotwo = (EditText) mBottomSheetDialog.findViewById(R.id.otp_2e);
                                                            EditText edit_threee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_3e);
                                                            EditText edit_four = (EditText) mBottomSheetDialog.findViewById(R.id.otp_4e);
                                                            EditText edit_fiveee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_5e);
                                                            EditText edit_sixuio = (EditText) mBottomSheetDialog.findViewById(R.id.otp_6e);


                                                            TextView resend_timer = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            View lineone = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
                                                            View linetwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
                                                            View linethree = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
                                                            View linefour = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
                                                            View linefive = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
                                                            View linesix = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

                                                            View linecione = (View) mBottomSheetDialog.findViewById(R.id.viewlineblueone);
                                                            View linectwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
                                                            View linecthree = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
                                                            View linecfour = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
                                                            View linecfive = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
                                                            View linecsix = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluesix);


                                                            LinearLayout btn_buy = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buy);


                                                            resend_timer.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    String theonet_email = edit_emailone.getText().toString();


                                                                    if (edit_emailone.getText().toString().contains("@")) {
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        OPT_VAL = "" + rand_int1;

                                                                        android.util.Log.d("theone:", "theone:" + theonet_email);

                                                                        checkEmailNewOneB(theonet_email, OPT_VAL);

                                                                    }
                                                                }

                                                                private void checkEmailNewOneB(String theonet_email, String opt_val) {
                                                                    Networkutils networkutils = new Networkutils(getActivity());

                                                                    if (networkutils.isConnectingToInternet()) {
                                                                        customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                        apiService.sendEmailOtp(theonet_email, opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                                                            @Override
                                                                            public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                                                                Log.d("responsek20:","responsek20:"+new Gson().toJson(response.body()));
                                                                                isFirstBaseUrl = !isFirstBaseUrl;
                                                                                try {
                                                                                    customProgress.hideProgress();
                                                                                    if (response.code() == 200) {
                                                                                        SendEmailOtpResponse resultCheckUserEmail = new SendEmailOtpResponse();
                                                                                        resultCheckUserEmail = response.body();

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


                                                            submitone.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    if (edit_emailone.getText().toString().trim().equals("")) {
                                                                        Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                                                                    } else {
                                                                        String theonet_email = edit_emailone.getText().toString();


                                                                        if (edit_emailone.getText().toString().contains("@")) {
                                                                            Random rand = new SecureRandom();
                                                                            int rand_int1 = rand.nextInt(900000) + 100000;
                                                                            OPT_VAL = "" + rand_int1;

                                                                            android.util.Log.d("theone:", "theone:" + theonet_email);

                                                                            checkEmailNew(theonet_email, OPT_VAL);

                                                                            emailenter.setVisibility(View.GONE);
                                                                            otpenter.setVisibility(View.VISIBLE);
                                                                            submitone.setVisibility(View.GONE);
                                                                            submittwo.setVisibility(View.VISIBLE);

                                                                            resend_timer.setVisibility(View.VISIBLE);

                                                                        }
                                                                    }
                                                                }

                                                                private void checkEmailNew(String theonet_email, String opt_val) {

                                                                    Networkutils networkutils = new Networkutils(getActivity());

                                                                    if (networkutils.isConnectingToInternet()) {
                                                                        customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                        apiService.sendEmailOtp(theonet_email, opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                                                            @Override
                                                                            public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                                                                Log.d("responsek21:","responsek21:"+new Gson().toJson(response.body()));
                                                                                isFirstBaseUrl = !isFirstBaseUrl;
                                                                                try {
                                                                                    customProgress.hideProgress();
                                                                                    if (response.code() == 200) {
                                                                                        SendEmailOtpResponse resultCheckUserEmail = new SendEmailOtpResponse();
                                                                                        resultCheckUserEmail = response.body();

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


                                                            submittwo.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {


                                                                    String otp = edit_oneone.getText() + "" + edit_twotwo.getText() + "" + edit_threee.getText() + "" + edit_four.getText() + "" + edit_fiveee.getText() + "" + edit_sixuio.getText();

                                                                    if (otp.length() == 6) {
                                                                        if (otp.equals(OPT_VAL)) {

                                                                            updatemobilenumberKj(edit_emailone.getText().toString().trim());

                                                                        } else {

                                                                            AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered."); // OTP did not match

                                                                        }
                                                                    } else {
                                                                        AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                                                                    }
                                                                }

                                                                private void updatemobilenumberKj( String email) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(),"email",email,"","").enqueue(new Callback<UserNameResponse>(){ @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek22:","responsek22:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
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

                                                            });

                                                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent si = new Intent(getActivity(), BottomTabActivity.class);
                                                                    startActivity(si);
                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("ScreenName", "Change Course Request");
                                                                    iMap.put("ScrollPercentage", 100);
                                                                    try {
                                                                        if (time!=null){
                                                                            String times[] = time.split(":");
                                                                            if (times[1].equals("00")){
                                                                                iMap.put("ScreenDuration", 1);
                                                                            }
                                                                            else {
                                                                                iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                            }
                                                                        }
                                                                    }catch (NullPointerException e){}
                                                                    clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));
                                                                    running = false;
                                                                }
                                                            });


                                                            FrameLayout bottomSheetInternal = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                                                            CoordinatorLayout parent = (CoordinatorLayout) bottomSheetInternal.getParent();
                                                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);
                                                            behavior.setPeekHeight(10000);
                                                            parent.getParent().requestLayout();

                                                            mBottomSheetDialog.show();


                                                        }
                                                    });
                                                    fav_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                                    fav_list.setItemAnimator(new DefaultItemAnimator());
                                                    fav_list.setAdapter(adapter);

                                                }
                                                else if (status.equals("100") && response.body().getFavourites() != null && response.body().getFavourites().size() == 0) {
                                                    packetDataList.clear();
                                                    BottomTabActivity.favMapData.clear();
                                                    lessonCountText.setText("0 LESSONS");
                                                    lessonCountText.setVisibility(View.GONE);
                                                    packetDataList.addAll(packetDataList);
                                                    packetsAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null){
                                                manageViewForEmptyVideos("favourites_" + lessonSubjectAdapter.selectedTabId, true);
                                            }
                                            if (swipeRefreshLayout.isRefreshing()) {
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<GetFavourites> call, Throwable t) {
                        t.printStackTrace();
                        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null){
                            manageViewForEmptyVideos("favourites_" + lessonSubjectAdapter.selectedTabId, true);
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Requests a client-credentials access token and stores it through Session.set_Auth; the
     * packet request later sends it as "Bearer " plus that value.
     */
    public void getToakenGenerate() {
        this.apiService.generateToken(Global.mSession.getClient_id(),Global.mSession.getClient_secret1(),"client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, final Response<GenerateToken> response) {
                Log.d("responsek24:", "responsek24:" + response.code());
                try {
                    // Each response, with or without a body, flips isFirstBaseUrl, so successive
                    // calls alternate the value later passed to ApiClient.getClient.
                    LessonTabFragmentSearchLiked.this.isFirstBaseUrl = !LessonTabFragmentSearchLiked.this.isFirstBaseUrl.booleanValue();
                    if (response.body() != null) {
                        try {
                            android.util.Log.d("kkkkkkk","vkkkk");
                            android.util.Log.d("Device_TOKEN", response.body().getTokenType());
                            Session session = LessonTabFragmentSearchLiked.this.session;
                            // set_Auth is called on the class, so the local session variable above
                            // it has no effect on where the token is stored.
                            Session.set_Auth(response.body().getAccessToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Failures are ignored: the stored token stays as it was and isFirstBaseUrl is not
            // flipped.
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }

    /**
     * Runs the whole refresh sequence from doInBackground, so the view calls here run on the
     * task's worker thread rather than the main thread.
     */
    public class RefreshAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                isRefreshed = true;
                swipeRefreshLayout.setRefreshing(true);
                getUserDetailsWithLoadingFirstFrag();
                getSubjectsFromServer();

                // Clearing the shared packet cache before the reload keeps no packet list from the
                // previous load under any key.
                BottomTabActivity.packetMapData.clear();
                // flag must be set before this task runs; a null flag throws here, and the catch
                // swallows it.
                if (flag.equals("1")) {
                    getPacketVideos();
                }else{
                    // With flag other than "1" the packet list is hidden instead of reloaded.
                    recyclerViewPackets.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
        }
    }
    public void bottomdialogSuccess() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        this.sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.success_bottom, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(this.sheetView);


        LinearLayout btn_smt = (LinearLayout) dialog.findViewById(R.id.btn_smt);
        btn_smt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(LessonTabFragmentSearchLiked.this.getActivity(), BottomTabActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();
    }

    /**
     * Fetches packets for the subject chosen in lessonSubjectAdapter; nothing is sent until both
     * the adapter and its selectedTabId are set.
     */
    public class RefreshPacketTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                if (apiService != null) {
                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null) {
                        Log.d("subject_lesson_video_params:", "Authorization:" + "Bearer <hidden>");
                        Session session1=  LessonTabFragmentSearchLiked.this.session;
                        Log.d("subject_lesson_video_params:", "username:" + session1.getusername());
                        Log.d("subject_lesson_video_params:", "subject:" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId);
                        Log.d("subject_lesson_video_params:", "language:" + Session.get_language());
                        Log.d("subject_lesson_video_params:", "user_id:" + Session.getUser_Id());
                        Log.d("subject_lesson_video_params:", "type:" + HomeFragment.type);
                        Session session2=  LessonTabFragmentSearchLiked.this.session;
                        Session session3=  LessonTabFragmentSearchLiked.this.session;
                        // The call is only enqueued here; its response is delivered to the
                        // callback later, after doInBackground has returned.
                        LessonTabFragmentSearchLiked.this.apiService.getPacketVideos("Bearer " + session2.get_Auth(),session3.getusername(), LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, Session.get_language(), Session.getUser_Id(), HomeFragment.type).enqueue(new Callback<GetPackets>() {
                            public void onResponse(Call<GetPackets> call, final Response<GetPackets> response1) {
                                Log.d("responsek23:", "responsek23:" + new Gson().toJson(response1.body()));
                                Log.d("subject_lesson_video_res:", "subject_lesson_video_res" + new Gson().toJson(response1.body()));
                                if (response1 != null) {
                                    try {
                                        if (response1.body() != null) {
                                            // The spinner is stopped as soon as any body arrives,
                                            // before the status code is checked.
                                            if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                                LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                            }
                                            GetPackets packetResponse = response1.body();
                                            LessonTabFragmentSearchLiked.this.isFirstBaseUrl = !LessonTabFragmentSearchLiked.this.isFirstBaseUrl;
                                            if (packetResponse.getStatus_code() != null) {
                                                String statusCode = packetResponse.getStatus_code();
                                                // The list is replaced only for status "200" with at
                                                // least one packet; an empty or failed result leaves
                                                // the earlier packets on screen.
                                                if (statusCode != null && statusCode.equals("200") && response1.body().getData() != null && response1.body().getData().size() != 0) {
                                                    LessonTabFragmentSearchLiked.this.packetDataList.clear();
                                                    Calendar currentTime = Calendar.getInstance();
                                                    // Cache key is "packet_" plus the subject id, e.g.
                                                    // subject "7" is stored as "packet_7";
                                                    // manageViewForEmptyVideos below reads the same key.
                                                    BottomTabActivity.packetMapData.put("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, response1.body().getData());
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setVisibility(View.VISIBLE);
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setText(BottomTabActivity.packetMapData.get("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId).size() + " LESSONS");
                                                    // The count text is filled and then hidden straight
                                                    // away, so it never stays visible after this step.
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setVisibility(View.GONE);
                                                    LessonTabFragmentSearchLiked.this.packetDataList.addAll(response1.body().getData());
                                                    LessonTabFragmentSearchLiked.this.packetsAdapter.notifyDataSetChanged();
                                                    // These field reads are discarded and have no effect
                                                    // on the list.
                                                    currentTime.get(13);
                                                    currentTime.get(10);
                                                    currentTime.get(12);
                                                }
                                                // Runs for every response that carries a status
                                                // code, whether or not new data was stored.
                                                LessonTabFragmentSearchLiked.this.manageViewForEmptyVideos("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, false);
                                                if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                                    LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                                    return;
                                                }
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            public void onFailure(Call<GetPackets> call, Throwable t) {
                                // Keeps the same key form as the success path, so the empty-view
                                // logic sees the same cache entry.
                                if (LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId != null) {
                                    LessonTabFragmentSearchLiked.this.manageViewForEmptyVideos("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, false);
                                }

                                if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                    LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                } else {
                    // Without a client this pass only creates one, using the current
                    // isFirstBaseUrl; no request is sent until the task runs again.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
        }
    }
}
