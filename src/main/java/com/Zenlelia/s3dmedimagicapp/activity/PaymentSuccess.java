/*
 * Payment confirmation screen that shows an expiry date from the "expdateone" extra and reports
 * screen time on continue. The Continue button opens BottomTabActivity and pushes a "Screen
 * Viewed" event whose ScreenDuration is the minutes part of a seconds counter. The counter uses
 * the same self-reposting one-second tick as the notification screen. Here, though, the Handler is
 * created in runTimer, and the tick starts from onResume only.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class PaymentSuccess extends AppCompatActivity {
    LinearLayout appContinue;
    TextView expDate;
    String expiredate;
    private boolean running;
    private int seconds = 0;
    String time;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_success);
        appContinue = (LinearLayout) findViewById(R.id.btn_usingapp);
        expDate = (TextView) findViewById(R.id.expDate);

        try{
            Intent intent = getIntent();
            expiredate = intent.getStringExtra("expdateone");
            Log.d("success:", "success3111:" + expiredate);
            // A missing extra makes equals throw a NullPointerException, caught below. Both a null
            // and an empty value leave the layout's own text in place.
            if(expiredate.equals("") || expiredate==null){

            }else{
                expDate.setText(expiredate);
            }
        }catch (NullPointerException ignored){

        }

        appContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentSuccess.this, BottomTabActivity.class);
                startActivity(intent);


                CleverTapAPI.getDefaultInstance(PaymentSuccess.this.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(PaymentSuccess.this.getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Payment Success");
                prodViewedAction.put("ScrollPercentage", 100);
                // As in the notification screen, only minutes count: "0:03:10" gives 3, and "00"
                // is raised to 1.
                String[] separated = time.split(":");
                String formatOne = separated[1];
                if (formatOne.equals("00")) {
                    formatOne = "1";
                }

                prodViewedAction.put("ScreenDuration", Integer.parseInt(formatOne));


                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));


                // Stops the count; ticks continue until onPause removes them.
                running = false;

            }
        });
    }


    protected void onResume() {
        super.onResume();
        running = true;
        runTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null before the first onResume, since only runTimer creates the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void runTimer() {

        // A fresh Handler on each resume. The previous one's ticks were already removed in
        // onPause, and the runnable reposts through this field, so it reaches the newest instance.
        handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                android.util.Log.e("Home_timeR", time);
                if (running) {
                    seconds++;
                }
                handler.postDelayed(this, 1000);
            }
        });
    }
}
