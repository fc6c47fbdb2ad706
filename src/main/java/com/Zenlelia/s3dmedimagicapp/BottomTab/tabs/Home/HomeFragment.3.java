package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.content.Context;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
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

public class HomeFragment extends Fragment {

    private boolean running;

    String time;
    ApiInterface apiService;
    CustomProgress customProgress;
    Session session;
    private FirebaseAuth mAuth;

    String mobileC,OPT_VAL;
    Boolean isFirstBaseUrl;

    View sheetView;
    CountryCodePicker country_picker;

    String mobileCake;

    public void bottomdialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_one, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        mBottomSheetDialog.setContentView(sheetView);

        LinearLayout continueone=mBottomSheetDialog.findViewById(R.id.btn_continue);
        final EditText mobilesedit = mBottomSheetDialog.findViewById(R.id.edit_mobile);
        final EditText mobiles = mBottomSheetDialog.findViewById(R.id.edit_mobile);
        final LinearLayout mobilelay = mBottomSheetDialog.findViewById(R.id.mobilelay);
        final LinearLayout otplay = mBottomSheetDialog.findViewById(R.id.otplay);
        final TextView  phone_txt = mBottomSheetDialog.findViewById(R.id.phone_txt);
        country_picker = mBottomSheetDialog.findViewById(R.id.country_picker);
        final TextView  resend_timer =mBottomSheetDialog.findViewById(R.id.resend_timer);


        View viewlinegrayone = mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

        View viewlineblueone = mBottomSheetDialog.findViewById(R.id.viewlineblueone);
        View viewlinebluetwo = mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethree = mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
        View viewlinebluefour = mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
        View viewlinebluefive = mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = mBottomSheetDialog.findViewById(R.id.viewlinebluesix);

        mAuth = FirebaseAuth.getInstance();


        final EditText otp_1e = mBottomSheetDialog.findViewById(R.id.otp_1e);
        EditText otp_2e = mBottomSheetDialog.findViewById(R.id.otp_2e);
        EditText otp_3e = mBottomSheetDialog.findViewById(R.id.otp_3e);
        EditText otp_4e = mBottomSheetDialog.findViewById(R.id.otp_4e);
        EditText otp_5e = mBottomSheetDialog.findViewById(R.id.otp_5e);
        EditText otp_6e = mBottomSheetDialog.findViewById(R.id.otp_6e);

        final TextView timer_placeholder =mBottomSheetDialog.findViewById(R.id.timer_placeholder);
        final TextView resend_timer_linear = mBottomSheetDialog.findViewById(R.id.resend_timer);
        LinearLayout btn_buy = mBottomSheetDialog.findViewById(R.id.btn_buy);
        LinearLayout btn_buytwo = mBottomSheetDialog.findViewById(R.id.btn_buytwo);



        otp_1e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s2, int start, int before, int count) {

                Log.d("s1:","s1:"+s2.length());
                Log.d("s11:","s11:"+s2.toString());

                if (count != 0) {
                    if (otp_2e.getText().toString().toString().equals("") )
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


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s3) {

            }
        });
        //2nd

        otp_2e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sa2, int start, int before, int count) {

                Log.d("s2:","s2:"+sa2.length());
                Log.d("s22:","s22:"+sa2.toString());

                if (count != 0) {

                    if (otp_3e.getText().toString().toString().equals("") )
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


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s4) {

            }
        });


        //3rd

        otp_3e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sa3, int start, int before, int count) {

                Log.d("s3:","s3:"+sa3.length());
                Log.d("s33:","s33:"+sa3.toString());

                if (count != 0) {

                    if (otp_4e.getText().toString().toString().equals("") )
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


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s11) {

            }
        });



        //4th

        otp_4e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sa4, int start, int before, int count) {

                Log.d("s4:","s4:"+sa4.length());
                Log.d("s44:","s44:"+sa4.toString());

                if (count != 0) {
                    if (otp_5e.getText().toString().toString().equals("") )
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


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s44) {

            }
        });




        //5th

        otp_5e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sa5, int start, int before, int count) {


                Log.d("s5:","s5:"+sa5.length());
                Log.d("s55:","s55:"+sa5.toString());


                if (count != 0) {
                    if (otp_6e.getText().toString().toString().equals("") )
                        otp_6e.requestFocus();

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

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s55) {

            }
        });



        otp_6e.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(final CharSequence s6, int start, int before, int count) {

                Log.d("s6:","s6:"+s6.length());
                Log.d("s66:","s66:"+s6.toString());

                if (count != 0) {

                    viewlinegraysix.setVisibility(View.GONE);
                    viewlinebluesix.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s66) {

            }
        });


        otp_1e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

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

        otp_2e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if (otp_2e.getText().toString().equals("") && !otp_1e.getText().toString().equals(""))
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

                }
                return false;
            }
        });

        otp_3e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if (otp_3e.getText().toString().equals("") && !otp_2e.getText().toString().equals(""))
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

                }
                return false;
            }
        });




        otp_4e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if (otp_4e.getText().toString().equals("") && !otp_3e.getText().toString().equals(""))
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

                }
                return false;
            }
        });



        otp_5e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if (otp_5e.getText().toString().equals("") && !otp_4e.getText().toString().equals(""))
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

                }
                return false;
            }
        });


        otp_6e.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if (otp_6e.getText().toString().equals("") && !otp_5e.getText().toString().equals(""))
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

                }
                return false;
            }
        });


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




        resend_timer_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String country_code = country_picker.getSelectedCountryCode();
                String country_name = country_picker.getSelectedCountryName();

                if (country_code.equals("91")){

                }else{

                Log.d("theone1k2:", "country_code:" + country_code);
                Log.d("theone1k2:", "Userphone:" + mobiles.getText().toString().trim());


                sendVerificationCode(mobiles.getText().toString().trim());


                }

                if (country_code.equals("91")){

                    SecureRandom rnd = new SecureRandom();
                    int n = 100000 + rnd.nextInt(900000);
                    OPT_VAL = n+"";

                    initiateVerification(OPT_VAL,"91",mobiles.getText().toString().trim());
                }


            }

            private void initiateVerification(String otp, String countryCode, String trim) {

                String phoneCode = countryCode; // your desired country phone code

                send_otp_messageOneK(otp,"+"+phoneCode+trim);

            }
            public void send_otp_messageOneK(String currentuserstatic, String mobilenumbers){
                try {
                    Log.d("OTP", String.valueOf(mobilenumbers));

                    RequestQueue queue = Volley.newRequestQueue(getActivity());
                    String Url = "https://api.msg91.com/api/v5/otp?";
                    String apiI = "authkey=YOUR_MSG91_AUTH_KEY";
                    String message = "&template_id=" + "YOUR_MSG91_TEMPLATE_ID";
                    String mobile_number = "&mobile=" + mobilenumbers + "&invisible=" + "1";
                    String otp_exp = "&otp=" + currentuserstatic + "&email=" + "otp.sender@mail.example";
                    String FinalURL = Url+apiI+message+mobile_number+otp_exp;

                    JsonObjectRequest stringRequest = new JsonObjectRequest(
                            Request.Method.GET, FinalURL, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            Log.d("sms gateway:", "" + response);

                            try {
                                if (response.getString("type").equals("success")) {
                                    Toast.makeText(getActivity(), "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();


                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    queue.add(stringRequest);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            private void updatemobilenumberOne(String countryCode, String phone1k) {

                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        apiService.updateUserVerification(session.getUserId(),"mobile","",countryCode,phone1k).enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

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

                                            mBottomSheetDialog.dismiss();
                                            Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);

                                        } else {

                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            mBottomSheetDialog.dismiss();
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

            private void hideKeypadOne() {

                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }


        });



        btn_buytwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String otpone = ""+ otp_1e.getText() + otp_2e.getText()+ otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();
                
                if(otpone.length()==6){
                    String country_code = country_picker.getSelectedCountryCode();

                    if (country_code.equals("91")){

                        if (otpone.equals(OPT_VAL)){
                            hideKeypad();
                            String mobileNo = mobiles.getText().toString();
                            updatemobilenumber("91",mobileNo);

                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();


                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                            prodViewedAction1.put("Status", true);

                            clevertapDefaultInstance1.pushEvent("Phone OTP Verified", prodViewedAction1);
                            System.out.println(Arrays.asList(prodViewedAction1));
                            System.out.println(Collections.singletonList(prodViewedAction1));

                        }else{
                            Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();

                        }
                    }else {

                        verifyVerificationCode(otpone);

                    }

                }else{
                    Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                } 
            }

            private void updatemobilenumber(String countryCode, String mobileNo) {
                try {
                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        apiService.updateUserVerification(session.getUserId(),"mobile","",countryCode,mobileNo).enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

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

                                            mBottomSheetDialog.dismiss();
                                            Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                                            startActivity(intent);

                                        } else {

                                            Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            mBottomSheetDialog.dismiss();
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

            private void hideKeypad() {

                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }



        });




        btn_buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(mobilesedit.getText().toString().trim().equals("")){

                    Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();

                }else{

                    if(country_picker.getSelectedCountryCode().equals("91")){

                        if(mobilesedit.getText().toString().trim().length()<10){
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        }else {
                            validate();
                        }


                    }else{
                        validate();
                    }


                }

            }
            private void validate() {


                String phone = mobiles.getText().toString();
                mobileCake = mobiles.getText().toString();


                String country_code = country_picker.getSelectedCountryCode();
                String country_name = country_picker.getSelectedCountryName();

                if (country_code.equals("91")){

                }else{


                    Log.d("theone1k2:", "country_code:" + country_code);
                    Log.d("theone1k2:", "Userphone:" + phone);


                    sendVerificationCode(phone);


                }

                String device_idstr;
                if (country_code.equals("91")){

                    device_idstr = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.e("Device_id_onek", device_idstr);

                    SecureRandom rnd = new SecureRandom();
                    int n = 100000 + rnd.nextInt(900000);
                    Log.d("OTP", String.valueOf(phone));

                    OPT_VAL = n+"";

                    Checkuserphone(phone,device_idstr,OPT_VAL,"91","INDIA");
                    Log.d("theone1:", "mobile:" + phone);
                    Log.d("theone1:", "device_id:" + device_idstr);
                    Log.d("theone1:", "country_code:" + "91");
                    Log.d("theone1:", "country_name:" + "INDIA");


                }else{

                    device_idstr = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                    SecureRandom rnd = new SecureRandom();
                    int n = 100000 + rnd.nextInt(900000);
                    Log.d("OTP", String.valueOf(phone));

                    OPT_VAL = n+"";

                    Checkuserphone(phone,device_idstr,OPT_VAL,country_code,country_name);
                    Log.d("theone:", "mobile:" + phone);
                    Log.d("theone:", "device_id:" + device_idstr);
                    Log.d("theone:", "country_code:" + country_code);
                    Log.d("theone:", "country_name:" + country_name);
                }



            }

            public void Checkuserphone(String Userphone,String device_idstr,String OPT_VALstr,String country_codestr,String country_namestr) {

                try {

                    if (new Networkutils(getActivity()).isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);

                        Call<UserNameResponse> todoCall = apiService.checkphoneresponse(Userphone);
                        todoCall.enqueue(new Callback<UserNameResponse>() {
                            @Override
                            public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {

                                Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;

                                try {
                                    customProgress.hideProgress();

                                    if (response.code() == 200) {

                                        UserNameResponse userNameResponse = new UserNameResponse();
                                        userNameResponse = response.body();
                                        mobileC = userNameResponse.getStatus();

                                        if (userNameResponse.getStatus().equals("1")) {


                                            if("91".equals("91")){

                                                openActivity(Userphone,device_idstr,OPT_VALstr,country_codestr,country_namestr);

                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + country_codestr);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }else {
                                                String selectedCountryCode = country_picker.getSelectedCountryCode();
                                                openActivity(Userphone,device_idstr,OPT_VALstr, selectedCountryCode ,country_namestr);

                                                Log.d("theone1:", "Userphone:" + Userphone);
                                                Log.d("theone1:", "device_idstr:" + device_idstr);
                                                Log.d("theone1:", "country_codestr:" + selectedCountryCode);
                                                Log.d("theone1:", "country_namestr:" + country_namestr);

                                            }





                                        } else {

                                            Log.d("usernameresponse:", "usernameresponse:" + userNameResponse.getMessage());

                                            Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();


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

            private void openActivity(String userphone, String device_idstr, String optValstr, String countryCodestr, String countryNamestr) {


                mobilelay.setVisibility(View.GONE);
                otplay.setVisibility(View.VISIBLE);
                phone_txt.setText("Enter the OTP sent on "+ countryCodestr+"-"+userphone);
                btn_buy.setVisibility(View.GONE);
                btn_buytwo.setVisibility(View.VISIBLE);

                count();

                initiateVerification(optValstr,countryCodestr,userphone);

                Log.d("theone2:", "Userphone:" + userphone);
                Log.d("theone2:", "device_idstr:" + device_idstr);
                Log.d("theone2:", "country_codestr:" + countryCodestr);
                Log.d("theone2:", "country_namestr:" + countryNamestr);


                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                prodViewedAction1.put("Status", true);

                clevertapDefaultInstance1.pushEvent("Phone OTP Sent", prodViewedAction1);
                System.out.println(Arrays.asList(prodViewedAction1));
                System.out.println(Collections.singletonList(prodViewedAction1));


            }

            private void initiateVerification(String otp, String countryCode, String trim) {

                String phoneCode = countryCode; // your desired country phone code

                send_otp_message(otp,"+"+phoneCode+trim);

            }
            public void send_otp_message(String currentuserstatic, String mobilenumbers){
                try {
                    Log.d("OTP", String.valueOf(mobilenumbers));

                    RequestQueue queue = Volley.newRequestQueue(getActivity());
                    String Url = "https://api.msg91.com/api/v5/otp?";
                    String apiI = "authkey=YOUR_MSG91_AUTH_KEY";
                    String message = "&template_id=" + "YOUR_MSG91_TEMPLATE_ID";
                    String mobile_number = "&mobile=" + mobilenumbers + "&invisible=" + "1";
                    String otp_exp = "&otp=" + currentuserstatic + "&email=" + "otp.sender@mail.example";
                    String FinalURL = Url+apiI+message+mobile_number+otp_exp;

                    JsonObjectRequest stringRequest = new JsonObjectRequest(
                            Request.Method.GET, FinalURL, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            Log.d("sms gateway:", "" + response);

                            try {
                                if (response.getString("type").equals("success")) {

                                }
                                Log.d("sms gateway:", "" + response);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    queue.add(stringRequest);
                }

                catch (final Exception e) {
                    e.printStackTrace();
                }
            }


            public void count(){
                timer_placeholder.setVisibility(View.VISIBLE);
                resend_timer.setVisibility(View.VISIBLE);

                new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        long seconds = millisUntilFinished;
                        timer_placeholder.setText("Seconds remaining");
                        NumberFormat timeFormat = new DecimalFormat("00");
                        resend_timer.setText("00:"+timeFormat.format(seconds / 1000));
                        resend_timer.setEnabled(false);

                    }

                    public void onFinish() {

                        resend_timer.setEnabled(true);
                        timer_placeholder.setText(R.string.resend_otp_placeholder);
                        resend_timer.setText(R.string.resend_otp_ag);

                    }

                }.start();
            }




        });







        continueone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), BottomTabActivity.class);
                startActivity(intent);

                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> prodViewedAction1 = new HashMap<String, Object>();

                prodViewedAction1.put("ScreenName", "Change Course Request");
                prodViewedAction1.put("ScrollPercentage", 100);

                String timer[] = time.split(":");

                int globalVar = timer[1].equals("00") ? 1 : Integer.parseInt(timer[1]);
                prodViewedAction1.put("ScreenDuration", globalVar);




                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction1);
                System.out.println(Arrays.asList(prodViewedAction1));
                System.out.println(Collections.singletonList(prodViewedAction1));

                running=false;
            }
        });

        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
        coordinator.getParent().requestLayout();
        mBottomSheetDialog.show();
    }
}
