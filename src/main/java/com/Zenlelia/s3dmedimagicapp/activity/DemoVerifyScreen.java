/*
 * Checks a six-digit code, typed into six boxes, against OPT_VAL, which first comes in with the
 * intent. onCreate reads the sign-up extras, moves focus from box to box as digits are typed,
 * starts a 30-second resend countdown and sends the current code by SMS with a Volley GET.
 * Resending draws a new code, replaces OPT_VAL and sends that, so only the latest code passes. A
 * match opens UpdatePasswordActivityScreen with the same extras and the code; this screen stays on
 * the back stack.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

/**
 * Code step of the mobile number sign-up: PhoneActivityScreen hands over the number and the code it
 * generated (OPT_VAL); the code is sent by SMS, checked here, and sign-up goes on to the password step.
 */
public class DemoVerifyScreen extends AppCompatActivity {
    /**
     * These are read from the intent. If one is missing it is null, and country_code and phone
     * then print as "null" in the prompt and the SMS number.
     */
    String phone, device_id, OPT_VAL, country_code, country_name, REG_TYPE;
    TextView resend_timer, timer_placeholder, text_input_otp;
    LinearLayout otp;
    EditText otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e;
    /**
     * Context used to build the Volley request queue.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_verify_screen);
        activity = this;
        timer_placeholder = findViewById(R.id.timer_placeholder);
        resend_timer = findViewById(R.id.resend_timer);
        text_input_otp = findViewById(R.id.text_input_otp);
        otp = findViewById(R.id.btn_validate);
        otp_1e = findViewById(R.id.otp_1e);
        otp_2e = findViewById(R.id.otp_2e);
        otp_3e = findViewById(R.id.otp_3e);
        otp_4e = findViewById(R.id.otp_4e);
        otp_5e = findViewById(R.id.otp_5e);
        otp_6e = findViewById(R.id.otp_6e);

        Intent otp_intent = getIntent();
        phone = otp_intent.getStringExtra("PHONE");
        device_id = otp_intent.getStringExtra("DEVICE_ID");
        OPT_VAL = otp_intent.getStringExtra("OPT_VAL");
        country_code = otp_intent.getStringExtra("COUNTRY_CODE");
        country_name = otp_intent.getStringExtra("COUNTRY_NAME");
        REG_TYPE = otp_intent.getStringExtra("REG_TYPE");
        text_input_otp.setText("Enter the OTP sent on " + country_code + "-" + phone);

        //move focus to the next box when a digit is typed
        final EditText[] boxes = {otp_1e, otp_2e, otp_3e, otp_4e, otp_5e, otp_6e};
        // The loop stops one box short of the end: the sixth box has no next box, so it gets no
        // watcher.
        for (int i = 0; i < boxes.length - 1; i++) {
            final EditText next = boxes[i + 1];
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters inserted. A deletion reports 0 and leaves
                    // focus where it is, so backspacing does not move focus back.
                    if (count != 0) {
                        next.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        resend_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This restarts the countdown, which disables the resend link again on its first
                // tick.
                count();
                Random rand = new SecureRandom();
                //Random six-digit number between 100000 and 999999
                int OPTno = rand.nextInt(900000) + 100000;
                // The new code replaces the old one, so a code from an earlier SMS no longer
                // matches in onSubmitClicked.
                OPT_VAL = "" + OPTno;
                initiateVerification();
            }
        });
        // The first send uses the code that came with the intent, not a freshly drawn one.
        count();
        initiateVerification();
    }

    // resend countdown
    public void count() {
        // The timer runs 30 s in 1 s ticks, and each call starts a timer of its own.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                timer_placeholder.setText("Seconds remaining");
                NumberFormat f = new DecimalFormat("00");
                // Shows the seconds left with two digits. For example, 29500 ms divides down to 29
                // and shows "00:29".
                resend_timer.setText("00:" + (f.format((millisUntilFinished / 1000))) + "");
                resend_timer.setEnabled(false);
            }

            public void onFinish() {
                // The resend link only becomes clickable once the timer ends.
                resend_timer.setEnabled(true);
                timer_placeholder.setText(R.string.resend_otp_placeholder);
                resend_timer.setText(R.string.resend_otp_ag);
            }
        }.start();
    }

    void initiateVerification() {
        // The country code and phone are joined with no separator, so "91" and "5550001111" give
        // "915550001111".
        send_otp_message(OPT_VAL, country_code + phone);
    }

    public void send_otp_message(String sms, final String mobile) {
        try {
            Log.d("OTP", String.valueOf(mobile));
            // A new request queue is built for every send.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // The number and the code are appended to the query string without escaping.
            String url = "https://api.msg91.com/api/v5/otp?authkey=YOUR_MSG91_AUTHKEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + mobile + "&invisible=1&otp=" + sms;
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Replies and errors are only logged, and the screen's state does not
                            // change either way.
                            Log.d("sms gateway:", "" + response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    });
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSubmitClicked() {
        // Joins the six boxes in order. Starting from the empty string makes + join the Editables
        // as text.
        String otp1 = "" + otp_1e.getText() + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText();

        // Only a join of exactly six characters is compared; shorter input, such as a box left
        // empty, gets the prompt instead.
        if (otp1.length() == 6) {
            // A plain string comparison with OPT_VAL, which never matches when OPT_VAL is null.
            if (otp1.equals(OPT_VAL)) {
                Toast.makeText(this, "OTP verified", Toast.LENGTH_SHORT).show();
                register_intent();
            } else {
                Toast.makeText(this, getResources().getString(R.string.valid_otp), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
        }
    }

    public void register_intent() {
        Intent register_intent = new Intent(DemoVerifyScreen.this, UpdatePasswordActivityScreen.class);
        // EMAIL is sent as an empty string on this path.
        register_intent.putExtra("EMAIL", "");
        register_intent.putExtra("REG_TYPE", REG_TYPE);
        register_intent.putExtra("DEVICE_ID", device_id);
        register_intent.putExtra("PHONE", phone);
        register_intent.putExtra("COUNTRY_CODE", country_code);
        register_intent.putExtra("COUNTRY_NAME", country_name);
        register_intent.putExtra("OPT_VAL", OPT_VAL);
        startActivity(register_intent);
    }
}
