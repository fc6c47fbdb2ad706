/*
 * Runs the phone-number step of sign-up and also offers Google and Facebook sign-in from the same
 * screen. A tap on continue runs validate, which checks the number against the selected country,
 * draws a six-digit OTP and asks the server through Checkuserphone whether the number can be used;
 * if so, openActivity hands the number, OTP and country to the verification screen. Social
 * results, whether from the Google intent, an account already available in onStart or the Facebook
 * Graph callback, fill the shared FNAME, LNAME, EMAIL and ACCOUNT_ID fields and go through
 * call_social_login to getLoginStatus. That call either stores the account in Session and opens
 * the main tab screen, or sends the collected profile to the address step through register_intent.
 * Retrofit callbacks and SDK listeners all run back on this activity and write into its fields, so
 * those fields carry state from one step to the next.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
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
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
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
import com.hbb20.CountryCodePicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate needs a listener for
 * Google client connection failures.
 */
public class PhoneActivityScreen extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    EditText mobiles;
    private static final String TAG = PhoneActivityScreen.class.getSimpleName();
    LinearLayout continues, countrycodepickerlayout;
    Toolbar toolbar;
    CustomProgress customProgress;
    Activity activity;
    /**
     * Set by onCodeSent and read by verifyVerificationCode; until a code has been sent it is null.
     */
    private String mVerificationId;
    private FirebaseAuth mAuth;
    /**
     * Sign-up values for the phone path; onCreate resets most of them to empty strings and fills
     * mobile from the "phone" extra. OPT_VAL holds the last OTP drawn by validate and is read
     * again by Checkuseremail and openActivity_other.
     */
    String account_id = "", fname = "", lname = "", emails = "", mobile = "", register_type = "", address, college, paid_type = "",
            password, OPT_VAL = "", faculty_categories, user_type_new;
    CountryCodePicker country_picker, country_pickerone;
    /**
     * Defaults used until the user taps the country picker layout; validate's "91" branch sends
     * country_code from here rather than re-reading the picker, so without that tap it stays "91".
     */
    String name_code = "IN", country_code = "91", country_name = "INDIA";
    TextView sign, m_txt, forgotpassword_one, signupwithemail, mobilenumbertextblue, mobilenumbertextgray;
    LinearLayout ph_lin, newlogin;
    View viewlineblue, viewlinegray;
    /**
     * Static, so the last device id read is shared by every instance of this activity; "1" is only
     * the starting value until validate, get_device_id or phone_state_Version_check overwrites it.
     */
    private static String device_id = "1";
    /**
     * addNewCollege skips its server request when the college name is already in this list.
     */
    public ArrayList<String> list_data3 = new ArrayList<>();
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from results
     * meant for the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 123;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Shared by both Facebook callbacks registered in onCreate; onActivityResult forwards
     * non-Google results to it, which is how their onSuccess gets called.
     */
    CallbackManager callbackManager;
    LoginButton facebook_login;
    LinearLayout fb_log, g_log;
    /**
     * Social profile filled by handleSignInResult or getUserDetails and later copied into the
     * extras that register_intent sends to the address screen.
     */
    String EMAIL = "", PHONE = "", ACCOUNT_ID = "", FNAME = "", LNAME = "";
    /**
     * Read by get_device_id and phone_state_Version_check for the telephony device id.
     */
    TelephonyManager tm;
    Boolean isFirstBaseUrl = true;
    /**
     * apiService is built once, when the activity object is constructed, with the value
     * isFirstBaseUrl has at that moment (true); the response callbacks below flip the flag, and a
     * flip only matters for clients built after it.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    private ProgressDialog mProgressDialog;
    private boolean running;
    /**
     * When time is non-null, getLoginStatus and register_intent report the part after its first
     * colon as the screen duration. REG_TYPE is "1" after openActivity and "2" after
     * call_social_login, and getLoginStatus reads it to decide what an "Invalid Credentials" reply
     * means.
     */
    String time, REG_TYPE = "0";
    /**
     * Reacts whenever the Facebook SDK's current access token changes; a null new token, as after
     * logout, is ignored, and any other token triggers a profile fetch through loadUserProfile.
     */
    AccessTokenTracker tokenTracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            if (currentAccessToken != null)
                loadUserProfile(currentAccessToken);
        }
    };
    /**
     * Callbacks for Firebase phone verification started by sendVerificationCode; they are
     * delivered on the main thread because that method passes TaskExecutors.MAIN_THREAD.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            try {
                // getSmsCode is null when verification finished without an SMS code, and then
                // nothing is done; otherwise the code goes straight to sign-in, as if the user had
                // typed it.
                String code = credential.getSmsCode();
                if (code != null) {
                    verifyVerificationCode(code);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // Stored so a later verifyVerificationCode can pair this id with the entered or
            // auto-read code.
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_screen);
        // Kept for callbacks and helpers that need an Activity rather than the anonymous
        // listener's this.
        activity = this;

        Intent intent = getIntent();
        mobiles = findViewById(R.id.edit_mobile);
        continues = findViewById(R.id.btn_continue);

        newlogin = findViewById(R.id.newlogin);
        sign = findViewById(R.id.newAcc_signin);
        signupwithemail = findViewById(R.id.signupwithemail);
        m_txt = findViewById(R.id.m_txt);
        country_picker = findViewById(R.id.country_picker);
        // Google sign-in asks for the email on top of the default profile, since
        // handleSignInResult passes it to the login request.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        callbackManager = CallbackManager.Factory.create();
        mAuth = FirebaseAuth.getInstance();
        // Runs before the rest of the views are wired; with an existing Facebook token it only
        // fetches and logs the profile email and changes no field.
        checkLoginStatus();
        countrycodepickerlayout = findViewById(R.id.countrycodepickerlayout);
        mobilenumbertextblue = findViewById(R.id.mobilenumbertextblue);
        mobilenumbertextgray = findViewById(R.id.mobilenumbertextgray);
        viewlineblue = findViewById(R.id.viewlineblue);
        viewlinegray = findViewById(R.id.viewlinegray);
        forgotpassword_one = findViewById(R.id.forgotpassword_one);
        facebook_login = findViewById(R.id.login_button);
        // Permissions for the SDK's own button; its click listener below replaces them with a
        // LoginManager request for public_profile only.
        facebook_login.setReadPermissions(Arrays.asList("email", "basic_info"));
        fb_log = findViewById(R.id.fb_login);
        g_log = findViewById(R.id.google_login);
        ph_lin = findViewById(R.id.ph_lin);
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        fname = "";
        lname = "";
        emails = "";
        faculty_categories = "";
        user_type_new = "";
        // mobile comes from the "phone" extra and may be null when the activity is started without
        // it; validate reads the field again from the EditText before using it.
        mobile = intent.getStringExtra("phone");
        // Opens the login screen and closes this one, so back from login does not come back here.
        newlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneActivityScreen.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mobiles.setText(mobile);
        customProgress = CustomProgress.getInstance();
        // A non-blank phone passed in is shown and the field is locked against focus and
        // long-press, so the user can only continue with that number.
        if (!mobiles.getText().toString().trim().equals("")) {
            mobiles.setLongClickable(false);
            mobiles.setFocusable(false);
            mobiles.setFocusableInTouchMode(false);

        }
        // Clicking the phone row switches its background to the inactive border; validate later
        // replaces it with the normal or red border.
        ph_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ph_lin.setBackground(getDrawable(R.drawable.edit_inacc));
            }
        });
        // Google sign-in is started from a touch listener rather than a click listener; returning
        // false leaves the touch unconsumed so the view still handles it normally.
        g_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                signIn();
                return false;
            }
        });

        // The custom Facebook row asks for email and public_profile through LoginManager; the
        // result returns through onActivityResult and the LoginManager callback registered below.
        fb_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(
                        PhoneActivityScreen.this,
                        Arrays.asList("email", "public_profile"));
            }
        });
        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginManager.getInstance().logInWithReadPermissions(PhoneActivityScreen.this, Arrays.asList("public_profile"));
            }
        });

        // Both Facebook registrations send a successful login to getUserDetails; cancel and error
        // do nothing, leaving the screen as it was.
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

        // Opens ResetActivity on top of this screen and prepares a CleverTap attribute map for the
        // forgot-password screen.
        forgotpassword_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneActivityScreen.this, ResetActivity.class);
                startActivity(intent);
                CleverTapAPI cleverTapForgotPass = CleverTapAPI.getDefaultInstance(getApplicationContext());
                int state = 100;
                cleverTapForgotPass = CleverTapAPI.getDefaultInstance(getApplicationContext()); // initialize the CleverTap API
                HashMap<String, Object> loginCTForgotPass = new HashMap<>();
                loginCTForgotPass.put("ScreenName", "Enter Password");
                loginCTForgotPass.put("ScrollPercentage", state);
            }
        });
        // Touching the number field swaps the gray label and underline for the blue ones;
        // returning false lets the EditText still take focus and show the keyboard.
        mobiles.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mobilenumbertextblue.setVisibility(View.VISIBLE);
                mobilenumbertextgray.setVisibility(View.GONE);
                viewlineblue.setVisibility(View.VISIBLE);
                viewlinegray.setVisibility(View.GONE);
                return false;
            }
        });


        /* Clevertap to send Registration Step */
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext()); // initialize the CleverTap API
        HashMap<String, Object> loginCT = new HashMap<>();
        loginCT.put("Step", 5);
        // Tells CleverTap the user reached registration step 5 as soon as this screen is created.
        cleverTap.pushEvent("Registration Progress", loginCT);
        System.out.println(Arrays.asList(loginCT));
        System.out.println(Collections.singletonList(loginCT));


        // These are cleared after the views are set up, so validate's addNewCollege call always
        // starts with an empty college from here.
        account_id = "";
        register_type = "";
        address = "";
        college = "";
        password = "";

        initView();

        // Unlike newlogin, this link opens the login screen without finishing this one, so back
        // returns here.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneActivityScreen.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        signupwithemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without READ_PHONE_STATE, get_device_id only requests it, so the email screen
                // then gets whatever device_id held before, for example the ANDROID_ID stored by
                // an earlier validate.
                device_id = get_device_id();
                Log.e("Device_id", device_id);
                Intent intent = new Intent(PhoneActivityScreen.this, EmailSendActivity.class);
                intent.putExtra("DEVICE_ID", device_id);
                startActivity(intent);
            }
        });

        // The picker's selection is copied into these fields only when this layout is clicked; the
        // "91" branch of validate relies on country_code from here.
        countrycodepickerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                country_code = country_picker.getSelectedCountryCode();
                Log.e("CotryCode", country_code);
                country_name = country_picker.getSelectedCountryName();
                name_code = country_picker.getSelectedCountryNameCode();
                Log.d("Country Code", country_code + ":" + country_name + "code:" + country_name);
            }
        });

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }


    /**
     * Only acts when the Facebook SDK already holds a token from an earlier login.
     */
    private void checkLoginStatus() {
        if (AccessToken.getCurrentAccessToken() != null) {
            loadUserProfile(AccessToken.getCurrentAccessToken());
        }
    }

    //GetUserDetails using FacebookLogin
    protected void getUserDetails(LoginResult loginResult) {

        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject json_object,
                            GraphResponse response) {
                        Log.d("fbresposne:", "fbresponse:" + new Gson().toJson(json_object));
                        try {

                            Log.e("Facebook attributes", json_object.toString());
                            ACCOUNT_ID = json_object.get("id").toString();
                            String emailtaken = "";
                            try {
                                emailtaken = json_object.get("email").toString();
                            } catch (NullPointerException e) {

                            }
                            // An empty email in the response leaves EMAIL empty; any other value
                            // is read again from the response into EMAIL.
                            if (emailtaken != null && emailtaken.equals("")) {
                                EMAIL = "";
                            } else {
                                EMAIL = json_object.get("email").toString();
                            }
                            LNAME = json_object.get("last_name").toString();
                            FNAME = json_object.get("first_name").toString();

                            Log.e(TAG + "Facebook RESULT=", "FNAME: " + FNAME + " LNAME: " + LNAME + " EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
                            // Logged out before the server login starts, so a later tap on a
                            // Facebook button asks the SDK for a new login instead of reusing this
                            // one.
                            LoginManager.getInstance().logOut();
                            call_social_login(EMAIL, ACCOUNT_ID);
                            Log.d("get_user_details", "devnote");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The Graph API returns only the fields named here, and the callback above reads id,
        // email, first_name and last_name from them.
        Bundle permission_param = new Bundle();
        permission_param.putString("fields", "id,name,email,gender,first_name,last_name");
        data_request.setParameters(permission_param);
        data_request.executeAsync();

    }


    /**
     * Reads the profile behind the given token; the values stay in locals and only the email is
     * logged, so this changes no state of the screen. A missing field raises JSONException, which
     * is printed.
     */
    private void loadUserProfile(AccessToken newAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(newAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                String first_name, last_name, email, id;
                try {
                    first_name = object.getString("first_name");
                    last_name = object.getString("last_name");
                    email = object.getString("email");
                    id = object.getString("id");
                    Log.d("welcome:", "welcome:" + email);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Launches Google's account picker; the chosen account arrives in onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Branches on the picker's current country code. For "91" the number must pass isValid; for
     * other codes any text that is at least five characters long after trimming is accepted. Both
     * branches first call addNewCollege and read ANDROID_ID into device_id, then either show an
     * error under the field with a red border or draw an OTP and call Checkuserphone.
     */
    private void validate() {

        mobile = mobiles.getText().toString();
        String country = country_picker.getSelectedCountryCode();
        if (country.equals("91")) {
            // Runs before the number is checked, so the college request goes out even when the
            // number is then rejected.
            addNewCollege(college, country_code);
            device_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.e("Device_id", device_id);
            m_txt.setVisibility(View.GONE);
            // Resets a red border left by an earlier failed attempt before the checks below may
            // set it again.
            ph_lin.setBackgroundResource(R.drawable.edit_text_border);

            if (mobile.equals("")) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter your mobile number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else if (country_code.equals("") || !isValid(mobile)) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Invalid mobile number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else {
                // six-digit OTP
                int min = 100000, max = 999999;
                Random r = new SecureRandom();
                int i1 = r.nextInt(max - min + 1) + min;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = i1 + "";
                // This branch passes the country_code field; the other branch below passes the
                // picker's current code in country.
                Checkuserphone(mobile, device_id, OPT_VAL, country_code, country_name);
                Log.d("theone1:","mobile:"+mobile);
                Log.d("theone1:","device_id:"+device_id);
                Log.d("theone1:","country_code:"+country_code);
                Log.d("theone1:","country_name:"+country_name);
            }
        } else {
            addNewCollege(college, country_code);
            device_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);


            if (mobile.equals("")) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter your mobile number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else if (mobile.trim().length() < 5) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Invalid mobile number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else {
                // six-digit OTP
                int min = 100000, max = 999999;
                Random r = new SecureRandom();
                int i1 = r.nextInt(max - min + 1) + min;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = i1 + "";
                // The name is re-read from the picker here, so it matches the code in country even
                // without a tap on the picker layout.
                country_name = country_picker.getSelectedCountryName();
                Checkuserphone(mobile, device_id, OPT_VAL, country, country_name);
                Log.d("theone:", "mobile:" + mobile);
                Log.d("theone:", "device_id:" + device_id);
                Log.d("theone:", "country_code:" + country);
                Log.d("theone:", "country_name:" + country_name);
            }

        }
    }

    /**
     * Installs the toolbar as the action bar with a back arrow and tints that arrow with the
     * primary color; the arrow is read only after setDisplayHomeAsUpEnabled(true) has put it on
     * the toolbar.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = toolbar.getNavigationIcon();

        upArrow.setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every menu item, the toolbar's up arrow included, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Accepts a whole-string match only: find must succeed and the matched text must equal the
     * input. The core pattern is ten digits with a first digit from 6 to 9, so "9876543210"
     * passes, "5876543210" fails on its first digit, and "98765432101" fails because the match
     * covers only ten of its eleven characters.
     */
    public static boolean isValid(String s) {
        Pattern p = Pattern.compile("(0/91)?[6-9][0-9]{9}");
        Matcher m = p.matcher(s);
        return (m.find() && m.group().equals(s));

    }

    /**
     * Sends the college and country code to the server unless the name is already in list_data3;
     * the reply is only logged and list_data3 is not updated here, so repeated calls with the same
     * name each send a request.
     */
    public void addNewCollege(String college, String countrycode) {
        if (list_data3.contains(college)) {
            Log.d("college", "College already there in the list");
        } else {
            Log.d("college", "College Not there in the list need to add");


            try {
                apiService.addColg(college, countrycode).enqueue(new Callback<Add_Colg>() {
                    @Override
                    public void onResponse(Call<Add_Colg> call, Response<Add_Colg> response) {
                        try {
                            Add_Colg add_cln = response.body();
                            if (add_cln != null) {
                                // Flipped on every non-empty reply; apiService itself was built
                                // earlier and keeps its base URL.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                // A null status code throws here and is printed by the catch
                                // below, with nothing shown to the user.
                                String status_code = add_cln.getStatus_code().toString();
                                if (status_code.equals("200")) {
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


    /**
     * Asks the server whether the phone number can be used, with a progress dialog shown until the
     * reply. Status "1" opens the OTP screen through openActivity; any other status shows the
     * server message under the field with a red border. A non-200 reply shows a generic alert, a
     * network failure only hides the progress, and with no connection a toast is shown and no
     * request is made.
     */
    public void Checkuserphone(final String userphone, final String device_idstr, final String OPT_VALstr, final String country_codestr, final String country_namestr) {
        try {
            Networkutils networkutils = new Networkutils(this);
            if (networkutils.isConnectingToInternet()) {
                customProgress.showProgress(this, "Please wait...", true);
                apiService.checkphoneresponse(userphone).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        // Flipped on every reply, before the body is inspected.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse username_response = new UserNameResponse();
                                // A 200 reply with an empty body makes getStatus throw below; the
                                // catch prints it and the user sees nothing more than the hidden
                                // progress.
                                username_response = response.body();

                                mobileC = username_response.getStatus();

                                if (username_response.getStatus().equals("1")) {
                                    // The code sent on is re-read from the picker: for "91" the
                                    // caller's value is passed, otherwise the picker's current
                                    // code replaces it.
                                    country_code = country_picker.getSelectedCountryCode();
                                    if (country_code.equals("91")) {
                                        openActivity(userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                        Log.d("theone1k:","Userphone:"+userphone);
                                        Log.d("theone1k:","device_idstr:"+device_idstr);
                                        Log.d("theone1k:","country_codestr:"+country_codestr);
                                        Log.d("theone1k:","country_namestr:"+country_namestr);
                                    } else {
                                        country_code = country_picker.getSelectedCountryCode();
                                        openActivity(userphone, device_idstr, OPT_VALstr, country_code, country_namestr);
                                        Log.d("theone1k1:","Userphone:"+userphone);
                                        Log.d("theone1k1:","device_idstr:"+device_idstr);
                                        Log.d("theone1k1:","country_codestr:"+country_codestr);
                                        Log.d("theone1k1:","country_namestr:"+country_namestr);
                                    }

                                } else {
                                    Log.d("usernameresponse:","usernameresponse:"+username_response.getMessage());
                                    m_txt.setVisibility(View.VISIBLE);
                                    // Only this exact server message is rewritten to sentence
                                    // case; every other message is shown as received.
                                    if (username_response.getMessage().equals("Mobile number Already Exists")){
                                        m_txt.setText("Mobile number already exists");
                                    }else{
                                        m_txt.setText(username_response.getMessage());
                                    }
                                    ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
                                }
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
     * mobileC keeps the last status string that Checkuserphone received.
     */
    String mobileC = "", emailC = "";

    // To send Phone OTP
    private void sendVerificationCode(String Mobile) {
        country_code = country_picker.getSelectedCountryCode();
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+" + country_code + Mobile,
                60, TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
        Log.e("otpPhone", country_code + Mobile);
    }

    /**
     * Pairs the stored verification id with the code and signs in; any exception here, such as one
     * from a null verification id, is caught and ignored.
     */
    private void verifyVerificationCode(String code) {
        try {
            //creating the credential
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            //signing the user
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {

        }

    }

    /**
     * The listener is bound to this activity, so the callback is dropped if the activity stops
     * first; a successful sign-in is only logged.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("otpsent_successfully", "otpsent_successfully");
                        } else {
                            // Sign in failure; nothing is shown to the user
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            }
                        }
                    }
                });
    }


    /**
     * Sends phone, names, the current OPT_VAL field and a device id to the email check endpoint. A
     * 200 reply only hides the progress, any other code shows a generic alert, a failed call does
     * nothing, and with no connection a toast is shown instead.
     */
    public void Checkuseremail(final String userphone, final String userfname, final String userlname, final String device_id) {
        Networkutils networkutils = new Networkutils(this);
        if (networkutils.isConnectingToInternet()) {
            apiService.checkemailresponse(userphone, userfname, userlname, OPT_VAL, device_id).enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                    try {
                        customProgress.hideProgress();
                        if(response.code()==200){
                            UserNameResponse username_response = new UserNameResponse();
                            username_response=response.body();
                        }else {
                            AlertDialogUtility.show_alert_error(activity,"some error occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserNameResponse> call, Throwable t) {
                }
            });
        } else {
            Global.showToast(activity, activity.getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Hands the number, device id, OTP and country to DemoVerifyScreen with REG_TYPE "1", then
     * records a "Phone OTP Sent" event in CleverTap. This screen is not finished, so back from the
     * verification screen returns here.
     */
    private void openActivity(final String userphone, final String device_id, final String OPT_VAL, final String country_code, final String country_name) {
        Intent intent = new Intent(PhoneActivityScreen.this, DemoVerifyScreen.class);

        // Also stored in the field, so getLoginStatus later treats the attempt as non-social.
        REG_TYPE = "1";
        intent.putExtra("PHONE", userphone);
        intent.putExtra("DEVICE_ID", device_id);
        intent.putExtra("OPT_VAL", OPT_VAL);
        intent.putExtra("COUNTRY_CODE", country_code);
        intent.putExtra("COUNTRY_NAME", country_name);
        intent.putExtra("REG_TYPE", REG_TYPE);
        Log.d("theone2:","Userphone:"+userphone);
        Log.d("theone2:","device_idstr:"+device_id);
        Log.d("theone2:","REG_TYPE:"+REG_TYPE);
        Log.d("theone2:","country_codestr:"+country_code);
        Log.d("theone2:","country_namestr:"+country_name);
        startActivity(intent);

        /* ClEVERTAP CALLING */
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> loginCT = new HashMap<>();
        loginCT.put("Status", true);
        cleverTap.pushEvent("Phone OTP Sent", loginCT);
        System.out.println(Arrays.asList(loginCT));
        System.out.println(Collections.singletonList(loginCT));

    }

    /**
     * Opens Demo_veriTwo with the full set of sign-up extras, filling phone, country code,
     * register type, device id and OTP from this screen and sending empty strings for the rest,
     * then records the same "Phone OTP Sent" event.
     */
    private void openActivity_other(final String device_id) {
        Intent intent = new Intent(PhoneActivityScreen.this, Demo_veriTwo.class);

        REG_TYPE = "1";
        intent.putExtra("f_name", "");
        intent.putExtra("l_name", "");
        intent.putExtra("email", "");
        intent.putExtra("password", "");
        intent.putExtra("address", "");
        intent.putExtra("college", "");
        intent.putExtra("phone", mobile);
        intent.putExtra("country_code", country_code);
        intent.putExtra("country_name", "");
        intent.putExtra("account_id", "");
        intent.putExtra("register_type", REG_TYPE);
        intent.putExtra("paid_type", "");
        intent.putExtra("device_id", device_id);
        intent.putExtra("OPT_VAL", OPT_VAL);
        intent.putExtra("faculty_categories", "");
        intent.putExtra("user_type_new", "");
        startActivity(intent);

        /* ClEVERTAP CALLING */
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> loginCT = new HashMap<>();
        loginCT.put("Status", true);
        cleverTap.pushEvent("Phone OTP Sent", loginCT);
        System.out.println(Arrays.asList(loginCT));
        System.out.println(Collections.singletonList(loginCT));
    }

    /**
     * With READ_PHONE_STATE granted, API level 29 uses ANDROID_ID and other levels use the
     * telephony device id, or an empty string when that is null. Without the permission it only
     * asks for it and returns whatever device_id already held, since the user's answer arrives
     * later. Exceptions are printed and the current value is returned.
     */
    private String get_device_id() {
        try {


            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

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
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Like get_device_id, but falls back to "1" both when the telephony id is null and when the
     * permission is missing, and it always reads the telephony id when the permission is granted.
     */
    private void phone_state_Version_check() {
        try {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                if (tm.getDeviceId() != null) {
                    device_id = tm.getDeviceId();
                } else {
                    device_id = 1 + "";
                }

            } else {
                device_id = 1 + "";
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Connects the Google client and tries a silent sign-in. When a result is ready at once,
     * handleSignInResult runs immediately and, on success, starts the social login without any
     * tap; otherwise the callback handles the result when it arrives. The final hideProgress
     * clears any dialog still showing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // No cached sign-in: wait for the silent sign-in result.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    customProgress.hideProgress();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
        customProgress.hideProgress();

    }


    /**
     * On success copies the account's given and family names, email and id into the shared fields,
     * signs out of Google so the next silent sign-in in onStart does not repeat this login, then
     * runs call_social_login. A failed result is only logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            FNAME = acct.getGivenName();
            LNAME = acct.getFamilyName();
            EMAIL = acct.getEmail();
            ACCOUNT_ID = acct.getId();
            Log.e(TAG, "acct.getDisplayName():" + acct.getDisplayName());
            Log.e(TAG, "acct.getGivenName():" + acct.getGivenName());
            Log.e(TAG, "acct.getGivenName1:" + acct.getFamilyName());
            Log.e(TAG + "GMAIL RESULT=", "FNAME: " + FNAME + "LNAME: " + LNAME + ", EMAIL: " + EMAIL + ", ACCOUNT_ID: " + ACCOUNT_ID);
            signOut();
            call_social_login(EMAIL, ACCOUNT_ID);
            Log.d("handleSignInResult", "devnote");
        }
    }

    /**
     * Marks the attempt as social with REG_TYPE "2", logs an AppsFlyer registration event, then
     * calls getLoginStatus with the email, an empty password, the current device_id and the
     * provider's account id. The progress dialog shown here is hidden by the login callbacks.
     */
    public void call_social_login(String email, String id) {
        try {
            customProgress.showProgress(this, "Please wait...", true);
            REG_TYPE = "2";


            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);

            getLoginStatus(email,"",device_id,id,REG_TYPE);
            Log.d("Social_mediaChck", "devnote");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the credentials and handles the reply. Status "1" saves the account into Session and
     * opens BottomTabActivity. Any other status with the message "Invalid Credentials" sends a
     * social attempt on to registration and shows an alert for others. Any other message with
     * expStatus "1" logs in like status "1" and also saves the message. With another non-null
     * expStatus, the message is shown unless it is "Login Failed".
     */
    public void getLoginStatus(final String username, final String password, final String device_id,
                               final String account_id, final String login_type) {
        /////// Network check
        Networkutils n = new Networkutils(this);
        if (n.isConnectingToInternet()) {

            apiService.getLoginStatus(username, password, device_id, account_id, login_type).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.d("loginresponse:", "loginresposne:" + new Gson().toJson(response.body()));
                    // Flipped on every reply that reaches this callback, successful or not.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {

                            LoginResponse login_details = response.body();
                            if (login_details != null) {
                                // A null body or null status ends handling here with only the
                                // progress hidden.
                                if (login_details.getStatus() != null) {
                                    if (login_details.getStatus().equals("1")) {

                                        Intent service = null;
                                        // The service intent is prepared only when DowloadService
                                        // is not running already.
                                        if (!isMyServiceRunning(DowloadService.class)) {
                                            service = new Intent(PhoneActivityScreen.this, DowloadService.class);
                                        }
                                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                        String usertype = login_details.getUserType();
                                        String current_date = login_details.getCurrentDate();
                                        String end_date = login_details.getEndDate();
                                        String year = login_details.getYear();
                                        String expstatus = login_details.getExpStatus();
                                        ArrayList<LoginResponse.Register> register = login_details.getRegister();
                                        String uname = login_details.getUsername();
                                        String clientid = login_details.getOauthDetails().getClientId();
                                        String clientsecret = login_details.getOauthDetails().getClientSecret();
                                        // get(0) needs at least one registration entry; an empty
                                        // or null list, like null OAuth details above, throws into
                                        // the outer catch after the success toast has already been
                                        // shown, leaving the user on this screen.
                                        String courseID = register.get(0).getCourse_type();
                                        String emailid = register.get(0).getEmail_id();
                                        String contactnum = register.get(0).getContact_number();
                                        String collegeyear = register.get(0).getCollege_year();
                                        String catg = register.get(0).getCategory();

                                        String addr = register.get(0).getAddress();
                                        String countrycode = register.get(0).getCountry_code();
                                        String countryname = register.get(0).getCountry();
                                        String typee = register.get(0).getType();

                                        // Session is written only when all of these are present;
                                        // if any is null the toast has shown but the user stays on
                                        // this screen.
                                        if ((uname != null) && (year != null) && (expstatus != null) && (emailid != null) && (typee != null) && (current_date != null)) {
                                            String typestring = "";

                                            // Type "1" is kept and any other type, null excluded
                                            // by the check above, is stored as "2".
                                            if (typee.equals("1")) {
                                                typestring = "1";
                                            } else {
                                                typestring = "2";


                                            }
                                            String firstname = register.get(0).getFirst_name();
                                            Log.d("First Name", firstname + "");
                                            // A new Session object replaces Global.mSession before
                                            // login stores the subscription values in it.
                                            Global.mSession = new Session(getApplicationContext());
                                            try {
                                                String user_id = register.get(0).getUser_id();
                                                if (user_id != null) {
                                                    Session.setUser_Id(user_id);
                                                }
                                            } catch (Exception e) {

                                            }
                                            Session.setClient_id(clientid);
                                            Session.setClient_secret1(clientsecret);

                                            Global.mSession.login(uname, year, current_date, end_date, courseID, expstatus, "");
                                            Log.d("devnote_course", courseID + "");
                                            Log.d("devnote_log", ":" + uname + ":" + year + ":" + current_date + ":" + end_date + "flag" + courseID);

                                            Session.save_user_data(uname, emailid, courseID,
                                                    contactnum, addr, countryname, countrycode, collegeyear,
                                                    typestring, firstname, expstatus, clientid, clientsecret);

                                            Log.d("devnote_log", ":" + uname + ":" + year + ":" + current_date + ":" + end_date + "flag" + courseID);
                                            // The request's own inputs are stored next to the
                                            // server's profile, so Session holds both what was
                                            // sent and what came back.
                                            Session.set_username(username);
                                            Session.set_password(password);
                                            Session.set_device_id(device_id);
                                            Session.set_account_id(account_id);
                                            Session.set_login_type(login_type);

                                            customProgress.hideProgress();
                                            Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                            startActivity(intent);
                                            /* CALL THE SCREENVIEWED EVENT AFTER THE SUCCESS  */
                                            int state = 100;
                                            int screenduration = 1;
                                            // For a time like "03:45" the split gives ["03", "45"]
                                            // and the duration is 45; for "03:00" the part is "00"
                                            // and the duration is set to 1 instead. A time without
                                            // a colon throws on separated[1] and lands in the
                                            // outer catch.
                                            if (time != null) {
                                                String[] separated = time.split(":");
                                                screenduration = Integer.parseInt(separated[1]);
                                                if(separated[1].equals("00")){
                                                    screenduration =1;
                                                }
                                            }
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());// initialize the CleverTap API
                                            HashMap<String, Object> loginCT = new HashMap<>();
                                            loginCT.put("ScreenName", "Login");
                                            loginCT.put("ScrollPercentage", state);
                                            loginCT.put("ScreenDuration",screenduration);
                                            cleverTap.pushEvent("Screen Viewed", loginCT);
                                            System.out.println(Arrays.asList(loginCT));
                                            System.out.println(Collections.singletonList(loginCT));
                                            running = false;

                                            String channel="";
                                            // login_type "2" reports SocialMedia, "1" reports
                                            // EmailID, and any other value an empty channel.
                                            if(login_type.equals("2")){
                                                channel="SocialMedia";
                                            } else if (login_type.equals("1")) {
                                                channel="EmailID";
                                            }
                                            /* RECORD ALL DETAILS FROM CLEVERTAP LOGIN  */
                                            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            HashMap<String, Object> loginCTLogin = new HashMap<>();
                                            loginCTLogin.put("Email",emailid);
                                            loginCTLogin.put("Channel",channel);
                                            loginCTLogin.put("Phone",contactnum);
                                            cleverTapAPI.pushEvent("Log In", loginCTLogin);
                                            System.out.println(Arrays.asList(loginCTLogin));
                                            System.out.println(Collections.singletonList(loginCTLogin));

                                            // Finishing here means back from the main screen does
                                            // not return to sign-up.
                                            finish();

                                        }
                                    } else {

                                        if (login_details.getMessage() != null) {

                                            if (login_details.getMessage().equals("Invalid Credentials")) {
                                                // REG_TYPE is the field set by call_social_login or
                                                // openActivity; an unknown social account is sent on
                                                // to registration with its profile instead of being
                                                // shown an error.
                                                if (REG_TYPE.equals("2")) {
                                                    REG_TYPE = "2";
                                                    register_intent(REG_TYPE);
                                                    /////////////////// APPS FLYER /////////////////////
                                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                                    eventValue.put("af_registration_method", "Google");
                                                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_complete_registration", eventValue);
                                                    ///////////////////////////////////////////////////
                                                } else {
                                                    AlertDialogUtility.show_alert_error(PhoneActivityScreen.this, login_details.getMessage());
                                                }
                                                Log.d("devnote_msg", login_details.getMessage());

                                            } else {
                                                // A null expStatus ends handling here with nothing
                                                // shown.
                                                if (login_details.getExpStatus() != null) {
                                                    // expStatus "1" logs the user in even though the
                                                    // status was not "1"; the server message is passed
                                                    // to Session.saveMessage on top of the usual data.
                                                    if (login_details.getExpStatus().equals("1")) {

                                                        Intent service1 = null;
                                                        if (!isMyServiceRunning(DowloadService.class)) {
                                                            service1 = new Intent(PhoneActivityScreen.this, DowloadService.class);

                                                        }
                                                        String message1 = login_details.getMessage();
                                                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.login_success));
                                                        String usertype22 = login_details.getUserType();
                                                        String current_date22 = login_details.getCurrentDate();
                                                        String end_date22 = login_details.getEndDate();
                                                        String year22 = login_details.getYear();
                                                        ArrayList<LoginResponse.Register> register22 = login_details.getRegister();
                                                        String uname22 = login_details.getUsername();
                                                        String clientid22 = login_details.getOauthDetails().getClientId();
                                                        String clientsecret22 = login_details.getOauthDetails().getClientSecret();
                                                        String courseID22 = register22.get(0).getCourse_type();
                                                        String emailid22 = register22.get(0).getEmail_id();
                                                        String contactnum22 = register22.get(0).getContact_number();
                                                        String collegeyear22 = register22.get(0).getCollege_year();
                                                        String catg22 = register22.get(0).getCategory();

                                                        String addr22 = register22.get(0).getAddress();
                                                        String countrycode22 = register22.get(0).getCountry_code();
                                                        String countryname22 = register22.get(0).getCountry();
                                                        String typee22 = register22.get(0).getType();
                                                        String mes22 = login_details.getExpStatus();

                                                        // Same presence check as the status "1" branch, with
                                                        // expStatus taken from the reply's top level.
                                                        if ((uname22 != null) && (year22 != null) && (mes22 != null) && (emailid22 != null) && (typee22 != null) && (current_date22 != null)) {
                                                            String typestring22 = "";

                                                            if (typee22.equals("1")) {
                                                                typestring22 = "1";
                                                            } else {
                                                                typestring22 = "2";


                                                            }
                                                            String firstname22 = register22.get(0).getFirst_name();
                                                            Log.d("First Name", firstname22 + "");
                                                            Global.mSession = new Session(getApplicationContext());
                                                            try {
                                                                String user_id22 = register22.get(0).getUser_id();
                                                                if (user_id22 != null) {
                                                                    Session.setUser_Id(user_id22);
                                                                }
                                                            } catch (Exception e) {

                                                            }
                                                            Session.setClient_id(clientid22);
                                                            Session.setClient_secret1(clientsecret22);

                                                            Global.mSession.login(uname22, year22, current_date22, end_date22, courseID22, mes22, "");
                                                            Log.d("devnote_course", courseID22 + "");
                                                            Log.d("devnote_log", ":" + uname22 + ":" + year22 + ":" + current_date22 + ":" + end_date22 + "flag" + courseID22);

                                                            Session.save_user_data(uname22, emailid22, courseID22,
                                                                    contactnum22, addr22, countryname22, countrycode22, collegeyear22,
                                                                    typestring22, firstname22, mes22, clientid22, clientsecret22);
                                                            Session.saveMessage(message1);

                                                            Log.d("devnote_log", ":" + uname22 + ":" + year22 + ":" + current_date22 + ":" + end_date22 + "flag" + courseID22);
                                                            Session.set_username(username);
                                                            Session.set_password(password);
                                                            Session.set_device_id(device_id);
                                                            Session.set_account_id(account_id);
                                                            Session.set_login_type(login_type);

                                                            customProgress.hideProgress();
                                                            Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                            /* CALL THE SCREENVIEWED EVENT AFTER THE SUCCESS  */
                                                            int state = 100;
                                                            int screenduration = 1;
                                                            if (time != null) {
                                                                String[] separated = time.split(":");
                                                                screenduration = Integer.parseInt(separated[1]);
                                                                if(separated[1].equals("00")){
                                                                    screenduration =1;
                                                                }
                                                            }
                                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                            cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext()); // initialize the CleverTap API
                                                            HashMap<String, Object> loginCT = new HashMap<>();
                                                            loginCT.put("ScreenName", "Login");
                                                            loginCT.put("ScrollPercentage", state);
                                                            loginCT.put("ScreenDuration",screenduration);
                                                            cleverTap.pushEvent("Screen Viewed", loginCT);
                                                            System.out.println(Arrays.asList(loginCT));
                                                            System.out.println(Collections.singletonList(loginCT));
                                                            running = false;
                                                        }
                                                    } else {
                                                        // "Login Failed" is only logged; every other message
                                                        // is shown in an alert.
                                                        if (login_details.getMessage().equals("Login Failed")) {
                                                            Log.d("devnote_msg13", login_details.getMessage());

                                                        } else {
                                                            AlertDialogUtility.show_alert_error(PhoneActivityScreen.this, login_details.getMessage());
                                                            Log.d("devnote_msg12", login_details.getMessage());
                                                        }

                                                    }


                                                }

                                            }

                                        }

                                    }
                                }

                            }

                        } else {
                            // Any non-200 HTTP code is reported as unable to reach the server.
                            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network or parsing failure hides the progress and shows the same
                    // unable-to-reach toast.
                    customProgress.hideProgress();
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }
            });
        } else {
            Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Opens AddressActivityScreen with the social profile collected by handleSignInResult or
     * getUserDetails and the given registration type, then reports a "Screen Viewed" event for
     * Login. This activity is not finished, so back from the address screen returns here.
     */
    public void register_intent(String REG_TYPE) {
        Intent register = new Intent(this, AddressActivityScreen.class);
        register.putExtra("REG_TYPE", REG_TYPE);
        register.putExtra("EMAIL", EMAIL);
        register.putExtra("PHONE", PHONE);
        register.putExtra("ACCOUNT_ID", ACCOUNT_ID);
        register.putExtra("FNAME", FNAME);
        register.putExtra("LNAME", LNAME);
        Log.e("FNAME1" + FNAME, "LNAME" + LNAME);
        Log.e("FNAME1" + EMAIL, "LNAME" + PHONE);
        Log.e("FNAME1" + REG_TYPE, "LNAME" + ACCOUNT_ID);
        startActivity(register);
        /* CALL THE SCREENVIEWED EVENT AFTER THE SUCCESS  */
        int state = 100;
        int screenduration = 1;
        // Same duration rule as in getLoginStatus: "03:45" gives 45 and "03:00" gives 1.
        if (time != null) {
            String[] separated = time.split(":");
            screenduration = Integer.parseInt(separated[1]);
            if(separated[1].equals("00")){
                screenduration =1;
            }
        }
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());// initialize the CleverTap API
        HashMap<String, Object> loginCT = new HashMap<>();
        loginCT.put("ScreenName", "Login");
        loginCT.put("ScrollPercentage", state);
        loginCT.put("ScreenDuration",screenduration);
        cleverTap.pushEvent("Screen Viewed", loginCT);
        System.out.println(Arrays.asList(loginCT));
        System.out.println(Collections.singletonList(loginCT));
        running = false;
    }

    /**
     * Compares the class name with each running service that ActivityManager reports. On newer
     * Android versions getRunningServices returns only the caller's own services, which still
     * covers a service of this app.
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
     * The client is disconnected whenever the activity stops; onStart connects it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Required by the listener passed to enableAutoManage; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Signs out only while connected; the disconnect and reconnect leave the client connected
     * again for the next sign-in.
     */
    private void signOut() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Google results are decoded and handled here directly; every other request code goes to the
     * Facebook callbackManager, which drives the onSuccess callbacks registered in onCreate.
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
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
