/*
 * Shows the subjects a user can pick for a six-month plan and sends the choice onward. onCreate
 * reads the intent extras, sets up the toolbar and button labels from the static
 * PurchaseActivity.promo flag, and loads subjects from the server into a RecyclerView. Subjects
 * are ticked in SubjectListAdapterSixMonth, whose static subArray and subArrayName lists the buy
 * button reads. On a buy tap, two CleverTap events are pushed. Promo users then save their
 * subjects with updateSubject, and everyone else is sent to OtherPaymentMethods with product data
 * from static fields of SixMonthFragment. HomeFragment.userResponseData must already be loaded
 * before the back dialog's Yes button is pressed.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.OtherPaymentMethods;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterSixMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.SixMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubjectSixMonth extends AppCompatActivity {
    /**
     * Static, so the list outlives this activity instance. getSubjectsFromServer clears and
     * refills it, then hands it to a new adapter.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    /**
     * pg_name comes from the "Home" extra and is forwarded as "frompage". subjectsIds is the raw
     * "subjects" extra that is parsed into subjects.
     */
    public static String ids, pg_name, subjectsIds = "";
    /**
     * Decides the CGPA flag in updateSubject. The dialog's No button resets it to 0 when the user
     * leaves.
     */
    public static int subjects = 0;
    AppCompatTextView courseTxt,log_txt,log_txt1;
    public static LinearLayout btn_buy,btn_buy_gray;

    /**
     * Passed to ApiClient.getClient to pick which client is built.
     */
    Boolean isFirstBaseUrl = true;
    Session session;
    private ApiInterface apiService;
    RecyclerView subject_list;
    private SubjectListAdapterSixMonth lessonSubjectAdapter;
    public static TextView countText;
    /**
     * Set to true on a buy tap and never reset in this class.
     */
    public static Boolean isBuyBtnClick = false;
    Toolbar toolbar;
    /**
     * Stays "" unless subjectsIds is "2", "4" or "9". Only the value "Pro" changes which course
     * data goes into the first analytics event.
     */
    String planName = "";
    LinearLayoutManager mLayoutManagerSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        session = new Session(getApplicationContext());
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);


        subject_list = (RecyclerView) findViewById(R.id.subject_list);
        btn_buy = (LinearLayout) findViewById(R.id.btn_buy);
        btn_buy_gray = (LinearLayout) findViewById(R.id.btn_buy_gray);
        countText=(TextView)findViewById(R.id.countText);
        courseTxt = (AppCompatTextView)findViewById(R.id.courseTxt);
        log_txt=(AppCompatTextView)findViewById(R.id.log_txt);
        log_txt1=(AppCompatTextView)findViewById(R.id.log_txt1);
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);

        // getStringExtra returns null when the extra is absent, which is why pg_name is replaced
        // with "" below.
        pg_name = getIntent().getStringExtra("Home");
        subjectsIds = getIntent().getStringExtra("subjects");
        subjects = 0;
        // The caller must pass "subjects" as a numeric string. A missing extra or a non-number
        // makes parseInt throw NumberFormatException here, and onCreate fails.
        subjects = Integer.parseInt(subjectsIds);
        Log.e("subjectsIds", subjectsIds);

        if (pg_name == null) {
            pg_name = "";
        }


        if(subjectsIds.equals("2")){
            planName = "Basic";
        }else if(subjectsIds.equals("4")){
            planName = "Lite";
        }else if(subjectsIds.equals("9")){
            planName = "Pro";
        }

        // In promo mode, no action bar is set and the title is moved right by 100 pixels to take
        // the place of the missing up arrow. In both branches, both labels show the same text.
        if(PurchaseActivity.promo.equals("promo")){

            setMargins(courseTxt,100,0,0,0);
            log_txt.setText("CONTINUE");
            log_txt1.setText("CONTINUE");


        }else{
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // getNavigationIcon is read only after setDisplayHomeAsUpEnabled, so by then the
            // toolbar has an icon to tint.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

            log_txt.setText("BUY NOW");
            log_txt1.setText("BUY NOW");

        }


        // The call is asynchronous, so the list stays empty until the response arrives. A buy tap
        // before then finds whatever subArray already holds.
        getSubjectsFromServer();

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Held final so the click listener below can use it.
        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());


        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true;

                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));
                // List.toString yields "[12, 34]". Removing the brackets and spaces turns it into
                // "12,34", the comma-separated form used for CourseID.
                String courseId = SubjectListAdapterSixMonth.subArray.toString();
                String courseIdStr = courseId.replace("[", "");
                courseIdStr = courseIdStr.replace(" ", "");
                courseIdStr = courseIdStr.replace("]", "");
                Log.e("ArraySize", courseIdStr);
                String cnm = SubjectListAdapterSixMonth.subArrayName.toString();
                // The same stripping is applied to names, so spaces inside a name are lost too:
                // "[Oral Surgery, Anatomy]" becomes "OralSurgery,Anatomy".
                String courseName = cnm.replace("[", "");
                courseName = courseName.replace(" ", "");
                courseName = courseName.replace("]", "");
                Log.e("ArraySize", courseName);

                HashMap<String, Object> hashmap = new HashMap<>();
                // For the Pro plan, "Course Selected" reports SixMonthFragment's subNames and subj
                // instead of the adapter's selection. "Checkout Started" below always uses the
                // adapter-derived strings.
                if(planName.equals("Pro")){
                    hashmap.put("CourseName", SixMonthFragment.subNames);
                    hashmap.put("CourseID", SixMonthFragment.subj);
                }else{
                    hashmap.put("CourseName", courseName);
                    hashmap.put("CourseID", courseIdStr);
                }

                cleverTapAPI.pushEvent("Course Selected", hashmap);
                System.out.println(Arrays.asList(hashmap));
                System.out.println(Collections.singletonList(hashmap));


                HashMap<String, Object> hashmap1 = new HashMap<>();
                hashmap1.put("PlanName", planName);
                hashmap1.put("PlanPrice", SixMonthFragment.amt);
                hashmap1.put("CourseName", courseName);
                hashmap1.put("CourseID", courseIdStr);
                hashmap1.put("PlanType", "6 Months");
                cleverTapAPI.pushEvent("Checkout Started", hashmap1);

                System.out.println(Arrays.asList(hashmap1));
                System.out.println(Collections.singletonList(hashmap1));


                // Promo users only save their chosen subjects through updateSubject, with no
                // payment step. Everyone else goes on to the payment screen with the product
                // SixMonthFragment picks.
                if(PurchaseActivity.promo.equals("promo")){
                    updateSubject();
                }else{
                    // clickSubscription is called before the extras are built.
                    // SixMonthFragment.strProductId is then sent three times, under strProductId,
                    // plan and planid.
                    SixMonthFragment.clickSubscription();
                    Intent subject = new Intent(ActivitySubjectSixMonth.this, OtherPaymentMethods.class);
                    subject.putExtra("strProductId", SixMonthFragment.strProductId);
                    subject.putExtra("plan", SixMonthFragment.strProductId);
                    subject.putExtra("amount", SixMonthFragment.amt);
                    subject.putExtra("month", "6 months");
                    subject.putExtra("planid", SixMonthFragment.strProductId);
                    subject.putExtra("frompage", pg_name);
                    startActivity(subject);
                }
            }
        });

    }


    /**
     * Sends the current adapter selection to the server as a comma-separated id string. Once there
     * is any HTTP response, it opens BottomTabActivity.
     */
    public void updateSubject(){
        try {

                String ar = SubjectListAdapterSixMonth.subArray.toString();
                String arr = ar.replace("[", "");
                arr = arr.replace(" ", "");
                arr = arr.replace("]", "");
                // Worked cases: subjects 2 or 9 send "Y", while subjects 0 or 4 send "N".
                String CGPA = "Y";
                if (subjects == 0 || subjects == 4) {
                    CGPA = "N";
                }
                String c = "BOTTOM";

                        // The arguments are the bearer token, user id, id list, CGPA flag and the
                        // fixed source tag "BOTTOM".
                        apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Session.getUserId(), arr, CGPA, c).enqueue(new Callback<AddDevice>() {
                            @Override
                            public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                                try {

                                    // Only the flag changes here. apiService was built once in
                                    // onCreate and is not rebuilt with the new value.
                                    isFirstBaseUrl = !(isFirstBaseUrl);

                                    AddDevice responseData = response.body();
                                    // Navigation runs on any response, error codes included,
                                    // because the body is fetched but not inspected. On onFailure
                                    // the error is only printed, so the user stays on this screen.
                                    Intent intent = new Intent(ActivitySubjectSixMonth.this, BottomTabActivity.class);

                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<AddDevice> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();

        for(int i=0;i<25;i++){
        }

        return subjectDataList;
    }

    /**
     * Margins are in raw pixels, not dp. If the view's params are not MarginLayoutParams, nothing
     * happens.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // requestLayout is needed because changing the params object in place does not by
            // itself trigger a new layout pass.
            v.requestLayout();
        }
    }




    @Override
    public void onBackPressed() {
        // Promo users cannot leave this screen with back. Each press shows a toast and empties the
        // static selection list.
        if(PurchaseActivity.promo.equals("promo")){
            Toast.makeText(ActivitySubjectSixMonth.this, "Please select courses", Toast.LENGTH_SHORT).show();
            SubjectListAdapterSixMonth.subArray.clear();

        }else {

            // For other users, back opens a choice. Yes opens the server-provided payment URL with
            // the user id appended, and No leaves the screen.
            new AlertDialog.Builder(ActivitySubjectSixMonth.this).setTitle("Choose payment method")
                    .setIcon(R.drawable.app_ic_new)
                    .setMessage("Proceed further with an alternative payment method for subscriptions?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads the first element of HomeFragment.userResponseData's data. If that has
                    // not been loaded, this throws and the Yes tap fails.
                    String url = ((UserDatas) HomeFragment.userResponseData.getData().get(0)).getPayment_url();
                    Uri webpage = Uri.parse(url + Session.getUser_Id());
                    String url1 = ((UserDatas) HomeFragment.userResponseData.getData().get(0)).getPayment_url();
                    Uri webpage1 = Uri.parse(url1 + Session.getUser_Id());
                    startActivity(new Intent(Intent.ACTION_VIEW, webpage1));
                    if (webpage != null) {
                        ActivitySubjectSixMonth activity = ActivitySubjectSixMonth.this;
                        if (activity != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            activity.startActivity(intent);
                        }
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass method directly. Calling onBackPressed would re-enter
                    // this override and show the dialog again.
                    ActivitySubjectSixMonth.super.onBackPressed();
                    // Clearing the static selection and subjects after leaving stops the next
                    // visit from starting with stale choices.
                    SubjectListAdapterSixMonth.subArray.clear();
                    subjects = 0;
                }
            }).show();

        }
    }
    /**
     * Every options item, including the toolbar's up arrow, goes through the back handling. So the
     * up arrow shows the same toast or dialog as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

//    *****************GET SUBJECTS*******************

    private void getSubjectsFromServer() {
        try {

            // When apiService is null, the else branch only creates the client and does not fetch,
            // so the list stays empty for this visit.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // The list is cleared before the body is read. If body() is null, the
                            // exception is caught and printed, and the list is left empty.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());

                            // A new adapter and layout manager are created on every response
                            // rather than reusing the old ones.
                            lessonSubjectAdapter = new SubjectListAdapterSixMonth(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectSixMonth.this, LinearLayoutManager.VERTICAL, false);
                            subject_list.setLayoutManager(mLayoutManagerSub);
                            subject_list.setAdapter(lessonSubjectAdapter);
                            lessonSubjectAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        // Failures are only printed. No retry or message follows, so the list
                        // simply stays empty.
                        t.printStackTrace();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
