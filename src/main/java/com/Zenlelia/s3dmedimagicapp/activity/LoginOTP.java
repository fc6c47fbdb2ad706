/*
 * Runs a login screen that signs a user in either with a six-digit phone code or through a Google
 * or Facebook account. When it succeeds, it stores the server's login data in Session and opens
 * BottomTabActivity. On start it draws a local code and asks the backend whether the phone number
 * from the launching intent is known; if so, it texts that code through an SMS gateway, while
 * resend goes through Firebase phone verification instead. The login button compares the six typed
 * digits with the local code first and falls back to Firebase, and both successes end in
 * getLoginStatus. Social sign-ins gather account fields and go through call_social_login to
 * getLoginStatusNew, which may send an unknown account to NameActivity. A handler loop counts
 * seconds on screen, and several exit paths push that time as a CleverTap event.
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

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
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
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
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
 * Implements the connection-failure listener because onCreate passes this activity as both owner
 * and listener to enableAutoManage. Most fields are shared between the listeners set up in
 * onCreate and the network callbacks, so their values depend on which request answered last.
 */
@SuppressWarnings("FieldCanBeLocal")
public class LoginOTP extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    //Edit text, Button , TextView
    public static AppCompatEditText otp1Edtxt, otp2Edtxt, otp3Edtxt, otp4Edtxt, otp5Edtxt, otp6Edtxt ;
    Button loginBTN;
    /**
     * Digits typed in these boxes are what the login button joins and compares. The static
     * otpNEdtxt boxes are a separate set, driven by generalTextWatcher, the delete-key handlers
     * and otpReset.
     */
    EditText otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e;
    TextView resendOTP, resendPlaceHolder, log_txt, mobNum, otp_tv, login_via_pwd_txt;
    /**
     * Flipped after every backend response. apiService below is built once, from the value this
     * flag has when the fields are initialized, which is true.
     */
    Boolean isFirstBaseUrl = true;
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    IncomingSms incomingSms;
    /**
     * Action name of the platform's incoming-SMS broadcast. In this class it is only put into
     * intentFilter, which onCreate builds.
     */
    private final String BROADCAST_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private IntentFilter intentFilter;
    // For OTP
    private FirebaseAuth mAuth;
    /**
     * Id that Firebase hands to onCodeSent. verifyVerificationCode pairs it with the typed code,
     * so it stays null until a Firebase code has been sent during this activity instance.
     */
    private String mVerificationId;
    PhoneAuthProvider mPhoneAuthProvider;

    /**
     * Shown and hidden only through showProgressDialog and hideProgressDialog, which
     * Checkuseremail's callbacks use. It is separate from customProgress, which the other requests
     * use.
     */
    private ProgressDialog mProgressDialog;
    // Layout
    LinearLayout sendOTP, OTP, OTP1, fb_log,g_log;
    // Underline views of the OTP fields
    View viewlinegrayone, viewlinegraytwo, viewlinegraythree, viewlinegrayfour, viewlinegrayfive, viewlinegraysix, viewlineblueone, viewlinebluetwo,
            viewlinebluethree, viewlinebluefour, viewlinebluefive, viewlinebluesix;
    Toolbar toolbar;
    /**
     * One watcher shared by all six static boxes; it works out which box changed by comparing
     * hashes of their text.
     */
    TextWatcher generalTextWatcher;
    /**
     * Set from the mobile-number box by the send button. The backend check and the SMS still use
     * userphone from the launching intent.
     */
    String Mob_Num;

    /**
     * Dialling prefix without a plus sign, taken from the launching intent; sendVerificationCode
     * adds the "+" in front of it.
     */
    String contry_code;
    /**
     * Static, so the last device id read survives across instances. It starts as "1", and
     * get_device_id returns it unchanged whenever it cannot read a new one.
     */
    private static String device_id = "1";

    /**
     * Locally drawn six-digit code. It is texted by the gateway, passed to Checkuseremail, and
     * compared with the typed digits before Firebase is tried.
     */
    String OTP_VAL;
    CustomProgress customProgress;
    private static final String TAG = LoginOTP.class.getSimpleName();
    /**
     * Position (1 to 6) of the last static box that received input. The delete-key handlers lower
     * it, and the sixth box's handler reads it to decide whether to step back.
     */
    int localIndex = 0;

    //user phone number
    String userphone,emails,user_name,phone;

    TelephonyManager tm;
    /**
     * Elapsed screen time as h:mm:ss. runTimer rewrites it every second, and the analytics code
     * reads only its minutes part.
     */
    String time;
    /**
     * While true, runTimer's loop advances seconds. The analytics senders set it false, which
     * freezes the count while the loop keeps rewriting time with the same value.
     */
    private boolean running;

    //To connect with Google Play Services and Sign In
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from
     * Facebook's.
     */
    private static final int RC_SIGN_IN = 123;
    /**
     * Seconds counted by runTimer. It is never reset on resume, so time on screen builds up across
     * pauses.
     */
    private int seconds = 0;
    /**
     * runTimer and onPause remove every callback and message on this handler, so it must carry
     * nothing but the timer loop.
     */
    private final Handler timerHandler = new Handler();
    // Fills the OTP fields with the message broadcast under the "otp" action
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("OTP_message", "hgfhdgfh");
            // The receiver is registered only for the local "otp" action, so this check passes for
            // each intent it is given. The same message text is put into both the first and second
            // static boxes.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                Log.e("OTP_message", message);
                otp1Edtxt.setText(message);
                otp2Edtxt.setText(message);
            }
        }
    };
    //For Social network Login
    String REG_TYPE = "0", EMAIL = "", PHONE = "", ACCOUNT_ID = "", FNAME= "", LNAME = "";
    /**
     * Routes Facebook login results from onActivityResult to the callbacks registered below.
     */
    CallbackManager callbackManager;
    LoginButton facebook_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        incomingSms = new IncomingSms();
        intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        // Firebase serves the fallback code path: resend starts a verification, and the login
        // button signs in with the id that comes back.
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();
        callbackManager = CallbackManager.Factory.create();

        // The views are looked up before count() and Checkuserphone run below, because their
        // callbacks write to resendOTP, mobNum and the code sections.
        mobNum      = findViewById(R.id.Mob_otpLogin);
        otp1Edtxt   = findViewById(R.id.otp_1);
        otp2Edtxt   = findViewById(R.id.otp_2);
        otp3Edtxt   = findViewById(R.id.otp_3);
        otp4Edtxt   = findViewById(R.id.otp_4);
        otp5Edtxt   = findViewById(R.id.otp_5);
        otp6Edtxt   = findViewById(R.id.otp_6);

        otp_1e          = findViewById(R.id.otp_1e);
        otp_2e          = findViewById(R.id.otp_2e);
        otp_3e          = findViewById(R.id.otp_3e);
        otp_4e          = findViewById(R.id.otp_4e);
        otp_5e          = findViewById(R.id.otp_5e);
        otp_6e          = findViewById(R.id.otp_6e);

        viewlinegrayone     = findViewById(R.id.viewlinegrayone);
        viewlinegraytwo     = findViewById(R.id.viewlinegraytwo);
        viewlinegraythree   = findViewById(R.id.viewlinegraythree);
        viewlinegrayfour    = findViewById(R.id.viewlinegrayfour);
        viewlinegrayfive    = findViewById(R.id.viewlinegrayfive);
        viewlinegraysix     = findViewById(R.id.viewlinegraysix);
        viewlineblueone     = findViewById(R.id.viewlineblueone);
        viewlinebluetwo     = findViewById(R.id.viewlinebluetwo);
        viewlinebluethree   = findViewById(R.id.viewlinebluethree);
        viewlinebluefour    = findViewById(R.id.viewlinebluefour);
        viewlinebluefive    = findViewById(R.id.viewlinebluefive);
        viewlinebluesix     = findViewById(R.id.viewlinebluesix);

        login_via_pwd_txt = findViewById(R.id.login_via_pwd);
        // OTP and OTP1 both refer to the view with id OTP1, so showing one shows the other.
        OTP = findViewById(R.id.OTP1);
        OTP1 = findViewById(R.id.OTP1);
        sendOTP = findViewById(R.id.sendOTP_button);
        log_txt = findViewById(R.id.log_txt);
        loginBTN = findViewById(R.id.LoginOTP_button);
        resendOTP = findViewById(R.id.resendOTP);
        resendPlaceHolder = findViewById(R.id.timer_placeholder);
        // Shared progress overlay. It is shown before the phone checks, the gateway call and the
        // logins, and hidden in their response and failure callbacks.
        customProgress = CustomProgress.getInstance();

        // The user's system font scale, for example 1.0 by default or 1.3 when text is enlarged.
        float font = getResources().getConfiguration().fontScale;

        //facebook init
        facebook_login = findViewById(R.id.login_button);
        // Permissions for the layout's LoginButton. Its click listener and the custom fb_log row
        // ask LoginManager for public_profile instead.
        facebook_login.setReadPermissions(Arrays.asList("email", "basic_info"));


        // Extras from the launching screen: the phone checked against the backend, plus an email,
        // a name, the country code and a second phone value that Checkuseremail receives.
        Intent intnt = getIntent();
        userphone = intnt.getStringExtra("userphone");
        emails = intnt.getStringExtra("emails");
        user_name = intnt.getStringExtra("user_name");
        contry_code = intnt.getStringExtra("contry_code");
        phone = intnt.getStringExtra("phone");
        // Starts the 30-second resend countdown at once, because the first code goes out as soon
        // as the phone check succeeds.
        count();
        SecureRandom rnd = new SecureRandom();
        // nextInt(900000) yields 0 to 899999, so adding 100000 gives 100000 to 999999, which is
        // always exactly six digits. For example, 0 becomes 100000 and 899999 becomes 999999.
        int otpvalue = rnd.nextInt(900000) + 100000;
        OTP_VAL = String.valueOf(otpvalue);
        // To call check phone api to check the entered mobile number that already exists in s3d back end.
        Checkuserphone(userphone);
        // setTextSize(float) takes sp, which the platform multiplies by fontScale, so dividing by
        // the scale cancels the user's setting. At a scale of 1.3 the size is about 12.3 sp and
        // renders like 16 sp at 1.0.
        final float EDIT_TXT_TEXT_SIZE = 16 / font;
        otp1Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);
        otp2Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);
        otp3Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);
        otp4Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);
        otp5Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);
        otp6Edtxt.setTextSize(EDIT_TXT_TEXT_SIZE);

        log_txt.setTextSize(EDIT_TXT_TEXT_SIZE);
        loginBTN.setTextSize(EDIT_TXT_TEXT_SIZE);
        resendOTP.setTextSize(EDIT_TXT_TEXT_SIZE);
        resendPlaceHolder.setTextSize(EDIT_TXT_TEXT_SIZE);
        login_via_pwd_txt.setTextSize(EDIT_TXT_TEXT_SIZE);

        //Socal Media Login
        fb_log = findViewById(R.id.fb_login);
        g_log = findViewById(R.id.google_login);
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

// Build a GoogleApiClient with access to the Google Sign-In API and the
// options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        // Each otp_Ne watcher runs on every change, including deletion. The gray underline hides
        // only when the box holds text, but the blue underline shows and focus moves to the next
        // box even when the box was just emptied.
        otp_1e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegrayone.setVisibility(View.GONE);
                viewlineblueone.setVisibility(View.VISIBLE);
                otp_2e.requestFocus();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        otp_2e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegraytwo.setVisibility(View.GONE);
                viewlinebluetwo.setVisibility(View.VISIBLE);
                otp_3e.requestFocus();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        otp_3e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegraythree.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.VISIBLE);
                otp_4e.requestFocus();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        otp_4e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegrayfour.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.VISIBLE);
                otp_5e.requestFocus();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        otp_5e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegrayfive.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.VISIBLE);
                otp_6e.requestFocus();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // The last box has no successor, so its watcher only swaps the underlines.
        otp_6e.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() !=0)
                    viewlinegraysix.setVisibility(View.GONE);
                viewlinebluesix.setVisibility(View.VISIBLE);


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the password login screen on top of this one, which stays in the back stack.
        login_via_pwd_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LoginOTP.this, LoginActivity.class);
                startActivity(in);
            }
        });

        // onTouch runs for each motion event of a touch, not once per tap. Returning false leaves
        // the event for the view to handle as well.
        g_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                signIn();
                return false;
            }
        });

        // Uses the same touch pattern as the Google row: each motion event asks LoginManager to
        // start a Facebook login for public_profile.
        fb_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LoginManager.getInstance().logInWithReadPermissions(LoginOTP.this, Arrays.asList("public_profile"));
                return false;
            }
        });

        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginOTP.this, Arrays.asList("public_profile"));
            }
        });

        // Both registrations share callbackManager and forward a success to getUserDetails.
        // Cancellation and errors leave the screen as it is.
        facebook_login.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getUserDetails(loginResult);

                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
        // The send button validates the typed number, restarts the countdown and draws a fresh
        // OTP_VAL that replaces the code texted earlier. The check and the new SMS still target
        // userphone from the intent.
        sendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidMobile rejects all-letter text and lengths outside 7 to 13; for example,
                // "12345" fails on length.
                if (isValidMobile(mobNum.getText().toString())) {
                    count();
                    SecureRandom rnd = new SecureRandom();
                    int otpvalue = rnd.nextInt(900000) + 100000;
                    OTP_VAL = String.valueOf(otpvalue);
                    Mob_Num = mobNum.getText().toString();
                    Checkuserphone(userphone);
                } else {
                    AlertDialogUtility.show_alert_error(LoginOTP.this, "Mobile number not found");
                }
            }
        });
        // Sets up the toolbar, whose up arrow reaches onOptionsItemSelected.
        initView();

        loginBTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty boxes add nothing, so fewer than six digits give a shorter string that
                // cannot equal the six-digit OTP_VAL. For example, boxes 4, 2, empty, 1, 9, 0 give
                // "42190".
                String totp = otp_1e.getText() + "" + otp_2e.getText()+ "" + otp_3e.getText()+ "" + otp_4e.getText()+
                        "" + otp_5e.getText()+ "" + otp_6e.getText();
                // The local code is tried first. On a match, getLoginStatus gets userphone, an
                // empty account id and login type "1".
                if (OTP_VAL.equals(totp)) {
                    // get_device_id may only request READ_PHONE_STATE and return the stored value;
                    // the login goes ahead without waiting for the user's answer.
                    device_id = get_device_id();
                    if (new Networkutils(getApplicationContext()).isConnectingToInternet()) {
                        customProgress.showProgress(LoginOTP.this, "Please wait...", true);
                        getLoginStatus(userphone, device_id, "", "1");
                        Log.d("normalcheck", "done1");

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Any mismatch goes to Firebase with the same string, which needs the
                    // mVerificationId stored after an earlier Firebase send.
                    verifyVerificationCode(totp);
                }
            }
        });

        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend restarts the countdown and calls sendVerificationCode here, and
                // Checkuserphone1 calls it again once the number is confirmed. OTP_VAL keeps its
                // earlier value, so a code from these messages can match only through the Firebase
                // branch of the login button.
                count();
                Random rnd = new Random();
                int otpvalue = rnd.nextInt(900000);
                Log.d("OTP", String.valueOf(userphone));
                sendVerificationCode(userphone);
                Checkuserphone1(userphone);
            }
        });

        // Fires on every text change in any of the six static boxes. When otpReset clears the next
        // box, this watcher runs again with empty text, which the length checks ignore.
        generalTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Finds the changed box by comparing the hash of each box's text with that of s,
                // testing boxes in order 1 to 6 and acting on the first match.
                if (otp1Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        // Typing in box 1 records position 1 and hands focus to box 2 through
                        // otpReset(2), which enables box 2 and disables all the others.
                        localIndex = 1;
                        otpReset(2);
                    }
                } else if (otp2Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        localIndex = 2;
                        otpReset(3);
                    }
                } else if (otp3Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        localIndex = 3;
                        otpReset(4);
                    }
                } else if (otp4Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        localIndex = 4;
                        otpReset(5);
                    }
                } else if (otp5Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        localIndex = 5;
                        otpReset(6);
                    }
                } else if (otp6Edtxt.getText().hashCode() == s.hashCode()) {
                    if (s.length() > 0) {
                        // No box follows the sixth, so only the position is recorded.
                        localIndex = 6;
                    }
                }
            }
        };

        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);

        // The delete-key handlers act on key down and move input back one box. Returning false
        // lets the box apply the delete too. Box 1 has no predecessor, so it only lowers
        // localIndex.
        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 1");
                        System.out.println("Del Click 1 no");
                        localIndex--;
                    }
                }
                return false;
            }
        });
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 2");
                        System.out.println("Del Click 2 no");
                        // From box 2, delete reopens box 1 cleared and focused, and disables boxes
                        // 2 to 6.
                        otpReset(1);
                        localIndex--;
                    }
                }
                return false;
            }
        });
        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 3");
                        System.out.println("Del Click 3 no");
                        otpReset(2);
                        localIndex--;
                    }
                }
                return false;
            }
        });
        otp4Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 4");
                        System.out.println("Del Click 4 no");
                        otpReset(3);
                        localIndex--;
                    }
                }
                return false;
            }
        });
        otp5Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 5");
                        System.out.println("Del Click 5 no");
                        localIndex--;
                        // The order of these two steps does not matter, because otpReset takes its
                        // position as an argument rather than reading localIndex.
                        otpReset(4);
                    }
                }
                return false;
            }
        });
        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 6");
                        // After a digit in box 5, localIndex is 5 while box 6 is still empty, so
                        // delete steps back to box 5. Once box 6 holds a digit, localIndex is 6
                        // and delete only lowers it to 5, letting the box erase its own digit
                        // first.
                        if (localIndex == 5) {
                            System.out.println("Del Click 6 yes");
                            otpReset(5);
                        } else {
                            System.out.println("Del Click 6 no");
                            localIndex--;
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * Requests the signed-in Facebook profile with the field list set below. When the request
     * completes, the callback turns the answer into a social login.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject json_object,
                            GraphResponse response) {
                        Log.d("fbresposne:", "fbresponse:" + new Gson().toJson(json_object));
                        try {
                            Log.e("Facebook attributes", json_object.toString());
                            // JSONObject.get throws when a key is absent, so a profile without id,
                            // last_name or first_name ends in the catch with no login. Only email
                            // is optional; it becomes "" when missing.
                            ACCOUNT_ID = json_object.get("id").toString();
                            if (json_object.has("email")) {
                                EMAIL = json_object.get("email").toString();

                            } else {
                                EMAIL = "";
                            }
                            LNAME = json_object.get("last_name").toString();
                            FNAME = json_object.get("first_name").toString();
                            Log.e(TAG + "Facebook RESULT=", "FNAME: " + FNAME + " LNAME: " + LNAME + " EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
                            // Logs out of Facebook before the backend call, so the next tap starts
                            // a fresh Facebook login.
                            LoginManager.getInstance().logOut();
                            call_social_login(EMAIL, ACCOUNT_ID);
                            Log.d("get_user_details", "done");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
        Bundle permission_param = new Bundle();
        // The callback reads id, email, first_name and last_name from this list; name and gender
        // are requested but not used.
        permission_param.putString("fields", "id,name,email,gender,first_name,last_name");
        data_request.setParameters(permission_param);
        data_request.executeAsync();
    }

    /**
     * Opens the Google account picker, whose result arrives in onActivityResult under RC_SIGN_IN.
     * The rest of the method records how long the screen was viewed.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Login");
        prodViewedAction.put("ScrollPercentage", 100);

        // time has the form h:mm:ss, so index 1 is the minutes. "0:02:05" gives 2, and "1:02:05"
        // also gives 2 because the hours are dropped. Under one minute, "0:00:40" gives "00",
        // which is reported as 1.
        String TimeMM = time.split(":")[1];
        int TimeData = 0;
        if (TimeMM.equals("00")) {
            TimeData = 1;
        } else {
            TimeData = Integer.parseInt(TimeMM);
        }
        prodViewedAction.put("ScreenDuration", TimeData);
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        // Stops the seconds count; onResume sets running back to true when the user returns from
        // the picker.
        running = false;
    }

    // Update the Time Out in every seconds
    private void runTimer() {
        // Clearing first keeps a single loop alive, since onResume calls this method on every
        // resume.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, seconds = 3725 gives hours 1, minutes (3725 mod 3600) / 60 = 2 and
                // secs 5, which formats as "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                // Format the seconds into hours, minutes,
                // and seconds.
                time
                        = String
                        .format(Locale.getDefault(),
                                "%d:%02d:%02d", hours,
                                minutes, secs);

                Log.e("Home_timeR", time);

                // Increment the seconds variable.
                if (running) {
                    seconds++;
                }
                // Reposts itself one second later. The chain ends only when onPause or the next
                // runTimer call removes it.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Starts Firebase phone verification with a 60-second timeout and callbacks on the main
     * thread. The number is "+" plus country code plus local number; for example, "44" and
     * "7700900000" become "+447700900000".
     */
    private void sendVerificationCode(String mobile) {

        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+"+contry_code+mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
        Log.e("otpPhone", "" + contry_code + mobile);
    }

    private void verifyVerificationCode(String code) {
        //creating the credential
        try {

            // mVerificationId comes from onCodeSent. The catch turns an IllegalArgumentException
            // from getCredential into a toast, and no sign-in follows.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);

            signInWithPhoneAuthCredential(credential);
        }
        catch (IllegalArgumentException e){
            Toast.makeText(this, "Verification Code is wrong", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only onCodeSent changes state here. Automatic verification just reads the SMS code without
     * signing in, and failures are ignored, so login comes only from a code typed and submitted
     * with the button.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

        }
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // Stored for verifyVerificationCode. Each new send overwrites it, so only the id of
            // the newest code is kept.
            mVerificationId = s;
            Log.e("Code_Sent",s);
        }
    };

    //Signin
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Because the listener is bound to this activity, it is removed if the activity stops
        // before Firebase answers.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // A Firebase sign-in is followed by the same backend call as the local-code path,
                // with login type "1".
                if (task.isSuccessful()) {
                    device_id = get_device_id();
                    getLoginStatus(userphone, device_id, "", "1");
                } else {

                    // Failures, including a wrong code, show nothing on screen.
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Paired with the unregister call in onPause, so codes broadcast while the screen is
        // paused are not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("otp"));
        super.onResume();
        // Counting resumes from the stored seconds rather than from zero.
        running = true;
        runTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second loop without changing running; onResume restarts the loop.
        timerHandler.removeCallbacksAndMessages(null);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    void initView() {
        // Installs the layout toolbar as the action bar with an up arrow tinted in the primary
        // colour.
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Asks the backend to log in by phone, passing the "Y" flag, the device token, the account id
     * and the login type as given. Either accepted kind of reply fills the session, opens
     * BottomTabActivity and finishes this screen.
     */
    public void getLoginStatus(String username, String Device_token, String acct_id,String login_type) {

        if (new Networkutils(this).isConnectingToInternet()) {
            apiService.getOTPLoginStatus(username, "Y", Device_token, acct_id, login_type).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        // Only HTTP 200 is parsed; any other code shows the unable-to-reach toast.
                        // A null body or field throws inside the try and is only printed, which
                        // leaves the user on this screen.
                        if (response.code() == 200) {

                            //Add AppsFlyer
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("af_registration_method", "Login with OTP");
                            // Logged for every 200 reply before the status is read, so replies
                            // that end up refused produce this event too.
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

                            LoginResponse res = response.body();
                            // Replies are checked in this order: status "1", message "Invalid
                            // Credentials", expStatus "1", message "Login Failed" (only logged),
                            // and otherwise the server message is shown as an alert.
                            if (res.getStatus().equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent i = new Intent(LoginOTP.this, DowloadService.class);
                                }
                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                String userType = res.getUserType();
                                String currentDate = res.getCurrentDate();
                                String getEndDate = res.getEndDate();
                                String getYear = res.getYear();
                                String expstatus = res.getExpStatus();
                                ArrayList<LoginResponse.Register> registers;
                                registers = res.getRegister();

                                String message = res.getUsername();
                                String oauthDetailsClientId = res.getOauthDetails().getClientId();
                                String oauthDetailsClientSecret = res.getOauthDetails().getClientSecret();
                                // Profile data comes from the first register entry. An empty list
                                // throws, and the outer catch ends the attempt with nothing shown.
                                String getcoursetype = registers.get(0).getCourse_type();
                                String getemail = registers.get(0).getEmail_id();
                                String getphone = registers.get(0).getContact_number();
                                String getyear = registers.get(0).getCollege_year();
                                String getCategory = registers.get(0).getCategory();
                                String getAddress = registers.get(0).getAddress();
                                String countryCode = registers.get(0).getCountry_code();
                                String getregisterCountry = registers.get(0).getCountry();
                                String getregisterUserType = registers.get(0).getType();
                                    // Normalises the user type: "1" stays "1" and any other value
                                    // becomes "2".
                                    if(getregisterUserType.equals("1")) {
                                        getregisterUserType = "1";
                                    }else{
                                        getregisterUserType = "2";
                                    }
                                String fName = registers.get(0).getFirst_name();
                                Log.d("First Name",""+fName);

                                // A new Session replaces the shared one in Global. The user id and
                                // the OAuth client id and secret are set before login() records
                                // the dates, course type and expiry status.
                                Global.mSession = new Session(getApplicationContext());
                                // A failure while reading the user id is swallowed so the rest of
                                // the login still runs.
                                try {
                                    String userId = registers.get(0).getUser_id();
                                    if (userId != null) {
                                        Global.mSession.setUser_Id(userId);
                                    }
                                } catch (Exception e) {
                                }
                                Global.mSession.setClient_id(oauthDetailsClientId);
                                Global.mSession.setClient_secret1(oauthDetailsClientSecret);

                                Global.mSession.login(message, getYear, currentDate, getEndDate, getcoursetype, expstatus,"");

                                Log.d("login_course",""+getcoursetype);

                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                        + getEndDate +"flag"+ getcoursetype);
                                // The static Session store receives the profile fields, then the
                                // username, device token, account id and login type used for this
                                // attempt.
                                Session.save_user_data(message, getemail, getcoursetype, getphone, getAddress, getregisterCountry, countryCode, getyear,
                                        getregisterUserType, fName, expstatus,oauthDetailsClientId,oauthDetailsClientSecret);
                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                        + getEndDate +"flag"+ getcoursetype);
                                Session.set_username(username);
                                Session.set_device_id(Device_token);
                                Session.set_account_id(acct_id);
                                Session.set_login_type(login_type);
                                customProgress.hideProgress();
                                // The next screen starts before this one finishes; the analytics
                                // below run in between.
                                Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                startActivity(intent);

                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("ScreenName", "Enter OTP");
                                prodViewedAction.put("ScrollPercentage", 100);

                                // Minutes field of time, handled as in signIn, so "00" becomes 1.
                                String TimeMM = time.split(":")[1];
                                int TimeData = 0;
                                if (TimeMM.equals("00")) {
                                    TimeData = 1;
                                } else {
                                    TimeData = Integer.parseInt(TimeMM);
                                }


                                prodViewedAction.put("ScreenDuration", TimeData);
                                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                                // Freezing the count before finish() means onDestroy reports the
                                // same minute value.
                                running = false;
                                finish();
                            } else if (res.getMessage().equals("Invalid Credentials")) {
                                // This check runs before the expStatus test, so an
                                // invalid-credentials reply never reaches the expired branch.
                                AlertDialogUtility.show_alert_error(LoginOTP.this, res.getMessage());
                                Log.d("login_msg", res.getMessage());
                            }
                            else if(res.getExpStatus().equals("1")){
                                // A reply with expStatus "1" is also treated as a login. It gets
                                // the same session setup as status "1", and the server message is
                                // additionally stored with saveMessage.
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent i = new Intent(LoginOTP.this, DowloadService.class);
                                }
                                String Message = res.getMessage();
                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                String userType = res.getUserType();
                                String currentDate = res.getCurrentDate();
                                String getEndDate = res.getEndDate();
                                String getYear = res.getYear();
                                ArrayList<LoginResponse.Register> registers;
                                registers = res.getRegister();

                                String message = res.getUsername();
                                String oauthDetailsClientId = res.getOauthDetails().getClientId();
                                String oauthDetailsClientSecret = res.getOauthDetails().getClientSecret();
                                String getcoursetype = registers.get(0).getCourse_type();
                                String getemail = registers.get(0).getEmail_id();
                                String getphone = registers.get(0).getContact_number();
                                String getyear = registers.get(0).getCollege_year();
                                String getCategory = registers.get(0).getCategory();
                                String getAddress = registers.get(0).getAddress();
                                String countryCode = registers.get(0).getCountry_code();
                                String getregisterCountry = registers.get(0).getCountry();
                                String getregisterUserType = registers.get(0).getType();
                                String expstatus = res.getExpStatus();
                                if(getregisterUserType.equals("1")) {
                                    getregisterUserType = "1";
                                }else{
                                    getregisterUserType = "2";
                                }
                                String fName = registers.get(0).getFirst_name();
                                Log.d("First Name",""+fName);

                                Global.mSession = new Session(getApplicationContext());
                                try {
                                    String userId = registers.get(0).getUser_id();
                                    if (userId != null) {
                                        Global.mSession.setUser_Id(userId);
                                    }
                                } catch (Exception e) {
                                }
                                Global.mSession.setClient_id(oauthDetailsClientId);
                                Global.mSession.setClient_secret1(oauthDetailsClientSecret);

                                Global.mSession.login(message, getYear, currentDate, getEndDate, getcoursetype, expstatus,"");

                                Log.d("login_course",""+getcoursetype);

                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                        + getEndDate +"flag"+ getcoursetype);
                                Session.save_user_data(message, getemail, getcoursetype, getphone, getAddress, getregisterCountry, countryCode, getyear,
                                        getregisterUserType, fName, expstatus,oauthDetailsClientId,oauthDetailsClientSecret);
                                // Only this branch keeps the server message in Session.
                                Session.saveMessage(Message);
                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                        + getEndDate +"flag"+ getcoursetype);
                                Session.set_username(username);
                                Session.set_device_id(Device_token);
                                Session.set_account_id(acct_id);
                                Session.set_login_type(login_type);
                                customProgress.hideProgress();
                                Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                startActivity(intent);

                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("ScreenName", "Enter OTP");
                                prodViewedAction.put("ScrollPercentage", 100);

                                String[] TimeMM = time.split(":");
                                int TimeData = 0;
                                if (TimeMM[1].equals("00")) {
                                    TimeData = 1;
                                } else {
                                    TimeData = Integer.parseInt(TimeMM[1]);
                                }
                                prodViewedAction.put("ScreenDuration", TimeData);
                                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                                running = false;
                                finish();
                            }
                            else if (res.getMessage().equals("Login Failed")) {
                                // A "Login Failed" reply is logged without any alert.
                                Log.d("login_msg13", res.getMessage());
                            }
                                else {
                                    AlertDialogUtility.show_alert_error(LoginOTP.this, res.getMessage());
                                    Log.d("login_msg12", res.getMessage());
                                }
                        } else {
                            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On a transport failure the overlay is hidden and the unable-to-reach toast is
                // shown.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    customProgress.hideProgress();
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();

                }
            });
        } else {
            // When offline, only a toast appears and no request is sent.
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }

    }

    /**
     * Walks the running-service list comparing full class names. It returns true at the first
     * match and false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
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
     * Sends the given code to the given number as an HTTP GET to an SMS gateway, with both values
     * in the query. The overlay is shown first, and the response or error listener hides it.
     */
    public void send_otp_message(final String OTP_VAL, String mobNum) {
        try {
            customProgress.showProgress(LoginOTP.this, "Please wait...", true);
            Log.d("OTP", String.valueOf(mobNum));
            String strParams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+mobNum+"&invisible=1&otp=" + OTP_VAL+"&email=otp-sender@example.com";
            String url = "https://api.msg91.com/api/v5/otp?" + strParams;
            // The code and the auth key stay out of the log
            Log.d("OTP", "apicall: Your OTP is ******");
            Log.d("OTP", "url: " + url.substring(0, url.indexOf('?')));
            // Creates a new Volley request queue on each call; Volley delivers both listeners on
            // the main thread.
            RequestQueue queue = Volley.newRequestQueue(this);
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("sms gateway:", "" + response);
                            try {
                                // The overlay is hidden for both the success type and any other
                                // type; the body itself is only logged.
                                if (response.getString("type").equals("success")) {
                                    customProgress.hideProgress();
                                } else {
                                    customProgress.hideProgress();
                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    customProgress.hideProgress();
                    error.printStackTrace();
                }
            });
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given values together with the current OTP_VAL to the backend. Only a non-200
     * answer reaches the user, as an alert. Its callbacks hide mProgressDialog, not
     * customProgress.
     */
    public void Checkuseremail(String user_name1, String emails6, String username, final String Contry_code) {
        try {
            if (new Networkutils(this).isConnectingToInternet()) {
                // The arguments go in the order given; Checkuserphone passes the email, the phone,
                // the email again and the country code.
                apiService.checkemailresponse(user_name1, emails6, username, OTP_VAL, Contry_code).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();
                            if (response.code() == 200) {
                                UserNameResponse checkemail = new UserNameResponse();
                                checkemail = response.body();
                            } else {
                                AlertDialogUtility.show_alert_error(LoginOTP.this, "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } else {
                Global.showToast(this, getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and driven by the static box fields, so it acts on the views of the instance whose
     * onCreate ran last. Box n is enabled, focused, cleared and marked otp_active. Boxes before it
     * get the active rounded style, boxes after it the inactive one, and all boxes but n are
     * disabled. Any value outside 1 to 6 changes nothing.
     */
    public static void otpReset(int localIndex) {
        if (localIndex == 1) {
            otp1Edtxt.setEnabled(true);
            otp1Edtxt.requestFocus();
            // Clearing the text sends empty text through generalTextWatcher, which ignores it, so
            // focus does not move on again.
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
        if (localIndex == 2) {
            otp2Edtxt.setEnabled(true);
            otp2Edtxt.requestFocus();
            otp2Edtxt.setText("");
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
        if (localIndex == 3) {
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
        if (localIndex == 4) {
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
        if (localIndex == 5) {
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
        // No box follows box 6, so only the earlier boxes change style.
        if (localIndex == 6) {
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
     * Created on first use and reused afterwards.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("loading....");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * hide() keeps the dialog so showProgressDialog can reuse it. The null and isShowing checks
     * make this call do nothing when no dialog is shown.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Asks the backend whether userphone is known. On status "0" it reveals the code entry, texts
     * OTP_VAL through the gateway and passes details to Checkuseremail. Any other status shows the
     * not-found alert, and a non-200 reply shows a generic error.
     */
    public void Checkuserphone(final String userphone) {

        if (new Networkutils(this).isConnectingToInternet()) {
            customProgress.showProgress(LoginOTP.this, "Please wait...", true);
            apiService.checkphoneresponse(userphone).enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        // Hidden here before send_otp_message shows it again for the gateway call.
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            UserNameResponse checkphone = new UserNameResponse();
                            checkphone = response.body();
                            // A null body throws here and is only printed.
                            if (checkphone.getStatus().equals("0")) {
                                // Locks the number box and swaps the send button for the code
                                // section and the login button.
                                mobNum.setEnabled(false);
                                sendOTP.setVisibility(View.GONE);
                                OTP.setVisibility(View.VISIBLE);
                                OTP1.setVisibility(View.VISIBLE);
                                loginBTN.setVisibility(View.VISIBLE);
                                String emailEntered = emails;
                                String phoneEntered = phone;
                                String countrycode = contry_code;
                                send_otp_message(OTP_VAL, userphone);
                                Checkuseremail(emailEntered, phoneEntered, emailEntered, countrycode);
                            } else {
                                AlertDialogUtility.show_alert_error(LoginOTP.this, "Mobile number not found");
                            }
                        } else {
                            AlertDialogUtility.show_alert_error(LoginOTP.this, "some error occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserNameResponse> call, Throwable t) {
                    // A network failure only hides the overlay, with no message.
                    customProgress.hideProgress();
                }
            });
        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }

    }


    //Find Mobile Number
    public void Checkuserphone1(final String userphone) {

        // Performs the same check and view switch as Checkuserphone and is used by resend. On
        // status "0" it starts Firebase verification instead of the gateway SMS, so onCodeSent can
        // store mVerificationId.
        if (new Networkutils(this).isConnectingToInternet()) {
            customProgress.showProgress(LoginOTP.this, "Please wait...", true);
            Log.d("checkuser_params1:","checkuser_params:"+userphone);
            apiService.checkphoneresponse(userphone).enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    Log.d("checkuser_response1:","checkuser_response:"+new Gson().toJson(response.body()));
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            UserNameResponse checkphone = new UserNameResponse();
                            checkphone = response.body();
                            if (checkphone.getStatus().equals("0")) {
                                mobNum.setEnabled(false);
                                sendOTP.setVisibility(View.GONE);
                                OTP.setVisibility(View.VISIBLE);
                                OTP1.setVisibility(View.VISIBLE);
                                loginBTN.setVisibility(View.VISIBLE);
                                String emailEntered = emails;
                                String phoneEntered = phone;
                                String countrycode = contry_code;
                                // A Firebase send, after which onCodeSent stores the id that the
                                // login button's fallback needs.
                                sendVerificationCode(userphone);
                                Checkuseremail(emailEntered, phoneEntered, emailEntered, countrycode);
                            } else {
                                AlertDialogUtility.show_alert_error(LoginOTP.this, "Mobile number not found");
                            }
                        } else {
                            AlertDialogUtility.show_alert_error(LoginOTP.this, "some error occurred");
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
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }

    }

    /**
     * Reads the telephony device id only when READ_PHONE_STATE is granted, turning a null id into
     * "". Without the permission it requests it with code 111 and at once returns the stored
     * static value, which is "1" unless an earlier call stored another. Any exception is printed,
     * and the stored value is returned.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    device_id = tm.getDeviceId();


                } else {
                    device_id = "";
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return device_id;
    }

    public void count() {
        // Each call starts a new 30-second timer that ticks every second. No reference to it is
        // kept, so a timer from an earlier call runs on alongside it and writes the same views
        // until its own end.
        new CountDownTimer(30000, 1000) { // adjust the milli seconds here
            long millisUntilFinished;

            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                // millisUntilFinished / 1000 truncates, so 29400 ms shows "00:29" and 5200 ms
                // shows "00:05". Resend stays disabled until onFinish.
                resendOTP.setText("00:" + f.format(millisUntilFinished / 1000));
                resendPlaceHolder.setText("Seconds remaining");
                resendOTP.setEnabled(false);
            }

            public void onFinish() {
                // Re-enables resend and shows RESEND when the countdown ends.
                resendOTP.setEnabled(true);
                resendPlaceHolder.setText("I did not receive a code");
                resendOTP.setText(("RESEND"));
            }
        }.start();
    }

    private boolean isValidMobile(String phone) {
        // matches needs the whole string to be letters, so only all-letter input is rejected and
        // mixed text such as "98a76543" passes. The length must be 7 to 13: "9876543" passes and a
        // 14-character number fails.
        return !Pattern.matches("[a-zA-Z]+", phone) && (phone.length() > 6) && (phone.length() <= 13);
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity, and then the event below is still pushed. onDestroy pushes
        // its own event when the finished activity is destroyed.
        super.onBackPressed();
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Enter OTP");
        prodViewedAction.put("ScrollPercentage", 100);

        String TimeMM = time.split(":")[1];
        int TimeData = 0;
        if (TimeMM.equals("00")) {
            TimeData = 1;
        } else {
            TimeData = Integer.parseInt(TimeMM);
        }
        prodViewedAction.put("ScreenDuration", TimeData);
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;

    }

    @Override
    protected void onDestroy() {
        // Pushes the "Enter OTP" screen event with the minute count whenever the activity is
        // destroyed, whichever path led there.
        super.onDestroy();

        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Enter OTP");
        prodViewedAction.put("ScrollPercentage", 100);

        String TimeMM = time.split(":")[1];
        int TimeData = 0;
        if (TimeMM.equals("00")) {
            TimeData = 1;
        } else {
            TimeData = Integer.parseInt(TimeMM);
        }
        prodViewedAction.put("ScreenDuration", TimeData);
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts like the back key.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects and tries a silent sign-in on each start, so an account with a cached Google
        // sign-in goes into call_social_login without any tap.
        mGoogleApiClient.connect();

        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        // A finished result is handled at once. Otherwise the callback runs later, hiding the
        // overlay before handling the result.
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently. Cross-device
            // single sign-on will occur in this branch.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    customProgress.hideProgress();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * Only a successful result does anything; failure or cancellation is logged and ignored. The
     * account fields are copied into the shared social fields that register_intent later passes
     * on.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            FNAME = acct.getGivenName();
            LNAME = acct.getFamilyName();
            EMAIL = acct.getEmail();
            ACCOUNT_ID = acct.getId();
            Log.e(TAG, "acct.getDisplayName():" + acct.getDisplayName());
            Log.e(TAG, "acct.getGivenName():" + acct.getGivenName());
            Log.e(TAG, "acct.getGivenName1:" + acct.getFamilyName());
            Log.e(TAG + "GMAIL RESULT=", "FNAME: " + FNAME + "LNAME: " + LNAME + ", EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
            // The Google session ends before the backend login; the backend sees only the account
            // data already copied.
            signOut();
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "done");
        }
    }

    /**
     * Shared by the Google and Facebook paths. It sets REG_TYPE to "2", logs the registration
     * event with method "Facebook" for either provider, and logs in with an empty password.
     */
    public void call_social_login(String email, String Acct_id) {

        try {
            customProgress.showProgress(LoginOTP.this, "Please wait...", true);
            REG_TYPE = "2";

            //Add AppsFlyer
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

            // device_id holds whatever the static field contains, "1" unless get_device_id has
            // stored another value.
            getLoginStatusNew(email, "", device_id, Acct_id, REG_TYPE);
            Log.d("Social_mediaChck", "done");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Password-login call used here for social accounts. Unlike getLoginStatus, it checks the
     * body, status and key profile fields for null and skips the login when any of them is
     * missing.
     */
    public void getLoginStatusNew(String username, String password, String Device_token, String acct_id, final String login_type) {

        if (new Networkutils(this).isConnectingToInternet()) {
            apiService.getLoginStatus(username, password, Device_token, acct_id, login_type).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            LoginResponse res = response.body();
                            // A null body or status ends the attempt with nothing shown.
                            if (res!=null && res.getStatus()!=null) {
                                if (res.getStatus().equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent i = new Intent(LoginOTP.this, DowloadService.class);
                                    }
                                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                    String userType = res.getUserType();
                                    String currentDate = res.getCurrentDate();
                                    String getEndDate = res.getEndDate();
                                    String getYear = res.getYear();
                                    String expstatus = res.getExpStatus();
                                    ArrayList<LoginResponse.Register> registers;
                                    registers = res.getRegister();

                                    String message = res.getUsername();
                                    String oauthDetailsClientId = res.getOauthDetails().getClientId();
                                    String oauthDetailsClientSecret = res.getOauthDetails().getClientSecret();
                                    String getcoursetype = registers.get(0).getCourse_type();
                                    String getemail = registers.get(0).getEmail_id();
                                    String getphone = registers.get(0).getContact_number();
                                    String getyear = registers.get(0).getCollege_year();
                                    String getCategory = registers.get(0).getCategory();
                                    String getAddress = registers.get(0).getAddress();
                                    String countryCode = registers.get(0).getCountry_code();
                                    String getregisterCountry = registers.get(0).getCountry();

                                    // The login goes ahead only if username, year, expStatus,
                                    // email, type and current date are all present. Otherwise
                                    // nothing happens, and the overlay is already hidden.
                                    if (message!=null && getYear!=null && expstatus!=null && getemail!=null && registers.get(0).getType()!=null && currentDate!=null) {
                                        String getregisterUserType = registers.get(0).getType();
                                        if (getregisterUserType.equals("1")) {
                                            getregisterUserType = "1";
                                        } else {
                                            getregisterUserType = "2";
                                        }

                                        String fName = registers.get(0).getFirst_name();
                                        Log.d("First Name", "" + fName);

                                        Global.mSession = new Session(getApplicationContext());
                                        try {
                                            String userId = registers.get(0).getUser_id();
                                            if (userId != null) {
                                                Global.mSession.setUser_Id(userId);
                                            }
                                        } catch (Exception e) {
                                        }
                                        Global.mSession.setClient_id(oauthDetailsClientId);
                                        Global.mSession.setClient_secret1(oauthDetailsClientSecret);

                                        Global.mSession.login(message, getYear, currentDate, getEndDate, getcoursetype, expstatus, "");

                                        Log.d("login_course", "" + getcoursetype);

                                        Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                                + getEndDate + "flag" + getcoursetype);
                                        Session.save_user_data(message, getemail, getcoursetype, getphone, getAddress, getregisterCountry, countryCode, getyear,
                                                getregisterUserType, fName, expstatus, oauthDetailsClientId, oauthDetailsClientSecret);
                                        Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                                + getEndDate + "flag" + getcoursetype);
                                        Session.set_username(username);
                                        // The password is stored as passed in; from
                                        // call_social_login it is "".
                                        Session.set_password(password);
                                        Session.set_device_id(Device_token);
                                        Session.set_account_id(acct_id);
                                        Session.set_login_type(login_type);

                                        customProgress.hideProgress();
                                        Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                        startActivity(intent);

                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                        prodViewedAction.put("ScreenName", "Login");
                                        prodViewedAction.put("ScrollPercentage", 100);

                                        String TimeMM = time.split(":")[1];
                                        int TimeData = 0;
                                        if (TimeMM.equals("00")) {
                                            TimeData = 1;
                                        } else {
                                            TimeData = Integer.parseInt(TimeMM);
                                        }

                                        prodViewedAction.put("ScreenDuration", TimeData);
                                        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                        System.out.println(Arrays.asList(prodViewedAction));
                                        System.out.println(Collections.singletonList(prodViewedAction));
                                        running = false;

                                        String mail = "";
                                        // Channel label for the "Log In" event: type "2" maps to
                                        // SocialMedia, "1" to EmailID, and any other value to "".
                                        // From call_social_login the type is always "2".
                                        if (login_type.equals("2")) {
                                            mail = "SocialMedia";
                                        } else if (login_type.equals("1")) {
                                            mail = "EmailID";
                                        }

                                        CleverTapAPI clevertapDefaultInstance11 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance12 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                        HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
                                        prodViewedAction1.put("Email", getemail);
                                        prodViewedAction1.put("Channel", mail);
                                        prodViewedAction1.put("Phone", getphone);
                                        clevertapDefaultInstance12.pushEvent("Log In", prodViewedAction1);
                                        System.out.println(Arrays.asList(prodViewedAction1));
                                        System.out.println(Collections.singletonList(prodViewedAction1));

                                        finish();
                                    }
                                } else if (res.getMessage() != null) {
                                    // An unknown account goes to registration when REG_TYPE is
                                    // "2", which call_social_login always sets; any other REG_TYPE
                                    // shows the server message instead.
                                    if (res.getMessage().equals("Invalid Credentials")) {
                                        if (REG_TYPE.equals("2")) {
                                            REG_TYPE = "2";
                                            register_intent(REG_TYPE);
                                            //Add AppsFlyer
                                            Map<String, Object> eventValue = new HashMap<String, Object>();
                                            eventValue.put("af_registration_method", "Google");
                                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);
                                        } else {
                                            AlertDialogUtility.show_alert_error(LoginOTP.this, res.getMessage());
                                        }
                                        Log.d("login_msg", res.getMessage());
                                    } else if (res.getExpStatus() != null) {
                                        if (res.getExpStatus().equals("1")) {
                                            if (!isMyServiceRunning(DowloadService.class)) {
                                                Intent i = new Intent(LoginOTP.this, DowloadService.class);
                                            }

                                            // The server message is kept in Session only in this
                                            // expired-status branch.
                                            String Message = res.getMessage();

                                            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                            String userType = res.getUserType();
                                            String currentDate = res.getCurrentDate();
                                            String getEndDate = res.getEndDate();
                                            String getYear = res.getYear();
                                            ArrayList<LoginResponse.Register> registers;
                                            registers = res.getRegister();

                                            String message = res.getUsername();
                                            String oauthDetailsClientId = res.getOauthDetails().getClientId();
                                            String oauthDetailsClientSecret = res.getOauthDetails().getClientSecret();
                                            String getcoursetype = registers.get(0).getCourse_type();
                                            String getemail = registers.get(0).getEmail_id();
                                            String getphone = registers.get(0).getContact_number();
                                            String getyear = registers.get(0).getCollege_year();
                                            String getCategory = registers.get(0).getCategory();
                                            String getAddress = registers.get(0).getAddress();
                                            String countryCode = registers.get(0).getCountry_code();
                                            String getregisterCountry = registers.get(0).getCountry();
                                            String getregisterUserType = registers.get(0).getType();
                                            String expstatus = res.getExpStatus();

                                            if (message!=null && getYear!=null && expstatus!=null && getemail!=null && registers.get(0).getType()!=null && currentDate!=null ) {
                                                if (getregisterUserType.equals("1")) {
                                                    getregisterUserType = "1";
                                                } else {
                                                    getregisterUserType = "2";
                                                }
                                                String fName = registers.get(0).getFirst_name();
                                                Log.d("First Name", "" + fName);

                                                Global.mSession = new Session(getApplicationContext());
                                                try {
                                                    String userId = registers.get(0).getUser_id();
                                                    if (userId != null) {
                                                        Global.mSession.setUser_Id(userId);
                                                    }
                                                } catch (Exception e) {
                                                }
                                                Global.mSession.setClient_id(oauthDetailsClientId);
                                                Global.mSession.setClient_secret1(oauthDetailsClientSecret);

                                                Global.mSession.login(message, getYear, currentDate, getEndDate, getcoursetype, expstatus, "");

                                                Log.d("login_course", "" + getcoursetype);

                                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                                        + getEndDate + "flag" + getcoursetype);
                                                Session.save_user_data(message, getemail, getcoursetype, getphone, getAddress, getregisterCountry, countryCode, getyear,
                                                        getregisterUserType, fName, expstatus, oauthDetailsClientId, oauthDetailsClientSecret);
                                                Session.saveMessage(Message);
                                                Log.d("login_log", ":" + message + ":" + getYear + ":" + currentDate + ":"
                                                        + getEndDate + "flag" + getcoursetype);
                                                Session.set_username(username);
                                                Session.set_password(password);
                                                Session.set_device_id(Device_token);
                                                Session.set_account_id(acct_id);
                                                Session.set_login_type(login_type);
                                                customProgress.hideProgress();
                                                Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                                startActivity(intent);
                                                // Unlike the status "1" branch, finish() comes
                                                // before the analytics, which still run in this
                                                // callback.
                                                finish();

                                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                prodViewedAction.put("ScreenName", "Login");
                                                prodViewedAction.put("ScrollPercentage", 100);

                                                String[] TimeMM = time.split(":");
                                                int TimeData = 0;
                                                if (TimeMM[1].equals("00")) {
                                                    TimeData = 1;
                                                } else {
                                                    TimeData = Integer.parseInt(TimeMM[1]);
                                                }
                                                prodViewedAction.put("ScreenDuration", TimeData);
                                                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                                System.out.println(Arrays.asList(prodViewedAction));
                                                System.out.println(Collections.singletonList(prodViewedAction));
                                                running = false;
                                            }
                                        } else if (res.getMessage().equals("Login Failed")) {
                                            Log.d("login_msg13", res.getMessage());
                                        } else {
                                            AlertDialogUtility.show_alert_error(LoginOTP.this, res.getMessage());
                                            Log.d("login_msg12", res.getMessage());
                                        }
                                    }
                                }
                            }

                        } else {
                            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    customProgress.hideProgress();
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();

                }
            });
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }

    }

    //Register Intent from here
    public void register_intent(String REG_TYPE) {

        // Passes the social profile fields to NameActivity for sign-up, leaving this screen open.
        // The screen-time event is then pushed with ScreenName "Login".
        Intent intent = new Intent(LoginOTP.this, NameActivity.class);
        intent.putExtra("TYPE", REG_TYPE);
        intent.putExtra("EMAIL", EMAIL);
        intent.putExtra("PHONE", PHONE);
        intent.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        intent.putExtra("FNAME", FNAME);
        intent.putExtra("LNAME", LNAME);
        Log.e("FNAME" + FNAME, "LNAME" + LNAME);
        startActivity(intent);

        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Login");
        prodViewedAction.put("ScrollPercentage", 100);

        String TimeMM = time.split(":")[1];
        int TimeData = 0;
        if (TimeMM.equals("00")) {
            TimeData = 1;
        } else {
            TimeData = Integer.parseInt(TimeMM);
        }
        prodViewedAction.put("ScreenDuration", TimeData);
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;
    }

    private void signOut() {
        // Acts only while connected: it signs out, then disconnects and connects again so the
        // client is ready for another sign-in.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects while the screen is hidden; onStart connects again.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // RC_SIGN_IN belongs to the Google picker that signIn starts; every other result goes to
        // the Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            // The result may report a failure, which handleSignInResult ignores.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Required because this activity is the listener given to enableAutoManage; a failed
        // connection is only logged.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

}
