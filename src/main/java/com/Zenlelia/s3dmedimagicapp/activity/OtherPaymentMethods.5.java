package com.Zenlelia.s3dmedimagicapp.activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity {

    CountryCodePicker country_picker;
    CustomProgress customProgress;
    private ApiInterface apiService;
    Boolean isFirstBaseUrl = true;
    String mobileC = "";
    String exp_date = "";

    private void sendVerificationCode(String mobile) {
        String countyCode = country_picker.getSelectedCountryCode();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + countyCode + mobile,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacksold);
        Log.e("otpPhone", countyCode + mobile);
    }

    private void updatemobilenumberSuper(final String mobile, String countryCode) {
        try {
            if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet()) {
                customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                retrofit2.Call<UserNameResponse> responseCall2 = apiService.updateUserVerification(Global.mSession.getUserId(), "mobile", "", mobile, countryCode);
                responseCall2.enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {

                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();
                                mobileC = userNameResponse.getStatus();

                                if (userNameResponse.getStatus().equals("1")) {
                                    Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());

                                    Intent i6 = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                    startActivity(i6);
                                } else {
                                    Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                    Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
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
                Global.showToast(OtherPaymentMethods.this, getResources().getString(R.string.no_internet_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateSubject() {
        try {

            String selectedsub = SubjectListAdapter.subArray.toString();
            String selectedsub2 = selectedsub.replace("[", "");
            String selectedsub3 = selectedsub2.replace(" ", "");
            String selectedsub4 = selectedsub3.replace("]", "");

            Log.d("subjects_params:", "subjects_params:" + selectedsub);

            Call<AddDevice> responseCall = apiService.gpayUpdatExp("Bearer " + Global.mSession.get_Auth(), Global.mSession.getUserId(), selectedsub4, "N", "BOTTOM", exp_date);
            responseCall.enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        Log.d("subject_res:", "subject_res:" + response.body());

                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDevice addDeviceResponse = response.body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
