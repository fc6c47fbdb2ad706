/*
 * Shows the subscription plans offered to the user, their current plan and its expiry, and lets
 * them pick a plan, switch between monthly and yearly store product IDs, redeem a coupon, or open
 * a help page. onCreate binds the views and starts two requests: user details, which set the
 * expiry banner and the help URL, and the plan list, which fills both lists and the current-plan
 * section. Later server calls run in order: paymentSuccess reports the order, then updateSubject
 * or updateSubject1 sends the chosen subject IDs and opens PaymentSuccess. Many fields are public
 * static, so each new instance overwrites them.
 */
package com.Zenlelia.s3dmedimagicapp.purchase_helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
import com.Zenlelia.s3dmedimagicapp.adapter.AvilableAdapter;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.CouponResponse;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network result comes back through a Retrofit callback on the main thread, which writes
 * straight into these fields and views. The order of calls in onCreate matters, because the
 * callbacks expect the adapters and views to exist already.
 */
public class PurchaseActivity extends AppCompatActivity {
    /**
     * Starts as "1". get_device_id overwrites it before the user-details request, but only when
     * the phone-state permission is already granted.
     */
    public static String device_id = "1";
    BottomSheetDialog dialog;
    View sheetView;
    AppCompatTextView subhead;
    /**
     * Static references to this instance's views. Creating the activity again rebinds them to the
     * new layout.
     */
    public static TextView month, year,coupon;
    LinearLayout currnt, choose;
    LinearLayout btn_buy;

    private ImageView exp_war, exp_close;
    public static TextView exp_text;
    public static TextView discount;
    private RelativeLayout TV_exp_lay;
    AppCompatImageView help_img;
    TelephonyManager tm;
    String language,plan;
    String faq_url;

    /**
     * Checked means yearly. clickSubscription reads it to choose between yearlySubarray and
     * monthSubarray at the selected position.
     */
    public static SwitchCompat subcriptinDurationDateSwitch;

    /**
     * Number of subjects the chosen plan allows. The buy button sets 2, 4 or 9 and a redeemed
     * coupon sets 4. updateSubject and updateSubject1 send "N" when it is 0 or 4 and "Y"
     * otherwise.
     */
    public static int subjects;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.rvpurchasing)
    RecyclerView rvpurchasing;

    String TAG = "PurchaseActivity";

    /**
     * Static so that the static clickSubscription can read selectedPosition without an instance.
     * setupList replaces it on each onCreate.
     */
    public static PriceListingAdapter cityListingAdapter;
    public static AvilableAdapter avilableAdapter;
    /**
     * Indices 0 to 2 line up with plan positions in the price list. Both arrays hold exactly three
     * entries, so any higher position throws inside clickSubscription's try block.
     */
    public static String[] monthSubarray = new String[3];
    public static String[] yearlySubarray = new String[3];
    public static UserResponse userResponseData, userResponseDataInLesson;
    /**
     * Reset to "" in onCreate and set to "promo" only after a coupon is accepted. It therefore
     * marks whether the current visit redeemed a coupon.
     */
    public static String promo = "";
    /**
     * strProductId is written only by clickSubscription. planName holds the name of the first
     * current plan from the plan response, and stays "" when there is none.
     */
    public static String res, strProductId, planName = "";

    /**
     * Filled by getSubjectsFromServer. Only the IDs are copied out of it into subArraypur.
     */
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    TextView txtcont;
    ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    Session session;
    /**
     * sessionDAte1 holds the date on which the expiry banner was last closed, read from Session.
     * It is compared with today's "dd/MM/yyyy" string.
     */
    String sessionDAte = "00/00/0000",sessionDAte1 = "00/00/0000";
    boolean isPurchaseQueryPending;
    ApiInterface apiService;
    AppCompatTextView log_txt;
    /**
     * IDs are appended here on each subjects response and never cleared by it. The coupon tap and
     * the Pro branch of the buy button clear the list before fetching again, so that IDs are not
     * doubled.
     */
    ArrayList<String> subArraypur = new ArrayList<>();
    TextView autodate, autotxt;
    /**
     * Passed to ApiClient.getClient when a client is built, and flipped in several success
     * callbacks. A flip only matters if getSubjectsFromServer later finds apiService null and
     * builds a new client.
     */
    Boolean isFirstBaseUrl = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        // Session wraps app storage. Here it is used for the date on which the expiry banner was
        // dismissed.
        session = new Session(getApplicationContext());
        // The static promo and planName outlive any one activity instance, so they are reset on
        // every creation. The plan lists start empty until loadData's response arrives.
        paymentplans.clear();
        promo = "";
        planName = "";
        avilable.clear();
        btn_buy = findViewById(R.id.btn_buy);
        discount = findViewById(R.id.discount);
        exp_text = findViewById(R.id.TV_exp);
        help_img = findViewById(R.id.help_img);
        coupon = findViewById(R.id.coupon);
        TV_exp_lay = findViewById(R.id.TV_exp_lay);
        month = (TextView) findViewById(R.id.month);
        year = (TextView) findViewById(R.id.year);
        currnt = findViewById(R.id.current);
        choose = findViewById(R.id.choose);
        exp_close = findViewById(R.id.exp_close);
        exp_war = findViewById(R.id.exp_war);
        subhead = findViewById(R.id.subhead);
        log_txt = findViewById(R.id.log_txt);
        autodate = findViewById(R.id.autodate);
        autotxt = findViewById(R.id.autotxt);
        txtcont = findViewById(R.id.txtcont);
        // Built once with the current flag. Every request in this activity goes through this
        // instance unless it is null.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Moves to the next month and reads its first day. Then it sets the calendar to that
        // month's last day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date newDate = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // c is today plus one calendar month, formatted as year-month-day. Calendar clamps the day
        // to the target month's length. The string is only printed and logged.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, 1);
        String newDateStr = df.format(c.getTime());
        System.out.println(newDateStr);

        // Started first, so the expiry banner and faq_url depend on this response. faq_url stays
        // null until the response arrives and passes the checks in the callback.
        getUserDetailsWithLoadingFirstFrag();

        Log.e("expiryDATE", "" + newDateStr);

        // Each tap builds a new help sheet. It loads faq_url into a WebView with JavaScript
        // enabled, using whatever value the user-details callback has stored by then.
        help_img.setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(PurchaseActivity.this, R.style.AppBottomSheetDialogTheme);
            sheetView = LayoutInflater.from(PurchaseActivity.this).inflate(R.layout.help_dialog,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            dialog.setContentView(sheetView);

            WebView web=dialog.findViewById(R.id.help_web);
            web.getSettings().setJavaScriptEnabled(true);
            Log.e("faq_url123", "" + faq_url);
            web.loadUrl(faq_url);

            AppCompatImageView close=dialog.findViewById(R.id.help_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // design_bottom_sheet is the container created by BottomSheetDialog. A peek height far
            // above the screen size makes the sheet open at full height instead of part-way.
            // requestLayout on the coordinator's parent applies the new height.
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
            coordinatorLayout.getParent().requestLayout();

           dialog.show();
        });

        // Clears subArraypur and refetches all subject IDs in the background, then shows the
        // coupon sheet. The sheet is kept in the dialog field so that couponCode's success handler
        // can dismiss it.
        coupon.setOnClickListener(v -> {

            subArraypur.clear();
            getSubjectsFromServer();

            dialog = new BottomSheetDialog(PurchaseActivity.this, R.style.AppBottomSheetDialogTheme);
            sheetView = LayoutInflater.from(PurchaseActivity.this).inflate(R.layout.coupon_poup,
                    (ViewGroup) getWindow().getDecorView().getRootView(), false);
            dialog.setContentView(sheetView);

            LinearLayout close = dialog.findViewById(R.id.upgrade);
            LinearLayout apply = dialog.findViewById(R.id.upgrade);
            EditText edit_coupon = dialog.findViewById(R.id.edit_coupon);

            // Swaps the input's background while it has focus and restores it when focus leaves.
            edit_coupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setBackgroundResource(R.drawable.trail_button);
                    } else {
                        v.setBackgroundResource(R.drawable.in_acc);

                    }
                }
            });


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only an exactly empty field is rejected. A code made of spaces is still sent
                    // to couponCode.
                    if (edit_coupon.getText().toString().equals("")) {
                        Toast.makeText(PurchaseActivity.this, "Please enter the coupon code", Toast.LENGTH_SHORT).show();
                    } else {
                        couponCode(edit_coupon.getText().toString());
                    }

                }
            });
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
            coordinatorLayout.getParent().requestLayout();
            dialog.show();
        });

        // Maps the selected plan's name to a subject count and opens ActivitySubject. The activity
        // opens whatever the name is. A name other than Basic, Lite or Pro leaves subjects at its
        // previous value.
        btn_buy.setOnClickListener(v -> {
            // Requires loadData's response to have filled paymentplans and the adapter's
            // selectedPosition to index into it. The chosen name is kept in plan, which
            // paymentSuccess reads later to pick its update call.
            int position = cityListingAdapter.selectedPosition;
            plan = paymentplans.get(position).getPlanName();

            Intent in = new Intent(PurchaseActivity.this, ActivitySubject.class);
            if (plan.equals("Basic")) {
                subjects = 2;
            } else if (plan.equals("Lite")) {
                subjects = 4;
            } else if (plan.equals("Pro")) {
                subjects = 9;
                // For Pro every subject is included, so the full ID list is rebuilt into subj for
                // updateSubject1. The request is asynchronous, so subj is filled some time after
                // ActivitySubject has started.
                subArraypur.clear();
                getSubjectsFromServer();
            }

            startActivity(in);
        });

        // initView binds the toolbar and switch, and setupList creates the adapters. Both must run
        // before loadData's callback, which writes into the adapters and reads those views.
        initView();
        setupList();
        loadData();
        getSearchContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both adapters start on the empty lists and share the same listener. loadData later swaps in
     * the server lists through placeData.
     */
    private void setupList() {
        cityListingAdapter = new PriceListingAdapter(this, paymentplans, getItemClickListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(PurchaseActivity.this, LinearLayoutManager.VERTICAL, false);
        rvListing.setLayoutManager(layoutManager);
        rvListing.setAdapter(cityListingAdapter);

        avilableAdapter = new AvilableAdapter(this, avilable, getItemClickListener());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(PurchaseActivity.this,LinearLayoutManager.VERTICAL,false);
        rvpurchasing.setLayoutManager(layoutManager1);
        rvpurchasing.setAdapter(avilableAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the toolbar's up arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    Toolbar toolbar;

    /**
     * The product ID arrays are filled here on every creation. Their order Basic, Lite, Pro must
     * match the order of plans in the price list.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        monthSubarray[0] = "com.zenlelia.s3dmedimagic.basicsubmonthly";
        monthSubarray[1] = "com.zenlelia.s3dmedimagic.litesubmonthly";
        monthSubarray[2] = "com.zenlelia.s3dmedimagic.prosubmonthly";
        yearlySubarray[0] = "com.zenlelia.s3dmedimagic.basicsubyearly";
        yearlySubarray[1] = "com.zenlelia.s3dmedimagic.litesubyearly";
        yearlySubarray[2] = "com.zenlelia.s3dmedimagic.prosubyearly";

        // setting the toolbar on top
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the navigation icon in place using SRC_ATOP, so the icon's shape is kept and only
        // its colour changes.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        subcriptinDurationDateSwitch = (SwitchCompat) findViewById(R.id.subcriptinDurationDateSwitch);
        // The switch starts on yearly, and the month label is drawn in the inactive colour to
        // match.
        subcriptinDurationDateSwitch.setChecked(true);

        month.setTextColor(getResources().getColor(R.color.inac));

        // Rebinds every row of the price list after each toggle. Any exception, such as a missing
        // adapter, is only logged.
        subcriptinDurationDateSwitch.setOnClickListener(v -> {
            try {
                cityListingAdapter.notifyDataSetChanged();
            } catch (Exception e) {

                e.printStackTrace();
            }

        });

        // setting the toolbar on top
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);


    }

    /**
     * Picks the product ID at the selected position from the yearly or monthly array. For example,
     * position 1 with the switch checked gives yearlySubarray[1]. If the adapter or switch is
     * missing, or the position is past 2, the exception is logged and strProductId keeps its old
     * value.
     */
    static public void clickSubscription() {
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

    // getting the plan list from the server
    private void loadData() {

                apiService.getPlans("Bearer " + Session.get_Auth(), Session.getUser_Id())
                        .enqueue(new Callback<PaymentPlanResponseNew>() {
                            @Override
                            public void onResponse(@NonNull Call<PaymentPlanResponseNew> call, @NonNull Response<PaymentPlanResponseNew> response) {
                                try {

                                    // Clearing empties the lists the adapters were built with. The
                                    // fields are then pointed at the response's lists, which reach
                                    // the adapters only through the placeData assignments below.
                                    paymentplans.clear();
                                    avilable.clear();
                                    PaymentPlanResponseNew contentResponse = response.body();
                                        paymentplans = contentResponse.getData();
                                        avilable = contentResponse.getAvaPlanArray();
                                        // Only the first active plan is used, for the expiry date
                                        // and for the current-plan texts below.
                                        if (avilable.size() != 0) {
                                            // Payment method "4" only shows the formatted expiry
                                            // date. Any other method also hides txtcont and
                                            // changes the label to say the plan expires.
                                            if (avilable.get(0).getPaymentMethod().equals("4")) {
                                                // With "yyy", SimpleDateFormat reads the year as
                                                // written, so a full year parses correctly. The
                                                // output spells the month in full in the default
                                                // locale. A date that fails to parse throws
                                                // ParseException, and the outer catch then skips
                                                // every update after this point.
                                                String inputPattern = "yyy-MM-dd";
                                                String outputPattern = "dd MMMM yyyy";
                                                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                                                Date date = null;
                                                String str = null;

                                                    date = inputFormat.parse(avilable.get(0).getExpDate());
                                                    str = outputFormat.format(date);
                                                    Log.d("Date Format:", "Final Date:" + str);
                                                    autodate.setText(str);

                                            } else {

                                                String inputPattern = "yyy-MM-dd";
                                                String outputPattern = "dd MMMM yyyy";
                                                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                                                Date date = null;
                                                String str = null;

                                                date = inputFormat.parse(avilable.get(0).getExpDate());
                                                str = outputFormat.format(date);
                                                Log.d("Date Format:", "Final Date:" + str);
                                                autodate.setText(str);

                                                txtcont.setVisibility(View.GONE);
                                                autotxt.setText("Your plan expires on ");


                                            }
                                        }
                                        // The price adapter takes the list through an instance
                                        // field, while AvilableAdapter.placeData is static. Both
                                        // adapters are notified so that they redraw from the new
                                        // lists.
                                        cityListingAdapter.placeData = paymentplans;
                                        cityListingAdapter.notifyDataSetChanged();

                                        AvilableAdapter.placeData = avilable;
                                        avilableAdapter.notifyDataSetChanged();
                                        // With no active plan, the current-plan section and the
                                        // help icon are hidden and the subheading gets a 150 px
                                        // right margin.
                                        if (avilable.size() == 0) {
                                            currnt.setVisibility(View.GONE);
                                            help_img.setVisibility(View.GONE);
                                            setMargins(subhead, 0, 0, 150, 0);
                                            subhead.setVisibility(View.VISIBLE);
                                        } else {

                                            // These are three separate checks on the same name,
                                            // not an else-if chain. A name containing more than
                                            // one keyword runs each matching block in order, and
                                            // the last one sets the banner text.
                                            if (avilable.get(0).getPlanName().contains("Pro")) {
                                                choose.setVisibility(View.GONE);
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                                exp_close.setVisibility(View.GONE);
                                                exp_war.setVisibility(View.GONE);
                                                TV_exp_lay.setBackgroundResource(R.drawable.border_green);
                                                exp_text.setTextColor(getColor(R.color.white));
                                                exp_text.setText("You have accessed all courses.");
                                            }
                                            if (avilable.get(0).getPlanName().contains("Basic")) {
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                                exp_close.setVisibility(View.GONE);
                                                exp_war.setVisibility(View.VISIBLE);
                                                TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                                                exp_text.setTextColor(getColor(R.color.payumoney_black));
                                                exp_text.setText("You have accessed all 3 courses, upgrade for more.");
                                            }
                                            if (avilable.get(0).getPlanName().contains("Lite")) {
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                                exp_close.setVisibility(View.GONE);
                                                exp_war.setVisibility(View.VISIBLE);
                                                TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                                                exp_text.setTextColor(getColor(R.color.payumoney_black));
                                                exp_text.setText("You have accessed all 5 courses, upgrade for more.");
                                            }

                                            // planName is static and is set only when an active
                                            // plan exists. Otherwise it stays at the "" set in
                                            // onCreate.
                                            currnt.setVisibility(View.VISIBLE);
                                            planName = avilable.get(0).getPlanName();
                                            Log.e("PLANENAME", avilable.get(0).getPlanName());
                                            help_img.setVisibility(View.VISIBLE);
                                            // A slightly negative left margin pulls the subheading
                                            // left when the current-plan section is shown.
                                            setMargins(subhead, -10, 0, 0, 0);
                                            subhead.setVisibility(View.VISIBLE);
                                            log_txt.setText("UPGRADE");
                                        }

                                        if (avilable.get(0).getPlanName().contains("Pro")) {
                                            choose.setVisibility(View.GONE);
                                        }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<PaymentPlanResponseNew> call, @NonNull Throwable t) {

                                // A network failure only logs. The lists stay empty and the views
                                // keep their layout defaults.
                                t.printStackTrace();
                            }
                        });
    }

    /**
     * Margins are in pixels. Views whose layout params cannot hold margins are left unchanged and
     * not re-laid out.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    // applying the promo code

    public void couponCode(String promoCode) {
        // Sends the user ID, mobile, email and code to the server for checking. Success is decided
        // only by the status string being exactly "true". Any other status shows the server's
        // message with an Ok button that only closes the alert.
        try {
                apiService.promoCodeValidation("Bearer " + Session.get_Auth(),Global.mSession.getUserId(), Global.mSession.getmobile(), Global.mSession.getemail(), promoCode).enqueue(new Callback<CouponResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CouponResponse> call, @NonNull Response<CouponResponse> response) {
                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            CouponResponse couponResponse = response.body();
                            AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseActivity.this);
                            Log.e("PromoMessage", couponResponse.getMessage());
                            if (couponResponse.getStatus().equals("true")) {
                                builder.setMessage("Coupon code applied successfully. Now you have one month Lite subscription.");
                                // On Ok, the coupon sheet is closed, the Lite subject count of 4
                                // and the promo flag are set, and subject selection opens. The
                                // reply to this request is shown in a plain alert.
                                builder.setPositiveButton("Ok", (arg0, arg1) -> {
                                    dialog.dismiss();
                                    subjects = 4;
                                    promo = "promo";
                                    Intent in = new Intent(PurchaseActivity.this, ActivitySubject.class);
                                    startActivity(in);
                                });
                            } else {
                                builder.setMessage(couponResponse.getMessage());
                                builder.setPositiveButton("Ok", (arg0, arg1) -> {

                                });
                            }
                            AlertDialog alert = builder.create();
                            alert.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CouponResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // updating subscription purchase
    public void updatePurchaseStatus(ArrayList<PaymentPlans> purchaseList) {
        // Redraws the price list once for each entry in purchaseList. An empty list leaves it
        // untouched.
        for (PaymentPlans purchase : purchaseList) {
            paymentplans.indexOf(purchase);
            cityListingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Purchase listener interface
     */
    public CityListingClickListener getItemClickListener() {

        // Both callbacks take no action. Selection state lives in the adapter's selectedPosition,
        // which the buy button and clickSubscription read.
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Do nothing :)
            }

            @Override
            public void onItemPurchaseClick(View v, int position) {
            }

        };

    }

    // on successfull update
    public void paymentSuccess(String orderid, String paymentId, String amount, String email, String productId) {
        try {
                apiService.gpaySuccess("Bearer " + Session.get_Auth(),orderid, Global.mSession.getUserId(), productId, paymentId, amount, email, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PaymentSuccessResponse> call, @NonNull Response<PaymentSuccessResponse> response) {
                        Log.e("PaymentSuccess", "success");
                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            // plan is set only by the buy button. If it is still null, the
                            // exception is caught and neither the ID update nor the services
                            // start. Pro sends every subject from subj, while other plans send the
                            // user's picks from SubjectListAdapter.subArray.
                            if (plan.equals("Pro")) {
                                updateSubject1();
                            }else {
                                updateSubject();
                            }

                            Intent serviceIntent = new Intent(PurchaseActivity.this, NotificationPublisher.class);
                            PurchaseActivity.this.startService(serviceIntent);
                            Intent mLoadGames = new Intent(PurchaseActivity.this, ForService.class);
                            startService(mLoadGames);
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


    //on failed payment
    public void paymentFailure(String orderId, String paymentId, String amount, String email, String productId) {
        try {
                apiService.gpayFailure("Bearer " + Session.get_Auth(),orderId, Global.mSession.getUserId(), productId, paymentId, amount, email, Global.mSession.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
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

    // getting the list of subjects
    private void getSubjectsFromServer()
    {
        try {
            if (apiService != null) {

                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {

                            subjectDatas.clear();
                            // Two fetches still in flight at the same time would both append to
                            // subArraypur, even when the caller cleared it first.
                            subjectDatas.addAll(response.body().getData());

                            for (int i = 0; i < subjectDatas.size(); i++) {
                                subArraypur.add(subjectDatas.get(i).getId());
                            }


                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // ArrayList.toString gives "[a, b, c]". Removing the brackets and
                            // every space gives "a,b,c", the comma-separated form the update call
                            // sends. Spaces inside an ID are removed as well.
                            subj = subArraypur.toString().replace("[", "").replace(" ", "");
                            subj = subj.replace("]", "");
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
     * Comma-separated subject IDs built by getSubjectsFromServer. It is null until the first
     * response arrives.
     */
    String subj;

    // updating subscription Purchase order on server
    public void updateSubject1() {
        try {
            String retutnSUB = "Y";
            if (subjects == 0 || subjects == 4) {
                retutnSUB = "N";
            }

            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(),Global.mSession.getUserId(), subj, retutnSUB, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice contentResponse = response.body();
                        Intent in = new Intent(PurchaseActivity.this, PaymentSuccess.class);
                        startActivity(in);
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

    // updating the IDS on server
    public void updateSubject() {
        try {
            String _requestID = SubjectListAdapter.subArray.toString().replace("[", "").replace(" ", "");
            _requestID = _requestID.replace("]", "");

            String retutnSUB = "Y";
            if (subjects == 0 || subjects == 4) {
                retutnSUB = "N";
            }

            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(),Global.mSession.getUserId(), _requestID, retutnSUB, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(@NonNull Call<AddDevice> call, @NonNull Response<AddDevice> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice contentResponse = response.body();
                        Intent in = new Intent(PurchaseActivity.this, PaymentSuccess.class);
                        startActivity(in);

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
     * Reads the device ID, then asks for the user's login status with the user name, user ID,
     * platform and device. The callback stops early on a missing body, a missing status code, or
     * any code other than "200".
     */
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            device_id = get_device_id();
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),Global.mSession.getUserName(), "1", Global.mSession.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getStatusCode() == null) {
                            return;
                        } else if (!response.body().getStatusCode().equals("200")) {
                            return;
                        }
                        userResponseData = response.body();

                        // Every one of these fields must be non-null before faq_url is set; if any
                        // is null, faq_url stays null and the help dialog's loadUrl gets a null
                        // URL.
                        if (userResponseData.getData() != null &&
                                userResponseData.getData().size() != 0 &&
                                userResponseData.getData().get(0).getFirst_name() != null &&
                                userResponseData.getData().get(0).getLast_name() != null &&
                                userResponseData.getData().get(0).getEmail_id() != null &&
                                userResponseData.getData().get(0).getDays() != null &&
                                userResponseData.getData().get(0).getType() != null &&
                                userResponseData.getData().get(0).getDevice_status() != null &&
                                userResponseData.getData().get(0).getProfile_image() != null) {

                            faq_url=userResponseData.getData().get(0).getFaq_url();

                            Log.d("kkkkkkk12345", "vkkkk");

                            String days = userResponseData.getData().get(0).getDays();

                            // array keeps only letters and array1 keeps only digits. For example,
                            // "5 Days" gives "Days" and "5". If days holds no digits, parseInt
                            // throws and the catch below ends the callback before the user type is
                            // stored.
                            String array = days.replaceAll("[^A-Za-z]", "");
                            String array1 = days.replaceAll("[^0-9]", "");
                            Log.d("Exp_days", array1);

                            int inta = Integer.parseInt(array1);
                            Log.d("Exp_days", array1);

                            // Seven days or fewer shows the banner with either the expired text or
                            // "Account expires in ...". Longer periods reach the next branch only
                            // when the text contains "Expired" or "Before".
                            if (inta <= 7) {
                                if (userResponseData.getData().get(0).getDays().contains("Expired")) {
                                    exp_text.setText("Your trial period has been expired");
                                    Date currentDate = new Date();
                                    DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                                    String dateToStr = df1.format(currentDate);

                                    try {
                                        sessionDAte1 = session.getDate1();
                                        // A missing stored date becomes "1", which never equals a
                                        // "dd/MM/yyyy" string, so the banner shows.
                                        if (sessionDAte1 == null) {
                                            sessionDAte1 = "1";
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The banner stays hidden only when the user closed it earlier
                                    // on the same calendar day.
                                    if (!sessionDAte1.equals(dateToStr)) {
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    } else {
                                        TV_exp_lay.setVisibility(View.GONE);
                                    }

                                    // Closing stores today's date, which hides the banner for the
                                    // rest of the day. It shows again on the first response after
                                    // the date changes.
                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            session.clearDate1();
                                            Log.d("ClearDate1", "dates1");
                                            session.setDate1(dateToStr);
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                    });


                                } else {
                                    Date currentDate = new Date();
                                    DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                                    String dateToStr = df1.format(currentDate);

                                    try {
                                        sessionDAte1 = session.getDate1();
                                        if (sessionDAte1 == null) {
                                            sessionDAte1 = "1";
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!sessionDAte1.equals(dateToStr)) {
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    } else {
                                        TV_exp_lay.setVisibility(View.GONE);
                                    }

                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            session.clearDate1();
                                            Log.d("ClearDate1", "dates1");
                                            session.setDate1(dateToStr);
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                    });

                                    exp_text.setText("Account expires in " + userResponseData.getData().get(0).getDays() + ".");
                                }
                            } else if (userResponseData.getData().get(0).getDays().contains("Expired") || userResponseData.getData().get(0).getDays().contains("Before")) {

                                Date currentDate = new Date();
                                DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                                String dateToStr = df1.format(currentDate);

                                try {
                                    sessionDAte1 = session.getDate1();
                                    if (sessionDAte1 == null) {
                                        sessionDAte1 = "1";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!sessionDAte1.equals(dateToStr)) {
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                } else {
                                    TV_exp_lay.setVisibility(View.GONE);
                                }

                                exp_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        session.clearDate1();
                                        Log.d("ClearDate1", "dates1");
                                        session.setDate1(dateToStr);
                                        TV_exp_lay.setVisibility(View.GONE);
                                    }
                                });


                                String expText = userResponseData.getData().get(0).getDays();
                                expText = expText.replace("Expired", "");
                                expText = expText.replace("Before", "");
                                SpannableString ss = new SpannableString("BUY NOW");
                                ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
                                // The expiry text is replaced by a fixed message, whatever day
                                // count the server sent.
                                exp_text.setText("Your account expired");
                            }
                            Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());


                            // Stored in the global session, but only when every field checked
                            // above is present and the days text parsed.
                            Global.mSession.setUserType(userResponseData.getData().get(0).getType());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                // A failed request leaves the banner, faq_url and userResponseData unchanged.
                @Override
                public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the phone-state permission, API 29 exactly uses the secure Android ID and every other
     * version asks TelephonyManager, using "" when that returns null. Without the permission it
     * requests it with code 111 and returns the current static value, which is "1" or an earlier
     * ID. Exceptions are logged and also return the current value.
     */
    private String get_device_id() {
        try {
           if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    if (tm.getDeviceId() != null) {
                        device_id = tm.getDeviceId();
                    } else {
                        device_id = "";
                    }
                }
            } else {
                ActivityCompat.requestPermissions(PurchaseActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    public void getSearchContent() {



    }


}
