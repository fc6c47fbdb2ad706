/*
 * Lets a user set a new password once a one-time code has been sent. The previous screen passes
 * the expected code, email and device id in the Intent. The code the user types is compared with
 * that value on the device, the two password fields are validated, and then the email, password
 * and a device identifier are posted to the server. The code is entered either in six
 * one-character boxes and submitted with signIn, or in the single edit_otp field and submitted
 * with btn_submit. Both handlers run the same ordered checks and end in updatePassWord. Each box
 * has a gray and a blue underline that text, key and touch listeners toggle so that one blue
 * underline marks the active box. A resend link calls checkEmailNew.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UpdateMessageModel;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit on Android delivers onResponse and onFailure on the main thread. That is why the
 * callbacks below change views directly, without posting to the UI thread.
 */
public class UpdatePasswordActivity extends AppCompatActivity {
    private EditText inputEmail, inputPassword,
            confirmPassword,edit_otp;
    /**
     * These boxes each hold one character of the code. The signIn handler joins them in order, box
     * 1 to box 6.
     */
    EditText otp_1e,otp_2e,otp_3e,otp_4e,otp_5e,otp_6e;
    /**
     * These are inline error labels under the single code field and the two password fields.
     * Validation shows the label for the first failing field and hides the labels of the fields
     * that passed.
     */
    TextView otpError,passError,conPassError;
    private Button btn_submit;
    LinearLayout signIn;
    AppCompatTextView otp_resnd;
    /**
     * This is built once per instance while fields initialise. The assignment inside the argument
     * sets isFirstBaseUrl to true first, so the client is always requested with true. The
     * isFirstBaseUrl declaration further down has no initializer, so it keeps that value. Later
     * changes to the flag don't rebuild this service.
     */
    ApiInterface apiService =
         ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);
    String TAG = "UpdatePassword";
    private ProgressBar progressBar;
    /**
     * This is the shared dialog from CustomProgress.getInstance(), shown only around the resend
     * request. The password update uses the inline progressBar instead.
     */
    CustomProgress customProgress;
    private Context context;
    Activity activity;
    Toolbar toolbar;
    /**
     * The field is static, so it holds the analytics instance set by whichever instance of this
     * activity ran onCreate last.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    String email;
    /**
     * This holds the expected code and is "0" only until onCreate reads the OPT_VAL extra.
     * getStringExtra returns null when that extra is absent. Both submit handlers compare the
     * typed code against this string, so the match is decided on the device before any request is
     * made.
     */
    String otp = "0";
    String numberoremail = "";
    String contry_code = "";
    String device_id = "";
    TelephonyManager tm;
    /**
     * This is the device identifier sent with the password update. It is the TelephonyManager
     * device id when the permission is granted and that id is non-null, and "1" when the id is
     * null. Otherwise it keeps its default of null.
     */
    String Imei_No;
    /**
     * Each code box has a gray and a blue underline at the same index. Showing the blue one and
     * hiding the gray one of that index marks the box as active. Every block below sets all twelve
     * views, so exactly one index is blue afterwards.
     */
    View viewlinegrayone,viewlinegraytwo,viewlinegraythree,viewlinegrayfour,viewlinegrayfive,viewlinegraysix,
            viewlineblueone,viewlinebluetwo,viewlinebluethree,viewlinebluefour,viewlinebluefive,viewlinebluesix;
    /**
     * apiService's initializer sets this to true, and checkEmailNew flips it after each resend
     * response.
     */
    Boolean isFirstBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The orientation lock is read from a boolean resource, so resource qualifiers can choose
        // portrait or landscape per device configuration without code changes.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The layout has to be set before any findViewById call below; until then those lookups
        // return null.
        setContentView(R.layout.activity_update_password);
        customProgress = CustomProgress.getInstance();
        context = this;
        // Records this screen for analytics under TAG, with the simple class name as the screen
        // class.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, TAG, this.getClass().getSimpleName());
        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        edit_otp = (EditText) findViewById(R.id.edit_otp);
        otpError = (TextView) findViewById(R.id.otp_error);
        passError = (TextView) findViewById(R.id.pass_error);
        conPassError = (TextView) findViewById(R.id.con_pass_error);
        // The ids don't match the field names: btn_submit is bound to R.id.btn_login and signIn to
        // R.id.btn_continue.
        btn_submit = (Button) findViewById(R.id.btn_login);
        signIn = (LinearLayout) findViewById(R.id.btn_continue);
        otp_resnd = (AppCompatTextView) findViewById(R.id.otp_resnd);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        activity = this;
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

        // initView installs the toolbar as the action bar with a tinted up arrow. It needs the
        // layout set above.
        initView();

        // The background is edit_inacc while the field has focus and edit_text_border once focus
        // leaves. The password and confirm fields below use the same pair.
        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }

        });

        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });


        confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });


        // count is the number of characters just inserted, so it is 0 for a deletion, and only
        // insertions move forward. Focus jumps to box 2 only while box 2 is empty. That way,
        // retyping an early box of a full code keeps the cursor where it is. The underline moves
        // to box 2 in both cases.
        otp_1e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s1:","s1:"+s.length());
                Log.d("s11:","s11:"+s.toString());
                if (count != 0){
                    if(otp_2e.getText().toString().toString().equals("")){
                        otp_2e.requestFocus();
                    }
                    // After this block box 2 is the only blue underline: its gray is hidden and
                    // grays 1, 3, 4, 5 and 6 are shown.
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



        // Same forward rule as box 1: an insertion focuses box 3 if it is empty and moves the blue
        // underline to box 3.
        otp_2e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s2:","s2:"+s.length());
                Log.d("s22:","s22:"+s.toString());
                if (count != 0){
                    if(otp_3e.getText().toString().toString().equals("")){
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


        // Same forward rule: an insertion focuses box 4 if it is empty and marks box 4.
        otp_3e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s3:","s3:"+s.length());
                Log.d("s33:","s33:"+s.toString());
                if (count != 0){
                    if(otp_4e.getText().toString().toString().equals("")){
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


        // Same forward rule: an insertion focuses box 5 if it is empty and marks box 5.
        otp_4e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s4:","s4:"+s.length());
                Log.d("s44:","s44:"+s.toString());
                if (count != 0){
                    if(otp_5e.getText().toString().toString().equals("")){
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


        // Same forward rule: an insertion focuses box 6 if it is empty and marks box 6, the last
        // box.
        otp_5e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s5:","s5:"+s.length());
                Log.d("s55:","s55:"+s.toString());
                if (count != 0){
                    if(otp_6e.getText().toString().toString().equals("")){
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


        // Box 6 has no next box, so nothing moves focus. This block sets only box 6's pair and
        // leaves the other ten underlines as they were. After typing in box 5, those already show
        // box 6 as active.
        otp_6e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("s6:","s6:"+s.length());
                Log.d("s66:","s66:"+s.toString());
                if (count != 0){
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

        // The delete listeners move the highlight back one box. The event action isn't checked, so
        // the body runs for both key-down and key-up of one press; the visibility changes are the
        // same both times. Returning false passes the key on to the EditText, which still deletes
        // the character. Box 1 has no earlier box, so it keeps itself marked.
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

        // Focus steps back to box 1 only when box 2 is already empty and box 1 holds a character.
        // Example: box 1 = "7", box 2 empty, cursor in box 2; pressing delete focuses box 1. The
        // underline moves to box 1 whether or not focus moved, so with text still in box 2 the
        // blue mark sits one box before the cursor.
        otp_2e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")){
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

        // Same step-back rule: an empty box 3 hands focus to a filled box 2, and the underline
        // moves to box 2.
        otp_3e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")){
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

        // Same step-back rule: an empty box 4 hands focus to a filled box 3, and the underline
        // moves to box 3.
        otp_4e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")){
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

        // Same step-back rule: an empty box 5 hands focus to a filled box 4, and the underline
        // moves to box 4.
        otp_5e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")){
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


        // Same step-back rule: an empty box 6 hands focus to a filled box 5, and the underline
        // moves to box 5.
        otp_6e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")){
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

        // A touch on a box focuses it and marks it blue whatever it holds. The listener receives
        // every MotionEvent of a gesture (down, any moves, up), so this repeats several times per
        // tap with the same result. Returning false lets the EditText handle the touch too, so
        // cursor placement and the soft keyboard work as usual.
        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Touching box 2 makes it the active box, with box 2's blue underline the only one shown.
        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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


        // Touching box 3 makes it the active box.
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Touching box 4 makes it the active box.
        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Touching box 5 makes it the active box.
        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Touching box 6 makes it the active box.
        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Any text in the field clears its red border and error label at once. Emptying the field
        // doesn't bring them back; only a submit does that.
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!inputPassword.getText().toString().equals("")){
                    inputPassword.setBackgroundResource(R.drawable.edit_inacc);
                    passError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same clearing rule for the confirm field: any text removes the red border and hides
        // conPassError.
        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!confirmPassword.getText().toString().equals("")){
                    confirmPassword.setBackgroundResource(R.drawable.edit_inacc);
                    conPassError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This is the submit path for the six-box code. The checks run in a fixed order and stop
        // at the first failure: code present, code equal to otp, password present, password at
        // least four characters, confirm present, then the two passwords equal. Only when all pass
        // does it show progressBar and call updatePassWord.
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString().trim();
                String cnfmPassword = confirmPassword.getText().toString().trim();
                // Concatenating each Editable with "" uses its text. Boxes "4","8","1","5","9","2"
                // give "481592". An empty box adds nothing, so five filled boxes give a
                // five-character string, which fails the equality check against a six-character
                // otp.
                String edittextotp = otp_1e.getText()+""+otp_2e.getText()+""+otp_3e.getText()+""+otp_4e.getText()+""+otp_5e.getText()+""+otp_6e.getText()+"";
                Log.e("OTP:",""+edittextotp.length());
                // This is true only when all six boxes are empty. A partial code goes on to the
                // comparison below.
                if (TextUtils.isEmpty(edittextotp)) {
                    Toast.makeText(context, "Please Enter Otp", Toast.LENGTH_SHORT).show();
                } else if(!otp.equals(edittextotp)){
                    Toast.makeText(context, getResources().getString(R.string.valid_otp), Toast.LENGTH_SHORT).show();
                    Log.d("OTP:", "otp mismatch");
                }else if (TextUtils.isEmpty(password)) {
                    // Reaching this branch means the code matched, so the single-field code error
                    // state is reset here as well.
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border);
                    otpError.setVisibility(View.GONE);
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    passError.setVisibility(View.VISIBLE);
                    passError.setText(getResources().getString(R.string.no_password_message));
                }  else if (inputPassword.length() < 4) {
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    passError.setVisibility(View.VISIBLE);
                    passError.setText("Password Too Short");
                }
                else if (TextUtils.isEmpty(cnfmPassword)) {
                    // The password passed its checks, so its red state is cleared before the
                    // confirm field is flagged.
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                    passError.setVisibility(View.GONE);
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_password_message));
                } else  if (!password.equals(cnfmPassword)) {
                    // Both strings were trimmed above, so "pass1" and "pass1 " count as equal.
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                } else {
                    // The update callbacks or onResume hide the bar again. When offline,
                    // updatePassWord only shows a toast and leaves the bar up.
                    progressBar.setVisibility(View.VISIBLE);
                    // email is the value from the Intent extra, not the inputEmail field, so
                    // editing that field doesn't change which account is updated.
                    updatePassWord(email, password, Imei_No);
                }
            }
        });
        /* Telephony manager used to read the device id
         */
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        /*
         * Receive data from previous Activity
         */
        try {
            // Reads the values the previous screen passed. getStringExtra returns null for any key
            // that wasn't supplied.
            Intent intent = getIntent();
            // Replaces the "0" default with the code the previous screen supplied. This is the
            // value both submit handlers check against.
            otp = intent.getStringExtra("OPT_VAL");
            email = intent.getStringExtra("EMAIL");
            numberoremail = intent.getStringExtra("PHONE");
            contry_code = intent.getStringExtra("COUNTRY_CODE");
            device_id = intent.getStringExtra("DEVICE_ID");
            // The email is displayed here, but submit and resend use the email field value read
            // above, not what the user types.
            inputEmail.setText(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resend posts the same email and the current otp to sendEmailOtp. The otp field isn't
        // changed by the response, so later submits still compare against the value read from the
        // Intent.
        otp_resnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEmailNew(email,otp,device_id);
            }
        });
        /*
             *Check the Version for Dynamic Permission
             */
        try {
            // From API 23 READ_PHONE_STATE is a runtime permission that may have to be requested.
            // Earlier versions grant it at install time, so there a missing grant just means no
            // device id.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phone_state_Version_check();
            } else {
                // This return ends onCreate, so on this path the btn_submit listener below is
                // never attached.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // getDeviceId is called twice, once for the null test and once for the value, and
                // "1" stands in when it is null.
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the submit path for the single edit_otp field. It uses the same check order as
        // the signIn handler, but an empty code shows the inline otpError label instead of a
        // toast.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = inputPassword.getText().toString().trim();
                String cnfmPassword = confirmPassword.getText().toString().trim();
                // The value is trimmed, so " 123456 " matches an otp of "123456". The six-box path
                // does no trimming.
                String edittextotp = edit_otp.getText().toString().trim();
                Log.e("OTP:",""+edittextotp.length());
                if (TextUtils.isEmpty(edittextotp)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText("Please Enter Otp");
                } else if(!otp.equals(edittextotp)){
                    Toast.makeText(context, getResources().getString(R.string.valid_otp), Toast.LENGTH_SHORT).show();
                    Log.d("OTP:", "otp mismatch");
                }else if (TextUtils.isEmpty(password)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border);
                    otpError.setVisibility(View.GONE);
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    passError.setVisibility(View.VISIBLE);
                    passError.setText(getResources().getString(R.string.no_password_message));
                }  else if (inputPassword.length() < 4) {
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    passError.setVisibility(View.VISIBLE);
                    passError.setText("Password Too Short");
                }
                else if (TextUtils.isEmpty(cnfmPassword)) {
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                    passError.setVisibility(View.GONE);
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_password_message));
                } else  if (!password.equals(cnfmPassword)) {
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    updatePassWord(email, password, Imei_No);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress bar whenever the screen returns to the foreground, including when an
        // update request was still pending as the user left.
        progressBar.setVisibility(View.GONE);
    }

    // Check Phone State Allowed or not
    private void phone_state_Version_check() {
        // If the permission is already granted, Imei_No is filled now. Otherwise the permission is
        // requested with code 111 and Imei_No keeps its current value, which is null on a fresh
        // instance.
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getSupportActionBar returns this toolbar only after setSupportActionBar. The home-as-up flag
     * is what gives the toolbar a navigation icon to tint. SRC_ATOP keeps the icon's shape and
     * paints it in new_colorPrimary.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Sends email, password and device id through getUpdatePassword and reports the result with
     * toasts. Success needs HTTP 200 and a body whose status equals "1" ignoring case; the
     * activity then finishes. A 200 with any other status shows the failure toast and keeps the
     * screen open. Any other HTTP code only hides the bar.
     */
    private void updatePassWord(final String email, String password, String Imei_no) {
        // Connectivity is checked before anything is enqueued. The offline branch makes no request
        // and leaves progressBar as the caller set it.
        Networkutils networkutils = new Networkutils(this);
        if (networkutils.isConnectingToInternet()) {
            /*
             *Passing parameter for Email, Password & IMEI
             */
            Call<UpdateMessageModel> call = apiService.getUpdatePassword(email, password, Imei_no);
            // enqueue runs the request off the main thread and returns at once, so the click
            // handler finishes before any result arrives.
            call.enqueue(new Callback<UpdateMessageModel>() {
                @Override
                public void onResponse(Call<UpdateMessageModel> call, Response<UpdateMessageModel> response) {
                    try {
                        // The bar is hidden before the status code is looked at, so it also goes
                        // away for non-200 responses that show nothing else.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            Log.i(TAG, "responsecode" + response.code());
                            try {
                                Log.i(TAG, response.body().toString());
                                UpdateMessageModel error = response.body();
                                // status is compared as text, ignoring case. Any body whose status
                                // is not "1" takes the failure toast branch.
                                if (error != null && error.getStatus().equalsIgnoreCase("1")) {
                                    Global.showToast(context, context.getResources().getString(R.string.password_success));
                                    // The screen is closed only on success, which returns the user
                                    // to the previous activity.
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
                    // Retrofit calls onFailure for connection errors and for responses it couldn't
                    // convert. The user gets no message, only a hidden progress bar.
                    Log.e("Error", t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // This local shadows the context field; both refer to this activity.
            Context context = this.context;
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }

    }
    /**
     * Adds nothing to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every menu item, including the toolbar's up arrow, is treated as back. The superclass result
     * is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to send the code again by posting email and otp to sendEmailOtp. The shared
     * CustomProgress dialog is shown while waiting and hidden in both callbacks. When offline,
     * only a toast appears and no dialog is shown.
     */
    public void checkEmailNew(final String email, String otp,String deviceId) {
        Networkutils networkutils = new Networkutils(this);
        if (networkutils.isConnectingToInternet()) {
            customProgress.showProgress(this, "Please wait...", true);

            Call<SendEmailOtpResponse> call = apiService.sendEmailOtp(email, otp);


            call.enqueue(new Callback<SendEmailOtpResponse>() {
                @Override
                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                    // Flips the flag on every response, before the status code is checked.
                    // apiService was created when the activity was built, so the flag has no
                    // effect on that client.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        // On 200 the body is read into a local and the screen is otherwise left as
                        // it is. Any other HTTP code shows an error dialog anchored to this
                        // activity.
                        if (response.code() == 200) {
                            SendEmailOtpResponse videoListResponse = new SendEmailOtpResponse();
                            videoListResponse = response.body();
                        } else {
                            AlertDialogUtility.show_alert_error(activity, "some error occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                    // A network or conversion failure just closes the dialog, without any message
                    // to the user.
                    customProgress.hideProgress();
                }
            });
        } else {
            // The application context is used for the offline toast, which shows the no-internet
            // message.
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }
}
