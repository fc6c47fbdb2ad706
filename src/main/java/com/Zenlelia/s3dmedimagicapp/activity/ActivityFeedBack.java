/*
 * Screen that fetches feedback questions for the signed-in user, lists them in a RecyclerView, and
 * posts the answers with an overall star rating. onCreate builds the views and resets the static
 * question list, then get_feedback_data enqueues the fetch; its callback fills that list and binds
 * the adapter. When the submit button is tapped, onClick gathers the rating, the username and the
 * same static list into feedBackQDatas and passes it to post_data, which shows a success or error
 * dialog once the server answers. The question list and the rating-change list are static, so they
 * are shared with any code that reads them through the class name.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.AdapterFeedBackQ;
import com.Zenlelia.s3dmedimagicapp.model.FeedBackQData;
import com.Zenlelia.s3dmedimagicapp.model.FeedBackQDataPost;
import com.Zenlelia.s3dmedimagicapp.model.FeedBasckList;
import com.Zenlelia.s3dmedimagicapp.model.FeedBasckListPost;
import com.Zenlelia.s3dmedimagicapp.model.Feedbackresponce;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.PhimpmeProgressBarHandler;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeedBack extends AppCompatActivity implements View.OnClickListener

{
    /**
     * Static handle to the most recently created instance, set in onCreate so other classes can
     * reach this activity.
     */
    public static AppCompatActivity fa;
    RecyclerView recycler_view;
    Session session;
    PhimpmeProgressBarHandler phimpmeProgressBarHandler;
    Activity activity;
    /**
     * Created during field initialisation, before onCreate runs, and shared by the fetch and the
     * post requests.
     */
    ApiInterface apiService = ApiClient.getClient(true).create(ApiInterface.class);

    RecyclerView.LayoutManager mLayoutManager;
    AdapterFeedBackQ adapter;
    private LinearLayout btn_submit;
    Toolbar toolbar;
    float ratings=0.0f;
    String TAG = "FEED:";
    private ArrayList<FeedBackQData> qData;

    FeedBackQDataPost feedBackQData;
    FeedBackQData feedBackQDatas;
    Boolean isFirstBaseUrl = true;

    /**
     * Holds the RatingBar value read at the last submit tap; onClick posts only when it is above
     * zero.
     */
    float rating = 0.0f;
    RatingBar ratingBar;
    /**
     * Receives entries from the fetch callback and from the adapter's rating-change callback;
     * getdata logs its contents.
     */
    public static ArrayList<FeedBasckListPost> list_post_data;
    public static ArrayList<FeedBasckListPost> list_post_data1;

    ArrayList<FeedBasckListPost> feedBasckLists = new ArrayList<>();

    public ActivityFeedBack() {


    }

    FeedBasckListPost post1=new FeedBasckListPost();

    /**
     * Questions returned by the server. onCreate replaces it with a new empty list, so an earlier
     * instance's questions are dropped, and onClick sends this same list as the answer data.
     */
    public static ArrayList<FeedBasckList> list_post_datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackq);
        activity = this;
        fa = this;

        feedBackQData = new FeedBackQDataPost();

        feedBackQDatas = new FeedBackQData();
        phimpmeProgressBarHandler = new PhimpmeProgressBarHandler(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turning on the up arrow here is what gives the toolbar the navigation icon that is
        // tinted just below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //tint the back button
        Drawable icon = toolbar.getNavigationIcon();
        // SRC_ATOP recolours only the icon's non-transparent pixels, so the arrow's shape stays
        // the same.
        icon.setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        recycler_view = findViewById(R.id.recycler_view);
        btn_submit=findViewById(R.id.btn_submit);
        ratingBar=findViewById(R.id.ratingBar);

        btn_submit.setOnClickListener(this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        // Clearing the pool drops any recycled row views before the first adapter is set.
        recycler_view.getRecycledViewPool().clear();
        list_post_datas = new ArrayList<>();
        recycler_view.setEnabled(false);
        session = new Session(getApplicationContext());

        get_feedback_data();

    }

    /**
     * Shows the progress bar, then sends the request asynchronously with the session token as a
     * Bearer header and the username; the callbacks hide the bar, so every outcome ends with it
     * dismissed.
     */
    public void get_feedback_data() {
        phimpmeProgressBarHandler.show();
        apiService.get_feed_back("Bearer " + Session.get_Auth(), Session.getUserName()).enqueue(new Callback<FeedBackQData>() {

            @Override
            public void onResponse(Call<FeedBackQData> call, Response<FeedBackQData> response) {
                isFirstBaseUrl = !isFirstBaseUrl;
                try {
                    phimpmeProgressBarHandler.hide();
                    FeedBackQData feedBackQData = response.body();
                    if (feedBackQData != null) {


                        // addAll appends, and the list is emptied only in onCreate, so a second
                        // call in the same instance would list every question twice.
                        list_post_datas.addAll(feedBackQData.getData());
                        Log.e("dataSize", "" + list_post_datas.size());

                        // For n fetched questions, each star change in a row inserts the changed
                        // post n times at indices 0 to n-1 and pushes older entries back; with 4
                        // questions the list grows by 4 on every change.
                        adapter = new AdapterFeedBackQ(activity, list_post_datas, new AdapterFeedBackQ.OnStarclickListner() {
                            @Override
                            public void onRatingChanged(FeedBasckListPost post1, int position) {


                                for(int i=0;i<feedBackQData.getData().size();i++){

                                    list_post_data.add(i,post1);
                                }
                            }
                        });
                        // A new adapter is built on each successful fetch, and it is bound to the
                        // static list, so later changes to that list appear in the rows.
                        recycler_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        FeedBasckListPost post1=new FeedBasckListPost();

                        // For each question, copies its rating (as a string), id and question type
                        // into a post entry and inserts it at the matching index.
                        for(int i=0;i<feedBackQData.getData().size();i++){

                            post1.setSelected(""+list_post_datas.get(i).getRating());
                            post1.setId(list_post_datas.get(i).getId());
                            post1.setQuestion_Type(list_post_datas.get(i).getQuestion_Type());
                            list_post_data.add(i,post1);
                        }

                        Log.e("ArrayList_print_quiz1", Arrays.deepToString(list_post_data.toArray()));

                        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
                        recycler_view.setItemAnimator(new DefaultItemAnimator());
                    }
                } catch (Exception e) {
                    phimpmeProgressBarHandler.hide();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FeedBackQData> call, Throwable t) {
                // On a network failure the bar is hidden and nothing is shown to the user.
                t.printStackTrace();
                phimpmeProgressBarHandler.hide();
            }

        });
    }


    /**
     * Posts the filled feedback object with the Bearer token. Retrofit's body() is null for a
     * non-2xx reply, so a server rejection shows the "Failed" dialog rather than the success one.
     */
    public void post_data(FeedBackQData feedBackQData)
    {
        apiService.post_feedbackData("Bearer "+Session.get_Auth(),feedBackQData).enqueue(new Callback<Feedbackresponce>() {
            @Override
            public void onResponse(Call<Feedbackresponce> call, Response<Feedbackresponce> response) {
                isFirstBaseUrl = !isFirstBaseUrl;
                try {

                    Feedbackresponce quizResponseData = response.body();
                    if (quizResponseData != null) {


                        AlertDialogUtility.show_alert_success(activity, "FeedBack posted successfully");
                    } else {
                        AlertDialogUtility.show_alert_error(activity, "Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Feedbackresponce> call, Throwable t) {
                // A transport failure is only logged, so no dialog appears.
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // RatingBar reports 0.0 when no star is selected, and that is what the check below
                // rejects.
                rating=ratingBar.getRating();

                feedBackQDatas.setSubmit_feedback("submit");
                // Requires HomeFragment.userResponseDataInLesson to be loaded and to hold at least
                // one entry. Otherwise this line throws, and nothing in onClick catches it.
                feedBackQDatas.setFeedback_name(((UserDatas) HomeFragment.userResponseDataInLesson.getData().get(0)).getUsername());
                feedBackQDatas.setData(ActivityFeedBack.list_post_datas);
                // The float is sent as text, so a 3.5-star rating is sent as "3.5".
                feedBackQDatas.setRating(""+rating);
                if (rating>0.0)
                {
                    post_data(feedBackQDatas);
                    // post_data only enqueues the request, so these log lines are written before
                    // the server's reply arrives.
                    getdata();
                }
                else {

                    AlertDialogUtility.show_alert_error(activity, "Please give the rationg");

                }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int index = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen; the item is
        // still passed on to the superclass.
        if (index == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Logs the id, question type and selected value of each entry in list_post_data; any exception
     * is caught here, so logging never affects the submit flow.
     */
    private void getdata() {


        try{



            for(int i = 0; i< list_post_data.size(); i++){

                FeedBasckListPost data1 =  list_post_data.get(i);

                Log.d("getId:", data1.getId());
                Log.d("getQuestion_Type:", data1.getQuestion_Type());
                Log.d("getSelected:", data1.getSelected());

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
