/*
 * Subscription-plan screen that shows four plan-length tabs (1, 3, 6 and 12 months) in a ViewPager
 * and, above them, a coloured banner built from TV_exp_lay, exp_text, exp_close and exp_war.
 * onCreate wires up the pager, tabs and toolbar, then starts two independent Retrofit requests:
 * loadData restyles the banner from the first plan's name, and getUserDetailsWithLoadingFirstFrag
 * restyles it from the user's days-left string and a per-day dismissal date kept in Session. Both
 * callbacks write to the same banner views and complete in no fixed order, so whichever response
 * arrives later decides the shared properties. A Handler loop counts seconds while the screen is
 * resumed, and onBackPressed reports the counted minutes to CleverTap. Several fields are public
 * static, so other classes can read the pager, selection state, user response and device id
 * without a reference to this activity.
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
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneMonthFragment;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneYearFragment;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.SixMonthFragment;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.ThreeMonthFragment;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMain extends AppCompatActivity {
    AppBarLayout appBarLayout;
    /**
     * Static, so it points at the pager of the most recently created instance of this activity.
     */
    public static ViewPager viewPager;
    private TabLayout tabLayout;
    ApiInterface apiService;
    Session session;
    private Toolbar toolbar;
    String faq_url;
    String language;
    /**
     * -1 means nothing chosen yet; onCreate resets both this and clksub to -1 because static
     * values would otherwise survive from an earlier visit.
     */
    public static int selectedPosition = -1;
    public static int clksub = -1;
    /**
     * Passed to ApiClient.getClient only once, in onCreate; the flip in the user-details callback
     * affects only a later getClient call made with this field, not the apiService already built
     * here.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Replaced wholesale by the plan response in loadData rather than filled in place, so the
     * clear() before the request empties only the old list.
     */
    ArrayList<AvailablePlans> avilable = new ArrayList<>();

    /**
     * Total seconds counted while running is true; it is never reset, so time spent across several
     * resumes adds up.
     */
    private int seconds = 0;
    private boolean running;
    /**
     * A single handler owns every timer post, which lets onPause cancel all of them with one
     * removeCallbacksAndMessages(null).
     */
    private final Handler timerHandler = new Handler();

    public static TextView exp_text;
    private ImageView exp_close, exp_war;
    private RelativeLayout TV_exp_lay;

    /**
     * H:MM:SS text rebuilt by the timer runnable on each tick; onBackPressed reads its minutes
     * field.
     */
    String time;
    public static UserResponse userResponseData;
    /**
     * Starts at "1" and keeps its last value whenever get_device_id cannot read a new one
     * (permission missing or an exception).
     */
    public static String device_id = "1";
    TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentmain);
        TV_exp_lay =findViewById(R.id.TV_exp_lay);
        // Built before loadData and getUserDetailsWithLoadingFirstFrag, since both enqueue calls
        // through this interface.
        apiService = ApiClient.getClient( isFirstBaseUrl).create(ApiInterface.class);

        session = new Session(getApplicationContext());
        viewPager = findViewById(R.id.pager);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // The adapter must be set before setupWithViewPager, which creates one tab per adapter
        // page titled from getPageTitle; setupTabIcons then relies on tab 0 existing.
        setupViewPager(viewPager);
        viewPager.setBackgroundColor(Color.WHITE);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3072FF"));
        selectedPosition = -1;
        clksub = -1;
        exp_text = findViewById(R.id.TV_exp);
        exp_close = findViewById(R.id.exp_close);
        exp_war = findViewById(R.id.exp_war);
        // Must be assigned before getUserDetailsWithLoadingFirstFrag, because get_device_id reads
        // the IMEI through tm.
        tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        exp_close.setVisibility(View.GONE);
        TV_exp_lay.setVisibility(View.VISIBLE);
        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
        Window window = this.getWindow();
        // Clearing translucency and enabling system-bar drawing is what lets setStatusBarColor
        // take effect, matching the banner's dark blue.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.dar_blue));
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Tints the toolbar's up arrow white; getNavigationIcon is non-null only because
        // setDisplayHomeAsUpEnabled(true) ran just above.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));

        // for clevertap for Payment Screen

        loadData();
        // Records which payment method this screen offers each time it is created; the map has a
        // single key, PaymentMethod = GooglePlay.
        CleverTapAPI.getDefaultInstance(this.getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this.getApplicationContext());
        final HashMap<String, Object> siGxyEvents = new HashMap<String, Object>();
        siGxyEvents.put("PaymentMethod", "GooglePlay");
        clevertapDefaultInstance.pushEvent("Payment Method", siGxyEvents);
        System.out.println(Arrays.asList(siGxyEvents));
        System.out.println(Collections.singletonList(siGxyEvents));

        setupTabIcons();

        getUserDetailsWithLoadingFirstFrag();

        // Both handlers inflate a fresh custom_tab layout and colour its text (accent when
        // selected, black when unselected); the views they create are local to the call.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                tab.getCustomView();
                LinearLayout rl = findViewById(R.id.activity_main_layout);

                LayoutInflater inflater = getLayoutInflater();
                View vOld = inflater.inflate(R.layout.custom_tab, rl, false);
                tabLayout.getTabAt(tab.getPosition());
                View v = inflater.inflate(R.layout.custom_tab, rl, false);
                TextView tabText = v.findViewById(R.id.tab);
                tabText.setTextColor(getResources().getColor(R.color.colorAccent));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView();
                LinearLayout rl = findViewById(R.id.activity_main_layout);

                LayoutInflater inflater = getLayoutInflater();
                View vOld = inflater.inflate(R.layout.custom_tab, rl, false);
                tabLayout.getTabAt(tab.getPosition());
                View v = inflater.inflate(R.layout.custom_tab, rl, false);
                TextView tabText = v.findViewById(R.id.tab);
                tabText.setTextColor(getResources().getColor(R.color.payumoney_black));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Drops the character at index p by joining the parts before and after it, e.g. ("abcd", 1)
     * gives "acd"; p must be between 0 and length-1, otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String charRemoveAt(String str, int p) {

        return str.substring(0, p) + str.substring(p + 1);
    }

    /**
     * Returns an identifier for the login-status request: ANDROID_ID on API 29 exactly, otherwise
     * the TelephonyManager device id, or "" when that is null; both need READ_PHONE_STATE to be
     * granted first.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(PaymentMain.this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    if (tm.getDeviceId() != null) {
                        device_id = tm.getDeviceId();
                    } else {
                        device_id = "";
                    }
                }

            } else {
                // Without the permission nothing is read this time; the request is asynchronous
                // with request code 111, and the method returns the current device_id, "1" on a
                // first run.
                ActivityCompat.requestPermissions(PaymentMain.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }

        }catch (Exception e){
            // Any exception from the permission check or the id lookups is swallowed, leaving
            // device_id at its previous value.
            e.printStackTrace();
        }

        return device_id;
    }

    /**
     * Must run after setupWithViewPager, since getTabAt(0) returns null until the tabs exist.
     */
    private void setupTabIcons() {
        LinearLayout rl = findViewById(R.id.activity_main_layout);
        LayoutInflater inflater = getLayoutInflater();

        // Custom title views for each plan length
        View oneMonth = inflater.inflate(R.layout.custom_tab, rl, false);
        TextView title1Text = (TextView) oneMonth.findViewById(R.id.tab);
        TextView title1Text1 = (TextView) oneMonth.findViewById(R.id.tab1);
        title1Text.setText("1 month");
        title1Text1.setVisibility(View.GONE);
        // Each setCustomView replaces the tab's previous custom view, so after these two calls tab
        // 0 holds title1Text1, which was set to GONE above.
        tabLayout.getTabAt(0).setCustomView(title1Text);
        tabLayout.getTabAt(0).setCustomView(title1Text1);

        View threeMonth = inflater.inflate(R.layout.custom_tab, rl, false);
        TextView tabText2 = (TextView) threeMonth.findViewById(R.id.tab);
        TextView tabText1 = (TextView) threeMonth.findViewById(R.id.tab1);
        tabText2.setText("3 months");
        // Reads the three-month discount from the first shared payment plan; if the list has no
        // element 0, the IndexOutOfBoundsException is caught and tab setup carries on.
        try{
            BottomTabActivity.paymentplans.get(0).getThreeMonthsDiscount();
        } catch (IndexOutOfBoundsException e){
        }

        View sixMonth = inflater.inflate(R.layout.custom_tab, rl, false);
        TextView tabText3 = sixMonth.findViewById(R.id.tab);
        TextView tabText4 = sixMonth.findViewById(R.id.tab1);
        tabText3.setText("6 months");

        View oneYear = inflater.inflate(R.layout.custom_tab, rl, false);
        TextView tabText5 = oneYear.findViewById(R.id.tab);
        TextView tabText6 = oneYear.findViewById(R.id.tab1);
        tabText5.setText("12 months");

    }
    /**
     * Posts a runnable that formats seconds as H:MM:SS into time and adds one while running is
     * true, for example seconds = 3725 gives 1 hour, 2 minutes, 5 seconds and "1:02:05".
     */
    private void runTimer() {

        final Runnable r = new Runnable() {
            public void run() {
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                time = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours,
                        minutes, secs);

                // The runnable keeps reposting even when running is false, so pausing the count
                // only stops the increment; the loop itself stops only through onPause.
                if (running) {
                    seconds++;
                }

                // Reposts itself every second until onPause removes the callbacks, and runTimer
                // starts it again on resume.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // The first tick runs at once, so time is set soon after onResume rather than a second
        // later.
        timerHandler.post(r);

    }

    /**
     * The order of addFrag calls sets both page order and tab titles, matching the tab indices 0
     * to 3 that setupTabIcons uses.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OneMonthFragment(), "1 month");
        adapter.addFrag(new ThreeMonthFragment(), "3 months");
        adapter.addFrag(new SixMonthFragment(), "6 months");
        adapter.addFrag(new OneYearFragment(), "12 months");
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps two parallel lists that addFrag appends to together, so a position indexes the same
     * page in both getItem and getPageTitle.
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
     * Finishes the screen through super first, then pushes a Screen Viewed event whose duration
     * comes from the timer text.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        CleverTapAPI.getDefaultInstance(this.getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this.getApplicationContext());
        final HashMap<String, Object> siGxyEvents = new HashMap<String, Object>();
        siGxyEvents.put("ScreenName", "Subscription");
        siGxyEvents.put("ScrollPercentage", 100);
        // The split of "H:MM:SS" gives [hours, minutes, seconds], so dur[1] is whole minutes; the
        // hours part is not added, e.g. "1:02:05" reports 2.
        String dur[] = time.split(":");

        // Under a minute reports 1 instead of 0, e.g. "0:00:30" gives 1 while "0:01:15" gives 1
        // through parseInt("01").
        if (dur[1].equals("00"))
            siGxyEvents.put("ScreenDuration", 1);
        else
            siGxyEvents.put("ScreenDuration", Integer.parseInt(dur[1]));

        clevertapDefaultInstance.pushEvent("Screen Viewed", siGxyEvents);
        System.out.println(Arrays.asList(siGxyEvents));
        System.out.println(Collections.singletonList(siGxyEvents));

        // Stops the increment; the posted runnables themselves are removed by onPause when the
        // activity goes away.
        running = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar's home/up arrow, acts as a back press, so the
        // CleverTap screen event is sent from here too.
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        // runTimer is started on every resume, not only the first one, so returning to this screen
        // restarts the loop against the same seconds counter.
        runTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending post on timerHandler, stopping the loop; onResume starts a new one
        // via runTimer.
        timerHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Fetches the user's available plans with the session bearer token and user id, then restyles
     * the banner from the first plan's name.
     */
    private void loadData() {
        avilable.clear();
        apiService.getPlans("Bearer " + session.get_Auth(), session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {
                    // A null body or an empty plan array throws here or on get(0); the catch below
                    // prints it and leaves the banner as onCreate set it.
                    avilable = response.body().getAvaPlanArray();
                    PaymentPlanResponseNew data = response.body();

                    // The three name checks are separate ifs, not else-ifs, so a name matching
                    // more than one applies each branch in turn and the last match decides the
                    // text colour: white for Pro, black for Basic or Lite.
                    if (avilable.get(0).getPlanName().contains("Pro")) {

                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the warning icon's space, so the banner
                        // layout does not shift.
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.white));
                        exp_text.setText("");

                    }if (avilable.get(0).getPlanName().contains("Basic")) {

                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("");

                    }if (avilable.get(0).getPlanName().contains("Lite")) {

                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.INVISIBLE);
                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // A failed request only logs; the banner keeps whatever styling it already has.
                t.printStackTrace();
            }
        });
    }

    /**
     * Defaults for the per-day dismissal check; sessionDAte1 is overwritten from Session before
     * each comparison.
     */
    String sessionDAte = "00/00/0000";
    String sessionDAte1 = "00/00/0000";

    /**
     * Sends the login-status request (auth, user name, "1", user id, "android", device id) and
     * turns the returned days-left text into banner text, colour and a close button whose
     * dismissal lasts for the current calendar day.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            // Called here so the permission check and IMEI lookup run before the request is built;
            // if permission is missing, the first request carries the previous device_id.
            device_id = get_device_id();
            apiService.getLoginStatusHomeNew("Bearer " + session.get_Auth(), session.getUserName(), "1",
                    session.getUser_Id(), "android", device_id)
                    .enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Stops on a missing body, a null status code or any code other than
                        // "200"; in each case the banner is left untouched.
                        if (response.body() == null)
                            return;
                        try {
                            if (response.body().getStatusCode() == null)
                                return;

                            if (!response.body().getStatusCode().equals("200"))
                                return;
                        } catch (Exception e) {
                            try{
                            e.printStackTrace();
                            }catch (Exception e1){
                                e1.printStackTrace();
                            }
                            return;
                        }
                        userResponseData = response.body();
                        // All seven profile fields of the first data entry must be present; one
                        // null field abandons the response without touching the banner or the
                        // stored user type.
                        if (userResponseData.getData() == null || userResponseData.getData().size() == 0 ||
                                userResponseData.getData().get(0).getFirst_name() == null ||
                                userResponseData.getData().get(0).getLast_name() == null ||
                                userResponseData.getData().get(0).getEmail_id() == null ||
                                userResponseData.getData().get(0).getDays() == null ||
                                userResponseData.getData().get(0).getType() == null ||
                                userResponseData.getData().get(0).getDevice_status() == null ||
                                userResponseData.getData().get(0).getProfile_image() == null)
                            return;
                        else {
                            // A server-driven snack bar overrides the text and colour when enabled
                            // with non-empty text; a colour string that Color.parseColor rejects
                            // throws to the outer catch and skips everything below.
                            if (userResponseData.getSnackBarDetails().getSnackBarDisplay().equals("Y") && !userResponseData.getSnackBarDetails().getSnackBarText().equals("")) {
                                TV_exp_lay.setVisibility(View.VISIBLE);
                                exp_text.setText(userResponseData.getSnackBarDetails().getSnackBarText());
                                TV_exp_lay.setBackgroundColor(Color.parseColor(userResponseData.getSnackBarDetails().getSnackBarColorCode()));
                            }
                            faq_url = userResponseData.getData().get(0).getFaq_url();
                            Log.d("kkkkkkk12345", "vkkkk");
                            String s = userResponseData.getData().get(0).getDays();

                            s.replaceAll("[^A-Za-z]", "");

                            // Keeps only the digits of the days text, e.g. "5 Days left" gives
                            // "5"; text with no digits gives "", and parseInt("") then throws
                            // NumberFormatException into the outer catch.
                            s = s.replaceAll("[^0-9]", "");

                            Log.d("Exp_days",s);
                            int exp_cont = Integer.parseInt(s);
                            Log.d("Exp_days",s);
                            // Seven or fewer days counts as near expiry; larger values only change
                            // the banner when the text says Expired or Before.
                            if (exp_cont<=7)
                            {
                                if (userResponseData.getData().get(0).getDays().contains("Expired")) {

                                    exp_text.setText("Your trial period has been expired");

                                    Date c = new Date();
                                    // dd/MM/yyyy is the format that exp_close stores in Session,
                                    // so the string comparison below matches only a dismissal made
                                    // today.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat a = new SimpleDateFormat("dd/MM/yyyy");
                                    String thisDate = a.format(c);
                                    try {

                                        sessionDAte1 = session.getDate1();

                                        // Replacing null with "1" keeps equals from failing and
                                        // can never match a dd/MM/yyyy date, so a user who never
                                        // dismissed is treated as not dismissed today.
                                        if (sessionDAte1 == null)
                                            sessionDAte1 = "1";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Both branches show the bar the same way, so in this Expired
                                    // case the stored date does not change what is shown.
                                    if (!sessionDAte1.equals(thisDate)) {

                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    } else {
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    }

                                    // Saves today's date as the dismissal day and hides the
                                    // message and close button; the dark-blue bar stays visible
                                    // and the next same-day load keeps the text hidden.
                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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

                                    Date c = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat a = new SimpleDateFormat("dd/MM/yyyy");
                                    String thisDate = a.format(c);

                                    try {
                                        sessionDAte1 = session.getDate1();
                                        if (sessionDAte1 == null)
                                            sessionDAte1 = "1";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // When the dismissal date is today, only the message is hidden
                                    // and the bar reverts to plain dark blue.
                                    if (!sessionDAte1.equals(thisDate)) {

                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    } else {
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                        exp_text.setVisibility(View.GONE);

                                    }

                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            session.clearDate1();
                                            Log.d("ClearDate1", "dates1");
                                            session.setDate1(thisDate);
                                            exp_close.setVisibility(View.GONE);
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                            exp_text.setVisibility(View.GONE);
                                            TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                        }
                                    });
                                }
                            } else {

                                // With more than seven days left, a banner appears only if the
                                // text contains Expired or Before; any other text leaves the
                                // banner as it was.
                                if (userResponseData.getData().get(0).getDays().contains("Expired")
                                        || userResponseData.getData().get(0).getDays().contains("Before")) {

                                    Date c = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat a = new SimpleDateFormat("dd/MM/yyyy");
                                    String thisDate = a.format(c);
                                    try {

                                        sessionDAte1 = session.getDate1();

                                        if (sessionDAte1 == null)
                                            sessionDAte1 = "1";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Same per-day dismissal check as the near-expiry branch, with
                                    // the same "1" default for a missing date.
                                    if (!sessionDAte1.equals(thisDate)) {

                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                    } else {
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                        TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                        exp_text.setVisibility(View.GONE);

                                    }

                                    exp_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            session.clearDate1();
                                            Log.d("ClearDate1", "dates1");
                                            session.setDate1(thisDate);
                                            exp_close.setVisibility(View.GONE);
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                            TV_exp_lay.setBackgroundColor(getResources().getColor(R.color.dar_blue));
                                            exp_text.setVisibility(View.GONE);
                                        }
                                    });

                                    String x = userResponseData.getData().get(0).getDays().replace("Expired", "").replace("Before", "");

                                    SpannableString content = new SpannableString("BUY NOW");
                                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                                    // These settings run after the dismissal check, so the bar
                                    // always gets the red border and close button; only exp_text's
                                    // visibility reflects a same-day dismissal.
                                    exp_text.setText("Your account expired");
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    TV_exp_lay.setBackground(getResources().getDrawable(R.drawable.border_red));
                                    exp_close.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reached on every path that passed the field checks and parsed the
                            // days value, so setUserType runs only for a complete response with a
                            // numeric days field.
                            Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());
                            session.setUserType(userResponseData.getData().get(0).getType());
                        }
                    } catch (Exception e) {
                        try{
                            e.printStackTrace();
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                }

                // Network failures are ignored: no retry and no banner change.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
