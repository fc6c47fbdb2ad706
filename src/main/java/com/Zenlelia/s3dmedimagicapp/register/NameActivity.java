/*
 * First registration step. It collects first and last name and starts EmailActivity. The "TYPE"
 * extra picks the mode: "1" is a blank registration, and anything else prefills from the extras,
 * locks non-empty name fields and sets register_type to "2". A Handler-driven stopwatch counts
 * seconds while running is true and writes them to time as h:mm:ss. The sign-in link, continue,
 * back and onDestroy each send a "Screen Viewed" event with a duration in minutes taken from time,
 * then set running to false. onDestroy sends it only if running is still true, which onResume sets
 * again on each resume. On create the screen also sends "Registration Start" with a timestamp and
 * "Registration Progress" step 1.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.clevertap.android.sdk.CleverTapAPI;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class NameActivity extends AppCompatActivity {
    Activity activity;
    EditText firstName, lastName;
    LinearLayout continues;
    Toolbar toolbar;
    TextView sign;

    /**
     * f_name and l_name are read from the fields on each continue click. time is the stopwatch
     * text such as "0:03:10", written by the runTimer runnable.
     */
    String f_name,l_name,time;
    TextView fnames;
    String account_id = "";
    String fname = "";
    String lname = "";
    String email = "";
    /**
     * Filled only in prefilled mode; in TYPE "1" mode email, mobile and account_id keep their ""
     * defaults when forwarded.
     */
    String mobile = "";
    String register_type = "";
    /* * Code Stopwatch Start*/
    private boolean running;
    /**
     * Never reset, so the count builds up across pauses and resumes of this instance.
     */
    private int seconds = 0;
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so the
     * runnable and its updates to time run there.
     */
    private final Handler handler = new Handler();

    /* * Code Stopwatch End*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        this.activity = NameActivity.this;
        // Lifts StrictMode penalties for every operation on this thread on API levels above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Called before the field lookups; it needs only the toolbar.
        initView();
        /**
         * initialized variables
         */
        firstName = (EditText) findViewById(R.id.edit_fname);
        lastName = (EditText) findViewById(R.id.edit_lname);
        continues = (LinearLayout) findViewById(R.id.btn_continue);
        sign = (TextView) findViewById(R.id.newAcc_signin);
        fnames = (TextView) findViewById(R.id.f_name);

        // Start timestamp as year-month-day and 24-hour time, sent with "Registration Start".
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Log.e("dateTime",dateTime);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event1 = new HashMap<>();
        event1.put("StartTime", dateTime);
        cleverTap.pushEvent("Registration Start", event1);
        System.out.println(Arrays.asList(event1));
        System.out.println(Collections.singletonList(event1));

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event2 = new HashMap<>();
        event2.put("Step", 1);
        // Step 1 of the progress event continued by EmailActivity's step 2.
        cleverTap1.pushEvent("Registration Progress", event2);
        System.out.println(Arrays.asList(event2));
        System.out.println(Collections.singletonList(event2));

        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once the first name is non-empty, the error look is cleared: 30/40 px padding,
                // inactive background and hidden label. Clearing the field back to empty changes
                // nothing.
                if (!firstName.getText().toString().equals("")) {
                    int dps = 40;
                    int dp30 = 30;
                    firstName.setPadding(dp30, dps, dp30, dps);
                    firstName.setBackgroundResource(R.drawable.edit_inacc);
                    fnames.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opens login and reports time on this screen, then stops the stopwatch so onDestroy does
        // not report again.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(NameActivity.this, LoginActivity.class);
                NameActivity.this.startActivity(mainIntent);
                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> event1 = new HashMap<>();
                event1.put("ScreenName", "Signup");
                event1.put("ScrollPercentage", 100);
                String delimiter = ":";
                // Splits "h:mm:ss" into [h, mm, ss] and uses the minutes. "0:00:45" gives 1,
                // because under a minute counts as 1. "0:03:10" gives 3, and "1:05:00" gives 5
                // because hours are dropped.
                String[] temp = time.split(delimiter);
                String str = "00";
                int num;
                if(temp[1].equals(str)){
                    num = 1;
                }
                else
                {
                    num = Integer.parseInt(temp[1]);
                }
                event1.put("ScreenDuration", num);
                cleverTap.pushEvent("Screen Viewed", event1);
                System.out.println(Arrays.asList(event1));
                System.out.println(Collections.singletonList(event1));
                // Stops counting and marks the event as sent.
                running = false;
            }
        });
        lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        // With TYPE absent, equals on null throws; the catch prints it and every field keeps its
        // default, register_type staying "".
        try {
            if (getIntent() != null) {
                Intent intent = getIntent();
                if (intent.getStringExtra("TYPE").equals("1")) {
                    register_type = "1";
                } else {
                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    firstName.setText(intent.getStringExtra("FNAME"));
                    lastName.setText(intent.getStringExtra("LNAME"));
                    email = intent.getStringExtra("EMAIL");
                    mobile = intent.getStringExtra("PHONE");
                    register_type = "2";
                    // Prefilled, non-empty names become unfocusable so they cannot be edited.
                    // Blank ones stay editable.
                    if (!firstName.getText().toString().trim().equals("")) {
                        firstName.setFocusable(false);
                        firstName.setFocusableInTouchMode(false);
                    }
                    if (!lastName.getText().toString().trim().equals("")) {
                        lastName.setFocusable(false);
                        lastName.setFocusableInTouchMode(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Repeats the mode check to fill fname and lname. The continue listener is registered
        // inside this try, so a missing TYPE throws first and the button gets no click handler.
        try {
            if (getIntent() != null) {
                Intent intent = getIntent();
                if (intent.getStringExtra("TYPE").equals("1")) {
                    register_type = "1";
                } else {
                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    fname = intent.getStringExtra("FNAME");
                    lname = intent.getStringExtra("LNAME");
                    email = intent.getStringExtra("EMAIL");
                    mobile = intent.getStringExtra("PHONE");
                    register_type = "2";

                }
            }
            continues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read on each click, so edits made after an earlier rejection are used.
                    f_name = firstName.getText().toString();
                    l_name = lastName.getText().toString();
                    // The error is reset before the check, so a corrected retry loses the red
                    // border.
                    fnames.setVisibility(View.GONE);
                    firstName.setBackgroundResource(R.drawable.edit_text_border);

                    // Only an exactly empty first name is rejected. A single space passes, and the
                    // last name may be empty.
                    if (f_name.equals("")) {
                        fnames.setVisibility(View.VISIBLE);
                        fnames.setText("Enter The First Name");
                        firstName.setBackgroundResource(R.drawable.edit_text_border_red);
                    } else {
                        openActivity();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts the single repeating runnable, replacing any earlier one.
        running = true;
        // runTimer clears pending callbacks first, so resuming never stacks a second ticking
        // runnable.
        runTimer();

    }


    /**
     * Each tick formats seconds before incrementing, so time lags the counter by one. Example:
     * 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2 and secs 5, so "1:02:05".
     */
    private void runTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours, minutes, secs);



                Log.e("Home_timeR", time);
                // While running is false the runnable still reschedules, but seconds and therefore
                // time stop changing.
                if (running) {
                    seconds++;
                }
                // Reschedules itself every second until its callbacks are removed in runTimer or
                // onDestroy.
                handler.postDelayed(this, 1000);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the event after the back handling; running goes false, so onDestroy does not
        // report it again.
        super.onBackPressed();
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event1 = new HashMap<>();
        event1.put("ScreenName", "Signup");
        event1.put("ScrollPercentage", 100);
        String delimiter = ":";
        // Same minutes rule as the sign-in handler: "0:00:xx" reports 1, otherwise the middle
        // field is parsed.
        String[] temp = time.split(delimiter);
        String str = "00";
        int num;
        if(temp[1].equals(str)){
            num = 1;
        }
        else
        {
            num = Integer.parseInt(temp[1]);
        }
        event1.put("ScreenDuration", num);
        cleverTap.pushEvent("Screen Viewed", event1);
        System.out.println(Arrays.asList(event1));
        System.out.println(Collections.singletonList(event1));
        running = false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, goes through onBackPressed and its event.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs register_toolbar in the layout; the back arrow is tinted with the primary colour.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * Fires "Screen Viewed" on destroy unless back, the sign-in link or continue already sent it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating runnable so it no longer posts after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Running is false when back, sign-in or continue already reported, unless a later resume
        // set it true.
        if (!running) {
            return;
        }
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event1 = new HashMap<>();
        event1.put("ScreenName", "Signup");
        event1.put("ScrollPercentage", 100);
        String delimiter = ":";
        String[] temp = time.split(delimiter);
        String str = "00";
        int num;
        if(temp[1].equals(str)){
            num = 1;
        }
        else
        {
            num = Integer.parseInt(temp[1]);
        }
        event1.put("ScreenDuration", num);
        cleverTap.pushEvent("Screen Viewed", event1);
        System.out.println(Arrays.asList(event1));
        System.out.println(Collections.singletonList(event1));
        running = false;
    }

    /**
     * Passes the names under the lower-case keys EmailActivity reads, then reports this screen and
     * pauses the stopwatch. This activity stays on the stack, so returning resumes it and onResume
     * restarts counting from the kept seconds.
     */
    private void openActivity() {
        Intent intent = new Intent(this, EmailActivity.class);
        intent.putExtra("f_name", f_name);
        intent.putExtra("l_name", l_name);
        intent.putExtra("email", email);
        intent.putExtra("mobile", mobile);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        Log.e("FNAME2" + f_name, "LNAME" + l_name);
        Log.e("FNAME2" + email, "LNAME" + mobile);
        Log.e("FNAME2" + register_type, "LNAME" + account_id);
        startActivity(intent);
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event1 = new HashMap<>();
        event1.put("ScreenName", "Signup");
        event1.put("ScrollPercentage", 100);
        String delimiter = ":";
        // Same minutes rule as the other reports: under one minute is sent as 1, and hours are
        // ignored.
        String[] temp = time.split(delimiter);
        String str = "00";
        int num;
        if(temp[1].equals(str)){
            num = 1;
        }
        else
        {
            num = Integer.parseInt(temp[1]);
        }
        event1.put("ScreenDuration", num);
        cleverTap.pushEvent("Screen Viewed", event1);
        System.out.println(Arrays.asList(event1));
        System.out.println(Collections.singletonList(event1));
        running = false;
    }
}
