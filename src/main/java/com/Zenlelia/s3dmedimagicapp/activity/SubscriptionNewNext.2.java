package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

// Plan selection screen: the user picks a plan and a tenure, then continues to subject
// selection, opens the terms or calls support.
public class SubscriptionNewNext extends AppCompatActivity {

    LinearLayout btn_buy, btn_skip, btn_buy_gray,btn_buyone, btn_skipone, btn_buy_grayone, buttonlayout, buttonlayoutone, ultimatelayout, litelayout;
    TextView text_phone,selectedstrikeamount, selectedamount, selectedamountpermonth;
    TextView liteplandescriptionone, liteplandescriptiontwo, liteplandescriptionthree;
    TextView litesixone, litesixtwo, litesixthree,litetweleone, litetweletwo, litetwelethree,liteeighteenone, liteeighteentwo, liteeighteenthree,litetwentyfourone, litetwentyfourtwo, litetwentyfourthree;
    TextView ultimateplandescriptionone, ultimateplandescriptiontwo, ultimateplandescriptionthree;
    TextView ultimatesixone, ultimatesixtwo, ultimatesixthree,ultimatetweleone, ultimatetwelethree, ultimatetweletwo,ultimateeighteenone, ultimateeighteenthree, ultimateeighteentwo,ultimatetwentyfourone, ultimatetwentyfourthree, ultimatetwentyfourtwo;
    FrameLayout frameone, frametwo;
    FrameLayout frameliteone, framelitetwo, framelitethree, framelitefour;
    FrameLayout frameultimateone, frameultimatetwo, frameultimatethree, frameultimatefour;
    TextView liteplantext, ultimateplantext;
    LinearLayout liteplanlinear, ultimateplanlinear;
    Session session;
    ApiInterface apiService;
    PaymentPlanResponseNew paymentPlanResponseNew;
    RecyclerView planlist;
    Boolean isFirstBaseUrl = true;
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "", yearlysubscriptionidone = "", yearlysubscriptionidtwo = "";
    int frameliteonevalue = 0, framelitetwovalue = 0, framelitethreevalue = 0, framelitefourvalue = 0, frameultimateonevalue = 0, frameultimatetwovalue = 0, frameultimatethreevalue = 0, frameultimatefourvalue = 0, framevalue = 1;
    ImageView callbutton,posterimage;
    TextView selectedamountlatest;
    private static ExpandableListView expandableListView;
    AppCompatTextView terms;
    int subjects = 0;
    RadioButton liteplan_checkbox, ultimateplan_checkbox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_new_next);
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(this);

        planlist = findViewById(R.id.planlist);

        liteplantext = findViewById(R.id.liteplantext);
        ultimateplantext = findViewById(R.id.ultimateplantext);
        selectedstrikeamount = findViewById(R.id.selectedstrikeamount);
        selectedamount = findViewById(R.id.selectedamount);
        selectedamountpermonth = findViewById(R.id.selectedamountpermonth);

        liteplandescriptionone = findViewById(R.id.liteplandescriptionone);
        liteplandescriptiontwo = findViewById(R.id.liteplandescriptiontwo);
        liteplandescriptionthree = findViewById(R.id.liteplandescriptionthree);

        selectedamountlatest = findViewById(R.id.selectedamountlatest);
        callbutton = findViewById(R.id.callbutton);
        posterimage = findViewById(R.id.posterimage);
        text_phone = findViewById(R.id.text_phone);
        ultimateplandescriptionone = findViewById(R.id.ultimateplandescriptionone);
        ultimateplandescriptiontwo = findViewById(R.id.ultimateplandescriptiontwo);
        ultimateplandescriptionthree = findViewById(R.id.ultimateplandescriptionthree);
        buttonlayoutone = findViewById(R.id.buttonlayoutone);
        litesixone = findViewById(R.id.litesixone);
        litesixtwo = findViewById(R.id.litesixtwo);
        litesixthree = findViewById(R.id.litesixthree);
        litetweleone = findViewById(R.id.litetweleone);
        litetweletwo = findViewById(R.id.litetweletwo);
        litetwelethree = findViewById(R.id.litetwelethree);
        liteeighteenone = findViewById(R.id.liteeighteenone);
        liteeighteentwo = findViewById(R.id.liteeighteentwo);
        liteeighteenthree = findViewById(R.id.liteeighteenthree);
        litetwentyfourone = findViewById(R.id.litetwentyfourone);
        litetwentyfourtwo = findViewById(R.id.litetwentyfourtwo);
        litetwentyfourthree = findViewById(R.id.litetwentyfourthree);
        buttonlayout = findViewById(R.id.buttonlayout);
        ultimatesixone = findViewById(R.id.ultimatesixone);
        ultimatesixtwo = findViewById(R.id.ultimatesixtwo);
        ultimatesixthree = findViewById(R.id.ultimatesixthree);
        ultimatetweleone = findViewById(R.id.ultimatetweleone);
        ultimatetweletwo = findViewById(R.id.ultimatetweletwo);
        ultimatetwelethree = findViewById(R.id.ultimatetwelethree);
        ultimateeighteenone = findViewById(R.id.ultimateeighteenone);
        ultimateeighteentwo = findViewById(R.id.ultimateeighteentwo);
        ultimateeighteenthree = findViewById(R.id.ultimateeighteenthree);
        ultimatetwentyfourone = findViewById(R.id.ultimatetwentyfourone);
        ultimatetwentyfourtwo = findViewById(R.id.ultimatetwentyfourtwo);
        ultimatetwentyfourthree = findViewById(R.id.ultimatetwentyfourthree);
        frameone = findViewById(R.id.frameone);
        frametwo = findViewById(R.id.frametwo);
        frameliteone = findViewById(R.id.frameliteone);
        framelitetwo = findViewById(R.id.framelitetwo);
        framelitethree = findViewById(R.id.framelitethree);
        framelitefour = findViewById(R.id.framelitefour);
        frameultimateone = findViewById(R.id.frameultimateone);
        frameultimatetwo = findViewById(R.id.frameultimatetwo);
        frameultimatethree = findViewById(R.id.frameultimatethree);
        frameultimatefour = findViewById(R.id.frameultimatefour);
        btn_buy = findViewById(R.id.btn_buy);
        btn_skip = findViewById(R.id.btn_skip);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);
        btn_buyone = findViewById(R.id.btn_buyone);
        btn_skipone = findViewById(R.id.btn_skipone);
        btn_buy_grayone = findViewById(R.id.btn_buy_grayone);

        getUserDetailsWithLoadingFirstFrag();
        loadData();

        //screen analytics
        try {
            // Only NullPointerException is caught. A time string without ':'
            // (ArrayIndexOutOfBounds) or a non-numeric field (NumberFormatException) still
            // propagates out of onCreate.
            CleverTapAPI mCleverTap = CleverTapAPI.getDefaultInstance(this);
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
            HashMap<String, Object> map = new HashMap<>();
            map.put("ScreenName","Buy Plans");
            map.put("ScrollPercentage",100);
            // The second ':'-separated field of CustomFontApp.time is used as the screen duration:
            // "0:05:12" gives 5.
            String[]arr = CustomFontApp.time.split(":");
            String name;
            // A duration of "00" is reported as 1, so the event never carries a zero duration.
            if(arr[1].equals("00")){
               name  = "1";
            }
            else {
                name = arr[1];
            }

            map.put("ScreenDuration",Integer.parseInt(name));

            cleverTapAPI.pushEvent("Screen Viewed",map);
            System.out.println(Arrays.asList(map));
            System.out.println(Collections.singletonList(map));
        }catch (NullPointerException e){
        }

        // expandableListView is static, so it outlives this activity instance and points at the
        // view of the most recently created screen.
        expandableListView = (ExpandableListView) findViewById(R.id.simple_expandable_listview);

        terms = findViewById(R.id.terms);
        // remove the group strip icon
        expandableListView.setGroupIndicator(null);

        // setItems and setListener run after the list is found and its group indicator removed,
        // since they depend on that view.
        setItems();
        setListener();

        liteplan_checkbox = findViewById(R.id.liteplan_checkbox);
        liteplanlinear = findViewById(R.id.ultimateplanlinear);
        ultimateplan_checkbox = findViewById(R.id.ultimateplan_checkbox);
        ultimateplanlinear = findViewById(R.id.liteplanlinear);

        litelayout = findViewById(R.id.litelayout);
        ultimatelayout = findViewById(R.id.ultimatelayout);

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // && binds tighter than ||, so this blocks the purchase when no plan is chosen
                // (framevalue 0) or when none of the eight tenure flags is 1.
                if (framevalue == 0 || frameliteonevalue != 1 && framelitetwovalue != 1 && framelitethreevalue != 1 && framelitefourvalue != 1 && frameultimateonevalue != 1 && frameultimatetwovalue != 1 && frameultimatethreevalue != 1 && frameultimatefourvalue != 1) {
                    Toast.makeText(SubscriptionNewNext.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SubscriptionNewNext.this, ActivitySubject.class);

                    // framevalue 1 reads plan entry 0 and the "one" subscription ids. framevalue 2
                    // reads entry 1 and the "two" ids. The tenure flags must belong to the same
                    // plan, or no plan extras are added.
                    if (framevalue == 1) {
                        // The subject count is fixed at 9 for both plans and goes to the next
                        // screen as a string.
                        subjects = 9;
                        if (frameliteonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameliteonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            // The analytics map and the intent extras use the same three values,
                            // so both stay consistent with what was shown on the card.
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            // trim() matters here: the amount string reaches the next screen
                            // without surrounding whitespace, and the displayed price is formatted
                            // separately.
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitetwovalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitetwovalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitethreevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitethreevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitefourvalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitefourvalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                    } else if (framevalue == 2) {

                        subjects = 9;
                        if (frameultimateonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimateonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatetwovalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatetwovalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatethreevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatethreevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatefourvalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatefourvalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                    }

                    // Sent as a String ("9"), not an int, so the receiver must read it with
                    // getStringExtra.
                    intent.putExtra("subjects", "" + subjects);
                    startActivity(intent);

                }
            }
        });
        btn_buyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same selection rule as btn_buy: a plan must be chosen and exactly one tenure
                // flag set.
                if (framevalue == 0 || frameliteonevalue != 1 && framelitetwovalue != 1 && framelitethreevalue != 1 && framelitefourvalue != 1 && frameultimateonevalue != 1 && frameultimatetwovalue != 1 && frameultimatethreevalue != 1 && frameultimatefourvalue != 1) {
                    Toast.makeText(SubscriptionNewNext.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SubscriptionNewNext.this, ActivitySubject.class);

                    if (framevalue == 1) {
                        subjects = 9;
                        if (frameliteonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameliteonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitetwovalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitetwovalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitethreevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitethreevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (framelitefourvalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "framelitefourvalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                    } else if (framevalue == 2) {

                        subjects = 9;
                        if (frameultimateonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimateonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatetwovalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatetwovalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatethreevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatethreevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        if (frameultimatefourvalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimatefourvalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidtwo);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                    }

                    intent.putExtra("subjects", "" + subjects);
                    // Only this button adds "frompage"="plan". This lets the subject screen tell
                    // which of the two buy buttons opened it.
                    intent.putExtra("frompage", "plan");
                    startActivity(intent);

                }
            }
        });
        // Skip clears the plan choice (framevalue 0) but leaves the tenure flags as they were. The
        // framevalue check in the buy handlers is what blocks buying after a skip.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                framevalue = 0;
                frameone.setBackgroundResource(R.drawable.cardviewstring1);
                frametwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                btn_buy_gray.setVisibility(View.VISIBLE);
                buttonlayoutone.setVisibility(View.GONE);
                // INVISIBLE keeps the layout's space reserved, while GONE on buttonlayoutone
                // collapses it.
                buttonlayout.setVisibility(View.INVISIBLE);


            }
        });
        // Same reset as btn_skip, for the second button row.
        btn_skipone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                framevalue = 0;
                frameone.setBackgroundResource(R.drawable.cardviewstring1);
                frametwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                btn_buy_gray.setVisibility(View.VISIBLE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);

            }
        });
        // Tapping the row and tapping its radio button both run the same selection steps by hand,
        // because the two radio buttons are not grouped and must be unchecked manually.
        liteplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);

                // Choosing a plan highlights only its outer frame and clears every tenure frame's
                // highlight. The tenure flag values themselves stay unchanged.
                framevalue = 1;
                frameone.setBackgroundResource(R.drawable.cardviewstring);
                frametwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });
        ultimateplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ultimateplan_checkbox.setChecked(true);
                liteplan_checkbox.setChecked(false);
                ultimatelayout.setVisibility(View.VISIBLE);
                litelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);

                framevalue = 2;
                frameone.setBackgroundResource(R.drawable.cardviewstring1);
                frametwo.setBackgroundResource(R.drawable.cardviewstring);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });
        // The radio handlers repeat the row handlers but do not touch buttonlayout or
        // buttonlayoutone.
        ultimateplan_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ultimateplan_checkbox.setChecked(true);
                liteplan_checkbox.setChecked(false);
                ultimatelayout.setVisibility(View.VISIBLE);
                litelayout.setVisibility(View.GONE);
                framevalue = 2;
                frameone.setBackgroundResource(R.drawable.cardviewstring1);
                frametwo.setBackgroundResource(R.drawable.cardviewstring);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });
        liteplan_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                framevalue = 1;
                frameone.setBackgroundResource(R.drawable.cardviewstring);
                frametwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SubscriptionNewNext.this, ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                // The terms page is built from ApiClient.Baseurl plus a fixed path, so it follows
                // whichever base URL the client holds.
                i.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                startActivity(i);
            }
        });
        callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dei","...");
                CleverTapAPI mCleverTap = CleverTapAPI.getDefaultInstance(SubscriptionNewNext.this);
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(SubscriptionNewNext.this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("Issue", "");
                map.put("PhoneClicked",true);
                map.put("EmailClicked", false);

                cleverTapAPI.pushEvent("Contact Support", map);
                System.out.println(Arrays.asList(map));
                System.out.println(Collections.singletonList(map));

                // When permission is missing, the request is fired and this tap does not dial. The
                // user has to tap again after granting.
                if (isPermissionGranted()) {
                    call_action();
                }
            }
        });


        // Each tenure frame sets its own flag to 1 and every other flag to 0, so at most one
        // tenure is selected across both plans.
        frameliteone.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 1;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            // The amount is expected as a plain digit string of at least 3 characters. A shorter
            // string makes insert() throw StringIndexOutOfBoundsException.
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
            // First grouping comma before the last three digits: "1200000" becomes "1200,000".
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one1:", "one1:" + finalinsertedstringamount);

            // Mode 0 is MODE_PRIVATE. A missing country code reads as "", which falls into the
            // non-91, non-62 branch.
            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_strike_amount();
            // contains("91") already covers "+91", and it also matches any code with 91 anywhere
            // in it.
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    // A strike amount of exactly "0" hides nothing; it only skips updating the
                    // label, so any earlier strike text stays.
                    if (!(strikeamount.equals("0"))) {
                        // Only the currencies "Rs" and "Rp" update the text. Any other currency
                        // leaves the previous value in place.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // Lakh-style second comma: "1200,000" (length 8) gets a comma at index 2,
                    // giving "12,00,000".
                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    // Only one of the two price labels is visible at a time. This branch shows
                    // selectedamount.
                    selectedamountlatest.setVisibility(View.GONE);

                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one11:", "one11:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        // Offset 7 instead of 6 gives thousands grouping here: "1200,000" gets a
                        // comma at index 1, giving "1,200,000".
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        // Here the prefix is the literal "Rp.", unlike the plain currency code
                        // used in the other branches.
                        selectedamount.setText("Rp." + finalinsertedstringamount);
                        selectedamountlatest.setText("Rp." + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    // This branch shows selectedamountlatest instead of selectedamount.
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    // Only this branch puts a comma into the strike amount: "15000" becomes
                    // "15,000". It needs at least 3 digits.
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }
                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            // The OR keeps the existing paint flags and adds strike-through. Repeating it on every
            // tap is harmless.
            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The label shows the tenure name from the same plan entry as the price.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());


        });
        // Same formatting as the first lite tenure, using the second tenure's amount, strike
        // amount and name.
        framelitetwo.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);

            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 1;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one2:", "one2:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one22:", "one22:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {

                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {

                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }

            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());


        });
        // Same formatting as the first lite tenure, for the third tenure.
        framelitethree.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 1;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one3:", "one3:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(0).getThird_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one33:", "one33:" + finalinsertedstringamount);


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }

                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());


        });
        // Same formatting as the first lite tenure, for the fourth tenure.
        framelitefour.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 1;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one4:", "one4:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one44:", "one44:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }

                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }
                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());


        });

        // Ultimate tenures read plan entry 1. The response must therefore hold at least two
        // entries, or get(1) throws.
        frameultimateone.setOnClickListener(v -> {

            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 1;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one5:", "one5:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);
                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one55:", "one55:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);
            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());


        });

        // Same formatting as the first ultimate tenure, for its second tenure.
        frameultimatetwo.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 1;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one6:", "one6:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);
                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one66:", "one66:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());


        });
        // Same formatting as the first ultimate tenure, for its third tenure.
        frameultimatethree.setOnClickListener(v -> {

            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);

            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 1;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one7:", "one7:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);
                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one77:", "one77:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());


        });
        // Same formatting as the first ultimate tenure, for its fourth tenure.
        frameultimatefour.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 1;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring);
            String insertedstringamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one8:", "one8:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            String strikeamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_strike_amount();
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);
                } else {
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one88:", "one88:" + finalinsertedstringamount);

                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        // As in the first lite tenure's 62 branch, "Rp." is written literally
                        // here.
                        selectedamount.setText("Rp." + finalinsertedstringamount);
                        selectedamountlatest.setText("Rp." + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {
                    finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 6, ",").toString();
                }

                if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                    selectedamount.setText("₹" + finalinsertedstringamount);
                    selectedamountlatest.setText("₹" + finalinsertedstringamount);
                } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                    selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                }


                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());

        });



    }

    /**
     * Opens the dialer with the number shown in text_phone. ACTION_DIAL only pre-fills the number;
     * the user still presses call.
     */
    public void call_action() {

        String phone = text_phone.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
        CleverTapAPI.getDefaultInstance(this);
        CleverTapAPI.getDefaultInstance(this);

    }

    /**
     * Returns true at once on API below 23, where runtime permissions do not exist. On newer APIs
     * it asks for CALL_PHONE with request code 1 and returns false until it is granted.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

}
