package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ImageResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that shows lesson subjects and their packets, or the liked list when flag is not "1".
 * The subject, packet and user lists are static, so they outlive any one instance of the fragment.
 */
public class LessonTabFragmentSearchLiked extends Fragment {
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private static UserResponse userResponseDataInLesson;
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    public static UserResponse userResponseData;
    private ApiInterface apiService;
    private View lessonTabView;
    private RecyclerView recyclerViewPackets;
    private RecyclerView imageList;
    Boolean isFirstBaseUrl;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LessonSubjectAdapter lessonSubjectAdapter;
    private PacketsAdapter packetsAdapter;
    String histTab = "0";
    private LinearLayout pageView;
    private LinearLayout liner_tool;
    private LinearLayout hist_tab;
    private AppCompatTextView networkPlaceholderTxt;
    AppBarLayout appBarLayout;
    private AppCompatTextView title_bar_text;
    private String selectedTabId = "";
    private AppCompatTextView lessonCountText;
    private AppCompatTextView recyclePlaceHolder;
    private static String device_id = "1";
    private int seconds;
    TelephonyManager tm;
    private boolean running;
    String flag;
    Boolean isRefreshed;
    String time;
    String phoneverifystr;
    String language;
    String emailverifystr;
    int tempPosition;
    int totalPosition;
    String widewine;
    ImageResponse imageResponse;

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
                Log.d("get_subject_list_params:", "Authorization:Bearer " + Session.get_Auth());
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
        final Handler handler = new Handler();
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
                // Nothing in the shown code removes this callback, so it keeps firing after it has
                // started.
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
}
