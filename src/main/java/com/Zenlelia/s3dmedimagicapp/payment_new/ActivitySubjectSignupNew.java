/*
 * The activity shows a server-fetched list of subjects for purchase in a RecyclerView driven by
 * SignupSubjectListAdapterOneMonth. Selection state is held in static fields: the adapter's
 * subArray plus this class's subjects count, buttons and count label. These let the adapter and
 * OneMonthFragmentSignup reach the same data without an instance reference. Pressing buy hands off
 * to OneMonthFragmentSignup.clickSubscription. updateSubject later posts the selected ids and
 * opens BottomTabActivity. Back and the toolbar up arrow both open a dialog offering an external
 * payment page.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new;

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
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterOneMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneMonthFragmentSignup;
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

public class ActivitySubjectSignupNew extends AppCompatActivity {
    /**
     * The list is static, so it outlives a single activity instance. Each fetch clears and refills
     * it in place before a new adapter is built around it.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView subject_list;
    LinearLayoutManager mLayoutManagerSub;
    private SignupSubjectListAdapterOneMonth lessonSubjectAdapter;
    /**
     * These views are static so other classes can show or hide the buy buttons directly. They
     * point at the views of the latest onCreate.
     */
    public static LinearLayout btn_buy, btn_buy_gray;
    Session session;
    private ApiInterface apiService;
    public static String ids;
    public static String pg_name;
    /**
     * This keeps the raw "subjects" extra as text, while subjects below holds the same value
     * parsed to an int.
     */
    public static String subjectsIds = "";
    public static int subjects = 0;
    /**
     * The flag is set to true on each buy click and is never reset within this class.
     */
    public static Boolean isBuyBtnClick = false;
    // To switch the base url
    Boolean isFirstBaseUrl = true;
    public static TextView countText;

    AppCompatTextView log_txt,log_txt1,courseTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        // The first client is built with isFirstBaseUrl still true.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        subject_list = findViewById(R.id.subject_list);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        countText = findViewById(R.id.countText);
        courseTxt = findViewById(R.id.courseTxt);
        log_txt = findViewById(R.id.log_txt);
        log_txt1 = findViewById(R.id.log_txt1);

        //set title for actionbar
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This tints the up arrow enabled just above. getNavigationIcon only returns a drawable
        // once the home-as-up display is on, so these lines must stay in this order.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        pg_name = getIntent().getStringExtra("Home");
        String s = getIntent().getStringExtra("subjects");
        subjectsIds = s;
        subjects = 0;
        // The "subjects" extra must be a decimal integer string. parseInt throws on null or on
        // text such as "2a", which would stop onCreate here.
        subjects = Integer.parseInt(s);

        // A missing "Home" extra becomes an empty string, so later reads of pg_name never see
        // null.
        if (pg_name == null) {
            pg_name = "";
        }

        getSubjectsFromServer();

        // The buy button logs the current selection and then delegates the purchase to the
        // fragment's static handler. The activity itself sends nothing at this point.
        btn_buy.setOnClickListener(v -> {
            isBuyBtnClick = true;
            Log.e("ArrayList_print_Ans", Arrays.deepToString(SignupSubjectListAdapterOneMonth.subArray.toArray()));
            com.google.android.exoplayer2.util.Log.e("ArraySize", SignupSubjectListAdapterOneMonth.subArray.toString().replace("[", "").replace(" ", "").replace("]", ""));
            OneMonthFragmentSignup.clickSubscription();
        });
    }

    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();
        for(int i = 1; i <= 25; i++) {
        }

        return subjectDataList;
    }

    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the new margins take effect on the next pass.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted by a dialog. "Yes" opens a payment page in an outside viewer, and
        // "No" performs the normal back and clears the shared selection.
        new AlertDialog.Builder(this)
                .setTitle("Choose payment method")
                .setIcon(R.drawable.app_ic_new)
                .setMessage("Proceed further with an alternative payment method for subscriptions?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null anywhere in the HomeFragment.userResponseData chain throws a
                        // NullPointerException. That exception is caught, so the dialog closes
                        // without opening anything.
                        try {
                            // The user id is appended to payment_url with no separator, so that
                            // URL must already end where the id belongs.
                            Uri location = Uri.parse(((UserDatas) HomeFragment.userResponseData.getData().get(0)).getPayment_url() + Session.getUser_Id());

                            Intent mapCall = new Intent(Intent.ACTION_VIEW, Uri.parse(((UserDatas) HomeFragment.userResponseData.getData().get(0)).getPayment_url() + Session.getUser_Id()));
                            startActivity(mapCall);

                            if (location != null && ActivitySubjectSignupNew.this != null) {
                                // Create an Intent from location
                                Intent intent = new Intent(Intent.ACTION_VIEW, location);
                                startActivity(intent);
                            }
                        }catch (NullPointerException e){}
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs the default back behaviour and then resets the static
                        // selection. The next screen that reads subArray or subjects starts from
                        // empty and 0.
                        ActivitySubjectSignupNew.super.onBackPressed();
                        SignupSubjectListAdapterOneMonth.subArray.clear();
                        subjects = 0;
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is routed to the back dialog before the default
        // handling runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void updateSubject() {
        try {
            // Brackets and spaces are stripped from the list's text form, so a form like "[3, 7]"
            // is sent as "3,7".
            String subArrString = SignupSubjectListAdapterOneMonth.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
            String subIds;
            // The flag is "N" when subjects is 0 or 4 and "Y" otherwise. For example, subjects = 2
            // sends "Y".
            if(subjects == 0 || subjects == 4){
                subIds = "N";
            }else {
                subIds = "Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subArrString, subIds, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override()
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // The flag flips on every response. It only affects a client built later
                        // by ApiClient.getClient, not the apiService already in use.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice resultRes = response.body();
                        // BottomTabActivity is opened whatever the reply holds. On failure the
                        // request only prints the error and stays on this screen.
                        Intent intent = new Intent(ActivitySubjectSignupNew.this, BottomTabActivity.class);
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
            // When apiService is null, this branch only builds a client and sends no request.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // The list is cleared before the body is read. If the body is null, as
                            // Retrofit returns for an error status, getData throws and the list is
                            // left empty with no new adapter.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());
                            // A new adapter and layout manager are made on each successful fetch.
                            // Both wrap the same static list, so the adapter sees the refilled
                            // contents.
                            lessonSubjectAdapter = new SignupSubjectListAdapterOneMonth(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectSignupNew.this, LinearLayoutManager.VERTICAL, false);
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
