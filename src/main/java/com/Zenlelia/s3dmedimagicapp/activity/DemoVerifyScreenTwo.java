/*
 * Runs a six-digit phone OTP screen that also offers Google and Facebook sign-in, then logs the
 * user in and stores the session. On creation it reads the phone number and country code from the
 * launching intent. For codes other than 91 it generates a fresh OPT_VAL and also starts Firebase
 * phone verification; for every country it sends OPT_VAL through an HTTP SMS gateway and reports
 * it to the server through Checkuseremail. onSubmitClicked joins six digit boxes and either
 * accepts a match with OPT_VAL directly or hands the code to Firebase, whose success leads to
 * getLoginStatusOne; social results flow through call_social_login into getLoginStatusGood, which
 * logs in or, on 'Invalid Credentials', opens registration. Two sets of six boxes exist: otpReset
 * and a shared TextWatcher step the static otpNEdtxt boxes, while per-box listeners move focus and
 * underline highlights across otp_1e to otp_6e, which are the ones submitted.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.Add_Colg;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class implements the permission-result callback and the Google API connection-failure
 * listener; the listener is required because onCreate passes this activity to enableAutoManage as
 * the failure handler.
 */
public class DemoVerifyScreenTwo extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.OnConnectionFailedListener {
    Toolbar toolbar;
    /**
     * These are the profile values that call_register posts to the server and that the Sign Up
     * event records; phone, country_code and country_name are filled from the launching intent in
     * onCreate.
     */
    String f_name, l_name, email, password, address, phone, country_code, country_name, account_id, register_type, paid_type, college, faculty_categories, user_type_new;
    /**
     * OPT_VAL holds the six-digit code this screen expects. It starts from the OPT_VAL intent
     * extra and is replaced whenever a new code is drawn. It is the value send_otp_message texts,
     * Checkuseremail reports and onSubmitClicked compares against.
     */
    String OPT_VAL, OPT_VAL_TWO ;
    Boolean isFirstBaseUrl;
    /**
     * The field initializer assigns true to isFirstBaseUrl and passes that value to
     * ApiClient.getClient. The service is therefore built once, when the activity object is
     * constructed, from the client that getClient returns for true.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);
    TextView resend_timer, timer_placeholder;
    CustomProgress customProgress;
    LinearLayout otp;
    EditText otp_out;
    AppCompatTextView text_input_otp, terms, policy;
    String appendedOTP = "";
    /**
     * These fields are static, so they hold the views of the most recently initialised instance;
     * the static otpReset relies on that to reach them without an activity reference.
     */
    public static AppCompatEditText otp1Edtxt, otp2Edtxt, otp3Edtxt, otp4Edtxt, otp5Edtxt, otp6Edtxt;
    Boolean delListnerOTP1 = false, delListnerOTP2 = false, delListnerOTP3 = false, delListnerOTP4 = false, delListnerOTP5 = false, delListnerOTP6 = false;
    /**
     * This is the count of digits entered in the otpNEdtxt boxes. The shared TextWatcher sets it
     * to the position just filled, and each delete key-down lowers it by one. The sixth box's
     * delete handler reads it to decide whether to step back.
     */
    int localIndex = 0;
    Boolean hotFixFlag;

    TextWatcher generalTextWatcher;

    public ArrayList<String> list_data3 = new ArrayList<>();
    /**
     * The static value starts as "1" and is overwritten with ANDROID_ID in onCreate; being static,
     * the last value written is shared by every instance.
     */
    private static String device_id = "1";
    private FirebaseAuth mAuth;
    PhoneAuthProvider mPhoneAuthProvider;
    /**
     * REG_TYPE records the login channel: "1" after phone OTP success and "2" once a social login
     * starts, and the Invalid Credentials branches send only the "2" case to registration. EMAIL,
     * ACCOUNT_ID, FNAME and LNAME are filled from the Google or Facebook profile and forwarded by
     * register_intent.
     */
    String time, REG_TYPE = "0", EMAIL = "", PHONE = "", ACCOUNT_ID = "", FNAME = "", LNAME = "";
    TelephonyManager tm;
    TextView signupwithemail;
    CallbackManager callbackManager;
    Activity activity ;

    /**
     * This is the Firebase verification id from the latest onCodeSent. verifyVerificationCode
     * pairs it with the typed code, so it is still null if a code is submitted before any Firebase
     * code has been sent.
     */
    private String mVerificationId;
    private boolean running;
    // google
    private static final int RC_SIGN_IN = 123;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    private static final String TAG = Demo_veri.class.getSimpleName();
    LoginButton facebook_login;
    LinearLayout fb_log;
    LinearLayout g_log;

    /**
     * These are the underline pairs, one per otp_Ne box. The listeners in onCreate make one blue
     * line visible to mark the current box and hide the gray line under that same box, while the
     * other boxes show gray.
     */
    View viewlinegrayone, viewlinegraytwo, viewlinegraythree, viewlinegrayfour, viewlinegrayfive, viewlinegraysix;
    View viewlineblueone, viewlinebluetwo, viewlinebluethree, viewlinebluefour, viewlinebluefive, viewlinebluesix;
    /**
     * These are the six inputs that onSubmitClicked concatenates, in order, into the submitted
     * code.
     */
    EditText otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e;

    /**
     * toggleSoftInput flips the keyboard's current state; when it opens the keyboard, SHOW_FORCED
     * keeps it up until it is explicitly closed.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Toggles the keyboard with HIDE_IMPLICIT_ONLY, which hides it only when it was not opened by
     * an explicit request.
     */
    public void closeKeyboard() {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Makes box index the only enabled box, then focuses it, clears it and gives it the otp_active
     * background. Boxes before it get the rounded_corner_edit_text_active background and are
     * disabled, and boxes after it get the inactive background and are disabled. For example,
     * otpReset(3) locks boxes 1 and 2, clears and focuses box 3, and locks boxes 4 to 6. Any index
     * outside 1 to 6 changes nothing.
     */
    public static void otpReset(int index) {
        if (index == 1) {
            otp1Edtxt.setEnabled(true);
            otp1Edtxt.requestFocus();
            // Clearing comes after enabling. The resulting onTextChanged in generalTextWatcher
            // sees an empty string and does not advance, so a reset never cascades into the next
            // box; the same holds in every branch below.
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
     * Binds the toolbar, the two legal links and the otpNEdtxt boxes, then installs the shared
     * advance watcher and the per-box delete handlers. onCreate calls this before otpReset(1),
     * which needs the static boxes already bound.
     */
    void initView() {
        timer_placeholder = findViewById(R.id.timer_placeholder);
        resend_timer = findViewById(R.id.resend_timer);
        terms = findViewById(R.id.trems);
        text_input_otp = findViewById(R.id.text_input_otp);
        policy = findViewById(R.id.policy);
        otp = findViewById(R.id.btn_validate);
        toolbar = findViewById(R.id.otp_verify_toolbar);

        otp1Edtxt = findViewById(R.id.otp_1);
        otp2Edtxt = findViewById(R.id.otp_2);
        otp3Edtxt = findViewById(R.id.otp_3);
        otp4Edtxt = findViewById(R.id.otp_4);
        otp5Edtxt = findViewById(R.id.otp_5);
        otp6Edtxt = findViewById(R.id.otp_6);


        // Both legal links open ActivityTermsConditions, passing the toolbar title in toolTXT and
        // the page address from ApiClient in url.
        terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(DemoVerifyScreenTwo.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                intent.putExtra("url", ApiClient.terms);
                startActivity(intent);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(DemoVerifyScreenTwo.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.privacy_policy_url);
                startActivity(intent);
            }
        });

        // The toolbar must become the support action bar before getSupportActionBar is used. The
        // home-as-up flag supplies the navigation icon that the line below tints, and taps on it
        // reach onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // advances to the next box once a digit has been typed
        generalTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs for whichever box changed. When that box now holds text, its position is
            // recorded in localIndex and the next box is opened through otpReset. For example,
            // typing in box 3 sets localIndex to 3, then clears, enables and focuses box 4 while
            // locking boxes 1 to 3.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same watcher is attached to all six boxes, so the source box is found by
                // comparing the hash of each box's Editable with the hash of s; the first match in
                // order 1 to 6 wins.
                if (otp1Edtxt.getText().hashCode() == s.hashCode()) {
                    // Empty text, as produced when otpReset clears a box or when a digit is
                    // deleted, is ignored, so it neither moves focus nor changes localIndex.
                    if (s.length() > 0) {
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
                        // The last box has no successor, so typing in it only records that all six
                        // positions are filled.
                        localIndex = 6;
                    }
                }
            }
        };
        // One watcher instance serves all six boxes; the branch for each box is chosen inside
        // onTextChanged rather than by separate listeners.
        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);

        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a delete is counted, so each press lowers localIndex
                // once.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 1");
                    System.out.println("Del Click 1 no");
                    // Box 1 has nothing before it, so a delete here only lowers the counter and
                    // leaves every box's state as it is.
                    localIndex--;
                }
                // Returning false hands the event on to the EditText, which still performs its own
                // character deletion; every key listener in this method does the same.
                return false;
            }
        });
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 2");
                    System.out.println("Del Click 2 no");
                    // A delete in box 2 steps back: otpReset(1) clears box 1, re-enables and
                    // focuses it, and locks box 2 again. Boxes 3 to 5 follow the same pattern,
                    // each reopening the box before it.
                    otpReset(1);
                    localIndex--;
                }
                return false;
            }
        });
        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 5");
                    System.out.println("Del Click 5 no");
                    localIndex--;
                    otpReset(4);
                }
                return false;
            }
        });
        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 6");
                    // Box 6 steps back only when localIndex is 5, meaning box 6 is still empty.
                    // Trace: after five digits localIndex is 5, so a delete reopens box 5. After
                    // six digits it is 6, so the first delete lowers it to 5 while the EditText
                    // removes the sixth digit, and a second delete then reopens box 5.
                    if (localIndex==5) {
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
     * The toolbar's up arrow arrives as android.R.id.home and is handled like the system back
     * button; every item still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) { // action bar back icon
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the final character and stores the result in appendedOTP: "12345" becomes "1234",
     * while null or "" is stored and returned unchanged.
     */
    public String removeLastChar(String s) {
        if (s != null && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        System.out.println("TYUIO "+s);
        appendedOTP =s;
        return s;
    }

    /**
     * The order of steps matters here. initView must bind the boxes before otpReset(1) locks all
     * but the first. The resend countdown starts at once, so the resend link begins disabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_verify_screen_two);
        initView();
        otpReset(1);
        count();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection errors to onConnectionFailed. signIn, signOut and the silent sign-in in
        // onStart all use this client.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Both Facebook callbacks below are registered on this manager, and onActivityResult feeds
        // it every result whose request code is not RC_SIGN_IN.
        callbackManager = CallbackManager.Factory.create();
        //Getting Firebase Authentication
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();
        customProgress = CustomProgress.getInstance();
        otp_1e = findViewById( R.id.otp_1e );
        otp_2e = findViewById( R.id.otp_2e );
        otp_3e = findViewById( R.id.otp_3e );
        otp_4e = findViewById( R.id.otp_4e );
        otp_5e = findViewById( R.id.otp_5e );
        otp_6e = findViewById( R.id.otp_6e );

        viewlinegrayone = findViewById( R.id.viewlinegrayone );
        viewlinegraytwo = findViewById( R.id.viewlinegraytwo );
        viewlinegraythree = findViewById( R.id.viewlinegraythree );
        viewlinegrayfour = findViewById( R.id.viewlinegrayfour );
        viewlinegrayfive = findViewById( R.id.viewlinegrayfive );
        viewlinegraysix = findViewById( R.id.viewlinegraysix );
        viewlineblueone = findViewById( R.id.viewlineblueone );
        viewlinebluetwo = findViewById( R.id.viewlinebluetwo );
        viewlinebluethree = findViewById( R.id.viewlinebluethree );
        viewlinebluefour = findViewById( R.id.viewlinebluefour );
        viewlinebluefive = findViewById( R.id.viewlinebluefive );
        viewlinebluesix = findViewById( R.id.viewlinebluesix );
        signupwithemail = findViewById(R.id.signupwithemail);
        fb_log = findViewById(R.id.fb_login);
        g_log = findViewById(R.id.google_login);
        // PHONE, OPT_VAL, COUNTRY_CODE and COUNTRY_NAME come from the launching activity.
        // COUNTRY_CODE must be present, because equals is called on it a few lines down.
        Intent otp_intent = getIntent();
        phone = otp_intent.getStringExtra("PHONE");
        // Replaces the static default with ANDROID_ID; this device_id is the one the login calls
        // later send.
        device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        OPT_VAL = otp_intent.getStringExtra("OPT_VAL");
        country_code = otp_intent.getStringExtra("COUNTRY_CODE");
        country_name = otp_intent.getStringExtra("COUNTRY_NAME");

        facebook_login = findViewById(R.id.login_button);

        facebook_login.setReadPermissions(Arrays.asList("email", "basic_info"));
        // Outside country code 91, the screen makes its own code. It restarts the countdown,
        // replaces OPT_VAL with a new random value, starts a Firebase SMS to the number and
        // reports the new OPT_VAL through Checkuseremail. For code 91, the OPT_VAL from the intent
        // is kept unchanged.
        if (!(country_code.equals("91"))) {
            Log.d("theone1k2:", "country_code:" + country_code);
            Log.d("theone1k2:", "Userphone:" + phone);
            count();
            Random rand = new SecureRandom();
            //Random six-digit number between 100000 and 999999
            int OPTno = rand.nextInt(900000) + 100000;
            Log.d("OTP", String.valueOf(phone));
            // The code is stored as a string so onSubmitClicked can compare it directly with the
            // joined box text. nextInt(900000) yields 0 to 899999, so the sum always has exactly
            // six digits.
            OPT_VAL = "" + OPTno;
            // Firebase sends its own SMS and its verification id arrives through mCallbacksold;
            // that id is only used when the typed code does not equal OPT_VAL.
            sendVerificationCode(phone);
            Checkuseremail(email, phone, email, country_code);
        }

        Log.d("theone3:", "phone:" + phone);
        Log.d("theone3:", "device_id:" + device_id);
        Log.d("theone3:", "register_type:" + register_type);
        Log.d("theone3:", "country_code:" + country_code);
        Log.d("theone3:", "country_name:" + country_name);
        //move focus and highlight the next box when a digit is typed
        otp_1e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s1:", "s1:" + s.length());
                Log.d("s11:", "s11:" + s.toString());
                // count is the number of characters just inserted. Deletions report 0 and skip
                // this block, leaving focus and highlight to the key listener; the watchers for
                // boxes 2 to 6 use the same test.
                if (count != 0) {
                    // Focus jumps forward only when the next box is empty, so correcting an
                    // earlier digit does not push the cursor over a box that is already filled.
                    if (otp_2e.getText().toString().toString().equals(""))
                    {
                        otp_2e.requestFocus();
                    }

                   // After a digit in box 1 the highlight moves to box 2: its blue line shows and
                   // its gray line hides, while every other box shows gray. The watchers for boxes
                   // 2 to 5 repeat this one position further each time.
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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {
            }
        });

        otp_2e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s2:", "s2:" + s.length());
                Log.d("s22:", "s22:" + s.toString());
                if (count != 0) {
                   if(otp_3e.getText().toString().toString().equals(""))
                   {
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

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });

        otp_3e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s3:", "s3:" + s.length());
                Log.d("s33:", "s33:" + s.toString());
                if (count != 0) {
                  if(otp_4e.getText().toString().toString().equals(""))
                  {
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

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });
        otp_4e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s4:", "s4:" + s.length());
                Log.d("s44:", "s44:" + s.toString());
                if (count != 0) {
                   if(otp_5e.getText().toString().toString().equals(""))
                   {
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

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });
        otp_5e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s5:", "s5:" + s.length());
                Log.d("s55:", "s55:" + s.toString());
                if (count != 0) {
                  if(otp_6e.getText().toString().toString().equals(""))
                  {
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

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });
        otp_6e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s6:", "s6:" + s.length());
                Log.d("s66:", "s66:" + s.toString());
                if (count != 0) {
                    // Box 6 has no next box, so a digit here only switches its own underline to
                    // blue and leaves the other underlines as they were.
                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                }
            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });

        //delete key moves the highlight back
        otp_1e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // This check does not filter on the key action, so both the key-down and the
                // key-up of one press run it. For box 1 the result is the same either way: the
                // highlight stays on box 1.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    viewlineblueone.setVisibility(View.VISIBLE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility( View.GONE );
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

        otp_2e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    //focus the previous edit text on delete action

                    if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
                        // Focus returns to box 1 only when box 2 is already empty and box 1 holds
                        // a digit, so the next delete acts on box 1. In either case the highlight
                        // moves to box 1.
                        otp_1e.requestFocus();

                    }

                    viewlineblueone.setVisibility(View.VISIBLE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility( View.GONE );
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

        otp_3e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {


                    // The same rule applies one box later: an empty box 3 hands focus back to a
                    // filled box 2, which is highlighted. Boxes 4 to 6 below repeat this for their
                    // own predecessors.
                    if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
                        otp_2e.requestFocus();

                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.VISIBLE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility( View.GONE );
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

        otp_4e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //focus the previous edit text on delete action

                    if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
                        otp_3e.requestFocus();

                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.VISIBLE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility( View.GONE );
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
        otp_5e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
                        otp_4e.requestFocus();

                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.VISIBLE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility( View.GONE );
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

        otp_6e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
                        otp_5e.requestFocus();

                    }

                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.VISIBLE);
                    viewlinebluesix.setVisibility( View.GONE );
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

        //otp edit text touch

        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching a box focuses it and moves the highlight to it, whatever the number of
                // digits already filled; the touch listeners below repeat this for the other
                // positions.
                otp_1e.requestFocus();
                viewlineblueone.setVisibility(View.VISIBLE);
                viewlinebluetwo.setVisibility(View.GONE);
                viewlinebluethree.setVisibility(View.GONE);
                viewlinebluefour.setVisibility(View.GONE);
                viewlinebluefive.setVisibility(View.GONE);
                viewlinebluesix.setVisibility( View.GONE );
                viewlinegrayone.setVisibility(View.GONE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.VISIBLE);

                // Returning false lets the EditText process the same touch, so cursor placement
                // and the keyboard still work.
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
                viewlinebluesix.setVisibility( View.GONE );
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
                viewlinebluesix.setVisibility( View.GONE );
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
                viewlinebluesix.setVisibility( View.GONE );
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
                viewlinebluesix.setVisibility( View.GONE );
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
                viewlinebluesix.setVisibility( View.VISIBLE );
                viewlinegrayone.setVisibility(View.VISIBLE);
                viewlinegraytwo.setVisibility(View.VISIBLE);
                viewlinegraythree.setVisibility(View.VISIBLE);
                viewlinegrayfour.setVisibility(View.VISIBLE);
                viewlinegrayfive.setVisibility(View.VISIBLE);
                viewlinegraysix.setVisibility(View.GONE);


                return false;
            }
        });


        // Email sign-up opens LoginPasswordActivity. It passes a freshly read ANDROID_ID, the
        // phone under several extra keys and an empty EMAIL. This screen is not finished, so it
        // stays on the back stack.
        signupwithemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent_signup = new Intent(DemoVerifyScreenTwo.this,LoginPasswordActivity.class);
                device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                intent_signup.putExtra("DEVICEID",device_id);
                intent_signup.putExtra("userName",phone);
                intent_signup.putExtra("EMAIL","");
                intent_signup.putExtra("user_name",phone);
                intent_signup.putExtra("contry_code",country_code);
                intent_signup.putExtra("phone",phone);
                startActivity(intent_signup);
            }
        });

        //google sign-in
        g_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Google sign-in is started from the touch listener, and its result returns
                // through onActivityResult with RC_SIGN_IN. Returning false lets the layout keep
                // handling the touch.
                signIn();
                return false;
            }
        });
        fb_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The custom layout and the LoginButton both start the Facebook login with the
                // public_profile permission only; the result is delivered to callbackManager
                // through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(DemoVerifyScreenTwo.this, Arrays.asList("public_profile"));
                return false;
            }
        });
        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginManager.getInstance().logInWithReadPermissions(DemoVerifyScreenTwo.this, Arrays.asList("public_profile"));


            }
        });

        // Two callbacks share one callbackManager, one registered on the LoginButton and one on
        // LoginManager; each success path fetches the Graph profile through getUserDetails.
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
        // In both callbacks, cancel and error do nothing, so the screen stays as it is and no
        // message is shown.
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


        // Pushes an analytics event marking registration step 6 each time the activity is created.
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
        HashMap<String, Object> RegistrationProgress = new HashMap<String, Object>();
        RegistrationProgress.put("Step", 6);
        clevertapDefaultInstance.pushEvent("Registration Progress", RegistrationProgress);
        System.out.println(Arrays.asList(RegistrationProgress));
        System.out.println(Collections.singletonList(RegistrationProgress));

        // The validate button runs onSubmitClicked; the OTP broadcast receiver also reaches it
        // through performClick.
        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });

        // The device's current date is formatted as year, month and day digits in the default
        // locale and sent as RegistrationDate. This event is pushed on every onCreate, before any
        // code is verified.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Log.e("dateTime", dateTime);

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
        HashMap<String, Object> RegistrationCompletedEvent = new HashMap<String, Object>();
        RegistrationCompletedEvent.put("RegistrationDate", dateTime);
        clevertapDefaultInstance1.pushEvent("Registration Completed", RegistrationCompletedEvent);
        System.out.println(Arrays.asList(RegistrationCompletedEvent));
        System.out.println(Collections.singletonList(RegistrationCompletedEvent));
        // activity must be set before initiateVerification, because send_otp_message builds its
        // Volley queue from it and the dialog and toast paths below use it.
        activity = this;
        // Sends OPT_VAL to the number through the HTTP SMS gateway for every country code,
        // including the freshly drawn value outside 91.
        initiateVerification();
        // Reports OPT_VAL to the server for every country; outside code 91 this repeats, with the
        // same value, the call made in the branch above.
        Checkuseremail(email, phone, email, country_code);
        // The label joins country code and number with a hyphen; for example, code 44 and
        // 1234567890 read "Enter the OTP sent on 44-1234567890".
        text_input_otp.setText("Enter the OTP sent on " + country_code + "-" + phone);
        // Resend matches the non-91 branch above: it restarts the countdown, draws a new OPT_VAL,
        // starts a Firebase SMS and reports the new value. It becomes clickable only after the
        // countdown's onFinish, 30 seconds later.
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count();
                Random rand = new SecureRandom();
                //Random six-digit number between 100000 and 999999
                int OPTno = rand.nextInt(900000) + 100000;
                Log.d("OTP", String.valueOf(phone));
                OPT_VAL = "" + OPTno;
                sendVerificationCode(phone);
                // Checkuseremail runs after OPT_VAL is replaced, so the server receives the new
                // code rather than the previous one.
                Checkuseremail(email, phone, email, country_code);
            }
        });
    }

    /**
     * Requests the Facebook user's profile with the returned access token. The callback copies the
     * id, an optional email and the names into the shared fields, logs out of Facebook, and passes
     * the email and id to call_social_login.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {
                        Log.d("fbresposne:","fbresponse:"+new Gson().toJson(json_object));
                        try {
                            Log.e("Facebook attributes", json_object.toString());
                            // id, last_name and first_name are read with get, which throws when a
                            // key is absent; the catch below then prints the trace and no social
                            // login is attempted. Only email is optional, becoming "" when
                            // missing.
                            ACCOUNT_ID = json_object.get("id").toString();
                            if (json_object.has("email")) {
                                EMAIL = json_object.get("email").toString();
                            } else {
                                EMAIL = "";
                            }
                            LNAME = json_object.get("last_name").toString();
                            FNAME = json_object.get("first_name").toString();
                            Log.e(TAG + "Facebook RESULT=", "FNAME: " + FNAME + " LNAME: " + LNAME + " EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
                            // The Facebook session is cleared before the backend call; the values
                            // already copied into the fields carry the flow forward.
                            LoginManager.getInstance().logOut();
                            call_social_login(EMAIL, ACCOUNT_ID);
                            Log.d("get_user_details", "trace_ok");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle permision_param = new Bundle();
        // The Graph request returns only the fields named in this comma-separated list.
        permision_param.putString("fields", "id,name,email,gender,first_name,last_name");
        data_request.setParameters(permision_param);
        data_request.executeAsync();
    }

    // login
    public void getLoginStatusOne(String username, String password, String deviceId, String account_id, String login_type) {

        // Logs in a phone-verified user, with the phone number as username. Status "1" or exp
        // status "1" stores the session and opens BottomTabActivity. 'Invalid Credentials' leads
        // to registration only for a social login. Without connectivity, only a toast is shown and
        // no request is made.
        if (new Networkutils(this).isConnectingToInternet()) {

            String device_Id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            Log.d("loginpage_final_params:", "username:" + username);
            Log.d("loginpage_final_params:", "device_id:" + device_Id);
            Log.d("loginpage_final_params:", "account_id:" + account_id);
            Log.d("loginpage_final_params:", "login_type:" + login_type);

            // The request carries the username, the flag "Y", the ANDROID_ID read just above,
            // account_id and login_type.
            Call<LoginResponse> call = apiService.getOTPLoginStatus(username, "Y", device_Id, account_id, login_type);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.d("loginpage_final_res:", "login_res:" + new Gson().toJson(response.body()));
                    // isFirstBaseUrl flips once for each response this handler receives, whatever
                    // its content.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        // Any status other than 200 shows 'unable to reach'. A 200 reply is logged
                        // to AppsFlyer as a completed Email registration before its body is
                        // examined.
                        if (response.code() == 200) {
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
                            LoginResponse res = response.body();
                            Intent i_down;
                            // A null status shows nothing at all. Otherwise status "1" is a full
                            // login, and the remaining branches are tested in order by message and
                            // then by expiry status.
                            if (res.getStatus() != null) {
                                if (res.getStatus().equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        i_down = new Intent(DemoVerifyScreenTwo.this, DowloadService.class);
                                    }
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_success));
                                    String user_type = res.getUserType();
                                    String current_date = res.getCurrentDate();
                                    String end_date = res.getEndDate();
                                    String year = res.getYear();
                                    String exp_status = res.getExpStatus();
                                    ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                    String user_name = res.getUsername();
                                    String client_id = res.getOauthDetails().getClientId();
                                    String client_secret = res.getOauthDetails().getClientSecret();
                                    // Only the first entry of register is read. An empty list, or
                                    // a null value that equals is called on, throws, and the outer
                                    // catch ends the handler with only the stack trace printed.
                                    String course_type = login_user_details.get(0).getCourse_type();
                                    String email = login_user_details.get(0).getEmail_id();
                                    String phone = login_user_details.get(0).getContact_number();
                                    String college_name = login_user_details.get(0).getCollege_year();
                                    String category = login_user_details.get(0).getCategory();
                                    String address = login_user_details.get(0).getAddress();
                                    String country_code = login_user_details.get(0).getCountry_code();
                                    String country = login_user_details.get(0).getCountry();
                                    String type = login_user_details.get(0).getType();
                                    // Normalises the account type to two values: "1" stays "1",
                                    // and anything else, for example "0", becomes "2".
                                    if (type.equals("1")) {
                                        type = "1";
                                    } else {
                                        type = "2";
                                    }

                                    String first_name = login_user_details.get(0).getFirst_name();
                                    Log.d("First Name" ,""+ first_name);
                                    // A new Session is built on the application context and
                                    // published in Global.mSession before the Session calls below.
                                    Global.mSession = new Session(getApplicationContext());
                                    // A missing or failing user id is tolerated: the inner catch
                                    // lets the login continue without it.
                                    try {
                                        String user_id = login_user_details.get(0).getUser_id();
                                        if (user_id != null) {
                                            Session.setUser_Id(user_id);
                                        }
                                    } catch (Exception e) {
                                    }

                                    Session.setClient_id(client_id);
                                    Session.setClient_secret1(client_secret);
                                    // The sixth argument here is the password parameter, which is
                                    // "" on every call from this class.
                                    Global.mSession.login(user_name, year, current_date, end_date, course_type, password,"");

                                    Log.d("trace_course", "" + course_type);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    Session.save_user_data(user_name, email, course_type, phone, address, country, country_code, college_name, type, first_name, exp_status, client_id, client_secret);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    customProgress.hideProgress();
                                    // The stored username is the one submitted, here the phone
                                    // number, and not the server's user_name.
                                    Session.set_username(username);
                                    Session.set_password(password);
                                    String device_ids = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                                    Session.set_device_id(device_ids);
                                    Session.set_account_id(account_id);
                                    Session.set_login_type(login_type);

                                    Log.e("TESTTTT", "username:" + username + ","
                                            + "device_id:" + device_ids + ","
                                            + "account_id:" + account_id + ","
                                            + "" + login_type);
                                    // The tab screen starts before the analytics events. finish
                                    // sits between the two events; it only schedules the closing,
                                    // so the rest of this block still runs.
                                    Intent intend = new Intent(DemoVerifyScreenTwo.this, BottomTabActivity.class);
                                    startActivity(intend);
                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                    HashMap<String, Object> RegistrationSuccessful = new HashMap<String, Object>();
                                    // The Log In event records the server's email and phone with
                                    // the channel EmailID.
                                    RegistrationSuccessful.put("Email", email);
                                    RegistrationSuccessful.put("Channel", "EmailID");
                                    RegistrationSuccessful.put("Phone", phone);
//Post the event
                                    clevertapDefaultInstance.pushEvent("Log In", RegistrationSuccessful);
                                    System.out.println(Arrays.asList(RegistrationSuccessful));
                                    System.out.println(Collections.singletonList(RegistrationSuccessful));
                                    // Closing this screen here keeps it off the back stack once
                                    // the tab screen is showing.
                                    finish();

                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                    HashMap<String, Object> ScreenViewed = new HashMap<String, Object>();
                                    ScreenViewed.put("ScreenName", "Enter Password");
                                    ScreenViewed.put("ScrollPercentage", 100);
                                    // A null time falls back to "00:00". The second
                                    // colon-separated field becomes ScreenDuration, with "00"
                                    // counted as 1; for example "00:00" gives 1 and "02:07" gives
                                    // 7.
                                    String[] str = (time != null ? time : "00:00").split(":");
                                    int validDurationMinute = 0;
                                    if(str[1].equals("00")){
                                        validDurationMinute = 1;
                                    }else{
                                        validDurationMinute = Integer.parseInt(str[1]);
                                    }
                                    ScreenViewed.put("ScreenDuration", validDurationMinute);
//Post the event
                                    clevertapDefaultInstance2.pushEvent("Screen Viewed", ScreenViewed);
                                    System.out.println(Arrays.asList(ScreenViewed));
                                    System.out.println(Collections.singletonList(ScreenViewed));
                                    running = false;
                                } else if (res.getMessage().equals("Invalid Credentials")) {
                                    // 'Invalid Credentials' means no matching account. Only a
                                    // social login, with REG_TYPE "2", continues to registration
                                    // with the profile fields. The OTP path, which sets REG_TYPE
                                    // to "1", gets an error dialog instead.
                                    if (REG_TYPE.equals("2")) {
                                        REG_TYPE = "2";
                                        register_intent(REG_TYPE);
                                    } else {
                                        AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, res.getMessage());
                                    }
                                    Log.d("trace_msg", res.getMessage());
                                } else if (res.getExpStatus().equals("1")) {
                                    // An expired-plan login (exp status "1") still proceeds. Both
                                    // a failure toast and a success toast are shown, the session
                                    // is stored as above, and the server message is kept through
                                    // Session.saveMessage.
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_failed1));
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        i_down = new Intent(DemoVerifyScreenTwo.this, DowloadService.class);
                                    }
                                    String messageCenter = res.getMessage();
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_success));
                                    String user_type = res.getUserType();
                                    String current_date = res.getCurrentDate();
                                    String end_date = res.getEndDate();
                                    String year = res.getYear();
                                    ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                    String user_name = res.getUsername();
                                    String client_id = res.getOauthDetails().getClientId();
                                    String client_secret = res.getOauthDetails().getClientSecret();
                                    String course_type = login_user_details.get(0).getCourse_type();
                                    String email = login_user_details.get(0).getEmail_id();
                                    String phone = login_user_details.get(0).getContact_number();
                                    String college_name = login_user_details.get(0).getCollege_year();
                                    String category = login_user_details.get(0).getCategory();
                                    String address = login_user_details.get(0).getAddress();
                                    String country_code = login_user_details.get(0).getCountry_code();
                                    String country = login_user_details.get(0).getCountry();
                                    String type = login_user_details.get(0).getType();
                                    String exp_status = res.getExpStatus();
                                    if (type.equals("1")) {
                                        type = "1";
                                    } else {
                                        type = "2";
                                    }
                                    String first_name = login_user_details.get(0).getFirst_name();
                                    Log.d("First Name" ,""+ first_name);
                                    Global.mSession = new Session(getApplicationContext());
                                    try {
                                        String user_id = login_user_details.get(0).getUser_id();
                                        if (user_id != null) {
                                            Session.setUser_Id(user_id);
                                        }
                                    } catch (Exception e) {
                                    }

                                    Session.setClient_id(client_id);
                                    Session.setClient_secret1(client_secret);
                                    Global.mSession.login(user_name, year, current_date, end_date, course_type, password,"");
                                    Log.d("trace_course", "" + course_type);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    Session.save_user_data(user_name, email, course_type, phone, address, country, country_code, college_name, type, first_name, exp_status, client_id, client_secret);
                                    Session.saveMessage(messageCenter);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    // Unlike the status-1 branch, this stores the server's
                                    // user_name as the username.
                                    Session.set_username(user_name);
                                    Session.set_password(password);
                                    String device_ids = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                                    Session.set_device_id(device_ids);
                                    Session.set_account_id(account_id);
                                    Session.set_login_type(login_type);

                                    Log.e("TESTTTT", "username:" + username + ","
                                            + "device_id:" + device_ids + ","
                                            + "account_id:" + account_id + ","
                                            + "" + login_type);
                                    customProgress.hideProgress();
                                    Intent intend = new Intent(DemoVerifyScreenTwo.this, BottomTabActivity.class);
                                    startActivity(intend);

                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                    HashMap<String, Object> RegistrationSuccessful = new HashMap<String, Object>();
                                    RegistrationSuccessful.put("Email", email);
                                    RegistrationSuccessful.put("Channel", "EmailID");
                                    RegistrationSuccessful.put("Phone", phone);
//Post the event
                                    clevertapDefaultInstance.pushEvent("Log In", RegistrationSuccessful);
                                    System.out.println(Arrays.asList(RegistrationSuccessful));
                                    System.out.println(Collections.singletonList(RegistrationSuccessful));

                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                    HashMap<String, Object> ScreenViewed = new HashMap<String, Object>();
                                    ScreenViewed.put("ScreenName", "Enter Password");
                                    ScreenViewed.put("ScrollPercentage", 100);
                                    // Without a time value no ScreenDuration is added, whereas the
                                    // status-1 branch falls back to "00:00".
                                    if (time != null) {
                                        String[] str = time.split(":");
                                        int validDurationMinute = 0;
                                        if(str[1].equals("00")){
                                            validDurationMinute = 1;
                                        }else{
                                            validDurationMinute = Integer.parseInt(str[1]);
                                        }
                                        ScreenViewed.put("ScreenDuration", validDurationMinute);
                                    }
//Post the event
                                    clevertapDefaultInstance2.pushEvent("Screen Viewed", ScreenViewed);
                                    System.out.println(Arrays.asList(ScreenViewed));
                                    System.out.println(Collections.singletonList(ScreenViewed));
                                    running = false;
                                    DemoVerifyScreenTwo.this.finish();
                                } else if (res.getMessage().equals("Login Failed")) {
                                    Log.d("trace_msg13", res.getMessage());
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_failed));
                                } else {
                                    // Any other message is shown both in a dialog and as a generic
                                    // login-error toast.
                                    AlertDialogUtility.show_alert_errorNew(DemoVerifyScreenTwo.this, res.getMessage());
                                    Log.d("trace_msg12", res.getMessage());
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_error));
                                }
                            }
                        } else {
                            Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A transport failure hides the progress and shows the same 'unable to reach'
                    // toast as a non-200 reply.
                    customProgress.hideProgress();
                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();

                }
            });

        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }

    }


    //checkuser
    public void Checkuserphone1(String checkuser_params) {

        // Asks the server whether the number is registered. The progress indicator is shown before
        // the call and hidden in both callbacks, and a non-200 reply shows a generic error dialog.
        if (new Networkutils(DemoVerifyScreenTwo.this).isConnectingToInternet()) {

            customProgress.showProgress(DemoVerifyScreenTwo.this, "Please wait...", true);
            Log.d("checkuser_params:", "checkuser_params:" + checkuser_params);

            Call<UserNameResponse> call = apiService.checkphoneresponse(checkuser_params);
            call.enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    Log.d("checkuser_response:", "checkuser_response:" + new Gson().toJson(response.body()));
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            UserNameResponse res = new UserNameResponse();
                            res = response.body();
                            if (res.getStatus().equals("1")) {
                                // Only a registered number, status "1", gets a Firebase SMS; its
                                // verification id then arrives through mCallbacks. Any other
                                // status shows 'Mobile number not found'.
                                sendVerificationCodeNew(checkuser_params);
                            } else {
                                AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, "Mobile number not found");
                            }

                        } else {
                            AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, "some error occurred");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserNameResponse> call, Throwable t) {
                    // A transport failure only hides the progress; no message is shown.
                    customProgress.hideProgress();
                }
            });
        } else {
            Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.no_internet_message));
        }

    }
    /**
     * Starts Firebase phone verification for "+" + country_code + mobile; for example, code 44 and
     * 1234567890 give "+441234567890". It uses a 60-second timeout, runs the callbacks on the main
     * thread, and reports to mCallbacks, whose onCodeSent stores the verification id.
     */
    private void sendVerificationCodeNew(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + country_code + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
        Log.e("otpPhone",country_code+mobile);

    }


    // sign in
    private void signIn() {
        // Launches the Google sign-in screen for a result; RC_SIGN_IN routes the reply to
        // handleSignInResult in onActivityResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }



    /**
     * Both branches run the same steps: submit the college unless it is already listed, refresh
     * device_id from ANDROID_ID, and check the phone with CheckuserphoneNew. The code-91 branch
     * also logs the device id.
     */
    private void validate(String country_cd, String phone_edittext_value) {
        if (country_cd.equals("91")) {
            addNewCollege(college, country_code);
            device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            Log.e("Device_id",device_id);
            CheckuserphoneNew(phone_edittext_value);
        } else {
            addNewCollege(college, country_code);
            device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            CheckuserphoneNew(phone_edittext_value);
        }


    }

    //get device id
    private String get_device_id() {
        // When READ_PHONE_STATE is granted, API level 29 reads ANDROID_ID directly, and other
        // levels store ANDROID_ID or "" depending on tm.getDeviceId. Without the permission, it
        // requests it with code 111 and returns the current device_id. Any exception is printed
        // and the previous value is returned.
        try {
            if (ContextCompat.checkSelfPermission(DemoVerifyScreenTwo.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                } else {
                    if (tm.getDeviceId() != null) {
                        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        device_id = "";
                    }
                }
            } else {
                ActivityCompat.requestPermissions(DemoVerifyScreenTwo.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    // college
    public void addNewCollege(final String college, final String country_code) {
        // Submits a college to the server only when list_data3 does not already contain it. The
        // result is only logged, with status_code "200" counted as added.
        if (list_data3.contains(college)) {
            Log.d("college", "College already there in the list");
        } else {
            Log.d("college", "College Not there in the list need to add");
            try {

                Call<Add_Colg> call = apiService.addColg(college, country_code);
                call.enqueue(new Callback<Add_Colg>() {
                    @Override
                    public void onResponse(Call<Add_Colg> call, Response<Add_Colg> response) {
                        try {
                            Add_Colg addcolgresp = response.body();
                            // A null body ends the handler without flipping isFirstBaseUrl.
                            if (addcolgresp != null) {
                                isFirstBaseUrl = !isFirstBaseUrl;
                                if (addcolgresp.getStatus_code().toString().equals("200")) {
                                    Log.d("college", "College added successfully.");
                                } else {
                                    Log.d("college", "College not added.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Add_Colg> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //checkuser
    public void CheckuserphoneNew(String checkuser_params) {

        // Confirms the phone with the server and reports the outcome. Status "1" pushes a 'Phone
        // OTP Sent' event, any other status shows 'Something went wrong', and every 200 reply then
        // also shows 'OTP sent successfully'. A non-200 reply shows an error dialog through
        // activity.
        try {
            if (new Networkutils(DemoVerifyScreenTwo.this).isConnectingToInternet()) {
                customProgress.showProgress(DemoVerifyScreenTwo.this, "Please wait...", true);

                Call<UserNameResponse> call = apiService.checkphoneresponse(checkuser_params);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse res = new UserNameResponse();
                                res = response.body();
                                if (res.getStatus().equals("1")) {
                                    // Both branches push the same 'Phone OTP Sent' event with
                                    // Status true, so the country code does not change what is
                                    // recorded.
                                    if(country_code.equals("91")){
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance3 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                        HashMap<String, Object> OTPSent = new HashMap<String, Object>();
                                        OTPSent.put("Status", true);
//Post the event
                                        clevertapDefaultInstance3.pushEvent("Phone OTP Sent", OTPSent);
                                        System.out.println(Arrays.asList(OTPSent));
                                        System.out.println(Collections.singletonList(OTPSent));
                                   }else{
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertapDefaultInstance3 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                        HashMap<String, Object> OTPSent = new HashMap<String, Object>();
                                        OTPSent.put("Status", true);
//Post the event
                                        clevertapDefaultInstance3.pushEvent("Phone OTP Sent", OTPSent);
                                        System.out.println(Arrays.asList(OTPSent));
                                        System.out.println(Collections.singletonList(OTPSent));
                                    }

                                } else  {
                                    Toast.makeText(DemoVerifyScreenTwo.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                                }
                                Toast.makeText(DemoVerifyScreenTwo.this, "OTP sent successfully", Toast.LENGTH_SHORT).show();

                            } else {
                                AlertDialogUtility.show_alert_error(activity, "some error occurred");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        // A transport failure only hides the progress.
                        customProgress.hideProgress();
                    }
                });
            } else {
                // The no-connection toast reads resources through activity, so activity must
                // already be assigned.
                Global.showToast(activity, activity.getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the same Firebase request as sendVerificationCodeNew but reports to mCallbacksold; it
     * also rewrites the on-screen label with the number used.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + country_code + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacksold);
        Log.e("otpPhone",country_code+mobile);
        text_input_otp.setText("Enter the OTP sent on " + country_code + "-" + mobile);
    }

    //Callbacks for the phone verification process
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Auto-retrieval only reads the SMS code into a local variable. onVerificationFailed is
        // empty, so the screen waits for manual input either way.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            //the code may be null when it was not detected automatically
            String code = phoneAuthCredential.getSmsCode();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
        }

        // Each send overwrites mVerificationId, so verifyVerificationCode pairs the typed code
        // with the most recent session, whichever callback set received it.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            //storing the verification id that is sent to the user
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }
    };

    //Callbacks for the phone verification process
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacksold = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Used by sendVerificationCode. It stores the verification id in the same field as
        // mCallbacks, so the later of the two sends decides which session is checked.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            //the code may be null when it was not detected automatically
            String code = phoneAuthCredential.getSmsCode();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            //storing the verification id that is sent to the user
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }
    };

    /**
     * Builds a credential from the stored verification id and the typed code, then signs in with
     * it. Any exception while doing so shows 'Incorrect OTP'; the sign-in outcome itself arrives
     * later in the completion listener of signInWithPhoneAuthCredential.
     */
    private void verifyVerificationCode(String otp) {
        try {
            //creating the credential
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);

            //signing the user
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {

            Toast.makeText(this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The completion listener is bound to this activity, so it is delivered only while the
     * activity is active.
     */
    private void signInWithPhoneAuthCredential(final PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            REG_TYPE = "1";
                            // On success the username is the phone from the intent, the password
                            // is empty, and device_id and ACCOUNT_ID are the field values at this
                            // moment.
                            getLoginStatusOne(phone, "", device_id, ACCOUNT_ID, REG_TYPE);
                        } else {
                            String message = "Something is wrong, we will fix it soon...";
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                message = "Invalid code entered...";
                            }
                        }
                    }
                });
    }

    // resend countdown
    public void count() {
        // Counts down 30 seconds in one-second ticks. While it runs, the resend link is disabled
        // and shows the time left; onFinish re-enables it with the resend text. No reference to
        // the timer is kept, so each one runs to completion.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                timer_placeholder.setText("Seconds remaining");
                NumberFormat f = new DecimalFormat("00");
                // Whole seconds are formatted to two digits; for example, 9400 ms left gives 9 and
                // shows "00:09", and 27000 ms shows "00:27".
                resend_timer.setText("00:" + (f.format((millisUntilFinished / 1000))) + "");
                resend_timer.setEnabled(false);
            }
            public void onFinish() {
                resend_timer.setEnabled(true);
                timer_placeholder.setText(R.string.resend_otp_placeholder);
                resend_timer.setText(R.string.resend_otp_ag);

            }

        }.start();

    }

    /**
     * Sends the current OPT_VAL to phone through the SMS gateway, so it must run after OPT_VAL is
     * final and after activity is set.
     */
    void initiateVerification() {
        send_otp_message( OPT_VAL, phone);

    }

    /**
     * Issues a Volley GET with the mobile number and the code in the query string and logs the
     * JSON reply. Success and failure both only hide the progress dialog. The request is queued
     * asynchronously, and any exception while building it is printed.
     */
    public void send_otp_message(String sms, final String mobile) {
        try {
            Log.d("OTP", String.valueOf(mobile));
            // A new request queue is created from activity on each call, so activity must already
            // be assigned.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);

            // The mobile number is placed in the query as received, without country_code, and sms
            // is sent as the otp parameter.
            String url1 = "authkey=YOUR_MSG91_AUTHKEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+mobile+"&invisible=1&otp="+sms+"&email=otp-sender@mail.example";

            String url = "https://api.msg91.com/api/v5/otp?" + url1;
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("sms gateway:", "" + response);
                            try {
                                // Both outcomes only hide the dialog; a reply without a type key
                                // throws and is caught below.
                                if (response.getString("type").equals("success")) {
                                    hideProgressDialog();
                                } else {
                                    hideProgressDialog();
                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, error -> {
                hideProgressDialog();
                error.printStackTrace();
            });
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Joins the six otp_Ne boxes and routes the code. Outside code 91, typing OPT_VAL starts
     * getLoginStatusOne at once, while any other six-character entry is checked by Firebase. In
     * code 91, an entry that does not match OPT_VAL also goes to Firebase.
     */
    public void onSubmitClicked() {

        // The button is disabled only while this method runs. The login and Firebase calls are
        // asynchronous, so it is enabled again before they complete.
        otp.setEnabled(false);
        // Each box's Editable is appended in order 1 to 6. An empty box adds nothing, so only the
        // total length is checked, however the characters are split across boxes.
        String otp1 = "" + otp_1e.getText() + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();

        // For example, "1", "2", "3", "4", "5" and an empty sixth box give "12345", which has
        // length 5, so the 'Please enter the OTP' toast appears.
        if (otp1.length() == 6) {
            // From India only the gateway sent a code (OPT_VAL); no Firebase verification was started.
            if (!country_code.equals("91") || otp1.equals(OPT_VAL)) {
                // A direct match needs no Firebase round trip: the keyboard is hidden and
                // getLoginStatusOne runs with login type "1" and an empty password.
                if (otp1.equals(OPT_VAL) || otp1.equals(OPT_VAL_TWO)) {
                    hideKeypad();
                    REG_TYPE="1";
                    getLoginStatusOne(phone, "", device_id, ACCOUNT_ID, "1");
                } else {
                    verifyVerificationCode(otp1);
                }
            } else {
                // In code 91, a code that does not match OPT_VAL is still handed to Firebase,
                // which uses whatever verification id is stored.
                verifyVerificationCode(otp1);
            }

        } else {
            Toast.makeText(this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
        }

        otp.setEnabled(true);
    }

    /**
     * Opens AddressActivityScreen to register an account the server does not know, forwarding the
     * register type and the social profile fields. It then pushes a 'Screen Viewed' event for the
     * Login screen.
     */
    public void register_intent(String register_type) {
        Intent intent_second = new Intent(this, AddressActivityScreen.class);
        intent_second.putExtra("REG_TYPE", register_type);
        intent_second.putExtra("EMAIL", EMAIL);
        intent_second.putExtra("PHONE", PHONE);
        intent_second.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        intent_second.putExtra("FNAME", FNAME);
        intent_second.putExtra("LNAME", LNAME);
        Log.e("FNAME1" + FNAME, "LNAME" + LNAME);
        Log.e("FNAME1" + EMAIL, "LNAME" + PHONE);
        Log.e("FNAME1" + register_type, "LNAME" + ACCOUNT_ID);
        startActivity(intent_second);

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
        HashMap<String, Object> ScreenViewed = new HashMap<String, Object>();
        ScreenViewed.put("ScreenName", "Login");
        ScreenViewed.put("ScrollPercentage", 100);
//Post the event
        try {
            // Screen duration uses the same rule as the login handlers: the "00:00" fallback gives
            // 1, otherwise the parsed second field is used. Only a NullPointerException is caught
            // here.
            String[] str = (time != null ? time : "00:00").split(":");
            int validDurationMinute = 0;
            if(str[1].equals("00")){
                validDurationMinute = 1;
            }else{
                validDurationMinute = Integer.parseInt(str[1]);
            }
            ScreenViewed.put("ScreenDuration", validDurationMinute);
            clevertapDefaultInstance.pushEvent("Screen Viewed", ScreenViewed);
            System.out.println(Arrays.asList(ScreenViewed));
            System.out.println(Collections.singletonList(ScreenViewed));
        }catch (NullPointerException e){

        }
        running = false;
    }

    /**
     * Registers the local receiver for the "otp" action while the screen is in the foreground.
     * onPause removes it, so each resume adds exactly one registration.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    /**
     * Broadcasts sent while the screen is paused are not received, because the receiver is removed
     * here.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Accepts an "otp" broadcast whose message extra holds the code. It acts only when otp_out is
     * set: it pushes a verified event, writes the message into otp_out and clicks the validate
     * button.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message;
            if (intent.getAction().equalsIgnoreCase("otp")) {
                message = intent.getStringExtra("message");
                if (otp_out != null ) {
                    Toast.makeText(context, "OTP verified", Toast.LENGTH_SHORT).show();
                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                    HashMap<String, Object> OTPVerified = new HashMap<String, Object>();
                    OTPVerified.put("Status", true);
//Post the event
                    clevertapDefaultInstance.pushEvent("Phone OTP Verified", OTPVerified);
                    System.out.println(Arrays.asList(OTPVerified));
                    System.out.println(Collections.singletonList(OTPVerified));
                    otp_out.setText(message);
                    // performClick runs onSubmitClicked, which reads the otp_Ne boxes rather than
                    // otp_out.
                    otp.performClick();
                }
            }
        }
    };

    /**
     * Hides the keyboard for the focused view's window; when nothing is focused there is no window
     * token to use, so it does nothing.
     */
    private void hideKeypad() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts the registration with the profile fields, "+" prefixed to country_code, device_id and
     * the flag "Y". Status "0" shows the server message as an error. Status "1" shows the success
     * dialog, which logs in three seconds later, and pushes a Sign Up event. A null body shows a
     * generic error.
     */
    private void call_register() {

        try {

            Call<BeanRegisterResponce> call = apiService.register( f_name, l_name, email, password, address, phone, "+" + country_code,
                    country_name, account_id, register_type, paid_type, device_id, college, faculty_categories, user_type_new,"Y" );
            call.enqueue( new Callback<BeanRegisterResponce>() {
                @Override
                public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {
                    try {
                        BeanRegisterResponce bean = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        hideProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals( "0" )) {
                                AlertDialogUtility.show_alert_error(activity, bean.getMessage());
                            }
                            else if (bean.getStatus().equals( "1" )) {
                                show_alert_success( bean.getMessage() );

                                // Maps user_type_new to a role name: "0" is Student, "1" is
                                // Faculty, "2" is Other, and anything else is an empty string. A
                                // null user_type_new throws and lands in the catch below.
                                String crole="";
                                if (user_type_new
                                        .equals("0")){
                                    crole="Student";
                                }else if (user_type_new
                                        .equals("1")){
                                    crole="Faculty";
                                }else if (user_type_new.equals("2")){
                                    crole="Other";
                                }
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                HashMap<String, Object> AccountCreation = new HashMap<String, Object>();
                                AccountCreation.put("FirstName", f_name);
                                AccountCreation.put("LastName", l_name);
                                AccountCreation.put("Email", email);
                                AccountCreation.put("Address", address);
                                AccountCreation.put("CollegeName", college);
                                AccountCreation.put("Role", crole);
                                AccountCreation.put("Course", faculty_categories);
                                // Year is always sent as 2, and faculty_categories fills both
                                // Course and Department.
                                AccountCreation.put("Year", 2);
                                AccountCreation.put("Other Detail", "");
                                AccountCreation.put("Department", faculty_categories);
                                AccountCreation.put("Identity", email);
                                AccountCreation.put("Phone", phone);
//Post the event
                                clevertapDefaultInstance.pushEvent("Sign Up", AccountCreation);
                                System.out.println(Arrays.asList(AccountCreation));
                                System.out.println(Collections.singletonList(AccountCreation));
                            }

                        }else {

                            AlertDialogUtility.show_alert_error( activity,"Some Error Occurred");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BeanRegisterResponce> call, Throwable t) {
                    t.printStackTrace();
                    hideProgressDialog();
                }
            } );

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    //show alerts

    private void hideProgressDialog() {
        // hide keeps the dialog instance, so showProgressDialog can show it again; a dialog never
        // created or already hidden is left alone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    private void showProgressDialog() {
        // The dialog is created lazily on first use, with an indeterminate 'loading....' message,
        // and reused afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("loading....");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Shows a dialog with no title, a transparent background and the message. Tapping the image
     * dismisses it; otherwise, after 3000 ms, the handler dismisses it and logs in.
     */
    public void show_alert_success(String message) {
        try {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);
            TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
            text_message.setText(message);

            ImageView done = (ImageView) dialog.findViewById(R.id.image_view);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //auto-dismiss after 3 seconds, then log in
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The login runs only if the dialog is still showing, so tapping the image
                    // first also cancels the automatic login.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();
                        // Logs in with the email and password fields, the current device_id, an
                        // empty account id and login type "1"; success leads to the plan screen.
                        getLoginStatus( email, password, device_id, "", "1" );
                    }
                }
            }, 3000);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //check email
    public void Checkuseremail(String checkuser_email, String checkuser_phone, String checkuser_username, String country_code_email) {

        // Sends the email, phone, username, the current OPT_VAL and the country code to the
        // server; this call is how the expected code reaches the backend, so it must run after
        // OPT_VAL is assigned. Only a non-200 reply produces a message.
        try {

            if (new Networkutils(DemoVerifyScreenTwo.this).isConnectingToInternet()) {
                Call<UserNameResponse> call = apiService.checkemailresponse(checkuser_email, checkuser_phone, checkuser_username, OPT_VAL, country_code_email);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();
                            if (response.code() == 200) {
                                UserNameResponse res = new UserNameResponse();
                                res = response.body();
                            } else {
                                AlertDialogUtility.show_alert_error(activity, "some error occurred");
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
                Global.showToast(activity, activity.getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // service
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Scans the running-services list for a class name equal to serviceClass. Since API 26
        // that list includes only the calling app's own services.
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


    // login
    public void getLoginStatus(String username, String password, String deviceId, String account_id, String login_type) {

        // Password login after sign-up, sending the arguments as given. Status "1" or exp status
        // "1" stores the session and opens PlanNewActivitySignup. 'Login Failed' is only logged
        // and other messages show a dialog; a non-200 reply or a transport failure shows 'unable
        // to reach'.
        if (new Networkutils(this).isConnectingToInternet()) {

            Call<LoginResponse> call = apiService.getLoginStatus(username, password, deviceId, account_id, login_type);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        hideProgressDialog();
                        if (response.code() == 200) {

                            LoginResponse res = response.body();
                            // The AppsFlyer registration event is logged for every 200 reply
                            // before the status is read; a null body makes the status check below
                            // throw into the catch.
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.COMPLETE_REGISTRATION, eventValue);

                            if (res.getStatus().equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent i_down = new Intent(activity, DowloadService.class);
                                }
                                Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_success));

                                String user_type = res.getUserType();
                                String current_date = res.getCurrentDate();
                                String end_date = res.getEndDate();
                                String year = res.getYear();
                                String exp_status = res.getExpStatus();
                                ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                String user_name = res.getUsername();
                                String client_id = res.getOauthDetails().getClientId();
                                String client_secret = res.getOauthDetails().getClientSecret();

                                String course_type = login_user_details.get(0).getCourse_type();
                                String email = login_user_details.get(0).getEmail_id();
                                String phone = login_user_details.get(0).getContact_number();
                                String college_name = login_user_details.get(0).getCollege_year();
                                String category = login_user_details.get(0).getCategory();
                                String address = login_user_details.get(0).getAddress();
                                String country_code = login_user_details.get(0).getCountry_code();
                                String country = login_user_details.get(0).getCountry();
                                String type = login_user_details.get(0).getType();
                                if (type.equals("1")) {
                                    type = "1";
                                } else {
                                    type = "2";
                                }

                                String first_name = login_user_details.get(0).getFirst_name();
                                Log.d("First Name", "" + first_name);
                                Global.mSession = new Session(getApplicationContext());

                                try {
                                    String user_id = login_user_details.get(0).getUser_id();
                                    if (user_id != null) {
                                        Session.setUser_Id(user_id);
                                    }
                                } catch (Exception e) {
                                }

                                Session.setClient_id(client_id);
                                Session.setClient_secret1(client_secret);
                                // The sixth login argument here is exp_status rather than a
                                // password.
                                Global.mSession.login(user_name, year, current_date, end_date, course_type, exp_status,"");

                                Log.d("trace_course", "" + course_type);
                                Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                        + course_type);
                                Session.save_user_data(user_name, email, course_type, phone, address,
                                        country, country_code, college_name, type, first_name, exp_status, client_id, client_secret);
                                Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                        + course_type);
                                hideProgressDialog();
                                // The stored username and password are the ones submitted, and the
                                // device id is read again from ANDROID_ID.
                                Session.set_username(username);
                                Session.set_password(password);
                                Session.set_device_id(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);
                                // A successful password login goes to the plan screen and closes
                                // this one.
                                Intent intession = new Intent(DemoVerifyScreenTwo.this, PlanNewActivitySignup.class);
                                startActivity(intession);
                                finish();

                            } else if (res.getExpStatus() != null) {
                                // Without status "1", a null exp status ends the handler with no
                                // message.
                                if (res.getExpStatus().equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent i_down = new Intent( DemoVerifyScreenTwo.this, DowloadService.class );
                                    }
                                    String messageCenter = res.getMessage();
                                    Global.showToast(DemoVerifyScreenTwo.this, getResources().getString(R.string.login_success));
                                    String user_type = res.getUserType();
                                    String current_date = res.getCurrentDate();
                                    String end_date = res.getEndDate();
                                    String year = res.getYear();
                                    ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                    String user_name = res.getUsername();
                                    String client_id = res.getOauthDetails().getClientId();
                                    String client_secret = res.getOauthDetails().getClientSecret();
                                    String course_type = login_user_details.get(0).getCourse_type();
                                    String email = login_user_details.get(0).getEmail_id();
                                    String phone = login_user_details.get(0).getContact_number();
                                    String college_name = login_user_details.get(0).getCollege_year();
                                    String category = login_user_details.get(0).getCategory();
                                    String address = login_user_details.get(0).getAddress();
                                    String country_code = login_user_details.get(0).getCountry_code();
                                    String country = login_user_details.get(0).getCountry();
                                    String type = login_user_details.get(0).getType();
                                    String exp_status = res.getExpStatus();
                                    if (type.equals("1")) {
                                        type = "1";
                                    } else {
                                        type = "2";
                                    }

                                    String first_name = login_user_details.get(0).getFirst_name();
                                    Log.d("First Name", "" + first_name);
                                    Global.mSession = new Session( getApplicationContext() );
                                    try {
                                        String user_id = login_user_details.get(0).getUser_id();
                                        if (user_id != null) {
                                            Session.setUser_Id(user_id);
                                        }
                                    } catch (Exception e) {
                                    }

                                    Session.setClient_id(client_id);
                                    Session.setClient_secret1(client_secret);
                                    Global.mSession.login(user_name, year, current_date, end_date, course_type, exp_status,"");

                                    Log.d("trace_course", "" + course_type);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    Session.save_user_data(user_name, email, course_type, phone, address, country,
                                            country_code, college_name, type, first_name, exp_status, client_id, client_secret);
                                    // An expired-plan login also keeps the server message in
                                    // Session.
                                    Session.saveMessage(messageCenter);
                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                            + course_type);
                                    hideProgressDialog();
                                    Intent intession = new Intent( DemoVerifyScreenTwo.this, PlanNewActivitySignup.class);
                                    startActivity( intession );
                                    finish();

                                } else if (res.getMessage().equals("Login Failed")) {
                                    // 'Login Failed' is only logged; no dialog or toast is shown
                                    // for it.
                                    Log.d("trace_msg13", res.getMessage());
                                } else {
                                    AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, res.getMessage());
                                    Log.d("trace_msg12", res.getMessage());

                                }
                            }

                        } else {
                            Global.showToast( DemoVerifyScreenTwo.this, getResources().getString( R.string.unable_to_reach ) );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    hideProgressDialog();
                    Global.showToast( DemoVerifyScreenTwo.this, getResources().getString( R.string.unable_to_reach ) );
                    t.printStackTrace();

                }
            });

        } else {
            Global.showToast( this, getResources().getString( R.string.no_internet_message ) );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RC_SIGN_IN replies carry the Google sign-in result. All other replies go to the Facebook
        // callbackManager, which dispatches to the callbacks registered in onCreate.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    //google login
    private void handleSignInResult(GoogleSignInResult result) {
        // A successful result copies the Google profile into the shared fields, signs out of
        // Google, and continues as a social login with the email as username and the Google id as
        // account id. A failed result is only logged.
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            FNAME = acct.getGivenName();
            LNAME = acct.getFamilyName();
            EMAIL = acct.getEmail();
            ACCOUNT_ID = acct.getId();
            Log.e(TAG, "acct.getDisplayName():"+acct.getDisplayName());
            Log.e(TAG, "acct.getGivenName():"+acct.getGivenName());
            Log.e(TAG, "acct.getGivenName1:"+acct.getFamilyName());
            Log.e( TAG+"GMAIL RESULT=", "FNAME: "+FNAME + "LNAME: " + LNAME + ", EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
            // Sign-out happens before the backend login; the profile already copied into the
            // fields carries the flow on.
            signOut();
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "trace_ok");

        }
    }

    // google logout
    private void signOut() {

        // Acts only when the client is connected; after signing out, it disconnects and reconnects
        // the client.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Required by enableAutoManage; connection failures are ignored here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    //google login status
    @Override
    protected void onStart() {

        // Connects the Google client and tries a silent sign-in. A successful result, whether
        // immediate or delivered later, goes straight into handleSignInResult and from there into
        // the social login.
        super.onStart();
        mGoogleApiClient.connect();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {

            // no cached result yet, wait for the silent sign-in
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                // Delivered when the silent sign-in completes; the progress is hidden before the
                // result is handled.
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    customProgress.hideProgress();

                    handleSignInResult(googleSignInResult);
                }
            });

        }
        // Hides any leftover progress on return to the screen, whether or not the silent sign-in
        // has finished.
        customProgress.hideProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects the Google client when the activity stops; onStart connects it again.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

    }

    //social login
    public  void call_social_login(String document_id, String document_id1){
        // Starts the backend login for a Google or Facebook account. It shows progress, sets
        // REG_TYPE to "2" so an unknown account leads to registration, and logs an AppsFlyer
        // registration with method Facebook for both providers.
        try {
            customProgress.showProgress(DemoVerifyScreenTwo.this, "Please wait...", true);
            REG_TYPE="2";
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(),AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
            // document_id becomes the username and document_id1 the account id; the password is
            // empty and the login type is REG_TYPE, "2".
            getLoginStatusGood(document_id, "", device_id, document_id1,REG_TYPE);
            Log.d("Social_mediaChck","trace_ok");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLoginStatusGood(String username, String password,String deviceID,String account_id,String reg_type) {

        // Social login through getLoginStatus. Status "1" or exp status "1" stores the session and
        // opens BottomTabActivity. 'Invalid Credentials' with REG_TYPE "2" moves to
        // register_intent. A non-200 reply or a transport failure shows 'unable to reach'.
        if (new Networkutils(DemoVerifyScreenTwo.this).isConnectingToInternet()) {
            Call<LoginResponse> call = apiService.getLoginStatus(username, password, deviceID,account_id,reg_type);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.d( "loginresponse:", "loginresposne:" + new Gson().toJson( response.body() ) );
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            LoginResponse res = response.body();
                            if (res != null) {
                                // A null body or a null status shows nothing; the progress was
                                // already hidden above.
                                if (res.getStatus() != null) {
                                    if (res.getStatus().equals("1")) {
                                        Intent i_down;
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            i_down = new Intent(DemoVerifyScreenTwo.this, DowloadService.class);
                                        }
                                        Context ct = getApplicationContext();
                                        Global.showToast(ct, ct.getResources().getString(R.string.login_success));
                                        String user_type = res.getUserType();
                                        String current_date = res.getCurrentDate();
                                        String end_date = res.getEndDate();
                                        String year = res.getYear();
                                        String exp_status = res.getExpStatus();
                                        ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                        String user_name = res.getUsername();
                                        String client_id = res.getOauthDetails().getClientId();
                                        String client_secret = res.getOauthDetails().getClientSecret();
                                        String course_type = login_user_details.get(0).getCourse_type();
                                        String email = login_user_details.get(0).getEmail_id();
                                        String phone = login_user_details.get(0).getContact_number();
                                        String college_name = login_user_details.get(0).getCollege_year();
                                        String category = login_user_details.get(0).getCategory();
                                        String address = login_user_details.get(0).getAddress();
                                        String country_code = login_user_details.get(0).getCountry_code();
                                        String country = login_user_details.get(0).getCountry();
                                        // user_name, year, exp_status, email, type and
                                        // current_date must all be non-null; if any is null, the
                                        // login is not completed and the screen stays with no
                                        // message.
                                        if (user_name != null && year != null && exp_status != null && email != null && login_user_details.get(0).getType() != null && current_date != null) {
                                            String type = login_user_details.get(0).getType();
                                            if (type.equals("1")) {
                                                type = "1";
                                            } else {
                                                type = "2";
                                            }

                                            String first_name = login_user_details.get(0).getFirst_name();
                                            Log.d("First Name", "" + first_name);
                                            Global.mSession = new Session(getApplicationContext());
                                            try {
                                                String user_id = login_user_details.get(0).getUser_id();
                                                if (user_id != null) {
                                                    Session.setUser_Id(user_id);
                                                }
                                            } catch (Exception e) {
                                            }

                                            Session.setClient_id(client_id);
                                            Session.setClient_secret1(client_secret);
                                            Global.mSession.login(user_name, year, current_date, end_date, course_type, exp_status,"");

                                            Log.d("trace_course", "" + course_type);
                                            Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                                    + course_type);
                                            Session.save_user_data(user_name, email, course_type, phone, address, country,
                                                    country_code, college_name, type, first_name, exp_status, client_id, client_secret);

                                            Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                                    + course_type);

                                            // The session keeps the submitted username, the social
                                            // email, and the reg_type argument as login type.
                                            Session.set_username(username);
                                            Session.set_password(password);
                                            Session.set_device_id(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                                            Session.set_account_id(account_id);
                                            Session.set_login_type(reg_type);
                                            customProgress.hideProgress();
                                            // The intent is built on the application context but
                                            // started from this activity; finish follows after
                                            // both analytics events.
                                            Intent i = new Intent(getApplicationContext(), BottomTabActivity.class);
                                            startActivity(i);

                                            CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                            HashMap<String, Object> ScreenViewed = new HashMap<String, Object>();
                                            ScreenViewed.put("ScreenName", "Login");
                                            ScreenViewed.put("ScrollPercentage", 100);
                                            if (time != null) {
                                                String[] str = time.split(":");
                                                int validDurationMinute = 0;
                                                if(str[1].equals("00")){
                                                    validDurationMinute = 1;
                                                }else{
                                                    validDurationMinute = Integer.parseInt(str[1]);
                                                }
                                                ScreenViewed.put("ScreenDuration", validDurationMinute);
                                            }
//Post the event
                                            clevertapDefaultInstance.pushEvent("Screen Viewed", ScreenViewed);
                                            System.out.println(Arrays.asList(ScreenViewed));
                                            System.out.println(Collections.singletonList(ScreenViewed));
                                            running = false;
                                            String channels = "";
                                            // The channel names the login path: "2" is
                                            // SocialMedia, "1" is EmailID, and anything else is an
                                            // empty string.
                                            if(reg_type.equals("2")){
                                                channels ="SocialMedia";
                                            }else if(reg_type.equals("1")){
                                                channels ="EmailID";
                                            }
                                            CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI clevertapDefaultInstance2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                            HashMap<String, Object> RegistrationSuccessful = new HashMap<String, Object>();
                                            RegistrationSuccessful.put("Email", email);
                                            RegistrationSuccessful.put("Channel", channels);
                                            RegistrationSuccessful.put("Phone", phone);
//Post the event
                                            clevertapDefaultInstance2.pushEvent("Log In", RegistrationSuccessful);
                                            System.out.println(Arrays.asList(RegistrationSuccessful));
                                            System.out.println(Collections.singletonList(RegistrationSuccessful));
                                            finish();


                                        }
                                    } else if (res.getMessage() != null) {
                                        if (res.getMessage().equals("Invalid Credentials")) {
                                            // REG_TYPE is the field that call_social_login set to
                                            // "2", so a social account the server does not know
                                            // goes to registration with the profile fields and an
                                            // AppsFlyer registration with method Google.
                                            if (REG_TYPE.equals("2")) {
                                                REG_TYPE = "2";
                                                register_intent(REG_TYPE);
                                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                                eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Google");
                                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(),AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
                                            } else {
                                                AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, res.getMessage());
                                            }
                                            Log.d("trace_msg", res.getMessage());

                                        } else if (res.getExpStatus() != null) {
                                            // An expired-plan social login follows the same steps
                                            // and null checks and also saves the server message;
                                            // here finish comes before the Screen Viewed event is
                                            // pushed.
                                            if (res.getExpStatus().equals("1")) {

                                                Intent i_down;
                                                if (!isMyServiceRunning(DowloadService.class)) {
                                                    i_down = new Intent(DemoVerifyScreenTwo.this, DowloadService.class);
                                                }
                                                String messageCenter = res.getMessage();
                                                Context ct = getApplicationContext();
                                                Global.showToast(ct, ct.getResources().getString(R.string.login_success));
                                                String user_type = res.getUserType();
                                                String current_date = res.getCurrentDate();
                                                String end_date = res.getEndDate();
                                                String year = res.getYear();
                                                ArrayList<LoginResponse.Register> login_user_details = res.getRegister();
                                                String user_name = res.getUsername();
                                                String client_id = res.getOauthDetails().getClientId();
                                                String client_secret = res.getOauthDetails().getClientSecret();
                                                String course_type = login_user_details.get(0).getCourse_type();
                                                String email = login_user_details.get(0).getEmail_id();
                                                String phone = login_user_details.get(0).getContact_number();
                                                String college_name = login_user_details.get(0).getCollege_year();
                                                String category = login_user_details.get(0).getCategory();
                                                String address = login_user_details.get(0).getAddress();
                                                String country_code = login_user_details.get(0).getCountry_code();
                                                String country = login_user_details.get(0).getCountry();
                                                String type = login_user_details.get(0).getType();
                                                String exp_status = res.getExpStatus();
                                                if (user_name != null && year != null && exp_status != null && email != null && type != null && current_date != null) {

                                                    if (type.equals("1")) {
                                                        type = "1";
                                                    } else {
                                                        type = "2";
                                                    }

                                                    String first_name = login_user_details.get(0).getFirst_name();
                                                    Log.d("First Name", "" + first_name);
                                                    Global.mSession = new Session(getApplicationContext());
                                                    try {
                                                        String user_id = login_user_details.get(0).getUser_id();
                                                        if (user_id != null) {
                                                            Session.setUser_Id(user_id);
                                                        }
                                                    } catch (Exception e) {
                                                    }

                                                    Session.setClient_id(client_id);
                                                    Session.setClient_secret1(client_secret);
                                                    Global.mSession.login(user_name, year, current_date, end_date, course_type, exp_status,"");

                                                    Log.d("trace_course", "" + course_type);
                                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                                            + course_type);
                                                    Session.save_user_data(user_name, email, course_type, phone, address, country,
                                                            country_code, college_name, type, first_name, exp_status, client_id, client_secret);
                                                    Session.saveMessage(messageCenter);
                                                    Log.d("trace_log", ":" + user_name + ":" + year + ":" + current_date + ":" + end_date + "flag"
                                                            + course_type);

                                                    Session.set_username(username);
                                                    Session.set_password(password);
                                                    Session.set_device_id(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                                                    Session.set_account_id(account_id);
                                                    Session.set_login_type(reg_type);
                                                    customProgress.hideProgress();
                                                    Intent i = new Intent(getApplicationContext(), BottomTabActivity.class);

                                                    startActivity(i);
                                                    finish();

                                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
//Create a HashMap object
                                                    HashMap<String, Object> ScreenViewed = new HashMap<String, Object>();
                                                    ScreenViewed.put("ScreenName", "Login");
                                                    ScreenViewed.put("ScrollPercentage", 100);
//Post the event
                                                    String[] str = (time != null ? time : "00:00").split(":");
                                                    // The same duration rule applies: the "00:00"
                                                    // fallback makes ScreenDuration 1.
                                                    int validDurationMinute = 0;
                                                    if(str[1].equals("00")){
                                                        validDurationMinute = 1;
                                                    }else{
                                                        validDurationMinute = Integer.parseInt(str[1]);
                                                    }
                                                    ScreenViewed.put("ScreenDuration", validDurationMinute);
                                                    clevertapDefaultInstance.pushEvent("Screen Viewed", ScreenViewed);
                                                    System.out.println(Arrays.asList(ScreenViewed));
                                                    System.out.println(Collections.singletonList(ScreenViewed));
                                                    running = false;

                                                }
                                            } else if (res.getMessage().equals("Login Failed")) {
                                                // 'Login Failed' is only logged; any other message
                                                // is shown in an error dialog.
                                                Log.d("trace_msg13", res.getMessage());
                                            } else {
                                                AlertDialogUtility.show_alert_error(DemoVerifyScreenTwo.this, res.getMessage());
                                                Log.d("trace_msg12", res.getMessage());
                                            }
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
                    // A transport failure hides the progress and shows 'unable to reach'.
                    customProgress.hideProgress();
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }
            });

        } else {
            // Without connectivity only a toast is shown and no request is made.
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }

}
