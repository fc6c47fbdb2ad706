/*
 * Password step of registration. It takes the name, email, account and profile extras from the
 * previous screen, reports progress Step 4 to CleverTap, and checks the typed password when
 * continue is pressed. An empty password or one under six characters shows an inline error.
 * Otherwise a "Password Created" event is sent and the values, now including the password, go on
 * to PhoneActivity. A SHOW/HIDE label toggles masking, and a Handler loop counts seconds while the
 * screen is resumed and stops on pause.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the extras read in onCreate and the password from the continue click are forwarded. An
 * extra missing from the Intent leaves its field null.
 */
public class PasswordActivity extends AppCompatActivity {
    TextView sign;
    String account_id = "";
    String fname = "";
    String lname = "";
    String emails = "";
    String mobile = "";
    LinearLayout continues;
    String register_type = "";
    TextView show,p_txt;
    EditText pass;
    Activity activity;
    Toolbar toolbar;
    String address;
    String college;
    String faculty_categories;
    String user_type_new;
    String password;
    /**
     * Matches any one of the listed symbols, including square brackets and a hyphen, which is
     * literal because it comes last in the class.
     */
    Pattern special = Pattern.compile ("[!@#$%&*()_+=|<>?{}\\[\\]~-]");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        activity = this;
        pass = (EditText) findViewById(R.id.edit_password);

        show = (TextView) findViewById(R.id.password_show);
        continues = (LinearLayout) findViewById(R.id.btn_continue);
        sign = (TextView) findViewById(R.id.newAcc_signin);
        p_txt = (TextView) findViewById(R.id.p_txt);
        Intent intent = getIntent();
        fname = intent.getStringExtra("f_name");
        lname = intent.getStringExtra("l_name");
        emails = intent.getStringExtra("email");
        account_id = intent.getStringExtra("account_id");
        // register_type arrives under this key and is forwarded unchanged under the same key.
        register_type = intent.getStringExtra("register_type");
        address = intent.getStringExtra("address");
        college = intent.getStringExtra("college");
        faculty_categories = intent.getStringExtra("faculty_categories");
        user_type_new = intent.getStringExtra("user_type_new");
        pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
        // Step 4 places this screen after NameActivityTwo's Step 1 in the progress events.
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Step", 4);
        clevertap.pushEvent("Registration Progress", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));



        initView();

        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PasswordActivity.this, LoginActivity.class);
                startActivity(intent);

            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state: "SHOW" unmasks, "HIDE" masks again, and any other
                // text does nothing.
                if (show.getText().toString().equals("SHOW")) {
                    // A null transformation shows the raw characters. setSelection then puts the
                    // cursor back at the end of the text.
                    pass.setTransformationMethod(null);
                    show.setText("HIDE");
                    pass.setSelection(pass.getText().length());
                } else if (show.getText().toString().equals("HIDE")) {

                    pass.setTransformationMethod(new PasswordTransformationMethod());
                    show.setText("SHOW");
                    pass.setSelection(pass.getText().length());
                }
            }
        });

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = pass.getText().toString();

                // Error styling is cleared first, so a passing attempt after a failed one shows no
                // stale message.
                pass.setBackgroundResource(R.drawable.edit_text_border);
                p_txt.setVisibility(View.GONE);
                if (password.equals("")) {

                    pass.setBackgroundResource(R.drawable.edit_text_border_red);
                    p_txt.setVisibility(View.VISIBLE);

                    p_txt.setText("Enter The Password");
                } else if (password.length()<6) {
                    pass.setBackgroundResource(R.drawable.edit_text_border_red);
                    p_txt.setVisibility(View.VISIBLE);
                    p_txt.setText("Password Too Short");
                }

                else {
                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                    // IsSuccessful is always true here because this event is sent only after both
                    // checks pass.
                    prodViewedAction.put("IsSuccessful",true);

                    clevertap.pushEvent("Password Created", prodViewedAction);
                    System.out.println(Arrays.asList(prodViewedAction));
                    System.out.println(Collections.singletonList(prodViewedAction));

                    openActivity();
                }
            }
        });


    }

    /**
     * Returns true as soon as find locates any listed symbol anywhere in the text, so "abc#12"
     * gives true and "abc123" gives false. A null argument throws from matcher.
     */
    public final boolean passwordValidate(String passwordhere){
        Matcher m = special.matcher(passwordhere);
        boolean constainsSpecial = m.find();

        return constainsSpecial;

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is treated as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * seconds is kept across pause and resume, so counting continues where it stopped. time stays
     * null until the first tick.
     */
    private int seconds = 0;
    private boolean running;
    String time;
    private final Handler timerHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        runTimer();
    }

    @Override
    protected void onPause() {
        // Removing callbacks here ends the loop, so no ticks run while the screen is hidden.
        timerHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Same once-per-second loop as in NameActivityTwo; it reposts until the screen pauses, and
     * each resume starts it again.
     */
    private void runTimer() {
        // Clearing first keeps at most one loop pending, even if runTimer is called while a tick
        // is already posted.
        timerHandler.removeCallbacksAndMessages(null);

        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                int hours = seconds/3600;
                int minute = (seconds%3600) / 60;
                int secs = seconds % 60;

                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours,
                        minute, secs);
                Log.e("Home_timeR",time);
                if (running) {
                    seconds++;
                }
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * password holds the text from the continue click that passed the length checks. The other
     * extras are the values read from the launching Intent.
     */
    private void openActivity() {
        Intent intent = new Intent(PasswordActivity.this, PhoneActivity.class);
        intent.putExtra("f_name", fname);
        intent.putExtra("l_name", lname);
        intent.putExtra("email", emails);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        intent.putExtra("register_type", register_type);
        intent.putExtra("address",address);
        intent.putExtra("college",college);
        intent.putExtra("college",college);
        intent.putExtra("password",password);
        intent.putExtra("faculty_categories",faculty_categories);
        intent.putExtra("user_type_new",user_type_new);
        startActivity(intent);

    }
}
