/*
 * Shows the subjects fetched from the server as a vertical list and hands the buy tap to
 * OneYearFragmentSignup.clickSubscription. The user's picks live in the adapter's static subArray.
 * Buttons, the count label, the parsed subject count and the buy flag are public static fields, so
 * code outside this activity can reach them. updateSubject posts the picks as one comma-separated
 * string and opens BottomTabActivity when the response is successful. Back and toolbar taps open a
 * dialog that either launches an external payment page or leaves the screen and clears the picks.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterOneYear;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneYearFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubjectOneYearSignup extends AppCompatActivity {
    private ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient when a client is built; it is flipped after every update
     * response.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Static, so one list is shared by every instance of this activity; each subjects response
     * clears and refills it.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SignupSubjectListAdapterOneYear lessonSubjectAdapter;
    RecyclerView subject_list;
    Toolbar toolbar;
    LinearLayoutManager mLayoutManagerSub;

    /**
     * Raw "subjects" extra from the launching intent; subjects holds its parsed value.
     */
    public static String subjectsIds = "";
    public static String ids;
    public static String pg_name;
    /**
     * Decides the flag sent by updateSubject, and is reset to 0 when the user leaves through the
     * dialog's "No" button.
     */
    public static int subjects = 0;


    /**
     * Set to true on every buy tap; nothing in this class sets it back to false.
     */
    public static Boolean isBuyBtnClick = false;
    /**
     * Static view references are cleared in onDestroy only while they still belong to this
     * instance.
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
        // Built before getSubjectsFromServer runs, so the fetch below always has a client.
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
        // The "subjects" extra must be a decimal integer string; a missing or non-numeric extra
        // makes Integer.parseInt throw NumberFormatException, and onCreate fails.
        subjects = Integer.parseInt(subjectsIds);
        Log.e("subjectsIds", subjectsIds);

        // A missing "Home" extra becomes an empty string so later reads of pg_name never see null.
        if (pg_name == null) {
            pg_name = "";
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // SRC_ATOP keeps the icon's shape and paints it in the primary color.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        log_txt.setText("BUY NOW");
        log_txt1.setText("BUY NOW");

        //Subject Data
        getSubjectsFromServer();
        // The list is filled asynchronously, so a tap can come before the subjects arrive;
        // subArray then holds whatever was picked so far.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true;
                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(SignupSubjectListAdapterOneYear.subArray.toArray()));
                // Logs the ids in the same form updateSubject sends; for example, picks [3, 7, 12]
                // print as "3,7,12".
                Log.e("ArraySize", SignupSubjectListAdapterOneYear.subArray.toString().replace("[", "").replace(" ", "").replace("]", ""));
                OneYearFragmentSignup.clickSubscription();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // findViewById returns this instance's view, so equality means the statics were set by
        // this instance. If a newer instance has already replaced them, they are left alone so its
        // buttons keep working.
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
        // Back does not leave directly; only the dialog's "No" button calls the real back
        // behaviour.
        new androidx.appcompat.app.AlertDialog.Builder(ActivitySubjectOneYearSignup.this)
                .setTitle("Choose payment method")
                .setIcon(R.drawable.app_ic_new)
                .setMessage("Proceed further with an alternative payment method for subscriptions?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // The user id is appended to the payment URL of the first entry in
                                // HomeFragment.userResponseData with no separator, so the stored
                                // URL must already end where the id belongs.
                                Uri uri = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                if (uri != null) {
                                    // The page opens in whichever app handles ACTION_VIEW; this
                                    // activity stays on the back stack.
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            }
                        }
                ).setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // After leaving, the shared selection is emptied and subjects is reset so
                        // the next screen that uses them starts with no picks.
                        ActivitySubjectOneYearSignup.super.onBackPressed();
                        SignupSubjectListAdapterOneYear.subArray.clear();
                        subjects = 0;
                    }
                }
        ).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up (and any other menu item) goes through the same confirmation dialog.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the picked subject ids to the server, then opens BottomTabActivity. It opens it only
     * when the response is successful.
     */
    public void updateSubject() {
        try {
            String ids = SignupSubjectListAdapterOneYear.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");

            String erpLimitFlag;
            // Any count other than 0 or 4 gives "Y"; for example, 3 gives "Y", and 0 or 4 gives
            // "N".
            if (subjects != 0 && subjects != 4) {
                erpLimitFlag = "Y";
            } else {
                erpLimitFlag = "N";
            }

            // The user id comes from Global.mSession, not from the session field set in onCreate.
            Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), ids,
                    erpLimitFlag, "BOTTOM");

            call.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Toggled on every HTTP response. apiService is not rebuilt here, so the
                        // new value only matters the next time getClient is called.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                        if (response.isSuccessful()) {
                            Intent i = new Intent(ActivitySubjectOneYearSignup.this, BottomTabActivity.class);
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    // Network failures are only printed; the user stays on this screen.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSubjectsFromServer() {
        try {

            // When no client exists, this call only builds one and does not fetch subjects.
            if (apiService != null) {

                Call<GetSubjects> call = apiService.getSubjects1("Bearer " + Session.get_Auth());

                call.enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // On a non-2xx response body() is null, so addAll throws after the
                            // list is cleared; the catch leaves the list empty and the old adapter
                            // in place.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());

                            //Setting adapter

                            lessonSubjectAdapter = new SignupSubjectListAdapterOneYear(subjectDataList);
                            // A new adapter and layout manager are attached on each response,
                            // replacing any earlier ones.
                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectOneYearSignup.this, LinearLayoutManager.VERTICAL, false);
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
