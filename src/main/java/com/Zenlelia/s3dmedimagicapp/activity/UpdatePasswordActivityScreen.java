/*
 * Collects a new password and its confirmation, checks them on the device, and then takes one of
 * two routes. The sign-in container forwards the sign-up details from the launching intent to
 * AddressActivityScreen. The submit button also checks a one-time code and sends an
 * update-password request. A registration routine posts the collected fields; on success it shows
 * a dialog that then runs a login request, stores the session and opens the plan screen. onCreate
 * fills the shared fields from intent extras and the phone service, and the button handlers and
 * network callbacks read them.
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

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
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
 * Most state lives in package-private or private fields set in onCreate; the Retrofit callbacks
 * read and write them later on the main thread.
 */
public class UpdatePasswordActivityScreen extends AppCompatActivity {
    private EditText inputEmail, inputPassword, confirmPassword, edit_otp;
    private Button btn_submit, btnBack;
    LinearLayout signIn;
    private ProgressBar progressBar;
    private Context context;
    String OPT_VAL;
    /**
     * Expected one-time code; onCreate replaces this default with the "OPT_VAL" extra, and the
     * submit handler compares the typed code against it by exact string match.
     */
    String otp = "0";
    String email = "";
    Toolbar toolbar;
    TextView otpError, passError, conPassError;
    String TAG = "UpdatePassword";
    /**
     * Static, so the last instance to run onCreate sets the one shared analytics handle.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    String phone;
    Activity activity;

    /**
     * Filled from the "year" extra; call_register parses it as an integer for the sign-up event.
     */
    public String year = "";


    /**
     * Built lazily on first show and kept afterwards, because hideProgressDialog only hides it and
     * never clears the reference.
     */
    private ProgressDialog mProgressDialog;

    String f_nameone, l_nameone, emailone;

    String account_id;
    String account_idstr;
    String address;
    String college;
    String country_code;
    String country_name;
    String device_id;
    String faculty_categories;
    String paid_type;
    String password;
    String register_type;
    String user_type_new;


    /**
     * These default to empty strings. onCreate overwrites only the ones with matching intent
     * extras. The rest keep their defaults and are sent as they are by call_register.
     */
    String f_name = "";
    String l_name = "";
    String emailstr = "";
    String mobilestr = "";
    String register_typestr = "";
    String collegestr = "";
    String addressstr = "";
    String passwordstr = "";
    String country_codestr = "";
    String country_namestr = "";
    String ACCOUNT_IDstr = "";
    String typestrstr = "";
    String paid_typestr = "";
    String device_idstr = "";
    String faculty_categoriesstr = "";
    String user_type_newstr = "";


    /**
     * Read only once, when apiService is built at field initialization before onCreate runs; the
     * response callbacks toggle it afterwards.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Created while the activity object is constructed, so it uses the initial value of
     * isFirstBaseUrl, which is true.
     */
    ApiInterface apiService =
            ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Set from TelephonyManager in onCreate when the permission is held, or "1" when the platform
     * returns no id. Otherwise it stays null. The submit handler passes it to updatePassWord.
     */
    String Imei_No;
    TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A boolean resource decides between a portrait and a landscape lock; the choice is made
        // before setContentView so the layout inflates once in the locked orientation.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_update_password_screen);

        // Kept so the Networkutils checks and the toasts inside listeners and callbacks have a
        // Context without capturing the anonymous class.
        context = this;
        // Analytics logs
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, TAG, this.getClass().getSimpleName());

        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        edit_otp = (EditText) findViewById(R.id.edit_otp);
        otpError = (TextView) findViewById(R.id.otp_error);
        passError = (TextView) findViewById(R.id.pass_error);
        conPassError = (TextView) findViewById(R.id.con_pass_error);
        btn_submit = (Button) findViewById(R.id.btn_login);
        signIn = (LinearLayout) findViewById(R.id.btn_continue);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        activity = this;
        // Needs the inflated layout, because it looks up the toolbar and installs it as the action
        // bar.
        initView();

        // The four focus listeners do the same thing: a focused field gets the edit_inacc
        // background and a field that loses focus goes back to edit_text_border.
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

        // The three text watchers only clear errors. As soon as the field holds any text, its red
        // border and error label go away. Emptying the field again does not bring the error back;
        // only a button press does.
        edit_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = edit_otp.getText().toString();
                if (!name.equals("")) {

                    edit_otp.setBackgroundResource(R.drawable.edit_inacc);
                    otpError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = inputPassword.getText().toString();
                if (!name.equals("")) {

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
        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = confirmPassword.getText().toString();
                if (!name.equals("")) {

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

        //Button Click Action

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the password pair is checked on this path. The one-time code and email are
                // not looked at before forwarding.
                String password = inputPassword.getText().toString().trim();
                String confirm_password = confirmPassword.getText().toString().trim();

                // The emptiness test uses the trimmed text, but the length test reads the raw
                // EditText length. For example, "abc" has length 3 and shows "Password Too Short",
                // while "abcd" passes.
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
                    return;
                }
                if (TextUtils.isEmpty(confirm_password)) {
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                    passError.setVisibility(View.GONE);
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_password_message));
                    return;
                }
                // When the two trimmed strings differ, the confirmation field is marked and the
                // handler falls through without navigating. For example, "pass1" against "pass2"
                // stops here.
                if (!password.equals(confirm_password)) {
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));

                } else {
                    if (password.equals(confirm_password)) {
                        // The progress dialog is shown only when the device reports a connection,
                        // just before the address screen is started with the chosen password.
                        if (new Networkutils(context).isConnectingToInternet()) {
                            showProgressDialog();
                            movetoAddressactivityscreen(password);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else {
                        confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                        conPassError.setVisibility(View.VISIBLE);
                        conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                    }
                }
            }
        });


        // Fetched before the permission branch below, which reads the device id from it.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        try {

            // getStringExtra returns null for any key the caller did not put, so each of these
            // fields can end up null instead of its empty default.
            Intent intent = getIntent();
            emailstr = intent.getStringExtra("EMAIL");
            register_typestr = intent.getStringExtra("REG_TYPE");
            device_idstr = intent.getStringExtra("DEVICE_ID");
            mobilestr = intent.getStringExtra("PHONE");
            country_codestr = intent.getStringExtra("COUNTRY_CODE");
            country_namestr = intent.getStringExtra("COUNTRY_NAME");
            year = intent.getStringExtra("year");
            otp = intent.getStringExtra("OPT_VAL");

            Log.d("theone5:", "EMAIL:" + emailstr);
            Log.d("theone5:", "REG_TYPE:" + register_typestr);
            Log.d("theone5:", "DEVICE_ID:" + device_idstr);
            Log.d("theone5:", "PHONE:" + mobilestr);
            Log.d("theone5:", "COUNTRY_CODE:" + country_codestr);
            Log.d("theone5:", "COUNTRY_NAME:" + country_namestr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // From Android M the permission is checked at runtime through
            // phone_state_Version_check. Older releases rely on the install-time grant and only
            // check it here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phone_state_Version_check();
            } else {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // This return leaves onCreate. In that case every step placed after this block
                    // is skipped, including attaching the submit listener.
                    return;
                }
                // A null id from the platform is replaced with "1", so the update request always
                // gets a non-null value on this branch.
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checks run in this order, and the first failure stops: code empty, code not equal to the
        // expected one, email empty, password empty or shorter than 4, confirmation empty, then
        // mismatch. Only after all of them pass is the connection checked and the update sent.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = inputEmail.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                String confirm_password = confirmPassword.getText().toString().trim();
                String s_otp = edit_otp.getText().toString().trim();

                if (TextUtils.isEmpty(s_otp)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText("Please Enter Otp");
                    return;
                }
                // The match is an exact string comparison, so for example "0123" and "123" count
                // as different codes.
                if (!otp.equals(s_otp)) {
                    edit_otp.setBackgroundResource(R.drawable.edit_text_border_red);
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText(getResources().getString(R.string.valid_otp));
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    // Unlike the other fields, the email uses the EditText's built-in setError
                    // popup instead of a separate label.
                    inputEmail.requestFocus();
                    inputEmail.setError(getResources().getString(R.string.no_usrnme_message));
                    return;
                }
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
                    return;
                }


                if (TextUtils.isEmpty(confirm_password)) {
                    inputPassword.setBackgroundResource(R.drawable.edit_text_border);
                    passError.setVisibility(View.GONE);
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_password_message));
                    return;
                }
                if (!password.equals(confirm_password)) {
                    confirmPassword.setBackgroundResource(R.drawable.edit_text_border_red);
                    conPassError.setVisibility(View.VISIBLE);
                    conPassError.setText(getResources().getString(R.string.no_cnfpassword_messagesme));
                    return;
                }


                // The spinner shown here is hidden again by updatePassWord's callbacks or by
                // onResume.
                if (new Networkutils(context).isConnectingToInternet()) {
                    progressBar.setVisibility(View.VISIBLE);
                    updatePassWord(email, password, Imei_No);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void movetoAddressactivityscreen(String password) {

        // Passes on the six extras this screen received plus the chosen password. This activity is
        // not finished, so going back from the address screen returns here.
        Intent intent = new Intent(UpdatePasswordActivityScreen.this, AddressActivityScreen.class);


        intent.putExtra("EMAIL", emailstr);
        intent.putExtra("REG_TYPE", register_typestr);
        intent.putExtra("DEVICE_ID", device_idstr);
        intent.putExtra("PHONE", mobilestr);
        intent.putExtra("COUNTRY_CODE", country_codestr);
        intent.putExtra("COUNTRY_NAME", country_namestr);
        intent.putExtra("PASSWORD", password);

        Log.d("theone4:", "EMAIL:" + emailstr);
        Log.d("theone4:", "REG_TYPE:" + register_typestr);
        Log.d("theone4:", "DEVICE_ID:" + device_idstr);
        Log.d("theone4:", "PHONE:" + mobilestr);
        Log.d("theone4:", "COUNTRY_CODE:" + country_codestr);
        Log.d("theone4:", "COUNTRY_NAME:" + country_namestr);


        startActivity(intent);


    }


    /**
     * Sends the collected sign-up fields to the register endpoint. On success it shows the success
     * dialog, which leads into getLoginStatus, then pushes a CleverTap "Sign Up" event and starts
     * BottomTabActivity.
     */
    private void call_register(String passwordone, String emailone) {

        try {
            // A null value throws on isEmpty and lands in the catch, so both a null and an empty
            // account id end up as the "121" default.
            if (account_idstr.isEmpty() || account_idstr == null) {
                account_idstr = "121";

            }
        } catch (NullPointerException e) {
            account_idstr = "121";
        }
        try {

            // Same pattern as above: a null or empty paid type falls back to "YES".
            if (paid_typestr.isEmpty() || paid_typestr == null) {
                paid_typestr = "YES";

            }
        } catch (NullPointerException e) {
            paid_typestr = "YES";
        }
        Log.d("oneone:", "f_name:" + f_name);
        Log.d("oneone:", "l_name:" + l_name);
        Log.d("oneone:", "addressstr:" + addressstr);
        Log.d("oneone:", "country_namestr:" + country_namestr);
        Log.d("oneone:", "account_idstr:" + account_idstr);
        Log.d("oneone:", "register_typestr:" + register_typestr);
        Log.d("oneone:", "paid_typestr:" + paid_typestr);
        Log.d("oneone:", "device_idstr:" + device_idstr);
        Log.d("oneone:", "collegestr:" + collegestr);
        Log.d("oneone:", "faculty_categoriesstr:" + faculty_categoriesstr);
        Log.d("oneone:", "user_type_newstr:" + user_type_newstr);
        Log.d("oneone:", "email:" + emailone);
        Log.d("oneone:", "country_codestr:" + country_codestr);
        Log.d("oneone:", "mobilestr:" + mobilestr);


        try {


            // The country code is sent with a leading "+", so a stored "91" goes out as "+91". The
            // remaining fields are sent exactly as held in the fields.
            apiService.register(f_name, l_name, emailone, passwordone, addressstr, mobilestr, "+" + country_codestr, country_namestr, account_idstr, register_typestr, paid_typestr, device_idstr, collegestr, faculty_categoriesstr, user_type_newstr, "Y")
                    .enqueue(new Callback<BeanRegisterResponce>() {
                        @Override
                        public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {

                            try {
                                BeanRegisterResponce responce = response.body();
                                // Toggled on every response, before the body is inspected.
                                isFirstBaseUrl = !isFirstBaseUrl;

                                // The dialog is hidden before branching, so it is cleared
                                // whichever status comes back.
                                hideProgressDialog();
                                if (responce != null) {
                                    // A status of "0" shows the server message as an error. A
                                    // status of "1" runs the success path. Any other value does
                                    // nothing further. A null status throws and is swallowed by
                                    // the catch below.
                                    if (responce.getStatus().equals("0")) {
                                        AlertDialogUtility.show_alert_error(activity, responce.getMessage());
                                    } else if (responce.getStatus().equals("1")) {
                                        // The success dialog is shown first, so it stays visible
                                        // even if a later step in this block throws.
                                        show_alert_success(responce.getMessage(), emailone, passwordone);
                                        if (!user_type_newstr.equals("0") && !user_type_newstr.equals("1")) {
                                            user_type_newstr.equals("2");
                                        }

                                        //TrackThe SignUp Event Thro Clever Tap
                                        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());


                                        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                                        profileUpdate.put("FirstName", f_name);    // String
                                        profileUpdate.put("LastName", l_name);
                                        profileUpdate.put("Email", email);
                                        profileUpdate.put("Address", addressstr);
                                        profileUpdate.put("CollegeName", collegestr);
                                        profileUpdate.put("Role", user_type_newstr);
                                        profileUpdate.put("Course", faculty_categoriesstr);
                                        // parseInt throws on a null or non-numeric year. The catch
                                        // below then skips the event push and the
                                        // BottomTabActivity start, although the success dialog is
                                        // already up.
                                        profileUpdate.put("Year", Integer.parseInt(year));
                                        profileUpdate.put("Other Detail", "");
                                        profileUpdate.put("Department", faculty_categoriesstr);
                                        profileUpdate.put("Identity", email);
                                        profileUpdate.put("Phone", mobilestr);
                                        // The map is sent as the properties of a "Sign Up" event
                                        // through pushEvent, not as a profile update.
                                        clevertapDefaultInstance.pushEvent("Sign Up", profileUpdate);

                                        // or for multiple items:
                                        System.out.println(Arrays.asList(profileUpdate));
                                        // or for a single item:
                                        System.out.println(Collections.singletonList(profileUpdate));

                                        // Started while the success dialog's timer is still
                                        // pending, so the login in show_alert_success can run
                                        // after this screen is already in the background.
                                        Intent intent = new Intent(UpdatePasswordActivityScreen.this, BottomTabActivity.class);
                                        startActivity(intent);

                                    }
                                } else {
                                    AlertDialogUtility.show_alert_error(activity, "Some Error Occurred");
                                }

                            } catch (Exception e) {

                                e.printStackTrace();

                            }


                        }

                        // A transport failure only logs and hides the dialog; the user sees no
                        // message.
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

// Hide Progress dialog

    private void hideProgressDialog() {
        // Uses hide rather than dismiss, so the same dialog object can be shown again by
        // showProgressDialog. The isShowing guard makes repeated calls harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    // Show Progress dialog

    private void showProgressDialog() {

        // Configured once on first use. Later calls only re-show the existing dialog with the same
        // indeterminate "loading...." message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);

            mProgressDialog.setMessage("loading....");

            mProgressDialog.setIndeterminate(true);


        }
        mProgressDialog.show();

    }

    // Register Alert Dialog

    public void show_alert_success(String msg, String emailone, String password) {

        try {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);

            TextView mess = (TextView) dialog.findViewById(R.id.text_message);
            mess.setText(msg);

            final ImageView imageViewCircle = (ImageView) dialog.findViewById(R.id.image_view);
            // Tapping dismisses the dialog first. For example, after a tap at one second the timer
            // finds isShowing false at three seconds and skips, so getLoginStatus runs once.
            imageViewCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();

                        getLoginStatus(emailone, password, device_idstr, "", "1");
                    }
                }
            });
            // The no-argument Handler binds to the calling thread's looper. Retrofit delivers
            // Android callbacks on the main thread, so this runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        hideProgressDialog();

                        // Logs in with the registered email and password, the stored device id, an
                        // empty account id and login type "1".
                        getLoginStatus(emailone, password, device_idstr, "", "1");

                    }
                }
            }, 3000);


            dialog.show();
        } catch (Exception e) {


            e.printStackTrace();

        }


    }


    /*

     * getLoginStatus will validate user details and notify user with appropriate message
     * @param username, password

     */
    public void getLoginStatus(final String username, final String password, final String device_id, String account_id, String login_type) {


        // Sends the credentials to the login endpoint. On HTTP 200 it branches on status, then
        // expiry status, then the message. The two success branches rebuild the session, save the
        // user data and move to PlanNewActivitySignup.
        Log.d("two:", "two:" + username);
        Log.d("two:", "two:" + device_id);
        Log.d("two:", "two:" + account_id);
        Log.d("two:", "two:" + login_type);


        // When there is no connection, only a toast is shown and no request is made.
        if (new Networkutils(UpdatePasswordActivityScreen.this).isConnectingToInternet()) {

            apiService.getLoginStatus(username, password, device_id, account_id, login_type)
                    .enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            isFirstBaseUrl = !isFirstBaseUrl;


                            try {
                                /*
                                 *Parsing JSON for getting session values like username,startdate,endate;
                                 *Then storing it in session
                                 */
                                hideProgressDialog();

                                // Only HTTP 200 is parsed. Any other code shows the
                                // unable_to_reach toast without reading the body.
                                if (response.code() == 200) {


                                    LoginResponse loginResponce = response.body();

                                    // The AppsFlyer registration event is logged for every 200
                                    // response, before the status is known, so a failed login is
                                    // counted too.
                                    Map<String, Object> eventValues = new HashMap<String, Object>();
                                    eventValues.put("af_registration_method", "Email");
                                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValues);


                                    String usertype = "";

                                    // This branch needs status "1". The next one needs expiry
                                    // status "1". Both read register entry 0, and an empty list
                                    // throws IndexOutOfBounds, which the outer catch swallows so
                                    // no navigation happens.
                                    if (loginResponce.getStatus().equals("1")) {

                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            Intent intent = new Intent(UpdatePasswordActivityScreen.this, DowloadService.class);
                                        }

                                        Global.showToast(UpdatePasswordActivityScreen.this, getResources().getString(R.string.login_success));
                                        usertype = loginResponce.getUserType();
                                        String current_date = loginResponce.getCurrentDate();
                                        String user_enddate = loginResponce.getEndDate();
                                        String course = loginResponce.getYear();
                                        String exp_status = loginResponce.getExpStatus();
                                        ArrayList<LoginResponse.Register> arr = loginResponce.getRegister();
                                        String user_name = loginResponce.getUsername();
                                        String client_id = loginResponce.getOauthDetails().getClientId();
                                        String client_secret = loginResponce.getOauthDetails().getClientSecret();
                                        String course_type = arr.get(0).getCourse_type();
                                        String email_id = arr.get(0).getEmail_id();
                                        String contact_number = arr.get(0).getContact_number();
                                        String college_year = arr.get(0).getCollege_year();
                                        String category = arr.get(0).getCategory();
                                        String address = arr.get(0).getAddress();
                                        String country_code = arr.get(0).getCountry_code();
                                        String country = arr.get(0).getCountry();
                                        String type = arr.get(0).getType();
                                        String f_name = null;
                                        // The type is normalised to two values: "1" stays "1" and
                                        // anything else, for example "3", becomes "2".
                                        if (type.equals("1")) {
                                            type = "1";


                                        } else {
                                            type = "2";
                                        }


                                        f_name = arr.get(0).getFirst_name();
                                        Log.d("First Name", f_name + "");


                                        // A fresh Session replaces the global one, so nothing from
                                        // an earlier login's session object carries over.
                                        Global.mSession =
                                                new Session(getApplicationContext());


                                        String user_id = null;
                                        // A failure while reading the user id is swallowed, so the
                                        // rest of the login still goes ahead without it.
                                        try {
                                            user_id = arr.get(0).getUser_id();

                                            if (user_id != null) {
                                                Global.mSession.setUser_Id(user_id);

                                            }


                                        } catch (Exception e) {
                                        }

                                        // The OAuth client id and secret are stored before
                                        // login(...) and save_user_data, which receive the same
                                        // values.
                                        Global.mSession.setClient_id(client_id);
                                        Global.mSession.setClient_secret1(client_secret);


                                        /*
                                         * Global.mSession.login(...) is used for creating session and
                                         * storing each values to session
                                         */
                                        Global.mSession.login(user_name, course, current_date, user_enddate, course_type, exp_status, "");
                                        Log.d("alexreed", course_type + "");
                                        Log.d("alex_log", ":" + user_name + ":" + course + ":" + current_date + ":" + user_enddate + "flag" + course_type);
                                        //saving required data to shared preference

                                        Session.save_user_data(user_name, email_id, course_type, contact_number, address, country, country_code, college_year, type, f_name, exp_status, client_id, client_secret);
                                        Log.d("alex_log", ":" + user_name + ":" + course + ":" + current_date + ":" + user_enddate + "flag" + course_type);

                                        hideProgressDialog();

                                        // Only this branch stores the raw credentials passed into
                                        // getLoginStatus. The expiry branch below does not.
                                        Session.set_username(username);
                                        Session.set_password(password);
                                        Session.set_device_id(device_id);
                                        Session.set_account_id(account_id);
                                        Session.set_login_type(login_type);


                                        // finish removes this screen, so back from the plan screen
                                        // does not return to the password form.
                                        Intent intent = new Intent(UpdatePasswordActivityScreen.this, PlanNewActivitySignup.class);
                                        startActivity(intent);

                                        finish();

                                    } else if (loginResponce.getExpStatus().equals("1")) {
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            Intent intent = new Intent(UpdatePasswordActivityScreen.this, DowloadService.class);
                                        }

                                        String msg = loginResponce.getMessage();
                                        Global.showToast(UpdatePasswordActivityScreen.this, getResources().getString(R.string.login_success));
                                        usertype = loginResponce.getUserType();
                                        String current_date = loginResponce.getCurrentDate();
                                        String user_enddate = loginResponce.getEndDate();
                                        String course = loginResponce.getYear();
                                        ArrayList<LoginResponse.Register> arr = loginResponce.getRegister();
                                        String user_name = loginResponce.getUsername();
                                        String client_id = loginResponce.getOauthDetails().getClientId();
                                        String client_secret = loginResponce.getOauthDetails().getClientSecret();
                                        String course_type = arr.get(0).getCourse_type();
                                        String email_id = arr.get(0).getEmail_id();
                                        String contact_number = arr.get(0).getContact_number();
                                        String college_year = arr.get(0).getCollege_year();
                                        String category = arr.get(0).getCategory();
                                        String address = arr.get(0).getAddress();
                                        String country_code = arr.get(0).getCountry_code();
                                        String country = arr.get(0).getCountry();
                                        String type = arr.get(0).getType();
                                        String exp_status = loginResponce.getExpStatus();
                                        String f_name = null;
                                        if (type.equals("1")) {
                                            type = "1";


                                        } else {
                                            type = "2";
                                        }
                                        f_name = arr.get(0).getFirst_name();
                                        Log.d("First Name", f_name + "");


                                        Global.mSession =
                                                new Session(getApplicationContext());
                                        String user_id = null;
                                        try {
                                            user_id = arr.get(0).getUser_id();
                                            if (user_id != null) {
                                                Global.mSession.setUser_Id(user_id);

                                            }


                                        } catch (Exception e) {

                                        }


                                        Global.mSession.setClient_id(client_id);
                                        Global.mSession.setClient_secret1(client_secret);

                                        Global.mSession.login(user_name, course, current_date, user_enddate, course_type, exp_status, "");
                                        Log.d("alexreed", course_type + "");
                                        Log.d("alex_log", ":" + user_name + ":" + course + ":" + current_date + ":" + user_enddate + "flag" + course_type);
                                        //saving required data to shared preference


                                        Session.save_user_data(user_name, email_id, course_type, contact_number, address, country, country_code, college_year, type, f_name, exp_status, client_id, client_secret);

                                        Session.saveMessage(msg);
                                        Log.d("alex_log", ":" + user_name + ":" + course + ":" + current_date + ":" + user_enddate + "flag" + course_type);

                                        hideProgressDialog();

                                        Intent intent = new Intent(UpdatePasswordActivityScreen.this, PlanNewActivitySignup.class);
                                        startActivity(intent);

                                        finish();

                                    } else {

                                        // A "Login Failed" message is only logged. Any other
                                        // failure message is shown to the user in an error alert.
                                        if (loginResponce.getMessage().equals("Login Failed")) {
                                            Log.d("alexnn13", loginResponce.getMessage());
                                        } else {
                                            AlertDialogUtility.show_alert_error(UpdatePasswordActivityScreen.this, loginResponce.getMessage());
                                            Log.d("alexnn12", loginResponce.getMessage());

                                        }
                                    }
                                } else {

                                    Global.showToast(UpdatePasswordActivityScreen.this, getResources().getString(R.string.unable_to_reach));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {

                            // The dialog is hidden before the toast, so a network failure does not
                            // leave it spinning.
                            hideProgressDialog();
                            Global.showToast(UpdatePasswordActivityScreen.this, getResources().getString(R.string.unable_to_reach));
                            t.printStackTrace();
                        }
                    });


        } else {
            Global.showToast(UpdatePasswordActivityScreen.this, getResources().getString(R.string.no_internet_message));
        }


    }

    /**
     * Walks the running-service list and matches by fully qualified class name. On recent Android
     * releases the platform returns only the caller's own services here, which covers a service of
     * this app.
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


    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground, so a spinner left by the submit
        // path is cleared.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * With the permission granted it reads the device id, using "1" when it is null. Otherwise it
     * asks for READ_PHONE_STATE with request code 111 and leaves Imei_No unset on this pass. Any
     * exception, such as a SecurityException from getDeviceId, is caught and leaves Imei_No as it
     * was.
     */
    private void phone_state_Version_check() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }


            } else {
                // Request permission from the user
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Installs the toolbar as the action bar and turns on the up arrow. setDisplayHomeAsUpEnabled
     * is what gives the toolbar a navigation icon, so the tint call after it has an icon to
     * colour.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // SRC_ATOP tints the arrow's visible pixels with the primary colour and keeps its
        // transparent areas.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }


    /**
     * Sends email, password and device id to the update-password endpoint. Only an HTTP 200 whose
     * body status is "1" (compared case-insensitively) shows success and finishes the screen. Any
     * other status in a 200 body shows the failure toast.
     */
    private void updatePassWord(String email, String password, String imei_no) {
        if (new Networkutils(this).isConnectingToInternet()) {
            apiService.getUpdatePassword(email, password, imei_no).enqueue(new Callback<UpdateMessageModel>() {
                @Override
                public void onResponse(Call<UpdateMessageModel> call, Response<com.Zenlelia.s3dmedimagicapp.model.UpdateMessageModel> response) {

                    try {
                        // The spinner is hidden first, so every response code clears it, even one
                        // that is otherwise ignored.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            Log.i(TAG, "responsecode" + response.code());

                            try {
                                // Calling toString on a null body throws. The inner catch then
                                // swallows it, so neither toast appears for an empty 200 response.
                                Log.i(TAG, response.body().toString());
                                UpdateMessageModel updateResponceModel = response.body();

                                if (updateResponceModel != null && updateResponceModel.getStatus().equalsIgnoreCase("1")) {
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
                    // A transport failure is logged and the spinner cleared, with no toast shown.
                    Log.e("Error", t.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }


    }

    @Override
    public void onBackPressed() {
        // Delegates to the default handling, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is treated as back. The super call
        // then returns its usual result.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
