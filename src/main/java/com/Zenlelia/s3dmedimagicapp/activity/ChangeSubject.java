/*
 * Lets the user review and change their subjects. onCreate reads the plan and change-request
 * details held in SettingActivity.userResponseData to pick a banner, then fetches all subjects
 * into a shared static list shown through ChangesubjectAdapter. The buy button turns the adapter's
 * static new and old selection lists into comma-separated id strings and passes them to
 * RaiseRequest, while updateSubject posts the selection straight to the server. A Handler loop
 * started in onResume counts seconds on screen. Each exit path (buy, upgrade, back, destroy,
 * successful update) reports the minutes part of that count as a "Screen Viewed" CleverTapAPI
 * event and stops the count.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.ChangesubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.ChangeSubjectInfo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeSubject extends AppCompatActivity {
    /**
     * Static so the views can be reached without an instance; each onCreate reassigns them, so
     * they refer to the views of the most recently created instance.
     */
    public static LinearLayout  btn_buy;
    public static  LinearLayout btn_buy_gray;
    public static  TextView  countText;
    /**
     * Shared by all instances; getSubjectsFromServer clears and refills it and passes it to a new
     * ChangesubjectAdapter on each response.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView subject_list;
    public static String ids;
    private ChangesubjectAdapter lessonSubjectAdapter;
    CustomProgress customProgress;
    LinearLayoutManager mLayoutManagerSub;
    /**
     * Passed to ApiClient.getClient when a client is built; each updateSubject response flips it,
     * which only affects clients built afterwards, such as the one getSubjectsFromServer creates
     * when apiService is null.
     */
    Boolean isFirstBaseUrl = true;
    AppCompatTextView courseTxt;
    private ApiInterface apiService;
    Session session;
    AppCompatTextView TV_exp;
    RelativeLayout TV_exp_lay;
    public static String pg_name;
    ImageView exp_war;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_course);

        session = new Session(getApplicationContext());
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        customProgress = CustomProgress.getInstance();
        subject_list = (RecyclerView) findViewById(R.id.subject_list);
        btn_buy = (LinearLayout) findViewById(R.id.btn_buy);
        btn_buy_gray = (LinearLayout) findViewById(R.id.btn_buy_gray);
        countText = (TextView) findViewById(R.id.countText);
        courseTxt = (AppCompatTextView) findViewById(R.id.courseTxt);
        TV_exp_lay = (RelativeLayout) findViewById(R.id.TV_exp_lay);
        TV_exp = (AppCompatTextView) findViewById(R.id.TV_exp);
        exp_war = (ImageView) findViewById(R.id.exp_war);

        toolbar = (Toolbar) findViewById(R.id.register_toolbar);

        // The "Home" extra is replaced with an empty string when absent, so the static field is
        // never null after onCreate.
        pg_name = getIntent().getStringExtra("Home");
        if(pg_name==null){
            pg_name="";
        }

        // Because && binds tighter than ||, the first branch means a Lite or Basic plan with an
        // empty approved date; a Lite or Basic plan with a date set falls through to the
        // days-since branch. Each test reads element 0 of getData() and getChange_subject_info(),
        // so both lists must be non-empty.
        if(SettingActivity.userResponseData.getData().get(0).getOrg_plan_name().equals("Lite") && SettingActivity.userResponseData.getChange_subject_info().get(0).getApproved_date().equals("")
                || SettingActivity.userResponseData.getData().get(0).getOrg_plan_name().equals("Basic") && SettingActivity.userResponseData.getChange_subject_info().get(0).getApproved_date().equals("")){
            TV_exp_lay.setVisibility(View.VISIBLE);
            TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
            TV_exp.setText("upgrade to Pro to get access to all courses");
        }else if(SettingActivity.userResponseData.getData().get(0).getOrg_plan_name().equals("Pro")){
            TV_exp_lay.setVisibility(View.VISIBLE);
            exp_war.setVisibility(View.GONE);
            btn_buy.setVisibility(View.GONE);
            btn_buy_gray.setVisibility(View.VISIBLE);
            TV_exp_lay.setBackgroundResource(R.drawable.border_green);
            TV_exp.setText("You have access to all courses/subjects.");
            TV_exp.setTextColor(getResources().getColor(R.color.white));
        }else if(!SettingActivity.userResponseData.getChange_subject_info().get(0).getApproved_date().equals("")){
            try {
                Log.e("apempty","apempty");

                // The current time is formatted and reparsed with the same pattern, so both dates
                // are whole-second values in the default time zone.
                String rq_dat_zero = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                Date aDateZero = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(SettingActivity.userResponseData.getChange_subject_info().get(0).getApproved_date());
                String currnt_date = rq_dat_zero;
                long diff = 0;
                Date bdatezero = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currnt_date);
                // DAYS.convert truncates toward zero: an approval 2 days 23 hours ago gives 2, and
                // a future approval date gives zero or a negative count. A parse failure drops
                // into the empty catch, leaving the banner as the layout defines it.
                diff = bdatezero.getTime() - aDateZero.getTime();
                System.out.println ("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                String dayValue1 = ""+ TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                TV_exp_lay.setVisibility(View.VISIBLE);
                TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                TV_exp.setText("Your last change of course was " + dayValue1 + "days ago. You can change your course once in 90 days.");
            }catch (Exception e){}
        }else{
            TV_exp_lay.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // The list is filled asynchronously; until the response arrives the RecyclerView has no
        // adapter.
        getSubjectsFromServer();

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // join the new and old subject ids into comma-separated strings
                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(ChangesubjectAdapter.subArray.toArray()));

                String selectedsub;
                // List toString gives "[3, 7, 12]"; stripping the brackets and every space yields
                // "3,7,12", and an empty list yields "". Both strings reach RaiseRequest as the
                // newsub and oldsub extras.
                selectedsub = (ChangesubjectAdapter.subArray).toString().replace("[", "").replace(" ","").replace("]", "");
                Log.e("ArraySize", selectedsub);

                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(ChangesubjectAdapter.subArrayOld.toArray()));

                String oldlistArrString;
                oldlistArrString = (ChangesubjectAdapter.subArrayOld).toString().replace("[", "").replace(" ","").replace("]", "");
                Log.e("oldsub", oldlistArrString);


                Intent topacge = new Intent(ChangeSubject.this, RaiseRequest.class);
                topacge.putExtra("newsub",selectedsub);
                topacge.putExtra("oldsub",oldlistArrString);
                startActivity(topacge);
                CleverTapAPI defaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI instance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
                prodViewedAction1.put("ScreenName", "Change Course");
                prodViewedAction1.put("ScrollPercentage", 100);
                // time has the form H:MM:SS, so index 1 is the minutes field: "0:05:42" reports 5,
                // "0:00:30" is raised to 1, and hours are dropped, so "1:02:00" reports 2.
                String[] separated_time = time.split(":");
                separated_time[1]=separated_time[1].equals("00")?"1":separated_time[1];
                prodViewedAction1.put("ScreenDuration",Integer.parseInt(separated_time[1]));
                instance1.pushEvent("Screen Viewed", prodViewedAction1);

                System.out.println(Arrays.asList(prodViewedAction1));
                System.out.println(Collections.singletonList(prodViewedAction1));
                // Stops the seconds count but not the Handler loop; seconds is not reset, so if
                // the screen resumes, onResume sets running again and counting continues from the
                // old total.
                running = false;

            }
        });

    }
    /**
     * Last value formatted by a timer tick; null until the first tick runs.
     */
    String time;
    private int seconds = 0;
    private boolean running;
    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity, the main thread.
     */
    private final Handler timerHandler = new Handler();
    /**
     * Posts a tick that runs at once and then every second; each tick formats seconds into time
     * and adds one only while running is true.
     */
    private void runTimer() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            public void run() {
                // Example: seconds = 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5
                // seconds, formatted as "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                android.util.Log.e("Home_timeR",time);
                if (running) {
                    seconds++;
                }

                // The repost is unconditional, so the loop continues after running turns false.
                // Each call to runTimer replaces the previous loop.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }
    /**
     * Replaces the shared static subjectDataList with a new empty list and returns that list.
     */
    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {

        }
        return subjectDataList;
    }
    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * otherwise the call does nothing. requestLayout makes the change take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
    /**
     * Resumes counting and restarts the tick loop, then blocks the screen when the request count
     * from SettingActivity.userResponseData is 10 or more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        running=true;
        runTimer();
        // The dialog is shown again on every resume while that count stays at 10 or more.
        if (10<=Integer.valueOf(SettingActivity.userResponseData.getChange_subject_info().get(0).getNo_of_request())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChangeSubject.this);
            // Not cancelable, so the user must choose Dismiss, which leaves through onBackPressed,
            // or Upgrade, which opens PaymentMain and reports the screen time.
            builder.setCancelable(false);
            builder.setMessage("You have raised too many requests. If you think this is an error, contact the support team. However, you can always upgrade to Pro-plan and enjoy unlimited courses");
            builder.setPositiveButton("Dismiss",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
            builder.setNegativeButton("Upgrade",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent topacge = new Intent(ChangeSubject.this, PaymentMain.class);
                            startActivity(topacge);
                            CleverTapAPI defaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            CleverTapAPI instance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
                            prodViewedAction1.put("ScreenName", "Change Course");
                            prodViewedAction1.put("ScrollPercentage", 100);
                            String[] separated_time = time.split(":");
                            separated_time[1]=separated_time[1].equals("00")?"1":separated_time[1];
                            prodViewedAction1.put("ScreenDuration",Integer.parseInt(separated_time[1]));
                            instance1.pushEvent("Screen Viewed", prodViewedAction1);

                            System.out.println(Arrays.asList(prodViewedAction1));
                            System.out.println(Collections.singletonList(prodViewedAction1));
                            running = false;

                        }
                    });
            // Create the AlertDialog object and show it
            builder.create().show();

        }
    }

    /**
     * super.onBackPressed finishes the activity first; the clears that follow empty the adapter's
     * static selection lists so a later visit starts with no carried-over choices.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ChangesubjectAdapter.subArray.clear();
        ChangesubjectAdapter.subArrayOld.clear();

        // Resets the static subject counter in HomeFragment; finishing also leads to onDestroy,
        // which pushes its own Screen Viewed event.
        HomeFragment.subjects = 0;
        CleverTapAPI defaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI instance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
        prodViewedAction1.put("ScreenName", "Change Course");
        prodViewedAction1.put("ScrollPercentage", 100);
        String[] separated_time = time.split(":");
        separated_time[1]=separated_time[1].equals("00")?"1":separated_time[1];
        prodViewedAction1.put("ScreenDuration",Integer.parseInt(separated_time[1]));
        instance1.pushEvent("Screen Viewed", prodViewedAction1);

        System.out.println(Arrays.asList(prodViewedAction1));
        System.out.println(Collections.singletonList(prodViewedAction1));
        running = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending tick so the loop does not keep running after the activity is gone.
        timerHandler.removeCallbacksAndMessages(null);
        CleverTapAPI defaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI instance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
        prodViewedAction1.put("ScreenName", "Change Course");
        prodViewedAction1.put("ScrollPercentage", 100);
        String[] separated_time = time.split(":");
        separated_time[1]=separated_time[1].equals("00")?"1":separated_time[1];
        prodViewedAction1.put("ScreenDuration",Integer.parseInt(separated_time[1]));
        instance1.pushEvent("Screen Viewed", prodViewedAction1);

        System.out.println(Arrays.asList(prodViewedAction1));
        System.out.println(Collections.singletonList(prodViewedAction1));
        running = false;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the toolbar up arrow, is treated as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sends the adapter's selected ids, joined the same way as in the buy button handler, to
     * gpayUpdatExp with the auth token, user id and HomeFragment.exp_date. It hides customProgress
     * in both callbacks but never shows it, so a caller that wants the indicator must show it
     * first.
     */
    public void updateSubject() {
        try {


            String selectedsub;
            selectedsub = (ChangesubjectAdapter.subArray).toString().replace("[", "").replace(" ", "").replace("]", "");
            int num_of_subjects;
            if(ActivitySubject.subjects !=0) {
                num_of_subjects=ActivitySubject.subjects;
            }


            final ApiInterface apiService = this.apiService;
            apiService.gpayUpdatExp("Bearer " + Session.get_Auth(), Session.getUserId(), selectedsub,
                    "N",
                    "BOTTOM", HomeFragment.exp_date
            ).enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;
                        // An error status only hides the progress indicator; the body itself is
                        // not checked.
                        AddDevice Response = response.body();
                        customProgress.hideProgress();
                        if (!response.isSuccessful()) {
                            return;
                        }
                        Toast.makeText(ChangeSubject.this, "Subjects updated successfully", Toast.LENGTH_SHORT).show();
                        // On success the home tabs open; this activity is not finished here.
                        startActivity(new Intent(ChangeSubject.this, BottomTabActivity.class));
                        CleverTapAPI defaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI instance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
                        prodViewedAction1.put("ScreenName", "Change Course");
                        prodViewedAction1.put("ScrollPercentage", 100);
                        String[] separated_time = time.split(":");
                        separated_time[1] = separated_time[1].equals("00") ? "1" : separated_time[1];
                        prodViewedAction1.put("ScreenDuration", Integer.parseInt(separated_time[1]));
                        instance1.pushEvent("Screen Viewed", prodViewedAction1);

                        System.out.println(Arrays.asList(prodViewedAction1));
                        System.out.println(Collections.singletonList(prodViewedAction1));
                        running = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    // A network failure only logs and hides the progress indicator; the selection
                    // and this screen stay as they were.
                    t.printStackTrace();
                    customProgress.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request only when apiService exists; when it is null the client is built but
     * nothing is fetched until this method runs again. onCreate builds the client first, so its
     * call sends the request.
     */
    private void getSubjectsFromServer() {
        try {
            if (this.apiService != null) {
                this.apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // Clearing the shared list first keeps repeated responses from
                            // stacking duplicates; a null body throws at addAll and is caught,
                            // leaving the list empty.
                            subjectDataList.clear();
                            ArrayList<SubjectData> selsub = new ArrayList<>();
                            SubjectData subjectData = new SubjectData();
                            GetSubjects subjects = response.body();
                            subjectDataList.addAll(subjects.getData());
                            Log.e("subNewsize", "" + selsub.size());
                            // A new adapter and layout manager are set on every response, both
                            // working from the refilled static list.
                            lessonSubjectAdapter = new ChangesubjectAdapter(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(ChangeSubject.this, LinearLayoutManager.VERTICAL, false);
                            subject_list.setLayoutManager(mLayoutManagerSub);
                            subject_list.setAdapter(lessonSubjectAdapter);
                            lessonSubjectAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                this.apiService = ApiClient.getClient(this.isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds fresh SubjectData copies of each subject whose id is not in the user's overall
     * subject ids and tags them "nonsel"; copying keeps the tag off the response's own entries.
     * getSelected applies the opposite test, so together the two split getData() with no overlap.
     */
    private ArrayList<SubjectData> getNonSelected(GetSubjects subjects) {
        ArrayList<SubjectData> selsub = new ArrayList<>();
        for (int i = 0; i < subjects.getData().size(); i++) {
            if(!SettingActivity.userResponseData.getOverall_subject_ids().contains(subjects.getData().get(i).getId())){
                SubjectData subjectData = new SubjectData();
                subjectData.setId(subjects.getData().get(i).getId());
                subjectData.setName(subjects.getData().get(i).getName());
                subjectData.setSelected(subjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(subjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(subjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(subjects.getData().get(i).getImage());
                subjectData.setCourse_type(subjects.getData().get(i).getCourse_type());
                subjectData.setChoosed_sub("nonsel");
                selsub.add(subjectData);
            }

        }
        return selsub;
    }

    /**
     * Keeps the subjects whose id is in the user's overall subject ids, copied field by field and
     * tagged "sel".
     */
    private ArrayList<SubjectData> getSelected(GetSubjects subjects) {
        ArrayList<SubjectData> selsub = new ArrayList<>();
        for (int i = 0; i < subjects.getData().size(); i++) {
            if(SettingActivity.userResponseData.getOverall_subject_ids().contains(subjects.getData().get(i).getId())){
                SubjectData subjectData = new SubjectData();
                subjectData.setId(subjects.getData().get(i).getId());
                subjectData.setName(subjects.getData().get(i).getName());
                subjectData.setSelected(subjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(subjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(subjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(subjects.getData().get(i).getImage());
                subjectData.setCourse_type(subjects.getData().get(i).getCourse_type());
                subjectData.setChoosed_sub("sel");
                selsub.add(subjectData);
            }

        }
        return selsub;
    }
}
