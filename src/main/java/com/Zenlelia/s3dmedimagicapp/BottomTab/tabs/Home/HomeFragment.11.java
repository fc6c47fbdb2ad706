package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.Category;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.PopularResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    private View viewHome;

    RecyclerView pop_recycler_view;
    private SwipeRefreshLayout swipeRefreshLayout;
    Session session;

    public static ArrayList<PacketData> newVideoList = new ArrayList<>();
    ArrayList<PacketData> newVideos;
    public static ArrayList<PacketData> popularVideoList = new ArrayList<>();
    ArrayList<PacketData> popularVideos;
    New_videos adapter_NewVideos;
    public static RecentVideos adapter_recentVideos;
    int startPos = 0;

    ApiInterface apiService;


    LinearLayout pop_layout, trending_layout, recent_layout;
    private TextView pop_txt, trending_txt, recent_txt;
    RelativeLayout pageView;
    private TextView networkPlaceholderTxt;
    private boolean isLoading;
    View sheetView;
    CustomProgress customProgress;
    ArrayList<String> rowsArrayList;
    public static EditText search_video;
    Boolean isFirstBaseUrl;
    String flag, language;
    List<String> courceList;
    Boolean scrollReadDone;
    int scrollPosition;
    String time;
    public static int tabFlag = 0;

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
     * Keeps the names of categories whose user type equals flag. Entries are appended without
     * clearing, so repeated calls add the names again.
     */
    private void getCourse(){
        apiService.getCategory("121").enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body()!=null){
                    CategoryResponse categoryResponse=response.body();
                    for (int i=0;i<categoryResponse.getData().size();i++){
                        // equals is called on the category's user type, so a category without one
                        // throws inside the callback.
                        if (((Category) categoryResponse.getData().get(i)).getUserType().equals(flag)){
                            courceList.add(((Category) categoryResponse.getData().get(i)).getCategory());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The search box is static, so its text is cleared here or it would still be there when
        // the next instance of this screen is shown.
        search_video = viewHome.findViewById(R.id.search_downloads);
        search_video.setText("");

        CleverTapAPI clevertapDefaultInstance =CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("ScreenName", "Home");
        eventProps.put("ScrollPercentage", scrollPosition);
        // The second colon-separated field of time becomes the duration, so "0:07" reports 7. "00"
        // is sent as 1 so a visit is never logged with zero duration.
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
     * Fetches the home feed with the stored bearer token, merges its video lists into the static
     * lists without duplicates, and refreshes both adapters. The load argument is not read here.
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
                        // Flipped on every response, whether or not the body is usable.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        scrollReadDone = true;
                        Log.i("ContentValues", "onResponse: " + response);
                        popularResponse = response.body();

                        if (popularResponse != null) {
                            // A body without a message counts as "no videos": the lists are left
                            // untouched, but the refresh spinner is still stopped and the
                            // new-videos adapter still notified below.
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
                                    // The status arrives as a string, so it is compared with "200"
                                    // rather than a number.
                                    if (popularResponse.getStatus().equals("200")) {
                                    popularVideos = popularResponse.getPopular();
                                    ArrayList<PacketData> VideosInNew = new ArrayList<>();
                                    ArrayList<PacketData> VideosInOld = new ArrayList<>();

                                    ArrayList VideosNew = popularResponse.getRecentlyAdded();
                                    ArrayList<PacketData> VideoList = popularResponse.getVod();
                                        Log.e("VideosNewSize",VideosNew.size()+"");
                                        Log.e("vodVideoSize",VideoList.size()+"");
                                    // Vod entries go in before recently added ones, so when both
                                    // lists hold the same video id, the vod entry is the one kept
                                    // in newVideoList.
                                    newVideos.addAll(VideoList);
                                    newVideos.addAll(VideosNew);
                                        Log.e("newVideosSize",newVideos.size()+"");
                                    try {
                                        customProgress.hideProgress();
                                        pageView.setVisibility(View.VISIBLE);
                                        networkPlaceholderTxt.setVisibility(View.GONE);
                                        // tabFlag is static and shared, so the tab highlight
                                        // follows the last selected tab rather than this instance.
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
                                        // Each candidate is checked against every kept entry, so
                                        // the cost grows with the product of both list sizes.
                                        // newVideoList is static and keeps entries across fragment
                                        // instances and refreshes.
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
                                        // The popular list is only filled while the first tab is
                                        // selected; on other tabs the popular part of the response
                                        // is dropped.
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
                                                // The limit counts only newly added videos:
                                                // duplicates do not use up the 51 slots, and
                                                // anything beyond 51 in one response is dropped.
                                                if (limit < 51 && !match) {
                                                    popularVideoList.add(pop);
                                                    limit++;
                                                }
                                            }
                                            // Both branches notify the same range, starting at the
                                            // size the list had after the previous load.
                                            if (startPos == 0) {
                                                adapter_recentVideos.notifyItemRangeChanged(startPos, popularVideoList.size());
                                            } else {
                                                adapter_recentVideos.notifyItemRangeChanged(startPos, popularVideoList.size());

                                            }
                                            // Remembers where the list ends so the next load
                                            // starts its change range there.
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
                            // Runs for every non-null body, including the no-video case, so a
                            // pull-to-refresh always ends.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            adapter_NewVideos.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(Call<PopularResponse> call, Throwable t) {
                    t.printStackTrace();
                    // The progress dialog and refresh spinner are stopped on failure too, so the
                    // screen is not left loading.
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
     * Requests a client-credentials token, stores it in the session, and only then loads the feed,
     * because getPoplar reads the token from the session.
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
                            // The feed is fetched only when the static popular list is empty, so a
                            // new token does not reload content that is already shown.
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

            // A failed token request does nothing: no feed is loaded and no message is shown.
            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }



    private void Checkuserphone() {
    }

    /**
     * Shows the success sheet. Its button opens BottomTabActivity and then dismisses the sheet.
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
        // A peek height far larger than any screen makes the sheet open fully expanded instead of
        // half-way.
        bottomSheetBehavior.setPeekHeight(10000);
        // The layout is requested again so the new peek height takes effect before the sheet is
        // shown.
        coordinatorLayout.getParent().requestLayout();
        dialog.show();

    }




    class MainListHolder {
        private TextView tvText;
    }

    private class ViewHolder {
        TextView tvSname;
    }

    /**
     * Shows each string in listview_item, reusing recycled rows.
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
            // A new row is inflated only when no recycled view is passed in. The holder saved as
            // the tag avoids a findViewById lookup on every bind.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.listview_item, null);
                holder.tvSname = view.findViewById(R.id.tvtext_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Reads from the list passed in at construction, so later changes to that list show up
            // here after a notify.
            holder.tvSname.setText(newList.get(i).toString());

            return view;
        }

    }

}
