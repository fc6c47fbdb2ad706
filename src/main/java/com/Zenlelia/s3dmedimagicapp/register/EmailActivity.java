/*
 * Second registration step. It receives name, email, mobile, account id and register type as
 * intent extras and lets the user confirm or edit the email. On continue the email is checked
 * locally with isValidEmail, then checked by the server in checkEmail. A response with status "1"
 * leads to openActivity, which passes every carried value to AddressActivity. The fields copied
 * from the intent hold this state between onCreate and openActivity. On create the screen also
 * reports registration step 2 and asks for the location permissions that are not yet granted.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailActivity extends AppCompatActivity {

    EditText email;
    LinearLayout continues;
    Toolbar toolbar;
    TextView sign, e_name;
    /**
     * Request code sent with the location permission request in checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String fname = "";
    String lname = "";
    /**
     * Holds the intent's email until a continue click replaces it with the field's text; that
     * value is what goes to the server and to AddressActivity.
     */
    String emails = "";
    String mobile = "";
    Activity activity;
    /**
     * Set from the "account_id" extra and forwarded unchanged to AddressActivity.
     */
    String account_id = "";
    /**
     * Set from the "register_type" extra and forwarded unchanged.
     */
    String register_type = "";

    /**
     * Rest API Declaration
     */
    private ProgressDialog mProgressDialog;
    CustomProgress customProgress;
    /**
     * Read only once, while apiService is being built. Flipping it later in onResponse does not
     * rebuild apiService for this instance.
     */
    Boolean isFirstBaseUrl = true;
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    /**
     * The layout must be set before the findViewById calls, and initView needs the toolbar from
     * that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        this.activity = EmailActivity.this;
        email = (EditText) findViewById(R.id.edit_email);
        continues = (LinearLayout) findViewById(R.id.btn_continue);
        sign = (TextView) findViewById(R.id.newAcc_signin);
        e_name = (TextView) findViewById(R.id.e_name);
        // Removes StrictMode penalties on this thread for any operation, including network and
        // disk work. The SDK check passes on any API level above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        customProgress = CustomProgress.getInstance();

        Intent intent = getIntent();
        fname = intent.getStringExtra("f_name");
        lname = intent.getStringExtra("l_name");
        emails = intent.getStringExtra("email");
        mobile = intent.getStringExtra("mobile");
        // Prefills the field with the email passed from the previous step.
        email.setText(emails);

        CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Records step 2 of "Registration Progress"; NameActivity sends step 1 of the same event.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> event1 = new HashMap<>();
        event1.put("Step", 2);
        cleverTap.pushEvent("Registration Progress", event1);
        System.out.println(Arrays.asList(event1));
        System.out.println(Collections.singletonList(event1));
        // Shows the active border while focused and the plain border once focus leaves.
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);
                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });
        account_id = intent.getStringExtra("account_id");
        register_type = intent.getStringExtra("register_type");
        checkAndRequestPermissions();
        initView();
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(EmailActivity.this, LoginActivity.class);
                EmailActivity.this.startActivity(mainIntent);
            }
        });

        // Clears the error look on each edit. The test reads the stored emails value, not the text
        // being typed.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // emails changes only on a continue click, so this resets padding to 30/40 px and
                // hides e_name only while the last stored value is invalid.
                if (!isValidEmail(emails)) {
                    int dps = 40;
                    int dp30 = 30;
                    email.setPadding(dp30, dps, dp30, dps);
                    email.setBackgroundResource(R.drawable.edit_inacc);
                    e_name.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error state is reset before validation, so a valid retry loses the red border
                // from an earlier failed attempt.
                emails = email.getText().toString();
                e_name.setVisibility(View.GONE);
                email.setBackgroundResource(R.drawable.edit_text_border);
                if (!isValidEmail(emails)) {
                    e_name.setVisibility(View.VISIBLE);
                    e_name.setText("Enter The Valid Email");
                    email.setBackgroundResource(R.drawable.edit_text_border_red);
                } else {
                    // Only a locally valid address reaches the network check.
                    checkEmail(emails);
                }
            }
        });
    }

    /**
     * Requires a register_toolbar in the layout. The back arrow is tinted with the primary colour.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home/up arrow, acts as back before the default handling
        // runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Uses the same extra keys this activity reads, so AddressActivity receives the values
     * unchanged apart from the edited email. This activity stays on the stack.
     */
    private void openActivity() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("f_name", fname);
        intent.putExtra("l_name", lname);
        intent.putExtra("email", emails);
        intent.putExtra("mobile", mobile);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        Log.e("FNAME3" + fname, "LNAME" + lname);
        Log.e("FNAME3" + email, "LNAME" + mobile);
        Log.e("FNAME3" + register_type, "LNAME" + account_id);
        startActivity(intent);

    }

    /**
     * Collects whichever of fine and coarse location are not granted and requests them in one
     * dialog. Example: fine missing and coarse granted gives a one-item list and returns false.
     * Both granted returns true with no request.
     */
    private boolean checkAndRequestPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocation2 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            Log.e("detect_loc", "loac");
        }
        if (permissionLocation2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            Log.e("detect_loc1", "loac");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new
                    String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * Offline, it only shows a toast. Online, it shows the progress dialog and queues an
     * asynchronous Retrofit call whose callbacks hide that dialog.
     */
    public void checkEmail(String email) {
        Networkutils networkutils = new Networkutils(EmailActivity.this);
        if (networkutils.isConnectingToInternet()) {

            customProgress.showProgress(EmailActivity.this, "Please wait...", true);

            Call<UserNameResponse> response = apiService.checkEmailresponse(email);
            response.enqueue(new Callback<UserNameResponse>() {
                @Override
                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                    // Toggled on every response whatever its outcome; apiService here was already
                    // built.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        // Hidden first so the dialog closes on every response path, including ones
                        // that later throw.
                        customProgress.hideProgress();
                        // Only HTTP 200 is inspected. Any other code shows a generic alert and
                        // stays on this screen.
                        if (response.code() == 200) {
                            UserNameResponse user = new UserNameResponse();
                            user = response.body();
                            if (user != null) {
                                // Status "1" advances to the address step. Any other status shows
                                // the server's message as an error on the email field. A null
                                // status throws inside the try and is only printed.
                                if (user.getStatus().equals("1")) {
                                    openActivity();
                                } else {
                                    EmailActivity.this.email.requestFocus();
                                    EmailActivity.this.email.setError(user.getMessage());
                                }
                            }

                        } else {
                            AlertDialogUtility.show_alert_error(activity, "some error occurred");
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
            // No request is made when there is no connection.
            String msg = getResources().getString(R.string.no_internet_message);
            Global.showToast(activity, msg);
        }
    }

}
