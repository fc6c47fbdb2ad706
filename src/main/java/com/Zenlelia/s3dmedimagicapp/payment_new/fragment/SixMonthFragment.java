/*
 * Shows the six-month subscription screen and carries its purchase flow. The screen fills an FAQ
 * expandable list from BottomTabActivity.Appfaqs and loads payment plans from the server into a
 * recycler adapter. On buy, it records a CleverTap event and starts ActivitySubjectSixMonth with a
 * subject count chosen by plan name. Static fields carry state to and from PaymentMain and the
 * adapters: the selected product id, amount, subject strings and plan list. After billing,
 * paymentSuccess reports to the server and then calls updateSubject1 for Pro or updateSubject
 * otherwise; each opens PaymentSuccess and pushes a "Subscribed" event.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SixMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterSixMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectSixMonth;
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

public class SixMonthFragment extends Fragment
{
    /**
     * Shared plan list. loadData and onResume replace it with new list objects, so any holder of
     * the earlier reference, such as the adapter built in setupList, keeps the old list until
     * SixMonthPriceListingAdapter.placeData is reassigned.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    private static ExpandableListAdapter adapter;
    private static ExpandableListView expandableListView;
    RecyclerView sixPayList;
    public static SixMonthPriceListingAdapter sixMonthPriceListingAdapter;
    public static LinearLayout btn_buy, btn_buy_gray;
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient when apiService is built. Each successful payment-related
     * response flips it, but apiService is rebuilt only in onCreateView and when
     * getSubjectsFromServer finds it null.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Subject count set by the buy click: Basic 2, Lite 4, Pro 9. It stays 0 until a known plan is
     * bought, and as a static it keeps the last value across instances. The update calls send
     * renewal "N" for 0 or 4 and "Y" for any other count.
     */
    public static int subjects;
    View view;
    Session session;
    /**
     * Sent as ExpiryDate in the "Subscribed" event; this class only reads it.
     */
    public static String res;
    boolean isPurchaseQueryPending;
    AppCompatTextView terms;
    /**
     * Six-month price of the plan chosen on the last buy click, reused in the "Subscribed" event.
     */
    public static String amt = "";
    /**
     * Comma-joined subject ids from getSubjectsFromServer, sent by updateSubject1; subNames holds
     * the matching names joined the same way.
     */
    public static String subj="";
    public static String subNames="";

    /**
     * Buffers that getSubjectsFromServer appends to. Only the Pro buy branch clears them, just
     * before the fetch.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    ArrayList<String> subArraypurName = new ArrayList<>();
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    /**
     * Product id picked by clickSubscription from sixSubarray.
     */
    public static String strProductId = null;

    /**
     * Three product ids indexed by PaymentMain.selectedPosition. onCreateView fills them, so every
     * slot is null until a view has been created.
     */
    public static String[] sixSubarray=new String[3];
    /**
     * Name of the first available plan, set by loadData.
     */
    public static String planName = "";
    String plan="";
    ArrayList<AvailablePlans> avilable=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views are looked up before setItems, setListener and setupList run, because those
        // methods dereference expandableListView and sixPayList directly.
        view = inflater.inflate(R.layout.fragment_sixmonths, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.six_expandable);
        sixPayList = (RecyclerView) view.findViewById(R.id.sixPayList);
        btn_buy = (LinearLayout) view.findViewById(R.id.btn_buy_six);
        btn_buy_gray = (LinearLayout) view.findViewById(R.id.btn_buy_gray);
        session = new Session(FacebookSdk.getApplicationContext());
        expandableListView.setGroupIndicator(null);
        // Built before loadData, which calls apiService without a null check. Inside the loadData
        // call only the outer try/catch would absorb a failure.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        terms = (AppCompatTextView) view.findViewById(R.id.terms);
        // Opens ActivityTermsConditions with a fixed title and a page URL built on
        // ApiClient.Baseurl.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Terms of Service");
                intent.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");

                startActivity(intent);
            }
        });
        // Order matters: the FAQ list is filled before its listeners are set, and plans are
        // requested before the adapter exists. On Android, Retrofit delivers callbacks on the main
        // thread, so the loadData response cannot run before setupList finishes in this same call.
        setItems();
        setListener();
        loadData();
        setupList();
        // The first call's result is discarded; the second call's instance is the one the buy
        // handler captures.
        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        Log.e("sixMonth","6buy");
        // Refilled on every view creation. The index order must match
        // PaymentMain.selectedPosition, because clickSubscription reads the id at that index.
        sixSubarray[0]="com.zenlelia.s3dmedimagic.basicsubsixmonths";
        sixSubarray[1]="com.zenlelia.s3dmedimagic.litesubsixmonths";
        sixSubarray[2]="com.zenlelia.s3dmedimagic.prosubsixmonths";
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    // The selected position indexes paymentplans. If plans are not loaded yet or
                    // the position is out of range, get throws, the catch below swallows it, and
                    // no activity starts.
                    int pos = PaymentMain.selectedPosition;
                    plan=paymentplans.get(pos).getPlanName();
                    amt=paymentplans.get(pos).getSixMonthsAmount();
                    Intent intent = new Intent(getContext(), ActivitySubjectSixMonth.class);
                    // Only the exact names Basic, Lite and Pro set a count and push "Plans
                    // Viewed". Any other name leaves subjects at its previous value and still
                    // starts the activity.
                    if (plan.equals("Basic")) {
                        subjects = 2;

                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("PlanType", "6 Months");
                        prodViewedAction.put("PlanName", plan);
                        prodViewedAction.put("PlanPrice", amt);
                        cleverTap.pushEvent("Plans Viewed", prodViewedAction);
                        // Both lines print the same map wrapped in a one-element list.
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));

                    }else if (plan.equals("Lite")){
                        subjects = 4;

                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("PlanType", "6 Months");
                        prodViewedAction.put("PlanName", plan);
                        prodViewedAction.put("PlanPrice", amt);
                        cleverTap.pushEvent("Plans Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }else if (plan.equals("Pro")){
                        subjects = 9;
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("PlanType", "6 Months");
                        prodViewedAction.put("PlanName", plan);
                        prodViewedAction.put("PlanPrice", amt);
                        cleverTap.pushEvent("Plans Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));

                        // The Pro branch clears the buffers and fetches every subject so that
                        // updateSubject1 can send them all. The fetch is asynchronous, so the
                        // activity below starts before subj is refreshed.
                        subArraypur.clear();
                        subArraypurName.clear();
                        getSubjectsFromServer();


                    }
                    // The count is passed as a string extra, for example "9" for Pro.
                    intent.putExtra("subjects",subjects+"");
                    startActivity(intent);


                }catch (Exception e){e.printStackTrace();}

            }
        });

        // Empties the shared subject selection each time the view is built, so the size logged
        // next is always 0.
        SubjectListAdapterSixMonth.subArray.clear();
        Log.e("subArray",""+SubjectListAdapterSixMonth.subArray.size());


        return view;
    }
    /**
     * Fetches all subjects and joins their ids and names into subj and subNames. If apiService is
     * null it only rebuilds the client and makes no request, so a caller must call again to fetch.
     */
    private void getSubjectsFromServer() {

        try {
            if(apiService!=null) {
                String auth;
                auth = "Bearer " + Session.get_Auth();
                apiService.getSubjects1(auth).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {

                        try {
                            subjectDatas.clear();
                            // A null body throws here and is caught. subjectDatas is then already
                            // empty, and subj and subNames keep their earlier values.
                            subjectDatas.addAll(response.body().getData());
                            for (int j = 0; j < subjectDatas.size(); j++) {

                                // Appends without clearing, so a second response without a clear
                                // in between would join duplicate ids.
                                subArraypur.add(subjectDatas.get(j).getId());
                                subArraypurName.add(subjectDatas.get(j).getName());


                            }

                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                             // The list's toString output has its brackets and spaces stripped.
                             // Ids [3, 7, 12] print as "[3, 7, 12]" and become "3,7,12". Spaces
                             // inside an entry are removed too: a name "a b" becomes "ab".
                             subj=(subArraypur.toString().replace("[", "")).replace(" ", "").replace("]", "");
                            Log.e("SubjetsArray", subj);

                            subNames=(subArraypurName.toString().replace("[", "")).replace(" ", "").replace("]", "");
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
            else{
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps the current PaymentMain.selectedPosition to a six-month product id. A position of 3 or
     * more throws ArrayIndexOutOfBoundsException, which is caught and leaves strProductId
     * unchanged.
     */
    public static void clickSubscription() {
        try
        {
            Log.e("click","six");
            int s = PaymentMain.selectedPosition;
            strProductId = sixSubarray[s];
        }catch (Exception e){e.printStackTrace();}
    }
    private void setupList()
    {
        // The adapter is built with whatever paymentplans holds at this moment. Later loads reach
        // it through the static placeData instead.
        sixMonthPriceListingAdapter = new SixMonthPriceListingAdapter(getActivity(), paymentplans,getItemClickListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sixPayList.setLayoutManager(layoutManager);
        sixPayList.setAdapter(sixMonthPriceListingAdapter);
    }


    /**
     * Both callbacks are empty, so row clicks and purchase clicks in the price list do nothing in
     * this class.
     */
    public CityListingClickListener getItemClickListener() {
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
            @Override
            public void onItemPurchaseClick(View view, int position)
            {

            }
        };
    }

    /**
     * Requests plans only when a user id is present. On response it replaces paymentplans, pushes
     * the list into the adapter through placeData and redraws. It then takes planName from the
     * first available plan.
     */
    private void loadData()
    {

        try {
            if(Session.getUser_Id()!=null) {
                apiService.getPlansNew("Bearer "+Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                        Log.d("plan_ressix:", "plan_ressix:" + new Gson().toJson(response.body()));
                        try {
                        // Runs on the old list before the reference is replaced, which also
                        // empties the list the adapter was constructed with.
                        paymentplans.clear();
                            PaymentPlanResponseNew pprn=response.body();
                        // A null body throws here, leaving both the shared list and the adapter's
                        // data emptied.
                        paymentplans=pprn.getData();
                            SixMonthPriceListingAdapter.placeData = paymentplans;
                            sixMonthPriceListingAdapter.notifyDataSetChanged();
                            avilable=pprn.getAvaPlanArray();
                            // An empty available-plans list throws at this point. The plans are
                            // already shown, and only planName is left unchanged.
                            planName=avilable.get(0).getPlanName();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        }catch (Exception e){}
    }

    /**
     * Returning false from the group and child click handlers keeps the list's default expand,
     * collapse and click handling.
     */
    void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the open group so that only one answer is shown at a time. Example:
            // opening group 2 and then group 4 collapses 2 and sets this field to 4.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }
    /**
     * Builds five FAQ groups from the first five Appfaqs entries, each with its answer as the
     * single child. Fewer than five entries makes get throw here, outside any try, during
     * onCreateView. Two identical questions share one map key, so the later answer replaces the
     * earlier one for both rows.
     */
    void setItems() {
        ArrayList<String> group = new ArrayList<>();
        List<String> child1 = new ArrayList<>();
        List<String> child2 = new ArrayList<>();
        List<String> child3 = new ArrayList<>();
        List<String> child4 = new ArrayList<>();
        List<String> child5 = new ArrayList<>();
        ArrayList<String> child = new ArrayList<String>();
        HashMap<String, List<String>> hashMap = new HashMap<>();
        group.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
        group.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
        group.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
        group.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
        group.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());
        child1.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
        child2.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
        child3.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
        child4.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
        child5.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());
        hashMap.put(group.get(0), child1);
        hashMap.put(group.get(1), child2);
        hashMap.put(group.get(2), child3);
        hashMap.put(group.get(3), child4);
        hashMap.put(group.get(4), child5);
        adapter = new ExpandableListAdapter(getContext(), group, hashMap);
        expandableListView.setAdapter(adapter);
    }

    /**
     * Sends the full subject id list in subj, collected by getSubjectsFromServer during the Pro
     * buy click. paymentSuccess calls this only when plan is Pro, so subjects is normally 9 and
     * renewal is "Y".
     */
    public void updateSubject1()
    {
        try {
            String renewal;
            if(subjects == 0 || subjects == 4)
            {
                 renewal="N";
            }
            else{
                renewal="Y";
            }
            apiService.gpayUpdatIDS("Bearer " +
                            Session.get_Auth()
                    , Global.mSession.getUserId()
                    , subj
                    , renewal
                    , "BOTTOM"
            ).enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Flips the base-URL flag used by the next client build.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // The body is not checked. Retrofit calls onResponse for error status
                        // codes too, so the success screen opens for any HTTP response. If the
                        // fragment is detached, getActivity() is null and the resulting exception
                        // is caught.
                        AddDevice addDevice = response.body();
                        {
                            Intent intent = new Intent(getActivity(), PaymentSuccess.class);
                            getActivity().startActivity(intent);

                            CleverTapAPI cleverTap;
                            cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                            // Push "Subscribed" event
                            HashMap<String, Object> chargeDetails = new HashMap<String, Object>();
                            chargeDetails.put("PlanName", plan);
                            chargeDetails.put("PlanPrice", amt);
                            chargeDetails.put("PlanType", "6 Months");
                            // res is sent as ExpiryDate, possibly null if nothing else has set it.
                            chargeDetails.put("ExpiryDate", res);
                            cleverTap.pushEvent("Subscribed", chargeDetails);
                            System.out.println(Arrays.asList(chargeDetails));
                            System.out.println(Collections.singletonList(chargeDetails));

                        }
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
     * Same flow as updateSubject1, but sends the subjects chosen through
     * SubjectListAdapterSixMonth.subArray, joined the same way. Example: [5, 8] becomes "5,8".
     */
    public void updateSubject()
    {
        try {
            // onCreateView clears subArray, so this is empty unless a selection was made after the
            // view was last built.
            String subjectArray=(SubjectListAdapterSixMonth.subArray.toString().replace("[", "")).replace(" ", "").replace("]", "");
            String renewal;
            // Example: Lite (4) sends "N", Basic (2) sends "Y".
            if(subjects == 0 || subjects == 4)
            {
                renewal="N";
            }
            else{
                renewal="Y";
            }
            apiService.gpayUpdatIDS("Bearer " +
                    Session.get_Auth()
                    , Global.mSession.getUserId()
                    , subjectArray
                    , renewal
                    , "BOTTOM"
            ).enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        {
                            Intent intent = new Intent(getActivity(), PaymentSuccess.class);
                            getActivity().startActivity(intent);

                            CleverTapAPI cleverTap;
                            cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                            // Push "Subscribed" event
                            HashMap<String, Object> chargeDetails = new HashMap<String, Object>();
                            chargeDetails.put("PlanName", plan);
                            chargeDetails.put("PlanPrice", amt);
                            chargeDetails.put("PlanType", "6 Months");
                            chargeDetails.put("ExpiryDate", res);
                            cleverTap.pushEvent("Subscribed", chargeDetails);
                            System.out.println(Arrays.asList(chargeDetails));
                            System.out.println(Collections.singletonList(chargeDetails));


                        }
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
     * Reports the completed billing purchase to the server with the user's id and email. On any
     * HTTP response it picks the subject update by plan, then starts NotificationPublisher and
     * ForService. A network failure only logs, so neither the update nor the services run.
     */
    public void paymentSuccess(String packageName, String orderId, String token
            , String sku, String price) {
        try {

            apiService.gpaySuccess("Bearer " +
                            Session.get_Auth()
                    , packageName
                    , Global.mSession.getUserId()
                    , price
                    , orderId
                    , token
                    , sku
                    , Global.mSession.getemail()
            ).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess","success");
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        // plan is set only by the buy click. If no buy click happened, plan is
                        // empty and the non-Pro path is taken.
                        if(plan.equals("Pro"))
                        {
                            updateSubject1();
                        }
                        else
                        {
                            updateSubject();
                        }
                        // The services start right after the update request is queued, without
                        // waiting for its reply.
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(),NotificationPublisher.class));
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), ForService.class));

                    }catch (Exception e){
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
     * Reports a failed or cancelled purchase with the same fields as paymentSuccess. The reply is
     * only logged.
     */
    public void paymentFailure(String packageName, String orderId, String token
            , String sku, String price) {
        try {
            apiService.gpayFailure("Bearer " +
                            Session.get_Auth()
                    , packageName
                    , Global.mSession.getUserId()
                    , price
                    , orderId
                    , token
                    , sku
                    , Global.mSession.getemail()
            ).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentFail","failure");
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

    public void updatePurchaseStatus(ArrayList<PaymentPlans> paymentplanss){
        for(PaymentPlans p : paymentplanss){
            paymentplans.indexOf(p);
            sixMonthPriceListingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets both lists to new empty ones and reloads plans. On first display onResume follows
     * onCreateView, so two plan requests are sent, and each response replaces the shared list.
     */
    @Override
    public void onResume() {
        super.onResume();
        avilable=new ArrayList<>();
        paymentplans=new ArrayList<>();
        avilable.clear();
        paymentplans.clear();
        loadData();
    }
}
