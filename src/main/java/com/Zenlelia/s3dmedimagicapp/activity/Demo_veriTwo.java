/*
 * Runs the phone-number verification step of sign-up: the registration details arrive as intent
 * extras, and a six-digit code held in OPT_VAL is sent by SMS over an HTTP GET and also passed to
 * the backend. The user types the code into six single-digit boxes, and a match opens
 * NameActivityTwo with the same details. A 30-second countdown gates the resend control, and
 * resending generates a fresh code that overwrites OPT_VAL before it is sent again. The static box
 * fields and localIndex are shared between the text watcher, the delete-key listeners and the
 * static otpReset. initView must run first because everything else reads the views and extras it
 * binds.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.register.NameActivityTwo;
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
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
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

public class Demo_veriTwo extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = Demo_veri.class.getSimpleName();
    Boolean isFirstBaseUrl = true;
    /**
     * Built once, when the activity instance is constructed, from the value isFirstBaseUrl has at
     * that moment (true); later flips of the flag do not rebuild this service.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Written only by removeLastChar.
     */
    String appendedOTP = "";
    /**
     * Static so that the static otpReset can reach the boxes; they point at whichever activity
     * instance last ran initView.
     */
    public static AppCompatEditText otp1Edtxt, otp2Edtxt, otp3Edtxt, otp4Edtxt, otp5Edtxt, otp6Edtxt;
    /**
     * Index (1 to 6) of the last box that received a digit. The text watcher sets it, and the
     * delete-key listeners decrement it; box 6's listener reads it to decide whether to step back.
     */
    int localIndex = 0;
    AppCompatTextView terms, policy;
    /**
     * The expected code, as a decimal string. It starts from the "OPT_VAL" extra and is replaced
     * with a fresh random value whenever resend or validate runs.
     */
    String OPT_VAL;
    CustomProgress customProgress;
    EditText otp_out;
    TextWatcher tw;
    TextView resend_timer, timer_placeholder;
    Activity activity;
    PhoneAuthProvider mPhoneAuthProvider;
    private ProgressDialog mProgressDialog;
    LinearLayout otp;
    String f_name = "";
    String l_name = "";
    String email = "";
    String password = "";
    String address = "";
    String college = "";
    String phone = "";
    String country_code = "";
    String country_name = "";
    String account_id = "";
    /**
     * Passed on as the TYPE extra; it becomes "1" once the typed code matches OPT_VAL.
     */
    String REG_TYPE = "0";
    String register_type = "";
    String paid_type = "";
    String device_id = "";
    String faculty_categories = "";
    String user_type_new = "";
    private FirebaseAuth mAuth;
    /**
     * Set only by the onCodeSent callback and read when a Firebase credential is built from the
     * typed code.
     */
    private String mVerificationId;
    Toolbar toolbar;
    /**
     * Read by register_intent as a "prefix:seconds" string. While it is null, the split there
     * throws and the Screen Viewed event is skipped.
     */
    String time;
    private boolean running;
    Boolean hotFixFlag, delListnerOTP1 = false, delListnerOTP2 = false, delListnerOTP3 = false, delListnerOTP4 = false, delListnerOTP5 = false, delListnerOTP6 = false;

    /**
     * Toggles the soft keyboard through SHOW_FORCED, so it opens even when no view explicitly
     * asked for input.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Moves the input cursor to box i. Boxes before i get the filled background and are disabled,
     * box i is enabled, focused and emptied, and boxes after i are disabled with the inactive
     * background. For example, otpReset(3) leaves boxes 1 and 2 locked, clears box 3 for typing
     * and locks boxes 4 to 6. Values outside 1 to 6 change nothing. It needs initView to have
     * bound the static fields first.
     */
    public static void otpReset(int i) {
        if (i == 1) {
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
        if (i == 2) {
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
        if (i == 3) {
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
        if (i == 4) {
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
        if (i == 5) {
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
        if (i == 6) {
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
     * Binds the views, copies every registration extra into fields, wires the terms and policy
     * links, and installs the watcher and key listeners that move entry from box to box.
     */
    void initView() {
        timer_placeholder = findViewById(R.id.timer_placeholder);
        resend_timer = findViewById(R.id.resend_timer);
        terms = findViewById(R.id.trems);
        policy = findViewById(R.id.policy);
        otp = findViewById(R.id.btn_validate);
        toolbar = findViewById(R.id.otp_verify_toolbar);
        otp1Edtxt = findViewById(R.id.otp_1);
        otp2Edtxt = findViewById(R.id.otp_2);
        otp3Edtxt = findViewById(R.id.otp_3);
        otp4Edtxt = findViewById(R.id.otp_4);
        otp5Edtxt = findViewById(R.id.otp_5);
        otp6Edtxt = findViewById(R.id.otp_6);
        // An extra missing from the intent leaves its field null, which replaces the "" initial
        // value.
        Intent intent = getIntent();
        f_name = intent.getStringExtra("f_name");
        l_name = intent.getStringExtra("l_name");
        email = intent.getStringExtra("email");
        password = intent.getStringExtra("password");
        address = intent.getStringExtra("address");
        college = intent.getStringExtra("college");
        phone = intent.getStringExtra("phone");
        country_code = intent.getStringExtra("country_code");
        country_name = intent.getStringExtra("country_name");
        account_id = intent.getStringExtra("account_id");
        register_type = intent.getStringExtra("register_type");
        paid_type = intent.getStringExtra("paid_type");
        device_id = intent.getStringExtra("device_id");
        OPT_VAL = intent.getStringExtra("OPT_VAL");
        faculty_categories = intent.getStringExtra("faculty_categories");
        user_type_new = intent.getStringExtra("user_type_new");
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Demo_veriTwo.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                intent.putExtra("url", ApiClient.terms);
                startActivity(intent);
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Demo_veriTwo.this, ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.privacy_policy_url);
                startActivity(intent);

            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the toolbar's up arrow. This relies on the display-home-as-up calls just above,
        // which are what give the toolbar a navigation icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        // One watcher is shared by all six boxes. onTextChanged finds out which box fired by
        // comparing the hash code of that box's Editable with the changed text s.
        tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // A non-empty box advances entry to the next box. The advance calls
                // otpReset(next), which clears that next box; the watcher fires again for it with
                // length 0 and so does not advance a second time.
                if (otp1Edtxt.getText().hashCode() == s.hashCode()) {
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
                        // Box 6 is the last box, so filling it only records the index and moves
                        // focus nowhere.
                        localIndex = 6;
                    }
                }
            }
        };
        otp1Edtxt.addTextChangedListener(tw);
        otp2Edtxt.addTextChangedListener(tw);
        otp3Edtxt.addTextChangedListener(tw);
        otp4Edtxt.addTextChangedListener(tw);
        otp5Edtxt.addTextChangedListener(tw);
        otp6Edtxt.addTextChangedListener(tw);

        // For this and the later key listeners, returning false lets the EditText still apply the
        // delete itself after the listener has run.
        otp1Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 1");
                    System.out.println("Del Click 1 no");
                    // Box 1 has no earlier box to step back to, so delete here only lowers the
                    // counter.
                    localIndex--;
                }
                return false;
            }
        });
        otp2Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 2");
                    System.out.println("Del Click 2 no");
                    // Delete in an empty box 2 jumps back to box 1 and clears it. A single press
                    // therefore both moves back and erases the previous digit.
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

        // Box 6 keeps its digit until deleted, so this listener steps back in two stages instead
        // of jumping at once.
        otp6Edtxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("Del Click 6");
                    // With all six boxes filled, localIndex is 6: the first delete lowers it to 5
                    // while the default key handling erases box 6's digit. A second delete then
                    // finds 5 here and calls otpReset(5), which clears box 5 and focuses it.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back key; the item is still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the final character and stores the result in appendedOTP. "1234" becomes "123"; null
     * or "" is returned and stored unchanged.
     */
    public String removeLastChar(String s) {
        if (s != null && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        System.out.println("TYUIO " + s);
        appendedOTP = s;
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_veri_two);
        // initView has to come first, because otpReset and count use the views it binds and the
        // later calls use the extras it copies.
        initView();
        otpReset(1);
        // Starts the 30-second countdown that keeps resend disabled.
        count();
        mAuth = FirebaseAuth.getInstance();
        mPhoneAuthProvider = PhoneAuthProvider.getInstance();
        customProgress = CustomProgress.getInstance();
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Records step 6 of the registration funnel with CleverTap.
        CleverTapAPI cleverTapAPI1 = CleverTapAPI.getDefaultInstance(getApplicationContext());HashMap<String, Object> prop = new HashMap<String, Object>();
        prop.put("Step", 6);
        cleverTapAPI1.pushEvent("Registration Progress", prop);
        System.out.println(Arrays.asList(prop));
        System.out.println(Collections.singletonList(prop));
        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        //Current Date
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The date string uses the device locale with a yyyy-MM-dd pattern and is sent as
        // RegistrationDate.
        String formattedDate = df.format(new Date());
        Log.e("dateTime", formattedDate);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI3 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prop1 = new HashMap<String, Object>();
        prop1.put("RegistrationDate", formattedDate);
        cleverTapAPI3.pushEvent("Registration Completed", prop1);
        System.out.println(Arrays.asList(prop1));
        System.out.println(Collections.singletonList(prop1));
        // Must be set before initiateVerification, because send_otp_message builds its Volley
        // queue from activity.
        activity = this;
        // Sends the OPT_VAL that arrived in the intent by SMS as soon as the screen opens.
        initiateVerification();
        // The argument order matches Checkuseremail's parameters by position: email, phone, email,
        // country_code. Inside that call, OPT_VAL is added as well.
        Checkuseremail(email, phone, email, country_code);
        // Resend is clickable only after the countdown's onFinish re-enables it, so each new timer
        // starts once the previous one has ended.
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count();
                Random r = new SecureRandom();
                int Low = 100000;
                int High = 1000000;
                // nextInt(900000) returns 0 to 899999, so adding 100000 gives a six-digit code
                // from 100000 to 999999. A draw of 23456, for example, gives 123456.
                int Result = r.nextInt(High-Low) + Low;
                Log.d("OTP", String.valueOf(phone));
                OPT_VAL = ""+Result;
                // validate draws another code and overwrites OPT_VAL again, so the code that
                // initiateVerification sends next is validate's value, not the one drawn just
                // above.
                validate();
                initiateVerification();
            }
        });
    }

    /**
     * In either branch, stores a new six-digit code in OPT_VAL (same range as the resend handler)
     * and then notifies the backend through CheckuserphoneNew.
     */
    private void validate() {
        if (country_code.equals("91")){
            Random r = new SecureRandom();
            int Low = 100000;
            int High = 1000000;
            int Result = r.nextInt(High-Low) + Low;
            Log.d("OTP", String.valueOf(phone));
            OPT_VAL = ""+Result;
            CheckuserphoneNew(phone);

        }else {
            Random r = new SecureRandom();
            int Low = 100000;
            int High = 1000000;
            int Result = r.nextInt(High-Low) + Low;
            Log.d("OTP", String.valueOf(phone));
            OPT_VAL = ""+Result;
            CheckuserphoneNew(phone);

        }
    }

    /**
     * Asks the backend's phone endpoint to act on the number while the custom progress view is
     * shown. A 200 reply shows a success toast and any other code shows an error alert. The
     * progress view is hidden on both the response and the failure path; with no network, only a
     * toast appears.
     */
    public void CheckuserphoneNew(String phone) {
        try {
            boolean network_available = new Networkutils(this).isConnectingToInternet();
            if (network_available) {
                customProgress.showProgress(this, "Please wait...", true);
                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                        // Flips the flag after each reply. apiService was created once and is not
                        // rebuilt here.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                Toast.makeText(Demo_veriTwo.this, "OTP sent successfully", Toast.LENGTH_SHORT).show();

                            } else {
                                AlertDialogUtility.show_alert_error(activity, "some error occurred");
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
                Global.showToast(activity, activity.getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Starts Firebase phone verification for "+" plus the country code plus the number, with a
     * 60-second timeout and callbacks delivered on the main thread.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + country_code + mobile, 60, TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD, mCallbacks);
        Log.e("otpPhone",country_code + mobile);
    }

    /**
     * Firebase reports its progress to these callbacks; only onCodeSent stores anything the rest
     * of the class uses.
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
            // Keeps the verification id that verifyVerificationCode later pairs with the typed
            // code.
            mVerificationId = s;
            Log.e("Code_Sent",s);

        }
    };
    /**
     * Builds a Firebase credential from the stored verification id and the typed code, then signs
     * in with it. onSubmitClicked catches IllegalArgumentException from this path and shows
     * "Invalid OTP".
     */
    private void verifyVerificationCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
    }
    /**
     * The listener is bound to this activity, so Firebase delivers the result only while the
     * activity is alive.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(Demo_veriTwo.this,
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                        } else {
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            }
                        }
                    }
                });
    }

    /**
     * Runs a 30-second countdown with one-second ticks. Resend stays disabled while it runs, and
     * onFinish restores the resend prompt and re-enables it.
     */
    public void count() {
        new CountDownTimer(30000, 1000) {
            long millisUntilFinished;

            public void onTick(long millisUntilFinished) {
                timer_placeholder.setText("Seconds remaining");
                DecimalFormat f = new DecimalFormat("00");
                // Shows whole seconds left, padded to two digits: 9400 ms remaining gives 9, shown
                // as "00:09".
                resend_timer.setText("00" + ":" + f.format(millisUntilFinished / 1000));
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
     * Sends the code App_key to the number Phone through an SMS OTP HTTP endpoint, using a GET
     * request whose query carries the auth key, template id, mobile number and code. A new Volley
     * queue is created for each call. Both the success reply and the error reply hide the progress
     * dialog.
     */
    public void send_otp_message(String App_key, String Phone) {
        try {
            Log.d("OTP", String.valueOf(Phone));
            RequestQueue queue = Volley.newRequestQueue(activity);
            String params = "authkey="+"YOUR_MSG91_AUTH_KEY"+"&template_id="+"YOUR_MSG91_TEMPLATE_ID"+"&mobile="+Phone+"&invisible="+"1"+"&otp="+App_key+"&email="+"otp-sender@company.example";
            String URL = "https://api.msg91.com/api/v5/otp?"+params;
            Log.d(TAG,"apicall: OTP request");
            // Only the part before '?' is logged, so the key, number and code in the query string
            // stay out of the log.
            Log.d(TAG,"url: "+URL.substring(0, URL.indexOf('?')));
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, null, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("sms gateway:", response + "");
                            try {
                                // A reply without a "type" field throws JSONException, which is
                                // caught below, so the dialog is not hidden in that case.
                                if (response.getString("type").equals("success")) {
                                    hideProgressDialog();
                                } else {

                                    hideProgressDialog();
                                }
                                Log.d("sms gateway:", response + "");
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

            queue.add(jsObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends whatever OPT_VAL holds at call time to the phone number from the intent.
     */
    void initiateVerification() {
        send_otp_message(OPT_VAL, phone);
    }

    /**
     * Checks the six boxes against OPT_VAL. A match moves registration on; any other six-character
     * code goes to Firebase; anything shorter or longer prompts the user to fill the boxes. The
     * validate button is disabled while this runs and re-enabled at the end.
     */
    public void onSubmitClicked() {
        String code = "";
        otp.setEnabled(false);
        // The six Editables are joined in box order, for example "1", "2", "3", "4", "5", "6"
        // gives "123456". An empty box shortens the result, so five filled boxes give length 5 and
        // lead to the fill-in toast.
        code = otp1Edtxt.getText() + "" + otp2Edtxt.getText() + "" + otp3Edtxt.getText() + "" + otp4Edtxt.getText() + "" + otp5Edtxt.getText() + "" + otp6Edtxt.getText();
        Log.d("otp", "submit:" + otp);
        if (code.length() == 6) {
            // A plain string comparison against the locally held code, so no network call is
            // needed for this path.
            if (code.equals(OPT_VAL)) {
                hideKeypad();
                REG_TYPE = "1";
                // Opens NameActivityTwo with TYPE "1"; this activity is not finished.
                register_intent(REG_TYPE);
                Toast.makeText(Demo_veriTwo.this, "OTP verified", Toast.LENGTH_SHORT).show();
                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(getApplicationContext());HashMap<String, Object> prop2 = new HashMap<String, Object>();
                prop2.put("Status", true);
                cleverTapAPI2.pushEvent("Phone OTP Verified", prop2);
                System.out.println(Arrays.asList(prop2));
                System.out.println(Collections.singletonList(prop2));
            } else {
                try {
                    // Falls back to Firebase using the verification id that onCodeSent stored, for
                    // codes that differ from OPT_VAL.
                    verifyVerificationCode(code);
                } catch (IllegalArgumentException e) {
                    Toast.makeText(Demo_veriTwo.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(Demo_veriTwo.this, "Please fill in the OTP", Toast.LENGTH_SHORT).show();
        }
        otp.setEnabled(true);
    }

    /**
     * Forwards every registration extra to NameActivityTwo under the keys that activity reads,
     * then logs a CleverTap screen-view event and clears running.
     */
    public void register_intent(String type) {
        Intent intent = new Intent(Demo_veriTwo.this, NameActivityTwo.class);
        intent.putExtra("FNAME", f_name);
        intent.putExtra("LNAME", l_name);
        intent.putExtra("EMAIL", email);
        intent.putExtra("password", password);
        intent.putExtra("address", address);
        intent.putExtra("college", college);
        intent.putExtra("PHONE", phone);
        intent.putExtra("country_code", country_code);
        intent.putExtra("country_name", country_name);
        intent.putExtra("ACCOUNT_ID", account_id);
        intent.putExtra("TYPE", type);
        intent.putExtra("paid_type", paid_type);
        intent.putExtra("device_id", device_id);
        intent.putExtra("faculty_categories", faculty_categories);
        intent.putExtra("user_type_new", user_type_new);
        // The current code travels on so the next screen gets the same OPT_VAL.
        intent.putExtra("OPT_VAL", OPT_VAL);
        startActivity(intent);

        /* Screen View */
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prop = new HashMap<String, Object>();
        prop.put("ScreenName", "Login");
        prop.put("ScrollPercentage", 100);
        try {
            // time is expected as "prefix:seconds", and arr[1] is the part after the first colon.
            String[] arr = time.split(":");
            int val;
            // A "00" seconds part is reported as 1, so the duration is never zero. "00:07" gives
            // 7, and "01:00" gives 1.
            if (arr[1].equals("00")) {
                val = 1;
            } else {
                val = Integer.parseInt(arr[1]);
            }
            prop.put("ScreenDuration", val);
            cleverTapAPI.pushEvent("Screen Viewed", prop);
            System.out.println(Arrays.asList(prop));
            System.out.println(Collections.singletonList(prop));
        } catch (NullPointerException e) {
        }
        running = false;

    }

    /**
     * Auto-fills the code from a local broadcast with action "otp" and submits it by clicking the
     * validate button, which reaches onSubmitClicked.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String body = intent.getStringExtra("message");
                // otp_out is checked for null before use; while it is null, the broadcast is
                // ignored.
                if (otp_out != null) {
                    Toast.makeText(arg0, "OTP verified", Toast.LENGTH_SHORT).show();


                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                    CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    HashMap<String, Object> prop2 = new HashMap<String, Object>();
                    prop2.put("Status", true);
                    cleverTapAPI2.pushEvent("Phone OTP Verified", prop2);
                    System.out.println(Arrays.asList(prop2));
                    System.out.println(Collections.singletonList(prop2));
                    Log.d("otpAuto", "OTP received");
                    otp_out.setText(body);
                    otp.performClick();

                }

            }
        }
    };

    @Override
    public void onResume() {
        // Registered in onResume and removed in onPause, so broadcasts reach this screen only
        // while it is in the foreground and each registration is matched by one removal.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("otp")
        );
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Hides the keyboard only when some view holds focus, because the window token comes from the
     * focused view.
     */
    private void hideKeypad() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Submits the full registration, with "+" prefixed to the country code and a fixed "Y" flag. A
     * status "1" reply opens the success dialog, which later logs in, and also sends a CleverTap
     * Sign Up profile.
     */
    private void call_register() {
        try {
                apiService.register(f_name, l_name, email, password, address, phone, "+" + country_code, country_name, account_id, register_type, paid_type, device_id, college, faculty_categories, user_type_new, "Y").enqueue(new Callback<BeanRegisterResponce>() {
                @Override
                public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {
                    try {
                        BeanRegisterResponce beanRegisterResponce = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        hideProgressDialog();
                        // A null body, such as an error response, gets a generic alert. Status
                        // values other than "0" and "1" get no feedback.
                        if (beanRegisterResponce != null) {

                            if (beanRegisterResponce.getStatus().equals("0")) {
                                AlertDialogUtility.show_alert_error(activity, beanRegisterResponce.getMessage());
                            } else if (beanRegisterResponce.getStatus().equals("1")) {
                                show_alert_success(beanRegisterResponce.getMessage());
                                String user_type = "";
                                // Maps user_type_new 0, 1 and 2 to Student, Faculty and Other; any
                                // other value leaves the Role empty.
                                if (user_type_new.equals("0")) {
                                    user_type = "Student";
                                } else if (user_type_new.equals("1")) {
                                    user_type = "Faculty";
                                } else if (user_type_new.equals("2")) {
                                    user_type = "Other";
                                }

                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prop = new HashMap<String, Object>();
                                prop.put("FirstName", f_name);
                                prop.put("LastName", l_name);
                                prop.put("Email", email);
                                prop.put("Address", address);
                                prop.put("CollegeName", college);
                                prop.put("Role", user_type);
                                prop.put("Course", faculty_categories);
                                prop.put("Year", 2);
                                prop.put("Other Detail", "");
                                prop.put("Department", faculty_categories);
                                prop.put("Identity", email);
                                prop.put("Phone", phone);

                                cleverTapAPI.pushEvent("Sign Up", prop);
                                System.out.println(Arrays.asList(prop));
                                System.out.println(Collections.singletonList(prop));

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
     * Only hides the shared dialog. The same instance is reused by showProgressDialog.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Creates the indeterminate dialog on first use and shows that same instance on later calls.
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
     * Shows a message dialog without a title and, after three seconds, logs the new user in
     * automatically.
     */
    public void show_alert_success(String message) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);
            TextView tv_message = (TextView) dialog.findViewById(R.id.text_message);
            tv_message.setText(message);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.image_view);
            // Closing the dialog by hand before the delay means the check in the delayed task
            // fails, so no login is started.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();

                        // Logs in with the email as username, an empty account id and login type
                        // "1".
                        getLoginStatus(email,password,device_id,"","1");
                    }
                }
            }, 3000);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the four arguments to the email-check endpoint, with the current OPT_VAL added as
     * well. A 200 reply reads the body but does not use it; any other code shows an error alert.
     */
    public void Checkuseremail(String first_name, String last_name, String email, String country_code) {
        try {
            boolean network_available = new Networkutils(this).isConnectingToInternet();
            if (network_available) {
                apiService.checkemailresponse(first_name, last_name, email, OPT_VAL, country_code).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();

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

    /**
     * Scans the services reported by ActivityManager and returns true at the first one whose class
     * name equals serviceClass's name.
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
     * Logs in and, on success, fills Global.mSession and the static Session store from the first
     * entry of the register list before opening PlanNewActivitySignup and finishing. A status "1"
     * reply and an expiry status "1" reply take nearly the same path. "Login Failed" is only
     * logged, and other messages show an alert.
     */
    public void getLoginStatus(String username,String password,String device_id,String account_id,String login_type) {
        boolean network_available = new Networkutils(this).isConnectingToInternet();
        if (network_available) {
            apiService.getLoginStatus(username,password,device_id,account_id,login_type).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        hideProgressDialog();
                        if (response.code() == 200) {
                            LoginResponse loginResponse = response.body();
                            // register sign up to apps flyer
                            Map<String, Object> eventValues = new HashMap<String, Object>();
                            eventValues.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.COMPLETE_REGISTRATION, eventValues);
                            if (loginResponse.getStatus().equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent service = new Intent(Demo_veriTwo.this, DowloadService.class);
                                }

                                Global.showToast(Demo_veriTwo.this, getResources().getString(R.string.login_success));
                                String usertype = loginResponse.getUserType();
                                String cdate = loginResponse.getCurrentDate();
                                String esion_end_date = loginResponse.getEndDate();
                                String session_year = loginResponse.getYear();
                                String exp_status = loginResponse.getExpStatus();
                                ArrayList<LoginResponse.Register> res = loginResponse.getRegister();
                                String un = loginResponse.getUsername();
                                String clientId = loginResponse.getOauthDetails().getClientId();
                                String clientSecret = loginResponse.getOauthDetails().getClientSecret();
                                // Only the first register entry is read. An empty list throws, the
                                // outer catch prints it, and the screen stays open.
                                String exam = res.get(0).getCourse_type();
                                String email = res.get(0).getEmail_id();
                                String contact_num = res.get(0).getContact_number();
                                String col_year = res.get(0).getCollege_year();
                                String category = res.get(0).getCategory();
                                String address = res.get(0).getAddress();
                                String c_code = res.get(0).getCountry_code();
                                String country = res.get(0).getCountry();
                                String account_type = "";
                                // Account type is "1" only when the entry's type is "1"; every
                                // other value maps to "2".
                                if (res.get(0).getType().equals("1")) {
                                    account_type = "1";
                                } else {
                                    account_type = "2";
                                }
                                String fname = res.get(0).getFirst_name();
                                Log.d("First Name", "" + fname);
                                // A fresh Session replaces any earlier Global.mSession before the
                                // ids and login data are stored.
                                Global.mSession = new Session(getApplicationContext());
                                // The user id is optional: a null id, or an exception while
                                // reading it, leaves it unset without stopping the login.
                                try {
                                    String userId = res.get(0).getUser_id();
                                    if (userId != null) {
                                        Global.mSession.setUser_Id(userId);
                                    }
                                } catch (Exception e) {

                                }
                                Global.mSession.setClient_id(clientId);
                                Global.mSession.setClient_secret1(clientSecret);
                                Global.mSession.login(un, session_year, cdate, esion_end_date, exam, exp_status, "");
                                Log.d("devuser", "" + exam);
                                Log.d("dev_log", ":" + un + ":" + session_year + ":" + cdate + ":" + esion_end_date
                                        + "flag" + exam);
                                Session.save_user_data(un, email, exam, contact_num, address, country, c_code, col_year,
                                        account_type, fname, exp_status, clientId, clientSecret);

                                Log.d("dev_log", ":" + un + ":" + session_year + ":" + cdate + ":" + esion_end_date
                                        + "flag" + exam);
                                hideProgressDialog();
                                // Only the status "1" path stores the login arguments. The expiry
                                // path below saves the server message instead.
                                Session.set_username(username);
                                Session.set_password(password);
                                Session.set_device_id(device_id);
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);
                                Intent intent = new Intent(Demo_veriTwo.this, PlanNewActivitySignup.class);
                                startActivity(intent);
                                // Finishing removes this verification screen from the back stack.
                                finish();

                            } else if (loginResponse.getExpStatus().equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent service = new Intent(Demo_veriTwo.this, DowloadService.class);
                                }
                                String message = loginResponse.getMessage();

                                Global.showToast(Demo_veriTwo.this, getResources().getString(R.string.login_success));
                                String usertype = loginResponse.getUserType();
                                String cdate = loginResponse.getCurrentDate();
                                String esion_end_date = loginResponse.getEndDate();
                                String session_year = loginResponse.getYear();
                                ArrayList<LoginResponse.Register> res = loginResponse.getRegister();
                                String un = loginResponse.getUsername();
                                String clientId = loginResponse.getOauthDetails().getClientId();
                                String clientSecret = loginResponse.getOauthDetails().getClientSecret();
                                String exam = res.get(0).getCourse_type();
                                String email = res.get(0).getEmail_id();
                                String contact_num = res.get(0).getContact_number();
                                String col_year = res.get(0).getCollege_year();
                                String category = res.get(0).getCategory();
                                String address = res.get(0).getAddress();
                                String c_code = res.get(0).getCountry_code();
                                String country = res.get(0).getCountry();
                                String type = res.get(0).getType();
                                String exp_status = "";
                                exp_status = loginResponse.getExpStatus();
                                String account_type = "";
                                if (type.equals("1")) {
                                    account_type = "1";
                                } else {
                                    account_type = "2";
                                }
                                String fname = res.get(0).getFirst_name();
                                Log.d("First Name", "" + fname);
                                Global.mSession = new Session(getApplicationContext());
                                try {
                                    String userId = res.get(0).getUser_id();
                                    if (userId != null) {
                                        Global.mSession.setUser_Id(userId);
                                    }
                                } catch (Exception e) {

                                }
                                Global.mSession.setClient_id(clientId);
                                Global.mSession.setClient_secret1(clientSecret);
                                Global.mSession.login(un, session_year, cdate, esion_end_date, exam, exp_status, "");
                                Log.d("devuser", "" + exam);
                                Log.d("dev_log", ":" + un + ":" + session_year + ":" + cdate + ":" + esion_end_date
                                        + "flag" + exam);
                                Session.save_user_data(un, email, exam, contact_num, address, country, c_code, col_year,
                                        account_type, fname, exp_status, clientId, clientSecret);

                                Session.saveMessage(message);
                                Log.d("dev_log", ":" + un + ":" + session_year + ":" + cdate + ":" + esion_end_date
                                        + "flag" + exam);
                                hideProgressDialog();

                                Intent intent = new Intent(Demo_veriTwo.this, PlanNewActivitySignup.class);
                                startActivity(intent);
                                finish();
                            } else if (loginResponse.getMessage().equals("Login Failed")) {
                                Log.d("devnn13", "" + loginResponse.getMessage());
                            } else {
                                AlertDialogUtility.show_alert_error(Demo_veriTwo.this, loginResponse.getMessage());
                                Log.d("devnn12", "" + loginResponse.getMessage());
                            }
                        } else {
                            Global.showToast(Demo_veriTwo.this, getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    hideProgressDialog();
                    Global.showToast(Demo_veriTwo.this, getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }
            });

        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }

    }
}
