package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.AnotomyAdapterSearchLiked;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ImageResponse;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.payumoney.sdkui.ui.utils.RecyclerViewOnItemClickListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * This fragment shows liked lesson items, subjects, packets and search results inside one
 * scrolling page, and it reports course clicks to CleverTap.
 */
public class LessonTabFragmentSearchLiked extends Fragment {
    private LinearLayout pageView;
    private View lessonTabView;

    private RecyclerView imageList,fav_list,recyclerViewPackets,recyclerViewSubjects,recyclerSearchView;
    private LinearLayout liner_tool;
    private LinearLayout likedLayout,serchLay,hist_tab;
    private LinearLayout allLayout;
    LinearLayout New_CardViewStyle_lesson;
    TextView allText,likeText,his_image,his_video;
    ProgressBar pb;
    private SwipeRefreshLayout swipeRefreshLayout;
    private  AppCompatTextView recyclePlaceHolder;
    private  AppCompatTextView emptyPlaceholderTxt;
    private   AppCompatTextView networkPlaceholderTxt;
    private LinearLayout empty_views;
    private  AppCompatTextView lessonCountText,title_bar_text;
    private  AppCompatTextView lessonSearchCountTxt;
    private ProgressDialog dialog;
    ImageResponse imageResponse;
    /**
     * This field is static, so it is shared by every instance and holds the view from the instance
     * that ran initLayout most recently.
     */
    public static AppCompatEditText searchVideo;
    ImageView backarrowk;
    private  AppCompatTextView empty_txt;
    private ImageView no_down_img;
    ImageView searchiconone;
    AnotomyAdapterSearchLiked anotomyAdapter;
    AppBarLayout appBarLayout;
    int scrollPosition;
    /**
     * This field is static as well, so code outside the fragment can reach the view from the
     * latest instance.
     */
    public static LinearLayout lessonCountLayout;

    AppCompatImageView search_close;
    private NestedScrollView course_scroll;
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

    }
