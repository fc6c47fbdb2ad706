/*
 * Shows the subscription plans available to the current user and offers buying or continuing on a
 * trial. onCreate requests a client-credentials token, which is stored in Session. Both outcomes
 * of that request then call loadData, so the plans request always comes after the token attempt.
 * loadData sends the session token and user id and binds the returned plans to a SubscribeAdapter,
 * together with a country code read from shared preferences. Buy opens PlanNewActivitySignupNew,
 * while the trial button opens BottomTabActivity and closes this screen.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Context;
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

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeAdapter;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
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

public class SubscriptionActivity extends AppCompatActivity {

    Toolbar toolbar;
    ApiInterface apiService;
    Session session;
    /**
     * Static and replaced on every plans response. The old list is cleared before being swapped
     * out, so anything still holding it sees it empty.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    SharedPreferences sh;
    RecyclerView planlist;
    SubscribeAdapter subscribeAdapter;
    Boolean isFirstBaseUrl=true;
    LinearLayout btn_buy,trail;
    String countrycodeone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe);

        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        session=new Session(this);

        planlist=findViewById(R.id.planlist123);
        btn_buy=findViewById(R.id.btn_buy);
        trail=findViewById(R.id.trail);

        // loadData reads the session token when it is called, so it is started from this token
        // request's callback.
        getToakenGenerate();

        // This runs after the token request is queued, but Retrofit delivers callbacks on the main
        // thread after onCreate returns, so countrycodeone is set before loadData passes it to the
        // adapter. A missing key yields an empty string.
        sh = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        countrycodeone = sh.getString("countrycode", "");
        Log.d("countrycode11:","countrycode11:" +countrycodeone);

        initView();

        btn_buy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent intent = new Intent(SubscriptionActivity.this, PlanNewActivitySignupNew.class);
                startActivity(intent);

            }
        });

        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionActivity.this, BottomTabActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so Back from the bottom tabs
                // does not return here.
                finish();
            }
        });

    }

    void initView(){
        toolbar = (Toolbar) findViewById(R.id.sub_toolbar);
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

    //token generate
    public void getToakenGenerate() {
        // Uses the OAuth 2 client_credentials grant with the client id and secret held by
        // Global.mSession.
        apiService.generateToken(Global.mSession.getClient_id(),
                Global.mSession.getClient_secret1(), "client_credentials")
                .enqueue(new Callback<GenerateToken>() {
                    @Override
                    public void onResponse(Call<GenerateToken> call,
                                           Response<GenerateToken> response) {
                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            // With a null body the previously stored session token is left
                            // unchanged, and loadData still runs with it.
                            if (response.body() != null) {
                                try {
                                    Log.d("kkkkkkk","vkkkk");
                                    Log.d("Device_TOKEN",response.body().getTokenType());
                                    session.set_Auth(response.body().getAccessToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        loadData();
                    }
                    @Override
                    public void onFailure(Call<GenerateToken> call, Throwable t) {
                        // A failed token request still loads plans, using whatever token Session
                        // already holds.
                        loadData();
                    }
                });
    }

    private void loadData()
    {
        Log.d("plannew_video_params:","plannew_video_params:" +Session.getUser_Id());

        // Session.get_Auth is read at call time, so it picks up a token stored by the token
        // callback just before.
        apiService.getPlansNew("Bearer " + Session.get_Auth(),Session.getUser_Id())
                .enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response)
                    {
                        Log.d("plannew_video_res:","plannew_video_params:" +new Gson().toJson(response.body()));
                        try
                        {
                            paymentplans.clear();
                            // The whole list is replaced by the response data. A null body throws
                            // inside the try, leaving the old list cleared and the RecyclerView
                            // unchanged.
                            paymentplans= response.body().getData();

                            subscribeAdapter=new SubscribeAdapter(SubscriptionActivity.this, paymentplans,countrycodeone);
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(SubscriptionActivity.this,LinearLayoutManager.VERTICAL,false);
                            // Reverse layout with stack-from-end puts the last item at the top:
                            // plans [A, B, C] display as C, B, A from top to bottom.
                            linearLayoutManager.setReverseLayout(true);
                            linearLayoutManager.setStackFromEnd(true);
                            planlist.setLayoutManager(linearLayoutManager);
                            planlist.setAdapter(subscribeAdapter);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t)
                    {
                        t.printStackTrace();
                    }
                });
    }

}
