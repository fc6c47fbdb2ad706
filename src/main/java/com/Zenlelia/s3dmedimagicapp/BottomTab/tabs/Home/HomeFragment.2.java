package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class HomeFragment extends Fragment {
    private View viewHome;
    /**
     * These lists are static, so their contents outlive this fragment instance and are shared with
     * any other code that reads them. Clearing or replacing them affects every holder of the same
     * list.
     */
    public static ArrayList<PacketData> commonVideoList = new ArrayList<PacketData>();
    public static ArrayList<PacketData> popularVideoList = new ArrayList<PacketData>();
    public static ArrayList<PacketData> newVideoList = new ArrayList<PacketData>();
    public static ArrayList<PacketData> trendingList = new ArrayList<PacketData>();
    public static ArrayList<PacketData> continueList = new ArrayList<>();
    CustomProgress customProgress;
    LinearLayout pop_layout,recent_layout,trending_layout;
    private TextView pop_txt, recent_txt, trending_txt;
    RecyclerView nv_recycler_view,pop_recycler_view;
    LinearLayout settinglayout;
    public static RecentVideos adapter_recentVideos;
    New_videos adapter_NewVideos;
    public static UserResponse userResponseDataInLesson;
    public static String device_id = "1";
    /**
     * Selected tab of the lower list: 0 is Popular, 1 is Trending, 2 is Recent. The tab click
     * handlers and the refresh handler rely on this mapping.
     */
    public static int tabFlag = 0;
    ApiInterface apiService;
    String language;
    RecyclerView search_recycler_view;
    AppCompatImageView search_close;
    public static EditText search_video;
    String emailverifystr, phoneverifystr;
    private TextView networkPlaceholderTxt;
    private boolean running;
    int scrollPosition;
    String time;
    private NestedScrollView scroll;
    Boolean isFirstBaseUrl;
    public static FirebaseAnalytics firebaseAnalytics;
    RelativeLayout pageView, home_content;
    ArrayList<PacketData> recentvideo, trendingVideos;
    private TextView empty_view;
    ArrayList<String> ocupationList;
    Session session;
    private SwipeRefreshLayout swipeRefreshLayout;
    String widewine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("OUTSIDE", "HOME");
        // The view is inflated and wired only on the first call for this fragment instance. Later
        // calls return the cached view, so listeners, adapters and analytics events below are not
        // registered or sent again.
        if (viewHome == null) {
            // If the layout is null, then inflate the layout
            this.viewHome = inflater.inflate(R.layout.fragment_home, container, false);

            initLayout();

            customProgress = CustomProgress.getInstance();
            // The progress dialog is hidden again once the adapters are attached further down,
            // before any request sent here has to finish.
            customProgress.showProgress(getActivity(), "Please wait...", true);

            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            Log.e("Inside", "HOME");
            // Every fresh setup starts on the Popular tab, which matches the adapter attached to
            // pop_recycler_view further down.
            tabFlag = 0;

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
            cleverTapDefaultInstance.enableDeviceNetworkInfoReporting(true);

            search_video = (EditText) viewHome.findViewById(R.id.search_downloads);
            getToakenGenerate();


            Calendar calendar = Calendar.getInstance();
            // calendar is moved one month ahead before its day, month and year are read.
            // Calendar.MONTH is zero-based, so January reads 0.
            calendar.add(Calendar.MONTH, 1);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            int mMonth = calendar.get(Calendar.MONTH);
            int mYear = calendar.get(Calendar.YEAR);




            Calendar c = Calendar.getInstance();

            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getSimCountryIso();
            // The SIM country code is uppercased to build the locale whose USD symbol is printed.
            // This fails if the manager returns null.
            Log.w("symbol", countryCodeValue.toUpperCase());
            Currency currency = Currency.getInstance("USD");
            System.out.println("USD: " +
                    currency.getSymbol(new Locale("en", countryCodeValue.toUpperCase())));

            // One is added because Calendar.MONTH counts from 0.
            Log.e("expiryDATE", "" + (c.get(Calendar.MONTH) + 1));
            getSubjectsFromServer();
            // Replaces the default "1" with this device's ANDROID_ID. The value is static, so
            // other readers see the replaced value from here on.
            device_id = Settings.Secure
                    .getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
            Log.e("device_idHome", device_id);

            session = new Session(getActivity().getApplicationContext());
            try {
                // A missing language defaults to "1". If get_language throws, language keeps its
                // earlier value.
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
            // Without network the page is hidden and a placeholder shown instead. The remaining
            // setup below still runs.
            if (isNetworkAvailable()) {
                Log.e("Net","Avail");
                // Because popularVideoList is static, a list already filled by an earlier instance
                // skips the initial fetch for the popular tab.
                if (popularVideoList.size() == 0) {
                    getPoplar("0");
                }

            } else {
                pageView.setVisibility(View.GONE);
                networkPlaceholderTxt.setVisibility(View.VISIBLE);
            }
            deviceIdUpdate();

            settinglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
            });

            // With nested scrolling off, the surrounding NestedScrollView does the scrolling,
            // which is what the scroll-percentage listener measures.
            pop_recycler_view.setNestedScrollingEnabled(false);
            try {
                adapter_NewVideos = new New_videos(newVideoList,userResponseDataInLesson,new New_videos.OnPacketlickListner() {
                    @Override
                    public void onClick(PacketData packetData, int pos,Boolean isLocked, Boolean offlineVideo) {
                        if (isNetworkAvailable()) {
                            // Playback starts only when neither verification combination below
                            // matches, for example both flags "Y". Email "Y" with phone "N", or
                            // both "N", open bottomdialog. Phone "Y" with email "N" opens
                            // bottomdialogEmail.
                            if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
bottomdialog();
                            }

                            else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                               bottomdialogEmail();
                            }
                            else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                               bottomdialog();
                            } else {
                                Intent intent1 = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                intent1.putExtra("packet_data", packetData);
                                intent1.putExtra("flag", "1");
                                intent1.putExtra("CategoryID", "4");
                                intent1.putExtra("CategoryName", "New videos");

                                intent1.putExtra("duration", "0");
                                intent1.putExtra("page", "home");
                                intent1.putExtra("deep", "no");
                                // The player receives the whole list plus the tapped position, so
                                // pos must index into this same list.
                                intent1.putExtra("packet_data_list", newVideoList);
                                Log.e("New_size", "" + newVideoList.size());
                                intent1.putExtra("position", pos);
                                intent1.putExtra("isLocked", isLocked);
                                intent1.putExtra("offline_video", false);
                                intent1.putExtra("frompagedetails", "free");
                                intent1.putExtra("EXTRA_LICENSE_URL", widewine);
                                intent1.putExtra("EXTRA_PERISTENT", true);
                                // An ezdrm item always plays its ezdrm URL. Otherwise the stored
                                // quality picks the stream: exactly "720p" selects the high path,
                                // and any other value selects the low path.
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

                                startActivity(intent1);

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                HashMap<String, Object> prodViewScreen = new HashMap<String, Object>();
                                prodViewScreen.put("ScreenName", "Home");
                                prodViewScreen.put("ScrollPercentage", scrollPosition);
                                // The timer text is split on ':' and only the second field becomes
                                // ScreenDuration. For example, "0:07" gives 7. "00" is reported as
                                // 1, so a duration of zero is never sent. A text without a ':' has
                                // no second field, and a non-numeric second field makes parseInt
                                // throw.
                                String[] times = time.split(":");
                                if (times[1].equals("00")){
                                    prodViewScreen.put("ScreenDuration", 1);
                                }else{
                                    prodViewScreen.put("ScreenDuration", Integer.parseInt(times[1]));
                                }


                                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewScreen);
                                System.out.println(Arrays.asList(prodViewScreen));
                                System.out.println(Collections.singletonList(prodViewScreen));
                                // Stops the screen timer once playback has been launched. The
                                // timer is started with running set to true near the end of setup.
                                running = false;
                            }

                        } else {
                            Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();

                        }
                    }
                });
            } catch (NullPointerException e) {

            }
            // New videos scroll sideways in their own row. The tab lists below are vertical.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            nv_recycler_view.setLayoutManager(layoutManager);
            nv_recycler_view.setAdapter(adapter_NewVideos);
            // This adapter is static and is replaced on every tab switch. After a switch it always
            // refers to the list of the currently shown tab, and the refresh handler notifies
            // whichever one is current.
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
            // All three tabs share pop_recycler_view. Switching tabs swaps its adapter and layout
            // manager rather than using separate views.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            pop_recycler_view.setLayoutManager(layoutManager2);
            pop_recycler_view.setAdapter(adapter_recentVideos);
            customProgress.hideProgress();


            getPromoCode("123");

            getUpdate("" + App_version());
            ocupationList = new ArrayList<>();
            ocupationList.add("Faculty");
            ocupationList.add("Student");
            ocupationList.add("Other");
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The scrollable range is the content bottom minus the viewport height. For
                    // example, content ending at 3000 px in a 1000 px viewport gives a range of
                    // 2000, so scrollY 500 gives 25 percent. When the content fits in the viewport
                    // the range is 0. The quotient is then infinite or NaN, and the int cast turns
                    // it into Integer.MAX_VALUE or 0.
                    double scrollViewHeight = (double) scroll.getChildAt(0).getBottom() - (double) (scroll.getHeight());
                    double scrollContentY = ((double) scroll.getScrollY());
                    double scrollPercentage = (scrollContentY / scrollViewHeight) * 100;
                    // This last computed percentage is what the video click handlers send as
                    // ScrollPercentage.
                    scrollPosition = (int) scrollPercentage;
                    Log.i("scrollview", "scroll Percent Y: " + scrollPosition);

                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isNetworkAvailable()){
                        Log.d("Refresh","userDetailsVkk");
                        // The lists are emptied and the adapter notified before refetching, so old
                        // items disappear at once. Only the list of the selected tab is then
                        // reloaded, chosen by tabFlag.
                        popularVideoList.clear();
                        trendingList.clear();
                        continueList.clear();
                        commonVideoList.clear();

                        adapter_recentVideos.notifyDataSetChanged();

                        getUserDetailsWithLoadingFirstFrag();
                        if (tabFlag == 0) {
                            getPoplar("0");
                        } else if (tabFlag == 1) {
                            getTrending("0");
                        } else if (tabFlag == 2) {
                            getRecent("0");
                        }
                    }else {
                        Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", BaseTransientBottomBar.LENGTH_LONG).show();
                        // Without network the spinner is stopped here, because no request will
                        // finish and end it.
                        swipeRefreshLayout.setRefreshing(false);
                    }



                }
            });

            final TelephonyManager tmAdapter = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            pop_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    // A tap on the tab that is already selected only refreshes the current
                    // adapter. The adapter is rebuilt and data refetched only when the selection
                    // actually changes.
                    if (tabFlag != 0) {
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
                        hideSoftKeyboard(viewHome);
                        tabFlag = 0;
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("CategoryName", "Popular");
                        prodView.put("CategoryID", "1");
                        clevertapDefaultInstance.pushEvent("Category Viewed",prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        // Tab highlighting: the selected tab gets the bordered background and
                        // black text, and the other two become transparent with grey text. Each
                        // handler repeats this for its own tab.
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
            CustomFontApp.getInstance().trackEvent("Home", "Pager", "Visit");
            trending_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    if (tabFlag != 1) {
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
                                        intent1.putExtra("CategoryID", "2");
                                        intent1.putExtra("CategoryName", "Trending");

                                        intent1.putExtra("duration", "0");
                                        intent1.putExtra("page", "home");
                                        intent1.putExtra("deep", "no");
                                        // Unlike the Popular tab, this passes trendingVideos
                                        // rather than trendingList, the list the adapter shows.
                                        // The two must hold the same items in the same order for
                                        // the position to match.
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

                        getTrending("0");

                    }


                }
            });
            recent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter_recentVideos.notifyDataSetChanged();

                    if (tabFlag != 2) {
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
                                        intent1.putExtra("CategoryID", "3");
                                        intent1.putExtra("CategoryName", "Recent");

                                        intent1.putExtra("duration", "0");
                                        intent1.putExtra("deep", "no");
                                        intent1.putExtra("page", "home");
                                        // This passes recentvideo while the adapter shows
                                        // continueList. Position indexing depends on both having
                                        // the same order.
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
                        // continueList is emptied before getRecent so the Recent tab does not show
                        // items left over from an earlier load.
                        continueList.clear();
                        getRecent("0");
                    }

                }
            });


            // running must be true before runTimer, because the video click handlers set it to
            // false to stop timing.
            running = true;
            runTimer();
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

                    // An empty box restores the home content, hides the search results and reloads
                    // Popular.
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
                        home_content.setVisibility(View.GONE);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodView = new HashMap<String, Object>();
                        prodView.put("SearchTerm", editable.toString());
                        clevertapDefaultInstance.pushEvent("Search", prodView);
                        System.out.println(Arrays.asList(prodView));
                        System.out.println(Collections.singletonList(prodView));
                        getSearchContent(editable.toString());

                    } else if (editable.toString().length() >= 1) {
                        search_close.setVisibility(View.VISIBLE);
                        search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting the text to empty triggers afterTextChanged again, which
                                // takes the empty-text branch and restores the home view.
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



        return viewHome;


    }


}
