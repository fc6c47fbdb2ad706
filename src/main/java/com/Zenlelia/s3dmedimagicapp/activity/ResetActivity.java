/*
 * Lets the user ask for a password-reset code by email, then opens UpdatePasswordActivity with
 * that code and the email once the server accepts the request. On create it wires the email field,
 * reads the device ID when READ_PHONE_STATE is granted (asking for it otherwise), and attaches the
 * reset button handler, which validates input, makes a six-digit code and calls forgotpassword. A
 * Handler-driven timer started in onResume counts seconds into the shared field time.
 * onBackPressed, onDestroy and the success path read time to send a "Screen Viewed" CleverTap
 * event with the minutes spent on the screen. The timer must have ticked once before those readers
 * run, because they split time.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ResponseMessageModel;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the verification code sent to the server and passed on to UpdatePasswordActivity; it
     * stays "0" until the reset button creates a new code.
     */
    String OPT_VAL="0";
    Boolean isFirstBaseUrl = true;
    /**
     * Built once when the activity is constructed, using the value isFirstBaseUrl has at that
     * moment (true).
     */
    ApiInterface apiService =
            ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    String TAG = "ResetPassword";
    /**
     * Device ID sent with the reset request; it is "1" when the ID is null, and stays null if it
     * was never read.
     */
    String Imei_No;
    TelephonyManager tm;
    private EditText inputEmail;
    private LinearLayout btnReset;
    private ProgressBar progressBar;
    Toolbar toolbar;
    TextView user;
    private Context context;
    /**
     * Seconds counted by runTimer; it is never reset, so the count carries across pauses and
     * resumes of the same instance.
     */
    private int seconds = 0;
    private boolean running;
    String time;
    /**
     * Runs the timer on the main thread; its callbacks are cleared before each restart and in
     * onDestroy.
     */
    private final Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource picks a fixed orientation, portrait or landscape, rather than
        // letting the screen rotate.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_reset);
        // initView runs right after setContentView because it looks up the toolbar in the inflated
        // layout.
        initView();
        context = ResetActivity.this;

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this,"ForgetpasswordScreen",this.getClass().getSimpleName());

        inputEmail = (EditText) findViewById(R.id.email);
        btnReset = (LinearLayout) findViewById(R.id.btn_reset_password);
        user = (TextView) findViewById(R.id.userError);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // A focused field gets the edit_inacc background; losing focus puts back the
                    // normal border.
                    v.setBackgroundResource(R.drawable.edit_inacc);
                }else{
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once the field is not empty, the red error state and the message set by the
                // click handler are cleared.
                if(!inputEmail.getText().toString().equals("")) {
                    inputEmail.setBackgroundResource(R.drawable.edit_inacc);
                    user.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        try {
            // From API 23 the permission may need a runtime request, which
            // phone_state_Version_check handles; older releases only check the grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phone_state_Version_check();
            } else {
                if (ActivityCompat.checkSelfPermission(ResetActivity.this,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                    // Returning here also leaves onCreate before the reset button listener is
                    // attached.
                    return;
                }
                if (tm.getDeviceId() != null) {
                    Imei_No = tm.getDeviceId();
                } else {
                    Imei_No = "1";
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // The email is trimmed before validation and before it is sent, so input made only of
           // spaces counts as empty.
           String email = inputEmail.getText().toString().trim();
           // Any error from an earlier attempt is cleared first, so only the current check can
           // show one.
           user.setVisibility(View.GONE);
           inputEmail.setBackgroundResource(R.drawable.edit_text_border);



                if (TextUtils.isEmpty(email)) {
                    inputEmail.requestFocus();
                    inputEmail.setBackgroundResource(R.drawable.edit_text_border_red);
                    user.setVisibility(View.VISIBLE);
                   user.setText("Enter email id.");
                    return;
                }

                // Connectivity is checked here before the code is made, and forgotpassword checks
                // it again.
                if (new Networkutils(context).isConnectingToInternet()){
                    progressBar.setVisibility(View.VISIBLE);
                    SecureRandom rand = new SecureRandom();

                    // six-digit verification code
                    int n = rand.nextInt(900000) + 100000;
                    OPT_VAL = n + "";
                    forgotpassword(email,Imei_No);
                }else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }


            }


        });


    }

    private void runTimer() {
        // Clearing pending callbacks first stops each onResume from stacking one more one-second
        // loop on the handler.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Formats the count as h:mm:ss, e.g. seconds = 3725 gives 1:02:05.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR",time);
                if (running) {
                    // The text is always refreshed, but the count moves only while running is
                    // true.
                    seconds++;
                }
                // Reposting itself every 1000 ms keeps the loop going until the handler's
                // callbacks are removed.
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("ScreenName","Forgot Password");
        eventAttrs.put("ScrollPercentage",100);
        // time has the form h:mm:ss, so index 1 is the minutes field; this needs runTimer to have
        // run at least once.
        String[] splittedString = time.split(":");
        // Zero minutes is reported as 1, e.g. "0:00:45" gives 1 and "0:02:05" gives 2.
        int final_value = splittedString[1].equals("00")?1 : Integer.parseInt(splittedString[1]);
        eventAttrs.put("ScreenDuration",final_value);
        cleverTapDefaultInstance.pushEvent("Screen Viewed",eventAttrs);
        System.out.println(Arrays.asList(eventAttrs));
        System.out.println(Collections.singletonList(eventAttrs));
        running = false;
        // Removing callbacks stops the self-reposting timer after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onBackPressed() {
        // The screen event is pushed after the back action, using the same minutes rule as
        // onDestroy.
        super.onBackPressed();
        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("ScreenName","Forgot Password");
        eventAttrs.put("ScrollPercentage",100);
        String[] splittedString = time.split(":");
        int final_value = splittedString[1].equals("00")?1 : Integer.parseInt(splittedString[1]);
        eventAttrs.put("ScreenDuration",final_value);
        cleverTapDefaultInstance.pushEvent("Screen Viewed",eventAttrs);
        System.out.println(Arrays.asList(eventAttrs));
        System.out.println(Collections.singletonList(eventAttrs));
        running = false;
      }

    /**
     * The request carries the email, the device ID and the current OPT_VAL; results arrive
     * asynchronously in the Retrofit callbacks.
     */
    private void forgotpassword(final String email,String Imei_No) {
        if (new Networkutils(ResetActivity.this).isConnectingToInternet()) {
            Call<ResponseMessageModel> call = apiService.getForgotPassword(email,Imei_No,OPT_VAL);
            call.enqueue(new Callback<ResponseMessageModel>() {
                @Override
                public void onResponse(Call<ResponseMessageModel> call, Response<ResponseMessageModel> response) {
                    // The flag flips on every response, whatever its status code.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        // The spinner is hidden before the response is looked at, so it also
                        // disappears on the non-200 and exception paths.
                        progressBar.setVisibility(View.GONE);

                        if (response.code() == 200) {
                            Log.i(TAG, "responsecode"+response.code());
                            try {
                                Log.i(TAG, response.body().toString());
                                ResponseMessageModel model = response.body();
                                // Success requires both a body and a status of "1", compared
                                // without regard to case; any other status shows the failure
                                // message under the field.
                                if (model != null && model.getStatus().equalsIgnoreCase("1")) {
                                    Log.d(TAG, "OTP sent");

                                    Global.showToast(context, context.getResources().getString(R.string.password_change));

                                    // UpdatePasswordActivity gets the code under "OPT_VAL" and the
                                    // email under "EMAIL"; this email is the raw field text, not
                                    // the trimmed value sent to the server.
                                    Intent i = new Intent(getApplicationContext() ,UpdatePasswordActivity.class);
                                    i.putExtra("OPT_VAL",OPT_VAL);
                                    i.putExtra("EMAIL",inputEmail.getText().toString());
                                    startActivity(i);

                                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    HashMap<String, Object> eventAttrs = new HashMap<>();
                                    eventAttrs.put("ScreenName","Forgot Password");
                                    eventAttrs.put("ScrollPercentage",100);
                                    String[] splittedString = time.split(":");
                                    int final_value = splittedString[1].equals("00")?1 : Integer.parseInt(splittedString[1]);
                                    eventAttrs.put("ScreenDuration",final_value);
                                    cleverTapDefaultInstance.pushEvent("Screen Viewed",eventAttrs);
                                    System.out.println(Arrays.asList(eventAttrs));
                                    System.out.println(Collections.singletonList(eventAttrs));
                                    running = false;

                                    // The activity is finished after the next screen starts, so
                                    // Back from there does not return here.
                                    finish();




                                } else {
                                    Global.showToast(context, context.getResources().getString(R.string.password_change_failure));
                                    inputEmail.setBackgroundResource(R.drawable.edit_text_border_red);
                                    user.setText(context.getResources().getString(R.string.password_change_failure));
                                    user.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Any status code other than 200 shows a generic alert rather than the
                            // server's message.
                            String error = "some error occurred";
                            AlertDialogUtility.show_alert_error(ResetActivity.this, error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseMessageModel> call, Throwable
                        t) {
                    // A network failure only hides the spinner and logs; the user sees no message.
                    progressBar.setVisibility(View.GONE);
                    // Log error here since request failed
                    Log.e("Error", t.toString());
                }
            });
        } else {
            // Reached only if connectivity dropped between the button check and this call.
            Global.showToast(context, context.getResources().getString(R.string.no_internet_message));
        }
    }






    void initView(){
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow; it relies on the display-home-as-up setting above, which supplies
        // the navigation icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the spinner whenever the screen returns, then restarts the timer with counting on.
        progressBar.setVisibility(View.GONE);
        running = true;
        runTimer();
    }


    private void phone_state_Version_check() {

        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                // A null device ID is replaced by "1" so the request always carries some value
                // once permission is granted.
                if(tm.getDeviceId()!=null) {
                    Imei_No = tm.getDeviceId();
                }else{
                    Imei_No = "1";
                }

            }  else {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CODE);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if(requestCode == PERMISSION_REQUEST_CODE)
        {
            if (grantResults.length > 0) {
                // Only the first result is checked, since a single permission is requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant only shows a toast; the device ID is not read here.
                    Global.showToast(context, "Permission Granted");

                } else {

                    Global.showToast(context, "Permission Denied");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale dialog appears only when the system says one should be
                        // shown, i.e. not after the user chose not to be asked again.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))
                        {
                            showMessageOKCancel("You need to allow access for logging into application",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE},PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            // After showing the dialog nothing else in the handler runs.
                            return;
                        }
                    }
                }
            }
        }


    }
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener)
    {
        // Both buttons use the same listener, so either one asks for the permission again.
        new AlertDialog.Builder(ResetActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the toolbar's up arrow, is treated as Back, which also sends
        // the screen event.
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }




}
