/*
 * Shows a list of subjects fetched from the server for a twelve-month plan, then sends the user
 * either to a payment screen or, in promo mode, straight to a server update of the chosen
 * subjects. onCreate reads the "subjects" extra to pick a plan label, sets up the buttons
 * according to PurchaseActivity.promo, and calls getSubjectsFromServer, whose callback builds the
 * list adapter. The buy button reads the selection held in SubjectListAdapterOneYear's static
 * lists, pushes CleverTap events, and then calls updateSubject or opens OtherPaymentMethods. Many
 * fields are static, so their values outlive a single instance of the screen.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterOneYear;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneYearFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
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

public class ActivitySubjectOneYear extends AppCompatActivity {


    /**
     * Shared by all instances because it is static. The server callback clears and refills it, and
     * the adapter is built on this same list object. getListData replaces it with a new list,
     * which leaves any adapter still holding the old one.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<SubjectData>();

    RecyclerView subject_list;

    /**
     * These are static, so each time onCreate runs they are overwritten with the views of the
     * newest instance.
     */
    public static TextView countText;
    public static LinearLayout btn_buy, btn_buy_gray;


    AppCompatTextView courseTxt, log_txt, log_txt1;
    Toolbar toolbar;
    Session session;


    public static String pg_name;
    LinearLayoutManager mLayoutManagerSub;
    private SubjectListAdapterOneYear lessonSubjectAdapter;
    private ApiInterface apiService;
    /**
     * subjectsIds holds the raw "subjects" intent extra. onCreate also stores it as an int in
     * subjects, which updateSubject uses to choose its isSub flag.
     */
    public static String subjectsIds = "",ids;
    /**
     * Reset to 0 only when the user answers "No" in the back dialog.
     */
    public static int subjects = 0;
    /**
     * Set to true on every buy click and not reset anywhere in this class.
     */
    public static Boolean isBuyBtnClick = false;

    /**
     * Passed to ApiClient.getClient and flipped after each updateSubject response. The flip only
     * matters where a new client is built, which is the else branch of getSubjectsFromServer.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Derived from subjectsIds in onCreate: "2" gives Basic, "4" gives Lite, "9" gives Pro. Any
     * other value leaves it empty. It is sent in the analytics events and decides where the Pro
     * course fields come from.
     */
    String planName = "";


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_subject);

            session = new Session(getApplicationContext());
            // Must be created before getSubjectsFromServer runs, because that method skips the
            // request when apiService is null.
            apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            subject_list = findViewById(R.id.subject_list);
            btn_buy = findViewById(R.id.btn_buy);
            btn_buy_gray = findViewById(R.id.btn_buy_gray);
            countText = findViewById(R.id.countText);
            courseTxt = findViewById(R.id.courseTxt);
            log_txt = findViewById(R.id.log_txt);
            log_txt1 = findViewById(R.id.log_txt1);
            toolbar = findViewById(R.id.register_toolbar);

            pg_name = getIntent().getStringExtra("Home");
            subjectsIds = getIntent().getStringExtra("subjects");
            // Precondition: the caller must pass "subjects" as a numeric string. A missing or
            // non-numeric extra makes parseInt throw a NumberFormatException, so onCreate does not
            // complete.
            subjects = Integer.parseInt(subjectsIds);
            Log.e("subjectsIds",subjectsIds);
            if (pg_name == null) {
                pg_name = "";
            }
            // String comparison on the raw extra. For example, "4" sets planName to "Lite".
            if (subjectsIds.equals("2")) {
                planName = "Basic";
            } else if (subjectsIds.equals("4"))
                planName = "Lite";
            else if (subjectsIds.equals("9"))
                planName = "Pro";

            // In promo mode the toolbar is not installed as the action bar, so there is no up
            // arrow, and the title gets a 100 px left margin instead. The labels read CONTINUE
            // rather than BUY NOW.
            if (PurchaseActivity.promo.equals("promo")) {
                setMargins(courseTxt, 100, 0, 0, 0);
                log_txt.setText("CONTINUE");
                log_txt1.setText("CONTINUE");
            } else {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
                log_txt.setText("BUY NOW");
                log_txt1.setText("BUY NOW");
            }
            // The request is asynchronous, so the list stays empty until the callback fills it and
            // attaches the adapter.
            getSubjectsFromServer();

            // CleverTap Mobile Analytics
            CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBuyBtnClick = true;
                    // The selection comes from static lists on the adapter, so it also includes
                    // anything left from an earlier visit that was not cleared.
                    android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(SubjectListAdapterOneYear.subArray.toArray()));
                    // Course Selected
                    String subjectID = SubjectListAdapterOneYear.subArray.toString();
                    // The list's toString gives something like "[3, 7, 12]". Removing the brackets
                    // and spaces turns it into "3,7,12". The same stripping applied to names also
                    // removes inner spaces, so "Human Anatomy" becomes "HumanAnatomy".
                    subjectID = subjectID.replace("[", "");
                    subjectID = subjectID.replace(" ", "");
                    subjectID = subjectID.replace("]", "");
                    Log.e("ArraySize", subjectID);

                    String subjectName = SubjectListAdapterOneYear.subArrayName.toString();
                    subjectName = subjectName.replace("[", "");
                    subjectName = subjectName.replace(" ", "");
                    subjectName = subjectName.replace("]", "");
                    Log.e("ArraySize", subjectName);

                    HashMap<String, Object> SubjectSelected = new HashMap<String, Object>();

                    // For the Pro plan, the Course Selected event takes its name and ID from
                    // OneYearFragment instead of the adapter. Checkout Started below still uses
                    // the adapter values.
                    if (planName.equals("Pro")) {
                        SubjectSelected.put("CourseName", OneYearFragment.subNames);
                        SubjectSelected.put("CourseID", OneYearFragment.subj);
                    }else {

                        SubjectSelected.put("CourseName", subjectName);
                        SubjectSelected.put("CourseID", subjectID);
                    }
                    cleverTap.pushEvent("Course Selected", SubjectSelected);
                    System.out.println(Arrays.asList(SubjectSelected));
                    System.out.println(Collections.singletonList(SubjectSelected));

                    // Checkout Started
                    HashMap<String, Object> CheckoutStarted = new HashMap<String, Object>();
                    CheckoutStarted.put("PlanName", planName);
                    CheckoutStarted.put("PlanPrice", OneYearFragment.amt);
                    CheckoutStarted.put("CourseName", subjectName);
                    CheckoutStarted.put("CourseID", subjectID);
                    CheckoutStarted.put("PlanType", "12 Months");
                    cleverTap.pushEvent("Checkout Started", CheckoutStarted);
                    System.out.println(Arrays.asList(CheckoutStarted));
                    System.out.println(Collections.singletonList(CheckoutStarted));

                    // Promo users skip payment and the selection goes straight to the server;
                    // everyone else goes on to the payment screen with the fragment's product.
                    if (PurchaseActivity.promo.equals("promo"))
                        updateSubject();
                    else {
                        // The product ID is sent under three keys: strProductId, plan and planid.
                        // frompage carries the "Home" extra, or an empty string when that extra
                        // was missing.
                        OneYearFragment.clickSubscription();
                        Intent subject = new Intent(ActivitySubjectOneYear.this, OtherPaymentMethods.class);
                        subject.putExtra("strProductId", OneYearFragment.strProductId);
                        subject.putExtra("plan", OneYearFragment.strProductId);
                        subject.putExtra("amount", OneYearFragment.amt);
                        subject.putExtra("month", "12 months");
                        subject.putExtra("planid", OneYearFragment.strProductId);
                        subject.putExtra("frompage", pg_name);
                        startActivity(subject);
                    }
                }
            });
        }

        /**
         * Replaces the shared static list with a fresh one and returns that new list.
         */
        private List<SubjectData> getListData() {
            subjectDataList = new ArrayList<>();

            for (int i = 1; i <= 25; i++) {
            }

            return subjectDataList;
        }


        /**
         * Margins are in pixels and are applied only when the view's layout params are
         * MarginLayoutParams; otherwise nothing changes. requestLayout is needed so the new
         * margins take effect.
         */
        private void setMargins(View view, int left, int top, int right, int bottom) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                p.setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }

        // on back pressed for alert dialog
        @Override
        public void onBackPressed() {
            // In promo mode, back never leaves the screen. It only shows a toast and empties the
            // ID selection. subArrayName is not cleared here.
            if (PurchaseActivity.promo.equals("promo")) {
                Toast.makeText(this, "Please select courses", Toast.LENGTH_SHORT).show();
                SubjectListAdapterOneYear.subArray.clear();
            } else {
                // Outside promo mode, back opens a dialog. "Yes" opens an external payment page
                // and leaves this screen open. "No" performs the normal back action and resets the
                // selection.
                new AlertDialog.Builder(this)
                        .setTitle("Choose payment method")
                        .setIcon(R.drawable.app_ic_new)
                        .setMessage("Proceed further with an alternative payment method for subscriptions?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The URL is the payment_url of the first entry in
                                        // HomeFragment.userResponseData with the user ID appended.
                                        // That data must already be loaded and hold at least one
                                        // entry, otherwise this line throws.
                                        Uri uriUrl = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                        if (uriUrl != null) {
                                            if (ActivitySubjectOneYear.this != null) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
                                            }

                                            // CleverTap  Mobile Analytics
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            HashMap<String, Object> PaymentMethod = new HashMap<String, Object>();
                                            PaymentMethod.put("PaymentMethod", "Alternate");
                                            cleverTap.pushEvent("Payment Method", PaymentMethod);
                                            System.out.println(Arrays.asList(PaymentMethod));
                                            System.out.println(Collections.singletonList(PaymentMethod));
                                        }
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishes the screen first. Clearing the static selection
                                // afterwards still takes effect, because it does not depend on
                                // this instance.
                                ActivitySubjectOneYear.super.onBackPressed();
                                SubjectListAdapterOneYear.subArray.clear();
                                subjects = 0;
                            }
                        }).show();
            }


        }

        // onBackPressed for tool bar
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, including the toolbar's up arrow, goes through onBackPressed, so it
            // shows the same dialog or toast as the back key.
            onBackPressed();
            return super.onOptionsItemSelected(item);

        }

        // sends the selected subject ids to the server
        public void updateSubject() {
            try {
                // Builds the same comma-joined ID string as the buy button, for example "3,7,12".
                String subjectID = SubjectListAdapterOneYear.subArray.toString();
                subjectID = subjectID.replace("[", "");
                subjectID = subjectID.replace(" ", "");
                subjectID = subjectID.replace("]", "");

                String isSub = "";

                // isSub is "Y" unless subjects is 0 or 4. For example, 9 gives "Y", while 4 or a
                // reset 0 gives "N".
                if (subjects != 0 && subjects != 4) {
                    isSub = "Y";
                } else {
                    isSub = "N";
                }

                // Sends the bearer token, user ID, ID string, isSub flag and the fixed "BOTTOM"
                // value. The call is asynchronous, so the user stays on this screen until a
                // response arrives.
                apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subjectID, isSub, "BOTTOM")
                        .enqueue(new Callback<AddDevice>() {
                            @Override
                            public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                                try {
                                    // Any call that reaches onResponse opens BottomTabActivity,
                                    // whether the HTTP status was a success or an error code.
                                    // Network failures go to onFailure, which only prints the
                                    // stack trace and leaves the user here.
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    AddDevice loginResponse = response.body();
                                    Intent intent = new Intent(ActivitySubjectOneYear.this, BottomTabActivity.class);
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


    private void getSubjectsFromServer() {
        try {
            // When the client is missing, this branch only builds it and does not retry the
            // request, so the list stays empty until the method is called again.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth())
                        .enqueue(new Callback<GetSubjects>() {
                            @Override
                            public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                                try {
                                    // Clears and refills the shared static list. On an HTTP error
                                    // the body is null, so addAll throws; the catch leaves the
                                    // list empty and no adapter is attached.
                                    subjectDataList.clear();
                                    subjectDataList.addAll(response.body().getData());
                                    lessonSubjectAdapter = new SubjectListAdapterOneYear(subjectDataList);
                                    // The layout manager and adapter are attached on every
                                    // successful response rather than in onCreate, so the
                                    // RecyclerView has no adapter until data arrives.
                                    mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectOneYear.this, LinearLayoutManager.VERTICAL, false);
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
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
