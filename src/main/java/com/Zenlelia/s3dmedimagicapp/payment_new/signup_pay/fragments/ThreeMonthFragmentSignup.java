/*
 * Drives the three-month tab of the signup payment screen. onCreateView fetches plans into the
 * static paymentplans list shown by ThreeMonthSignupAdapter, and wires the buy, trial, terms and
 * policy buttons. Buy reads SignupPaymentMain.selectedPosition to pick a plan, sets the static
 * subjects count and opens ActivitySubjectThreeMonthSignup; for "Pro" it also fetches every
 * subject id into subj. clickSubscription maps the same position to a store product id, and
 * paymentSuccess or paymentFailure report a purchase; success then posts the subject ids through
 * updateSubject or updateSubject1 and opens PaymentSuccess.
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
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.SignupPaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.SubjectListAdapterThreeMonth;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthSignupAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectThreeMonthSignup;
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

public class ThreeMonthFragmentSignup extends Fragment {


    RecyclerView threePayList;
    /**
     * Static, so the buy button is reachable as a class field; it points at the views of the most
     * recently inflated layout.
     */
    public static LinearLayout btn_buy;
    AppCompatTextView terms, policy;
    /**
     * Static list shared with the adapter. loadData swaps in a new list object instead of filling
     * this one, so it also reassigns ThreeMonthSignupAdapter.placeData to keep both in step.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static ThreeMonthSignupAdapter threeMonthPriceListingAdapter;

    View view;
    ApiInterface apiService;
    Session session;
    boolean isPurchaseQueryPending;

    String plan;
    String subj;
    /**
     * Store product ids indexed by the same selected position as the plan rows; filled in
     * onCreateView and read by clickSubscription.
     */
    public static String[] threeSubarray = new String[3];
    /**
     * Subject allowance for the chosen plan: reset to 0 in onCreateView, then set to 2, 4 or 9 by
     * the buy button. It also decides the forsubs flag sent by updateSubject and updateSubject1.
     */
    public static int subjects = 0;
    /**
     * Stays null until clickSubscription succeeds at least once.
     */
    public static String strProductId = null;
    /**
     * Name of the first available plan from the last plans response; stays empty if that response
     * has none.
     */
    public static String planName = "";

    public static String res;

    /**
     * Chooses the base URL passed to ApiClient. Each successful response flips it, but apiService
     * is rebuilt only in getSubjectsFromServer when apiService is null, so the flip changes only
     * later clients created there.
     */
    Boolean isFirstBaseUrl = true;
    public static LinearLayout btn_buy_gray;
    public static LinearLayout trail;

    /**
     * Subject ids gathered for the Pro plan and joined into subj.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.signup_pay_frag, container, false);

        threePayList = view.findViewById(R.id.onePayList);
        btn_buy = view.findViewById(R.id.btn_buy);
        trail = view.findViewById(R.id.trail);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);

        terms = view.findViewById(R.id.terms);
        policy = view.findViewById(R.id.policy);

        session = new Session(FacebookSdk.getApplicationContext());
        // apiService has to exist before loadData runs, because loadData uses it without a null
        // check.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);


        // The plans request is asynchronous. Its response arrives after setupList below has
        // created the adapter that the callback notifies.
        loadData();
        setupList();
        Log.e("threeMonth", "3buy");

        // Order has to match the plan rows, because clickSubscription indexes this array with the
        // selectedPosition that the buy button uses on paymentplans.
        threeSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubthreemonths";
        threeSubarray[1] = "com.zenlelia.s3dmedimagic.litesubthreemonths";
        threeSubarray[2] = "com.zenlelia.s3dmedimagic.prosubthreemonths";

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                intent.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                startActivity(intent);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/privacy_policy.html");
                startActivity(intent);
            }
        });

        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NotificationPermissionActivity.class);
                startActivity(intent);
            }
        });

        subjects = 0;
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection lives in SignupPaymentMain, because this fragment's item listener
                // does nothing. For example, position 1 on a row named "Lite" gives subjects = 4.
                int selectedPosition = SignupPaymentMain.selectedPosition;
                Log.e("Positioin", selectedPosition+"");
                plan = paymentplans.get(selectedPosition).getPlanName();

                Intent i = new Intent(getContext(), ActivitySubjectThreeMonthSignup.class);
                // Any other plan name leaves subjects at its previous value, 0 right after the
                // view is created.
                if (plan.equals("Basic")) {
                    subjects = 2;
                } else if (plan.equals("Lite")) {
                    subjects = 4;
                } else if (plan.equals("Pro")) {
                    subjects = 9;
                    // Cleared first because the server callback appends, so repeated Pro clicks do
                    // not duplicate ids.
                    subArraypur.clear();
                    // Asynchronous: the picker below starts before subj is filled, and subj is
                    // read later by updateSubject1.
                    getSubjectsFromServer();
                }


                // Sent as a string, e.g. "9" for Pro.
                i.putExtra("subjects", subjects + "");
                startActivity(i);

            }
        });
        // Empties the static selection list so subjects picked on an earlier visit do not carry
        // into this one.
        SubjectListAdapterThreeMonth.subArray.clear();
        Log.e("subArray", SubjectListAdapterThreeMonth.subArray.size() + "");

        return view;
    }



    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                final Call<GetSubjects> call = apiService.getSubjects1("Bearer " + Session.get_Auth());
                call.enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDatas.clear();
                            // A null body throws here and is caught below, leaving subjectDatas
                            // empty and subj unchanged.
                            subjectDatas.addAll(response.body().getData());
                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());
                            }

                            try {
                                Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                                // Joins the ids into a comma list: [3, 7, 12] becomes "[3, 7,
                                // 12]", then "3,7,12". All spaces are removed, including any
                                // inside an id.
                                String s = subArraypur.toString().replace("[", "").replace(" ", "");
                                s = s.replace("]", "");

                                subj = s;

                                Log.e("SubjetsArray", subj);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
                // With no apiService, this branch only builds a client and sends no request; a
                // later call is needed to fetch subjects.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static and driven only by SignupPaymentMain.selectedPosition. A position outside 0 to 2
     * throws, and the catch leaves strProductId at its old value.
     */
    public static void clickSubscription() {

        try {
            Log.e("click", "three");
            int selectedPosition = SignupPaymentMain.selectedPosition;
            strProductId = threeSubarray[selectedPosition];
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setupList() {
        // The adapter gets the current paymentplans object. Because loadData later replaces that
        // reference, placeData is updated there as well.
        threeMonthPriceListingAdapter = new ThreeMonthSignupAdapter(getActivity(), paymentplans, getItemClickListener());
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        threePayList.setLayoutManager(llm);
        threePayList.setAdapter(threeMonthPriceListingAdapter);
    }

    /**
     * Both callbacks are empty. Row selection is tracked through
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

    private void loadData() {
        final Call<PaymentPlanResponseNew> call = apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id());
        call.enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {


                    // Empties the old list object, which the adapter may still hold, before the
                    // reference is swapped.
                    paymentplans.clear();
                    PaymentPlanResponseNew paymentPlanResponse = response.body();
                    // Replaces the static reference with the server's list. A null body throws
                    // here, and the catch leaves the adapter data as it was.
                    paymentplans = paymentPlanResponse.getData();
                    ThreeMonthSignupAdapter.placeData = paymentplans;
                    threeMonthPriceListingAdapter.notifyDataSetChanged();
                    avilable = paymentPlanResponse.getAvaPlanArray();
                    // An empty or null available-plans array throws here after the plan list has
                    // already been refreshed, so planName keeps its earlier value.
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
     * Used for Pro: it posts subj, the full id list from getSubjectsFromServer, rather than the
     * user's picks.
     */
    public void updateSubject1() {
        try {
            String forsubs;
            // "N" when subjects is 0 or 4 and "Y" otherwise. Basic gives 2, so "Y"; Lite gives 4,
            // so "N"; Pro gives 9, so "Y".
            if (subjects == 0 || subjects == 4) {
                forsubs = "N";
            } else {
                forsubs = "Y";
            }

            final Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj, forsubs, "BOTTOM");
            call.enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Flips only the flag; the current apiService keeps its base URL.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        // The body is not checked. Retrofit calls onResponse for any HTTP status,
                        // so the success screen opens whenever the server answers.
                        Intent i = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(i);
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

    public void updateSubject() {
        try {
            // Joins the static picks from SubjectListAdapterThreeMonth, e.g. [a, b] becomes "a,b".
            // This local hides the subj field.
            String subj = SubjectListAdapterThreeMonth.subArray.toString().replace("[", "").replace(" ", "");
            subj = subj.replace("]", "");

            String forsubs;
            // Same flag rule as updateSubject1, based on the static subjects count.
            if (subjects == 0 || subjects == 4) {
                forsubs = "N";
            } else {
                forsubs = "Y";
            }

            final Call<AddDevice> call = apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj, forsubs, "BOTTOM");
            call.enqueue(new Callback<AddDevice>() {

                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        Intent i = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(i);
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
     * Sends the store purchase details along with the user id and email from Global.mSession, then
     * posts the subject ids once the server answers.
     */
    public void paymentSuccess(String response, String token, String orderid, String amount, String planId) {
        try {


            final Call<PaymentSuccessResponse> call = apiService.gpaySuccess("Bearer " + Session.get_Auth(), response, Global.mSession.getUserId(), planId, token, orderid, amount, Global.mSession.getemail());
            call.enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {

                    Log.e("PaymentSuccess", "success");
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        // plan is set by the buy button. Pro posts the server-fetched ids; every
                        // other plan posts the user's picks.
                        if (plan.equals("Pro")) {
                            updateSubject1();
                        } else {

                            updateSubject();
                        }
                        // Both services start through the application context obtained from
                        // FacebookSdk, after the subject update has only been queued.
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
     * Sends the same fields as paymentSuccess to the failure endpoint; the answer is only logged.
     */
    public void paymentFailure(String response, String token, String orderid, String amount, String planId) {
        try {


            final Call<PaymentSuccessResponse> call = apiService.gpayFailure("Bearer " + Session.get_Auth(), response, Global.mSession.getUserId(), planId, token, orderid, amount, Global.mSession.getemail());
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
     * Refreshes the whole list once for each entry in items; an empty items list causes no
     * refresh.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> items) {



        for (PaymentPlans paymentPlans : items) {
            // indexOf relies on PaymentPlans equality and gives -1 when an item is not in
            // paymentplans.
            int pos = paymentplans.indexOf(paymentPlans);
            threeMonthPriceListingAdapter.notifyDataSetChanged();
        }
    }


}
