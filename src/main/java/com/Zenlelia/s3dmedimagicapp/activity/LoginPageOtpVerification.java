/*
 * Runs a login screen that verifies a six-digit code sent to the user, with Google and Facebook
 * sign-in and a link to password login as other routes. onCreate reads the user's identifiers from
 * the launching intent, makes a fresh code and asks the backend whether the phone is known; on
 * success the code is texted through an SMS gateway and registered with the backend. The login
 * button compares the typed digits with the code passed in the intent: a match calls the OTP login
 * endpoint, and any other value is checked as a Firebase phone-auth code that leads to the same
 * endpoint. Each successful login branch writes account and OAuth data into the shared
 * Global.mSession, opens BottomTabActivity, sends analytics events and finishes the screen. A
 * Handler stopwatch keeps the elapsed on-screen time in `time` for those events, and a 30-second
 * countdown controls when the resend link is enabled.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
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
 * Implements OnConnectionFailedListener so the activity itself can be handed to enableAutoManage
 * as the listener for Google API connection failures. Most work happens in callbacks: listeners
 * wired in onCreate, Retrofit and Volley responses, Firebase phone-auth callbacks and Google and
 * Facebook sign-in results. Many of these callbacks read and write the same fields, such as
 * REG_TYPE, time and running.
 */
public class LoginPageOtpVerification extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Holds the number typed into mobNum when the send button passes validation. It is copied
     * straight into userphone.
     */
    String Mob_Num;
    /**
     * Phone number used for the backend phone check, the Firebase verification and the OTP login
     * request. It starts as the "phone" intent extra and is replaced by the typed number after
     * each valid press of the send button.
     */
    String userphone;
    /**
     * Static, so one value is shared by every instance of this activity. It starts as "1" and is
     * overwritten only when get_device_id manages to read a device id. call_social_login sends
     * this value, while the OTP button path sends device_idone instead.
     */
    private static String device_id = "1";
    String userNameone;
    String user_name;
    String emails;
    /**
     * Device id handed over in the "DEVICEID" extra. getLoginStatusOne sends it unchanged, and the
     * password-login link passes it on.
     */
    String device_idone;
    String phone;
    LinearLayout fb_log,g_log;
    AppCompatTextView text_input_otp;
    /**
     * Country dialling code from the intent, without a plus sign. sendVerificationCode adds the
     * "+" in front of it, and Checkuseremail sends it as the country argument.
     */
    String contry_code;
    IncomingSms incomingSms;
    private IntentFilter intentFilter;
    Boolean isFirstBaseUrl;
    /**
     * The assignment inside the argument sets isFirstBaseUrl to true while the client is built.
     * This works because field initialisers run in the order they are declared, and isFirstBaseUrl
     * is declared just above. apiService is not reassigned in this class, so when response
     * callbacks later flip the flag, requests made here keep using this client.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);

    LoginButton facebook_login;

    /**
     * Code handed over by the previous screen in the "otp_value" extra. The login button compares
     * the concatenated digits with it, and any mismatch, including a null value, falls through to
     * Firebase verification.
     */
    String otp_value;
    /**
     * A second set of six digit boxes, kept apart from otp_1e..otp_6e. They are static so the
     * static otpReset can reach them, and generalTextWatcher and the per-box DEL listeners drive
     * them.
     */
    public static AppCompatEditText otp1Edtxt,otp2Edtxt,otp3Edtxt,otp4Edtxt,otp5Edtxt,otp6Edtxt;

    /**
     * Request code checked in onActivityResult to route the Google sign-in result. signIn passes
     * the literal 123, which equals this value.
     */
    private static final int RC_SIGN_IN = 123;

    /**
     * The log tag takes its text from LoginOTP's simple name, so log lines from this screen carry
     * that name and not this activity's.
     */
    private static final String TAG = LoginOTP.class.getSimpleName();



    /**
     * Google API client built in onCreate with enableAutoManage. onStart connects it and onStop
     * disconnects it; signIn, silent sign-in and signOut all go through it.
     */
    private GoogleApiClient mGoogleApiClient;
    TextView log_txt,login_via_pwd_txt,resendOTP,resendPlaceHolder,mobNum;
    Button loginBTN;
    Toolbar toolbar;
    /**
     * The six boxes whose text the login button concatenates into the code. Each box index k has
     * one gray and one blue underline view, and the listeners in onCreate show exactly one of the
     * two.
     */
    EditText otp_1e;
    EditText otp_2e;
    EditText otp_3e;
    EditText otp_4e;
    EditText otp_5e;
    EditText otp_6e;
    TextView otp_tv;
    LinearLayout sendOTP, OTP, OTP1;
    /**
     * Underline views paired by box index. The listeners always show the blue line under the box
     * that is current or about to take focus, and the gray line under each of the other boxes.
     */
    View viewlinegrayone,viewlinegraytwo,viewlinegraythree,viewlinegrayfour,viewlinegrayfive,viewlinegraysix,viewlineblueone,viewlinebluetwo,viewlinebluethree,viewlinebluefour,
            viewlinebluefive,viewlinebluesix;

    CustomProgress customProgress;

    /**
     * Six-digit code made in onCreate and remade on each valid send. Checkuserphone texts it
     * through the SMS gateway, and Checkuseremail sends it to the backend.
     */
    String OTP_VAL;

    /**
     * Collects Facebook login results. onActivityResult forwards every request code other than
     * RC_SIGN_IN to it, and that call is what fires the FacebookCallback instances registered in
     * onCreate.
     */
    CallbackManager callbackManager;

    TelephonyManager tm;

    /**
     * One watcher shared by all six static boxes. It works out which box changed by hash
     * comparison and then advances the single enabled box.
     */
    TextWatcher generalTextWatcher;

    /**
     * Number of static boxes counted as filled. The watcher sets it to the index of the box just
     * typed into; the DEL listeners lower it by one per key-down and read it to decide whether box
     * 6 should step back.
     */
    int localIndex = 0;
    private final String BROADCAST_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Elapsed time formatted by runTimer as "h:mm:ss", for example "0:03:27". Every analytics
     * event in this class splits it on ":" and reads element 1, the minutes. It is still null
     * until runTimer's first posted run has executed after onResume.
     */
    String time;
    /**
     * Seconds counted by the stopwatch while running is true. It is an instance field, so a pause
     * keeps the count and a later resume carries on from it.
     */
    private int seconds=0;
    /**
     * Gate for counting. onResume sets it to true; each place that sends a final Screen Viewed
     * event sets it to false, which freezes seconds, but the Handler keeps reposting until
     * onPause.
     */
    private boolean running;
    /**
     * The single Handler behind the stopwatch. runTimer and onPause both clear its queue, so at
     * most one ticking Runnable is pending at a time.
     */
    private final Handler timerHandler = new Handler();
    /**
     * Marks which route started the current login: "0" before any attempt, "1" for the OTP button,
     * "2" for social sign-in. When the backend replies "Invalid Credentials", only "2" opens
     * registration; any other value shows an alert.
     */
    String REG_TYPE="0";
    /**
     * Profile values from the last Google or Facebook sign-in. register_intent forwards them to
     * AddressActivityScreen, and ACCOUNT_ID is also sent by the OTP button path.
     */
    String EMAIL="";
    String PHONE="";
    String ACCOUNT_ID="";
    String FNAME="";
    String LNAME="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_login_page_otp_verification);

        incomingSms = new IncomingSms();
        intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);

        // Firebase handles are fetched once here. mAuth signs in with phone credentials, and
        // sendVerificationCode fetches its own provider instance.
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();

        // Created before the Facebook callbacks are registered further down, because both
        // registrations need this manager.
        callbackManager = CallbackManager.Factory.create();

        mobNum = findViewById(R.id.Mob_otpLogin);
        otp1Edtxt = findViewById(R.id.otp_1);
        otp2Edtxt = findViewById(R.id.otp_2);
        otp3Edtxt = findViewById(R.id.otp_3);
        otp4Edtxt = findViewById(R.id.otp_4);
        otp5Edtxt = findViewById(R.id.otp_5);
        otp6Edtxt = findViewById(R.id.otp_6);
        otp_1e = findViewById(R.id.otp_1e);
        otp_2e = findViewById(R.id.otp_2e);
        otp_3e = findViewById(R.id.otp_3e);
        otp_4e = findViewById(R.id.otp_4e);
        otp_5e = findViewById(R.id.otp_5e);
        otp_6e = findViewById(R.id.otp_6e);

        viewlinegrayone = findViewById(R.id.viewlinegrayone);
        viewlinegraytwo = findViewById(R.id.viewlinegraytwo);
        viewlinegraythree = findViewById(R.id.viewlinegraythree);
        viewlinegrayfour = findViewById(R.id.viewlinegrayfour);
        viewlinegrayfive = findViewById(R.id.viewlinegrayfive);
        viewlinegraysix = findViewById(R.id.viewlinegraysix);

        viewlineblueone = findViewById(R.id.viewlineblueone);
        viewlinebluetwo = findViewById(R.id.viewlinebluetwo);
        viewlinebluethree = findViewById(R.id.viewlinebluethree);
        viewlinebluefour = findViewById(R.id.viewlinebluefour);
        viewlinebluefive = findViewById(R.id.viewlinebluefive);
        viewlinebluesix = findViewById(R.id.viewlinebluesix);
        login_via_pwd_txt = findViewById(R.id.login_via_pwd);


        OTP = findViewById(R.id.OTP1);
        OTP1 = findViewById(R.id.OTP1);
        sendOTP = findViewById(R.id.sendOTP_button);
        log_txt = findViewById(R.id.log_txt);
        loginBTN = findViewById(R.id.LoginOTP_button);
        resendOTP = findViewById(R.id.resendOTP);
        resendPlaceHolder = findViewById(R.id.timer_placeholder);
        text_input_otp = findViewById(R.id.text_input_otp);
        customProgress = CustomProgress.getInstance();
        // The user's system font scale, for example 1.0 by default or 1.3 at a large text setting,
        // used below to cancel that scaling.
        float fontScale = getResources().getConfiguration().fontScale;
        facebook_login = findViewById(R.id.login_button);
        facebook_login.setReadPermissions(Arrays.asList("email", "basic_info"));
        // Missing extras come back as null. The password-login link calls contains on emails, so
        // the "EMAIL" extra must be present for that link to work.
        Intent datas=getIntent();
        userNameone=datas.getStringExtra("userName");
        device_idone=datas.getStringExtra("DEVICEID");
        emails=datas.getStringExtra("EMAIL");
        user_name=datas.getStringExtra("user_name");
        contry_code=datas.getStringExtra("contry_code");
        phone=datas.getStringExtra("phone");
        userphone = phone;
        otp_value=datas.getStringExtra("otp_value");
        // Starts the first 30-second countdown straight away, so the resend link stays disabled
        // while the first code is on its way.
        count();

        text_input_otp.setText("Enter the OTP sent to your Email");
        // nextInt(900000) returns 0 to 899999, and adding 100000 moves the range to
        // 100000..999999, so the code always has exactly six digits. For example, a draw of 42
        // gives "100042", and a draw of 899999 gives "999999".
        SecureRandom random = new SecureRandom();
        int x = random.nextInt(900000);
        x += 100000;
        String code = String.valueOf(x);
        OTP_VAL = code;

        // Checks the intent's phone with the backend. On a status of "0" the reply texts OTP_VAL
        // to that phone and registers the code, so OTP_VAL must be set before this call.
        Checkuserphone(userphone);
        // setTextSize(float) takes sp, which the system multiplies by the font scale. Dividing by
        // fontScale cancels that, so each of these views renders at the size of 16 at scale 1.
        // Example: at scale 1.3, 16 / 1.3 ≈ 12.3 sp, and 12.3 × 1.3 ≈ 16.
        otp1Edtxt.setTextSize(16 / fontScale);
        otp2Edtxt.setTextSize(16 / fontScale);
        otp3Edtxt.setTextSize(16 / fontScale);
        otp4Edtxt.setTextSize(16 / fontScale);
        otp5Edtxt.setTextSize(16 / fontScale);
        otp6Edtxt.setTextSize(16 / fontScale);
        log_txt.setTextSize(16 / fontScale);
        loginBTN.setTextSize(16 / fontScale);
        resendOTP.setTextSize(16 / fontScale);
        resendPlaceHolder.setTextSize(16 / fontScale);
        login_via_pwd_txt.setTextSize(16 / fontScale);
        fb_log = findViewById(R.id.fb_login);
        g_log = findViewById(R.id.google_login);
        // Requests the email scope so handleSignInResult can read acct.getEmail().
        // enableAutoManage connects and disconnects the client along with this activity, and
        // reports failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Runs on every edit of the first box. Only a non-empty result acts: focus moves to the
        // second box, its underline turns blue, and every other box shows gray. Clearing a box to
        // empty changes nothing here, leaving focus where the DEL listener put it.
        otp_1e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pattern for the second box: a character moves focus to the third box and shows blue
        // only under the third.
        otp_2e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()!= 0) {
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
            public void afterTextChanged(Editable s) {

            }
        });

        // Third box filled: focus moves to the fourth box, whose underline alone turns blue.
        otp_3e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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
            public void afterTextChanged(Editable s) {

            }
        });

        // Fourth box filled: focus moves to the fifth box, whose underline alone turns blue.
        otp_4e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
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
            public void afterTextChanged(Editable s) {

            }
        });

        // Fifth box filled: focus moves to the sixth box, whose underline alone turns blue.
        otp_5e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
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
            public void afterTextChanged(Editable s) {

            }
        });
        // The last box has no next box, so it only switches its own underline to blue. The other
        // underlines keep what the fifth box's watcher already set.
        otp_6e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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


        // The DEL key moves focus and the blue underline back one box; the first box keeps focus
        // on itself. There is no check on the key action, so one press runs this for both the down
        // and the up event, and repeating the same visibility calls gives the same result.
        otp_1e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
                // Returning false leaves the key event unconsumed, so the EditText still deletes
                // its own character after focus and underlines are updated.
                return false;
            }
        });
        // DEL in the second box sends focus back to the first box and marks it blue, matching the
        // first box's own DEL state.
        otp_2e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
        // DEL in the third box steps back to the second box.
        otp_3e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
        // DEL in the fourth box steps back to the third box.
        otp_4e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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

        // DEL in the fifth box steps back to the fourth box.
        otp_5e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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

        // DEL in the sixth box steps back to the fifth box and marks the fifth underline blue.
        otp_6e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
        // Touching a box makes it current: focus moves to it and the underlines show blue under
        // that box only. The listener runs for every touch event the box receives (down, move, up)
        // and sets the same state each time.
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
                // Returning false lets the EditText handle the touch as usual, so cursor placement
                // and the soft keyboard still work.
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
        // Opens the password-login screen. The identifiers are forwarded only when the email extra
        // looks like an email address; otherwise the intent is started with no extras.
        login_via_pwd_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(LoginPageOtpVerification.this, LoginPasswordActivity.class);
                if(emails.contains("@")){
                    intent.putExtra("EMAIL",emails);
                    intent.putExtra("DEVICEID",device_idone);
                    intent.putExtra("userName",emails);
                    intent.putExtra("user_name",emails);
                    intent.putExtra("contry_code","");
                    intent.putExtra("phone","");
                }
                startActivity(intent);
            }
        });
        // Google sign-in is started from the touch listener rather than a click listener. Because
        // it returns false, the layout's own touch handling still runs afterwards.
        g_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                signIn();
                return false;
            }
        });
        // Asks for the public_profile permission only. getUserDetails reads email only when the
        // Graph response contains it, so a missing email does not stop the login.
        fb_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LoginManager.getInstance().logInWithReadPermissions(LoginPageOtpVerification.this, Arrays.asList("public_profile"));
                return false;
            }
        });

        // Tapping the SDK button also starts the LoginManager flow explicitly with public_profile.
        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginPageOtpVerification.this, Arrays.asList("public_profile"));
            }
        });

        // A successful login goes to getUserDetails, which fetches the profile and then calls the
        // backend. Cancel and error leave the screen unchanged with no message.
        facebook_login.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails(loginResult);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        // Registers the same success handling on the LoginManager singleton, so logins started
        // from fb_log and from the button both reach getUserDetails.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // Resends to a number typed on this screen: the number is validated, the countdown
        // restarts, a fresh OTP_VAL is made and the phone check runs again. A successful check
        // texts the new code.
        sendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidMobile rejects all-letter input and any length outside 7..13. A rejected
                // number only shows the alert and changes nothing else.
                if (isValidMobile(mobNum.getText().toString())) {
                    count();
                    SecureRandom random = new SecureRandom();
                    int x = random.nextInt(900000);
                    x += 100000;
                    String code = String.valueOf(x);
                    OTP_VAL = code;
                    // The typed number replaces userphone, so later Firebase verification and OTP
                    // login use it instead of the intent's phone.
                    Mob_Num = mobNum.getText().toString();
                    userphone = Mob_Num;
                    Checkuserphone(userphone);

                } else {
                    AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "Mobile number not found");
                }

            }
        });
        // Sets up the toolbar before the login and resend listeners; it has no dependency on them.
        initView();

        // Completes the code step. A code equal to the intent's otp_value logs in directly through
        // getLoginStatusOne; any other code is checked as a Firebase SMS code.
        loginBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty boxes add nothing, so a partly filled set gives a shorter string that
                // cannot equal a six-digit code. Example: boxes holding 4, 8, 1, 0, 7, 2 give
                // "481072".
                String otpvalue = otp_1e.getText() + "" + otp_2e.getText() + "" + otp_3e.getText() + "" +
                        otp_4e.getText() + "" + otp_5e.getText() + "" + otp_6e.getText();
                if (otpvalue.equals(otp_value)) {
                    // Tries to refresh the static device_id, which may trigger a permission
                    // prompt. The request below sends device_idone, so the value read here does
                    // not affect this particular call.
                    device_id = get_device_id();
                    Networkutils networkutils = new Networkutils(LoginPageOtpVerification.this.getApplicationContext());
                    if (networkutils.isConnectingToInternet()) {
                        if (new Networkutils(LoginPageOtpVerification.this).isConnectingToInternet()) {
                            customProgress.showProgress(LoginPageOtpVerification.this, "Please wait...", true);
                            // REG_TYPE "1" marks an OTP login, so a later "Invalid Credentials"
                            // reply shows an alert instead of opening registration.
                            REG_TYPE="1";
                            // The username is user_name from the intent and the password is empty.
                            // ACCOUNT_ID is whatever the last social sign-in left in it, empty by
                            // default.
                            getLoginStatusOne(user_name, "", device_idone, ACCOUNT_ID, REG_TYPE);
                            Log.d("normalcheck","jordan1");

                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A mismatch is handed to Firebase with the verification id from the last
                    // onCodeSent. If building the credential throws, the wrong-code toast is
                    // shown.
                    verifyVerificationCode(otpvalue);
                }
            }
        });
        // Enabled only after the countdown finishes. It restarts the countdown, asks Firebase to
        // send a code to userphone and rechecks the phone with Checkuserphone1, which also calls
        // sendVerificationCode once the number is confirmed.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count();
                Random rand = new Random();
                int n = rand.nextInt(900000);
                Log.d("OTP", String.valueOf(userphone));

                sendVerificationCode(userphone);
                Checkuserphone1(userphone);
            }
        });


        // Drives the static boxes as a sequence: typing in box k disables it and enables only box
        // k+1. Only one box is editable at a time, so digits land in order.
        this.generalTextWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Finds which box changed by comparing the hash code of each box's Editable with
                // the changed text. Boxes are checked from 1 to 6, and the first equal hash wins.
                if (otp_1e.getText().hashCode() == s.hashCode()) {

                    // The length check skips empty results, including the setText("") that
                    // otpReset runs on the next box, so a reset does not start another reset.
                    // Example: typing 7 in box 1 sets localIndex to 1 and otpReset(2) disables box
                    // 1 and enables, clears and focuses box 2.
                    if (s.length() > 0) {
                        localIndex = 1;
                        otpReset(2);

                    }
                } else if (otp_2e.getText().hashCode() == s.hashCode()) {

                    if (s.length() > 0) {
                        localIndex = 2;
                        otpReset(3);
                    }


                } else if (otp_3e.getText().hashCode() == s.hashCode()) {

                    if (s.length() > 0) {
                        localIndex = 3;
                        otpReset(4);
                    }

                } else if (otp_4e.getText().hashCode() == s.hashCode()) {

                    if (s.length() > 0) {
                        localIndex = 4;
                        otpReset(5);
                    }
                } else if (otp_5e.getText().hashCode() == s.hashCode()) {


                    if (s.length() > 0) {
                        localIndex = 5;
                        otpReset(6);

                    }
                } else if (otp_6e.getText().hashCode() == s.hashCode()) {


                    // Box 6 has no box after it, so filling it only records that all six are
                    // filled.
                    if (s.length() > 0) {
                        localIndex = 6;
                    }
                }

            }

            public void afterTextChanged(Editable s) {
            }
        };

        // All six static boxes share the one watcher instance; the hash comparison above is what
        // tells them apart.
        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);

        // DEL handling for the static boxes. Only ACTION_DOWN counts, so one press changes
        // localIndex once even though the listener also sees the key-up event.
        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 1);
                        System.out.println("Del Click " + 1 + " no");
                        // Box 1 has no box before it, so it only lowers the count. Returning false
                        // lets the EditText delete its own character.
                        localIndex--;
                    }
                }

                return false;
            }
        });

        // Box 2 receives DEL only while it is the enabled box, after otpReset has emptied it. Both
        // branches do the same thing: clear and refocus box 1 and disable the rest. Example: box 1
        // holds 5, box 2 is focused and empty, localIndex is 2; DEL clears box 1, focuses it and
        // sets localIndex to 1.
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 2);
                        if (localIndex == 6) {
                            System.out.println("Del Click " + 2 + " no");
                            otpReset(1);
                            localIndex--;
                        } else {
                            System.out.println("Del Click " + 2 + " no");
                            otpReset(1);
                            localIndex--;
                        }
                    }
                }
                return false;
            }
        });

        // Box 3 DEL: clears box 2, focuses it and lowers the count.
        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 3);
                        if (localIndex == 6) {
                            System.out.println("Del Click " + 3 + " no");
                            otpReset(2);
                            localIndex--;

                        } else {
                            System.out.println("Del Click " + 3 + " no");
                            otpReset(2);
                            localIndex--;
                        }
                    }
                }
                return false;
            }
        });

        // Box 4 DEL: clears box 3, focuses it and lowers the count. Example: boxes 1–3 filled and
        // localIndex 3; DEL in empty box 4 clears box 3 and leaves localIndex at 2.
        otp4Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 4);
                        if (localIndex == 6) {
                            System.out.println("Del Click " + 4 + " no");
                            otpReset(3);
                            localIndex--;
                        } else {
                            System.out.println("Del Click " + 4 + " no");
                            otpReset(3);
                            localIndex--;
                        }
                    }
                }
                return false;
            }
        });

        // Box 5 DEL lowers the count before resetting box 4. The order does not matter, because
        // otpReset does not read localIndex.
        otp5Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 5);
                        if (localIndex == 6) {
                            System.out.println("Del Click " + 5 + " no");
                            localIndex--;
                            otpReset(4);
                        } else {
                            System.out.println("Del Click " + 5 + " no");
                            localIndex--;
                            otpReset(4);
                        }
                    }
                }
                return false;
            }
        });

        // Box 6 stays enabled while holding the last digit, so it steps back in two stages. With
        // all six filled (localIndex 6), the first DEL only lowers the count to 5 while the
        // EditText removes its own digit. The next DEL sees 5 and calls otpReset(5), clearing the
        // fifth digit and moving focus there without changing the count.
        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click " + 6);
                        if (localIndex == 5) {
                            System.out.println("Del Click " + 6 + " yes");
                            otpReset(5);
                        } else {
                            System.out.println("Del Click " + 6 + " no");
                            localIndex--;
                        }
                    }
                }
                return false;
            }
        });


    }

    /**
     * Fetches the Facebook profile for a just-granted token and turns it into a backend social
     * login. The Graph request runs asynchronously, and the backend call happens only inside its
     * completion callback.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {


                        Log.d("fbresposne:", "fbresponse:" + new Gson().toJson(json_object));
                        try {
                            Log.e("Facebook attributes", json_object.toString());
                            // JSONObject.get throws when a key is absent, so id, first_name and
                            // last_name must all be present. Any exception from reading the object
                            // is caught and printed, and no login follows.
                            ACCOUNT_ID = json_object.get("id").toString();
                            // Email is optional: when the key is absent, EMAIL becomes empty and
                            // the backend receives an empty username from call_social_login.
                            if (json_object.has("email")) {
                                EMAIL = json_object.get("email").toString();
                            } else EMAIL = "";
                            LNAME = json_object.get("last_name").toString();
                            FNAME = json_object.get("first_name").toString();

                            Log.e(TAG + "Facebook RESULT=", "FNAME: " + FNAME + " LNAME: " + LNAME + " EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
                            // Clears the Facebook SDK session before the backend login. The
                            // profile values are already copied into fields, so the token is no
                            // longer needed here.
                            LoginManager.getInstance().logOut();
                            // Hands the email and Facebook id to the shared social-login path,
                            // which sets REG_TYPE to "2", so an unknown account goes to
                            // registration with FNAME and LNAME filled in.
                            call_social_login(EMAIL,ACCOUNT_ID);
                            Log.d("get_user_details","jordan");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
        // The "fields" parameter limits the Graph response to these attributes, and the callback
        // above reads some of them. Setting it before executeAsync is needed because the
        // parameters are fixed once the request is sent.
        Bundle permission_param = new Bundle();
        permission_param.putString("fields", "id,name,email,gender,first_name,last_name");
        data_request.setParameters(permission_param);
        data_request.executeAsync();

    }

    /**
     * Logs in through the OTP endpoint after the typed code matched the intent's code. The
     * password argument is not sent: the request carries the fixed "Y" in that position, and
     * password is only written into the session. Replies are handled in a fixed order: status "1",
     * message "Invalid Credentials", expStatus "1", message "Login Failed", then anything else.
     */
    public void getLoginStatusOne(String username, String password, String device_id, String account_id
            , String login_type) {

        if (new Networkutils(LoginPageOtpVerification.this).isConnectingToInternet()) {

            Log.d("loginpage_final_params:", "username:" + username);
            Log.d("loginpage_final_params:", "device_id:" + device_id);
            Log.d("loginpage_final_params:", "account_id:" + account_id);
            Log.d("loginpage_final_params:", "login_type:" + login_type);

            {
                // Retrofit runs the call off the main thread, and enqueue delivers onResponse or
                // onFailure back on the main thread, so the UI calls inside are allowed.
                Call<LoginResponse> call = apiService.getOTPLoginStatus(username, "Y", device_id, account_id, login_type);


                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                        Log.d("loginpage_final_res:", "login_res:" + new Gson().toJson(response.body()));
                        // Each response callback in this class toggles the flag, whatever the
                        // outcome. Unboxing the Boolean requires that it was set, which the field
                        // initialiser guarantees.
                        isFirstBaseUrl = !isFirstBaseUrl;

                        try {
                            // The progress dialog is hidden before any parsing, so it is dismissed
                            // even when a null body or a missing field throws and the catch below
                            // swallows the exception.
                            customProgress.hideProgress();
                            // Only HTTP 200 is parsed. Any other code shows the unable-to-reach
                            // toast, and a failed connection goes to onFailure instead.
                            if (response.code() == 200) {
                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                // The attribution event is sent for every 200 reply, before the
                                // status is checked, so failed logins are counted too.
                                eventValue.put("af_registration_method", "Email");
                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);
                                LoginResponse responseData = response.body();

                                // Full success. An empty register list throws at get(0) after the
                                // success toast but before the session is written, and the outer
                                // catch swallows it.
                                if (responseData.getStatus().equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                    }
                                    Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.login_success));
                                    String usertype = responseData.getUserType();
                                    String currentDate = responseData.getCurrentDate();
                                    String endDate = responseData.getEndDate();
                                    String expDate = responseData.getYear();
                                    String expStatus = responseData.getExpStatus();
                                    // Only the first register entry is used. Its fields fill the
                                    // session and the analytics profile.
                                    ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                    String usernamedetails = responseData.getUsername();
                                    String clientId = responseData.getOauthDetails().getClientId();
                                    String clientSecret = responseData.getOauthDetails().getClientSecret();
                                    String course_type = regArray.get(0).getCourse_type();
                                    String email = regArray.get(0).getEmail_id();
                                    String contactNum = regArray.get(0).getContact_number();
                                    String collegeYear = regArray.get(0).getCollege_year();
                                    String category = regArray.get(0).getCategory();
                                    String address = regArray.get(0).getAddress();
                                    String countryCode = regArray.get(0).getCountry_code();
                                    String country = regArray.get(0).getCountry();
                                    String type = regArray.get(0).getType();
                                    String regType;
                                    // Any type other than "1", for example "3", is stored as "2".
                                    // A null type throws here.
                                    if (type.equals("1")) {
                                        regType = "1";
                                    } else {
                                        regType = "2";
                                    }
                                    String firstname = regArray.get(0).getFirst_name();
                                    Log.d("First Name", "" + firstname);
                                    // Replaces the shared session object for the whole app. Every
                                    // setter below writes through this new instance.
                                    Global.mSession = new Session(getApplicationContext());
                                    // The user id is optional: a null id or an exception from
                                    // reading it leaves the session's user id untouched, and the
                                    // login continues.
                                    try {
                                        String id = regArray.get(0).getUser_id();
                                        if (id != null) {
                                            Global.mSession.setUser_Id(id);
                                        }
                                    } catch (Exception e) {

                                    }

                                    // OAuth client credentials from the reply are stored in the
                                    // session before the login call that follows.
                                    Global.mSession.setClient_id(clientId);
                                    Global.mSession.setClient_secret1(clientSecret);
                                    Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, password, "");
                                    Log.d("jordanlee", "" + course_type);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regType, firstname, expStatus, clientId, clientSecret);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    customProgress.hideProgress();

                                    // Stores the values this request was made with (the intent
                                    // username, empty password, device id, account id and login
                                    // type), not the ones the server returned.
                                    Global.mSession.set_username(username);
                                    Global.mSession.set_password(password);
                                    Global.mSession.set_device_id(device_id);
                                    Global.mSession.set_account_id(account_id);
                                    Global.mSession.set_login_type(login_type);
                                    Log.e("TESTTTT", "username:" + username + ",device_id:" + device_id + ",account_id:" + account_id + "," + login_type);
                                    // The next screen is started before finish(). finish() only
                                    // schedules destruction, so the analytics code after it still
                                    // runs, and onDestroy later sends its own Screen Viewed event.
                                    Intent goto_intent = new Intent(LoginPageOtpVerification.this, BottomTabActivity.class);
                                    startActivity(goto_intent);
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdate = new HashMap<>();

                                    // Channel is fixed to "EmailID" on this path, whatever route
                                    // started the login.
                                    profileUpdate.put("Email", email);
                                    profileUpdate.put("Channel", "EmailID");
                                    profileUpdate.put("Phone", contactNum);
                                    cleverTap.pushEvent("Log In", profileUpdate);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdate));
                                    System.out.println(Collections.singletonList(profileUpdate));
                                    finish();
                                    CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdateDetails = new HashMap<>();
                                    profileUpdateDetails.put("ScreenName", "Enter Password");
                                    profileUpdateDetails.put("ScrollPercentage", 100);
                                    // ScreenDuration is the minutes field of time, with "00"
                                    // counted as 1. Example: "0:03:27" gives 3, and "0:00:45"
                                    // gives 1. Hours and seconds are dropped, so "1:00:10" also
                                    // gives 1.
                                    String[] arrayOfTime = time.split(":");
                                    if (arrayOfTime[1].equals("00")) {
                                        profileUpdateDetails.put("ScreenDuration", 1);
                                    } else {
                                        profileUpdateDetails.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                    }

                                    cleverTap2.pushEvent("Screen Viewed", profileUpdateDetails);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdateDetails));
                                    System.out.println(Collections.singletonList(profileUpdateDetails));
                                    // Stops the stopwatch from counting; the posted Runnable keeps
                                    // running until onPause clears the Handler.
                                    running = false;

                                } else if (responseData.getMessage().equals("Invalid Credentials")) {
                                    // Only a social route ("2") opens registration with the stored
                                    // profile; the OTP route shows the server's message as an
                                    // alert.
                                    if (REG_TYPE.equals("2")) {
                                        REG_TYPE = "2";
                                        register_intent(REG_TYPE);

                                    } else {
                                        AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, responseData.getMessage());
                                    }
                                    Log.d("jordann", responseData.getMessage());

                                } else if (responseData.getExpStatus().equals("1")) {
                                    Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.login_failed1));
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                    }
                                    // The server message is stored through saveMessage so that
                                    // later screens reading the session can show it.
                                    String message_txt = responseData.getMessage();
                                    Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.login_success));
                                    String usertype = responseData.getUserType();
                                    String currentDate = responseData.getCurrentDate();
                                    String endDate = responseData.getEndDate();
                                    String expDate = responseData.getYear();
                                    ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                    String usernamedetails = responseData.getUsername();
                                    String clientId = responseData.getOauthDetails().getClientId();
                                    String clientSecret = responseData.getOauthDetails().getClientSecret();
                                    String course_type = regArray.get(0).getCourse_type();
                                    String email = regArray.get(0).getEmail_id();
                                    String contactNum = regArray.get(0).getContact_number();
                                    String collegeYear = regArray.get(0).getCollege_year();
                                    String category = regArray.get(0).getCategory();
                                    String address = regArray.get(0).getAddress();
                                    String countryCode = regArray.get(0).getCountry_code();
                                    String country = regArray.get(0).getCountry();
                                    String type = regArray.get(0).getType();
                                    String exp_status = responseData.getExpStatus();
                                    String regType;
                                    if (type.equals("1")) {
                                        regType = "1";
                                    } else {
                                        regType = "2";
                                    }
                                    String firstname = regArray.get(0).getFirst_name();
                                    Log.d("First Name", "" + firstname);
                                    Global.mSession = new Session(getApplicationContext());
                                    try {
                                        String id = regArray.get(0).getUser_id();
                                        if (id != null) {
                                            Global.mSession.setUser_Id(id);
                                        }
                                    } catch (Exception e) {

                                    }

                                    Global.mSession.setClient_id(clientId);
                                    Global.mSession.setClient_secret1(clientSecret);
                                    Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, password, "");
                                    Log.d("jordanlee", "" + course_type);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regType, firstname, exp_status, clientId, clientSecret);
                                    Global.mSession.saveMessage(message_txt);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    // Unlike the full-success branch, this branch stores the
                                    // username the server returned, not the request's username.
                                    Global.mSession.set_username(usernamedetails);
                                    Global.mSession.set_password(password);
                                    Global.mSession.set_device_id(device_id);
                                    Global.mSession.set_account_id(account_id);
                                    Global.mSession.set_login_type(login_type);
                                    Log.e("TESTTTT", "username:" + username + ",device_id:" + device_id + ",account_id:" + account_id + "," + login_type);
                                    customProgress.hideProgress();

                                    Intent goto_intent = new Intent(LoginPageOtpVerification.this, BottomTabActivity.class);
                                    startActivity(goto_intent);
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdate = new HashMap<>();
                                    profileUpdate.put("Email", email);
                                    profileUpdate.put("Channel", "EmailID");
                                    profileUpdate.put("Phone", contactNum);
                                    cleverTap.pushEvent("Log In", profileUpdate);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdate));
                                    System.out.println(Collections.singletonList(profileUpdate));
                                    CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdateDetails = new HashMap<>();
                                    profileUpdateDetails.put("ScreenName", "Enter Password");
                                    profileUpdateDetails.put("ScrollPercentage", 100);
                                    String[] arrayOfTime = time.split(":");
                                    if (arrayOfTime[1].equals("00")) {
                                        profileUpdateDetails.put("ScreenDuration", 1);
                                    } else {
                                        profileUpdateDetails.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                    }

                                    cleverTap2.pushEvent("Screen Viewed", profileUpdateDetails);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdateDetails));
                                    System.out.println(Collections.singletonList(profileUpdateDetails));
                                    running = false;
                                    finish();
                                } else if (responseData.getMessage().equals("Login Failed")) {
                                    Log.d("jordann13", responseData.getMessage());
                                    Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.login_failed));
                                } else {
                                    AlertDialogUtility.show_alert_errorNew(LoginPageOtpVerification.this, responseData.getMessage());
                                    Log.d("jordann12", responseData.getMessage());
                                    Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.login_error));
                                }
                            } else {
                                // A non-200 reply is reported as unreachable, the same as a
                                // network failure.
                                Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.unable_to_reach));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A transport failure hides the progress dialog and shows the unreachable
                    // toast; the flag is not toggled here.
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Log error here since request failed
                        customProgress.hideProgress();

                        Global.showToast(LoginPageOtpVerification.this, getResources().getString(R.string.unable_to_reach));
                        t.printStackTrace();

                    }
                });
            }
        } else {
            // Without connectivity, nothing is sent and no progress dialog was shown, so there is
            // nothing to hide.
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }


    }

    /**
     * Opens Google's account chooser. The result comes back to onActivityResult with request code
     * 123, which matches RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // startActivityForResult returns at once, so the analytics event below is sent before the
        // user picks an account.
        startActivityForResult(signInIntent, 123);
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Get Object of HashMap class
        HashMap<String, Object> profileUpdate = new HashMap<>();
        profileUpdate.put("ScreenName", "Login");
        profileUpdate.put("ScrollPercentage", 100);
        // Reads the minutes field of time, which must already be set by runTimer. A touch before
        // the first tick has run after onResume would find it null.
        String[] arrayOfTime = time.split(":");
        if (arrayOfTime[1].equals("00")) {

            profileUpdate.put("ScreenDuration", 1);
        } else {
            profileUpdate.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
        }

        cleverTap.pushEvent("Screen Viewed", profileUpdate);
        // Print the values
        System.out.println(Arrays.asList(profileUpdate));
        System.out.println(Collections.singletonList(profileUpdate));
        // Counting stops as the user leaves for Google's screen; onResume sets running back to
        // true when the user returns.
        running = false;
    }

    /**
     * A one-second stopwatch on the main thread. Each run formats seconds into time, counts up
     * only while running is true, and reposts itself one second later.
     */
    private void runTimer() {
        final Handler handler
                = timerHandler;

        // Clears any earlier Runnable first, so repeated onResume calls keep exactly one ticking
        // loop instead of several that each add a second.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Splits total seconds into hours, minutes and seconds. Example: 3725 seconds
                // gives 1 hour, 125 % 60… (3725 % 3600 = 125, 125 / 60 = 2 minutes) and 3725 % 60
                // = 5 seconds.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                // %02d pads minutes and seconds to two digits, so 3725 seconds formats as
                // "1:02:05". The analytics code relies on index 1 of the split being this
                // two-digit minutes field.
                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours, minutes, secs);

                Log.e("Home_timeR", time);
                // The value is formatted before the increment, so the first run after a reset
                // shows "0:00:00" and then moves to one second.
                if (running) {
                    seconds++;
                }

                // Reposting with a 1000 ms delay keeps the loop alive until onPause removes it
                // from the Handler.
                handler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Asks Firebase to text a code to the full international number, with a 60-second timeout and
     * callbacks on the main thread. Example: contry_code "1" and mobile "5550100" give
     * "+15550100".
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
     * Firebase auth instance used by signInWithPhoneAuthCredential; it is assigned in onCreate
     * before any listener can use it.
     */
    private FirebaseAuth mAuth;

    PhoneAuthProvider mPhoneAuthProvider;
    private ProgressDialog mProgressDialog;
    /**
     * Set only by onCodeSent. verifyVerificationCode pairs it with the typed code, so a code typed
     * before any send has no id to match.
     */
    private String mVerificationId;

    /**
     * Firebase phone-auth callbacks. Only onCodeSent changes state here; automatic completion
     * reads the SMS code without using it, and failure is ignored.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks
            = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();


        }

        @Override
        public void onVerificationFailed(FirebaseException e) {


        }

        // Calling super keeps the base class behaviour; the id stored next is what lets a typed
        // code be checked.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);

            // Each new send replaces the id, so only the code from the latest send can verify.
            mVerificationId = s;
            Log.e("Code_Sent", s);

        }
    };

    /**
     * Receives in-app "otp" broadcasts while the screen is resumed and copies the message text
     * into the first two static boxes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("OTP_message", "hgfhdgfh");
            // The receiver is registered only for the "otp" action, so this check matches every
            // delivered intent.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");

                Log.e("OTP_message", message);
                // Setting text fires generalTextWatcher for these boxes, which moves the enabled
                // box forward the same way typing does.
                otp1Edtxt.setText(message);
                otp2Edtxt.setText(message);
            }
        }
    };


    /**
     * Builds a phone credential from the last verification id and the typed code, then signs in
     * with it.
     */
    private void verifyVerificationCode(String otpval) {
        //creating the credential
        try {
            // The credential is only built here; Firebase checks the code inside
            // signInWithCredential, not at this point.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otpval);
            //signing the user
            signInWithPhoneAuthCredential(credential);

        } catch (Exception verificationId) {
            // Shown only when building the credential throws. A code that Firebase later rejects
            // produces no message.
            Toast.makeText(this, "Verification Code is wrong", Toast.LENGTH_SHORT).show();
        }
    }

    //signing the user
    private void signInWithPhoneAuthCredential(final PhoneAuthCredential credential) {
        // Registered with the activity, so the listener is dropped if the activity stops before
        // Firebase answers.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // A successful Firebase sign-in leads to the backend OTP login with the
                        // current userphone.
                        if (task.isSuccessful()) {
                            device_id = get_device_id();
                            // Passes an empty account id and login type "1". REG_TYPE is left
                            // unchanged here, though getLoginStatus does not read it.
                            getLoginStatus(userphone, device_id, "", "1");
                        } else {
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {

                            }

                        }
                    }
                });
    }

    /**
     * Starts listening for the in-app "otp" broadcast and restarts the stopwatch every time the
     * screen comes to the front.
     */
    @Override
    public void onResume() {
        // Register to receive messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
        // running must be true before runTimer so the loop counts. Because seconds is kept, a
        // return after a pause continues the earlier total.
        running = true;
        runTimer();
    }

    /**
     * Mirrors onResume: the receiver is unregistered and every pending tick is removed, so neither
     * outlives the visible screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Clearing the Handler freezes the stopwatch without resetting seconds or running.
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Makes the toolbar the action bar with an up arrow. The up arrow is handled in
     * onOptionsItemSelected, which treats any item as back.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the navigation icon. getNavigationIcon returns the up arrow here because it has
        // just been enabled above.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);


    }

    /**
     * Backend login after Firebase verified the SMS code. It uses the same OTP endpoint as
     * getLoginStatusOne, but its branches differ: "Invalid Credentials" always shows an alert,
     * "Login Failed" only logs, and the expiry status is passed to session.login.
     */
    public void getLoginStatus(String username, String device_id, String account_id
            , String login_type) {

        if (new Networkutils(LoginPageOtpVerification.this).isConnectingToInternet()) {

            {
                // The request carries the fixed "Y" and the phone number as the username.
                Call<LoginResponse> call = apiService.getOTPLoginStatus(username, "Y", device_id, account_id, login_type);

                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                // The attribution event names this route "Login with OTP" and is
                                // sent for every 200 reply, before the status is checked.
                                eventValue.put("af_registration_method", "Login with OTP");
                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

                                LoginResponse responseData = response.body();

                                // Same success steps as the other OTP branch, except that no
                                // password is stored and the Screen Viewed event is named "Enter
                                // OTP".
                                if (responseData.getStatus().equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                    }
                                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                    String usertype = responseData.getUserType();
                                    String currentDate = responseData.getCurrentDate();
                                    String endDate = responseData.getEndDate();
                                    String expDate = responseData.getYear();
                                    String expStatus = responseData.getExpStatus();
                                    ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                    String usernamedetails = responseData.getUsername();
                                    String clientId = responseData.getOauthDetails().getClientId();
                                    String clientSecret = responseData.getOauthDetails().getClientSecret();
                                    String course_type = regArray.get(0).getCourse_type();
                                    String email = regArray.get(0).getEmail_id();
                                    String contactNum = regArray.get(0).getContact_number();
                                    String collegeYear = regArray.get(0).getCollege_year();
                                    String category = regArray.get(0).getCategory();
                                    String address = regArray.get(0).getAddress();
                                    String countryCode = regArray.get(0).getCountry_code();
                                    String country = regArray.get(0).getCountry();
                                    // Same mapping written another way: "1" stays "1", and any
                                    // other type, for example "0", becomes "2".
                                    String regType = "1";
                                    if (!regArray.get(0).getType().equals("1")) {
                                        regType = "2";
                                    }
                                    String firstname = regArray.get(0).getFirst_name();
                                    Log.d("First Name", "" + firstname);
                                    Global.mSession = new Session(getApplicationContext());
                                    try {
                                        String id = regArray.get(0).getUser_id();
                                        if (id != null) {
                                            Global.mSession.setUser_Id(id);
                                        }
                                    } catch (Exception e) {

                                    }

                                    Global.mSession.setClient_id(clientId);
                                    Global.mSession.setClient_secret1(clientSecret);
                                    // The expiry status goes in the sixth argument here, where
                                    // getLoginStatusOne passes its password value.
                                    Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, expStatus, "");
                                    Log.d("jordanlee", "" + course_type);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regType, firstname, expStatus, clientId, clientSecret);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    // Stores the phone used for the request as the session
                                    // username.
                                    Global.mSession.set_username(username);
                                    Global.mSession.set_device_id(device_id);
                                    Global.mSession.set_account_id(account_id);
                                    Global.mSession.set_login_type(login_type);
                                    customProgress.hideProgress();

                                    // The application context can start the activity here because
                                    // this is a callback of a running activity; finish() follows
                                    // after the analytics event.
                                    Intent goto_intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                    startActivity(goto_intent);
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdate = new HashMap<>();
                                    // ScreenDuration uses the same minutes-of-time rule as the
                                    // other events, with "00" counted as 1.
                                    profileUpdate.put("ScreenName", "Enter OTP");
                                    profileUpdate.put("ScrollPercentage", 100);
                                    String[] arrayOfTime = time.split(":");
                                    if (arrayOfTime[1].equals("00")) {
                                        profileUpdate.put("ScreenDuration", 1);
                                    } else {
                                        profileUpdate.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                    }

                                    cleverTap.pushEvent("Screen Viewed", profileUpdate);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdate));
                                    System.out.println(Collections.singletonList(profileUpdate));
                                    running = false;

                                    finish();
                                } else if (responseData.getMessage().equals("Invalid Credentials")) {
                                    AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, responseData.getMessage());
                                    Log.d("jordann", responseData.getMessage());

                                } else if (responseData.getExpStatus().equals("1")) {

                                    // Expired but active: same session writes as success, plus the
                                    // server message. Unlike getLoginStatusOne, no failure toast
                                    // is shown first.
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                    }
                                    String message_txt = responseData.getMessage();
                                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                    String usertype = responseData.getUserType();
                                    String currentDate = responseData.getCurrentDate();
                                    String endDate = responseData.getEndDate();
                                    String expDate = responseData.getYear();
                                    ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                    String usernamedetails = responseData.getUsername();
                                    String clientId = responseData.getOauthDetails().getClientId();
                                    String clientSecret = responseData.getOauthDetails().getClientSecret();
                                    String course_type = regArray.get(0).getCourse_type();
                                    String email = regArray.get(0).getEmail_id();
                                    String contactNum = regArray.get(0).getContact_number();
                                    String collegeYear = regArray.get(0).getCollege_year();
                                    String category = regArray.get(0).getCategory();
                                    String address = regArray.get(0).getAddress();
                                    String countryCode = regArray.get(0).getCountry_code();
                                    String country = regArray.get(0).getCountry();
                                    String type = regArray.get(0).getType();
                                    String exp_status = responseData.getExpStatus();
                                    String regType;
                                    if (type.equals("1")) {
                                        regType = "1";
                                    } else regType = "2";

                                    String firstname = regArray.get(0).getFirst_name();
                                    Log.d("First Name", "" + firstname);
                                    Global.mSession = new Session(getApplicationContext());
                                    try {
                                        String id = regArray.get(0).getUser_id();
                                        if (id != null) {
                                            Global.mSession.setUser_Id(id);
                                        }
                                    } catch (Exception e) {

                                    }

                                    Global.mSession.setClient_id(clientId);
                                    Global.mSession.setClient_secret1(clientSecret);
                                    Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, exp_status, "");
                                    Log.d("jordanlee", "" + course_type);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regType, firstname, exp_status, clientId, clientSecret);
                                    // Stores the server's message so later screens can read it
                                    // from the session.
                                    Global.mSession.saveMessage(message_txt);
                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                    Global.mSession.set_username(username);
                                    Global.mSession.set_device_id(device_id);
                                    Global.mSession.set_account_id(account_id);
                                    Global.mSession.set_login_type(login_type);
                                    customProgress.hideProgress();

                                    Intent goto_intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                    startActivity(goto_intent);
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    // Get Object of HashMap class
                                    HashMap<String, Object> profileUpdate = new HashMap<>();
                                    profileUpdate.put("ScreenName", "Enter OTP");
                                    profileUpdate.put("ScrollPercentage", 100);
                                    String[] arrayOfTime = time.split(":");
                                    if (arrayOfTime[1].equals("00")) {
                                        profileUpdate.put("ScreenDuration", 1);
                                    } else {
                                        profileUpdate.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                    }

                                    cleverTap.pushEvent("Screen Viewed", profileUpdate);
                                    // Print the values
                                    System.out.println(Arrays.asList(profileUpdate));
                                    System.out.println(Collections.singletonList(profileUpdate));
                                    running = false;

                                    finish();
                                } else if (responseData.getMessage().equals("Login Failed")) {
                                    // "Login Failed" is only logged on this path, so the user sees
                                    // no message.
                                    Log.d("jordann13", responseData.getMessage());
                                } else {
                                    // Any other message is shown to the user as an alert with the
                                    // server's text.
                                    AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, responseData.getMessage());
                                    Log.d("jordann12", responseData.getMessage());
                                }
                            } else {
                                // A non-200 reply is reported as unreachable.
                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Log error here since request failed
                        customProgress.hideProgress();

                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                        t.printStackTrace();

                    }
                });
            }
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Looks for a running service by class name. Since Android 8.0, getRunningServices returns
     * only this app's own services, which covers the class checked here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry instead of a fixed number of them. The first name
        // match returns true.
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
     * Sends the code to the phone through an SMS gateway using a Volley GET. The progress dialog
     * is shown first and hidden on any reply or error, so the screen is not left blocked.
     */
    public void send_otp_message(String ranmdom_otp, String phone) {

        try {
            // Shown on top of the dialog opened by Checkuserphone, which that method hid just
            // before calling this one.
            customProgress.showProgress(LoginPageOtpVerification.this, "Please wait...", true);
            Log.d("OTP", String.valueOf(phone));

            // The code and phone are concatenated into the query without encoding, so both must be
            // plain digits for the URL to stay valid.
            String apiCall = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+phone+"&invisible=1&otp="+ranmdom_otp+"&email=otp-sender@mail.example";
            Log.d("OTP", "apicall: sending OTP");

            // A new request queue is created on each call and is not stopped afterwards.
            RequestQueue queue = Volley.newRequestQueue(this);
            String url = "https://api.msg91.com/api/v5/otp?" + apiCall;
            Log.d("OTP", "url: https://api.msg91.com/api/v5/otp");


            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET, url, null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("sms gateway:", "" + response);
                            try {
                                // Success and failure of the gateway both just hide the progress
                                // dialog; a missing "type" key throws and is printed.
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
                    },
                    new com.android.volley.Response.ErrorListener() {
                        // A network or HTTP error also hides the dialog, with no message to the
                        // user.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            customProgress.hideProgress();
                            error.printStackTrace();
                        }
                    });

            queue.add(myReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the generated code with the backend together with the email, phone, name and
     * country. The reply body is read but not used.
     */
    public void Checkuseremail(String email, String Mobile_no, String name, String Country) {

        try {
            if (new Networkutils(LoginPageOtpVerification.this).isConnectingToInternet()) {

                // OTP_VAL is read when this call is made, so the value sent is whatever the latest
                // send produced.
                Call<UserNameResponse> call = apiService.checkemailresponse(email, Mobile_no, name, OTP_VAL, Country);

                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                        isFirstBaseUrl = !isFirstBaseUrl;

                        try {
                            // hideProgressDialog does nothing unless showProgressDialog created
                            // and showed the dialog.
                            hideProgressDialog();

                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                // The parsed reply is assigned but unused; only a non-200 code
                                // leads to something visible, an error alert.
                                userNameResponse = response.body();


                            } else {

                                AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "some error occurred");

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
     * Makes box index the only enabled box: it is cleared, focused and styled active, boxes before
     * it are styled as filled and disabled, and boxes after it are styled inactive and disabled.
     * Example: otpReset(3) disables boxes 1, 2, 4, 5 and 6 and enables box 3. An index outside
     * 1..6 changes nothing.
     */
    public static void otpReset(int index) {
        // Index 1 restarts entry: every later box is styled inactive and disabled.
        if (index == 1) {
            otp1Edtxt.setEnabled(true);
            otp1Edtxt.requestFocus();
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
        // Focus is requested before the text is cleared, so the empty setText reaches the shared
        // watcher while this box already has focus; the watcher ignores empty text.
        if (index == 2) {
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

        if (index == 3) {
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

        if (index == 4) {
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

        if (index == 5) {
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
        // The last box is enabled, and boxes 1 to 5 are disabled and styled as filled.
        if (index == 6) {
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
     * Creates the dialog lazily, once, and reuses it on later calls.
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
     * The null and isShowing checks make this safe to call when no dialog was ever shown.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Checks a phone number with the backend before a code is sent. A status of "0" counts as a
     * known number: the number field is locked, the code area is shown, OTP_VAL is texted and then
     * registered via Checkuseremail.
     */
    public void Checkuserphone(String Userphone) {

        if (new Networkutils(this).isConnectingToInternet()) {
            // The progress dialog is hidden in both callbacks, so it does not stay on screen after
            // a reply or a failure.
            customProgress.showProgress(LoginPageOtpVerification.this, "Please wait...", true);

            Call<UserNameResponse> call = apiService.checkphoneresponse(Userphone);
            call.enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;

                    try {
                        customProgress.hideProgress();

                        if (response.code() == 200) {
                            UserNameResponse userNameResponse = new UserNameResponse();
                            userNameResponse = response.body();
                            // "0" is the value treated as found. Any other status shows "Mobile
                            // number not found" and leaves the input unlocked, and a null status
                            // throws and is swallowed.
                            if (userNameResponse.getStatus().equals("0")) {
                                mobNum.setEnabled(false);
                                sendOTP.setVisibility(View.GONE);
                                OTP.setVisibility(View.VISIBLE);
                                OTP1.setVisibility(View.VISIBLE);
                                loginBTN.setVisibility(View.VISIBLE);
                                // Texts the current OTP_VAL to the number checked here, which may
                                // be the typed number rather than the intent's phone.
                                send_otp_message(OTP_VAL, Userphone);
                                // Sends the intent's phone, not the checked number, and passes
                                // emails both as the email and as the name.
                                Checkuseremail(emails, phone, emails, contry_code);

                            } else {
                                AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "Mobile number not found");

                            }


                        } else {

                            // Non-200 replies show a generic error; network failures only hide the
                            // progress dialog.
                            AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "some error occurred");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserNameResponse> call, Throwable t) {
                    // Log error here since request failed
                    customProgress.hideProgress();

                }
            });

        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Same check as Checkuserphone, used by the resend link. On success it starts Firebase phone
     * verification instead of texting OTP_VAL through the gateway.
     */
    public void Checkuserphone1(String Userphone) {

        if (new Networkutils(this).isConnectingToInternet()) {
            customProgress.showProgress(LoginPageOtpVerification.this, "Please wait...", true);
            Log.d("checkuser_params1:", "checkuser_params:" + Userphone);

            {
                Call<UserNameResponse> call = apiService.checkphoneresponse(Userphone);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        Log.d("checkuser_response1:", "checkuser_response:" + new Gson().toJson(response.body()));
                        isFirstBaseUrl = !isFirstBaseUrl;

                        try {
                            customProgress.hideProgress();

                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();
                                if (userNameResponse.getStatus().equals("0")) {
                                    mobNum.setEnabled(false);
                                    sendOTP.setVisibility(View.GONE);
                                    OTP.setVisibility(View.VISIBLE);
                                    OTP1.setVisibility(View.VISIBLE);
                                    loginBTN.setVisibility(View.VISIBLE);
                                    // Sends a Firebase code to the confirmed number. This follows
                                    // the send the resend click already started, and the later
                                    // onCodeSent replaces mVerificationId.
                                    sendVerificationCode(Userphone);
                                    Checkuseremail(emails, phone, emails, contry_code);


                                } else {
                                    AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "Mobile number not found");

                                }


                            } else {

                                AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, "some error occurred");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        // Log error here since request failed
                        customProgress.hideProgress();

                    }
                });
            }

        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Returns the device id field, refreshing it when the phone-state permission is held. Without
     * the permission it asks for it and returns the current value unchanged, for example the
     * initial "1".
     */
    private String get_device_id() {

        try {
            // The permission request is asynchronous, so granting it in the dialog does not change
            // the value returned by this call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            } else {
                if (tm.getDeviceId() != null) {
                    device_id = tm.getDeviceId();
                } else {
                    device_id = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any caught exception the previous static value is returned.
        return device_id;
    }

    /**
     * Starts a 30-second countdown that shows the remaining seconds in the resend link and enables
     * it at the end. Each call starts a separate CountDownTimer; calls from the send button and
     * the resend link do not stop earlier ones.
     */
    public void count() {
        // 30000 ms in total with a tick every 1000 ms.
        CountDownTimer cdt = new CountDownTimer(30000, 1000) {
            long sec;
            long millisUntilFinished;

            public void onTick(long millisUntilFinished) {
                // used for format number to 00 if single digit
                NumberFormat f = new DecimalFormat("00");
                // Integer division rounds down. Example: 29850 ms left gives sec 29, shown as
                // "00:29" with the DecimalFormat padding.
                sec = millisUntilFinished / 1000;

                resendOTP.setText("00:" + f.format(sec));
                resendPlaceHolder.setText("Seconds remaining");
                resendOTP.setEnabled(false);
            }

            // The resend link is enabled only here, so it stays disabled while any countdown is
            // ticking.
            public void onFinish() {
                resendOTP.setEnabled(true);
                resendPlaceHolder.setText("I did not receive a code");
                resendOTP.setText("RESEND");

            }
        };

        cdt.start();
    }

    /**
     * Loose phone check used by the send button.
     */
    private boolean isValidMobile(String phone) {
        // matches needs the whole string to be letters, so only all-letter input such as
        // "abcdefgh" is rejected here.
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            return false;
        }
        // Length must be 7 to 13 characters: "123456" fails and "9876543210" passes.
        return phone.length() > 6 && phone.length() <= 13;
    }

    /**
     * Sends a final Screen Viewed event for this screen when the user goes back, then stops
     * counting.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() may finish the activity first; the event code still runs because
        // finishing only schedules destruction.
        super.onBackPressed();
        CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Get Object of HashMap class
        HashMap<String, Object> profileUpdateDetails = new HashMap<>();
        profileUpdateDetails.put("ScreenName", "Enter OTP");
        profileUpdateDetails.put("ScrollPercentage", 100);
        // Requires time to be set by runTimer; the minutes field becomes ScreenDuration, with "00"
        // counted as 1.
        String[] arrayOfTime = time.split(":");
        if (arrayOfTime[1].equals("00")) {
            profileUpdateDetails.put("ScreenDuration", 1);
        } else {
            profileUpdateDetails.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
        }

        cleverTap2.pushEvent("Screen Viewed", profileUpdateDetails);
        // Print the values
        System.out.println(Arrays.asList(profileUpdateDetails));
        System.out.println(Collections.singletonList(profileUpdateDetails));
        running = false;
    }

    /**
     * Sends one more Screen Viewed event when the activity is destroyed, after any event already
     * sent by back navigation or a login branch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Get Object of HashMap class
        HashMap<String, Object> profileUpdateDetails = new HashMap<>();
        profileUpdateDetails.put("ScreenName", "Enter OTP");
        profileUpdateDetails.put("ScrollPercentage", 100);
        String[] arrayOfTime = time.split(":");
        if (arrayOfTime[1].equals("00")) {
            profileUpdateDetails.put("ScreenDuration", 1);
        } else {
            profileUpdateDetails.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
        }

        cleverTap2.pushEvent("Screen Viewed", profileUpdateDetails);
        // Print the values
        System.out.println(Arrays.asList(profileUpdateDetails));
        System.out.println(Collections.singletonList(profileUpdateDetails));
        running = false;
    }


    /**
     * Any menu item, including the toolbar's up arrow, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();
        return super.onOptionsItemSelected(item);


    }

    /**
     * Connects the Google client and tries a silent sign-in. When a cached account exists it is
     * handled at once or when the attempt finishes, which can log the user in without a tap.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The client is connected on every start; onStop disconnects it, so both calls stay paired
        // across visibility changes.
        mGoogleApiClient.connect();

        // silentSignIn can answer at once from cached credentials or later through the callback
        // below; both routes end in handleSignInResult.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // Otherwise wait for the silent sign-in attempt to finish.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    // Hides the progress dialog in case one was shown before the deferred result
                    // arrived.
                    customProgress.hideProgress();
                    handleSignInResult(googleSignInResult);

                }
            });
        }
    }

    /**
     * Turns a Google sign-in result into a backend social login. Only a successful result acts;
     * failures are logged and nothing else happens.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // Copies the account's names, email and id into the fields that register_intent later
        // forwards.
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
            // Signs out before calling the backend, so the next silent sign-in finds no cached
            // account to reuse.
            signOut();
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "jordan");

        }
    }

    /**
     * Shared backend login for Google and Facebook: the email is the username, the social id is
     * the account id, and REG_TYPE becomes "2" so an unknown account leads to registration.
     */
    public void call_social_login(final String e_mail, final String unique_key) {

        try {
            customProgress.showProgress(LoginPageOtpVerification.this, "Please wait...", true);
            // Set before the request so that, when the reply comes back "Invalid Credentials", the
            // callback sees "2" and opens registration.
            REG_TYPE = "2";

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

            // Sends an empty password and the static device_id, which is "1" unless get_device_id
            // has replaced it.
            getLoginStatusNew(e_mail, "", device_id, unique_key, REG_TYPE);
            Log.d("Social_mediaChck", "jordan");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Social login through the general login endpoint. Unlike the OTP handlers, it checks for null
     * on the body, status, message and expiry status before branching, so a partial reply usually
     * falls through with nothing shown instead of throwing.
     */
    public void getLoginStatusNew(String username, String password, String device_id, String account_id
            , String login_type) {

        if (new Networkutils(this).isConnectingToInternet()) {


            {
                // Calls getLoginStatus with the real password argument (empty for social logins)
                // instead of the fixed "Y" used by the OTP endpoint.
                Call<LoginResponse> call = apiService.getLoginStatus(username, password, device_id, account_id, login_type);

                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        Log.d("loginresponse1:", "loginresposne1:" + new Gson().toJson(response.body()));
                        isFirstBaseUrl = !isFirstBaseUrl;

                        try {
                            customProgress.hideProgress();
                            LoginResponse responseData;
                            String message;
                            if (response.code() == 200) {

                                responseData = response.body();
                                // A null body or null status skips every branch. The progress
                                // dialog is already hidden, so the screen just stays as it is.
                                if (responseData != null && responseData.getStatus() != null) {
                                    if (responseData.getStatus().equals("1")) {
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                        }
                                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                        String usertype = responseData.getUserType();
                                        String currentDate = responseData.getCurrentDate();
                                        String endDate = responseData.getEndDate();
                                        String expDate = responseData.getYear();
                                        String expStatus = responseData.getExpStatus();
                                        ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                        String usernamedetails = responseData.getUsername();
                                        String clientId = responseData.getOauthDetails().getClientId();
                                        String clientSecret = responseData.getOauthDetails().getClientSecret();
                                        String course_type = regArray.get(0).getCourse_type();
                                        String email = regArray.get(0).getEmail_id();
                                        String contactNum = regArray.get(0).getContact_number();
                                        String collegeYear = regArray.get(0).getCollege_year();
                                        String category = regArray.get(0).getCategory();
                                        String address = regArray.get(0).getAddress();
                                        String countryCode = regArray.get(0).getCountry_code();
                                        String country = regArray.get(0).getCountry();
                                        // The session is written only when the key fields are all
                                        // present. If any is null the success toast has already
                                        // shown, but the user stays on this screen.
                                        if (usernamedetails != null && expDate != null && expStatus != null && email != null && regArray.get(0).getType() != null && currentDate != null) {
                                            String regTypes;
                                            // Any type other than "1" becomes "2".
                                            if (regArray.get(0).getType().equals("1")) {
                                                regTypes = "1";
                                            } else regTypes = "2";
                                            String firstname = regArray.get(0).getFirst_name();
                                            Log.d("First Name", "" + firstname);
                                            Global.mSession = new Session(getApplicationContext());
                                            try {
                                                String id = regArray.get(0).getUser_id();
                                                if (id != null) {
                                                    Global.mSession.setUser_Id(id);
                                                }
                                            } catch (Exception e) {

                                            }


                                            Global.mSession.setClient_id(clientId);
                                            Global.mSession.setClient_secret1(clientSecret);
                                            Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, expStatus, "");
                                            Log.d("jordanlee", "" + course_type);
                                            Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                            Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regTypes, firstname, expStatus, clientId, clientSecret);
                                            Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                            // Stores the request's email as the username, along
                                            // with the empty password and the social account id.
                                            Global.mSession.set_username(username);
                                            Global.mSession.set_password(password);
                                            Global.mSession.set_device_id(device_id);
                                            Global.mSession.set_account_id(account_id);
                                            Global.mSession.set_login_type(login_type);
                                            customProgress.hideProgress();
                                            final Intent goto_intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                            startActivity(goto_intent);

                                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            //Get Object of HashMap class
                                            HashMap<String, Object> profileUpdate = new HashMap<>();
                                            profileUpdate.put("ScreenName", "Login");
                                            profileUpdate.put("ScrollPercentage", 100);
                                            String[] arrayOfTime = time.split(":");
                                            if (arrayOfTime[1].equals("00")) {
                                                profileUpdate.put("ScreenDuration", 1);
                                            } else {
                                                profileUpdate.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                            }
                                            cleverTap.pushEvent("Screen Viewed", profileUpdate);
                                            // Print the values
                                            System.out.println(Arrays.asList(profileUpdate));
                                            System.out.println(Collections.singletonList(profileUpdate));
                                            running = false;
                                            // Channel follows the login type: "2" gives
                                            // "SocialMedia", "1" gives "EmailID", and anything
                                            // else gives an empty string. call_social_login always
                                            // passes "2".
                                            String channel = "";
                                            if (login_type.equals("2")) {
                                                channel = "SocialMedia";
                                            } else if (login_type.equals("1")) {
                                                channel = "EmailID";
                                            }
                                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI cleverTap1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            //Get Object of HashMap class
                                            HashMap<String, Object> profileUpdate1 = new HashMap<>();
                                            profileUpdate1.put("Email", email);
                                            profileUpdate1.put("Channel", channel);
                                            profileUpdate1.put("Phone", contactNum);
                                            cleverTap1.pushEvent("Log In", profileUpdate1);
                                            // Print the values
                                            System.out.println(Arrays.asList(profileUpdate1));
                                            System.out.println(Collections.singletonList(profileUpdate1));
                                            // The Log In event is sent before finish(). Both
                                            // analytics events run while the activity is still
                                            // finishing.
                                            finish();
                                        }
                                    } else if (responseData.getMessage() != null) {
                                        // An unknown social account comes back as "Invalid
                                        // Credentials". With REG_TYPE "2" it goes to registration;
                                        // any other value shows the server message.
                                        if (responseData.getMessage().equals("Invalid Credentials")) {
                                            if (REG_TYPE.equals("2")) {
                                                REG_TYPE = "2";
                                                register_intent(REG_TYPE);
                                                // The attribution event names the method "Google"
                                                // whichever social provider started the login.
                                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                                eventValue.put("af_registration_method", "Google");
                                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

                                            } else {

                                                AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, responseData.getMessage());

                                            }
                                            Log.d("jordann", responseData.getMessage());

                                        } else if (responseData.getExpStatus() != null) {

                                            // Expired but active: same null-guarded session write
                                            // as success, plus the server message. Here finish()
                                            // runs before the analytics event rather than after
                                            // it.
                                            if (responseData.getExpStatus().equals("1")) {

                                                if (!isMyServiceRunning(DowloadService.class)) {
                                                    Intent downloadService = new Intent(LoginPageOtpVerification.this, DowloadService.class);
                                                }
                                                message = responseData.getMessage();
                                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                                String usertype = responseData.getUserType();
                                                String currentDate = responseData.getCurrentDate();
                                                String endDate = responseData.getEndDate();
                                                String expDate = responseData.getYear();
                                                ArrayList<LoginResponse.Register> regArray = responseData.getRegister();
                                                String usernamedetails = responseData.getUsername();
                                                String clientId = responseData.getOauthDetails().getClientId();
                                                String clientSecret = responseData.getOauthDetails().getClientSecret();
                                                String course_type = regArray.get(0).getCourse_type();
                                                String email = regArray.get(0).getEmail_id();
                                                String contactNum = regArray.get(0).getContact_number();
                                                String collegeYear = regArray.get(0).getCollege_year();
                                                String category = regArray.get(0).getCategory();
                                                String address = regArray.get(0).getAddress();
                                                String countryCode = regArray.get(0).getCountry_code();
                                                String country = regArray.get(0).getCountry();
                                                String type = regArray.get(0).getType();
                                                String exp_status = responseData.getExpStatus();
                                                // Same guard as the success branch: if any key field
                                                // is null, nothing is stored and nothing is shown.
                                                if (usernamedetails != null && expDate != null && exp_status != null && email != null && regArray.get(0).getType() != null && currentDate != null) {
                                                    String regType;
                                                    if (type.equals("1")) {
                                                        regType = "1";
                                                    } else regType = "2";
                                                    String firstname = regArray.get(0).getFirst_name();
                                                    Log.d("First Name", "" + firstname);
                                                    Global.mSession = new Session(getApplicationContext());
                                                    try {
                                                        String id = regArray.get(0).getUser_id();
                                                        if (id != null) {
                                                            Global.mSession.setUser_Id(id);
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                    Global.mSession.setClient_id(clientId);
                                                    Global.mSession.setClient_secret1(clientSecret);
                                                    Global.mSession.login(usernamedetails, expDate, currentDate, endDate, course_type, exp_status, "");
                                                    Log.d("jordanlee", "" + course_type);
                                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                                    Global.mSession.save_user_data(usernamedetails, email, course_type, contactNum, address, country, countryCode, collegeYear, regType, firstname, exp_status, clientId, clientSecret);
                                                    Global.mSession.saveMessage(message);
                                                    Log.d("jordan_log", ":" + usernamedetails + ":" + expDate + ":" + currentDate + ":" + endDate + "flag" + course_type);
                                                    Global.mSession.set_username(username);
                                                    Global.mSession.set_password(password);
                                                    Global.mSession.set_device_id(device_id);
                                                    Global.mSession.set_account_id(account_id);
                                                    Global.mSession.set_login_type(login_type);
                                                    customProgress.hideProgress();

                                                    final Intent goto_intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                                    startActivity(goto_intent);
                                                    // finish() comes before the analytics code, which
                                                    // still runs because finishing is deferred.
                                                    finish();
                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    //Get Object of HashMap class
                                                    HashMap<String, Object> profileUpdate = new HashMap<>();
                                                    profileUpdate.put("ScreenName", "Login");
                                                    profileUpdate.put("ScrollPercentage", 100);
                                                    String[] arrayOfTime = time.split(":");
                                                    if (arrayOfTime[1].equals("00")) {
                                                        profileUpdate.put("ScreenDuration", 1);
                                                    } else {
                                                        profileUpdate.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
                                                    }
                                                    cleverTap.pushEvent("Screen Viewed", profileUpdate);
                                                    // Print the values
                                                    System.out.println(Arrays.asList(profileUpdate));
                                                    System.out.println(Collections.singletonList(profileUpdate));
                                                    running = false;
                                                }

                                            } else if (responseData.getMessage().equals("Login Failed")) {
                                                // "Login Failed" is only logged; other messages fall
                                                // to the alert below.
                                                Log.d("jordann13", responseData.getMessage());

                                            } else {

                                                AlertDialogUtility.show_alert_error(LoginPageOtpVerification.this, responseData.getMessage());

                                                Log.d("jordann12", responseData.getMessage());

                                            }
                                        }
                                    }

                                }
                            } else {
                                // A non-200 reply shows the unreachable toast.
                                Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Log error here since request failed
                        customProgress.hideProgress();

                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                        t.printStackTrace();

                    }
                });
            }
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }


    }

    /**
     * Opens AddressActivityScreen to register an account that was unknown, passing the stored
     * social profile. This screen stays open underneath.
     */
    public void register_intent(String REG_TYPE) {

        // The extras carry REG_TYPE and the profile captured by the last Google or Facebook
        // sign-in.
        Intent intent = new Intent(this, AddressActivityScreen.class);
        intent.putExtra("REG_TYPE", REG_TYPE);
        intent.putExtra("EMAIL", EMAIL);
        // PHONE is sent as it stands; nothing in this class assigns it after its empty initial
        // value.
        intent.putExtra("PHONE", PHONE);
        intent.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        intent.putExtra("FNAME", FNAME);
        intent.putExtra("LNAME", LNAME);
        Log.e("FNAME" + FNAME, "LNAME" + LNAME);
        // The analytics event after this uses time, so the stopwatch must have ticked at least
        // once.
        startActivity(intent);
        CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Get Object of HashMap class
        HashMap<String, Object> profileUpdateDetails = new HashMap<>();
        profileUpdateDetails.put("ScreenName", "Login");
        profileUpdateDetails.put("ScrollPercentage", 100);
        String[] arrayOfTime = time.split(":");
        if (arrayOfTime[1].equals("00")) {
            profileUpdateDetails.put("ScreenDuration", 1);
        } else {
            profileUpdateDetails.put("ScreenDuration", Integer.parseInt(arrayOfTime[1]));
        }

        cleverTap2.pushEvent("Screen Viewed", profileUpdateDetails);
        // Print the values
        System.out.println(Arrays.asList(profileUpdateDetails));
        System.out.println(Collections.singletonList(profileUpdateDetails));
        running = false;
    }


    /**
     * Pairs with onStart: the client is disconnected only if it is connected, so calling this
     * twice does no harm.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Signs the Google account out and reconnects the client straight away, so it is ready for the
     * next sign-in attempt on this screen.
     */
    private void signOut() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            // Reconnecting right after the disconnect keeps the client usable by a later signIn or
            // the next onStart silent sign-in.
            mGoogleApiClient.connect();
        }
    }

    /**
     * Routes activity results: request code 123 is the Google chooser, and any other code goes to
     * the Facebook callback manager, which fires the registered FacebookCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // A null or cancelled result still gives a GoogleSignInResult; handleSignInResult acts
            // only on success.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connection failures of the auto-managed Google client are only logged, and the screen keeps
     * working for the OTP route.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }
}
