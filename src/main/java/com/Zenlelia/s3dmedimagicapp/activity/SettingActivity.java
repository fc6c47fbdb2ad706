/*
 * Runs the settings screen: it shows the signed-in user's name, contact, plan and expiry from
 * server replies, opens the sub-screens behind each row, and handles language changes and logout.
 * onResume starts a one-second timer and enqueues three independent requests (access token, user
 * details, plan name), and their callbacks fill the views and some static fields shared with other
 * classes. Each row handler reads the timer's time string to push a "Screen Viewed" analytics
 * event with minutes on screen, then stops the count. Logout goes from a confirmation dialog to
 * user_logout, which clears local state and restarts at the login screen only after the server
 * reports status "1".
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.ProfileFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.Streaming_and_Download;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.SubSettings;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Settings.SettingsFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.LogoutResponse;
import com.Zenlelia.s3dmedimagicapp.model.PlanNmae;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.UpgradeActivity;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.PhimpmeProgressBarHandler;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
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
 * Activity for the settings screen; the views bound by initLayout are shared by the click lambdas
 * and the Retrofit callbacks, which all run on the main thread.
 */
public class SettingActivity extends AppCompatActivity {
    public static String paymentUrl;
    /**
     * Latest user-details reply with status "200", replaced on each such reply; static, so other
     * classes can read it after this activity is gone.
     */
    public static UserResponse userResponseData;
    /**
     * Assigned at the end of onCreate; being static, it holds the instance from the most recent
     * onCreate of any SettingActivity.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    LinearLayout card_prof, card_subscribe, card_Noti, card_Lang, card_Streaming, card_About, support, language, de_reg;
    View view;
    CustomProgress customProgress;
    PhimpmeProgressBarHandler phimpmeProgressBarHandler;
    public RoundedImageView pImage;
    /**
     * Seconds counted by runTimer; onResume does not reset it, so the count keeps growing across
     * pauses of the same activity instance.
     */
    private int seconds = 0;
    /**
     * Gates counting: onResume sets it true, and each handler that leaves the screen sets it false
     * after logging, so the count freezes while another screen is on top.
     */
    private boolean running;
    /**
     * No-argument Handler, bound to the looper of the thread that creates the activity, so the
     * timer runnable and its writes to time run on the UI thread with the click handlers.
     */
    private final Handler timerHandler = new Handler();
    TextView edt_name, edit_email, edit_lang, plan_Name, exp_txt, de_reg_txt;
    public PlanNmae plan_name;
    TextView logout;
    /**
     * Flipped in each network callback below; apiService reads it only once, when the field is
     * initialized, so the flips do not change which client apiService uses.
     */
    Boolean isFirstBaseUrl = true;
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    /**
     * Plans from loadData; its size picks the subscribe target, UpgradeActivity when non-empty and
     * PaymentMain when empty, which is also the state before the plans reply arrives.
     */
    ArrayList<AvailablePlans> avilable = new ArrayList<>();
    /**
     * Set in onCreate and read by get_device_id; onResume, the first caller, always runs after
     * onCreate, so it is set by then.
     */
    TelephonyManager tm;
    /**
     * Static, starting at "1"; get_device_id overwrites it only when READ_PHONE_STATE is granted,
     * so without the permission requests carry whatever value it last held.
     */
    private static String device_id = "1";
    private static UserResponse userResponseDataInLesson;
    /**
     * Set from the plan name in the user-details reply; static so other screens can read the
     * count.
     */
    public static int subjects;
    BottomSheetDialog dialog;
    /**
     * Replaced by a new bottom sheet on every tap of the language row.
     */
    BottomSheetDialog dialog1;
    LinearLayout stream;
    TextView sub_, noti_, pref_, lang_, stream_, abt_, cont_, subchange_;
    /**
     * H:MM:SS text written by runTimer each tick; it stays null until the first tick runs, and
     * every analytics block splits it on ":" to get the minutes.
     */
    String time;
    /**
     * Language code read once in onCreate and sent with the user-details request; picking a
     * language in the sheet updates Session but not this field.
     */
    String language1;
    /**
     * Instance used for set_Auth, get_username and setUserType; most other reads go through
     * Session's static methods.
     */
    Session session;
    /**
     * Divider shown and hidden together with change_sub, from the plan name and expiry status in
     * the user-details reply.
     */
    View view15;
    LinearLayout change_sub;


    /**
     * Binds the views, enqueues the plans request and attaches a listener to every row; the
     * network requests that fill the screen start from onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Created before any handler or callback can call its instance methods.
        session = new Session(getApplicationContext());
        // A missing stored language falls back to "1", which the code below treats as English.
        try {
            language1 = Session.get_language();
            if (language1 == null) {

                language1 = "1";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // initLayout must run before the listeners below, because they are attached to the view
        // fields it fills; loadData only enqueues a request, so its reply lands after onCreate
        // returns.
        initLayout();
        loadData();
        customProgress = CustomProgress.getInstance();
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Opens SubSettings with Fragment="Noti" and no transition animation, then logs the time
        // spent on this screen.
        card_Noti.setOnClickListener((v) -> {
            Intent intent = new Intent(SettingActivity.this, SubSettings.class);
            intent.putExtra("Fragment", "Noti");
            startActivity(intent);
            overridePendingTransition(0, 0);
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put("ScreenName", "Settings");
            prodViewedAction.put("ScrollPercentage",100);
            // time has the form H:MM:SS, so index 1 is the minutes field: "0:03:41" gives
            // ScreenDuration 3, and "0:00:40" hits the "00" case and reports 1, so a visit under
            // one minute is never logged as 0. Hours are dropped, so "1:05:00" gives 5.
            String[] separated = time.split(":"); //M
            String separated1 = separated[1]; //00
            if (separated1.equals("00")) {
                prodViewedAction.put("ScreenDuration", 1);

            } else {
                prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
            }

            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
            System.out.println(Arrays.asList(prodViewedAction));
            System.out.println(Collections.singletonList(prodViewedAction));
            // Stops counting while the opened screen is on top; onResume sets it true again on
            // return.
            running = false;
        });
        // Both sheets exist from here on; the language handler replaces dialog1 with a fresh sheet
        // on each tap.
        dialog = new BottomSheetDialog(SettingActivity.this);
        dialog1 = new BottomSheetDialog(SettingActivity.this);
        // Only code "1" shows English; any other value, such as "2", shows Bahasa.
        if(language1.equals("1")){

            edit_lang.setText("English");
        }
        else{
            edit_lang.setText("Bahasa");
        }
        // Opens ChangeSubject with Home="settings"; this row is visible only when the user-details
        // reply has a non-empty plan name and an expiry status other than "1".
        change_sub.setOnClickListener((v) -> {
            Intent intent = new Intent(SettingActivity.this, ChangeSubject.class);
            intent.putExtra("Home", "settings");
            startActivity(intent);
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put("ScreenName", "Settings");
            prodViewedAction.put("ScrollPercentage",100);
            String[] separated = time.split(":"); //M
            String separated1 = separated[1]; //00
            if (separated1.equals("00")) {
                prodViewedAction.put("ScreenDuration", 1);

            } else {
                prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
            }
            // Same event payload as the other rows; only the opened screen differs.
            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
            System.out.println(Arrays.asList(prodViewedAction));
            System.out.println(Collections.singletonList(prodViewedAction));
            running = false;

        });
        // Does nothing when no user id is stored; any exception in the branch, such as a null time
        // on split, is caught and only printed.
        card_subscribe.setOnClickListener((v) -> {
            try {
                if (this != null && session != null) {
                    if(Session.getUser_Id()!=null)
                    {
                        // For example, a reply listing two plans opens UpgradeActivity; no reply
                        // yet, or a reply without a body, leaves the list empty and opens
                        // PaymentMain.
                        if (avilable.size() != 0) {
                            Intent intent = new Intent(SettingActivity.this, UpgradeActivity.class);
                            startActivity(intent);
                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            HashMap<String, Object> prodViewedAction = new HashMap<>();
                            prodViewedAction.put("ScreenName", "Settings");
                            prodViewedAction.put("ScrollPercentage",100);
                            String[] separated = time.split(":"); //M
                            String separated1 = separated[1]; //00
                            if (separated1.equals("00")) {
                                prodViewedAction.put("ScreenDuration", 1);

                            } else {
                                prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                            }
                            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));
                            running = false;
                        } else {
                            Intent intent = new Intent(SettingActivity.this, PaymentMain.class);
                            startActivity(intent);
                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            HashMap<String, Object> prodViewedAction = new HashMap<>();
                            prodViewedAction.put("ScreenName", "Settings");
                            prodViewedAction.put("ScrollPercentage",100);
                            String[] separated = time.split(":"); //M
                            String separated1 = separated[1]; //00
                            if (separated1.equals("00")) {
                                prodViewedAction.put("ScreenDuration", 1);

                            } else {
                                prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                            }
                            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));
                            running = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens Streaming_and_Download with the default transition, unlike the rows that pass 0, 0
        // to overridePendingTransition.
        card_Streaming.setOnClickListener((v) -> {
            if (this != null) {
                Intent intent = new Intent(SettingActivity.this, Streaming_and_Download.class);
                startActivity(intent);
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Settings");
                prodViewedAction.put("ScrollPercentage",100);
                String[] separated = time.split(":"); //M
                String separated1 = separated[1]; //00
                if (separated1.equals("00")) {
                    prodViewedAction.put("ScreenDuration", 1);

                } else {
                    prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                }
                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                running = false;

            }
        });

        // Same SubSettings screen as the notification row; the "About" extra selects which page it
        // shows.
        card_About.setOnClickListener((v) -> {
            if (this != null) {
                Intent intent = new Intent(SettingActivity.this, SubSettings.class);
                intent.putExtra("Fragment", "About");
                startActivity(intent);
                overridePendingTransition(0, 0);
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Settings");
                prodViewedAction.put("ScrollPercentage",100);
                String[] separated = time.split(":"); //M
                String separated1 = separated[1]; //00
                if (separated1.equals("00")) {
                    prodViewedAction.put("ScreenDuration", 1);

                } else {
                    prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                }
                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                running = false;

            }
        });
        // ProfileFragment is started through an explicit intent, like the other targets, without a
        // transition animation.
        card_prof.setOnClickListener((v) -> {
            if (this != null) {
                Intent intent = new Intent(SettingActivity.this, ProfileFragment.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Settings");
                prodViewedAction.put("ScrollPercentage",100);
                String[] separated = time.split(":"); //M
                String separated1 = separated[1]; //00
                if (separated1.equals("00")) {
                    prodViewedAction.put("ScreenDuration", 1);

                } else {
                    prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                }
                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                running = false;
            }
        });
        // Opens ContactActivity only when HomeFragment already holds a reply with at least one
        // data entry and a user name is stored; otherwise the tap does nothing and no event is
        // sent.
        support.setOnClickListener((v) -> {
            if (this != null) {
                if (HomeFragment.userResponseData != null) {
                    if (HomeFragment.userResponseData.getData() != null) {
                        if (HomeFragment.userResponseData.getData().size() != 0) {
                            if (Session.getUserName() != null) {
                                Intent intent = new Intent(this, ContactActivity.class);
                                intent.putExtra("flag", "2");
                                intent.putExtra("username", Session.getUserName());
                                // The phone number comes from HomeFragment's copy of the reply,
                                // not from this screen's userResponseData.
                                intent.putExtra("phone", HomeFragment.userResponseData.getData().get(0).getContact_number());
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<>();
                                prodViewedAction.put("ScreenName", "Settings");
                                prodViewedAction.put("ScrollPercentage", 100);
                                String[] separated = time.split(":"); //M
                                String separated1 = separated[1]; //00
                                if (separated1.equals("00")) {
                                    prodViewedAction.put("ScreenDuration", 1);

                                } else {
                                    prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                                }
                                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                                running = false;
                            }
                        }
                    }
                }
            }
        });
        // Opens DeRegisterActivity with Fragment="Profile" and flag="2"; the user-details callback
        // opens the same activity with flag="2" alone when the server reports device status "1".
        de_reg.setOnClickListener((v) -> {
            if (this != null) {
                Intent intent = new Intent(SettingActivity.this, DeRegisterActivity.class);
                intent.putExtra("Fragment", "Profile");
                intent.putExtra("flag", "2");
                startActivity(intent);
                overridePendingTransition(0, 0);
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Settings");
                prodViewedAction.put("ScrollPercentage", 100);
                String[] separated = time.split(":"); //M
                String separated1 = separated[1]; //00
                if (separated1.equals("00")) {
                    prodViewedAction.put("ScreenDuration", 1);

                } else {
                    prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                }
                clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                running = false;

            }
        });

        // Opening the sheet already sets HomeFragment.lang_flag to "2" and empties its four video
        // lists, before any item is picked, so closing the sheet without picking still leaves them
        // empty.
        language.setOnClickListener((view1) -> {
            dialog.dismiss();

            dialog1 = new BottomSheetDialog(SettingActivity.this);
            dialog1.setContentView(R.layout.speedp_popup);
            List<String> mLanguage = new ArrayList<>();
            mLanguage.add("English");
            mLanguage.add("Indonesia (Bahasa)");
            HomeFragment.lang_flag = "2";
            HomeFragment.popularVideoList.clear();
            HomeFragment.newVideoList.clear();
            HomeFragment.trendingList.clear();
            HomeFragment.continueList.clear();
            // The list comes from the speedp_popup layout, which must hold a view with id list, or
            // setAdapter below fails on null.
            ListView listView = dialog1.findViewById(R.id.list);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SettingActivity.this, android.R.layout.simple_list_item_1, mLanguage) {
                // Reuses the default row view and only swaps its typeface; API 26 and later load
                // the font through Resources, older versions through ResourcesCompat.
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getResources().getFont(R.font.hkgrotesk_medium) : ResourcesCompat.getFont(getContext(), R.font.hkgrotesk_medium));
                    return textView;
                }
            };
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object selectedItem = parent.getAdapter().getItem(position);
                    dialog1.dismiss();
                    // The raw label is stored first and then overwritten with code "1" or "2" in
                    // the matching branch; both labels in mLanguage match a branch, so a label
                    // never stays stored.
                    Session.set_language(selectedItem.toString());
                    if (selectedItem.toString().equals("English")) {
                        edit_lang.setText("English");
                        Session.set_language("1");
                        // Clearing the two shared maps drops data gathered for the previous
                        // language; nothing is sent to the server here, and language1 keeps its
                        // old value until onCreate runs again.
                        BottomTabActivity.packetMapData.clear();
                        BottomTabActivity.favMapData.clear();
                        CleverTapAPI clevertapDefaulInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI clevertapDefaulInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Language", "English");
                        // Records which language was picked; the event carries only the language
                        // name.
                        clevertapDefaulInstance1.pushEvent("Language Selected", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    } else if (selectedItem.toString().equals("Indonesia (Bahasa)")) {
                        edit_lang.setText("Bahasa");
                        Session.set_language("2");
                        BottomTabActivity.packetMapData.clear();
                        BottomTabActivity.favMapData.clear();
                        CleverTapAPI clevertapDefaulInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI clevertapDefaulInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Language", "Bahasa");
                        clevertapDefaulInstance1.pushEvent("Language Selected", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }
                }
            });
            // Shown only after the adapter and item listener are in place, so the first tap is
            // already handled.
            dialog1.show();
        });

        // The dialog only asks for confirmation; the logout request is sent from its yes button.
        logout.setOnClickListener((view1) -> {
            logoutAlert();
        });
        // Set last, so it is still null while the code above runs.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Starts a one-second loop on timerHandler that formats seconds into time on every tick and
     * counts up only while running is true.
     */
    private void runTimer() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // For seconds = 3725: hours 1, minutes 2, secs 5, and time becomes "1:02:05"; %02d
                // pads minutes to two digits, which is why the analytics blocks see "00" during
                // the first minute.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR", time);

                // time is refreshed even when counting is paused, so it keeps showing the frozen
                // count.
                if (running) {
                    seconds++;
                }
                // The runnable posts itself again every 1000 ms. Each runTimer call removes the
                // earlier loop before starting its own, and onDestroy removes the last one.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Binds every view field from activity_setting and fixes their text sizes; it must run after
     * setContentView, which supplies the views.
     */
    private void initLayout() {
        // setTextSize(float) takes sp, and sp is multiplied by the system font scale; dividing 16
        // by fontScale cancels that, so at fontScale 1.3 the call gets about 12.3 sp and the text
        // still renders at the size of 16 dp.
        float fontScale = getResources().getConfiguration().fontScale;
        card_prof = (LinearLayout) findViewById(R.id.cv1);
        card_subscribe = (LinearLayout) findViewById(R.id.cv2);
        card_Noti = findViewById(R.id.cv3);
        card_Lang = (LinearLayout) findViewById(R.id.cv4);
        card_Streaming = (LinearLayout) findViewById(R.id.cv5);
        card_About = (LinearLayout) findViewById(R.id.cv6);
        support = (LinearLayout) findViewById(R.id.cv7);
        // Binds the same cv4 row as card_Lang, so the language listener sits on that row.
        language = (LinearLayout) findViewById(R.id.cv4);
        de_reg = (LinearLayout) findViewById(R.id.cv8);
        change_sub = (LinearLayout) findViewById(R.id.cv10);
        pImage = (RoundedImageView) findViewById(R.id.pImage);
        view15 = findViewById(R.id.view15);
        edt_name = (TextView) findViewById(R.id.edt_name1);
        edit_lang = (TextView) findViewById(R.id.edit_lang);
        edit_email = (TextView) findViewById(R.id.edit_email1);
        plan_Name = (TextView) findViewById(R.id.plan_);
        logout = (TextView) findViewById(R.id.logout);
        exp_txt = (TextView) findViewById(R.id.exp_txt);
        de_reg_txt = (TextView) findViewById(R.id.de_reg_txt);
        sub_ = (TextView) findViewById(R.id.sub);
        noti_ = (TextView) findViewById(R.id.noti);
        pref_ = (TextView) findViewById(R.id.pref);
        lang_ = (TextView) findViewById(R.id.langs);
        stream_ = (TextView) findViewById(R.id.streem);
        abt_ = (TextView) findViewById(R.id.abt_txt);
        cont_ = (TextView) findViewById(R.id.cont_txt);
        subchange_ = (TextView) findViewById(R.id.change_sub);
        edt_name.setTextSize(16/fontScale);
        edit_lang.setTextSize(16/fontScale);
        edt_name.setTextSize(16/fontScale);
        plan_Name.setTextSize(16/fontScale);
        logout.setTextSize(16/fontScale);
        de_reg_txt.setTextSize(16/fontScale);
        sub_.setTextSize(16/fontScale);
        subchange_.setTextSize(16/fontScale);
        noti_.setTextSize(16/fontScale);
        lang_.setTextSize(16/fontScale);
        stream_.setTextSize(16/fontScale);
        abt_.setTextSize(16/fontScale);
        cont_.setTextSize(16/fontScale);

        // Hidden in the logout callbacks, on both success and failure.
        phimpmeProgressBarHandler = new PhimpmeProgressBarHandler(this);
    }

    /**
     * Builds a title-less dialog with a transparent background and the logout_popup layout; no
     * cancels it, yes clears stored data and calls user_logout.
     */
    public void logoutAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.logout_popup);
        Button logyes = (Button) dialog.findViewById(R.id.log_yes);
        Button logno = (Button) dialog.findViewById(R.id.log_no);
        // Back cannot cancel it, but a tap outside the dialog still closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs as soon as the dialog opens, whether the user then confirms or cancels.
        Session.clearDate();
        logno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        logyes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Wipes the whole MySharedPref file before the logout request is sent; the
                    // server logout and the remaining clean-up happen later in user_logout's
                    // callback.
                    SharedPreferences.Editor preferences = getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit();
                    preferences.clear();
                    preferences.apply();
                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                    HashMap<String, Object> prodViewedAction = new HashMap<>();
                    prodViewedAction.put("ScreenName", "Settings");
                    prodViewedAction.put("ScrollPercentage",100);
                    String[] separated = time.split(":"); //M
                    String separated1 = separated[1]; //00
                    if (separated1.equals("00")) {
                        prodViewedAction.put("ScreenDuration", 1);

                    } else {
                        prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                    }

                    clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                    System.out.println(Arrays.asList(prodViewedAction));
                    System.out.println(Collections.singletonList(prodViewedAction));
                    // Counting stops here, as in the row handlers, because leaving the screen is
                    // expected.
                    running = false;
                    getApplicationContext();
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    Log.d("onek:", "onek:" + Session.getUserName());
                    Log.d("onek1:", "onek1:" + session.get_username());
                    Log.d("onek1:", "onek1:" + Session.getUserId());
                    // Both paths call user_logout with the stored user id and the static
                    // device_id.
                    if (Session.getUserName().equals("")) {
                        user_logout(Session.getUserId(), device_id);
                    } else {
                        user_logout(Session.getUserId(), device_id);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }


    /**
     * Requests the plan list with the stored bearer token and user id; the reply replaces
     * avilable, which the subscribe row reads to pick its target.
     */
    private void loadData() {
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {
                    // Cleared first, so a reply whose body cannot be read leaves an empty list
                    // rather than the plans from an earlier reply.
                    avilable.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    avilable = pprn.getAvaPlanArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Deletes depth first: children go before their parent, and the first child that cannot be
     * deleted stops the walk and returns false, leaving the rest in place. A plain file skips the
     * loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // For cache/a/b.txt the order is b.txt, then a, then cache itself once the loop
                // has emptied it.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Reports whether a service whose fully qualified class name equals serviceClass's is in the
     * running list; any exception counts as not running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every entry rather than a capped number.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    Log.i("Service status", "Running");
                    return true;
                }
            }
            Log.i("Service status", "Not running");
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the reply in this class's static userResponseDataInLesson and returns a new
     * SettingsFragment; the fragment itself receives nothing from this call.
     */
    public static SettingsFragment newInstance(UserResponse userResponseData) {
        SettingsFragment homeFragment = new SettingsFragment();
        userResponseDataInLesson = userResponseData;
        return homeFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before runTimer, so the first tick already counts.
        running = true;
        runTimer();
        // The three requests are enqueued one after another and their replies arrive in any order;
        // the user-details and plan requests carry the token stored before this call, since the
        // new token is saved only when its own reply comes.
        getToakenGenerate();
        getUserDetailsWithLoadingFirstFrag();
        planeName();
    }

    @Override
    protected void onDestroy() {
        // Removes the self-posting timer runnable, so the handler stops running it and no longer
        // holds this activity.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends the logout request only when a connection is available; on a reply with status "1" it
     * clears sessions, preferences, cache and downloads, then restarts at LoginActivity.
     */
    private void user_logout(String user_id, String device_id) {
        Log.d("onek11:", "onek11:" + user_id);
        String userid = Session.getUserId();
        Log.d("userlogout_params:", "userlogout_params:" + userid);
        Log.d("userlogout_params:", "userlogout_params:" + device_id);

        try {
            Networkutils net = new Networkutils(SettingActivity.this);
            // With no connection only a toast is shown and nothing local is cleared.
            if (net.isConnectingToInternet()) {
                @SuppressLint("HardwareIds")
                String device_id_new = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.d("logout2:", "username: " + user_id);
                Log.d("logout2:", "device_id: " + device_id_new);
                apiService.UserLogout("Bearer " + Session.get_Auth(), userid, device_id_new).enqueue(new Callback<LogoutResponse>() {
                    @Override
                    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                        Gson gson = new Gson();
                        String strResponse = gson.toJson(response.body());
                        Log.d("logout2:", "response: " +strResponse);
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            phimpmeProgressBarHandler.hide();
                            // Clean-up needs HTTP 200, a non-null body and status "1"; any other
                            // outcome shows an error alert and leaves the session in place.
                            if (response.code() == 200) {
                                Log.i("", "responsecode" + response.code());
                                try {
                                    Log.i("", response.body().toString());
                                    LogoutResponse logout_data = response.body();
                                    if (logout_data != null) {
                                        if (logout_data.getStatus().equals("1")) {
                                            // These local clean-up steps run once the server
                                            // confirms the logout.
                                            Session.clearDate1();
                                            CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            // Pushes a bare Logout event with no properties to the
                                            // analytics instance.
                                            CleverTapAPI.getDefaultInstance(getApplicationContext()).pushEvent("Logout");
                                            PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit().clear().apply();
                                            // Removes the app cache directory with everything in
                                            // it, using deleteDir.
                                            File cache = getCacheDir();
                                            if (cache != null && cache.isDirectory()) {
                                                deleteDir(cache);
                                            }
                                            // The database is fetched before stopping downloads
                                            // because stopAllNotificationDownload takes it;
                                            // removeInstance further down drops it only after
                                            // downloads are stopped.
                                            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(SettingActivity.this);

                                            DowloadService.stopAllNotificationDownload(downloadDatabase);
                                            // stopService is called only when the service shows as
                                            // running, with the STOP_SELF action on the intent.
                                            if (isMyServiceRunning(DowloadService.class)) {
                                                Intent mServiceIntent = new Intent(SettingActivity.this, DowloadService.class);
                                                mServiceIntent.setAction("STOP_SELF");
                                                stopService(mServiceIntent);
                                            }
                                            Session.messageClear();
                                            // Global.mSession is replaced with a new Session
                                            // before Session.logout, so code reading
                                            // Global.mSession afterwards gets a new object.
                                            Global.mSession = new Session(getApplicationContext());
                                            Session.logout();
                                            Session.messageClear();
                                            DownloadDatabase.removeInstance(SettingActivity.this);
                                            // After logout, the language goes back to "1"
                                            // (English) and the five flags to "No".
                                            Session.set_language("1");
                                            Session.setSpl("No");
                                            Session.setThun("No");
                                            Session.setThun1("No");
                                            Session.setThun2("No");
                                            Session.setSpl2("No");
                                            HomeFragment.popularVideoList.clear();
                                            HomeFragment.newVideoList.clear();
                                            HomeFragment.trendingList.clear();
                                            HomeFragment.continueList.clear();

                                            Intent i = new Intent(SettingActivity.this, LoginActivity.class);
                                            // NEW_TASK together with CLEAR_TASK removes this
                                            // activity and the rest of the back stack, so Back
                                            // from the login screen cannot return here.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            SettingActivity.this.startActivity(i);
                                        } else {
                                            AlertDialogUtility.show_alert_error(getApplicationContext(), logout_data.getMessage());
                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AlertDialogUtility.show_alert_error(getApplicationContext(), "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutResponse> call, Throwable t) {
                        t.printStackTrace();
                        Log.e("Error", t.toString());
                        // Hides the progress bar on a network failure too; no message is shown to
                        // the user.
                        phimpmeProgressBarHandler.hide();
                    }
                });
            } else {
                Toast.makeText(SettingActivity.this, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns a device identifier that depends on READ_PHONE_STATE and the API level, caching it
     * in the static device_id.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Only API 29 exactly takes the ANDROID_ID branch; other versions call
                // getDeviceId, and a null result becomes the empty string.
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
                // Without the permission it asks for it with request code 111 and returns the
                // current device_id unchanged; a grant takes effect the next time this method
                // runs, such as on the next onResume.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Requests the user's details and, on a status "200" reply, fills the name, contact, plan,
     * expiry and profile image views; it may also open DeRegisterActivity.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            device_id = get_device_id();
            String username;
            // The global session's user name is used unless it is empty, in which case this
            // activity's session supplies it.
            if (Global.mSession.getUserName().equals("")) {
                username = session.get_username();

            } else {
                username = Global.mSession.getUserName();
            }
            Log.d("settingpage_params:", "username:" + Global.mSession.getUserName());
             Log.d("settingpage_params:", "language:" + language1);
             Log.d("settingpage_params:", "user_id:" + Session.getUser_Id());

            Log.d("settingpage_params:", "os_type:" + "android");
            Log.d("settingpage_params:", "device_id:" + device_id);
            // Sends language1 as read in onCreate, with os_type fixed to "android" and the device
            // id found just above.
            apiService.getLoginStatusHomeNew("Bearer " +  Session.get_Auth(), username,language1, Session.getUser_Id(),"android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    Gson gson = new Gson();
                    String strResponse = gson.toJson(response.body());
                    Log.d("settingpage_response:", "settingpage_response1:" + strResponse);
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        customProgress.hideProgress();
                        // Three early exits: no body, no status code, or a status code other than
                        // "200" leave every view unchanged.
                        if (response.body() == null)
                            return;
                        if (response.body().getStatusCode() == null)
                            return;
                        if (!response.body().getStatusCode().equals("200"))
                            return;
                        try {
                            // Stored in the static field before the checks below, so other classes
                            // see this reply even if its fields fail those checks.
                            userResponseData = response.body();
                            customProgress.hideProgress();
                            if (userResponseData.getChange_subject_info() != null) {
                                if (userResponseData.getChange_subject_info().size() != 0) {
                                    Log.e("payment_idtt",userResponseData.getChange_subject_info().get(0).getPayment_id());
                                }
                            }
                            if (userResponseData.getData() != null) {
                                if (userResponseData.getData().size() != 0) {
                                    // All four fields of the first entry must be non-null, or
                                    // nothing below runs, including the device-status redirect and
                                    // setUserType.
                                    if (userResponseData.getData().get(0).getFirst_name() != null && userResponseData.getData().get(0).getDays() != null && userResponseData.getData().get(0).getType() != null && userResponseData.getData().get(0).getDevice_status() != null) {
                                        Log.e("Names",userResponseData.getData().get(0).getFirst_name()+" "+userResponseData.getData().get(0).getLast_name());

                                        Log.d("settingpage_response:", "settingpage_response2:" + userResponseData.getData().get(0).getFirst_name());
                                        Log.d("settingpage_response:", "settingpage_response3:" + userResponseData.getData().get(0).getLast_name());
                                        Log.d("settingpage_response:", "settingpage_response4:" + userResponseData.getData().get(0).getEmail_id());
                                        Log.d("settingpage_response:", "settingpage_response4:" + userResponseData.getData().get(0).getContact_number());
                                        // First and last name are joined with a space when both
                                        // are non-empty, the first name alone is shown when the
                                        // last is null or empty, and an empty first name sets
                                        // nothing.
                                        if (!userResponseData.getData().get(0).getFirst_name().equals("") && userResponseData.getData().get(0).getLast_name() != null && !userResponseData.getData().get(0).getLast_name().equals("")) {
                                            edt_name.setText(userResponseData.getData().get(0).getFirst_name() + " " + userResponseData.getData().get(0).getLast_name());

                                        }else if(!userResponseData.getData().get(0).getFirst_name().equals("") && (userResponseData.getData().get(0).getLast_name() == null || userResponseData.getData().get(0).getLast_name().equals(""))) {
                                            edt_name.setText(userResponseData.getData().get(0).getFirst_name());
                                        }
                                        try {
                                            // The three blocks write edit_email in turn, so the
                                            // last successful write wins: with both email and
                                            // contact number present the email is shown, and with
                                            // only a number the number is shown.
                                            if (userResponseData.getData().get(0).getEmail_id() != null || userResponseData.getData().get(0).getEmail_id().equals("")) {
                                                edit_email.setText(userResponseData.getData().get(0).getEmail_id());

                                            }
                                        } catch (Exception e) {
                                        }

                                        try {
                                            if (userResponseData.getData().get(0).getContact_number() != null || userResponseData.getData().get(0).getContact_number().equals("")) {
                                                edit_email.setText(userResponseData.getData().get(0).getContact_number());

                                            }
                                        } catch (Exception e) {
                                        }
                                        try {
                                            if (userResponseData.getData().get(0).getEmail_id() != null && userResponseData.getData().get(0).getContact_number() != null) {
                                                edit_email.setText(userResponseData.getData().get(0).getEmail_id());

                                            }
                                        } catch (Exception e) {
                                        }
                                        // Expiry status "1" or an empty plan name hides the
                                        // change-subject row and its divider; otherwise both are
                                        // shown.
                                        if (userResponseData.getData().get(0).getExp_status().equals("1")||  userResponseData.getData().get(0).getOrg_plan_name().equals("")) {
                                            view15.setVisibility(View.GONE);
                                            change_sub.setVisibility(View.GONE);
                                        } else{
                                            view15.setVisibility(View.VISIBLE);
                                            change_sub.setVisibility(View.VISIBLE);
                                        }

                                        // Each listed plan word sets subjects to 9; a plan name
                                        // containing none of them leaves the value from the
                                        // previous reply.
                                        if (userResponseData.getData().get(0).getOrg_plan_name().contains("Lite"))
                                            subjects = 9;
                                        if (userResponseData.getData().get(0).getOrg_plan_name().contains("Basic"))
                                            subjects = 9;
                                        if (userResponseData.getData().get(0).getOrg_plan_name().contains("Pro"))
                                            subjects = 9;
                                        if (userResponseData.getData().get(0).getOrg_plan_name().contains("Ultimate"))
                                            subjects = 9;
                                        Log.e("SUBJECTLENGTHSET", subjects + "");


                                        Log.d("kkkkkkk12345", "vkkkk");
                                        String E_day = userResponseData.getData().get(0).getDays();
                                        E_day.replaceAll("[^A-Za-z]", "");
                                        // Only the digits of the days text are kept. For example,
                                        // "15 days" becomes "15", which parses to 15. If the text
                                        // holds no digits, parseInt throws, and the catch around
                                        // it lets everything after this point still run.
                                        String clean = E_day.replaceAll("[^0-9]", "");
                                        Log.d("Exp_days", clean);
                                        try {
                                            int daysExp = Integer.parseInt(clean);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        // The plan name is shown as given, even when empty.
                                        plan_Name.setText(userResponseData.getData().get(0).getOrg_plan_name());
                                        // The expiry line shows only for a non-empty plan name
                                        // with expiry status other than "1", for example "Your
                                        // plan expires on " followed by exp_date.
                                        if((!userResponseData.getData().get(0).getOrg_plan_name().equals(""))&& !(userResponseData.getData().get(0).getExp_status().equals("1"))) {
                                            exp_txt.setVisibility(View.VISIBLE);
                                            exp_txt.setText("Your plan expires on " + userResponseData.getData().get(0).getExp_date());
                                        }
                                        else{
                                            exp_txt.setVisibility(View.GONE);

                                        }
                                        // An empty or missing image name loads a fixed launcher
                                        // image from the API host; otherwise the name is appended
                                        // to the host's "App/" path. app_ic_new shows while
                                        // loading and on error.
                                        if (userResponseData.getData().get(0).getProfile_image() == null || userResponseData.getData().get(0).getProfile_image().equals("")) {
                                            String path = com.Zenlelia.s3dmedimagicapp.rest.ApiClient.url();
                                            String images_url = path + "images/android/ic_launche.png";
                                            Glide.with(SettingActivity.this).load(images_url).apply(new RequestOptions().placeholder(R.drawable.app_ic_new).error(R.drawable.app_ic_new)).into(pImage);
                                        } else {
                                            String path = com.Zenlelia.s3dmedimagicapp.rest.ApiClient.url();
                                            String images_url = path + "App/" + userResponseData.getData().get(0).getProfile_image();
                                            Glide.with(SettingActivity.this).load(images_url).apply(new RequestOptions().placeholder(R.drawable.app_ic_new).error(R.drawable.app_ic_new)).into(pImage);
                                        }

                                        Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());

                                        // Device status "1" sends the user to DeRegisterActivity
                                        // with flag="2", logs the visit and stops the timer, as
                                        // the row handlers do.
                                        if (userResponseData.getData().get(0).getDevice_status().equals("1")) {

                                            Intent intent = new Intent(SettingActivity.this, com.Zenlelia.s3dmedimagicapp.activity.DeRegisterActivity.class);
                                            intent.putExtra("flag", "2");
                                            startActivity(intent);
                                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                            HashMap<String, Object> prodViewedAction = new HashMap<>();
                                            prodViewedAction.put("ScreenName", "Settings");
                                            prodViewedAction.put("ScrollPercentage",100);
                                            String[] separated = time.split(":"); //M
                                            String separated1 = separated[1]; //00
                                            if (separated1.equals("00")) {
                                                prodViewedAction.put("ScreenDuration", 1);

                                            } else {
                                                prodViewedAction.put("ScreenDuration", Integer.parseInt(separated1));
                                            }
                                            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                                            System.out.println(Arrays.asList(prodViewedAction));
                                            System.out.println(Collections.singletonList(prodViewedAction));
                                            running = false;
                                        }
                                        // Runs on every reply that passes the null checks above,
                                        // including the one that leads to DeRegisterActivity.
                                        session.setUserType(userResponseData.getData().get(0).getType());

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while filling the views stops the remaining updates;
                            // views set before the failure keep their new values.
                            try {
                                e.printStackTrace();
                                Log.d("exception:", "exception:" + e.getMessage());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // Hides the progress indicator; the views keep their earlier values.
                    customProgress.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the plan name and expiry dates; a status "200" reply is read for its expiry text,
     * and a "No data found" message clears the expiry line.
     */
    public void planeName() {
        try {
            // Refreshes the static device_id, with the same permission handling as in the
            // user-details request.
            device_id = get_device_id();
            apiService.getPlanName("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PlanNmae>() {
                @Override
                public void onResponse(Call<PlanNmae> call, Response<PlanNmae> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            plan_name = response.body();
                            if (response.body().getStatusCode() != null) {
                                if (response.body().getStatusCode().equals("200")) {
                                    Log.e("plan_expires", response.body().getExpDates());
                                    if (plan_name != null) {
                                        String text = plan_name.getExpDates();
                                        // Takes the text after the first comma: "abc,def" gives
                                        // "def", and text with no comma gives indexOf -1, so
                                        // substring(0) keeps the whole text.
                                        int afterComma = text.indexOf(',');
                                        String result = text.substring(afterComma + 1);
                                    }
                                } else {
                                    // This clear and the expiry text set by the user-details
                                    // callback depend on which reply arrives last; if this one
                                    // comes second, the line ends up empty.
                                    if (plan_name.getMessage() != null) {
                                        if (plan_name.getMessage().equals("No data found")) {
                                            exp_txt.setText("");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PlanNmae> call, Throwable t) {
                    // Hides the same progress indicator that the user-details callbacks hide.
                    customProgress.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an access token with the client id and secret using the client_credentials grant,
     * and stores it with session.set_Auth for the requests that follow; a failure is ignored and
     * the old token stays.
     */
    public void getToakenGenerate() {
        apiService.generateToken(Global.mSession.getClient_id(), Global.mSession.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {
                try {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {

                            Log.d("kkkkkkk", "vkkkk");
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            // Only the access token is kept; the token type is only logged.
                            session.set_Auth(response.body().getAccessToken());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }

}
