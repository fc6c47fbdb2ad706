/*
 * Runs the phone-verification step of sign-up: it reads the registration details from the
 * launching Intent, sends the code held in OPT_VAL by SMS through an HTTP gateway, reports that
 * code to the backend, and collects six digits typed one per box. A typed code equal to OPT_VAL,
 * or one accepted by Firebase phone sign-in as a fallback, triggers the Retrofit registration
 * call; that call's success dialog then logs the user in, saves the session and opens
 * SubscriptionNew. A tap on resend makes a new random code, starts Firebase verification and
 * reports the code to the backend again. The six static boxes, localIndex, OPT_VAL and
 * mVerificationId are the state shared by the input listeners, the timer and the network
 * callbacks, and onCreate must bind the views before any of them run.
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
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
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
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity doubles as the permission-result callback target because get_device_id may ask for
 * READ_PHONE_STATE with request code 111 from inside onCreate.
 */
public class Demo_veri extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = Demo_veri.class.getSimpleName();
    /**
     * These boxes are static so that the static otpReset can reach them; they point at the views
     * bound by the most recent initView call.
     */
    public static AppCompatEditText otp1Edtxt,otp2Edtxt,otp3Edtxt,otp4Edtxt,otp5Edtxt,otp6Edtxt;
    /**
     * Set to this in onCreate before initiateVerification, because the Volley queue, the alert
     * helpers and the success dialog all need it as their Context.
     */
    Activity activity;
    LinearLayout otp;
    AppCompatTextView policy;
    AppCompatTextView terms;
    Toolbar toolbar;
    TextView resend_timer,timer_placeholder;
    // Receives an auto-read OTP broadcast and submits it
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Runs only while registered, that is between onResume and onPause, and only for the local
        // "otp" action used as the filter there.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                // Does nothing unless otp_out has been set; when it is, the broadcast text goes
                // into it and performClick runs the same listener as a real tap, which reads the
                // six boxes rather than otp_out.
                if (otp_out != null) {
                    Toast.makeText(context, "OTP verified", Toast.LENGTH_SHORT).show();
                    // The first getDefaultInstance result is discarded; the second one is the
                    // instance used to push the event.
                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    HashMap<String, Object> otpVerified = new HashMap<String, Object>();
                    otpVerified.put("Status", true);
                    clevertap.pushEvent("Phone OTP Verified", otpVerified);
                    System.out.println(Arrays.asList(otpVerified));
                    System.out.println(Collections.singletonList(otpVerified));
                    Log.d("otpAuto", "otp received");
                    otp_out.setText(message);
                    otp.performClick();
                }
            }
        }
    };
    /**
     * Target of auto-read codes in the receiver; the receiver checks it for null before writing to
     * it.
     */
    EditText otp_out;
    TelephonyManager tm;
    Boolean hotFixFlag;
    /**
     * Filled from the Intent extras in initView; each one is null when the launching Intent leaves
     * that extra out.
     */
    String f_name, l_name, email, address, college, password, phone, country_code, country_name,account_id, user_type_new;
    /**
     * OPT_VAL holds the code that onSubmitClicked compares against; it starts as the extra from
     * the Intent and is replaced by each resend.
     */
    String register_type, paid_type,faculty_categories,device_id ,OPT_VAL,device_idstr= "";
    /**
     * Flipped on every Retrofit response, but apiService below is built only once, at
     * construction, from its initial true value.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Field initialisers run before onCreate, so this client exists before any view is bound and
     * is shared by the register, email-check and login calls.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * toggleSoftInput with SHOW_FORCED shows the keyboard even if the user did not ask for it.
     */
    public void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput
                (InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly.
     */
    public void closeKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
    /**
     * Written by removeLastChar with its trimmed result.
     */
    String appendedOTP = "";
    Boolean delListnerOTP1 = false;
    Boolean delListnerOTP2 = false;
    Boolean delListnerOTP3 = false;
    Boolean delListnerOTP4 = false;
    Boolean delListnerOTP5 = false;
    Boolean delListnerOTP6 = false;

    /**
     * Count of filled boxes as tracked by the watcher (set to the box number on input) and the
     * delete listeners (decremented on backspace); the box-6 delete listener uses it to decide
     * whether to step back.
     */
    int localIndex = 0;

    /**
     * Makes box nextEDT the only enabled, focused and cleared box; every box before it gets the
     * filled style and is disabled, and every box after it gets the inactive style and is
     * disabled. For example, otpReset(3) clears box 3 and focuses it, locks boxes 1–2 as filled
     * and greys out boxes 4–6. Values outside 1–6 match no branch and change nothing.
     */
    public static void  otpReset(int nextEDT) {
        if(nextEDT==1){
            otp1Edtxt.setEnabled(true);
            otp1Edtxt.requestFocus();
            // Clearing the text fires the shared watcher with an empty string, which the length
            // check there ignores, so this does not cascade into another reset.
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

        if(nextEDT==2){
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

        if(nextEDT==3){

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

        if(nextEDT==4){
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
        if(nextEDT==5){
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
        // For box 6 there is no later box, so nothing is left in the inactive style.
        if(nextEDT==6){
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

    TextWatcher generalTextWatcher;
    /**
     * Must run after setContentView, because every findViewById here and the toolbar set-up depend
     * on the inflated layout; it also loads all Intent extras into fields before onCreate uses
     * phone, OPT_VAL and email.
     */
    void initView() {

        timer_placeholder = findViewById(R.id.timer_placeholder);
        resend_timer = findViewById(R.id.resend_timer);
        terms=findViewById(R.id.trems);
        policy=findViewById(R.id.policy);
        otp = findViewById(R.id.btn_validate);
        toolbar = findViewById(R.id.otp_verify_toolbar);

        otp1Edtxt = findViewById(R.id.otp_1);
        otp2Edtxt = findViewById(R.id.otp_2);
        otp3Edtxt = findViewById(R.id.otp_3);
        otp4Edtxt = findViewById(R.id.otp_4);
        otp5Edtxt = findViewById(R.id.otp_5);
        otp6Edtxt = findViewById(R.id.otp_6);

        // One watcher instance serves all six boxes, so onTextChanged has to work out which box s
        // belongs to before it can advance.
        generalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The source box is found by comparing the hash code of each box's Editable with
                // the hash code of s, checking boxes in order 1 to 6. Typing "4" into box 1 sets
                // localIndex to 1 and calls otpReset(2), which locks box 1 and moves focus to an
                // empty box 2.
                if (otp1Edtxt.getText().hashCode() == s.hashCode()) {
                    // An empty s, as produced by a delete or by otpReset clearing a box, does not
                    // advance.
                    if(s.length()>0){
                        localIndex=1;
                        otpReset(2);
                    }


                }
                else if (otp2Edtxt.getText().hashCode() == s.hashCode()) {
                    if(s.length()>0){
                        localIndex=2;
                        otpReset(3);
                    }
                }
                else if (otp3Edtxt.getText().hashCode() == s.hashCode()) {
                    if(s.length()>0){
                        localIndex=3;
                        otpReset(4);
                    }
                }
                else if (otp4Edtxt.getText().hashCode() == s.hashCode()) {
                    if(s.length()>0){
                        localIndex=4;
                        otpReset(5);
                    }
                }
                else if (otp5Edtxt.getText().hashCode() == s.hashCode()) {
                    if(s.length()>0){
                        localIndex=5;
                        otpReset(6);
                    }
                }
                else if (otp6Edtxt.getText().hashCode() == s.hashCode()) {
                    // The last box only records that all six are filled; it does not move focus,
                    // and submitting is left to the button.
                    if(s.length()>0){
                        localIndex=6;
                    }
                }



            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);

        // Every key listener returns false, so the EditText still performs the delete itself after
        // the listener runs.
        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Box 1 has no earlier box to return to, so a delete there only lowers the
                // counter.
                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
                    System.out.println("Del Click 1");
                    System.out.println("Del Click 1 no");
                    localIndex--;
                }


                return false;
            }
        });


        // A delete in box 2 goes back to box 1 and clears it. For example, after typing "1" the
        // focus sits on an empty box 2; a backspace calls otpReset(1), which empties and
        // re-enables box 1.
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
                    System.out.println("Del Click 2");
                    System.out.println("Del Click 2 no");
                    otpReset(1);
                    localIndex--;
                }


                return false;
            }
        });

        // Same pattern as box 2: a delete steps back one box and clears it, so the previous digit
        // has to be typed again.
        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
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

                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
                    System.out.println("Del Click 4");
                    System.out.println("Del Click 4 no");
                    otpReset(3);
                    localIndex--;
                }


                return false;
            }
        });

        // Here the counter is lowered before the reset; otpReset does not read localIndex, so this
        // order has no effect on the result.
        otp5Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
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

                if(keyCode ==KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN){
                    System.out.println("Del Click 6");

                    // localIndex is 5 while box 6 is still empty and 6 once it holds a digit.
                    // After six digits, the first backspace takes the else branch, localIndex
                    // drops to 5 and the EditText erases its own digit; a second backspace then
                    // sees 5 and calls otpReset(5).
                    if(localIndex==5){
                        System.out.println("Del Click 6 yes");
                        otpReset(5);
                    }
                    else {
                        System.out.println("Del Click 6 no");
                        localIndex--;
                    }
                }


                return false;
            }
        });




        // getStringExtra returns null for any extra the caller did not put, and those nulls flow
        // on into the registration request unchanged.
        Intent intent = getIntent();
        f_name=intent.getStringExtra("f_name");
        l_name=intent.getStringExtra("l_name");
        email=intent.getStringExtra("email");
        password=intent.getStringExtra("password");
        address=intent.getStringExtra("address");
        college=intent.getStringExtra("college");
        phone=intent.getStringExtra("phone");
        country_code=intent.getStringExtra("country_code");
        country_name=intent.getStringExtra("country_name");
        account_id=intent.getStringExtra("account_id");
        register_type=intent.getStringExtra("register_type");
        paid_type=intent.getStringExtra("paid_type");
        device_id=intent.getStringExtra("device_id");
        OPT_VAL=intent.getStringExtra("OPT_VAL");
        faculty_categories=intent.getStringExtra("faculty_categories");
        user_type_new=intent.getStringExtra("user_type_new");
        // Terms and policy open the same screen and differ only in the title and the URL passed as
        // extras.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Demo_veri.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Terms of Service");
                intent.putExtra("url", ApiClient.terms);
                startActivity(intent);
            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Demo_veri.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT","Privacy Policy");
                intent.putExtra("url",  ApiClient.privacy_policy_url);
                startActivity(intent);
            }
        });
        // The action bar is installed before the home-as-up flags are set, and those flags create
        // the navigation icon that the next line tints.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }




    /**
     * The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns str with its last character removed and also stores the result in appendedOTP; for
     * example "1234" becomes "123". A null or empty str is returned unchanged.
     */
    public String removeLastChar(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);

        }
        System.out.println("TYUIO "+str);
        appendedOTP=str;
        return str;
    }
    /**
     * mAuth performs the credential sign-in; mVerificationId stays null until onCodeSent supplies
     * the id that verifyVerificationCode needs.
     */
    PhoneAuthProvider mPhoneAuthProvider;
    private FirebaseAuth mAuth;
    private String mVerificationId;
    /**
     * Order matters: the views must exist before otpReset and count, tm must be set before
     * get_device_id reads it, and activity must be set before initiateVerification sends the SMS
     * request through a Volley queue built on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_otp);
        initView();
        // Starts input with only box 1 enabled and focused.
        otpReset(1);

        tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        device_idstr = get_device_id();
        Log.d("devicenewid1:","devicenewid1:"+get_device_id());
        Log.d("devicenewid11:","devicenewid11:"+device_idstr);

        // Starts the 30-second resend countdown, which keeps the resend control disabled while it
        // runs.
        count();
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> subscriptionSuccess = new HashMap<String, Object>();
        // Step 6 is the value this screen reports in the registration-progress event.
        subscriptionSuccess.put("Step", 6);
        clevertap.pushEvent("Registration Progress", subscriptionSuccess);
        System.out.println(Arrays.asList(subscriptionSuccess));
        System.out.println(Collections.singletonList(subscriptionSuccess));
        // A tap on the button, or performClick from the receiver, funnels into onSubmitClicked; an
        // IllegalArgumentException from it is swallowed here.
        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    onSubmitClicked();
                }catch (IllegalArgumentException e){

                }


            }
        });

        // Today's date formatted as year-month-day in the default locale, sent as the
        // RegistrationDate property.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Log.e("dateTime",dateTime);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapregistration = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> subscriptionSuccessRegistration = new HashMap<String, Object>();
        subscriptionSuccessRegistration.put("RegistrationDate", dateTime);
        clevertapregistration.pushEvent("Registration Completed", subscriptionSuccessRegistration);
        System.out.println(Arrays.asList(subscriptionSuccessRegistration));
        System.out.println(Collections.singletonList(subscriptionSuccessRegistration));

        activity=this;

        // Sends the OPT_VAL received from the previous screen to phone by SMS.
        initiateVerification();

        // The email is passed both as email and as username, together with OPT_VAL, to the backend
        // check.
        Checkuseremail(email,phone,email,country_code);
        // Becomes tappable only when the countdown finishes. A tap restarts the countdown,
        // replaces OPT_VAL with a new code, starts Firebase phone verification and reports the new
        // code to the backend.
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count();
                SecureRandom rnd = new SecureRandom();
                // nextInt(900000) yields 0 to 899999, so num always has six digits, between 100000
                // and 999999, which matches the six-box length check in onSubmitClicked.
                int num = 100000 + rnd.nextInt(900000);
                Log.d("OTP", String.valueOf(phone));
                OPT_VAL=num+"";
                sendVerificationCode(phone);
                Checkuseremail(email,phone,email,country_code);

            }
        });

    }

    /**
     * The number is built as "+" followed by country_code and mobile; for example country_code "1"
     * and mobile "5550100" give "+15550100". The verification times out after 60 seconds, and its
     * callbacks run on the main thread.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+"+country_code + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
        Log.e("otpPhone",country_code+mobile);
    }

    /**
     * Builds a credential from the id stored by onCodeSent and the typed code; an
     * IllegalArgumentException raised while doing so is swallowed, so nothing further happens.
     */
    private void verifyVerificationCode(String code) {
        try {
            //creating the credential
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);

            //signing the user
            signInWithPhoneAuthCredential(credential);
        }catch (IllegalArgumentException e){

        }

    }
    /**
     * A successful sign-in leads to the same call_register used for a local OPT_VAL match; a
     * failed one leads to no registration.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    call_register();
                } else {
                    boolean invalidCode = task.getException() instanceof FirebaseAuthInvalidCredentialsException;
                }
            }
        });
    }
    /**
     * onCodeSent is the only callback that stores state: the verification id that a later
     * verifyVerificationCode depends on. A failure is only logged.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks=new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            try{
                Log.d("error:","error:"+e);

            }catch (IllegalArgumentException el){
                Log.d("error:","error:"+el);
            }
        }
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            mVerificationId=s;
            Log.e("Code_Sent", s);

        }
    };
    /**
     * Counts down 30000 ms in 1000 ms ticks. Each tick shows the whole seconds left padded to two
     * digits, so 25400 ms left shows "00:25" and 7000 ms shows "00:07"; onFinish re-enables resend
     * and swaps in the resend texts.
     */
    public void count() {

        int ti = 30000;

        new CountDownTimer(ti, 1000) {

            public void onTick(long millisUntilFinished) {
                timer_placeholder.setText("Seconds remaining");
                NumberFormat f = new DecimalFormat("00");
                resend_timer.setText("00:" + f.format(millisUntilFinished / 1000));
                // Disabling on every tick keeps the control off for the whole countdown.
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
     * Sends otp to Phone_number through a Volley GET request whose parameters are all in the query
     * string. Both the success and failure responses only hide the progress dialog, and any
     * exception while building or queuing the request is printed and ignored.
     */
    public void send_otp_message(String otp,String Phone_number) {
        try {
            Log.d("OTP", String.valueOf(Phone_number));

                // A new request queue is created on each call, tied to the activity Context.
                RequestQueue queue = Volley.newRequestQueue(activity);
                String finalScta = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + Phone_number + "&invisible=1&otp=" + otp+"&email=otp-sender@mail.example";
                String url = "https://api.msg91.com/api/v5/otp?" + finalScta;
                Log.d(TAG, "apicall: OTP message requested");
                Log.d(TAG, "url: https://api.msg91.com/api/v5/otp");
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.GET,
                        url,
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("sms gateway:", "" + response);
                                try {

                                    // A reply whose "type" is "success" and any other reply are
                                    // handled alike; a reply without a "type" field throws and is
                                    // caught just below.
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
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgressDialog();
                                error.printStackTrace();
                            }
                        }
                );
                queue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the current OPT_VAL to the current phone; called once from onCreate.
     */
    void initiateVerification() {
        send_otp_message(OPT_VAL,phone);

    }
    /* This method handles action performed when user clicks submit button */
    public void onSubmitClicked() {
        try{
            // The button is disabled only while this method runs; the register and sign-in calls
            // finish asynchronously after it has been re-enabled.
            otp.setEnabled(false);
            String enteredOtp=otp1Edtxt.getText() +""+ otp2Edtxt.getText() +""+ otp3Edtxt.getText()+""+otp4Edtxt.getText()+""+ otp5Edtxt.getText()+""+otp6Edtxt.getText();
            Log.d("otp", "length:"+enteredOtp.length());
            if(enteredOtp.length()==6){

                // String equality, so a null OPT_VAL never matches and sends the code to the
                // Firebase path.
                if(enteredOtp.equals(OPT_VAL)){
                    hideKeypad();
                    call_register();
                    Toast.makeText(Demo_veri.this, "OTP verified", Toast.LENGTH_SHORT).show();
                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    HashMap<String, Object> subscriptionSuccess = new HashMap<String, Object>();
                    subscriptionSuccess.put("Status", true);
                    clevertap.pushEvent("Phone OTP Verified", subscriptionSuccess);
                    System.out.println(Arrays.asList(subscriptionSuccess));
                    System.out.println(Collections.singletonList(subscriptionSuccess));
                }
                else {
                    try{
                        verifyVerificationCode(enteredOtp);
                    }catch (IllegalArgumentException se){

                    }


                }

            }
            else {
                Toast.makeText(Demo_veri.this, "Please fill in the OTP", Toast.LENGTH_SHORT).show();
            }
            otp.setEnabled(true);

        }catch (IllegalArgumentException e){

        }

    }


    /**
     * Registering here and unregistering in onPause keeps the local broadcast registration
     * balanced with the foreground lifetime.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    /**
     * Hides the keyboard using the focused view's window token; with no focused view it does
     * nothing.
     */
    private void hideKeypad() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Sends the registration fields to the backend, with country_code given a leading "+" and "Y"
     * as the last argument. A null body shows a generic error, status "0" shows the server message
     * as an error, and status "1" shows the success dialog (which goes on to log in) and pushes a
     * Sign Up event; any other status does nothing.
     */
    private void call_register() {
        Log.d("glogin_params111:","f_name:"+f_name);
        Log.d("glogin_params111:","l_name:"+l_name);
        Log.d("glogin_params111:","email:"+email);
        Log.d("glogin_params111:","password:<hidden>");
        Log.d("glogin_params111:","address:"+address);
        Log.d("glogin_params111:","phone:"+phone);
        Log.d("glogin_params111:","country_code:"+country_code);
        Log.d("glogin_params111:","country_name:"+country_name);
        Log.d("glogin_params111:","account_id:"+account_id);
        Log.d("glogin_params111:","register_type:"+register_type);
        Log.d("glogin_params111:","paid_type:"+paid_type);
        Log.d("glogin_params111:","device_id:"+device_id);
        Log.d("glogin_params111:","college:"+college);
        Log.d("glogin_params111:","faculty_categories:"+faculty_categories);
        Log.d("glogin_params111:","user_type_new:"+user_type_new);

        try {

            Call<BeanRegisterResponce> registerCall = apiService.register(f_name, l_name, email, password,address, phone, "+" + country_code, country_name,account_id, register_type,paid_type, device_id,college,faculty_categories,user_type_new,"Y");
            registerCall.enqueue(new Callback<BeanRegisterResponce>() {
                @Override
                public void onResponse(Call<BeanRegisterResponce> call, retrofit2.Response<BeanRegisterResponce> response) {
                    Log.d("glogin_response111:","glogin_response:"+new Gson().toJson(response.body()));

                    try {
                        BeanRegisterResponce respone = response.body();
                        // Flipped on every response, whatever its status.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        hideProgressDialog();
                        if (respone != null) {
                            if (respone.getStatus().equals("0")) {
                                AlertDialogUtility.show_alert_error(activity, respone.getMessage());
                            } else if (respone.getStatus().equals("1")) {
                                show_alert_success(respone.getMessage());

                                // Maps user_type_new "0", "1" and "2" to Student, Faculty and
                                // Other; any other value leaves the role empty.
                                String userTypee= "";
                                if (user_type_new.equals("0")) {
                                    userTypee = "Student";
                                } else if (user_type_new.equals("1")) {
                                    userTypee = "Faculty";
                                } else if (user_type_new.equals("2")) {
                                    userTypee = "Other";
                                }
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> LoginAgain= new HashMap<String, Object>();
                                LoginAgain.put("FirstName",f_name);
                                LoginAgain .put("LastName",l_name);
                                LoginAgain.put("Email",email);
                                LoginAgain .put("Address", address);
                                LoginAgain .put("CollegeName",college);
                                LoginAgain .put("Role",userTypee);
                                LoginAgain .put("Course", faculty_categories);
                                LoginAgain .put("Year", 2);

                                LoginAgain.put("Other Detail", "");
                                LoginAgain.put("Department", faculty_categories);
                                LoginAgain.put("Identity", email);
                                LoginAgain.put("Phone", phone);

                                clevertap.pushEvent("Sign Up", LoginAgain);

                                System.out.println(Arrays.asList(LoginAgain));
                                System.out.println(Collections.singletonList(LoginAgain));

                            }
                        } else {
                            AlertDialogUtility.show_alert_error(activity, "Some Error Occurred");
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
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Uses hide rather than dismiss, so the same dialog object can be shown again; it does nothing
     * if the dialog was never created or is not showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }
    private ProgressDialog mProgressDialog;
    /**
     * Creates the dialog lazily on first use and reuses it afterwards.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(Demo_veri.this);
            mProgressDialog.setMessage("loading....");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }
    /**
     * Shows message in a title-less dialog that ends either when the image is tapped or after 3000
     * ms, whichever comes first. Each path checks isShowing before dismissing, so once one path
     * has dismissed the dialog the other skips it, and getLoginStatus runs at most once per
     * dialog.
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
            ImageView image_view = (ImageView) dialog.findViewById(R.id.image_view);
            // close the dialog when the image is tapped
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Logs in with the registered email as username and the ANDROID_ID as
                        // device id, an empty account id and login type "1".
                        getLoginStatus(email, password, android_id, "", "1");
                    }
                }
            });


            // The Handler is created on the main thread, so the delayed dismissal and login also
            // run there.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        Log.d("newdeviceid:","newdeviceid:"+android_id);
                        getLoginStatus(email, password, android_id, "", "1");
                    }
                }
            }, 3000);
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Only with READ_PHONE_STATE granted does it set device_id: from ANDROID_ID on API level 29
     * exactly, otherwise from TelephonyManager.getDeviceId, or "" when that is null. Without the
     * permission it asks for it and returns device_id unchanged, which is then still the Intent
     * extra.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == 29) {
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
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Runs only when Networkutils reports a connection; offline it shows a toast. The response
     * handler treats only HTTP 200 as fine and shows an error alert for every other code; a
     * failure only hides the progress dialog.
     */
    public void Checkuseremail(String email,String phone,String username,String countrycode) {
        try {
            Networkutils networkutils = new Networkutils(this);
            if (networkutils.isConnectingToInternet()) {

                Call<UserNameResponse> emailcheck = apiService.checkemailresponse(email,phone,username,OPT_VAL,countrycode);
                emailcheck.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();


                            if (response.code() == 200) {
                                UserNameResponse resposne = response.body();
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

        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true if a running service's class name equals serviceClass's name; the whole
     * running-service list is scanned, with Integer.MAX_VALUE as the limit.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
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
     * Logs in and, on HTTP 200, records an AppsFlyer registration event before looking at the
     * body. Status "1" saves the session, including the login credentials, and opens
     * SubscriptionNew; expiry status "1" saves the session plus the server message and opens it
     * too; a "Login Failed" message is only logged; any other result shows the message as an
     * error. A non-200 code or a network failure shows an unable-to-reach toast.
     */
    public void  getLoginStatus(String username, String password,String device_id,String account_id,String login_type) {
        Log.d("onec_params:","username:"+username);
        Log.d("onec_params:","password:<hidden>");
        Log.d("onec_params:","device_id:"+device_id);
        Log.d("onec_params:","account_id:"+account_id);
        Log.d("onec_params:","login_type:"+login_type);

        Networkutils networkutils = new Networkutils(this);
        if (networkutils.isConnectingToInternet()) {
            Call<LoginResponse> loginCall = apiService.getLoginStatus(username, password,device_id,account_id,login_type);
            loginCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                    String Type = "";
                    Log.d("onec_response:","onec_response:"+response.code());
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        hideProgressDialog();

                        if (response.code() == 200) {

                            LoginResponse respone = response.body();


                            Map<String, Object> afeventValues = new HashMap<String, Object>();
                            afeventValues.put("af_registration_method", "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration",afeventValues);





                            if (respone.getStatus().equals("1")) {

                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent downloadservice = new Intent(Demo_veri.this, DowloadService.class);
                                }


                                Global.showToast(Demo_veri.this, getResources().getString(R.string.login_success));
                                String usertype = respone.getUserType();
                                String currentdate = respone.getCurrentDate();
                                String enddate = respone.getEndDate();
                                String loginFlag = respone.getYear();
                                String expState = respone.getExpStatus();
                                // Only the first entry of the register list is used; an empty list
                                // throws at get(0), which lands in the outer catch, so nothing is
                                // saved.
                                ArrayList<LoginResponse.Register> registerArrayList = respone.getRegister();

                                String usernamein = respone.getUsername();
                                String client_id = respone.getOauthDetails().getClientId();
                                String client_secret = respone.getOauthDetails().getClientSecret();
                                String course_type = registerArrayList.get(0).getCourse_type();
                                String email_id = registerArrayList.get(0).getEmail_id();
                                String contact_number = registerArrayList.get(0).getContact_number();
                                String year = registerArrayList.get(0).getCollege_year();
                                String category = registerArrayList.get(0).getCategory();
                                String address = registerArrayList.get(0).getAddress();
                                String country_code = registerArrayList.get(0).getCountry_code();
                                String country = registerArrayList.get(0).getCountry();
                                String type = registerArrayList.get(0).getType();
                                // Account type "1" stays "1"; every other value, including an
                                // empty one, is stored as "2".
                                if (type.equals("1")) {
                                    Type = "1";
                                } else {
                                    Type = "2";
                                }
                                String first_name = registerArrayList.get(0).getFirst_name();
                                Log.d("First Name", "" + first_name);
                                // A fresh Session is created on each login and assigned to the
                                // global before login() is called on it.
                                Global.mSession = new Session(getApplicationContext());
                                // The user id is stored only when present; any exception while
                                // reading it is ignored so the rest of the session is still saved.
                                try {
                                    String user_id = registerArrayList.get(0).getUser_id();
                                    if (user_id != null) {
                                        Session.setUser_Id(user_id);
                                    }

                                } catch (Exception e) {

                                }

                                Session.setClient_id(client_id);
                                Session.setClient_secret1(client_secret);
                                Global.mSession.login(usernamein, loginFlag, currentdate, enddate, course_type, expState,"");
                                Log.d("viswakumar", "" + course_type);
                                Log.d("viswa_log", ":" + usernamein + ":" + loginFlag + ":" + currentdate + ":" + enddate + "flag" + course_type);

                                Session.save_user_data(usernamein, email_id, course_type, contact_number, address, country, country_code, year, Type, first_name, expState, client_id, client_secret);

                                Log.d("viswa_log", ":" + usernamein + ":" + loginFlag + ":" + currentdate + ":" + enddate + "flag" + course_type);
                                hideProgressDialog();
                                // Only this branch stores the credentials used to log in; the
                                // expiry branch below does not.
                                Session.set_username(username);
                                Session.set_password(password);
                                Session.set_device_id(device_id);
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);
                                Intent intent = new Intent(Demo_veri.this, SubscriptionNew.class);

                                startActivity(intent);
                                // finish removes this screen from the back stack, so back from
                                // SubscriptionNew does not return here.
                                finish();

                            } else if (respone.getExpStatus().equals("1")) {

                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent downloadservice = new Intent(Demo_veri.this, DowloadService.class);

                                }

                                String message = respone.getMessage();

                                Global.showToast(Demo_veri.this, getResources().getString(R.string.login_success));
                                String usertype = respone.getUserType();
                                String currentdate = respone.getCurrentDate();
                                String enddate = respone.getEndDate();
                                String loginFlag = respone.getYear();
                                ArrayList<LoginResponse.Register> registerArrayList = respone.getRegister();
                                String usernamein = respone.getUsername();
                                String client_id = respone.getOauthDetails().getClientId();
                                String client_secret = respone.getOauthDetails().getClientSecret();
                                String course_type = registerArrayList.get(0).getCourse_type();
                                String email_id = registerArrayList.get(0).getEmail_id();
                                String contact_number = registerArrayList.get(0).getContact_number();
                                String year = registerArrayList.get(0).getCollege_year();
                                String category = registerArrayList.get(0).getCategory();
                                String address = registerArrayList.get(0).getAddress();
                                String country_code = registerArrayList.get(0).getCountry_code();
                                String country = registerArrayList.get(0).getCountry();
                                String type = registerArrayList.get(0).getType();
                                String expState = respone.getExpStatus();
                                if (type.equals("1")) {
                                    Type = "1";
                                } else {
                                    Type = "2";
                                }
                                String first_name = registerArrayList.get(0).getFirst_name();
                                Log.d("First Name", "" + first_name);
                                Global.mSession = new Session(getApplicationContext());
                                try {
                                    String user_id = registerArrayList.get(0).getUser_id();
                                    if (user_id != null) {
                                        Session.setUser_Id(user_id);
                                    }

                                } catch (Exception e) {

                                }

                                Session.setClient_id(client_id);
                                Session.setClient_secret1(client_secret);
                                Global.mSession.login(usernamein, loginFlag, currentdate, enddate, course_type, expState,"");
                                Log.d("viswakumar", "" + course_type);
                                Log.d("viswa_log", ":" + usernamein + ":" + loginFlag + ":" + currentdate + ":" + enddate + "flag" + course_type);

                                Session.save_user_data(usernamein, email_id, course_type, contact_number, address, country, country_code, year, Type, first_name, expState, client_id, client_secret);
                                Session.saveMessage(message);
                                Log.d("viswa_log", ":" + usernamein + ":" + loginFlag + ":" + currentdate + ":" + enddate + "flag" + course_type);
                                hideProgressDialog();

                                Intent intent = new Intent(Demo_veri.this, SubscriptionNew.class);

                                startActivity(intent);
                                finish();
                            } else if (respone.getMessage().equals("Login Failed")) {
                                Log.d("viswann13", respone.getMessage());
                            } else {
                                AlertDialogUtility.show_alert_error(Demo_veri.this, respone.getMessage());
                                Log.d("viswann12", respone.getMessage());
                            }

                        } else {

                            Global.showToast(Demo_veri.this, getResources().getString(R.string.unable_to_reach));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    hideProgressDialog();
                    Global.showToast(Demo_veri.this, getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }


            });
        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }

    }

}
