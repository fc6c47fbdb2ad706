/*
 * Shows the user's subscription plans as a horizontal, swipeable list with a row of up to three
 * page dots under it. loadData asks the plans API for the current user's plans, reverses the
 * returned list into the static paymentplansone and binds it to SubscribeNowAdapter together with
 * the country code read from shared preferences. A scroll listener records the first visible plan
 * whenever scrolling comes to rest and switches each dot between its black and coloured view to
 * mark that plan. Plans are fetched in onCreate and again in every onResume; tapping the access
 * row opens ActivitySubjectNew and the arrow closes the screen.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionNew extends AppCompatActivity {
    /**
     * Passed to ApiClient.getClient to choose the client the requests go through; nothing here
     * changes it.
     */
    Boolean isFirstBaseUrl = true;
    private SubscribeNowAdapter adapter;
    RecyclerView planlist;
    ApiInterface apiService;
    private LinearLayout blacklayout,colorlayout;
    private View blackone,blackthree,blacktwo;
    private View colorone,colortwo,colorthree;
    Session session;
    /**
     * Index of the first visible plan; it is written only when scrolling comes to rest and read by
     * the dot logic, and it starts at 0.
     */
    int position;
    /**
     * Static, so the plan lists outlive this activity and are shared with any code that reads
     * them; paymentplans holds the list in server order and is replaced by the response list on
     * each load.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    /**
     * The same plans in reverse order; the adapter shows this list, and its size (1, 2 or 3) picks
     * the dot layout.
     */
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    LinearLayout accessonpclay;
    SharedPreferences sh;
    /**
     * Country code stored under countrycode in MySharedPref, or an empty string when none was
     * saved; it is passed to the adapter unchanged.
     */
    String countrycodeone;
    ImageView arrownew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_new);
        // The service has to exist before loadData runs below, because the request is built from
        // it.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getApplicationContext());
        planlist = findViewById(R.id.planlist);
        blacklayout = findViewById(R.id.blacklayout);
        blackone = findViewById(R.id.blackone);
        blacktwo = findViewById(R.id.blacktwo);
        blackthree = findViewById(R.id.blackthree);

        colorlayout = findViewById(R.id.colorlayout);
        colorone = findViewById(R.id.colorone);
        colortwo = findViewById(R.id.colortwo);
        colorthree = findViewById(R.id.colorthree);
        accessonpclay = findViewById(R.id.accessonpclay);
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        countrycodeone = sh.getString("countrycode", "");
        Log.d("countrycode11k:", "countrycode11k:" + countrycodeone);
        arrownew = findViewById(R.id.arrownew);
        // All views are looked up before this call because the response callback fills planlist
        // and toggles the dot views.
        loadData();
        // The access row starts ActivitySubjectNew on top of this screen, so this screen stays on
        // the back stack.
        accessonpclay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callActivity2 = new Intent(SubscriptionNew.this, ActivitySubjectNew.class);
                startActivity(callActivity2);
            }
        });
        arrownew.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
    }
    /**
     * Fetches the plans again each time the screen returns to the foreground, so the list reflects
     * the server's current answer without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Sends one asynchronous plans request for the logged-in user and builds the list in
     * Retrofit's callback on the main thread; nothing is sent when Session has no user id, and any
     * exception while building the call is dropped.
     */
    private void loadData() {
        try {
            if (Session.getUser_Id()!=null) {
                Log.d("plan_resonesubnew1:", "plan_resonesubnew1:" + (Session.get_Auth() != null));
                Log.d("plan_resonesubnew11:", "plan_resonesubnew11:" + Session.getUser_Id());
                // The token is sent with a Bearer prefix together with the user id.
                Call<PaymentPlanResponseNew> call = apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id());
                call.enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {

                        Log.d("plan_resonesubnew111k:", "plan_resonesubnew111k:" + new Gson().toJson(response.body()));
                        try {
                            // All three lists are emptied before the body is read; if the body is
                            // null, as Retrofit returns for an unsuccessful status, the call on
                            // pprn throws, the exception is printed and no new adapter is set.
                            avilablenew.clear();
                            paymentplans.clear();
                            paymentplansone.clear();
                            PaymentPlanResponseNew pprn = response.body();
                            paymentplans = pprn.getData();
                            avilablenew = pprn.getAvaPlanArray();
                            // Copies from the last index down to 0, so a server list [A, B, C]
                            // becomes [C, B, A] and the server's last plan is shown first.
                            for (int i = paymentplans.size() - 1; i >= 0; i--) {
                                paymentplansone.add(paymentplans.get(i));
                            }

                            // A new adapter and layout manager are set on every response instead
                            // of updating the previous adapter.
                            adapter = new SubscribeNowAdapter(SubscriptionNew.this, paymentplansone, "subscriptionnew",countrycodeone);
                            // Horizontal and not reversed, so index 0 of paymentplansone is the
                            // leftmost plan.
                            LinearLayoutManager linearLayoutManager
                                    = new LinearLayoutManager(SubscriptionNew.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(linearLayoutManager);
                            planlist.setAdapter(adapter);
                            // Logged right after setAdapter, before a layout pass, so
                            // findFirstVisibleItemPosition can report -1 here.
                            Log.d("position1:", "position1:" + String.valueOf(((LinearLayoutManager) planlist.getLayoutManager()).findFirstVisibleItemPosition()));
                            // Highlight the page indicator matching the visible plan
                            planlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    // Only the idle state updates position; dragging and settling
                                    // keep the last idle value, so the dots change once a swipe
                                    // has come to rest.
                                    switch (newState) {
                                        case RecyclerView.SCROLL_STATE_IDLE:
                                            // findFirstVisibleItemPosition gives the leftmost plan
                                            // even when it is only partly on screen, or -1 when
                                            // nothing is laid out; -1 and any index above 2 match
                                            // no branch below, so the dots stay as they were.
                                            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                            Log.d("position", "position" + String.valueOf(position));
                                            break;
                                        case RecyclerView.SCROLL_STATE_DRAGGING:

                                            break;
                                        case RecyclerView.SCROLL_STATE_SETTLING:

                                            break;
                                    }
                                    {
                                        // Each dot slot has one view in blacklayout and one in
                                        // colorlayout; the selected slot hides its black view and
                                        // shows its coloured one, while the other slots show
                                        // black. Example with three plans at position 1: colortwo
                                        // is visible, blacktwo, colorone and colorthree are
                                        // invisible, and blackone and blackthree are visible.
                                        if (paymentplansone.size() == 3){
                                            if (position == 0){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blackone.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.VISIBLE);
                                                colortwo.setVisibility(View.INVISIBLE);
                                                colorthree.setVisibility(View.INVISIBLE);

                                                blacktwo.setVisibility(View.VISIBLE);
                                                blackthree.setVisibility(View.VISIBLE);
                                            }
                                            else if (position == 1){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blacktwo.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.INVISIBLE);
                                                colortwo.setVisibility(View.VISIBLE);
                                                colorthree.setVisibility(View.INVISIBLE);

                                                blackone.setVisibility(View.VISIBLE);
                                                blackthree.setVisibility(View.VISIBLE);
                                            }
                                            else if (position == 2){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blackthree.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.INVISIBLE);
                                                colortwo.setVisibility(View.INVISIBLE);
                                                colorthree.setVisibility(View.VISIBLE);

                                                blacktwo.setVisibility(View.VISIBLE);
                                                blackone.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        else if (paymentplansone.size() == 2){
                                            if (position == 0){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blackone.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.VISIBLE);
                                                colortwo.setVisibility(View.INVISIBLE);
                                                colorthree.setVisibility(View.GONE);

                                                blackthree.setVisibility(View.GONE);
                                                blacktwo.setVisibility(View.VISIBLE);
                                            }
                                            else if (position == 1){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blacktwo.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.INVISIBLE);
                                                colortwo.setVisibility(View.VISIBLE);
                                                colorthree.setVisibility(View.GONE);

                                                blackthree.setVisibility(View.GONE);
                                                blackone.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        else if (paymentplansone.size() == 1){
                                            if (position == 0){
                                                blacklayout.setVisibility(View.VISIBLE);
                                                blackone.setVisibility(View.INVISIBLE);
                                                colorlayout.setVisibility(View.VISIBLE);
                                                colorone.setVisibility(View.VISIBLE);
                                                colorthree.setVisibility(View.GONE);

                                                blackthree.setVisibility(View.GONE);
                                                colortwo.setVisibility(View.GONE);
                                                blacktwo.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A parsing or view error is only printed; the screen keeps whatever
                            // it showed before.
                            e.printStackTrace();
                        }
                    }

                    // Network or conversion failures are only printed; no message is shown and the
                    // lists keep their earlier contents, since they are cleared only in
                    // onResponse.
                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        }
        catch (Exception e){}
    }
}
