package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;

public class HomeFragment extends Fragment {



    View sheetView;
    CustomProgress customProgress;
    ApiInterface apiService;
    String time;
    Session session;
    private boolean running;
    String mobileC;
    String OPT_VAL;
    Boolean isFirstBaseUrl;

    public void bottomdialogEmail() {
        BottomSheetDialog dialogbuy = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_two, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialogbuy.setContentView(sheetView);
        LinearLayout layout = dialogbuy.findViewById(R.id.btn_continue);
        EditText edit_emailone = dialogbuy.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = dialogbuy.findViewById(R.id.emailenter);
        LinearLayout otpenter = dialogbuy.findViewById(R.id.otpenter);
        TextView email_txt = dialogbuy.findViewById(R.id.email_txt);


        LinearLayout submitonelay = dialogbuy.findViewById(R.id.submitone);
        LinearLayout submittwolay = dialogbuy.findViewById(R.id.submittwo);

        EditText otp_1e = dialogbuy.findViewById(R.id.otp_1e);
        EditText otp_2e = dialogbuy.findViewById(R.id.otp_2e);
        EditText otp_3e = dialogbuy.findViewById(R.id.otp_3e);
        EditText otp_4e = dialogbuy.findViewById(R.id.otp_4e);
        EditText otp_5e = dialogbuy.findViewById(R.id.otp_5e);
        EditText otp_6e = dialogbuy.findViewById(R.id.otp_6e);
        TextView resend_timer =dialogbuy.findViewById(R.id.resend_timer);
        View viewlinegrayonet = dialogbuy.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwot = dialogbuy.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythreet = dialogbuy.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfourt = dialogbuy.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfivet = dialogbuy.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysixt = dialogbuy.findViewById(R.id.viewlinegraysix);

        View viewlineblueonet = dialogbuy.findViewById(R.id.viewlineblueone);
        View viewlinebluetwot = dialogbuy.findViewById(R.id.viewlinebluetwo);

        View viewlinebluethreet = dialogbuy.findViewById(R.id.viewlinebluethree);

        View viewlinebluefourt =dialogbuy.findViewById(R.id.viewlinebluefour);

        View viewlinebluefivet = dialogbuy.findViewById(R.id.viewlinebluefive);

        View viewlinebluesixt = dialogbuy.findViewById(R.id.viewlinebluesix);


        LinearLayout layout5 = dialogbuy.findViewById(R.id.btn_buy);


        // Each OTP box moves focus to the next empty box and highlights its underline
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s1, int start, int before, int count) {

                Log.d("s1:", "s1:" + s1.length());
                Log.d("s11:", "s11:" + s1.toString());
                if (count != 0) {

                    if (otp_2e.getText().toString().toString().equals("")) {
                        otp_2e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.VISIBLE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.GONE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });


        otp_2e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s2, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s2, int start, int before, int count) {

                Log.d("s2:", "s2:" + s2.length());
                Log.d("s22:", "s22:" + s2.toString());
                if (count != 0) {

                    if (otp_3e.getText().toString().toString().equals("")) {
                        otp_3e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.VISIBLE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.GONE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });

        otp_3e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s3, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s3, int start, int before, int count) {

                Log.d("s3:", "s3:" + s3.length());
                Log.d("s33:", "s33:" + s3.toString());
                if (count != 0) {

                    if (otp_4e.getText().toString().toString().equals("")) {
                        otp_4e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.VISIBLE);
                    viewlinebluefivet.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.GONE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });

        otp_4e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s4, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s4, int start, int before, int count) {

                Log.d("s4:", "s4:" + s4.length());
                Log.d("s44:", "s44:" + s4.toString());
                if (count != 0) {

                    if (otp_5e.getText().toString().toString().equals("")) {
                        otp_5e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);

                    viewlinebluefivet.setVisibility(View.VISIBLE);
                    viewlinebluesixt.setVisibility(View.GONE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.GONE);
                    viewlinegraysixt.setVisibility(View.VISIBLE);
                }
            }

        });


        otp_5e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s5, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s5, int start, int before, int count) {

                Log.d("s5:", "s5:" + s5.length());
                Log.d("s55:", "s55:" + s5.toString());
                if (count != 0) {

                    if (otp_6e.getText().toString().toString().equals("")) {
                        otp_6e.requestFocus();
                    }

                    viewlineblueonet.setVisibility(View.GONE);
                    viewlinebluetwot.setVisibility(View.GONE);
                    viewlinebluethreet.setVisibility(View.GONE);
                    viewlinebluefourt.setVisibility(View.GONE);
                    viewlinebluefivet.setVisibility(View.GONE);

                    viewlinebluesixt.setVisibility(View.VISIBLE);

                    viewlinegrayonet.setVisibility(View.VISIBLE);
                    viewlinegraytwot.setVisibility(View.VISIBLE);
                    viewlinegraythreet.setVisibility(View.VISIBLE);
                    viewlinegrayfourt.setVisibility(View.VISIBLE);
                    viewlinegrayfivet.setVisibility(View.VISIBLE);
                    viewlinegraysixt.setVisibility(View.GONE);
                }
            }

        });


        otp_6e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s6, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s6, int start, int before, int count) {

                Log.d("s6:", "s6:" + s6.length());
                Log.d("s66:", "s66:" + s6.toString());
                if (count != 0) {
                    viewlinegraysixt.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.VISIBLE);
                }
            }

        });


        // On delete, an empty box hands focus back to the previous filled one
        otp_1e.setOnKeyListener((v, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

            }
            return false;
        });
        otp_2e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {

                if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
                    otp_1e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });
        otp_3e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
                    otp_2e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.VISIBLE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.GONE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

            }
            return false;
        });

        otp_4e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
                    otp_3e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.VISIBLE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.GONE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_5e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
                    otp_4e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.VISIBLE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.GONE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_6e.setOnKeyListener((v, keyCode, event) -> {


            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
                    otp_5e.requestFocus();
                }

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.VISIBLE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.GONE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
            }
            return false;
        });

        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {

                otp_1e.requestFocus();

                viewlineblueonet.setVisibility(View.VISIBLE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.GONE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });


        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {

                otp_2e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.VISIBLE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.GONE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);


                return false;
            }
        });
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_3e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.VISIBLE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.GONE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);
                return false;
            }
        });

        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_4e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.VISIBLE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.GONE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.VISIBLE);


                return false;
            }
        });


        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_5e.requestFocus();

                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.VISIBLE);
                viewlinebluesixt.setVisibility(View.GONE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.GONE);
                viewlinegraysixt.setVisibility(View.VISIBLE);

                return false;
            }
        });

        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent music) {
                otp_6e.requestFocus();


                viewlineblueonet.setVisibility(View.GONE);
                viewlinebluetwot.setVisibility(View.GONE);
                viewlinebluethreet.setVisibility(View.GONE);
                viewlinebluefourt.setVisibility(View.GONE);
                viewlinebluefivet.setVisibility(View.GONE);
                viewlinebluesixt.setVisibility(View.VISIBLE);

                viewlinegrayonet.setVisibility(View.VISIBLE);
                viewlinegraytwot.setVisibility(View.VISIBLE);
                viewlinegraythreet.setVisibility(View.VISIBLE);
                viewlinegrayfourt.setVisibility(View.VISIBLE);
                viewlinegrayfivet.setVisibility(View.VISIBLE);
                viewlinegraysixt.setVisibility(View.GONE);

                return false;
            }
        });

        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = edit_emailone.getText().toString();
                if (edit_emailone.getText().toString().contains("@")) {
                    int num = new SecureRandom().nextInt(900000) + 100000;

                    String otpv = num+"";

                    OPT_VAL = otpv;
                    Log.d("theone:","theone:"+email);
                    checkEmailNewOneB(email,OPT_VAL);

                }

            }

            private void checkEmailNewOneB(String email, String otp) {

                if (new Networkutils(getActivity()).isConnectingToInternet()) {
                    customProgress.showProgress(getActivity(), "Please wait...", true);
                    apiService.sendEmailOtp(email, otp).enqueue(new retrofit2.Callback<SendEmailOtpResponse>() {
                        @Override
                        public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            try {
                                customProgress.hideProgress();

                                if (response.code() == 200) {
                                    SendEmailOtpResponse sendOtpResponse = new SendEmailOtpResponse();
                                    sendOtpResponse = response.body();

                                } else {
                                    AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                            customProgress.hideProgress();

                        }
                    });
                } else {
                    Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                }

            }

        });


        submitonelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edit_emailone.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();
                } else {

                    String email = edit_emailone.getText().toString();
                    if (edit_emailone.getText().toString().contains("@")) {
                        int num = new SecureRandom().nextInt(900000) + 100000;

                        String otpv = num+"";

                        OPT_VAL = otpv;
                        Log.d("theone:","theone:"+email);
                        checkEmailNew(email,OPT_VAL);

                        emailenter.setVisibility(View.GONE);
                        otpenter.setVisibility(View.VISIBLE);
                        email_txt.setText("Enter the OTP sent to your Email");
                        submitonelay.setVisibility(View.GONE);
                        submittwolay.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        }

                }
            }


                    private void checkEmailNew(String email, String otp) {

                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(email, otp).enqueue(new retrofit2.Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();

                                        if (response.code() == 200) {
                                            SendEmailOtpResponse sendOtpResponse = new SendEmailOtpResponse();
                                            sendOtpResponse = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();

                                }
                            });
                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }

                    }


                }

        );

        submittwolay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String finalOTP= otp_1e.getText()+otp_2e.getText().toString()+otp_3e.getText().toString()+otp_4e.getText().toString()+otp_5e.getText().toString()+otp_6e.getText().toString();


                if(finalOTP.length()==6)
                {
                    if(finalOTP.equals(OPT_VAL))
                    {
                        updatemobilenumberKj(edit_emailone.getText().toString().trim());
                    }
                    else {
                        AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");

                    }

                }
                else {
                    AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");

                }
            }

            private void updatemobilenumberKj(String email) {

                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        apiService.updateUserVerification(Session.getUserId(), "email", email, "", "").enqueue(new retrofit2.Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:","checkuserphone11:"+new Gson().toJson(response.body()));


                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    customProgress.hideProgress();

                                    if (response.code() == 200) {
                                        UserNameResponse usernameresponse = new UserNameResponse();
                                        usernameresponse = response.body();

                                        mobileC=usernameresponse.getStatus();

                                        if(usernameresponse.getStatus().equals("1")) {
                                            Log.d("usernameresponse1:","usernameresponse1:"+usernameresponse.getMessage());
                                            dialogbuy.dismiss();
                                            Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);
                                        }
                                        else
                                        {
                                            Log.d("usernameresponse2:","usernameresponse2:"+usernameresponse.getMessage());
                                            Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialogbuy.dismiss();
                                        }


                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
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
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
              Intent myoneintent = new Intent(getActivity(), BottomTabActivity.class);
              startActivity(myoneintent);
                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prod5 = new HashMap<String, Object>();
                prod5.put("ScreenName", "Change Course Request");
                prod5.put("ScrollPercentage", 100);
                String[] splitDuration = time.split(":");
                if (splitDuration[1].equals("00"))
                    prod5.put("ScreenDuration", 1);

                else
                {
                    int splitDurationOne = Integer.parseInt(splitDuration[1]);
                    prod5.put("ScreenDuration", splitDurationOne);
                }
                clevertap.pushEvent("Screen Viewed", prod5);
                System.out.println(Arrays.asList(prod5));
                System.out.println(Collections.singletonList(prod5));
                running = false;

            }
        });


        // Expand the bottom sheet fully
        FrameLayout bottomSheet1 = dialogbuy.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) bottomSheet1.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet1);
        bottomSheetBehavior.setPeekHeight(10000);
        parent.getParent().requestLayout();
        dialogbuy.show();
    }
}
