/*
 * Shows the three-month subscription plans, a five-item FAQ list and a buy button, and reports
 * purchase results to the backend. onCreateView wires the views, starts loadData to fetch plans
 * into the static paymentplans list, and fills the product IDs that clickSubscription picks by
 * PaymentMain.selectedPosition. The buy button reads the selected plan, stores a subject count in
 * the static subjects field and opens the subject-picking screen; for Pro it also fetches every
 * subject ID into subj. After billing, paymentSuccess reports the transaction, then calls
 * updateSubject1 for Pro or updateSubject otherwise; each sends the subject list and opens the
 * success screen. Many fields are static, so other classes and later calls share their values.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterThreeMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectThreeMonth;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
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

public class ThreeMonthFragment extends Fragment {
    View view;
    AppCompatTextView terms;
    /**
     * Plan list shared through a static field. loadData empties the current list object and then
     * points this field at the response's list, and onResume swaps in a fresh empty list, so
     * anything holding an earlier reference ends up with an empty or stale list.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    RecyclerView threePayList;
    public static ThreeMonthPriceListingAdapter threeMonthPriceListingAdapter;
    private static ExpandableListAdapter adapter;
    private static ExpandableListView expandableListView;
    public static LinearLayout btn_buy;
    public static LinearLayout btn_buy_gray;
    /**
     * Product IDs for the three-month plans, indexed by PaymentMain.selectedPosition. All three
     * entries stay null until onCreateView fills them.
     */
    public static String[] threeSubarray = new String[3];
    boolean isPurchaseQueryPending;
    ApiInterface apiService;
    Session session;
    public static String amt = "";
    public static String res;
    public static String subj="";
    public static String subNames="";
    /**
     * Subject count for the chosen plan (Basic 2, Lite 4, Pro 9), set by the buy button. It
     * decides the plusSub flag in both update methods and keeps its last value when the plan name
     * matches none of them.
     */
    public static int subjects;
    /**
     * Product ID chosen by clickSubscription; it stays null until that method runs with a valid
     * position.
     */
    public static String strProductId = null;
    public static String planName="";
    /**
     * Passed to ApiClient.getClient when apiService is built. Each onResponse in the payment and
     * update callbacks flips it, but only a later rebuild of apiService uses the new value.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * IDs and names of all subjects from getSubjectsFromServer. The Pro buy path clears both lists
     * before each fetch.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    ArrayList<String> subArraypurName = new ArrayList<>();
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    String plan = "";
    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_threemonths, container, false);
        expandableListView = view.findViewById(R.id.three_expandable);
        threePayList=view.findViewById(R.id.threePayList);
        btn_buy = view.findViewById(R.id.btn_buy_three);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);
        session= new Session(FacebookSdk.getApplicationContext());
        expandableListView.setGroupIndicator(null);
        // Built before loadData, which uses it straight away; for a new fragment isFirstBaseUrl is
        // still true here.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        terms = view.findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomFontApp.getInstance(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Terms of Service");
                // The terms page URL is ApiClient.Baseurl with a fixed path appended, so it
                // follows whatever base the client points at.
                intent.putExtra("url",ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
                startActivity(intent);
            }
        });
        // loadData only enqueues the request; its callback notifies threeMonthPriceListingAdapter,
        // which setupList assigns on the next line.
        loadData();
        setupList();
        setListener();
        // BottomTabActivity.Appfaqs must hold at least five entries by now, because setItems reads
        // indexes 0 to 4 without a guard.
        setItems();
        Log.e("threeMonth","3buy");
        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        // clickSubscription maps selectedPosition straight onto this array, so position 0 yields
        // the basic ID, 1 the lite ID and 2 the pro ID.
        threeSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubthreemonths";
        threeSubarray[1] = "com.zenlelia.s3dmedimagic.litesubthreemonths";
        threeSubarray[2] = "com.zenlelia.s3dmedimagic.prosubthreemonths";
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plan name and price both come from paymentplans at the position PaymentMain
                // holds, so that list must already contain the index, which means loadData's
                // response has arrived.
                int selectedPosition = PaymentMain.selectedPosition;
                plan = paymentplans.get(selectedPosition).getPlanName();
                amt = paymentplans.get(selectedPosition).getThreeMonthsAmount();
                Intent intent1 = new Intent(getContext(), ActivitySubjectThreeMonth.class);
                // Names are compared exactly. A name other than Basic, Lite or Pro skips every
                // branch, pushes no analytics event and leaves subjects at its previous value,
                // which is still passed to the next screen.
                if(plan.equals("Basic")) {
                    subjects = 2;
                    HashMap<String, Object> purchaseDetails = new HashMap<>();
                    purchaseDetails.put("PlanType", "3 Months");
                    purchaseDetails.put("PlanName", plan);
                    purchaseDetails.put("PlanPrice", amt);
                    cleverTapAPI.pushEvent("Plans Viewed", purchaseDetails);
                    System.out.println(Arrays.asList(purchaseDetails));
                    System.out.println(Collections.singletonList(purchaseDetails));
                }else if(plan.equals("Lite")) {
                    subjects = 4;
                    HashMap<String, Object> purchaseDetails = new HashMap<>();
                    purchaseDetails.put("PlanType", "3 Month");
                    purchaseDetails.put("PlanName", plan);
                    purchaseDetails.put("PlanPrice", amt);
                    cleverTapAPI.pushEvent("Plans Viewed", purchaseDetails);
                    System.out.println(Arrays.asList(purchaseDetails));
                    System.out.println(Collections.singletonList(purchaseDetails));
                }else if(plan.equals("Pro")) {
                    // Pro covers every subject, so the user does not pick subjects. Instead both
                    // lists are cleared and all subject IDs are fetched into subj for
                    // updateSubject1.
                    subjects = 9;
                    HashMap<String, Object> purchaseDetails = new HashMap<>();
                    purchaseDetails.put("PlanType", "3 Month");
                    purchaseDetails.put("PlanName", plan);
                    purchaseDetails.put("PlanPrice", amt);
                    cleverTapAPI.pushEvent("Plans Viewed", purchaseDetails);
                    System.out.println(Arrays.asList(purchaseDetails));
                    System.out.println(Collections.singletonList(purchaseDetails));
                    subArraypur.clear();
                    subArraypurName.clear();
                    getSubjectsFromServer();
                }
                // The activity starts at once; for Pro the subject fetch may still be in flight,
                // so subj is filled only when its callback arrives.
                intent1.putExtra("subjects",""+subjects);
                startActivity(intent1);
            }
        });
        // Empties the static selection that updateSubject later sends, so each new view starts
        // with no subjects chosen.
        SubjectListAdapterThreeMonth.subArray.clear();
        Log.e("subArray",""+SubjectListAdapterThreeMonth.subArray.size());
        return view;
    }
    /**
     * Fetches the user's subjects and flattens their IDs into subj and their names into subNames.
     * When apiService is null it only rebuilds the client and sends no request, so subj keeps its
     * old value until a later call.
     */
    private void getSubjectsFromServer() {
        try{
            if(apiService!=null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDatas.clear();
                            subjectDatas.addAll(response.body().getData());
                            // The callback appends to subArraypur and subArraypurName without
                            // clearing them; the Pro buy path clears them before each call.
                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());
                                subArraypurName.add(subjectDatas.get(i).getName());
                            }

                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // ArrayList.toString gives [3, 7, 12]; stripping the brackets and
                            // every space leaves 3,7,12. Spaces inside values go too, so a name
                            // such as Human Anatomy becomes HumanAnatomy in subNames.
                            subj=subArraypur.toString().replace("[","").replace(" ","").replace("]","");
                            Log.e("SubjetsArray", subj);
                            subNames=subArraypurName.toString().replace("[","").replace(" ","").replace("]","");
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
            }else{
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Static, so it can run without a fragment instance. A position outside 0 to 2 throws, is
     * caught, and strProductId keeps its previous value. Before any onCreateView has run the array
     * holds nulls, so strProductId becomes null.
     */
    public static void clickSubscription(){
        try{
            Log.e("click","three");
            int selectedPosition = PaymentMain.selectedPosition;
            strProductId = threeSubarray[selectedPosition];
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setupList() {

        // The adapter receives the list object that paymentplans points at now; loadData later
        // sets ThreeMonthPriceListingAdapter.placeData to the new list before notifying.
        threeMonthPriceListingAdapter = new ThreeMonthPriceListingAdapter(getActivity(),paymentplans,getItemClickListener());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        threePayList.setLayoutManager(layoutManager);
        threePayList.setAdapter(threeMonthPriceListingAdapter);

    }
    /**
     * Both callbacks are empty, so this listener takes no action when a plan row or its purchase
     * control is tapped.
     */
    public CityListingClickListener getItemClickListener(){
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemPurchaseClick(View v, int position) {

            }
        };
    }
    /**
     * Builds the FAQ groups from the first five BottomTabActivity.Appfaqs entries, each question
     * with a one-item answer list. Answers are keyed by question text, so if two questions were
     * identical, the later answer would replace the earlier one in the map.
     */
    void setItems() {
        ArrayList<String> question = new ArrayList<>();
        List<String> children1;
        List<String> children2;
        List<String> children3;
        List<String> children4;
        List<String> children5;
        List<String> sel_subList = new ArrayList<>();
        HashMap answer = new HashMap<>();
        question.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
        question.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
        question.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
        question.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
        question.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());
        children1 = new ArrayList<>();
        children2 = new ArrayList<>();
        children3 = new ArrayList<>();
        children4 = new ArrayList<>();
        children5 = new ArrayList<>();
        children1.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
        children2.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
        children3.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
        children4.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
        children5.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());
        answer.put(question.get(0), children1);
        answer.put(question.get(1), children2);
        answer.put(question.get(2), children3);
        answer.put(question.get(3), children4);
        answer.put(question.get(4), children5);
        adapter=new ExpandableListAdapter(getContext(), question, answer);
        expandableListView.setAdapter(adapter);
    }
    void setListener() {
        // Group and child clicks return false, so the list keeps its default expand and collapse
        // handling.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been expanded yet. Only one group stays open: expanding group
            // 3 while group 0 is open collapses 0 and records 3, and re-expanding the recorded
            // group collapses nothing.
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
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
    }

    /**** loads the payment plans ****/
    private void loadData() {
        // Requests the plans for the current user. The callback replaces the shared list,
        // refreshes the adapter and records the first available plan's name.
        apiService.getPlansNew("Bearer "+Session.get_Auth() , Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resthree:", "plan_resthree:" + new Gson().toJson(response.body()));
                try {
                    // Empties the old list object before the field is pointed at the response's
                    // list, so any other holder of the old object sees it empty. With a null body
                    // the next line throws, which leaves paymentplans empty.
                    paymentplans.clear();
                    PaymentPlanResponseNew paymentPlan = response.body();
                    paymentplans = paymentPlan.getData();
                    // placeData is set to the same new list object before notifyDataSetChanged
                    // runs.
                    ThreeMonthPriceListingAdapter.placeData = paymentplans;
                    threeMonthPriceListingAdapter.notifyDataSetChanged();
                    avilable = paymentPlan.getAvaPlanArray();
                    // An empty available-plan array throws here and is caught. planName then keeps
                    // its earlier value, although paymentplans has already been replaced.
                    planName=avilable.get(0).getPlanName();
                }catch(Exception e){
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
     * Sends the full subject ID list in subj, fetched on the Pro path, to gpayUpdatIDS, then opens
     * PaymentSuccess and pushes a Subscribed event.
     */
    public void updateSubject1(){
        try {
            String plusSub="";
            // plusSub is N for 0 or 4 subjects and Y otherwise: Lite (4) gives N, while Basic (2)
            // and Pro (9) give Y.
            if(subjects==0||subjects==4){
                plusSub="N";
            }else{
                plusSub="Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj,plusSub,"BOTTOM").enqueue(new retrofit2.Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Retrofit calls onResponse for any HTTP response, including error
                        // statuses, so the success screen and event follow whatever the server
                        // answered.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice updateSubject = response.body();
                        Intent intent1 = new Intent(getActivity(), PaymentSuccess.class);
                        // If the fragment is detached, getActivity() returns null. The exception
                        // is caught before the event is built, so neither the screen nor the
                        // Subscribed event happens.
                        getActivity().startActivity(intent1);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> purchaseDetails = new HashMap<>();
                        purchaseDetails.put("PlanName", plan);
                        purchaseDetails.put("PlanPrice", amt);
                        purchaseDetails.put("PlanType", "3 Months");
                        // ExpiryDate uses the static res, which this class reads but never
                        // assigns.
                        purchaseDetails.put("ExpiryDate", res);
                        cleverTapAPI.pushEvent("Subscribed", purchaseDetails);
                        System.out.println(Arrays.asList(purchaseDetails));
                        System.out.println(Collections.singletonList(purchaseDetails));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same flow as updateSubject1, but sends the IDs the user picked, taken from
     * SubjectListAdapterThreeMonth.subArray and flattened the same way: [4, 9] becomes 4,9, and an
     * empty selection sends an empty string.
     */
    public void updateSubject(){
        try {
            String bears = SubjectListAdapterThreeMonth.subArray.toString().replace("[","").replace(" ","")
                    .replace("]","");
            String plusSub="";
            if(subjects==0||subjects==4){
                plusSub="N";
            }else{
                plusSub="Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), bears,plusSub,"BOTTOM").enqueue(new retrofit2.Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice updateSubject = response.body();
                        Intent intent1 = new Intent(getActivity(), PaymentSuccess.class);
                        getActivity().startActivity(intent1);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> purchaseDetails = new HashMap<>();
                        purchaseDetails.put("PlanName", plan);
                        purchaseDetails.put("PlanPrice", amt);
                        purchaseDetails.put("PlanType", "3 Months");
                        purchaseDetails.put("ExpiryDate", res);
                        cleverTapAPI.pushEvent("Subscribed", purchaseDetails);
                        System.out.println(Arrays.asList(purchaseDetails));
                        System.out.println(Collections.singletonList(purchaseDetails));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports the transaction, user ID and email to gpaySuccess. Only after that call answers does
     * it update the subjects and start the two background services.
     */
    public void paymentSuccess(String transactionID,String productId,String basePlanId,String purchaseToken,String amount){
        try {
            apiService.gpaySuccess("Bearer " + Session.get_Auth(), transactionID,
                            Global.mSession.getUserId(),amount, productId, basePlanId,purchaseToken,Global.mSession.getemail())
                    .enqueue(new Callback<PaymentSuccessResponse>() {
                        @Override
                        public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                            Log.e("PaymentSuccess", "success");
                            try {
                                isFirstBaseUrl = !isFirstBaseUrl;
                                // plan is the instance field set by this fragment's buy button. A
                                // fragment recreated since the click holds an empty plan and takes
                                // the updateSubject branch.
                                if(plan.equals("Pro")){
                                    ThreeMonthFragment.this.updateSubject1();
                                }else{
                                    ThreeMonthFragment.this.updateSubject();
                                }
                                // The services are started through the application context, but
                                // the intents use getContext(). That is null once the fragment has
                                // detached, so building the intent throws and the exception is
                                // caught after the subject update has already been sent.
                                FacebookSdk.getApplicationContext().startService(new Intent(getContext(), NotificationPublisher.class));
                                FacebookSdk.getApplicationContext().startService(new Intent(getContext(), ForService.class));
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports a failed purchase with the same fields as paymentSuccess. The reply is only logged,
     * and no state changes.
     */
    public void paymentFailure(String transactionID,String productId,String basePlanId,String purchaseToken,String amount){
        try {
            apiService.gpayFailure("Bearer " + Session.get_Auth(), transactionID,
                            Global.mSession.getUserId(),amount, productId, basePlanId,purchaseToken,Global.mSession.getemail())
                    .enqueue(new Callback<PaymentSuccessResponse>() {
                        @Override
                        public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                            Log.e("PaymentFail", "failure");
                        }

                        @Override
                        public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Calls notifyDataSetChanged once per entry in purchases, so an empty list triggers no
     * refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> purchases) {
        for (PaymentPlans eachPurchase : purchases) {
            paymentplans.indexOf(eachPurchase);
            threeMonthPriceListingAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards both lists and reloads the plans. On first display this runs right
        // after onCreateView, so plans are requested twice, and paymentplans stays empty until the
        // new response arrives.
        avilable = new ArrayList<>();
        paymentplans = new ArrayList<>();
        avilable.clear();
        paymentplans.clear();
        loadData();
    }

}
