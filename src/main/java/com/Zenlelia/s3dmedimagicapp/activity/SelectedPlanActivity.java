/*
 * Fetches the user's payment plans and shows the ones they can still choose in a horizontal list,
 * with two rows of page indicators that track the visible plan. loadData sends the bearer token
 * and user id, reads the plan list and the first available-plan entry, and drops tiers based on
 * that entry. It reverses what is left into paymentplansone and hands it to SubscribeNowAdapter in
 * "selectplan" mode with the stored country code. A scroll listener records the first visible
 * index when scrolling settles and shows the coloured dot for that index, hiding the matching
 * black one.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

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

/**
 * loadData runs from onCreate and again from every onResume, and each run rebuilds the static plan
 * lists.
 */
public class SelectedPlanActivity extends AppCompatActivity {

    SharedPreferences sh;
    String countrycodeone;
    ApiInterface apiService;
    Session session;
    /**
     * Raw plan list from the latest response; it is replaced by the response's list rather than
     * filled in place.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    private SubscribeNowAdapter adapter;
    /**
     * Plans in display order as given to the adapter; the scroll listener reads its size to choose
     * the indicator layout.
     */
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    /**
     * Filtered plans in server order, before they are reversed into paymentplansone.
     */
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    /**
     * Passed to ApiClient.getClient to choose which client builds the service.
     */
    Boolean isFirstBaseUrl = true;
    RecyclerView planlist;
    private LinearLayout blacklayout;
    private View blackone,blacktwo,blackthree,colorone,colortwo,colorthree;
    private LinearLayout colorlayout;
    /**
     * Index of the first visible plan as of the last idle scroll state; it starts at 0, so the
     * first page's indicator is used until a scroll settles.
     */
    int position;
    /**
     * Only element 0 is read, and it decides which tiers are filtered out.
     */
    ArrayList<AvailablePlans>avilablenew = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_plan);

        // Built before loadData runs, because loadData calls apiService directly.
        apiService =
                ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        session = new Session(getApplicationContext());
        planlist = (RecyclerView) findViewById(R.id.planlist);
        blacklayout = (LinearLayout) findViewById(R.id.blacklayout);
        blackone = findViewById(R.id.blackone);
        blacktwo = findViewById(R.id.blacktwo);
        blackthree = findViewById(R.id.blackthree);
        colorlayout = (LinearLayout) findViewById(R.id.colorlayout);
        colorone = findViewById(R.id.colorone);
        colortwo = findViewById(R.id.colortwo);
        colorthree = findViewById(R.id.colorthree);
        // The country code falls back to an empty string when it was never stored; it is only
        // logged and passed to the adapter.
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        countrycodeone = sh.getString("countrycode","");
        Log.d("countrycode11k:","countrycode11k:"+countrycodeone);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling, so the activity closes even if the default
        // handling did not close it.
        finish();
    }

    /**
     * Requests the plans asynchronously; Retrofit on Android runs the callbacks on the main
     * thread, so the views below can be changed directly.
     */
    private void loadData(){

        Log.d("plan_resonesubnew1:","plan_resonesubnew1:");
        Log.d("plan_resonesubnew11:","plan_resonesubnew11:"+ Session.getUser_Id());
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resonesubnew111P:","plan_resonesubnew111:"+new Gson().toJson(response.body()));
                try {
                    // The two derived lists get fresh objects instead of being cleared, so an
                    // adapter built on an earlier response keeps its own list.
                    paymentplans.clear();
                    paymentplansone = new ArrayList<>();
                    paymentplanstwo = new ArrayList<>();
                    // A null body makes pprn.getData throw. The catch below then swallows it,
                    // leaving no adapter set for this response.
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    avilablenew = pprn.getAvaPlanArray();
                    Log.d("availablerespone:","size:"+avilablenew.size());
                    // An empty available-plan list skips filtering and shows every plan in reverse
                    // order.
                    if (avilablenew.size() > 0){
                        Log.d("availablerespone:","OrgPlanName:"+avilablenew.get(0).getOrgPlanName());
                        Log.d("availablerespone:","Packet:"+avilablenew.get(0).getPacket());
                        // Both the name and the fixed product id of the first entry must match.
                        // Example: data [Basic, Lite, third] becomes paymentplanstwo [Lite, third]
                        // and then paymentplansone [third, Lite].
                        if (avilablenew.get(0).getOrgPlanName().equals("Basic") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubyearly") ){
                            for (int i = 0; i<paymentplans.size();i++){
                                if (!paymentplans.get(i).getPlanName().equals("Basic")){
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            // plans are shown in reverse order
                            for(int i=paymentplanstwo.size()-1;i>=0;i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }
                            adapter = new SubscribeNowAdapter(SelectedPlanActivity.this, paymentplansone,"selectplan",countrycodeone);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectedPlanActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(mLayoutManager);
                            planlist.setAdapter(adapter);
                            // Hides the third dot in both indicator rows.
                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);
                        }else if (avilablenew.get(0).getOrgPlanName().equals("Lite") && avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubyearly") ){
                            for (int i = 0; i<paymentplans.size();i++){
                                if (!paymentplans.get(i).getPlanName().equals("Basic") && !paymentplans.get(i).getPlanName().equals("Lite")){
                                    paymentplanstwo.add(paymentplans.get(i));
                                }
                            }
                            for(int i=paymentplanstwo.size()-1;i>=0;i--) {
                                paymentplansone.add(paymentplanstwo.get(i));
                            }
                            adapter = new SubscribeNowAdapter(SelectedPlanActivity.this, paymentplansone,"selectplan",countrycodeone);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectedPlanActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            planlist.setLayoutManager(mLayoutManager);
                            planlist.setAdapter(adapter);
                            blackthree.setVisibility(View.GONE);
                            colorthree.setVisibility(View.GONE);
                            blacktwo.setVisibility(View.GONE);
                            blacktwo.setVisibility(View.GONE);

                        }
                    }else{
                        // Example: [A, B, C] is shown as [C, B, A].
                        for(int i=paymentplans.size()-1;i>=0;i--) {
                            paymentplansone.add(paymentplans.get(i));
                        }
                        adapter = new SubscribeNowAdapter(SelectedPlanActivity.this, paymentplansone,"selectplan",countrycodeone);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectedPlanActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        planlist.setLayoutManager(mLayoutManager);
                        planlist.setAdapter(adapter);
                    }
                    Log.d("position1:","position1:"+String.valueOf(((LinearLayoutManager) planlist.getLayoutManager()).findFirstVisibleItemPosition()));
                    // A new listener is added on each loadData run, on the same RecyclerView.
                    planlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Dragging does nothing, and only the idle state updates position. The
                            // indicator code below still runs on every state change, using the
                            // last recorded position.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                Log.d("position", "position" + String.valueOf(position));
                            }
                            // highlight the page indicator matching the visible plan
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
                                }else if (position == 1){
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blacktwo.setVisibility(View.INVISIBLE);
                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.INVISIBLE);
                                    blackone.setVisibility(View.VISIBLE);
                                    blackthree.setVisibility(View.VISIBLE);
                                }else if (position == 2){
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blackthree.setVisibility(View.INVISIBLE);
                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.INVISIBLE);
                                    colorthree.setVisibility(View.VISIBLE);
                                    blacktwo.setVisibility(View.VISIBLE);
                                    blackone.setVisibility(View.VISIBLE);
                                }
                            }else if (paymentplansone.size() == 2){
                                if (position == 0){
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blackone.setVisibility(View.INVISIBLE);
                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.VISIBLE);
                                    colortwo.setVisibility(View.INVISIBLE);
                                    colorthree.setVisibility(View.GONE);
                                    blackthree.setVisibility(View.GONE);
                                    blacktwo.setVisibility(View.VISIBLE);
                                }else if (position == 1){
                                    blacklayout.setVisibility(View.VISIBLE);
                                    blacktwo.setVisibility(View.INVISIBLE);
                                    colorlayout.setVisibility(View.VISIBLE);
                                    colorone.setVisibility(View.INVISIBLE);
                                    colortwo.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.GONE);
                                    blackthree.setVisibility(View.GONE);
                                    blackone.setVisibility(View.VISIBLE);
                                }
                            }else if (paymentplansone.size() == 1){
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
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // On a network failure the screen keeps whatever list it already showed.
                t.printStackTrace();
            }
        });
    }
}
