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

/**
 * Activity state for alternative payment flows; most fields are set by code outside this class,
 * and the static fields are shared across every instance of the activity.
 */
public class OtherPaymentMethods extends AppCompatActivity {

    SharedPreferences sh;
    Session session;

    String frompage;
    /**
     * Static and initialised to empty strings, so readers get "" rather than null before anything
     * assigns them; values persist across activity instances for the life of the process.
     */
    public static String subj = "",subNames = "";
    public static int subjects;
    public static UserResponse userResponseDataInLesson;
    ImageView arrownew;

    TextView amountone,amounttwo;
    RadioButton payment_checkone, payment_checktwo,payment_checkthree,payment_checkfour,payment_checkfive;
    AlertDialog.Builder builder;
    TextView applynewone;
    FrameLayout framesone,framestwo,framesthree,framesfour,framesfive;
    EditText promocodenewone,promocodenewonetwo;
    boolean isPurchaseQueryPending;
    List<Purchase> purchaseHistory;
    CustomProgress customProgress;
    LinearLayout promolayone,promolaytwo;

    /**
     * Keyed by SKU id string; starts empty, so lookups return null until details are put in.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    public static PriceListingAdapterNew priceListingAdapterNew;
    public static PurchaseHelper purchaseHelper;
    private boolean running;
    String promo_discount_amount = "";
    public static String strProductId = "";
    public static String PlanPrice = "";
    String planidstr,amountstr,planstr,monthstr;

    RelativeLayout chooseplan;
    CountryCodePicker country_picker;
    String countrycodeone;

    View sheetView;
    /**
     * Boxed Boolean: starts true, but a later assignment of null would make unboxing throw.
     */
    Boolean isFirstBaseUrl = true;
    public static String amt = "";
    String plan = "";
    String planName = "";
    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    public static String res1;

    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();

    String emailC = "";
    String mobileC = "";

    LinearLayout midtranslayout;
    LinearLayout walletlayout;
    LinearLayout emilayout;
    LinearLayout netbankinglayout;

    String mobileCake;

    TextView rstxt;
    String time;
    String language;

    String emailverifiedcompleted = "",phoneverifiedcompleted = "";
    //api call
    private ApiInterface apiService;

    private FirebaseAuth mAuth;

    // Verification id received when the code is sent
    private String mVerificationId;
    String exp_date = "";

    String phoneverifystr;

    String OPT_VAL = "";

    /**
     * Firebase phone-auth callbacks; only onCodeSent changes state here.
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
                    // Each resend overwrites the id, so only the most recent code's id is kept.
                    mVerificationId = s;
                    Log.e("Code_Sent",s);
                }

            };

    String emailverifystr;
}
