/*
 * Lets a user pick subjects for a three-month signup plan and pay for them. onCreate reads the
 * subject count from the intent, fetches the subject list into a RecyclerView and wires the buy
 * button to ThreeMonthFragmentSignup.clickSubscription. The selected ids live in the adapter's
 * static subArray, which updateSubject later sends to the server before opening BottomTabActivity.
 * Several public static fields expose the buy buttons, count text and click state to other
 * classes, and onDestroy releases them. Pressing back asks whether to pay through an external
 * payment URL instead.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterThreeMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.ThreeMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubjectThreeMonthSignup extends AppCompatActivity {

    RecyclerView subject_list;
    /**
     * Public static so other classes can show, hide or relabel these views without holding a
     * reference to this activity.
     */
    public static LinearLayout btn_buy, btn_buy_gray;
    public static TextView countText;
    AppCompatTextView courseTxt;
    AppCompatTextView log_txt, log_txt1;
    LinearLayoutManager mLayoutManagerSub;
    /**
     * Static, so one list is shared by every instance of this activity and outlives any single
     * one.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SignupSubjectListAdapterThreeMonth lessonSubjectAdapter;
    private ApiInterface apiService;
    Toolbar toolbar;
    public static String pg_name, ids;
    /**
     * Chooses which base URL ApiClient builds the service for; it only takes effect when
     * apiService is created.
     */
    Boolean isFirstBaseUrl = true;
    Session session;
    /**
     * Raw "subjects" intent extra; subjects holds its parsed integer value.
     */
    public static String subjectsIds = "";
    public static int subjects = 0;
    /**
     * Set to true once the buy button has been tapped, and readable from other classes.
     */
    public static Boolean isBuyBtnClick = false;

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        subject_list = (RecyclerView) findViewById(R.id.subject_list);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        countText = findViewById(R.id.countText);
        courseTxt = findViewById(R.id.courseTxt);
        log_txt = findViewById(R.id.log_txt);
        log_txt1 = findViewById(R.id.log_txt1);
        toolbar = findViewById(R.id.register_toolbar);
        // The "Home" extra falls back to an empty string so later reads of pg_name get a non-null
        // value.
        pg_name = getIntent().getStringExtra("Home");
        subjectsIds = getIntent().getStringExtra("subjects");
        subjects = 0;
        // The extra must be an integer string; the parsed count later decides the flag sent by
        // updateSubject.
        subjects = Integer.parseInt(subjectsIds);
        if (pg_name == null) {
            pg_name = "";
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the toolbar's back arrow with the primary colour.
        toolbar.getNavigationIcon().setColorFilter(getResources()
                .getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        log_txt.setText("BUY NOW");
        log_txt1.setText("BUY NOW");
        // The request is asynchronous, so the list fills in after onCreate returns.
        getSubjectsFromServer();

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuyBtnClick = true;
                Log.e("ArrayList_print_Ans", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                // Strips the brackets and spaces from the list's text form, so a standard list [3,
                // 7] becomes 3,7; here the result is only logged.
                String arraySize = SignupSubjectListAdapterThreeMonth.subArray.toString().replace("[", "")
                        .replace(" ", "").replace("]", "");
                com.google.android.exoplayer2.util.Log.e("ArraySize", arraySize);
                // The purchase flow itself is handed to the fragment's static method.
                ThreeMonthFragmentSignup.clickSubscription();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the static references only when they still point at this activity's own views, so
        // a newer instance that has already replaced them keeps its views.
        if (btn_buy == findViewById(R.id.btn_buy)) {
            btn_buy = null;
            btn_buy_gray = null;
            countText = null;
        }
        super.onDestroy();
    }

    private List<SubjectData> getListData() {
        // Replaces the shared static list with a new empty one and returns that new list.
        subjectDataList = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
        }

        return subjectDataList;
    }

    /**
     * Sets the margins only when the view's layout params support them; otherwise the view is left
     * unchanged.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not leave at once: the user chooses between an external payment page and
        // leaving the screen.
        new AlertDialog.Builder(ActivitySubjectThreeMonthSignup.this)
                .setTitle("Choose payment method")
                .setIcon(R.drawable.app_ic_new)
                .setMessage("Proceed further with an alternative payment method for subscriptions?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uriUrl = null;
                        // The URL is the payment_url of the first entry in HomeFragment's user
                        // data, with the session user id appended directly.
                        uriUrl = Uri.parse(HomeFragment.userResponseData.getData().
                                get(0).getPayment_url() + session.getUser_Id());

                        // Checking whether Uri is null or not
                        if (uriUrl != null) {
                            // Open the payment url in a browser
                            if (ActivitySubjectThreeMonthSignup.this != null) {
                                // Opens the URL with an ACTION_VIEW intent, so whichever app
                                // handles the link, typically a browser, shows the payment page.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        uriUrl));
                            }

                        }
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving the screen also drops the selected subjects and resets the
                        // count, so a later visit starts with nothing chosen.
                        ActivitySubjectThreeMonthSignup.super.onBackPressed();
                        SignupSubjectListAdapterThreeMonth.subArray.clear();
                        subjects = 0;
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow and any menu item go through the same confirmation dialog as the
        // back button.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("CheckResult")
    public void updateSubject() {
        try {
            // Sends the selected ids as a comma-separated string with brackets and spaces removed,
            // e.g. [3, 7] becomes 3,7.
            String arrayList = SignupSubjectListAdapterThreeMonth.subArray.toString().replace("[", "")
                    .replace(" ", "").replace("]", "");
            String flag = "N";
            // Flag is "Y" for any count other than 0 or 4: 2 gives "Y", while 0 and 4 give "N".
            if (subjects != 0 && subjects != 4) {
                flag = "Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), arrayList, flag,
                    "BOTTOM").enqueue(new Callback<AddDevice>() {
                        @Override
                        public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                            try {
                                // Flips the URL choice, which only matters the next time a client
                                // is built from isFirstBaseUrl.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                AddDevice resource = response.body();
                                // Navigation happens only when the response is successful.
                                if (response.isSuccessful()) {
                                    // A non-successful response leaves the user on this screen
                                    // with no message; only a success opens BottomTabActivity.
                                    Intent iScan = new Intent(ActivitySubjectThreeMonthSignup.this, BottomTabActivity.class);
                                    startActivity(iScan);
                                }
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

    //For getting subject list
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // The shared list is cleared before refilling so a repeated fetch does
                            // not duplicate rows; a null body throws here and is caught below.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());
                            // A new adapter and layout manager are built for each response and
                            // attached to the RecyclerView.
                            lessonSubjectAdapter = new SignupSubjectListAdapterThreeMonth(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectThreeMonthSignup.this, RecyclerView.VERTICAL, false);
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
                // With no service yet, this branch only creates the client and does not send the
                // request.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
