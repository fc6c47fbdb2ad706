/*
 * Subject and plan checkout screen. onCreate reads plan details from the launching Intent and
 * starts two asynchronous Retrofit requests, one for payment plans and one for the subject list.
 * It then runs, without waiting for a tap, the same checkout steps the buy button runs, and
 * finishes itself. Checkout pushes CleverTap events built from the subjects held in
 * SubjectListAdapter's static lists. In promo mode it then posts those subjects directly;
 * otherwise it maps PlanName and PlanType to a product id and opens OtherPaymentMethods.
 * paymentSuccess reports a purchase result to the server, logs an AppsFlyer purchase and grants
 * subjects through updateSubject1 or updateSubject2, which open PaymentSuccess. Many fields are
 * public static, so values written here or by OneMonthFragment and PurchaseActivity are shared
 * across screens and outlive this instance.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.util.Log;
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

public class ActivitySubject extends AppCompatActivity {
    /**
     * Passed to ApiClient.getClient when the service is built. Each response in the update and
     * payment callbacks flips it, which only matters for a client built afterwards, as in the null
     * branch of getSubjectsFromServer.
     */
    Boolean isFirstBaseUrl = true;
    private ApiInterface apiService;
    RecyclerView subject_list;
    /**
     * Static, so the subject rows survive across instances. getSubjectsFromServer clears and
     * refills this list in place, and the adapter it creates is bound to this same list.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private SubjectListAdapter lessonSubjectAdapter;
    Toolbar toolbar;
    /**
     * Public static view references set in onCreate, so they point at the views of the most
     * recently created instance.
     */
    public static LinearLayout btn_buy, btn_buy_gray;
    Session session;
    public static String ids;
    /**
     * Sent as the ExpiryDate of the Subscribed event in updateSubject1 and updateSubject2.
     */
    public static String res1;
    public static String pg_name;
    public static String subjectsIds="";
    public static TextView countText;
    /**
     * Subject count parsed from the "subjects" extra. updateSubject and updateSubject1 derive the
     * ad flag from it.
     */
    public static int subjects = 0;
    LinearLayoutManager mLayoutManagerSub;
    /**
     * Set to true whenever checkout runs, whether from the button or from onCreate.
     */
    public static Boolean isBuyBtnClick = false;
    /**
     * Product id chosen by clickSubscriptionOne and forwarded as an Intent extra.
     */
    public static String strProductId = null;
    boolean isPurchaseQueryPending;
    /**
     * Three monthly product ids filled in onCreate, indexed 0 to 2 in Basic, Lite, Pro order.
     */
    public static String[] monthSubarray = new String[3];
    /**
     * First set from the subject count (2, 4 or 9 give Basic, Lite or Pro). loadData later
     * overwrites it with the first available plan's name, or an empty string. A value of Pro
     * switches the course fields of the Course Selected event to OneMonthFragment's values.
     */
    String planName = "";
    /**
     * Plan list from the server. loadData replaces it with a new list and shares that list with
     * both price adapters through their static placeData fields.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    ArrayList<String> subjectval = new ArrayList<>();
    public static PriceListingAdapterNew priceListingAdapterNew;
    /**
     * amt and subj are read by updateSubject1 and updateSubject2, and this class only reads them.
     * The static subNames is hidden by same-named locals in the checkout code.
     */
    public static String amt = "";
    public static String subNames = "";
    public static String subj = "";
    /**
     * Read from Intent extras in onCreate. clickSubscriptionOne matches PlanName and PlanType
     * against fixed strings and forwards PlanPrice as the amount.
     */
    public static String PlanName = "";
    public static String PlanPrice = "";
    public static String PlanType = "";
    public static String frompage= "";
    String plan = "";
    AppCompatTextView log_txt, log_txt1, courseTxt;

    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    /**
     * Plan ids from the launching Intent. clickSubscriptionOne sends the monthly one for 6 and 18
     * month terms and the yearly one for 12 and 24 month terms.
     */
    String monthlysubscriptionid = "";
    String yearlysubscriptionid = "";
    /**
     * Binds views and reads extras, then starts loading plans and subjects and prepares the price
     * adapter. It sets labels by promo mode and installs the buy handler, then runs checkout once
     * through loadDataNewOne and calls finish. The screen therefore closes right after whatever
     * checkout started, while pending callbacks can still run.
     */
    @SuppressLint("CutPasteId")
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        session = new Session(getApplicationContext());
        // The service must exist before loadData and getSubjectsFromServer run, since both enqueue
        // calls on it.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        subject_list = findViewById(R.id.subject_list);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        countText = findViewById(R.id.countText);
        courseTxt = findViewById(R.id.courseTxt);
        log_txt = findViewById(R.id.log_txt);
        log_txt1 = findViewById(R.id.log_txt1);
        toolbar = findViewById(R.id.register_toolbar);
        // Any of these extras may be null; only pg_name gets a default below.
        pg_name = getIntent().getStringExtra("Home");
        subjectsIds = getIntent().getStringExtra("subjects");
        PlanType = getIntent().getStringExtra("PlanType");
        PlanName = getIntent().getStringExtra("PlanName");
        PlanPrice = getIntent().getStringExtra("PlanPrice");
        frompage =  getIntent().getStringExtra("frompage");
        monthlysubscriptionid = getIntent().getStringExtra("monthlysubscriptionid");
        yearlysubscriptionid = getIntent().getStringExtra("yearlysubscriptionid");

        Log.d("onebyte31:","onebyte31:"+monthlysubscriptionid);
        Log.d("onebyte31:","onebyte31:"+yearlysubscriptionid);
        Log.d("subjectlistone2:","subjectsIds:"+subjectsIds);
        Log.d("subjectlistone2:","PlanType:"+PlanType);
        Log.d("subjectlistone2:","PlanName:"+PlanName);
        Log.d("subjectlistone2:","PlanPrice:"+PlanPrice);

        subjects = 0;
        // parseInt throws NumberFormatException when the extra is missing or not a plain integer,
        // which ends onCreate with an uncaught exception. For example, "9" gives subjects = 9.
        subjects = Integer.parseInt(subjectsIds);
        if (pg_name == null) {
            pg_name = "";
        }
        // Reached only with a non-null value, since parseInt above would have thrown otherwise.
        // Values other than 2, 4 or 9 leave planName empty.
        if (subjectsIds.equals("2")){
            planName = "Basic";
        }else if (subjectsIds.equals("4")){
            planName = "Lite";
        }else if (subjectsIds.equals("9")){
            planName = "Pro";
        }
        // loadData only enqueues its request, so setupList still runs before the plans callback,
        // which relies on priceListingAdapterNew already existing.
        loadData();
        setupList();
        monthSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubmonthly";
        monthSubarray[1] = "com.zenlelia.s3dmedimagic.litesubmonthly";
        monthSubarray[2] = "com.zenlelia.s3dmedimagic.prosubmonthly";
        // PurchaseActivity.promo selects promo mode: no toolbar, a 100 px left margin on the
        // course title and CONTINUE labels. Otherwise a back-arrow toolbar tinted with the primary
        // colour and BUY NOW labels are shown.
        if (PurchaseActivity.promo.equals("promo")) {
            setMargins(courseTxt, 100, 00, 0, 0);
            log_txt.setText("CONTINUE");
            log_txt1.setText("CONTINUE");
        } else {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
            log_txt.setText("BUY NOW");
            log_txt1.setText("BUY NOW");
        }
        getSubjectsFromServer();
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Kept final so the click listener below can capture it.
        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());


        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyBtnClick = true;

                android.util.Log.e("ArrayList_print_Ans1", Arrays.deepToString(SubjectListAdapter.subArray.toArray()));
                // Turns the adapter's selected ids into a comma list: [3, 7, 12] prints as "[3, 7,
                // 12]" and becomes "3,7,12". Every space is removed, so names with spaces are
                // joined too, as "Gen Med" becomes "GenMed". These locals hide the static ids and
                // subNames fields, which stay unchanged.
                String   ids =  SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]","");
                Log.e("ArraySize",ids);
                String subNames =  SubjectListAdapter.subArrayName.toString().replace("[", "").replace(" ", "").replace("]","");
                Log.e("ArraySize",subNames);

                HashMap<String, Object> SubscriptionChoice = new HashMap<String, Object>();
                // For Pro, Course Selected takes the course values stored statically by
                // OneMonthFragment; for any other plan it uses the selection just built.
                if (planName.equals("Pro")) {
                    SubscriptionChoice.put("CourseName", OneMonthFragment.subNames);
                    SubscriptionChoice.put("CourseID",OneMonthFragment.subj);
                }else{
                    SubscriptionChoice.put("CourseName", subNames);
                    SubscriptionChoice.put("CourseID",ids);
                }

                cleverTapAPI.pushEvent("Course Selected", SubscriptionChoice);
                System.out.println(Arrays.asList(SubscriptionChoice));
                System.out.println(Collections.singletonList(SubscriptionChoice));

                // Checkout Started always uses the adapter selection and OneMonthFragment.amt,
                // with a fixed 1 Month plan type.
                HashMap<String, Object> clevertap = new HashMap<String, Object>();
                clevertap.put("PlanName", planName);
                clevertap.put("PlanPrice", OneMonthFragment.amt);
                clevertap.put("CourseName", subNames);
                clevertap.put("CourseID", ids);
                clevertap.put("PlanType", "1 Month" );
                cleverTapAPI.pushEvent("Checkout Started", clevertap);
                System.out.println(Arrays.asList(clevertap));
                System.out.println(Collections.singletonList(clevertap));



                // Promo mode grants the selected subjects directly. Otherwise the plan is mapped
                // to a product and the payment screen is opened.
                if (PurchaseActivity.promo.equals("promo")) {
                    updateSubject();
                } else {
                    clickSubscriptionOne();
                }
            }

        });

        // Runs checkout without waiting for a tap, then closes this screen. Activities already
        // started and pending callbacks continue after finish.
        loadDataNewOne();
        finish();
    }

    /**
     * Repeats the buy button's steps: builds the selection strings, pushes Course Selected and
     * Checkout Started, then branches on promo mode. It is called from onCreate, so the subject
     * response of this instance cannot have arrived yet. It reads whatever the static
     * SubjectListAdapter lists hold at that moment.
     */
    private void loadDataNewOne() {

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());

        isBuyBtnClick = true;

        android.util.Log.e("ArrayList_print_Ans1", Arrays.deepToString(SubjectListAdapter.subArray.toArray()));
        String   ids =  SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]","");
        Log.e("ArraySize",ids);
        String subNames =  SubjectListAdapter.subArrayName.toString().replace("[", "").replace(" ", "").replace("]","");
        Log.e("ArraySize",subNames);

        HashMap<String, Object> SubscriptionChoice = new HashMap<String, Object>();
        if (planName.equals("Pro")) {
            SubscriptionChoice.put("CourseName", OneMonthFragment.subNames);
            SubscriptionChoice.put("CourseID",OneMonthFragment.subj);
        }else{
            SubscriptionChoice.put("CourseName", subNames);
            SubscriptionChoice.put("CourseID",ids);
        }


        cleverTapAPI.pushEvent("Course Selected", SubscriptionChoice);
        System.out.println(Arrays.asList(SubscriptionChoice));
        System.out.println(Collections.singletonList(SubscriptionChoice));

        HashMap<String, Object> clevertap = new HashMap<String, Object>();
        clevertap.put("PlanName", planName);
        clevertap.put("PlanPrice", OneMonthFragment.amt);
        clevertap.put("CourseName", subNames);
        clevertap.put("CourseID", ids);
        clevertap.put("PlanType", "1 Month" );
        cleverTapAPI.pushEvent("Checkout Started", clevertap);
        System.out.println(Arrays.asList(clevertap));
        System.out.println(Collections.singletonList(clevertap));



        if (PurchaseActivity.promo.equals("promo")) {
            updateSubject();
        } else {
            clickSubscriptionOne();
        }
    }


    /**
     * Fetches plans for the session user. In the callback the plan list is replaced by the
     * server's list and pushed into both adapters' placeData. The price adapter is then refreshed,
     * and planName becomes the first available plan's name.
     */
    private void loadData() {

        android.util.Log.d("plan_resone11:","plan_resone11:"+Session.getUser_Id());

        Call<PaymentPlanResponseNew> plansCall = apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id());
        plansCall.enqueue(new Callback<PaymentPlanResponseNew>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<PaymentPlanResponseNew> call, @NonNull Response<PaymentPlanResponseNew> response) {
                android.util.Log.d("plan_resone:","plan_resone:"+new Gson().toJson(response.body()));

                try {
                    // Cleared before the body is read. A null body therefore throws after the list
                    // is emptied, and the outer catch only logs it.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();

                    avilable = pprn.getAvaPlanArray();

                    PriceListingAdapterNew.placeData = paymentplans;
                    ThreeMonthPriceListingAdapter.placeData = paymentplans;
                    // Needs setupList to have run. If the adapter is missing, the
                    // NullPointerException is caught by the outer handler after placeData was
                    // already updated.
                    priceListingAdapterNew.notifyDataSetChanged();
                    try {
                        // An empty or null available-plan list throws here and resets planName to
                        // an empty string.
                        planName = avilable.get(0).getPlanName();
                    } catch (Exception e) {
                        planName = "";
                    }




                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(@NonNull Call<PaymentPlanResponseNew> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Creates the price adapter over the current plan list with a no-op click listener; loadData's
     * callback notifies it later.
     */
    private void setupList() {

        priceListingAdapterNew = new PriceListingAdapterNew(this, paymentplans,getItemClickListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Both callbacks are empty, so taps on price rows do nothing on this screen.
     */
    public CityListingClickListener getItemClickListener() {
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onItemPurchaseClick(View view, int position) {
            }
        };
    }


    /**
     * Refreshes the price adapter once per entry in purchasedList; an empty list triggers no
     * refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> purchasedList) {
        for (PaymentPlans purchased : purchasedList) {
            paymentplans.indexOf(purchased);
            priceListingAdapterNew.notifyDataSetChanged();
        }
    }

    /**
     * Reports a completed purchase with the order, transaction and product ids, the raw purchase
     * data, and the session user's id and email. On any HTTP response, including error codes, the
     * callback logs an AppsFlyer PURCHASE event, grants subjects and starts two services.
     * Exceptions while building or enqueuing the call are only logged.
     */
    public void paymentSuccess(String orderId, String amount, String transactionID, String productID, String purchaseData) {

        try {
            Call<PaymentSuccessResponse> paymentCall = apiService.gpaySuccessNew("Bearer " + Session.get_Auth(), orderId,
                    Global.mSession.getUserId(), purchaseData, amount,
                    transactionID, productID, Global.mSession.getemail());
            paymentCall.enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentSuccessResponse> call, @NonNull Response<PaymentSuccessResponse> response) {
                    android.util.Log.e("PaymentSuccess", "success");
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // amount must be a plain integer string: "499" gives revenue 499. A value
                        // like "499.00" throws NumberFormatException, so the event, the subject
                        // update and both services are skipped.
                        int price1 = Integer.parseInt(amount);
                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put(AFInAppEventParameterName.REVENUE, price1);
                        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, plan);
                        eventValue.put(AFInAppEventParameterName.CONTENT_ID, productID);
                        eventValue.put(AFInAppEventParameterName.CURRENCY, "INR");
                        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
                        // plan equal to Pro sends the static subj ids through updateSubject1. Any
                        // other value grants the fixed list of updateSubject2.
                        if (plan.equals("Pro")){
                            updateSubject1();
                        }else {
                            updateSubject2();
                        }

                        // Started once the update request is enqueued, not after it completes.
                        getApplicationContext().startService(new Intent(ActivitySubject.this, NotificationPublisher.class));
                        getApplicationContext().startService(new Intent(ActivitySubject.this, ForService.class));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<PaymentSuccessResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a failed purchase with its response code. The server's answer is only logged, and no
     * screen changes.
     */
    public void paymentFailure(String orderId, String transactionID, String paymentResponseCode, String productID, String purchaseData) {
        try {
            Call<PaymentSuccessResponse> paymentCall = apiService.gpayFailureNew("Bearer " + Session.get_Auth(), orderId,
                    Global.mSession.getUserId(), purchaseData,
                    transactionID, paymentResponseCode, productID, Global.mSession.getemail());

            paymentCall.enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentSuccessResponse> call, @NonNull Response<PaymentSuccessResponse> response) {
                    android.util.Log.e("PaymentFail", "failure");
                }

                @Override
                public void onFailure(@NonNull Call<PaymentSuccessResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps PlanName and PlanType to a fixed product id and opens OtherPaymentMethods with that id,
     * the price, the term, the matching plan id and frompage. Because && binds tighter than ||,
     * each condition is four name-and-term pairs joined by OR. Lite and Starter share products,
     * and Ultimate also matches with a leading space. Any other combination starts nothing.
     */
    public void clickSubscriptionOne() {
        try {
            android.util.Log.e("click","oneM");
            android.util.Log.d("subs12:","position:"+PaymentMain.selectedPosition);
            Log.d("planname1:","planname:"+PlanName);
            Log.d("planname11:","plantype:"+PlanType);


            // A null PlanName or PlanType throws on equals; the catch below logs it and nothing
            // starts. For example, "LITE" with "6 months" lands here and sends the monthly plan
            // id.
            if (PlanName.equals("Lite")&&PlanType.equals("6 months") || PlanName.equals("LITE")&&PlanType.equals("6 months")
                    || PlanName.equals("Starter")&&PlanType.equals("6 months") || PlanName.equals("starter")&&PlanType.equals("6 months")){
                strProductId = "com.zenlelia.s3dmedimagic.21litesubs6months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                // Both "strProductId" and "plan" carry the same product id, in this and every
                // branch below.
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", monthlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte38:","onebyte38:"+monthlysubscriptionid);

                startActivity(subject);

            }else if (PlanName.equals("Lite")&&PlanType.equals("12 months") || PlanName.equals("LITE")&&PlanType.equals("12 months")
                    || PlanName.equals("Starter")&&PlanType.equals("12 months") || PlanName.equals("starter")&&PlanType.equals("12 months")){
                strProductId = "com.zenlelia.s3dmedimagic.21litesubs12months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", yearlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte39:","onebyte39:"+yearlysubscriptionid);

                startActivity(subject);


            }else if (PlanName.equals("Ultimate")&&PlanType.equals("6 months") || PlanName.equals("ULTIMATE")&&PlanType.equals("6 months")
                    || PlanName.equals(" Ultimate")&&PlanType.equals("6 months") || PlanName.equals("ultimate")&&PlanType.equals("6 months")){
                strProductId = "com.zenlelia.s3dmedimagic.ultimatesubs6months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", monthlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte38:","onebyte38:"+monthlysubscriptionid);

                startActivity(subject);


            }else if (PlanName.equals("Ultimate")&&PlanType.equals("12 months") || PlanName.equals("ULTIMATE")&&PlanType.equals("12 months")
                    || PlanName.equals(" Ultimate")&&PlanType.equals("12 months") || PlanName.equals("ultimate")&&PlanType.equals("12 months")){
                strProductId = "com.zenlelia.s3dmedimagic.ultimatesubs12months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", yearlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte39:","onebyte39:"+yearlysubscriptionid);

                startActivity(subject);

            }else if (PlanName.equals("Lite")&&PlanType.equals("18 months") || PlanName.equals("LITE")&&PlanType.equals("18 months")
                    || PlanName.equals("Starter")&&PlanType.equals("18 months") || PlanName.equals("starter")&&PlanType.equals("18 months")){
                strProductId = "com.zenlelia.s3dmedimagic.startersub18months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", monthlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte38:","onebyte38:"+monthlysubscriptionid);

                startActivity(subject);


            }else if (PlanName.equals("Lite")&&PlanType.equals("24 months") || PlanName.equals("LITE")&&PlanType.equals("24 months")
                    || PlanName.equals("Starter")&&PlanType.equals("24 months") || PlanName.equals("starter")&&PlanType.equals("24 months")){
                strProductId = "com.zenlelia.s3dmedimagic.startersub24months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", yearlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte39:","onebyte39:"+yearlysubscriptionid);

                startActivity(subject);

            }else if (PlanName.equals("Ultimate")&&PlanType.equals("18 months") || PlanName.equals("ULTIMATE")&&PlanType.equals("18 months")
                    || PlanName.equals(" Ultimate")&&PlanType.equals("18 months") || PlanName.equals("ultimate")&&PlanType.equals("18 months") ){
                strProductId = "com.zenlelia.s3dmedimagic.ultimatesub18months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", monthlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte38:","onebyte38:"+monthlysubscriptionid);

                startActivity(subject);


            }else if (PlanName.equals("Ultimate")&&PlanType.equals("24 months") || PlanName.equals("ULTIMATE")&&PlanType.equals("24 months")
                    || PlanName.equals(" Ultimate")&&PlanType.equals("24 months") || PlanName.equals("ultimate")&&PlanType.equals("24 months")){
                strProductId = "com.zenlelia.s3dmedimagic.ultimatesub24months";
                Intent subject = new Intent(ActivitySubject.this, OtherPaymentMethods.class);
                subject.putExtra("strProductId",strProductId);
                subject.putExtra("plan",strProductId);
                subject.putExtra("amount", PlanPrice);
                subject.putExtra("month", PlanType);
                subject.putExtra("planid", yearlysubscriptionid);
                subject.putExtra("frompage", frompage);
                Log.d("onebyte39:","onebyte39:"+yearlysubscriptionid);

                startActivity(subject);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<SubjectData> getListData() {
        subjectDataList = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
        }
        return subjectDataList;
    }

    /**
     * Margins are in pixels and apply only when the view's layout params support margins;
     * otherwise the call does nothing. requestLayout makes the new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    /**
     * Closes this screen directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Every menu item, not only the toolbar's home arrow, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed(); // Press Back Icon
        return super.onOptionsItemSelected(item);
    }

    /**
     * Promo path: posts the ids selected in SubjectListAdapter with an ad flag and the BOTTOM
     * position. It opens BottomTabActivity only when the HTTP status is successful.
     */
    public void updateSubject() {
        Log.d("onekone:","onekone11");
        try {
            String ids = SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "").replace("]", "");
            // The ad flag is Y unless the subject count is 0 or 4: subjects = 9 gives Y, subjects
            // = 4 gives N.
            String is_ad_available = subjects != 0 && subjects != 4 ? "Y" : "N";
            Call<AddDevice> deviceCall = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), ids, is_ad_available, "BOTTOM");
            deviceCall.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {
                    try {
                        // Flipped on every response, success or not. The apiService already built
                        // is not affected.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        if (response.isSuccessful()) {
                            Intent subject = new Intent(ActivitySubject.this, BottomTabActivity.class);
                            startActivity(subject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddDevice> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grants a fixed subject set after a non-Pro purchase: the loop builds "1,2,3,4,5,6,7,8,9,10"
     * and posts it with ad flag N. Any response, even an error status, opens PaymentSuccess. It
     * then pushes a Subscribed event with plan, amt, a fixed 1 Month type and res1 as the expiry.
     */
    public void updateSubject2() {
        Log.d("onekone:","onekone1");
        List<String> subjects_list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            subjects_list.add(String.valueOf(i));
        }
        try {
            String subs_ids = subjects_list.toString().replace("[", "").replace(" ", "").replace("]", "");
            android.util.Log.d("subjects_params11:","user_id:"+Global.mSession.getUserId());
            android.util.Log.d("subjects_params11:","subject_ids:"+subs_ids);
            android.util.Log.d("subjects_params11:","is_ad_available:"+"N");
            android.util.Log.d("subjects_params11:","ad_position:"+"BOTTOM");

            Call<AddDeviceThree> deviceCall = apiService.gpayUpdatIDSNew("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subs_ids, "N", "BOTTOM");
            deviceCall.enqueue(new Callback<AddDeviceThree>() {
                @Override
                public void onResponse(@NonNull Call<AddDeviceThree> call, @NonNull Response<AddDeviceThree> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDeviceThree addDevice = response.body();
                        android.util.Log.d("subjects_res11:","subjects_res11:"+new Gson().toJson(response.body()));

                        Intent subject = new Intent(ActivitySubject.this, PaymentSuccess.class);
                        startActivity(subject);

                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());

                        HashMap<String, Object> clevertap = new HashMap<String, Object>();
                        clevertap.put("PlanName", plan);
                        clevertap.put("PlanPrice", amt);
                        clevertap.put("PlanType", "1 Month" );
                        clevertap.put("ExpiryDate", res1);
                        cleverTapAPI.pushEvent("Subscribed", clevertap);
                        System.out.println(Arrays.asList(clevertap));
                        System.out.println(Collections.singletonList(clevertap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddDeviceThree> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Pro path after payment: posts the static subj ids with the same ad-flag rule as
     * updateSubject. Any response opens PaymentSuccess and pushes the Subscribed event.
     */
    public void updateSubject1() {
        try {
            String is_ad_available = subjects != 0 && subjects != 4 ? "Y" : "N";
            Call<AddDevice> deviceCall = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj, is_ad_available, "BOTTOM");
            deviceCall.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                        Intent subject = new Intent(ActivitySubject.this, PaymentSuccess.class);
                        startActivity(subject);

                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());

                        HashMap<String, Object> clevertap = new HashMap<String, Object>();
                        clevertap.put("PlanName", plan);
                        clevertap.put("PlanPrice", amt);
                        clevertap.put("PlanType", "1 Month" );
                        clevertap.put("ExpiryDate", res1);
                        cleverTapAPI.pushEvent("Subscribed", clevertap);
                        System.out.println(Arrays.asList(clevertap));
                        System.out.println(Collections.singletonList(clevertap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddDevice> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the subject list and binds it to subject_list with a new adapter and vertical layout
     * manager on each response. When apiService is null it only builds the service and fetches
     * nothing, so another call is needed to load subjects.
     */
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                Call<GetSubjects> onboardCall = apiService.getSubjects1("Bearer " + Session.get_Auth());
                onboardCall.enqueue(new Callback<GetSubjects>() {
                                        @Override
                                        public void onResponse(@NonNull Call<GetSubjects> call, @NonNull Response<GetSubjects> response) {
                                            try {
                                                Log.d("subjectlist_res:","subjectlist_res:"+new Gson().toJson(response.body()));


                                                // Cleared before the body is read, so a null body or
                                                // null data list throws after the shared list is
                                                // emptied. The exception is only logged.
                                                subjectDataList.clear();
                                                subjectDataList.addAll(response.body().getData());

                                                // refreshing recycler view
                                                lessonSubjectAdapter = new SubjectListAdapter(subjectDataList);
                                                mLayoutManagerSub = new LinearLayoutManager(
                                                        ActivitySubject.this,
                                                        RecyclerView.VERTICAL, false);

                                                subject_list.setLayoutManager(mLayoutManagerSub);
                                                subject_list.setAdapter(lessonSubjectAdapter);

                                                lessonSubjectAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<GetSubjects> call, @NonNull Throwable t) {
                                            t.printStackTrace();
                                        }
                                    }
                );
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
