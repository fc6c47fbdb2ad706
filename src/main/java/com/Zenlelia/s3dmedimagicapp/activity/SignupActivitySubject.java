/*
 * Shows the subjects fetched from the server during signup in a vertical list, using
 * SignupSubjectListAdapter. Chosen ids collect in that adapter's static subArray. The buy button
 * either sends those ids straight to the server when PurchaseActivity.promo is "promo", opening
 * BottomTabActivity on success, or calls PurchaseActivitySignup.clickSubscription. Going back
 * clears subArray so the selection does not carry over.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SignupSubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivitySignup;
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

public class SignupActivitySubject extends AppCompatActivity {
    private ApiInterface apiService;
    RecyclerView subject_list;
    Session session;
    Boolean isFirstBaseUrl = true;
    public static String ids;
    /**
     * Static view references, reassigned to this activity's views in each onCreate.
     */
    public static LinearLayout btn_buy, btn_buy_gray;
    public static TextView countText;
    /**
     * Static list shared across instances, cleared and refilled by each subjects response.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SignupSubjectListAdapter lessonSubjectAdapter;
    LinearLayoutManager mLayoutManagerSub;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        // Created before getSubjectsFromServer, which only sends a request when apiService is
        // non-null.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        subject_list = findViewById(R.id.subject_list);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        countText = findViewById(R.id.countText);

        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        getSubjectsFromServer();
        btn_buy.setOnClickListener(v -> {
            Log.e("ArrayList_print_Ans", Arrays.deepToString(SignupSubjectListAdapter.subArray.toArray()));
            com.google.android.exoplayer2.util.Log.e("ArraySize", SignupSubjectListAdapter.subArray.toString()
                    .replace("[", "").replace(" ", "").replace("]", ""));
            if(PurchaseActivity.promo.equals("promo")) {
                updateSubject();
            }else{
                PurchaseActivitySignup.clickSubscription();
            }
        });

    }
    /**
     * Replaces subjectDataList with a new empty list and returns it; the loop body does nothing.
     */
    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();

        for (int i = 1; i <= 25; i++) {
        }
        return subjectDataList;
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
            // Clears the shared selection after the default back handling, so the next visit
            // starts with nothing selected.
            SignupSubjectListAdapter.subArray.clear();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar's up arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sends the selected ids and a subject-class flag to gpayUpdatIDS with the literal "BOTTOM".
     * Errors are printed, not shown to the user.
     */
    public void updateSubject() {

        try {
            // Same formatting as the click log: [3, 7, 12] is sent as "3,7,12", and an empty
            // selection is sent as "".
            String ids = SignupSubjectListAdapter.subArray.toString()
                    .replace("[", "").replace(" ", "").replace("]", "");

            String sub_class;
            // PurchaseActivity.subjects of 0 or 4 sends "N"; any other value, for example 2, sends
            // "Y".
            if (PurchaseActivity.subjects == 0 || PurchaseActivity.subjects == 4) {
                sub_class = "N";
            }
            else {
                sub_class = "Y";
            }
            // The user id comes from Global.mSession, while the token comes from the static
            // Session.get_Auth.
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), ids, sub_class, "BOTTOM")
                    .enqueue(new Callback<AddDevice>() {
                        @Override
                        public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                            try {
                                // Flips the flag that later ApiClient.getClient calls in this
                                // activity read; the service already built is unchanged.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                AddDevice addDevice = response.body();
                                // Only a successful response with a body moves on to the main
                                // tabs.
                                if (!response.isSuccessful() || addDevice == null) {
                                    return;
                                }
                                // This activity is not finished, so it stays on the back stack
                                // beneath the tabs.
                                Intent intent = new Intent(SignupActivitySubject.this, BottomTabActivity.class);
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
            // When the service is null, only the service is built; no request is sent on this
            // call.
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // The list is cleared before the body is read, so a null body empties
                            // the list and the catch below swallows the error.
                            subjectDataList.clear();
                            GetSubjects getSubjects = response.body();
                            subjectDataList.addAll(getSubjects.getData());

                            // Each response builds a new adapter and layout manager instead of
                            // updating the existing ones.
                            lessonSubjectAdapter = new SignupSubjectListAdapter(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(SignupActivitySubject.this, LinearLayoutManager.VERTICAL, false);
                            subject_list.setLayoutManager(mLayoutManagerSub);
                            subject_list.setAdapter(lessonSubjectAdapter);
                            lessonSubjectAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        // A failed request only prints the error, and the list stays as it was.
                        t.printStackTrace();
                    }
                });
            } else {
                apiService =
                        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
