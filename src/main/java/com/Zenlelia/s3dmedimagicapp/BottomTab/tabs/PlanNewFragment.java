/*
 * Shows subscription plans fetched from the server in a horizontal list, narrowed by the user's
 * current plan, and keeps a row of dot indicators in step with scrolling. onCreateView binds the
 * views, reads the saved country code and starts loadData. The Retrofit callback then fills the
 * shared static plan lists, builds a SubscribeNowAdapter on the chosen subset and attaches a
 * scroll listener. That listener reads the first fully visible card and, for one, two or three
 * cards, decides which black or colored dot shows at each index. A separate row opens
 * ActivitySubjectNew when tapped.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubjectNew;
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

public class PlanNewFragment extends Fragment {

    /**
     * Both arguments are ignored; a fresh fragment with no arguments Bundle is returned.
     */
    public static PlanNewFragment newInstance(@SuppressWarnings("unused") String param1, @SuppressWarnings("unused") String param2) {
        return new PlanNewFragment();
    }
    /**
     * These lists are static, so every instance of the fragment shares them, and a response in one
     * instance replaces what another built. paymentplans holds the full server list and
     * paymentplansone the subset handed to the adapter.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<PaymentPlans>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<PaymentPlans>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<PaymentPlans>();

    /**
     * Plan records from the response; only the first entry is read, and it picks which subset of
     * paymentplans is shown.
     */
    ArrayList<AvailablePlans> avilablenew = new ArrayList<AvailablePlans>();

    /**
     * Rebuilt on each successful response that reaches a branch below; the scroll listener reads
     * its item count to decide how many dot pairs apply.
     */
    private SubscribeNowAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    RecyclerView planlist;
    ApiInterface apiService;
    View view;
    Session session;
    /**
     * Each index has a black dot and a colored dot; the scroll listener makes the colored one
     * visible at the first fully visible card's index and the black one visible at every other
     * index.
     */
    private View blackone;
    private View blacktwo,blackthree;
    private LinearLayout blacklayout;

    private LinearLayout colorlayout;
    private View colorone;
    private View colortwo,colorthree;
    /**
     * Passed to ApiClient.getClient when the client is built; nothing in this class changes it.
     */
    Boolean isFirstBaseUrl = true;

    String countrycodeone;
    SharedPreferences sh;
    LinearLayout accessonpclay;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan_new, container, false);
        // The client must exist before loadData runs below, since loadData calls it straight away.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session=new Session(getContext());
        planlist = view.findViewById(R.id.planlist);

        blacklayout = view.findViewById(R.id.blacklayout);
        blackone = view.findViewById(R.id.blackone);
        blacktwo = view.findViewById(R.id.blacktwo);
        blackthree = view.findViewById(R.id.blackthree);

        colorlayout = view.findViewById(R.id.colorlayout);
        colorone = view.findViewById(R.id.colorone);
        colortwo = view.findViewById(R.id.colortwo);
        colorthree = view.findViewById(R.id.colorthree);

        accessonpclay = view.findViewById(R.id.accessonpclay);
        // A missing "countrycode" key yields an empty string, which is passed unchanged to each
        // adapter built in loadData.
        sh = getActivity().getSharedPreferences("MySharedPref",
            getActivity().MODE_PRIVATE);
        countrycodeone = sh.getString("countrycode", "");
        Log.d("countrycode11k1:","countrycode11k1:"+countrycodeone);
        // The request is asynchronous, so the view is returned with an empty list and the adapter
        // is only set later, in the callback.
        loadData();

        accessonpclay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),ActivitySubjectNew.class);
                startActivity(intent);
            }
        });

        return view;
    }

    int scrollPosition;
    private void loadData() {
        Log.d("plan_resonesubnew1:","plan_resonesubnew1:"+Session.get_Auth());
        Log.d("plan_resonesubnew11:","plan_resonesubnew11:"+Session.getUser_Id());
        // The token goes as a Bearer header along with the user id; both come from Session's
        // static getters, not from the session instance created in onCreateView.
        apiService.getPlansNew("Bearer "+Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, final Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resonesubnew111R:","plan_resonesubnew111:"+new Gson().toJson(response.body()));
                try {
                    // This empties the list object from the previous response; the assignment
                    // below then points the static field at the list inside the new body instead
                    // of refilling the cleared one.
                    paymentplans.clear();
                    paymentplansone.clear();
                    paymentplanstwo.clear();
                    avilablenew.clear();

                    // A response without a body gives null here, and the getData call then throws
                    // into the catch below, leaving the lists already cleared and the old adapter
                    // in place.
                    PaymentPlanResponseNew pprn = response.body();

                    paymentplans = pprn.getData();
                    avilablenew = pprn.getAvaPlanArray();

                    Log.d("availablerespone:","size:"+avilablenew.size());

                    // the user's current plan decides which plans are still offered
                    if(avilablenew.size()>0){
                        Log.d("availablerespone:","OrgPlanName:"+avilablenew.get(0).getOrgPlanName());
                        Log.d("availablerespone:","Packet:"+avilablenew.get(0).getPacket());

                        // The branches copy these indexes of paymentplans, in this order: Lite
                        // with the yearly packet gives [2], one card; Lite otherwise gives [2, 1];
                        // Basic with the yearly packet gives [2, 1]; Basic otherwise gives [2, 1,
                        // 0]. Each branch reads index 2, so fewer than three server plans makes
                        // get() throw into the catch below.
                        if(avilablenew.get(0).getOrgPlanName().equals("Lite")){

                            if(avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubyearly")){

                                // The loop runs once, with i = 2, so only the third server plan is
                                // offered.
                                for (int i = 2; i <= 2; i++) {
                                    paymentplansone.add(paymentplans.get(i));
                                }

                                 adapter = new SubscribeNowAdapter(getActivity(), paymentplansone,"plannewfragment",countrycodeone);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                planlist.setLayoutManager(linearLayoutManager);
                                planlist.setAdapter(adapter);

                            }else{

                                // Copies index 2 and then index 1, so the higher index comes first
                                // in the list.
                                for (int i = 2; i >= 1; i--) {
                                    paymentplansone.add(paymentplans.get(i));
                                }

                                adapter = new SubscribeNowAdapter(getActivity(), paymentplansone,"plannewfragment",countrycodeone);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                planlist.setLayoutManager(linearLayoutManager);
                                planlist.setAdapter(adapter);
                            }

                        }else if(avilablenew.get(0).getOrgPlanName().equals("Basic")){

                            if(avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubyearly")){

                                // Same two plans and order as the non-yearly Lite case.
                                for (int i = 2; i >= 1; i--) {
                                    paymentplansone.add(paymentplans.get(i));
                                }
                                adapter = new SubscribeNowAdapter(getActivity(), paymentplansone,"plannewfragment",countrycodeone);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                planlist.setLayoutManager(linearLayoutManager);
                                planlist.setAdapter(adapter);

                            }else{

                                // The first three server plans, reversed, giving three cards.
                                for (int i = 2; i >= 0; i--) {
                                    paymentplansone.add(paymentplans.get(i));
                                }
                                adapter = new SubscribeNowAdapter(getActivity(), paymentplansone,"plannewfragment",countrycodeone);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                planlist.setLayoutManager(linearLayoutManager);
                                planlist.setAdapter(adapter);

                            }
                    }

                        // Also reached when the plan name is neither Lite nor Basic; then no
                        // adapter is built for this response, and the field keeps whatever an
                        // earlier response set, or null on the first one.
                        Log.d("paymentplanstwosize:","paymentplanstwosize:"+paymentplansone.size());

                    }else{
                        // With no current plan, every server plan is shown in reverse order; for
                        // example, with four plans the indexes go 3, 2, 1, 0. An empty data list
                        // gives an adapter with no items.
                        for (int i = paymentplans.size()-1; i >= 0; i--) {
                            paymentplansone.add(paymentplans.get(i));
                        }

                        adapter = new SubscribeNowAdapter(getActivity(), paymentplansone,"plannewfragment",countrycodeone);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        planlist.setLayoutManager(linearLayoutManager);
                        planlist.setAdapter(adapter);
                    }

                    // The cast works because every branch that builds an adapter also installs a
                    // LinearLayoutManager.
                    Log.d("position1:","position:"+ String.valueOf(((LinearLayoutManager) planlist.getLayoutManager())
                        .findFirstVisibleItemPosition()));

                    Log.d("position1:","listsize:"+paymentplansone);

                    // With two cards, the third dot pair is removed from the layout (GONE) before
                    // any scroll, so it takes no space. For one or three cards, the dots only
                    // change once scrolling starts.
                    if(adapter.getItemCount()==2){
                        colorthree.setVisibility(View.GONE);
                        blackthree.setVisibility(View.GONE);
                    }

                    // One listener is added per successful callback, and loadData runs once per
                    // onCreateView, so each created view gets one listener.
                    planlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // This is the first card that is entirely on screen. It is -1 while no
                            // card fits fully, such as partway through a swipe, and the check
                            // below then leaves the dots as they were.
                            int visible_item1 = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition();

                            if(visible_item1 > -1) {
                                View firstVisibleView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(visible_item1);

                                Log.d("positionITEM", "position" + String.valueOf(visible_item1));

                                Log.d("positionITEM123", "position" + adapter.getItemCount());

                                // For one card, the third dot stays black and only index 0
                                // changes: colorone shows, while blackone is hidden and the other
                                // two black dots show.
                                if (adapter.getItemCount() == 1) {
                                    blackthree.setVisibility(View.VISIBLE);
                                    colorthree.setVisibility(View.INVISIBLE);

                                    if (visible_item1 == 0) {
                                        Log.e("visible_item1", "" + visible_item1);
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
                                    // Repeated on each scroll event, so the third pair stays out
                                    // of the layout even if something else made it visible.
                                    colorthree.setVisibility(View.GONE);
                                    blackthree.setVisibility(View.GONE);

                                    // With two cards, index 0 colors the first dot and index 1
                                    // colors the second; the other dot of the pair shows black.
                                    if (visible_item1 == 0) {
                                        Log.e("visible_item2", "" + visible_item1);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.INVISIBLE);
                                        colorone.setVisibility(View.VISIBLE);
                                        colortwo.setVisibility(View.INVISIBLE);

                                        blacktwo.setVisibility(View.VISIBLE);


                                    } else if (visible_item1 == 1) {
                                        Log.e("visible_item2", "" + visible_item1);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        colorlayout.setVisibility(View.VISIBLE);
                                        blacktwo.setVisibility(View.INVISIBLE);
                                        colorone.setVisibility(View.INVISIBLE);
                                        colortwo.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.VISIBLE);
                                    }
                                } else if (adapter.getItemCount() == 3) {


                                    // For example, with three cards at index 1, colortwo, blackone
                                    // and blackthree show, while blacktwo, colorone and colorthree
                                    // are hidden. Each index follows this pattern with its own
                                    // dot.
                                    if (visible_item1 == 0) {
                                        Log.e("visible_item3", "" + visible_item1);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        blackone.setVisibility(View.INVISIBLE);

                                        colorlayout.setVisibility(View.VISIBLE);
                                        colorone.setVisibility(View.VISIBLE);
                                        colortwo.setVisibility(View.INVISIBLE);
                                        colorthree.setVisibility(View.INVISIBLE);

                                        blacktwo.setVisibility(View.VISIBLE);
                                        blackthree.setVisibility(View.VISIBLE);

                                    } else if (visible_item1 == 1) {
                                        Log.e("visible_item3", "" + visible_item1);
                                        blacklayout.setVisibility(View.VISIBLE);
                                        blacktwo.setVisibility(View.INVISIBLE);

                                        colorlayout.setVisibility(View.VISIBLE);
                                        colorone.setVisibility(View.INVISIBLE);
                                        colortwo.setVisibility(View.VISIBLE);
                                        colorthree.setVisibility(View.INVISIBLE);

                                        blackone.setVisibility(View.VISIBLE);
                                        blackthree.setVisibility(View.VISIBLE);
                                    } else if (visible_item1 == 2) {
                                        Log.e("visible_item3", "" + visible_item1);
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
                    // Any exception from the body, the indexing or the view updates stops the rest
                    // of this method and is only printed. The list keeps whatever it showed
                    // before, and if the throw came after the clears, the static lists are left
                    // emptied.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // On a network failure nothing is shown or retried, and the lists and adapter keep
                // their earlier state.
                t.printStackTrace();
            }
        });


    }

}
