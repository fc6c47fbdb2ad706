package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.AnotomyAdapterSearchLiked;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

/**
 * Lesson tab screen that switches between all lessons and liked (favourite) videos. The field flag
 * holds "1" for the all view and "2" for the liked view, and the listeners and onResume branch on
 * it.
 */
public class LessonTabFragmentSearchLiked extends Fragment {

    private View lessonTabView;
    private androidx.appcompat.widget.AppCompatTextView recyclePlaceHolder;
    private  SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewSubjects, recyclerViewPackets, recyclerSearchView, fav_list,imageList;
    private LessonSubjectAdapter lessonSubjectAdapter;
    private PacketsAdapter packetsAdapter,searchPacketAdapter;
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private LinearLayout allLayout, likedLayout, serchLay,liner_tool,empty_views;
    TextView allText, likeText,his_image,his_video;
    private LinearLayout hist_tab;
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    private AppCompatTextView lessonCountText;
    LinearLayoutManager favManager;
    AnotomyAdapterSearchLiked anotomyAdapter;
    private boolean running;
    public static AppCompatEditText searchVideo;
    public static ArrayList<PacketData> searchPacketDataList = new ArrayList<>();
    String histTab = "0";
    String sub="other";
    private ArrayList<PacketData> favList = new ArrayList<>();
    RecyclerView.LayoutManager favLayoutManager;
    private String selectedTabId = "";
    private Boolean isLiked;
    String flag;

    /**
     * Background task that loads packet videos, but only while flag is "1". Any exception is
     * printed and swallowed, so a failed load leaves the current lists as they are.
     */
    public class subjectData extends AsyncTask<String, Void, Boolean> {


        protected Boolean doInBackground(String... strings) {
            try {
                // flag is read when the task runs, not when it was started. A switch to the liked
                // view in between skips the load.
                if (flag.equals("1")) {
                    getPacketVideos();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Boolean i) {

            super.onPostExecute(i);

        }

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

}
