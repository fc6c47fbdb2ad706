/*
 * Drives the lesson tab: a horizontal subject strip, the packet list of the selected subject, a
 * server search list, a liked list and, for the subject named "Histology", an image list. Packets
 * are cached in BottomTabActivity.packetMapData under "packet_" plus the subject id.
 * getPacketVideos shows the cached list and starts RefreshPacketTask when nothing is cached or
 * isRefreshed is set. lessonSubjectAdapter.selectedTabId is the key that fetches, searches and
 * empty-view checks all read, while flag and isLiked choose between the all and liked modes. The
 * view is inflated once and then reused.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.LessonDetail.LessonActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.AnotomyAdapter;
import com.Zenlelia.s3dmedimagicapp.adapter.FavoriteAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Favourite;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.ImageResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSearchPackets.GetSearchPacket;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.payumoney.sdkui.ui.utils.RecyclerViewOnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonTabFragment extends Fragment {
    /**
     * searchVideo is static, so it outlives this instance; it is bound to this view's search field
     * in initLayout and again in onDestroy.
     */
    public  static AppCompatEditText searchVideo;  LinearLayout New_CardViewStyle_lesson,New_CardViewStyle_lesson1;  private LinearLayout likedLayout;
    RecyclerView.LayoutManager packetManager;
    FavoriteAdapter adapter;
    AnotomyAdapter anotomyAdapter ;
    ImageResponse imageResponse;  AppBarLayout appBarLayout;
    TextView his_image,his_video; private LinearLayout hist_tab;
    /**
     * histTab is "0" while the Histology video list is chosen and "1" while the image list is;
     * manageViewForEmptyVideos and the all-tab handler read it to decide which list to show.
     * device_id starts as "1" and is overwritten by get_device_id.
     */
    String histTab="0";  CustomProgress customProgress;  private static String device_id="1";
    private ProgressDialog dialog; TelephonyManager tm;SubjectData subjectDatas;
    /**
     * isFirstBaseUrl is passed to ApiClient.getClient whenever a client is built and is flipped in
     * several reply handlers. apiService is built once in onCreateView, so later flips only reach
     * clients built after them, such as the one in getHisImage.
     */
    private PacketsAdapter searchPacketAdapter;  private Boolean isLiked=false;  Boolean isFirstBaseUrl = true;
    private RecyclerView imageList;
    private RecyclerView recyclerViewSubjects,recyclerSearchView;
    /**
     * Static so the search watcher and other code can toggle the lesson count row through the
     * class.
     */
    public static LinearLayout lessonCountLayout;
    RecyclerView.LayoutManager mLayoutManager,favLayoutManager;
    LinearLayoutManager mLayoutManagerSub,mPacket,manager,favManager;
    private LinearLayout liner_tool;
    private RecyclerView recyclerViewPackets; private LinearLayout empty_views;
    private LinearLayout pageView;  private AppCompatTextView networkPlaceholderTxt;  private AppCompatTextView empty_txt;
    private View lessonTabView; private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set from a login-status reply whose status code is "200", then copied into both adapters.
     */
    public static UserResponse userResponseData;
    /**
     * Static, set by newInstance and replaced by the getUserData receiver; it is handed to the
     * subject adapter when that adapter is built.
     */
    private static UserResponse userResponseDataInLesson;
    private AppCompatTextView recyclePlaceHolder;
    private AppCompatTextView emptyPlaceholderTxt;
    private AppCompatTextView lessonCountText,lessonSearchCountTxt;
    /**
     * Static, so the subjects outlive this instance; onCreateView asks the server only while this
     * list is empty, and the swipe refresh clears it before RefreshAsyncTask refetches.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();  private String subname;
    /**
     * Backs packetsAdapter and is rewritten in place with clear and addAll, so the adapter keeps
     * the same list reference; the same list is passed to LessonActivity on a click.
     */
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    /**
     * Backs searchPacketAdapter and is filled from search replies; onResume empties it. sub
     * becomes "Histology" or "other" on a subject click and decides whether the all tab shows
     * hist_tab.
     */
    public static ArrayList<PacketData> searchPacketDataList = new ArrayList<>();  String language,sub="other";
    private LessonSubjectAdapter lessonSubjectAdapter;
    private PacketsAdapter packetsAdapter;  private ApiInterface apiService;
    /**
     * Backs the FavoriteAdapter that is rebuilt on each favourites reply with status "200", and is
     * passed whole to LessonActivity when a liked item is clicked.
     */
    private ArrayList<PacketData> favList = new ArrayList<>();
    private AppCompatTextView title_bar_text; GetPackets favListResponse;
    private ImageView no_down_img;  AppCompatImageView search_close;
    Session session ;
    private String selectedTabId = "";
    TextView allText,likeText; private LinearLayout allLayout;
    Boolean passed = false;
    private ArrayList<Favourite> favourites = new ArrayList<>();
    private RecyclerView fav_list; private LinearLayout serchLay; ProgressBar pb;
    /**
     * Set in getSubjectsFromServer: tempPosition to 1 and totalPosition to the number of subjects
     * in the reply.
     */
    int tempPosition; int totalPosition;
    /**
     * Mode of the tab, "1" for all lessons and "2" for liked; the two tab touch handlers set it,
     * and the refresh, the app-bar title and onResume read it.
     */
    String flag = "1";
    /**
     * Builds a LessonTabFragment. The user data goes into a static field that every
     * instance of this class shares.
     */
    public static LessonTabFragment newInstance(UserResponse userResponseData){
        LessonTabFragment fragment = new LessonTabFragment();
        userResponseDataInLesson =userResponseData;
        return fragment;}
    /**
     * When true, the next getPacketVideos fetches from the server even if a cached list exists. It
     * is set when the packet cache is empty at creation and by RefreshAsyncTask, and cleared as
     * soon as a fetch starts.
     */
    Boolean isRefreshed =false;
    /**
     * Returns true only for an active network that is connected; any exception, such as a missing
     * context, yields false.
     */
    private boolean getIsNetworkAvailable(){
        boolean available=false;
        try{
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo=cm.getActiveNetworkInfo();
            return  networkInfo != null && networkInfo.isConnected();
        }catch (Exception ignore){}
        return  available;
    }
    /**
     * Registered on "like_unlike_listner". An extra "like_unlike" equal to "reset", ignoring case,
     * reloads favourites, but only while the liked tab is active and a network is available.
     */
    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String iss_like = intent.getStringExtra("like_unlike");
            if (iss_like != null && iss_like.equalsIgnoreCase("reset"))
                if (getIsNetworkAvailable())
                    if (isLiked)
                        getFavouritesVideos();
        }
    };
    /**
     * Registered on "get_user_data_after_refresh". With "user_data" equal to "reset", it takes the
     * serialized user from the intent and gives it to both adapters. It acts only once the subject
     * adapter already holds user data, so the first user data must be set some other way.
     */
    private BroadcastReceiver getUserData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String iss_like = intent.getStringExtra("user_data");
            if (iss_like != null && iss_like.equalsIgnoreCase("reset"))
                if (getIsNetworkAvailable()&&lessonSubjectAdapter!=null)
                    if (lessonSubjectAdapter.userResponseDataInLesson!=null){
                        userResponseDataInLesson = (UserResponse) intent.getSerializableExtra("user_data_serialize");
                        lessonSubjectAdapter.userResponseDataInLesson=userResponseDataInLesson;
                        packetsAdapter.userResponseDataInLesson=userResponseDataInLesson;
                    }
        }
    };
    /**
     * Clears the search text and unregisters both receivers; setting the text to "" also runs the
     * search watcher's empty-text branch. The context check matters because a detached fragment
     * has no context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        searchVideo = lessonTabView.findViewById(R.id.search_downloads);
        searchVideo.setText("");
        if (getContext()!=null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(likeReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getUserData);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // lessonTabView is kept across calls, so receivers, adapters and the first fetches are set
        // up only once; a returning view only gets new layout managers below.
        if (lessonTabView==null){
            lessonTabView = inflater.inflate(R.layout.fragment_lesson_tab, container, false);
            session = new Session(getActivity().getApplicationContext());
            customProgress=CustomProgress.getInstance();
            Calendar now=Calendar.getInstance();
            now.get(Calendar.SECOND);
            now.get(Calendar.HOUR); // Note: 12 hour format
            now.get(Calendar.MINUTE);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 50000);
            // Creates the shared packet cache if missing; an empty cache sets isRefreshed so the
            // first getPacketVideos goes to the server.
            if (BottomTabActivity.packetMapData==null) BottomTabActivity.packetMapData = new HashMap<>();
            if (BottomTabActivity.packetMapData.size()==0) isRefreshed =true;
            new Session(getActivity().getApplicationContext());
            try {
                // Falls back to "1" when no language is stored; an exception here leaves language
                // null, and that null is sent with later requests.
                language = Session.get_language();
                if (language==null)
                    language="1";
            }catch (Exception e){
                e.printStackTrace();
            }
            // Built once with the current isFirstBaseUrl; most requests in this class reuse it.
            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            selectedTabId = "";
            if (getContext()!=null) {
                // Paired with the unregister calls in onDestroy; both receivers listen only for
                // local broadcasts.
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(likeReceiver, new IntentFilter("like_unlike_listner"));
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(getUserData, new IntentFilter("get_user_data_after_refresh"));
            }
            // Order matters: initLayout looks up the views that initRecycleView and the listeners
            // use, and initRecycleView creates lessonSubjectAdapter, which getPacketVideos and the
            // search watcher read.
            initDialogue();
            initLayout();
            initRecycleView();
            Log.e("flag_val",flag);
            appBarListner();
            searchListner();
            clickAction();
            Log.e("SubjectSize",""+subjectDataList.size());
            Log.e("packetDataList_size",""+packetDataList.size());
            // Subjects are fetched only when the static list is empty; a list kept from an earlier
            // instance is reused as is.
            if (subjectDataList.size()==0)
            {
                getSubjectsFromServer();
            }
            // Runs before the subjects reply arrives, so it uses whatever selectedTabId the
            // adapter holds at this point, such as a "subjectId" argument.
            getPacketVideos();
            final Bundle extras = getArguments();
            if (extras != null) {
                // sub_id defaults to "1" when the arguments have no "key".
                sub_id=extras.getString("key","1");
                Log.e("SUB_ID", sub_id);
            }
            // Goes last; its reply fills the user data in both adapters.
            getUserDetailsWithLoadingFirstFrag();
        }
        // These lines run on every onCreateView, including when the cached view is returned; the
        // second setLayoutManager replaces the horizontal one, so imageList ends up with the
        // vertical manager.
        mLayoutManager = new LinearLayoutManager(getContext());
        manager = new LinearLayoutManager(getContext());
        imageList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        imageList.setLayoutManager(manager);
        return lessonTabView;
    }
    /**
     * Wires the Histology image and video switch, the all and liked tabs, and the swipe refresh.
     * The tab touch listeners return false, so they run for every touch event of a gesture (down,
     * move, up), and each event still reaches the view.
     */
    private void clickAction(){
        // Loads the Histology images from the server and switches to the image list; histTab "1"
        // makes later empty-view checks keep the image list visible.
        his_image.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getHisImage();
                recyclerViewPackets.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                his_image.setTextColor(getResources().getColor(R.color.new_colorPrimary));;
                his_video.setTextColor(getResources().getColor(R.color.Grey_TXT));;
                histTab="1";
            }
        });
        // Switches back to the already loaded packet list without a server call; histTab "0" makes
        // the empty-view checks show packets again.
        his_video.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                recyclerViewPackets.setVisibility(View.VISIBLE);
                imageList.setVisibility(View.GONE);
                his_video.setTextColor(getResources().getColor(R.color.new_colorPrimary));;
                his_image.setTextColor(getResources().getColor(R.color.Grey_TXT));;
                histTab="0";
            }
        });
        // All tab: leaves liked mode, restores the subject strip and the packet or image list that
        // histTab names, then reloads packets for the selected subject.
        allLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isLiked=false;
                allLayout.setBackgroundResource(R.drawable.new_border_left_side);
                allText.setTextColor(Color.parseColor("#000000"));
                likedLayout.setBackgroundResource(android.R.color.transparent);
                likeText.setTextColor(Color.parseColor("#7C7C7C"));
                flag="1";
                Log.e("flag_val11",flag);
                fav_list.setVisibility(View.GONE);
                recyclerViewSubjects.setVisibility(View.VISIBLE);
                empty_views.setVisibility(View.GONE);
                // hist_tab is shown only when the last subject clicked was "Histology".
                if (sub.equals("Histology")){
                    hist_tab.setVisibility(View.VISIBLE);
                }else {
                    hist_tab.setVisibility(View.GONE);
                }
                Log.e("subTxt",histTab);
                if (histTab.equalsIgnoreCase("0")){
                    recyclerViewPackets.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.GONE);
                }else{
                    recyclerViewPackets.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);
                }
                // The reload goes through subjectData, whose onPostExecute calls getPacketVideos.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new subjectData().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }).start();
                return false;
            }
        });
        // Liked tab: hides every other list and the count, clears the search text and requests the
        // favourites.
        likedLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fav_list.setVisibility(View.VISIBLE);
                liner_tool.setVisibility(View.GONE);
                isLiked=true;
                flag="2";
                Log.e("flag_val12",flag);
                allLayout.setBackgroundResource(android.R.color.transparent);
                allText.setTextColor(Color.parseColor("#7C7C7C"));
                likedLayout.setBackgroundResource(R.drawable.new_border_left_side);
                likeText.setTextColor(Color.parseColor("#000000"));
                recyclePlaceHolder.setVisibility(View.GONE);
                favLayoutManager=new LinearLayoutManager(getActivity());
                favManager= new LinearLayoutManager(getActivity());
                fav_list.setLayoutManager(favManager);
                recyclerViewSubjects.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
                recyclerSearchView.setVisibility(View.GONE);
                imageList.setVisibility(View.GONE);
                serchLay.setVisibility(View.GONE);
                lessonCountText.setVisibility(View.GONE);
                hist_tab.setVisibility(View.GONE);
                // isLiked is already true here, so clearing the text runs the search watcher's
                // favourites branch.
                searchVideo.setText("");
                getFavouritesVideos();
                Log.e("FavSize",""+favList.size());
                // getFavouritesVideos is asynchronous, so favList still holds the previous reply
                // here; the reply handler sets these two views again.
                if (favList.size()==0){
                    empty_views.setVisibility(View.VISIBLE);
                    fav_list.setVisibility(View.GONE);
                }else{
                    empty_views.setVisibility(View.GONE);
                    fav_list.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // The check runs when clickAction is called from onCreateView, before anything changes
        // flag, so the listener is installed; flag is checked again inside.
        if (flag.equalsIgnoreCase("1"))
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            if (getIsNetworkAvailable()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list work is posted to the refresh layout, so it
                                        // runs on the main thread. The subject and packet lists
                                        // are cleared and the selected subject set to "1" before
                                        // RefreshAsyncTask refetches subjects and packets.
                                        swipeRefreshLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                        try {
                                            hist_tab.setVisibility(View.GONE);
                                            Log.e("This_is_flag",flag);
                                            if (flag.equals("1")){
                                                subjectDataList.clear();
                                                packetsAdapter.notifyDataSetChanged();
                                                lessonSubjectAdapter.notifyDataSetChanged();
                                                packetDataList.clear();
                                                lessonSubjectAdapter.selectedTabId = "1";
                                                new RefreshAsyncTask().execute();
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                            }
                                        });
                                        // Stops the spinner through runOnUiThread from the worker
                                        // thread; the network reply handlers also stop it if
                                        // RefreshAsyncTask turned it on again.
                                        try {
                                            if (getActivity()!=null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (swipeRefreshLayout != null) {
                                                            swipeRefreshLayout.setRefreshing(false);
                                                        }
                                                    }
                                                });
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                // Without a network nothing is cleared; only the message is shown
                                // and the spinner stopped.
                                Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
            );
    }
    /**
     * Runs on each return to the tab: fetches a new token, empties the search results, refreshes
     * the adapters and, in liked mode, reloads favourites.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses apiService, which onCreateView sets before the first onResume.
        getToakenGenerate();
        Log.e("NotiChange",""+searchPacketDataList.size());
        if (searchPacketDataList.size()!=0){
            searchPacketDataList.clear();
        }
        Log.e("NotiChange12",""+searchPacketDataList.size());
    // Each notify is wrapped on its own because any adapter may still be null; anotomyAdapter, for
    // example, exists only after Histology images have loaded.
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
        // In liked mode favList is emptied and refetched on every resume.
        if (flag.equals("2")){
            favList.clear();
            getFavouritesVideos();
            Log.e("FavSize",""+favList.size());
        }
    }
    /**
     * Filters as the user types. Outside liked mode, empty text restores the cached packets of the
     * selected subject. Three or more characters filter those cached packets by name and also ask
     * the server for matches in all subjects. One or two characters only show the close button. In
     * liked mode the text filters the cached favourites of the selected subject.
     */
    private void searchListner() {
        searchVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!isLiked){
                    // Empty text hides the keyboard, the close button, the search list and both
                    // count rows before restoring the full cached list.
                    if (s.toString().equals("")) {
                        hideSoftKeyboard(lessonTabView);
                        search_close.setVisibility(View.GONE);
                        packetsAdapter.notifyDataSetChanged();
                        Log.e("DataChanged1","vkd");
                        searchVideo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                        }});
                        lessonCountLayout.setVisibility(View.GONE);
                        Log.d("ESTER Empty","");
                        recyclerSearchView.setVisibility(View.GONE);
                        serchLay.setVisibility(View.GONE);
                        lessonCountLayout.setVisibility(View.GONE);
                        if(lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null&&BottomTabActivity.packetMapData.get("packet_"+lessonSubjectAdapter.selectedTabId)!=null){
                            ArrayList<PacketData> myList = new ArrayList<>();
                            // Matching is a case-insensitive substring test on the video name; for
                            // example "ART" matches "Heart".
                            for (PacketData data:BottomTabActivity.packetMapData.get("packet_"+lessonSubjectAdapter.selectedTabId)){
                                if (data.getVideo_name().toLowerCase().contains(s.toString().toLowerCase()))
                                    myList.add(data);
                            }
                            packetDataList.clear();
                            if (s.toString().equals(""))
                                packetDataList.addAll(BottomTabActivity.packetMapData.get("packet_"+lessonSubjectAdapter.selectedTabId));
                            else{
                                packetDataList.addAll(myList);
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(myList.size()+" LESSONSDFG");
                                packetsAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // Three characters is the search threshold: "ar" only shows the close
                        // button, while "art" filters locally and queries the server.
                        if (s.toString().length() >= 3) {
                            packetDataList.clear();
                            packetsAdapter.notifyDataSetChanged();
                            searchPacketAdapter.notifyDataSetChanged();
                            lessonCountLayout.setVisibility(View.VISIBLE);
                            if(lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null&&BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId)!=null){
                                ArrayList<PacketData> myList = new ArrayList<>();
                                for (PacketData data:BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId)){
                                    if (data.getVideo_name().toLowerCase().contains(s.toString().toLowerCase()))
                                        myList.add(data);
                                }
                                packetDataList.clear();
                                if (s.toString().equals(""))
                                    packetDataList.addAll(BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId));
                                else{
                                    packetDataList.addAll(myList);
                                }
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(myList.size()+" LESSONS");
                                packetsAdapter.notifyDataSetChanged();
                                lessonCountLayout.setVisibility(View.VISIBLE);
                            }
                            recyclerSearchView.setVisibility(View.VISIBLE);
                            try {
                                if (apiService != null) {
                                    if (lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId != null) {
                                        // Sends the selected subject, the language, the user name
                                        // and the typed text; the reply fills
                                        // searchPacketDataList, which is shown in its own list
                                        // under its own count.
                                        apiService.searchList("Bearer " + Session.get_Auth(),lessonSubjectAdapter.selectedTabId, language, Session.getUserName(), s.toString()).enqueue(new Callback<GetSearchPacket>() {
                                            @Override
                                            public void onResponse(Call<GetSearchPacket> call, Response<GetSearchPacket> response) {
                                                try {
                                                    if (response != null && response.body() != null) {
                                                        GetSearchPacket searchPacket = response.body();
                                                        // The flag flips only when a body arrives; an empty
                                                        // body or a failed call leaves it as is.
                                                        isFirstBaseUrl = !isFirstBaseUrl;
                                                        // A null or empty other_subject list clears the
                                                        // previous results, so matches from an earlier query
                                                        // do not stay on screen.
                                                        if (searchPacket.getOther_subject()!=null) {
                                                            if (searchPacket.getOther_subject().size() != 0) {
                                                                searchPacketDataList.clear();
                                                                searchPacketDataList.addAll(searchPacket.getOther_subject());
                                                                searchPacketAdapter.notifyDataSetChanged();
                                                            } else {
                                                                searchPacketDataList.clear();
                                                                searchPacketAdapter.notifyDataSetChanged();
                                                            }
                                                        }else {
                                                            searchPacketDataList.clear();
                                                            searchPacketAdapter.notifyDataSetChanged();
                                                        }
                                                        serchLay.setVisibility(View.VISIBLE);
                                                        // Counts the server matches across all lessons,
                                                        // separate from the local count in lessonCountText.
                                                        lessonSearchCountTxt.setText(searchPacketDataList.size()+" VIDEOS IN ALL LESSONS");
                                                        lessonSearchCountTxt.setVisibility(View.VISIBLE);
                                                    }
                                                    Log.d("ESTER Full",""+searchPacketDataList.size());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<GetSearchPacket> call, Throwable t) {
                                                t.printStackTrace();
                                            }
                                        });
                                    }
                                } else {
                                    // When apiService is null this keystroke only builds the
                                    // client; the next keystroke sends the search.
                                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // The close listener is set again on every such keystroke; clearing
                            // the text re-enters this watcher with "" and restores the full list.
                            if (s.toString().length() >= 1) {
                                search_close.setVisibility(View.VISIBLE);
                                search_close.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        searchVideo.setText("");
                                        search_close.setVisibility(View.GONE);
                                        Log.e("DataChanged2","vkd");
                                    }
                                });
                            }else {
                                search_close.setVisibility(View.GONE);
                            }
                        }}
                } else{
                    // Reads BottomTabActivity.favMapData under "favourites_" plus the subject id,
                    // and puts the matches into packetDataList, which the packet adapter shows,
                    // not into favList.
                    if(lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null&&BottomTabActivity.favMapData.get("favourites_"+lessonSubjectAdapter.selectedTabId)!=null){
                        ArrayList<PacketData> myList = new ArrayList<>();
                        for (PacketData data:BottomTabActivity.favMapData.get("favourites_"+lessonSubjectAdapter.selectedTabId)){
                            if (data.getVideo_name().toLowerCase().contains(s.toString().toLowerCase()))
                                myList.add(data);
                        }
                        packetDataList.clear();
                        if (s.toString().equals(""))
                            packetDataList.addAll(BottomTabActivity.favMapData.get("favourites_"+lessonSubjectAdapter.selectedTabId));
                        else{
                            packetDataList.addAll(myList);
                        }
                        lessonCountText.setVisibility(View.VISIBLE);
                        lessonCountText.setText(myList.size()+" LESSONS");
                        packetsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Does nothing for a null view or a missing input manager; the view only supplies the window
     * token.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm. hideSoftInputFromWindow(view.getWindowToken(), 0);}
    }
    /**
     * Looks up every view once; all other methods assume these fields are set, so this must run
     * before initRecycleView and the listeners.
     */
    private void initLayout() {
        appBarLayout=lessonTabView.findViewById(R.id.app_bar);
        hist_tab=lessonTabView.findViewById(R.id.hist_view);
        imageList = lessonTabView.findViewById(R.id.image_list);
        fav_list = lessonTabView.findViewById(R.id.fav_list);
        his_image = lessonTabView.findViewById(R.id.his_image);
        New_CardViewStyle_lesson=lessonTabView.findViewById(R.id.lesson_card);
        liner_tool=lessonTabView.findViewById(R.id.liner_tool);
        title_bar_text=lessonTabView.findViewById(R.id.title_bar_text);
        allLayout=lessonTabView.findViewById(R.id.all_layout);
        search_close=lessonTabView.findViewById(R.id.close_search);
        likedLayout=lessonTabView.findViewById(R.id.like_layout);
        serchLay=lessonTabView.findViewById(R.id.search_count_layout);
        lessonCountLayout = lessonTabView.findViewById(R.id.lesson_count_layout);
        empty_views = lessonTabView.findViewById(R.id.empty_views);
        lessonSearchCountTxt=lessonTabView.findViewById(R.id.lesson_search_count_txt);
        allText=lessonTabView.findViewById(R.id.all_txt);
        pb=lessonTabView.findViewById(R.id.pb1);
        likeText=lessonTabView.findViewById(R.id.liked_txt);
        his_video = lessonTabView.findViewById(R.id.his_video);
        recyclerViewSubjects = lessonTabView.findViewById(R.id.subject_list);
        recyclerSearchView = lessonTabView.findViewById(R.id.search_packet_list);
        emptyPlaceholderTxt = lessonTabView.findViewById(R.id.recycle_empty_txt);
        empty_txt = lessonTabView.findViewById(R.id.recycle_no_down_txt);
        no_down_img = lessonTabView.findViewById(R.id.no_down_img);
        new LinearSnapHelper();
        // Also clears BottomTabActivity.isNotification, then scrolls so the tapped item's
        // neighbour is in view. Tapping the last visible item scrolls to the next one, item 0
        // stays at 0, and any other item scrolls to the previous one. For example, with items 2 to
        // 5 visible, tapping 5 scrolls to 6 and tapping 3 scrolls to 2.
        recyclerViewSubjects.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getContext(), new RecyclerViewOnItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BottomTabActivity.isNotification=false;
                if (position == Objects.requireNonNull((LinearLayoutManager) recyclerViewSubjects.getLayoutManager()).findLastVisibleItemPosition())
                    recyclerViewSubjects.smoothScrollToPosition(position+1);
                else if (position==0)
                    recyclerViewSubjects.smoothScrollToPosition(position);
                else recyclerViewSubjects.smoothScrollToPosition(position-1);

            }
        }));
        recyclerViewPackets = lessonTabView.findViewById(R.id.packet_list);
        recyclerViewPackets.setNestedScrollingEnabled(false);
        recyclerSearchView.setNestedScrollingEnabled(false);
        lessonCountText = lessonTabView.findViewById(R.id.lesson_count_txt);
        recyclePlaceHolder = lessonTabView.findViewById(R.id.recycle_placeholder_txt);
        swipeRefreshLayout = lessonTabView.findViewById(R.id.lessons_tab_refresh);
        pageView = lessonTabView.findViewById(R.id.lesson_view_layout);
        networkPlaceholderTxt = lessonTabView.findViewById(R.id.network_placeholder_txt);
        // searchListner and onDestroy both use searchVideo, so it has to be bound here first.
        searchVideo=lessonTabView.findViewById(R.id.search_downloads);
    }
    private void initDialogue() {
        dialog = ProgressDialog.show(getContext(), "", "Loading. Please wait...", true);
        dialog.dismiss();
    }
    /**
     * Builds a new AnotomyAdapter over the latest image reply each time Histology images load;
     * imageResponse must already hold non-null data.
     */
    private void setItemsRecycler() {
        anotomyAdapter = new AnotomyAdapter(getActivity(), imageResponse.getData(), this);
        imageList.setAdapter(anotomyAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        imageList.setItemAnimator(itemAnimator);
    }
    String sub_id=null;
    /**
     * Creates the subject, search and packet adapters. The subject adapter shares the static
     * subjectDataList, and the packet adapters share packetDataList and searchPacketDataList, so
     * the fetch methods only change these lists and notify.
     */
    private void initRecycleView() {
        lessonSubjectAdapter = new LessonSubjectAdapter(subjectDataList,selectedTabId,subname,userResponseDataInLesson,new LessonSubjectAdapter.OnSubjectlickListner() {
            @Override
            public void onClick(SubjectData data, int pos) {
                lessonSubjectAdapter.selectedTabId = data.getId();
                lessonSubjectAdapter.subName=data.getName();
                imageList.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.VISIBLE);
                his_video.setTextColor(getResources().getColor(R.color.new_colorPrimary));;
                his_image.setTextColor(getResources().getColor(R.color.Grey_TXT));;
                // Only the subject named "Histology" shows the image and video sub-tab. Choosing
                // another subject resets histTab to "0" so packets show, while choosing Histology
                // keeps the previous histTab.
                if (data.getName().equals("Histology")){
                    hist_tab.setVisibility(View.VISIBLE);
                    sub="Histology";
                }else {
                    hist_tab.setVisibility(View.GONE);
                    sub="other";
                    histTab="0";
                }
                lessonSubjectAdapter.notifyDataSetChanged();
                if (!isLiked){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new subjectData().execute();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }).start();
                }else
                    getFavouritesVideos();

            }
        });
        mLayoutManagerSub = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false);
        recyclerViewSubjects.setLayoutManager(mLayoutManagerSub);
        recyclerViewSubjects.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSubjects.setAdapter(lessonSubjectAdapter);

        try {
            // When opened from a notification, after one second the strip scrolls to one past the
            // subject whose id matches BottomTabActivity.strSubjectID. Ids are compared as
            // integers, so "07" matches "7", and a non-numeric id ends the loop through the catch.
            if(BottomTabActivity.isNotification){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i<subjectDataList.size() ; i++){
                                if (Integer.parseInt(subjectDataList.get(i).getId())== Integer.parseInt(BottomTabActivity.strSubjectID)){
                                    recyclerViewSubjects.smoothScrollToPosition(i+1);
                                }
                            }
                        }catch (Exception e){e.printStackTrace();}

                    }
                },1000 );
            }}catch (Exception e){e.printStackTrace();}
        try {
            final Bundle extras = getArguments();
            if (extras != null)
            {
                // A "subjectId" argument preselects that subject and sets passed.
                if (extras.getString("subjectId")!=null){
                    passed =true;
                    lessonSubjectAdapter.selectedTabId=extras.getString("subjectId");
                }}}catch (Exception ignore){
        }
        // Both packet adapters are built with HomeFragment.userResponseDataInLesson. A click here
        // opens LessonActivity with the packet, its position and the whole search list, and only
        // when a network is available.
        searchPacketAdapter = new PacketsAdapter(getActivity(), searchPacketDataList,HomeFragment.userResponseDataInLesson,new PacketsAdapter.OnPacketlickListner() {
            @Override
            public void onClick(PacketData data, int pos,Boolean isLock,Boolean isSubject_free) {
                if (getIsNetworkAvailable()){
                    Intent intent = new Intent(getContext(), LessonActivity.class);
                    intent.putExtra("packet_data", data);
                    intent.putExtra("flag", "1");
                    intent.putExtra("duration", "0");
                    intent.putExtra("packet_data_list", searchPacketDataList);
                    intent.putExtra("position", pos);
                    intent.putExtra("deep", "no");
                    intent.putExtra("page", "lesson");
                    Log.d("PositionClick",""+pos);
                    intent.putExtra("isLocked", isLock);
                    intent.putExtra("offline_video", false);
                    startActivity(intent);
                }else
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
            }
        });
        RecyclerView.LayoutManager layoutManager;
        layoutManager= new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerSearchView.setLayoutManager(layoutManager);
        recyclerSearchView.setItemAnimator(new DefaultItemAnimator());
        recyclerSearchView.setAdapter(searchPacketAdapter);
        // Same launch as the search list, but it passes packetDataList, so the position refers to
        // the filtered list currently shown.
        packetsAdapter = new PacketsAdapter(getActivity(), packetDataList,HomeFragment.userResponseDataInLesson,new PacketsAdapter.OnPacketlickListner() {
            @Override
            public void onClick(PacketData data, int pos, Boolean isLock, Boolean isSubject_free) {
                if (getIsNetworkAvailable()){
                    Intent intent = new Intent(getContext(), LessonActivity.class);
                    intent.putExtra("packet_data", data);
                    intent.putExtra("flag", "1");
                    intent.putExtra("duration", "0");
                    intent.putExtra("packet_data_list", packetDataList);
                    intent.putExtra("position", pos);
                    intent.putExtra("deep", "no");
                    intent.putExtra("page", "lesson");
                    Log.d("PositionClick",""+pos);
                    intent.putExtra("isLocked", isLock);
                    intent.putExtra("offline_video", false);
                    startActivity(intent);
                }else
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
            }
        });
        packetManager= new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewPackets.setLayoutManager(packetManager);
        recyclerViewPackets.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPackets.setAdapter(packetsAdapter);
        packetsAdapter.notifyItemChanged(packetsAdapter.getItemCount());
        recyclerViewPackets.setNestedScrollingEnabled(false);
        packetManager.setAutoMeasureEnabled(false);
    }
    /**
     * Fetches Histology images with a client built from the current isFirstBaseUrl. A reply with
     * data rebuilds the image adapter; a failure refreshes the packet view from the cache and
     * stops the spinner.
     */
    private void getHisImage() {
        ApiInterface apiInterface= ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        apiInterface.ano_images("Bearer " + Session.get_Auth(),"Histology").enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response!=null){
                    if (response.body()!=null){
                        imageResponse = response.body();
                        if (response.body().getData()!=null){
                            setItemsRecycler();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                // On failure the packet count and lists are refreshed from the cache of the
                // selected subject.
                if (lessonSubjectAdapter!=null) if (lessonSubjectAdapter.selectedTabId!=null) manageViewForEmptyVideos("packet_"+ lessonSubjectAdapter.selectedTabId,false);
                if (swipeRefreshLayout!=null) if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Asks the server for the login status of this user on this device. A body with status code
     * "200" stores the user in userResponseData and both adapters, while any other code, or a
     * failed call, hides the page and shows the network placeholder.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            if(get_device_id()!=null)
            {
                device_id=get_device_id();
                if (apiService == null)
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                if (apiService != null)
                    apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Session.getUserName(), language, Session.getUser_Id(),"android",device_id).enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body()!=null) {
                                Log.e("vksss","tet");
                                if (response.body().getStatusCode()!=null){
                                    Log.e("vksss1","tet");
                                    if (response.body().getStatusCode().equals("200")){
                                        Log.e("vksss2","tet");
                                        if (lessonSubjectAdapter!=null){
                                            Log.e("vksss3","tet");
                                            Log.e( "vksss4","tet");
                                            userResponseData = response.body();
                                            lessonSubjectAdapter.userResponseDataInLesson = userResponseData;
                                            packetsAdapter.userResponseDataInLesson = userResponseData;
                                            // Even with a "200" reply, the page is hidden if the
                                            // network has dropped by the time the reply arrives.
                                            if (!getIsNetworkAvailable()){
                                                pageView.setVisibility(View.GONE);
                                                networkPlaceholderTxt.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }else{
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns device_id, which changes only when READ_PHONE_STATE is granted: on Android 10 (API
     * 29) it is ANDROID_ID, on other versions the telephony device id, or "" when that is null.
     * Without the permission it requests it with code 111 and returns the previous value. Any
     * exception leaves device_id unchanged.
     */
    private String get_device_id(){
        try {
            if (getActivity()!=null) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        if (tm.getDeviceId() != null) {
                            device_id = tm.getDeviceId();
                        } else {
                            device_id = "";
                        }
                    }
                }else{
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return device_id;
    }
    /**
     * Shows the compact toolbar only when the app bar is fully collapsed, with the selected
     * subject name, "Anatomy" when no name is set, or "LIKED" in liked mode.
     */
    void appBarListner(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed means the absolute offset equals the total scroll range: with a
                // range of 300, an offset of -300 shows the toolbar and -299 hides it.
                if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                    liner_tool.setVisibility(View.VISIBLE);
                    if (flag.equalsIgnoreCase("1")) {
                        if (lessonSubjectAdapter!=null){
                            if (lessonSubjectAdapter.subName==null)
                                title_bar_text.setText("Anatomy");
                            else
                                title_bar_text.setText(lessonSubjectAdapter.subName);
                        }
                    }else{
                        title_bar_text.setText("LIKED");
                    }
                    appBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.new_screen_bg_color));
                    liner_tool.setBackgroundColor(getResources().getColor(R.color.new_colorPrimary));
                }else{
                    liner_tool.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Installs a swipe listener that, with a network, resets the packet list and the selected
     * subject to "1" and stops the spinner; unlike the listener in clickAction, it starts no
     * fetch.
     */
    private void refreshListner() {
        Log.e("flag_val",flag);
        if (flag.equalsIgnoreCase("1"))
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            if (getIsNetworkAvailable()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            packetsAdapter.notifyDataSetChanged();
                                            lessonSubjectAdapter.notifyDataSetChanged();
                                            packetDataList.clear();
                                            lessonSubjectAdapter.selectedTabId = "1";
                                            hist_tab.setVisibility(View.GONE);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            if(getActivity()!=null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (swipeRefreshLayout != null) {
                                                            swipeRefreshLayout.setRefreshing(false);
                                                        }
                                                    }
                                                });
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
            );
    }
    /**
     * Replaces the static subject list with the reply, shows the page and counts the subjects into
     * totalPosition. A null body throws after the list was cleared, so the strip is left empty. A
     * failed call only stops the spinner, and with apiService null the call only builds the
     * client.
     */
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());
                            String status_code = response.body().getStatus_code();
                            pageView.setVisibility(View.VISIBLE);
                            networkPlaceholderTxt.setVisibility(View.GONE);
                            lessonSubjectAdapter.notifyDataSetChanged();
                            ArrayList<String> listSubjectId = new ArrayList<String>();
                            tempPosition=1;
                            totalPosition=0;
                            for (SubjectData data:response.body().getData()){
                                listSubjectId.add(data.getId());
                                totalPosition++;
                            }
                            // A non-empty selectedTabId is replaced by the first subject in the
                            // reply; an empty id is left as it is.
                            if(!( lessonSubjectAdapter.selectedTabId).equals("")){
                                lessonSubjectAdapter.selectedTabId=response.body().getData().get(0).getId();
                                Log.e("select_subId",response.body().getData().get(0).getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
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
     * Works in two steps: show the cached packets of the selected subject if present, then fetch
     * from the server when isRefreshed is set or no cache exists. For subject "3" with "packet_3"
     * cached and isRefreshed false, the list is shown and no fetch starts; without "packet_3",
     * RefreshPacketTask fetches, and its reply fills both the cache and the list.
     */
    private void getPacketVideos()
    {
        if (lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null&&BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId)!=null) {
            manageViewForEmptyVideos("packet_"+ lessonSubjectAdapter.selectedTabId,false);
            packetDataList.clear();
            packetDataList.addAll(BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId));
            lessonCountText.setVisibility(View.VISIBLE);
            lessonCountText.setText(BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId).size()+" LESSONS");
            packetsAdapter.notifyDataSetChanged();
            Log.e("PacketSize",""+packetDataList.size());
        }
        if ((lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null)&&(isRefreshed||BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId)==null))
        {
            // Cleared before the task starts, so a second call right afterwards uses the cache
            // instead of forcing another fetch.
            isRefreshed = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new RefreshPacketTask().execute();
                }
            }).start();
        }
    }
    /**
     * Runs getPacketVideos in onPostExecute on the main thread. doInBackground always returns
     * null.
     */
    public class subjectData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            return  null;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try{
                getPacketVideos();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Requests the user's liked videos with the user name, user id and language. Replies with a
     * body are handled in a posted runnable, and a failed call refreshes the empty-video state
     * from the favourites cache.
     */
    private void getFavouritesVideos()
    {
        try {
            if (apiService != null) {
                apiService.getFavouriteVideos("Bearer " + Session.get_Auth(),Session.getusername(),Session.getUserId(),language).enqueue(new Callback<GetFavourites>() {
                    @Override
                    public void onResponse(Call<GetFavourites> call, Response<GetFavourites> response) {
                        try {
                            if (response!=null){
                                if (response.body()!=null) {
                                    if (swipeRefreshLayout.isRefreshing()) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    // new Handler() uses the calling thread's looper; Retrofit on
                                    // Android delivers callbacks on the main thread, so this
                                    // runnable runs there too.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            GetFavourites favListResponse = response.body();
                                            isFirstBaseUrl = !isFirstBaseUrl;
                                            if (favListResponse.getStatus() != null) {
                                                String favStatus = favListResponse.getStatus();
                                                if (response.body().getFavourites()!=null)
                                                    Log.e("Sizes",""+response.body().getFavourites().size());
                                                // An empty or missing favourites list shows the empty view
                                                // regardless of the status value.
                                                if (response.body().getFavourites()==null || response.body().getFavourites().size()==0){
                                                    empty_views.setVisibility(View.VISIBLE);
                                                    fav_list.setVisibility(View.GONE);
                                                }else{
                                                    empty_views.setVisibility(View.GONE);
                                                    fav_list.setVisibility(View.VISIBLE);
                                                }
                                                if (favStatus != null) {
                                                    if (favStatus.equals("200"))
                                                    {
                                                        favList.clear();
                                                        if (response.body().getFavourites()!=null)
                                                            favList.addAll(response.body().getFavourites());
                                                        // A new adapter is built on each "200" reply, so its
                                                        // clicks pass the current favList and position to
                                                        // LessonActivity.
                                                        adapter = new FavoriteAdapter(favList,HomeFragment.userResponseDataInLesson,new FavoriteAdapter.OnFavlickListner() {
                                                            @Override
                                                            public void onClick(PacketData data, int pos,Boolean isLock,Boolean isVideoSubjectFree) {
                                                                Intent intent = new Intent(getContext(), LessonActivity.class);
                                                                intent.putExtra("packet_data", data);
                                                                intent.putExtra("flag", "1");
                                                                intent.putExtra("duration", "0");
                                                                intent.putExtra("page", "lesson");
                                                                intent.putExtra("deep", "no");
                                                                intent.putExtra("packet_data_list", favList);
                                                                intent.putExtra("position", pos);
                                                                intent.putExtra("isLocked", isLock);
                                                                intent.putExtra("offline_video", false);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                        fav_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                                        fav_list.setItemAnimator(new DefaultItemAnimator());
                                                        fav_list.setAdapter(adapter);
                                                    }else if (favStatus.equals("100")) {
                                                        // Status "100" with an empty favourites list empties
                                                        // the packet list and the whole favourites cache and
                                                        // hides the count.
                                                        if (response.body().getFavourites()!=null)
                                                            if (response.body().getFavourites().size()==0){
                                                                packetDataList.clear();
                                                                BottomTabActivity.favMapData.clear();
                                                                lessonCountText.setText(0+" LESSONS");
                                                                lessonCountText.setVisibility(View.GONE);
                                                                packetDataList.addAll(packetDataList);
                                                                packetsAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                                // Runs for any status, so the count and lists follow
                                                // the favourites cache of the selected subject after
                                                // every reply with a body.
                                                if (lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null)
                                                    manageViewForEmptyVideos("favourites_"+ lessonSubjectAdapter.selectedTabId,true);
                                                if (swipeRefreshLayout.isRefreshing()) {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<GetFavourites> call, Throwable t) {
                        t.printStackTrace();
                        if (lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId!=null)
                            manageViewForEmptyVideos("favourites_"+ lessonSubjectAdapter.selectedTabId,true);

                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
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
     * Sets the count text and the visible list from the cache entry for key: packetMapData when
     * isLike is false, favMapData when it is true. A non-empty entry shows the packet or image
     * list, as histTab says; an empty entry hides the packet list, showing the placeholder only
     * for packets; a missing entry hides the count, the placeholder and the list. For example,
     * "packet_3" with 12 items and histTab "0" shows the packets and "12 LESSONS".
     */
    private void manageViewForEmptyVideos(String key,Boolean isLike){
        if (!isLike) {
            if (BottomTabActivity.packetMapData.get(key) != null) {
                if (BottomTabActivity.packetMapData.get(key).size() != 0){
                    recyclePlaceHolder.setVisibility(View.GONE);
                    if (histTab.equalsIgnoreCase("0")){
                        recyclerViewPackets.setVisibility(View.VISIBLE);
                        imageList.setVisibility(View.GONE);
                    }else{
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.VISIBLE);
                    }
                }else {
                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                    recyclerViewPackets.setVisibility(View.GONE);
                }
                lessonCountText.setVisibility(View.VISIBLE);
                lessonCountText.setText(BottomTabActivity.packetMapData.get(key).size()+" LESSONS");
            } else {
                lessonCountText.setText(0 + " LESSONS");
                lessonCountText.setVisibility(View.GONE);
                recyclePlaceHolder.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
            }
        }else{
            if (BottomTabActivity.favMapData.get(key)!=null) {
                if (BottomTabActivity.favMapData.get(key).size() != 0){
                    recyclePlaceHolder.setVisibility(View.GONE);
                    if (histTab.equalsIgnoreCase("0")){
                        recyclerViewPackets.setVisibility(View.VISIBLE);
                        imageList.setVisibility(View.GONE);
                    }else{
                        recyclerViewPackets.setVisibility(View.GONE);
                        imageList.setVisibility(View.VISIBLE);
                    }

                }else {
                    recyclePlaceHolder.setVisibility(View.GONE);
                    recyclerViewPackets.setVisibility(View.GONE);
                }
                lessonCountText.setVisibility(View.VISIBLE);
                lessonCountText.setText(BottomTabActivity.favMapData.get(key).size() +" LESSONS");
            }else{
                lessonCountText.setText(0+" LESSONS");
                lessonCountText.setVisibility(View.GONE);
                recyclePlaceHolder.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
            }
        }
    }
    /**
     * doInBackground only enqueues the packets request and returns null, so the data arrives in
     * the Retrofit callback, not in onPostExecute. The request sends the selected subject, the
     * stored language, the user id and HomeFragment.type.
     */
    public class RefreshPacketTask extends AsyncTask<String, Void, Boolean>{
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (apiService != null) {
                    if (lessonSubjectAdapter!=null&&lessonSubjectAdapter.selectedTabId != null){
                        apiService.getPacketVideos("Bearer " + Session.get_Auth(), Session.getusername(),lessonSubjectAdapter.selectedTabId,Session.get_language(),Session.getUser_Id(),HomeFragment.type).enqueue(new Callback<GetPackets>() {
                            @Override
                            public void onResponse(Call<GetPackets> call, Response<GetPackets> response) {
                                try {
                                    if (response!=null){
                                        if (response.body()!=null) {
                                            // Any reply with a body stops the spinner at once,
                                            // whatever its status.
                                            if(swipeRefreshLayout.isRefreshing()){
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                            GetPackets packets = response.body();
                                            isFirstBaseUrl = !isFirstBaseUrl;
                                            if (packets.getStatus_code() != null) {
                                                String status_code = packets.getStatus_code();
                                                if (status_code != null) {
                                                    // Only a "200" status with a non-empty list replaces
                                                    // the cache entry and the shown list; an empty list
                                                    // or another status leaves the previous cache in
                                                    // place.
                                                    if (status_code.equals("200")) {
                                                        if (response.body().getData() != null) {
                                                            if (response.body().getData().size() != 0) {
                                                                packetDataList.clear();
                                                                BottomTabActivity.packetMapData.put("packet_"+lessonSubjectAdapter.selectedTabId,response.body().getData());
                                                                lessonCountText.setVisibility(View.VISIBLE);
                                                                lessonCountText.setText(BottomTabActivity.packetMapData.get("packet_"+ lessonSubjectAdapter.selectedTabId).size()+" LESSONS");
                                                                packetDataList.addAll(response.body().getData());
                                                                packetsAdapter.notifyDataSetChanged();
                                                                Calendar now=Calendar.getInstance();
                                                                now.get(Calendar.SECOND);
                                                                now.get(Calendar.HOUR);
                                                                now.get(Calendar.MINUTE);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Runs for any body with a status code, so the count
                                                // and placeholder reflect the cache even when the
                                                // status is not "200".
                                                manageViewForEmptyVideos("packet_"+lessonSubjectAdapter.selectedTabId,false);
                                                if (swipeRefreshLayout.isRefreshing()) {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Call<GetPackets> call, Throwable t) {
                                if (lessonSubjectAdapter.selectedTabId!=null)
                                    manageViewForEmptyVideos("packet_"+lessonSubjectAdapter.selectedTabId,false);
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                } else {
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Forces a full reload: it sets isRefreshed, starts the spinner, refetches the user status and
     * the subjects, empties the packet cache and calls getPacketVideos.
     */
    public class RefreshAsyncTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                isRefreshed =true;
                swipeRefreshLayout.setRefreshing(true);
                getUserDetailsWithLoadingFirstFrag();
                getSubjectsFromServer();
                // The cache is emptied before getPacketVideos, so that method finds nothing to
                // show and goes straight to the server fetch.
                BottomTabActivity.packetMapData.clear();
                getPacketVideos();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return  null;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Requests a client-credentials token with the client id and secret from Global.mSession;
     * apiService must already exist, so this can only run after onCreateView.
     */
    public void getToakenGenerate() {
        apiService.generateToken(Global.mSession.getClient_id(),Global.mSession.getClient_secret1(),"client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            android.util.Log.d("kkkkkkk","vkkkk");
                            android.util.Log.d("Device_TOKEN", response.body().getTokenType());
                            // Later requests send this stored token after "Bearer "; a failed call
                            // or an empty body keeps the previous token.
                            session.set_Auth(response.body().getAccessToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) { }
        });
    }
}
