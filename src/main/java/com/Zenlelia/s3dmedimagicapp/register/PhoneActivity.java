/*
 * Collects and checks the phone number step of a multi-screen sign-up, then hands every
 * registration value to the verification screen. Values from earlier screens arrive as intent
 * extras in onCreate and are kept in fields until openActivity or openActivity_other copies them
 * forward. A tap on continue runs validate, which registers the college, reads a device id, checks
 * the number by country, makes a six-digit code and calls Checkuserphone. Only a server status of
 * "1" from that check moves the user on. The country picker's listener updates country_code, which
 * decides which validation rules and which forwarding method are used.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.Zenlelia.s3dmedimagicapp.activity.Demo_veri;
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
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneActivity extends AppCompatActivity {
    EditText mobiles;
    LinearLayout continues;
    TextView sign, m_txt;
    /**
     * Registration values from earlier screens; onCreate overwrites most of them with intent
     * extras, which are null when absent, and the openActivity methods pass them on unchanged.
     */
    String account_id = "", fname = "", lname = "", emails = "", password, mobile = "", register_type = "";
    /**
     * Six-digit code made in validate and forwarded as the "OPT_VAL" extra; it stays empty until a
     * number passes validation.
     */
    String OPT_VAL = "";
    Toolbar toolbar;
    String name_code = "IN";
    CountryCodePicker country_picker;
    Boolean isFirstBaseUrl;
    /**
     * The assignment inside the call sets isFirstBaseUrl to true during field setup, before
     * onCreate, so the client is built with that value; the response callbacks later flip the flag
     * without rebuilding apiService.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);
    Activity activity;
    TelephonyManager tm;
    CustomProgress customProgress;
    private ProgressDialog mProgressDialog;
    String college, address, device_id = "", paid_type = "";
    String user_type_new, faculty_categories;
    /**
     * Defaults select India, so validate uses the Indian number rules until the picker reports
     * another country.
     */
    String country_code = "91", country_name = "INDIA";
    /**
     * College names checked by addNewCollege to skip a repeat add request; a name not in the list
     * is always sent to the server.
     */
    public ArrayList<String> list_data3 = new ArrayList<String>();
    LinearLayout ph_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileno);
        activity = this;
        mobiles = (EditText) findViewById(R.id.edit_mobile);
        continues = (LinearLayout) findViewById(R.id.btn_continue);
        sign = (TextView) findViewById(R.id.newAcc_signin);
        m_txt = (TextView) findViewById(R.id.m_txt);
        country_picker = findViewById(R.id.country_picker);
        ph_lin = (LinearLayout) findViewById(R.id.ph_lin);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        Intent i = getIntent();
        fname = i.getStringExtra("f_name");
        lname = i.getStringExtra("l_name");
        emails = i.getStringExtra("email");
        mobile = i.getStringExtra("mobile");
        faculty_categories = i.getStringExtra("faculty_categories");
        user_type_new = i.getStringExtra("user_type_new");
        // A missing "mobile" extra is null, which setText shows as empty, so the field stays
        // editable in that case.
        mobiles.setText(mobile);
        customProgress = CustomProgress.getInstance();
        // A number carried over from an earlier screen is locked: the field can no longer be
        // focused or long-pressed, so the user cannot change it here.
        if (!mobiles.getText().toString().trim().equals("")) {
            mobiles.setLongClickable(false);
            mobiles.setFocusable(false);
            mobiles.setFocusableInTouchMode(false);
        }

        // Tapping the row or the field resets the border from the red error style that validate
        // and Checkuserphone set.
        ph_lin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ph_lin.setBackground(getDrawable(R.drawable.edit_inacc));
            }
        });
        mobiles.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ph_lin.setBackground(getDrawable(R.drawable.edit_inacc));
                // Returning false lets the EditText still handle the touch itself, so typing and
                // cursor placement work as usual.
                return false;
            }
        });
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        // Marks this screen as step 5 of the registration funnel in the analytics event.
        prodViewedAction.put("Step", 5);
        clevertapDefaultInstance.pushEvent("Registration Progress", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));

        account_id = i.getStringExtra("account_id");
        register_type = i.getStringExtra("register_type");
        address = i.getStringExtra("address");
        college = i.getStringExtra("college");
        password = i.getStringExtra("password");
        initView();
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PhoneActivity.this, LoginActivity.class);
                startActivity(i);
            }
        });
        country_picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Keeps the country fields in step with the picker; validate and Checkuserphone
                // read country_code at tap time, so a later change takes effect on the next tap.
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
     * Reads the typed number and applies one of two rule sets chosen by country_code. For "91" the
     * number must pass isValid; for any other country it must be at least 5 characters after
     * trimming, so " 1234 " fails and "12345" passes. Both branches first start the college add
     * and read the device id, even when the number then fails. A failure shows the error text and
     * red border; a pass makes a new code and calls Checkuserphone.
     */
    private void validate() {
        mobile = mobiles.getText().toString();
        if (country_code.equals("91")) {
            addNewCollege(college, country_code);
            device_id = get_device_id();
            Log.e("Device_id", device_id);
            m_txt.setVisibility(View.GONE);
            // Clears any earlier error before checking, so a corrected number does not keep the
            // red border.
            ph_lin.setBackgroundResource(R.drawable.edit_text_border);
            if (country_code.equals("") || !isValid(mobile)) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter The Valid Mobile Number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else {
                SecureRandom rnd = new SecureRandom();
                // nextInt(900000) gives 0 to 899999, and adding 100000 shifts that to 100000 to
                // 999999, so the code always has exactly six digits.
                int number = rnd.nextInt(900000) + 100000;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = String.valueOf(number);
                Checkuserphone(mobile);
            }
        } else {
            addNewCollege(college, country_code);
            device_id = get_device_id();
            if (mobile.equals("") || mobile.trim().length() < 5) {
                m_txt.setVisibility(View.VISIBLE);
                m_txt.setText("Enter The Valid Mobile Number");
                ph_lin.setBackgroundResource(R.drawable.edit_text_border_red);
            } else {
                SecureRandom rnd = new SecureRandom();
                int number = rnd.nextInt(900000) + 100000;
                Log.d("OTP", String.valueOf(mobile));
                OPT_VAL = String.valueOf(number);
                Checkuserphone(mobile);
            }

        }
    }

    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists here because setDisplayHomeAsUpEnabled(true) was called just
        // before; the filter tints the up arrow in the primary colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks an Indian mobile number: an optional literal "0/91" prefix, then a first digit from 6
     * to 9 and nine more digits. Comparing the found match with the whole input rejects extra
     * characters, so "9876543210" passes while "5876543210" and "9876543210x" fail.
     */
    public static boolean isValid(String s) {
        Pattern p = Pattern.compile("(0/91)?[6-9][0-9]{9}");
        Matcher m = p.matcher(s);
        return (m.find() && m.group().equals(s));
    }

    /**
     * Sends the college and country code to the server unless the name is already in list_data3.
     * The call runs in the background and its outcome is only logged, so validate never waits for
     * it or reacts to a failure.
     */
    public void addNewCollege(String colg, String countryCode) {
        if(list_data3.contains(colg)){
            Log.d("college","College already there in the list");
        }else {
            Log.d("college","College Not there in the list need to add");
            try{
                Call<Add_Colg> call = apiService.addColg(colg, countryCode);
                call.enqueue(new Callback<Add_Colg>() {
                    @Override
                    public void onResponse(Call<Add_Colg> call, Response<Add_Colg> response) {
                        try {
                            Add_Colg svcAPIResponse = response.body();
                            if (svcAPIResponse != null) {
                                // Flips the shared flag on each response that has a body, whatever
                                // its status code.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                if(svcAPIResponse.getStatus_code().toString().equals("200")){
                                    Log.d("college","College added successfully.");
                                }else {
                                    Log.d("college","College not added.");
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
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server whether the phone number can be used, showing a progress dialog for the
     * length of the call. A 200 response with status "1" opens the verification screen through the
     * method for India or for other countries; any other status shows the server's message as the
     * field error. Other HTTP codes show an error alert, and a network failure only hides the
     * dialog. Without a connection only a toast is shown and no request is made.
     */
    public void Checkuserphone(String phone) {
        final String checkuser_params = phone;
        try {
            if (new Networkutils(PhoneActivity.this).isConnectingToInternet()) {
                customProgress.showProgress(PhoneActivity.this, "Please wait...",true);
                Log.d("checkuser_params2:", "checkuser_params:" + checkuser_params);
                Call<UserNameResponse> call = apiService.checkphoneresponse(checkuser_params);
                call.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                        Log.d("checkuser_response2:", "checkuser_response:" + new Gson().toJson(response.body()));
                        // Flips the shared flag on every response, before the body is checked.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse svcAPIResponse = new UserNameResponse();
                                svcAPIResponse = response.body();
                                // Keeps the last status from the server in mobileC.
                                mobileC = svcAPIResponse.getStatus();
                                if (svcAPIResponse.getStatus().equals("1")) {
                                    // The country is read when the response arrives, not when the
                                    // request was sent.
                                    if (country_code.equals("91")) {
                                        openActivity();
                                    } else {
                                        openActivity_other();
                                    }
                                } else {
                                    m_txt.setVisibility(View.VISIBLE);
                                    m_txt.setText(svcAPIResponse.getMessage());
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
                Global.showToast(activity, getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last status strings from the server checks; Checkuserphone sets mobileC.
     */
    String emailC = "", mobileC = "";

    /**
     * Sends the name, email, generated code and phone to the email check endpoint. On a 200
     * response only the progress dialog is hidden; other codes show an error alert, and a network
     * failure is ignored.
     */
    public void Checkuseremail(String f_name, String l_name, String email, String phone) {
        if (new Networkutils(PhoneActivity.this).isConnectingToInternet()) {
            Call<UserNameResponse> call = apiService.checkemailresponse(f_name, l_name, email, OPT_VAL, phone);
            call.enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    try {
                        customProgress.hideProgress();
                        if (response.code() == 200) {
                            UserNameResponse svcAPIResponse = new UserNameResponse();
                            svcAPIResponse = response.body();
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
            Global.showToast(activity, getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Forwards all registration data, the selected country and the generated code to Demo_veri,
     * then records a "Phone OTP Sent" analytics event. The extras and the event match
     * openActivity_other one for one.
     */
    private void openActivity() {
        Intent intent = new Intent(this, Demo_veri.class);
        intent.putExtra("f_name", fname);
        intent.putExtra("l_name", lname);
        intent.putExtra("email", emails);
        intent.putExtra("password", password);
        intent.putExtra("address", address);
        intent.putExtra("college", college);
        intent.putExtra("phone", mobile);
        intent.putExtra("country_code", country_code);
        intent.putExtra("country_name", country_name);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        intent.putExtra("paid_type", paid_type);
        intent.putExtra("device_id", device_id);
        intent.putExtra("OPT_VAL", OPT_VAL);
        intent.putExtra("faculty_categories", faculty_categories);
        intent.putExtra("user_type_new", user_type_new);
        startActivity(intent);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Status", true);
        clevertapDefaultInstance.pushEvent("Phone OTP Sent", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
    }

    /**
     * Same extras and analytics event as openActivity; Checkuserphone calls this one when the
     * selected country is not India.
     */
    private void openActivity_other() {
        Intent intent = new Intent(this, Demo_veri.class);
        intent.putExtra("f_name", fname);
        intent.putExtra("l_name", lname);
        intent.putExtra("email", emails);
        intent.putExtra("password", password);
        intent.putExtra("address", address);
        intent.putExtra("college", college);
        intent.putExtra("phone", mobile);
        intent.putExtra("country_code", country_code);
        intent.putExtra("country_name", country_name);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        intent.putExtra("paid_type", paid_type);
        intent.putExtra("device_id", device_id);
        intent.putExtra("OPT_VAL", OPT_VAL);
        intent.putExtra("faculty_categories", faculty_categories);
        intent.putExtra("user_type_new", user_type_new);
        startActivity(intent);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Status", true);
        clevertapDefaultInstance.pushEvent("Phone OTP Sent", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
    }

    /**
     * Returns a device id only when READ_PHONE_STATE is granted: on API 29 exactly it reads
     * ANDROID_ID, on other versions the TelephonyManager device id, or "" when that is null.
     * Without the permission it asks for it with request code 111 and returns the current
     * device_id unchanged, which is "" before any successful read. Any exception is printed and
     * the current value is returned.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == 29) {
                    device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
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
     * Fills device_id from TelephonyManager when READ_PHONE_STATE is granted, with "1" when the id
     * is null. Without the permission it sets "1" and asks for the permission with request code
     * 111. Unlike get_device_id it has no ANDROID_ID branch and returns nothing.
     */
    private void phone_state_Version_check() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() != null) {
                    device_id = tm.getDeviceId();
                } else {
                    device_id = "1";
                }
            } else {
                device_id = "1";
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
