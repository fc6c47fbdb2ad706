package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.NewResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.RecentResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.TrendingResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts three home feeds (new, trending, continue watching) in static lists shared across
 * instances. commonVideoList is the list shown for the selected tab, chosen by tabFlag: 1 is
 * trending and 2 is continue watching in the shown code.
 */
public class HomeFragment extends Fragment {
    /**
     * Static, so its contents outlive this fragment. Every refresh merges into these lists rather
     * than replacing them, so entries the server stops returning stay visible until something
     * clears the list.
     */
    public static ArrayList<PacketData> commonVideoList = new ArrayList<>();
    public static ArrayList<PacketData> newVideoList = new ArrayList<>();
    public static ArrayList<PacketData> trendingList = new ArrayList<>();
    public static ArrayList<PacketData> continueList = new ArrayList<>();
    New_videos adapter_NewVideos;
    public static RecentVideos adapter_recentVideos;
    ArrayList<PacketData> newVideos, recentvideo, trendingVideos;
    CustomProgress customProgress;
    Boolean isFirstBaseUrl;
    String language;
    /**
     * Read by the response callbacks to decide which tab's list to copy into commonVideoList. The
     * callbacks only ever assign it the value it already has.
     */
    public static int tabFlag = 0;
    private TextView pop_txt, trending_txt, recent_txt, networkPlaceholderTxt;
    LinearLayout recent_layout, trending_layout, pop_layout;
    ApiInterface apiService;
    public static String device_id = "1";
    RelativeLayout pageView;
    private SwipeRefreshLayout swipeRefreshLayout;
    Boolean scrollReadDone;
    /**
     * Number of trending items already signalled to adapter_recentVideos. It sets the start of the
     * next range notification in getTrending.
     */
    int startPos = 0;

    /**
     * Merges the server's "recently added" list into newVideoList, skipping ids already present.
     * It does nothing when no user id is stored. version_no is not sent; the literal "2.2.8" goes
     * instead.
     */
    public void getContent(String version_no) {
        try {
            String authorization = Session.getusername();
            String userId = "";
            try {
                // A failure reading the stored id leaves userId empty instead of aborting the
                // request.
                if (Session.getUser_Id() != null) userId = Session.getUser_Id();
            } catch (Exception e) {
            }

            String deviceName = Build.BRAND + " " + Build.MODEL;
            Log.e("MODEL, Home",deviceName);

            // The user id is read a second time here. If it is null, no request is made, and the
            // progress indicator and swipe spinner are never reset by this method.
            if (Session.getUser_Id() != null) {
                Call<NewResponse> call = apiService.getNewVideo("Bearer " + Session.get_Auth(), authorization, language, userId, "2.2.8", App_version(),deviceName);
                call.enqueue(new Callback<NewResponse>() {
                    @Override
                    public void onResponse(Call<NewResponse> call, Response<NewResponse> response) {

                        try {
                            Log.d("homepageres:", "homepageres:"+ new Gson().toJson(response.body()));
                            customProgress.hideProgress();
                            // Every successful callback flips this flag, including getTrending,
                            // getRecent and deviceIdUpdate. Its value therefore depends on how
                            // many responses have arrived, not on which ones.
                            isFirstBaseUrl = !isFirstBaseUrl;
                            scrollReadDone = true;
                            Log.i(ContentValues.TAG, "onResponse: " + response);
                            NewResponse demo = response.body();


                            // A null body, such as on a non-2xx HTTP status, skips everything,
                            // including stopping the swipe spinner and notifying the adapters.
                            if (demo != null) {
                                // A missing message is treated as "no videos", even if the status
                                // is 200.
                                if (demo.getMessage() == null) {
                                    try {
                                        customProgress.hideProgress();
                                        Toast.makeText(getActivity(), "No Video Available", Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {

                                    // The status is compared as the string "200", not as a number.
                                    if ( demo.getStatus() != null && demo.getStatus().equals("200")) {
                                        try {
                                            newVideos = demo.getRecentlyAdded();

                                            // If getRecentlyAdded() returns null, this throws. The
                                            // inner catch swallows it, so the adapters are still
                                            // notified below.
                                            int n = newVideos.size();
                                            for (int i = 0; i < n; i++) {
                                                Log.i("Member name: ", newVideos.get(i).getVideo_name());
                                            }

                                            // Deduplicates by video id with a linear scan per
                                            // item, O(n·m). The server's order is kept for new
                                            // ids, which are appended after existing ones.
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
                                // Stops the pull-to-refresh spinner for any non-null body,
                                // whatever the status.
                                if(swipeRefreshLayout.isRefreshing()){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                // Both adapters are fully rebound, even though only newVideoList
                                // changed here.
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
     * Stores the device id in the static device_id before the request, so it changes even when no
     * user is logged in or the call fails.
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
                        // This throws a NullPointerException if the status code is absent. Nothing
                        // in this callback catches it.
                        if (demo.getStatusCode().equals("200")) {
                            // The progress indicator is hidden only on status "200". A non-200
                            // body leaves it showing.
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
     * Fetches trending videos. It merges them into trendingList and shows them only when the
     * trending tab is active (tabFlag == 1).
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


                // Uses the hard-coded "2.2.8" rather than version_no, matching the logged
                // parameters above.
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
                                            // If continue watching is selected, the tab styling is
                                            // refreshed and that list is shown again. The trending
                                            // data from this response is not used in that case.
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

                                            // On any other tab, trendingVideos is stored but
                                            // trendingList is left untouched.
                                            if (tabFlag == 1) {
                                                tabFlag = 1;
                                                pop_layout.setBackgroundResource(android.R.color.transparent);
                                                pop_txt.setTextColor(Color.parseColor("#7C7C7C"));

                                                recent_layout.setBackgroundResource(android.R.color.transparent);
                                                recent_txt.setTextColor(Color.parseColor("#7C7C7C"));


                                                trending_layout.setBackgroundResource(R.drawable.new_border_left_side);
                                                trending_txt.setTextColor(Color.parseColor("#000000"));
                                                // Caps how many new ids are added per response at
                                                // 51. Duplicates do not count toward it. Example: a
                                                // response of 80 items with 10 already known adds
                                                // the first 51 of the 70 new ones.
                                                int loopcount = 0;
                                                for (PacketData temp : demo.getTrending()) {
                                                    Boolean idExist = false;
                                                    for (PacketData temp1 : trendingList) {
                                                        if (temp1.getVideo_id().equals(temp.getVideo_id())) {
                                                            idExist = true;
                                                            break;
                                                        }
                                                    }
                                                    // The scan continues past the cap, but nothing more
                                                    // is added.
                                                    if(loopcount<51) {
                                                        if (!idExist) {
                                                            trendingList.add(temp);
                                                            loopcount+=1;
                                                        }
                                                    }
                                                }

                                                commonVideoList.clear();
                                                commonVideoList.addAll(trendingList);
                                                // Both branches send the same notification. The
                                                // range starts at the previous size and spans the
                                                // whole list size. Example: growing from 20 to 35
                                                // items notifies positions 20 to 54, not 20 to 34.
                                                if(startPos == 0){

                                                    adapter_recentVideos.notifyItemRangeChanged(startPos, trendingList.size());
                                                }else{
                                                    adapter_recentVideos.notifyItemRangeChanged(startPos, trendingList.size());

                                                }
                                                // Remembered so the next response's notification
                                                // starts after the items already reported.
                                                startPos = trendingList.size();
                                                Log.d("LoopCount", "" + loopcount);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        customProgress.hideProgress();

                                    }
                                }
                                // Trending never calls notifyDataSetChanged. Only the range
                                // notification above refreshes the list view.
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
     * Fetches "continue watching" videos and merges them into continueList when that tab is
     * active. Unlike the other requests, it is sent even when the user id is null.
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


            // version_no is ignored here too; the literal "2.2.8" is sent.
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
                                        // Saved regardless of tab, but only continueList is read
                                        // when building the display.
                                        recentvideo = demo.getContinueWatching();
                                        // This first block restyles the tab and shows the old
                                        // continueList. The next block repeats the same styling,
                                        // then merges the new data. The second block's copy into
                                        // commonVideoList replaces the first one.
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



                                    // Shows the page and hides the offline placeholder again. This
                                    // runs even if the previous block threw.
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
                                            // Deduplicates by video id against continueList. There
                                            // is no size cap, unlike trending. A null list throws
                                            // here and is swallowed, leaving the list as shown by
                                            // the first block.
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

                                            // Rebuilt from the merged continueList, so the
                                            // displayed list keeps older entries and appends newly
                                            // returned ones.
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
                            // Full rebinds make the adapters pick up the replaced contents of
                            // commonVideoList. This runs for any non-null body.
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

}
