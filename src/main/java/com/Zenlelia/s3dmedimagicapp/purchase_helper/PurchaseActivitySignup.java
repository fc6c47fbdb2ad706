/*
 * Runs a sign-up screen that lists subscription plans from the server and sends the user on to
 * subject selection, or lets them redeem a coupon. onCreate first requests an access token, then
 * wires the buttons, builds the plan list and loads the plans. The coupon path fetches every
 * subject id into subj, validates the code, then registers those subjects through updateSubject1.
 * Static fields (the adapter, the duration switch, the product id arrays, the subject count) are
 * shared so that clickSubscription and other classes can read the current selection. AddDevice and
 * paymentFailure report a purchase result to the server, and on success the chosen plan name
 * decides which subject update runs.
 */
package com.Zenlelia.s3dmedimagicapp.purchase_helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.NotificationPermissionActivity;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccessSignup;
import com.Zenlelia.s3dmedimagicapp.activity.SignupActivitySubject;
import com.Zenlelia.s3dmedimagicapp.adapter.SignupPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.CouponResponse;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseActivitySignup extends AppCompatActivity {

    String TAG = "PurchaseActivity";
    /**
     * Set only by clickSubscription, from one of the two product id arrays below, according to the
     * switch.
     */
    public static String strProductId;
    /**
     * Three product ids filled in initView and indexed by the selected plan row, so index 0 pairs
     * with the first plan row.
     */
    public static String[] monthSubarray = new String[3];
    public static String[] yearlySubarray = new String[3];
    boolean isPurchaseQueryPending;
    /**
     * Number of subjects the chosen plan allows: 2, 4 or 9, set when Buy is tapped. It stays 0
     * until then. updateSubject and updateSubject1 read it to pick the primary flag.
     */
    public static int subjects;
    public static TextView discount1;
    public static TextView year1;
    /**
     * Subject ids collected by getSubjectsFromServer. Its callback appends to this list, so
     * callers clear it before each fetch to avoid duplicates.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    BottomSheetDialog dialog;
    public static TextView coupon;
    ApiInterface apiService;
    Session session;
    /**
     * plan holds the name of the plan chosen on Buy. subj holds the comma-joined subject ids built
     * from subArraypur and sent by updateSubject1.
     */
    String plan, subj;
    public static String res;
    View sheetView;
    @BindView(R.id.btn_buy)
    LinearLayout btn_buy;
    public static TextView month1;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    /**
     * Indexed by the adapter's selected position on Buy. loadData replaces this reference with the
     * server's list.
     */
    ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static SignupPriceListingAdapter cityListingAdapter;
    /**
     * Passed to ApiClient.getClient whenever a client is built. Successful callbacks flip it,
     * which only affects clients created after the flip.
     */
    Boolean isFirstBaseUrl = true;
    @BindView(R.id.trems)
    AppCompatTextView terms;
    @BindView(R.id.policy)
    AppCompatTextView policy;
    /**
     * Checked selects the yearly product ids and unchecked the monthly ones; initView starts it
     * checked.
     */
    public static SwitchCompat subcriptinDurationDateSwitch;
    @BindView(R.id.trail)
    LinearLayout trail;

    ArrayList<SubjectData> subjectDatas = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_signup);
        ButterKnife.bind(this);
        discount1 = findViewById(R.id.discount);
        coupon = findViewById(R.id.coupon);
        btn_buy = findViewById(R.id.btn_buy);
        month1 = findViewById(R.id.month);
        year1 = findViewById(R.id.year);
        session = new Session(getApplicationContext());
        // apiService must exist before getToakenGenerate, which uses it. The token arrives
        // asynchronously, so loadData below is sent with whatever token Session already holds.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        getToakenGenerate();

        // Moves to the last day of next month. For example, 15 March plus one month is 15 April,
        // setting the minimum day gives 1 April, and setting the maximum day gives 30 April.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

// Your selected format
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);



        // Computes today plus one calendar month as yyyy-MM-dd and writes it only to stdout and
        // the log. Calendar clamps overflowing days, so 31 January becomes the last day of
        // February.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.MONTH, 1);
        String expiryDate = simpleDateFormat.format(instance.getTime());
        System.out.println(expiryDate);
        Log.e("expiryDATE",""+expiryDate);



        // Fills the product id arrays and sets up the duration switch that clickSubscription
        // reads.
        initView();

        // Opening the coupon sheet clears and refetches every subject id, so that updateSubject1
        // can send them all once the code is accepted. subj is set only when that asynchronous
        // fetch responds.
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subArraypur.clear();
                getSubjectsFromServer();
                dialog = new BottomSheetDialog(PurchaseActivitySignup.this, R.style.AppBottomSheetDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(PurchaseActivitySignup.this);
                // The decor view is passed only to supply layout parameters; attach is false
                // because the dialog takes the view through setContentView.
                sheetView = inflater.inflate(R.layout.coupon_poup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);

                LinearLayout view_cancel = dialog.findViewById(R.id.upgrade);
                LinearLayout view_Ok = dialog.findViewById(R.id.upgrade);
                EditText edit_coupon = dialog.findViewById(R.id.edit_coupon);
                view_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an exactly empty field is rejected; a code made of spaces is still
                        // sent to couponCode.
                        if (edit_coupon.getText().toString().equals("")) {
                            Toast.makeText(PurchaseActivitySignup.this, "Please enter the coupon code", Toast.LENGTH_SHORT).show();
                        } else {
                            couponCode(edit_coupon.getText().toString());
                        }
                    }
                });


                // design_bottom_sheet is the Material sheet container. A peek height of 10000 px
                // exceeds any screen, so the sheet opens fully expanded, and requestLayout makes
                // the new height take effect.
                final FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(10000);
                coordinatorLayout.getParent().requestLayout();
                dialog.show();
            }
        });
        // The trial option skips plan selection and opens the notification permission screen
        // directly.
        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sending = new Intent(PurchaseActivitySignup.this, NotificationPermissionActivity.class);
                startActivity(sending);
            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sending = new Intent(PurchaseActivitySignup.this, ActivityTermsConditions.class);
                sending.putExtra("toolTXT", "Terms of Service");
                // The page address is ApiClient.Baseurl plus a fixed path, so it follows whichever
                // base URL that field holds.
                sending.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                startActivity(sending);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent sending = new Intent(PurchaseActivitySignup.this, ActivityTermsConditions.class);
                sending.putExtra("toolTXT", "Privacy Policy");
                sending.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/privacy_policy.html");
                startActivity(sending);
            }
        });
        // Needs loadData to have filled paymentplans and the adapter's selected position to lie
        // within it.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int position = cityListingAdapter.selectedPosition;
                plan = paymentplans.get(position).getPlanName();
                Intent sending = new Intent(PurchaseActivitySignup.this, SignupActivitySubject.class);
                // Plan names map to subject counts: Basic gives 2, Lite 4, Pro 9. Any other name
                // leaves subjects unchanged. Pro also refetches all subject ids into subj, for use
                // by updateSubject1 after a Pro purchase. SignupActivitySubject opens for every
                // plan.
                if (plan.equals("Basic")) {
                    subjects = 2;

                } else if (plan.equals("Lite")) {
                    subjects = 4;

                } else if (plan.equals("Pro")) {
                    subjects = 9;
                    subArraypur.clear();
                    getSubjectsFromServer();

                }
                startActivity(sending);
            }
        });


        // setupList must run before loadData, because the loadData callback writes into
        // cityListingAdapter.
        setupList();
        loadData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void setupList() {
        // The adapter gets the current, empty list. loadData later points the adapter's placeData
        // at the new list, since paymentplans is reassigned there rather than filled.
        cityListingAdapter = new SignupPriceListingAdapter(PurchaseActivitySignup.this, paymentplans, getItemClickListener());
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(PurchaseActivitySignup.this, LinearLayoutManager.VERTICAL, false);

        rvListing.setLayoutManager(mLayoutManager2);
        rvListing.setAdapter(cityListingAdapter);
    }


    @Override

    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Every menu item, including the toolbar up button, behaves as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }


    /**
     * clickSubscription indexes these arrays by the selected row, so the server's plan order must
     * match: basic, lite, pro. A row index above 2 throws and is caught there.
     */
    void initView() {

        monthSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubmonthly";
        monthSubarray[1] = "com.zenlelia.s3dmedimagic.litesubmonthly";
        monthSubarray[2] = "com.zenlelia.s3dmedimagic.prosubmonthly";
        yearlySubarray[0] = "com.zenlelia.s3dmedimagic.basicsubyearly";
        yearlySubarray[1] = "com.zenlelia.s3dmedimagic.litesubyearly";
        yearlySubarray[2] = "com.zenlelia.s3dmedimagic.prosubyearly";


        subcriptinDurationDateSwitch = findViewById(R.id.subcriptinDurationDateSwitch);
        subcriptinDurationDateSwitch.setChecked(true);
        // Forces every row to rebind after the switch changes; any exception is printed and
        // ignored.
        subcriptinDurationDateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    cityListingAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Static so it can be called without the activity instance. For example, with row 1 selected
     * and the switch checked, strProductId becomes yearlySubarray[1]. If the adapter is null or
     * the index is out of range, the exception is printed and strProductId keeps its earlier
     * value.
     */
    public static void clickSubscription() {
        try {
            int position = cityListingAdapter.selectedPosition;
            if (subcriptinDurationDateSwitch.isChecked()) {
                strProductId = yearlySubarray[position];
            } else {
                strProductId = monthSubarray[position];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id, mobile, email and code for validation. Status is compared as the string
     * "true". A null body throws inside the callback and is caught, so no dialog appears.
     */
    public void couponCode(String coupon) {
        try {

            apiService.promoCodeValidation("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), Global.mSession.getmobile(), Global.mSession.getemail(), coupon).enqueue(new Callback<CouponResponse>() {
                @Override
                public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        CouponResponse message = response.body();
                        AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseActivitySignup.this);
                        Log.e("PromoMessage", message.getMessage());
                        if (message.getStatus().equals("true")) {
                            builder.setMessage("Coupon code applied successfully. Now you have one month pro subscription");
                            // The subject update starts as soon as the coupon is accepted, not
                            // when Ok is tapped. Its response opens PaymentSuccessSignup, and Ok
                            // separately dismisses the sheet and opens BottomTabActivity.
                            updateSubject1();
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    PurchaseActivitySignup.this.dialog.dismiss();
                                    Intent sending = new Intent(PurchaseActivitySignup.this, BottomTabActivity.class);
                                    startActivity(sending);
                                }
                            });
                        } else {
                            builder.setMessage(message.getMessage());
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Toast.makeText(PurchaseActivitySignup.this, "false", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CouponResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Registers the ids in subj with the flag "N" when subjects is 0 (no Buy tap yet, as on the
     * coupon path) or 4 (Lite), and "Y" otherwise; for example, Pro with 9 gives "Y". Any
     * response, including an error one, opens PaymentSuccessSignup; the body is not inspected.
     */
    public void updateSubject1() {
        try {
            String primaryflag = "Y";
            if (subjects == 0 || subjects == 4) {
                primaryflag = "N";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), subj
                    , primaryflag, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice device = response.body();

                        Intent sending = new Intent(PurchaseActivitySignup.this, PaymentSuccessSignup.class);
                        startActivity(sending);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Points both paymentplans and the adapter's placeData at the server's list, then refreshes
     * the rows. A null body throws, the exception is caught, and the list stays empty.
     */
    private void loadData() {
        apiService.getPlans("Bearer " + Session.get_Auth(), Global.mSession.getUser_Id())
                .enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                        try {

                            PaymentPlanResponseNew plans = response.body();
                            paymentplans = plans.getData();
                            cityListingAdapter.placeData = paymentplans;
                            cityListingAdapter.notifyDataSetChanged();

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
     * Both callbacks do nothing; the selected row is read from the adapter's selectedPosition
     * instead.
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

    /**
     * Requests a token with the OAuth2 client-credentials grant, using the id and secret stored in
     * the session. Only the access token is saved. On failure nothing happens, and Session keeps
     * any earlier token.
     */
    public void getToakenGenerate() {
        apiService.generateToken(Global.mSession.getClient_id(), Global.mSession.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            session.set_Auth(response.body().getAccessToken());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {

            }
        });


    }


    /**
     * When apiService is null, this call only creates the client and fetches nothing, so a later
     * call is needed to fill subj.
     */
    private void getSubjectsFromServer() {
        try {

            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth())
                        .enqueue(new Callback<GetSubjects>() {
                            @Override
                            public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                                try {
                                    // subjectDatas is cleared, but subArraypur is only appended to
                                    // here; callers clear it first.
                                    subjectDatas.clear();
                                    subjectDatas.addAll(response.body().getData());

                                    for (int i = 0; i < subjectDatas.size(); i++) {
                                        subArraypur.add(subjectDatas.get(i).getId());

                                    }
                                    Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));

                                    // comma-separated subject ids without brackets or spaces
                                    String subj1 = subArraypur.toString();
                                    // For example, ids 3, 7 and 12 print as "[3, 7, 12]" and end
                                    // as "3,7,12". An empty list gives an empty string.
                                    String subj2 = subj1.replace("[", "");
                                    String subj3 = subj2.replace(" ", "");
                                    subj = subj3.replace("]", "");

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


    /**
     * Reports a completed purchase: transaction id, signature, order id, raw purchase data,
     * product id and email. Any response then registers subjects: Pro sends all fetched ids via
     * updateSubject1, other plans send the user's picks via updateSubject. If plan is still null,
     * the comparison throws and is caught, and no update is sent.
     */
    public void AddDevice(String txn_id, String signato, String orderID, String purchaseData, String productID) {
        try {


            apiService.gpaySuccess("Bearer " + Session.get_Auth(), txn_id, Global.mSession.getUserId(), productID, signato, orderID, purchaseData, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        PaymentSuccessResponse device = response.body();
                        if (plan.equals("Pro")) {
                            updateSubject1();
                        } else {
                            updateSubject();
                        }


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
     * Reports a failed purchase with the same fields as AddDevice. The response is only logged and
     * no screen changes.
     */
    public void paymentFailure(String txn_id, String signato, String orderID, String purchaseData, String productID) {
        try {


            apiService.gpayFailure("Bearer " + Session.get_Auth(), txn_id, Global.mSession.getUserId(), productID, signato, orderID, purchaseData, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentFail", "fail");
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;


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
     * Builds the id string from SubjectListAdapter.subArray with the same bracket and space
     * stripping used for subj. The flag is "N" only when subjects is 0, so Lite (4) sends "Y"
     * here, unlike in updateSubject1.
     */
    public void updateSubject() {
        try {
            String subArrayT1 = SubjectListAdapter.subArray.toString();
            String strFW = subArrayT1.replace("[", "");
            String strSW = strFW.replace(" ","");
            String strTW = strSW.replace("]", "");
            String primaryflag = "Y";
            if (subjects == 0) {
                primaryflag = "N";
            }
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Global.mSession.getUserId(), strTW, primaryflag, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice device = response.body();

                        // Any response opens PaymentSuccess, whether or not the server accepted
                        // the ids.
                        Intent sending = new Intent(PurchaseActivitySignup.this, PaymentSuccess.class);
                        startActivity(sending);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
