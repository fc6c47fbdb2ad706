package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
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
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity {
    String mobileCake;  Session session;
    CustomProgress customProgress;
    private ApiInterface apiService;
    private FirebaseAuth mAuth;
    private String mVerificationId;
    View sheetView;
    String time;
    Boolean isFirstBaseUrl = true;
    String mobileC="";
    String OPT_VAL = "";
    private boolean running;CountryCodePicker country_picker;

    public void bottomdialogphone() {
        final BottomSheetDialog dialog = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);

        sheetView = LayoutInflater.from(OtherPaymentMethods.this).inflate(R.layout.home_popup_one, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);
        LinearLayout layout = dialog.findViewById(R.id.btn_continue);
        EditText mobilesedit = dialog.findViewById(R.id.edit_mobile);
        EditText mobiles = dialog.findViewById(R.id.edit_mobile);
        LinearLayout mobilelaylayout = dialog.findViewById(R.id.mobilelay);
        LinearLayout otplayoutlayout = dialog.findViewById(R.id.otplay);
        TextView phone_txt = dialog.findViewById(R.id.phone_txt);
        TextView view1 = dialog.findViewById(R.id.resend_timer);
        View viewlinegrayone = dialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = dialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = dialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = dialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = dialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = dialog.findViewById(R.id.viewlinegraysix);
        mAuth = FirebaseAuth.getInstance();
        country_picker = dialog.findViewById(R.id.country_picker);

        View viewlineblueone = dialog.findViewById(R.id.viewlineblueone);
         View viewlinebluetwo = dialog.findViewById(R.id.viewlinebluetwo);
         View viewlinebluethree = dialog.findViewById(R.id.viewlinebluethree);
         View viewlinebluefour = dialog.findViewById(R.id.viewlinebluefour);
         View viewlinebluefive = dialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = dialog.findViewById(R.id.viewlinebluesix);


        EditText otp_1e = dialog.findViewById(R.id.otp_1e);
        EditText otp_2e = dialog.findViewById(R.id.otp_2e);
        EditText otp_3e = dialog.findViewById(R.id.otp_3e);
        EditText otp_4e = dialog.findViewById(R.id.otp_4e);
        EditText otp_5e = dialog.findViewById(R.id.otp_5e);
        EditText otp_6e = dialog.findViewById(R.id.otp_6e);
        TextView timer_placeholder = dialog.findViewById(R.id.timer_placeholder);
        TextView resend_timer = dialog.findViewById(R.id.resend_timer);
        LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
        LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);

        // Typing a digit moves focus to the next OTP box and highlights its underline
        otp_1e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s1) {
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
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.VISIBLE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.GONE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }


            }
        });
        otp_2e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s2) {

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
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.VISIBLE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.GONE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }
            }


        });
        otp_3e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s3) {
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
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.VISIBLE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.GONE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.VISIBLE);
                }
            }
        });
        otp_4e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s4) {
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
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.VISIBLE);
                    viewlinebluesix.setVisibility(View.GONE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.GONE);
                    viewlinegraysix.setVisibility(View.VISIBLE);

                }
            }
        });
        otp_5e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s5) {
            }
            public void beforeTextChanged(CharSequence s5, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s5, int start, int before, int count) {
                Log.d("s5:", "s5:" + s5.length());
                Log.d("s55:", "s55:" + s5.toString());
                if(count !=0) {
                    if (otp_6e.getText().toString().toString().equals("")) {
                        otp_6e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                    viewlinebluetwo.setVisibility(View.GONE);
                    viewlinebluethree.setVisibility(View.GONE);
                    viewlinebluefour.setVisibility(View.GONE);
                    viewlinebluefive.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                    viewlinegrayone.setVisibility(View.VISIBLE);
                    viewlinegraytwo.setVisibility(View.VISIBLE);
                    viewlinegraythree.setVisibility(View.VISIBLE);
                    viewlinegrayfour.setVisibility(View.VISIBLE);
                    viewlinegrayfive.setVisibility(View.VISIBLE);
                    viewlinegraysix.setVisibility(View.GONE);
                }
            }
        });
        otp_6e.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s6) {
            }
            public void beforeTextChanged(CharSequence s6, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s6, int start, int before, int count) {
                Log.d("s6:", "s6:" + s6.length());
                Log.d("s66:", "s66:" + s6.toString());

                if(count !=0) {
                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);
                }
            }
        });

        // Delete on an empty box moves focus back to the previous one
        otp_1e.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });


        View.OnKeyListener onKey2 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals("")) {
                        otp_1e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_2e.setOnKeyListener(onKey2);

        View.OnKeyListener onKey3 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals("")) {
                        otp_2e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.VISIBLE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.GONE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_3e.setOnKeyListener(onKey3);

        View.OnKeyListener onKey4 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals("")) {
                        otp_3e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.VISIBLE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.GONE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_4e.setOnKeyListener(onKey4);

        View.OnKeyListener onKey5 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals("")) {
                        otp_4e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.VISIBLE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.GONE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_5e.setOnKeyListener(onKey5);

        View.OnKeyListener onKey6 = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals("")) {
                        otp_5e.requestFocus();
                    }
                    viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.VISIBLE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.GONE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                }
                return false;
            }
        };

        otp_6e.setOnKeyListener(onKey6);

        otp_1e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_1e.requestFocus();
                viewlineblueone.setVisibility(View.VISIBLE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.GONE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_2e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_2e.requestFocus();

                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.VISIBLE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.GONE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_3e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_3e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.VISIBLE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.GONE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_4e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_4e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.VISIBLE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.GONE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_5e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_5e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.VISIBLE);
                                viewlinebluesix.setVisibility(View.GONE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.GONE);
                                viewlinegraysix.setVisibility(View.VISIBLE);

                return false;
            }
        });
        otp_6e.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                otp_5e.requestFocus();
                viewlineblueone.setVisibility(View.GONE);
                                viewlinebluetwo.setVisibility(View.GONE);
                                viewlinebluethree.setVisibility(View.GONE);
                                viewlinebluefour.setVisibility(View.GONE);
                                viewlinebluefive.setVisibility(View.GONE);
                                viewlinebluesix.setVisibility(View.VISIBLE);
                                viewlinegrayone.setVisibility(View.VISIBLE);
                                viewlinegraytwo.setVisibility(View.VISIBLE);
                                viewlinegraythree.setVisibility(View.VISIBLE);
                                viewlinegrayfour.setVisibility(View.VISIBLE);
                                viewlinegrayfive.setVisibility(View.VISIBLE);
                                viewlinegraysix.setVisibility(View.GONE);

                return false;
            }
        });
        resend_timer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String country_code = country_picker.getSelectedCountryCode();
                country_picker.getSelectedCountryName();
                if (country_code.equals("91")) {
                    SecureRandom r = new SecureRandom();
                    int int_random = r.nextInt(900000) + 100000;
                    OPT_VAL = "" + int_random;
                    initiateVerification(OPT_VAL,"91",mobiles.getText().toString().trim());

                }

                if (!country_code.equals("91")) {
                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + mobiles.getText().toString().trim());
                    sendVerificationCode(mobiles.getText().toString().trim());
                }

            }
            private void initiateVerification(String otp_val,String country_code, String phoneNumber) {
                send_otp_messageOneK(otp_val,"+" + country_code + phoneNumber);

            }

            public void send_otp_messageOneK(String OTP, String phone) {
                try {
                    Log.d("OTP", String.valueOf(phone));
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                    String params = "authkey=" + "YOUR_MSG91_AUTH_KEY" + "&template_id=" + "YOUR_MSG91_TEMPLATE_ID" + "&mobile=" + phone + "&invisible=" + 1 + "&otp=" + OTP + "&email=" + "support@company.example";
                    String url = "https://api.msg91.com/api/v5/otp?" + params;
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("sms gateway:", "" + response);
                            try {
                                if (response.getString("type").equals("success")) {
                                    Toast.makeText(OtherPaymentMethods.this, "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    requestQueue.add(jsonObjectRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void updatemobilenumberOne(String country_name,String phone) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this.getApplicationContext());
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this.getApplicationContext(), "Please wait...", true);
                        Call call = apiService.updateUserVerification(session.getUserId(), "mobile", "",country_name,phone);
                        call.enqueue(new Callback<UserNameResponse>() {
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
                                            dialog.dismiss();

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this.getApplicationContext(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this.getApplicationContext(), "some error occurred");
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
                        Global.showToast(OtherPaymentMethods.this.getApplicationContext(), OtherPaymentMethods.this.getApplicationContext().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            private void hideKeypadOne() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        btn_buytwo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    String OPT_bedit = "" + otp_1e.getText() + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();
                    if (OPT_bedit.length() == 6) {
                        String country_code = country_picker.getSelectedCountryCode();
                        if (country_code.equals("91")) {
                            if (OPT_bedit.equals(OPT_VAL)) {
                                hideKeypad();
                                updatemobilenumber("91",mobiles.getText().toString());

                                Toast.makeText(OtherPaymentMethods.this, "OTP verified", Toast.LENGTH_SHORT).show();
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI2_nine = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("Status", true);
                                cleverTapAPI2_nine.pushEvent("Phone OTP Verified", map);
                                System.out.println(Arrays.asList(new HashMap[]{map}));
                                System.out.println(Collections.singletonList(map));

                            } else {
                                Toast.makeText(OtherPaymentMethods.this, "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            verifyVerificationCode(OPT_bedit);
                        }
                    } else {
                        Toast.makeText(OtherPaymentMethods.this, "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                    }
            }
            private void verifyVerificationCode(String code) {
                try {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                    signInWithPhoneAuthCredential(credential);
                } catch (Exception e) {
                    Toast.makeText(OtherPaymentMethods.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                }
            }
            private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(OtherPaymentMethods.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    String country_code = country_picker.getSelectedCountryCode();
                                    String phone = mobileCake;
                                    updatemobilenumber(country_code,phone);
                                    Toast.makeText(OtherPaymentMethods.this, "OTP verified", Toast.LENGTH_SHORT).show();
                                    CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTapAPI3_nine = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("Status", true);
                                    cleverTapAPI3_nine.pushEvent("Phone OTP Verified", map);
                                    System.out.println(Arrays.asList(new HashMap[]{map}));
                                    System.out.println(Collections.singletonList(map));
                                } else {
                                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) { }
                                }
                            }
                        });
            }

            private void updatemobilenumber(String country_name,  String phone) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this);
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        Call call = apiService.updateUserVerification(session.getUserId(), "mobile", "",country_name,phone);
                        call.enqueue(new Callback<UserNameResponse>() {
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
                                            dialog.dismiss();
                                            bottomdialogSuccess();

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void bottomdialogSuccess() {
                                final BottomSheetDialog dialog = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);

                                sheetView = LayoutInflater.from(OtherPaymentMethods.this).inflate(R.layout.success_bottom, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                dialog.setContentView(sheetView);
                                LinearLayout layout = dialog.findViewById(R.id.btn_smt);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });


                                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                bottomSheetBehavior.setPeekHeight(10000);
                                coordinatorLayout.getParent().requestLayout();
                                dialog.show();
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
            private void hideKeypad() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobilesedit.getText().toString().trim().equals("") || mobilesedit.getText().toString().equals("91") && mobilesedit.getText().toString().trim().length() < 10) {
                    Toast.makeText(OtherPaymentMethods.this, "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    validate();
                }
            }

            private void validate() {
                String Userphone = mobiles.getText().toString();
                mobileCake = mobiles.getText().toString();
                String country_code = country_picker.getSelectedCountryCode();
                country_picker.getSelectedCountryName();

                if (!country_code.equals("91")) {
                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + Userphone);
                    sendVerificationCode(Userphone);
                }

                // Every number is also checked against the server with the Indian code
                if ("91".equals("91")) {
                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.e("Device_id_onek", device_id);
                    SecureRandom r = new SecureRandom();
                    int int_random = r.nextInt(900000) + 100000;
                    Log.d("OTP", String.valueOf(Userphone));
                    OPT_VAL = "" + int_random;
                    Checkuserphone(Userphone, device_id, OPT_VAL, "91", "INDIA");
                    Log.d("theone1:", "mobile:" + Userphone);
                    Log.d("theone1:", "device_id:" + device_id);
                    Log.d("theone1:", "country_code:" + "91");
                    Log.d("theone1:", "country_name:" + "INDIA");

                } else {
                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    SecureRandom r = new SecureRandom();
                    int int_random = r.nextInt(900000) + 100000;
                    Log.d("OTP", String.valueOf(Userphone));
                    OPT_VAL = "" + int_random;
                    Checkuserphone(Userphone, device_id, OPT_VAL, "91", "INDIA");
                    Log.d("theone:", "mobile:" + Userphone);
                    Log.d("theone:", "device_id:" + device_id);
                    Log.d("theone:", "country_code:" + "91");
                    Log.d("theone:", "country_name:" + "INDIA");


                }
            }

            public void Checkuserphone(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                try {
                    Networkutils networkutils = new Networkutils(OtherPaymentMethods.this);
                    boolean isConnecting = networkutils.isConnectingToInternet();
                    if (isConnecting) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        Call call = apiService.checkphoneresponse(Userphone);
                        call.enqueue(new Callback<UserNameResponse>() {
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

                                            if ("91".equals("91")) {
                                                openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);


                                            } else {
                                                openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }


                                        } else {
                                            Log.d("usernameresponse:", "usernameresponse:" + userNameResponse.getMessage());
                                            Toast.makeText(OtherPaymentMethods.this, userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            private void openActivity(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                                String country_code = country_picker.getSelectedCountryCode();
                                mobilelaylayout.setVisibility(View.GONE);
                                otplayoutlayout.setVisibility(View.VISIBLE);
                                phone_txt.setText("Enter the OTP sent on " + country_code + "-" + Userphone);
                                btn_buy.setVisibility(View.GONE);
                                btn_buytwo.setVisibility(View.VISIBLE);
                                count();
                                initiateVerification(OPT_VALstr, country_code, Userphone);
                                Log.d("theone2:", "Userphone:" + Userphone);
                                Log.d("theone2:", "device_idstr:" + device_idstr);
                                Log.d("theone2:", "country_codestr:" + country_codestr);
                                Log.d("theone2:", "country_namestr:" + country_namestr);
                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI cleverTapAPI5_three = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("Status", true);
                                cleverTapAPI5_three.pushEvent("Phone OTP Sent", map);
                                System.out.println(Arrays.asList(new HashMap[]{map}));
                                System.out.println(Collections.singletonList(map));
                            }

                            private void initiateVerification(String otp_val,String country_code, String phoneNumber) {
                                send_otp_message(otp_val,"+" + country_code + phoneNumber);


                            }

                            public void send_otp_message(String OTP, String phone) {
                                try {
                                    Log.d("OTP", String.valueOf(phone));
                                    RequestQueue requestQueue = Volley.newRequestQueue(OtherPaymentMethods.this);
                                    String params = "authkey=" + "YOUR_MSG91_AUTH_KEY" + "&template_id=" + "YOUR_MSG91_TEMPLATE_ID" + "&mobile=" + phone + "&invisible=" + 1 + "&otp=" + OTP + "&email=" + "support@company.example";
                                    String url = "https://api.msg91.com/api/v5/otp?" + params;
                                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("sms gateway:", "" + response);
                                            try {
                                                if (response.getString("type").equals("success")) {
                                                }
                                                Log.d("sms gateway:", "" + response);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            error.printStackTrace();
                                        }
                                    });
                                    requestQueue.add(jsonObjectRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // 30 second countdown before the OTP can be resent
                            public void count() {
                                timer_placeholder.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                                new CountDownTimer(30000, 1000) {

                                    public void onTick(long millisUntilFinished) {
                                        timer_placeholder.setText("Seconds remaining");
                                        NumberFormat f = new DecimalFormat("00");

                                        resend_timer.setText("00:" + f.format(millisUntilFinished / 1000));
                                        resend_timer.setEnabled(false);


                                    }

                                    public void onFinish() {
                                        resend_timer.setEnabled(true);
                                        timer_placeholder.setText(R.string.resend_otp_placeholder);
                                        resend_timer.setText(R.string.resend_otp_ag);

                                    }
                                }.start();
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

        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                startActivity(intent);
                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI2 = CleverTapAPI.getDefaultInstance(OtherPaymentMethods.this.getApplicationContext());
                HashMap<String, Object> map = new HashMap<String, Object>();

                map.put("ScreenName", "Change Course Request");
                map.put("ScrollPercentage", 100);
                String[] sequence = time.split(":");
                map.put("ScreenDuration", (sequence[1].equals("00")) ? 1 : Integer.parseInt(sequence[1]));
                cleverTapAPI2.pushEvent("Screen Viewed", map);
                System.out.println(Arrays.asList(new HashMap[]{map}));
                System.out.println(Collections.singletonList(map));
                running = false;
            }
        });



        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();
    }



}
