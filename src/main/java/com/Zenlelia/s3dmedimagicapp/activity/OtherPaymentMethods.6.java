package com.Zenlelia.s3dmedimagicapp.activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity
{

    View sheetView;
    private ApiInterface apiService;
    Boolean isFirstBaseUrl = true;
    Session session;
    CustomProgress customProgress;
    String mobileC = "",frompage;

    private boolean running;
    String time;

    String OPT_VAL = "";

    public void bottomdialogEmail()
    {


        final BottomSheetDialog dialogs = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(OtherPaymentMethods.this);
        sheetView = inflater.inflate(R.layout.home_popup_two, (ViewGroup) getWindow().getDecorView().getRootView(), false);

        dialogs.setContentView(sheetView);

        LinearLayout continue_btn = dialogs.findViewById(R.id.btn_continue);

        EditText edit_emailone = dialogs.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = dialogs.findViewById(R.id.emailenter);
        LinearLayout otpenter = dialogs.findViewById(R.id.otpenter);

        TextView email_txt = dialogs.findViewById(R.id.email_txt);
        LinearLayout submitonelay = dialogs.findViewById(R.id.submitone);
        LinearLayout submittwolay = dialogs.findViewById(R.id.submittwo);

        EditText otp_1e = dialogs.findViewById(R.id.otp_1e);
        EditText otp_2e = dialogs.findViewById(R.id.otp_2e);
        EditText otp_3e = dialogs.findViewById(R.id.otp_3e);
        EditText otp_4e = dialogs.findViewById(R.id.otp_4e);
        EditText otp_5e = dialogs.findViewById(R.id.otp_5e);
        EditText otp_6e = dialogs.findViewById(R.id.otp_6e);

        TextView resend_timer = dialogs.findViewById(R.id.resend_timer);

        View viewlinegrayonet = dialogs.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwot = dialogs.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythreet = dialogs.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfourt = dialogs.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfivet = dialogs.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysixt = dialogs.findViewById(R.id.viewlinegraysix);

        View viewlineblueonet = dialogs.findViewById(R.id.viewlineblueone);
        View viewlinebluetwot = dialogs.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethreet = dialogs.findViewById(R.id.viewlinebluethree);
        View viewlinebluefourt = dialogs.findViewById(R.id.viewlinebluefour);
        View viewlinebluefivet = dialogs.findViewById(R.id.viewlinebluefive);
        View viewlinebluesixt = dialogs.findViewById(R.id.viewlinebluesix);

        LinearLayout btn_buy = dialogs.findViewById(R.id.btn_buy);



        // Typing a digit moves focus to the next empty box and highlights its underline
        TextWatcher inputTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Log.d("s1:", "s1:" + s.length());
                Log.d("s11:", "s11:" + s.toString());

                if (count != 0)
                {
                    if ((otp_2e.getText().toString().toString()).equals(""))
                    {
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

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_1e.addTextChangedListener(inputTextWatcher);

        TextWatcher inputTextWatcher2 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
                Log.d("s2:", "s2:" + s.length());
                Log.d("s22:", "s22:" + s.toString());

                if (count != 0)
                {
                    if ((otp_3e.getText().toString().toString()).equals(""))
                    {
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

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_2e.addTextChangedListener(inputTextWatcher2);

        TextWatcher inputTextWatcher3 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s3:", "s3:" + s.length());
                Log.d("s33:", "s33:" + s.toString());

                if (count != 0)
                {
                    if ((otp_4e.getText().toString().toString()).equals(""))
                    {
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

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_3e.addTextChangedListener(inputTextWatcher3);

        TextWatcher inputTextWatcher4 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s4:", "s4:" + s.length());
                Log.d("s44:", "s44:" + s.toString());

                if (count != 0) {

                    if ((otp_5e.getText().toString().toString()).equals(""))
                    {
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

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_4e.addTextChangedListener(inputTextWatcher4);

        TextWatcher inputTextWatcher5 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s5:", "s5:" + s.length());
                Log.d("s55:", "s55:" + s.toString());

                if (count != 0) {

                    if ((otp_6e.getText().toString().toString()).equals(""))
                    {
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

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        otp_5e.addTextChangedListener(inputTextWatcher5);

        TextWatcher inputTextWatcher6 = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                Log.d("s6:", "s6:" + s.length());
                Log.d("s66:", "s66:" + s.toString());

                if (count != 0) {
                    viewlinegraysixt.setVisibility(View.GONE);
                    viewlinebluesixt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };

        otp_6e.addTextChangedListener(inputTextWatcher6);



        // Backspace in an empty box moves focus back to the previous one
        View.OnKeyListener otp1EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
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
            }
        };
        otp_1e.setOnKeyListener(otp1EditTextKeyListener);


        View.OnKeyListener otp2EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {


                    if ((otp_2e.getText().toString()).equals("")&&!(otp_1e.getText().toString()).equals(""))
                    {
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
            }
        };
        otp_2e.setOnKeyListener(otp2EditTextKeyListener);



        View.OnKeyListener otp3EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if ((otp_3e.getText().toString()).equals("")&&!(otp_2e.getText().toString()).equals(""))
                    {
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
            }
        };
        otp_3e.setOnKeyListener(otp3EditTextKeyListener);



        View.OnKeyListener otp4EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if ((otp_4e.getText().toString()).equals("")&&!(otp_3e.getText().toString()).equals(""))
                    {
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
            }
        };
        otp_4e.setOnKeyListener(otp4EditTextKeyListener);




        View.OnKeyListener otp5EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if ((otp_5e.getText().toString()).equals("")&&!(otp_4e.getText().toString()).equals(""))
                    {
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
            }
        };
        otp_5e.setOnKeyListener(otp5EditTextKeyListener);




        View.OnKeyListener otp6EditTextKeyListener = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if ((otp_6e.getText().toString()).equals("") && !( otp_5e.getText().toString()).equals(""))

                    {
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
            }
        };
        otp_6e.setOnKeyListener(otp6EditTextKeyListener);



        View.OnTouchListener otp1EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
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
        };
        otp_1e.setOnTouchListener(otp1EditTextTouchListener);

        View.OnTouchListener otp2EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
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
        };
        otp_2e.setOnTouchListener(otp2EditTextTouchListener);

        otp_3e.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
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

        otp_4e.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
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

        View.OnTouchListener otp5EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent)
            {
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
        };
        otp_5e.setOnTouchListener(otp5EditTextTouchListener);

        View.OnTouchListener otp6EditTextTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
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
        };
        otp_6e.setOnTouchListener(otp6EditTextTouchListener);


        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = edit_emailone.getText().toString();

                if (edit_emailone.getText().toString().contains("@"))
                {
                    SecureRandom rAnother = new SecureRandom();
                    // six-digit code
                    int numberAnother = rAnother.nextInt(900000) + 100000;
                    OPT_VAL = numberAnother + "";
                    Log.d("theone:","theone:" +email);

                    checkEmailNewOneB(email,OPT_VAL);

                }

            }

            private void checkEmailNewOneB(String email, String randval) {
                if (new Networkutils(getApplicationContext()).isConnectingToInternet())
                {
                    customProgress.showProgress(getApplicationContext(), "Please wait...", true);
                    apiService.sendEmailOtp(email,randval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;

                                    try {
                                        customProgress.hideProgress();

                                        if (response.code() == 200) {
                                            SendEmailOtpResponse result = new SendEmailOtpResponse();
                                            result = response.body();

                                        } else {

                                            AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {

                                    customProgress.hideProgress();

                                }
                            }
                    );
                }

                else {
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                }


            }

        });

        submitonelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(edit_emailone.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                }else {
                    String email = edit_emailone.getText().toString();

                    if (edit_emailone.getText().toString().contains("@")) {
                        SecureRandom rAnother = new SecureRandom();
                        int numberAnother = rAnother.nextInt(900000) + 100000;
                        OPT_VAL = numberAnother + "";
                        Log.d("theone:", "theone:" + email);

                        checkEmailNew(email, OPT_VAL);

                        // switch the sheet from email entry to OTP entry
                        emailenter.setVisibility(View.GONE);
                        otpenter.setVisibility(View.VISIBLE);

                        email_txt.setText("Enter the OTP sent to your Email");

                        submitonelay.setVisibility(View.GONE);
                        submittwolay.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);


                    }
                }

            }

            private void checkEmailNew(String emailone, String randval) {
                if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet())
                {
                    customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                    apiService.sendEmailOtp(emailone,randval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    isFirstBaseUrl = !isFirstBaseUrl;

                                    try {
                                        customProgress.hideProgress();

                                        if (response.code() == 200) {
                                            SendEmailOtpResponse result = new SendEmailOtpResponse();
                                            result = response.body();

                                        } else {

                                            AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {

                                    customProgress.hideProgress();

                                }
                            }
                    );
                }

                else {
                    Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                }


            }

        });

        submittwolay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                String sum_first_8_digit = otp_1e.getText() + "" + otp_2e.getText() + "" + otp_3e.getText() + "" + otp_4e.getText() + "" + otp_5e.getText() + "" + otp_6e.getText();
                if (sum_first_8_digit.length() == 6) {
                    // compare with the code that was sent by e-mail
                    if (sum_first_8_digit.equals(OPT_VAL))

                    {
                        updatemobilenumberKj(edit_emailone.getText().toString().trim());
                    }

                    else {
                        AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "Incorrect OTP is entered.");

                    }
                } else {
                    AlertDialogUtility.show_alert_error(OtherPaymentMethods.this, "Please enter the valid otp");

                }
            }


            private void updatemobilenumberKj(String emailid)
            {

                try {

                    if (new Networkutils(OtherPaymentMethods.this).isConnectingToInternet()) {
                        customProgress.showProgress(OtherPaymentMethods.this, "Please wait...", true);
                        apiService.updateUserVerification(Session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response)
                                    {
                                        Log.d("checkuserphone11:","checkuserphone11:" +new Gson().toJson(response.body()));
                                        isFirstBaseUrl = !isFirstBaseUrl;

                                        try {
                                            customProgress.hideProgress();

                                            if (response.code() == 200) {
                                                UserNameResponse result = new UserNameResponse();
                                                result = response.body();
                                                mobileC = result.getStatus();

                                                if (result.getStatus().equals("1")) {

                                                    Log.d("usernameresponse1:","usernameresponse1:" +result.getMessage());

                                                    dialogs.dismiss();

                                                    bottomdialogSuccess();

                                                } else {
                                                    Log.d("usernameresponse2:","usernameresponse2:" +result.getMessage());
                                                    Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialogs.dismiss();
                                                }


                                            } else {

                                                AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    public void bottomdialogSuccess(){
                                        final BottomSheetDialog dialogs = new BottomSheetDialog(OtherPaymentMethods.this, R.style.AppBottomSheetDialogTheme);
                                        LayoutInflater inflater = LayoutInflater.from(OtherPaymentMethods.this);
                                        sheetView = inflater.inflate(R.layout.success_bottom, (ViewGroup) getWindow().getDecorView().getRootView(), false);

                                        dialogs.setContentView(sheetView);

                                        LinearLayout smt_btn = dialogs.findViewById(R.id.btn_smt);

                                        smt_btn.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("frompage:","frompage:" +frompage);
                                                if (frompage.contains("onboarding")) {
                                                    dialogs.dismiss();
                                                } else {
                                                    Intent bottomTabIntent = new Intent(OtherPaymentMethods.this, BottomTabActivity.class);
                                                    startActivity(bottomTabIntent);
                                                    dialogs.dismiss();
                                                }
                                            }
                                        });


                                        FrameLayout bottomSheet = (FrameLayout) dialogs.findViewById(R.id.design_bottom_sheet);
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bottomSheet.getParent();
                                        BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
                                        bottomSheetBehaviour.setPeekHeight(10000);
                                        coordinatorLayout.getParent().requestLayout();
                                        dialogs.show();
                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {

                                        customProgress.hideProgress();

                                    }
                                }
                        );
                    } else {
                        Global.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_message));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        continue_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                Intent bottomTabIntent = new Intent(getApplicationContext(), BottomTabActivity.class);
                startActivity(bottomTabIntent);

                CleverTapAPI.getDefaultInstance(getApplicationContext());

                CleverTapAPI cleverTapInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

                String ScreenName = "Change Course Request";
                int scroll = 100;

                HashMap<String, Object> prop = new HashMap<String, Object>();
                prop.put("ScreenName", ScreenName);
                prop.put("ScrollPercentage", 00 + scroll);

                String timeparts[] = time.split(":");

                int value;
                if(timeparts[1].equals("00")){
                    value =1;
                }
                else{
                    value = Integer.parseInt(timeparts[1]);
                }

                prop.put("ScreenDuration", value);
                cleverTapInstance.pushEvent("Screen Viewed", prop);

                System.out.println(Arrays.asList(prop));
                System.out.println(Collections.singletonList(prop));
                running = false;

            }
        });

        FrameLayout bottomSheet = dialogs.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehaviour.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialogs.show();
    }


}
