/*
 * Runs the password step of sign-in and the routes that branch off it: password reset by email or
 * phone OTP, switching to OTP login, and Google or Facebook sign-in. onCreate reads the identity
 * passed in by the previous screen and wires every button. The password path goes through
 * getLoginStatus; the social paths collect profile data, then go through call_social_login and
 * getLoginStatusTwo. A reply with status "1" writes the Session and opens BottomTabActivity. The
 * REG_TYPE field tells each callback which path started its request, so an "Invalid Credentials"
 * reply on the social path opens registration instead of showing an error. A one-second Handler
 * timer started in onResume keeps the time string that every "Screen Viewed" analytics event turns
 * into a duration, so those events rely on onResume having run first.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.realm.OAuthDB;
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
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate needs one. Its
 * callback is left empty, so a failed Google connection produces no message.
 */
public class LoginPasswordActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    EditText password;
    /**
     * device_idone, emails, user_name and the related strings are filled from the starting Intent
     * in onCreate. checkEmail later overwrites emails, user_name, phone and contry_code with what
     * the server returns.
     */
    String userName, device_idone, emails, user_name;
    LinearLayout signIn;
    /**
     * forgot opens ResetActivity directly, while forgotnew first generates and sends an OTP,
     * choosing email or phone from userNameone.
     */
    TextView forgot, forgotnew;
    Toolbar toolbar;
    private Context context;
    /**
     * Request code that ties startActivityForResult in signIn to the Google branch of
     * onActivityResult; results with any other code go to the Facebook CallbackManager.
     */
    private static final int RC_SIGN_IN = 123;
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = LoginPasswordActivity.class.getSimpleName();
    String contry_code, phone;
    TelephonyManager tm;
    /**
     * Static, so every instance of this activity shares it and it outlives any single one. It
     * starts as "1" and only get_device_id replaces it; forgotnew and call_social_login send
     * whatever it holds at that moment.
     */
    private static String device_id = "1";
    private ProgressDialog mProgressDialog;
    OAuthDB myDb;
    TextView errors;
    /**
     * fb_log and g_log react to touch, image_fb and image_g to click; each pair starts the same
     * Facebook or Google flow.
     */
    LinearLayout fb_log, g_log;
    CallbackManager callbackManager;
    LoginButton facebook_login;
    ImageView image_fb, image_g;
    /**
     * OPT_VAL_PASS holds the latest OTP generated on this screen. Each generator writes it just
     * before handing it to the next screen or request, so it always reflects the most recent tap.
     */
    String OTP_VAL, OPT_VAL_PASS = "0", contactNo, userNameone;
    TextView viaOtp;
    CustomProgress customProgress;
    /**
     * Flipped by every Retrofit callback in this class. apiService below reads it only once, when
     * its field initializer runs, so later flips do not rebuild the client.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Built during field initialization, before onCreate, with isFirstBaseUrl still true. Every
     * Retrofit call in this class goes through this single instance.
     */
    ApiInterface apiService =
            ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Login mode shared between a request and its callback. signIn's click sets "1" and
     * call_social_login sets "2"; the callbacks check for "2" to send an unknown social account to
     * register_intent.
     */
    String REG_TYPE = "0";
    /**
     * Social profile fields, filled by getUserDetails for Facebook or handleSignInResult for
     * Google, and forwarded by register_intent. ACCOUNT_ID is also sent with the password login,
     * where it is empty unless a social sign-in already ran.
     */
    String EMAIL = "", PHONE = "", ACCOUNT_ID = "", FNAME = "", LNAME = "";


    /**
     * Only wires views and listeners; no request starts here. onStart, which follows, may still
     * trigger a Google silent sign-in without any tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        context = this;
        password = (EditText) findViewById(R.id.password);
        viaOtp = (TextView) findViewById(R.id.btn_login_otp);
        forgot = (TextView) findViewById(R.id.iv_forgot_password);
        forgotnew = (TextView) findViewById(R.id.forgotpassword_new);

        fb_log = (LinearLayout) findViewById(R.id.fb_login);
        g_log = (LinearLayout) findViewById(R.id.google_login);
        facebook_login = (LoginButton) findViewById(R.id.login_button);
        // These read permissions are set on the LoginButton itself, but the click paths below ask
        // LoginManager for public_profile only.
        facebook_login.setReadPermissions(Arrays.asList("email", "basic_info"));
        image_fb = (ImageView) findViewById(R.id.image_fb);
        image_g = (ImageView) findViewById(R.id.image_g);

        errors = (TextView) findViewById(R.id.passwordError);
        signIn = (LinearLayout) findViewById(R.id.btn_continue);
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // One CallbackManager serves both Facebook registrations below. onActivityResult must
        // forward results to it, or their callbacks never fire.
        callbackManager = CallbackManager.Factory.create();

        // requestEmail is what lets handleSignInResult read an email from the GoogleSignInAccount;
        // without it the account carries no email to send to the login API.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed. onStart, onStop and signOut also connect and disconnect
        // it explicitly.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

//        editext highlight effect
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });

        myDb = new OAuthDB(this);

        password.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Clears the error only once text exists. Emptying the field again does not bring
                // the error back; only the sign-in click does that.
                if (!password.getText().toString().equals("")) {
                    password.setBackgroundResource(R.drawable.edit_inacc);
                    errors.setVisibility(View.GONE);
                }
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists only because setDisplayHomeAsUpEnabled ran just above. It is
        // tinted in place with SRC_ATOP so the arrow takes the primary colour.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // Singleton progress overlay shared by every request on this screen; each Retrofit
        // callback here hides it as its first step.
        customProgress = CustomProgress.getInstance();

        // Extras from the previous screen. userNameone is what the user typed there and decides
        // email versus phone in forgotnew. user_name is what getLoginStatus sends as the username.
        // device_idone is the device id for that call.
        Intent intent = getIntent();
        userNameone = intent.getStringExtra("userName");
        device_idone = intent.getStringExtra("DEVICEID");
        emails = intent.getStringExtra("EMAIL");
        user_name = intent.getStringExtra("user_name");
        contry_code = intent.getStringExtra("contry_code");
        phone = intent.getStringExtra("phone");

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, unlike the forgotnew route, which generates an OTP first.
                Intent forGotPage = new Intent(LoginPasswordActivity.this, ResetActivity.class);
                startActivity(forGotPage);

                // Pushes a CleverTap "Screen Viewed" event for this screen. The first
                // getDefaultInstance call's result is not kept; the second one is used.
                CleverTapAPI.
                        getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Enter Password");
                prodViewedAction.put("ScrollPercentage", 100);
                // The runTimer runnable writes time as "h:mm:ss", so mms[1] is the minutes part.
                // Example: after 125 counted seconds, time is "0:02:05", mms[1] is "02" and
                // duration is 2. Anything under a minute gives "00", which is sent as 1, so the
                // duration is never zero.
                String mms[] = time.split(":");
                int duration = 0;
                String dur = mms[1];
                if (dur.equals("00")) {
                    duration = 1;
                } else {
                    duration = Integer.parseInt(mms[1]);
                }
                prodViewedAction.put("ScreenDuration", duration);
                cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                list.add(prodViewedAction);
                // The two lists only feed System.out; neither is passed to CleverTap.
                System.out.println(list);
                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                System.out.println(list1);
                // Stops seconds from increasing. The runnable keeps reposting and reformatting
                // time; only the count freezes until the next onResume.
                running = false;
            }
        });

        forgotnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userNameone picks the reset channel. Anything containing "@" is treated as an
                // email and gets a fresh OTP through checkEmailNew. A string PhoneNumberUtils
                // accepts as a global number goes to validate. Any other input only pushes the
                // analytics event below.
                if (userNameone.contains("@")) {

                    // nextInt(900000) yields 0..899999, and adding 100000 always gives a six-digit
                    // code from 100000 to 999999; for example, a draw of 0 becomes 100000.
                    Random r = new SecureRandom();
                    int value = r.nextInt(900000) + 100000;
                    OPT_VAL_PASS = value + "";

                    Log.d("theone:", "theone:" + userNameone);

                    // Sends the static device_id, which is "1" unless get_device_id has already
                    // run, not the device_idone extra.
                    checkEmailNew(userNameone, OPT_VAL_PASS, device_id);

                } else if (PhoneNumberUtils.isGlobalPhoneNumber(userNameone)) {
                    // contry_code comes straight from the Intent; validate strips its spaces
                    // before comparing it with "91".
                    validate(userNameone, contry_code);
                }

                CleverTapAPI.
                        getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Enter Password");
                prodViewedAction.put("ScrollPercentage", 100);
                String mms[] = time.split(":");
                int duration = 0;
                String dur = mms[1];
                if (dur.equals("00")) {
                    duration = 1;
                } else {
                    duration = Integer.parseInt(mms[1]);
                }
                prodViewedAction.put("ScreenDuration", duration);
                cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                list.add(prodViewedAction);
                System.out.println(list);
                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                System.out.println(list1);
                running = false;

            }
        });

        // onTouch runs for each MotionEvent of a gesture, not once per tap. Returning false leaves
        // the event unconsumed, so the view still receives it.
        g_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                signIn();
                return false;
            }
        });

        fb_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts the Facebook login flow. The result comes back through onActivityResult
                // into callbackManager and then to the onSuccess registered below.
                LoginManager.getInstance().logInWithReadPermissions(LoginPasswordActivity.this, Arrays.asList("public_profile"));
                return false;
            }
        });

        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginPasswordActivity.this, Arrays.asList("public_profile"));
            }
        });

        // Delegates to the LoginButton, so the image and the button share one click path.
        image_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebook_login.performClick();
            }
        });

        image_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        // On success, both this registration and the LoginManager one below lead to
        // getUserDetails. Cancel and error are ignored, leaving the user on this screen with no
        // message.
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

        // Receives the results of the logInWithReadPermissions calls made by fb_log and
        // facebook_login above.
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


        viaOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("viaOTP:", "userphone:" + userName);
                Log.d("viaOTP:", "email:" + emails);
                Log.d("viaOTP:", "user_name:" + user_name);
                Log.d("viaOTP:", "contry_code:" + contry_code);
                Log.d("viaOTP:", "phone:" + phone);

                // Generates a fresh six-digit OTP and hands it to LoginActivity as the "OTP"
                // extra; this screen does not send it anywhere itself.
                Random r = new SecureRandom();
                int value = r.nextInt(900000) + 100000;
                OPT_VAL_PASS = value + "";
                Intent i = new Intent(LoginPasswordActivity.this, LoginActivity.class);
                // The "userphone" and "phone" extras both carry the phone extra this activity
                // received.
                i.putExtra("userphone", phone);
                i.putExtra("emails", emails);
                i.putExtra("OTP", OPT_VAL_PASS);
                i.putExtra("user_name", user_name);
                i.putExtra("contry_code", contry_code);
                i.putExtra("phone", phone);
                startActivity(i);

                CleverTapAPI.
                        getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Enter Password");
                prodViewedAction.put("ScrollPercentage", 100);
                String mms[] = time.split(":");
                int duration = 0;
                String dur = mms[1];
                if (dur.equals("00")) {
                    duration = 1;
                } else {
                    duration = Integer.parseInt(mms[1]);
                }
                prodViewedAction.put("ScreenDuration", duration);
                cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                list.add(prodViewedAction);
                System.out.println(list);
                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                System.out.println(list1);
                running = false;

            }
        });


        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a password of only spaces counts as empty and shows the error
                // instead of calling the API.
                String passwordtxt = password.getText().toString().trim();

                // Resets the border and the error first, so the red state from a previous failed
                // attempt does not linger.
                password.setBackgroundResource(R.drawable.edit_text_border);
                errors.setVisibility(View.GONE);

                if (TextUtils.isEmpty(passwordtxt)) {
                    password.requestFocus();
                    errors.setVisibility(View.VISIBLE);
                    errors.setText(getResources().getString(R.string.no_password_message));
                    password.setBackgroundResource(R.drawable.edit_text_border_red);

                } else {

                    Networkutils networkUtils = new Networkutils(context);
                    if (networkUtils.isConnectingToInternet()) {
                        // The overlay is hidden in getLoginStatus's Retrofit callbacks once the
                        // server answers or the call fails.
                        customProgress.showProgress(LoginPasswordActivity.this, "Please wait...", true);

                        // Set before the request so the callback can tell a password login ("1")
                        // from a social one ("2").
                        REG_TYPE = "1";
                        // Sends user_name from the Intent (or the email checkEmail stored), the
                        // device_idone extra, and ACCOUNT_ID.
                        getLoginStatus(user_name, passwordtxt, device_idone, ACCOUNT_ID, REG_TYPE);
                        Log.d("normalcheck", "viswan1");
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Looks the username up on the server and stores the contact details it returns. When the
     * reply's messages field is "success", it starts the same email-or-phone reset routing as
     * forgotnew, using userNameone and deviceidstr.
     */
    public void checkEmail(String username,String deviceidstr) {

        try {
            Networkutils networkUtils = new Networkutils(this);
            if (networkUtils.isConnectingToInternet()) {

                customProgress.showProgress(this, "Please wait...", true);

                Log.d("loginpage_newparams:", "loginpage_params:"+username);

                // Asynchronous: enqueue returns at once and Retrofit delivers the callback later
                // on the main thread, so nothing after enqueue may rely on the reply.
                Call<UserNameResponse> call = apiService.checkUsernameresponse(username);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                                Log.d("loginpage_newresponse:", "loginpage_response:" + new Gson().toJson(response.body()));


                                // Every Retrofit callback in this class flips isFirstBaseUrl
                                // first, whatever the outcome.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    // Hidden before any branching, so every HTTP outcome clears
                                    // the overlay. An exception thrown later is caught below and
                                    // only logged.
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {
                                        UserNameResponse loginResponse = new UserNameResponse();
                                        loginResponse = response.body();
                                        // A null body or a missing message skips everything,
                                        // including storing the country code.
                                        if (loginResponse != null && loginResponse.getMessage() != null) {

                                            contactNo = loginResponse.getContactNumber();
                                            emails = loginResponse.getEmailId();
                                            user_name = loginResponse.getEmailId();
                                            phone = loginResponse.getContactNumber();
                                            contry_code = loginResponse.getCountryCode();
                                            String messageret = loginResponse.getMessage();
                                            String error_txt = loginResponse.getMessages();

                                            Log.e("error_txt", error_txt);

                                            Log.d("countrycode1:", "countrycode1:" + contry_code);

                                            // Persists the country code under "countrycode" in the
                                            // private "MySharedPref" file. commit writes
                                            // synchronously, so the value is in place before the
                                            // routing below runs.
                                            SharedPreferences preferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("countrycode", contry_code);
                                            editor.commit();

                                            // Compares getMessages, not the getMessage checked
                                            // above; only "success" continues to the reset
                                            // routing.
                                            if (loginResponse.getMessages().equals("success")) {

                                                // userNameone is the identity typed on the previous
                                                // screen, not the email the server just returned.
                                                String userEmail = userNameone;
                                                String devide_idstr = deviceidstr;

                                                if (userNameone.contains("@")) {

                                                    Random r = new SecureRandom();
                                                    int value = r.nextInt(900000) + 100000;
                                                    OPT_VAL_PASS = value + "";

                                                    Log.d("theone:", "theone:" + userEmail);

                                                    checkEmailNew(userEmail, OPT_VAL_PASS, devide_idstr);

                                                } else if (PhoneNumberUtils.isGlobalPhoneNumber(userEmail)) {
                                                    validate(userEmail, contry_code);
                                                }



                                                CleverTapAPI.
                                                        getDefaultInstance(getApplicationContext());
                                                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                prodViewedAction.put("ScreenName", "Login");
                                                prodViewedAction.put("ScrollPercentage", 100);
                                                String mms[] = time.split(":");
                                                int duration = 0;
                                                String dur = mms[1];
                                                if (dur.equals("00")) {
                                                    duration = 1;
                                                } else {
                                                    duration = Integer.parseInt(mms[1]);
                                                }
                                                prodViewedAction.put("ScreenDuration", duration);
                                                cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                                                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                                                list.add(prodViewedAction);
                                                System.out.println(list);
                                                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                                                System.out.println(list1);
                                                running = false;
                                            }

                                        }

                                    } else {
                                        // Any non-200 status shows one generic alert without
                                        // examining the reply body.
                                        AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("errorone:", "errorone:"+e.getMessage());
                                }

                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        // Network failures only hide the overlay; the user gets no message.
                        customProgress.hideProgress();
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
     * Asks the server to email otpstr to Useremail. On HTTP 200 it opens UpdatePasswordActivity
     * with the same code as OPT_VAL, so that screen can compare what the user types. The response
     * body is read but not checked.
     */
    public void checkEmailNew(String Useremail,String otpstr,String deviceid_new) {

        Networkutils networkUtils = new Networkutils(this);
        if (networkUtils.isConnectingToInternet()) {
            customProgress.showProgress(LoginPasswordActivity.this, "Please wait...", true);

            // The OTP is generated on the device and sent in the request.
            final Call<SendEmailOtpResponse> call = apiService.sendEmailOtp(Useremail,otpstr);
            call.enqueue(new Callback<SendEmailOtpResponse>() {
                @Override
                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {

                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            SendEmailOtpResponse loginResponse = new SendEmailOtpResponse();
                            loginResponse = response.body();
                            Intent i = new Intent(LoginPasswordActivity.this, UpdatePasswordActivity.class);

                            // Extras are added only for an address containing "@"; otherwise
                            // UpdatePasswordActivity opens without them. On this path the
                            // phone-related extras are empty strings.
                            if (Useremail.contains("@")){
                                i.putExtra("EMAIL", Useremail);
                                i.putExtra("DEVICEID", deviceid_new);
                                i.putExtra("userName", "");
                                i.putExtra("user_name", Useremail);
                                i.putExtra("contry_code", "");
                                i.putExtra("phone", "");
                                i.putExtra("OPT_VAL",otpstr);
                            }
                            startActivity(i);
                        } else {
                            AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, "some error occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                    // A failed request only hides the overlay; no screen opens and no message is
                    // shown.
                    customProgress.hideProgress();
                }
            });

        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));

        }
    }

    /**
     * Routes a phone-based reset by country code. After spaces are removed, "91" goes straight to
     * UpdatePasswordPhoneActivity with a new OTP, while every other code first asks the server,
     * through Checkuserphone, whether the number exists. Example: " 91" and "9 1" both become "91"
     * and take the first branch.
     */
    private void validate(String header_phone_no, String countrycode) {

        String Countryformat = countrycode.replace(" ", "");
        if (Countryformat.equals("91")) {
            Log.d("countrycode1:", "countrycode1:" + Countryformat);
            String mobile = header_phone_no;
            // If READ_PHONE_STATE is not yet granted, get_device_id requests it and returns the
            // current static value, so the id sent here can be the initial "1".
            device_id = get_device_id();
            Log.e("Device_id", device_id);
            Random r = new SecureRandom();
            int value = r.nextInt(900000) + 100000;
            Log.d("OTP", String.valueOf(mobile));
            OPT_VAL_PASS = value + "";
            // country_code keeps the original spacing; only the dial-code lookup and the "91" test
            // use the stripped form.
            String country_code = countrycode;
            // Null when no entry of the dialing code array matches.
            String country_name = getCountryDialCode(Countryformat);

            Log.d("theone:", "mobile:" + mobile);
            Log.d("theone:", "device_id:" + device_id);
            Log.d("theone:", "country_code:" + country_code);
            Log.d("theone:", "country_name:" + country_name);

            Intent in = new Intent(LoginPasswordActivity.this, UpdatePasswordPhoneActivity.class);
            in.putExtra("DEVICE_ID", device_id);
            in.putExtra("COUNTRY_NAME", country_name);
            in.putExtra("COUNTRY_CODE", country_code);
            in.putExtra("PHONE", mobile);
            in.putExtra("OPT_VAL", OPT_VAL_PASS);
            startActivity(in);

        } else {

            Log.d("countrycode2:", "countrycode2:" + countrycode);
            String mobile = header_phone_no;
            device_id = get_device_id();
            Random r = new SecureRandom();
            int value = r.nextInt(900000) + 100000;
            Log.d("OTP", String.valueOf(mobile));
            OPT_VAL_PASS = value + "";
            String country_code = countrycode;
            String country_name = getCountryDialCode(Countryformat);

            // The OTP is only passed along here; Checkuserphone forwards it once the server
            // confirms the number.
            Checkuserphone(mobile, device_id, OPT_VAL_PASS, country_code, country_name);

            Log.d("theone:", "mobile:" + mobile);
            Log.d("theone:", "device_id:" + device_id);
            Log.d("theone:", "country_code:" + country_code);
            Log.d("theone:", "country_name:" + country_name);

        }
    }

    /**
     * Returns a device identifier and also stores it in the static device_id. With
     * READ_PHONE_STATE granted, it reads ANDROID_ID on API 29 and TelephonyManager.getDeviceId on
     * other levels, using an empty string when that is null. Without the permission it requests it
     * with code 111 and returns what device_id already holds; the grant result is not handled in
     * this class, so the id is read only on a later call.
     */
    @SuppressLint("MissingPermission")
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Only API 29 exactly is matched; every other level takes the getDeviceId branch.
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
     * Looks Country up in the DialingCountryCode string array, splitting each entry on commas. The
     * first entry whose trimmed first field equals Country supplies its second field, which is
     * returned untrimmed; null is returned when nothing matches. The SIM country ISO is read into
     * contryId but has no effect on the result.
     */
    public String getCountryDialCode(String Country) {

        String contryId = null;
        String contryDialCode = null;

        TelephonyManager telephonyMngr = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
        contryId = telephonyMngr.getSimCountryIso().toUpperCase();
        String[] arrContryCode = getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < arrContryCode.length; i++) {
            String[] arrDial = arrContryCode[i].split(",");
            if (arrDial[0].trim().equals(Country)) {
                contryDialCode = arrDial[1];
                break;
            }
        }
        return contryDialCode;
    }

    /**
     * Fetches the Facebook profile for the new access token asynchronously. It copies id, email
     * and names into the social fields, logs out of Facebook, and continues with
     * call_social_login.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json_object,
                                            GraphResponse response) {

                        try {
                            Log.e("Facebook attributes", json_object.toString());

                            // get throws JSONException when a key is absent. id, last_name and
                            // first_name are read with get, so a missing one jumps to the catch
                            // and no login is attempted. email is checked with has and defaults to
                            // empty.
                            ACCOUNT_ID = json_object.get("id").toString();
                            if (json_object.has("email"))
                                EMAIL = json_object.get("email").toString();
                            else
                                EMAIL = "";
                            LNAME = json_object.get("last_name").toString();
                            FNAME = json_object.get("first_name").toString();

                            Log.e(TAG + "Facebook RESULT=", "FNAME: " + FNAME + " LNAME: " + LNAME + " EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);

                            // Logging out right after reading the profile means the next Facebook
                            // tap starts a fresh login instead of reusing that session.
                            LoginManager.getInstance().logOut();
                            call_social_login(EMAIL, ACCOUNT_ID);
                            Log.d("get_user_details", "viswan");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The fields parameter limits which profile attributes the Graph API returns; email
        // appears only if the user granted that permission.
        Bundle bundle = new Bundle();
        bundle.putString("fields",
                "id,name,email,gender,first_name,last_name");
        data_request.setParameters(bundle);
        data_request.executeAsync();
    }

    /**
     * Launches the Google account picker; the result arrives in onActivityResult under RC_SIGN_IN.
     * The analytics event is pushed immediately, before the user picks an account.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

        CleverTapAPI.
                getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Login");
        prodViewedAction.put("ScrollPercentage", 100);
        String mms[] = time.split(":");
        int duration = 0;
        String dur = mms[1];
        if (dur.equals("00")) {
            duration = 1;
        } else {
            duration = Integer.parseInt(mms[1]);
        }
        prodViewedAction.put("ScreenDuration", duration);
        cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list.add(prodViewedAction);
        System.out.println(list);
        List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
        System.out.println(list1);
        running = false;
    }

    /**
     * Left empty, so a failed Google connection shows nothing to the user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every menu item, including the toolbar's up arrow, acts as back; the superclass result is
     * still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Compares serviceClass's name with each running service's class name.
     * getRunningServices(Integer.MAX_VALUE) asks for every entry the system will report; on newer
     * Android versions that list holds only the caller's own services.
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
     * seconds counts only while running is true. time holds its latest "h:mm:ss" text and stays
     * null until the runnable's first pass.
     */
    private int seconds = 0;
    String time;
    private boolean running;

    /**
     * Created on the thread that constructs the activity, the main thread, so the runnable and the
     * fields it writes stay on the UI thread.
     */
    private final Handler timerHandler = new Handler();
    private Runnable timerRunnable;

    /**
     * Removing the previous runnable first keeps a single ticking chain, even though onResume
     * calls this on every resume. seconds is never reset and nothing pauses the chain in onPause,
     * so time keeps accumulating over the activity's whole life.
     */
    private void runTimer() {
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        timerRunnable = new Runnable() {
            @Override
            public void run() {

                // Example: seconds = 3725 gives hours 1, minutes 2 and secs 5, so time is
                // "1:02:05". Minutes are always padded to two digits, which the "00" check in the
                // analytics code relies on.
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
                // The text is formatted before the increment, so time trails seconds by one tick.
                if (running) {
                    seconds++;
                }
                // Reposts itself every 1000 ms until onDestroy removes it; running being false
                // only freezes the count.
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.post(timerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counting resumes on each return to the screen, even after an analytics push set running
        // to false.
        running = true;
        runTimer();
    }

    /*api call interface starts from here*/
    public void getLoginStatus(final String username, final String password, final String device_id, String account_id, String login_type) {

        // Sends the password login and dispatches on the reply. Status "1" stores the session and
        // opens BottomTabActivity. Otherwise "Invalid Credentials" starts registration when
        // REG_TYPE is "2" and shows the message when it is not. An expStatus of "1" still logs in
        // and also saves the server message. "Login Failed" shows a toast, and any other reply
        // shows an alert plus a toast.
        Networkutils networkUtils = new Networkutils(this);
        if (networkUtils.isConnectingToInternet()) {
            Log.d("loginpage_final_params:", "username:"+username);
            Log.d("loginpage_final_params:", "device_id:"+device_id);
            Log.d("loginpage_final_params:", "account_id:"+account_id);
            Log.d("loginpage_final_params:", "login_type:"+login_type);

            // account_id and login_type let the same endpoint serve password and social logins;
            // here login_type is the REG_TYPE that signIn's click set.
            final Call<LoginResponse> call = apiService.getLoginStatus(username, password, device_id,account_id, login_type);
            call.enqueue(new Callback<LoginResponse>() {

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                    Log.d("loginpage_final_res:", "login_res:" + new Gson().toJson(response.body()));


                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {

                            // This AppsFlyer registration event fires for every HTTP 200 reply,
                            // before status is checked, so it also covers replies that are not a
                            // success.
                            Map<String, Object> eventValues = new HashMap<String, Object>();   //key value pair
                            eventValues.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                                    AFInAppEventType.COMPLETE_REGISTRATION, eventValues);

                            LoginResponse loginResponse = response.body();
                            String status = loginResponse.getStatus();

                            // Status "1" is the plain success. getOauthDetails and item 0 of the
                            // register list are read without null checks; any exception there is
                            // caught at the end of this callback and the screen stays as it is.
                            if (status.equals("1")) {
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent service = new Intent(LoginPasswordActivity.this, DowloadService.class);
                                }

                                Global.showToast(context, context.getResources().getString(R.string.login_success));
                                String user_type = loginResponse.getUserType();
                                String current_date = loginResponse.getCurrentDate();
                                String end_date = loginResponse.getEndDate();
                                String year = loginResponse.getYear();
                                String expStatus = loginResponse.getExpStatus();

                                ArrayList<LoginResponse.Register> registerList = loginResponse.getRegister();
                                String login_username = loginResponse.getUsername();
                                String oauth_client_id = loginResponse.getOauthDetails().getClientId();
                                String oauth_client_secret = loginResponse.getOauthDetails().getClientSecret();
                                String course_type = registerList.get(0).getCourse_type();
                                String email_id = registerList.get(0).getEmail_id();
                                String contact_number = registerList.get(0).getContact_number();
                                String college_year = registerList.get(0).getCollege_year();
                                String category = registerList.get(0).getCategory();
                                String address = registerList.get(0).getAddress();
                                String country_code = registerList.get(0).getCountry_code();
                                String country = registerList.get(0).getCountry();
                                String user_typeNew = registerList.get(0).getType();
                                // Any type other than "1", including an empty one, maps to "2".
                                String userType = "1";
                                if (user_typeNew.equals("1")) {
                                    userType = "1";
                                } else {
                                    userType = "2";
                                }
                                String fName = registerList.get(0).getFirst_name();
                                Log.d("First Name", fName + "");
                                // Global.mSession is replaced by a fresh Session before the ids
                                // and login data are written to it.
                                Global.mSession = new Session(getApplicationContext());

                                // user_id is optional: it is written only when present, and any
                                // exception while reading it is swallowed so the login continues.
                                try {
                                    String user_id = registerList.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }

                                } catch (Exception e) {
                                }

                                Global.mSession.setClient_id(oauth_client_id);
                                Global.mSession.setClient_secret1(oauth_client_secret);
                                // Stores the password typed on this screen through Session.login,
                                // along with the dates and course type from the reply.
                                Global.mSession.login(login_username, year, current_date, end_date, course_type, password, "");

                                Log.d("viswakumar", course_type + "");
                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                Session.save_user_data(login_username, email_id, course_type, contact_number, address, country, country_code, college_year, userType, fName, expStatus, oauth_client_id, oauth_client_secret);
                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);
                                customProgress.hideProgress();

                                // Records this request's arguments in Session; this branch stores
                                // the username as sent, not login_username from the reply.
                                Session.set_username(username);
                                Session.set_password(password);
                                Session.set_device_id(device_id);
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);

                                Log.e("TESTTTT","username:"+username+","+"device_id:"+device_id+","+"account_id:"+account_id+","+login_type);

                                Intent intent = new Intent(context, BottomTabActivity.class);
                                startActivity(intent);

                                CleverTapAPI.
                                        getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Email", email_id);
                                prodViewedAction.put("Channel", "EmailID");
                                prodViewedAction.put("Phone", contact_number);
                                cleverTapAPI.pushEvent("Log In", prodViewedAction);
                                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                                list.add(prodViewedAction);
                                System.out.println(list);
                                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                                System.out.println(list1);
                                // finish is called before the second event. The callback still
                                // runs to the end, because finish only schedules the activity's
                                // teardown.
                                finish();

                                CleverTapAPI.
                                        getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();
                                prodViewedAction1.put("ScreenName", "Enter Password");
                                prodViewedAction1.put("ScrollPercentage", 100);
                                String mms[] = time.split(":");
                                int duration = 0;
                                String dur = mms[1];
                                if (dur.equals("00")) {
                                    duration = 1;
                                } else {
                                    duration = Integer.parseInt(mms[1]);
                                }
                                prodViewedAction1.put("ScreenDuration", duration);
                                cleverTapAPI1.pushEvent("Screen Viewed", prodViewedAction1);
                                ArrayList<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
                                list2.add(prodViewedAction1);
                                System.out.println(list2);
                                List<HashMap<String, Object>> list3 = Collections.singletonList(prodViewedAction1);
                                System.out.println(list3);
                                running = false;

                            } else if (loginResponse.getMessage().equals("Invalid Credentials")) {
                                // When signIn's click started this call REG_TYPE is "1", so the
                                // alert branch runs; registration happens here only if a social
                                // login changed the field in between.
                                if (REG_TYPE.equals("2")) {
                                    REG_TYPE = "2";
                                    register_intent(REG_TYPE);
                                } else {
                                    AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, loginResponse.getMessage());

                                }
                                Log.d("viswann", loginResponse.getMessage());
                            } else if (loginResponse.getExpStatus().equals("1")) {

                                Global.showToast(context, context.getResources().getString(R.string.login_failed1));
                                if (!isMyServiceRunning(DowloadService.class)) {
                                    Intent service = new Intent(LoginPasswordActivity.this, DowloadService.class);
                                }

                                String message = loginResponse.getMessage();

                                Global.showToast(context, context.getResources().getString(R.string.login_success));
                                String user_type = loginResponse.getUserType();
                                String current_date = loginResponse.getCurrentDate();
                                String end_date = loginResponse.getEndDate();
                                String year = loginResponse.getYear();

                                ArrayList<LoginResponse.Register> registerList = loginResponse.getRegister();
                                String login_username = loginResponse.getUsername();
                                String oauth_client_id = loginResponse.getOauthDetails().getClientId();
                                String oauth_client_secret = loginResponse.getOauthDetails().getClientSecret();
                                String course_type = registerList.get(0).getCourse_type();
                                String email_id = registerList.get(0).getEmail_id();
                                String contact_number = registerList.get(0).getContact_number();
                                String college_year = registerList.get(0).getCollege_year();
                                String category = registerList.get(0).getCategory();
                                String address = registerList.get(0).getAddress();
                                String country_code = registerList.get(0).getCountry_code();
                                String country = registerList.get(0).getCountry();
                                String user_typeNew = registerList.get(0).getType();
                                String expStatus = loginResponse.getExpStatus();
                                String userType = "1";

                                if (user_typeNew.equals("1")) {
                                    userType = "1";
                                } else {
                                    userType = "2";
                                }
                                String fName = registerList.get(0).getFirst_name();
                                Log.d("First Name", fName + "");

                                Global.mSession = new Session(context.getApplicationContext());

                                try {
                                    String user_id = registerList.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }

                                } catch (Exception e) {
                                }

                                Global.mSession.setClient_id(oauth_client_id);
                                Global.mSession.setClient_secret1(oauth_client_secret);
                                Global.mSession.login(login_username, year, current_date, end_date, course_type, password, "");

                                Log.d("viswakumar", course_type + "");
                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                Session.save_user_data(login_username, email_id, course_type, contact_number, address, country, country_code, college_year, userType, fName, expStatus, oauth_client_id, oauth_client_secret);
                                Session.saveMessage(message);

                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                // Unlike the status "1" branch, this stores login_username from
                                // the reply, not the username argument.
                                Session.set_username(login_username);
                                Session.set_password(password);
                                Session.set_device_id(device_id);
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);

                                Log.e("TESTTTT","username:"+username+","+"device_id:"+device_id+","+"account_id:"+account_id+","+login_type);
                                customProgress.hideProgress();

                                Intent intent = new Intent(context, BottomTabActivity.class);
                                startActivity(intent);

                                CleverTapAPI.
                                        getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Email", email_id);
                                prodViewedAction.put("Channel", "EmailID");
                                prodViewedAction.put("Phone", contact_number);
                                cleverTapAPI.pushEvent("Log In", prodViewedAction);
                                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                                list.add(prodViewedAction);
                                System.out.println(list);
                                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                                System.out.println(list1);

                                CleverTapAPI.
                                        getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prodViewedAction2 = new HashMap<String, Object>();
                                prodViewedAction2.put("ScreenName", "Enter Password");
                                prodViewedAction2.put("ScrollPercentage", 100);
                                String mms[] = time.split(":");
                                int duration = 0;
                                String dur = mms[1];
                                if (dur.equals("00")) {
                                    duration = 1;
                                } else {
                                    duration = Integer.parseInt(mms[1]);
                                }
                                prodViewedAction2.put("ScreenDuration", duration);
                                cleverTapAPI2.pushEvent("Screen Viewed", prodViewedAction2);
                                ArrayList<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
                                list2.add(prodViewedAction2);
                                System.out.println(list2);
                                List<HashMap<String, Object>> list3 = Collections.singletonList(prodViewedAction2);
                                System.out.println(list3);
                                running = false;
                                // Here finish comes last, after both analytics events.
                                finish();

                            } else if (loginResponse.getMessage().equals("Login Failed")) {

                                Log.d("viswann13", loginResponse.getMessage());
                                Global.showToast(context, context.getResources().getString(R.string.login_failed));
                            } else {

                                AlertDialogUtility.show_alert_errorNew(LoginPasswordActivity.this, loginResponse.getMessage());
                                Log.d("viswann12", loginResponse.getMessage());
                                Global.showToast(context, context.getResources().getString(R.string.login_error));

                            }
                        } else {
                            // Every non-200 HTTP code maps to the unable_to_reach toast, without
                            // reading the error body.
                            Global.showToast(context, context.getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Transport failures such as timeouts hide the overlay and show the same
                    // unable_to_reach toast as a non-200 reply.
                    customProgress.hideProgress();

                    Global.showToast(context, context.getResources().getString(R.string.unable_to_reach));

                    t.printStackTrace();
                }
            });
        } else {
            // Offline, nothing is sent and only a toast appears.
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }

    }

    /**
     * Social-login counterpart of getLoginStatus, called from call_social_login with an empty
     * password and login_type "2". It adds null checks on the reply and labels the login channel
     * from login_type. On "Invalid Credentials" with REG_TYPE "2", it opens registration with the
     * social profile instead of showing an error.
     */
    public void getLoginStatusTwo(final String username, final String password, final String device_id, String account_id, final String login_type) {

        Networkutils networkUtils = new Networkutils(this);
        if (networkUtils.isConnectingToInternet()) {
            final Call<LoginResponse> call = apiService.getLoginStatus(username, password, device_id,account_id, login_type);
            call.enqueue(new Callback<LoginResponse>() {

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.d("loginresponse-one:", "loginresposne-one:" + new Gson().toJson(response.body()));
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            LoginResponse loginResponse = response.body();
                            // A null body or status skips every branch. The overlay is already
                            // hidden, so the screen stays as it was.
                            if (loginResponse != null && loginResponse.getStatus() != null) {
                                String status = loginResponse.getStatus();
                                // channel becomes the "Channel" value of the Log In event; it
                                // stays empty unless login_type is "1" or "2".
                                String channel = "";

                                if (status.equals("1")) {
                                    if (!isMyServiceRunning(DowloadService.class)) {
                                        Intent service = new Intent(LoginPasswordActivity.this, DowloadService.class);
                                    }

                                    Global.showToast(context, context.getResources().getString(R.string.login_success));
                                    String user_type = loginResponse.getUserType();
                                    String current_date = loginResponse.getCurrentDate();
                                    String end_date = loginResponse.getEndDate();
                                    String year = loginResponse.getYear();
                                    String expStatus = loginResponse.getExpStatus();

                                    ArrayList<LoginResponse.Register> registerList = loginResponse.getRegister();
                                    String login_username = loginResponse.getUsername();
                                    String oauth_client_id = loginResponse.getOauthDetails().getClientId();
                                    String oauth_client_secret = loginResponse.getOauthDetails().getClientSecret();
                                    String course_type = registerList.get(0).getCourse_type();
                                    String email_id = registerList.get(0).getEmail_id();
                                    String contact_number = registerList.get(0).getContact_number();
                                    String college_year = registerList.get(0).getCollege_year();
                                    String category = registerList.get(0).getCategory();
                                    String address = registerList.get(0).getAddress();
                                    String country_code = registerList.get(0).getCountry_code();
                                    String country = registerList.get(0).getCountry();

                                    // All six values must be non-null to log in. If any is
                                    // missing, a status "1" reply does nothing at all, not even
                                    // show an error.
                                    if (login_username != null && year != null && expStatus != null && email_id != null && registerList.get(0).getType() != null && current_date != null) {

                                        String user_typeNew = registerList.get(0).getType();
                                        String userType = "1";

                                        if (user_typeNew.equals("1")) {
                                            userType = "1";
                                        } else {
                                            userType = "2";
                                        }
                                        String fName = registerList.get(0).getFirst_name();
                                        Log.d("First Name", fName + "");
                                        Global.mSession = new Session(getApplicationContext());

                                        try {
                                            String user_id = registerList.get(0).getUser_id();
                                            if (user_id != null) {
                                                Global.mSession.setUser_Id(user_id);
                                            }

                                        } catch (Exception e) {
                                        }

                                        Global.mSession.setClient_id(oauth_client_id);
                                        Global.mSession.setClient_secret1(oauth_client_secret);
                                        // The sixth argument here is expStatus, where
                                        // getLoginStatus passes the password; social logins have
                                        // no password to store.
                                        Global.mSession.login(login_username, year, current_date, end_date, course_type, expStatus, "");

                                        Log.d("viswakumar", course_type + "");
                                        Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                        Session.save_user_data(login_username, email_id, course_type, contact_number, address, country, country_code, college_year, userType, fName, expStatus, oauth_client_id, oauth_client_secret);
                                        Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                        Session.set_username(username);
                                        Session.set_password(password);
                                        Session.set_device_id(device_id);
                                        Session.set_account_id(account_id);
                                        Session.set_login_type(login_type);

                                        customProgress.hideProgress();

                                        Intent intent = new Intent(context, BottomTabActivity.class);
                                        startActivity(intent);

                                        CleverTapAPI.
                                                getDefaultInstance(getApplicationContext());
                                        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                        prodViewedAction.put("ScreenName", "Login");
                                        prodViewedAction.put("ScrollPercentage", 100);
                                        String mms[] = time.split(":");
                                        int duration = 0;
                                        String dur = mms[1];
                                        if (dur.equals("00")) {
                                            duration = 1;
                                        } else {
                                            duration = Integer.parseInt(mms[1]);
                                        }
                                        prodViewedAction.put("ScreenDuration", duration);
                                        cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                                        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                                        list.add(prodViewedAction);
                                        System.out.println(list);
                                        List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                                        System.out.println(list1);
                                        running = false;

                                        // Example: call_social_login passes "2", giving
                                        // "SocialMedia"; "1" gives "EmailID"; any other value
                                        // leaves channel empty.
                                        if (login_type.equals("2")) {
                                            channel = "SocialMedia";
                                        } else if (login_type.equals("1")) {
                                            channel = "EmailID";
                                        }

                                        CleverTapAPI.
                                                getDefaultInstance(getApplicationContext());
                                        CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> prodViewedAction2 = new HashMap<String, Object>();
                                        prodViewedAction2.put("Email", email_id);
                                        prodViewedAction2.put("Channel", channel);
                                        prodViewedAction2.put("Phone", contact_number);
                                        cleverTapAPI2.pushEvent("Log In", prodViewedAction2);
                                        ArrayList<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
                                        list2.add(prodViewedAction2);
                                        System.out.println(list2);
                                        List<HashMap<String, Object>> list3 = Collections.singletonList(prodViewedAction2);
                                        System.out.println(list3);


                                        finish();
                                    }

                                } else {
                                    // Without a message, a reply that is not a success is ignored.
                                    if (loginResponse.getMessage() != null) {
                                        if (loginResponse.getMessage().equals("Invalid Credentials")) {
                                            if (REG_TYPE.equals("2")) {
                                                REG_TYPE = "2";
                                                // Sends the unknown social account to registration
                                                // with EMAIL, FNAME, LNAME and ACCOUNT_ID
                                                // pre-filled. The registration event is tagged
                                                // "Google" whichever provider was used.
                                                register_intent(REG_TYPE);

                                                Map<String, Object> eventValues = new HashMap<String, Object>();   //key value pair
                                                eventValues.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Google");
                                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                                                        AFInAppEventType.COMPLETE_REGISTRATION, eventValues);
                                            } else {
                                                AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, loginResponse.getMessage());
                                            }
                                            Log.d("viswann", loginResponse.getMessage());
                                        } else if (loginResponse.getExpStatus() != null) {
                                            // Login for an expired account, behind the same
                                            // six-value null guard as the success branch. Here
                                            // finish runs before the analytics event.
                                            if (loginResponse.getExpStatus().equals("1")) {
                                                if (!isMyServiceRunning(DowloadService.class)) {
                                                    Intent service = new Intent(LoginPasswordActivity.this, DowloadService.class);
                                                }

                                                String message = loginResponse.getMessage();

                                                Global.showToast(context, context.getResources().getString(R.string.login_success));
                                                String user_type = loginResponse.getUserType();
                                                String current_date = loginResponse.getCurrentDate();
                                                String end_date = loginResponse.getEndDate();
                                                String year = loginResponse.getYear();

                                                ArrayList<LoginResponse.Register> registerList = loginResponse.getRegister();
                                                String login_username = loginResponse.getUsername();
                                                String oauth_client_id = loginResponse.getOauthDetails().getClientId();
                                                String oauth_client_secret = loginResponse.getOauthDetails().getClientSecret();
                                                String course_type = registerList.get(0).getCourse_type();
                                                String email_id = registerList.get(0).getEmail_id();
                                                String contact_number = registerList.get(0).getContact_number();
                                                String college_year = registerList.get(0).getCollege_year();
                                                String category = registerList.get(0).getCategory();
                                                String address = registerList.get(0).getAddress();
                                                String country_code = registerList.get(0).getCountry_code();
                                                String country = registerList.get(0).getCountry();
                                                String user_typeNew = registerList.get(0).getType();
                                                String expStatus = loginResponse.getExpStatus();
                                                String userType = "1";

                                            if (login_username != null && year != null && expStatus != null && email_id != null && registerList.get(0).getType() != null && current_date != null) {

                                                if (user_typeNew.equals("1")) {
                                                    userType = "1";
                                                } else {
                                                    userType = "2";
                                                }
                                                String fName = registerList.get(0).getFirst_name();
                                                Log.d("First Name", fName + "");

                                                Global.mSession = new Session(getApplicationContext());

                                                try {
                                                    String user_id = registerList.get(0).getUser_id();
                                                    if (user_id != null) {
                                                        Global.mSession.setUser_Id(user_id);
                                                    }

                                                } catch (Exception e) {
                                                }

                                                Global.mSession.setClient_id(oauth_client_id);
                                                Global.mSession.setClient_secret1(oauth_client_secret);
                                                Global.mSession.login(login_username, year, current_date, end_date, course_type, expStatus, "");

                                                Log.d("viswakumar", course_type + "");
                                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                                Session.save_user_data(login_username, email_id, course_type, contact_number, address, country, country_code, college_year, userType, fName, expStatus, oauth_client_id, oauth_client_secret);
                                                Session.saveMessage(message);

                                                Log.d("viswa_log", ":" + login_username + ":" + year + ":" + current_date + ":" + end_date + "flag" + course_type);

                                                Session.set_username(username);
                                                Session.set_password(password);
                                                Session.set_device_id(device_id);
                                                Session.set_account_id(account_id);
                                                Session.set_login_type(login_type);
                                                customProgress.hideProgress();


                                                Intent intent = new Intent(context, BottomTabActivity.class);
                                                startActivity(intent);
                                                finish();

                                                CleverTapAPI.
                                                        getDefaultInstance(getApplicationContext());
                                                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                prodViewedAction.put("ScreenName", "Login");
                                                prodViewedAction.put("ScrollPercentage", 100);
                                                String mms[] = time.split(":");
                                                int duration = 0;
                                                String dur = mms[1];
                                                if (dur.equals("00")) {
                                                    duration = 1;
                                                } else {
                                                    duration = Integer.parseInt(mms[1]);
                                                }
                                                prodViewedAction.put("ScreenDuration", duration);
                                                cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
                                                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                                                list.add(prodViewedAction);
                                                System.out.println(list);
                                                List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
                                                System.out.println(list1);
                                                running = false;

                                            }
                                        } else if (loginResponse.getMessage().equals("Login Failed")) {

                                                Log.d("viswann13", loginResponse.getMessage());
                                            } else {

                                                AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, loginResponse.getMessage());
                                                Log.d("viswann12", loginResponse.getMessage());

                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Non-200 replies show only the unable_to_reach toast.
                            Global.showToast(context, context.getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A transport failure hides the overlay and toasts, just as in getLoginStatus.
                    customProgress.hideProgress();

                    Global.showToast(context, context.getResources().getString(R.string.unable_to_reach));

                    t.printStackTrace();
                }
            });
        } else {
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }

    }


    /**
     * Opens AddressActivityScreen to finish sign-up for a social account the server does not know.
     * It forwards type as REG_TYPE, together with the profile fields collected by getUserDetails
     * or handleSignInResult.
     */
    public void register_intent(String type) {
        Intent i = new Intent(LoginPasswordActivity.this, AddressActivityScreen.class);
        i.putExtra("REG_TYPE", type);
        i.putExtra("EMAIL", EMAIL);
        i.putExtra("PHONE", PHONE);
        i.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        i.putExtra("FNAME", FNAME);
        i.putExtra("LNAME", LNAME);
        Log.e("FNAME" + FNAME, "LNAME" + LNAME);

        startActivity(i);

        CleverTapAPI.
                getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Login");
        prodViewedAction.put("ScrollPercentage", 100);
        String mms[] = time.split(":");
        int duration = 0;
        String dur = mms[1];
        if (dur.equals("00")) {
            duration = 1;
        } else {
            duration = Integer.parseInt(mms[1]);
        }
        prodViewedAction.put("ScreenDuration", duration);
        cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list.add(prodViewedAction);
        System.out.println(list);
        List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
        System.out.println(list1);
        running = false;
    }

    /**
     * Asks an SMS gateway, through a Volley GET, to text OTP to phone, and shows the
     * ProgressDialog until either listener runs. Only the message is URL-encoded; mobile and the
     * other values are appended as they are, so they must not contain characters such as & or
     * spaces. otp_length "6" matches the six-digit codes generated in this class.
     */
    public void send_otp_message(String OTP, String phone) {

        try {
            showProgressDialog();

            Log.d("OTP", String.valueOf(phone));

            String message = "Your OTP for login to the MediMagic App is "+OTP+". Do not share this OTP with anyone for security reasons.";

            RequestQueue queue = Volley.newRequestQueue(this);
            final String baseUrl="http://control.msg91.com/api/sendotp.php?";
            final String authkey="YOUR_MSG91_AUTH_KEY";
            final String mobile = phone;
            final String sender="VMMEDI";
            final String otp= OTP;
            final String otp_expiry="30";
            final String email="otp-sender@mail.example";
            final String template="otp";
            String encoded_message = URLEncoder.encode(message, "utf-8");
            final String otp_length="6";

            String params="otp_length="+otp_length+"&authkey="+authkey+"&message="+encoded_message+"&mobile="+mobile+"&sender="+sender+"&otp="+otp+"&otp_expiry="+otp_expiry+"&email="+email+"&template="+template;
            String reqUrl=baseUrl+params;

            JsonObjectRequest sr = new JsonObjectRequest (Request.Method.GET, reqUrl, null, new com.android.volley.Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("sms gateway:",""+response);

                    try{
                        // Both outcomes only hide the dialog; a failed send is logged but not
                        // shown to the user.
                        if(response.getString("type").equals("success")){
                            hideProgressDialog();
                        }else{
                            hideProgressDialog();
                        }
                        Log.d("sms gateway:",""+response);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //called when error in connection, response
                    hideProgressDialog();
                    error.printStackTrace();
                }
            });
            // Each call builds a new RequestQueue. The request runs on Volley's worker threads,
            // and its listeners are delivered on the main thread.
            queue.add(sr);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes the final screen-duration event, then stops the timer so the Handler no longer holds
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        CleverTapAPI.
                getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Enter Password");
        prodViewedAction.put("ScrollPercentage", 100);
        String mms[] = time.split(":");
        int duration = 0;
        String dur = mms[1];
        if (dur.equals("00")) {
            duration = 1;
        } else {
            duration = Integer.parseInt(mms[1]);
        }
        prodViewedAction.put("ScreenDuration", duration);
        cleverTapAPI.pushEvent("Screen Viewed", prodViewedAction);
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list.add(prodViewedAction);
        System.out.println(list);
        List<HashMap<String, Object>> list1 = Collections.singletonList(prodViewedAction);
        System.out.println(list1);
        running = false;
        // Without this, the runnable would keep reposting itself every second after the activity
        // is gone.
        timerHandler.removeCallbacks(timerRunnable);

    }

    /**
     * Creates the dialog once and reuses it; hideProgressDialog uses hide rather than dismiss, so
     * the same instance can be shown again.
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
     * Does nothing when the dialog was never created or is not showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Connects the Google client and attempts a silent sign-in on every start. If a signed-in
     * Google account is cached, its result is handled immediately, which runs the social login
     * without any tap.
     */
    @Override
    protected void onStart() {
        super.onStart();

        mGoogleApiClient.connect();

        // When the result is not ready yet, the callback set below handles it later in the same
        // way.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // Cached credentials are valid, so the result is available right away.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // Otherwise wait for the silent sign-in to finish.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    customProgress.hideProgress();

                    handleSignInResult(googleSignInResult);
                }
            });
        }
        // Runs after a cached result has been handled, so the overlay that call_social_login
        // showed is hidden again while its request is still pending.
        customProgress.hideProgress();

    }

    /**
     * Only a successful result does anything; failures and cancellations are logged and dropped.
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


            // Signs out of Google before the server call, so a later silent sign-in in onStart
            // does not find this account. It acts only while the client is connected.
            signOut();
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "viswan");

        }
    }

    /**
     * Shared by Google and Facebook. It sets REG_TYPE to "2" so the reply can route to
     * registration, and logs an AppsFlyer registration labelled "Facebook" for either provider. It
     * then calls getLoginStatusTwo with an empty password and the static device_id.
     */
    public void call_social_login(String email, String acc_id) {

        try {

            customProgress.showProgress(this, "Please wait...", true);
            REG_TYPE = "2";

            Map<String, Object> eventValues = new HashMap<String, Object>();   //key value pair
            eventValues.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                    AFInAppEventType.COMPLETE_REGISTRATION, eventValues);


            getLoginStatusTwo(email, "", device_id, acc_id, REG_TYPE);
            Log.d("Social_mediaChck", "viswan");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Disconnects only a connected client; onStart reconnects it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Disconnecting and reconnecting after signOut leaves the client connected for the next signIn
     * tap. When the client is not connected, nothing is signed out.
     */
    private void signOut() {

        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }

    }

    /**
     * RC_SIGN_IN results go to Google. Every other request code, including Facebook's, is handed
     * to callbackManager, without which the Facebook callbacks registered in onCreate never run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            // On this branch super.onActivityResult is called a second time.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /*api call interface starts from here*/
    public void Checkuserphone(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {

        // Checks with the server that Userphone belongs to an account. Status "1" opens
        // DemoVerifyScreenTwo with the device id, country name and code, phone and OTP. Both
        // country branches start that screen with the same extras.
        try {
            Networkutils networkUtils = new Networkutils(this);
            if (networkUtils.isConnectingToInternet()) {
                customProgress.showProgress(LoginPasswordActivity.this, "Please wait...", true);

                Log.d("checkphone_params:", "checkphone_params:" + Userphone);

                Call<UserNameResponse> call = apiService.checkphoneresponse(Userphone);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                        Log.d("checkphone_res:", "checkphone_res:" + new Gson().toJson(response.body()));

                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse loginResponse = new UserNameResponse();
                                loginResponse = response.body();


                                // A status other than "1" is only logged, leaving the user on this
                                // screen with no message.
                                if (loginResponse.getStatus().equals("1")) {

                                    if (country_codestr.equals("91")) {

                                        Log.d("theone1:", "Userphone:" + Userphone);
                                        Log.d("theone1:", "device_idstr:" + device_idstr);
                                        Log.d("theone1:", "country_codestr:" + country_codestr);
                                        Log.d("theone1:", "country_namestr:" + country_namestr);

                                        Intent i = new Intent(LoginPasswordActivity.this, DemoVerifyScreenTwo.class);
                                        i.putExtra("DEVICE_ID", device_idstr);
                                        i.putExtra("COUNTRY_NAME", country_namestr);
                                        i.putExtra("COUNTRY_CODE", country_codestr);
                                        i.putExtra("PHONE", Userphone);
                                        i.putExtra("OPT_VAL", OPT_VALstr);
                                        startActivity(i);
                                    } else {

                                        Log.d("theone1:", "Userphone:" + Userphone);
                                        Log.d("theone1:", "device_idstr:" + device_idstr);
                                        Log.d("theone1:", "country_codestr:" + country_codestr);
                                        Log.d("theone1:", "country_namestr:" + country_namestr);

                                        Intent i = new Intent(LoginPasswordActivity.this, DemoVerifyScreenTwo.class);
                                        i.putExtra("DEVICE_ID", device_idstr);
                                        i.putExtra("COUNTRY_NAME", country_namestr);
                                        i.putExtra("COUNTRY_CODE", country_codestr);
                                        i.putExtra("PHONE", Userphone);
                                        i.putExtra("OPT_VAL", OPT_VALstr);
                                        startActivity(i);
                                    }
                                } else {
                                    Log.d("usernameresponse:", "usernameresponse:" + loginResponse.getMessage());
                                }

                            } else {
                                // Non-200 replies show one generic alert.
                                AlertDialogUtility.show_alert_error(LoginPasswordActivity.this, "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                        // A transport failure only hides the overlay.
                        customProgress.hideProgress();
                    }
                });

            } else {
                Global.showToast(this, getResources().getString(R.string.no_internet_message));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
