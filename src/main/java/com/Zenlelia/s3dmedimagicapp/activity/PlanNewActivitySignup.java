/*
 * Shows the plans offered during signup as a horizontally scrolling list with a row of three page
 * indicator dots. onCreate binds the views, reads the saved country code and requests a
 * client-credentials token. The token callback stores the access token in Session and only then
 * calls loadData, which fetches the plans with that token. loadData filters and reverses the
 * plans, binds them to SubscribeNowAdapter and adds a scroll listener that moves the highlighted
 * dot to the fully visible card. The plan lists are static, so their contents are shared with any
 * other class that reads them.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanNewActivitySignup extends AppCompatActivity {
    RecyclerView planlist;
    ApiInterface apiService;
    Session session;
    /**
     * Passed to ApiClient.getClient once, in onCreate. The token callback flips it later, but
     * apiService is not rebuilt, so every call from this activity keeps the client chosen at
     * creation.
     */
    Boolean isFirstBaseUrl = true;
    SharedPreferences sh;
    /**
     * Three black/colored view pairs form the indicator. For the current card, that slot's colored
     * view is shown and its black view hidden; every other slot shows the reverse.
     */
    private LinearLayout blacklayout;
    private View blackone;
    private View blackthree;
    private View blacktwo;
    private LinearLayout colorlayout;
    private View colorone;
    private View colorthree;
    private View colortwo;
    /**
     * Read from preferences in onCreate and passed to every SubscribeNowAdapter built here. It is
     * empty when the key was never saved.
     */
    String countrycodeone;
    View view;
    int position;
    /**
     * paymentplans is replaced by the response list on each load, paymentplanstwo holds the
     * filtered plans, and paymentplansone is the reversed list the adapter displays.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    private SubscribeNowAdapter adapter;
    Toolbar toolbar;
    /**
     * Replaced by the response's available-plan array. loadData looks only at its first entry to
     * decide the filtering.
     */
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    LinearLayout accessonpclay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_new_signup);
        // Built once with isFirstBaseUrl still true. The token request and the plan request both
        // use this instance.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(PlanNewActivitySignup.this);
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
        // Private preference file shared within the app by name. The country code defaults to an
        // empty string when absent.
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        countrycodeone=sh.getString("countrycode", "");
        Log.d("countrycode11k:","countrycode11k:"+countrycodeone);
        // initView runs after the request is queued, so the toolbar is set up before any
        // callback can run on the main thread.
        getToakenGenerate();
        initView();
        // The button opens ActivitySubjectNew whether or not the plans have loaded.
        accessonpclay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanNewActivitySignup.this, ActivitySubjectNew.class);
                startActivity(intent);
            }
        });
    }
    /**
     * getNavigationIcon is non-null here only because setDisplayHomeAsUpEnabled(true) runs first.
     * Reordering these calls could make the tint line throw.
     */
    void initView() {
        toolbar = findViewById(R.id.plan_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the body is null or the request fails, nothing else happens: no token is stored, loadData
     * is never called and the list stays empty.
     */
    public void getToakenGenerate() {
        // The plans are loaded once this response has saved the new token.
        apiService.generateToken(Session.getClient_id(), Session.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    // Flipped on every response, including error codes with a null body. Only the
                    // isFirstBaseUrl field changes; apiService keeps its client.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            // loadData reads the token back through the static Session.get_Auth,
                            // so the token must be stored before loadData is called.
                            session.set_Auth(response.body().getAccessToken());
                            loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }
    private void loadData() {
        Log.d("plan_resonesubnew1:","plan_resonesubnew1:");
        Log.d("plan_resonesubnew11:","plan_resonesubnew11:"+Session.getUser_Id());
        // The stored token is sent as a Bearer header together with the session's user id.
        apiService.getPlansNew("Bearer "+Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resonesubnew111R:","plan_resonesubnew111:"+new Gson().toJson(response.body()));
                try {
                    // Clearing first stops a repeated load from appending duplicates. paymentplans
                    // is cleared before being replaced, so a list it shared with other code is
                    // emptied too.
                    paymentplans.clear();
                    paymentplansone.clear();
                    paymentplanstwo.clear();
                    avilablenew.clear();
                    // A null body throws at getData, and a null available-plan array throws at
                    // size(). Either exception reaches the outer catch, so no adapter is set.
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    avilablenew = pprn.getAvaPlanArray();
                    Log.d("availablerespone:","size:"+avilablenew.size());
                    // The choice rests only on the first available entry, matched against a plan
                    // name and one exact packet id. If that entry matches neither pair, no adapter
                    // is set in this branch.
                    if (avilablenew.size() > 0) {
                        Log.d("availablerespone:","OrgPlanName:"+avilablenew.get(0).getOrgPlanName());
                        Log.d("availablerespone:","Packet:"+avilablenew.get(0).getPacket());
                        // Plans named Basic are dropped and the rest reversed. For example, data
                        // [Basic, A, B] gives paymentplanstwo [A, B] and paymentplansone [B, A].
                        // The third dot pair is then hidden.
                        if (avilablenew.get(0).getOrgPlanName().equals("Basic") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubyearly")) {
                            for (int i = 0; i < paymentplans.size(); i++) {
                                if (!paymentplans.get(i).getPlanName().equals("Basic")) {
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            // Copies in reverse so the adapter shows the server's order backwards.
                            // The same reversal is used in every branch.
                            for (int i = paymentplanstwo.size() - 1; i >= 0; i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }
                            adapter = new SubscribeNowAdapter(PlanNewActivitySignup.this, paymentplansone,"plannewactivitysignup",countrycodeone);
                            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlanNewActivitySignup.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(linearLayoutManager);
                            planlist.setAdapter(adapter);
                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);
                        } else if (avilablenew.get(0).getOrgPlanName().equals("Lite") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubyearly")) {
                            for (int i = 0; i < paymentplans.size(); i++) {
                                if (!paymentplans.get(i).getPlanName().equals("Basic") && !paymentplans.get(i).getPlanName().equals("Lite")) {
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            for (int i = paymentplanstwo.size() - 1; i >= 0; i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }
                            adapter = new SubscribeNowAdapter(PlanNewActivitySignup.this, paymentplansone,"plannewactivitysignup",countrycodeone);
                            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlanNewActivitySignup.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(linearLayoutManager);
                            planlist.setAdapter(adapter);
                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);
                            blacktwo.setVisibility(View.GONE);
                            colortwo.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // With no available plans, nothing is filtered: the full list is reversed,
                        // and all three dot pairs keep their layout visibility.
                        for (int i = paymentplans.size() - 1; i >= 0; i--) {
                            paymentplansone.add(paymentplans.get(i));
                        }
                        adapter = new SubscribeNowAdapter(PlanNewActivitySignup.this, paymentplansone,"plannewactivitysignup",countrycodeone);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlanNewActivitySignup.this, LinearLayoutManager.HORIZONTAL, false);
                        planlist.setLayoutManager(linearLayoutManager);
                        planlist.setAdapter(adapter);
                    }
                    // The cast assumes the layout manager set above is a LinearLayoutManager. If
                    // no branch set one, the exception falls to the catch below and no scroll
                    // listener is added.
                    Log.d("position1:", "position1:" + String.valueOf(((LinearLayoutManager) planlist.getLayoutManager()).findFirstVisibleItemPosition()));
                    // page indicator dots follow the fully visible plan card
                    planlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Returns -1 when no card is completely on screen, for example
                            // mid-swipe. The check below skips those calls, so the dots keep their
                            // last state.
                            final int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            if (position > -1) {
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
                                Log.d("positionITEM", "position" + String.valueOf(position));
                                Log.d("positionITEM123", "position" + adapter.getItemCount());
                                // With one plan, only colorone is shown and blackone hidden, which
                                // marks the first slot. The other two slots show black.
                                if (adapter.getItemCount() == 1) {
                                    blackthree.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.INVISIBLE);
                                    if (position == 0) {
                                        Log.e("visible_item1", "" + position);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.INVISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        colorone.setVisibility(View.VISIBLE);
                                        colortwo.setVisibility(View.INVISIBLE);
                                        colorthree.setVisibility(View.INVISIBLE);
                                        blacktwo.setVisibility(View.VISIBLE);
                                        blackthree.setVisibility(View.VISIBLE);
                                    }
                                } else if (adapter.getItemCount() == 2) {
                                    colorthree.setVisibility(View.GONE);
                                    blackthree.setVisibility(View.GONE);
                                    if (position == 0) {
                                        Log.e("visible_item2", "" + position);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.INVISIBLE);
                                        colorone.setVisibility(View.VISIBLE);
                                        colortwo.setVisibility(View.INVISIBLE);
                                        blacktwo.setVisibility(View.VISIBLE);
                                    } else if (position == 1) {
                                        Log.e("visible_item2", "" + position);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        blacktwo.setVisibility(View.INVISIBLE);
                                        colorone.setVisibility(View.INVISIBLE);
                                        colortwo.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.VISIBLE);
                                    }
                                } else if (adapter.getItemCount() == 3) {
                                    if (position == 0) {
                                        Log.e("visible_item3", "" + position);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.INVISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        colorone.setVisibility(View.VISIBLE);
                                        colortwo.setVisibility(View.INVISIBLE);
                                        colorthree.setVisibility(View.INVISIBLE);
                                        blacktwo.setVisibility(View.VISIBLE);
                                        blackthree.setVisibility(View.VISIBLE);
                                    } else if (position == 1) {
                                        Log.e("visible_item3", "" + position);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        blacktwo.setVisibility(View.INVISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        colorone.setVisibility(View.INVISIBLE);
                                        colortwo.setVisibility(View.VISIBLE);
                                        colorthree.setVisibility(View.INVISIBLE);
                                        blackone.setVisibility(View.VISIBLE);
                                        blackthree.setVisibility(View.VISIBLE);
                                    } else if (position == 2) {
                                        Log.e("visible_item3", "" + position);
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
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // A network failure is only printed. The previous list contents, if any, remain on
                // screen.
                t.printStackTrace();
            }
        });
    }

}
