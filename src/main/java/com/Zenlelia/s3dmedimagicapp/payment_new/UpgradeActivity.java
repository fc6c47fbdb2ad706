/*
 * Shows the user's current subscription: it fetches the plan list, formats the first plan's expiry
 * date, styles an upgrade banner by plan name, and feeds the list to a RecyclerView adapter.
 * loadData runs in onCreate and again on every onResume, and its asynchronous callback updates the
 * views and the adapter built by setupList. A Handler loop counts seconds on screen while running
 * is true. The upgrade button, a back press and onDestroy each turn that count into a CleverTap
 * "Screen Viewed" event, and eventPushed lets onDestroy skip its event after a back press.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.AvilableAdapter;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeActivity extends AppCompatActivity {

    /**
     * Passed to ApiClient.getClient to choose the client apiService is built from; nothing here
     * changes it.
     */
    Boolean isFirstBaseUrl = true;
    ApiInterface apiService;

    public static AvilableAdapter avilableAdapter;
    RecyclerView avildata;
    TextView autodate,autotxt;
    Session session;
    /**
     * Plans shown in the list; loadData swaps this reference for the server's list, so the adapter
     * has to be pointed at the new object afterwards.
     */
    ArrayList<AvailablePlans> avilable= new ArrayList<>();


    LinearLayout btn_upgrade;

    /**
     * Elapsed time as h:mm:ss, written by the timer loop; it stays null until the first tick after
     * onResume, and each event push splits it on ':'.
     */
    String time;
    public static TextView exp_text;
    private ImageView exp_war,exp_close;
    private RelativeLayout TV_exp_lay;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        avildata = findViewById(R.id.avildata);
        autodate = findViewById(R.id.autodate);
        btn_upgrade = findViewById(R.id.btn_upgrade);

        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getApplicationContext());

        TV_exp_lay = findViewById(R.id.TV_exp_lay);
        exp_text = findViewById(R.id.TV_exp);
        exp_close = findViewById(R.id.exp_close);
        exp_war = findViewById(R.id.exp_war);

        // loadData runs before setupList, yet the adapter exists when its callback uses it:
        // Retrofit's enqueue delivers the response on the main thread, which cannot happen until
        // onCreate has returned.
        loadData();
        setupList();
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpgradeActivity.this, PaymentMain.class);
                startActivity(intent);

                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Current Subscription");
                prodViewedAction.put("ScrollPercentage", 100);
                // time has three fields, so parts[1] is the minutes field: "0:02:15" gives "02"
                // and a ScreenDuration of 2, while "00" is reported as 1 rather than 0.
                String[] parts = time.split(":");
                String seconds = parts[1];
                int secondNoTs;
                if (seconds.equals("00")){
                    secondNoTs = 01;
                }
                else {
                    secondNoTs = Integer.parseInt(seconds);
                }
                prodViewedAction.put("ScreenDuration", secondNoTs);
                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                // Stops counting while away; onResume sets running back to true and seconds
                // carries on from its old value, since nothing resets it.
                running = false;


            }
        });

        Window window = getWindow();

        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // paint the status bar itself, which setStatusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.dar_blue));

        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the toolbar's Up arrow white so it shows against the bar.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so a fresh launch sends two plan
        // requests: one from onCreate and one from here.
        loadData();
        running = true;
        // Each resume restarts the single timer loop, so seconds grows once per second.
        runTimer();
    }
    /**
     * True only between onResume and one of the event pushes; while false the loop keeps ticking
     * but seconds stays put.
     */
    private boolean running;
    /**
     * Set only by onBackPressed, so an event sent from the upgrade button does not stop onDestroy
     * from sending another.
     */
    private boolean eventPushed;
    /**
     * Total counted seconds, never reset in this class, so time spent on earlier resumes is
     * included.
     */
    private int seconds = 0;
    /**
     * Created on the main thread, so it uses the main looper and every tick runs on the UI thread.
     */
    private final Handler timerHandler = new Handler();
    // Ticks once a second, keeping "time" as h:mm:ss of the time spent on this screen
    private void runTimer() {
        // Drops any earlier loop first, so repeated onResume calls never leave two runnables
        // incrementing seconds.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: seconds 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5
                // seconds, formatted as "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR", time);
                if (running) {
                    seconds++;
                }
                // Reschedules whether or not running is set; the loop ends only when runTimer or
                // onDestroy removes the handler's callbacks.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * The adapter starts with the current list object and a click listener whose callbacks do
     * nothing.
     */
    private void setupList(){
        avilableAdapter = new AvilableAdapter(this, avilable,getItemClickListener());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        avildata.setLayoutManager(mLayoutManager);
        avildata.setAdapter(avilableAdapter);
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs before the event is built, so the screen normally begins
        // finishing before the push.
        super.onBackPressed();
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Current Subscription");
        prodViewedAction.put("ScrollPercentage", 100);
        String[] parts = time.split(":");
        String seconds = parts[1];
        int secondNoTs;
        if (seconds.equals("00")){
            secondNoTs = 01;
        }
        else {
            secondNoTs = Integer.parseInt(seconds);
        }
        prodViewedAction.put("ScreenDuration", secondNoTs);
        clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        // onDestroy usually follows and skips its push once this one is sent.
        eventPushed = true;
        running = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick loop, which would otherwise keep rescheduling itself after the activity
        // is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        if (eventPushed) {
            return;
        }
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
       HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Current Subscription");
        prodViewedAction.put("ScrollPercentage", 100);
        String[] parts = time.split(":");
        String seconds = parts[1];
        int secondNoTs;
        if (seconds.equals("00")){
            secondNoTs = 01;
        }
        else {
            secondNoTs = Integer.parseInt(seconds);
        }
        prodViewedAction.put("ScreenDuration", secondNoTs);
        clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar Up arrow included, is treated as a back press, so it also
        // pushes the screen event.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both callbacks are empty, so tapping a plan row or its purchase control does nothing on this
     * screen.
     */
    public CityListingClickListener getItemClickListener(){
        return new CityListingClickListener(){
            @Override
            public void onItemClick(View v, int position) {


            }

            @Override
            public void onItemPurchaseClick(View v, int position) {
            }
        };
    }


    private void loadData() {
        // Sends the stored auth token as a Bearer value together with the stored user id.
        Call<PaymentPlanResponseNew> info_call = apiService.getPlansNew("Bearer "+ session.get_Auth(),
                session.getUser_Id());
        info_call.enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Gson gson = new Gson();
                String json_res = gson.toJson(response.body());
                Log.d("UpgradeActivity_res:" , "UpgradeActivity_res:"+json_res);
                try {
                    // This clears the list the adapter currently holds before the reference is
                    // swapped, so the adapter sees an empty list until placeData is reassigned
                    // below.
                    avilable.clear();
                    PaymentPlanResponseNew paymentPlanResponseNew = response.body();
                    avilable = paymentPlanResponseNew.getAvaPlanArray();
                    // An empty list skips the date, but the get(0) calls below then throw, and the
                    // catch absorbs it; the adapter is then neither repointed nor notified.
                    if (avilable.size() != 0){
                        // Both branches parse and show the expiry date the same way; only the
                        // other branch also sets the label text.
                        if (avilable.get(0).getPaymentMethod().equals("4")) {
                            String strCurrentDate = avilable.get(0).getExpDate();
                            // Parses a year-month-day string and renders it day first with the
                            // full month name, in the default locale.
                            SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
                            Date newDate = format.parse(strCurrentDate);
                            format = new SimpleDateFormat("dd MMMM yyyy");
                            String date = format.format(newDate);
                            Log.d("Date Format:", "Final Date:" + date);
                            autodate.setText(date);

                        } else {
                            String strCurrentDate = avilable.get(0).getExpDate();
                            SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
                            Date newDate = format.parse(strCurrentDate);
                            format = new SimpleDateFormat("dd MMMM yyyy");
                            String date = format.format(newDate);
                            Log.d("Date Format:", "Final Date:" + date);
                            autodate.setText(date);
                            autotxt.setText("Your plan expires on ");
                        }
                    }
                    // The three contains tests on the first plan's name are independent, so a name
                    // holding two keywords ends with the later style. Pro hides the upgrade button
                    // and the warning icon, while Basic and Lite show both.
                    if (avilable.get(0).getPlanName().contains("Pro")){
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.GONE);
                        TV_exp_lay.setBackgroundResource(R.drawable.border_green);
                        exp_text.setTextColor(getColor(R.color.white));
                        exp_text.setText("You have accessed all courses.");
                        btn_upgrade.setVisibility(View.GONE);
                    }
                    if (avilable.get(0).getPlanName().contains("Basic")){
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.VISIBLE);
                        TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("You have accessed all 3 courses, upgrade for more.");
                        btn_upgrade.setVisibility(View.VISIBLE);
                    }
                    if (avilable.get(0).getPlanName().contains("Lite")){
                        TV_exp_lay.setVisibility(View.VISIBLE);
                        exp_close.setVisibility(View.GONE);
                        exp_war.setVisibility(View.VISIBLE);
                        TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                        exp_text.setTextColor(getColor(R.color.payumoney_black));
                        exp_text.setText("You have accessed all 5 courses, upgrade for more.");
                        btn_upgrade.setVisibility(View.VISIBLE);
                    }

                    // Repoints the adapter at the list just received, since avilable now refers to
                    // a different object than the one setupList passed in.
                    avilableAdapter.placeData = avilable;
                    avilableAdapter.notifyDataSetChanged();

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

}
