/*
 * Second registration screen for the user's name. It reads the account data from the launching
 * Intent, prefills the first and last name fields, and passes everything on to AddressActivityTwo
 * once a first name is entered. onCreate logs a "Registration Start" event and a step-1 progress
 * event to CleverTap, then wires up field styling, the sign-in link and the continue button. A
 * Handler loop started in onResume counts seconds into the shared time field. The sign-in click,
 * the back press and onDestroy each read that field to report a "Screen Viewed" duration in
 * minutes. Intent extras are copied into plain String fields, which openActivity later forwards
 * under new keys.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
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

/**
 * Most String fields start as "", but an extra absent from the Intent replaces its field with
 * null, because getStringExtra returns null for unknown keys.
 */
public class NameActivityTwo extends AppCompatActivity {
   LinearLayout continues;
    TextView fnames,sign;
    EditText firstName;
    EditText lastName;
    Activity activity;
    Toolbar toolbar;
    /**
     * f_name and l_name take the field text only when continue is clicked, and openActivity
     * forwards those. The fname and lname fields below hold the raw FNAME and LNAME extras.
     */
    String f_name;
    String l_name;
    String account_id = "";
    String fname = "";
    String lname = "";
    String email = "";
    String mobile = "";
    /**
     * register_type is set to "1" or "2" from the TYPE extra but is not forwarded. openActivity
     * sends typestr under the register_type key instead.
     */
    String register_type = "";
    String typestr = "";
    String passwordstr="";
    String addressstr="";
    String collegestr="";
    String country_codestr="";
    String country_namestr="";
    String ACCOUNT_IDstr="";
    String typestrstr="";
    String paid_typestr="";
    String device_idstr="";
    String faculty_categoriesstr="";
    String user_type_newstr="";
    /**
     * Gates the counter: onResume sets it true, while the sign-in click, the back press and
     * onDestroy set it false so seconds stops growing.
     */
    private boolean running;

    /**
     * Elapsed seconds on this screen. time holds its last "H:MM:SS" rendering and stays null until
     * the first tick has run.
     */
    private int seconds = 0;
    String time;
    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler uses
     * the main Looper and every tick runs on the UI thread.
     */
    private final Handler timerHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_two);
        activity = this;
        // Every API level above 9 gets a thread policy that permits all operations, so StrictMode
        // reports nothing for disk or network work done on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // initView must follow setContentView because it looks the toolbar up in the inflated
        // layout.
        initView();


        firstName=(EditText)findViewById(R.id.edit_fname);
        lastName=(EditText)findViewById(R.id.edit_lname);
        continues=(LinearLayout) findViewById(R.id.btn_continue);
        sign=(TextView)findViewById(R.id.newAcc_signin);
        fnames=(TextView)findViewById(R.id.f_name);
        // StartTime uses the device's default locale and time zone, written as year-month-day plus
        // 24-hour time with no zone offset in the string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        Log.e("dateTime",currentDateandTime);
        // Two events go out as the screen opens: "Registration Start" with the start timestamp
        // and, below it, "Registration Progress". In each, the map supplies the event's
        // properties.
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("StartTime", currentDateandTime);
        clevertap.pushEvent("Registration Start", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));


        CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedActio = new HashMap<String, Object>();
        // Step 1 marks this screen in the progress events; PasswordActivity reports Step 4.
        prodViewedActio.put("Step", 1);
        clevertap.pushEvent("Registration Progress", prodViewedActio);
        System.out.println(Arrays.asList(prodViewedActio));
        System.out.println(Collections.singletonList(prodViewedActio));


        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only a non-empty field clears the error state set by the continue button.
                // Deleting all the text leaves the current background and label as they are.
                if (!firstName.getText().toString().equals("")) {
                    // These padding values are pixels, not dp.
                    firstName.setPadding(30, 40, 30, 40);
                    firstName.setBackgroundResource(R.drawable.edit_inacc);
                    // INVISIBLE keeps the label's space in the layout, unlike the GONE used when
                    // continue is clicked.
                    fnames.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens LoginActivity without finishing this screen, then reports how long this screen was
        // shown.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NameActivityTwo.this, LoginActivity.class);
                startActivity(intent);

                CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Signup");
                prodViewedAction.put("ScrollPercentage", 100);
                // time is "H:MM:SS", so index 1 is the minutes. "0:02:30" gives "02", parsed as 2.
                // Hours are dropped, so "1:05:00" gives 5.
                String[] separated = time.split(":");
                String min = separated[1];

                // A stay under a minute, e.g. "0:00:45", would report 0, so it is raised to 1.
                if (min.equals("00")){
                    min = "1";
                }

                prodViewedAction.put("ScreenDuration", Integer.parseInt(min));
                clevertap.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                // Freezes seconds at its current value until the next onResume sets running back
                // to true.
                running = false;


            }
        });
        // A focused field gets the edit_inacc background and an unfocused one gets
        // edit_text_border. The first-name field below uses the same pair.
        lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                {
                    view.setBackgroundResource(R.drawable.edit_inacc);
                }
                else
                {
                    view.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });




        firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                {
                    view.setBackgroundResource(R.drawable.edit_inacc);
                }
                else
                {
                    view.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        // Fill the name fields from the incoming registration data
        try {
            // If the TYPE extra is missing, equals throws a NullPointerException, the catch below
            // takes over, and the fields keep whatever was set before the throw.
            if (getIntent() != null) {
                Intent intent = getIntent();
                // TYPE "1" fills the fields and leaves them editable. Any other TYPE fills them,
                // sets register_type to "2" and locks the names that arrived non-empty.
                if(intent.getStringExtra("TYPE").equals("1")){
                    register_type = "1";
                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    // setText fires the TextWatcher added above, so a non-empty FNAME already
                    // clears the first-name error styling.
                    firstName.setText(intent.getStringExtra("FNAME"));
                    lastName.setText(intent.getStringExtra("LNAME"));
                    email = intent.getStringExtra("EMAIL");
                    Log.d("oneone11111:","oneone11111:"+email);
                    mobile = intent.getStringExtra("PHONE");
                    passwordstr=intent.getStringExtra("password");
                    addressstr=intent.getStringExtra("address");
                    collegestr=intent.getStringExtra("college");
                    country_codestr=intent.getStringExtra("country_code");
                    country_namestr=intent.getStringExtra("country_name");
                    typestrstr=intent.getStringExtra("TYPE");
                    paid_typestr=intent.getStringExtra("paid_type");
                    device_idstr=intent.getStringExtra("device_id");
                    faculty_categoriesstr=intent.getStringExtra("faculty_categories");
                    user_type_newstr=intent.getStringExtra("user_type_new");
                }
                else {
                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    firstName.setText(intent.getStringExtra("FNAME"));
                    lastName.setText(intent.getStringExtra("LNAME"));
                    email = intent.getStringExtra("EMAIL");
                    Log.d("oneone111111:","oneone111111:"+email);
                    mobile = intent.getStringExtra("PHONE");
                    passwordstr=intent.getStringExtra("password");
                    addressstr=intent.getStringExtra("address");
                    collegestr=intent.getStringExtra("college");
                    country_codestr=intent.getStringExtra("country_code");
                    country_namestr=intent.getStringExtra("country_name");
                    typestrstr=intent.getStringExtra("TYPE");
                    paid_typestr=intent.getStringExtra("paid_type");
                    device_idstr=intent.getStringExtra("device_id");
                    faculty_categoriesstr=intent.getStringExtra("faculty_categories");
                    user_type_newstr=intent.getStringExtra("user_type_new");
                    register_type = "2";
                    // Prefilled names can't be edited
                    if (!firstName.getText().toString().trim().equals("")) {
                        // A field that cannot take focus never triggers its focus listener, so it
                        // keeps its current background.
                        firstName.setFocusable(false);
                        firstName.setFocusableInTouchMode(false);
                    }
                    if (!lastName.getText().toString().trim().equals("")) {
                        lastName.setFocusable(false);
                        lastName.setFocusableInTouchMode(false);
                    }
                }
            }
        }
        catch (Exception e){
            // Any failure here is only printed; the screen still opens with the values assigned
            // before the throw.
            e.printStackTrace();
        }


        // Second pass over the same extras. It stores FNAME and LNAME as plain strings rather than
        // in the fields, and it is the only place that assigns typestr.
        try {
            if (getIntent() != null ) {
                Intent intent = getIntent();

                if(intent.getStringExtra("TYPE").equals("1")){
                    register_type = "1";
                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    fname = intent.getStringExtra("FNAME");
                    lname = intent.getStringExtra("LNAME");
                    email = intent.getStringExtra("EMAIL");
                    Log.d("oneone111117:","oneone111117:"+email);
                    mobile = intent.getStringExtra("PHONE");
                    passwordstr=intent.getStringExtra("password");
                    addressstr=intent.getStringExtra("address");
                    collegestr=intent.getStringExtra("college");
                    country_codestr=intent.getStringExtra("country_code");
                    country_namestr=intent.getStringExtra("country_name");
                    // typestr is set only in this branch; the else branch writes typestrstr. For
                    // any other TYPE, register_type therefore reaches the next screen as "".
                    typestr=intent.getStringExtra("TYPE");
                    paid_typestr=intent.getStringExtra("paid_type");
                    device_idstr=intent.getStringExtra("device_id");
                    faculty_categoriesstr=intent.getStringExtra("faculty_categories");
                    user_type_newstr=intent.getStringExtra("user_type_new");
                }

                else {

                    account_id = intent.getStringExtra("ACCOUNT_ID");
                    fname = intent.getStringExtra("FNAME");
                    lname = intent.getStringExtra("LNAME");
                    email = intent.getStringExtra("EMAIL");
                    Log.d("oneone111118:","oneone111118:"+email);
                    mobile = intent.getStringExtra("PHONE");
                    passwordstr=intent.getStringExtra("password");
                    addressstr=intent.getStringExtra("address");
                    collegestr=intent.getStringExtra("college");
                    country_codestr=intent.getStringExtra("country_code");
                    country_namestr=intent.getStringExtra("country_name");
                    typestrstr=intent.getStringExtra("TYPE");
                    paid_typestr=intent.getStringExtra("paid_type");
                    device_idstr=intent.getStringExtra("device_id");
                    faculty_categoriesstr=intent.getStringExtra("faculty_categories");
                    user_type_newstr=intent.getStringExtra("user_type_new");
                    register_type = "2";
                }
            }



            // This listener is attached inside the try after the TYPE check. If that check throws,
            // the button is left without this handler.
            continues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    f_name = firstName.getText().toString();
                    l_name = lastName.getText().toString();

                    // Error state is reset on every click and shown again only if the first name
                    // is still empty.
                    fnames.setVisibility(View.GONE);
                    firstName.setBackgroundResource(R.drawable.edit_text_border);
                    // Only an exact empty string fails, so a name made only of spaces passes. The
                    // last name is not checked at all.
                    if (f_name.equals("")) {
                        fnames.setVisibility(View.VISIBLE);
                        fnames.setText("Enter The First Name");
                        firstName.setBackgroundResource(R.drawable.edit_text_border_red);

                    } else {
                        // The email is passed as an argument, while openActivity reads every other
                        // value from fields.
                        openActivity(email);
                    }
                }
            });


        }
        catch (Exception e){
            e.printStackTrace();
        }




    }


    @Override
    protected void onResume() {
        super.onResume();
        // runTimer is called each time the screen comes to the front. seconds is not reset, so the
        // count keeps adding up across visits.
        running = true;
        runTimer();
    }

    /**
     * Ticks once a second, rendering seconds as "H:MM:SS", e.g. 3725 becomes "1:02:05". The
     * runnable keeps reposting until the activity is destroyed and keeps refreshing time even
     * while running is false.
     */
    private void runTimer() {

        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Integer division splits the count. For 4000 seconds: hours is 1, minute is (4000
                // % 3600) / 60 = 400 / 60 = 6, and secs is 4000 % 60 = 40, giving "1:06:40".
                int hours = seconds/3600;
                int minute = (seconds%3600) / 60;
                int secs = seconds % 60;

                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours,
                        minute, secs);
                Log.e("Home_timeR",time);
                // time is formatted before the increment, so it shows the count as it stood before
                // this tick.
                if (running) {
                    seconds++;
                }
                // Reposting itself keeps the loop alive; onDestroy removes these callbacks.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the duration report follows it.
        super.onBackPressed();

        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Signup");
        prodViewedAction.put("ScrollPercentage", 100);
        // Same minute rule as the sign-in click: index 1 of "H:MM:SS", with "00" reported as 1.
        String[] separated = time.split(":");
        String min = separated[1];

        if (min.equals("00")){
            min = "1";
        }

        prodViewedAction.put("ScreenDuration", Integer.parseInt(min));
        clevertap.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is handled as a back press before the
        // default handling runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the toolbar up in the inflated layout, so it must run after setContentView. SRC_ATOP
     * tints the up arrow with new_colorPrimary while keeping the icon's shape.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks ends the repost loop, so the anonymous runnable stops
        // referencing this activity after it is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Signup");
        prodViewedAction.put("ScrollPercentage", 100);
        // Reports the screen duration once more, using the same minute rule as onBackPressed.
        String[] separated = time.split(":");
        String min = separated[1];

        if (min.equals("00")){
            min = "1";
        }

        prodViewedAction.put("ScreenDuration", Integer.parseInt(min));
        clevertap.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;


    }

    /**
     * Forwards the collected values to AddressActivityTwo under lower-case keys. register_type
     * carries typestr, and OPT_VAL is copied straight from the launching Intent, so an absent
     * OPT_VAL arrives as null.
     */
    private void openActivity(String emails) {
        Intent intent = new Intent(NameActivityTwo.this, AddressActivityTwo.class);
        intent.putExtra("account_id", account_id);
        intent.putExtra("f_name", f_name);
        intent.putExtra("l_name", l_name);
        intent.putExtra("email",emails);
        Log.d("oneone111119:","oneone111119:"+emails);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password",passwordstr);
        intent.putExtra("address",addressstr);
        intent.putExtra("college",collegestr);

        intent.putExtra("country_code",country_codestr);
        intent.putExtra("country_name",country_namestr);
        intent.putExtra("paid_type",paid_typestr);
        intent.putExtra("device_id",device_idstr);
        intent.putExtra("faculty_categories",faculty_categoriesstr);
        intent.putExtra("user_type_new",user_type_newstr);
        intent.putExtra("register_type", typestr);
        intent.putExtra("OPT_VAL", getIntent().getStringExtra("OPT_VAL"));

        startActivity(intent);


    }
}
