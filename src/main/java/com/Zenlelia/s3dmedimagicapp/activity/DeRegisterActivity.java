/*
 * Shows up to two devices tied to the account and lets the user remove one. onCreate calls
 * getDevices, whose response fills two fixed rows through showDevice from the paired id and name
 * fields of Devices. Each visible row's remove link calls deRegister with that row's id, along
 * with this device's ANDROID_ID and model. The screen closes when the reply's status code is
 * "200". Both calls read isFirstBaseUrl and flip it after each response.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.DeviceResponse;
import com.Zenlelia.s3dmedimagicapp.model.Devices;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the devices registered to the user (getLoginStatusSett, two slots) and removes the one
 * picked with deRegister, so this device can take its place.
 */
public class DeRegisterActivity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout device_one, device_two;
    TextView device_one_name, device_two_name, device_one_remove, device_two_remove, empty_txt;
    CustomProgress customProgress;
    /**
     * Shared by getDevices and deRegister; each response flips it, so the next request passes the
     * other value to ApiClient.getClient.
     */
    Boolean isFirstBaseUrl = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_de_register);
        toolbar = findViewById(R.id.toolbar);
        device_one = findViewById(R.id.device_one);
        device_two = findViewById(R.id.device_two);
        device_one_name = findViewById(R.id.device_one_name);
        device_two_name = findViewById(R.id.device_two_name);
        device_one_remove = findViewById(R.id.device_one_remove);
        device_two_remove = findViewById(R.id.device_two_remove);
        empty_txt = findViewById(R.id.empty_txt);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        customProgress = CustomProgress.getInstance();
        // Fetched once per creation. A successful removal finishes the activity instead of
        // reloading the list.
        getDevices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ANDROID_ID is a per-device identifier; the annotation only silences the lint warning about
     * reading hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    private String get_device_id() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void getDevices() {
        if (!new Networkutils(this).isConnectingToInternet()) {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
            return;
        }
        customProgress.showProgress(this, "Please wait...", true);
        // Sends the stored token as a Bearer header, plus the username, language, user id and the
        // fixed platform value "android".
        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).getLoginStatusSett("Bearer " + Session.get_Auth(),
                Session.getusername(), Session.get_language(), Session.getUser_Id(), "android").enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(Call<DeviceResponse> call, Response<DeviceResponse> response) {
                customProgress.hideProgress();
                isFirstBaseUrl = !isFirstBaseUrl;
                if (response.code() == 200 && response.body() != null) {
                    // A null Devices hides both rows, since showDevice then receives null ids.
                    Devices devices = response.body().getDevices();
                    showDevice(device_one, device_one_name, device_one_remove,
                            devices == null ? null : devices.getDeviceId(), devices == null ? null : devices.getDevice_name());
                    showDevice(device_two, device_two_name, device_two_remove,
                            devices == null ? null : devices.getDeviceId1(), devices == null ? null : devices.getDevice_name_1());
                    // Must run after both showDevice calls because it reads their resulting
                    // visibility. For example, with ids "A" and "", row one shows, row two hides
                    // and the empty text stays hidden.
                    empty_txt.setVisibility(device_one.getVisibility() == View.GONE && device_two.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else {
                    Global.showToast(DeRegisterActivity.this, "some error occurred");
                }
            }

            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                customProgress.hideProgress();
                Global.showToast(DeRegisterActivity.this, "some error occurred");
            }
        });
    }

    private void showDevice(LinearLayout row, TextView name, TextView remove, final String deviceId, String deviceName) {
        // A null or empty id hides the row and attaches no listener, so a hidden slot can never
        // trigger a removal.
        if (deviceId == null || deviceId.equals("")) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        // Falls back to the id when the name is missing or empty, so a visible row never shows
        // blank text.
        name.setText(deviceName == null || deviceName.equals("") ? deviceId : deviceName);
        // Each run replaces the row's listener. The final deviceId is captured so the tap removes
        // the id shown at the time.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deRegister(deviceId);
            }
        });
    }

    private void deRegister(String device) {
        if (!new Networkutils(this).isConnectingToInternet()) {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
            return;
        }
        customProgress.showProgress(this, "Please wait...", true);
        // Sends the user id, this device's ANDROID_ID, the id to remove and Build.MODEL as the
        // current device's name.
        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).deRegister("Bearer " + Session.get_Auth(),
                Session.getUser_Id(), get_device_id(), device, Build.MODEL).enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                customProgress.hideProgress();
                isFirstBaseUrl = !isFirstBaseUrl;
                if (response.code() == 200 && response.body() != null) {
                    Global.showToast(DeRegisterActivity.this, response.body().getMessage());
                    // Compares the body's status code string, not the HTTP code. Putting the
                    // literal first avoids a NullPointerException when it is null, and any other
                    // value keeps the screen open after showing the message.
                    if ("200".equals(response.body().getStatusCode())) {
                        finish();
                    }
                } else {
                    Global.showToast(DeRegisterActivity.this, "some error occurred");
                }
            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                customProgress.hideProgress();
                Global.showToast(DeRegisterActivity.this, "some error occurred");
            }
        });
    }
}
