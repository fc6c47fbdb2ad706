/*
 * Shows a plan-purchase screen with two subscription plans, each offering four tenure tiles, and
 * forwards the chosen plan and tenure to ActivitySubject. At startup the screen requests a
 * client-credentials token and stores it in Session. The token handler then sends the plan request
 * and two user-detail requests, whose responses fill the price tiles, the poster banner and an FAQ
 * list. Plan selector clicks set framevalue to 1 or 2. A tile click sets one of eight flags to 1
 * and the other seven to 0. The buy buttons read framevalue, those flags and the stored plan
 * response in paymentPlanResponseNew to choose the plan entry, tenure name, amount and
 * subscription ids for the intent, while the skip buttons open BottomTabActivity and finish this
 * screen.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Appfaqs;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanNewActivitySignupNew extends AppCompatActivity {
    /**
     * Device identifier sent with the user-detail request. It starts as "1", and
     * getUserDetailsWithLoadingFirstFrag overwrites it with the ANDROID_ID value from
     * Settings.Secure. Because the field is static, every instance of this activity shares the
     * value, and it stays set for the life of the process, even after the activity is recreated.
     */
    private static String device_id = "1";
     /**
      * The price texts follow a naming grid that loadData fills. The prefix lite or ultimate
      * selects plan entry 0 or 1. The words six, twele, eighteen and twentyfour select the first
      * to fourth tenure. The suffix one takes the tenure name, two takes the formatted total
      * amount, and three takes the per-month text. For example, ultimateeighteentwo shows entry
      * 1's third tenure amount. The description views take up to three lines of each plan's info
      * text, and text_phone holds the number that call_action dials.
      */
     TextView liteplantext,ultimateplantext,liteplandescriptionone,liteplandescriptiontwo,liteplandescriptionthree,ultimateplandescriptionone,ultimateplandescriptiontwo,ultimateplandescriptionthree,litesixone,text_phone,
            litetweleone,liteeighteenone,litetwentyfourone,litesixtwo,litetweletwo,liteeighteentwo,litetwentyfourtwo,litesixthree,litetwelethree,liteeighteenthree,litetwentyfourthree,ultimatesixone,ultimatetweleone,
            ultimateeighteenone,ultimatetwentyfourone,ultimatesixtwo,ultimatetweletwo,ultimateeighteentwo,ultimatetwentyfourtwo,ultimatesixthree,ultimatetwelethree,ultimateeighteenthree,ultimatetwentyfourthree,
            ultimateplansubtitleone,liteplansubtitletext;
    /**
     * frameone and frametwo are the two plan cards, highlighted by the plan selectors. The
     * framelite and frameultimate tiles are the four tenure choices of plan entry 0 and plan entry
     * 1. A tile click gives that tile the cardviewstring background and every other tile
     * cardviewstring1, so exactly one tile is highlighted after any tile click.
     */
    FrameLayout framelitefour,frameultimatefour,frameultimatethree,frameultimatetwo,frameultimateone, frameone,frametwo, frameliteone,framelitetwo,framelitethree;
    String language;
    ImageView posterimage,callbutton;
    /**
     * Three button rows change visibility. A tile click shows buttonlayoutone and removes
     * buttonlayouttwo. A plan row click shows buttonlayouttwo and removes buttonlayoutone. Both
     * kinds of click set buttonlayout to INVISIBLE rather than GONE, so it still takes its space
     * in the layout.
     */
    LinearLayout buttonlayoutone, buttonlayout, buttonlayouttwo,liteplanlinear,ultimateplanlinear,ultimatelayout,litelayout,btn_buyone,
            btn_skipone, btn_buy_grayone,btn_buy;
    LinearLayout btn_buy_gray,btn_skip,btn_skiptwo;
    RecyclerView planlist;
    AppCompatTextView terms;
    /**
     * Every response handler below flips this field. Only onCreate reads it, when it passes the
     * value to ApiClient.getClient to build apiService. Flipping it afterwards does not rebuild
     * that client, so every request here goes through the client built at startup.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Subscription ids that loadData copies from the plan response: the "one" pair from data entry
     * 0 and the "two" pair from entry 1. They stay empty strings until a plan response is parsed.
     * The buy buttons send the pair that matches framevalue as the monthlysubscriptionid and
     * yearlysubscriptionid extras, whichever tenure tile is chosen.
     */
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "", yearlysubscriptionidone = "", yearlysubscriptionidtwo = "";
    String languageId, username;
    ApiInterface apiService;
    Session session;
    View view;
   /**
    * FAQ entries from the most recent user-details response with status 200. The list is public
    * and static, so all instances share it, and each such response replaces it rather than adding
    * to it. setItems reads only its first five entries, so any entries after the fifth are never
    * shown.
    */
   public static ArrayList<Appfaqs> Appfaqs = new ArrayList<>();

    /**
     * Last stored user-details body. Both user-detail methods write it, so the response that
     * arrives later decides its value. getUserDetailsWithLoadingFirstFrag writes it only on status
     * 200. getUserDetailsWithLoadingFirstFragOne writes it on every response, including a null
     * body.
     */
    public static UserResponse userResponseData;
    RadioButton liteplan_checkbox, ultimateplan_checkbox;
    /**
     * The FAQ list and its adapter are held in static fields. setItems builds a new adapter on
     * each successful call and attaches it, and setListener reaches the list through this field.
     */
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;
    /**
     * Selection state that both buy buttons read. framevalue is 1 for plan entry 0 and 2 for plan
     * entry 1; it starts at 1, and the four plan selector listeners are the only writers, always
     * setting 1 or 2. The eight tile flags hold 0 or 1, and any tile click leaves exactly one of
     * them at 1. The buy buttons set subjects to 9 and then put it into the intent as a string.
     */
    int frameliteonevalue = 0,framelitetwovalue = 0,framelitethreevalue = 0,framelitefourvalue = 0,
            frameultimateonevalue = 0,frameultimatetwovalue = 0,frameultimatethreevalue = 0,frameultimatefourvalue = 0,framevalue = 1,subjects;
    public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public ArrayList<AvailablePlans> avilablenew = new ArrayList<>();

    /**
     * Plan response kept by loadData. It is null until the first plan response arrives, and each
     * later response replaces it, a null body included. The buy buttons index its data list at 0
     * or 1 on every tap, so the plan response must have arrived, with both entries, before a
     * purchase tap.
     */
    PaymentPlanResponseNew paymentPlanResponseNew;
    public ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();

    /**
     * Binds the views, starts the token request that drives all network loading, pushes a
     * screen-view event and attaches every click listener. The listeners only read fields when a
     * click happens, so they can be attached before any response arrives. Selector and tile clicks
     * work at once, but a buy tap needs paymentPlanResponseNew to be filled by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_new_signup_new);
        // Built once from isFirstBaseUrl, which is still true at this point. Every request in this
        // class is sent through this single client instance.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        // session gives access to the stored token, user id, user name and language. The request
        // methods read these values through this instance and also through static Session getters.
        session = new Session(this);
        planlist = findViewById(R.id.planlist);
        liteplantext = findViewById(R.id.liteplantext);
        posterimage = findViewById(R.id.posterimage);
        ultimateplantext = findViewById(R.id.ultimateplantext);
        text_phone = findViewById(R.id.text_phone);
        liteplandescriptionone = findViewById(R.id.liteplandescriptionone);
        liteplandescriptiontwo = findViewById(R.id.liteplandescriptiontwo);
        liteplandescriptionthree = findViewById(R.id.liteplandescriptionthree);
        ultimateplandescriptionone = findViewById(R.id.ultimateplandescriptionone);
        ultimateplandescriptiontwo = findViewById(R.id.ultimateplandescriptiontwo);
        ultimateplandescriptionthree = findViewById(R.id.ultimateplandescriptionthree);


        buttonlayoutone = findViewById(R.id.buttonlayoutone);
        callbutton = findViewById(R.id.callbutton);

        buttonlayouttwo = findViewById(R.id.buttonlayouttwo);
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
        btn_skiptwo = findViewById(R.id.btn_skiptwo);
        btn_buy_gray = findViewById(R.id.btn_buy_gray);

        btn_buyone = findViewById(R.id.btn_buyone);
        btn_skipone = findViewById(R.id.btn_skipone);
        btn_buy_grayone = findViewById(R.id.btn_buy_grayone);

        // The other requests go out once the token has been stored. loadData runs again after a
        // successful user fetch.
        getToakenGenerate();


        // CleverTap screen-view event
        try {
            // If CustomFontApp.time or a CleverTap instance is null, a NullPointerException ends
            // this block early. The catch below absorbs it, so the event is dropped and onCreate
            // carries on binding views and listeners.
            CleverTapAPI.getDefaultInstance(this);
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(PlanNewActivitySignupNew.this);
            HashMap<String, Object> map1 = new HashMap<String, Object>();
            map1.put("ScreenName","Buy Plans");
            map1.put("ScrollPercentage", 100);

            // ScreenDuration is the second colon-separated field of CustomFontApp.time, read as an
            // integer, with "00" raised to 1. For example, "0:00" sends 1 and "0:07" sends 7. The
            // string needs a colon followed by digits for the split and parse to produce a number.
            String[] time=CustomFontApp.time.split(":");
            int minutemain=0;
            if(time[1].equals("00"))
            {
                minutemain=1;

            }
            else
                minutemain=Integer.parseInt(time[1]);


            map1.put("ScreenDuration", minutemain);
            // Sends the screen-view event with the screen name, a fixed scroll percentage of 100
            // and the duration computed above.
            cleverTapAPI.pushEvent("Screen Viewed",map1);
            System.out.println(Arrays.asList(map1));
            System.out.println(Collections.singletonList(map1));

        }
        catch (java.lang.NullPointerException e)
        {

        }


        // This field is bound after getToakenGenerate was called. It still works because Retrofit
        // delivers enqueue callbacks on the Android main thread, and they cannot run until
        // onCreate returns. By the time setItems and setListener run from a response, this field
        // and the other views are already bound.
        expandableListView = findViewById(R.id.simple_expandable_listview);
        terms = findViewById(R.id.terms);
        // Passing null removes the default expand and collapse arrow from each FAQ group row.
        expandableListView.setGroupIndicator(null);
        liteplan_checkbox = findViewById(R.id.liteplan_checkbox);
        liteplanlinear = findViewById(R.id.ultimateplanlinear);
        ultimateplan_checkbox = findViewById(R.id.ultimateplan_checkbox);
        ultimateplanlinear = findViewById(R.id.liteplanlinear);
        litelayout = findViewById(R.id.litelayout);
        ultimatelayout = findViewById(R.id.ultimatelayout);
        // Buy button handler. When a tile flag is set, it copies the chosen plan entry's tenure
        // name, plan name and trimmed tenure amount into an ActivitySubject intent, along with
        // that plan's subscription ids. framevalue 1 reads data index 0 with the lite flags and
        // the "one" ids; framevalue 2 reads index 1 with the ultimate flags and the "two" ids. For
        // example, framevalue 2 with frameultimatethreevalue set to 1 sends data.get(1)'s third
        // tenure name and amount.
        btn_buy.setOnClickListener(v -> {

            // framevalue starts at 1, and the listeners only ever set 1 or 2. In practice, then,
            // the tile-flag test below decides between starting ActivitySubject and showing the
            // toast.
            if (framevalue != 0) {
                // Any of the eight flags passes this test. Which flags are read next depends on
                // framevalue, and only the plan selectors change framevalue; tile clicks leave it
                // as it is.
                if (frameliteonevalue == 1 || framelitetwovalue == 1 || framelitethreevalue == 1 || framelitefourvalue == 1 ||
                        frameultimateonevalue==1 || frameultimatetwovalue == 1 || frameultimatethreevalue == 1 || frameultimatefourvalue == 1) {
                    // A new intent is built on each tap, so extras from an earlier tap never carry
                    // over into this one.
                    Intent intent = new Intent(PlanNewActivitySignupNew.this, ActivitySubject.class);

               // Plan entry 0 path. Every read of paymentPlanResponseNew here needs the plan
               // response already stored. PlanPrice is the raw amount string from the server,
               // trimmed, not the comma-formatted text shown on the tile.
               if (framevalue == 1) {
                        subjects = 9;
                        // After any tile click at most one lite flag is 1, so at most one of these
                        // four blocks writes the extras. If more than one block ran, the later
                        // putExtra calls would overwrite the same keys.
                        if (frameliteonevalue == 1) {
                            Log.d("framestatus:","framestatus:frameliteonevalue");

                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            // PlanType receives the tenure name, PlanName the plan's name and
                            // PlanPrice the trimmed total for that tenure. Together they describe
                            // the chosen option to ActivitySubject.
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            // Plan entry 0 always sends the "one" subscription ids. The chosen
                            // tenure changes only PlanType and PlanPrice, not the ids.
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);

                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());




                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        }
                        // Second tenure of plan entry 0, matching the framelitetwo tile. It writes
                        // the same keys from the second tenure name and amount.
                        if (framelitetwovalue == 1) {
                            Log.d("framestatus:","framestatus:framelitetwovalue");

                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);

                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" +paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Third tenure of plan entry 0, matching the framelitethree tile. It
                        // writes the same keys from the third tenure fields.
                        if (framelitethreevalue == 1) {
                            Log.d("framestatus:","framestatus:framelitethreevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice",  paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);

                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Fourth tenure of plan entry 0, matching the framelitefour tile. It
                        // writes the same keys from the fourth tenure fields.
                        if (framelitefourvalue == 1) {
                            Log.d("framestatus:","framestatus:framelitefourvalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());


                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);

                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                    } else if (framevalue == 2) {
                        // Plan entry 1 path. Reading data index 1 needs at least two plans in the
                        // stored response. Each of the four tenures is paired with the "two"
                        // subscription ids.
                        subjects = 9;
                        // First tenure of plan entry 1, matching the frameultimateone tile. Only
                        // one ultimate flag can be 1 after a tile click, so at most one of these
                        // four blocks runs.
                        if (frameultimateonevalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimateonevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        }
                        // Second tenure of plan entry 1, matching the frameultimatetwo tile.
                        if (frameultimatetwovalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatetwovalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Third tenure of plan entry 1, matching the frameultimatethree tile.
                        if (frameultimatethreevalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatethreevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Fourth tenure of plan entry 1, matching the frameultimatefour tile.
                        if (frameultimatefourvalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatefourvalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                    }
                    // subjects is 9 in both branches. Concatenating an empty string turns it into
                    // a String extra, so the receiving screen must read it with getStringExtra;
                    // getIntExtra would not find an int value.
                    intent.putExtra("subjects", subjects + "");

                    // This screen stays on the back stack after ActivitySubject starts. The skip
                    // buttons are different: they finish this screen.
                    startActivity(intent);
                } else {
                    // Shown when no tile flag is set, for example when the user picked a plan but
                    // not a tenure. The outer else shows the same text.
                    Toast.makeText(PlanNewActivitySignupNew.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PlanNewActivitySignupNew.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
            }
        });


        // Second buy button, made visible by every tile click. It builds the same intent as
        // btn_buy, choosing the plan entry, tenure and subscription ids in the same way. It also
        // adds frompage with the value onboarding before starting ActivitySubject.
        btn_buyone.setOnClickListener(v -> {

            // Same guard as btn_buy: any of the eight tile flags allows the purchase; otherwise
            // the month-plan toast appears.
            if (framevalue != 0) {
                if (frameliteonevalue == 1 || framelitetwovalue == 1 ||
                        framelitethreevalue == 1 || framelitefourvalue == 1 ||
                        frameultimateonevalue == 1 || frameultimatetwovalue == 1 ||
                        frameultimatethreevalue == 1 || frameultimatefourvalue == 1) {
                    Intent intent = new Intent(PlanNewActivitySignupNew.this, ActivitySubject.class);
                    // Plan entry 0 mapping, as in btn_buy: lite flags, data index 0 and the "one"
                    // subscription ids.
                    if (framevalue == 1) {
                        subjects = 9;
                        // First tenure of plan entry 0. PlanPrice is the trimmed raw amount, not
                        // the tile's formatted text.
                        if (frameliteonevalue == 1) {
                            Log.d("framestatus:","framestatus:frameliteonevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            // The "one" ids go with plan entry 0 in this handler too, whichever
                            // lite tenure is chosen.
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);


                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Second tenure of plan entry 0, matching the framelitetwo tile.
                        if (framelitetwovalue == 1) {
                            Log.d("framestatus:","framestatus:framelitetwovalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);

                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Third tenure of plan entry 0, matching the framelitethree tile.
                        if (framelitethreevalue == 1) {
                            Log.d("framestatus:","framestatus:framelitethreevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice",  paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        }
                        // Fourth tenure of plan entry 0, matching the framelitefour tile.
                        if (framelitefourvalue == 1) {
                            Log.d("framestatus:","framestatus:framelitefourvalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                    } else if (framevalue == 2) {
                        // Plan entry 1 mapping, as in btn_buy: ultimate flags, data index 1 and
                        // the "two" subscription ids. It needs at least two plan entries in the
                        // stored response.
                        subjects = 9;
                        // First tenure of plan entry 1, matching the frameultimateone tile.
                        if (frameultimateonevalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimateonevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        }
                        // Second tenure of plan entry 1, matching the frameultimatetwo tile.
                        if (frameultimatetwovalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatetwovalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType",paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        }
                        // Third tenure of plan entry 1, matching the frameultimatethree tile.
                        if (frameultimatethreevalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatethreevalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }
                        // Fourth tenure of plan entry 1, matching the frameultimatefour tile.
                        if (frameultimatefourvalue == 1) {
                            Log.d("framestatus:","framestatus:frameultimatefourvalue");
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());
                            intent.putExtra("PlanType",paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                            Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));


                        }

                    }
                    intent.putExtra("subjects", subjects + "");
                    // frompage is the only extra that separates this handler's intent from the one
                    // btn_buy builds.
                    intent.putExtra("frompage","onboarding");
                    startActivity(intent);
                } else {
                    Toast.makeText(PlanNewActivitySignupNew.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PlanNewActivitySignupNew.this, "Please select your months plan", Toast.LENGTH_SHORT).show();

            }
        });

        // The skip buttons open BottomTabActivity and call finish(), so going back from there does
        // not return to this plan screen.
        btn_skiptwo.setOnClickListener(v -> {
            Intent intent = new Intent(this, BottomTabActivity.class);
            startActivity(intent);
            finish();

        });

        // Same action as btn_skiptwo: open BottomTabActivity and finish this screen.
        btn_skip.setOnClickListener(v -> {
            Intent intent = new Intent(this, BottomTabActivity.class);
            startActivity(intent);
            finish();

        });
        // Call button. It pushes a Contact Support event to CleverTap, then opens the dialer
        // through call_action.
        callbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d("dei",
                        "...");
                CleverTapAPI.getDefaultInstance(PlanNewActivitySignupNew.this);
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(PlanNewActivitySignupNew.this);
                // The event sends an empty Issue, PhoneClicked true and EmailClicked false, which
                // marks it as coming from the phone button rather than an email link.
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("Issue","");
                map1.put("PhoneClicked",true);
                map1.put("EmailClicked",false);
                cleverTapAPI.pushEvent("Contact Support",map1);
                System.out.println(Arrays.asList(map1));
                System.out.println(Collections.singletonList(map1));



                // The dialer needs no permission, so it opens on every tap.
                call_action();
            }
        });
        // Same action as the other skip buttons.
        btn_skipone.setOnClickListener(v -> {
            Intent intent = new Intent(this, BottomTabActivity.class);
            startActivity(intent);
            finish();

        });


        // Plan row for framevalue 1. It checks liteplan_checkbox, unchecks the other radio button,
        // shows litelayout, removes ultimatelayout and switches to buttonlayouttwo. It highlights
        // frameone and resets all eight tiles to cardviewstring1. Only the highlights are reset;
        // the eight tile flags keep their values.
        liteplanlinear.setOnClickListener(v -> {
            liteplan_checkbox.setChecked(true);
            ultimateplan_checkbox.setChecked(false);
            litelayout.setVisibility(View.VISIBLE);
            ultimatelayout.setVisibility(View.GONE);

            buttonlayoutone.setVisibility(View.GONE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.VISIBLE);

            // framevalue 1 makes both buy handlers read plan entry 0, the lite flags and the "one"
            // subscription ids.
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

        });

        // Plan row for framevalue 2. It mirrors the listener above: it checks
        // ultimateplan_checkbox, shows ultimatelayout, highlights frametwo and clears every tile
        // highlight without touching the tile flags.
        ultimateplanlinear.setOnClickListener(v -> {
            ultimateplan_checkbox.setChecked(true);
            liteplan_checkbox.setChecked(false);
            ultimatelayout.setVisibility(View.VISIBLE);
            litelayout.setVisibility(View.GONE);

            buttonlayoutone.setVisibility(View.GONE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.VISIBLE);

            // framevalue 2 makes both buy handlers read plan entry 1, the ultimate flags and the
            // "two" subscription ids.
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
        });


        // Radio button for framevalue 2. It repeats its row's selection logic but leaves the three
        // button rows as they are, so the visible buy row is whichever a row or tile click last
        // set. Calling setChecked on both buttons keeps exactly one of them checked, whichever
        // view is tapped.
        ultimateplan_checkbox.setOnClickListener(v -> {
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

        });
        // Radio button for framevalue 1, the mirror of the listener above. It also leaves the
        // button rows unchanged.
        liteplan_checkbox.setOnClickListener(v -> {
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

        });

        // Opens the terms page in ActivityTermsConditions. The URL is ApiClient.Baseurl followed
        // by a fixed path, so it follows whatever base URL that field holds. toolTXT carries the
        // title text.
        terms.setOnClickListener(v -> {
            Intent intent = new Intent(PlanNewActivitySignupNew.this, ActivityTermsConditions.class);
            intent.putExtra("toolTXT", "Terms of Service");
            intent.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
            startActivity(intent);
        });

        // Tile for the first tenure of plan entry 0. It shows buttonlayoutone, makes btn_buyone
        // visible, removes btn_buy_grayone, sets this tile's flag to 1 and the other seven to 0,
        // and moves the highlight here. It does not change framevalue.
        frameliteone.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            // Clearing the other seven flags keeps at most one flag at 1. The buy handlers rely on
            // this to pick a single tenure.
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

        });

        // Tile for the second tenure of plan entry 0. It behaves like frameliteone but sets
        // framelitetwovalue to 1.
        framelitetwo.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the third tenure of plan entry 0. It sets framelitethreevalue to 1 and clears
        // the rest.
        framelitethree.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the fourth tenure of plan entry 0. It sets framelitefourvalue to 1 and clears
        // the rest.
        framelitefour.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the first tenure of plan entry 1. It clears the lite flags as well, so choosing
        // a tile in one plan always deselects any tile chosen in the other plan.
        frameultimateone.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the second tenure of plan entry 1. It sets frameultimatetwovalue to 1 and
        // clears the rest.
        frameultimatetwo.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the third tenure of plan entry 1. It sets frameultimatethreevalue to 1 and
        // clears the rest.
        frameultimatethree.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });
        // Tile for the fourth tenure of plan entry 1. It sets frameultimatefourvalue to 1 and
        // clears the rest.
        frameultimatefour.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            buttonlayouttwo.setVisibility(View.GONE);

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

        });


    }





    public void call_action() {
        // The number is whatever text_phone currently shows. ACTION_DIAL with a tel: URI opens the
        // dialer with that number filled in, and the call is placed only if the user presses call
        // there. An empty text_phone gives a bare tel: URI.
        String phone = text_phone.getText().toString();
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
    }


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



    /**
     * Requests an access token using the client id, the client secret and the OAuth 2.0
     * client_credentials grant type. When the body is non-null, the handler stores the token and
     * enqueues three follow-up requests. A null body, an exception in the handler or a network
     * failure (onFailure is empty) sends no follow-up request. In that case the tiles keep their
     * layout texts and paymentPlanResponseNew stays null.
     */
    public void getToakenGenerate() {

        apiService.generateToken(Session.getClient_id(), Session.getClient_secret1(), "client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, Response<GenerateToken> response) {

                try {
                    // The flip runs for every response, even one with a null body.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        try {
                            Log.d("kkkkkkk", "vkkkk");

                            // Log.d throws on a null message. A response without a token type
                            // therefore lands in the catch below before the token is stored, and
                            // no follow-up request is sent.
                            Log.d("Device_TOKEN", response.body().getTokenType());
                            // The access token is stored in Session, where the other requests read
                            // it.
                            Session.set_Auth(response.body().getAccessToken());
                            // These three calls only enqueue requests, so their responses can
                            // arrive in any order. Each handler fills different views, but both
                            // user-detail handlers write userResponseData, so the later response
                            // decides its final value.
                            getUserDetailsWithLoadingFirstFragOne();
                            loadData();
                            getUserDetailsWithLoadingFirstFrag();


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


    /**
     * Fetches the plans for the stored user with the bearer token and fills both plan columns.
     * Each column gets the plan title, up to three description lines, four tenure names, four
     * total amounts and four per-month texts. Data index 0 feeds the lite views and index 1 the
     * ultimate views. One of three amount formats is chosen from the stored country code and the
     * amounts themselves. Each price gets the rupee sign for currency Rs or the text Rp for
     * currency Rp; with any other currency the price views are left unset.
     */
    private void loadData() {
        Log.d("plan_resonek11:", "plan_resonek11:"+ session.getUser_Id());
        apiService.getPlansSecond("Bearer " + session.get_Auth(), session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {
                    Log.d("plan_resonek111:", "plan_resonek111:"+ new Gson().toJson(response.body()));
                    // The field is overwritten even when the body is null. In that case the next
                    // line throws a NullPointerException, the catch at the end absorbs it and no
                    // view changes, but the buy buttons now see a null response.
                    paymentPlanResponseNew = response.body();
                    // The subscription ids are stored before any view work, so they stay set even
                    // if a later formatting step throws.
                    monthlysubscriptionidone= paymentPlanResponseNew.getData().get(0).getMonthlySubscriptionId();
                    yearlysubscriptionidone= paymentPlanResponseNew.getData().get(0).getYearlySubscriptionId();

                    monthlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getMonthlySubscriptionId();
                    yearlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getYearlySubscriptionId();

                    //plan 1
                    liteplantext.setText(paymentPlanResponseNew.getData().get(0).getOrg_plan_name());
                    // Plan info is split into lines: carriage returns are removed first, then the
                    // text is split on runs of newlines, so blank lines do not create empty
                    // entries. For example, "A\r\nB\n\nC" yields [A, B, C] and fills all three
                    // description views. A line count other than 1, 2 or 3 leaves the views
                    // untouched.
                    String LitePlanInfo = paymentPlanResponseNew.getData().get(0).getPlan_info();
                    LitePlanInfo = LitePlanInfo.replaceAll("\r", "");
                    String[] contact_localpart5 = LitePlanInfo.split("\\n+");
                    Log.d("length21:", "length1:"+contact_localpart5);
                    Log.d("length21:", "length1:"+contact_localpart5.length);

                    // Only existing lines are written and made visible. This code never hides a
                    // description view, so with fewer lines the remaining views keep whatever text
                    // and visibility they already had.
                    if(contact_localpart5.length == 3 ){
                        liteplandescriptionone.setText(contact_localpart5[0]);
                        liteplandescriptiontwo.setText(contact_localpart5[1]);
                        liteplandescriptionthree.setText(contact_localpart5[2]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                        liteplandescriptionthree.setVisibility(View.VISIBLE);

                    }
                    else if(contact_localpart5.length == 2 ){

                        liteplandescriptionone.setText(contact_localpart5[0]);
                        liteplandescriptiontwo.setText(contact_localpart5[1]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);

                    } else if(contact_localpart5.length ==1 )
                    {
                        liteplandescriptionone.setText(contact_localpart5[0]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                    }


                    //plan 2
                    ultimateplantext.setText(paymentPlanResponseNew.getData().get(1).getOrg_plan_name());
                    // Same line splitting for plan entry 1, feeding the ultimate description
                    // views.
                    String UltimatePlanInfo = paymentPlanResponseNew.getData().get(1).getPlan_info();
                    UltimatePlanInfo = UltimatePlanInfo.replaceAll("\r", "");
                    String[] yuyu = UltimatePlanInfo.split("\\n+");
                    Log.d("length211:", "length11:"+yuyu);
                    Log.d("length211:", "length11:"+yuyu.length);

                    if(yuyu.length == 3 ){
                        ultimateplandescriptionone.setText(yuyu[0]);
                        ultimateplandescriptiontwo.setText(yuyu[1]);
                        ultimateplandescriptionthree.setText(yuyu[2]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                        ultimateplandescriptionthree.setVisibility(View.VISIBLE);
                    }
                    else if(yuyu.length == 2 ){

                        ultimateplandescriptionone.setText(yuyu[0]);
                        ultimateplandescriptiontwo.setText(yuyu[1]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);

                    } else if(yuyu.length ==1 )
                    {
                        ultimateplandescriptionone.setText(yuyu[0]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                    }


                    // Tenure names go into the "one" views in tenure order: six, twele, eighteen
                    // and twentyfour hold the first to fourth tenure of each plan.
                    litesixone.setText(paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                    litetweleone.setText(paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                    liteeighteenone.setText(paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                    litetwentyfourone.setText(paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                    ultimatesixone.setText(paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                    ultimatetweleone.setText(paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                    ultimateeighteenone.setText(paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                    ultimatetwentyfourone.setText(paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());

                    // The country code saved in MySharedPref selects the amount format. A missing
                    // value defaults to an empty string and falls through to the else branch. The
                    // test uses contains, not equals, so any code containing the digits 91 takes
                    // this branch.
                    SharedPreferences m = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    String countryCode = m.getString("countrycode", "");
                    if(countryCode.contains("91") ||countryCode.contains("+91") ) {
                        // Country-code branch: each total gets a single comma three characters
                        // from the end. For example, "12500" becomes "12,500" and "125000" becomes
                        // "125,000". "1250000" becomes "1250,000", because this branch never adds
                        // a second comma. The insertion index is the length minus three, so each
                        // amount needs at least three characters.
                        String first_tenure_amount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                        StringBuilder stringBuilder = new StringBuilder(first_tenure_amount);
                        stringBuilder.insert(first_tenure_amount.length() - 3, ",");
                        first_tenure_amount = stringBuilder.toString();
                        // The currency string from the response selects the prefix. Rs shows the
                        // Unicode rupee sign, and Rp shows the currency text itself. For any other
                        // currency this view keeps its previous text.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixtwo.setText("\u20B9" + first_tenure_amount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency() + first_tenure_amount );
                        }
                        String second_tenure_amount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                        StringBuilder stringBuilder1 = new StringBuilder(second_tenure_amount);
                        stringBuilder1.insert(second_tenure_amount.length() - 3, ",");
                        second_tenure_amount = stringBuilder1.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetweletwo.setText("\u20B9" + second_tenure_amount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency() + second_tenure_amount);
                        }
                        String third_tenure_amount = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                        StringBuilder stringBuilder2 = new StringBuilder(third_tenure_amount);
                        stringBuilder2.insert(third_tenure_amount.length() - 3, ",");
                        third_tenure_amount = stringBuilder2.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            liteeighteentwo.setText("\u20B9" + third_tenure_amount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + third_tenure_amount);
                        }
                        String fourth_tenure_amount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                        StringBuilder stringBuilder3 = new StringBuilder(fourth_tenure_amount);
                        stringBuilder3.insert(fourth_tenure_amount.length() - 3, ",");
                        fourth_tenure_amount = stringBuilder3.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetwentyfourtwo.setText("\u20B9" + fourth_tenure_amount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + fourth_tenure_amount);
                        }


                        // Per-month values are never comma-formatted. They are the raw server
                        // values with the currency prefix and a /month suffix.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        }


                        //plan 2
                        String ultiplantwofirstamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                        // Plan entry 1 totals in the country-code branch get the same single comma
                        // as plan entry 0, then the same currency prefix.
                        StringBuilder ultiplanstringbuilder = new StringBuilder(ultiplantwofirstamount);
                        ultiplanstringbuilder.insert(ultiplantwofirstamount.length() - 3, ",");
                        ultiplantwofirstamount = ultiplanstringbuilder.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatesixtwo.setText("\u20B9" + ultiplantwofirstamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + ultiplantwofirstamount);
                        }


                        String ultiplantwosecondamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                        StringBuilder ultimatestringbuilder1 = new StringBuilder(ultiplantwosecondamount);
                        ultimatestringbuilder1.insert(ultiplantwosecondamount.length() - 3, ",");
                        ultiplantwosecondamount = ultimatestringbuilder1.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetweletwo.setText("\u20B9" + ultiplantwosecondamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + ultiplantwosecondamount);
                        }

                        String ultiplantwothirdamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                        StringBuilder ultimatestringbuilder2 = new StringBuilder(ultiplantwothirdamount);
                        ultimatestringbuilder2.insert(ultiplantwothirdamount.length() - 3, ",");
                        ultiplantwothirdamount = ultimatestringbuilder2.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimateeighteentwo.setText("\u20B9" + ultiplantwothirdamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimateeighteentwo.setText( paymentPlanResponseNew.getCurrency() + ultiplantwothirdamount);
                        }

                        String ultiplantwofourthfirstamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                        StringBuilder ultimatestringbuilder3 = new StringBuilder(ultiplantwofourthfirstamount);
                        ultimatestringbuilder3.insert(ultiplantwofourthfirstamount.length() - 3, ",");
                        ultiplantwofourthfirstamount = ultimatestringbuilder3.toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetwentyfourtwo.setText("\u20B9" + ultiplantwofourthfirstamount);

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetwentyfourtwo.setText( paymentPlanResponseNew.getCurrency() + ultiplantwofourthfirstamount);
                        }


                        // Per-month texts for plan entry 1 are also unformatted here.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            ultimatesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() +"/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+ paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        }
                    } else {

                        // Outside the country-code branch, amounts are shown as received when all
                        // twelve checked values equal "0" exactly: the eight totals of both plans
                        // and the four per-month values of plan entry 0. The separator insertion
                        // in the other branch needs at least three characters, and "0" has only
                        // one. If any of the twelve values differs, the formatted branch runs for
                        // every amount.
                        if ((paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().equals("0") ) &&
                                (paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().equals("0")) && (paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().equals("0")) && (paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().equals("0")) && (paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth().equals("0")) &&
                                (paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth().equals("0")) && (paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth().equals("0")) ){



                            // In the zero case each value is printed with its prefix only. Every
                            // total then reads as the prefix followed by 0, and every per-month
                            // text as the prefix, 0 and /month.
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                                litesixtwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                                litetweletwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                                liteeighteentwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                                litetwentyfourtwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                                litesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                                litetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                                liteeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                                litetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                                ultimatesixtwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                                ultimatetweletwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                                ultimateeighteentwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                                ultimatetwentyfourtwo.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                            ultimatesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");
                        }


                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {


                                // Same zero-case output for currency Rp, with the currency text as
                                // the prefix.
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                                litesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                                litetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                                liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                                litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                                ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                                ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                                ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                                ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");


                        }

                    }

                    else {

                        // Amounts get a thousands separator, and a second one once longer than six characters
                        String liteplanfirstamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                        // Worked example: "12500" becomes "12,500", which is six characters, so no
                        // second comma is added. "1250000" becomes "1250,000", which is eight
                        // characters long, so a second comma goes in at index 8 minus 7, which is
                        // 1, giving "1,250,000".
                        StringBuilder liteplanstringbuilder = new StringBuilder(liteplanfirstamount);
                        liteplanstringbuilder.insert(liteplanfirstamount.length() - 3, ",");
                        liteplanfirstamount = liteplanstringbuilder.toString();
                        if (liteplanfirstamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(liteplanfirstamount);
                            strBuild.insert(liteplanfirstamount.length() - 7, ",");
                            liteplanfirstamount = strBuild.toString();
                        }


                        // Same prefix rule as in the country-code branch: the rupee sign for Rs,
                        // the currency text for Rp, and no change for anything else.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            litesixtwo.setText("\u20B9" + liteplanfirstamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixtwo.setText( paymentPlanResponseNew.getCurrency() + liteplanfirstamount);


                        }

                        // The second, third and fourth totals of plan entry 0 each go through the
                        // same two-step separator rule before their prefix is added.
                        String liteplansecondamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                        StringBuilder liteplanstringbuilder1 = new StringBuilder(liteplansecondamount);
                        liteplanstringbuilder1.insert(liteplansecondamount.length() - 3, ",");
                        liteplansecondamount = liteplanstringbuilder1.toString();
                        if (liteplansecondamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(liteplansecondamount);
                            strBuild.insert(liteplansecondamount.length() - 7, ",");
                            liteplansecondamount = strBuild.toString();
                        }


                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetweletwo.setText("\u20B9" + liteplansecondamount);

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetweletwo.setText( paymentPlanResponseNew.getCurrency() + liteplansecondamount);

                        }


                        String liteplanthirdamount = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                        StringBuilder liteplanstringbuilder2 = new StringBuilder(liteplanthirdamount);
                        liteplanstringbuilder2.insert(liteplanthirdamount.length() - 3, ",");
                        liteplanthirdamount = liteplanstringbuilder2.toString();
                        if (liteplanthirdamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(liteplanthirdamount);
                            strBuild.insert(liteplanthirdamount.length() - 7, ",");
                            liteplanthirdamount = strBuild.toString();
                        }

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            liteeighteentwo.setText("\u20B9" + liteplanthirdamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            liteeighteentwo.setText( paymentPlanResponseNew.getCurrency() + liteplanthirdamount);


                        }

                        String liteplanfourthamount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                        StringBuilder liteplanstringbuilder3 = new StringBuilder(liteplanfourthamount);
                        liteplanstringbuilder3.insert(liteplanfourthamount.length() - 3, ",");
                        liteplanfourthamount = liteplanstringbuilder3.toString();
                        if (liteplanfourthamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(liteplanfourthamount);
                            strBuild.insert(liteplanfourthamount.length() - 7, ",");
                            liteplanfourthamount = strBuild.toString();
                        }

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            litetwentyfourtwo.setText("\u20B9" + liteplanfourthamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetwentyfourtwo.setText( paymentPlanResponseNew.getCurrency() + liteplanfourthamount);

                        }


                        // Per-month values stay unformatted in this branch as well.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            litesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        }


                        //plan 2

                        String ultiplantwofirstamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                        // Plan entry 1 totals follow the same two-step rule: "2400000" becomes
                        // "2400,000", and then "2,400,000".
                        StringBuilder ultiplanstringbuilder = new StringBuilder(ultiplantwofirstamount);
                        ultiplanstringbuilder.insert(ultiplantwofirstamount.length() - 3, ",");
                        ultiplantwofirstamount = ultiplanstringbuilder.toString();
                        if (ultiplantwofirstamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(ultiplantwofirstamount);
                            strBuild.insert(ultiplantwofirstamount.length() - 7, ",");
                            ultiplantwofirstamount = strBuild.toString();
                        }


                    // Currency prefix for plan entry 1's first total, chosen the same way as for
                    // plan entry 0.
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        ultimatesixtwo.setText("\u20B9" + ultiplantwofirstamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + ultiplantwofirstamount);
                    }


                        // The remaining three totals of plan entry 1 are formatted and prefixed in
                        // the same way.
                        String ultiplantwosecondamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                        StringBuilder ultimatestringbuilder1 = new StringBuilder(ultiplantwosecondamount);
                        ultimatestringbuilder1.insert(ultiplantwosecondamount.length() - 3, ",");
                        ultiplantwosecondamount = ultimatestringbuilder1.toString();
                        if (ultiplantwosecondamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(ultiplantwosecondamount);
                            strBuild.insert(ultiplantwosecondamount.length() - 7, ",");
                            ultiplantwosecondamount = strBuild.toString();
                        }



                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetweletwo.setText("\u20B9" + ultiplantwosecondamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + ultiplantwosecondamount);
                        }


                        String ultiplantwothirdamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                        StringBuilder ultimatestringbuilder2 = new StringBuilder(ultiplantwothirdamount);
                        ultimatestringbuilder2.insert(ultiplantwothirdamount.length() - 3, ",");
                        ultiplantwothirdamount = ultimatestringbuilder2.toString();
                        if (ultiplantwothirdamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(ultiplantwothirdamount);
                            strBuild.insert(ultiplantwothirdamount.length() - 7, ",");
                            ultiplantwothirdamount = strBuild.toString();
                        }



                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimateeighteentwo.setText("\u20B9" + ultiplantwothirdamount);

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimateeighteentwo.setText( paymentPlanResponseNew.getCurrency() + ultiplantwothirdamount);
                        }


                        String ultiplantwofourthfirstamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                        StringBuilder ultimatestringbuilder3 = new StringBuilder(ultiplantwofourthfirstamount);
                        ultimatestringbuilder3.insert(ultiplantwofourthfirstamount.length() - 3, ",");
                        ultiplantwofourthfirstamount = ultimatestringbuilder3.toString();
                        if (ultiplantwofourthfirstamount.length() > 6) {
                            StringBuilder strBuild = new StringBuilder(ultiplantwofourthfirstamount);
                            strBuild.insert(ultiplantwofourthfirstamount.length() - 7, ",");
                            ultiplantwofourthfirstamount = strBuild.toString();
                        }



                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetwentyfourtwo.setText("\u20B9" + ultiplantwofourthfirstamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetwentyfourtwo.setText( paymentPlanResponseNew.getCurrency() + ultiplantwofourthfirstamount);
                        }


                        // Per-month texts for plan entry 1 take only the prefix and the /month
                        // suffix.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                            ultimatesixthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText("\u20B9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");
                        }else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {

                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");
                        }


                    }
                    }


                } catch (NullPointerException nex) {
                    // Only NullPointerException is caught here. When it is thrown, the update
                    // stops at the failing line, and views filled before that line keep their new
                    // text.
                    nex.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // On a network failure nothing is shown to the user, and paymentPlanResponseNew
                // keeps its previous value, which is null on the first load.
                t.printStackTrace();
            }
        });
    }


    /**
     * Fetches user details using the stored token, the user name or mobile number, a language id,
     * the user id, the platform string android and the device id. On status 200 it stores the
     * response and the FAQs, sends the plan request again, and builds the FAQ list with its
     * listeners. It also sets the static device_id before sending the request.
     */
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            String android_id = "";
            String userId = "";
            try {
                // ANDROID_ID is read from Settings.Secure and copied into the static device_id
                // before the request, so device_id keeps this value after the call.
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                device_id = android_id;
                // The language sent is languageId, or "1" when languageId is null.
                String lang = languageId == null ? "1" : languageId;

                try {
                    // An empty stored user name falls back to the stored mobile number. If reading
                    // either value throws, the exception is printed and username keeps its value
                    // from any earlier call, which is null on the first call.
                    if (Session.getUserName().equals("")) {
                        username = Session.getmobile();
                    } else {
                        username = Session.getUserName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // userId stays an empty string when the stored user id is null or when reading
                    // it throws.
                    if (Session.getUser_Id() != null) {
                        userId = Session.getUser_Id();
                    }
                } catch (Exception e) {

                }


                // This is the token stored by the token request. This method is started only from
                // that request's success handler, after the store.
                String Bearer = Session.get_Auth();

                Log.d("globalusernamek:", "username:" + username);
                Log.d("globalusernamek:", "lang:" + lang);
                Log.d("globalusernamek:", "userID:" + userId);
                Log.d("globalusernamek:", "device_id:" + device_id);

                apiService.getLoginStatusHomeNew("Bearer "+Bearer, username, lang,  userId, "android", device_id).enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        Log.d("globalusernamek_res2:", "globalusername_res2:" + new Gson().toJson(response.body()));


                        try {
                            // Flipped on every user-details response, as in the other handlers.
                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body() != null) {

                                // The status code is compared as a String. Any value other than
                                // "200" shows a generic Error toast. A null status code throws
                                // into the outer catch instead, without a toast.
                                if (response.body().getStatusCode().equals("200")) {
                                    try {
                                        // userResponseData and Appfaqs are replaced only when the
                                        // status is 200.
                                        userResponseData = response.body();
                                        Appfaqs = response.body().getApp_faqs();
                                        // If the response has no FAQ list, size() throws here. The
                                        // catch below absorbs it before loadData and the FAQ list
                                        // code can run.
                                        Log.e("AppfaqsSizeBottom", "" + Appfaqs.size());

                                        // The plan request is sent again after a successful
                                        // user-details response. Its handler repaints all plan
                                        // views and replaces paymentPlanResponseNew with the newer
                                        // response.
                                        loadData();

                                        Log.d("kkkkkkk", "vkkkk");

                                        // setItems and setListener run only after this log line,
                                        // which reads data entry 0. An empty data list, or a null
                                        // status string passed to Log.d, throws before them, and
                                        // the FAQ list stays unbuilt.
                                        Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());
                                        setItems(Appfaqs);
                                        setListener();


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Toast.makeText(PlanNewActivitySignupNew.this, "Error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure is ignored: no toast appears, no FAQ list is built and the
                    // plan request is not sent again.
                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                    }



                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the same user-details request with values read straight from the session instance:
     * user name, language and user id, with no mobile-number or default-language fallback.
     * ANDROID_ID is passed directly, so device_id is left unchanged. The response is used only to
     * choose the poster image. This requires status 200 and non-null days, payment URL, faculty
     * categories and type in data entry 0. Then each of banners 0 and 1 whose type contains plan
     * is loaded into posterimage.
     */
    public void getUserDetailsWithLoadingFirstFragOne() {

        try {
            String android_id = "";
            String userId = "";
            try {
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // language is kept in its field as well as sent. The user name may be an empty
                // string here, because this method has no mobile-number fallback.
                language = session.get_language();

                String Bearer = session.get_Auth();
                String userName = session.getUserName();

                userId = session.getUser_Id();
                Log.d("get_user_14:", "get_user_1:" + userName);
                Log.d("get_user_14:", "get_user_1:" + language);
                Log.d("get_user_14:", "get_user_1:" + userId);
                Log.d("get_user_14:", "get_user_1:" + android_id);
                apiService.getLoginStatusHomeNew("Bearer "+Bearer, userName, language,  userId, "android", android_id).enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        Log.d("get_user_details_res14:", "get_user_details_res:" + new Gson().toJson(response.body()));


                        try {
                            isFirstBaseUrl = !isFirstBaseUrl;
                            // Assigned before any check, so a null or non-200 body still replaces
                            // a value that getUserDetailsWithLoadingFirstFrag may already have
                            // stored.
                            userResponseData = response.body();
                            // The conditions are tested left to right and stop at the first false
                            // one, so a null body or status ends the check without throwing. An
                            // empty data list still throws at get(0), and the catch below absorbs
                            // it.
                            if (userResponseData != null && userResponseData.getStatusCode() != null && userResponseData.getStatusCode().equals("200") && userResponseData.getData().get(0).getDays() != null
                                    && userResponseData.getData().get(0).getPayment_url() != null && userResponseData.getData().get(0).getFaculty_categories() != null && userResponseData.getData().get(0).getType() != null) {
                                // Banners 0 and 1 are checked in order. When both types contain
                                // plan, Glide loads both into posterimage, and the second request
                                // replaces the first, so banner 1 is the one displayed. With fewer
                                // than two banners, get(1) throws, possibly after banner 0 has
                                // already been loaded.
                                if (userResponseData.getBannerDataOne().get(0).getType().contains("plan")) {
                                    Glide.with(PlanNewActivitySignupNew.this).load(userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);

                                }

                                if (userResponseData.getBannerDataOne().get(1).getType().contains("plan")) {
                                    Glide.with(PlanNewActivitySignupNew.this).load(userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                    }



                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds an expandable FAQ list of five groups from the first five FAQ entries and attaches a
     * new adapter. Each group is a question, and its only child row is the answer. With fewer than
     * five entries an IndexOutOfBoundsException is thrown and swallowed, so this call attaches no
     * adapter. Entries after the fifth are ignored.
     */
    void setItems(ArrayList<Appfaqs> myValues) {
        try {
            List<String> groups = new ArrayList<String>();
            List<String> faq1 = new ArrayList<String>();
            List<String> faq2 = new ArrayList<String>();
            List<String> faq3 = new ArrayList<String>();
            List<String> faq4 = new ArrayList<String>();
            List<String> faq5 = new ArrayList<String>();
            List<String> faq6 = new ArrayList<String>();
            List<String> faq7 = new ArrayList<String>();
            // Answers are keyed by the question text. Two FAQs with the same question share one
            // key, so the later answer replaces the earlier one in the map, while the group list
            // still holds both rows.
            HashMap<String, List<String>> child = new HashMap<>();

            groups.add(myValues.get(0).getFaq_ques());
            groups.add(myValues.get(1).getFaq_ques());
            groups.add(myValues.get(2).getFaq_ques());
            groups.add(myValues.get(3).getFaq_ques());
            groups.add(myValues.get(4).getFaq_ques());


            faq1.add(myValues.get(0).getFaq_ans());
            faq2.add(myValues.get(1).getFaq_ans());
            faq3.add(myValues.get(2).getFaq_ans());
            faq4.add(myValues.get(3).getFaq_ans());
            faq5.add(myValues.get(4).getFaq_ans());


            child.put(groups.get(0), faq1);
            child.put(groups.get(1), faq2);
            child.put(groups.get(2), faq3);
            child.put(groups.get(3), faq4);
            child.put(groups.get(4), faq5);


            // groups fixes the row order and child supplies each row's answers. The adapter
            // receives both, with this activity as its context.
            adapter = new ExpandableListAdapter(this, groups, child);
            expandableListView.setAdapter(adapter);
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * FAQ list listeners; expanding a group collapses the previously expanded one.
     */
    void setListener() {
        // Returning false lets the list handle the group click itself, expanding or collapsing the
        // group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(
                new ExpandableListView.OnGroupExpandListener() {
                    // previousGroup starts at 1. The first expansion of any other group therefore
                    // calls collapseGroup(1), which has no effect when group 1 is closed. For
                    // example, expanding group 0 and then group 3 collapses group 0 and records 3.
                    // Expanding the group already recorded collapses nothing.
                    int previousGroup = 1;

                    @Override
                    public void onGroupExpand(int groupPosition) {
                        if (groupPosition != previousGroup)
                            expandableListView.collapseGroup(previousGroup);
                        previousGroup = groupPosition;
                    }
                });
        // Returning false leaves child clicks unconsumed, so tapping an answer row triggers no
        // action of its own.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }
}
