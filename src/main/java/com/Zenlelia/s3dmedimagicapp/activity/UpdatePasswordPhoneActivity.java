/*
 * Runs a password-reset screen that checks a six-digit one-time code sent to the user and then
 * sends the new password to the backend. onCreate wires every view, reads the phone, email, code
 * and country from the launching Intent, and at once generates a code into OPT_VAL_PASS and sends
 * it through an SMS gateway GET request. There are two submit paths. The six-box entry row is
 * checked against OPT_VAL_PASS in onSubmitClicked, while btn_submit checks the single edit_otp
 * field against the Intent's code held in otp. Both paths end in updatePassWord, which posts
 * username, password and Imei_No through the Retrofit ApiInterface and closes the screen when the
 * reply's status is "1".
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UpdateMessageModel;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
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
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordPhoneActivity extends AppCompatActivity {
/**
 * Flipped after each Checkuseremail and Checkuserphone response. apiService below reads it only
 * once, when the instance is built, so the flip does not rebuild that client.
 */
Boolean isFirstBaseUrl=true;
    /**
     * Static, so each newly created instance replaces the analytics handle stored by any earlier
     * one.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Built during instance initialisation, before onCreate runs, from isFirstBaseUrl's starting
     * value of true.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    private EditText inputEmail, inputPassword, confirmPassword,edit_otp;
    private ProgressBar progressBar;
    private Button btn_submit;
    LinearLayout signIn;
    EditText otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e;
    AppCompatTextView otp_resnd;
    TextView resend_timer, timer_placeholder;
    /**
     * otp holds the code delivered in the Intent, and validate overwrites it; only btn_submit
     * checks it. OPT_VAL_PASS holds the code generated and sent by this screen; only
     * onSubmitClicked checks it. Both start as "0" until replaced.
     */
    String otp = "0", OPT_VAL_PASS = "0";
    /**
     * numberoremail is the PHONE extra. It is the SMS destination, and onSubmitClicked branches on
     * whether it contains "@".
     */
    String numberoremail = "", contry_code = "",email;
    String TAG = "UpdatePassword";
    TelephonyManager tm;
    TextView otpError, passError, conPassError;
    /**
     * Imei_No stays null until READ_PHONE_STATE is granted, and becomes "1" when the telephony
     * service reports no device id.
     */
    String device_id = "", Imei_No;
    String countryname_new = "";
    CustomProgress customProgress;
    Activity activity;
    private Button btnBack;
    Toolbar toolbar;
    private Context context;
    View viewlineblueone, viewlinebluetwo, viewlinebluethree, viewlinebluefour, viewlinebluefive, viewlinebluesix;
    View viewlinegrayone, viewlinegraytwo, viewlinegraythree, viewlinegrayfour, viewlinegrayfive, viewlinegraysix;
    private ProgressDialog mProgressDialog;
    TextView enter_otp;
    private FirebaseAuth mAuth;
    /**
     * Set only by the onCodeSent callbacks; verifyVerificationCode builds its credential from it.
     */
    private String mVerificationId;
    /**
     * Sets up the whole screen in a fixed order. Views are looked up before the listeners that use
     * them are attached. Intent extras are read before initiateVerification, because the first SMS
     * goes to numberoremail. A fresh code is therefore sent as soon as the screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bool resource lets resource qualifiers pick the locked orientation: portrait when
        // true, landscape otherwise.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_update_password);
        customProgress = CustomProgress.getInstance();
        mAuth = FirebaseAuth.getInstance();
        context = UpdatePasswordPhoneActivity.this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Reports this screen to analytics under the tag name, with the concrete class name as the
        // screen class.
        firebaseAnalytics.setCurrentScreen(this,
                TAG, this.getClass().getSimpleName());


        inputEmail = findViewById(R.id.email);
        inputPassword = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirm_password);
        enter_otp = findViewById(R.id.enter_otp);
        edit_otp = findViewById(R.id.edit_otp);
        otpError = findViewById(R.id.otp_error);
        passError = findViewById(R.id.pass_error);
        conPassError = findViewById(R.id.con_pass_error);
        btn_submit = findViewById(R.id.btn_login);
        signIn = findViewById(R.id.btn_continue);
        otp_resnd = findViewById(R.id.otp_resnd);
        timer_placeholder = findViewById(R.id.timer_placeholder);
        progressBar = findViewById(R.id.progressBar);
        activity = UpdatePasswordPhoneActivity.this;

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


        // Toolbar setup needs the content view in place, so it follows setContentView.
        initView();

        // A focused field gets the edit_inacc background and an unfocused one gets
        // edit_text_border. The two password fields below repeat this pattern.
        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    view.setBackgroundResource(R.drawable.edit_text_border);

                }
            }
        });
        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    view.setBackgroundResource(R.drawable.edit_text_border);

                }
            }
        });
        confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    view.setBackgroundResource(R.drawable.edit_text_border);

                }
            }
        });


        // The six OTP watchers form a chain. Inserting a character in box n moves focus to box n+1
        // only if that box is still empty, so retyping a filled row does not jump ahead. The blue
        // underline marks the box that comes next and its gray underline is hidden, while every
        // other box shows gray.
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s1:", "s1:" + s.length());
                Log.d("s11:", "s11:" + s.toString());
                // count is the number of characters inserted. It is zero for pure deletions, so
                // deleting never moves focus forward.
                if (count != 0) {
                    // Example: typing "4" into the first box while box two is empty sends focus to
                    // box two and shows viewlinebluetwo.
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
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s2:", "s2:" + s.length());
                Log.d("s22:", "s22:" + s.toString());
                // Box two advances to box three under the same rule, and each later box does the
                // same for the one after it.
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
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s3:", "s3:" + s.length());
                Log.d("s33:", "s33:" + s.toString());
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
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s4:", "s4:" + s.length());
                Log.d("s44:", "s44:" + s.toString());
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
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s5:", "s5:" + s.length());
                Log.d("s55:", "s55:" + s.toString());
                if (count != 0) {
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
        // The last box has no next box, so it only swaps its own underline from gray to blue.
        otp_6e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s6:", "s6:" + s.length());
                Log.d("s66:", "s66:" + s.toString());
                if (count != 0) {
                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs on every KEYCODE_DEL event. The action is not checked, so both the key-down and the
        // key-up event run this body. Returning false lets the EditText still perform the
        // deletion.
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
        // If this box is already empty, backspace moves focus back to box one when that box has a
        // digit, so repeated backspaces walk the row leftwards. The blue underline moves to the
        // previous box.
        otp_2e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_2e.getText().toString().equals("")) {
                        if (!otp_1e.getText().toString().equals("")) {
                            otp_1e.requestFocus();
                        }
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
        // Same backward step one position to the right: an empty box three hands focus to a filled
        // box two, and box two gets the blue underline.
        otp_3e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_3e.getText().toString().equals("")) {
                        if (!otp_2e.getText().toString().equals("")) {
                            otp_2e.requestFocus();
                        }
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
                    if (otp_4e.getText().toString().equals("")) {
                        if (!otp_3e.getText().toString().equals("")) {
                            otp_3e.requestFocus();
                        }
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
                    if (otp_5e.getText().toString().equals("")) {
                        if (!otp_4e.getText().toString().equals("")) {
                            otp_4e.requestFocus();
                        }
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
        // Box six follows the same rule and falls back to box five.
        otp_6e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_6e.getText().toString().equals("")) {
                        if (!otp_5e.getText().toString().equals("")) {
                            otp_5e.requestFocus();
                        }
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
        // Touching a box focuses it and moves the blue underline to it. Returning false keeps the
        // default touch handling, such as cursor placement and showing the keyboard.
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

        // This handler requests focus on otp_5e while showing the sixth box's blue underline.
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

        // Typing any non-empty password clears the red error state set by the submit checks.
        // Emptying the field does not bring the error back.
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!inputPassword.getText().toString().equals("")) {
                    inputPassword.setBackgroundResource(R.drawable.edit_inacc);
                    passError.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same clearing rule for the confirmation field and its error label.
        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!confirmPassword.getText().toString().equals("")) {
                    confirmPassword.setBackgroundResource(R.drawable.edit_inacc);
                    conPassError.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Six-box submit path. The joined code counts as empty only when all six boxes are empty.
        // The password rules then run in order: non-empty, at least four characters, confirmation
        // non-empty, confirmation equal. Only when all of them pass is the progress bar shown and
        // onSubmitClicked called, which compares the code.
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString().trim();
                String cnf_password = confirmPassword.getText().toString().trim();

                // Editable values join by their text, so boxes holding "1" and "2" with the rest
                // empty give "12".
                String enterotpEntered = otp_1e.getText() + "" + otp_2e.getText() + "" + otp_3e.getText() + "" +
                        otp_4e.getText() + "" + otp_5e.getText() + "" + otp_6e.getText();

                if (TextUtils.isEmpty(enterotpEntered)) {
                    Toast.makeText(context, "Please Enter Otp", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(password)) {
                        // Reaching the password stage also resets the single-field OTP error
                        // styling, because btn_submit shares these error views.
                        edit_otp.setBackgroundResource(R.drawable.edit_text_border);
                        otpError.setVisibility(View.GONE);
                        inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        passError.setVisibility(View.VISIBLE);
                        passError.setText(getResources().getString(R.string.no_password_message));
                        return;
                    } else if (inputPassword.length() < 4) {
                        inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        passError.setVisibility(View.VISIBLE);
                        passError.setText("Password Too Short");
                    } else {
                        if (TextUtils.isEmpty(cnf_password)) {
                            inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                            passError.setVisibility(View.GONE);
                            confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                            conPassError.setVisibility(View.VISIBLE);
                            conPassError.setText(getResources().getString(R.string.no_password_message));
                            return;
                        } else if (!password.equals(cnf_password)) {
                            confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                            conPassError.setVisibility(View.VISIBLE);
                            conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                        } else {
                            progressBar.setVisibility(View.VISIBLE);

                            onSubmitClicked(password);
                        }
                    }
                }
            }
        });
        // Kept for the device-id reads in the pre-23 branch below, phone_state_Version_check and
        // get_device_id.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getStringExtra returns null for any missing extra. The block is wrapped so that an
        // exception here is only logged and setup continues.
        try {
            Intent intent = getIntent();
            otp = intent.getStringExtra("OPT_VAL");
            email = intent.getStringExtra("EMAIL");
            numberoremail = intent.getStringExtra("PHONE");
            Log.d("numberoremail:","numberoremail:"+numberoremail);
            contry_code = intent.getStringExtra("COUNTRY_CODE");
            countryname_new = intent.getStringExtra("COUNTRY_NAME");
            device_id = intent.getStringExtra("DEVICE_ID");
            inputEmail.setText(email);
            // The prompt joins country code and number with a hyphen; for example, "44" and
            // "123456" give "Enter the OTP sent on 44-123456".
            enter_otp.setText("Enter the OTP sent on " + contry_code +"-"+ numberoremail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the first code as soon as the number is known.
        initiateVerification();
        // Resend starts the 30-second countdown that disables this control and generates a code
        // into OPT_VAL_PASS. It then calls initiateVerification, which generates and sends another
        // one. That second value is the one stored and delivered, so the earlier code no longer
        // matches.
        otp_resnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count();
                Random r = new SecureRandom();
                int max = 1000000;
                int min = 100000;
                int Low = min;
                int High = max - min;
                // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999.
                // The code is therefore always six digits and fits the six boxes.
                int Result = r.nextInt(High) + Low;
                Log.d("OTP", String.valueOf(numberoremail));
                OPT_VAL_PASS = "" + Result;
                // Shows the countdown label, which onFinish hides again.
                timer_placeholder.setVisibility(View.VISIBLE);
                initiateVerification();
            }
        });
        try {
            // From API 23 the permission is checked at run time and requested when missing. Below
            // 23 the check still runs, and a missing grant returns from onCreate before the
            // btn_submit listener is attached.
            if (Build.VERSION.SDK_INT >= 23) {
                phone_state_Version_check();
            } else {
                if (ActivityCompat.checkSelfPermission(UpdatePasswordPhoneActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    // A null device id is replaced by "1", so updatePassWord still receives a
                    // value.
                    if (tm.getDeviceId() == null) {
                        Imei_No = "1";
                    } else {
                        Imei_No = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Single-field submit path. The trimmed entry must equal the Intent's otp exactly. The
        // same password rules as the six-box path then apply, and updatePassWord is called with
        // the email extra as username.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString().trim();
                String cnf_password = confirmPassword.getText().toString().trim();
                String enterotpEntered = edit_otp.getText().toString().trim();
                if (TextUtils.isEmpty(enterotpEntered)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText("Please Enter Otp");
                    return;
                } else {
                    // A wrong code stops here with a toast and leaves the password fields
                    // untouched.
                    if (!otp.equals(enterotpEntered)) {
                        Toast.makeText(context, getResources().getString(R.string.valid_otp), Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        if (TextUtils.isEmpty(password)) {
                            edit_otp.setBackgroundResource(R.drawable.edit_text_border);
                            otpError.setVisibility(View.GONE);
                            inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                            passError.setVisibility(View.VISIBLE);
                            passError.setText(getResources().getString(R.string.no_password_message));
                            return;
                        } else if (inputPassword.length() < 4) {
                            inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                            passError.setVisibility(View.VISIBLE);
                            passError.setText("Password Too Short");
                        } else {
                            if (TextUtils.isEmpty(cnf_password)) {
                                inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                                passError.setVisibility(View.GONE);
                                confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                                conPassError.setVisibility(View.VISIBLE);
                                conPassError.setText(getResources().getString(R.string.no_password_message));
                                return;
                            } else if (!password.equals(cnf_password)) {
                                confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                                conPassError.setVisibility(View.VISIBLE);
                                conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                                updatePassWord(email, password, Imei_No);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the backend about an email account, sending the current OPT_VAL_PASS along with the
     * given credentials and ids. A non-200 reply shows an alert, while a 200 reply's body is only
     * read into a local. A network failure just hides the progress dialog.
     */
    public void Checkuseremail(String Useremail, String Password, String Onesignalid, String deviceid) {
        try {
            Networkutils network = new Networkutils(this);
            // Without connectivity, no request is made and a toast explains why.
            if (network.isConnectingToInternet()) {
                Call<UserNameResponse> responsecall = apiService.checkemailresponse(Useremail, Password, Onesignalid, OPT_VAL_PASS, deviceid);
                responsecall.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        // Flipped on every response, whatever its status code.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            hideProgressDialog();
                            if (response.code() == 200) {
                                UserNameResponse usernameresponse = new UserNameResponse();
                                usernameresponse = response.body();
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
     * Starts phone-number verification for "+" plus contry_code plus mobile, so "44" and "123456"
     * give "+44123456". It uses a 60-second timeout and delivers callbacks to mCallbacksold on the
     * main thread. The on-screen prompt is then refreshed to show the same number.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + contry_code + mobile,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                TaskExecutors.MAIN_THREAD,               // Executor for callbacks
                mCallbacksold);
        Log.e("otpPhone",contry_code + mobile);
        enter_otp.setText("Enter the OTP sent on " + contry_code + "-" + mobile);
    }

    /**
     * onCodeSent records the verification id that verifyVerificationCode later needs to build a
     * credential from the typed code. The completion handler only reads the SMS code into a local,
     * and failures are ignored.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacksold =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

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
                    mVerificationId = s;
                    Log.e("Code_Sent", s);
                }
            };

    /**
     * Behaves the same as mCallbacksold; both write the shared mVerificationId.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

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
                    mVerificationId = s;
                    Log.e("Code_Sent", s);
                }
            };

    /**
     * Runs a 30-second countdown with one-second ticks that keeps the resend control disabled and
     * shows the time left. Each call starts a separate timer.
     */
    public void count() {
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

                timer_placeholder.setText("Seconds remaining");
                NumberFormat f = new DecimalFormat("00");
                // Integer division floors to whole seconds and the "00" pattern pads to two
                // digits, so 9500 ms gives 9 and the label "00:09".
                long sec = (millisUntilFinished / 1000);
                otp_resnd.setText("00:" + f.format(sec));
                otp_resnd.setEnabled(false);
            }

            // When the countdown ends, resend is enabled again, the placeholder is hidden and both
            // labels return to their resource texts.
            public void onFinish() {
                otp_resnd.setEnabled(true);
                timer_placeholder.setVisibility(View.GONE);
                timer_placeholder.setText(R.string.resend_otp_placeholder);
                otp_resnd.setText(R.string.resend_otp_ag);
            }
        }.start();
    }

    /**
     * Sends code s to mobile d in a single GET request to an SMS gateway, appending both to the
     * query string as they are. A new Volley queue is created for each call. Every outcome ends by
     * hiding the progress dialog, and nothing is returned to the caller.
     */
    public void send_otp_message(String s, String d) {
        try {
            Log.d("OTP", String.valueOf(d));

            RequestQueue requestQueue;
            requestQueue = Volley.newRequestQueue(activity);
            String url = "";
            // Apart from d and s, the query string is fixed.
            String apikey = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + d + "&invisible=1&otp=" + s + "&email=contact@mailhost.example";
            url = "https://api.msg91.com/api/v5/otp?" + apikey;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("sms gateway:", "" + response);

                    try {
                        // A reply without a "type" key throws JSONException, which the catch only
                        // logs, so the dialog is not hidden on that path.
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
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hide() keeps the dialog object so showProgressDialog can show it again. Nothing happens if
     * the dialog was never created.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Creates one indeterminate dialog on first use and reuses it on later calls.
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
     * Generates a fresh six-digit code in the range 100000 to 999999 and stores it in
     * OPT_VAL_PASS, so onSubmitClicked compares against it. It then sends the code to
     * numberoremail. Any earlier code is replaced.
     */
    void initiateVerification() {
        Random r = new SecureRandom();
        int max = 1000000;
        int min = 100000;
        int Low = min;
        int High = max - min;
        int Result = r.nextInt(High) + Low;
        Log.d("OTP", String.valueOf(numberoremail));
        OPT_VAL_PASS = "" + Result;
        Log.d("otpandphone:", "otpandphone:" + numberoremail);

        send_otp_message(OPT_VAL_PASS, numberoremail);

    }

    /**
     * Hides the progress bar whenever the screen resumes, so one left visible by a submit is
     * cleared on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * With READ_PHONE_STATE granted, it reads the device id into Imei_No and substitutes "1" for
     * null. Otherwise it requests the permission with request code 111 and leaves Imei_No
     * unchanged.
     */
    private void phone_state_Version_check() {
        try {
            int phone_state_per = ContextCompat.checkSelfPermission(UpdatePasswordPhoneActivity.this, android.Manifest.permission.READ_PHONE_STATE);
            if (phone_state_per == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() == null) {
                    Imei_No = "1";
                } else {
                    Imei_No = tm.getDeviceId();
                }
            } else {
                // The permission result arrives later, so Imei_No is not filled in during this
                // call.
                ActivityCompat.requestPermissions(UpdatePasswordPhoneActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs the toolbar as the action bar with an up arrow tinted in the primary colour. The
     * navigation icon exists only once up navigation is enabled, so the two display calls must
     * come before the tint.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // SRC_ATOP keeps the icon's shape and paints it in the single given colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Sends the password change for username through the API when online, and hides the progress
     * bar on any reply or failure. A 200 reply with status "1" (compared ignoring case) shows the
     * success toast and finishes the activity. Any other 200 body shows the failure toast, and
     * non-200 codes show nothing.
     */
    private void updatePassWord(final String username, String password, String deviceId) {
        Log.d("updatepassword:", "updatepassword1:" + username);
        Log.d("updatepassword:", "updatepassword111:" + deviceId);
        Networkutils network = new Networkutils(UpdatePasswordPhoneActivity.this);
        if (network.isConnectingToInternet()) {
            Call<UpdateMessageModel> updatemodel = apiService.getUpdatePassword(username, password, deviceId);
            updatemodel.enqueue(new Callback<UpdateMessageModel>() {
                @Override
                public void onResponse(Call<UpdateMessageModel> call, Response<UpdateMessageModel> response) {
                    try {
                        progressBar.setVisibility(View.GONE);

                        if (response.code() == 200) {
                            Log.i(TAG, "responsecode" + response.code());
                            Gson gsonresponse = new Gson();
                            Log.d("updatepassword:", "updatepassword111res:"+ gsonresponse.toJson(response.body()));
                            try {
                                UpdateMessageModel resources;
                                // A null body throws here and the inner catch handles it, so
                                // neither toast appears.
                                Log.i(TAG, response.body().toString());
                                resources = response.body();
                                if (resources != null && resources.getStatus().equalsIgnoreCase("1")) {
                                    Global.showToast(context, context.getResources().getString(R.string.password_success));
                                    finish();
                                } else {
                                    Global.showToast(context, context.getResources().getString(R.string.password_failure));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UpdateMessageModel> call, Throwable t) {
                    Log.e("Error", t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, only a toast appears and no request is sent.
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every menu item, including the toolbar's up arrow, is treated as a back press, which
     * finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Removes spaces from the dial code, so "9 1" becomes "91". It then refreshes device_id,
     * replaces otp with a new six-digit code and looks up the country name. Only a code other than
     * "91" goes on to call Checkuserphone; the "91" branch ends after logging.
     */
    private void validate(String phone, String code) {
        String dialCode = code.replace(" ", "");
        if (dialCode.equals("91")) {

            Log.d("countrycode1:","countrycode1:"+dialCode);
            device_id = get_device_id();
            Log.e("Device_id", device_id);
            Random r = new SecureRandom();
            int max = 1000000;
            int min = 100000;
            int Low = min;
            int High = max - min;
            int Result = r.nextInt(High) + Low;
            Log.d("OTP", String.valueOf(phone));
            // Overwrites the Intent-supplied otp, so btn_submit afterwards expects this new value.
            otp = "" + Result;
            String countryname = getCountryDialCode(dialCode);


            Log.d("theone:", "mobile:" + phone);
            Log.d("theone:", "device_id:" + device_id);
            Log.d("theone:", "country_code:" + code);
            Log.d("theone:", "country_name:" + countryname);

        } else {
            Log.d("countrycode2:","countrycode2:"+code);
            device_id = get_device_id();

            Random r = new SecureRandom();
            int max = 1000000;
            int min = 100000;
            int Low = min;
            int High = max - min;
            int Result = r.nextInt(High) + Low;
            Log.d("OTP", String.valueOf(phone));
            otp = "" + Result;
            String countryname = getCountryDialCode(dialCode);

            Checkuserphone(phone,device_id,otp,code,countryname);

            Log.d("theone:", "mobile:" + phone);
            Log.d("theone:", "device_id:" + device_id);
            Log.d("theone:", "country_code:" + code);
            Log.d("theone:", "country_name:" + countryname);

        }



    }
    /**
     * Shows a blocking progress indicator, queries the backend for the phone number, and hides the
     * indicator on reply or failure. A non-200 reply shows an alert, and on a 200 reply the status
     * only decides what is logged. deviceId, code and countryname are only logged here.
     */
    public void Checkuserphone(String Userphone, String deviceId, String otp, String code, String countryname) {
        try {

            Networkutils network = new Networkutils(UpdatePasswordPhoneActivity.this);
            if (network.isConnectingToInternet()) {
                customProgress.showProgress(UpdatePasswordPhoneActivity.this,"Please wait...",true);

                Log.d("checkphone_params:","checkphone_params:"+Userphone);

                Call<UserNameResponse> responsecall = apiService.checkphoneresponse(Userphone);
                responsecall.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        Log.d("checkphone_res:", "checkphone_res:" + new Gson().toJson(response.body()));

                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {

                                UserNameResponse usernameresponse = new UserNameResponse();
                                usernameresponse = response.body();
                               // A 200 reply with a null body throws here and is caught below,
                               // leaving only a stack trace.
                               if(usernameresponse.getStatus().equals("1")) {
                                   if (code.equals("91")) {
                                        Log.d("theone1:", "Userphone:" + Userphone);
                                        Log.d("theone1:", "device_idstr:" + deviceId);
                                        Log.d("theone1:", "country_codestr:" + code);
                                        Log.d("theone1:", "country_namestr:" + countryname);

                                    } else {
                                        Log.d("theone1:", "Userphone:" + Userphone);
                                        Log.d("theone1:", "device_idstr:" + deviceId);
                                        Log.d("theone1:", "country_codestr:" + code);
                                        Log.d("theone1:", "country_namestr:" + countryname);

                                    }
                                }else {
                                        Log.d("usernameresponse:", "usernameresponse:" + usernameresponse.getMessage());

                                }

                            } else {
                                AlertDialogUtility.show_alert_error(UpdatePasswordPhoneActivity.this, "some error occurred");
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
                Global.showToast(UpdatePasswordPhoneActivity.this, getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a device identifier and also stores it in device_id. On API 29 exactly it reads the
     * Settings ANDROID_ID. On other levels it reads the telephony device id, or "" when that is
     * null. Without the permission, it requests it and returns whatever device_id already held.
     */
    @SuppressLint("HardwareIds")
    private String get_device_id() {
        try {
            int phone_state_per = ContextCompat.checkSelfPermission(UpdatePasswordPhoneActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (phone_state_per == PackageManager.PERMISSION_GRANTED) {
                // The equality test matches API level 29 only; API 30 and above take the telephony
                // branch.
                if (android.os.Build.VERSION.SDK_INT == 29) {
                    device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    if (tm.getDeviceId() == null) {
                        device_id = "";
                    } else {
                        device_id = tm.getDeviceId();
                    }
                }
            } else {
                ActivityCompat.requestPermissions(UpdatePasswordPhoneActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Maps a dial code to the matching entry in the DialingCountryCode array, splitting each entry
     * on commas. An entry "A,B" whose trimmed first field equals dialCode yields "B" untrimmed.
     * The first match wins, and null is returned when nothing matches.
     */
    public String getCountryDialCode(String dialCode) {
        String contryId = null;
        String contryDialCode = null;

        TelephonyManager telephonyMngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        contryId = telephonyMngr.getSimCountryIso().toUpperCase();
        String[] arrContryCode = getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < arrContryCode.length; i++) {
            String[] arrDial = arrContryCode[i].split(",");
            // Only the first field is trimmed, so an entry written "91 ,X" still matches "91".
            if (arrDial[0].trim().equals(dialCode)) {
                contryDialCode = arrDial[1];
                break;
            }
        }
        return contryDialCode;
    }

    /**
     * Disables the six-box submit while it runs and re-enables it at the end. Only a full
     * six-character code equal to OPT_VAL_PASS goes further. An "@" in numberoremail routes
     * through phone-auth credential sign-in; otherwise updatePassWord runs directly with
     * numberoremail as username. A shorter code shows a toast, and a six-digit mismatch ends with
     * no further action.
     */
    public void onSubmitClicked(String password) {

        signIn.setEnabled(false);
        String code1 = otp_1e.getText() + "";
        String code2 = otp_2e.getText() + "";
        String code3 = otp_3e.getText() + "";
        String code4 = otp_4e.getText() + "";
        String code5 = otp_5e.getText() + "";
        String code6 = otp_6e.getText() + "";
        // Example: boxes holding 1 to 6 give "123456", of length 6. An empty box drops out, giving
        // length 5 and the toast.
        String total = code1 + code2 + code3 + code4 + code5 + code6;

        if (total.length() == 6) {
            if (total.equals(OPT_VAL_PASS)) {
                // The keyboard is dismissed before the network call starts.
                hideKeypad();

                if (numberoremail.contains("@")) {
                    verifyVerificationCode(total);
                }else {
                    updatePassWord(numberoremail,password,Imei_No);

                }
            }
        } else {
            Toast.makeText(UpdatePasswordPhoneActivity.this, "Please enter the OTP", Toast.LENGTH_SHORT).show();

        }
        signIn.setEnabled(true);

    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view nothing happens.
     */
    private void hideKeypad() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds a phone-auth credential from mVerificationId and the typed code, then signs in with
     * it. Any exception while building the credential is reported as "Incorrect OTP".
     */
    private void verifyVerificationCode(String code) {
        //creating the credential
       try {
           PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);

           //signing the user
           signInWithPhoneAuthCredential(credential);
       }catch (Exception e){
           Toast.makeText(this, "Incorrect OTP", Toast.LENGTH_SHORT).show();

       }
    }

    //----------- we need this method to verify otp ----------
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Only a successful sign-in leads to updatePassWord, which gets the email extra and the
        // untrimmed password field text. On failure the exception type is checked and nothing is
        // shown. The listener is bound to this activity, so it is removed when the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(UpdatePasswordPhoneActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            updatePassWord(email,inputPassword.getText().toString(),Imei_No);
                        } else {
                            boolean res = task.getException() instanceof FirebaseAuthInvalidCredentialsException;

                            //verification unsuccessful
                        }
                    }
                });
    }

}
