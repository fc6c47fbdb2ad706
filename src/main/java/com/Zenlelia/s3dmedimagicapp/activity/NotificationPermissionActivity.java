/*
 * Notification opt-in screen that counts how long it stays in front and reports it as an analytics
 * event. A Handler on the main looper ticks once a second, increments seconds while running is
 * true, and writes the formatted time as "h:mm:ss". The allow and skip buttons take the same path:
 * open BottomTabActivity, push a "Screen Viewed" event with the minutes part of time as
 * ScreenDuration, then stop the count. The lifecycle methods stop ticking on pause and restart it
 * on resume.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class NotificationPermissionActivity extends AppCompatActivity {
    LinearLayout allow;
    TextView skip;
    private boolean running;
    private int seconds = 0;
    String time;
    /**
     * One Handler for the whole activity, so removeCallbacksAndMessages(null) clears every pending
     * tick.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        allow = (LinearLayout) findViewById(R.id.noti_allow);
        skip = (TextView) findViewById(R.id.noti_skip);

        running = true;
        // onResume calls runTimer right after this as well. runTimer clears pending ticks first,
        // so only one loop runs.
        runTimer();

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationPermissionActivity.this, BottomTabActivity.class);
                startActivity(intent);

                CleverTapAPI.getDefaultInstance(NotificationPermissionActivity.this.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(NotificationPermissionActivity.this.getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Allow Notification");
                prodViewedAction.put("ScrollPercentage", 100);

                // Only the minutes field is reported; hours are dropped. For example, 3725 seconds
                // gives "1:02:05", so ScreenDuration is 2.
                String[] separated = time.split(":");
                String formatOne = separated[1];
                // Under one minute (e.g. 45 s gives "0:00:45") the value would be 0, so it is
                // rounded up to 1.
                if (formatOne.equals("00")) {
                    formatOne = "1";
                }
                prodViewedAction.put("ScreenDuration", Integer.parseInt(formatOne));

                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));


                // Stops the seconds count; the handler still reposts and refreshes time until
                // onPause.
                running = false;
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationPermissionActivity.this, BottomTabActivity.class);
                startActivity(intent);

                CleverTapAPI.getDefaultInstance(NotificationPermissionActivity.this.getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(NotificationPermissionActivity.this.getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Allow Notification");
                prodViewedAction.put("ScrollPercentage", 100);

                String[] separated = time.split(":");
                String formatOne = separated[1];
                if (formatOne.equals("00")) {
                    formatOne = "1";
                }

                prodViewedAction.put("ScreenDuration", Integer.parseInt(formatOne));

                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));


                running = false;


            }
        });


    }


    /**
     * Each call to runTimer clears any pending tick and posts a single self-rescheduling Runnable
     * on the main looper, which updates the seconds and time fields.
     */
    protected void onResume() {
        super.onResume();
        running = true;
        runTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // seconds is kept, so after onResume the count continues from where it stopped.
        handler.removeCallbacksAndMessages(null);
    }

    private void runTimer() {

        handler.removeCallbacksAndMessages(null);

        handler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR", time);
                // When running is false the displayed time is still rebuilt but stays the same.
                if (running) {
                    seconds++;
                }
                // Reposting itself keeps the tick going for as long as the Handler's looper runs.
                // onPause removes the callback; onResume starts it again.
                handler.postDelayed(this, 1000);
            }
        });
    }
}
