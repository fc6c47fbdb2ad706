/*
 * Hosts the signup subscription screen: a ViewPager of four plan-length fragments (1, 3, 6 and 12
 * months) with matching custom tabs, plus an expiry banner above them. onCreate builds the pager
 * and tabs, sets the banner to its default blue state and enqueues a client-credentials token
 * request. The token callback, on success or failure, starts two Bearer-authenticated requests:
 * loadData styles the banner from the first available plan, and getUserDetailsWithLoadingFirstFrag
 * sets the banner text and close action from the user's remaining days. Several views and
 * selection values are public static fields, and onCreate reassigns or resets them.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneYearFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.SixMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.ThreeMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupPaymentMain extends AppCompatActivity{
    private TabLayout tabLayout;
    TelephonyManager tm;
    private Toolbar toolbar;
    /**
     * Static default that get_device_id overwrites; it keeps its earlier value when permission is
     * missing or an exception occurs, so on a first run without permission it stays "1".
     */
    public static String device_id="1";
    /**
     * -1 means nothing chosen yet; onCreate resets it because a static value outlives any one
     * instance of the activity.
     */
    public static int clksub=-1;
    ApiInterface apiService;
    String language;
    Session session;
    /**
     * Static handle to the banner text, reassigned in every onCreate so it points at the newest
     * layout.
     */
    public static TextView exp_text;
    private ImageView exp_close,exp_war;
    public static ViewPager viewPager;
    /**
     * Sentinel -1 means no plan selected; reset in onCreate for the same reason as clksub.
     */
    public static int selectedPosition = -1;
    /**
     * Holds the last status response whose status code was "200", stored before its fields are
     * checked.
     */
    public static UserResponse userResponseData;
    private RelativeLayout TV_exp_lay;
    /**
     * Picks the base URL given to ApiClient.getClient when apiService is built in onCreate; the
     * token and status callbacks flip it on each response.
     */
    Boolean isFirstBaseUrl = true;
    String faq_url;
    AppBarLayout appBarLayout;
    /**
     * Replaced wholesale by the plans response; only element 0 is ever read.
     */
    ArrayList<AvailablePlans> avilable =new ArrayList<>();
    /**
     * Placeholder dates; sessionDAte1 is overwritten from session.getDate1 in the status handling
     * and compared against today's dd/MM/yyyy string.
     */
    String sessionDAte="00/00/0000",sessionDAte1="00/00/0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentmain);
        TV_exp_lay = findViewById(R.id.TV_exp_lay);
        apiService =
                ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session= new Session(getApplicationContext());
        viewPager = findViewById(R.id.pager);
        appBarLayout = findViewById(R.id.app_bar);
        // The adapter must be in place before tabLayout.setupWithViewPager below, which creates
        // one tab per page using getPageTitle.
        setupViewPager(viewPager);
        viewPager.setBackgroundColor(Color.WHITE);
        tabLayout = findViewById(R.id.tabs);
        // Creates the four tabs; setupTabIcons later calls getTabAt(0) to getTabAt(3), so this has
        // to run first or those calls return null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3072FF"));
        // Static selection state would otherwise carry over from a previous visit to this screen.
        selectedPosition = -1;
        clksub = -1;
        exp_text = findViewById(R.id.TV_exp);
        exp_close = findViewById(R.id.exp_close);
        exp_war = findViewById(R.id.exp_war);
        // get_device_id uses tm on every API level except 29; it is assigned here, before the
        // token callback can reach that method.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        exp_close.setVisibility(View.GONE);
        TV_exp_lay.setVisibility(View.VISIBLE);
        // Default banner: visible, dark blue, no close button; loadData and the status response
        // may restyle it later.
        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes the banner colour; clearing the translucent flag and enabling
        // system bar drawing is what lets setStatusBarColor take effect.
        window.setStatusBarColor(getResources().getColor(R.color.dar_blue));
        // The token request runs asynchronously. loadData and getUserDetailsWithLoadingFirstFrag
        // read session.get_Auth() when they are called, so they are started from its callback.
        getToakenGenerate();
        //Adding toolbar to the activity
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow white; the icon is there because home-as-up was just enabled.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Normal and selected text colours are the same, so the tab labels do not change colour on
        // selection.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        setupTabIcons();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView();
                LinearLayout container = findViewById(R.id.activity_main_layout);
                getLayoutInflater().inflate(R.layout.custom_tab, container, false);
                final TabLayout.Tab tabPos = tabLayout.getTabAt(tab.getPosition());
                View view1 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
                final TextView tabTextView = (TextView)view1.findViewById(R.id.tab);
                tabTextView.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                tab.getCustomView();
                LinearLayout container = findViewById(R.id.activity_main_layout);
                getLayoutInflater().inflate(R.layout.custom_tab, container, false);
                final TabLayout.Tab tabPos = tabLayout.getTabAt(tab.getPosition());
                View view1 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
                final TextView tabTextView = (TextView)view1.findViewById(R.id.tab);
                tabTextView.setTextColor(getResources().getColor(R.color.payumoney_black));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns s without the character at pos, e.g. charRemoveAt("abcd", 1) gives "a" + "cd" =
     * "acd". A pos below 0 or at or beyond s.length() throws StringIndexOutOfBoundsException, and
     * a null s throws NullPointerException.
     */
    public static String charRemoveAt(String s, int pos) {
        return s.substring(0, pos) + s.substring(pos + 1);
    }
    /**
     * Requests an access token with the client id and secret from Global.mSession and grant type
     * "client_credentials". The follow-up requests run on both success and failure, so after a
     * failed token call they use whatever token the session already holds.
     */
    public void getToakenGenerate() {
        apiService.generateToken(Global.mSession.getClient_id(), Global.mSession.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    // A null body, as Retrofit gives for non-2xx responses, leaves the stored
                    // token untouched.
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            session.set_Auth(response.body().getAccessToken());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Placed outside both try blocks so the follow-up requests run even if reading the
                // token body throws.
                loadData();
                getUserDetailsWithLoadingFirstFrag();
            }


            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {
                // The failure path still loads plans and user details, using the previous token.
                loadData();
                getUserDetailsWithLoadingFirstFrag();
            }
        });
    }
    /**
     * Returns an identifier for the device and also stores it in the static device_id. With
     * READ_PHONE_STATE granted, API 29 uses Settings.Secure.ANDROID_ID and other levels use
     * TelephonyManager.getDeviceId, giving "" when that is null. Without the permission it only
     * asks for it and returns the current static value. Any exception is logged and the current
     * value is returned.
     */
    private String get_device_id() {

        try {
            @SuppressLint("HardwareIds")
            String android_id = null;
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                /*****************GET USER UNIQUE ID**********************/
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    android_id = Settings.Secure.getString(
                            this.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    device_id = android_id;

                } else {
                    if (tm.getDeviceId() != null) {
                        device_id = tm.getDeviceId();
                    } else {
                        device_id = "";
                    }
                }
            } else {
                // The permission request is asynchronous with request code 111; this call does not
                // wait for the answer, so the return below still carries the earlier device_id.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        111);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Inflates one custom_tab view per tab, putting the length in R.id.tab and the discount label
     * in R.id.tab1. The first tab hides R.id.tab1 because it has no discount. Indexes 0 to 3 must
     * match the order in which setupViewPager adds the fragments.
     */
    private void setupTabIcons() {

        LinearLayout container = findViewById(R.id.activity_main_layout);
        View view1 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
        final TextView tabTextView = (TextView) view1.findViewById(R.id.tab);
        final TextView tabTextView1 = (TextView) view1.findViewById(R.id.tab1);
        tabTextView.setText("1 month");
        tabTextView1.setVisibility(View.GONE);
        tabLayout.getTabAt(0).setCustomView(view1);

        View view2 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
        final TextView tabTextView2 = (TextView)view2.findViewById(R.id.tab);
        final TextView tabTextView3 = (TextView) view2.findViewById(R.id.tab1);
        tabTextView2.setText("3 months");
        tabTextView3.setText("@15% off");
        tabLayout.getTabAt(1).setCustomView(view2);

        View view3 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
        final TextView tabTextView4 = (TextView)view3.findViewById(R.id.tab);
        final TextView tabTextView5 = (TextView) view3.findViewById(R.id.tab1);
        tabTextView4.setText("6 months");
        tabTextView5.setText("@20% off");
        tabLayout.getTabAt(2).setCustomView(view3);

        View view4 = getLayoutInflater().inflate(R.layout.custom_tab, container, false);
        final TextView tabTextView6 = (TextView)view4.findViewById(R.id.tab);
        final TextView tabTextView7 = (TextView) view4.findViewById(R.id.tab1);
        tabTextView6.setText("12 months");
        tabTextView7.setText("@40% off");
        tabLayout.getTabAt(3).setCustomView(view4);
    }

    /**
     * Insertion order fixes page positions 0 to 3 and their titles, which setupTabIcons relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OneMonthFragmentSignup(), "1 month");
        adapter.addFrag(new ThreeMonthFragmentSignup(), "3 months");
        adapter.addFrag(new SixMonthFragmentSignup(), "6 months");
        adapter.addFrag(new OneYearFragmentSignup(), "12 months");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every menu item, including the toolbar up arrow, closes the screen through onBackPressed
     * before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps two parallel lists that addFrag appends to together, so index i gives both page i's
     * fragment and its title. It returns the stored instances rather than creating new ones, and
     * getCount follows the list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Fetches the plans for the session's user with the stored Bearer token and restyles the
     * banner from the first plan's name. Matches on "Pro", "Basic" and "Lite" are independent
     * checks, so a name containing several of them ends with the styling of the last match. A null
     * body or an empty plan list throws inside the try, and the banner keeps its default look.
     */
    private void loadData() {
        apiService.getPlans("Bearer " + session.get_Auth(), session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {
                    avilable = response.body().getAvaPlanArray();
                    PaymentPlanResponseNew prn = response.body();

                    // Pro gets white text; Basic and Lite below get payumoney_black. All three
                    // show the banner with empty text and the close button hidden.
                    if (avilable.get(0).getPlanName().contains("Pro")) {
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.white));
                        exp_text.setText("");
                    }

                    if (avilable.get(0).getPlanName().contains("Basic")) {
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("");
                    }

                    if (avilable.get(0).getPlanName().contains("Lite")) {
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // A network failure only logs, and the banner keeps the style set in onCreate.
                t.printStackTrace();
            }
        });
    }

    /**
     * Refreshes device_id, then asks for the login status with the Bearer token, the user name, a
     * fixed "1", the user id, the platform "android" and the device id. A "200" response whose
     * first record has every checked field decides the banner text, its close-button action and
     * the stored user type.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            device_id = get_device_id();
            apiService.getLoginStatusHomeNew("Bearer " + session.get_Auth(),Global.mSession.getUserName(),"1",session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        // These three guards return silently unless the body exists and its status
                        // code is exactly "200".
                        if (response.body() == null)
                            return;
                        if (response.body().getStatusCode() == null)
                            return;
                        if (!response.body().getStatusCode().equals("200"))
                            return;

                        try {
                            // Stored before the field checks below, so userResponseData is updated
                            // even when a required field is null.
                            userResponseData = response.body();
                            // The first record needs first name, last name, email, days, type,
                            // device status and profile image all non-null; faq_url is not among
                            // them and may be null.
                            if (userResponseData.getData() != null && userResponseData.getData().size() != 0 && userResponseData.getData().get(0).getFirst_name() != null && userResponseData.getData().get(0).getLast_name() != null && userResponseData.getData().get(0).getEmail_id() != null &&
                                    userResponseData.getData().get(0).getDays() != null && userResponseData.getData().get(0).getType() != null
                                    && userResponseData.getData().get(0).getDevice_status() != null && userResponseData.getData().get(0).getProfile_image() != null) {

                                faq_url = userResponseData.getData().get(0).getFaq_url();
                                // expiry days code generated
                                Log.d("kkkkkkk12345", "vkkkk");
                                String days = userResponseData.getData().get(0).getDays();
                                String alphabet = days.replaceAll("[^A-Za-z]", "");
                                // Keeps only digits, e.g. days "5 days" gives "5" and i = 5.
                                // Digits from separate numbers join together, e.g. "1 of 2" gives
                                // 12. A string with no digits gives "", and parseInt then throws
                                // NumberFormatException; the outer catch logs it and setUserType
                                // below is skipped.
                                String integer = days.replaceAll("[^0-9]", "");
                                Log.d("Exp_days", integer);
                                int i = Integer.parseInt(integer);
                                Log.d("Exp_days", integer);

                                // Seven days or fewer: the text either reports expiry or counts
                                // down.
                                if (i <= 7) {
                                    if (days.contains("Expired")) {
                                        exp_text.setText("Your trial period has been expired");
                                        // Today's date in dd/MM/yyyy with the default locale,
                                        // compared with the date the session stored when the
                                        // banner was last closed.
                                        Date c0 = new Date();
                                        @SuppressLint("SimpleDateFormat") SimpleDateFormat df0 = new SimpleDateFormat("dd/MM/yyyy");
                                        String thisDate=df0.format(c0);
                                        try{
                                           sessionDAte1=session.getDate1();
                                            // Substituting "1" keeps the equals call below from
                                            // throwing, and it can never match a real date.
                                            if (sessionDAte1==null)
                                                sessionDAte1="1";
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        if (sessionDAte1.equals(thisDate)){
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        }
                                        // Closing the banner records today's date in the session,
                                        // replacing any earlier one, and hides the close button
                                        // and text while leaving the blue strip visible.
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                exp_close.setVisibility(View.GONE);
                                                exp_text.setVisibility(View.GONE);
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                                TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                            }
                                        });
                                    } else {
                                        Date c0 = new Date();
                                        @SuppressLint("SimpleDateFormat") SimpleDateFormat df0 = new SimpleDateFormat("dd/MM/yyyy");
                                        String thisDate=df0.format(c0);
                                        try{
                                            sessionDAte1=session.getDate1();
                                            if (sessionDAte1==null)
                                                sessionDAte1="1";
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        if (!sessionDAte1.equals(thisDate)){
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                            TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                        }
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                exp_close.setVisibility(View.GONE);
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                                exp_text.setVisibility(View.GONE);
                                                TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                            }
                                        });
                                        // Shows the raw days value, e.g. "5 days" becomes "Account
                                        // expires in 5 days.".
                                        exp_text.setText("Account expires in " + userResponseData.getData().get(0).getDays() + ".");
                                    }
                                }
                                else {
                                    // More than seven days: the banner changes only if the value
                                    // contains "Expired" or "Before"; otherwise it keeps the state
                                    // set earlier.
                                    if(userResponseData.getData().get(0).getDays().contains("Expired") || userResponseData.getData().get(0).getDays().contains("Before")) {
                                    Date c0 = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat df0 = new SimpleDateFormat("dd/MM/yyyy");
                                    String thisDate=df0.format(c0);
                                    try{
                                        sessionDAte1=session.getDate1();
                                        if (sessionDAte1==null)
                                            sessionDAte1="1";
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (!sessionDAte1.equals(thisDate)){
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                    }
                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            session.clearDate1();
                                            Log.d("ClearDate1", "dates1");
                                            session.setDate1(thisDate);
                                            exp_close.setVisibility(View.GONE);
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                            TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                            exp_text.setVisibility(View.GONE);
                                        }
                                    });

                                    String newString21 = userResponseData.getData().get(0).getDays().replace("Expired", "");
                                    String newString = newString21.replace("Before", "");

                                    // Underlined "BUY NOW" text prepared here.
                                    SpannableString content = new SpannableString("BUY NOW");
                                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                                    // The expired state shows a red border and a visible close
                                    // button so the user can dismiss it.
                                    exp_text.setText("Your account expired");
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    TV_exp_lay.setBackground(getResources().getDrawable(R.drawable.border_red));
                                    exp_close.setVisibility(View.VISIBLE);
                                }
                                }
                                // The device status is logged and the user type saved for every
                                // response that passes the field checks, unless parsing the days
                                // threw first.
                                Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());
                                session.setUserType(userResponseData.getData().get(0).getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored, and the banner keeps whatever loadData or onCreate
                // set.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
