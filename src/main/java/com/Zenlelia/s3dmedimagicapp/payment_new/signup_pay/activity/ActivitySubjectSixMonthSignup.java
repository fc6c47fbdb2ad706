/*
 * Shows the subjects returned by the server in a vertical list and routes the buy tap to
 * SixMonthFragmentSignup.clickSubscription. Picks are kept in
 * SignupSubjectListAdapterSixMonth.subArray. Buttons, the count label, the parsed count and the
 * buy flag are public static fields that code outside this activity can reach. updateSubject sends
 * the picks as a comma-separated string and opens BottomTabActivity on any HTTP response. Back and
 * toolbar taps open a dialog that either opens an external payment page and records a CleverTap
 * event, or leaves and clears the picks.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity;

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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterSixMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.SixMonthFragmentSignup;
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

public class ActivitySubjectSixMonthSignup extends AppCompatActivity {
    private ApiInterface apiService;
    /**
     * Handed to ApiClient.getClient whenever a client is created; every update response inverts
     * it.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * One static list shared by all instances of this activity, emptied and refilled by each
     * subjects response.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SignupSubjectListAdapterSixMonth lessonSubjectAdapter;
    RecyclerView subject_list;
    Toolbar toolbar;
    LinearLayoutManager mLayoutManagerSub;

    /**
     * Unparsed "subjects" extra; subjects below stores its integer value.
     */
    public static String subjectsIds = "";
    public static String ids;
    public static String pg_name;
    /**
     * Chooses the flag that updateSubject sends; the dialog's "No" path resets it to 0.
     */
    public static int subjects = 0;


    /**
     * Becomes true on each buy tap and is not cleared anywhere in this class.
     */
    public static Boolean isBuyBtnClick = false;
    /**
     * These static references are nulled in onDestroy, but only while they still point at this
     * instance's views.
     */
    public static LinearLayout btn_buy, btn_buy_gray;
    public static TextView countText;
    AppCompatTextView courseTxt, log_txt, log_txt1;

    //Session
    Session session;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        // Created before the fetch below, so getSubjectsFromServer takes its request branch.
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
        subjects = 0;
        // Throws NumberFormatException when the extra is absent or not an integer, which ends
        // onCreate.
        subjects = Integer.parseInt(subjectsIds);
        Log.e("subjectsIds", subjectsIds);

        // Defaults pg_name to an empty string when the intent has no "Home" extra.
        if (pg_name == null) {
            pg_name = "";
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the back arrow with the primary color while keeping its shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        log_txt.setText("BUY NOW");
        log_txt1.setText("BUY NOW");

        //Subject Data
        getSubjectsFromServer();
        // Subjects load asynchronously, so a tap before they arrive sees only the picks made so
        // far.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true;
                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(SignupSubjectListAdapterSixMonth.subArray.toArray()));
                // Prints the picks in the form updateSubject sends; for example, [2, 5] becomes
                // "2,5".
                Log.e("ArraySize", SignupSubjectListAdapterSixMonth.subArray.toString().replace("[", "").replace(" ", "").replace("]", ""));
                // The purchase itself is started by the fragment's static method.
                SixMonthFragmentSignup.clickSubscription();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only when they hold this instance's button; a newer instance that
        // replaced them keeps its references.
        if (btn_buy == findViewById(R.id.btn_buy)) {
            btn_buy = null;
            btn_buy_gray = null;
            countText = null;
        }
        super.onDestroy();
    }

    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<SubjectData>();
        for (int i = 1; i <= 25; i++) {
        }
        return subjectDataList;
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is left only through the "No" button, which calls the real back behaviour.
        new androidx.appcompat.app.AlertDialog.Builder(ActivitySubjectSixMonthSignup.this)
                .setTitle("Choose payment method")
                .setIcon(R.drawable.app_ic_new)
                .setMessage("Proceed further with an alternative payment method for subscriptions?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Joins the first entry's payment URL from
                                // HomeFragment.userResponseData and the session user id directly,
                                // with nothing in between.
                                Uri uri = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                if (uri != null) {
                                    // The external page opens over this activity, which stays on
                                    // the back stack.
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    HashMap<String, Object> eventAction = new HashMap<String, Object>();
                                    eventAction.put("PaymentMethod", "Alternate");
                                    // Records "Payment Method" with PaymentMethod=Alternate after
                                    // the page is launched.
                                    clevertapDefaultInstance.pushEvent("Payment Method", eventAction);
                                    System.out.println(Arrays.asList(eventAction));
                                    System.out.println(Collections.singletonList(eventAction));
                                }
                            }
                        }
                ).setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Finishes via the real back behaviour, then empties the shared picks and
                        // resets subjects for the next visit.
                        ActivitySubjectSixMonthSignup.super.onBackPressed();
                        SignupSubjectListAdapterSixMonth.subArray.clear();
                        subjects = 0;
                    }
                }
        ).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar or menu item shows the same dialog before the default handling runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the picked ids with a limit flag. BottomTabActivity opens once any HTTP response
     * arrives, error statuses included; only transport failures keep the user here.
     */
    public void updateSubject() {
        try {
            // Strips brackets and spaces from the list text; for example, [4, 9, 11] becomes
            // "4,9,11".
            String ids = SignupSubjectListAdapterSixMonth.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");

            String erpLimitFlag;
            // "Y" for any count except 0 and 4; for example, 2 gives "Y", and 4 gives "N".
            if (subjects != 0 && subjects != 4) {
                erpLimitFlag = "Y";
            } else {
                erpLimitFlag = "N";
            }

            // The user id comes from Global.mSession, not from the session field.
            Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), ids,
                    erpLimitFlag, "BOTTOM");

            call.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Inverted on every response. The existing client is kept, so only a later
                        // getClient call sees the new value.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                        Intent i = new Intent(ActivitySubjectSixMonthSignup.this, BottomTabActivity.class);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    // Failures are printed only; no message is shown and no screen opens.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSubjectsFromServer() {
        try {

            // Without a client, this call only creates one and makes no request.
            if (apiService != null) {

                Call<GetSubjects> call = apiService.getSubjects1("Bearer " + Session.get_Auth());

                call.enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // If the response has no body, addAll throws after the clear; the
                            // catch leaves the list empty and the previous adapter attached.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());

                            //Setting adapter

                            lessonSubjectAdapter = new SignupSubjectListAdapterSixMonth(subjectDataList);
                            // Each response attaches a fresh adapter and vertical layout manager
                            // in place of any earlier ones.
                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectSixMonthSignup.this, LinearLayoutManager.VERTICAL, false);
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
