/*
 * Shows the one-month subscription plans with an FAQ list, sends the chosen plan on to a
 * subject-picking screen, and reports purchase results to the backend and to analytics.
 * onCreateView builds the views, fills the FAQ list from BottomTabActivity.Appfaqs and fetches
 * plans through loadData, which replaces the shared static paymentplans list and passes it to both
 * price adapters. The buy button reads PaymentMain.selectedPosition to pick a plan and set the
 * static subject count; for Pro it also fetches every subject id into subj. After a store
 * purchase, paymentSuccess records the payment, then calls updateSubject1 for Pro or updateSubject
 * otherwise, and each opens PaymentSuccess once the server answers. Many fields are static, so
 * their values are shared by every instance and by other classes that read them.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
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

public class OneMonthFragment extends Fragment {
    View view;
    RecyclerView onePayList;
    /**
     * Static so the plan callback and updatePurchaseStatus can refresh the list; it is rebuilt
     * each time onCreateView runs setupList.
     */
    public static PriceListingAdapterNew priceListingAdapterNew;
    ApiInterface apiService;
    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    /**
     * Replaced by a new list object in onResume and again by each plan response, so a reference
     * taken earlier may not be the list the adapters are given later.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static String planName = "";
    boolean isPurchaseQueryPending;

    /**
     * Passed to ApiClient.getClient whenever the service is built; each successful payment or
     * subject-update response flips it, and the flip only matters the next time the client is
     * built.
     */
    Boolean isFirstBaseUrl = true;

    /**
     * Subject allowance of the chosen plan: 2 for Basic, 4 for Lite, 9 for Pro, and unchanged if
     * the plan name matches none of them. It also decides the trial-upgrade flag sent to the
     * server.
     */
    public static int subjects = 0;
    // SubjectsIds To Send For
    public static String subj = "";
    public static String subNames = "";
    public static String amt = "";
    public static String res;


    AppCompatTextView terms;
    private static ExpandableListAdapter adapter;
    private static ExpandableListView expandableListView;

    String plan = "";

    Session session;

    /**
     * Responses append to these lists, so the buy handler clears them before each Pro fetch to
     * keep the joined strings to one response's subjects.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    ArrayList<String> subArraypurName = new ArrayList<>();

    public static String strProductId;
    /**
     * Store product ids indexed by PaymentMain.selectedPosition, so clickSubscription can only
     * accept positions 0 to 2.
     */
    public static String[] monthSubarray = new String[3];
    public static LinearLayout btn_buy, btn_buy_gray;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_onemonth, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.simple_expandable_listview);


        onePayList = view.findViewById(R.id.onePayList);
        btn_buy = view.findViewById(R.id.btn_buy);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);
        session = new Session(FacebookSdk.getApplicationContext());

        expandableListView.setGroupIndicator(null);
        // Built once here with the current flag; later flips of isFirstBaseUrl do not rebuild it.
        apiService = ApiClient.getClient( isFirstBaseUrl).create(ApiInterface.class);

        //terms & conditions
        terms =  view.findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Terms of Service");
                // The terms URL is ApiClient.Baseurl plus a fixed path, so it follows whatever
                // base that field holds when the link is tapped.
                intent.putExtra("url", ""+ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
                startActivity(intent);
            }
        });

        // Order matters: setItems needs the list view found above, and setupList creates the
        // adapter that the plan callback notifies. Retrofit on Android delivers that callback on
        // the main thread after this method returns, so the adapter exists by then.
        setItems();
        setListener();

        loadData();
        setupList();


        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

        Log.e("oneMonth", "1mbuy");
        // Filled on each view creation; before that the array holds nulls, and clickSubscription
        // would store null in strProductId.
        monthSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubmonthly";
        monthSubarray[1] = "com.zenlelia.s3dmedimagic.litesubmonthly";
        monthSubarray[2] = "com.zenlelia.s3dmedimagic.prosubmonthly";

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Indexes paymentplans directly; if the plan response has not arrived yet or the
                // position is past the end, get throws IndexOutOfBoundsException, which this
                // listener does not catch.
                int pos = PaymentMain.selectedPosition;
                plan = paymentplans.get(pos).getPlanName();
                amt = paymentplans.get(pos).getMonthyAmount();
                Log.d("selectedplan:","selectedplan:"+plan);
                Log.d("selectedplan:","amount:"+amt);
                Intent it = new Intent(getContext(), ActivitySubject.class);

                // Example: a plan named Lite sets subjects to 4 and ActivitySubject receives the
                // extra "4"; a name outside the three keeps the previous count.
                if(plan.equals("Basic")) {
                    subjects = 2;

                    final HashMap<String, Object> eventProps = new HashMap<String, Object>();
                    eventProps.put("PlanType", "1 Month");
                    eventProps.put("PlanName",plan);
                    eventProps.put("PlanPrice",amt);
                    cleverTapAPI.pushEvent("Plans Viewed", eventProps);

                    System.out.println(Arrays.asList(eventProps));
                    System.out.println(Collections.singletonList(eventProps));

                }
                else if(plan.equals("Lite")) {

                    subjects = 4;

                    final HashMap<String, Object> eventProps = new HashMap<String, Object>();
                    eventProps.put("PlanType", "1 Month");
                    eventProps.put("PlanName",plan);
                    eventProps.put("PlanPrice",amt);
                    cleverTapAPI.pushEvent("Plans Viewed", eventProps);

                    System.out.println(Arrays.asList(eventProps));
                    System.out.println(Collections.singletonList(eventProps));

                }
                else if(plan.equals("Pro")) {
                    subjects = 9;

                    final HashMap<String, Object> eventProps = new HashMap<String, Object>();
                    eventProps.put("PlanType", "1 Month");
                    eventProps.put("PlanName",plan);
                    eventProps.put("PlanPrice",amt);
                    cleverTapAPI.pushEvent("Plans Viewed", eventProps);

                    System.out.println(Arrays.asList(eventProps));
                    System.out.println(Collections.singletonList(eventProps));
                    // The fetch is asynchronous, so subj and subNames are filled only when its
                    // response arrives, which may be after ActivitySubject has started.
                    subArraypur.clear();
                    subArraypurName.clear();
                    getSubjectsFromServer();
                }

                it.putExtra("subjects", "" + subjects);
                startActivity(it);
            }
        });


        // Empties the shared subject selection so the subject screen starts with nothing picked;
        // onResume does the same.
        SubjectListAdapter.subArray.clear();
        Log.e("subArray", "" + SubjectListAdapter.subArray.size());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static plan lists and the subject selection, then fetches plans again, so
        // returning to this screen shows fresh server data.
        avilable = new ArrayList<>();
        paymentplans = new ArrayList<>();
        avilable.clear();
        paymentplans.clear();
        SubjectListAdapter.subArray.clear();
        loadData();
        Log.e("subArray",  ""+SubjectListAdapter.subArray.size());
    }

    private void setupList() {

        // Built with the current paymentplans list and a click listener whose two callbacks have
        // empty bodies.
        priceListingAdapterNew = new PriceListingAdapterNew(getActivity(), paymentplans, this.getItemClickListener());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        onePayList.setLayoutManager(mLinearLayoutManager);
        onePayList.setAdapter(priceListingAdapterNew);

    }

    /**
     * Maps the selected position to a product id in strProductId. Example: position 2 gives
     * monthSubarray[2]. A position outside 0 to 2 throws inside the try, is logged, and leaves
     * strProductId unchanged.
     */
    public static void clickSubscription() {
        try {
            Log.e("click", "oneM");
            int pos = PaymentMain.selectedPosition;
            Log.d("subs12:","position:"+pos);
            strProductId = monthSubarray[pos];

            Log.d("subs12:","strProductId:"+strProductId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public CityListingClickListener getItemClickListener() {
        return new CityListingClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
            }

            @Override
            public void onItemPurchaseClick(View v, int pos) {

            }
        };
    }


    /**
     * Builds question-to-answer groups from the first five entries of BottomTabActivity.Appfaqs;
     * with fewer than five, get throws out of onCreateView. Each question maps to a one-item
     * answer list, and two identical questions share one map key, so both groups show the later
     * answer.
     */
    void setItems() {

        List<String> lstQuestion = new ArrayList<>();
        List<String> lstAnswer1 = new ArrayList<>();
        List<String> lstAnswer2 = new ArrayList<>();
        List<String> lstAnswer3 = new ArrayList<>();
        List<String> lstAnswer4 = new ArrayList<>();

        List<String> lstAnswer5 = new ArrayList<>();
        List<String> lstAnswer6 = new ArrayList<>();
        Map<String, List<String>> mapListItems = new HashMap<>();
        lstQuestion.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
        lstQuestion.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
        lstQuestion.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
        lstQuestion.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
        lstQuestion.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());
        lstAnswer1.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
        lstAnswer2.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
        lstAnswer3.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
        lstAnswer4.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
        lstAnswer5.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());

        mapListItems.put(lstQuestion.get(0), lstAnswer1);
        mapListItems.put(lstQuestion.get(1), lstAnswer2);
        mapListItems.put(lstQuestion.get(2), lstAnswer3);
        mapListItems.put(lstQuestion.get(3), lstAnswer4);
        mapListItems.put(lstQuestion.get(4), lstAnswer5);


        adapter = new ExpandableListAdapter(getContext(), lstQuestion, mapListItems);
        expandableListView.setAdapter(adapter);
    }

    void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list do its default expand or collapse.
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at 1, so the first expansion of any other group calls collapseGroup(1), which
            // changes nothing if group 1 is closed. Example: expanding 3 collapses 1, then
            // expanding 0 collapses 3, so only one group stays open.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup) {
                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                return false;
            }
        });
    }


    /**
     * Fetches the full subject list and joins the ids and names into subj and subNames for the Pro
     * update path.
     */
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDatas.clear();
                            // A null body makes getData throw; the catch logs it, and subj and
                            // subNames keep their previous values.
                            subjectDatas.addAll(response.body().getData());

                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());
                                subArraypurName.add(subjectDatas.get(i).getName());

                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // Example: ids [3, 7, 12] become "3,7,12". Spaces are removed
                            // everywhere, so a name such as "Dental Anatomy" becomes
                            // "DentalAnatomy" in subNames.
                            subj = subArraypur.toString().replace("[", "").replace(" ", "").replace("]", "");
                            Log.e("SubjetsArray", subj);

                            subNames =   subArraypurName.toString().replace("[", "").replace(" ", "").replace("]","");
                            Log.e("SubjetsArray", subNames);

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

            else {
                // When the service is missing, it is only built here, and no request is sent
                // during this call.
                apiService = ApiClient.getClient( isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadData() {
        Log.d("plan_resone1:","plan_resone1:"+ (Session.get_Auth() != null));
        Log.d("plan_resone11:","plan_resone11:"+ Session.getUser_Id());

        // Requests plans for the user in Session with a bearer header; a null token is
        // concatenated as "Bearer null".
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id())
                .enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                        Log.d("plan_resone:","plan_resone:"+ new Gson().toJson(response.body()));
                        try {
                            paymentplans.clear();
                            PaymentPlanResponseNew pprn = response.body();
                            // The field now points at the response's own list, so the clear above
                            // only emptied the previous object. The new list reaches both price
                            // adapters through their static placeData before the refresh.
                            paymentplans = pprn.getData();
                            avilable = pprn.getAvaPlanArray();
                            PriceListingAdapterNew.placeData = paymentplans;
                            ThreeMonthPriceListingAdapter.placeData = paymentplans;
                            priceListingAdapterNew.notifyDataSetChanged();

                            // Takes the first available plan's name; an empty list throws here,
                            // after the adapters have already been refreshed.
                            planName = avilable.get(0).getPlanName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {

                        t.printStackTrace();
                    }
                });

    }


    /**
     * Pro path: sends the all-subject string subj from getSubjectsFromServer, so the server gets
     * whatever that fetch had stored by the time payment succeeded.
     */
    public void updateSubject1() {
        try {
            String selectedSubjects ;
            String trialUpgrade ;


                selectedSubjects = subj;

            // A count of 0 or 4 sends "N" and any other count sends "Y"; with the plan values,
            // Lite sends N while Basic and Pro send Y.
            if(subjects== 0 || subjects == 4){
                trialUpgrade="N";
            }
            else
            {
                trialUpgrade= "Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), selectedSubjects,
                    trialUpgrade, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {


                        // Flipped only on a response; onFailure leaves it as it was.
                        isFirstBaseUrl=!isFirstBaseUrl;

                        AddDevice o = response.body();
                        Intent intent = new Intent(getActivity(), PaymentSuccess.class);
                        // getActivity returns null once the fragment is detached; the exception
                        // that follows is caught, and the Subscribed event below is then not sent.
                        getActivity().startActivity(intent);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        final HashMap<String, Object> purchaseStatus = new HashMap<String, Object>();
                        purchaseStatus.put("PlanName", plan);
                        purchaseStatus.put("PlanPrice", amt);
                        purchaseStatus.put("PlanType","1 Month");
                        // res is sent as it stands; this class never assigns it, so it is null
                        // unless set through the public static field.
                        purchaseStatus.put("ExpiryDate", res);
                        cleverTapAPI.pushEvent("Subscribed", purchaseStatus);

                        System.out.println(Arrays.asList(purchaseStatus));
                        System.out.println(Collections.singletonList(purchaseStatus));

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

    /**
     * Non-Pro path: sends the subjects picked in SubjectListAdapter.subArray, joined the same way
     * as subj, or an empty string when none were picked.
     */
    public void updateSubject() {

        try {
            String selectedSubjects ;
            String trialUpgrade ;

            if (SubjectListAdapter.subArray.size() > 0) {
                // Example: a selection printed as [5, 9] is sent as "5,9".
                selectedSubjects = SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
            } else {
                selectedSubjects = "";
            }

            if(subjects== 0 || subjects == 4){
                trialUpgrade="N";
            }
            else
            {
                trialUpgrade= "Y";
            }


            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), selectedSubjects,
                    trialUpgrade, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                       // Same flip as in updateSubject1, made only when the server answers.
                       isFirstBaseUrl=!isFirstBaseUrl;
                        AddDevice o = response.body();
                        Intent intent = new Intent(getActivity(), PaymentSuccess.class);
                        getActivity().startActivity(intent);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        final HashMap<String, Object> purchaseStatus = new HashMap<String, Object>();
                        purchaseStatus.put("PlanName", plan);
                        purchaseStatus.put("PlanPrice", amt);
                        purchaseStatus.put("PlanType","1 Month");
                        purchaseStatus.put("ExpiryDate", res);
                        cleverTapAPI.pushEvent("Subscribed", purchaseStatus);

                        System.out.println(Arrays.asList(purchaseStatus));
                        System.out.println(Collections.singletonList(purchaseStatus));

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

    /**
     * Records a completed store payment on the server. Only after the server answers does it log
     * an AppsFlyer purchase, update subjects and start two services.
     */
    public void paymentSuccess(final String orderId, final String amount, final String paymentSignature,
                               final String product_id, final String token) {
        try {

            apiService.gpaySuccess("Bearer " + Session.get_Auth(), orderId, Global.mSession.getUserId(), token,
                    amount, paymentSignature, product_id, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess", "success");
                    try {



                       isFirstBaseUrl=!isFirstBaseUrl;

                        // amount must be a whole-number string: "199" gives 199, while "199.00"
                        // throws NumberFormatException. The catch logs it, and the event, subject
                        // update and service starts are then skipped.
                        int amt_rs = Integer.parseInt(amount);

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("af_revenue", amt_rs);
                        eventValue.put("af_content_type", plan);
                        eventValue.put("af_content_id", product_id);
                        eventValue.put("af_currency", "INR");
                        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(),
                                "af_purchase", eventValue);

                        // plan is the name set by the last buy click; before any click it is "",
                        // which takes the updateSubject branch.
                        if(plan.equals("Pro")){
                            updateSubject1();
                        }
                        else{
                            updateSubject();
                        }

                        // Both services start only after the server has answered and every step
                        // above has succeeded.
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), NotificationPublisher.class));
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), ForService.class));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a failed payment to the server; the response is only logged, and the screen stays as
     * it is.
     */
    public void paymentFailure(final String orderId, final String paymentId, final String paymentSignature,
                               final String reason, final String token) {
        try {

            apiService.gpayFailure("Bearer " + Session.get_Auth(), orderId, Global.mSession.getUserId(), token,
                    paymentId, paymentSignature, reason, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentFail", "failure");


                }

                @Override
                public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the price list once for each entry in plansList; an empty list triggers no
     * refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> plansList) {
        for (PaymentPlans plan : plansList) {
            paymentplans.indexOf(plan);
            priceListingAdapterNew.notifyDataSetChanged();
        }
    }
}
