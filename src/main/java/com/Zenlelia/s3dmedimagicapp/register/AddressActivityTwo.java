/*
 * Collects the address, college, occupation and course or work of a user partway through
 * registration, and hands them to UpdatePasswordActivityTwo along with the details it was started
 * with. The address comes from the device's last known location: permission checks and a
 * GoogleApiClient feed location_detect, which reverse-geocodes the coordinates into the address
 * field. The college field autocompletes from a list fetched by spinner_clg, and the continue
 * button accepts only a college from that list. Picking an occupation sets flag, which getCourse
 * uses to filter the course list and openActivity forwards as user_type_new, while cour_txt holds
 * the chosen course.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.PayUMoney.AppPreference;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.UpdatePasswordActivityTwo;
import com.Zenlelia.s3dmedimagicapp.location.PermissionUtils;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.CountryBasedColleges;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the address field, its own GoogleApiClient connection
 * callbacks and the PermissionUtils result callback. Permission and connection events therefore
 * all end in getLocation or location_detect on this one instance.
 */
public class AddressActivityTwo extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtils.PermissionResultCallback{

    /**
     * course shows the chosen course for Student and Faculty, and edit_wrk takes free text when
     * the role is Other. role shows the occupation picked in the dialog and must be non-empty on
     * continue.
     */
    EditText course, role, edit_wrk;
    /**
     * Autocompletes from list_data3 once spinner_clg succeeds; its text must match an entry of
     * that list exactly for continue to proceed.
     */
    AutoCompleteTextView et_college;

    EditText et_address;
    /**
     * c_name, r_name, cu_name and cu_wrk are error labels under the college, role, course and work
     * fields. Validation shows one of them, and the role dialog and college text watcher hide them
     * again.
     */
    TextView sign, c_name, cu_name, cu_wrk, r_name;
    LinearLayout continues;
    Toolbar toolbar;
    AlertDialog.Builder alertDialog,alertDialog1;
    /**
     * college and address are captured when continue is pressed and forwarded by openActivity.
     * cour_txt is the picked course and stays empty for Other, which makes openActivity send the
     * work text instead.
     */
    String college, address, cour_txt = "", account_id = "", fname = "", lname = "", emails = "", mobile = "", register_type = "";
    /**
     * College names from the last successful spinner_clg response, in server order, shared by the
     * dropdown adapter and the continue check.
     */
    public ArrayList<String> list_data3 = new ArrayList<String>();
    /**
     * courceList is shared by reference with every course MyAdapter, so getCourse refilling it and
     * calling notifyDataSetChanged updates an open course dialog.
     */
    ArrayList<String> ocupationList, courceList = new ArrayList<>();
    /**
     * Adapter of the most recently opened course dialog, null until one opens; getCourse notifies
     * it when new categories arrive.
     */
    MyAdapter courseAdapter;
    BottomSheetDialog dialog, dialog1, dialog2, dialog3;
    /**
     * Display height in pixels, read once in onCreate. Below 1300 the college field gets the
     * smaller padding (20, 0, 18, 0); otherwise its top padding is 40.
     */
    int height;
    Activity activity;
    PermissionUtils permissionUtils;
    /**
     * Both location permissions, handed to PermissionUtils in onCreate.
     */
    ArrayList<String> permissions=new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;
    /**
     * Coordinates copied from mLastLocation by location_detect and read by getAddress().
     */
    double latitude, longitude;
    /**
     * Last known fix from the fused provider; stays null until getLocation runs with permission
     * granted and a location is available.
     */
    private Location mLastLocation;
    ImageView image_location;
    /**
     * Request code for the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    /**
     * Request code for the location settings dialog; onActivityResult matches it to read the
     * location again.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    /**
     * Request code used when checkAndRequestPermissions asks for the missing location permissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    RelativeLayout addr;
    AppPreference mAppPreference;
    /**
     * Details from the launching Intent that this screen does not edit and only forwards.
     */
    String passwordstr="", addressstr="", collegestr="", country_codestr="", country_namestr="",ACCOUNT_IDstr="",typestrstr="",paid_typestr="",device_idstr="",faculty_categoriesstr="",user_type_newstr="";
    Boolean isFirstBaseUrl = true;
    /**
     * Built once when the activity object is constructed, from the value isFirstBaseUrl holds at
     * that moment, so later changes to that field do not rebuild it.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Role code set by the occupation dialog: "0" for Student, "1" for Faculty, "2" for Other;
     * null until a role is picked.
     */
    String flag;
    /**
     * Set to true only by PermissionGranted; getLocation does nothing while it is false.
     */
    boolean isPermissionGranted;


    /**
     * Wires every field's listeners, starts the college fetch and location setup, and schedules a
     * first address detection. The location permission check is started before any view lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_two);

        activity = this;
        mAppPreference  = new AppPreference();
        permissionUtils=new PermissionUtils(activity);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Asks PermissionUtils to check both location permissions under request code 1; its
        // outcome reaches PermissionGranted and the other callbacks of this class.
        permissionUtils.check_permission(permissions,"Need GPS permission for getting your location",1);
        et_address = findViewById(R.id.edit_address);
        role       = findViewById(R.id.edit_role);
        course     = findViewById(R.id.edit_course);
        edit_wrk   = findViewById(R.id.edit_wrk);
        et_college = findViewById(R.id.clg_name);
        continues  = findViewById(R.id.btn_continue);
        sign       = findViewById(R.id.newAcc_signin);
        c_name     = findViewById(R.id.c_name);
        r_name     = findViewById(R.id.r_name);
        cu_name    = findViewById(R.id.cu_name);
        cu_wrk     = findViewById(R.id.cu_wrk);
        addr       = (RelativeLayout) findViewById(R.id.addr);

        // permitAll lifts StrictMode's checks for this thread, so blocking work on the main thread
        // raises no violation, such as the Geocoder lookup that getAddress runs.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        et_address.setOnClickListener(this);

        // getStringExtra returns null for any extra the caller left out. register_type must be
        // present, because openActivity calls equals on it.
        Intent i = getIntent();
        account_id   = i.getStringExtra("account_id");
        fname        = i.getStringExtra("f_name");
        lname        = i.getStringExtra("l_name");
        emails       = i.getStringExtra("email");
        Log.d("oneone1111101:","oneone1111101:"+emails);
        mobile       = i.getStringExtra("mobile");
        passwordstr       = i.getStringExtra("password");
        addressstr        = i.getStringExtra("address");
        collegestr       = i.getStringExtra("college");
        country_codestr       = i.getStringExtra("country_code");
        country_namestr        = i.getStringExtra("country_name");
        register_type       = i.getStringExtra("register_type");
        paid_typestr        = i.getStringExtra("paid_type");
        device_idstr       = i.getStringExtra("device_id");
        faculty_categoriesstr       = i.getStringExtra("faculty_categories");
        user_type_newstr        = i.getStringExtra("user_type_new");

        CleverTapAPI defaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext()); //instance of clever tap object
        CleverTapAPI cleverTapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> map = new HashMap<String, Object>();


        // Reports this screen to CleverTap as registration step 3 under the event name
        // "Registration Progress".
        map.put("Step", 3);
        cleverTapDefaultInstance1.pushEvent("Registration Progress",map);

        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));

        // Each focus listener below gives its field the edit_inacc background while focused and
        // edit_text_border otherwise.
        et_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {

                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });


        // Highlights role and resets the other fields on touch. Returning false lets the touch go
        // on to the click listener that opens the occupation dialog.
        role.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_college.setBackgroundResource(R.drawable.edit_text_border);
                course.setBackgroundResource(R.drawable.edit_text_border);
                edit_wrk.setBackgroundResource(R.drawable.edit_text_border);
                et_address.setBackgroundResource(R.drawable.edit_text_border);
                role.setBackgroundResource(R.drawable.edit_inacc);
                return false;
            }
        });

        role.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {

                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });

        course.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {

                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });


        // Same as the role touch handler but highlighting course; the touch still reaches the
        // course click listener set by the role dialog.
        course.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_college.setBackgroundResource(R.drawable.edit_text_border);
                role.setBackgroundResource(R.drawable.edit_text_border);
                edit_wrk.setBackgroundResource(R.drawable.edit_text_border);
                et_address.setBackgroundResource(R.drawable.edit_text_border);
                course.setBackgroundResource(R.drawable.edit_inacc);
                return false;
            }
        });


        // On focus, the work field also clears the highlight on role and course, which their touch
        // handlers may have left set.
        edit_wrk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    v.setBackgroundResource(R.drawable.edit_inacc);

                    role.setBackgroundResource(R.drawable.edit_text_border);
                    course.setBackgroundResource(R.drawable.edit_text_border);


                } else {

                    v.setBackgroundResource(R.drawable.edit_text_border);

                }
            }
        });
        et_college.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {

                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });


        // The three occupations in dialog order. The item click compares these exact strings to
        // choose flag.
        ocupationList = new ArrayList<>();
        ocupationList.add("Faculty");
        ocupationList.add("Student");
        ocupationList.add("Other");


        // getHeight is the pixel height of the default display; for example, 1280 on a 720x1280
        // screen selects the smaller padding.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        height = display.getHeight();

        // Keeps the college field's padding tied to the screen height through edits, and clears
        // the college error as soon as the field holds text.
        et_college.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if(height<1300){

                    et_college.setPadding(20, 0, 18, 0);


                }else{

                    et_college.setPadding(30, 40, 30, 0);
                }

            }

            // Non-empty text marks the field active and hides the college error; an empty field
            // keeps whatever background and label it had.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!et_college.getText().toString().equals("")){

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 40);
                    }


                    et_college.setBackgroundResource(R.drawable.edit_inacc);
                    c_name.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(height<1300){

                    et_college.setPadding(20, 0, 18, 0);


                }else{

                    et_college.setPadding(30, 40, 30, 40);
                }

            }
        });

        // Opens the login screen on top; this screen stays in the back stack.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddressActivityTwo.this, LoginActivity.class);
                startActivity(i);
            }
        });

        dialog = new BottomSheetDialog(AddressActivityTwo.this);
        dialog1 = new BottomSheetDialog(AddressActivityTwo.this);

        // Opens a dialog listing ocupationList. The choice sets flag and switches between the
        // course picker and the free-text work field.
        role.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // alertDialog is assigned later in onCreate, but a click can only arrive after
                // onCreate returns, so the builder is set by then.
                final AlertDialog.Builder builderSingle = alertDialog;
                final ListView lv_country_list;



                final Dialog dialog7 = new Dialog(AddressActivityTwo.this);
                dialog7.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog7.getWindow().getAttributes().windowAnimations = R.style.animation; //style id
                dialog7.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog7.setContentView(R.layout.listview);
                LayoutInflater li = getLayoutInflater();
                lv_country_list = (ListView) dialog7.findViewById(R.id.mylistview);
                TextView title = (TextView) dialog7.findViewById(R.id.co_tit);
                AlertDialog alert = builderSingle.create();
                title.setText(" Select your Occupation");
                ArrayList<String> ocl = ocupationList;
                MyAdapter adapt = new MyAdapter(AddressActivityTwo.this, R.layout.listview_item,ocl);
                dialog7.show();
                lv_country_list.setAdapter(adapt);



                lv_country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {

                        //  Send the name of the occupation to EditText role
                        role.setText(ocupationList.get(pos));

                        // Student and Faculty take the same path: show the non-focusable course
                        // field, clear the old course, and refetch courses filtered by the new
                        // flag.
                        if(ocupationList.get(pos).equals("Student")){

                            flag="0";

                            course.setVisibility(View.VISIBLE);
                            edit_wrk.setVisibility(View.GONE);
                            cu_wrk.setVisibility(View.GONE);
                            // Clearing here empties the list before getCourse's reply arrives, so
                            // an earlier role's courses are not offered meanwhile.
                            courceList.clear();
                            // Not focusable, so a tap opens the course dialog instead of letting
                            // the user type.
                            course.setFocusable(false);
                            course.setHint("Choose your course");
                            course.setText("");
                            r_name.setVisibility(View.GONE);
                            cu_name.setVisibility(View.GONE);

                            // Runs after flag is set, because the reply filters categories by the
                            // flag current when it arrives.
                            getCourse();


                            // Each role pick replaces the course click listener; the dialog it
                            // opens always shows the shared courceList.
                            course.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final AlertDialog.Builder builderSingle = new AlertDialog.Builder(AddressActivityTwo.this);

                                    final Dialog dialog = new Dialog(AddressActivityTwo.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.animation; //style id
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.listview);
                                    LayoutInflater li = getLayoutInflater();
                                    ListView lv_country_list = (ListView) dialog.findViewById(R.id.mylistview);
                                    TextView title = (TextView) dialog.findViewById(R.id.co_tit);
                                    AlertDialog alert = builderSingle.create();
                                    title.setText(" Select your course");
                                    MyAdapter adapt = new MyAdapter(AddressActivityTwo.this, R.layout.listview_item,courceList);
                                    // Kept so that a getCourse reply landing while this dialog is
                                    // open refreshes its rows.
                                    courseAdapter = adapt;

                                    dialog.show();
                                    lv_country_list.setAdapter(adapt);

                                    lv_country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {

                                            //  Send the chosen course to EditText course
                                            course.setText(courceList.get(pos));
                                            // cour_txt keeps the pick for openActivity, which
                                            // prefers it over the work text.
                                            cour_txt  = course.getText().toString();


                                            dialog.cancel();
                                        }
                                    });

                                }
                            });






                        }else if(ocupationList.get(pos).equals("Faculty")){

                            flag="1";



                            course.setVisibility(View.VISIBLE);
                            edit_wrk.setVisibility(View.GONE);
                            cu_wrk.setVisibility(View.GONE);
                            course.setFocusable(false);
                            courceList.clear();

                            course.setText("");
                            r_name.setVisibility(View.GONE);
                            cu_name.setVisibility(View.GONE);
                            course.setHint("Choose your course");
                            getCourse();


                            // Same course dialog as for Student; the rows differ only through flag
                            // "1" in getCourse's filter.
                            course.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final AlertDialog.Builder builderSingle = new AlertDialog.Builder(AddressActivityTwo.this);

                                    final Dialog dialogand = new Dialog(AddressActivityTwo.this);
                                    dialogand.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogand.getWindow().getAttributes().windowAnimations = R.style.animation; //style id
                                    dialogand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogand.setContentView(R.layout.listview);
                                    LayoutInflater li = getLayoutInflater();
                                    ListView lv_country_list = (ListView) dialogand.findViewById(R.id.mylistview);
                                    TextView title = (TextView) dialogand.findViewById(R.id.co_tit);
                                    AlertDialog alert = builderSingle.create();
                                    title.setText(" Select your course");
                                    MyAdapter adapt = new MyAdapter(AddressActivityTwo.this, R.layout.listview_item,courceList);
                                    courseAdapter = adapt;
                                    dialogand.show();
                                    lv_country_list.setAdapter(adapt);

                                    lv_country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {

                                            //  Send the chosen course to EditText course
                                            course.setText(courceList.get(pos));
                                            cour_txt  = course.getText().toString();

                                            dialogand.cancel();
                                        }
                                    });



                                }
                            });


                        }else if(ocupationList.get(pos).equals("Other")){

                            // Other hides the course field and shows edit_wrk. Clearing cour_txt
                            // makes openActivity send the work text as faculty_categories.
                            flag="2";


                            course.setVisibility(View.GONE);
                            edit_wrk.setVisibility(View.VISIBLE);
                            cour_txt="";
                            course.setHint("Enter your work");
                            course.setFocusable(true);
                            course.setText("");

                            courceList.clear();
                            r_name.setVisibility(View.GONE);
                            cu_name.setVisibility(View.GONE);
                        }

                        // Closes the occupation dialog after any pick, whatever the role.
                        dialog7.cancel();
                    }
                });

            }
        });

        dialog2 = new BottomSheetDialog(AddressActivityTwo.this);
        dialog3 = new BottomSheetDialog(AddressActivityTwo.this);



        alertDialog = new AlertDialog.Builder(AddressActivityTwo.this);

        // Checks the fields in a fixed order and shows only the first failing error: address,
        // college in list_data3, empty college, role, visible course, then visible work. When all
        // pass, openActivity continues the registration.
        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captured here, so the values openActivity forwards are the ones that just passed
                // validation.
                address  = et_address.getText().toString();
                college  = et_college.getText().toString();

                c_name.setVisibility(View.GONE);

                if(height<1300){

                    et_college.setPadding(20, 0, 18, 0);


                }else{

                    et_college.setPadding(30, 40, 30, 0);
                }




                // An empty address stops here with an alert, for example when detection found
                // nothing and the user typed nothing.
                if (address.equals("")) {

                    AlertDialogUtility.show_alert_error(activity, "Enter The address");


                }else if (!list_data3.contains(college)) {

                    // A college typed but not picked from the list fails here, for example a
                    // partial name, even if it is close to an entry.
                    c_name.setVisibility(View.VISIBLE);
                    c_name.setText("Please select a college from the college list");
                    cu_wrk.setVisibility(View.GONE);
                    // The list failed to load: fetch it again.
                    if (list_data3.isEmpty()) {
                        // Refetches with the same code "91" used at startup, so a failed first
                        // load can recover on the next press.
                        spinner_clg("91");
                    }

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 0);
                    }

                    // The red border stays until new text reaches the college text watcher.
                    et_college.setBackgroundResource(R.drawable.edit_text_border_red);


                }else if (college.equals("")) {

                    c_name.setVisibility(View.VISIBLE);
                    c_name.setText("Enter The College Name");
                    cu_wrk.setVisibility(View.GONE);

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 0);
                    }

                    et_college.setBackgroundResource(R.drawable.edit_text_border_red);

                }  else if (role.getText().toString().equals("")) {

                    r_name.setVisibility(View.VISIBLE);
                    r_name.setText("Choose your role");
                    cu_wrk.setVisibility(View.GONE);

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 0);
                    }

                    // Only the role field turns red; r_name is hidden again when a role is picked.
                    role.setBackgroundResource(R.drawable.edit_text_border_red);

                } else if (course.getText().toString().equals("") && course.getVisibility()== View.VISIBLE) {

                    // The course check applies only while course is visible, that is, for Student
                    // and Faculty.
                    cu_name.setVisibility(View.VISIBLE);
                    cu_name.setText("Choose your course");
                    cu_wrk.setVisibility(View.GONE);

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 0);
                    }

                    course.setBackgroundResource(R.drawable.edit_text_border_red);

                }  else if(edit_wrk.getText().toString().equals("") && edit_wrk.getVisibility()==View.VISIBLE){

                    // The work check applies only while edit_wrk is visible, that is, for Other.
                    cu_wrk.setVisibility(View.VISIBLE);
                    cu_name.setVisibility(View.GONE);
                    cu_wrk.setText("Enter your work");

                    if(height<1300){

                        et_college.setPadding(20, 0, 18, 0);


                    }else{

                        et_college.setPadding(30, 40, 30, 0);
                    }

                    edit_wrk.setBackgroundResource(R.drawable.edit_text_border_red);

                }  else {

                    Log.d("oneone111114:","oneone111114:"+emails);
                    // Every check passed; the email from the launching Intent is forwarded.
                    openActivity(emails);
                }

            }
        });


        // Installs the toolbar after the listeners; its up arrow leads to onOptionsItemSelected.
        initView();


        // The Google API client is built only when Play services are usable; otherwise
        // mGoogleApiClient stays null.
        if (checkPlayServices()) {
            buildGoogleApiClient();

        }


        // Tapping the address row reruns detection, overwriting the address field when a location
        // is known.
        addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location_detect();

            }
        });

        // Starts the college fetch; the continue button refetches if this one leaves list_data3
        // empty.
        spinner_clg("91");
        // After 500 ms, simulates a tap on the address field, which runs location_detect through
        // onClick; by then the client may have connected.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_address.performClick();
            }
        }, 500);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Any menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries to fill the address each time the screen becomes visible; it does nothing until
     * permission and a fix exist.
     */
    @Override
    protected void onStart() {
        location_detect();
        super.onStart();
    }
    /**
     * Changes margins only when the view's layout params support them; other views are left as
     * they are.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }



    /**
     * Fetches colleges for country_code asynchronously. On status "1" it replaces list_data3 and
     * attaches a dropdown adapter; on any other status it toasts the status; on failure it only
     * logs.
     */
    private void spinner_clg(String country_code) {
        try {
            Call<CountryBasedColleges> call = apiService.get_colg(country_code);
            call.enqueue(new Callback<CountryBasedColleges>() {
                @Override
                public void onResponse(Call<CountryBasedColleges> call, Response<CountryBasedColleges> response) {

                    // Flips on every response, but apiService was created earlier, so this does
                    // not rebuild it.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    CountryBasedColleges obj = response.body();
                    // A response with no body leaves the college list as it is.
                    if (obj == null) {
                        return;
                    }
                    // Whatever type getStatus returns, its text must be exactly "1" for the list
                    // to load.
                    String status =obj.getStatus().toString();
                    if (status.equals("1")) {
                        // A second call to spinner_clg replaces the names of the first.
                        list_data3.clear();
                        // Each entry of getData contributes its college name, keeping server
                        // order.
                        for (int j = 0; j < obj.getData().size(); j++) {

                            list_data3.add(obj.getData().get(j).getCollege_name());
                        }



                        // The adapter wraps list_data3 itself, so the dropdown and the continue
                        // check see the same names.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, list_data3);

                        et_college.setAdapter(adapter);

                        // Tapping the college field opens the full dropdown without typing.
                        et_college.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(height<1300){

                                    et_college.setPadding(20, 0, 18, 0);


                                }else{

                                    et_college.setPadding(30, 40, 30, 0);
                                }


                                et_college.showDropDown();

                            }
                        });


                    } else {
                        // Any status other than "1" is shown to the user as the raw status text.
                        String errormsg =  obj.getStatus().toString();
                        Toast.makeText(getApplicationContext(), ""+errormsg, Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<CountryBasedColleges> call, Throwable t) {
                    t.printStackTrace();
                }

            });

        } catch (Exception e) {
            // Catches only exceptions thrown while creating or enqueueing the call; the callbacks
            // run later, outside this try.
            e.printStackTrace();

        }
    }


    /**
     * Installs the register toolbar as the action bar, with an up arrow tinted new_colorPrimary.
     */
    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    class MainListHolder {
        private TextView tvText;
    }

    /**
     * Renders each string into listview_item's tvtext_item, reusing recycled rows through
     * ViewHolder. newList is the caller's list, so changes to it show after notifyDataSetChanged.
     */
    class MyAdapter extends ArrayAdapter<String> {
        List<String> newList;
        Context myContext;
        LayoutInflater inflater;

        public MyAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.myContext = context;
            this.newList = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder view;
            // A row is inflated only when no recycled view is offered; recycled rows carry their
            // ViewHolder as the tag.
            if (convertView == null) {
                view = new ViewHolder();
                convertView = inflater.inflate(R.layout.listview_item, null);
                view.tvSname = convertView.findViewById(R.id.tvtext_item);
                convertView.setTag(view);
            } else {
                view = (ViewHolder) convertView.getTag();
            }
            view.tvSname.setText(newList.get(position).toString());
            return convertView;
        }
    }

    private class ViewHolder {
        TextView tvSname;

    }
    /**
     * Passes the registration details on to UpdatePasswordActivityTwo
     */
    private void openActivity(String email) {

        // Both branches put the same extras, so register_type "2" and any other value end in the
        // same screen.
        if(register_type.equals("2"))  {

            Intent i = new Intent(getApplicationContext(), UpdatePasswordActivityTwo.class);

            i.putExtra("f_name",    fname);
            i.putExtra("l_name",    lname);
            i.putExtra("email",         email);
            Log.d("oneone111113:","oneone111113:"+email);
            i.putExtra("mobile",    mobile);
            i.putExtra("account_id",   account_id);
            i.putExtra("register_type", register_type);
            i.putExtra("address", address);
            i.putExtra("college", college);
            i.putExtra("password", passwordstr);
            i.putExtra("country_code", country_codestr);
            i.putExtra("country_name", country_namestr);
            i.putExtra("paid_type", paid_typestr);
            i.putExtra("device_id", device_idstr);
            // OPT_VAL is read straight from the launching Intent and passed through unchanged.
            i.putExtra("OPT_VAL", getIntent().getStringExtra("OPT_VAL"));

            // user_type_new carries the role code chosen here, not the incoming user_type_new
            // extra.
            i.putExtra("user_type_new",flag);
            // An empty cour_txt, as after choosing Other, sends the work field's text; otherwise
            // the picked course is sent.
            if(cour_txt.equals("")){

                i.putExtra("faculty_categories", edit_wrk.getText().toString());
                Log.e("cour_txt1",  edit_wrk.getText().toString());

            }else{
                i.putExtra("faculty_categories", cour_txt);
                Log.e("cour_txt", cour_txt);
            }
            startActivity(i);

        }else{


            // Same extras as the register_type "2" branch.
            Intent i = new Intent(getApplicationContext(), UpdatePasswordActivityTwo.class);

            i.putExtra("f_name",    fname);
            i.putExtra("l_name",    lname);
            i.putExtra("email",         email);
            Log.d("oneone1111112:","oneone11111112:"+email);
            i.putExtra("mobile",    mobile);
            i.putExtra("account_id",   account_id);
            i.putExtra("register_type", register_type);
            i.putExtra("address", address);
            i.putExtra("college", college);
            i.putExtra("password", passwordstr);
            i.putExtra("country_code", country_codestr);
            i.putExtra("country_name", country_namestr);
            i.putExtra("paid_type", paid_typestr);
            i.putExtra("device_id", device_idstr);
            i.putExtra("OPT_VAL", getIntent().getStringExtra("OPT_VAL"));
            i.putExtra("user_type_new",flag);

            if(cour_txt.equals("")){

                i.putExtra("faculty_categories", edit_wrk.getText().toString());
                Log.e("cour_txt1",  edit_wrk.getText().toString());

            }else{
                i.putExtra("faculty_categories", cour_txt);
                Log.e("cour_txt", cour_txt);
            }

            startActivity(i);
        }


    }
    /**
     * Refreshes mLastLocation from the fused provider only after PermissionGranted has run. A
     * SecurityException from a revoked permission is logged and leaves the old value.
     */
    private void getLocation() {


        if (isPermissionGranted) {

            try {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }}
    /**
     * Rechecks Play services, which may show the error dialog or toast again, then tries the
     * address once more.
     */
    @Override
    public void onResume() {
        checkPlayServices();
        location_detect();
        super.onResume();
    }

    /**
     * Only the address field is registered with this listener; a tap reruns detection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_address:
                location_detect();
                break;
        }
    }

    /**
     * Fetches the last location and, when one exists, copies its coordinates and fills the address
     * field through getAddress. Any exception, including one from geocoding, is logged.
     */
    private void location_detect() {
        try {

            getLocation();

            if (mLastLocation != null) {

                latitude = mLastLocation.getLatitude();
                longitude = mLastLocation.getLongitude();

                getAddress();

            } else {

                // A null location leaves the address untouched, for example before the client
                // connects or before permission is granted.
                Log.d("", "Couldn't get the location. Make sure location is enabled on the device");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverse-geocodes at most one result with the default locale. An IOException gives null,
     * while an empty result list makes get(0) throw, which location_detect's catch absorbs.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Address address = null;
        try {
            address = geocoder.getFromLocation(latitude, longitude, 1).get(0);
            return address;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Builds a multi-line description of the address for the log, but writes only the locality and
     * admin area, joined by a comma, into the address field.
     */
    public void getAddress() {
        Address locationAddress = getAddress(latitude, longitude);


        if (locationAddress != null) {
            String address = locationAddress.getAddressLine(0);
            String address1 = locationAddress.getAddressLine(1);
            String city = locationAddress.getLocality();
            String city1 = locationAddress.getAdminArea();
            String country = locationAddress.getCountryName();
            String postalCode = locationAddress.getPostalCode();
            Log.e("Addresslane 0:", "" + address);
            Log.e("Addresslane 1:", "" + address1);



            if (!TextUtils.isEmpty(address)) {
                String currentLocation;

                if (!TextUtils.isEmpty(address1))
                    currentLocation = address  + "\n" + address1;
                else
                    currentLocation = address;

                // The postal code follows the city on the same line, or gets its own line when
                // there is no city. For example, "12 Main St", city "Springfield", postal "12345"
                // and admin area "State" log "12 Main St\nSpringfield - 12345\nState".
                if (!TextUtils.isEmpty(city)) {
                    currentLocation += "\n" + city;

                    if (!TextUtils.isEmpty(postalCode))
                        currentLocation += " - " + postalCode;
                } else {

                    if (!TextUtils.isEmpty(postalCode))
                        currentLocation += "\n" + postalCode;
                }

                if (!TextUtils.isEmpty(city1)) {
                    currentLocation += "\n" + city1;
                }

                if (!TextUtils.isEmpty(country))
                    currentLocation += "\n" + country;

                // For that example the field shows "Springfield,State"; a null city or admin area
                // is written as the text null.
                et_address.setText(city + "," + city1);

                Log.d("TAGAddress", "" + currentLocation);


            }
        }

    }
    /**
     * Connects a client for the location API and asks the settings API whether high-accuracy
     * updates every 10 s, fastest 5 s, are possible. The answer arrives in the callback below.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();


        // connect is asynchronous; onConnected runs getLocation once the link is up.
        mGoogleApiClient.connect();


        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);


        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings already satisfy the request, so the last location is read right
                    // away.
                    case LocationSettingsStatusCodes.SUCCESS:
                        try {
                            getLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            //failed to show dialog
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });

    }
    /**
     * Lists each location permission not yet granted and runs client setup and location_detect for
     * each missing one, then requests the list under REQUEST_ID_MULTIPLE_PERMISSIONS. Returns true
     * only when both are granted; with both missing, buildGoogleApiClient and location_detect run
     * three times in one call.
     */
    private boolean checkAndRequestPermissions() {

        int fineLocation        = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);

        int coarseLocation        = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);



        List<String> listPermissionsNeeded = new ArrayList<>();

        if (fineLocation!= PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }

            location_detect();

            Log.e("detect_loc","loac");

        }

        if (coarseLocation!= PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }

            location_detect();


            Log.e("detect_loc1","loac");

        }




        // The request is asynchronous and its result arrives in onRequestPermissionsResult, so
        // this location_detect runs before any new grant.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(
                    new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }

            location_detect();
            return false;
        }
        return true;
    }
    /**
     * The only place isPermissionGranted becomes true; onRequestPermissionsResult calls it when
     * every result is granted.
     */
    @Override
    public void PermissionGranted(int request_code) {
        Log.i("PERMISSION","GRANTED");

        isPermissionGranted = true;

    }

    /**
     * Partial grants, denials and never-ask-again only log, and isPermissionGranted stays false in
     * all of them.
     */
    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        Log.i("PERMISSION PARTIALLY","GRANTED");
    }

    @Override
    public void PermissionDenied(int request_code) {
        Log.i("PERMISSION","DENIED");
    }

    @Override
    public void NeverAskAgain(int request_code) {
        Log.i("PERMISSION","NEVER ASK AGAIN");
    }

    /**
     * granted starts true only for a non-empty result. For example, [GRANTED, DENIED] turns it
     * false and nothing else happens, while all granted sets the flag and fills the address.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            PermissionGranted(requestCode);
            location_detect();
        }
    }

    /**
     * Reads the location as soon as the client connects, but only updates mLastLocation; the
     * address field waits for the next location_detect.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        getLocation();
    }

    /**
     * Reconnects at once when the link is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();

    }
    /**
     * Only logs the error code; the location fields keep their values.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("TAG", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Resolvable errors show the Play services
     * dialog under PLAY_SERVICES_REQUEST; other errors show a toast.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();

            }
            return false;
        }
        return true;
    }
    /**
     * Handles the return from the location settings dialog: on RESULT_OK the location is read
     * again, and cancelling leaves it as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        try {
                            getLocation();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    /**
     * Fetches categories with the constant argument "121" and keeps those whose user type equals
     * flag at reply time; a null body leaves courceList unchanged.
     */
    private  void  getCourse(){
        Call<CategoryResponse> call1 = apiService.getCategory("121");
        call1.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {


                if (response.body() != null) {
                    CategoryResponse obj = response.body();
                    // Cleared on every reply and filtered by flag as it is now, so a reply to an
                    // earlier role pick still yields the current role's courses.
                    courceList.clear();
                    for (int i = 0; i < obj.getData().size(); i++) {

                        // For example, with flag "1" only entries whose user type is "1" are kept,
                        // in server order.
                        if(obj.getData().get(i).getUserType().equals(flag)){
                            // Each response rebuilds courceList for the current role, and the
                            // course dialog's adapter is told of the change below.
                            courceList.add(obj.getData().get(i).getCategory());
                        }

                    }
                    // courseAdapter may belong to a dialog already closed; notifying it then
                    // changes nothing on screen.
                    if (courseAdapter != null) {
                        courseAdapter.notifyDataSetChanged();
                    }

                }


            }

            // A failed request only logs, so courceList stays empty after a role pick until
            // another fetch succeeds.
            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }

        });
    }

}
