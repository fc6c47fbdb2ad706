/*
 * Shows the monthly subscription plans fetched from the server during signup, and handles what
 * happens before and after a purchase. loadData fills the static paymentplans list that the
 * adapter displays. The buy button reads SignupPaymentMain.selectedPosition, turns the plan name
 * into a subject count and opens the subject picker. clickSubscription maps the same position to a
 * store product id. After a purchase, paymentSuccess reports it to the server, logs a purchase
 * event to AppsFlyer, and sends the subject ids through updateSubject or updateSubject1, which
 * then open the PaymentSuccess screen. Several fields are static so that other classes can read or
 * write them without holding this fragment.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.NotificationPermissionActivity;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.ActivitySubjectSignupNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.SignupPaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.OneMonthSignupAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneMonthFragmentSignup extends Fragment {

    /**
     * Subject count for the chosen plan: Basic 2, Lite 4, Pro 9. Because it is static, a plan name
     * that matches none of these leaves the value from an earlier tap or instance. The update
     * methods read it to pick the is_view flag.
     */
    public static  int subjects;
    public static String res;
    public static  String planName ="";
    /**
     * Created in setupList and refreshed by the loadData callback; static so it outlives a single
     * view.
     */
    public static OneMonthSignupAdapter priceListingAdapterNew;
    public static String strProductId;
    public static LinearLayout btn_buy, btn_buy_gray,trail;
    /**
     * Plans shown in the list and indexed by SignupPaymentMain.selectedPosition. loadData replaces
     * this reference with the list the server returns.
     */
    static public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    /**
     * Three monthly product ids, indexed by the selected plan position; clickSubscription reads
     * them.
     */
    public static String[] monthSubarray =new String[3];
    View view;
    RecyclerView onePayList;
    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    String plan;
    boolean isPurchaseQueryPending;
    String subj;
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient and flipped after each handled success callback. The new value
     * only matters where a client is built again, which happens in getSubjectsFromServer when
     * apiService is null.
     */
    Boolean isFirstBaseUrl =true;

    /**
     * Subject ids collected from the server for the Pro plan, later joined into subj.
     */
    ArrayList<String> subArraypur =new ArrayList<>();
    AppCompatTextView terms,policy;

    Session session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.signup_pay_frag, container, false);

        onePayList = (RecyclerView) view.findViewById(R.id.onePayList);
        btn_buy = (LinearLayout) view.findViewById(R.id.btn_buy);
        trail = (LinearLayout) view.findViewById(R.id.trail);
        btn_buy_gray = (LinearLayout) view.findViewById(R.id.btn_buy_gray);
        policy = (AppCompatTextView ) view.findViewById(R.id.policy);

        session = new Session(FacebookSdk.getApplicationContext());
        // The client must exist before loadData runs below, because loadData uses apiService
        // without a null check.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        terms = (AppCompatTextView) view.findViewById(R.id.terms);

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Terms of Service");
                // The page address is built from ApiClient.Baseurl, so it follows whichever server
                // the client is set to.
                String url = ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html";
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Privacy Policy");
                String url1 = ApiClient.Baseurl+"medimagic_api_dev/privacy_policy.html";
                intent.putExtra("url",url1);
                startActivity(intent);
            }
        });

        // This only enqueues the request. Retrofit delivers the response on the main thread after
        // onCreateView returns, so setupList has already created the adapter the callback
        // refreshes.
        loadData();

        setupList();

        Log.e("oneMonth", "1mbuy");

        // Monthly product ids, indexed by the selected plan position
        monthSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubmonthly";
        monthSubarray[1] = "com.zenlelia.s3dmedimagic.litesubmonthly";
        monthSubarray[2] = "com.zenlelia.s3dmedimagic.prosubmonthly";



       trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotificationPermissionActivity.class);
                startActivity(intent);
            }
        });


        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires the plan list to be loaded and the position to be inside it; otherwise
                // get throws inside this click handler.
                int pos = SignupPaymentMain.selectedPosition;

                plan = OneMonthFragmentSignup.paymentplans.get(pos).getPlanName();

                Intent intent = new Intent(getContext(), ActivitySubjectSignupNew.class);

                // Example: a plan named "Lite" sets subjects to 4, and the subject screen receives
                // "4".
                if (plan.equals("Basic")) {
                    subjects = 2;

                } else if (plan.equals("Lite")) {
                    subjects = 4;


                } else if (plan.equals("Pro")) {
                    subjects = 9;

                    // Pro uses every subject from the server instead of a user choice. The list is
                    // cleared first so ids from earlier taps don't pile up. The request is
                    // asynchronous, so subj is filled only when the response arrives, after the
                    // activity below has started.
                    subArraypur.clear();
                    getSubjectsFromServer();
                }
               intent.putExtra("subjects", "" + subjects);
                startActivity(intent);
            }
        });

        // Empties the shared subject selection so each visit to this screen starts with nothing
        // picked; onResume does the same.
        SubjectListAdapter.subArray.clear();
        String strSubArray1 =""+SubjectListAdapter.subArray.size();
        Log.e("subArray",strSubArray1 );

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when the user returns from the subject picker, so SubjectListAdapter.subArray
        // is empty at that point.
        SubjectListAdapter.subArray.clear();
        String strSubArray1 =""+SubjectListAdapter.subArray.size();
        Log.e("subArray",strSubArray1 );
    }

    private void setupList() {

        // The adapter gets the list as it is now; loadData later points
        // OneMonthSignupAdapter.placeData at the list from the server.
        priceListingAdapterNew = new OneMonthSignupAdapter(getActivity(), paymentplans, getItemClickListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        onePayList.setLayoutManager(layoutManager);
        onePayList.setAdapter(priceListingAdapterNew);
    }

    /**
     * Static, so it can be called without this fragment. Example: position 1 stores the second id
     * in monthSubarray. A position outside 0..2 throws, the exception is caught, and strProductId
     * keeps its earlier value.
     */
    public static void clickSubscription() {

        try {

                Log.e("click","oneM");

                int pos = SignupPaymentMain.selectedPosition;

                strProductId = monthSubarray[pos];


        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Both handlers are empty, so tapping a row or its purchase control does nothing in this
     * fragment.
     */
    public CityListingClickListener getItemClickListener() {

        return new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemPurchaseClick(View view, int position) {

            }
        };
    }


    private void getSubjectsFromServer() {
        try {

            if (apiService != null) {

                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {

                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {



                        try {

                            subjectDatas.clear();
                            // A null body or null data throws here and is caught, leaving
                            // subjectDatas empty and subj unchanged.
                            subjectDatas.addAll(response.body().getData());



                            for (int i=0; i<subjectDatas.size();i++){

                                subArraypur.add(subjectDatas.get(i).getId());
                            }


                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));

                            // List.toString gives "[a, b, c]"; removing the brackets and spaces
                            // gives "a,b,c", the comma-separated form sent to gpayUpdatIDS.
                            String s1 = subArraypur.toString().replace("[", "").replace(" ", "");
                            subj = s1.replace("]", "");

                            Log.e("SubjetsArray", subj);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

            } else {

                // When the client is missing it is only built here; no subjects are requested on
                // this call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadData() {

        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {

                try {

                    // Empties the list the adapter was constructed with before the field is
                    // pointed at the new server list.
                    OneMonthFragmentSignup.paymentplans.clear();

                    PaymentPlanResponseNew planResponse = response.body();
                    paymentplans = planResponse.getData();
                    avilable = planResponse.getAvaPlanArray();

                    // The adapter's static placeData is pointed at the new list so that
                    // notifyDataSetChanged shows the server plans.
                    OneMonthSignupAdapter.placeData = OneMonthFragmentSignup.paymentplans;
                    priceListingAdapterNew.notifyDataSetChanged();

                    // If the available-plan list is empty, this throws after the adapter has
                    // already been refreshed; the exception is caught.
                    OneMonthFragmentSignup.planName = avilable.get(0).getPlanName();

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

    public void updateSubject1() {

        try {

            String is_view1 ;

            // Example: Basic (2) and Pro (9) send "Y", Lite (4) sends "N", and a count that was
            // never set (0) also sends "N".
            if(subjects==0 ||subjects==4 ){

                is_view1 = "N";

            }else{

                is_view1 = "Y";
            }

            // Sends subj, the comma-joined ids built in getSubjectsFromServer, with the fixed
            // position value "BOTTOM".
            apiService.gpayUpdatIDS("Bearer "+Session.get_Auth(), Global.mSession.getUserId(),subj,is_view1,"BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {

                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                        // The success screen opens whatever the response body holds. If the
                        // fragment is detached, getContext is null and the resulting exception is
                        // caught.
                        Intent intent = new Intent(getContext(),PaymentSuccess.class);
                        startActivity(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void updateSubject() {


        try {
            String subject;
            String s = "";
            // The user's picked subjects are joined the same way: "[3, 7]" becomes "3,7".
            subject = SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "");
            s = subject.replace("]", "");

            String is_view ;

            if(subjects==0 ||subjects==4 ){

                is_view = "N";

            }else{

                is_view = "Y";
            }

            apiService.gpayUpdatIDS("Bearer "+Session.get_Auth(), Global.mSession.getUserId(),s,is_view,"BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice addDevice = response.body();

                        Intent intent = new Intent(getContext(),PaymentSuccess.class);
                        startActivity(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Order after a store purchase: report it to the server, then, inside that callback, log
     * analytics, send the subjects and start the two services. Nothing after the report runs if
     * the report fails.
     */
    public void paymentSuccess(final String strPurchsingAmt, final String strAmount, final String strTransId, final String strProductId, final String Sign) {

        try {
            apiService.gpaySuccess("Bearer "+Session.get_Auth(), strPurchsingAmt, Global.mSession.getUserId(), Sign, strAmount, strTransId, strProductId, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess", "success");

                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;

                        // strAmount must be a whole number such as "499". A value like "499.00"
                        // throws NumberFormatException, and the catch then skips the subject
                        // update and the services.
                        int value1 = Integer.parseInt(strAmount);

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.REVENUE, value1);
                        // plan is the name the buy button stored on this instance; if the button
                        // was never tapped it is null, and the check below throws into the catch.
                        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, plan);
                        eventValue.put(AFInAppEventParameterName.CONTENT_ID, strProductId);
                        eventValue.put(AFInAppEventParameterName.CURRENCY, "INR");
                        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);

                        // Pro sends the server-wide subject list in subj; other plans send the
                        // user's picks from SubjectListAdapter.subArray.
                        if (plan.equals("Pro")){

                            updateSubject1();

                        }else{

                            updateSubject();
                        }


                        // The services start from the application context right after the subject
                        // update is enqueued, without waiting for it to finish.
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), NotificationPublisher.class));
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Reports a failed purchase to the server. The response is only logged and does not change any
    * state here.
    */
   public void paymentFailure(final String strFailMessage, final String strFailCode, final String transId, final String strProductId, final String Sign) {

        try{
            apiService.gpayFailure("Bearer "+Session.get_Auth(), strFailMessage, Global.mSession.getUserId(), Sign, strFailCode, transId, strProductId, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentFail", "failure");
                }

                @Override
                public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Refreshes the adapter once for each entry passed in; an empty list causes no refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> planPrices) {

        for (PaymentPlans price : planPrices) {

            int index = paymentplans.indexOf(price);

            priceListingAdapterNew.notifyDataSetChanged();
        }
    }

}
