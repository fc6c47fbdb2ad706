/*
 * Lets the user pick subjects from a server-supplied list and sends that selection to the backend.
 * onCreate builds the Retrofit service and starts getSubjectsFromServer, whose callback fills the
 * shared static subjectDataList and binds it to a SubjectWebAdapter. The buy button shows a
 * progress dialog and calls updateSubject, which joins SubjectWebAdapter's static subArray
 * selection into a comma-separated string and posts it together with HomeFragment.exp_date.
 * Backing out clears subArray and HomeFragment.subjects, because both are static and would
 * otherwise carry the selection into the next visit.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectWebAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsWeb extends AppCompatActivity
{
    /**
     * Static, so the list outlives this activity. Each server response clears and refills this
     * same list object, and the adapter is handed that reference rather than a copy made here.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SubjectWebAdapter lessonSubjectAdapter;
    RecyclerView subject_list;
    /**
     * Public static, so these views and strings can be reached through the class without an
     * instance of the activity.
     */
    public static LinearLayout btn_buy,btn_buy_gray;
    public static TextView countText;
    Toolbar toolbar;
    AppCompatTextView courseTxt;
    public static String ids,pg_name;
    private ApiInterface apiService;
    CustomProgress customProgress;
    /**
     * Read only when a service is built, here in onCreate or in getSubjectsFromServer's null
     * branch. Flipping it later only affects a service built after the flip.
     */
    Boolean isFirstBaseUrl=true;
    Session session;
    LinearLayoutManager mLayoutManagerSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_web);

        session = new Session(getApplicationContext());

        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        customProgress = CustomProgress.getInstance();

        subject_list = findViewById(R.id.subject_list);
        btn_buy=findViewById(R.id.btn_buy);
        btn_buy_gray=findViewById(R.id.btn_buy_gray);
        countText=findViewById(R.id.countText);
        courseTxt=findViewById(R.id.courseTxt);
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);


        // A missing "Home" extra becomes an empty string, so later uses of pg_name need no null
        // check.
        pg_name= getIntent().getStringExtra("Home");
        if (pg_name==null)
        {
            pg_name="";
        }

        // The toolbar must be installed as the action bar with home-as-up enabled before its
        // navigation icon is tinted below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // The fetch is asynchronous. Until its callback runs, the RecyclerView has no adapter and
        // shows nothing.
        getSubjectsFromServer();

        try
        {
            // Any NullPointerException raised while logging the expiry date is ignored, so a
            // missing value cannot stop onCreate.
            Log.e("EXPPPP", HomeFragment.exp_date);
        }
        catch (NullPointerException e)
        {

        }

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(SubjectWebAdapter.subArray.toArray()));

                // Strip the brackets and spaces from the list's string form
                String OPTION;
                // Turns the list's string form into a bare comma list; for example [3, 7, 12]
                // becomes "3,7,12". All spaces are removed, including any inside an element. Here
                // the value is only logged, and updateSubject rebuilds it itself.
                OPTION = SubjectWebAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
                Log.e("ArraySize", OPTION);
               // The dialog shown here is hidden in both of updateSubject's callbacks.
               customProgress.showProgress(SubjectsWeb.this, "Please wait...", true);
                updateSubject();
            }
        });

    }

    private List<SubjectData> getListData()  {
        subjectDataList=new ArrayList<SubjectData>();
        for (int i = 1; i <= 25; i++)
        {


        }

        return subjectDataList;

    }


    /**
     * Does nothing unless the view's layout params support margins. requestLayout makes the new
     * margins take effect.
     */
    private void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity has started finishing. It resets the static selection and
        // counter so the next visit starts from an empty selection.
        SubjectWebAdapter.subArray.clear();
        HomeFragment.subjects=0;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends every toolbar menu item, including the up arrow, through onBackPressed, so the
        // same cleanup runs either way.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void updateSubject() {
        try {
            String OPTION;

            OPTION = SubjectWebAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");

            if(ActivitySubject.subjects!=0){
                int count = ActivitySubject.subjects;
            }

            try
            {
                // Sends the bearer token from Session, the user id, the joined selection, "N",
                // "BOTTOM" and the stored expiry date. Retrofit calls onResponse for any HTTP
                // reply, so the toast and navigation to BottomTabActivity follow whatever status
                // or body comes back.
                apiService.gpayUpdatExp("Bearer " + Session.get_Auth(),Session.getUserId(),OPTION,"N","BOTTOM",HomeFragment.exp_date)
                        .enqueue(new Callback<AddDevice>() {
                            @Override
                            public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                                try {
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    AddDevice addDevice = response.body();
                                    customProgress.hideProgress();
                                    Toast.makeText(SubjectsWeb.this, "Subjects updated successfully", Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(SubjectsWeb.this, BottomTabActivity.class);
                                    startActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<AddDevice> call, Throwable t) {
                                t.printStackTrace();
                                // On a network failure only the dialog is dismissed, and the user
                                // stays on this screen with the selection intact.
                                customProgress.hideProgress();
                            }
                        });

            } catch (NullPointerException e) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fetches when apiService exists. Otherwise it builds the service and returns without a
     * request, so a second call is needed to load the list.
     */
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                Call<GetSubjects> call = apiService.getSubjects1("Bearer "+Session.get_Auth());
                call.enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            // The list is cleared first. If the body is null or lacks data, the
                            // exception is caught and the list stays empty.
                            subjectDataList.clear();
                            List<SubjectData> Mydata = response.body().getData();
                            subjectDataList.addAll(Mydata);
                            // Each response builds a new adapter and layout manager, replacing any
                            // earlier binding.
                            lessonSubjectAdapter = new SubjectWebAdapter(subjectDataList);
                            mLayoutManagerSub = new LinearLayoutManager(SubjectsWeb.this, LinearLayoutManager.VERTICAL, false);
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
            }
            else
            {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
