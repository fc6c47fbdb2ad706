/*
 * Shows the subjects for a three-month plan and hands the user's selection on to checkout.
 * onCreate reads the plan size from the intent, styles the screen for promo or normal mode from
 * PurchaseActivity.promo, and starts getSubjectsFromServer, whose callback fills the list through
 * SubjectListAdapterThreeMonth. The buy button reads the selected ids and names from that
 * adapter's static lists, pushes two CleverTap events, then either posts the selection with
 * updateSubject (promo) or opens OtherPaymentMethods with the product held in ThreeMonthFragment's
 * static fields. Back navigation and the up button share one path that clears the adapter's
 * selection.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterThreeMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.ThreeMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubjectThreeMonth extends AppCompatActivity {

    RecyclerView subject_list;
    /**
     * Static so code outside this activity can reach these views; each onCreate overwrites them
     * with the views of the newest instance.
     */
    public static LinearLayout btn_buy,btn_buy_gray;
    /**
     * Static, so the list is shared by every instance; the server callback clears it before
     * refilling, which keeps repeated loads from duplicating rows.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    AppCompatTextView courseTxt,log_txt,log_txt1;
    Toolbar toolbar;
    LinearLayoutManager mLayoutManagerSub;
    public static TextView countText;
    private SubjectListAdapterThreeMonth lessonSubjectAdapter;
    Session session;
    /**
     * subjectsIds keeps the raw "subjects" extra for matching plan names, and pg_name is forwarded
     * to the payment screen as "frompage".
     */
    public static String ids,subjectsIds="",pg_name;
    public static int subjects=0;
    /**
     * Set to true on each buy tap and never reset in this class.
     */
    public static Boolean isBuyBtnClick =false;
    private ApiInterface apiService;
    /**
     * Chooses which base URL ApiClient builds a client for; it is flipped after each successful
     * updateSubject response.
     */
    Boolean isFirstBaseUrl = true;
    String planName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        subject_list = findViewById(R.id.subject_list);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        countText = findViewById(R.id.countText);
        courseTxt = findViewById(R.id.courseTxt);
        log_txt = findViewById(R.id.log_txt);
        log_txt1 = findViewById(R.id.log_txt1);

        toolbar = findViewById(R.id.register_toolbar);

        // A missing "Home" extra is turned into an empty string just below, so pg_name is never
        // null after onCreate.
        pg_name = getIntent().getStringExtra("Home");
        String sub = getIntent().getStringExtra("subjects");
        subjectsIds = sub;
        subjects = 0;
        // The "subjects" extra must be present and a decimal integer string: parseInt throws
        // otherwise, and subjectsIds is dereferenced right after.
        subjects = Integer.parseInt(sub);

        if (pg_name!=null){

        }else {
            pg_name = "";
        }

        // Only "2", "4" and "9" map to a plan name; any other count leaves planName empty, and
        // that empty value is what the analytics events record.
        if (subjectsIds.equals("2")){
            planName = "Basic";
        }else if (subjectsIds.equals("4")){
            planName = "Lite";
        }else if (subjectsIds.equals("9")){
            planName = "Pro";
        }

        // In promo mode no action bar is installed, so there is no up arrow; the course title is
        // shifted 100 px from the left and the buttons read CONTINUE.
        if (PurchaseActivity.promo.equals("promo")){
            setMargins(courseTxt,100,0,0,0);
            log_txt.setText("CONTINUE");
            log_txt1.setText("CONTINUE");
        }else {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
            log_txt.setText("BUY NOW");
            log_txt1.setText("BUY NOW");
        }

        getSubjectsFromServer();

        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true;

                Log.e("ArrayList_print_Ans",Arrays.deepToString(SubjectListAdapterThreeMonth.subArray.toArray()));

                // Flattens the adapter's selection into a comma list, e.g. ids ["12", "15"] print
                // as "[12, 15]" and become "12,15"; spaces inside an item are stripped as well.
                String my_array_print = SubjectListAdapterThreeMonth.subArray.toString()
                        .replace("[", "")
                        .replace(" ", "")
                        .replace("]", "");

                com.google.android.exoplayer2.util.Log.e("ArraySize",my_array_print);

                String my_array_name_print = SubjectListAdapterThreeMonth.subArrayName.toString()
                        .replace("[", "")
                        .replace(" ", "")
                        .replace("]", "");

                com.google.android.exoplayer2.util.Log.e("ArraySize",my_array_name_print);

                HashMap<String, Object> prod = new HashMap<String, Object>();

                // For the Pro plan the "Course Selected" event takes its names and ids from
                // ThreeMonthFragment rather than from the rows ticked here, while "Checkout
                // Started" below always uses the ticked rows.
                if (planName.equals("Pro")){
                    prod.put("CourseName", ThreeMonthFragment.subNames);
                    prod.put("CourseID", ThreeMonthFragment.subj);
                }else {
                    prod.put("CourseName", my_array_name_print);
                    prod.put("CourseID", my_array_print);
                }

                clevertapDefaultInstance1.pushEvent("Course Selected", prod);
                System.out.println(Arrays.asList(prod));
                System.out.println(Collections.singletonList(prod));

                HashMap<String, Object> checkout = new HashMap<String, Object>();

                checkout.put("PlanName", planName);
                checkout.put("PlanPrice", ThreeMonthFragment.amt);
                checkout.put("CourseName", my_array_name_print);
                checkout.put("CourseID", my_array_print);
                checkout.put("PlanType", "3 Months");

                clevertapDefaultInstance1.pushEvent("Checkout Started", checkout);
                System.out.println(Arrays.asList(checkout));
                System.out.println(Collections.singletonList(checkout));

                // Promo mode sends the selection straight to the server; otherwise the product
                // ThreeMonthFragment picks goes on to the payment screen.
                if (PurchaseActivity.promo.equals("promo")){
                    updateSubject();
                }else {
                    // Runs before ThreeMonthFragment.strProductId and amt are read into the
                    // extras, so anything it changes in that static state is what gets sent.
                    ThreeMonthFragment.clickSubscription();
                    Intent subject = new Intent(ActivitySubjectThreeMonth.this, OtherPaymentMethods.class);
                    // The same product id is passed under three keys: "strProductId", "plan" and
                    // "planid".
                    subject.putExtra("strProductId", ThreeMonthFragment.strProductId);
                    subject.putExtra("plan", ThreeMonthFragment.strProductId);
                    subject.putExtra("amount", ThreeMonthFragment.amt);
                    subject.putExtra("month", "3 months");
                    subject.putExtra("planid", ThreeMonthFragment.strProductId);
                    subject.putExtra("frompage", pg_name);
                    startActivity(subject);
                }



            }
        });
    }

    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();

        for(int i=1; i<=25; i++){
        }

        return subjectDataList;
    }

    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * any other params leave the view unchanged.
     */
    private void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left,top, right, bottom);
            view.requestLayout();
        }
    }


    @Override
    public void onBackPressed() {
        // In promo mode back does not leave the screen; it shows a hint and empties the adapter's
        // selection, so the user must choose again.
        if (PurchaseActivity.promo.equals("promo")){
            Toast.makeText(this, "Please select courses", Toast.LENGTH_SHORT).show();
            SubjectListAdapterThreeMonth.subArray.clear();
        }else {
            new AlertDialog.Builder(this)
                    .setTitle("Choose payment method")
                    .setIcon(R.drawable.app_ic_new)
                    .setMessage("Proceed further with an alternative payment method for subscriptions?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Uri uri = null;
                            // The payment page address is the first entry of HomeFragment's user
                            // data with the user id appended directly, e.g. a base ending in "id="
                            // plus "57" gives "...id=57".
                            uri = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url()+ Session.getUser_Id());
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url()+ Session.getUser_Id())));
                            if (uri!=null){
                                if(uri != null) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }

                                // The "Payment Method" event with value "Alternate" is pushed only
                                // on this branch, after the browser has been opened.
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                HashMap<String, Object> prod = new HashMap<String, Object>();
                                prod.put("PaymentMethod", "Alternate");

                                clevertapDefaultInstance1.pushEvent("Payment Method", prod);

                                System.out.println(Arrays.asList(prod));
                                System.out.println(Collections.singletonList(prod));
                            }

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "No" performs the normal back navigation, then clears the selection and
                    // resets the subject count so a later screen starts from zero.
                    ActivitySubjectThreeMonth.super.onBackPressed();
                    SubjectListAdapterThreeMonth.subArray.clear();
                    subjects = 0;
                }
            }).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
       // Every menu item, including the toolbar's up arrow, goes through onBackPressed, so promo
       // mode and the payment dialog apply there too.
       onBackPressed();

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Sends the comma-joined selected ids with the user id and a subscription flag, then opens
     * BottomTabActivity once a response arrives.
     */
    public void updateSubject(){

        try {
            String my_array_print = SubjectListAdapterThreeMonth.subArray.toString()
                    .replace("[", "")
                    .replace(" ", "")
                    .replace("]", "");

            String subscription_flag = "Y";
            // The flag is "N" when the plan size is 0 or 4 and "Y" for every other size, e.g.
            // subjects = 9 sends "Y" and subjects = 4 sends "N".
            if(ActivitySubjectThreeMonth.subjects == 0 || ActivitySubjectThreeMonth.subjects == 4 ){
                subscription_flag = "N";
            } else {
                subscription_flag = "Y";
            }

            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(),Global.mSession.getUserId(), my_array_print,subscription_flag,"BOTTOM").enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {

                    try {
                        // Flipping this affects only clients built later in this activity;
                        // apiService was created in onCreate and keeps its base URL.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDeviceModel = response.body();
                        // Navigation happens for any response, including error statuses, because
                        // the body is neither checked nor used.
                        Intent loginintent = new Intent(ActivitySubjectThreeMonth.this,BottomTabActivity.class);
                        startActivity(loginintent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    // On a network failure the user stays on this screen with the selection intact
                    // and no message.
                    t.printStackTrace();

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads every subject for the current auth token and, on success, builds a new adapter and
     * vertical layout manager for the list on each load.
     */
    private void getSubjectsFromServer() {

        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDataList.clear();
                            // An error response has no body, so getData throws inside the try; the
                            // list is then left empty and no adapter is attached.
                            subjectDataList.addAll(response.body().getData());

                            lessonSubjectAdapter = new SubjectListAdapterThreeMonth(subjectDataList);

                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectThreeMonth.this, LinearLayoutManager.VERTICAL, false);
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
            } else
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
