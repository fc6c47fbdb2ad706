/*
 * Runs a login screen that checks a six-digit one-time code and also offers Google, Facebook and
 * password login. onCreate reads the expected code and contact details from the launching intent,
 * emails that code through the Retrofit service, and starts a 30-second resend countdown. The
 * login button compares the six typed digits with otp_str and opens BottomTabActivity on a match.
 * Google sign-in, whether silent in onStart or from the button, ends in getLoginStatusNew, which
 * stores the server's user data in Global.mSession and then opens either the main screen or, for
 * an unknown social account, the registration screen. A Handler loop started in onResume counts
 * seconds into time, which every CleverTap "Screen Viewed" event reads back.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.register.NameActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.service.IncomingSms;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate passes this activity
 * as the listener for Google API connection failures.
 */
public class LoginOTPNew extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built in onCreate with auto-management, connected in onStart and disconnected in onStop.
     * signOut disconnects and reconnects it, so it stays usable for a later sign-in.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from results
     * meant for the Facebook callbackManager.
     */
    private static final int RC_SIGN_IN = 123;
    LinearLayout fb_log, OTP, OTP1, g_log;
    CallbackManager callbackManager;
    Toolbar toolbar;
    /**
     * Static so that the static otpReset can reach them. They hold the views of the most recently
     * created instance, because each onCreate overwrites them, and the LocalBroadcast receiver
     * also writes into the first two.
     */
    public static AppCompatEditText otp1Edtxt, otp2Edtxt, otp3Edtxt, otp4Edtxt, otp5Edtxt, otp6Edtxt;
    CustomProgress customProgress;
    /**
     * Must stay declared above apiService, because field initializers run top to bottom and
     * apiService reads this value when the activity is constructed. The response callbacks flip it
     * later, but apiService is never rebuilt from it here.
     */
    Boolean isFirstBaseUrl = true;
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Position in the otp1Edtxt row: the shared watcher sets it to the number of the box that just
     * received a character, and the delete-key listeners lower it by one. The otp6Edtxt delete
     * listener reads it to decide whether to reset box 5.
     */
    int localIndex = 0;
    /**
     * Each otp_Ne box has a gray and a blue underline. The listeners below keep exactly one blue
     * line visible, under the box treated as current, and hide the gray line beneath that same
     * box.
     */
    View viewlinegrayone,viewlinegraytwo, viewlinegraythree, viewlinegrayfour, viewlinegrayfive, viewlinegraysix, viewlineblueone, viewlinebluetwo, viewlinebluethree, viewlinebluefour, viewlinebluefive, viewlinebluesix;
    TextWatcher generalTextWatcher;
    String email_str;
    String contry_code;
    /**
     * The code the login button expects. It starts as the "OTP" intent extra and is replaced when
     * the send-OTP button generates and texts a new code.
     */
    String otp_str;
    /**
     * Filled only by the Firebase onCodeSent callback. Nothing in this class reads it back.
     */
    private String mVerificationId;
    String emails;
    String time, user_name;
    PhoneAuthProvider mPhoneAuthProvider;
    private final String BROADCAST_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private IntentFilter intentFilter;
    IncomingSms incomingSms;
    private FirebaseAuth mAuth;
    /**
     * Gates the seconds counter in runTimer. onResume sets it true, and the CleverTap blocks set
     * it false once the screen duration has been reported.
     */
    private boolean running;
    /**
     * Elapsed seconds while running is true. It is never reset, so time keeps growing across pause
     * and resume for the life of the instance.
     */
    private int seconds = 0;
    TelephonyManager tm;
    /**
     * Static and starting at "1". Only get_device_id changes it, and call_social_login sends
     * whatever value it currently holds to the login API.
     */
    private static String device_id = "1";
    /**
     * REG_TYPE is "1" after a correct OTP and "2" during social login. getLoginStatusNew checks
     * for "2" to choose registration over an error dialog. EMAIL, ACCOUNT_ID, FNAME and LNAME are
     * filled from the Google account and forwarded by register_intent.
     */
    String device_id_new = "0", REG_TYPE = "0", EMAIL = "", PHONE = "", ACCOUNT_ID = "", FNAME = "", LNAME = "", userphone;
    private static final String TAG = LoginOTPNew.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    String Mob_Num;
    /**
     * OTP_VAL holds the latest six-digit code generated on this screen. OPT_VAL is a separate
     * field written only by the resend handler.
     */
    String OPT_VAL = "0", phone, OTP_VAL;
    TextView mobNum, login_via_pwd_txt, otp_tv, log_txt;
    Button loginBTN;
    TextView resendOTP, resendPlaceHolder;
    LinearLayout sendOTP;
    /**
     * The otp_Ne boxes are the ones the login button reads. The otp1Edtxt row runs its own
     * lock-step logic through otpReset and is not part of the comparison.
     */
    EditText otp_1e,otp_2e,otp_3e,otp_4e,otp_5e, otp_6e;

    /**
     * Callbacks for Firebase phone verification, which sendVerificationCode passes to
     * verifyPhoneNumber. Completion reads the SMS code without keeping it, failure does nothing,
     * and onCodeSent keeps the verification id.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            //Getting the code sent by SMS
            phoneAuthCredential.getSmsCode();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // The verification id identifies this attempt to Firebase and would be needed to build
            // a credential from a manually typed code.
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }
    };


    public LoginOTPNew() {
    }


    /**
     * Wires the whole screen in a fixed order. setContentView comes first so every findViewById
     * below can find its view. The intent extras are read before checkEmailNew so the emailed code
     * is the one passed in. initView runs after the layout exists, because it needs the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_o_t_p_new);
        incomingSms = new IncomingSms();
        intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);

        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();

        callbackManager = CallbackManager.Factory.create();
        mobNum = (TextView) findViewById(R.id.Mob_otpLogin);
        otp1Edtxt = (AppCompatEditText) findViewById(R.id.otp_1);
        otp2Edtxt = (AppCompatEditText) findViewById(R.id.otp_2);
        otp3Edtxt = (AppCompatEditText) findViewById(R.id.otp_3);
        otp4Edtxt = (AppCompatEditText) findViewById(R.id.otp_4);
        otp5Edtxt = (AppCompatEditText) findViewById(R.id.otp_5);
        otp6Edtxt = (AppCompatEditText) findViewById(R.id.otp_6);
        otp_1e = (EditText)findViewById(R.id.otp_1e);
        otp_2e = (EditText)findViewById(R.id.otp_2e);
        otp_3e = (EditText)findViewById(R.id.otp_3e);
        otp_4e = (EditText)findViewById(R.id.otp_4e);
        otp_5e = (EditText)findViewById(R.id.otp_5e);
        otp_6e = (EditText)findViewById(R.id.otp_6e);
        viewlinegrayone = (View) findViewById(R.id.viewlinegrayone);
        viewlinegraytwo = (View) findViewById(R.id.viewlinegraytwo);
        viewlinegraythree = (View) findViewById(R.id.viewlinegraythree);
        viewlinegrayfour = (View) findViewById(R.id.viewlinegrayfour);
        viewlinegrayfive = (View) findViewById(R.id.viewlinegrayfive);
        viewlinegraysix = (View) findViewById(R.id.viewlinegraysix);
        viewlineblueone = (View) findViewById(R.id.viewlineblueone);
        viewlinebluetwo = (View) findViewById(R.id.viewlinebluetwo);
        viewlinebluethree = (View) findViewById(R.id.viewlinebluethree);
        viewlinebluefour = (View) findViewById(R.id.viewlinebluefour);
        viewlinebluefive = (View) findViewById(R.id.viewlinebluefive);
        viewlinebluesix = (View) findViewById(R.id.viewlinebluesix);
        login_via_pwd_txt = (TextView) findViewById(R.id.login_via_pwd);
        OTP = (LinearLayout) findViewById(R.id.OTP1);
        OTP1 = (LinearLayout) findViewById(R.id.OTP1);
        sendOTP = (LinearLayout) findViewById(R.id.sendOTP_button);
        log_txt = (TextView) findViewById(R.id.log_txt);
        loginBTN = (Button) findViewById(R.id.LoginOTP_button);
        resendOTP = (TextView) findViewById(R.id.resendOTP);
        resendPlaceHolder = (TextView) findViewById(R.id.timer_placeholder);
        customProgress = CustomProgress.getInstance();
        // The system font scale, for example 1.0 by default or 1.3 at a larger accessibility
        // setting. It is used below to cancel out user font scaling.
        float loginscale = getResources().getConfiguration().fontScale;
        Intent intent = getIntent();
        // The expected code arrives from the launching screen. It is emailed right away by
        // checkEmailNew and compared against the typed digits by the login button.
        otp_str = intent.getStringExtra("OTP");
        email_str = intent.getStringExtra("emails");
        userphone = intent.getStringExtra("phone");
        phone = intent.getStringExtra("phone");
        contry_code = intent.getStringExtra("contry_code");
        contry_code = intent.getStringExtra("contry_code");
        user_name = intent.getStringExtra("user_name");
        Log.d("oneone11:","oneone11:"+email_str);

        // Emails the received code to email_str and starts the 30-second countdown that keeps the
        // resend link disabled until it finishes.
        checkEmailNew(email_str,otp_str);
        count();
        // nextInt(900000) returns a value from 0 to 899999, and adding 100000 gives a value from
        // 100000 to 999999, so the code always has exactly six digits with no leading zero. At
        // this point otp_str still holds the intent's code, not this one.
        OTP_VAL = String.valueOf(new SecureRandom().nextInt(900000) + 100000);

        // Dividing by the font scale keeps the rendered size near 16sp at any system setting. With
        // a fontScale of 1.3 the size set is about 12.3sp, which the system scales back up to
        // about 16.
        otp1Edtxt.setTextSize(16/loginscale);
        otp2Edtxt.setTextSize(16/loginscale);
        otp3Edtxt.setTextSize(16/loginscale);
        otp4Edtxt.setTextSize(16/loginscale);
        otp5Edtxt.setTextSize(16/loginscale);
        otp6Edtxt.setTextSize(16/loginscale);
        log_txt.setTextSize(16/loginscale);
        loginBTN.setTextSize(16/loginscale);
        resendOTP.setTextSize(16/loginscale);
        resendPlaceHolder.setTextSize(16/loginscale);
        login_via_pwd_txt.setTextSize(16/loginscale);

        fb_log = (LinearLayout) findViewById(R.id.fb_login);
        g_log = (LinearLayout) findViewById(R.id.google_login);
        // Asks only for the basic profile plus the email address. handleSignInResult reads the
        // given name, family name, email and account id from the resulting account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // With enableAutoManage the client follows this activity's lifecycle and reports
        // unrecoverable connection errors to onConnectionFailed. onStart and onStop still call
        // connect and disconnect explicitly.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        // Auto-advance for box 1: once any character is present, focus moves to box 2 and the blue
        // underline moves with it. A change that empties the box, such as a delete, leaves focus
        // and underlines unchanged.
        otp_1e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check is on the whole text, not on the characters added, so replacing a
                // digit also moves focus forward.
                if (s.length() != 0) {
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

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        otp_2e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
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

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        otp_3e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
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

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        otp_4e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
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

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        otp_5e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    otp_6e.requestFocus();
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

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Box 6 has no next box, so it only swaps its own underline from gray to blue when a digit
        // arrives.
        otp_6e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On delete in box 1 focus stays on box 1 and its underline is highlighted. This listener
        // checks no key action, so it runs on both the press and the release of the key.
        otp_1e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                // Returning false lets the EditText handle the key as well, so the character is
                // still removed after focus moves.
                return false;
            }
        });

        // Delete in box 2 moves focus and the highlight back to box 1. The same one-step-back
        // pattern repeats for boxes 3 to 6 below.
        otp_2e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                return false;
            }
        });

        otp_3e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                return false;
            }
        });

        otp_4e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                return false;
            }
        });

        otp_5e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                return false;
            }
        });



        otp_6e.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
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


                }
                return false;
            }
        });

        // Touching a box makes it current: it takes focus and gets the blue underline, and all
        // other boxes show gray. The touch handlers for the other boxes follow the same pattern.
        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            @Override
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

                // Returning false lets the normal touch handling still run, so the cursor is
                // placed and the keyboard appears.
                return false;

            }
        });

        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            @Override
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
            @Override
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
            @Override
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
            @Override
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

        // Touching box 6 shows the blue underline under box 6 and gray under the other five.
        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            @Override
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


        // Opens the password login screen on top of this one without finishing it, so pressing
        // back returns here.
        login_via_pwd_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginOTPNew.this, LoginActivity.class);
                startActivity(intent);
            }
        });


        // Starts Google sign-in from a touch listener rather than a click listener. onTouch is
        // called for every event of a gesture, such as press, move and release, and each of those
        // events calls signIn.
        g_log.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                signIn();
                return false;
            }
        });
        // Starts Facebook login asking for the public profile only. Its result comes back through
        // onActivityResult, which passes any request code other than RC_SIGN_IN to
        // callbackManager.
        fb_log.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                LoginManager.getInstance().logInWithReadPermissions(LoginOTPNew.this, Arrays.asList("public_profile"));
                return false;
            }

        });
        // Sends a fresh code by SMS to the number shown on screen. Checking the number first means
        // an invalid number never restarts the countdown and never replaces the expected code.
        sendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isValidMobile(mobNum.getText().toString())) {
                    count();
                    // The new code becomes both OTP_VAL and otp_str. After this, only a code
                    // received by SMS matches in the login handler, not the one emailed at start.
                    OTP_VAL = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
                    Mob_Num = mobNum.getText().toString();
                    otp_str = OTP_VAL;
                    send_otp_message(OTP_VAL, Mob_Num);
                } else {
                    AlertDialogUtility.show_alert_error(LoginOTPNew.this, "Mobile number not found");
                }
            }
        });
        // Must run after setContentView, because it looks up the toolbar in the inflated layout.
        initView();


        // Checks the typed code on the device itself: a match goes straight to the main screen,
        // and no server call is made here.
        loginBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leading empty string makes + build a String from the six Editables. Boxes
                // holding 4, 8, 1, 9, 0 and 2 give "481902". An empty box adds nothing, so five
                // digits give a five-character string that cannot equal a six-digit code.
                String DATA = "" + otp_1e.getText() + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();
                // String.equals is exact, so a stray space or a second character in one box fails
                // the match. If otp_str is null, for example when the intent carried no "OTP"
                // extra, equals returns false and "Invalid Otp" is shown.
                if (DATA.equals(otp_str)){
                    REG_TYPE="1";
                    Log.d("oneone1:","oneone:"+email_str);
                    register_intentNew();}
                else {
                    Toast.makeText(LoginOTPNew.this, "Invalid Otp", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Emails the value in otp_str to the address received from the intent. The new random
        // number generated here is kept in OPT_VAL.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OPT_VAL = "" + (new Random().nextInt(900000) + 100000);
                otp_str = OTP_VAL;

                checkEmailNew(email_str,otp_str);
            }
        });

        // A single watcher is shared by all six otpNEdtxt boxes. It finds which box changed by
        // comparing hash codes, then locks that box and opens the next one through otpReset.
        this.generalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tests boxes 1 to 6 in order and takes the first match. For a digit typed into
                // box 2: localIndex becomes 2 and otpReset(3) enables, clears and focuses box 3.
                // Clearing box 3 calls this watcher again with an empty sequence, and the length
                // check ignores it.
                if (otp1Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    if (charSequence.length() > 0) {
                        localIndex = 1;
                        otpReset(2);
                    }
                } else if (otp2Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    if (charSequence.length() > 0) {
                        localIndex = 2;
                        otpReset(3);
                    }
                } else if (otp3Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    if (charSequence.length() > 0) {
                        localIndex = 3;
                        otpReset(4);
                    }
                } else if (otp4Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    if (charSequence.length() > 0) {
                        localIndex = 4;
                        otpReset(5);
                    }
                } else if (otp5Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    if (charSequence.length() > 0) {
                        localIndex = 5;
                        otpReset(6);
                    }
                } else if (otp6Edtxt.getText().hashCode() == charSequence.hashCode()) {
                    // Box 6 has no box after it, so it only records its position.
                    if (charSequence.length() > 0) {
                        localIndex = 6;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // The same watcher is added to all six boxes, which is why onTextChanged has to work out
        // which box sent the change.
        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);


        // These delete-key handlers check for ACTION_DOWN, so each press counts once. Box 1 only
        // lowers localIndex, because there is no earlier box to reopen.
        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    System.out.println("Del Click 1");
                    System.out.println("Del Click 1 no");
                    localIndex--;
                }
                return false;
            }
        });

        // Delete in box 2 reopens box 1 through otpReset(1), which clears box 1, focuses it and
        // disables boxes 2 to 6. The same pattern applies to boxes 3, 4 and 5.
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                    System.out.println("Del Click 2");
                    System.out.println("Del Click 2 no");
                    otpReset(1);
                    localIndex--;

                }
                return false;
            }
        });

        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    System.out.println("Del Click 3");
                    System.out.println("Del Click 3 no");

                    otpReset(2);
                    localIndex--;
                }
                return false;
            }
        });

        otp4Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    System.out.println("Del Click 4");
                    System.out.println("Del Click 4 no");

                    otpReset(3);
                    localIndex--;
                }
                return false;
            }
        });

        otp5Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    System.out.println("Del Click 5");
                    System.out.println("Del Click 5 no");

                    localIndex--;
                    otpReset(4);
                }
                return false;
            }
        });

        // Box 6 treats delete differently depending on localIndex, which the shared watcher sets
        // to 6 once box 6 holds a digit.
        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    System.out.println("Del Click 6");

                    // When localIndex is 5, box 6 is still empty, so the delete should clear the
                    // previous digit: box 5 is reopened and localIndex is left unchanged.
                    // Otherwise box 6 held the digit, so only the index is lowered and the
                    // EditText removes the character.
                    if (localIndex == 5) {
                        System.out.println("Del Click 6 yes");

                        otpReset(5);
                    } else {
                        System.out.println("Del Click 6 no");

                        localIndex--;
                    }

                }
                return false;
            }
        });
    }


    /**
     * Emails OTP_VAL to the given address through the Retrofit API. The progress dialog is shown
     * before the call and hidden on both the response and the failure path. Without a connection
     * it only shows a toast and makes no request.
     */
    public void checkEmailNew(String emails, String OTP_VAL){
        if (new Networkutils(LoginOTPNew.this).isConnectingToInternet()) {
            customProgress.showProgress(LoginOTPNew.this, "Please wait...", true);
            apiService.sendEmailOtp(emails,OTP_VAL).enqueue(new Callback<SendEmailOtpResponse>() {
                @Override
                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                    // Flipped on every response, before the status code is checked.
                    isFirstBaseUrl =!isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        // The body of a 200 response is read but not inspected, so any 200 counts
                        // as sent. Any other status shows a generic error dialog.
                        if (response.code() == 200) {
                            // SUCCESS

                            SendEmailOtpResponse getEmailOtp = new SendEmailOtpResponse();
                            SendEmailOtpResponse getMailOtp = response.body();

                            } else {
                            AlertDialogUtility.show_alert_error(LoginOTPNew.this,"some error occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure or a body that cannot be parsed only hides the progress
                // dialog, and the user gets no message.
                @Override
                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                    customProgress.hideProgress();
                }
            });
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }


    /**
     * Opens the main screen without finishing this activity, so back from the main screen returns
     * to the OTP screen.
     */
    public void register_intentNew() {
        Log.e("value", "intent");
        startActivity(new Intent(LoginOTPNew.this, BottomTabActivity.class));
    }


    /**
     * Starts the Google account picker, whose result comes back in onActivityResult under
     * RC_SIGN_IN. It then reports this screen's duration to CleverTap and stops the seconds
     * counter.
     */
    private void signIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
        //##################----CLEVERTAP----##############

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ScreenName", "Login");
        map.put("ScrollPercentage", 100);
        String[] timearray;
        String delimiter = ":";
        // time has the form h:mm:ss, so index 1 is the minutes part. For "0:02:35" the split gives
        // "0", "02" and "35", and ScreenDuration becomes 2. The same parsing appears in each
        // CleverTap block below.
        timearray = time.split(delimiter);
        String timeTest = timearray[1];
        // A minutes part of "00", meaning under a minute on screen, is reported as 1 instead of 0.
        if (timeTest.equals("00")) {
            timeTest = "1";
            map.put("ScreenDuration", Integer.parseInt(timeTest));
        } else {
            map.put("ScreenDuration", Integer.parseInt(timearray[1]));
        }
        cleverTap.pushEvent("Screen Viewed", map);
        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));
        // Stops the counter, but the runnable keeps reposting every second until onDestroy removes
        // it.
        running = false;
        //##################----CLEVERTAP----##############
    }



    /**
     * Created on the thread that constructs the activity, the main thread, so the runnable runs on
     * the UI thread and can write time without synchronization.
     */
    private final Handler timerHandler = new Handler();

    /**
     * Starts a loop that runs every second, keeping time as an h:mm:ss string of the seconds
     * counted so far.
     */
    private void runTimer() {
        // Removing earlier callbacks first keeps repeated onResume calls from stacking several
        // loops, which would otherwise count more than once per second.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // With seconds at 3725: hours is 1, 3725 % 3600 is 125, minutes is 125 / 60 = 2,
                // and secs is 3725 % 60 = 5, which formats as "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR", time);

                // The string is formatted before the increment, so time lags one second behind
                // seconds. While running is false, time stays fixed but the loop keeps going.
                if (running) {
                    seconds++;
                }

                // Reposting this same runnable is what keeps the loop alive. Only
                // removeCallbacksAndMessages, here or in onDestroy, stops it.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Starts Firebase phone verification for the country code plus number, prefixed with "+". With
     * country code 91 and number 9876543210 the request goes to "+919876543210", with a 60-second
     * timeout and callbacks on the main thread.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(

                "+" + contry_code + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
        Log.e("otpPhone", contry_code + mobile);
    }

    /**
     * Registers the "otp" receiver before super and starts or restarts the seconds loop. It is
     * paired with the unregistration in onPause, so broadcasts are only handled while the screen
     * is in the foreground.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
        //##################----CLEVERTAP----##############
        running = true;
        runTimer();
        //##################----CLEVERTAP----##############

    }

    /**
     * Unregisters the receiver that onResume registered. Registration and unregistration stay
     * balanced because both sit in this pair of lifecycle callbacks.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    /**
     * Installs the layout's toolbar as the action bar and tints its back arrow.
     * onOptionsItemSelected turns a tap on that arrow into onBackPressed.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Enabling home-as-up just above is what gives the toolbar a navigation icon to read here.
        // SRC_ATOP recolors the arrow's opaque pixels and keeps its shape.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * Reports whether a service of the given class appears in the system's list of running
     * services, matching by fully qualified class name. It returns as soon as the first match is
     * found.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    /**
     * Local broadcast receiver for the "otp" action, registered only between onResume and onPause.
     * It copies the "message" extra into the first two otpNEdtxt boxes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("OTP_message", "hgfhdgfh");
            // equalsIgnoreCase makes the check insensitive to case. Because the receiver is
            // registered with an "otp" filter, the action matches in practice.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                Log.e("OTP_message", message);
                // Setting the text fires the shared watcher for each box, so a non-empty message
                // moves the lock-step row forward through otpReset.
                otp1Edtxt.setText(message);
                otp2Edtxt.setText(message);

            }
        }
    };


    /**
     * Asks the SMS gateway to text the code msg to mobile, using a Volley GET request. The
     * progress dialog is shown first and hidden on success, on a non-success reply and on a
     * network error.
     */
    public void send_otp_message(String msg, String mobile) {
        try {
            customProgress.showProgress(LoginOTPNew.this, "Please wait...", true);
            Log.d("OTP", String.valueOf(mobile));
            // A new request queue is made on every call. Volley delivers the listener callbacks on
            // the main thread, so they can hide the dialog directly.
            RequestQueue requestQueue = Volley.newRequestQueue(LoginOTPNew.this);
            String authkey = "YOUR_MSG91_AUTHKEY";
            String templateId = "YOUR_MSG91_TEMPLATE_ID";
            String invisible = "1";
            String email= "otp-sender@mail.example";
            // All parameters are passed in the query string, including the code itself, so the
            // gateway sends the value generated on this device.
            String url = ("https://api.msg91.com/api/v5/otp?"+"authkey="+authkey+"&template_id="+templateId+"&mobile="+mobile+"&invisible="+invisible+"&otp="+msg+"&email="+email);
            // the OTP and the auth key are kept out of the log
            Log.d("OTP","apicall: Your OTP is ******");
            // Logs the URL with the auth key and the code each replaced by asterisks.
            Log.d("OTP","url: "+url.replace(authkey, "****").replace("&otp=" + msg, "&otp=****"));
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, url,null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("sms gateway:",""+response);
                    try {
                        // A "type" of "success" and any other value lead to the same result,
                        // hiding the progress dialog. A reply with no "type" field throws, which
                        // the catch logs, and the dialog then stays up.
                        if(response.getString("type").equals("success")){
                            customProgress.hideProgress();
                        }else {
                            customProgress.hideProgress();
                        }
                        Log.d("sms gateway:",""+response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {

                // Network failures and non-2xx replies end here. The dialog is hidden, but the
                // user gets no message.
                @Override
                public void onErrorResponse(VolleyError error) {
                    customProgress.hideProgress();
                    error.printStackTrace();
                }
            });
            requestQueue.add(jsonArrayRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the otpNEdtxt row to box boxId, counting from 1. That box is enabled, focused and
     * cleared, boxes before it get the filled background and are disabled, and boxes after it get
     * the inactive background and are disabled. A value outside 1 to 6 changes nothing.
     */
    public static void otpReset(int boxId) {
        if (boxId == 1) {
            otp1Edtxt.setEnabled(true);
            otp1Edtxt.requestFocus();
            // Clearing the box fires the shared watcher with empty text, which its length check
            // ignores, so the reset does not start another advance.
            otp1Edtxt.setText("");
            otp1Edtxt.setBackgroundResource(R.drawable.otp_active);

            otp2Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp2Edtxt.setEnabled(false);
            otp3Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp3Edtxt.setEnabled(false);
            otp4Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp4Edtxt.setEnabled(false);
            otp5Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp5Edtxt.setEnabled(false);
            otp6Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp6Edtxt.setEnabled(false);
        }

        if (boxId == 2) {
            otp2Edtxt.setEnabled(true);
            otp2Edtxt.requestFocus();
            otp2Edtxt.setText("");

            // Boxes before the current one get the filled "active" background and are disabled.
            // Only one box at a time ever accepts input.
            otp1Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp1Edtxt.setEnabled(false);
            otp2Edtxt.setBackgroundResource(R.drawable.otp_active);
            otp3Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp3Edtxt.setEnabled(false);
            otp4Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp4Edtxt.setEnabled(false);
            otp5Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp5Edtxt.setEnabled(false);
            otp6Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp6Edtxt.setEnabled(false);
        }
        if (boxId == 3) {
            otp3Edtxt.setEnabled(true);
            otp3Edtxt.requestFocus();
            otp3Edtxt.setText("");

            otp1Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp1Edtxt.setEnabled(false);
            otp2Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp2Edtxt.setEnabled(false);
            otp3Edtxt.setBackgroundResource(R.drawable.otp_active);
            otp4Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp4Edtxt.setEnabled(false);
            otp5Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp5Edtxt.setEnabled(false);
            otp6Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp6Edtxt.setEnabled(false);
        }
        if (boxId == 4) {
            otp4Edtxt.setEnabled(true);
            otp4Edtxt.requestFocus();
            otp4Edtxt.setText("");

            otp1Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp1Edtxt.setEnabled(false);
            otp2Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp2Edtxt.setEnabled(false);
            otp3Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp3Edtxt.setEnabled(false);
            otp4Edtxt.setBackgroundResource(R.drawable.otp_active);
            otp5Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp5Edtxt.setEnabled(false);
            otp6Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp6Edtxt.setEnabled(false);
        }
        if (boxId == 5) {
            otp5Edtxt.setEnabled(true);
            otp5Edtxt.requestFocus();
            otp5Edtxt.setText("");

            otp1Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp1Edtxt.setEnabled(false);
            otp2Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp2Edtxt.setEnabled(false);
            otp3Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp3Edtxt.setEnabled(false);
            otp4Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp4Edtxt.setEnabled(false);
            otp5Edtxt.setBackgroundResource(R.drawable.otp_active);
            otp6Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_inactive);
            otp6Edtxt.setEnabled(false);
        }
        // Box 6 has no box after it, so only the first five boxes are locked here.
        if (boxId == 6) {
            otp6Edtxt.setEnabled(true);
            otp6Edtxt.requestFocus();
            otp6Edtxt.setText("");

            otp1Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp1Edtxt.setEnabled(false);
            otp2Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp2Edtxt.setEnabled(false);
            otp3Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp3Edtxt.setEnabled(false);
            otp4Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp4Edtxt.setEnabled(false);
            otp5Edtxt.setBackgroundResource(R.drawable.rounded_corner_edit_text_active);
            otp5Edtxt.setEnabled(false);
            otp6Edtxt.setBackgroundResource(R.drawable.otp_active);
        }
    }

    /**
     * Returns the device id when READ_PHONE_STATE is granted and otherwise asks for that
     * permission with request code 111. Until the permission is granted, it returns whatever
     * device_id already holds, initially "1".
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    device_id = tm.getDeviceId();
                } else {
                    device_id = "";
                }
            } else {
                // The request is asynchronous and no result handler is shown, so this call never
                // updates device_id itself. Only a later call, after the permission is granted,
                // reads the id.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Starts a 30-second countdown that updates every second, disabling the resend link until it
     * ends. The timer is not kept in a field, so each call starts an independent countdown that
     * nothing here cancels.
     */
    public void count() {
        // The unused field millisUntilFinished is hidden inside onTick by the parameter of the
        // same name.
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            long millisUntilFinished;

            @Override
            public void onTick(long millisUntilFinished) {

                DecimalFormat f = new DecimalFormat("00");
                // Whole seconds left, padded to two digits. 29500 ms gives 29, shown as "00:29",
                // and 4200 ms gives 4, shown as "00:04".
                resendOTP.setText("00:" + f.format((millisUntilFinished / 1000)) + "");
                resendPlaceHolder.setText("Seconds remaining");
                resendOTP.setEnabled(false);

            }

            // When the countdown ends, the resend link is re-enabled and the prompt asks whether a
            // code arrived.
            @Override
            public void onFinish() {
                resendOTP.setEnabled(true);
                resendPlaceHolder.setText("I did not receive a code");
                resendOTP.setText("RESEND");
            }
        };
        countDownTimer.start();
    }


    /**
     * Accepts any string that is not made only of letters and has 7 to 13 characters. "98765abc"
     * passes, with 8 characters and some digits. "abcdefgh" fails because it is all letters, and
     * "12345" fails because it is too short. An empty string fails on length.
     */
    private boolean isValidMobile(String phone2) {
        boolean check = false;
        // Pattern.matches must match the whole string, so one digit or symbol anywhere is enough
        // to get past this test.
        if (!Pattern.matches("[a-zA-Z]+", phone2)) {
            if (phone2.length() > 6 && phone2.length() <= 13) {
                check = true;
            } else {
                check = false;
            }
        } else {
            check = false;
        }
        return check;
    }



    /**
     * super runs first and finishes the activity, then the screen-view event is sent with
     * ScreenName "Enter OTP" and the counter stops.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //##################----CLEVERTAP----##############
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ScreenName", "Enter OTP");
        map.put("ScrollPercentage", 100);
        String[] timearray;
        String delimiter = ":";
        timearray = time.split(delimiter);
        String timeTest = timearray[1];
        if (timeTest.equals("00")) {
            timeTest = "1";
            map.put("ScreenDuration", Integer.parseInt(timeTest));
        } else {
            map.put("ScreenDuration", Integer.parseInt(timearray[1]));
        }
        cleverTap.pushEvent("Screen Viewed", map);
        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));
        running = false;
        //##################----CLEVERTAP----##############
    }

    /**
     * Stops the seconds loop first, then reports the screen duration. The time string last
     * formatted by runTimer is read after the loop has been stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending runnable ends the self-reposting loop, so the handler holds no
        // callbacks after destruction.
        timerHandler.removeCallbacksAndMessages(null);
        //##################----CLEVERTAP----##############
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ScreenName", "Enter OTP");
        map.put("ScrollPercentage", 100);
        String[] timearray;
        String delimiter = ":";
        timearray = time.split(delimiter);
        String timeTest = timearray[1];
        if (timeTest.equals("00")) {
            timeTest = "1";
            map.put("ScreenDuration", Integer.parseInt(timeTest));
        } else {
            map.put("ScreenDuration", Integer.parseInt(timearray[1]));
        }
        cleverTap.pushEvent("Screen Viewed", map);
        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));
        running = false;
        //##################----CLEVERTAP----##############
    }

    /**
     * Every menu item, including the toolbar's up arrow, acts as back, which finishes this screen
     * and sends the screen-view event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Connects the Google client and tries a silent sign-in. If a Google account signed in earlier
     * is cached, opening this screen logs in with it through handleSignInResult, without any tap.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();

        // The pending result is either already done, when cached credentials allow it, or
        // completed later through the callback set below.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // Otherwise the silent sign-in finishes asynchronously.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                // Runs when the asynchronous silent sign-in finishes. It hides any progress dialog
                // before handling the result, success or failure.
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    customProgress.hideProgress();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * On success it keeps the account's names, email and id in fields, signs out of Google, and
     * passes the email and id to the server login. On failure it does nothing apart from logging.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());

        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            FNAME = acct.getGivenName();
            LNAME = acct.getFamilyName();
            EMAIL = acct.getEmail();
            ACCOUNT_ID = acct.getId();
            Log.e(TAG, "acct.getDisplayName():" + acct.getDisplayName());
            Log.e(TAG, "acct.getGivenName():" + acct.getGivenName());
            Log.e(TAG, "acct.getGivenName1:" + acct.getFamilyName());

            Log.e(TAG + "GMAIL RESULT=", "FNAME: " + FNAME + "LNAME: " + LNAME + ", EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
            // Signing out right away means the next sign-in shows the account picker again. The
            // account details have already been copied into fields.
            signOut();
            // The email is sent as the username and the Google account id as the account id. The
            // password is left empty by call_social_login.
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "devuser");
        }
    }


    /**
     * Sets REG_TYPE to "2" for social login, logs an AppsFlyer registration event, and calls
     * getLoginStatusNew with an empty password and the static device_id. Any exception is only
     * printed.
     */
    public void call_social_login(String username, String acc) {
        try {
            customProgress.showProgress(LoginOTPNew.this, "Please wait...", true);
            // getLoginStatusNew reads REG_TYPE when the server answers "Invalid Credentials", so
            // it has to be "2" before that call to send an unknown Google account to registration.
            REG_TYPE = "2";
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);
            getLoginStatusNew(username, "", device_id, acc, REG_TYPE);
            Log.d("Social_mediaChck", "devuser");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the credentials to the login API and acts on the reply. Status "1", or an expiry
     * status of "1", stores the user in Global.mSession and opens the main screen. "Invalid
     * Credentials" leads to registration for social login and to an error dialog otherwise. A
     * non-200 reply or a network failure shows a toast.
     */
    public void getLoginStatusNew(final String username, final String password, final String device_id, final String account_id, final String login_type) {
        if (new Networkutils(LoginOTPNew.this).isConnectingToInternet()) {

            // The final parameters are captured by the callback, which later stores them in the
            // session as the credentials used.
            apiService.getLoginStatus(username, password, device_id, account_id, login_type).enqueue(new Callback<LoginResponse>() {

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        // A non-200 status shows the unable-to-reach toast. A 200 with a null
                        // body, or with a null status, does nothing visible.
                        if (response.code() == 200) {
                            // SUCCESS
                            LoginResponse loginResponse = response.body();

                            if (loginResponse != null) {
                                if (loginResponse.getStatus() != null) {
                                    // Status "1" is the direct success path. Any other status
                                    // falls to the message checks below.
                                    if (loginResponse.getStatus().equals("1")) {
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            Intent ds = new Intent(LoginOTPNew.this, DowloadService.class);
                                        }
                                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                        loginResponse.getUserType();
                                        String currentDate = loginResponse.getCurrentDate();
                                        String endDate = loginResponse.getEndDate();
                                        String year = loginResponse.getYear();
                                        String expStatus = loginResponse.getExpStatus();
                                        ArrayList<LoginResponse.Register> login_register_array = loginResponse.getRegister();
                                        String user_name = loginResponse.getUsername();
                                        String clientId = loginResponse.getOauthDetails().getClientId();
                                        String clientSecret = loginResponse.getOauthDetails().getClientSecret();

                                        // get(0) requires at least one register entry. An empty or
                                        // null list throws here, the outer catch prints it, and
                                        // the screen neither navigates nor shows an error.
                                        String course_type = login_register_array.get(0).getCourse_type();
                                        String email = login_register_array.get(0).getEmail_id();
                                        String mobile_number = login_register_array.get(0).getContact_number();
                                        String college = login_register_array.get(0).getCollege_year();
                                        login_register_array.get(0).getCategory();
                                        String address = login_register_array.get(0).getAddress();
                                        String country_code = login_register_array.get(0).getCountry_code();
                                        String country = login_register_array.get(0).getCountry();
                                        String api_status = expStatus;
                                        String login_channel;
                                        // Maps the login type to the CleverTap channel name: "2"
                                        // is social media, "1" is email, and anything else is an
                                        // empty string.
                                        if (login_type.equals("2")) {
                                            login_channel = "SocialMedia";
                                        } else if (login_type.equals("1")) {
                                            login_channel = "EmailID";
                                        } else {
                                            login_channel = "";
                                        }

                                        // The session is written and the screen changes only when
                                        // all six values are present. If any is null, nothing
                                        // further happens after the success toast.
                                        if (user_name != null && year != null && api_status != null && email != null && login_register_array.get(0).getType() != null && currentDate != null) {
                                            String emu = "";
                                            // Normalizes the account type: "1" stays "1" and every
                                            // other value becomes "2". For example, "3" is saved
                                            // as "2".
                                            if (login_register_array.get(0).getType().equals("1")) {
                                                emu = "1";
                                            } else {
                                                emu = "2";
                                            }

                                            String first_name = login_register_array.get(0).getFirst_name();
                                            String user_id;
                                            Log.d("First Name", "" + first_name);
                                            // Replaces the global session object before writing. A
                                            // user_id that is missing or that throws is skipped,
                                            // and the rest of the session is still saved.
                                            Global.mSession = new Session(getApplicationContext());
                                            try {
                                                user_id = login_register_array.get(0).getUser_id();
                                                if (user_id != null) {
                                                    Global.mSession.setUser_Id(user_id);
                                                }
                                            } catch (Exception e) {
                                            }
                                            Global.mSession.setClient_id(clientId);
                                            Global.mSession.setClient_secret1(clientSecret);
                                            // Session.login gets the expiry status as its sixth
                                            // argument. Other screens can read the same session
                                            // values through Global.mSession.
                                            Global.mSession.login(user_name, year, currentDate, endDate, course_type, expStatus, "");
                                            Log.d("devuser_course", "" + course_type);
                                            Log.d("devuser_log", ":" + user_name + ":" + year + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                            Global.mSession.save_user_data(user_name, email, course_type, mobile_number, address, country, country_code, college, emu, first_name, api_status, clientId, clientSecret);//save mobile and college year
                                            Log.d("devuser_log", ":" + user_name + ":" + year + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                            // Stores the credentials exactly as sent to the API.
                                            // For Google login this means the email, an empty
                                            // password, the device id, the Google account id and
                                            // type "2".
                                            Global.mSession.set_username(username);
                                            Global.mSession.set_password(password);
                                            Global.mSession.set_device_id(device_id);
                                            Global.mSession.set_account_id(account_id);
                                            Global.mSession.set_login_type(login_type);

                                            customProgress.hideProgress();
                                            // Opens the main screen with the application context,
                                            // then sends the screen-view and "Log In" events.
                                            // finish() runs last, so this screen leaves the back
                                            // stack.
                                            Intent i = new Intent(getApplicationContext(), BottomTabActivity.class);
                                            startActivity(i);
                                                //##################----CLEVERTAP----##############
                                            CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                            map.put("ScreenName", "Login");
                                            map.put("ScrollPercentage", 100);
                                            String[] timearray;
                                            String delimiter = ":";
                                            timearray = time.split(delimiter);
                                            String timeTest = timearray[1];
                                            if (timeTest.equals("00")) {
                                                timeTest = "1";
                                                map.put("ScreenDuration", Integer.parseInt(timeTest));
                                            } else {
                                                map.put("ScreenDuration", Integer.parseInt(timearray[1]));
                                            }
                                            cleverTap.pushEvent("Screen Viewed", map);
                                            System.out.println(Arrays.asList(map));
                                            System.out.println(Collections.singletonList(map));
                                            running = false;
                                            // A second event, "Log In", carries the email, channel
                                            // and phone number taken from the server's reply.
                                            CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI cleverTapUserLoginEvent = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            HashMap<String, Object> map2 = new HashMap<String, Object>();
                                            map2.put("Email", email);
                                            map2.put("Channel", login_channel);
                                            map2.put("Phone", mobile_number);
                                            cleverTapUserLoginEvent.pushEvent("Log In", map2);
                                            System.out.println(Arrays.asList(map2));
                                            System.out.println(Collections.singletonList(map2));
                                                //##################----CLEVERTAP----##############
                                            finish();
                                        }
                                    } else if (loginResponse.getMessage() != null) {
                                        // "Invalid Credentials" means the server does not know the
                                        // account. For a social login, REG_TYPE "2", this opens
                                        // NameActivity with the Google details. For any other
                                        // login type the server's message is shown.
                                        if (loginResponse.getMessage().equals("Invalid Credentials")) {
                                            if (REG_TYPE.equals("2")) {
                                                REG_TYPE = "2";
                                                register_intent(REG_TYPE);
                                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                                eventValue.put("af_registration_method", "Google");
                                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);
                                            } else {
                                                AlertDialogUtility.show_alert_error(LoginOTPNew.this, loginResponse.getMessage());
                                            }
                                            Log.d("devusern", loginResponse.getMessage());
                                        } else {

                                            // When status is not "1" and the message is something
                                            // else, the expiry status decides the outcome. A null
                                            // expiry status does nothing visible.
                                            if (loginResponse.getExpStatus() != null) {
                                                // An expiry status of "1" still counts as a login.
                                                // This path also saves the server's message through
                                                // saveMessage, and it finishes before sending the
                                                // CleverTap events.
                                                if (loginResponse.getExpStatus().equals("1")) {
                                                    if (!isMyServiceRunning(DowloadService.class)) {
                                                        Intent ds = new Intent(LoginOTPNew.this, DowloadService.class);
                                                    }
                                                    String message = loginResponse.getMessage();
                                                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                                    loginResponse.getUserType();
                                                    String currentDate = loginResponse.getCurrentDate();
                                                    String endDate = loginResponse.getEndDate();
                                                    String year = loginResponse.getYear();
                                                    ArrayList<LoginResponse.Register> login_register_array = loginResponse.getRegister();
                                                    String user_name = loginResponse.getUsername();
                                                    String clientId = loginResponse.getOauthDetails().getClientId();
                                                    String clientSecret = loginResponse.getOauthDetails().getClientSecret();
                                                    String course_type = login_register_array.get(0).getCourse_type();

                                                    String email = login_register_array.get(0).getEmail_id();
                                                    String mobile_number = login_register_array.get(0).getContact_number();
                                                    String college = login_register_array.get(0).getCollege_year();
                                                    login_register_array.get(0).getCategory();
                                                    String address = login_register_array.get(0).getAddress();
                                                    String country_code = login_register_array.get(0).getCountry_code();
                                                    String country = login_register_array.get(0).getCountry();
                                                    // Here the type comes straight from the register
                                                    // entry. It is null-checked below before equals is
                                                    // called, so the normalization to "1" or "2" happens
                                                    // only inside the guard.
                                                    String emu = login_register_array.get(0).getType();
                                                    String api_status = loginResponse.getExpStatus();
                                                    if (user_name != null && year != null && api_status != null && email != null && login_register_array.get(0).getType() != null && currentDate != null) {

                                                        if (emu.equals("1")) {
                                                            emu = "1";
                                                        } else {
                                                            emu = "2";
                                                        }
                                                        String first_name = login_register_array.get(0).getFirst_name();
                                                        String user_id;
                                                        Log.d("First Name", "" + first_name);
                                                        Global.mSession = new Session(getApplicationContext());
                                                        try {
                                                            user_id = login_register_array.get(0).getUser_id();
                                                            if (user_id != null) {
                                                                Global.mSession.setUser_Id(user_id);
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                        Global.mSession.setClient_id(clientId);
                                                        Global.mSession.setClient_secret1(clientSecret);
                                                        Global.mSession.login(user_name, year, currentDate, endDate, course_type, api_status, "");
                                                        Log.d("devuser_course", "" + course_type);
                                                        Log.d("devuser_log", ":" + user_name + ":" + year + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                                        Global.mSession.save_user_data(user_name, email, course_type, mobile_number, address, country, country_code, college, emu, first_name, api_status, clientId, clientSecret);//save mobile and college year
                                                        Global.mSession.saveMessage(message);

                                                        Log.d("devuser_log", ":" + user_name + ":" + year + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                                        Global.mSession.set_username(username);
                                                        Global.mSession.set_password(password);
                                                        Global.mSession.set_device_id(device_id);
                                                        Global.mSession.set_account_id(account_id);
                                                        Global.mSession.set_login_type(login_type);

                                                        customProgress.hideProgress();
                                                        Intent i = new Intent(getApplicationContext(), BottomTabActivity.class);
                                                        startActivity(i);
                                                        finish();
                                                        //##################----CLEVERTAP----##############
                                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                                        map.put("ScreenName", "Login");
                                                        map.put("ScrollPercentage", 100);
                                                        String[] timearray;
                                                        String delimiter = ":";
                                                        timearray = time.split(delimiter);
                                                        String timeTest = timearray[1];
                                                        if (timeTest.equals("00")) {
                                                            timeTest = "1";
                                                            map.put("ScreenDuration", Integer.parseInt(timeTest));
                                                        } else {
                                                            map.put("ScreenDuration", Integer.parseInt(timearray[1]));
                                                        }
                                                        cleverTap.pushEvent("Screen Viewed", map);
                                                        System.out.println(Arrays.asList(map));
                                                        System.out.println(Collections.singletonList(map));
                                                        running = false;
                                                        //##################----CLEVERTAP----##############

                                                    }
                                                } else if (loginResponse.getMessage().equals("Login Failed")) {
                                                    // "Login Failed" is only logged, with no dialog. Any
                                                    // other message is shown in an error dialog below.
                                                    Log.d("devusern13", loginResponse.getMessage());

                                                } else {
                                                    AlertDialogUtility.show_alert_error(LoginOTPNew.this, loginResponse.getMessage());
                                                    Log.d("devusern12", loginResponse.getMessage());
                                                }
                                            }
                                        }
                                    }


                                }

                            }
                        } else {
                            //FAILS - check with Response code
                            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                        }

                    } catch (Exception e) {
                        // Every exception in response handling ends here, including an empty
                        // register list or a missing oauth object. The stack trace is printed and
                        // the user sees nothing further.
                        e.printStackTrace();
                    }
                }

                // Runs on a network or parsing failure. It hides the dialog and shows the same
                // unable-to-reach toast used for non-200 replies.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    customProgress.hideProgress();
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));

                    t.printStackTrace();
                }
            });
        } else {
            // Without a connection no request is sent and the progress dialog shown by
            // call_social_login stays on screen.
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Starts the registration flow in NameActivity with the login type and the account details
     * kept in fields by handleSignInResult, then sends the screen-view event.
     */
    public void register_intent(String TYPE) {

        Intent intent = new Intent(LoginOTPNew.this, NameActivity.class);
        intent.putExtra("TYPE", TYPE);
        intent.putExtra("EMAIL", EMAIL);
        // PHONE keeps its initial empty string, because nothing in this class assigns it.
        intent.putExtra("PHONE", PHONE);
        intent.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        intent.putExtra("FNAME", FNAME);
        intent.putExtra("LNAME", LNAME);
        Log.e("FNAME" + FNAME, "LNAME" + LNAME);
        // This screen is not finished, so back from NameActivity returns here.
        startActivity(intent);
        //##################----CLEVERTAP----##############

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ScreenName", "Login");
        map.put("ScrollPercentage", 100);
        String[] timearray;
        String delimiter = ":";
        timearray = time.split(delimiter);
        String timeTest = timearray[1];
        if (timeTest.equals("00")) {
            timeTest = "1";
            map.put("ScreenDuration", Integer.parseInt(timeTest));
        } else {
            map.put("ScreenDuration", Integer.parseInt(timearray[1]));
        }
        cleverTap.pushEvent("Screen Viewed", map);
        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));
        running = false;
        //##################----CLEVERTAP----##############
    }

    /**
     * Disconnects the Google client only if it is connected. Calling disconnect on a client that
     * is not connected is avoided. onStart connects it again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }


    /**
     * Signs out of Google, then disconnects and reconnects the client. Without the reconnect, the
     * client would stay disconnected and the next signIn could not build a sign-in intent from it.
     */
    private void signOut() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }

    }

    /**
     * Sends each activity result to the right handler. RC_SIGN_IN goes to the Google result
     * parser. Every other request code, including the one the Facebook SDK uses, goes to
     * callbackManager, which completes the Facebook login started from fb_log.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // Parses the sign-in intent into a result. A cancelled picker gives an unsuccessful
            // result, which handleSignInResult ignores.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Called by the auto-managed client when Google APIs cannot connect. Only the error is logged,
     * and sign-in attempts after that produce no result.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Google APIs (including Sign-In) are not available.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }
}
