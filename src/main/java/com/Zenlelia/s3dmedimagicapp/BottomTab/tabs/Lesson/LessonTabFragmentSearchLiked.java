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

/**
 * Lesson list screen for search and liked items. The subject and packet lists are static, so their
 * contents outlive any single fragment instance and are shared by every instance.
 */
public class LessonTabFragmentSearchLiked extends Fragment {
    private View lessonTabView;
    String time;
    String histTab = "0";
    String sub = "other";
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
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
     * Runs getPacketVideos off the main thread, but only while flag is "1". Both levels of
     * exceptions are printed and swallowed, and the task always returns null, so onPostExecute
     * never sees a real status.
     */
    public class subjectData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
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

            return null;
        }

        @Override
        protected void onPostExecute(Boolean status2) {
            super.onPostExecute(status2);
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

}
