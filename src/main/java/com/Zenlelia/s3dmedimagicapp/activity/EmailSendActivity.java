/*
 * Runs an email verification screen: the user enters an address, a random six-digit code is drawn
 * locally into OPT_VAL and sent with the address to the backend, and the code typed back is
 * compared with OPT_VAL before UpdatePasswordActivityScreen opens. OPT_VAL is the state most paths
 * share: the send button, the resend timer and validate() overwrite it, the resend link reuses it,
 * and both verify paths compare against it. Two rows of six boxes coexist: otp1Edtxt–otp6Edtxt are
 * driven by otpReset and generalTextWatcher, while otp_1e–otp_6e move focus and swap gray and blue
 * underline views. Backend calls go through Retrofit callbacks, with a Volley request to an SMS
 * gateway and Firebase phone auth alongside, and CleverTap and AppsFlyer events are pushed along
 * the way. A successful login saves the returned profile in Session and opens
 * PlanNewActivitySignup.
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
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most members are package-private or public instance fields shared between view listeners,
 * network callbacks and the countdown timer. Any of them may change between a request being sent
 * and its callback arriving.
 */
public class EmailSendActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * EditTexts from UI
     */
    public static AppCompatEditText otp1Edtxt, otp2Edtxt, otp3Edtxt, otp4Edtxt, otp5Edtxt, otp6Edtxt;
    /**
     * Tappable links, wired in initView, that open ActivityTermsConditions with the terms or
     * privacy URL taken from ApiClient.
     */
    AppCompatTextView terms, policy;
    private static final String TAG = Demo_veri.class.getSimpleName();
    /**
     * Second row of six code boxes, bound in onCreate. Their watchers, delete-key and touch
     * listeners move focus and switch the gray and blue underlines, and the otpgo button joins
     * their text into the code it checks against OPT_VAL.
     */
    EditText otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e;
    EditText otp_out;
    /**
     * Code entry row. checkEmailNew makes it visible only after the email-code request returns
     * HTTP 200.
     */
    LinearLayout otpenter;
    /**
     * Gray underline for each otp_*e box. Each handler below hides the gray line of the box it
     * highlights and shows the gray line of the other boxes.
     */
    View viewlinegrayone, viewlinegraytwo, viewlinegraythree, viewlinegrayfour, viewlinegrayfive, viewlinegraysix;
    /**
     * Blue underline for each otp_*e box. Each handler except the otp_6e watcher sets all six,
     * showing just the one for the box that has focus or should get it next.
     */
    View viewlineblueone, viewlinebluetwo, viewlinebluethree, viewlinebluefour, viewlinebluefive, viewlinebluesix;
    /**
     * Email input. The send button and the resend link pass its raw text, while the verify path
     * trims it before forwarding it.
     */
    EditText emailone;
    /**
     * otp_resnd sends the current code again; errormsg shows the email validation message under
     * the input.
     */
    TextView otp_resnd, errormsg;

    private boolean running;
    /**
     * register_intent splits this on ":" and reads the second part as the screen duration, so it
     * is expected in a form such as "00:17".
     */
    String time;
    private FirebaseAuth mAuth;
    /**
     * Verification id set by Firebase's onCodeSent. While it is null, onSubmitClicked never falls
     * through to a Firebase credential check, because getCredential needs a real id.
     */
    private String mVerificationId;
    PhoneAuthProvider mPhoneAuthProvider;
    /**
     * Created lazily by showProgressDialog and only hidden by hideProgressDialog, so one instance
     * is reused; null until the first show.
     */
    private ProgressDialog mProgressDialog;
    /**
     * timer_placeholder and resend_timer show the 30-second countdown driven by count().
     * checkEmailNew reveals timer_placeholderone once the code email is accepted.
     */
    TextView timer_placeholder, resend_timer, timer_placeholderone;
    /**
     * otp submits the otp1Edtxt–otp6Edtxt row through onSubmitClicked, otpgo checks the otp_*e row
     * for the email flow, and otpone sends a code to the entered email.
     */
    LinearLayout otp, otpgo, otpone;
    Toolbar toolbar;
    /**
     * Shared progress overlay from CustomProgress.getInstance(), kept apart from mProgressDialog.
     * checkEmailNew and CheckuserphoneNew show it and hide it in both their response and failure
     * callbacks.
     */
    CustomProgress customProgress;
    /**
     * Registration details that register_intent forwards and call_register sends;
     * show_alert_success logs in with email and password from here.
     */
    String email, password, college, phone, address, f_name, l_name;
    String country_code, country_name, paid_type;
    TelephonyManager tm;
    /**
     * device_id starts as the DEVICE_ID intent extra, which is null if the caller sent none, and
     * is passed on to the next screen and to login.
     */
    String device_id, register_type;
    String account_id;
    /**
     * Context for the Volley queue, dialogs and toasts. onCreate sets it just before
     * initiateVerification; if the assignment moved later, creating the queue in send_otp_message
     * would throw and end in that method's catch.
     */
    Activity activity;
    String faculty_categories;
    String user_type_new;

    /**
     * Retrofit service built once per activity instance when the field initialises. Every backend
     * call here goes through it.
     */
    ApiInterface apiService = ApiClient.getClient(true).create(ApiInterface.class);
    /**
     * Holds the last result of removeLastChar.
     */
    String appendedOTP = "";
    Boolean delListnerOTP1 = false;
    Boolean delListnerOTP2 = false;
    Boolean delListnerOTP3 = false;
    Boolean delListnerOTP4 = false;
    Boolean delListnerOTP5 = false;
    Boolean delListnerOTP6 = false;
    /**
     * Index (1–6) of the last otp*Edtxt box that received a digit. Delete keys lower it, and the
     * box-six delete handler reads it to decide whether to step back to box five.
     */
    int localIndex = 0;
    Boolean isFirstBaseUrl = true;
    TextWatcher generalTextWatcher;
    /**
     * The expected six-digit code as a string, null until first drawn. Typed codes are compared
     * with it by equals, so a null value matches nothing.
     */
    String OPT_VAL , device_id_new = "";
    /**
     * Registration type passed on to UpdatePasswordActivityScreen. It is "0" until a typed code
     * matches OPT_VAL, then "1".
     */
    String REG_TYPE = "0";

    /**
     * toggleSoftInput flips the keyboard's visibility, so this shows the keyboard only if it is
     * hidden at the time of the call.
     */
    public void showKeyboard() {
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Also a toggle: it hides the keyboard only when it is showing, and shows it otherwise.
     */
    public void closeKeyboard() {
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Makes box index the one enabled box: it gets focus, empty text and the otp_active
     * background. Earlier boxes are disabled with the active rounded background and later boxes
     * are disabled with the inactive one. An index outside 1–6 changes nothing. initView must fill
     * the static fields first. For example, otpReset(3) clears and focuses box three, locks boxes
     * one and two, and greys out four to six.
     */
    public static void otpReset(int index) {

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
        // Box six is the last one, so there are no later boxes to disable; boxes one to five are
        // locked.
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
     * Binds views and installs the otp*Edtxt listeners. Call it after setContentView and before
     * otpReset or count(), which use the views bound here.
     */
    void initView() {
        timer_placeholder = findViewById(R.id.timer_placeholder);
        resend_timer = findViewById(R.id.resend_timer);
        terms = findViewById(R.id.trems);
        policy  = findViewById(R.id.policy);
        otp = findViewById(R.id.btn_validate);
        otpgo = findViewById(R.id.btn_validatego);
        otpone = findViewById(R.id.btn_validateone);
        errormsg = findViewById(R.id.errormsg);
        toolbar = findViewById(R.id.otp_verify_toolbar);
        otp1Edtxt = findViewById(R.id.otp_1);
        otp2Edtxt = findViewById(R.id.otp_2);
        otp3Edtxt = findViewById(R.id.otp_3);
        otp4Edtxt = findViewById(R.id.otp_4);
        otp5Edtxt = findViewById(R.id.otp_5);
        otp6Edtxt = findViewById(R.id.otp_6);
        emailone = findViewById(R.id.emailnew);
        timer_placeholderone = findViewById(R.id.timer_placeholderone);
        otp_resnd = findViewById(R.id.otp_resnd);
        otpenter = findViewById(R.id.otpenter);

        device_id = getIntent().getStringExtra("DEVICE_ID");



        // Both links open the same screen; only the toolbar title and URL extras differ.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmailSendActivity.this, ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                i.putExtra("url", ApiClient.terms);
                startActivity(i);

            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmailSendActivity.this, ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Privacy Policy");
                i.putExtra("url", ApiClient.privacy_policy_url);
                startActivity(i);

            }
        });

        // getSupportActionBar returns null until a toolbar is installed, so this call must come
        // first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar has a navigation icon only after home-as-up is enabled above, so the tint
        // must follow those calls.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // Moves focus to the next OTP box once the current one gets a digit
        generalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One watcher serves all six boxes, so it finds the box that changed by comparing
                // each box's Editable hash with the changed sequence. The first match, checked in
                // order from 1 to 6, wins.
                if (otp1Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    // Only a non-empty box advances. Clearing a box leaves localIndex and focus as
                    // they are.
                    if (charSequence.length() > 0) {
                        localIndex = 1;
                        // otpReset(2) clears box two, which re-enters this watcher for box two
                        // with empty text and does nothing more. For example, typing 4 in box one
                        // sets localIndex to 1 and moves focus to box two.
                        otpReset(2);
                    }
                } else if (otp2Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    if (charSequence.length() > 0) {
                        localIndex = 2;
                        otpReset(3);
                    }
                } else if (otp3Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    if (charSequence.length() > 0) {
                        localIndex = 3;
                        otpReset(4);
                    }
                } else if (otp4Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    if (charSequence.length() > 0) {
                        localIndex = 4;
                        otpReset(5);
                    }
                } else if (otp5Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    if (charSequence.length() > 0) {
                        localIndex = 5;
                        otpReset(6);
                    }
                } else if (otp6Edtxt.getText().hashCode() == (charSequence.hashCode())) {

                    // Box six is the last box, so it only records the index. Submitting is left to
                    // the otp button or the broadcast receiver.
                    if (charSequence.length() > 0) {
                        localIndex = 6;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // The same instance is added to every box; the hash comparison above tells the calls
        // apart.
        otp1Edtxt.addTextChangedListener(generalTextWatcher);
        otp2Edtxt.addTextChangedListener(generalTextWatcher);
        otp3Edtxt.addTextChangedListener(generalTextWatcher);
        otp4Edtxt.addTextChangedListener(generalTextWatcher);
        otp5Edtxt.addTextChangedListener(generalTextWatcher);
        otp6Edtxt.addTextChangedListener(generalTextWatcher);


        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on the press of the delete key. The false returned below still lets
                // the EditText delete its own character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 1");
                        System.out.println("Del Click 1 no");
                        // Box one has no earlier box, so only the counter changes.
                        localIndex--;
                    }

                }

                return false;
            }
        });

        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 2");
                        System.out.println("Del Click 2 no");
                        // Steps back: otpReset(1) enables, focuses and clears box one, so a delete
                        // in box two also erases the digit in box one.
                        otpReset(1);
                        localIndex--;
                    }

                }

                return false;
            }
        });

        otp3Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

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
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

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
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 5");
                        System.out.println("Del Click 5 no");
                        localIndex--;

                        otpReset(4);
                    }

                }

                return false;
            }
        });

        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        System.out.println("Del Click 6");
                        // Steps back to box five only when localIndex is 5, that is, while box six
                        // is still empty. After a digit in box six (localIndex 6), the first
                        // delete lowers the counter and lets the key erase that digit, and the
                        // next delete steps back.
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and acts like the back key; the call
        // still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Drops the last character, so "12345" becomes "1234"; null and empty strings come back
     * unchanged. The result is also stored in appendedOTP.
     */
    public String removeLastChar(String s) {
        if (s != null && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        System.out.println("TYUIO " + s);
        this.appendedOTP = s;
        return s;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_send);

        // initView binds the views that otpReset and count() use, so these three calls must keep
        // this order, after setContentView.
        initView();
        otpReset(1);
        // Starts the 30-second resend countdown as soon as the screen opens.
        count();

        // The Firebase auth handles are used only by the phone-credential path reached from
        // onSubmitClicked.
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();

        customProgress = CustomProgress.getInstance();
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


        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> registrationProgress = new HashMap<String, Object>();
        // Pushes a Registration Progress event carrying this Step value each time onCreate runs,
        // including recreation after a configuration change.
        registrationProgress.put("Step", 6);
        //Add CleverTap event

        clevertap.pushEvent("Registration Progress", registrationProgress);
        System.out.println(Arrays.asList(registrationProgress));
        System.out.println(Collections.singletonList(registrationProgress));

        // Checks the otp1Edtxt–otp6Edtxt row. The broadcast receiver also triggers this button
        // through performClick.
        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked();
            }
        });



        // Each otp_*e watcher acts when text is inserted. count is the number of characters just
        // added, so deletions (count 0) skip the block.
        otp_1e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s1:","s1:"+s.length());
                Log.d("s11:","s11:"+s.toString());
                if (count != 0) {
                    // Focus moves to the next box only if that box is still empty, so correcting
                    // one digit in a filled row leaves focus where it is.
                    if(otp_2e.getText().toString().toString().equals("")) {
                        otp_2e.requestFocus();
                    }

                    // Highlights the next box: blue underline for box two, gray for the rest. Each
                    // following watcher repeats the pattern one box further along.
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
            public void afterTextChanged(Editable editable) {

            }
        });

        otp_2e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("s2:","s2:"+s.length());
                Log.d("s22:","s22:"+s.toString());
                if (count != 0) {
                    if(otp_3e.getText().toString().toString().equals("")) {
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
            public void afterTextChanged(Editable editable) {

            }
        });

        otp_3e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s3:","s3:"+s.length());
                Log.d("s33:","s33:"+s.toString());
                if (count != 0) {
                    if(otp_4e.getText().toString().toString().equals("")) {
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
            public void afterTextChanged(Editable editable) {

            }
        });

        otp_4e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("s4:","s4:"+s.length());
                Log.d("s44:","s44:"+s.toString());
                if (count != 0) {

                    if(otp_5e.getText().toString().toString().equals("")) {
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
            public void afterTextChanged(Editable editable) {

            }
        });

        otp_5e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("s5:","s5:"+s.length());
                Log.d("s55:","s55:"+s.toString());
                if (count != 0) {

                    if(otp_6e.getText().toString().toString().equals("")) {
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
            public void afterTextChanged(Editable editable) {

            }
        });

        otp_6e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("s6:","s6:"+s.length());
                Log.d("s66:","s66:"+s.toString());
                // Box six has no next box, so only its own underline switches to blue.
                if (count != 0) {

                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The key action isn't checked, so these delete-key listeners run on both the press and
        // the release. Returning false still lets the EditText delete.
        otp_1e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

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

        otp_2e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    // When box two is already empty, the delete moves focus back to box one if
                    // that box holds a digit, and the underline then marks box one.
                    if(otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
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
        });

        otp_3e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if(otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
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
        });

        otp_4e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if(otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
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
        });

        otp_5e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if(otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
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
        });

        otp_6e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if(otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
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
        });

        // Tapping a box focuses it and moves the blue underline there. Returning false lets the
        // EditText still handle the touch, placing the cursor and raising the keyboard.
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

                return false;
            }
        });

        otpgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the six otp_*e texts; the "" between parts turns each Editable into its
                // String text. An empty box adds nothing, so a row with a gap can't equal a
                // six-digit OPT_VAL.
                String trem = otp_1e.getText()+""+otp_2e.getText()+""+otp_3e.getText()+""+otp_4e.getText()+""+otp_5e.getText()+""+otp_6e.getText();

                // Before any code has been sent, OPT_VAL is null and equals is false, so the error
                // dialog shows.
                if(trem.equals(OPT_VAL)) {

                    REG_TYPE = "1";
                    // On a match the flow moves to UpdatePasswordActivityScreen with the trimmed
                    // email and REG_TYPE "1".
                    register_intentNew(REG_TYPE, emailone.getText().toString().trim());
                }else{
                    AlertDialogUtility.show_alert_error(EmailSendActivity.this,"Invalid OTP.");
                }


            }
        });

        otp_resnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String CN = emailone.getText().toString();
                // Sends the same OPT_VAL again rather than a new code, so the code from the
                // earlier email still matches.
                checkEmailNew(CN,OPT_VAL);
            }
        });

        otpone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input shows errormsg with whatever text it already
                // holds.
                if(emailone.getText().toString().trim().length() != 0){
                    errormsg.setVisibility(View.GONE);
                    String theemail = emailone.getText().toString();
                    String mail = emailone.getText().toString();
                    // The only format check is for an "@"; anything beyond that is left to the
                    // backend.
                    if(mail.contains("@")){

                        // nextInt(900000) returns 0–899999, so adding 100000 gives 100000–999999,
                        // which always has exactly six digits. For example, 0 gives 100000 and
                        // 899999 gives 999999.
                        int otp = new SecureRandom().nextInt(900000) + 100000;
                        OPT_VAL = "" + otp;
                        Log.d("theone:","theone:"+theemail);
                        checkEmailNew(theemail,OPT_VAL);

                    }else{
                        errormsg.setText("Please enter valid email");
                        errormsg.setVisibility(View.VISIBLE);
                    }



                }else {
                    errormsg.setVisibility(View.VISIBLE);
                }

            }
        });

        //Current System Date
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Log.e("dateTime", dateTime);

        CleverTapAPI mCleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

        CleverTapAPI clevertap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        //Add CleverTap event
        HashMap<String, Object> registrationCompleted = new HashMap<String, Object>();
        registrationCompleted.put("RegistrationDate", dateTime);//Returns current System date in yyyy-MM-dd format

        // Pushes Registration Completed with today's date in year-month-day form each time this
        // screen is created.
        clevertap2.pushEvent("Registration Completed", registrationCompleted);
        System.out.println(Arrays.asList(registrationCompleted));
        System.out.println(Collections.singletonList(registrationCompleted));


        // Must be set before initiateVerification and Checkuseremail, which use it as their
        // context.
        activity = EmailSendActivity.this;
        // Sends the current OPT_VAL to the current phone field through the SMS gateway as the
        // screen opens.
        initiateVerification();
        String user_email_id = email;
        // Sends the email, phone, current OPT_VAL and country_code to the backend's email check.
        // Its response is visible only when the status code is not 200.
        Checkuseremail(email, phone, user_email_id,country_code);


        // Clickable only after count() has finished. A tap restarts the countdown and requests a
        // new code through validate().
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count();

                    // validate() replaces this value again, so the code left in OPT_VAL is the one
                    // drawn there.
                    int otp = new SecureRandom().nextInt(900000) + 100000;
                    Log.d("OTP", String.valueOf(phone));
                    OPT_VAL = "" + otp;
                    validate();


            }
        });


    }

    /**
     * Sends the email and code to the backend's email-OTP endpoint. HTTP 200 swaps the send button
     * for the code entry row, timer text, resend link and verify button. Without network it only
     * shows a toast and sends nothing.
     */
    public void checkEmailNew(String email, String otp_val) {
        if (new Networkutils(this).isConnectingToInternet()) {
                customProgress.showProgress(EmailSendActivity.this, "Please wait...", true);
            apiService.sendEmailOtp(email, otp_val).enqueue(new Callback<SendEmailOtpResponse>() {
                @Override
                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                            if (response.code() == 200) {
                                SendEmailOtpResponse userNameResponse = new SendEmailOtpResponse();
                                userNameResponse = response.body();
                                // Switches the screen from entering the address to entering the
                                // code; the response body isn't needed for this.
                                otpone.setVisibility(View.GONE);
                                timer_placeholderone.setVisibility(View.VISIBLE);
                                otp_resnd.setVisibility(View.VISIBLE);
                                otpenter.setVisibility(View.VISIBLE);
                                otpgo.setVisibility(View.VISIBLE);
                            } else {
                                AlertDialogUtility.show_alert_error(EmailSendActivity.this, "some error occurred");
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                    // A transport failure only hides the progress, so the send button stays
                    // visible for another try.
                    customProgress.hideProgress();
                }
            });
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));

        }

    }


    /**
     * Draws a fresh code into OPT_VAL and sends the phone number to the backend. Both branches
     * take the same steps, so the outcome doesn't depend on whether country_code is "91".
     */
    private void validate() {
        if ("91".equals(country_code)) {
            int otp = new SecureRandom().nextInt(900000) + 100000;
            Log.d("OTP", String.valueOf(phone));
            OPT_VAL = "" + otp;


            CheckuserphoneNew(phone);

        } else {

            int otp = new SecureRandom().nextInt(900000) + 100000;
            Log.d("OTP", String.valueOf(phone));
            OPT_VAL = "" + otp;


            CheckuserphoneNew(phone);

        }
    }

    /**
     * Posts the phone number to the backend's phone check and shows a success toast on HTTP 200,
     * or an error alert on any other code. The number is the only value in this request.
     */
    public void CheckuserphoneNew(String phone) {
        try {
            if (new Networkutils(this).isConnectingToInternet()) {
                customProgress.showProgress(EmailSendActivity.this, "Please wait...", true);
                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                Toast.makeText(EmailSendActivity.this, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                AlertDialogUtility.show_alert_error(EmailSendActivity.this.activity, "some error occurred");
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
                // Uses the activity field, so onCreate must have set it first.
                Global.showToast(activity, activity.getResources().getString(R.string.no_internet_message));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts Firebase phone verification for "+", country_code and number joined together; for
     * example, country_code "91" gives "+91" followed by the number. It uses a 60-second timeout
     * and delivers results to mCallbacks on the main thread.
     */
    private void sendVerificationCode(String number) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + country_code + number,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);

        Log.e("otpPhone", country_code + number);
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();


        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

        }

        // Stores the id that onSubmitClicked needs before it will try a Firebase credential.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }

    };

    /**
     * Pairs the stored verification id with the typed code. The caller must make sure
     * mVerificationId is non-null, as onSubmitClicked does.
     */
    private void verifyVerificationCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        // Passing the activity scopes the listener to it, so the result is dropped if the activity
        // stops first.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    boolean invalidCode = task.getException() instanceof FirebaseAuthInvalidCredentialsException;
                }
            }
        });
    }


    /**
     * Runs a 30-second countdown that ticks once a second and keeps resend_timer disabled, then
     * re-enables it with the resend text. Each call starts a new timer.
     */
    public void count() {

        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {

                timer_placeholder.setText("Seconds remaining");

                NumberFormat f = new DecimalFormat("00");
                // Seconds left, modulo 60; with 12400 ms left this gives 12 and the label "00:12".
                // The minutes are written as a fixed "00" because 30 seconds never reaches a
                // minute.
                long sec = (millisUntilFinished / 1000) % 60;

                resend_timer.setText("" + "00" + ":" + f.format(sec));
                // Set again on every tick, so the link stays off for the whole countdown.
                resend_timer.setEnabled(false);


            }


            public void onFinish() {

                // When the countdown ends, the link becomes clickable again and the placeholder
                // switches to the resend prompt.
                resend_timer.setEnabled(true);
                timer_placeholder.setText(R.string.resend_otp_placeholder);
                resend_timer.setText(R.string.resend_otp_ag);


            }
        }.start();

    }


    /**
     * Sends message as the code to mobNo through a GET request to an SMS gateway. The reply,
     * whether success, failure or a network error, only hides the progress dialog.
     */
    public void send_otp_message(final String message, String mobNo) {

        try {
            Log.d("OTP", String.valueOf(mobNo));
            // Each call creates a new Volley queue from the activity field.
            RequestQueue queue = Volley.newRequestQueue(this.activity);

            String url = "https://api.msg91.com/api/v5/otp?authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + mobNo + "&invisible=1"+"&otp="+message+"&email=otp-support@mail.example";

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("sms gateway:", "" + response);
                    try {
                        // Both branches hide the progress dialog. A reply without a "type" field
                        // throws, and the catch below handles it.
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
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgressDialog();
                    error.printStackTrace();
                }
            });
            queue.add(stringRequest);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Uses whatever phone and OPT_VAL hold at the moment of the call.
     */
    void initiateVerification() {
        String no = phone;
        send_otp_message(OPT_VAL, no);
    }


    /**
     * Checks the otp*Edtxt row. A match with OPT_VAL registers through register_intent; otherwise
     * a stored Firebase verification id sends the code to Firebase; otherwise the code is
     * rejected.
     */
    public void onSubmitClicked() {

        // Disabled while checking and re-enabled at the end. Every branch runs synchronously, so
        // the button is back on before another click can be handled.
        otp.setEnabled(false);


        String otpCode =

                otp1Edtxt.getText() + "" + otp2Edtxt.getText() + "" + otp3Edtxt.getText() + "" +
                        otp4Edtxt.getText() + "" + otp5Edtxt.getText() + "" + otp6Edtxt.getText();

        // Fewer than six characters, for example five filled boxes, only prompt the user to fill
        // in the code.
        if (otpCode.length() == 6) {
            // The local match is tried first, so Firebase is asked only when the typed code
            // differs from OPT_VAL.
            if (otpCode.equals(OPT_VAL)) {
                hideKeypad();
                REG_TYPE = "1";
                register_intent(REG_TYPE);
                Toast.makeText(EmailSendActivity.this, "OTP verified", Toast.LENGTH_SHORT).show();

                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());

                CleverTapAPI clevertap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                //Add CleverTap event
                HashMap<String, Object> enteredOTP = new HashMap<String, Object>();
                enteredOTP.put("Status", true);

                clevertap2.pushEvent("Phone OTP Verified", enteredOTP);
                System.out.println(Arrays.asList(enteredOTP));
                System.out.println(Collections.singletonList(enteredOTP));
            } else if (mVerificationId != null) {
                verifyVerificationCode(otpCode);
            } else {
                Toast.makeText(EmailSendActivity.this, "Invalid OTP.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(EmailSendActivity.this, "Please fill in the OTP", Toast.LENGTH_SHORT).show();
        }
        otp.setEnabled(true);

    }




    /**
     * Opens UpdatePasswordActivityScreen for the email flow, with blank phone and country extras
     * and OPT_VAL attached. This activity isn't finished, so back returns here.
     */
    public void register_intentNew(String REG_TYPE,String email) {
        Intent register_intent = new Intent(EmailSendActivity.this, UpdatePasswordActivityScreen.class);

        register_intent.putExtra("EMAIL", email);
        register_intent.putExtra("REG_TYPE", REG_TYPE);
        // The DEVICE_ID extra this screen received is passed on under the same key.
        register_intent.putExtra("DEVICE_ID", device_id);
        register_intent.putExtra("PHONE", "");
        register_intent.putExtra("COUNTRY_CODE", "");
        register_intent.putExtra("COUNTRY_NAME", "");
        register_intent.putExtra("OPT_VAL", OPT_VAL);
        Log.d("emailpage:", "EMAIL:" + email);
        Log.d("emailpage:", "REG_TYPE:" + REG_TYPE);
        Log.d("emailpage:", "DEVICE_ID:" + device_id);
        startActivity(register_intent);


        // After the next screen starts, logs a Screen Viewed event for the Login screen at full
        // scroll.
        CleverTapAPI clevertap10 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        //Add CleverTap event
        HashMap<String, Object> screenViewedp = new HashMap<String, Object>();
        screenViewedp.put("ScreenName", "Login");
        screenViewedp.put("ScrollPercentage", 100);
        clevertap10.pushEvent("Screen Viewed", screenViewedp);
        System.out.println(Arrays.asList(screenViewedp));
        System.out.println(Collections.singletonList(screenViewedp));

        running = false;
    }

    /**
     * Reads the telephony device id if READ_PHONE_STATE is granted. Otherwise it requests the
     * permission and returns device_id unchanged.
     */
    private String get_device_idold() {

        try {
            String ANDROID_ID = "";

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    ANDROID_ID = tm.getDeviceId();
                } else {
                    ANDROID_ID = "";
                }
                device_id = ANDROID_ID;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }


        } catch (Exception e) {
            e.printStackTrace();


        }
        return device_id;
    }

    /**
     * Request code sent with the READ_PHONE_STATE permission request, so the result can be matched
     * to it.
     */
    private final static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 111;

    /**
     * Like get_device_idold, but on API level 29 exactly it reads Settings.Secure.ANDROID_ID.
     * Every other level, lower or higher, takes the getDeviceId branch. Without the permission it
     * requests it and returns device_id unchanged.
     */
    private String get_device_id() {

        try {
            String ANDROID_ID = "";

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {

                    ANDROID_ID = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                } else {
                    if (tm.getDeviceId() != null) {
                        ANDROID_ID = tm.getDeviceId();
                    } else {
                        ANDROID_ID = "";
                    }
                }
                device_id = ANDROID_ID;


            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }


        } catch (Exception e) {
            e.printStackTrace();


        }
        return device_id;
    }


    /**
     * Opens UpdatePasswordActivityScreen with every registration field this activity holds, plus
     * OPT_VAL and the given type. It then logs a Screen Viewed event with a duration read from
     * time.
     */
    public void register_intent(String type) {
        Intent register_intent = new Intent(EmailSendActivity.this, UpdatePasswordActivityScreen.class);

        register_intent.putExtra("FNAME", f_name);
        register_intent.putExtra("LNAME", l_name);
        register_intent.putExtra("EMAIL", email);
        register_intent.putExtra("password", password);
        register_intent.putExtra("address", address);
        register_intent.putExtra("college", college);
        register_intent.putExtra("PHONE", phone);
        register_intent.putExtra("country_code", country_code);
        register_intent.putExtra("country_name", country_name);
        register_intent.putExtra("ACCOUNT_ID", account_id);
        // TYPE carries the REG_TYPE that onSubmitClicked passes in.
        register_intent.putExtra("TYPE", type);
        register_intent.putExtra("paid_type", paid_type);
        register_intent.putExtra("device_id", device_id);

        register_intent.putExtra("faculty_categories", faculty_categories);
        register_intent.putExtra("user_type_new", user_type_new);
        register_intent.putExtra("OPT_VAL", OPT_VAL);

        startActivity(register_intent);


        CleverTapAPI clevertap10 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        //Add CleverTap event
        HashMap<String, Object> screenViewedp = new HashMap<String, Object>();
        screenViewedp.put("ScreenName", "Login");
        screenViewedp.put("ScrollPercentage", 100);
        try {
            // The part after the first colon of time becomes the duration: "00:17" gives 17, and
            // "00:00" is recorded as 1. A null time throws a NullPointerException, which is caught
            // below, and the event is then skipped; the next screen has already started by then.
            String timeModify[] = time.split(":");


            int durt = 0;
            if (timeModify[1].equals("00")) {
                durt = 1;
            } else {
                durt = Integer.parseInt(timeModify[1]);
            }

            screenViewedp.put("ScreenDuration", durt);
            clevertap10.pushEvent("Screen Viewed", screenViewedp);
            System.out.println(Arrays.asList(screenViewedp));
            System.out.println(Collections.singletonList(screenViewedp));
        } catch (NullPointerException e) {
        }

        running = false;
    }


    /**
     * Receives local broadcasts with the action "otp" while the screen is resumed. When otp_out is
     * set, it shows the verified toast, logs the event, writes the message into otp_out and clicks
     * the otp button.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter admits only "otp", so the action is non-null here.
            if (action.equalsIgnoreCase("otp")) {

                final String message = intent.getStringExtra("message");
                // Nothing happens unless otp_out refers to a view.
                if (otp_out != null) {


                    Toast.makeText(context, "OTP verified", Toast.LENGTH_SHORT).show();

                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());

                    CleverTapAPI clevertap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    //Add CleverTap event
                    HashMap<String, Object> enteredOTP = new HashMap<String, Object>();
                    enteredOTP.put("Status", true);

                    clevertap2.pushEvent("Phone OTP Verified", enteredOTP);
                    System.out.println(Arrays.asList(enteredOTP));
                    System.out.println(Collections.singletonList(enteredOTP));
                    otp_out.setText(message);
                    // Clicking the otp button runs onSubmitClicked, just as a user press would.
                    otp.performClick();

                }

            }

        }
    };

    @Override
    public void onResume() {
        // Registered in onResume and removed in onPause, so broadcasts arrive only while the
        // screen is in the foreground, and each register has a matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("otp"));

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

    }


    /**
     * Hides the keyboard using the focused view's window token. With nothing focused there is no
     * token, so it returns.
     */
    private void hideKeypad() {
        View view = this.getCurrentFocus();

        if (view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Sends the full registration to the backend with "+" prefixed to country_code. Status "1"
     * shows the success dialog and pushes a Sign Up event, status "0" shows the server's message,
     * and a null body shows a generic error.
     */
    private void call_register() {
        try {
            final Call<BeanRegisterResponce> call = apiService.register(f_name, l_name, email, password, address, phone, "+" + country_code, country_name, account_id, register_type, paid_type, device_id, college,
                    faculty_categories, user_type_new, "Y");
            call.enqueue(new Callback<BeanRegisterResponce>() {

                @Override
                public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {

                    try {
                        BeanRegisterResponce responce = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        hideProgressDialog();

                        if (responce != null) {
                            // Status is compared as a string. Only "0" and "1" are handled; any
                            // other value shows nothing.
                            if (responce.getStatus().equals("0")) {

                                AlertDialogUtility.show_alert_error(EmailSendActivity.this.activity, responce.getMessage());
                            } else if (responce.getStatus().equals("1")) {
                                show_alert_success(responce.getMessage());

                                String UserType;


                                // Maps user_type_new to a role label for the event: "0" becomes
                                // Student, "1" Faculty, "2" Other, and anything else an empty
                                // string.
                                if (user_type_new.equals("0")) {
                                    UserType = "Student";
                                } else if (user_type_new.equals("1")) {
                                    UserType = "Faculty";
                                } else if (user_type_new.equals("2")) {
                                    UserType = "Other";
                                } else {
                                    UserType = "";
                                }


                                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                CleverTapAPI clevertap2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                //Add CleverTap event
                                HashMap<String, Object> SignUp = new HashMap<String, Object>();
                                SignUp.put("FirstName", f_name);
                                SignUp.put("LastName", l_name);
                                SignUp.put("Email", email);
                                SignUp.put("Address", address);
                                SignUp.put("CollegeName", college);
                                SignUp.put("Role", UserType);
                                SignUp.put("Course", faculty_categories);
                                SignUp.put("Year", 2);
                                SignUp.put("Other Detail", "");
                                SignUp.put("Department", faculty_categories);
                                SignUp.put("Identity", email);
                                SignUp.put("Phone", phone);

                                clevertap2.pushEvent("Sign Up", SignUp);
                                System.out.println(Arrays.asList(SignUp));
                                System.out.println(Collections.singletonList(SignUp));

                            }
                        } else {
                            AlertDialogUtility.show_alert_error(EmailSendActivity.this.activity, "Some Error Occurred");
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
     * Hides the dialog without dismissing it, so showProgressDialog can show the same instance
     * again. It does nothing before a dialog exists.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }


    /**
     * Creates the dialog on first use and reuses it afterwards.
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
     * Shows a title-less dialog with a transparent background and the message. After 3 seconds it
     * closes itself and logs in with the stored email, password and device_id.
     */
    public void show_alert_success(String message) {
        try {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);
            TextView text_message = dialog.findViewById(R.id.text_message);
            ImageView image_view = dialog.findViewById(R.id.image_view);
            text_message.setText(message);
            // Tapping the image dismisses the dialog early; the delayed task then finds it not
            // showing and skips the login.
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Hide after some seconds
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The login runs only if the dialog is still up when the delay ends.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();

                        // The empty userAuth and login type "1" go straight through to
                        // getLoginStatus.
                        getLoginStatus(email, password, device_id, "", "1");

                    }
                }
            };
            // 3000 ms after posting. The task is posted before show(), but it runs only after the
            // delay, by which time the dialog is showing.
            handler.postDelayed(runnable, 3000);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends email, phone, user_email_id, the current OPT_VAL and CN to the backend's email check.
     * HTTP 200 shows nothing, any other code shows an error alert, and a failure only hides the
     * progress dialog.
     */
    public void Checkuseremail(String email, String phone, String user_email_id, String CN) {
        try {
            if (new Networkutils(this).isConnectingToInternet()) {

                final Call<UserNameResponse> call = apiService.checkemailresponse(email, phone, user_email_id, OPT_VAL, CN);
                call.enqueue(new Callback<UserNameResponse>() {

                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();

                            } else {
                                AlertDialogUtility.show_alert_error(EmailSendActivity.this.activity, "some error occurred");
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

    /**
     * Scans the running services for one whose class name equals serviceClass's name. On newer
     * Android versions getRunningServices reports only the caller's own services, which still
     * covers this app's services.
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
     * Logs in with the given credentials. On success it saves the profile to Session, opens
     * PlanNewActivitySignup and finishes this screen.
     */
    public void getLoginStatus(String username, String password, String device_id, String userAuth, String LOGIN_TYPE) {

        if (new Networkutils(this).isConnectingToInternet()) {
            final Call<LoginResponse> call = apiService.getLoginStatus(username, password, device_id, userAuth, LOGIN_TYPE);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        hideProgressDialog();
                        if (response.code() == 200) {
                            LoginResponse loginResponse = response.body();


                            // The AppsFlyer registration event is logged for every HTTP 200 reply,
                            // before the status is checked, so failed logins are counted too.
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("af_registration_method", "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);


                            // Status "1" is a full login. Otherwise an expiry status of "1" is
                            // also treated as a login, with the server message saved. Anything
                            // else is a failure.
                            if (loginResponse.getStatus().equals("1")) {

                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent intent = new Intent(EmailSendActivity.this, DowloadService.class);


                                }

                                Global.showToast(EmailSendActivity.this, getResources().getString(R.string.login_success));
                                String userType = loginResponse.getUserType();
                                String currentDate = loginResponse.getCurrentDate();
                                String EndDate = loginResponse.getEndDate();
                                String year = loginResponse.getYear();
                                String EXP_Status = loginResponse.getExpStatus();
                                ArrayList<LoginResponse.Register> register = loginResponse.getRegister();
                                String user_full_name = loginResponse.getUsername();
                                String client_id = loginResponse.getOauthDetails().getClientId();
                                String client_secret = loginResponse.getOauthDetails().getClientSecret();
                                // Every profile field comes from the first register entry. An
                                // empty list throws here and the outer catch swallows it, so
                                // nothing is shown.
                                String course_type = register.get(0).getCourse_type();
                                String email_id = register.get(0).getEmail_id();
                                String contact_number = register.get(0).getContact_number();
                                String college_year = register.get(0).getCollege_year();
                                String category = register.get(0).getCategory();
                                String house_number = register.get(0).getAddress();

                                String ccode = register.get(0).getCountry_code();
                                String country = register.get(0).getCountry();
                                String isFaculty = "";

                                // isFaculty is "1" when the register type is "1", and "2" for any
                                // other type.
                                if (register.get(0).getType().equals("1")) {
                                    isFaculty = "1";
                                } else {
                                    isFaculty = "2";
                                }
                                String first_name = register.get(0).getFirst_name();
                                Log.d("First Name", "" + first_name);
                                // A fresh Session replaces the global one before values are
                                // written into it.
                                Global.mSession = new Session(getApplicationContext());

                                // The user id is optional: a missing id or a failed read leaves
                                // the session without it, and the login continues.
                                try {
                                    String user_id = register.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }
                                } catch (Exception e) {
                                }

                                Global.mSession.setClient_id(client_id);
                                Global.mSession.setClient_secret1(client_secret);
                                Global.mSession.login(user_full_name, year, currentDate, EndDate, course_type, EXP_Status, "");
                                Log.d("viswakumar",""+course_type);

                                Log.d("viswa_log", ":" + user_full_name + ":" + year + ":" + currentDate + ":" + EndDate + "flag" + course_type);
                                Session.save_user_data(user_full_name, email_id, course_type, contact_number, house_number, country, ccode, college_year, isFaculty, first_name, EXP_Status, client_id, client_secret);
                                Log.d("viswa_log", ":" + user_full_name + ":" + year + ":" + currentDate + ":" + EndDate + "flag" + course_type);

                                hideProgressDialog();

                                {
                                    // Only the full-login branch stores the credentials and login
                                    // type for later use; the expiry branch below skips this.
                                    Session.set_username(username);
                                    Session.set_password(password);
                                    Session.set_device_id(device_id);
                                    Session.set_account_id(userAuth);
                                    Session.set_login_type(LOGIN_TYPE);
                                }


                                Intent login_intent = new Intent(EmailSendActivity.this, PlanNewActivitySignup.class);
                                startActivity(login_intent);
                                // Finishing removes this screen from the back stack, so back from
                                // the plan screen doesn't return to code entry.
                                finish();


                            } else if (loginResponse.getExpStatus().equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent intent = new Intent(EmailSendActivity.this, DowloadService.class);

                                }
                                String msgdata = loginResponse.getMessage();
                                Global.showToast(EmailSendActivity.this, getResources().getString(R.string.login_success));
                                String userType = loginResponse.getUserType();
                                String currentDate = loginResponse.getCurrentDate();
                                String EndDate = loginResponse.getEndDate();
                                String year = loginResponse.getYear();
                                ArrayList<LoginResponse.Register> register = loginResponse.getRegister();
                                String user_full_name = loginResponse.getUsername();
                                String client_id = loginResponse.getOauthDetails().getClientId();
                                String client_secret = loginResponse.getOauthDetails().getClientSecret();
                                String course_type = register.get(0).getCourse_type();
                                String email_id = register.get(0).getEmail_id();
                                String contact_number = register.get(0).getContact_number();
                                String college_year = register.get(0).getCollege_year();
                                String category = register.get(0).getCategory();
                                String house_number = register.get(0).getAddress();
                                String ccode = register.get(0).getCountry_code();
                                String country = register.get(0).getCountry();
                                String fflag = register.get(0).getType();
                                String EXP_Status = loginResponse.getExpStatus();
                                String isFaculty = "";

                                if (fflag.equals("1")) {
                                    isFaculty = "1";
                                } else {
                                    isFaculty = "2";
                                }
                                String first_name = register.get(0).getFirst_name();
                                Log.d("First Name", "" + first_name);

                                Global.mSession = new Session(getApplicationContext());

                                try {
                                    String user_id = register.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }
                                } catch (Exception e) {
                                }

                                Global.mSession.setClient_id(client_id);
                                Global.mSession.setClient_secret1(client_secret);
                                Global.mSession.login(user_full_name, year, currentDate, EndDate, course_type, EXP_Status, "");
                                Log.d("viswakumar",""+course_type);

                                Log.d("viswa_log", ":" + user_full_name + ":" + year + ":" + currentDate + ":" + EndDate + "flag" + course_type);
                                Session.save_user_data(user_full_name, email_id, course_type, contact_number, house_number, country, ccode, college_year, isFaculty, first_name, EXP_Status, client_id, client_secret);
                                // The expiry branch also keeps the server message in Session.
                                Session.saveMessage(msgdata);
                                Log.d("viswa_log", ":" + user_full_name + ":" + year + ":" + currentDate + ":" + EndDate + "flag" + course_type);

                                hideProgressDialog();
                                Intent mainactivity = new Intent(EmailSendActivity.this, PlanNewActivitySignup.class);
                                startActivity(mainactivity);
                                finish();

                            } else {
                                // A plain "Login Failed" message is only logged; any other failure
                                // message is shown to the user.
                                if (loginResponse.getMessage().equals("Login Failed")) {
                                    Log.d("viswann13", loginResponse.getMessage());
                                } else {
                                    AlertDialogUtility.show_alert_error(EmailSendActivity.this, loginResponse.getMessage());
                                    Log.d("viswann12", loginResponse.getMessage());
                                }
                            }
                        } else {
                            // Non-200 responses and transport failures show the same unreachable
                            // message.
                            Global.showToast(EmailSendActivity.this, getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    hideProgressDialog();
                    Global.showToast(EmailSendActivity.this, getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }
            });
        } else {
            // Without network, no request is made.
            Global.showToast(EmailSendActivity.this, getResources().getString(R.string.no_internet_message));
        }
    }


}
