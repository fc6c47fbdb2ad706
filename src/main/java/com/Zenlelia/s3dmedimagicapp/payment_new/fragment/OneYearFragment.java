/*
 * Shows the twelve-month subscription screen: a list of yearly plans loaded from the server, a
 * five-entry FAQ accordion, a terms link, and a buy button that opens subject selection for the
 * chosen tier. Much of its state lives in static fields, such as plans, chosen price, subject
 * count, product id and subject id string, so the price adapter, the subject screen and payment
 * code in other classes can read and write it. onCreateView builds the API client before loadData
 * and the list setup run, and the buy click records plan, price and subject count. After a store
 * purchase, paymentSuccess reports it and then calls updateSubject1 or updateSubject to register
 * the unlocked subjects, which opens the success screen and sends a "Subscribed" analytics event;
 * paymentFailure only reports the failure.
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
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.OneYearPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterOneYear;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectOneYear;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneYearFragment extends Fragment {
     View view;
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient when apiService is built; the payment callbacks flip it, which
     * only affects clients built after that, as in the null branch of getSubjectsFromServer.
     */
    Boolean isFirstBaseUrl=true;
    /**
     * Yearly plans from the server, read by the buy click by tier index: 0 Basic, 1 Lite, 2 Pro.
     * loadData and onResume replace the list object rather than only refilling it.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static OneYearPriceListingAdapter oneYearPriceListingAdapter;
    /**
     * Price of the chosen tier as returned by getYearlyAmount; set on the buy click and sent in
     * both the "Plans Viewed" and "Subscribed" events.
     */
    public static String amt="";
    AppCompatTextView terms;
    String plan="";
    /**
     * Subject allowance of the chosen tier: 2 for Basic, 4 for Lite, 9 for Pro. It is passed to
     * the subject screen and decides the isUnlimited flag, and stays 0 until a buy click matches a
     * tier.
     */
    public static int subjects=0;
    /**
     * Set by clickSubscription from yearlySubarray; null until that runs.
     */
    public static String strProductId = null;
    boolean isPurchaseQueryPending;
    Session session;
    /**
     * Comma-joined ids of every subject fetched for the Pro tier, sent by updateSubject1; subNames
     * holds the names in the same form.
     */
    public static String subj="";
    public static String subNames="";
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    ArrayList<String> subArraypur = new ArrayList<>();
    ArrayList<String> subArraypurName = new ArrayList<>();
    ArrayList<AvailablePlans> avilable=new ArrayList<>();
    /**
     * Sent as ExpiryDate in the "Subscribed" event; this class only reads it.
     */
    public static String res;
    public static LinearLayout btn_buy,btn_buy_gray;
    RecyclerView onePayList;
    /**
     * Name of the first entry in the available-plans array of the last plans response.
     */
    public static String planName="";
    /**
     * Store product ids by tier index, filled in onCreateView, so every entry is null until a view
     * has been created.
     */
    public static String[] yearlySubarray = new String[3];

    public OneYearFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_oneyear,container,false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.oneYear_expandable);
        onePayList = (RecyclerView) view.findViewById(R.id.oneYearPayList);
        session = new Session(FacebookSdk.getApplicationContext());
        expandableListView.setGroupIndicator(null);
        // Must be built before loadData, which uses apiService at once. The plans request is
        // asynchronous, so the list set up by setupList starts empty and is refreshed when the
        // response arrives.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        loadData();
        setupList();
        setListener();
        // Needs BottomTabActivity.Appfaqs to hold at least five entries already; with fewer, get
        // throws and the view is not created.
        setItems();
        btn_buy = view.findViewById(R.id.btn_buy_oneYear);
        btn_buy_gray= view.findViewById(R.id.btn_buy_gray);
        terms = view.findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);

                intent.putExtra("toolTXT","Terms of Service");
                // The terms page address is the ApiClient base URL plus a fixed path, shown under
                // the given toolbar title.
                intent.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
                startActivity(intent);
            }
        });
        Log.e("oneYear","6Ybuy");



            CleverTapAPI clevertapDefaultInstance= CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            // Indexes follow the tier order of paymentplans and PaymentMain.selectedPosition: 0
            // Basic, 1 Lite, 2 Pro.
            yearlySubarray[0]="com.zenlelia.s3dmedimagic.basicsubyearly";
            yearlySubarray[1]="com.zenlelia.s3dmedimagic.litesubyearly";
            yearlySubarray[2]="com.zenlelia.s3dmedimagic.prosubyearly";

                btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{

                            // OneYearPriceListingAdapter.posi is the highlighted tier. A value
                            // outside 0 to 2 sets nothing, so plan, amt and subjects keep the
                            // values of the previous click (plan starts as ""), and the subject
                            // screen still opens. If plans have not loaded, get throws, the catch
                            // prints it, and no screen opens.
                            if(OneYearPriceListingAdapter.posi == 0)
                            {

                                plan = "Basic";
                                amt = paymentplans.get(0).getYearlyAmount();

                            }
                            else if(OneYearPriceListingAdapter.posi == 1)
                            {

                                plan = "Lite";
                                amt = paymentplans.get(1).getYearlyAmount();
                            }
                            else if(OneYearPriceListingAdapter.posi == 2)
                            {
                                plan = "Pro";
                                amt = paymentplans.get(2).getYearlyAmount();

                            }

                            Log.e("selectedPosition12",plan+"");
                            Intent intent = new Intent(getContext(), ActivitySubjectOneYear.class);

                            // Each tier sets its subject allowance and pushes a "Plans Viewed"
                            // event with period, name and price; for example posi 1 gives plan
                            // "Lite", subjects 4 and amt from paymentplans.get(1).
                            if(plan.equals("Basic")){
                                subjects = 2;

                                HashMap<String, Object> prop = new HashMap<String, Object>();
                                prop.put("PlanType", "12 Months");
                                prop.put("PlanName", plan);
                                prop.put("PlanPrice",amt);
                                cleverTap.pushEvent("Plans Viewed", prop);
                                System.out.println(Arrays.asList(prop));
                                System.out.println(Collections.singletonList(prop));
                            }
                            else if(plan.equals("Lite")){
                                subjects = 4;

                                HashMap<String, Object> prop = new HashMap<String, Object>();
                                prop.put("PlanType", "12 Months");
                                prop.put("PlanName", plan);
                                prop.put("PlanPrice",amt);
                                cleverTap.pushEvent("Plans Viewed", prop);
                                System.out.println(Arrays.asList(prop));
                                System.out.println(Collections.singletonList(prop));
                            }
                            else if(plan.equals("Pro")){
                                subjects=9;

                                HashMap<String, Object> prop = new HashMap<String, Object>();
                                prop.put("PlanType", "12 Months");
                                prop.put("PlanName", plan);
                                prop.put("PlanPrice",amt);
                                cleverTap.pushEvent("Plans Viewed", prop);
                                System.out.println(Arrays.asList(prop));
                                System.out.println(Collections.singletonList(prop));

                                // Pro unlocks every subject, so the id and name lists are emptied
                                // and fetched again. The fetch is asynchronous, so subj and
                                // subNames are filled when its response arrives, not before the
                                // subject screen below is started.
                                subArraypur.clear();
                                subArraypurName.clear();
                                getSubjectsFromServer();
                            }
                            // The count travels as a string extra, for example "9" for Pro.
                            intent.putExtra("subjects", subjects+"");
                            startActivity(intent);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });

        return view;
    }



    /**
     * The adapter gets the current paymentplans list and a listener whose callbacks do nothing
     * here. It is kept in a static field so the loadData callback can notify it.
     */
    private void setupList(){
        oneYearPriceListingAdapter = new OneYearPriceListingAdapter(getActivity(),paymentplans,getItemClickListener());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        onePayList.setLayoutManager(mLayoutManager);
        onePayList.setAdapter(oneYearPriceListingAdapter);
    }

    /**
     * Maps PaymentMain.selectedPosition to a store product id. A position outside 0 to 2 throws
     * inside the try and is only printed, leaving strProductId as it was; before any onCreateView
     * has run, the entry read is null.
     */
    public static void clickSubscription()
    {
        try{
            Log.e("click","oneY");
            int SELECTED_POSITON =PaymentMain.selectedPosition;
            strProductId = yearlySubarray[SELECTED_POSITON];

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks are empty, so events reported through this listener have no effect in this
     * fragment.
     */
    public CityListingClickListener getItemClickListener()
    {

        CityListingClickListener listener=new CityListingClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemPurchaseClick(View v, int position) {

            }
        };
        return listener;
    }

    /**
     * Builds the FAQ accordion from the first five entries of BottomTabActivity.Appfaqs; each
     * question is a group whose single child is its answer.
     */
    void setItems(){
        List<String> listDataHeader = new ArrayList<>();
        List<String> ans1 = new ArrayList<>();
        List<String> ans2 = new ArrayList<>();
        List<String> ans3 = new ArrayList<>();
        List<String> ans4 = new ArrayList<>();
        List<String> ans5 = new ArrayList<>();//5 questions and answers
        // Keyed by question text, so if two questions were identical the later answer list would
        // replace the earlier one under the shared key.
        HashMap<String, List<String>> listDataChild = new HashMap<>();
        listDataHeader.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
        listDataHeader.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
        listDataHeader.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
        listDataHeader.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
        listDataHeader.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());


        ans1.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
        ans2.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
        ans3.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
        ans4.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
        ans5.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());


        listDataChild.put(listDataHeader.get(0), ans1);
        listDataChild.put(listDataHeader.get(1), ans2);
        listDataChild.put(listDataHeader.get(2), ans3);
        listDataChild.put(listDataHeader.get(3), ans4);
        listDataChild.put(listDataHeader.get(4), ans5);


        adapter = new ExpandableListAdapter(getContext(), listDataHeader, listDataChild);


        expandableListView.setAdapter(adapter);

    }


    /**
     * The group and child click handlers return false, so the list keeps its default expand and
     * collapse behaviour.
     */
    void setListener(){
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the open group so that expanding another collapses it, keeping one answer
            // visible at a time; for example opening group 2 while group 0 is open collapses 0 and
            // stores 2. It starts at -1 because no group is open yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                return false;
            }
        });
    }

    /**
     * Fetches every subject with the stored bearer token and appends ids and names to subArraypur
     * and subArraypurName, which the Pro branch of the buy click clears first.
     */
    private void getSubjectsFromServer() {

        try {

            if (apiService != null) {

                Call<GetSubjects> call = apiService.getSubjects1("Bearer " + Session.get_Auth());
                call.enqueue(new Callback<GetSubjects>() {

                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {

                            subjectDatas.clear();
                            // A null body throws here and is caught, leaving subjectDatas empty
                            // and subj and subNames unchanged.
                            subjectDatas.addAll(response.body().getData());

                            for(int j=0;j<subjectDatas.size();j++){
                                subArraypur.add(subjectDatas.get(j).getId());
                                subArraypurName.add(subjectDatas.get(j).getName());
                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // ArrayList.toString gives "[3, 7]"; removing brackets and spaces
                            // yields "3,7", the form updateSubject1 sends. Spaces inside values go
                            // too, so a name "A B" becomes "AB".
                            subj=subArraypur.toString().replace("[", "").replace(" ", "").replace("]", "");
                            Log.e("SubjetsArray",subj);

                            subNames=subArraypurName.toString().replace("[", "").replace(" ", "").replace("]", "");
                            Log.e("SubjetsArray",subNames);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {

                // This branch only builds the client; no request is made, so the subjects are not
                // fetched on this call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Requests the yearly plans for the signed-in user, using the bearer token and user id from
     * Session.
     */
    private void loadData() {
        Call<PaymentPlanResponseNew> call = apiService.getPlansNew("Bearer " + Session.get_Auth(),Session.getUser_Id());
        call.enqueue(new Callback<PaymentPlanResponseNew>() {

            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resoneyear:", "plan_resoneyear:" + new Gson().toJson(response.body()));
                try {

                    // The new list is handed to the adapter's static placeData before
                    // notifyDataSetChanged, so the refresh draws the server plans. A null body
                    // throws at getData after the old list was cleared and is caught; an empty
                    // available-plans array throws at get(0) after the plans are already shown,
                    // leaving planName unchanged.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    OneYearPriceListingAdapter.placeData=paymentplans;
                    oneYearPriceListingAdapter.notifyDataSetChanged();
                    avilable = pprn.getAvaPlanArray();
                    planName=avilable.get(0).getPlanName();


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
     * Registers every fetched subject (subj) for the user; paymentSuccess calls it for Pro.
     * isUnlimited is "Y" unless subjects is 0 or 4, so Pro (9) and Basic (2) send "Y" and Lite (4)
     * sends "N".
     */
    public void updateSubject1() {
        try {

            String isUnlimited  = "Y";
            if(subjects==0 || subjects==4){
                isUnlimited = "N";
            }
            final Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(),
                    Global.mSession.getUserId(), subj ,isUnlimited,"BOTTOM");

            call.enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {

                    try {
                        // Retrofit calls onResponse for any HTTP reply, error status included, so
                        // the success screen and "Subscribed" event follow whenever the server
                        // answers; only a transport failure reaches onFailure.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice lmd = response.body();
                        Intent i = new Intent(getActivity(), PaymentSuccess.class);
                        getActivity().startActivity(i);
                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prop = new HashMap<String, Object>();
                        prop.put("PlanName", plan);
                        prop.put("PlanPrice",amt);
                        prop.put("PlanType", "12 Months");
                        prop.put("ExpiryDate",res);
                        cleverTap.pushEvent("Subscribed", prop);
                        System.out.println(Arrays.asList(prop));
                        System.out.println(Collections.singletonList(prop));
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
     * Clears the subjects ticked on the subject screen on every resume and swaps in empty plan
     * lists. On the first resume the plans response, which arrives later, still fills
     * paymentplans; on a later resume without a new view it stays empty until loadData runs again.
     */
    @Override
    public void onResume() {
        super.onResume();

        SubjectListAdapterOneYear.subArray.clear();
        Log.e("subArray",SubjectListAdapterOneYear.subArray.size()+"");
        avilable = new ArrayList<>();
        paymentplans = new ArrayList<>();
        avilable.clear();
        paymentplans.clear();



    }

    /**
     * Same request as updateSubject1 but sends the ids ticked in
     * SubjectListAdapterOneYear.subArray, joined the same way, so [2, 5] becomes "2,5";
     * paymentSuccess calls it for every tier except Pro.
     */
    public void updateSubject() {
        try {

            String test = SubjectListAdapterOneYear.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
            String isUnlimited  = "Y";
            if(subjects==0 || subjects==4){
                isUnlimited = "N";
            }
            final Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(),
                    Global.mSession.getUserId(), test ,isUnlimited,"BOTTOM");

            call.enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice lmd = response.body();
                        Intent i = new Intent(getActivity(), PaymentSuccess.class);
                        getActivity().startActivity(i);
                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prop = new HashMap<String, Object>();
                        prop.put("PlanName", plan);
                        prop.put("PlanPrice",amt);
                        prop.put("PlanType", "12 Months");
                        prop.put("ExpiryDate",res);
                        cleverTap.pushEvent("Subscribed", prop);
                        System.out.println(Arrays.asList(prop));
                        System.out.println(Collections.singletonList(prop));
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
     * Reports a completed store purchase with pack list, user id, expiry, amount, order id,
     * signature and email. On any HTTP reply it branches on this instance's plan field, so it
     * relies on the buy click having run on the same fragment: Pro registers all fetched subjects,
     * other tiers the ticked ones. It then starts NotificationPublisher and ForService from the
     * application context.
     */
    public void paymentSuccess(String packlist, String amount,String order_id, String signature, String validupto) {

        try {


            Call<PaymentSuccessResponse> call = apiService.gpaySuccess("Bearer " + Session.get_Auth(), packlist, Global.mSession.getUserId(),
                    validupto,amount,order_id,signature,Global.mSession.getemail());

            call.enqueue(new Callback<PaymentSuccessResponse>() {

                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess","success");

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.e("palnNameeee",plan);
                        if(plan.equals("Pro")){
                            updateSubject1();
                        }
                        else {
                            updateSubject();
                        }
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
     * Sends the same fields to the failure endpoint; the reply is only logged, and no screen or
     * subject state changes.
     */
    public void paymentFailure(String packlist, String amount, String order_id, String signature, String validupto) {
        try {


            Call<PaymentSuccessResponse> call = apiService.gpayFailure("Bearer " + Session.get_Auth(), packlist, Global.mSession.getUserId(),
                    validupto, amount, order_id, signature, Global.mSession.getemail());

            call.enqueue(new Callback<PaymentSuccessResponse>() {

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
     * Refreshes the price list once for each element of temp, so an empty temp causes no refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> temp) {
        for (PaymentPlans oldPurchases : temp) {
            int index = paymentplans.indexOf(oldPurchases);

            oneYearPriceListingAdapter.notifyDataSetChanged();

        }
    }


}
