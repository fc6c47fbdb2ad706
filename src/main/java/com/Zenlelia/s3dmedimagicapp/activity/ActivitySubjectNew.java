/*
 * Lists subjects fetched from the server and, when the buy button is tapped, reports the chosen
 * courses to CleverTap and then either saves them directly or starts a one-month subscription.
 * onCreate picks the screen mode from PurchaseActivity.promo, maps subjectsIds to a plan name, and
 * starts getSubjectsFromServer, whose callback fills the static subjectDataList and attaches a new
 * SubjectListAdapterNew. Selected ids and names are read from the static lists
 * SubjectListAdapterNew.subArray and subArrayName and flattened to comma-joined strings. In promo
 * mode updateSubject posts those ids and opens BottomTabActivity on success; otherwise
 * OneMonthFragment.clickSubscription takes over.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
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
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapterNew;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySubjectNew extends AppCompatActivity {
    private SubjectListAdapterNew lessonSubjectAdapter;
    RecyclerView subject_list;
    /**
     * Static, so the list outlives this activity instance and is shared by every instance; the
     * fetch callback clears and refills it in place.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();

    Session session;
    private ApiInterface apiService;

    /**
     * Passed to ApiClient.getClient when the service is built; each updateSubject response flips
     * it.
     */
    Boolean isFirstBaseUrl = true;

    LinearLayoutManager mLayoutManagerSub;
    public static LinearLayout btn_buy,btn_buy_gray;
    public static TextView countText;
    /**
     * Read in onCreate to pick planName; only "2", "4" and "9" map to a plan.
     */
    public static String subjectsIds="";

    AppCompatTextView courseTxt, log_txt, log_txt1;
    Toolbar toolbar;
    public static String ids;
    public static String pg_name;
    /**
     * Reset to 0 on each onCreate; updateSubject sends "N" when it is 0 or 4 and "Y" otherwise.
     */
    public static int subjects = 0;
    String planName = "";

    ArrayList<String> subjectval = new ArrayList<>();
    /**
     * Set to true on every buy click and never cleared in this class.
     */
    public static Boolean isBuyBtnClick = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_new);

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

        subjects = 0;
        // pg_name is static and may still be unset, so it is defaulted to an empty string before
        // use.
        if (pg_name == null){

            pg_name = "";

        }
        // Any other value, including the empty default, leaves planName as "", so both CleverTap
        // events then carry an empty PlanName.
        if (subjectsIds.equals("2")){
            planName = "Basic";
        }else if (subjectsIds.equals("4")){
            planName = "Lite";
        }else if (subjectsIds.equals("9")){
            planName = "Pro";
        }

        // Promo mode gets no toolbar navigation, shifts the title right with a 100 px left margin
        // and labels the buttons CONTINUE; the same check in the click handler routes to
        // updateSubject instead of the subscription flow.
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

        // Asynchronous; the list only appears once the callback attaches the adapter.
        getSubjectsFromServer();
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true ;
                Log.e("ArrayList_print_Ans2", Arrays.deepToString(SubjectListAdapterNew.subArray.toArray()));


                // Flattens the list's toString, e.g. [3, 7] becomes "3,7"; any space inside an
                // element is dropped as well.
                String newString = SubjectListAdapterNew.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
                com.google.android.exoplayer2.util.Log.e("ArraySize", newString);

                String newStringSub = SubjectListAdapterNew.subArrayName.toString().replace("[", "").replace(" ", "").replace("]", "");
                com.google.android.exoplayer2.util.Log.e("ArraySize", newStringSub);

                Map<String, Object> hash1 = new HashMap<>();
                // For the Pro plan the Course Selected event takes names and ids from
                // OneMonthFragment instead of the adapter selection, while Checkout Started below
                // always uses the adapter strings.
                if(planName.equals("Pro")){
                    hash1.put("CourseName",OneMonthFragment.subNames );
                    hash1.put("CourseID",OneMonthFragment.subj );
                }else {
                    hash1.put("CourseName",newStringSub );
                    hash1.put("CourseID",newString );
                }
                clevertap.pushEvent("Course Selected", hash1);
                // These lists are only built to print the event map to standard output; nothing
                // else reads them.
                List<Map<String, Object>> list= Arrays.asList(hash1);
                System.out.println(list);
                List<Map<String, Object>> singletonList = Collections.singletonList(hash1);
                System.out.println(singletonList);

                Map<String, Object> hash = new HashMap<>();
                hash.put("PlanName",planName);
                // The price comes from OneMonthFragment.amt and the plan type is always "1 Month",
                // whatever the plan.
                hash.put("PlanPrice",OneMonthFragment.amt);
                hash.put("CourseName",newStringSub );
                hash.put("CourseID",newString );
                hash.put("PlanType","1 Month");

                clevertap.pushEvent("Checkout Started", hash);
                List<Map<String, Object>> listHash= Arrays.asList(hash);
                System.out.println(listHash);
                List<Map<String, Object>> singletonListHash = Collections.singletonList(hash);
                System.out.println(singletonListHash);

                if (PurchaseActivity.promo.equals("promo")) {
                    updateSubject();
                } else {
                    OneMonthFragment.clickSubscription();
                }
            }
        });

    }

    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();
        for (int i = 1; i <= 25; ++i) {
        }
        return subjectDataList;
    }

    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * otherwise nothing changes. requestLayout makes the new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, leads back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void updateSubject() {
        try {
            // Same flattening as in the buy handler, e.g. [3, 7] gives "3,7", sent as the selected
            // ids.
            String newString = SubjectListAdapterNew.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
            String subjectCount = "Y";

            // Worked: a subjects value of 0 or 4 gives "N", any other value such as 2 gives "Y".
            if (subjects == 0 || subjects == 4) {
                subjectCount = "N";
            }

            // The token and user id come from Session statics; the last argument is always the
            // fixed string "BOTTOM".
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Session.getUserId(),
                    newString, subjectCount, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Runs for every response, successful or not, before the status is
                        // checked.
                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice mAddDevice = response.body();

                        // Goes to the bottom-tab screen only when the request succeeds.
                        if (response.isSuccessful()) {
                            Intent home = new Intent(ActivitySubjectNew.this, BottomTabActivity.class);
                            startActivity(home);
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

    private void getSubjectsFromServer() {
        try {
            com.google.android.exoplayer2.util.Log.d("subject_params1:", "subject_params1:" + "Bearer ");
            // The fetch happens only when the service exists; otherwise this call just builds it
            // and loads nothing.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {

                        com.google.android.exoplayer2.util.Log.d("subject_res1:", "subject_res1:" + new Gson().toJson(response.body()));
                        try {
                            // Cleared before adding so a repeat fetch does not duplicate rows; if
                            // the body is null the exception is caught after the clear, so the
                            // list is left empty and LessonSubjectAdapter is not called.
                            subjectDataList.clear();
                            subjectDataList.addAll(response.body().getData());

                            LessonSubjectAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        // A network failure is only logged; the list keeps its previous contents.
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

    private void LessonSubjectAdapter() {
        // A new adapter and layout manager are created on every successful fetch rather than
        // reusing the previous ones.
        lessonSubjectAdapter = new SubjectListAdapterNew(subjectDataList);
        mLayoutManagerSub = new LinearLayoutManager(ActivitySubjectNew.this, LinearLayoutManager.VERTICAL, false);
        subject_list.setLayoutManager(mLayoutManagerSub);
        subject_list.setAdapter(lessonSubjectAdapter);
        lessonSubjectAdapter.notifyDataSetChanged();
    }
}
