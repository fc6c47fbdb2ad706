/*
 * Collects a mobile number and country during registration, asks the server whether the number may
 * be used, and then opens Demo_veriTwo with a locally generated six-digit OTP and a device id.
 * onCreate binds the views, prefills and locks the number when the launching intent carries one,
 * logs a CleverTap progress event, and sends the continue button to validate. validate picks a
 * number rule by country code, fires a college-add request, reads the device id and, for a number
 * that passes, calls Checkuserphone. That call's callback opens the next screen through
 * openActivity when the server status is "1", or shows the server's message otherwise. The
 * selected country, number, OTP and device id are kept in fields that these steps share.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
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
import com.Zenlelia.s3dmedimagicapp.activity.Demo_veriTwo;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.Add_Colg;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.clevertap.android.sdk.CleverTapAPI;
import com.hbb20.CountryCodePicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneActivityTwo extends AppCompatActivity {

    Activity activity;
    EditText mobiles;
    /**
     * Shared registration state: mobile and OPT_VAL are rewritten on each validate call, and
     * device_id is both filled and returned by get_device_id.
     */
    String account_id = "",fname = "",lname = "",emails = "",mobile = "",device_id = "",register_type = "",address,college,OPT_VAL = "";
    /**
     * name_code holds the ISO-style country code from the picker; it starts as "IN" to match the
     * default country_code and country_name.
     */
    String password,name_code = "IN";
    Boolean isFirstBaseUrl;
    /**
     * The Retrofit service is built once, when the activity is constructed, with isFirstBaseUrl
     * set to true; the callbacks below flip the flag but do not rebuild apiService.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl=true).create(ApiInterface.class);
    LinearLayout continues;
    String paid_type = "";
    String faculty_categories,user_type_new;
    Toolbar toolbar;
    /**
     * The defaults "91" and "INDIA" are what validate and the OTP intent use until the user picks
     * another country in the picker.
     */
    String country_code = "91",country_name = "INDIA";
    CountryCodePicker country_picker;
    TextView sign,m_txt;
    LinearLayout ph_lin;
    private ProgressDialog mProgressDialog;
    /**
     * addNewCollege checks names against this list before it sends a request.
     */
    public ArrayList<String> list_data3 = new ArrayList<>();
    CustomProgress customProgress;
    TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_two);
        activity = this;
        mobiles = findViewById(R.id.edit_mobile);
        continues = findViewById(R.id.btn_continue);
        sign = findViewById(R.id.newAcc_signin);
        m_txt = findViewById(R.id.m_txt);
        country_picker = findViewById(R.id.country_picker);
        ph_lin = findViewById(R.id.ph_lin);

        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        Intent extras = getIntent();
        fname = "";
        lname = "";
        emails = "";
        // The number comes from the "phone" extra of the launching intent; if that extra is
        // absent, getStringExtra returns null and the field starts empty.
        mobile = extras.getStringExtra("phone");
        faculty_categories = "";
        user_type_new = "";
        mobiles.setText(mobile);
        customProgress = CustomProgress.getInstance();

        // When a number was passed in, the field is locked (no focus and no long-press menu), so
        // the user continues with the prefilled value.
        if (!mobiles.getText().toString().trim().equals("")){
            mobiles.setLongClickable(false);
            mobiles.setFocusable(false);
            mobiles.setFocusableInTouchMode(false);
        }

        // Tapping the row or touching the field swaps back to the normal background, clearing the
        // red error border that validate sets.
        ph_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ph_lin.setBackground(getDrawable(R.drawable.edit_inacc));
            }
        });

        mobiles.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ph_lin.setBackground(getDrawable(R.drawable.edit_inacc));
                // Returning false lets the EditText handle the touch as usual after the background
                // change.
                return false;
            }
        });

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        // Step 5 marks this screen in the "Registration Progress" funnel sent to CleverTap.
        prodViewedAction.put("Step", 5);
        cleverTap.pushEvent("Registration Progress", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        account_id = "";
        register_type = "";
        address = "";
        college = "";
        password = "";

        initView();

        // Opens LoginActivity on top of this screen without finishing it, so Back returns here.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneActivityTwo.this, LoginActivity.class);
                startActivity(intent);
            }
        });


        // Keeps country_code, country_name and name_code in step with the picker; validate reads
        // country_code when continue is next pressed.
        country_picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                country_code = country_picker.getSelectedCountryCode();
                Log.e("CotryCode", country_code);
                country_name = country_picker.getSelectedCountryName();
                name_code =  country_picker.getSelectedCountryNameCode();
                Log.d("Country Code", country_code +":"+ country_name + "code:" + country_name);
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
     * Reads the typed number and chooses a rule by dialing code: "91" numbers must pass isValid,
     * and any other code only needs at least five characters after trimming. In both branches,
     * addNewCollege (with college, which onCreate set to "") and get_device_id run before the
     * check, so they run even when the number is rejected.
     */
    private void validate() {

        mobile = mobiles.getText().toString();
        if (country_code.equals("91")) {
            addNewCollege(college,country_code);
            device_id = get_device_id();
            Log.e("Device_id", device_id);
            // Clears any earlier error before the number is tested again.
            m_txt.setVisibility(View.GONE);
            ph_lin.setBackgroundResource(R.drawable.edit_text_border);
            if (!country_code.equals("") && isValid(mobile)) {
                Random random = new SecureRandom();
                // nextInt(900000) returns 0 to 899999, so adding 100000 gives 100000 to 999999,
                // always six digits; a draw of 0 becomes "100000".
                int m = random.nextInt(900000) + 100000;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = m + "";
                // The OTP is kept in OPT_VAL and also passed along, so openActivity can put it in
                // the intent; the server check below sends only the phone number.
                Checkuserphone(mobile,device_id,OPT_VAL,country_code,country_name);
            } else {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter The Valid Mobile Number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            }
        } else {
            addNewCollege(college,country_code);
            device_id = get_device_id();
            // mobile.equals("") is tested on the untrimmed text, while the length test trims it,
            // so "   12" fails because it has two characters after trimming.
            if (mobile.equals("") || mobile.trim().length() < 5) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter The Valid Mobile Number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else {

                Random random = new SecureRandom();
                int m = random.nextInt(900000) + 100000;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = m + "";
                Checkuserphone(mobile,device_id,OPT_VAL,country_code,country_name);
            }

        }
    }

    /**
     * Shows the toolbar's home arrow and tints it with new_colorPrimary; getNavigationIcon is
     * non-null only because setDisplayHomeAsUpEnabled(true) has just run.
     */
    void initView(){
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any menu item, including the home arrow, triggers back navigation before the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The whole input must equal the match: find() locates the first match, and group() is
     * compared with the full string. For example, "9876543210" passes, with a first digit in 6–9
     * followed by nine digits. "5876543210" fails. For "+919876543210" the first match is
     * "9198765432", which is not the whole string, so it also fails.
     */
    public static boolean isValid(String email) {
        boolean isValid = false;
        String expression;
        Pattern pattern;
        expression = "(0/91)?[6-9][0-9]{9}";
        CharSequence inputStr = email;
        pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.find() && matcher.group().equals(email)) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Sends the college name and dialing code to the addColg endpoint in the background and only
     * logs the outcome, so validate never waits on it or reacts to it.
     */
    public void addNewCollege(String college_name,String country){
        if (list_data3.contains(college_name)) {
            Log.d("college", "College already there in the list");
        } else {
            Log.d("college", "College Not there in the list need to add");

            try {


                apiService.addColg(college_name,country).enqueue(new retrofit2.Callback<Add_Colg>() {
                    @Override
                    public void onResponse(Call<Add_Colg> call, Response<Add_Colg> response) {
                        try {

                            Add_Colg trans = response.body();
                            // A null body, for example on a non-2xx reply, skips both the flag
                            // flip and the status log.
                            if (trans != null) {
                                isFirstBaseUrl = !isFirstBaseUrl;

                                // A status code is treated as success when its string form is
                                // "200".
                                if (trans.getStatus_code().toString().equals("200")) {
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
     * Checks connectivity first and shows a toast when offline; otherwise it shows a blocking
     * progress dialog and asks checkphoneresponse about the number alone. The other parameters are
     * carried through the callback to openActivity unchanged.
     */
    public void Checkuserphone(final String Userphone, final String device_idstr, final String OPT_VALstr, final String country_codestr, final String country_namestr) {
        try {

            if (new Networkutils(this).isConnectingToInternet()) {
                customProgress.showProgress(PhoneActivityTwo.this, "Please wait...", true);
                Call<UserNameResponse> call1 = apiService.checkphoneresponse(Userphone);
                call1.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            // The dialog is hidden on every response path and in onFailure, so it
                            // is never left open after a reply or a network error.
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse responseObj = new UserNameResponse();
                                UserNameResponse loginresponse = response.body();
                                // mobileC stores the latest server status string for this number.
                                mobileC = loginresponse.getStatus();

                                // Status "1" means the number can be used and moves on to OTP
                                // verification; any other status shows the server's message under
                                // the field with a red border.
                                if (loginresponse.getStatus().equals("1")) {
                                    if (country_code.equals("91")) {
                                        openActivity(Userphone,device_idstr,OPT_VALstr,country_codestr,country_namestr);
                                    }else {
                                        openActivity(Userphone,device_idstr,OPT_VALstr,country_codestr,country_namestr);
                                    }
                                } else {
                                    m_txt.setVisibility(View.VISIBLE);
                                    m_txt.setText(loginresponse.getMessage());
                                    ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
                                }

                            } else {
                                // A non-200 HTTP code gets a generic alert rather than the
                                // server's message.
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
                Global.showToast(activity,activity.getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends names, email, password and the current OPT_VAL to checkemailresponse; on a non-200
     * reply it shows the generic error alert, and a network failure produces no visible effect.
     */
    public void Checkuseremail(final String myfname, final String mylname, final String myemail, final String mypwd) {
        if (new Networkutils(this).isConnectingToInternet()) {
            Call<UserNameResponse> call1 = apiService.checkemailresponse(myfname,mylname,myemail,OPT_VAL,mypwd);
            call1.enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    try {
                        // Hides any progress dialog still shown through the shared CustomProgress
                        // instance.
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            UserNameResponse responseObj = new UserNameResponse();
                            UserNameResponse loginresponse = response.body();
                        } else {
                            AlertDialogUtility.show_alert_error(activity, "some error occurred");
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
            Global.showToast(activity,activity.getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * REG_TYPE is "0" until an openActivity variant sets it to "1", the mobile registration type.
     */
    String REG_TYPE = "0";
    String emailC = "",mobileC = "";
    /**
     * Builds the Demo_veriTwo intent with the given phone, country, device id and OTP, and blank
     * profile fields. It then logs "Phone OTP Sent" to CleverTap after starting the activity; this
     * screen is not finished, so Back returns here.
     */
    private void openActivity(String phone,String deviceid,String otp,String countryCode,String countryName) {
        Intent openmainintent = new Intent(this, Demo_veriTwo.class);
        REG_TYPE = "1"; // for Mobile

        openmainintent.putExtra("f_name", "");
        openmainintent.putExtra("l_name", "");
        openmainintent.putExtra("email", "");
        openmainintent.putExtra("password", "");
        openmainintent.putExtra("address", "");
        openmainintent.putExtra("college", "");
        openmainintent.putExtra("phone", phone);
        openmainintent.putExtra("country_code", countryCode);
        openmainintent.putExtra("country_name", countryName);
        openmainintent.putExtra("account_id", "");
        // Demo_veriTwo reads the registration path from this extra and the OTP from the "OPT_VAL"
        // extra.
        openmainintent.putExtra("register_type", REG_TYPE);
        openmainintent.putExtra("paid_type", "");
        openmainintent.putExtra("device_id", deviceid);
        openmainintent.putExtra("OPT_VAL", otp);
        openmainintent.putExtra("faculty_categories", "");
        openmainintent.putExtra("user_type_new", "");
        startActivity(openmainintent);

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("Status", true);
        cleverTap.pushEvent("Phone OTP Sent", data);
        System.out.println(Arrays.asList(data));
        System.out.println(Collections.singletonList(data));
    }

    /**
     * Same hand-off as openActivity, but it takes phone, country code and OTP from the fields and
     * sends a blank country name.
     */
    private void openActivity_other(String deviceid) {
        Intent openmainintent = new Intent(this, Demo_veriTwo.class);
        REG_TYPE = "1"; // for Mobile

        openmainintent.putExtra("f_name", "");
        openmainintent.putExtra("l_name", "");
        openmainintent.putExtra("email", "");
        openmainintent.putExtra("password", "");
        openmainintent.putExtra("address", "");
        openmainintent.putExtra("college", "");
        openmainintent.putExtra("phone", mobile);
        openmainintent.putExtra("country_code", country_code);
        openmainintent.putExtra("country_name", "");
        openmainintent.putExtra("account_id", "");
        openmainintent.putExtra("register_type", REG_TYPE);
        openmainintent.putExtra("paid_type", "");
        openmainintent.putExtra("device_id", deviceid);
        openmainintent.putExtra("OPT_VAL", OPT_VAL);
        openmainintent.putExtra("faculty_categories", "");
        openmainintent.putExtra("user_type_new", "");
        startActivity(openmainintent);

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("Status", true);
        cleverTap.pushEvent("Phone OTP Sent", data);
        System.out.println(Arrays.asList(data));
        System.out.println(Collections.singletonList(data));
    }

    /**
     * Returns the current device_id field. With READ_PHONE_STATE granted, API 29 uses the
     * ANDROID_ID setting and other versions use TelephonyManager's id, or "" when that is null.
     * Without the permission it asks for it (request code 111) and returns the value the field
     * already held, "" on the first call.
     */
    private String get_device_id(){
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == 29){
                    device_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                }else {
                    if (tm.getDeviceId() != null){
                        device_id = tm.getDeviceId();
                    }else {
                        device_id = "";
                    }
                }
            }else {
                // The permission prompt is asynchronous, so this call cannot use its result; a
                // later call to get_device_id will see the grant.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},111);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return device_id;
    }
    /**
     * Fills device_id from TelephonyManager when READ_PHONE_STATE is granted. It stores "1" when
     * that id is null or the permission is missing, and in the latter case also requests the
     * permission with code 111.
     */
    private void phone_state_Version_check() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null){
                    device_id = tm.getDeviceId();
                }else {
                    device_id = "1";
                }
            }else {
                device_id = "1";
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_PHONE_STATE},111);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
