/*
 * Shows the prices of one subscription plan on four selectable cards and opens ActivitySubject
 * with the picked card's type, price and subject count. onCreate reads the plan name, source page
 * and two subscription ids from the intent and a country code from shared preferences, binds the
 * views, sets the currency labels and the btn_buy handler, then calls loadData; onResume calls
 * loadData again. loadData's callback fills each card's price, hides cards based on the packet of
 * the first available plan, and only then attaches the card, radio and chooseplan listeners. Both
 * btn_buy and chooseplan turn the checked radio plus the plan name into a subject count kept in
 * the static subjects field and pass it on as a string extra.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SelectedPlanAdapter;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that lists one plan's price cards. Click handlers read radio states and TextView text
 * when they run, not when they are registered. So a click always uses the prices written by the
 * most recent loadData response, or the layout's own text if no response has arrived yet.
 */
public class SubscriptionNewOne extends AppCompatActivity {



    private View blacktwo;
    private LinearLayout blacklayout,colorlayout;
    private View colorone,blackone,colortwo,colorthree,blackthree;

    RecyclerView planlist;
    /**
     * Public static list of plans from the server. Each successful response replaces it, so it
     * keeps the last loaded plans across instances of this screen, and the price loop in loadData
     * searches it for plannamestr.
     */
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    private SelectedPlanAdapter adapter;
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient when apiService is built. The shown code only ever leaves it
     * true.
     */
    Boolean isFirstBaseUrl=true;
    Toolbar toolbar;
    /**
     * Plan name from the launching intent, compared with equals against "Basic", "Lite" and "Pro"
     * and with contains against "Ultimate". It must not be null, because every equals call on it
     * in loadData and the buy handlers would then throw.
     */
    String plannamestr;
    /**
     * planX labels are sent as PlanType and showamountX texts as PlanPrice. hideamountX show the
     * struck-through amount, atrsX the currency prefix, and permonthamount the yearly amount
     * divided by 12.
     */
    TextView selectplanname,planfour,planthree,plantwo,planone,recomendfour,recomendthree,recomendtwo,recomendone,atrsfour,atrsthree,atrstwo,atrsone,hideamountfour,hideamountthree,hideamounttwo,hideamountone,showamountfour,showamountthree,showamounttwo,showamountone,permonthamount;
    RelativeLayout chooseplan;
    /**
     * One radio per price card. The listeners in loadData check one of them and clear the other
     * three by hand, so at most one stays checked after a tap.
     */
    RadioButton payment_checkfour,payment_checkthree,payment_checktwo,payment_checkone;
    /**
     * The four price cards. loadData hides some of them based on the packet of the first available
     * plan, and never touches them otherwise.
     */
    CardView cvCollectionItemfour,cvCollectionItemthree,cvCollectionItemtwo,cvCollectionItemone;
    /**
     * Static ids, overwritten from the launching intent in every onCreate and forwarded by most
     * chooseplan branches. getStringExtra returns null when an extra is missing, so the "" initial
     * value does not survive a launch without them.
     */
    public static String monthlysubscriptionid="",yearlysubscriptionid="";
    ImageView arrownew;
    RelativeLayout tiblelay;
    LinearLayout threemonthlayout,onemonthlayout,offre_layafour,offre_layathree,offre_layatwo,offre_layaone;
    /**
     * frompagenamestr decides which of the two action layouts is shown. countrycodeone, read from
     * shared preferences, switches the currency labels and hides two layouts.
     */
    String frompagenamestr,countrycodeone;
    SharedPreferences sh;

    /**
     * Clickable frames behind each card. Their background switches between cardviewstring for the
     * selected card and cardviewstring1 for the rest.
     */
    FrameLayout framestwo ,framesone,framesthree,framesfour;
    Session session;
    /**
     * Available plans from the response. It is replaced on each response and only its first
     * element is ever inspected.
     */
    ArrayList<AvailablePlans> avilablenew=new ArrayList<>();
    /**
     * Static view references, reassigned in every onCreate, so they point at the views of the most
     * recently created instance of this screen.
     */
    public static LinearLayout trail,btn_buy,btn_buy_gray;
    LinearLayout oldactionlayout,actionlayone;
    int position;
    /**
     * Subject count chosen by plan name: 2 for Basic, 4 for Lite, 9 for Pro and for names
     * containing Ultimate. Being static, it keeps its last value between clicks and instances. A
     * click whose plan name matches no branch therefore sends the previous count, or 0 before any
     * match.
     */
    public static int subjects;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: apiService and the plan name must be set before loadData runs at the
        // end, and the views must be bound before anything writes to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_new_one);
        // Retrofit service used by loadData. It has to be created before the loadData call further
        // down, or that call would hit a null field.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        // Created before loadData runs. loadData reads the user id and auth token through
        // Session's static getters.
        session= new Session(getApplicationContext());
        toolbar = findViewById(R.id.register_toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // SRC_ATOP keeps the icon's shape and paints its opaque pixels in new_colorPrimary.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // Intent extras. A missing planname or frompage yields null, and both are later used with
        // equals, which would throw.
        plannamestr=getIntent().getStringExtra("planname");
        frompagenamestr=getIntent().getStringExtra("frompage");
        // Written into the static fields so chooseplan can forward them later, after the network
        // response has attached its listener.
        monthlysubscriptionid=getIntent().getStringExtra("monthlysubscriptionid");
        yearlysubscriptionid=getIntent().getStringExtra("yearlysubscriptionid");
        // Debug logs of the two subscription ids. Either may print "null" when its extra was not
        // supplied.
        Log.d("111:", "111:" + monthlysubscriptionid);
        Log.d("111:", "111:" + yearlysubscriptionid);
        // Private preferences file. A missing "countrycode" key gives the "" default, so
        // countrycodeone is never null for the checks below.
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        countrycodeone= sh.getString("countrycode", "");
        Log.d("countrycode11k:", "countrycode11k:" + countrycodeone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The action-bar title is hidden; the plan name is shown in selectplanname a few lines
        // below instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        planlist=findViewById(R.id.planlist);
        selectplanname=findViewById(R.id.selectplanname);
        chooseplan = findViewById(R.id.chooseplan);
        oldactionlayout = findViewById(R.id.oldactionlayout);
        actionlayone = findViewById(R.id.actionlayone);
        threemonthlayout = findViewById(R.id.threemonthlayout);
        onemonthlayout = findViewById(R.id.onemonthlayout);
        arrownew = findViewById(R.id.arrownew);
        tiblelay = findViewById(R.id.tiblelay);
        cvCollectionItemfour = findViewById(R.id.cvCollectionItemfour);
        cvCollectionItemthree = findViewById(R.id.cvCollectionItemthree);
        cvCollectionItemtwo = findViewById(R.id.cvCollectionItemtwo);
        cvCollectionItemone = findViewById(R.id.cvCollectionItemone);
        trail = findViewById(R.id.trail);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy_gray =  findViewById(R.id.btn_buy_gray);

        framesone =  findViewById(R.id.framesone);
        framestwo = findViewById(R.id.framestwo);
        framesthree = findViewById(R.id.framesthree);
        framesfour =  findViewById(R.id.framesfour);

        payment_checkone = findViewById(R.id.payment_checkone);
        planone = findViewById(R.id.planone);
        recomendone = findViewById(R.id.recomendone);
        atrsone = findViewById(R.id.atrsone);
        hideamountone = findViewById(R.id.hideamountone);
        showamountone = findViewById(R.id.showamountone);
        offre_layaone = findViewById(R.id.offre_layaone);
        permonthamount = findViewById(R.id.permonthamount);

        payment_checktwo = findViewById(R.id.payment_checktwo);
        plantwo = findViewById(R.id.plantwo);
        recomendtwo = findViewById(R.id.recomendtwo);
        atrstwo = findViewById(R.id.atrstwo);
        hideamounttwo = findViewById(R.id.hideamounttwo);
        showamounttwo = findViewById(R.id.showamounttwo);
        offre_layatwo = findViewById(R.id.offre_layatwo);

        payment_checkthree = findViewById(R.id.payment_checkthree);
        planthree = findViewById(R.id.planthree);
        recomendthree = findViewById(R.id.recomendthree);
        atrsthree = findViewById(R.id.atrsthree);
        hideamountthree = findViewById(R.id.hideamountthree);
        showamountthree = findViewById(R.id.showamountthree);
        offre_layathree = findViewById(R.id.offre_layathree);

        payment_checkfour = findViewById(R.id.payment_checkfour);
        planfour = findViewById(R.id.planfour);
        recomendfour = findViewById(R.id.recomendfour);
        atrsfour = findViewById(R.id.atrsfour);
        hideamountfour = findViewById(R.id.hideamountfour);
        showamountfour = findViewById(R.id.showamountfour);
        offre_layafour = findViewById(R.id.offre_layafour);

        blacklayout = (LinearLayout) findViewById(R.id.blacklayout);
        blackone = (View) findViewById(R.id.blackone);
        blacktwo = (View) findViewById(R.id.blacktwo);
        blackthree = (View) findViewById(R.id.blackthree);

        colorlayout = (LinearLayout) findViewById(R.id.colorlayout);
        colorone = (View) findViewById(R.id.colorone);
        colortwo = (View) findViewById(R.id.colortwo);
        colorthree = (View) findViewById(R.id.colorthree);

        // Shows the plan name from the intent. A null extra makes the TextView empty.
        selectplanname.setText(plannamestr);
        // First load. On a fresh start onResume also calls loadData, so two requests go out and
        // whichever response arrives last sets the views and listeners.
        loadData();

        // When the stored code is "62" or "+62", all four prefixes become "at Rp." and
        // threemonthlayout and onemonthlayout are hidden. Any other value, including the empty
        // default, leaves the layout as inflated.
        if (!countrycodeone.equals("")&&countrycodeone.equals("62")||
                !countrycodeone.equals("")&&countrycodeone.equals("+62")){
            atrsone.setText("at Rp.");
            atrstwo.setText("at Rp.");
            atrsthree.setText("at Rp.");
            atrsfour.setText("at Rp.");


            threemonthlayout.setVisibility(View.GONE);
            onemonthlayout.setVisibility(View.GONE);

        }

        // Coming from "plannewactivitysignup" shows actionlayone and hides oldactionlayout; any
        // other non-null source does the reverse. A missing frompage extra throws
        // NullPointerException here.
        if (frompagenamestr.equals("plannewactivitysignup")){
            actionlayone.setVisibility(View.VISIBLE);
            oldactionlayout.setVisibility(View.GONE);
        }else {
            actionlayone.setVisibility(View.GONE);
            oldactionlayout.setVisibility(View.VISIBLE);
        }


        // Both the arrow and the title area close this screen.
        arrownew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tiblelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens BottomTabActivity without finishing this one, so Back from there returns here.
        trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionNewOne.this, BottomTabActivity.class);
                startActivity(intent);
            }
        });
        // Registered in onCreate, so unlike chooseplan it works before any response arrives. In
        // that case the prices it sends are whatever the layout's TextViews hold. It never
        // forwards the two subscription ids.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The radios are tested in order one to four and the first checked one wins. Card
                // one is filled by loadData with the yearly amount.
                if (payment_checkone.isChecked()){
                    Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                    // Exact, case-sensitive match. "basic" would fall through every branch and
                    // send only the subjects extra.
                    if (plannamestr.equals("Basic")){
                        subjects = 2;
                        // The map is only printed to standard output. Arrays.asList and
                        // singletonList each print it as a one-element list such as
                        // [{PlanType=..., PlanName=..., PlanPrice=...}], with key order set by
                        // HashMap. The intent extras below are what ActivitySubject receives.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planone.getText().toString().trim());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountone.getText().toString().trim());
                        // PlanType is sent without trimming, while PlanPrice is trimmed.
                        intent.putExtra("PlanType", planone.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());

                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }else  if (plannamestr.equals("Lite")){
                        subjects = 4;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planone.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountone.toString());
                        intent.putExtra("PlanType", planone.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());

                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.equals("Pro")){
                        // Pro and names containing Ultimate both select 9 subjects.
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planone.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountone.toString());
                        intent.putExtra("PlanType", planone.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.contains("Ultimate")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }

                    // The count is sent as a String, for example 4 becomes "4", so the receiver
                    // has to read it with getStringExtra, not getIntExtra.
                    intent.putExtra("subjects", "" + subjects);
                    startActivity(intent);
                }else  if (payment_checktwo.isChecked()){
                    Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                    if (plannamestr.equals("Basic")){
                        subjects = 2;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", plantwo.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamounttwo.toString());
                        intent.putExtra("PlanType", plantwo.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }else  if (plannamestr.equals("Lite")){
                        subjects = 4;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", plantwo.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamounttwo.toString());
                        intent.putExtra("PlanType", plantwo.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.equals("Pro")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", plantwo.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountone.toString());
                        intent.putExtra("PlanType", plantwo.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.contains("Ultimate")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    intent.putExtra("subjects", "" + subjects);
                    startActivity(intent);
                }else  if (payment_checkthree.isChecked()){
                    Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                    if (plannamestr.equals("Basic")){
                        subjects = 2;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planthree.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountthree.toString());
                        intent.putExtra("PlanType", planthree.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }else  if (plannamestr.equals("Lite")){
                        subjects = 4;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planthree.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountthree.toString());
                        intent.putExtra("PlanType", planthree.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.equals("Pro")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planthree.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountthree.toString());
                        intent.putExtra("PlanType", planthree.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    intent.putExtra("subjects", "" + subjects);
                    startActivity(intent);
                }else  if (payment_checkfour.isChecked()){
                    Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                    if (plannamestr.equals("Basic")){
                        subjects = 2;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }else  if (plannamestr.equals("Lite")){
                        subjects = 4;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.equals("Pro")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }
                    else  if (plannamestr.contains("Ultimate")){
                        subjects = 9;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("PlanType", planfour.getText().toString());
                        map.put("PlanName", plannamestr);
                        map.put("PlanPrice", showamountfour.toString());
                        intent.putExtra("PlanType", planfour.getText().toString());
                        intent.putExtra("PlanName", plannamestr);
                        intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                        Log.d("subjectlistone1:","subjectsIds:"+subjects);
                        Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                        Log.d("subjectlistone1:","PlanName:"+plannamestr);
                        Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));
                    }

                    intent.putExtra("subjects", "" + subjects);
                    // Debug log of the final subject count sent for card four.
                    Log.d("subjectslist:","subjectslist:"+subjects);
                    startActivity(intent);
                }else {
                    // Reached when no radio is checked, for example before any card was tapped;
                    // nothing is started.
                    Toast.makeText(SubscriptionNewOne.this, "Please select your plan", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Reloads on every return to the screen, for example coming back from ActivitySubject, so
     * prices and listeners follow the server's current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onBackPressed() {
        // finish() after the default Back handling makes sure this screen closes.
        super.onBackPressed();
        finish();
    }




    /**
     * Fetches the plans for the current user and rewires the screen from the response. Every view
     * update and listener registration happens inside the callback's try block, so a failure at
     * any step skips all later steps.
     */
    private void loadData() {

        // Logs the user id that will be sent with the request.
        Log.d("plan_resonesubnew11:", "plan_resonesubnew11:" + Session.getUser_Id());
        // The token goes in as "Bearer " plus the stored token, together with the user id. enqueue
        // runs asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
        // which is why they can touch views directly.
        apiService.getPlansNew("Bearer " + Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                // Dumps the parsed body as JSON. An unsuccessful response has a null body and logs
                // "null".
                Log.d("plan_resonesubnew111Q:", "plan_resonesubnew111:" + new Gson().toJson(response.body()));
                try {
                    // Empties the list object the field held so far. The next line then points the
                    // field at the response's own list.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    // For a non-2xx response body() is null, so getData throws
                    // NullPointerException. The catch below then swallows it, leaving prices unset
                    // and no listeners attached.
                    paymentplans = pprn.getData();


                    avilablenew.clear();
                    // A null array from the response makes the size check throw, which jumps to
                    // the catch and skips the price fill.
                    avilablenew = pprn.getAvaPlanArray();

                    // Narrow the shown plan cards by the packet of the first available plan
                    if (avilablenew.size() > 0) {

                        // Only the first available plan is checked, and only when its original
                        // plan name equals the plan shown here. Otherwise card visibility stays as
                        // inflated or as a previous response left it.
                        if (avilablenew.get(0).getOrgPlanName().equals(plannamestr)) {

                            // The three plan families follow the same mapping. A "submonthly"
                            // packet hides card four only, "subthreemonths" hides cards four and
                            // three, and "subsixmonths" leaves only card one. A packet not listed
                            // here changes nothing.
                            if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubmonthly")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.VISIBLE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubthreemonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.basicsubsixmonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.GONE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            }else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubmonthly")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.VISIBLE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubthreemonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesubsixmonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.GONE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            }else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.prosubmonthly")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.VISIBLE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.prosubthreemonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.VISIBLE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            } else if (avilablenew.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.prosubsixmonths")) {

                                cvCollectionItemfour.setVisibility(View.GONE);
                                cvCollectionItemthree.setVisibility(View.GONE);
                                cvCollectionItemtwo.setVisibility(View.GONE);
                                cvCollectionItemone.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    // Fill in the prices of the selected plan
                    for (int ol1 = 0; ol1 < paymentplans.size(); ol1++) {
                        // Every plan whose name equals plannamestr writes the prices, so if
                        // several match, the last one in the list wins. If none match, the cards
                        // keep their previous text.
                        if (paymentplans.get(ol1).getPlanName().equals(plannamestr)) {
                            // Card one: struck-through yearly amount and the yearly price.
                            hideamountone.setText(paymentplans.get(ol1).getYearlyStrikeAmount());
                            // OR-ing in the strike flag keeps the existing paint flags. Repeating
                            // it on every response changes nothing further.
                            hideamountone.setPaintFlags(hideamountone.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            showamountone.setText(paymentplans.get(ol1).getYearlyAmount());
                            String yearlyamount = paymentplans.get(ol1).getYearlyAmount();
                            // Integer division drops the remainder. For example "1200" gives 100,
                            // while "1000" gives 83. A value that is not a plain integer, such as
                            // "99.99", "1,200" or null, throws NumberFormatException; the catch
                            // swallows it, so the later cards keep old text and no listeners are
                            // attached.
                            String permonth = String.valueOf(Integer.parseInt(yearlyamount) / 12);
                            // For example, 1200 yields "(at 100/month)".
                            permonthamount.setText("(at " + permonth + "/month)");

                            // Card two: six-month struck-through amount and price.
                            hideamounttwo.setText(paymentplans.get(ol1).getSixMonthsStrikeAmount());
                            hideamounttwo.setPaintFlags(hideamounttwo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            showamounttwo.setText(paymentplans.get(ol1).getSixMonthsAmount());


                            // Card three: three-month struck-through amount and price.
                            hideamountthree.setText(paymentplans.get(ol1).getThreeMonthsStrikeAmount());
                            hideamountthree.setPaintFlags(hideamountthree.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            showamountthree.setText(paymentplans.get(ol1).getThreeMonthsAmount());

                            // Card four gets only the monthly price, with no struck-through
                            // amount.
                            showamountfour.setText(paymentplans.get(ol1).getMonthyAmount());

                        }
                    }

                    // The selection listeners are attached here, after the prices, so they exist
                    // only once a response has got this far. setOnClickListener replaces the
                    // previous listener, so repeated loads do not stack handlers. Tapping a card
                    // frame or its radio has the same effect.
                    framesone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Checks this card's radio, clears the other three, highlights this
                            // frame, and swaps the grey buy button for the active one.
                            payment_checkone.setChecked(true);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });
                    // The RadioButton has already checked itself before this runs. Clearing the
                    // others by hand is what keeps exactly one checked. Tapping an already checked
                    // radio does not uncheck it.
                    payment_checkone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(true);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });

                    // Card two selection, with framestwo highlighted.
                    framestwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(true);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });
                    // Radio two does the same as tapping framestwo.
                    payment_checktwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(true);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });

                    // Card three selection, with framesthree highlighted.
                    framesthree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(true);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });
                    // Radio three does the same as tapping framesthree.
                    payment_checkthree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(true);
                            payment_checkfour.setChecked(false);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });

                    // Card four selection, with framesfour highlighted.
                    framesfour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(true);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });
                    // Radio four does the same as tapping framesfour.
                    payment_checkfour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payment_checkone.setChecked(false);
                            payment_checktwo.setChecked(false);
                            payment_checkthree.setChecked(false);
                            payment_checkfour.setChecked(true);
                            framesone.setBackgroundResource(R.drawable.cardviewstring1);
                            framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                            framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                            framesfour.setBackgroundResource(R.drawable.cardviewstring);
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy_gray.setVisibility(View.GONE);

                        }
                    });


                    // Same card-to-extras mapping as btn_buy, but it also forwards
                    // monthlysubscriptionid and yearlysubscriptionid in the Basic, Lite and Pro
                    // branches. Because it is attached only inside a response that got this far, a
                    // tap before that does whatever the layout alone defines.
                    chooseplan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Radio one: in this handler only Basic, Lite and Pro have branches. A
                            // name containing "Ultimate" sends just the subjects extra with its
                            // previous value.
                            if (payment_checkone.isChecked()){
                                Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                                if (plannamestr.equals("Basic")){
                                    subjects = 2;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planone.getText().toString().trim());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountone.getText().toString().trim());
                                    intent.putExtra("PlanType", planone.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                                    // Values come from the static fields last set in onCreate.
                                    // They may be null if the launching intent lacked them, and
                                    // null is then stored as the extra.
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte21:", "onebyte21:" + monthlysubscriptionid);
                                    Log.d("onebyte21:", "onebyte21:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());

                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }else  if (plannamestr.equals("Lite")){
                                    // Lite on card one: 4 subjects, with the same extras and ids
                                    // as the Basic branch.
                                    subjects = 4;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planone.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountone.toString());
                                    intent.putExtra("PlanType", planone.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionid);
                                    Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());

                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                else  if (plannamestr.equals("Pro")){
                                    // Pro on card one: 9 subjects.
                                    subjects = 9;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planone.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountone.toString());
                                    intent.putExtra("PlanType", planone.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountone.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte23:", "onebyte23:" + monthlysubscriptionid);
                                    Log.d("onebyte23:", "onebyte23:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planone.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountone.getText().toString().trim());

                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                // Subject count sent as a String, for example "9" for Pro.
                                intent.putExtra("subjects", "" + subjects);
                                startActivity(intent);
                            }else  if (payment_checktwo.isChecked()){
                                Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                                if (plannamestr.equals("Basic")){
                                    subjects = 2;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", plantwo.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamounttwo.toString());
                                    intent.putExtra("PlanType", plantwo.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte24:", "onebyte24:" + monthlysubscriptionid);
                                    Log.d("onebyte24:", "onebyte24:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }else  if (plannamestr.equals("Lite")){
                                    // Lite on card two: 4 subjects.
                                    subjects = 4;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", plantwo.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamounttwo.toString());
                                    intent.putExtra("PlanType", plantwo.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte25:", "onebyte25:" + monthlysubscriptionid);
                                    Log.d("onebyte25:", "onebyte25:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());

                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                else  if (plannamestr.equals("Pro")){
                                    // Pro on card two: 9 subjects.
                                    subjects = 9;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", plantwo.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountone.toString());
                                    intent.putExtra("PlanType", plantwo.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamounttwo.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte26:", "onebyte26:" + monthlysubscriptionid);
                                    Log.d("onebyte26:", "onebyte26:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+plantwo.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamounttwo.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                intent.putExtra("subjects", "" + subjects);
                                startActivity(intent);
                            }else  if (payment_checkthree.isChecked()){
                                Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                                if (plannamestr.equals("Basic")){
                                    subjects = 2;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planthree.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountthree.toString());
                                    intent.putExtra("PlanType", planthree.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte27:", "onebyte27:" + monthlysubscriptionid);
                                    Log.d("onebyte27:", "onebyte27:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }else  if (plannamestr.equals("Lite")){
                                    // Lite on card three: 4 subjects.
                                    subjects = 4;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planthree.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountthree.toString());
                                    intent.putExtra("PlanType", planthree.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte28:", "onebyte28:" + monthlysubscriptionid);
                                    Log.d("onebyte28:", "onebyte28:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());

                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                else  if (plannamestr.equals("Pro")){
                                    // Pro on card three: 9 subjects.
                                    subjects = 9;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planthree.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountthree.toString());
                                    intent.putExtra("PlanType", planthree.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountthree.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte29:", "onebyte29:" + monthlysubscriptionid);
                                    Log.d("onebyte29:", "onebyte29:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planthree.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountthree.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }

                                else  if (plannamestr.contains("Ultimate")){
                                    subjects = 9;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planfour.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountfour.toString());
                                    intent.putExtra("PlanType", planfour.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                intent.putExtra("subjects", "" + subjects);
                                startActivity(intent);
                            }else  if (payment_checkfour.isChecked()){
                                Intent intent = new Intent(SubscriptionNewOne.this, ActivitySubject.class);
                                if (plannamestr.equals("Basic")){
                                    subjects = 2;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planfour.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountfour.toString());
                                    intent.putExtra("PlanType", planfour.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte210:", "onebyte210:" + monthlysubscriptionid);
                                    Log.d("onebyte210:", "onebyte210:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }else  if (plannamestr.equals("Lite")){
                                    // Lite on card four: 4 subjects.
                                    subjects = 4;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planfour.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountfour.toString());
                                    intent.putExtra("PlanType", planfour.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte211:", "onebyte211:" + monthlysubscriptionid);
                                    Log.d("onebyte211:", "onebyte211:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                else  if (plannamestr.equals("Pro")){
                                    // Pro on card four: 9 subjects.
                                    subjects = 9;
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("PlanType", planfour.getText().toString());
                                    map.put("PlanName", plannamestr);
                                    map.put("PlanPrice", showamountfour.toString());
                                    intent.putExtra("PlanType", planfour.getText().toString());
                                    intent.putExtra("PlanName", plannamestr);
                                    intent.putExtra("PlanPrice", showamountfour.getText().toString().trim());
                                    intent.putExtra("monthlysubscriptionid",monthlysubscriptionid);
                                    intent.putExtra("yearlysubscriptionid",yearlysubscriptionid);
                                    Log.d("onebyte212:", "onebyte212:" + monthlysubscriptionid);
                                    Log.d("onebyte212:", "onebyte212:" + yearlysubscriptionid);
                                    Log.d("subjectlistone1:","subjectsIds:"+subjects);
                                    Log.d("subjectlistone1:","PlanType:"+planfour.getText().toString().trim());
                                    Log.d("subjectlistone1:","PlanName:"+plannamestr);
                                    Log.d("subjectlistone1:","PlanPrice:"+showamountfour.getText().toString().trim());
                                    System.out.println(Arrays.asList(map));
                                    System.out.println(Collections.singletonList(map));
                                }
                                intent.putExtra("subjects", "" + subjects);
                                // Debug log of the count sent for card four.
                                Log.d("subjectslist:","subjectslist:"+subjects);
                                startActivity(intent);
                            }else {
                                // No card checked, so the user is prompted and nothing starts.
                                Toast.makeText(SubscriptionNewOne.this, "Please select your plan", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });





                } catch (Exception e) {
                    // Any exception while applying the response is printed and dropped. The screen
                    // keeps whatever the steps before the failing one had already set.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // Network or parsing failure is only printed, with no retry here. The next
                // onResume sends a fresh request.
                t.printStackTrace();
            }
        });
    }
}
