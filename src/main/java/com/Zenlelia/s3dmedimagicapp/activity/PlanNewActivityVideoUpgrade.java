/*
 * Shows the plans a user can upgrade to as a horizontally scrolling list, with a row of indicator
 * views that marks the current plan. On creation it reads the saved country code and requests a
 * client-credentials token. From that request's callback, whether it succeeds or fails, it
 * requests the plan list using whatever token the session then holds. The plan response decides
 * which plans are listed and in what order: plans named Basic, or Basic and Lite, are dropped when
 * the first available plan is the matching yearly one, and the rest are reversed. A scroll
 * listener then moves the indicator highlight to the first visible plan.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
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

public class PlanNewActivityVideoUpgrade extends AppCompatActivity {

    ApiInterface apiService;
    Session session;
    View view;
    /**
     * Only read once, when the service is built in onCreate; nothing in this class reads it again
     * after the token callback flips it.
     */
    Boolean isFirstBaseUrl = true;
    RecyclerView planlist;
    /**
     * One colored and one black view per indicator slot, for up to three slots; the slot matching
     * the current position shows its colored view and hides its black view.
     */
    private View colorone, blackone;
    private View colortwo, blacktwo;
    private View colorthree, blackthree;
    private LinearLayout colorlayout, blacklayout;
    /**
     * paymentplans points at the server's list after each response, paymentplanstwo holds the
     * filtered plans, and paymentplansone holds the reversed list the adapter displays. Being
     * static, they are shared by every instance of this class and outlive it.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    private SubscribeNowAdapter adapter;
    /**
     * Index of the first visible plan, recorded only when scrolling comes to rest; it is 0 until
     * then.
     */
    int position;
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    String countrycodeone;
    SharedPreferences sh;
    LinearLayout accessonpclay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_new_video_upgrade);

        isFirstBaseUrl = true;
        // The service is built once here and used for both the token and plan requests.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(PlanNewActivityVideoUpgrade.this);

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

        // An empty string is used when no country code was saved; the value is passed to every
        // adapter created below.
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        countrycodeone = sh.getString("countrycode", "");
        Log.d("countrycode11k:", "countrycode11k:" + countrycodeone);

        // The plan request reads the session token when it is called, so it is started from the
        // token request's callback.
        getToakenGenerate();

        // Opens ActivitySubjectNew, independently of whether the plans have loaded.
        accessonpclay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PlanNewActivityVideoUpgrade.this, ActivitySubjectNew.class);
                startActivity(i);
            }
        });

    }

    public void getToakenGenerate() {
        // The token request uses the client id and secret held by Global.mSession with the
        // client_credentials grant.
        apiService.generateToken(Global.mSession.getClient_id(), Global.mSession.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;

                    // A response with no body leaves the token already stored in the session
                    // unchanged.
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            session.set_Auth(response.body().getAccessToken());
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The plan request runs after every token response, including error responses,
                // because it reads the session token only when it is called.
                loadData();
            }

            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {
                // A network failure still loads the plans, using any token the session already
                // holds.
                loadData();
            }
        });

    }

    private void loadData() {
        Log.d("plannew_video_params:", "plannew_video_params:" + Session.getUser_Id());

        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plannew_video_res:", "plannew_video_params:" + new Gson().toJson(response.body()));
                try {
                    
                    // The two derived lists are filled by appending, so clearing them here keeps a
                    // later response from adding duplicates. paymentplans is cleared and then
                    // pointed at the new response list.
                    paymentplans.clear();
                    paymentplansone.clear();
                    paymentplanstwo.clear();
                    avilablenew.clear();
                    // A null body makes the next line throw. The catch below then runs, leaving
                    // the derived lists empty and setting no adapter.
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    avilablenew = pprn.getAvaPlanArray();

                    Log.d("availablerespone:", "size:" + avilablenew.size());

                    // Only the first available plan decides which plans are filtered out.
                    if (avilablenew.size() > 0) {
                        Log.d("availablerespone:", "OrgPlanName:" + avilablenew.get(0).getOrgPlanName());
                        Log.d("availablerespone:", "Packet:" + avilablenew.get(0).getPacket());
                        // Yearly Basic subscriber: every plan not named Basic is kept, then
                        // reversed. For example, server data [Basic, X, Y] gives paymentplanstwo
                        // [X, Y] and paymentplansone [Y, X].
                        if (avilablenew.get(0).getOrgPlanName().equals("Basic") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubyearly")) {
                            for (int i = 0; i < paymentplans.size(); i++) {
                                if (!paymentplans.get(i).getPlanName().equals("Basic")) {
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            for (int i = paymentplanstwo.size() - 1; i >= 0; i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }
                            Log.d("paymentplanone23:", "paymentplanone23:" + paymentplansone);

                            adapter = new SubscribeNowAdapter(PlanNewActivityVideoUpgrade.this, paymentplansone, "videoupgrade", countrycodeone);
                            LinearLayoutManager ll_nearBY = new LinearLayoutManager(PlanNewActivityVideoUpgrade.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(ll_nearBY);
                            planlist.setAdapter(adapter);

                            // The third indicator pair is hidden before any scroll event, so only
                            // two slots show at first.
                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);

                        } else if (avilablenew.get(0).getOrgPlanName().equals("Lite") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubyearly")) {

                            // Yearly Lite subscriber: plans named Basic or Lite are dropped. For
                            // example, [Basic, Lite, Z] becomes [Z], and both the second and third
                            // indicator pairs are hidden below.
                            for (int i = 0; i < paymentplans.size(); i++) {
                                if (!paymentplans.get(i).getPlanName().equals("Basic") && !paymentplans.get(i).getPlanName().equals("Lite")) {
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            for (int i = paymentplanstwo.size() - 1; i >= 0; i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }

                            adapter = new SubscribeNowAdapter(PlanNewActivityVideoUpgrade.this, paymentplansone, "videoupgrade", countrycodeone);
                            LinearLayoutManager ll_nearBY = new LinearLayoutManager(PlanNewActivityVideoUpgrade.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(ll_nearBY);
                            planlist.setAdapter(adapter);

                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);

                            blacktwo.setVisibility(View.GONE);
                            colortwo.setVisibility(View.GONE);

                        }

                    } else {
                        // With no available plans, nothing is filtered and the whole list is
                        // reversed; for example, [A, B, C] becomes [C, B, A]. Indicator visibility
                        // is left as the layout defines it until the first scroll.
                        for (int i = paymentplans.size() - 1; i >= 0; i--) {
                            paymentplansone.add(paymentplans.get(i));
                        }

                        adapter = new SubscribeNowAdapter(PlanNewActivityVideoUpgrade.this, paymentplansone, "videoupgrade", countrycodeone);
                        LinearLayoutManager ll_nearBY = new LinearLayoutManager(PlanNewActivityVideoUpgrade.this, LinearLayoutManager.HORIZONTAL, false);
                        planlist.setLayoutManager(ll_nearBY);
                        planlist.setAdapter(adapter);
                    }

                    // When the first available plan matches neither branch, no layout manager has
                    // been set, so this call throws. The catch below then skips adding the scroll
                    // listener.
                    Log.d("position1:", "position1:" + String.valueOf(((LinearLayoutManager) planlist.getLayoutManager()).findFirstVisibleItemPosition()));

                    // The listener is added once per plan response and reads the static
                    // paymentplansone each time it fires.
                    planlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            // Dragging changes nothing, and position is only updated when
                            // scrolling stops. So on dragging and settling events, the indicator
                            // code below redraws using the last resting position.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                Log.d("position", "position" + String.valueOf(position));
                            }
                            // With three plans, the current slot's colored view is shown and its
                            // black view hidden, and the other slots are the reverse. For example,
                            // at position 1, colortwo and blackone/blackthree are visible, while
                            // blacktwo, colorone and colorthree are invisible.
                            if (paymentplansone.size() == 3) {
                                if (position == 0) {
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blackone.setVisibility(View.INVISIBLE);

                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.VISIBLE);
                                    colortwo.setVisibility(View.INVISIBLE);
                                    colorthree.setVisibility(View.INVISIBLE);

                                    blacktwo.setVisibility(View.VISIBLE);
                                    blackthree.setVisibility(View.VISIBLE);
                                } else if (position == 1) {
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blacktwo.setVisibility(View.INVISIBLE);

                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.INVISIBLE);

                                    blackone.setVisibility(View.VISIBLE);
                                    blackthree.setVisibility(View.VISIBLE);
                                } else if (position == 2) {
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blackthree.setVisibility(View.INVISIBLE);

                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.INVISIBLE);
                                    colorthree.setVisibility(View.VISIBLE);

                                    blacktwo.setVisibility(View.VISIBLE);
                                    blackone.setVisibility(View.VISIBLE);
                                }

                            } else if (paymentplansone.size() == 2) {
                                // With two plans, the third pair is set to GONE so it takes no
                                // space, and the first two slots swap highlight between positions
                                // 0 and 1.
                                if (position == 0) {
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blackone.setVisibility(View.INVISIBLE);

                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.VISIBLE);
                                    colortwo.setVisibility(View.INVISIBLE);
                                    colorthree.setVisibility(View.GONE);

                                    blackthree.setVisibility(View.GONE);
                                    blacktwo.setVisibility(View.VISIBLE);

                                } else if (position == 1) {
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blacktwo.setVisibility(View.INVISIBLE);

                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.GONE);

                                    blackthree.setVisibility(View.GONE);
                                    blackone.setVisibility(View.VISIBLE);
                                }
                            } else if (paymentplansone.size() == 1) {
                                // With one plan, only the first slot is used; the colored view is
                                // shown and the second and third pairs are removed.
                                if (position == 0) {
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
                    });
                } catch (Exception e) {
                    // Any failure while building the list, such as a null body, is only logged,
                    // and the screen keeps whatever it showed before.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // A failed plan request only logs the error, so no plans are listed if this was
                // the first load.
                t.printStackTrace();
            }
        });

    }
}
