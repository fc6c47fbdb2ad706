/*
 * Runs the checkout screen for one plan passed in by intent extras. It shows the price, lets the
 * user pick one of five payment options, applies promo codes, and starts either a Google Play
 * Billing flow or an external web payment page. Pressing the choose-plan button first fetches the
 * user's status, and payment waits on e-mail and phone verification; unverified users get bottom
 * sheets that send six-digit codes by e-mail, by an SMS HTTP endpoint or through Firebase phone
 * auth. Store purchases return through the PurchaseHelper listener, which stores an expiry date,
 * reports the payment, unlocks subjects and opens the success screen. Static fields such as
 * paymentplans, strProductId, PlanPrice and res1 carry state between this activity, its adapters
 * and these callbacks.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import org.json.JSONObject;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.TimeUnit;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.Zenlelia.s3dmedimagicapp.model.PromoCodeMod;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.util.SearchHelper;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity that owns the whole checkout: price display, option selection, verification sheets and
 * purchase callbacks all live here as anonymous listeners. Several fields are static, so their
 * values outlive a single instance of the screen and are visible to other classes that read them,
 * such as the list adapters and the success screen flow.
 */
public class OtherPaymentMethods extends AppCompatActivity {

    SharedPreferences sh;
    /**
     * Session helper built from the application context in onCreate; its instance getter supplies
     * the user id that is appended to the web payment URLs and sent with verification updates.
     */
    Session session;

    /**
     * Intent extra read in onCreate; the e-mail success sheet calls contains("onboarding") on it
     * to choose between only closing the sheet and opening the tab activity.
     */
    String frompage;
    /**
     * Static course ids and names used by the checkout-failed analytics event when plan equals
     * "Pro", and subj is also the subject list sent by updateSubject1.
     */
    public static String subj = "",subNames = "";
    /**
     * Static subject count read by updateSubject1: a value of 0 or 4 keeps the ad flag at "N", any
     * other value switches it to "Y".
     */
    public static int subjects;
    /**
     * Static copy of the last user status response that passed every check in
     * getUserDetailsWithLoadingFirstFrag, kept next to the copy stored on HomeFragment.
     */
    public static UserResponse userResponseDataInLesson;
    ImageView arrownew;

    /**
     * amountone always holds the plain "<number>.00" form, which the promo code and order builders
     * cut back to digits; amounttwo holds the display form, which is comma-grouped for country
     * code 62.
     */
    TextView amountone,amounttwo;
    /**
     * The five options map to payment kinds by the order strings built later: one is store
     * billing, two wallet, three EMI, four netbanking and five midtrans.
     */
    RadioButton payment_checkone, payment_checktwo,payment_checkthree,payment_checkfour,payment_checkfive;
    /**
     * One dialog builder shared by every alert on this screen; each use sets a new message and
     * button before create(), so an old message never carries over.
     */
    AlertDialog.Builder builder;
    TextView applynewone;
    /**
     * Card containers for the five options; the selected card gets the cardviewstring background
     * and the others cardviewstring1, in step with the radio buttons.
     */
    FrameLayout framesone,framestwo,framesthree,framesfour,framesfive;
    /**
     * promocodenewone is the editable promo field; promocodenewonetwo shows the code back once the
     * server accepts it.
     */
    EditText promocodenewone,promocodenewonetwo;
    /**
     * When true at the moment the billing service connects, subscription purchases are queried
     * once and the flag is cleared, so the query does not repeat on reconnects.
     */
    boolean isPurchaseQueryPending;
    /**
     * Last purchase list delivered by the billing helper; the history handler intersects it with
     * the plan list.
     */
    List<Purchase> purchaseHistory;
    CustomProgress customProgress;
    LinearLayout promolayone,promolaytwo;

    /**
     * Map from order id to SKU details, read in the purchase history handler when more than one
     * purchase is returned.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    public static PriceListingAdapterNew priceListingAdapterNew;
    /**
     * Static billing helper created in onCreate with this activity's listener; its
     * launchBillingFLow starts the Play purchase sheet for the product id in strProductId.
     */
    public static PurchaseHelper purchaseHelper;
    private boolean running;
    /**
     * Discount returned by the promo code API as text; it is parsed as an int, so a value with
     * decimals throws inside the callback and the price is left unchanged.
     */
    String promo_discount_amount = "";
    /**
     * Static Play product id taken from the "strProductId" extra; it decides the billing type and
     * is reported to the server after a successful purchase.
     */
    public static String strProductId = "";
    /**
     * Static price of the first SKU returned by the billing query with the rupee sign, "Ru" and
     * commas stripped, e.g. "₹1,499.00" becomes "1499.00"; paymentSuccess rounds it to a whole
     * number for revenue.
     */
    public static String PlanPrice = "";
    /**
     * Plan id, amount, plan name and month text from intent extras; together with the shown amount
     * they form the order string sent to the web payment page.
     */
    String planidstr,amountstr,planstr,monthstr;

    RelativeLayout chooseplan;
    CountryCodePicker country_picker;
    /**
     * Country code from the "countrycode" preference, "" when missing; "62" or "+62" selects the
     * rupiah layout and the two-option payment set.
     */
    String countrycodeone;

    /**
     * Root view of whichever bottom sheet was inflated last; each sheet overwrites it, so it only
     * ever refers to the newest one.
     */
    View sheetView;
    /**
     * Passed to ApiClient.getClient once in onCreate and then flipped after many responses; the
     * client built in onCreate is kept for the activity's life.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Static price value placed in the checkout-failed and subscribed analytics events alongside
     * plan.
     */
    public static String amt = "";
    /**
     * Plan label used as CONTENT_TYPE in the AppsFlyer purchase event and as PlanName in
     * analytics; a value of "Pro" picks the static course fields for the failure event.
     */
    String plan = "";
    String planName = "";
    /**
     * Available plans from the plans API; loadData copies the first entry's name into planName,
     * and an empty list throws there and is swallowed by its catch.
     */
    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    /**
     * Static expiry date in yyyy-MM-dd form, set to today plus one month when a store purchase
     * succeeds and sent as ExpiryDate in subscribed events.
     */
    public static String res1;

    /**
     * Static plan list shared with PriceListingAdapterNew and ThreeMonthPriceListingAdapter
     * through their placeData fields; loadData replaces it with the server's list.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();

    /**
     * mobileC receives the status string of the most recent verification or phone check response;
     * emailC keeps its initial empty value in the shown code.
     */
    String emailC = "";
    String mobileC = "";

    LinearLayout midtranslayout;
    LinearLayout walletlayout;
    LinearLayout emilayout;
    LinearLayout netbankinglayout;

    /**
     * Phone number as typed when the send button was pressed; the Firebase sign-in success path
     * sends this value to the server rather than the current text.
     */
    String mobileCake;

    TextView rstxt;
    /**
     * Elapsed screen time read as "<a>:<b>"; only the part after the colon is used for
     * ScreenDuration, and a null value falls back to "00:00".
     */
    String time;
    String language;

    /**
     * Cached verification flags from MySharedPref; "N" means not verified and "" means no value
     * stored, and both send the user to the matching verification sheet.
     */
    String emailverifiedcompleted = "",phoneverifiedcompleted = "";
    //api call
    private ApiInterface apiService;

    /**
     * Firebase auth instance, assigned when the phone sheet opens and used there to sign in with
     * the typed code.
     */
    private FirebaseAuth mAuth;

    // Verification id received when the code is sent
    private String mVerificationId;
    /**
     * Expiry date from the user status response, sent by updateSubject together with the selected
     * subjects.
     */
    String exp_date = "";

    /**
     * Phone verification flag from the latest user status response; a value of "N" opens the phone
     * sheet even when the cached flag says otherwise.
     */
    String phoneverifystr;

    /**
     * Latest six-digit code generated on the device, shared by the phone and e-mail sheets; each
     * send or resend replaces it, so only the newest code matches what the user types.
     */
    String OPT_VAL = "";

    /**
     * Firebase phone verification callbacks passed to verifyPhoneNumber; only onCodeSent changes
     * state, by storing the verification id that the typed code is later paired with.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacksold =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                @Override
                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

                    // Invoked on instant verification or automatic SMS retrieval
                    phoneAuthCredential.getSmsCode();
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {



                }


                @Override
                public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    super.onCodeSent(s, forceResendingToken);
                    // getCredential pairs this id with the typed digits; a later send overwrites
                    // it, so the check is made against the newest request.
                    mVerificationId = s;
                    Log.e("Code_Sent",s);
                }

            };

    /**
     * E-mail verification flag from the latest user status response; "N" forces the e-mail sheet
     * before any payment starts.
     */
    String emailverifystr;

    /**
     * Reads the plan extras, shows the price, wires the option cards and buttons, and starts the
     * plan and billing setup; payment itself only starts from the choose-plan button.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_payment_methods);
        session = new Session(getApplicationContext());
        customProgress = CustomProgress.getInstance();

        // The Retrofit service is built once here with the flag's current value, which is true for
        // a new activity; later flips of the flag do not rebuild it.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        // The billing helper must exist before any listener fires, because onServiceConnected and
        // the purchase callbacks refer to the static purchaseHelper and to the adapter made in
        // setupList.
        purchaseHelper = new PurchaseHelper(this, getPurchaseHelperListener());

        // Extras are null when the caller leaves them out; amountstr is formatted right below, so
        // the caller has to supply "amount".
        strProductId = getIntent().getStringExtra("strProductId");
        planstr = getIntent().getStringExtra("plan");
        amountstr = getIntent().getStringExtra("amount");
        monthstr = getIntent().getStringExtra("month");
        planidstr = getIntent().getStringExtra("planid");
        frompage = getIntent().getStringExtra("frompage");

        Log.d("onebyte4:", "onebyte4:" + planidstr);

        // Alerts later reuse this builder, which is tied to the activity's context.
        builder = new AlertDialog.Builder(this);

        SharedPreferences sharedPreferences1 = getSharedPreferences("MySharedPref", MODE_APPEND);

        // Cached flags from the last user status fetch; they decide nothing until the choose-plan
        // button fetches fresh values and writes them back.
        emailverifiedcompleted = sharedPreferences1.getString("emailverifiedcompleted", "");
        phoneverifiedcompleted = sharedPreferences1.getString("phoneverifiedcompleted", "");

        Log.d("output", "output:" + emailverifiedcompleted + "---:" + phoneverifiedcompleted);

        amountone = (TextView) findViewById(R.id.amountone);
        amounttwo = (TextView) findViewById(R.id.amounttwo);

        arrownew = (ImageView) findViewById(R.id.arrownew);

        promolayone = (LinearLayout) findViewById(R.id.promolayone);
        promolaytwo = (LinearLayout) findViewById(R.id.promolaytwo);

        promocodenewone = (EditText) findViewById(R.id.promocodenewone);
        promocodenewonetwo = (EditText) findViewById(R.id.promocodenewonetwo);

        applynewone = (TextView) findViewById(R.id.applynewone);

        rstxt = (TextView) findViewById(R.id.rstxt);
        walletlayout = (LinearLayout) findViewById(R.id.walletlayout);
        emilayout = (LinearLayout) findViewById(R.id.emilayout);
        netbankinglayout = (LinearLayout) findViewById(R.id.netbankinglayout);

        midtranslayout = (LinearLayout) findViewById(R.id.midtranslayout);

        payment_checkone = (RadioButton) findViewById(R.id.payment_checkone);
        payment_checktwo = (RadioButton) findViewById(R.id.payment_checktwo);
        payment_checkthree = (RadioButton) findViewById(R.id.payment_checkthree);
        payment_checkfour = (RadioButton) findViewById(R.id.payment_checkfour);
        payment_checkfive = (RadioButton) findViewById(R.id.payment_checkfive);

        chooseplan = (RelativeLayout) findViewById(R.id.chooseplan);

        framesone = (FrameLayout) findViewById(R.id.framesone);
        framestwo = (FrameLayout) findViewById(R.id.framestwo);
        framesthree = (FrameLayout) findViewById(R.id.framesthree);
        framesfour = (FrameLayout) findViewById(R.id.framesfour);
        framesfive = (FrameLayout) findViewById(R.id.framesfive);

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        // The "" default makes every equals check below false, so a missing code gets the
        // non-rupiah layout with all five options.
        countrycodeone = sharedPreferences.getString("countrycode", "");
        Log.d("countrycode11k:", "countrycode11k:" + countrycodeone);

        // For 62 the price gets the "Rp." label, the wallet, EMI, netbanking and promo-entry
        // sections are hidden, and midtranslayout is hidden too, leaving store billing and option
        // five to choose from.
        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {

            rstxt.setText("Rp.");

            walletlayout.setVisibility(View.GONE);
            emilayout.setVisibility(View.GONE);
            netbankinglayout.setVisibility(View.GONE);

            promolayone.setVisibility(View.GONE);
            midtranslayout.setVisibility(View.GONE);
        }

        // amountone keeps the ".00" suffix for every country because the promo and order code
        // strips exactly three characters from its end.
        amountone.setText(amountstr + ".00");

        // Indonesian amounts are shown with thousands separators instead of decimals
        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
            // Comma grouping for long rupiah amounts: "1500000" gets a comma at index 4 to give
            // "1500,000", then one at length minus 7, index 1, to give "1,500,000". This covers
            // seven and eight digits; the insert offsets need amountstr to have at least three
            // characters.
            if (amountstr.length() > 6) {
                String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                String lastamount = updatecosttwo;
                amounttwo.setText(lastamount);
            } else {
                // Short amounts take a single comma: "150000" becomes "150,000" and "9900" becomes
                // "9,900".
                String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                String lastamounttwo = updateca;
                amounttwo.setText(lastamounttwo);
            }
        } else {
            // Outside 62 the display matches amountone, e.g. "999" shows as "999.00".
            amounttwo.setText(amountstr + ".00");
        }

        // loadData's callback runs on the main thread after onCreate returns, by which time
        // setupList has created the adapter that the callback refreshes.
        loadData();
        setupList();

        arrownew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Applies a promo code to the base amount; the server check only runs when the field is
        // not blank and the current amount is at least 589.
        applynewone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String promocodestr = promocodenewone.getText().toString().trim();
                if (!promocodestr.equals("")) {

                    String amountstrone = amountone.getText().toString().trim();
                    Log.d("amountstrone:","amountstrone:" +amountstrone);
                    // Drops the ".00" suffix: "589.00" becomes "589". amountone never carries
                    // grouping commas, so parseInt gets plain digits.
                    String amountstrtwo = amountstrone.substring(0,amountstrone.length() - 3);
                    Log.d("amountstrtwo:","amountstrtwo:" +amountstrtwo);

                    int integerplan = Integer.parseInt(amountstrtwo);

                    // Threshold check on the currently shown amount, e.g. 589 passes and 499 shows
                    // the alert below without calling the server.
                    if (integerplan >= 589) {
                        loadPromocode(promocodestr);
                    }
                   else {

                       // The title set here stays on the shared builder while the message is
                       // replaced on the next line.
                       builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                       builder.setMessage("Promo Code can be applied to Rs.589 and above plans only")
                               .setCancelable(false)
                               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                       dialog.cancel();
                                   }
                               });
                       AlertDialog alert = builder.create();
                       alert.show();

                   }

                } else {
                    Toast.makeText(OtherPaymentMethods.this, "Please enter promo code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Selecting the store billing card resets the price to the base amount, clears any typed
        // promo code, hides promo entry and shows promolaytwo, so a discount applied under another
        // option does not carry over.
        framesone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                // Clearing the code means a promo must be applied again after switching options.
                promocodenewone.setText("");

                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.VISIBLE);

                // Radio buttons are set by hand on every click, so each handler has to update all
                // the buttons it knows about to keep a single choice checked.
                payment_checkone.setChecked(true);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });

        // Tapping the radio button itself does the same work as tapping its card, so either target
        // leaves the screen in the same state.
        payment_checkone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.VISIBLE);

                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(true);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Selecting the wallet card shows the promo entry row and hides the applied-code row; the
        // price returns to the base amount until a code is applied again.
        framestwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(true);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Same state change as tapping the wallet card.
        payment_checktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(true);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Selecting the EMI card: base price restored, promo entry shown and the third card
        // highlighted.
        framesthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(true);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Same state change as tapping the EMI card.
        payment_checkthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(true);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Selecting the netbanking card: base price restored, promo entry shown and the fourth
        // card highlighted.
        framesfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // Same state change as tapping the netbanking card.
        payment_checkfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // Selecting the fifth card (midtrans): promo entry shown, base price restored and all five
        // radio buttons and cards updated so only the fifth is marked.
        framesfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // Tapping the fifth radio button hides both promo rows, unlike the card tap, then restores
        // the base price and marks only the fifth option.
        payment_checkfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // Payment starts only after a fresh user status fetch, so verification flags and the
        // payment URL are current at the moment of paying.
        chooseplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getUserDetailsWithLoadingFirstFrag(countrycodeone);

            }
        });

    }

    /**
     * Fetches the user status and, once it passes the checks, routes to e-mail verification, phone
     * verification or the chosen payment path. The response callback does all the work;
     * countrycodeonestr is only logged and the branch reads the countrycodeone field.
     */
    public void getUserDetailsWithLoadingFirstFrag(String countrycodeonestr) {
        try {

            // Device identifier sent with the status request as the device id.
            String android_id = Settings.Secure.getString(OtherPaymentMethods.this.getContentResolver(), Settings.Secure.ANDROID_ID);

            language = Session.get_language();

            Log.d("get_user_1:", "get_user_1:"+ Session.getUserName());
            Log.d("get_user_1:", "get_user_1:"+ language);
            Log.d("get_user_1:", "get_user_1:"+ Session.getUser_Id());
            Log.d("get_user_1:", "get_user_1:"+ android_id);


            // Status request carrying the bearer token, user name, language, user id, platform
            // "android" and the device id.
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),Session.getUserName(),language,
                    Session.getUser_Id(),"android",android_id);

            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    Log.d("get_user_details_res:", "get_user_details_res:" + new Gson().toJson(response.body()));

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        // Hides any progress dialog on this screen; no dialog is shown before this
                        // request.
                        customProgress.hideProgress();
                        // The body is stored on HomeFragment's static field, so other screens see
                        // the same status after this call.
                        HomeFragment.userResponseData = response.body();



                        // Payment only proceeds when the body exists, the status code is "200" and
                        // the first data entry has days, payment URL, faculty categories and type;
                        // otherwise nothing is shown. An empty data list throws on get(0) and is
                        // caught below.
                        if (HomeFragment.userResponseData != null
                                && HomeFragment.userResponseData.getStatusCode() != null
                                && HomeFragment.userResponseData.getStatusCode().equals("200")
                                && HomeFragment.userResponseData.getData().get(0).getDays() != null
                                && HomeFragment.userResponseData.getData().get(0).getPayment_url() != null
                                && HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null
                                && HomeFragment.userResponseData.getData().get(0).getType() != null) {


                            userResponseDataInLesson = response.body();

                            emailverifystr = HomeFragment.userResponseData.getData().get(0).getIs_email_verified();
                            phoneverifystr = HomeFragment.userResponseData.getData().get(0).getIs_mobile_verified();



                            // commit() writes synchronously, so the read-back a few lines down
                            // sees these values.
                            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                                    "MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = sharedPref.edit();
                            myEdit.putString("emailverifiedcompleted", emailverifystr);
                            // Passing null to putString removes the key, so a missing flag reads
                            // back as "" below and leads to the verification sheet.
                            myEdit.putString("phoneverifiedcompleted", phoneverifystr);

                            myEdit.commit();



                            // The same flags are mirrored into MyPrefsFile under different keys
                            // with apply(), for code that reads that file.
                            SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref2.edit();
                            editor.putString("emailverified", emailverifystr);
                            editor.putString("phoneverified", phoneverifystr);
                            editor.apply();




                            SharedPreferences pref = getSharedPreferences("MySharedPref",MODE_PRIVATE);

                            // Read back from what was just committed; a flag that was null in the
                            // response becomes "" here.
                            emailverifiedcompleted = pref.getString("emailverifiedcompleted","");
                            phoneverifiedcompleted = pref.getString("phoneverifiedcompleted","");


                            // Kept for updateSubject, which sends it with the selected subjects.
                            exp_date = HomeFragment.userResponseData.getData().get(0).getExp_date();




                            Log.d("countrycode11k1:", "countrycode11k1:" + countrycodeonestr);
                            // Country code 62 offers store billing or midtrans; others get wallet, EMI or netbanking
                            if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {

                                // Country 62 accepts only store billing or the midtrans option;
                                // anything else shows the "Select a payment option" toast.
                                if (payment_checkone.isChecked()||payment_checkfive.isChecked()) {

                                    // Passes only when the cached flag is neither "N" nor "" and
                                    // the fresh flag is not "N"; because && short-circuits, an
                                    // empty cached flag never reaches emailverifystr, so a null
                                    // fresh value cannot throw here.
                                    if (!emailverifiedcompleted.equals("N") && !emailverifiedcompleted.equals("") && !emailverifystr.equals("N")) {

                                        // Same test for the phone flags; a failure opens the phone
                                        // sheet instead of paying.
                                        if (!phoneverifiedcompleted.equals("N") && !phoneverifiedcompleted.equals("") && !phoneverifystr.equals("N")) {

                                            if (payment_checkone.isChecked()) {
                                                Log.d("subs12:", "strProductId:" + strProductId);
                                                // These four product ids are bought as one-time
                                                // "inapp" products; every other id goes through the
                                                // "subs" type.
                                                if (strProductId.equals("com.zenlelia.s3dmedimagic.startersub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.startersub24months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub24months")) {
                                                    purchaseHelper.launchBillingFLow("inapp", strProductId);
                                                } else {
                                                    purchaseHelper.launchBillingFLow("subs", strProductId);
                                                }

                                            }  else if (payment_checkfive.isChecked()) {


                                                // Price as shown, including any promo discount and
                                                // the ".00" suffix, e.g. "799.00".
                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone1:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone1:", "onone:" + planstr);
                                                Log.d("oneone1:", "oneone:" + price);
                                                Log.d("oneone1:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                // Spaces are removed so the month text fits the
                                                // order string, e.g. "12 Months" becomes "12Months".
                                                final String monthone = mnth.replace(" ", "");


                                                // Example: plan id 3, plan "Pro", months "1Month"
                                                // and price "799.00" give
                                                // "/Planid=3/PaymentType=midtrans/PlanName=Pro/Months=1Month/Amount=799.00".
                                                String orderid = "/Planid=" + planidstr + "/PaymentType=midtrans" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;

                                                // UTF-8 is supported on every Java platform, so the
                                                // catch does not run in practice and data2 holds the
                                                // encoded bytes.
                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                // The order string goes to the payment page
                                                // Base64-encoded as the last path segment, after the
                                                // user id.
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                // Full payment URL: the payment_url from the status
                                                // response, then the user id, "/" and the encoded
                                                // order.
                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userkoneid:", "userkoneid:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("userid1:", "userid1:" + session.getUser_Id());
                                                Log.d("nameone1:", "nameone1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());
                                                Log.d("welcome112:", "welcome112:http://203.0.113.10/dev2/buy_test/#/payredirect/" + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome1:", "welcome1:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);
                                                Log.d("welcome11:", "welcome11:http://203.0.113.10/dev2/buy_test/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome1:", "welcome1:" + base64);
                                                // A view intent for the base URL plus the user id is
                                                // started first, then the full URL below, so two
                                                // view requests are sent in a row.
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone4:", "nameone4:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());


                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    // Analytics event "Payment Method" with value
                                                    // "Alternate" for every web payment option.
                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            }}else {
                                            // Phone not verified: the phone sheet opens and
                                            // payment waits for the next choose-plan press.
                                            bottomdialogphone();
                                        }

                                    } else {
                                        // E-mail not verified: the e-mail sheet opens first; phone
                                        // is checked only after e-mail passes on a later press.
                                        bottomdialogEmail();
                                    }

                                } else {
                                    Toast.makeText(OtherPaymentMethods.this, "Select a payment option", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // Other countries accept store billing, wallet, EMI or netbanking;
                                // option five is not part of this set.
                                if (payment_checkone.isChecked()||payment_checktwo.isChecked()||payment_checkthree.isChecked()||payment_checkfour.isChecked()) {

                                    if (!emailverifiedcompleted.equals("N") && !emailverifiedcompleted.equals("") && !emailverifystr.equals("N")) {

                                        if (!phoneverifiedcompleted.equals("N") && !phoneverifiedcompleted.equals("") && !phoneverifystr.equals("N")) {
                                            Log.d("onebyte5:", "onebyte5:" + planidstr);



                                            // Store billing for other countries uses the same
                                            // inapp/subs split by product id as the 62 branch.
                                            if (payment_checkone.isChecked()) {
                                                Log.d("subs12:", "strProductId:" + strProductId);
                                                if (strProductId.equals("com.zenlelia.s3dmedimagic.startersub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.startersub24months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub24months")) {
                                                    purchaseHelper.launchBillingFLow("inapp", strProductId);
                                                } else {
                                                    purchaseHelper.launchBillingFLow("subs", strProductId);
                                                }

                                            }
                                            else if (payment_checktwo.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone1:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone1:", "onone:" + planstr);
                                                Log.d("oneone1:", "oneone:" + price);
                                                Log.d("oneone1:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                // Example:
                                                // "/Planid=3/PaymentType=wallet/PlanName=Pro/Months=1Month/Amount=999.00"
                                                // before Base64 encoding.
                                                String orderid = "/Planid=" + planidstr + "/PaymentType=wallet" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;


                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone1K:", "nameone1K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userid1:", "userid1:" + session.getUser_Id());
                                                Log.d("nameone1:", "nameone1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone1F:", "nameone1F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome1:", "welcome1:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome1:", "welcome1:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone4:", "nameone4:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            } else if (payment_checkthree.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone2:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone2:", "onone:" + planstr);
                                                Log.d("oneone2:", "oneone:" + price);
                                                Log.d("oneone2:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=EMI" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;
                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone11K:", "nameone11K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userkoneid1:", "userkoneid1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("userkoneid11:", "userkoneid11:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);

                                                Log.d("userid2:", "userid2:" + session.getUser_Id());
                                                Log.d("nameone2:", "nameone2:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone2F:", "nameone2F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome2:", "welcome2:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome2:", "welcome2:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone5:", "nameone5:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());
                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            } else if (payment_checkfour.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone3:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone3:", "onone:" + planstr);
                                                Log.d("oneone3:", "oneone:" + price);
                                                Log.d("oneone3:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=Netbanking" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;
                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone111K:", "nameone111K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);

                                                Log.d("userid3:", "userid3:" + session.getUser_Id());
                                                Log.d("nameone3:", "nameone3:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone3F:", "nameone3F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome3:", "welcome3:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome3:", "welcome3:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone6:", "nameone6:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            }

                                        } else {
                                            // Reached when e-mail is verified but phone is not.
                                            bottomdialogphone();
                                        }

                                    } else {
                                        bottomdialogEmail();
                                    }


                                } else {
                                    Toast.makeText(OtherPaymentMethods.this, "Select a payment option", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }





                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // Network failure only hides progress; the user gets no message and can press the
                // button again.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable throwable) {
                    customProgress.hideProgress();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows the phone verification sheet with a number step and a six-box code step.
     * Numbers with code 91 are checked against a code generated here; others go through Firebase
     * using mVerificationId. Views are locals captured by the listeners, while OPT_VAL,
     * mVerificationId, mobileCake and country_picker are shared fields.
     */
    public void bottomdialogphone() {
        final BottomSheetDialog dialog = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);

        // Inflating against the decor view gives the layout its parameters without attaching it;
        // setContentView then places it in the sheet.
        sheetView = LayoutInflater.from(OtherPaymentMethods.this).inflate(R.layout.home_popup_one, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);
        LinearLayout layout = dialog.findViewById(R.id.btn_continue);
        EditText mobilesedit = dialog.findViewById(R.id.edit_mobile);
        // mobilesedit and mobiles look up the same id, so both refer to one EditText.
        EditText mobiles = dialog.findViewById(R.id.edit_mobile);
        LinearLayout mobilelaylayout = dialog.findViewById(R.id.mobilelay);
        LinearLayout otplayoutlayout = dialog.findViewById(R.id.otplay);
        TextView phone_txt = dialog.findViewById(R.id.phone_txt);
        TextView view1 = dialog.findViewById(R.id.resend_timer);
        View viewlinegrayone = dialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = dialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = dialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = dialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = dialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = dialog.findViewById(R.id.viewlinegraysix);
        // Assigned before any sign-in attempt from this sheet.
        mAuth = FirebaseAuth.getInstance();
        // The picker is kept in a field because sendVerificationCode reads it, so that method
        // relies on this sheet having been opened.
        country_picker = dialog.findViewById(R.id.country_picker);

        // Each box has a blue and a gray underline; the listeners show blue only under the active
        // box and gray under the rest.
        View viewlineblueone = dialog.findViewById(R.id.viewlineblueone);
         View viewlinebluetwo = dialog.findViewById(R.id.viewlinebluetwo);
         View viewlinebluethree = dialog.findViewById(R.id.viewlinebluethree);
         View viewlinebluefour = dialog.findViewById(R.id.viewlinebluefour);
         View viewlinebluefive = dialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = dialog.findViewById(R.id.viewlinebluesix);


        EditText otp_1e = dialog.findViewById(R.id.otp_1e);
        EditText otp_2e = dialog.findViewById(R.id.otp_2e);
        EditText otp_3e = dialog.findViewById(R.id.otp_3e);
        EditText otp_4e = dialog.findViewById(R.id.otp_4e);
        EditText otp_5e = dialog.findViewById(R.id.otp_5e);
        EditText otp_6e = dialog.findViewById(R.id.otp_6e);
        TextView timer_placeholder = dialog.findViewById(R.id.timer_placeholder);
        TextView resend_timer = dialog.findViewById(R.id.resend_timer);
        LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
        LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);

        // Typing a digit moves focus to the next OTP box and highlights its underline
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s1) {
            }

            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s1, int start, int before, int count) {
                Log.d("s1:", "s1:" + s1.length());
                Log.d("s11:", "s11:" + s1.toString());
                // count is the number of characters inserted by the change, so deletions (count 0)
                // neither move focus nor change the underlines; focus moves only when the next box
                // is still empty.
                if (count != 0) {
                    if (otp_2e.getText().toString().toString().equals("")) {
                        otp_2e.requestFocus();


                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.VISIBLE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.GONE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }


            }
        });
        otp_2e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s2) {

            }
            public void beforeTextChanged(CharSequence s2, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s2, int start, int before, int count) {
                Log.d("s2:", "s2:" + s2.length());
                Log.d("s22:", "s22:" + s2.toString());
                // After a digit in box two, focus goes to box three if it is empty and box three's
                // underline turns blue.
                if (count != 0) {
                    if (otp_3e.getText().toString().toString().equals("")) {
                        otp_3e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.VISIBLE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.GONE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }
            }


        });
        otp_3e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s3) {
            }
            public void beforeTextChanged(CharSequence s3, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s3, int start, int before, int count) {
                Log.d("s3:", "s3:" + s3.length());
                Log.d("s33:", "s33:" + s3.toString());
                // After a digit in box three, focus goes to box four if it is empty.
                if (count != 0) {
                    if (otp_4e.getText().toString().toString().equals("")) {
                        otp_4e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.VISIBLE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.GONE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }
            }
        });
        otp_4e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s4) {
            }
            public void beforeTextChanged(CharSequence s4, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s4, int start, int before, int count) {
                Log.d("s4:", "s4:" + s4.length());
                Log.d("s44:", "s44:" + s4.toString());
                // After a digit in box four, focus goes to box five if it is empty.
                if (count != 0) {
                    if (otp_5e.getText().toString().toString().equals("")) {
                        otp_5e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.VISIBLE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.GONE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
            }
        });
        otp_5e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s5) {
            }
            public void beforeTextChanged(CharSequence s5, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s5, int start, int before, int count) {
                Log.d("s5:", "s5:" + s5.length());
                Log.d("s55:", "s55:" + s5.toString());
                // After a digit in box five, focus goes to box six if it is empty.
                if(count !=0) {
                    if (otp_6e.getText().toString().toString().equals("")) {
                        otp_6e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.GONE);
                }
            }
        });
        otp_6e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s6) {
            }
            public void beforeTextChanged(CharSequence s6, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s6, int start, int before, int count) {
                Log.d("s6:", "s6:" + s6.length());
                Log.d("s66:", "s66:" + s6.toString());

                // Box six is last, so only its own underline changes and focus stays put.
                if(count !=0) {
                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                }
            }
        });

        // Delete on an empty box moves focus back to the previous one
        otp_1e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in box one only resets the highlight to box one; returning false lets the
                // EditText still handle the key and remove the character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });


        View.OnKeyListener onKey2 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Focus steps back only when box two is already empty and box one holds a
                    // digit; otherwise the key just deletes inside box two.
                    if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
                        otp_1e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_2e.setOnKeyListener(onKey2);

        View.OnKeyListener onKey3 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty box three returns focus to a filled box two and moves the
                    // highlight to box two.
                    if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
                        otp_2e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.VISIBLE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.GONE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_3e.setOnKeyListener(onKey3);

        View.OnKeyListener onKey4 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty box four returns focus to a filled box three.
                    if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
                        otp_3e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.VISIBLE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.GONE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_4e.setOnKeyListener(onKey4);

        View.OnKeyListener onKey5 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty box five returns focus to a filled box four.
                    if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
                        otp_4e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.VISIBLE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.GONE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_5e.setOnKeyListener(onKey5);

        View.OnKeyListener onKey6 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty box six returns focus to a filled box five.
                    if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
                        otp_5e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.VISIBLE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.GONE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_6e.setOnKeyListener(onKey6);

        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            // Touch handlers move focus and the highlight to the touched box; returning false
            // keeps the normal touch handling, so the cursor and keyboard still respond.
            public boolean onTouch(View v, MotionEvent event) {
                otp_1e.requestFocus();
                viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_2e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.VISIBLE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.GONE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_3e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.VISIBLE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.GONE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_4e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.VISIBLE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.GONE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_5e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.VISIBLE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.GONE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_5e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.VISIBLE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.GONE);

                return false;
            }
        });
        // Resend: numbers with code 91 get a new device-side code through the SMS endpoint; all
        // other codes trigger a new Firebase send, whose onCodeSent replaces mVerificationId.
        resend_timer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String country_code = country_picker.getSelectedCountryCode();
                country_picker.getSelectedCountryName();
                if (country_code.equals("91")) {
                    SecureRandom r = new SecureRandom();
                    // nextInt(900000) returns 0 to 899999, so adding 100000 always gives a
                    // six-digit code from 100000 to 999999.
                    int int_random = r.nextInt(900000) + 100000;
                    // Replacing OPT_VAL means the code from the earlier send no longer matches.
                    OPT_VAL = "" + int_random;
                    initiateVerification(OPT_VAL,"91",mobiles.getText().toString().trim());

                }

                if (!country_code.equals("91")) {
                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + mobiles.getText().toString().trim());
                    sendVerificationCode(mobiles.getText().toString().trim());
                }

            }
            private void initiateVerification(String otp_val,String country_code, String phoneNumber) {
                send_otp_messageOneK(otp_val,"+" + country_code + phoneNumber);

            }

            // Sends the code to the phone with a GET request whose parameters are all in the query
            // string; a response whose "type" is "success" shows the resend toast, and errors are
            // only logged.
            public void send_otp_messageOneK(String OTP, String phone) {
                try {
                    Log.d("OTP", String.valueOf(phone));
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                    String params = "authkey=" + "YOUR_MSG91_AUTH_KEY" + "&template_id=" + "YOUR_MSG91_TEMPLATE_ID" + "&mobile=" + phone + "&invisible=" + 1 + "&otp=" + OTP + "&email=" + "support@company.example";
                    String url = "https://api.msg91.com/api/v5/otp?" + params;
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("sms gateway:", "" + response);
                            try {
                                if (response.getString("type").equals("success")) {
                                    Toast.makeText(OtherPaymentMethods.this, "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    requestQueue.add(jsonObjectRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same server update as updatemobilenumber, but built with the application context and
            // without the success sheet; a status of "1" just dismisses the phone sheet.
            private void updatemobilenumberOne(String country_name,String phone) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this.getApplicationContext());
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this.getApplicationContext(), "Please wait...", true);
                        Call call = apiService.updateUserVerification(session.getUserId(), "mobile", "",country_name,phone);
                        call.enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {
                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();
                                        if (userNameResponse.getStatus().equals("1")) {
                                            Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());
                                            dialog.dismiss();

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this.getApplicationContext(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this.getApplicationContext(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();
                            }
                        });
                    } else {
                        Global.showToast(OtherPaymentMethods.this.getApplicationContext(), OtherPaymentMethods.this.getApplicationContext().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            private void hideKeypadOne() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // Verify step: the six boxes are joined and checked, locally for code 91 or through
        // Firebase for other codes.
        btn_buytwo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // An empty box adds nothing to the string, so any empty box makes the length
                    // fall short of 6 and shows the fill-in toast.
                    String OPT_bedit = "" + otp_1e.getText() + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();
                    if (OPT_bedit.length() == 6) {
                        String country_code = country_picker.getSelectedCountryCode();
                        if (country_code.equals("91")) {
                            // Numbers with code 91 are checked against the last code generated on
                            // this device; a match hides the keyboard, saves the number and logs a
                            // "Phone OTP Verified" event.
                            if (OPT_bedit.equals(OPT_VAL)) {
                                hideKeypad();
                                updatemobilenumber("91",mobiles.getText().toString());

                                Toast.makeText(OtherPaymentMethods.this, "OTP verified", Toast.LENGTH_SHORT).show();
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI2_nine = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("Status", true);
                                cleverTapAPI2_nine.pushEvent("Phone OTP Verified", map);
                                System.out.println(Arrays.asList(new HashMap[]{map}));
                                System.out.println(Collections.singletonList(map));

                            } else {
                                Toast.makeText(OtherPaymentMethods.this, "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Other countries verify through Firebase with the id stored by
                            // onCodeSent.
                            verifyVerificationCode(OPT_bedit);
                        }
                    } else {
                        Toast.makeText(OtherPaymentMethods.this, "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                    }
            }
            // Any exception while building the credential or starting sign-in is shown as an
            // incorrect OTP toast.
            private void verifyVerificationCode(String code) {
                try {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                    signInWithPhoneAuthCredential(credential);
                } catch (Exception e) {
                    Toast.makeText(OtherPaymentMethods.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                }
            }
            // On successful sign-in the number typed at send time (mobileCake) is saved with the
            // picker's current country code; a failed sign-in shows nothing.
            private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(OtherPaymentMethods.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    String country_code = country_picker.getSelectedCountryCode();
                                    String phone = mobileCake;
                                    updatemobilenumber(country_code,phone);
                                    Toast.makeText(OtherPaymentMethods.this, "OTP verified", Toast.LENGTH_SHORT).show();
                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTapAPI3_nine = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("Status", true);
                                    cleverTapAPI3_nine.pushEvent("Phone OTP Verified", map);
                                    System.out.println(Arrays.asList(new HashMap[]{map}));
                                    System.out.println(Collections.singletonList(map));
                                } else {
                                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) { }
                                }
                            }
                        });
            }

            // Saves the verified number on the server. A status of "1" closes the phone sheet and
            // opens the success sheet; any other status shows the server's message and closes the
            // sheet; a non-200 code shows an error alert.
            private void updatemobilenumber(String country_name,  String phone) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this);
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        Call call = apiService.updateUserVerification(session.getUserId(), "mobile", "",country_name,phone);
                        call.enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {
                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();
                                        if (userNameResponse.getStatus().equals("1")) {
                                            Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());
                                            dialog.dismiss();
                                            bottomdialogSuccess();

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Success sheet whose button opens the tab activity and closes the
                            // sheet.
                            public void bottomdialogSuccess() {
                                final BottomSheetDialog dialog = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);

                                sheetView = LayoutInflater.from(OtherPaymentMethods.this).inflate(R.layout.success_bottom, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                dialog.setContentView(sheetView);
                                LinearLayout layout = dialog.findViewById(R.id.btn_smt);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });


                                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                // A peek height far larger than the screen makes the sheet open at
                                // its full content height instead of half collapsed.
                                bottomSheetBehavior.setPeekHeight(10000);
                                coordinatorLayout.getParent().requestLayout();
                                dialog.show();
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();
                            }
                        });
                    } else {
                        Global.showToast(OtherPaymentMethods.this, getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            private void hideKeypad() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

        });
        // Send step: an empty number is rejected with a toast before any code is sent.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobilesedit.getText().toString().trim().equals("") || mobilesedit.getText().toString().equals("91") && mobilesedit.getText().toString().trim().length() < 10) {
                    Toast.makeText(OtherPaymentMethods.this, "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    validate();
                }
            }

            // Sends the code: Firebase sends one first for codes other than 91, then every number
            // is checked on the server and, if accepted, gets a device-side code through the SMS
            // endpoint.
            private void validate() {
                String Userphone = mobiles.getText().toString();
                // Saved for the Firebase success path, which reads this value instead of the live
                // text field.
                mobileCake = mobiles.getText().toString();
                String country_code = country_picker.getSelectedCountryCode();
                country_picker.getSelectedCountryName();

                if (!country_code.equals("91")) {
                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + Userphone);
                    sendVerificationCode(Userphone);
                }

                // Every number is also checked against the server with the Indian code
                if ("91".equals("91")) {
                    // A fresh six-digit code is stored in OPT_VAL before the server check, so a
                    // code from an earlier attempt stops matching.
                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.e("Device_id_onek", device_id);
                    SecureRandom r = new SecureRandom();
                    int int_random = r.nextInt(900000) + 100000;
                    Log.d("OTP", String.valueOf(Userphone));
                    OPT_VAL = "" + int_random;
                    Checkuserphone(Userphone, device_id, OPT_VAL, "91", "INDIA");
                    Log.d("theone1:", "mobile:" + Userphone);
                    Log.d("theone1:", "device_id:" + device_id);
                    Log.d("theone1:", "country_code:" + "91");
                    Log.d("theone1:", "country_name:" + "INDIA");

                } else {
                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    SecureRandom r = new SecureRandom();
                    int int_random = r.nextInt(900000) + 100000;
                    Log.d("OTP", String.valueOf(Userphone));
                    OPT_VAL = "" + int_random;
                    Checkuserphone(Userphone, device_id, OPT_VAL, "91", "INDIA");
                    Log.d("theone:", "mobile:" + Userphone);
                    Log.d("theone:", "device_id:" + device_id);
                    Log.d("theone:", "country_code:" + "91");
                    Log.d("theone:", "country_name:" + "INDIA");


                }
            }

            // Asks the server whether the number may be used; a status of "1" moves the sheet to
            // the code step, and any other status shows the server's message and keeps the number
            // step.
            public void Checkuserphone(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this);
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        Call call = apiService.checkphoneresponse(Userphone);
                        call.enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {
                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();
                                        if (userNameResponse.getStatus().equals("1")) {

                                            if ("91".equals("91")) {
                                                openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);


                                            } else {
                                                openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }


                                        } else {
                                            Log.d("usernameresponse:", "usernameresponse:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Switches the sheet from the number step to the code step, starts the
                            // resend countdown and sends OPT_VALstr to "+<picker code><number>",
                            // then logs a "Phone OTP Sent" event.
                            private void openActivity(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                                String country_code = country_picker.getSelectedCountryCode();
                                mobilelaylayout.setVisibility(View.GONE);
                                otplayoutlayout.setVisibility(View.VISIBLE);
                                // The prompt shows the picker's code and the number, e.g. "Enter
                                // the OTP sent on 91-" followed by the digits typed.
                                phone_txt.setText("Enter the OTP sent on " + country_code + "-" + Userphone);
                                btn_buy.setVisibility(View.GONE);
                                btn_buytwo.setVisibility(View.VISIBLE);
                                count();
                                initiateVerification(OPT_VALstr, country_code, Userphone);
                                Log.d("theone2:", "Userphone:" + Userphone);
                                Log.d("theone2:", "device_idstr:" + device_idstr);
                                Log.d("theone2:", "country_codestr:" + country_codestr);
                                Log.d("theone2:", "country_namestr:" + country_namestr);
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI5_three = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("Status", true);
                                cleverTapAPI5_three.pushEvent("Phone OTP Sent", map);
                                System.out.println(Arrays.asList(new HashMap[]{map}));
                                System.out.println(Collections.singletonList(map));
                            }

                            private void initiateVerification(String otp_val,String country_code, String phoneNumber) {
                                send_otp_message(otp_val,"+" + country_code + phoneNumber);


                            }

                            // Same SMS request as the resend path, but a success response shows no
                            // toast.
                            public void send_otp_message(String OTP, String phone) {
                                try {
                                    Log.d("OTP", String.valueOf(phone));
                                    RequestQueue requestQueue = Volley.newRequestQueue(OtherPaymentMethods.this);
                                    String params = "authkey=" + "YOUR_MSG91_AUTH_KEY" + "&template_id=" + "YOUR_MSG91_TEMPLATE_ID" + "&mobile=" + phone + "&invisible=" + 1 + "&otp=" + OTP + "&email=" + "support@company.example";
                                    String url = "https://api.msg91.com/api/v5/otp?" + params;
                                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("sms gateway:", "" + response);
                                            try {
                                                if (response.getString("type").equals("success")) {
                                                }
                                                Log.d("sms gateway:", "" + response);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            error.printStackTrace();
                                        }
                                    });
                                    requestQueue.add(jsonObjectRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // 30 second countdown before the OTP can be resent
                            public void count() {
                                // Starts a 30-second countdown that keeps the resend control
                                // disabled until it finishes.
                                timer_placeholder.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                                new CountDownTimer(30000, 1000) {

                                    public void onTick(long millisUntilFinished) {
                                        timer_placeholder.setText("Seconds remaining");
                                        NumberFormat f = new DecimalFormat("00");

                                        // The remaining time is shown as whole seconds, two
                                        // digits: 29500 ms gives "00:29" and 4000 ms gives
                                        // "00:04".
                                        resend_timer.setText("00:" + f.format(millisUntilFinished / 1000));
                                        resend_timer.setEnabled(false);


                                    }

                                    // When the countdown ends the resend control is enabled again
                                    // and the texts switch to the resend strings.
                                    public void onFinish() {
                                        resend_timer.setEnabled(true);
                                        timer_placeholder.setText(R.string.resend_otp_placeholder);
                                        resend_timer.setText(R.string.resend_otp_ag);

                                    }
                                }.start();
                            }

                            @Override
                            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                customProgress.hideProgress();
                            }
                        });
                    } else {
                        Global.showToast(OtherPaymentMethods.this, getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Continue button: opens the tab activity and sends a "Screen Viewed" event for "Change
        // Course Request" with 100 percent scroll.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                startActivity(intent);
                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                HashMap<String, Object> map = new HashMap<String, Object>();

                map.put("ScreenName", "Change Course Request");
                map.put("ScrollPercentage", 100);
                // With time null the fallback "00:00" gives a duration of 1; "01:25" gives 25. The
                // part after the colon must be numeric, or parseInt throws.
                String[] sequence = (time != null ? time : "00:00").split(":");
                map.put("ScreenDuration", (sequence[1].equals("00")) ? 1 : Integer.parseInt(sequence[1]));
                cleverTapAPI2.pushEvent("Screen Viewed", map);
                System.out.println(Arrays.asList(new HashMap[]{map}));
                System.out.println(Collections.singletonList(map));
                running = false;
            }
        });



        // design_bottom_sheet is the material library's sheet container, and its parent is the
        // CoordinatorLayout that is asked to lay out again after the peek height changes.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();
    }

    /**
     * Starts Firebase phone verification for "+<picker code><number>" with a 60-second timeout;
     * results arrive on the main thread through mCallbacksold. country_picker must already be set
     * by the phone sheet.
     */
    private void sendVerificationCode(String mobile) {
        String countyCode = country_picker.getSelectedCountryCode();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + countyCode + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacksold);
        Log.e("otpPhone", countyCode + mobile);
    }

    /**
     * Sends a mobile verification update with mobile and countryCode as its last two arguments; a
     * status of "1" opens the tab activity, another status shows the server's message, and a
     * non-200 code shows an error alert.
     */
    private void updatemobilenumberSuper(final String mobile, String countryCode) {
        try {
            if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet()) {
                customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                retrofit2.Call<UserNameResponse> responseCall2 = apiService.updateUserVerification(Global.mSession.getUserId(), "mobile", "", mobile, countryCode);
                responseCall2.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();
                                mobileC = userNameResponse.getStatus();

                                if (userNameResponse.getStatus().equals("1")) {
                                    Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());

                                    Intent i6 = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                    startActivity(i6);
                                } else {
                                    Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                    Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        customProgress.hideProgress();
                    }
                });
            } else {
                Global.showToast(OtherPaymentMethods.this, getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the selected subject ids with exp_date and ad settings "N" and "BOTTOM"; the response
     * body is read but not acted on.
     */
    public void updateSubject() {
        try {

            // The list's toString form is cleaned into a comma list, e.g. "[3, 7]" becomes "3,7".
            String selectedsub = SubjectListAdapter.subArray.toString();
            String selectedsub2 = selectedsub.replace("[", "");
            String selectedsub3 = selectedsub2.replace(" ", "");
            String selectedsub4 = selectedsub3.replace("]", "");

            Log.d("subjects_params:", "subjects_params:" + selectedsub);

            Call<AddDevice> responseCall = apiService.gpayUpdatExp("Bearer " + Global.mSession.get_Auth(), Global.mSession.getUserId(), selectedsub4, "N", "BOTTOM", exp_date);
            responseCall.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        Log.d("subject_res:", "subject_res:" + response.body());

                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice addDeviceResponse = response.body();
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
     * Builds and shows the e-mail verification sheet: an e-mail step that sends a device-side code
     * through the e-mail OTP API, then a six-box code step compared against OPT_VAL. A match saves
     * the e-mail on the server and opens a success sheet; underline and focus handling mirrors the
     * phone sheet with its own views.
     */
    public void bottomdialogEmail()
    {


        final BottomSheetDialog dialogs = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(OtherPaymentMethods.this);
        sheetView = inflater.inflate(R.layout.home_popup_two, (ViewGroup) getWindow().getDecorView().getRootView(), false);

        dialogs.setContentView(sheetView);

        LinearLayout continue_btn = dialogs.findViewById(R.id.btn_continue);

        EditText edit_emailone = dialogs.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = dialogs.findViewById(R.id.emailenter);
        LinearLayout otpenter = dialogs.findViewById(R.id.otpenter);

        TextView email_txt = dialogs.findViewById(R.id.email_txt);
        LinearLayout submitonelay = dialogs.findViewById(R.id.submitone);
        LinearLayout submittwolay = dialogs.findViewById(R.id.submittwo);

        EditText otp_1e = dialogs.findViewById(R.id.otp_1e);
        EditText otp_2e = dialogs.findViewById(R.id.otp_2e);
        EditText otp_3e = dialogs.findViewById(R.id.otp_3e);
        EditText otp_4e = dialogs.findViewById(R.id.otp_4e);
        EditText otp_5e = dialogs.findViewById(R.id.otp_5e);
        EditText otp_6e = dialogs.findViewById(R.id.otp_6e);

        TextView resend_timer = dialogs.findViewById(R.id.resend_timer);

        View viewlinegrayonet = dialogs.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwot = dialogs.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythreet = dialogs.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfourt = dialogs.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfivet = dialogs.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysixt = dialogs.findViewById(R.id.viewlinegraysix);

        View viewlineblueonet = dialogs.findViewById(R.id.viewlineblueone);
        View viewlinebluetwot = dialogs.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethreet = dialogs.findViewById(R.id.viewlinebluethree);
        View viewlinebluefourt = dialogs.findViewById(R.id.viewlinebluefour);
        View viewlinebluefivet = dialogs.findViewById(R.id.viewlinebluefive);
        View viewlinebluesixt = dialogs.findViewById(R.id.viewlinebluesix);

        LinearLayout btn_buy = dialogs.findViewById(R.id.btn_buy);



        // Typing a digit moves focus to the next empty box and highlights its underline
        TextWatcher inputTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Log.d("s1:", "s1:" + s.length());
                Log.d("s11:", "s11:" + s.toString());

                // Only insertions (count above 0) move focus to box two, and only when box two is
                // empty; the underline highlight moves to box two.
                if (count != 0)
                {
                    if ((otp_2e.getText().toString().toString()).equals(""))
                    {
                        otp_2e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.VISIBLE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.GONE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_1e.addTextChangedListener(inputTextWatcher);

        TextWatcher inputTextWatcher2 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
                Log.d("s2:", "s2:" + s.length());
                Log.d("s22:", "s22:" + s.toString());

                // After a digit in box two, focus goes to an empty box three.
                if (count != 0)
                {
                    if ((otp_3e.getText().toString().toString()).equals(""))
                    {
                        otp_3e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.VISIBLE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.GONE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_2e.addTextChangedListener(inputTextWatcher2);

        TextWatcher inputTextWatcher3 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s3:", "s3:" + s.length());
                Log.d("s33:", "s33:" + s.toString());

                // After a digit in box three, focus goes to an empty box four.
                if (count != 0)
                {
                    if ((otp_4e.getText().toString().toString()).equals(""))
                    {
                        otp_4e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.VISIBLE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.GONE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_3e.addTextChangedListener(inputTextWatcher3);

        TextWatcher inputTextWatcher4 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s4:", "s4:" + s.length());
                Log.d("s44:", "s44:" + s.toString());

                // After a digit in box four, focus goes to an empty box five.
                if (count != 0) {

                    if ((otp_5e.getText().toString().toString()).equals(""))
                    {
                        otp_5e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.VISIBLE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.GONE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_4e.addTextChangedListener(inputTextWatcher4);

        TextWatcher inputTextWatcher5 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s5:", "s5:" + s.length());
                Log.d("s55:", "s55:" + s.toString());

                // After a digit in box five, focus goes to an empty box six.
                if (count != 0) {

                    if ((otp_6e.getText().toString().toString()).equals(""))
                    {
                        otp_6e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.VISIBLE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_5e.addTextChangedListener(inputTextWatcher5);

        TextWatcher inputTextWatcher6 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s6:", "s6:" + s.length());
                Log.d("s66:", "s66:" + s.toString());

                // Box six has no next box, so only its underline turns blue.
                if (count != 0) {
                    viewlinegraysixt.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };

        otp_6e.addTextChangedListener(inputTextWatcher6);



        // Backspace in an empty box moves focus back to the previous one
        View.OnKeyListener otp1EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Delete in box one resets the highlight to box one; returning false still lets
                // the field delete the character.
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    viewlineblueonet.setVisibility(View.VISIBLE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.GONE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);

                }

                return false;
            }
        };
        otp_1e.setOnKeyListener(otp1EditTextKeyListener);


        View.OnKeyListener otp2EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {


                    // Focus returns to box one only when box two is empty and box one holds a
                    // digit.
                    if ((otp_2e.getText().toString()).equals("")&&!(otp_1e.getText().toString()).equals(""))
                    {
                        otp_1e.requestFocus();
                    }


                    viewlineblueonet.setVisibility(View.VISIBLE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.GONE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);

                }

                return false;
            }
        };
        otp_2e.setOnKeyListener(otp2EditTextKeyListener);



        View.OnKeyListener otp3EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Delete in an empty box three goes back to a filled box two.
                    if ((otp_3e.getText().toString()).equals("")&&!(otp_2e.getText().toString()).equals(""))
                    {
                        otp_2e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.VISIBLE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.GONE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }

                return false;
            }
        };
        otp_3e.setOnKeyListener(otp3EditTextKeyListener);



        View.OnKeyListener otp4EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    // Delete in an empty box four goes back to a filled box three.
                    if ((otp_4e.getText().toString()).equals("")&&!(otp_3e.getText().toString()).equals(""))
                    {
                        otp_3e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.VISIBLE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.GONE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }

                return false;
            }
        };
        otp_4e.setOnKeyListener(otp4EditTextKeyListener);




        View.OnKeyListener otp5EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    // Delete in an empty box five goes back to a filled box four.
                    if ((otp_5e.getText().toString()).equals("")&&!(otp_4e.getText().toString()).equals(""))
                    {
                        otp_4e.requestFocus();
                    }
                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.VISIBLE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.GONE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }

                return false;
            }
        };
        otp_5e.setOnKeyListener(otp5EditTextKeyListener);




        View.OnKeyListener otp6EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    // Delete in an empty box six goes back to a filled box five.
                    if ((otp_6e.getText().toString()).equals("") && !( otp_5e.getText().toString()).equals(""))

                    {
                        otp_5e.requestFocus();
                    }
                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.VISIBLE);
                    viewlinebluesixt.setVisibility(View.GONE);


                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.GONE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }

                return false;
            }
        };
        otp_6e.setOnKeyListener(otp6EditTextKeyListener);



        View.OnTouchListener otp1EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
                // Touch moves focus and the highlight to the touched box; false lets normal touch
                // handling continue.
                otp_1e.requestFocus();

                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);


                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        };
        otp_1e.setOnTouchListener(otp1EditTextTouchListener);

        View.OnTouchListener otp2EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
                otp_2e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.VISIBLE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);


                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.GONE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        };
        otp_2e.setOnTouchListener(otp2EditTextTouchListener);

        otp_3e.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
                otp_3e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.VISIBLE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);


                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.GONE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });

        otp_4e.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
                otp_4e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.VISIBLE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);


                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.GONE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });

        View.OnTouchListener otp5EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
                otp_5e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.VISIBLE);
                viewlinebluesixt.setVisibility(View.GONE);


                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.GONE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        };
        otp_5e.setOnTouchListener(otp5EditTextTouchListener);

        View.OnTouchListener otp6EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                otp_6e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.VISIBLE);


                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.GONE);

                return false;
            }
        };
        otp_6e.setOnTouchListener(otp6EditTextTouchListener);


        // Resend: only addresses containing "@" get a new code, and the sheet stays on the code
        // step.
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = edit_emailone.getText().toString();

                if (edit_emailone.getText().toString().contains("@"))
                {
                    SecureRandom rAnother = new SecureRandom();
                    // six-digit code
                    int numberAnother = rAnother.nextInt(900000) + 100000;
                    // The new code replaces OPT_VAL, so the code from the earlier mail stops
                    // matching.
                    OPT_VAL = numberAnother + "";
                    Log.d("theone:","theone:" +email);

                    checkEmailNewOneB(email,OPT_VAL);

                }

            }

            // Sends the new code to the e-mail OTP API; with no connection only a toast appears
            // and no request is made.
            private void checkEmailNewOneB(String email, String randval) {
                if (new Networkutils(getApplicationContext()).isConnectingToInternet())
                {
                    customProgress.showProgress(getApplicationContext(), "Please wait...", true);
                    apiService.sendEmailOtp(email,randval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;

                                    try {
                                        customProgress.hideProgress();

                                        // A 200 response needs nothing more; any other code shows
                                        // an error alert, and a network failure only hides
                                        // progress.
                                        if (response.code() == 200) {
                                            SendEmailOtpResponse result = new SendEmailOtpResponse();
                                            result = response.body();

                                        } else {

                                            AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {

                                    customProgress.hideProgress();

                                }
                            }
                    );
                }

                else {
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                }


            }

        });

        // E-mail step: a blank field shows a toast, an address without "@" does nothing, and a
        // valid one gets a new code and moves the sheet to the code step.
        submitonelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(edit_emailone.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                }else {
                    String email = edit_emailone.getText().toString();

                    if (edit_emailone.getText().toString().contains("@")) {
                        SecureRandom rAnother = new SecureRandom();
                        // Six-digit code from 100000 to 999999, stored in OPT_VAL for the compare
                        // in the submit handler.
                        int numberAnother = rAnother.nextInt(900000) + 100000;
                        OPT_VAL = numberAnother + "";
                        Log.d("theone:", "theone:" + email);

                        // The sheet switches to the code step right away, without waiting for the
                        // send to finish.
                        checkEmailNew(email, OPT_VAL);

                        // switch the sheet from email entry to OTP entry
                        emailenter.setVisibility(View.GONE);
                        otpenter.setVisibility(View.VISIBLE);

                        email_txt.setText("Enter the OTP sent to your Email");

                        submitonelay.setVisibility(View.GONE);
                        submittwolay.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);


                    }
                }

            }

            // Sends the code to the e-mail OTP API; progress is shown until the response or
            // failure arrives.
            private void checkEmailNew(String emailone, String randval) {
                if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet())
                {
                    customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                    apiService.sendEmailOtp(emailone,randval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;

                                    try {
                                        customProgress.hideProgress();

                                        if (response.code() == 200) {
                                            SendEmailOtpResponse result = new SendEmailOtpResponse();
                                            result = response.body();

                                        } else {

                                            AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {

                                    customProgress.hideProgress();

                                }
                            }
                    );
                }

                else {
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                }


            }

        });

        // Code step: the six boxes are joined and must equal the last code sent; a match saves the
        // e-mail on the server.
        submittwolay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Example: boxes 1,2,3,4,5,6 give "123456"; any empty box gives fewer than six
                // characters and shows the invalid-code alert.
                String sum_first_8_digit = otp_1e.getText() + "" + otp_2e.getText() + "" + otp_3e.getText() + "" + otp_4e.getText() + "" + otp_5e.getText() + "" + otp_6e.getText();
                if (sum_first_8_digit.length() == 6) {
                    // compare with the code that was sent by e-mail
                    if (sum_first_8_digit.equals(OPT_VAL))

                    {
                        updatemobilenumberKj(edit_emailone.getText().toString().trim());
                    }

                    else {
                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "Incorrect OTP is entered.");

                    }
                } else {
                    AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "Please enter the valid otp");

                }
            }


            // Saves the e-mail as verified with type "email" and empty country and phone; a status
            // of "1" closes the sheet and opens the success sheet, another status shows the
            // server's message and closes the sheet.
            private void updatemobilenumberKj(String emailid)
            {

                try {

                    if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet()) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        apiService.updateUserVerification(Session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response)
                                    {
                                        Log.d("checkuserphone11:","checkuserphone11:" +new Gson().toJson(response.body()));
                                        isFirstBaseUrl = !isFirstBaseUrl;

                                        try {
                                            customProgress.hideProgress();

                                            if (response.code() == 200) {
                                                UserNameResponse result = new UserNameResponse();
                                                result = response.body();
                                                mobileC = result.getStatus();

                                                if (result.getStatus().equals("1")) {

                                                    Log.d("usernameresponse1:","usernameresponse1:" +result.getMessage());

                                                    dialogs.dismiss();

                                                    bottomdialogSuccess();

                                                } else {
                                                    Log.d("usernameresponse2:","usernameresponse2:" +result.getMessage());
                                                    Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialogs.dismiss();
                                                }


                                            } else {

                                                AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    // Success sheet; its button reads frompage, so the "frompage"
                                    // extra must be present when this opens.
                                    public void bottomdialogSuccess(){
                                        final BottomSheetDialog dialogs = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);
                                        LayoutInflater inflater = LayoutInflater.from(OtherPaymentMethods.this);
                                        sheetView = inflater.inflate(R.layout.success_bottom, (ViewGroup) getWindow().getDecorView().getRootView(), false);

                                        dialogs.setContentView(sheetView);

                                        LinearLayout smt_btn = dialogs.findViewById(R.id.btn_smt);

                                        smt_btn.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("frompage:","frompage:" +frompage);
                                                // From onboarding the sheet just closes and the user
                                                // stays on this screen; otherwise the tab activity
                                                // opens.
                                                if (frompage.contains("onboarding")) {
                                                    dialogs.dismiss();
                                                } else {
                                                    Intent bottomTabIntent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                                    startActivity(bottomTabIntent);
                                                    dialogs.dismiss();
                                                }
                                            }
                                        });


                                        FrameLayout bottomSheet = (FrameLayout) dialogs.findViewById(R.id.design_bottom_sheet);
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bottomSheet.getParent();
                                        BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
                                        bottomSheetBehaviour.setPeekHeight(10000);
                                        coordinatorLayout.getParent().requestLayout();
                                        dialogs.show();
                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {

                                        customProgress.hideProgress();

                                    }
                                }
                        );
                    } else {
                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // Continue button in the e-mail sheet: opens the tab activity and logs a "Screen Viewed"
        // event.
        continue_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                Intent bottomTabIntent = new Intent(getApplicationContext(), BottomTabActivity.class);
                startActivity(bottomTabIntent);

                CleverTapAPI.getDefaultInstance(getApplicationContext());

                CleverTapAPI cleverTapInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

                String ScreenName = "Change Course Request";
                int scroll = 100;

                HashMap<String, Object> prop = new HashMap<String, Object>();
                prop.put("ScreenName", ScreenName);
                // 00 is an integer literal with value 0, so the value stored is 100.
                prop.put("ScrollPercentage", 00 + scroll);

                // With time null the fallback gives a duration of 1; "02:40" would give 40.
                String timeparts[] = (time != null ? time : "00:00").split(":");

                int value;
                if(timeparts[1].equals("00")){
                    value =1;
                }
                else{
                    value = Integer.parseInt(timeparts[1]);
                }

                prop.put("ScreenDuration", value);
                cleverTapInstance.pushEvent("Screen Viewed", prop);

                System.out.println(Arrays.asList(prop));
                System.out.println(Collections.singletonList(prop));
                running = false;

            }
        });

        FrameLayout bottomSheet = dialogs.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehaviour.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialogs.show();
    }


    /**
     * Fetches the plan list, replaces the shared static list, points both adapters' placeData at
     * it, refreshes the adapter and keeps the first available plan's name. A null body or an empty
     * available list throws inside the try and leaves the earlier data in place.
     */
    private void loadData() {

        Log.d("plan_resone1:", "plan_resone1:" + Session.get_Auth());
        Log.d("plan_resone11:", "plan_resone11:" + Session.getUser_Id());
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resone:", "plan_resone:" + new Gson().toJson(response.body()));
                try {
                    // Clearing empties the list object handed to the adapter in setupList before
                    // the field is pointed at the response's own list.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    paymentplans = pprn.getData();
                    avilable = pprn.getAvaPlanArray();
                    PriceListingAdapterNew.placeData=paymentplans;


                    ThreeMonthPriceListingAdapter.placeData = paymentplans;
                    priceListingAdapterNew.notifyDataSetChanged();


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
     * Checks a promo code on the server; when accepted, the discount is taken off the shown amount
     * unless store billing is selected, and the code is shown in the applied row.
     */
    private void loadPromocode(String s) {
        Log.d("promocode_params:", "promocode_params:" + Session.getUser_Id());
        Log.d("promocode_params:", "promocode_params:" + s);

        apiService.getPromoCodeStatus(Session.getUser_Id(), s).enqueue(new Callback<PromoCodeMod>() {
            @Override
            public void onResponse(Call<PromoCodeMod> call, Response<PromoCodeMod> response) {
                Log.d("promocode_res:", "promocode_res:" + new Gson().toJson(response.body()));
                try {


                    PromoCodeMod pcm = response.body();

                    // Status is compared as the string "true"; any other value is treated as a
                    // rejected code.
                    if (pcm.getStatus().equals("true")) {
                        promo_discount_amount=pcm.getData().getDiscountAmount();
                        int promoss=Integer.parseInt(promo_discount_amount);
                        Log.d("promo_discount_amount:", "promo_discount_amount:" + promoss);

                        String amountstrone=amountone.getText().toString().trim();
                        Log.d("amountstrone:", "amountstrone:" + amountstrone);
                        // Same strip of the ".00" suffix as the apply button, e.g. "999.00"
                        // becomes 999.
                        String amountstrtwo=amountstrone.substring(0, amountstrone.length() - 3);
                        Log.d("amountstrtwo:", "amountstrtwo:" + amountstrtwo);

                        int amountstrintone=Integer.parseInt(amountstrtwo);
                        Log.d("amountstrone_inte:", "amountstrone_inte:" + amountstrintone);



                        // Example: amount 999 with discount 200 gives 799, shown as "799.00" in
                        // amountone.
                        if (amountstrintone>promoss){

                            int intvalue = amountstrintone-promoss;
                            String finalvaluestr = String.valueOf(intvalue);
                            Log.d("finalvaluestr:", "finalvaluestr:" + finalvaluestr);

                            // With store billing selected the price is not changed, because the
                            // Play price is fixed by the product, though the applied-code row and
                            // message still show.
                            if (!payment_checkone.isChecked()) {

                                amountone.setText(finalvaluestr + ".00");

                                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {


                                    // Same rupiah grouping as in onCreate: "1300000" becomes
                                    // "1,300,000" and "130000" becomes "130,000".
                                    if(finalvaluestr.length()>6){

                                        String s2 = new StringBuilder(finalvaluestr)
                                                .insert(finalvaluestr.length() - 3, ",")
                                                .toString();

                                        String s3 = new StringBuilder(s2)
                                                .insert(s2.length() - 7, ",")
                                                .toString();

                                        amounttwo.setText(s3);


                                    }else{

                                        String s2 = new StringBuilder(finalvaluestr)
                                                .insert(finalvaluestr.length() - 3, ",")
                                                .toString();

                                        amounttwo.setText(s2);

                                    }


                                } else {
                                    amounttwo.setText(finalvaluestr + ".00");
                                }
                            }

                        }else if (promoss>=amountstrintone){

                            if (!payment_checkone.isChecked()) {

                                amountone.setText("0.00");
                                amounttwo.setText("0.00");

                            }

                        }
                        // The entry row is swapped for the applied-code row, which shows the
                        // accepted code.
                        promolayone.setVisibility(View.GONE);
                        promolaytwo.setVisibility(View.VISIBLE);
                        String pnewstr = promocodenewone.getText().toString().trim();
                        promocodenewonetwo.setText(pnewstr);

                        Log.d("toastmsg1:", "toastmsg1:" + pcm.getMessage());

                        builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                        //Setting message manually and performing action on button click
                        builder.setMessage(pcm.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();


                    } else {


                        // Rejected code: the server's message is shown, and pressing OK restores
                        // the base amount in both texts.
                        Log.d("toastmsg11:", "toastmsg11:" + pcm.getMessage());

                        builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                        //Setting message manually and performing action on button click
                        builder.setMessage(pcm.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        amountone.setText(amountstr + ".00");

                                        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {


                                            if(amountstr.length()>6){

                                                String s2 = new StringBuilder(amountstr)
                                                        .insert(amountstr.length() - 3, ",")
                                                        .toString();

                                                String s3 = new StringBuilder(s2)
                                                        .insert(s2.length() - 7, ",")
                                                        .toString();

                                                amounttwo.setText(s3);


                                            }else{

                                                String s2 = new StringBuilder(amountstr)
                                                        .insert(amountstr.length() - 3, ",")
                                                        .toString();

                                                amounttwo.setText(s2);

                                            }

                                        } else {
                                            amounttwo.setText(amountstr + ".00");
                                        }



                                    }
                                });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();




                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PromoCodeMod> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }





    /**
     * Creates the shared price list adapter with the current list, which is empty until loadData
     * returns, and this activity's click listener.
     */
    private void setupList() {
        priceListingAdapterNew = new PriceListingAdapterNew(OtherPaymentMethods.this, paymentplans, getItemClickListener());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

    }






    /**
     * Listener passed to the price adapter; both click callbacks have empty bodies.
     */
    public CityListingClickListener getItemClickListener() {
        CityListingClickListener listener = new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }


            @Override
            public void onItemPurchaseClick(View view, int position) {
            }
        };
        return listener;
    }

    /**
     * Billing callbacks: connection, SKU details, purchase history and purchase results.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                Log.d("TAG", "onServiceConnected: " + resultCode);
                // The pending flag makes the subscription history query run once on the first
                // connection after it is set.
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
                    isPurchaseQueryPending = false;
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                Log.d("TAG", "onSkuQueryResponse: " + skuDetailsList);

                // Only the first SKU's price is kept; currency symbols and commas are removed so
                // paymentSuccess can parse it, e.g. "₹1,499.00" becomes "1499.00".
                PlanPrice = skuDetailsList.get(0).getPrice();

                Log.d("kprice:", "kprice:" + PlanPrice);

                if (PlanPrice.contains("₹")) {
                    PlanPrice = PlanPrice.replaceAll("₹", "");
                }
                if (PlanPrice.contains("Ru")) {
                    PlanPrice = PlanPrice.replaceAll("Ru", "");
                }
                if (PlanPrice.contains(",")) {
                    PlanPrice = PlanPrice.replaceAll(",", "");
                }

                priceListingAdapterNew.setSkuList(skuDetailsList);
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchasesList) {
                // History is matched against the plan list to split plans into already bought and
                // still to buy.
                purchaseHistory = purchasesList;
                Log.d("TAG", "onPurchasehistoryResponse: " + purchaseHistory);
                if (purchaseHistory != null) {
                    Log.e("PurchaseITTTTT", "PurchaseITTTTT");
                    if (purchasesList.size() > 1) {
                        Log.e("Sizzzze", "Sizzzze");
                        BillingFlowParams.newBuilder()
                                .setSkuDetails(mSkuDetailsMap.get(purchasesList.get(1).getOrderId()))
                                .build();
                    }
                    List<String> purchasedPremiumProduct = SearchHelper.getPremiumCityProductIdListing(paymentplans);
                    List<String> purchasedPremiumProductuct_1 = new ArrayList<String>(purchasedPremiumProduct);
                    List<String> Purchase_Premium_Product_ID = SearchHelper.getPurchasedProductIdListing(purchaseHistory);
                    // retainAll keeps only plan product ids that appear in the history, e.g. plans
                    // [a, b, c] and history [b] leave [b].
                    purchasedPremiumProductuct_1.retainAll(Purchase_Premium_Product_ID);
                    System.out.println("Already_Purchased " + purchasedPremiumProductuct_1);
                    //update UI

                    ArrayList<PaymentPlans> paymentPlans = SearchHelper.getAlreadyPurchasedCities(paymentplans, purchasedPremiumProductuct_1);
                    updatePurchaseStatus(paymentPlans);

                    // removeAll leaves the plans not yet bought, [a, c] in the example, whose SKU
                    // details are then requested as subscriptions.
                    purchasedPremiumProduct.removeAll(Purchase_Premium_Product_ID);
                    System.out.println("Yet_to_purchase " + purchasedPremiumProduct);
                    if (purchasedPremiumProduct.size() > 0)
                    purchaseHelper.getSkuDetails(purchasedPremiumProduct,
                                BillingClient.SkuType.SUBS);
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                           @Nullable List<Purchase> purchases) {
                // Only acts when ActivitySubject's static flag is set; clearing it first means
                // each set flag handles one purchase result.
                if (ActivitySubject.isBuyBtnClick) {
                    ActivitySubject.isBuyBtnClick = false;
                    Log.d("TAG", "onPurchasesUpdated: " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                            purchases != null) {
                        // res1 is always today plus one month in yyyy-MM-dd form, whatever the
                        // product, and it is sent as the expiry to the server.
                        SimpleDateFormat formatter =
                                new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        cal.add(Calendar.MONTH, 1);
                        try {
                            // Store the expiry date of the purchased product, keyed by its product id
                            String json = purchases.get(0).getOriginalJson();
                            JSONObject jsonObject = new JSONObject(json);
                            String productId = jsonObject.getString("productId");
                            Calendar c = Calendar.getInstance();
                            // Product ids containing "month" add one month and those containing
                            // "year" add one year; any other id stores today's date.
                            if (productId.contains("month")) {
                                c.add(Calendar.MONTH, 1);
                            } else if (productId.contains("year")) {
                                c.add(Calendar.YEAR, 1);
                            }
                            int date = c.get(Calendar.DATE);
                            int month = c.get(Calendar.MONTH);
                            // Calendar.MONTH is zero-based, so one is added to store the usual
                            // month number; the stored text has no zero padding.
                            month += 1;
                            int year = c.get(Calendar.YEAR);
                            String date_1 = year + "/" + month + "/" + date;
                            SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(OtherPaymentMethods.this).edit();
                            // The date is saved in the default shared preferences under the
                            // product id, so each product keeps its own expiry.
                            prefsEditor.putString(productId, date_1);
                            prefsEditor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        res1 = formatter.format(cal.getTime());
                        System.out.println(res1);

                        Log.e("expiryDATE", "" + res1);

                        int position = PaymentMain.selectedPosition;
                        String orderId = purchases.get(0).getOrderId();
                        Log.e("OneMonthPay", "OneMonthPay");
                        com.google.android.exoplayer2.util.Log.d("success:", "success1:" + PlanPrice);
                        com.google.android.exoplayer2.util.Log.d("success:", "success2:" + orderId);
                        com.google.android.exoplayer2.util.Log.d("success:", "success3:" + strProductId);
                        com.google.android.exoplayer2.util.Log.d("success:", "success3:" + res1);
                        // Reports the purchase with the cleaned Play price, the order id, the
                        // product id and res1 as the expiry.
                        paymentSuccess("success", PlanPrice, orderId, strProductId, res1);
                        Log.e("success", "success");
                        Log.e("JsonResponse", "" + purchases.get(0).getOriginalJson());
                        Log.e("ORDER_ID", "" + purchases.get(0).getOrderId());
                        Log.e("PURCHASE_TOKEN", "" + purchases.get(0).getPurchaseToken());
                        Log.e("PURCHASE_TIME", "" + purchases.get(0).getPurchaseTime());
                        Log.e("PACKAGE_NAME", "" + purchases.get(0).getPackageName());
                        Log.e("SIGNATURE", "" + purchases.get(0).getSignature());
                        Log.e("SKUGET", "" + purchases.get(0).getSkus());
                        Log.e("SKU123", "" + purchases.get(0).getSkus());

                        // The plan list is refreshed only when the purchased SKUs match a plan
                        // position at or above zero.
                        int cityItemPosition = SearchHelper.getCityItemPosition(purchases.get(0).getSkus().toString(), paymentplans);
                        if (cityItemPosition >= 0) {
                            priceListingAdapterNew.placeData = paymentplans;
                            priceListingAdapterNew.notifyDataSetChanged();
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        try {
                            String str_sub_ids = SubjectListAdapter.subArray.toString();
                            String subids = str_sub_ids.replace("[", "").replace(" ", "").replace("]", "");

                            String str_subName_ids = SubjectListAdapter.subArrayName.toString();
                            String subNamesNew = str_subName_ids.replace("[", "").replace(" ", "").replace("]", "");

                            CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            CleverTapAPI Cleverpro_1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                            HashMap<String, Object> checkoutDetails_1 = new HashMap<>();
                            checkoutDetails_1.put("PlanName", plan);
                            checkoutDetails_1.put("PlanPrice", amt);
                            checkoutDetails_1.put("PlanType", "1 Month");


                            // "Pro" uses the static subj and subNames; other plans use the ids and
                            // names selected in SubjectListAdapter, cleaned of brackets and
                            // spaces.
                            if (plan.equals("Pro")) {
                                checkoutDetails_1.put("CourseName", subNames);
                                checkoutDetails_1.put("CourseID", subj);
                                Log.e("ProPlan", "pro");
                            } else {
                                checkoutDetails_1.put("CourseName", subNamesNew);
                                checkoutDetails_1.put("CourseID", subids);
                                Log.e("nonProPlan", "nonpro");
                            }

                            checkoutDetails_1.put("Status", "Payment Failed");
                            Cleverpro_1.pushEvent("Checkout Failed", checkoutDetails_1);
                            System.out.println(Arrays.asList(checkoutDetails_1));
                            System.out.println(Collections.singletonList(checkoutDetails_1));
                            int position = PaymentMain.selectedPosition;
                            String orderId = purchases.get(0).getOrderId();
                            Log.e("CancelPay", "Paycancel");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        };
    }

    /**
     * Reports the store payment to the server. Once any response arrives, analytics and revenue
     * events are sent, the subject update runs, and two services start, in that order.
     */
    public void paymentSuccess(String status, String price, String orderId, String product_id, String expiredate) {
        try {
            apiService.gpaySuccess("Bearer " + Session.get_Auth(), status, Session.getUserId(), expiredate, price, orderId, product_id, Session.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess", "success");
                    HashMap<String, Object> subscriptionPayment_Method = new HashMap<>();
                    subscriptionPayment_Method.put("Subscription Payment Method", "InApp");
                    // Sets the profile property "Subscription Payment Method" to "InApp" through
                    // onUserLogin.
                    CleverTapAPI.getDefaultInstance(getApplicationContext()).onUserLogin(subscriptionPayment_Method);
                    System.out.println(Arrays.asList(subscriptionPayment_Method));
                    System.out.println(Collections.singletonList(subscriptionPayment_Method));
                    com.google.android.exoplayer2.util.Log.d("success:", "success31:" + expiredate);
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.d("kprice1:", "kprice1:" + price);
                        // The price is rounded for revenue, e.g. "1499.00" gives 1499; an
                        // unparseable price throws, and the catch then skips the revenue event,
                        // the subject update and the services.
                        int kprice = Math.round(Float.parseFloat(price));
                        Log.d("kprice11:", "kprice11:" + kprice);
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.REVENUE, kprice);
                        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, plan);
                        eventValue.put(AFInAppEventParameterName.CONTENT_ID, product_id);
                        // Currency is fixed to INR for every purchase event.
                        eventValue.put(AFInAppEventParameterName.CURRENCY, "INR");
                        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);

                        Log.e("PaymentSuccess", "success1");
                        com.google.android.exoplayer2.util.Log.d("success:", "success311:" + expiredate);

                        // updateSubject2 opens the success screen when its own call returns; the
                        // services are started right after the request is sent.
                        updateSubject2(expiredate);
                        getApplicationContext().startService(new Intent(OtherPaymentMethods.this, NotificationPublisher.class));
                        getApplicationContext().startService(new Intent(OtherPaymentMethods.this, ForService.class));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PaymentSuccess", "success2");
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

    //    Multi_Purchase
    public void updateSubject2(String expiredate) {
        // Builds the ids 1 to 10, unlocking that fixed set of subjects for the account.
        ArrayList<String> addSubjects = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            addSubjects.add(String.valueOf(i));
        }
        Log.e("PaymentSuccess", "success3");
        try {
            String addsubids = addSubjects.toString();
            // "[1, 2, ..., 10]" becomes "1,2,3,4,5,6,7,8,9,10" once brackets and spaces are
            // removed.
            String subids = addsubids.replace("[", "").replace(" ", "").replace("]", "");
            Log.e("PaymentSuccess", "success4");
            com.google.android.exoplayer2.util.Log.d("success:", "success3111:" + expiredate);
            android.util.Log.d("subjects_params1:", "Authorization:" + "Bearer ***");
            android.util.Log.d("subjects_params1:", "user_id:" + Session.getUserId());
            android.util.Log.d("subjects_params1:", "subject_ids:" + subids);
            android.util.Log.d("subjects_params1:", "is_ad_available:" + "N");
            android.util.Log.d("subjects_params1:", "ad_position:" + "BOTTOM");
            // Sends the id list with ad flag "N" and position "BOTTOM"; the success screen opens
            // on any response, whatever its status.
            apiService.gpayUpdatIDSNew("Bearer " + Session.get_Auth(), Session.getUserId(), subids, "N", "BOTTOM").enqueue(new Callback<AddDeviceThree>() {
                @Override
                public void onResponse(Call<AddDeviceThree> call, Response<AddDeviceThree> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDeviceThree addDevice3 = response.body();
                        android.util.Log.d("subjects_res1:", "subjects_res1:" + new Gson().toJson(response.body()));
                        Log.e("PaymentSuccess", "success5");

                        // The success screen receives the expiry date under the extra
                        // "expdateone".
                        Intent intent = new Intent(OtherPaymentMethods.this, PaymentSuccess.class);
                        android.util.Log.d("success:", "success31111:" + expiredate);
                        intent.putExtra("expdateone", expiredate);
                        startActivity(intent);

                        CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI Cleverpro_2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> subscription = new HashMap<>();
                        subscription.put("PlanName", plan);
                        subscription.put("PlanPrice", amt);
                        subscription.put("PlanType", "1 Month");
                        subscription.put("ExpiryDate", res1);
                        Cleverpro_2.pushEvent("Subscribed", subscription);
                        System.out.println(Arrays.asList(subscription));
                        System.out.println(Collections.singletonList(subscription));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDeviceThree> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the static subject ids with an ad flag that depends on subjects, then opens the
     * success screen and logs a "Subscribed" event on any response.
     */
    public void updateSubject1() {
        try {
            String utility_Ad_Status = "N";
            // Example: subjects 0 or 4 keep "N"; subjects 2 gives "Y".
            if (!(subjects == 0) && !(subjects == 4)) {
                utility_Ad_Status = "Y";
            }
            android.util.Log.d("one_sub:", "Authorization:" + "Bearer ***");
            android.util.Log.d("one_sub:", "user_id:" + Session.getUserId());
            android.util.Log.d("one_sub:", "subject_ids:" + subj);
            android.util.Log.d("one_sub:", "is_ad_available:" + utility_Ad_Status);
            android.util.Log.d("one_sub:", "ad_position:" + "BOTTOM");
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Session.getUserId(), subj, utility_Ad_Status, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        android.util.Log.d("one_sub:", "res:" + new Gson().toJson(response.body()));
                        Intent intent = new Intent(OtherPaymentMethods.this, PaymentSuccess.class);
                        startActivity(intent);
                        CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI Cleverpro_2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> subscription = new HashMap<>();
                        subscription.put("PlanName", plan);
                        subscription.put("PlanPrice", amt);
                        subscription.put("PlanType", "1 Month");
                        subscription.put("ExpiryDate", res1);
                        Cleverpro_2.pushEvent("Subscribed", subscription);
                        System.out.println(Arrays.asList(subscription));
                        System.out.println(Collections.singletonList(subscription));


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
     * Refreshes the whole list once for each plan passed in; an empty list leaves the adapter
     * untouched.
     */
    public void updatePurchaseStatus(ArrayList<PaymentPlans> paymentPlans) {
        for (PaymentPlans paymentPlan : paymentPlans) {
            int index = paymentplans.indexOf(paymentPlan);
            priceListingAdapterNew.notifyDataSetChanged();
        }
    }

    private void Checkuserphone() {
    }
}
