package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in entry screen: takes a mobile number or an e-mail address, asks the server whether
 * the account exists, and goes on to the password screen or the one-time code screen for a known
 * account, or to sign-up for a new one. Started with the extras of "Login via OTP" on the password
 * screen, it goes straight on to the one-time code screen with them.
 */
public class LoginActivity extends AppCompatActivity {

    EditText userName;
    TextView errors, loginOtp;
    View continues;
    Activity activity;
    CustomProgress customProgress;
    Boolean isFirstBaseUrl = true;
    /**
     * Built once, when the activity is constructed, while the flag is still true. Later flips of
     * isFirstBaseUrl do not rebuild apiService.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = LoginActivity.this;
        Intent intent = getIntent();
        // Any non-null "OTP" extra forwards all extras to LoginOTP. The activity closes before its
        // layout is set, and the return keeps the view lookups below from running.
        if (intent.getStringExtra("OTP") != null) {
            Intent otp = new Intent(LoginActivity.this, LoginOTP.class);
            otp.putExtras(intent.getExtras());
            startActivity(otp);
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.edit_username);
        errors = findViewById(R.id.login_error);
        continues = findViewById(R.id.btn_continue);
        loginOtp = findViewById(R.id.login_otp);
        customProgress = CustomProgress.getInstance();

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUser(false);
            }
        });
        loginOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUser(true);
            }
        });
    }

    /**
     * Looks the typed number or address up. A known account goes on to sign-in, by password or by
     * one-time code; an unknown one goes on to sign-up.
     */
    public void checkUser(final boolean viaOtp) {
        final String username = userName.getText().toString().trim();
        errors.setVisibility(View.GONE);
        if (TextUtils.isEmpty(username)) {
            userName.requestFocus();
            errors.setVisibility(View.VISIBLE);
            errors.setText(getResources().getString(R.string.no_usrnme_message));
            return;
        }
        Networkutils networkUtils = new Networkutils(this);
        if (!networkUtils.isConnectingToInternet()) {
            Global.showToast(activity, getResources().getString(R.string.no_internet_message));
            return;
        }
        customProgress.showProgress(this, "Please wait...", true);
        apiService.checkUsernameresponse(username).enqueue(new Callback<UserNameResponse>() {
            @Override
            public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                // The flag is flipped here, but apiService keeps the client it was built with.
                isFirstBaseUrl = !isFirstBaseUrl;
                customProgress.hideProgress();
                if (response.code() != 200 || response.body() == null) {
                    AlertDialogUtility.show_alert_error(activity, getResources().getString(R.string.unable_to_reach));
                    return;
                }
                UserNameResponse user = response.body();
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Only the exact message "success" counts as a known account. Any other value,
                // including null, leads to sign-up.
                if ("success".equals(user.getMessages())) {
                    SharedPreferences preferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                    // Stores the account's country code under "countrycode" in "MySharedPref" for
                    // later screens. apply() writes it asynchronously.
                    preferences.edit().putString("countrycode", user.getCountryCode()).apply();
                    Intent next;
                    if (viaOtp) {
                        next = new Intent(LoginActivity.this, LoginOTP.class);
                        next.putExtra("userphone", user.getContactNumber());
                        next.putExtra("emails", user.getEmailId());
                    } else {
                        next = new Intent(LoginActivity.this, LoginPasswordActivity.class);
                        next.putExtra("userName", username);
                        next.putExtra("DEVICEID", deviceId);
                        next.putExtra("EMAIL", user.getEmailId());
                    }
                    // Prefers the account's e-mail and falls back to the typed text when the
                    // account has none.
                    next.putExtra("user_name", TextUtils.isEmpty(user.getEmailId()) ? username : user.getEmailId());
                    next.putExtra("contry_code", user.getCountryCode());
                    next.putExtra("phone", user.getContactNumber());
                    startActivity(next);
                } else if (username.contains("@")) {
                    Intent signUp = new Intent(LoginActivity.this, EmailSendActivity.class);
                    signUp.putExtra("DEVICE_ID", deviceId);
                    startActivity(signUp);
                } else {
                    Intent signUp = new Intent(LoginActivity.this, PhoneActivityScreen.class);
                    signUp.putExtra("phone", username);
                    startActivity(signUp);
                }
            }

            @Override
            public void onFailure(Call<UserNameResponse> call, Throwable t) {
                customProgress.hideProgress();
                Log.e("LoginActivity", "checkUsernameresponse failed", t);
                AlertDialogUtility.show_alert_error(activity, getResources().getString(R.string.unable_to_reach));
            }
        });
    }
}
