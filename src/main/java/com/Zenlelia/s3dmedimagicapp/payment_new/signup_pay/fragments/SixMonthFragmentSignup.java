/*
 * Loads the six-month signup plans from the server and shows them in a list. The buy button reads
 * the plan at SignupPaymentMain.selectedPosition, derives a subject limit from its name, and opens
 * the subject chooser. For the Pro plan it also fetches every subject id into subj. After a
 * purchase, paymentSuccess reports it, then updateSubject1 (Pro, all server subjects) or
 * updateSubject (subjects picked in SignupSubjectListAdapterSixMonth.subArray) sends the ids and
 * opens PaymentSuccess. Many fields are static and shared with the adapters and other classes, so
 * their values outlive any single fragment instance.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.NotificationPermissionActivity;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.SignupPaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SixMonthSignupAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectSixMonthSignup;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterSixMonth;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the six-month tab of the signup payment screen; every network call goes through
 * apiService and reports results on the main thread via Retrofit callbacks.
 */
public class SixMonthFragmentSignup extends Fragment {
    RecyclerView sixPayList;
    View view;

    /**
     * Static plan list; loadData replaces this reference with the server's list and also hands it
     * to SixMonthSignupAdapter.placeData, so positions here match list rows.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();

    public static SixMonthSignupAdapter sixMonthPriceListingAdapter;
    public static LinearLayout btn_buy;
    public static LinearLayout btn_buy_gray,trail;
    /**
     * Subject limit set on buy click (Basic 2, Lite 4, Pro 9); stays 0 until a buy click and
     * drives the autostatus flag in both update methods.
     */
    public static int subjects;
    public static String res;
    AppCompatTextView terms;
    AppCompatTextView policy;


    /**
     * Product ids indexed by the same selected position as the plan list, so row 0, 1, 2 map to
     * entries 0, 1, 2.
     */
    public static String[] sixSubarray = new String[3];
    public static String strProductId = null;

    /**
     * Name of the first entry in the server's available-plan array, set by loadData.
     */
    public static String planName = "";

    boolean isPurchaseQueryPending;
    Session session;
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient; the success callbacks flip it, which only matters when
     * apiService is created again in getSubjectsFromServer.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * plan is set by the buy click and read by paymentSuccess; subj holds comma-joined subject ids
     * for the Pro path.
     */
    String plan,subj;

    ArrayList<String> subArraypur=new ArrayList<>();
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.signup_pay_frag, container, false);
        sixPayList = view.findViewById(R.id.onePayList);
        btn_buy = view.findViewById(R.id.btn_buy);
        trail = view.findViewById(R.id.trail);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);
        terms = view.findViewById(R.id.terms);
        policy = view.findViewById(R.id.policy);
        // The session is built on the application context taken from FacebookSdk rather than on
        // the fragment's context.
        session = new Session(FacebookSdk.getApplicationContext());
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        // The request is only enqueued here; its callback runs on the main thread after this
        // method returns, by which time setupList has created the adapter it notifies.
        loadData();
        setupList();
        Log.e("sixMonth","6buy");
        // Filled in row order so clickSubscription can map a selected position straight to a
        // product id.
        sixSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubsixmonths";
        sixSubarray[1] = "com.zenlelia.s3dmedimagic.litesubsixmonths";
        sixSubarray[2] = "com.zenlelia.s3dmedimagic.prosubsixmonths";

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                // The page address is ApiClient.Baseurl with a fixed path appended; the privacy
                // link below follows the same pattern.
                intent.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
                startActivity(intent);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/privacy_policy.html");
                startActivity(intent);
            }
        });

        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotificationPermissionActivity.class);
                startActivity(intent);
            }
        });

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selected row is shared through a static field of SignupPaymentMain, not
                // taken from this fragment's list clicks.
                int selectedPosition = SignupPaymentMain.selectedPosition;
               plan =  paymentplans.get(selectedPosition).getPlanName();

                Intent subjectList = new Intent(getContext(), ActivitySubjectSixMonthSignup.class);

                // Example: plan "Lite" gives subjects 4 and the chooser gets the extra "4"; a name
                // matching none of the three leaves subjects at its previous value.
                if (plan.equals("Basic")){
                    subjects = 2;
                }else if (plan.equals("Lite")){
                    subjects = 4;
                }else if (plan.equals("Pro")){
                    subjects = 9;

                    // Pro selects all subjects, so the ids are fetched from the server; the
                    // chooser opens at once without waiting for that response.
                    subArraypur.clear();
                    getSubjectsFromServer();
                }
                subjectList.putExtra("subjects",""+subjects);
                startActivity(subjectList);
            }
        });

        // Clears the shared selection list each time the view is built, so subject picks from an
        // earlier visit are not reused.
        SignupSubjectListAdapterSixMonth.subArray.clear();
        Log.e("subArray",""+ SignupSubjectListAdapterSixMonth.subArray.size());
        return view;
    }

    private void getSubjectsFromServer() {

        try {


            // When apiService is null the call only creates a client; no subjects are fetched on
            // that click.
            if (apiService != null) {
                apiService.getSubjects1("Bearer "+ Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(@NonNull Call<GetSubjects> call, @NonNull Response<GetSubjects> response) {
                        try {
                            subjectDatas.clear();

                            // A null body throws here; the catch below leaves subj unchanged.
                            subjectDatas.addAll(response.body().getData());

                            for (int i=0;i<subjectDatas.size();i++){
                                subArraypur.add(subjectDatas.get(i).getId());
                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // Turns the list into a comma list, e.g. [3, 7, 12] becomes "[3, 7,
                            // 12]" and then "3,7,12"; every space is removed, including any inside
                            // an id.
                            String strSubIds = subArraypur.toString();
                            String s = strSubIds.replace("[", "");
                            String s1 = s.replace(" ", "");
                            subj = s1.replace("]", "");
                            Log.e("SubjetsArray",subj);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<GetSubjects> call, @NonNull Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so other classes can call it; it copies the product id for the shared selected
     * position into strProductId.
     */
    public static void clickSubscription() {
        try {
            Log.e("click","six");

            int selectedPosition = SignupPaymentMain.selectedPosition;

            // A position outside 0 to 2 throws and is caught, leaving strProductId as it was.
            strProductId = sixSubarray[selectedPosition];

        } catch (
                Exception e) {
            e.printStackTrace();

        }
    }


    private void setupList() {
        // The adapter gets the static plan list and a click listener whose callbacks do nothing.
        sixMonthPriceListingAdapter = new SixMonthSignupAdapter(getActivity(), paymentplans, getItemClickListener());

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sixPayList.setLayoutManager(linearLayoutManager1);
        sixPayList.setAdapter(sixMonthPriceListingAdapter);
    }


    /**
     * Both callbacks are empty; row selection is tracked through
     * SignupPaymentMain.selectedPosition instead.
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

    private void loadData(){

        apiService.getPlansNew("Bearer "+ Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(@NonNull Call<PaymentPlanResponseNew> call, @NonNull Response<PaymentPlanResponseNew> response) {

                try {
                    // Clears the old list before the reference is replaced, so any holder of the
                    // old list now sees it empty.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    // Points the adapter's static data at the new list before the refresh, so the
                    // rows show the server plans.
                    SixMonthSignupAdapter.placeData = paymentplans;
                    sixMonthPriceListingAdapter.notifyDataSetChanged();
                    avilable = pprn.getAvaPlanArray();
                    // An empty available-plan list throws here after the plan list is already
                    // updated; planName then keeps its previous value.
                    planName = avilable.get(0).getPlanName();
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
     * Pro path: sends subj, the ids of all server subjects, instead of the chooser's picks.
     */
    public void updateSubject1() {

        try {
            String autostatus = null;
            // autostatus is "N" when subjects is 0 (no buy click yet) or 4 (Lite), and "Y" for 2
            // (Basic) and 9 (Pro).
            if (subjects == 0 || subjects == 4) {
                autostatus = "N";
            } else {
                autostatus = "Y";
            }


            apiService.gpayUpdatIDS("Bearer "+Session.get_Auth(), Global.mSession.getUserId(), subj, autostatus, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice ad = response.body();
                        // PaymentSuccess opens on any server response, whatever the body holds.
                        Intent intent = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(intent);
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

    public  void updateSubject() {

        try {
            // Joins the chooser's picks the same way as subj, e.g. [5, 8] becomes "5,8".
            String subsArray = SignupSubjectListAdapterSixMonth.subArray.toString();
            String s = subsArray.replace("[", "");
            String s1 = s.replace(" ", "");
            String s2 = s1.replace("]", "");
            String autostatus = null;
            if (subjects == 0 || subjects == 4) {
                autostatus = "N";
            } else {
                autostatus = "Y";
            }

            apiService.gpayUpdatIDS("Bearer "+Session.get_Auth(), Global.mSession.getUserId(), s2, autostatus, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice ad = response.body();
                        Intent intent = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(intent);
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
     * Reports a completed store purchase with its sku, order id, token, package and plan id, then
     * records the subjects.
     */
    public void paymentSuccess(String sku, String orderId, String purchaseToken, String packageName, String planId) {

        try {
            apiService.gpaySuccess("Bearer "+Session.get_Auth(), sku, Global.mSession.getUserId(), planId, orderId, purchaseToken, packageName, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentSuccessResponse> call, @NonNull Response<PaymentSuccessResponse> response) {

                    Log.e("PaymentSuccess", "success");

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Branches on the plan chosen at the buy click; if plan is still null this
                        // throws and is caught, so no subject update is sent and neither service
                        // is started.
                        if (plan.equals("Pro")){
                            updateSubject1();
                        }else {
                            updateSubject();
                        }


                        // Both services start as soon as the subject update is queued, not after
                        // its response.
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), NotificationPublisher.class));
                        FacebookSdk.getApplicationContext().startService(new Intent(getContext(), ForService.class));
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
     * Reports a failed purchase with the same fields as paymentSuccess; the reply is only logged.
     */
    public void paymentFailure(String sku, String orderId, String purchaseToken, String packageName, String planId) {

        try {
            apiService.gpayFailure("Bearer "+Session.get_Auth(), sku, Global.mSession.getUserId(), planId, orderId, purchaseToken, packageName, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentSuccessResponse> call, @NonNull Response<PaymentSuccessResponse> response) {

                    Log.e("PaymentFail", "failure");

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
     * Refreshes the whole list once per entry in pur, so an empty list leaves the display as it
     * is.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> pur) {

        for (PaymentPlans get : pur) {
            int mIndex = paymentplans.indexOf(get);
            sixMonthPriceListingAdapter.notifyDataSetChanged();

        }


    }
}
