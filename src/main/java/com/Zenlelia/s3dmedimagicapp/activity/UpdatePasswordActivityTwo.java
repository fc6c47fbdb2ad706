/*
 * Collects a new password and its confirmation, and for one button also an OTP and email, then
 * drives one of two server flows. The continue button validates the two password fields and calls
 * call_register, which sends the registration details received as intent extras, shows a success
 * dialog and then logs the user in through getLoginStatus, storing the result in Session and
 * opening PlanNewActivitySignup. The login button checks the typed OTP against the one passed in
 * the intent, validates email and passwords, and calls updatePassWord with the device ID read in
 * onCreate. Both flows share apiService, the progress indicators and the extras fields filled in
 * onCreate, so onCreate must finish before either click handler runs.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UpdateMessageModel;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields below are filled in onCreate and read later by click handlers and asynchronous Retrofit
 * callbacks, so they hold state for the whole life of the screen.
 */
public class UpdatePasswordActivityTwo extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; updatePassWord and the continue handler pass it to
     * Networkutils and to toasts, so it must be assigned before any click can happen.
     */
    private Context context;
    private EditText inputEmail, inputPassword, confirmPassword, edit_otp;
    private Button btnBack, btn_submit;
    private ProgressBar progressBar;
    Activity activity;

    /**
     * Read once when apiService is built at construction, while it is still true; the callbacks
     * later flip it, but that changes only the flag, not the already created apiService.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Built during field initialisation, before onCreate, and reused for the register, login and
     * update-password calls.
     */
    ApiInterface apiService =
            ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Created lazily by showProgressDialog and only hidden, never replaced, so one instance serves
     * every request from this screen.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Replaced in onCreate by the "OPT_VAL" extra; the login button compares the typed OTP to this
     * exact string.
     */
    String otp = "0";
    TextView otpError, passError, conPassError;
    LinearLayout signIn;

    /**
     * Static, so the instance outlives this activity and is shared with any other code reading it;
     * it is reassigned on every onCreate.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Device ID sent with the update-password request; it stays null unless the READ_PHONE_STATE
     * permission was already granted when onCreate ran.
     */
    String Imei_No;
    TelephonyManager tm;
    /**
     * Only read for the CleverTap profile in call_register; the login button handler declares its
     * own local email, so this field keeps its initial empty string.
     */
    String email = "";
    /**
     * TAG doubles as the Firebase screen name and as the log tag in updatePassWord.
     */
    String account_idstr, TAG = "UpdatePassword";

    Toolbar toolbar;
    /**
     * Registration details copied from intent extras in onCreate; the empty-string defaults are
     * overwritten there, and a missing extra leaves null, which call_register replaces with
     * defaults for some of them.
     */
    String f_name = "", l_name = "", emailstr = "", mobilestr = "", register_typestr = "", collegestr = "", addressstr = "", passwordstr = "",
            country_codestr = "", country_namestr = "", ACCOUNT_IDstr = "", typestrstr = "", paid_typestr = "",
            device_idstr = "", faculty_categoriesstr = "",user_type_newstr = "";//user_type_newstr for Cleverlap

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only boolean can differ per resource qualifier, so the same code locks
        // phones to portrait and other devices to landscape.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Must come before the findViewById calls below, otherwise they return null and the
        // listener setup would throw.
        setContentView(R.layout.activity_update_password_two);
        context = this;


        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Reports this screen to Firebase Analytics under TAG with the class simple name as the
        // screen class.
        firebaseAnalytics.setCurrentScreen(this, TAG, this.getClass().getSimpleName());

        inputEmail = findViewById(R.id.email);
        inputPassword = findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        edit_otp = (EditText) findViewById(R.id.edit_otp);
        otpError = (TextView) findViewById(R.id.otp_error);
        passError = (TextView) findViewById(R.id.pass_error);
        conPassError = (TextView) findViewById(R.id.con_pass_error);
        btn_submit = (Button) findViewById(R.id.btn_login);
        signIn = findViewById(R.id.btn_continue);
        progressBar = findViewById(R.id.progressBar);
        activity = this;


        // Runs after setContentView because it looks up the toolbar and makes it the action bar.
        initView();
        // Each of the four fields swaps to the highlighted background while focused and back to
        // the plain border when focus leaves, which also replaces any red error border set by
        // validation.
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
        edit_otp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        // Hides the OTP error as soon as the field has any text; clearing the field again does not
        // bring the error back, that only happens on the next submit.
        edit_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads the field rather than the s argument, but both hold the same
                // text at this point.
                if (!edit_otp.getText().toString().equals("")) {
                    edit_otp.setBackgroundResource(R.drawable.edit_inacc);
                    otpError.setVisibility(View.GONE);


                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern as the OTP watcher: typing into the password field clears its error and red
        // border.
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
        // Typing into the confirm field clears only its own error; a mismatch is re-checked on the
        // next button press.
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
        // Registration path: validates only the two password fields, without looking at the OTP or
        // email inputs, and then registers using the email received as an extra.
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String passwordtwo = inputPassword.getText().toString().trim();
                String confirmPass = confirmPassword.getText().toString().trim();
                // Empty password also resets the OTP field styling so only the password error is
                // shown.
                if (TextUtils.isEmpty(passwordtwo)) {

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
                    return;

                }

                // Reaching here means the password is non-empty and at least four characters, so
                // its error state is cleared before the confirm error is shown.
                if (TextUtils.isEmpty(confirmPass)) {

                    inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                    passError.setVisibility(View.GONE);
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_password_message));


                } else {
                    // Both values are trimmed, so "abcd " and "abcd" count as a match.
                    if (!passwordtwo.equals(confirmPass)) {
                        confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        conPassError.setVisibility(View.VISIBLE);
                        conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));

                    } else if (passwordtwo.equals(confirmPass)) {
                        // The progress dialog is shown before the request and hidden in either
                        // callback of call_register.
                        if (new Networkutils(context).isConnectingToInternet()) {
                            showProgressDialog();
                            // emailstr comes from the "email" extra, not from the email input on
                            // screen.
                            call_register(passwordtwo, emailstr);

                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        conPassError.setVisibility(View.VISIBLE);
                        conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                    }
                }

            }
        });

        // Kept in a field because phone_state_Version_check reads the device ID through it later.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // getStringExtra returns null for any key the starting intent did not supply, so these
        // fields may be null; the catch only guards against an exception while reading the intent.
        try {
            Intent intent = getIntent();
            f_name = intent.getStringExtra("f_name");
            l_name = intent.getStringExtra("l_name");
            emailstr = intent.getStringExtra("email");
            Log.d("oneone111115:", "oneone111115:" + emailstr);

            mobilestr = intent.getStringExtra("mobile");
            account_idstr = intent.getStringExtra("account_id");
            register_typestr = intent.getStringExtra("register_type");
            addressstr = intent.getStringExtra("address");
            collegestr = intent.getStringExtra("college");
            passwordstr = intent.getStringExtra("password");
            country_codestr = intent.getStringExtra("country_code");
            country_namestr = intent.getStringExtra("country_name");
            paid_typestr = intent.getStringExtra("paid_type");
            device_idstr = intent.getStringExtra("device_id");
            user_type_newstr = intent.getStringExtra("user_type_new");
            faculty_categoriesstr = intent.getStringExtra("faculty_categories");
            // If the starting intent lacks "OPT_VAL", otp becomes null and the comparison in the
            // login handler throws.
            otp = intent.getStringExtra("OPT_VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the device ID into Imei_No; on API 23 and later this may request the runtime
        // permission instead of reading it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phone_state_Version_check();
            } else {
                // Below API 23, a missing permission returns from onCreate immediately, so the
                // login button below never gets its click listener.
                if (ActivityCompat.checkSelfPermission(UpdatePasswordActivityTwo.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                    return;

                } else {
                    if (tm.getDeviceId() != null) {
                        Imei_No = tm.getDeviceId();
                    } else {
                        // A null device ID is replaced by "1" so the update-password request still
                        // sends a value.
                        Imei_No = "1";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Update-password path: checks run in a fixed order, OTP empty, OTP mismatch, email empty,
        // password empty, length, confirm empty, mismatch, network, and only the first failing
        // check is reported.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = inputEmail.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                String confirmPass = confirmPassword.getText().toString().trim();
                String Otp = edit_otp.getText().toString().trim();

                Log.e("OTP:", "" + Otp);


                // Uses the local Otp typed by the user; the field otp holds the expected value
                // from the intent.
                if (TextUtils.isEmpty(Otp)) {

                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText("Please Enter Otp");
                } else if (!otp.equals(Otp)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText(getResources().getString(R.string.valid_otp));

                    Log.d("OTP:", otp + ":" + Otp);


                } else if (TextUtils.isEmpty(email)) {
                    inputEmail.requestFocus();
                    inputEmail.setError(getResources().getString(R.string.no_usrnme_message));
                } else if (TextUtils.isEmpty(password)) {

                    edit_otp.setBackgroundResource(R.drawable.edit_text_border);
                    otpError.setVisibility(View.GONE);
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    passError.setVisibility(View.VISIBLE);
                    passError.setText(getResources().getString(R.string.no_password_message));


                } else {
                    // Same untrimmed length rule as the continue button, with a return that stops
                    // the remaining checks.
                    if (inputPassword.length() < 4) {
                        inputPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        passError.setVisibility(View.VISIBLE);
                        passError.setText("Password Too Short");
                        return;

                    }

                    if (TextUtils.isEmpty(confirmPass)) {

                        inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                        passError.setVisibility(View.GONE);
                        confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        conPassError.setVisibility(View.VISIBLE);
                        conPassError.setText(getResources().getString(R.string.no_password_message));


                    } else if (!password.equals(confirmPass)) {
                        confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        conPassError.setVisibility(View.VISIBLE);
                        conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));

                    } else if (new Networkutils(context).isConnectingToInternet()) {
                        progressBar.setVisibility(View.VISIBLE);
                        // Imei_No may still be null if the permission was only requested in
                        // onCreate.
                        updatePassWord(email, password, Imei_No);

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * Fills defaults for missing registration fields, sends the register request asynchronously
     * and, on status "1", shows the success dialog that leads to automatic login with the same
     * email and password.
     */
    private void call_register(String passwordtwo, String emailInput) {
        // The initial value is replaced below whenever emailInput is non-null and non-empty.
        String registerEmail = "demo@example.com";
        try {
            // A null string throws on isEmpty before the null test is reached, so the catch
            // assigns the same default; both the null and the empty cases end with the default
            // number.
            if (mobilestr.isEmpty() || mobilestr == null) {
                mobilestr = "9898989898";

            }
        } catch (NullPointerException e) {
            mobilestr = "9898989898";
        }
        // A null emailInput is caught without assignment, so registerEmail keeps its initial
        // default value.
        try {
            if (emailInput.isEmpty() || emailInput == null) {
                registerEmail = "demo@example.com";
            } else {
                registerEmail = emailInput;
            }
        } catch (NullPointerException e) {

        }
        // Copied into a new local because the anonymous callback below needs an effectively final
        // variable for emailtwo.
        String emailtwo = registerEmail;

        try {
            if (country_codestr.isEmpty() || country_codestr == null) {
                country_codestr = "91";

            }
        } catch (NullPointerException e) {
            country_codestr = "91";
        }
        try {
            if (country_codestr.isEmpty() || country_codestr == null) {
                country_codestr = "91";

            }
        } catch (NullPointerException e) {
            country_codestr = "91";
        }
        // Default country name for a null or empty extra, using the same isEmpty-then-catch
        // pattern.
        try {
            if (country_namestr.isEmpty() || country_namestr == null) {
                country_namestr = "INDIA";

            }
        } catch (NullPointerException e) {
            country_namestr = "INDIA";
        }
        // account_idstr gets a default here, but the later login call passes an empty account ID
        // rather than this value.
        try {
            if (account_idstr.isEmpty() || account_idstr == null) {
                account_idstr = "121";

            }
        } catch (NullPointerException e) {
            account_idstr = "121";
        }
        try {
            if (paid_typestr.isEmpty() || paid_typestr == null) {
                paid_typestr = "YES";

            }
        } catch (NullPointerException e) {
            paid_typestr = "YES";
        }


        Log.d("oneone:", "f_name:" + f_name);
        Log.d("oneone:", "l_name:" + l_name);
        Log.d("oneone:", "email:" + emailtwo);
        Log.d("oneone:", "addressstr:" + addressstr);
        Log.d("oneone:", "mobilestr:" + mobilestr);
        Log.d("oneone:", "country_codestr:" + country_codestr);
        Log.d("oneone:", "country_namestr:" + country_namestr);
        Log.d("oneone:", "account_idstr:" + account_idstr);
        Log.d("oneone:", "register_typestr:" + register_typestr);
        Log.d("oneone:", "paid_typestr:" + paid_typestr);
        Log.d("oneone:", "device_idstr:" + device_idstr);
        Log.d("oneone:", "collegestr:" + collegestr);
        Log.d("oneone:", "faculty_categoriesstr:" + faculty_categoriesstr);
        Log.d("oneone:", "user_type_newstr:" + user_type_newstr);
        try {
            // The country code gets a "+" prefix, so an extra of "44" is sent as "+44"; the
            // arguments are positional and must follow the order of the register method in
            // ApiInterface.
            apiService.register(f_name, l_name, emailtwo, passwordtwo, addressstr, mobilestr, "+" + country_codestr,
                    country_namestr, account_idstr, register_typestr, paid_typestr, device_idstr, collegestr, faculty_categoriesstr,user_type_newstr, "Y")
                    .enqueue(new Callback<BeanRegisterResponce>() {
                        @Override
                        public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {
                            try {
                                BeanRegisterResponce responce = response.body();
                                // Toggles the flag on every response; apiService itself is not
                                // rebuilt from it.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                // Hidden before inspecting the body so the dialog never stays up,
                                // even when the body is null or the status is unexpected.
                                hideProgressDialog();
                                if (responce != null) {

                                    // Status "0" shows the server message as an error; any status
                                    // other than "0" or "1" shows nothing.
                                    if (responce.getStatus().equals("0")) {
                                        AlertDialogUtility.show_alert_error(activity, responce.getMessage());
                                    } else if (responce.getStatus().equals("1")) {
                                        // Passes the registered email and new password on so the
                                        // dialog can log in with them.
                                        show_alert_success(responce.getMessage(),emailtwo,passwordtwo);


                                        //CleverTap Code
                                        if(user_type_newstr.equals("0")) {

                                        }else if(user_type_newstr.equals("1")){

                                        }else if(user_type_newstr.equals("2")){

                                        }
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());

                                        // Builds a profile map and sends it as a "Sign Up" event;
                                        // Year is always the number 2, and Email and Identity come
                                        // from the email field rather than from the registered
                                        // email.
                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> profile = new HashMap<String, Object>();
                                        profile.put("FirstName", f_name);
                                        profile.put("LastName", l_name);
                                        profile.put("Email", email);
                                        profile.put("Address", addressstr);
                                        profile.put("CollegeName", collegestr);
                                        profile.put("Role", user_type_newstr);
                                        profile.put("Course", faculty_categoriesstr);
                                        profile.put("Year", 2);
                                        profile.put("Other Detail", "");
                                        profile.put("Department", faculty_categoriesstr);
                                        profile.put("Identity", email);
                                        profile.put("Phone", mobilestr);
                                        clevertapDefaultInstance.pushEvent("Sign Up", profile);
                                        // Both lines print the same map wrapped in a one-element
                                        // list to standard output.
                                        System.out.println(Arrays.asList(profile));
                                        System.out.println(Collections.singletonList(profile));

                                    }

                                } else {
                                    // A null body, for example from a non-2xx response, shows a
                                    // generic error dialog.
                                    AlertDialogUtility.show_alert_error(activity, "Some Error Occurred");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Network or conversion failures only hide the dialog; no message is shown
                        // to the user.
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
     * hide keeps the dialog object alive so showProgressDialog can show the same instance again;
     * calling it when nothing was shown does nothing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * The message and indeterminate style are set only on first creation; later calls just show
     * the existing dialog.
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
     * Shows the server success message in a borderless dialog and moves on to login either when
     * the image is tapped or after three seconds, whichever comes first.
     */
    public void show_alert_success(String s,String emailstrone,String passwordstrone) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);

            TextView textView = (TextView) dialog.findViewById(R.id.text_message);

            textView.setText(s);

            ImageView submitButton = (ImageView) dialog.findViewById(R.id.image_view);
            // Tapping first dismisses the dialog, so the delayed runnable later finds it not
            // showing and does not log in a second time.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();

                        // The account ID is passed as empty and the login type as "1";
                        // device_idstr is the "device_id" extra, not Imei_No.
                        getLoginStatus(emailstrone, passwordstrone, device_idstr, "", "1");
                    }
                }
            });
            // Delay of 3000 ms, three seconds after the dialog is shown.
            int SPLASH_DELAY = 3000; //1_sec=1000 millisec
            // The Handler is bound to the main thread's looper here, so the runnable runs on the
            // UI thread and can touch the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The isShowing test makes login run once: if the user tapped within the three
                    // seconds, the dialog is already dismissed and this path is skipped.
                    if (dialog != null && dialog.isShowing()) {

                        dialog.dismiss();
                        hideProgressDialog();

                        getLoginStatus(emailstrone, passwordstrone, device_idstr, "", "1");
                    }
                }
            },  SPLASH_DELAY);
            // Shown after the timer is posted; since the delay is three seconds the dialog is
            // visible before the runnable checks it.
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    //api hit
    public void getLoginStatus(String username, String password, String device_id, String account_id, String login_type) {
        // Logs the user in and, on a successful or expired-status response, saves account data
        // into Session and opens PlanNewActivitySignup; other outcomes show a message or nothing.
        Log.d("two:", "two:" + username);
        Log.d("two:", "two:" + device_id);
        Log.d("two:", "two:" + account_id);
        Log.d("two:", "two:" + login_type);
        // Without a connection, only a toast is shown and no request is made.
        if (new Networkutils(this).isConnectingToInternet()) {
            apiService.getLoginStatus(username, password, device_id, account_id, login_type)
                    .enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // Default flag "1"; each success branch below sets it to "1" when the
                            // first register entry's type is "1" and to "2" for any other type.
                            String flag = "1";

                            isFirstBaseUrl = !isFirstBaseUrl;

                            try {
                                hideProgressDialog();

                                // Only HTTP 200 is inspected; every other code shows the
                                // unable-to-reach toast.
                                if (response.code() == 200) {
                                    LoginResponse formFourResponse = response.body();
                                    // appsflyer event register code
                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                    // The AppsFlyer completion event is logged for every 200
                                    // response, before the status is checked, so failed logins
                                    // also record it.
                                    eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD,
                                            "Email");
                                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                                            AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
                                    // Status "1" is a normal login; otherwise the expired-status
                                    // branch, the "Login Failed" branch and the generic error are
                                    // tried in that order.
                                    if (formFourResponse.getStatus().equals("1")) {
                                        Intent onedownload;
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            onedownload = new Intent(UpdatePasswordActivityTwo.this, DowloadService.class);
                                        }

                                        Global.showToast(UpdatePasswordActivityTwo.this, getResources().getString(R.string.login_success));
                                        String userType = formFourResponse.getUserType();
                                        String currentDate = formFourResponse.getCurrentDate();
                                        String endDate = formFourResponse.getEndDate();
                                        String year = formFourResponse.getYear();
                                        String expStatus = formFourResponse.getExpStatus();
                                        // All account details below come from the first register
                                        // entry; an empty list makes get(0) throw, and the outer
                                        // catch only prints it, leaving the user on this screen.
                                        ArrayList<LoginResponse.Register> allRegisters = formFourResponse.getRegister();

                                        String loginUsername = formFourResponse.getUsername();
                                        String client_id = formFourResponse.getOauthDetails().getClientId();
                                        String client_secret1 = formFourResponse.getOauthDetails().getClientSecret();
                                        String user_type_new = allRegisters.get(0).getCourse_type();
                                        String email_id = allRegisters.get(0).getEmail_id();
                                        String contact_number = allRegisters.get(0).getContact_number();
                                        String college_year = allRegisters.get(0).getCollege_year();
                                        String category = allRegisters.get(0).getCategory();
                                        String address1 = allRegisters.get(0).getAddress();

                                        String country_code = allRegisters.get(0).getCountry_code();

                                        String country = allRegisters.get(0).getCountry();

                                        final String type = allRegisters.get(0).getType();

                                        // Example: a type of "1" stores flag "1", while "0" or "3"
                                        // stores flag "2".
                                        if (type.equals("1")) {
                                            flag = "1";
                                        } else {
                                            flag = "2";
                                        }

                                        String first_name = allRegisters.get(0).getFirst_name();
                                        Log.d("First Name", "" + first_name);

                                        // A new Session replaces the global one on each successful
                                        // login, bound to the application context so it does not
                                        // hold this activity.
                                        Global.mSession = new Session(UpdatePasswordActivityTwo.this.getApplicationContext());

                            // A failure reading the user ID is ignored so the remaining session
                            // data is still saved.
                            try {

                                String user_id = allRegisters.get(0).getUser_id();

                                if (user_id != null) {
                                    Global.mSession.setUser_Id(user_id);

                                }
                            }catch(Exception e){}

                            Global.mSession.setClient_id(client_id);
                            Global.mSession.setClient_secret1(client_secret1);

                                        // Stores the server-returned username rather than the
                                        // email typed for registration, with an empty last
                                        // argument.
                                        Global.mSession.login(loginUsername, year, currentDate, endDate, user_type_new, expStatus, "");


                                        Log.d("viswakumar", "" + user_type_new);
                                        Log.d("viswa_log", ":" + loginUsername + ":" + year + ":" + currentDate + ":" + endDate + "flag" + user_type_new);
                                        // Saves the profile fields through the static Session
                                        // helper; flag is the value chosen from the register type
                                        // above.
                                        Session.save_user_data(loginUsername, email_id, user_type_new, contact_number, address1, country, country_code, college_year, flag, first_name, expStatus, client_id, client_secret1);


                                        Log.d("viswa_log", ":" + loginUsername + ":" + year + ":" + currentDate + ":" + endDate + "flag" + user_type_new);
                                        hideProgressDialog();

                                        // Stores the credentials used for this request so they can
                                        // be reused later; only the status "1" branch does this.
                                        Session.set_username(username);
                                        Session.set_password(password);
                                        Session.set_device_id(device_id);
                                        Session.set_account_id(account_id);
                                        Session.set_login_type(login_type);
                                        // finish removes this screen so Back from the plan screen
                                        // does not return to the password form.
                                        Intent newintent = new Intent(UpdatePasswordActivityTwo.this, PlanNewActivitySignup.class);

                                        startActivity(newintent);
                                        finish();

                                    } else if (formFourResponse.getExpStatus().equals("1"))
                                    {
                                        // Same data extraction as the status "1" branch, plus the
                                        // server message, which is saved through
                                        // Session.saveMessage.
                                        Intent onedownload;
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            onedownload = new Intent(UpdatePasswordActivityTwo.this, DowloadService.class);
                                        }

                                        String message = formFourResponse.getMessage();
                                        Global.showToast(UpdatePasswordActivityTwo.this, getResources().getString(R.string.login_success));
                                        String userType = formFourResponse.getUserType();
                                        String currentDate = formFourResponse.getCurrentDate();
                                        String endDate = formFourResponse.getEndDate();
                                        String year = formFourResponse.getYear();
                                        ArrayList<LoginResponse.Register> allRegisters = formFourResponse.getRegister();

                                        // This local username hides the method parameter of the
                                        // same name, so the server-returned value is what gets
                                        // saved below.
                                        String username = formFourResponse.getUsername();
                                        String client_id = formFourResponse.getOauthDetails().getClientId();
                                        String client_secret1 = formFourResponse.getOauthDetails().getClientSecret();
                                        String user_type_new = allRegisters.get(0).getCourse_type();
                                        String email_id = allRegisters.get(0).getEmail_id();
                                        String contact_number = allRegisters.get(0).getContact_number();
                                        String college_year = allRegisters.get(0).getCollege_year();
                                        String category = allRegisters.get(0).getCategory();
                                        String address1 = allRegisters.get(0).getAddress();

                                        String country_code = allRegisters.get(0).getCountry_code();

                                        String country = allRegisters.get(0).getCountry();

                                        final String type = allRegisters.get(0).getType();
                                        // The expiry status is read again into expstatus and used
                                        // for both login and save_user_data in this branch.
                                        String expstatus = formFourResponse.getExpStatus();


                                        if (type.equals("1")) {
                                            flag = "1";
                                        } else {
                                            flag = "2";
                                        }


                                        String first_name = allRegisters.get(0).getFirst_name();
                                        Log.d("First Name", "" + first_name);

                                        Global.mSession = new Session(UpdatePasswordActivityTwo.this.getApplicationContext());

                            try {

                                String user_id = allRegisters.get(0).getUser_id();

                                if (user_id != null) {
                                    Global.mSession.setUser_Id(user_id);

                                }
                            }catch(Exception e){}

                            Global.mSession.setClient_id(client_id);
                            Global.mSession.setClient_secret1(client_secret1);

                                        Global.mSession.login(username, year, currentDate, endDate, user_type_new, expstatus, "");


                                        Log.d("viswakumar", "" + user_type_new);
                                        Log.d("viswa_log", ":" + username + ":" + year + ":" + currentDate + ":" + endDate + "flag" + user_type_new);
                                        Session.save_user_data(username, email_id, user_type_new, contact_number, address1, country, country_code, college_year, flag, first_name, expstatus, client_id, client_secret1);

                                        // Only this branch stores the server message.
                                        Session.saveMessage(message);

                                        Log.d("viswa_log", ":" + username + ":" + year + ":" + currentDate + ":" + endDate + "flag" + user_type_new);
                                        hideProgressDialog();

                                        // Unlike the status "1" branch, this branch does not store
                                        // username, password, device ID, account ID or login type
                                        // through the Session setters.
                                        Intent newintent = new Intent(UpdatePasswordActivityTwo.this, PlanNewActivitySignup.class);

                                        startActivity(newintent);
                                        finish();

                                    } else if (formFourResponse.getMessage().equals("Login Failed")) {

                                        // A "Login Failed" message is only logged, so the user
                                        // sees no dialog or toast in this case.
                                        Log.d("viswann13", formFourResponse.getMessage());

                                    } else {
                                        // Any other message is shown to the user in an error
                                        // dialog.
                                        AlertDialogUtility.show_alert_error(UpdatePasswordActivityTwo.this, formFourResponse.getMessage());
                                        Log.d("viswann12", formFourResponse.getMessage());
                                    }

                                } else {
                                    Global.showToast(UpdatePasswordActivityTwo.this, getResources().getString(R.string.unable_to_reach));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Network failures hide the dialog and tell the user the server could not
                        // be reached.
                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            hideProgressDialog();
                            Global.showToast(UpdatePasswordActivityTwo.this, getResources().getString(R.string.unable_to_reach));
                            t.printStackTrace();
                        }
                    });
        } else {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
        }
    }
    //bg service download
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Scans the running services reported by ActivityManager and returns true as soon as one
        // has the same class name as serviceClass; Integer.MAX_VALUE asks for every entry the
        // system will return.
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
     * Hides the inline progress bar whenever the screen returns to the foreground, even if an
     * update request is still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }


    /**
     * On API 23 and later, reads the device ID only if READ_PHONE_STATE is already granted;
     * otherwise it asks for the permission with request code 111 and leaves Imei_No unset.
     */
    private void phone_state_Version_check() {
        try {

            if (ContextCompat.checkSelfPermission(UpdatePasswordActivityTwo.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                // The device ID is read twice, once for the null check and once for the
                // assignment.
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }

            } else {
                ActivityCompat.requestPermissions(UpdatePasswordActivityTwo.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow; getSupportActionBar would be null without
     * the setSupportActionBar call before it.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists only after setDisplayHomeAsUpEnabled, so the tint must follow
        // those calls.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Sends the email, new password and device ID; a status of "1" shows success and closes the
     * screen, anything else keeps the user here.
     */
    private void updatePassWord(String email, String password, String imei) {

        // The caller already checked the connection, so this second check only matters if the
        // connection dropped in between.
        if (new Networkutils(this).isConnectingToInternet()) {
            apiService.getUpdatePassword(email, password, imei).enqueue(new Callback<UpdateMessageModel>() {
                @Override
                public void onResponse(Call<UpdateMessageModel> call, Response<UpdateMessageModel> response) {

                    try {

                        // Hidden first so the indicator clears for every HTTP code, including
                        // codes other than 200 that otherwise produce no message.
                        progressBar.setVisibility(View.GONE);

                        if (response.code() == 200) {

                            Log.i(TAG, "responsecode" + response.code());

                            try {
                                // A null body makes toString throw; the inner catch prints it and
                                // the user sees no toast.
                                Log.i(TAG, response.body().toString());

                                UpdateMessageModel ummodel = response.body();
                                // Case-insensitive, so "1" succeeds; a null status throws and is
                                // caught without feedback.
                                if (ummodel != null && ummodel.getStatus().equalsIgnoreCase("1")) {

                                    Global.showToast(context, context.getResources().getString(R.string.password_success));

                                    // Closing the screen returns the user to whatever screen
                                    // started this one.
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

                // On failure only the progress bar is hidden and the error logged; no message
                // reaches the user.
                @Override
                public void onFailure(Call<UpdateMessageModel> call, Throwable t) {
                    Log.e("Error", t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }

    }

    /**
     * Every menu item, including the toolbar up arrow, is treated as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates to the default Back handling, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
