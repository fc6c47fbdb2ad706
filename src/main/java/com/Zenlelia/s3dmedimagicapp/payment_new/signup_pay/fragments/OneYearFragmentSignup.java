/*
 * Shows the yearly signup plans, starts subject selection when Buy is tapped, and reports Google
 * Pay purchase results to the server. onCreateView builds the views and the Retrofit service, then
 * loadData fetches the plans into the static list that the adapter renders. The Buy button reads
 * SignupPaymentMain.selectedPosition to find the plan, sets the allowed subject count and opens
 * ActivitySubjectOneYearSignup; for Pro it also fetches every subject id in the background.
 * paymentSuccess posts the purchase, then sends the subject list, either all ids for Pro or the
 * adapter's chosen ids otherwise, and opens PaymentSuccess. Several fields are static, so their
 * values are shared with other classes and persist across fragment instances.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.OneYearSignupAdapter;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectOneYearSignup;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters.SignupSubjectListAdapterOneYear;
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

public class OneYearFragmentSignup extends Fragment {
    Session session;

    View view;
    /**
     * Passed to ApiClient.getClient and flipped after each successful payment callback; the flip
     * only affects a client created later, such as in getSubjectsFromServer's else branch, not the
     * apiService already built.
     */
    Boolean isFirstBaseUrl = true;
    boolean isPurchaseQueryPending;
    public static String res;
    /**
     * Static, so loadData and updatePurchaseStatus can refresh the list from the callbacks without
     * holding a view reference.
     */
    public static OneYearSignupAdapter oneYearPriceListingAdapter;

    /**
     * loadData replaces this reference with the server's list, so it may not be the same object
     * the adapter was built with.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();

    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    /**
     * Subject ids collected for a Pro purchase; cleared before each fetch so repeated Buy taps do
     * not duplicate ids.
     */
    ArrayList<String> subArraypur = new ArrayList<>();

    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    public static LinearLayout btn_buy, trail;
    public static LinearLayout btn_buy_gray;
    AppCompatTextView terms, policy;
    RecyclerView onePayList;
    /**
     * Subject count allowed by the chosen plan (Basic 2, Lite 4, Pro 9); it stays 0 until Buy is
     * tapped and later decides the pro flag sent by both update methods.
     */
    public static int subjects = 0;
    /**
     * Set by clickSubscription to the product id for the selected row.
     */
    public static String strProductId = null;
    ApiInterface apiService;
    /**
     * plan is set by the Buy handler and read in paymentSuccess; subj holds the comma-joined ids
     * built for a Pro purchase.
     */
    String plan, subj;
    public static String planName = "";
    /**
     * Product ids indexed by the selected list position, filled in Basic, Lite, Pro order, so the
     * plan rows must come back in that same order.
     */
    public static String[] yearlySubarray = new String[3];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.signup_pay_frag, container, false);
        onePayList = (RecyclerView) view.findViewById(R.id.onePayList);
        // Session is built from the application context held by FacebookSdk rather than from this
        // fragment's context.
        session = new Session(FacebookSdk.getApplicationContext());
        btn_buy = (LinearLayout) view.findViewById(R.id.btn_buy);
        trail = (LinearLayout) view.findViewById(R.id.trail);

        btn_buy_gray = (LinearLayout) view.findViewById(R.id.btn_buy_gray);

        terms = (AppCompatTextView) view.findViewById(R.id.terms);
        policy = (AppCompatTextView) view.findViewById(R.id.policy);

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                // The page URL is the shared base URL plus a fixed path, shown in the generic
                // terms screen with a toolbar title.
                i.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                startActivity(i);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Privacy Policy");
                i.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/privacy_policy.html");
                startActivity(i);
            }
        });
        // The trial link skips purchase and opens the notification permission screen.
        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NotificationPermissionActivity.class);
                startActivity(intent);
            }
        });
        // apiService must exist before loadData, which calls it without a null check.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        loadData();

        // loadData is asynchronous and Retrofit delivers its callback later on the main thread, so
        // the adapter created here is already in place when that callback notifies it.
        setupList();
        Log.e("oneYear","6Ybuy");
        yearlySubarray[0] = "com.zenlelia.s3dmedimagic.basicsubyearly";
        yearlySubarray[1] = "com.zenlelia.s3dmedimagic.litesubyearly";
        yearlySubarray[2] = "com.zenlelia.s3dmedimagic.prosubyearly";
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the parent screen and must be a valid index into the
                // loaded plans.
                int positions = SignupPaymentMain.selectedPosition;
                plan = paymentplans.get(positions).getPlanName();
                Intent intent = new Intent(getContext(), ActivitySubjectOneYearSignup.class);

                // Maps the plan name to a subject allowance; for example "Lite" gives 4, sent
                // below as the string extra "4". A name matching none of the three leaves the
                // previous value.
                if (plan.equals("Basic")) {
                    subjects = 2;


                } else if (plan.equals("Lite")) {
                    subjects = 4;


                } else if (plan.equals("Pro")) {
                    // The all-subjects fetch runs in the background while the activity opens at
                    // once, so subj is filled only when that response arrives.
                    subjects = 9;
                    subArraypur.clear();
                    getSubjectsFromServer();

                }
                intent.putExtra("subjects", "" + subjects);
                startActivity(intent);
            }
        });
        return view;
    }

    private void setupList() {
        // Built with whatever paymentplans holds now, often empty before loadData returns.
        oneYearPriceListingAdapter = new OneYearSignupAdapter(getActivity(), paymentplans, getItemClickListener());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        onePayList.setLayoutManager(mLayoutManager);
        onePayList.setAdapter(oneYearPriceListingAdapter);

    }


   /**
    * Static so the parent screen can call it without this instance; for example, position 1
    * selects the lite yearly product id. Any exception, such as a position past the array's three
    * entries, is only logged and leaves strProductId unchanged.
    */
   public static void clickSubscription() {
        try {
            Log.e("click","oneY");
            int positions = SignupPaymentMain.selectedPosition;


            strProductId = yearlySubarray[positions];



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both handlers are empty, so row taps and purchase taps in the list do nothing here.
     */
    public CityListingClickListener getItemClickListener() {
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View caller, int pos) {

            }

            @Override
            public void onItemPurchaseClick(View caller, int pos) {


            }
        };

    }

    /**
     * Fills subArraypur and subj with every subject id. If apiService is null it only creates the
     * service and fetches nothing on this call.
     */
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            subjectDatas.clear();
                            // A null body throws here; the catch logs it and leaves subj
                            // unchanged.
                            subjectDatas.addAll(response.body().getData());
                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());

                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // Turns the list text into a comma-joined string: ids 3, 7, 12 print
                            // as "[3, 7, 12]", which becomes "3,7,12". Spaces inside an id are
                            // removed too.
                            String getallsubjects = subArraypur.toString().replace("[", "");
                            getallsubjects = getallsubjects.replace(" ", "");
                            subj = getallsubjects.replace("]", "");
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
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() {

        // Fetches the plans for the logged-in user with a bearer token from the session.
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {

                    // Clears the old list object before the reference is switched to the server's
                    // list.
                    paymentplans.clear();
                    PaymentPlanResponseNew receivedData = response.body();
                    paymentplans = receivedData.getData();
                    // The adapter was built with the earlier list object, so the new list is also
                    // handed over through OneYearSignupAdapter.placeData before notifying.
                    OneYearSignupAdapter.placeData = paymentplans;
                    oneYearPriceListingAdapter.notifyDataSetChanged();
                    avilable=receivedData.getAvaPlanArray();
                    // Keeps the first available plan's name; an empty or null plan array throws,
                    // and the catch leaves planName as before.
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
     * Sends the Pro purchase's subject ids from subj. The pro flag is "N" when subjects is 0 or 4
     * and "Y" otherwise, so Basic (2) and Pro (9) send "Y" and Lite sends "N". If the subject
     * fetch has not returned yet, subj is still unset.
     */
    public void updateSubject1() {
        try {
            String pro = "N";
            if (subjects == 0 || subjects == 4) {
                pro = "N";
            } else {
                pro = "Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj, pro, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice addDeviceResponse = response.body();
                        // Retrofit calls onResponse for any HTTP reply, including error codes, so
                        // the success screen opens without checking the body.
                        Intent intent = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared selection list each time the fragment resumes, so choices from an
        // earlier visit are not sent by updateSubject.
        SignupSubjectListAdapterOneYear.subArray.clear();
        Log.e("subArray",""+SignupSubjectListAdapterOneYear.subArray.size());
    }

    /**
     * Sends the subjects the user picked in the subject adapter, joined the same way as in
     * getSubjectsFromServer, with the same pro flag rule as updateSubject1.
     */
    public void updateSubject() {
        try {
            String getallsubjects = SignupSubjectListAdapterOneYear.subArray.toString().replace("[", "");
            getallsubjects = getallsubjects.replace(" ", "");
            getallsubjects = getallsubjects.replace("]", "");
            String pro = "N";
            if (subjects == 0 || subjects == 4) {
                pro = "N";
            } else {
                pro = "Y";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), getallsubjects, pro, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice addDeviceResponse = response.body();
                        Intent intent = new Intent(getContext(), PaymentSuccess.class);
                        startActivity(intent);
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
     * Reports a completed purchase to the server, then updates the chosen subjects.
     */

    public void paymentSuccess(String productID, String orderID, String price, String currency, String purchaseToken) {
        try {
            // Posts the order details along with the user id and email from the global session.
            apiService.gpaySuccess("Bearer " + Session.get_Auth(), productID, Global.mSession.getUserId(), purchaseToken, orderID, price, currency, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess", "success");
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.e("palnNameeee", plan);

                        // Pro sends every subject id, while the other plans send the subjects
                        // picked in the subject adapter.
                        if(plan.equals("Pro"))
                        {
                            updateSubject1();

                        }
                        else
                        {
                            updateSubject();
                        }
                        // Both services start as soon as the update call is queued, not after it
                        // completes.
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
     * Only reports the failed purchase; no screen changes on either callback.
     */
    public void paymentFailure(String productID, String orderID, String price, String currency, String purchaseToken) {
        try {
            apiService.gpayFailure("Bearer " + Session.get_Auth(), productID, Global.mSession.getUserId(), purchaseToken, orderID, price, currency, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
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
     * The only effect is refreshing the whole list adapter, once for each entry passed in.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> paymentplans_sort) {

        for (PaymentPlans planData : paymentplans_sort) {
            int pos = paymentplans.indexOf(planData);
           oneYearPriceListingAdapter.notifyDataSetChanged();

        }

    }


}
