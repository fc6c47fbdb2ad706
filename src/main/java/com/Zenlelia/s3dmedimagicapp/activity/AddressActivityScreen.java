/*
 * Collects a new user's profile (full name, college, occupation, course, year and a tick-box
 * opt-in) after an earlier sign-up step, registers the account through the Retrofit ApiInterface,
 * then logs the user in and moves to the next screen. onCreate reads the earlier step's intent
 * extras and starts asynchronous fetches of colleges (spinner_clg) and course categories
 * (getCourse). It also wires pick-list panels whose adapters write the chosen value back into the
 * form's EditTexts. The continue button validates the form, joins the college and course values
 * and calls openActivity. That leads to call_register, then show_alert_success, then
 * getLoginStatus, which fills Global.mSession and Session before starting the next activity.
 * Alongside this, Google Play Services location plus Geocoder fill the address field, but only
 * after PermissionUtils reports a grant.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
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
import android.provider.Settings;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.PayUMoney.AppPreference;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.MyListData;
import com.Zenlelia.s3dmedimagicapp.location.PermissionUtils;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.CountryBasedColleges;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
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
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the address field, its own Play Services connection
 * callback and its own PermissionUtils result callback. The inner adapters write straight into
 * this activity's view fields, so those fields must be looked up in onCreate before any list row
 * can be tapped.
 */
public class AddressActivityScreen extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtils.PermissionResultCallback {

    Activity activity;
    Toolbar toolbar;
    private ProgressDialog mProgressDialog;
    /**
     * The assignment inside the argument sets the isFirstBaseUrl field to true while the client is
     * built. The field's declaration further down has no initializer, so it keeps that value. The
     * response callbacks later negate it with unboxing, which needs it to be non-null. The client
     * itself is built once, when the activity instance is created.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);
    /**
     * The intent-derived values (emails, register_type, mobile, country_codestr, country_namestr,
     * passwordstr and, for register types 2 and 3, accountidstr, fnamestr and lnamestr) are set in
     * onCreate and later read by call_register. The form values (fullnamestr, college, collegetwo,
     * occupationstr, coursestr, coursestrtwo, yearstr) are re-read from the views on each tap of
     * continue.
     */
    String account_idstr,passwordstr = "",country_codestr = "",country_namestr = "",ACCOUNT_IDstr = "",typestrstr = "",accountidstr = "",fnamestr = "",lnamestr = "",cour_txt = "",account_id = "",fname = "",lname = "",emails = "",mobile = "",register_type = "",college = "",collegetwo = "",occupationstr = "",coursestr = "",
    coursestrtwo = "",yearstr = "";
    /**
     * College names collected by spinner_clg. The same list object backs both the college
     * RecyclerView and the autocomplete dropdown, so it must not be replaced, only appended to.
     */
    public ArrayList<String> list_data3  = new ArrayList<>();
    /**
     * flag holds the user-type code ("0", "1" or "2") chosen in the course touch listener from the
     * occupation text, and getCourse keeps only categories whose user type equals it. It stays
     * null until the course field is first touched with a recognised occupation.
     */
    String f_name = "",l_name = "",emailstr = "",mobilestr = "",register_typestr = "",collegestr = "",addressstr = "",fullnamestr,flag,address;
    /**
     * call_register copies device_idstr into device_idstrtwo when it is non-empty, and otherwise
     * the system ANDROID_ID. device_idstrtwo is the value sent both to registration and to the
     * follow-up login.
     */
    String device_idstrtwo = "",paid_typestr = "",device_idstr = "",faculty_categoriesstr = "",user_type_newstr = "";
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     * REQUEST_CHECK_SETTINGS below is the code that onActivityResult matches after the
     * location-settings resolution dialog.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    AutoCompleteTextView et_college;
    RecyclerView recyclerView,recyclerViewcourse,recyclerViewoccupation;
    ArrayList<String> ocupationList;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last known position from the fused location API. It is null until getLocation succeeds, and
     * location_detect skips geocoding while it is null.
     */
    private Location mLastLocation;
    /**
     * Request code used by checkAndRequestPermissions when it asks the system for the missing
     * location permissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    double latitude;
    double longitude;
    /**
     * Display height in pixels, read once in onCreate. Values below 1300 select the smaller
     * padding set on the college autocomplete field.
     */
    int height;
    EditText et_address,collegenameedit,edit_wrk,collegenameedittwo,yearedit,et_collegenew;
    EditText role;
    EditText course,coursetwo;
    AlertDialog.Builder alertDialog,alertDialog1;
    LinearLayout addcollegenamelay,addcollegenamelaygrey,courselayone,addcourselay,addcourselaygrey;
    RelativeLayout addr,collegerelativelay,edit_courselaygrey,courserelativelay,checkboxlayout,collegenamelay,collegenamelaytwo,yearrelativelay,occupationrelativelay;
    ImageView collegenamearrow, checktick;
    TextView textthree;
    RecyclerView collegelist;
    BottomSheetDialog dialog,dialog1,dialog2,dialog3;
    TextView sign;
    /**
     * Boxed flag that starts true through the apiService initializer. The college, register and
     * login response callbacks negate it.
     */
    Boolean isFirstBaseUrl;
    LinearLayout continues;
    TextView cu_wrk,cu_name;
    TextView f_nametext,c_name,o_nametext,cr_nametext,y_nametext,r_name;
    ImageView image_location;
    EditText fullname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, and every listener set later
        // depends on those lookups being non-null.
        setContentView(R.layout.activity_address_screen);
        activity   = this;
        mAppPreference = new AppPreference();
        // PermissionUtils asks for fine and coarse location with request code 1. Its answer comes
        // back through PermissionGranted and the related callbacks, and only a full grant sets
        // isPermissionGranted, which getLocation requires.
        permissionUtils = new PermissionUtils(activity);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionUtils.check_permission(permissions,"Need GPS permission for getting your location",1);

        et_address = (EditText)findViewById(R.id.edit_address);
        role = (EditText)findViewById(R.id.edit_role);
        course = (EditText)findViewById(R.id.edit_course);
        coursetwo = (EditText)findViewById(R.id.edit_coursetwo);
        edit_wrk = (EditText)findViewById(R.id.edit_wrk);
        et_college = (AutoCompleteTextView) findViewById(R.id.clg_name);
        edit_courselaygrey = (RelativeLayout) findViewById(R.id.edit_courselaygrey);
        // et_collegenew and collegenameedit (looked up further down) both resolve
        // R.id.collegenameedit, so they are the same view. Text set through one is what the
        // continue button reads through the other.
        et_collegenew = (EditText)findViewById(R.id.collegenameedit);
        courselayone = (LinearLayout) findViewById(R.id.courselayone);
        checkboxlayout = (RelativeLayout) findViewById(R.id.checkboxlayout);
        checktick = (ImageView)findViewById(R.id.checktick);
        textthree = (TextView)findViewById(R.id.textthree);

        // Starts the asynchronous college download for the code "91". Its callback runs after
        // onCreate returns, by which time et_college and collegelist have been looked up.
        spinner_clg("91");

        yearedit = (EditText)findViewById(R.id.yearedit);
        yearrelativelay = (RelativeLayout) findViewById(R.id.yearrelativelay);
        occupationrelativelay = (RelativeLayout) findViewById(R.id.occupationrelativelay);
        addcollegenamelay = (LinearLayout)findViewById(R.id.addcollegenamelay);
        addcollegenamelaygrey = (LinearLayout)findViewById(R.id.addcollegenamelaygrey);
        collegenamearrow = (ImageView)findViewById(R.id.collegenamearrow);
        courserelativelay = (RelativeLayout) findViewById(R.id.courserelativelay);
        recyclerViewcourse = (RecyclerView) findViewById(R.id.recyclerViewcourse);
        addcourselay = (LinearLayout)findViewById(R.id.addcourselay);
        addcourselaygrey = (LinearLayout)findViewById(R.id.addcourselaygrey);

        // Fixed year choices. YearListAdapterOne copies the tapped title into yearedit and closes
        // the year panel.
        MyListData[] myListData = new MyListData[]{
                new MyListData("1 Year"),
                new MyListData("2 Year"),
                new MyListData("3 Year"),
                new MyListData("4 Year"),
                new MyListData("5 Year")
        };

        this.recyclerView = (RecyclerView) findViewById( R.id.recyclerViewyear);
        AddressActivityScreen.YearListAdapterOne adapter = new AddressActivityScreen.YearListAdapterOne(myListData);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);

        // Occupation choices. Their titles must match exactly the strings tested in the course
        // touch listener and mapped to user types in call_register ("Faculty", "Student",
        // "Other").
        MyListData[] myListDataone = new MyListData[]{
                new MyListData("Faculty"),
                new MyListData("Student"),
                new MyListData("Other")
        };

        this.recyclerViewoccupation = (RecyclerView) findViewById( R.id.recyclerViewoccupation);
        AddressActivityScreen.OccupationListAdapterOne adapterone = new AddressActivityScreen.OccupationListAdapterOne(myListDataone);
        this.recyclerViewoccupation.setHasFixedSize(true);
        this.recyclerViewoccupation.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerViewoccupation.setAdapter(adapterone);
        // flag is still null here. String.equals(null) is false for every category, so this first
        // fetch adds nothing to the course lists. Courses appear only after an occupation is
        // picked and the course field is touched.
        getCourse();

        continues = (LinearLayout) findViewById(R.id.btn_continue);
        sign = (TextView) findViewById(R.id.newAcc_signin);
        f_nametext = (TextView) findViewById(R.id.f_name_error);
        c_name = (TextView) findViewById(R.id.c_name);
        o_nametext = (TextView) findViewById(R.id.o_name_error);
        cr_nametext = (TextView) findViewById(R.id.cr_name_error);
        y_nametext = (TextView) findViewById(R.id.y_name_error);
        r_name = (TextView) findViewById(R.id.r_name);
        cu_name = (TextView) findViewById(R.id.cu_name);
        cu_wrk = (TextView) findViewById(R.id.cu_wrk);
        addr = (RelativeLayout) findViewById(R.id.addr);
        collegelist = (RecyclerView) findViewById(R.id.collegelist);
        collegenameedit = (EditText) findViewById(R.id.collegenameedit);
        collegenamelay = (RelativeLayout) findViewById(R.id.collegenamelay);
        collegenameedittwo = (EditText) findViewById(R.id.collegenameedittwo);
        collegenamelaytwo = (RelativeLayout) findViewById(R.id.collegenamelaytwo);
        collegerelativelay = (RelativeLayout) findViewById(R.id.collegerelativelay);
        fullname = (EditText)findViewById(R.id.fullname);

        // Permitting everything on the main thread lets blocking work, such as the Geocoder lookup
        // in getAddress, run on the UI thread without a StrictMode violation.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        et_address.setOnClickListener(this);

        // A missing extra comes back as null. register_type is dereferenced right below and mobile
        // later in call_register, so both extras are expected to be present.
        Intent l_intent       	= getIntent();
        emails 					= l_intent.getStringExtra("EMAIL");
        register_type			= l_intent.getStringExtra("REG_TYPE");
        mobile       			= l_intent.getStringExtra("PHONE");
        country_codestr 	    = l_intent.getStringExtra("COUNTRY_CODE");
        country_namestr       = l_intent.getStringExtra("COUNTRY_NAME");
        passwordstr             = l_intent.getStringExtra("PASSWORD");

        // Only register types "2" and "3" carry an account id and a first and last name from the
        // previous step; for other types these stay empty strings.
        if(register_type.equals("2") || register_type.equals("3")){
            accountidstr     = l_intent.getStringExtra("ACCOUNT_ID");
            fnamestr        = l_intent.getStringExtra("FNAME");
            lnamestr        = l_intent.getStringExtra("LNAME");
        }

        // Pre-fills the name field as first name, a space, then last name. For example, "Asha" and
        // "Rao" give "Asha Rao". The field stays blank when no first name was passed.
        if (fnamestr != null && !fnamestr.equals("")) {
            fullname.setText(fnamestr +" " +lnamestr);
        }

        // Reports progress step 3 to CleverTap under the event name "Registration Progress".
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        final HashMap<String, Object> event3Attributes = new HashMap<String, Object>();
        event3Attributes.put("Step",3);
        clevertapDefaultInstance1.pushEvent("Registration Progress",event3Attributes);
        List<HashMap<String, Object>> event123 = Arrays.asList( event3Attributes);
        System.out.println(event123);
        List<HashMap<String, Object>> event234 = Collections.singletonList(event3Attributes);
        System.out.println(event234);

        // The tick image's visibility is the only state of this opt-in box. Continue sends "Y"
        // when the tick is visible and "N" otherwise.
        checkboxlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checktick.getVisibility() == View.GONE){
                    checktick.setVisibility(View.VISIBLE);
                    textthree.setVisibility(View.GONE);
                } else {
                    checktick.setVisibility(View.GONE);
                    textthree.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens a small dialog for typing a college that is not in the list. The local et_college
        // here is the dialog's EditText and hides the autocomplete field of the same name. Add
        // copies its text into collegenameedit, the field continue reads.
        addcollegenamelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(AddressActivityScreen.this);
                View subview = inflater.inflate(R.layout.college_dialog, null);
                final AlertDialog deleteDialog = new AlertDialog.Builder(AddressActivityScreen.this).create();
                deleteDialog.setView(subview);

                final EditText et_college = (EditText) subview.findViewById(R.id.et_college);

                View btn_add = subview.findViewById(R.id.btn_add);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String account = et_college.getText().toString();
                        collegenameedit.setText(account);
                        deleteDialog.dismiss();
                    }
                });

                View btn_cancel = subview.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }
        });

        // Switches the course area to its greyed second-course state by hiding the course
        // pick-list and the add button and clearing the course error label.
        addcourselay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courserelativelay.setVisibility(View.GONE);
                addcourselaygrey.setVisibility(View.VISIBLE);
                addcourselay.setVisibility(View.GONE);
                edit_courselaygrey.setVisibility(View.VISIBLE);
                cr_nametext.setVisibility(View.GONE);
            }
        });

        // Touching the year field opens the year pick-list and clears its error. Returning false
        // lets the EditText go on with its own touch handling.
        yearedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                yearrelativelay.setVisibility(View.VISIBLE);
                y_nametext.setVisibility(View.GONE);
                return false;
            }
        });

        // The college panel opens by click, by touch and by tapping the surrounding layout. The
        // touch listener returns false, so the click listener still runs after it.
        collegenameedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collegerelativelay.setVisibility(View.VISIBLE);
                c_name.setVisibility(View.GONE);
            }
        });

        collegenameedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                collegerelativelay.setVisibility(View.VISIBLE);
                return false;
            }
        });

        collegenamelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collegerelativelay.setVisibility(View.VISIBLE);
            }
        });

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

        // Touching occupation resets the other fields to the plain border and marks occupation as
        // the active field. Returning false keeps the normal touch and click handling.
        role.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // The last argument is the number of characters just inserted. A deletion reports 0, so
        // the error label is hidden only when text is added, never when text is removed.
        role.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 != 0){
                    r_name.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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

        fullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });

        fullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 != 0){
                    f_nametext.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        collegenameedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 != 0){
                    c_name.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        course.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 != 0){
                    cr_nametext.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        yearedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 != 0){
                    y_nametext.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        collegenameedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });

        yearedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.edit_inacc);

                } else {
                    v.setBackgroundResource(R.drawable.edit_text_border);
                }
            }
        });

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
        // Plain list of the same three occupation titles used by the occupation pick-list.
        ocupationList = new ArrayList<>();
        ocupationList.add("Faculty");
        ocupationList.add("Student");
        ocupationList.add("Other");

        // getDefaultDisplay().getHeight() gives the raw height in pixels and is read once, so
        // later rotation does not change the padding choice.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        height = display.getHeight();

        // Each text change re-applies padding by height. Before a change the top is 40 and the
        // bottom 0 on taller screens, and after it the bottom is 40 too. Screens under 1300 pixels
        // get 20, 0, 18, 0 throughout.
        et_college.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(height < 1300){
                    et_college.setPadding(20,0,18,0);}
                else{
                    et_college.setPadding(30,40,30,0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text marks the field active and clears the college error.
                // Emptying the field leaves its border and error label as they were.
                if(!et_college.getText().toString().equals("")){
                    if(height < 1300){
                        et_college.setPadding(20,0,18,0);
                    }else{
                        et_college.setPadding(30,40,30,40);
                    }
                    et_college.setBackgroundResource(R.drawable.edit_inacc);
                    c_name.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(height < 1300){
                    et_college.setPadding(20,0,18,0);
                }else{
                    et_college.setPadding(30,40,30,40);
                }
            }
        });

        // Opens the login screen on top of this one. This activity is not finished, so back
        // returns here.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AddressActivityScreen.this, LoginActivity.class);
                startActivity(i);
            }
        });

        dialog = new BottomSheetDialog(this);
        dialog1 = new BottomSheetDialog(this);

        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                occupationrelativelay.setVisibility(View.VISIBLE);
                o_nametext.setVisibility(View.GONE);
            }
        });

        // Touching the course field prepares the course choices for the current occupation.
        // "Student" sets flag "0", "Faculty" sets "1" and "Other" sets "2", and any other text
        // changes nothing. Each branch clears the course text and courceList, then calls
        // getCourse, which refills the lists asynchronously for the new flag. Returning false lets
        // the touch continue to the click listener set here.
        course.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                course.setBackgroundResource(R.drawable.edit_inacc);
                courserelativelay.setVisibility(View.VISIBLE);
                cr_nametext.setVisibility(View.GONE);
                if (role.getText().toString().equals("Student")) {
                    flag = "0";
                    course.setVisibility(View.VISIBLE);
                    edit_wrk.setVisibility(View.GONE);
                    cu_wrk.setVisibility(View.GONE);
                    // getCourse appends to courceList without clearing it, so clearing here first
                    // keeps a repeated touch from duplicating entries.
                    courceList.clear();
                    // A non-focusable field shows no keyboard, so a tap reaches the click
                    // listener, which offers the list instead of free typing.
                    course.setFocusable(false);
                    course.setText("");
                    r_name.setVisibility(View.GONE);
                    cu_name.setVisibility(View.GONE);
                    getCourse();

                    // Setting the listener again on every touch replaces the previous one, so the
                    // Student and Faculty branches differ only in what an item tap does
                    // afterwards.
                    course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddressActivityScreen.this);
                            final Dialog dialog = new Dialog(AddressActivityScreen.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.listview);
                            LayoutInflater layoutInflater = getLayoutInflater();
                            final ListView listView = (ListView) dialog.findViewById(R.id.mylistview);
                            final TextView names = (TextView) dialog.findViewById(R.id.co_tit);
                            builder.create();
                            // The adapter wraps courceList itself, so its rows are whatever
                            // getCourse has added by the time this runs. Before the response
                            // arrives the list is empty.
                            MyAdapter arrayAdapter = new MyAdapter(AddressActivityScreen.this, R.layout.listview_item, courceList);
                            listView.setAdapter(arrayAdapter);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A Student pick makes the field focusable again and focuses
                                    // it, so later taps are plain text edits until the next touch
                                    // resets focusability.
                                    course.setText(courceList.get(position));
                                    course.setFocusable(true);
                                    course.requestFocus();
                                }
                            });
                        }
                    });
                } else if (role.getText().toString().equals("Faculty")) {
                    // Same as the Student branch with flag "1". Here an item tap also copies the
                    // chosen course into cour_txt and leaves the field non-focusable.
                    flag = "1";
                    course.setVisibility(View.VISIBLE);
                    edit_wrk.setVisibility(View.GONE);
                    cu_wrk.setVisibility(View.GONE);
                    course.setFocusable(false);
                    courceList.clear();
                    course.setText("");
                    r_name.setVisibility(View.GONE);
                    cu_name.setVisibility(View.GONE);
                    getCourse();

                    course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddressActivityScreen.this);
                            final Dialog dialog = new Dialog(AddressActivityScreen.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.listview);
                            LayoutInflater layoutInflater = getLayoutInflater();
                            final ListView listView = (ListView) dialog.findViewById(R.id.mylistview);
                            final TextView names = (TextView) dialog.findViewById(R.id.co_tit);
                            builder.create();

                            MyAdapter arrayAdapter = new MyAdapter(AddressActivityScreen.this, R.layout.listview_item, courceList);
                            listView.setAdapter(arrayAdapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    course.setText(courceList.get(position));
                                    cour_txt=course.getText().toString();
                                }
                            });
                        }
                    });
                } else if (role.getText().toString().equals("Other")) {
                    // "Other" makes the field focusable so a course can be typed by hand, yet
                    // still fetches the flag "2" categories for the recycler pick-list.
                    flag = "2";
                    course.setVisibility(View.VISIBLE);
                    course.setFocusable(true);
                    course.setText("");
                    courceList.clear();
                    r_name.setVisibility(View.GONE);
                    cu_name.setVisibility(View.GONE);
                    getCourse();
                }
                return false;
            }
        });

        dialog2 = new BottomSheetDialog(this);
        dialog3 = new BottomSheetDialog(this);
        alertDialog = new AlertDialog.Builder(this);

        // Reads every field again on each tap. The college value comes from collegenameedit
        // (through et_collegenew), not from the autocomplete et_college, so only text placed in
        // collegenameedit counts.
        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    fullnamestr = fullname.getText().toString();
                    college = et_collegenew.getText().toString();
                    collegetwo = collegenameedittwo.getText().toString();
                    occupationstr = role.getText().toString();
                    coursestr = course.getText().toString();
                    coursestrtwo = coursetwo.getText().toString();
                    yearstr = yearedit.getText().toString();

                    if(fullnamestr.equals("")){
                        f_nametext.setVisibility(View.VISIBLE);
                        f_nametext.setText("Enter Your Full Name");
                    } else {
                        f_nametext.setVisibility(View.GONE);
                    }

                    if(college.equals("")){
                        c_name.setVisibility(View.VISIBLE);
                        c_name.setText("Enter The College Name");
                    } else {
                        c_name.setVisibility(View.GONE);
                    }

                    if(occupationstr.equals("")){
                        o_nametext.setVisibility(View.VISIBLE);
                        o_nametext.setText("Choose your occupation");
                    } else {
                        o_nametext.setVisibility(View.GONE);
                    }

                    // The course error is shown only while the course block is visible, which
                    // happens once an occupation has been picked from the list.
                    if(courselayone.getVisibility() == View.VISIBLE){
                        if(coursestr.equals("")){
                            cr_nametext.setVisibility(View.VISIBLE);
                            cr_nametext.setText("Choose your course");
                        } else {
                            cr_nametext.setVisibility(View.GONE);
                        }
                    }

                    if(yearstr.equals("")){
                        y_nametext.setVisibility(View.VISIBLE);
                        y_nametext.setText("Choose your year");
                    } else {
                        y_nametext.setVisibility(View.GONE);
                    }

                    // Submission needs all five values non-empty. Course is required here even
                    // when the course block is hidden and no course error was shown.
                    if(!fullnamestr.equals("") && !college.equals("") && !occupationstr.equals("") && !coursestr.equals("") && !yearstr.equals("")){

                        String Collegenew = "";
                        // Joins two colleges with " & ", for example "City College" and "Night
                        // School" give "City College & Night School". With no second college the
                        // first is sent alone. Courses are joined the same way below.
                        if (college != null && !college.equals("") && collegetwo != null && !collegetwo.equals("")){
                            Collegenew = college + " & " + collegetwo;
                        } else{
                            Collegenew = college;
                        }

                        Log.d("courseone:", "courseone:"+coursestr);
                        Log.d("courseone1:", "courseone1:"+coursestrtwo);

                        String courseone = "";
                        if (coursestr != null && !coursestr.equals("") && coursestrtwo != null && !coursestrtwo.equals("")){
                            courseone = coursestr + " & " + coursestrtwo;
                        } else{
                            courseone = coursestr;
                        }

                        // The tick image's visibility becomes the last argument, "Y" when shown
                        // and "N" when hidden.
                        if(checktick.getVisibility() != View.VISIBLE) {
                            openActivity(fullnamestr,Collegenew,occupationstr,courseone,yearstr,"N");
                        } else {
                            openActivity(fullnamestr,Collegenew,occupationstr,courseone,yearstr,"Y");
                        }
                    }

            }
        });

        // Location setup needs Play Services. Without them no client is built and the address
        // field stays as typed.
        initView();
        if (checkPlayServices()) {
            buildGoogleApiClient();
        }
        addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location_detect();
            }
        });

        // After half a second, simulates a tap on the address field. That reaches onClick and then
        // location_detect, giving the Play Services client time to connect first.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_address.performClick();
            }
        }, 500);
    }

    @Override
    public void onBackPressed(){super.onBackPressed();}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        location_detect();
        super.onStart();
    }

    /**
     * Changes margins only when the view's layout params support them. For other params it leaves
     * the view untouched.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Fetches colleges for the given code and, on status "1", feeds the names to both the college
     * RecyclerView and the autocomplete dropdown. Each call appends to list_data3, and a thrown
     * exception while enqueueing is only printed.
     */
    private void spinner_clg(final String cc){
        try {
            apiService.get_colg(cc).enqueue(new Callback<CountryBasedColleges>() {
                @Override
                public void onResponse(Call<CountryBasedColleges> call, Response<CountryBasedColleges> response) {
                    isFirstBaseUrl=!isFirstBaseUrl;
                    final CountryBasedColleges ed = response.body();
                    // A null body (no content or an unsuccessful HTTP response) ends the callback
                    // without any message to the user.
                    if (ed == null) {
                        return;
                    }

                    // "1" means success. Any other status text is shown as a toast.
                    String status = ed.getStatus().toString();
                    if (status.equals("1")){

                        Pattern p = Pattern.compile("[0-9]");
                        Pattern p1 = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
                        // Blank college names are skipped and only their index is logged.
                        for (int i = 0; i < ed.getData().size(); i++) {
                            if (!ed.getData().get(i).getCollege_name().isEmpty()){
                                list_data3.add(ed.getData().get(i).getCollege_name());
                            } else {
                                Log.d("listone:", "listone:"+i);
                            }
                        }

                        // Sorts with String natural order, which is case-sensitive, so for example
                        // "Beta" comes before "alpha".
                        Collections.sort(list_data3);
                        collegelist = (RecyclerView) findViewById(R.id.collegelist);
                        AddressActivityScreen.CollegeListAdapterOne arrayAdapter = new AddressActivityScreen.CollegeListAdapterOne(list_data3);
                        collegelist.setHasFixedSize(true);
                        collegelist.setLayoutManager(new LinearLayoutManager(AddressActivityScreen.this));
                        collegelist.setAdapter(arrayAdapter);

                        // The autocomplete adapter shares list_data3 with the recycler adapter, so
                        // both show the same sorted names.
                        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, list_data3);
                        et_college.setAdapter(adapter_state);
                        Log.d("list1size:", "list1size:"+list_data3.size());

                        // Tapping the autocomplete field opens the full dropdown at once, without
                        // waiting for typed characters.
                        et_college.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(height < 1300){
                                    et_college.setPadding(20,0,18,0);
                                }
                                else{
                                    et_college.setPadding(30,40,30,0);
                                }
                                et_college.showDropDown();
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(),status,Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<CountryBasedColleges> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The toolbar must be set as the support action bar before getSupportActionBar is used, or it
     * would return null. The navigation icon is tinted with the primary colour.
     */
    void initView(){
        toolbar 			= (Toolbar)findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * Set only by PermissionGranted. getLocation reads nothing while it is false.
     */
    boolean isPermissionGranted;

    /**
     * Both branches pass the same arguments to call_register, so every register type follows the
     * same registration path.
     */
    private void openActivity(final String fname,final String collegest,final String occup,final String cour,final String year,final String whatsapp) {
        if (register_type.equals("2")) {
            call_register(fname,collegest,occup,cour,year,whatsapp);
        } else {
            call_register(fname,collegest,occup,cour,year,whatsapp);
        }
    }

    /**
     * Builds the registration request from the form values and the intent extras, sends it and, on
     * status "1", saves the country code and shows the success dialog that leads to login. Errors
     * from the server are shown in an alert, and network failures only close the progress dialog.
     */
    private void call_register(final String f_name,final String collegestr,final String occup,final String coursestri,final String yearstri,final String whatsappstatus){

        String flagstri,accountidstrtwo;

        try {
            Log.d("reg_params:","f_name:" +f_name);
            Log.d("reg_params:","collegestr:" +collegestr);
            Log.d("reg_params:","coursestri:" +coursestri);
            Log.d("reg_params:","yearstri:" +yearstri);
            Log.d("reg_params:","emails:" +emails);
            Log.d("reg_params:","register_type:" +register_type);
            Log.d("reg_params:","device_idstr:" +device_idstr);
            Log.d("reg_params:","mobile:" +mobile);
            Log.d("reg_params:","country_codestr:" +country_codestr);
            Log.d("reg_params:","passwordstr:****");
            Log.d("reg_params:","whatsappstatus:" +whatsappstatus);
        } catch (NullPointerException e){

        }

        String user_typei = "";

        // Faculty maps to "1", Student to "0" and Other to "2", each accepted in either
        // capitalisation. Any text that matches none of these leaves user_typei empty.
        if (occup != null && !occup.equals("") && occup.equals("Faculty") || occup != null && !occup.equals("") && occup.equals("faculty")){
            user_typei = "1";
        } else if (occup != null && !occup.equals("") && occup.equals("Student") || occup != null && !occup.equals("") && occup.equals("student")) {
            user_typei = "0";
        } else if (occup != null && !occup.equals("") && occup.equals("Other") || occup != null && !occup.equals("") && occup.equals("other")){
            user_typei = "2";
        }

        Log.d("reg_params:", "faculty_categoriesstr:"+coursestri);
        Log.d("reg_params:", "user_type_new:"+user_typei);

        // Chooses the identifier kind sent with registration. A non-empty mobile gives "mobile"
        // and otherwise "email", so an empty mobile and an empty email still give "email".
        if(!mobile.equals("")){
            flagstri = "mobile";
        } else if(!emails.equals("")){
            flagstri = "email";
        } else {
            flagstri = "email";
        }

        Log.d("reg_params:", "flagstri:"+flagstri);

        // An empty or null device id falls back to the system ANDROID_ID, so registration and
        // login always carry some device identifier.
        if(device_idstr != null && !device_idstr.isEmpty()){
            device_idstrtwo = device_idstr;
        } else {
            device_idstrtwo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        Log.d("reg_params:", "device_idstrtwo:"+device_idstrtwo);
        Log.d("reg_params:", "country_codestrtwo:"+(country_codestr != null && !country_codestr.isEmpty() ? country_codestr : ""));

        // Only register types "2" and "3" fill accountidstr in onCreate, so other types send an
        // empty account id.
        if (accountidstr != null && !accountidstr.equals("")){
            accountidstrtwo = accountidstr;
        } else {
            accountidstrtwo = "";
        }

        Log.d("reg_params:", "accountidstrtwo:"+accountidstrtwo);

        if (emails.isEmpty()){
            emails = "";
        }

        // A missing password extra is replaced by the fixed text "YOUR_DEFAULT_PASSWORD" before
        // sending, and that same value is later used for login.
        if(passwordstr == null){
            passwordstr = "YOUR_DEFAULT_PASSWORD";
        }

        try {
            // Arguments are positional and must match ApiInterface.registerNew. An empty string, a
            // constant "Y" and the course value in two positions are sent as they stand.
            apiService.registerNew(passwordstr, emails,country_codestr, mobile,collegestr,yearstri,f_name,"" , register_type, accountidstrtwo, device_idstrtwo,coursestri,user_typei,"Y",flagstri,whatsappstatus,coursestri).enqueue(new Callback<BeanRegisterResponce>() {
                @Override
                public void onResponse(Call<BeanRegisterResponce> call, Response<BeanRegisterResponce> response) {
                    Log.d("reg_response:", "reg_response:" + new Gson().toJson(response.body()));
                    try {
                        BeanRegisterResponce registerResponce = response.body();
                        isFirstBaseUrl=!isFirstBaseUrl;
                        hideProgressDialog();
                        if (registerResponce != null) {
                            // "0" shows the server's message as an error. "1" is success. Any
                            // other status leaves the screen without feedback.
                            if (registerResponce.getStatus().equals("0")) {
                                AlertDialogUtility.show_alert_error(activity, registerResponce.getMessage());
                            } else if (registerResponce.getStatus().equals("1")) {
                                Log.d("countrycode1:", "countrycode1:"+country_codestr);
                                // commit writes the country code to "MySharedPref" synchronously
                                // before the success dialog opens.
                                SharedPreferences preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("countrycode", country_codestr);
                                editor.commit();
                                Log.d("mobile:", "mobile:"+mobile);

                                // The login name is the mobile number when email is empty and the
                                // email otherwise. For example, with both present, login uses the
                                // email even though flagstri was "mobile".
                                if(emails.equals("")){
                                    show_alert_success(registerResponce.getMessage(),mobile,passwordstr,device_idstrtwo);
                                } else {
                                    show_alert_success(registerResponce.getMessage(),emails,passwordstr,device_idstrtwo);
                                }

                                    if(user_type_newstr.equals("0")){

                                    } else if (user_type_newstr.equals("1")){

                                    } else if (user_type_newstr.equals("2")){

                                    }

                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                    final HashMap event3Attributes = new HashMap<String, Object>();
                                    event3Attributes.put("ScreenName","Allow Notification");
                                    event3Attributes.put("ScrollPercentage", 100);

                            }
                        } else {
                            // A null body (empty or unsuccessful response) gets a generic error
                            // alert.
                            AlertDialogUtility.show_alert_error(activity, "Some Error Occurred");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BeanRegisterResponce> call, Throwable t) {
                    t.printStackTrace();
                    hideProgressDialog();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the registration message in a custom dialog, then logs in with the given credentials
     * and login type "1". Login starts either when the image is tapped or after three seconds,
     * whichever comes first.
     */
    public void show_alert_success(final String message,final String emailstrone,final String passwordstrone,final String deviceidstrone) {
        try {
            final Dialog dialog;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_done_message);

            TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
            text_message.setText(message);

            ImageView image_view = (ImageView) dialog.findViewById(R.id.image_view);
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first makes isShowing false, so the delayed runnable below skips
                    // its own login and getLoginStatus runs once per dialog.
                    dialog.dismiss();
                    hideProgressDialog();
                    getLoginStatus(emailstrone,passwordstrone,deviceidstrone,"","1");
                }
            });

            // After three seconds, close the dialog (if still open) and log in
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dismissing can throw if the window is already gone, and that is swallowed so
                    // the login call still happens.
                    if (null != dialog && dialog.isShowing()) {
                        try {

                            dialog.dismiss();
                        } catch (final Exception e) {
                            // Do nothing.
                        }
                        hideProgressDialog();
                        getLoginStatus(emailstrone,passwordstrone,deviceidstrone,"","1");
                    }
                }
            }, 3000);
            try {
                dialog.show();
            } catch (final Exception e) {

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs in with the given credentials. On status "1" it fills Global.mSession and Session and
     * opens the plan screen. On an expiry status of "1" it does the same, also saves the expiry
     * message, opens the tab screen and finishes this activity. It needs a network connection
     * according to Networkutils, and otherwise only shows a toast.
     */
    public void getLoginStatus(String username, String password, String device_id,String account_id,String login_type) {



        Log.d("two_params:", "two:"+username);
        Log.d("two_params:", "two:****");
        Log.d("two_params:", "two:"+device_id);
        Log.d("two_params:", "two:"+account_id);
        Log.d("two_params:", "two:"+login_type);

        Networkutils networkutils = new Networkutils(this);
        // Without connectivity no request is sent, and the no-internet message is shown instead.
        if (networkutils.isConnectingToInternet()) {

            apiService.getLoginStatus(username, password, device_id,account_id,login_type).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                    Log.d("two_res:", "two:"+response.code());

                    isFirstBaseUrl=!isFirstBaseUrl;
                    try {
                        hideProgressDialog();
                        // Only HTTP 200 is read. Any other code shows the unable-to-reach message.
                        if (response.code() == 200) {

                            LoginResponse loginResponce = response.body();

                            // Logs an AppsFlyer complete-registration event with the method
                            // "Email" for every HTTP 200 response, before the login status is
                            // checked.
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, "Email");
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.COMPLETE_REGISTRATION, eventValue);

                            if (loginResponce.getStatus().equals("1")) {
                                boolean running = isMyServiceRunning(DowloadService.class);
                                Intent DowloadService;
                                if (!running) {
                                    DowloadService = new Intent(AddressActivityScreen.this, DowloadService.class);
                                }

                                Global.showToast(AddressActivityScreen.this, getResources().getString(R.string.login_success));
                                String userType = loginResponce.getUserType();
                                String currentDate = loginResponce.getCurrentDate();
                                String endDate = loginResponce.getEndDate();
                                String categorycode = loginResponce.getYear();

                                String expStatus = loginResponce.getExpStatus();

                                // The first register entry supplies the profile fields. An empty
                                // list makes get(0) throw, and the outer catch prints the error
                                // and stops before any navigation.
                                ArrayList<LoginResponse.Register> register = loginResponce.getRegister();

                                String MedUsername = loginResponce.getUsername();
                                String Med_client_id = loginResponce.getOauthDetails().getClientId();
                                String Med_client_secret =loginResponce.getOauthDetails().getClientSecret();
                                String course_type = register.get(0).getCourse_type();
                                String email_id = register.get(0).getEmail_id();
                                String contact_number = register.get(0).getContact_number();
                                String college_year = register.get(0).getCollege_year();
                                String category = register.get(0).getCategory();
                                String address = register.get(0).getAddress();
                                String country_code = register.get(0).getCountry_code();
                                String country = register.get(0).getCountry();
                                String person_type = "";
                                String type =  register.get(0).getType();
                                // Type "1" keeps person type "1", and every other value, including
                                // an empty one, becomes "2".
                                if (type.equals("1")){
                                    person_type = "1";
                                } else {
                                    person_type = "2";
                                }
                                String first_name = register.get(0).getFirst_name();
                                Log.d("First Name",""+first_name);

                                // A fresh Session is stored in Global.mSession each time. The user
                                // id is set inside its own try, so a failure there does not stop
                                // the rest of the login.
                                Global.mSession = new Session(getApplicationContext());

                                try {
                                    String user_id = register.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }
                                } catch (Exception e) {

                                }

                                Global.mSession.setClient_id(Med_client_id);
                                Global.mSession.setClient_secret1(Med_client_secret);

                                // Stores the login period and course data in the Session instance,
                                // then the same user data through the static save_user_data.
                                Global.mSession.login(MedUsername, categorycode, currentDate, endDate,course_type,expStatus,"");
                                Log.d("alexsmith", "" + course_type);
                                Log.d("alex_log", ":" + MedUsername + ":" + categorycode + ":" + currentDate + ":" + endDate +"flag"+course_type);
                                Session.save_user_data(MedUsername,email_id,course_type,contact_number,address,country,country_code,college_year,person_type,first_name,expStatus,Med_client_id,Med_client_secret);
                                Log.d("alex_log", ":" + MedUsername + ":" + categorycode + ":" + currentDate + ":" + endDate +"flag"+course_type);

                                hideProgressDialog();
                                // The credentials and login type used for this call are kept in
                                // Session as well.
                                Session.set_username(username);
                                Session.set_password(password);
                                Session.set_device_id(device_id);
                                Session.set_account_id(account_id);
                                Session.set_login_type(login_type);
                                // The plan screen opens on top, and this activity is not finished,
                                // so back returns to the form.
                                Intent intent = new Intent(AddressActivityScreen.this, PlanNewActivitySignupNew.class);
                                startActivity(intent);
                            } else if (loginResponce.getExpStatus().equals("1")){
                                boolean running = isMyServiceRunning(DowloadService.class);
                                Intent DowloadService;
                                if (!running) {
                                    DowloadService = new Intent(AddressActivityScreen.this, DowloadService.class);
                                }

                                String Expiremessage = loginResponce.getMessage();
                                Global.showToast(AddressActivityScreen.this, getResources().getString(R.string.login_success));
                                String userType = loginResponce.getUserType();
                                String currentDate = loginResponce.getCurrentDate();
                                String endDate = loginResponce.getEndDate();
                                String categorycode = loginResponce.getYear();

                                ArrayList<LoginResponse.Register> register = loginResponce.getRegister();

                                String MedUsername = loginResponce.getUsername();
                                String Med_client_id = loginResponce.getOauthDetails().getClientId();
                                String Med_client_secret =loginResponce.getOauthDetails().getClientSecret();
                                String course_type = register.get(0).getCourse_type();
                                String email_id = register.get(0).getEmail_id();
                                String contact_number = register.get(0).getContact_number();
                                String college_year = register.get(0).getCollege_year();
                                String category = register.get(0).getCategory();
                                String address = register.get(0).getAddress();
                                String country_code = register.get(0).getCountry_code();
                                String country = register.get(0).getCountry();
                                String type =  register.get(0).getType();
                                String expStatus = loginResponce.getExpStatus();
                                String person_type = "";
                                if (type.equals("1")){
                                    person_type = "1";
                                } else {
                                    person_type = "2";
                                }
                                String first_name = register.get(0).getFirst_name();
                                Log.d("First Name",""+first_name);

                                Global.mSession = new Session(getApplicationContext());

                                try {
                                    String user_id = register.get(0).getUser_id();
                                    if (user_id != null) {
                                        Global.mSession.setUser_Id(user_id);
                                    }
                                } catch (Exception e) {

                                }

                                Global.mSession.setClient_id(Med_client_id);
                                Global.mSession.setClient_secret1(Med_client_secret);

                                Global.mSession.login(MedUsername, categorycode, currentDate, endDate,course_type,expStatus,"");
                                Log.d("alexsmith", "" + course_type);
                                Log.d("alex_log", ":" + MedUsername + ":" + categorycode + ":" + currentDate + ":" + endDate +"flag"+course_type);
                                Session.save_user_data(MedUsername,email_id,course_type,contact_number,address,country,country_code,college_year,person_type,first_name,expStatus,Med_client_id,Med_client_secret);
                                Session.saveMessage(Expiremessage);
                                Log.d("alex_log", ":" + MedUsername + ":" + categorycode + ":" + currentDate + ":" + endDate +"flag"+course_type);

                                hideProgressDialog();
                                Intent intent = new Intent(AddressActivityScreen.this, BottomTabActivity.class);
                                startActivity(intent);

                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                final HashMap event3Attributes = new HashMap<String, Object>();
                                event3Attributes.put("ScreenName","Allow Notification");
                                event3Attributes.put("ScrollPercentage", 100);

                                // Unlike the status "1" path, this one finishes the form, so back
                                // does not return to it.
                                finish();
                            } else if(loginResponce.getMessage().equals("Login Failed")) {

                                Log.d("alexnn13",loginResponce.getMessage());

                            }else {
                                // Any other message is shown to the user as an error alert.
                                AlertDialogUtility.show_alert_error(AddressActivityScreen.this, loginResponce.getMessage());
                                Log.d("alexnn12",loginResponce.getMessage());
                            }

                        } else {
                            Global.showToast(AddressActivityScreen.this, getResources().getString(R.string.unable_to_reach));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network or parsing failure closes the progress dialog and shows the
                    // unable-to-reach message.
                    hideProgressDialog();
                    Global.showToast(AddressActivityScreen.this, getResources().getString(R.string.unable_to_reach));
                    t.printStackTrace();
                }
            });
        } else {
            Global.showToast(AddressActivityScreen.this, getResources().getString(R.string.no_internet_message));
        }

    }

    /**
     * Compares the given class name against each running service reported by ActivityManager. It
     * returns true at the first match and false when none match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i ("Service status", "Not running");
        return false;
    }

    /**
     * Binds college names to rows. A tapped row writes its name into collegenameedit (the field
     * continue reads) and closes the college panel. The adapter keeps a reference to the list it
     * is given, not a copy.
     */
    class CollegeListAdapterOne extends RecyclerView.Adapter<AddressActivityScreen.CollegeListAdapterOne.ViewHolder> {
        private ArrayList<String> listdata;

        public CollegeListAdapterOne(ArrayList<String> listdata) {
            this.listdata = listdata;
        }
        @Override
        public AddressActivityScreen.CollegeListAdapterOne.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.college_list_data, parent, false);
            AddressActivityScreen.CollegeListAdapterOne.ViewHolder viewHolder = new AddressActivityScreen.CollegeListAdapterOne.ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(AddressActivityScreen.CollegeListAdapterOne.ViewHolder holder, final int position) {
            final String myListData = listdata.get(position);
            holder.textView.setText(myListData);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    collegenameedit.setText(myListData);
                    collegerelativelay.setVisibility(View.GONE);
                }
            });
        }
        @Override
        public int getItemCount() {
            return listdata.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout relativeLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.textView);
                this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * Binds course names to rows. A tapped row sets the course field and closes the course panel.
     * getCourse builds a new instance over courceListone for each matching category.
     */
    class CourseListAdapterOne extends RecyclerView.Adapter<AddressActivityScreen.CourseListAdapterOne.ViewHolder> {
        private ArrayList<String> listdata;

        public CourseListAdapterOne(ArrayList<String> listdata) {
            this.listdata = listdata;
        }
        @Override
        public AddressActivityScreen.CourseListAdapterOne.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.list_item_course, parent, false);
            AddressActivityScreen.CourseListAdapterOne.ViewHolder viewHolder = new AddressActivityScreen.CourseListAdapterOne.ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(AddressActivityScreen.CourseListAdapterOne.ViewHolder holder, final int position) {
            final String myListData = listdata.get(position);
            holder.textView.setText(myListData);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    course.setText(myListData);
                    courserelativelay.setVisibility(View.GONE);
                }
            });
        }
        @Override
        public int getItemCount() {
            return listdata.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout relativeLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.textView);
                this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * Binds the fixed year titles. A tapped row copies its title into yearedit, whose text watcher
     * then hides the year error.
     */
    class YearListAdapterOne extends RecyclerView.Adapter<AddressActivityScreen.YearListAdapterOne.ViewHolder> {
        private MyListData[] listdata;

        public YearListAdapterOne(MyListData[] listdata) {
            this.listdata = listdata;
        }
        @Override
        public AddressActivityScreen.YearListAdapterOne.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.list_item_data, parent, false);
            AddressActivityScreen.YearListAdapterOne.ViewHolder viewHolder = new AddressActivityScreen.YearListAdapterOne.ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(AddressActivityScreen.YearListAdapterOne.ViewHolder holder, final int position) {
            final MyListData myListData = listdata[position];
            holder.textView.setText(listdata[position].getTitle());
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yearedit.setText(myListData.getTitle());
                    yearrelativelay.setVisibility(View.GONE);
                }
            });
        }
        @Override
        public int getItemCount() {
            return listdata.length;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout relativeLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.textView);
                this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * Binds the fixed occupation titles. A tapped row sets the occupation and shows the course
     * block. Since courses depend on the user type, any earlier course is cleared.
     */
    class OccupationListAdapterOne extends RecyclerView.Adapter<AddressActivityScreen.OccupationListAdapterOne.ViewHolder> {
        private MyListData[] listdata;

        public OccupationListAdapterOne(MyListData[] listdata) {
            this.listdata = listdata;
        }
        @Override
        public AddressActivityScreen.OccupationListAdapterOne.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.list_item_occupation, parent, false);
            AddressActivityScreen.OccupationListAdapterOne.ViewHolder viewHolder = new AddressActivityScreen.OccupationListAdapterOne.ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(AddressActivityScreen.OccupationListAdapterOne.ViewHolder holder, final int position) {
            final MyListData myListData = listdata[position];
            holder.textView.setText(listdata[position].getTitle());
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    role.setText(myListData.getTitle());
                    occupationrelativelay.setVisibility(View.GONE);
                    courselayone.setVisibility(View.VISIBLE);
                    course.setText("");
                }
            });
        }
        @Override
        public int getItemCount() {
            return listdata.length;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout relativeLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.textView);
                this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * hide() keeps the dialog object for reuse by showProgressDialog, and nothing happens when it
     * was never created.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.hide();
    }

    /**
     * Creates the indeterminate progress dialog on first use and reuses it afterwards.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("loading....");
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    /**
     * Reads the fused provider's last known location, only after a permission grant. The result
     * can still be null when no position is cached. A SecurityException is caught and printed.
     */
    private void getLocation() {
        if (isPermissionGranted) {
            try {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        checkPlayServices();
        location_detect();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edit_address) {
            location_detect();
        }
    }

    /**
     * Ties location to the address field. It reads the last location, stores its coordinates in
     * latitude and longitude, then geocodes them. Any exception, including one from an empty
     * geocoder result, is caught and printed.
     */
    private void location_detect() {
        try {

            getLocation();

            if (mLastLocation != null) {
                latitude = mLastLocation.getLatitude();
                longitude = mLastLocation.getLongitude();
                getAddress();

            } else {
                Log.d("", "Couldn't get the location. Make sure location is enabled on the device");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the first Geocoder match for the coordinates, asking for at most one. Only
     * IOException is caught and turned into null, so an empty result list throws from get(0) to
     * the caller.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses.get(0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a multi-line address for the log from up to two address lines, locality with postal
     * code, admin area and country. The field itself gets only locality and admin area. For
     * example, line "12 Hill Road", locality "Pune" and postal code "411001" give "12 Hill
     * Road\nPune - 411001".
     */
    public void getAddress() {
        Address locationAddress = getAddress(latitude, longitude);

        if (locationAddress != null) {
            String address = locationAddress.getAddressLine(0);
            String Sddress = locationAddress.getAddressLine(1);
            Log.e("Addresslane 0:", "" + address);
            Log.e("Addresslane 1:", "" + Sddress);

            String locality = locationAddress.getLocality();
            String admn = locationAddress.getAdminArea();
            String country = locationAddress.getCountryName();
            String postalCode = locationAddress.getPostalCode();

            String currentLocation;

            // The field is filled only when the first address line is non-empty. A match without
            // it leaves the address field unchanged.
            if (!TextUtils.isEmpty(address)) {
                currentLocation = address;

                if (!TextUtils.isEmpty(Sddress))
                    currentLocation += "\n" + Sddress;

                if (!TextUtils.isEmpty(locality)) {
                    currentLocation += "\n" + locality;

                    if (!TextUtils.isEmpty(postalCode))
                        currentLocation += " - " + postalCode;
                } else {
                    if (!TextUtils.isEmpty(postalCode))
                        currentLocation += "\n" + postalCode;
                }

                if (!TextUtils.isEmpty(admn))
                    currentLocation += "\n" + admn;

                if (!TextUtils.isEmpty(country))
                    currentLocation += "\n" + country;

                et_address.setText(locality+","+admn);
                Log.d("TAGAddress","" +currentLocation);
            }
        }
    }


    /**
     * Builds and connects the Play Services client for the location API. It then checks whether
     * device settings meet a high-accuracy request with a 10 second interval and 5 second fastest
     * interval. That request is used only for the settings check here.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create()
                .setInterval(10 * 1000)
                .setFastestInterval(5 * 1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS reads the location at once. RESOLUTION_REQUIRED opens the system dialog
                // whose answer arrives in onActivityResult. SETTINGS_CHANGE_UNAVAILABLE does
                // nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        try {
                            getLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied and cannot be fixed by a dialog.
                        break;
                }
            }
        });
    }

    // check permissions
    private boolean checkAndRequestPermissions() {
        // Returns true only when both location permissions are already granted. Otherwise it
        // requests the missing ones with REQUEST_ID_MULTIPLE_PERMISSIONS and returns false. Each
        // missing permission, and the request step, also builds a new client when Play Services
        // are available and runs location_detect.
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }
            {
                location_detect();
                Log.e("detect_loc","loac");
            }
        }
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }
            {
                location_detect();
                Log.e("detect_loc1","loac");
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);

            if (checkPlayServices()) {
                buildGoogleApiClient();
            }
            {
                location_detect();
            }
            return false;
        }
        return true;
    }

    AppPreference mAppPreference;
    /**
     * Filled in onCreate with the fine and coarse location permissions that PermissionUtils
     * checks.
     */
    ArrayList<String> permissions =new ArrayList<>();
    PermissionUtils permissionUtils;


    @Override
    public void PermissionGranted(int request_code) {
        Log.i("PERMISSION", "GRANTED");
        isPermissionGranted = true;
    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        Log.i("PERMISSION PARTIALLY", "GRANTED");
    }

    @Override
    public void PermissionDenied(int request_code) {
        Log.i("PERMISSION", "DENIED");
    }

    @Override
    public void NeverAskAgain(int request_code) {
        Log.i("PERMISSION", "NEVER ASK AGAIN");
    }


    @Override
    public void onConnected(Bundle bundle) {
        getLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("TAG", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    /**
     * Returns true only when Play Services report SUCCESS. A resolvable problem shows the system
     * fix-up dialog with PLAY_SERVICES_REQUEST, and any other problem shows a "not supported"
     * toast.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-settings request is handled. When the user accepts, the location is
        // read again, and any other request code or result is ignored.
        final LocationSettingsStates states = data != null ? LocationSettingsStates.fromIntent(data) : null;
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        getLocation();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * courceList feeds the Student and Faculty dialog and is cleared only by the course touch
     * listener. courceListone feeds the course RecyclerView and is cleared by getCourse on every
     * response.
     */
    List<String> courceList = new ArrayList<>();
    ArrayList<String> courceListone = new ArrayList<>();



    /**
     * Downloads course categories for the code "121" and keeps those whose user type equals flag.
     * Matches are appended to both course lists, and the course RecyclerView is rebound. A failure
     * is only printed, and a null body adds nothing.
     */
    private void getCourse() {
        apiService.getCategory("121").enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                Log.d("getCourse:", "getcourse:" + new Gson().toJson(response.body()));
                courceListone.clear();
                if (response.body() != null) {
                    CategoryResponse courseresc = response.body();
                    for(int i = 0; i < courseresc.getData().size(); i++){
                        // For example, with flag "0" and items typed "0", "1", "0", two categories
                        // are added to each list. With flag null nothing matches.
                        if (courseresc.getData().get(i).getUserType().equals(flag)){
                            courceList.add(courseresc.getData().get(i).getCategory());
                            courceListone.add(courseresc.getData().get(i).getCategory());
                            // Sorting after each add gives the same final order as sorting once
                            // after the loop.
                            Collections.sort(courceList);
                            Collections.sort(courceListone);

                            Log.d("courselistsize:", "courselistsize:"+ courceListone);

                            // A new adapter is set for each matching category, so the one left in
                            // place after the loop covers the full filtered list.
                            recyclerViewcourse = (RecyclerView) findViewById(R.id.recyclerViewcourse);
                            AddressActivityScreen.CourseListAdapterOne arrayAdapter = new AddressActivityScreen.CourseListAdapterOne(courceListone);
                            recyclerViewcourse.setHasFixedSize(true);
                            recyclerViewcourse.setLayoutManager(new LinearLayoutManager(AddressActivityScreen.this));
                            recyclerViewcourse.setAdapter(arrayAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Row holder for MyAdapter, cached in each row view's tag so the text view lookup runs only
     * once per inflated row.
     */
    private class ViewHolder {
        TextView tvSname;
    }

    /**
     * List adapter for the course dialog. It keeps its own reference to the list it is given and
     * draws each entry in R.layout.listview_item.
     */
    class MyAdapter extends ArrayAdapter<String> {
        Context MyContext;
        LayoutInflater inflater;
        List<String> new_List;

        public MyAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.MyContext = context;
            this.new_List = objects;
            inflater = LayoutInflater.from(MyContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddressActivityScreen.ViewHolder holder = null;
            // A null convertView means a new row. It is inflated, its TextView found and the
            // holder saved in the tag. A recycled row reuses the holder from its tag.
            if (convertView == null) {
                holder = new AddressActivityScreen.ViewHolder();
                convertView = inflater.inflate(R.layout.listview_item, null);
                holder.tvSname = (TextView) convertView.findViewById(R.id.tvtext_item);
                convertView.setTag(holder);
            } else {

                holder = (AddressActivityScreen.ViewHolder) convertView.getTag();
            }
            holder.tvSname.setText(new_List.get(position).toString());
            return convertView;
        }
    }

    class MainListHolder {
        private TextView tvText;
    }

}
