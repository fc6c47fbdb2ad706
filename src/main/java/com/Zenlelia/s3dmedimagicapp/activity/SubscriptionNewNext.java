/*
 * Loads two subscription plans from the server and shows each plan's name, description lines and
 * four tenure prices, grouping the digits with commas by a rule chosen from the stored country
 * code. It then passes the chosen plan, tenure, price and subscription ids on to ActivitySubject.
 * onCreate builds apiService, starts the user-details and plan requests, and then wires the click
 * handlers. Those handlers read the plan response when tapped, so they depend on loadData having
 * filled paymentPlanResponseNew. The selection lives in shared fields: framevalue picks data entry
 * 0 or 1, and eight 0/1 tenure flags mark the chosen tile, each tile handler setting exactly one
 * of them. Both buy buttons refuse to continue until framevalue is nonzero and a tenure flag is
 * set. The screen also loads a banner, fills an FAQ list and logs CleverTap events.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;
import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.clevertap.android.sdk.CleverTapAPI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.provider.Settings;
import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.bumptech.glide.Glide;
import java.util.List;

// Field declarations for the subscription plan screen's views, state values and plan lists.
// Plan selection screen: the user picks a plan and a tenure, then continues to subject
// selection, opens the terms or calls support.
public class SubscriptionNewNext extends AppCompatActivity {

    /**
     * Receives the banner that getUserDetailsWithLoadingFirstFrag loads with Glide when a banner
     * entry's type contains "plan". Until that response arrives, it shows whatever image the
     * layout gives it.
     */
    ImageView posterimage;

    /**
     * The skip, plan-row and tenure handlers set this INVISIBLE rather than GONE, so it keeps its
     * space in the layout while hidden.
     */
    LinearLayout buttonlayout;

    /**
     * A tenure tile tap shows this row, and the skip and plan-row handlers hide it again.
     * btn_buyone and btn_buy_grayone are toggled along with it.
     */
    LinearLayout buttonlayoutone;

    /**
     * Both skip buttons run the same reset: both radio buttons unchecked, framevalue set to 0 and
     * every card background set back to cardviewstring1.
     */
    LinearLayout btn_skip;
    LinearLayout btn_skipone;
    /**
     * A tenure tile tap makes btn_buyone visible. Its click handler matches btn_buy's, except that
     * it also adds the "frompage" extra.
     */
    LinearLayout btn_buyone;
    LinearLayout btn_buy;

    /**
     * Tenure containers for the two plans. A plan handler shows one of them and sets the other
     * GONE, and the skip handlers hide both.
     */
    LinearLayout litelayout;
    LinearLayout ultimatelayout;



    RecyclerView planlist;


    TextView liteplansubtitletext;

    /**
     * loadData fills this with getOrg_plan_name() of data entry 0.
     */
    TextView liteplantext;

    /**
     * loadData fills this with getOrg_plan_name() of data entry 1.
     */
    TextView ultimateplantext;

    TextView ultimateplansubtitleone;

    /**
     * Shows the tapped tenure's total price with a currency prefix and comma grouping. It is
     * visible on the branches where selectedamountlatest is hidden, and hidden where that view is
     * shown.
     */
    TextView selectedamount;

    /**
     * Each tenure tile tap sets this to "for " followed by that tenure's name from the plan
     * response.
     */
    TextView selectedamountpermonth;


    /**
     * In these tenure fields, the suffixes "one", "two" and "three" hold the tenure name, its
     * total price and its per-month price, as loadData fills them. This field is the third
     * tenure's per-month price for data entry 0.
     */
    TextView liteeighteenthree;

    /**
     * Total price of the third tenure of data entry 0, comma-grouped in loadData.
     */
    TextView liteeighteentwo;

    /**
     * Name of the third tenure of data entry 0.
     */
    TextView liteeighteenone;
    /**
     * Description lines one to three come from splitting data entry 0's plan_info in loadData. A
     * line with no matching part keeps the visibility the layout gave it.
     */
    TextView liteplandescriptionone;

    TextView liteplandescriptiontwo;


    TextView liteplandescriptionthree;

    /**
     * Per-month price of the third tenure of data entry 1.
     */
    TextView ultimateeighteenthree;

    /**
     * Total price of the third tenure of data entry 1.
     */
    TextView ultimateeighteentwo;

    /**
     * Name of the third tenure of data entry 1.
     */
    TextView ultimateeighteenone;
    /**
     * Description lines for data entry 1, filled the same way as the lite lines, from that entry's
     * plan_info.
     */
    TextView ultimateplandescriptionone;

    TextView ultimateplandescriptiontwo;


    TextView ultimateplandescriptionthree;

    LinearLayout liteplanlinear;


    LinearLayout ultimateplanlinear;

    /**
     * Both radio buttons are set by hand in the plan-row, radio and skip handlers. Each selection
     * call checks one and unchecks the other, and a skip unchecks both.
     */
    RadioButton liteplan_checkbox;

    RadioButton ultimateplan_checkbox;

    /**
     * A tap opens ActivityTermsConditions with a title extra and a page URL built from
     * ApiClient.Baseurl.
     */
    AppCompatTextView terms;


    /**
     * First tenure of data entry 0: litesixone holds its name, litesixtwo its total and
     * litesixthree its per-month price.
     */
    TextView litesixthree;

    TextView litesixtwo;

    TextView litesixone;
    /**
     * Second tenure of data entry 0: name in litetweleone, total in litetweletwo, per-month price
     * in litetwelethree.
     */
    TextView litetwelethree;

    TextView litetweletwo;


    TextView litetweleone;

    /**
     * Fourth tenure of data entry 0: name in litetwentyfourone, total in litetwentyfourtwo,
     * per-month price in litetwentyfourthree.
     */
    TextView litetwentyfourthree;

    TextView litetwentyfourtwo;

    TextView litetwentyfourone;

    /**
     * First tenure of data entry 1, with the same one/two/three split of name, total and per-month
     * price.
     */
    TextView ultimatesixthree;

    TextView ultimatesixtwo;

    TextView ultimatesixone;
    /**
     * Second tenure of data entry 1.
     */
    TextView ultimatetwelethree;

    TextView ultimatetweletwo;


    TextView ultimatetweleone;

    /**
     * Fourth tenure of data entry 1.
     */
    TextView ultimatetwentyfourthree;

    TextView ultimatetwentyfourtwo;

    TextView ultimatetwentyfourone;

    /**
     * Tenure tiles for data entry 0. frameliteone maps to the first tenure and framelitefour to
     * the fourth. The tapped tile gets cardviewstring and the others cardviewstring1.
     */
    FrameLayout framelitefour;

    FrameLayout framelitethree;

    FrameLayout framelitetwo;


    FrameLayout frameliteone;

    /**
     * Tenure tiles for data entry 1, in the same first-to-fourth order as the lite tiles.
     */
    FrameLayout frameultimatefour;

    FrameLayout frameultimatethree;

    FrameLayout frameultimatetwo;


    FrameLayout frameultimateone;

    /**
     * Plan cards. A plan handler gives the chosen card cardviewstring and the other card
     * cardviewstring1, and a skip gives both cardviewstring1.
     */
    FrameLayout frametwo;

    FrameLayout frameone;

    /**
     * The skip handlers show this in place of btn_buy. No click handler is attached to it in this
     * class.
     */
    LinearLayout btn_buy_gray;

    LinearLayout btn_buy_grayone;

    /**
     * A tap logs a "Contact Support" event and then opens the dialer through call_action.
     */
    ImageView callbutton;

    /**
     * call_action dials whatever text this view holds at tap time.
     */
    TextView text_phone;

    /**
     * Shown in place of selectedamount on the branch where the country code contains "62" but not
     * "91". It carries the same formatted amount.
     */
    TextView selectedamountlatest;

    /**
     * Strike-through price. Every tenure tap ORs STRIKE_THRU_TEXT_FLAG into its paint flags after
     * filling the text.
     */
    TextView selectedstrikeamount;

    /**
     * Both plan branches of the buy handlers set this to 9, and it travels to ActivitySubject as
     * the string extra "subjects".
     */
    int subjects;
    /**
     * Read once, when apiService is built in onCreate. The flip in
     * getUserDetailsWithLoadingFirstFrag's response comes later and does not rebuild apiService.
     */
    Boolean isFirstBaseUrl = true;


    /**
     * loadData sets the "one" ids from data entry 0 and the "two" ids from data entry 1. They stay
     * "" until that response arrives, and the buy handlers pass them on unchanged.
     */
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "",
            yearlysubscriptionidone = "",yearlysubscriptionidtwo = "";


    /**
     * Built in onCreate before loadData and getUserDetailsWithLoadingFirstFrag call the static
     * Session getters.
     */
    Session session;
    /**
     * Null until loadData's response arrives, and null again if that response has no body. The
     * tenure tile and buy handlers read data entries 0 and 1 from it at tap time.
     */
    PaymentPlanResponseNew paymentPlanResponseNew;

    View view;

    /**
     * Tenure flags for data entry 0. A tile handler sets its own flag to 1 and the other seven to
     * 0, so at most one flag is 1 after any tile tap. The skip handlers leave the flags as they
     * are.
     */
    int frameliteonevalue=0,framelitetwovalue=0,
            framelitethreevalue=0,framelitefourvalue=0;

    /**
     * Tenure flags for data entry 1. They share the one-of-eight rule with the lite flags above.
     */
    int frameultimateonevalue=0,frameultimatetwovalue=0,
            frameultimatethreevalue=0,frameultimatefourvalue=0;



    /**
     * 0 means no plan, 1 means data entry 0 and 2 means data entry 1. Because it starts at 1,
     * entry 0 counts as chosen before any plan tap, until a skip sets it to 0.
     */
    int framevalue = 1;
    /**
     * Set from Session.get_language() and sent with the user-details request.
     */
    String language;

    /**
     * These fields are static, so every instance of this activity shares them and a later onCreate
     * replaces them. The expand listener in setListener collapses groups on whatever list is
     * stored here.
     */
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;

    public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public  ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    public ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();

    /**
     * Built first in onCreate. loadData and getUserDetailsWithLoadingFirstFrag use it as soon as
     * they run.
     */
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_new_next);
        // Must run before getUserDetailsWithLoadingFirstFrag and loadData, since both enqueue
        // calls on apiService straight away.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(this);

        // The lookups come before any setOnClickListener on these views. A field still null at
        // that point would make the listener call throw.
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

        // Both calls enqueue and return at once. Retrofit runs their callbacks later on the main
        // thread, after onCreate has wired the handlers, so a tap can come before the plan data
        // exists.
        getUserDetailsWithLoadingFirstFrag();
        loadData();

        //screen analytics
        try {
            // Fetches the default instance twice; only cleverTapAPI pushes the event.
            CleverTapAPI mCleverTap = CleverTapAPI.getDefaultInstance(this);
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
            HashMap<String, Object> map = new HashMap<>();
            map.put("ScreenName","Buy Plans");
            map.put("ScrollPercentage",100);
            // Splits CustomFontApp.time on ":" and uses the second field as the duration. For
            // example, "02:30" gives "30", which is pushed as 30.
            String[]arr = CustomFontApp.time.split(":");
            String name;
            // A second field of "00" is replaced by "1", so "01:00" is reported as 1 rather than
            // 0.
            if(arr[1].equals("00")){
               name  = "1";
            }
            else {
                name = arr[1];
            }

            // A non-numeric field makes parseInt throw NumberFormatException. The catch below
            // handles only NullPointerException, such as when CustomFontApp.time is null.
            map.put("ScreenDuration",Integer.parseInt(name));

            // Pushes "Screen Viewed" with the screen name, a fixed ScrollPercentage of 100 and the
            // parsed duration.
            cleverTapAPI.pushEvent("Screen Viewed",map);
            // Prints the event map to standard output; it does not change what was pushed.
            System.out.println(Arrays.asList(map));
            System.out.println(Collections.singletonList(map));
        }catch (NullPointerException e){
        }

        // Must be assigned before setItems and setListener, which both use this static field.
        expandableListView = (ExpandableListView) findViewById(R.id.simple_expandable_listview);

        terms = findViewById(R.id.terms);
        // remove the group strip icon
        expandableListView.setGroupIndicator(null);

        // setItems attaches the adapter built from BottomTabActivity.Appfaqs. With fewer than five
        // FAQ entries, no adapter is set and the list stays empty.
        setItems();
        // Installs the listener that keeps at most one FAQ group open.
        setListener();

        liteplan_checkbox = findViewById(R.id.liteplan_checkbox);
        liteplanlinear = findViewById(R.id.ultimateplanlinear);
        ultimateplan_checkbox = findViewById(R.id.ultimateplan_checkbox);
        ultimateplanlinear = findViewById(R.id.liteplanlinear);

        // The two tenure containers the plan-row and radio handlers show and hide.
        litelayout = findViewById(R.id.litelayout);
        ultimatelayout = findViewById(R.id.ultimatelayout);

        // Checks the selection, copies the chosen plan and tenure into the intent for
        // ActivitySubject, and starts that activity.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // && binds tighter than ||, so this reads as framevalue == 0 OR all eight flags
                // are not 1. For example, with framevalue 1 and framelitetwovalue 1, both sides
                // are false and the handler proceeds.
                if (framevalue == 0 || frameliteonevalue != 1 && framelitetwovalue != 1 && framelitethreevalue != 1 && framelitefourvalue != 1 && frameultimateonevalue != 1 && frameultimatetwovalue != 1 && frameultimatethreevalue != 1 && frameultimatefourvalue != 1) {
                    // Shown when no plan is chosen or no tenure flag is set; nothing else changes.
                    Toast.makeText(SubscriptionNewNext.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                } else {
                    // One intent is filled by whichever flag block below runs and is then started
                    // once.
                    Intent intent = new Intent(SubscriptionNewNext.this, ActivitySubject.class);

                    // Plan entry 0: reads data entry 0 and sends the "one" subscription ids.
                    if (framevalue == 1) {
                        // The subject count is fixed, not taken from the plan response.
                        subjects = 9;
                        // Only one flag can be 1 after a tile tap, so at most one of these four
                        // blocks runs. If two ran, the later putExtra calls would overwrite the
                        // earlier ones, since they share the same keys.
                        if (frameliteonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameliteonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            // This map is only printed below; no CleverTap event is pushed from
                            // it.
                            map.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            // The price is the server's raw digit string, trimmed, not the
                            // comma-grouped text on screen.
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            // The intent receives the tenure name as PlanType, the plan name as
                            // PlanName and the trimmed raw amount as PlanPrice.
                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());
                            // Both ids from data entry 0 go along, whichever tenure is chosen; the
                            // receiving screen decides what to do with them.
                            intent.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                            intent.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                            // Debug logs of the ids, the subject count and the plan fields just
                            // put into the intent.
                            Log.d("onebyte22:", "onebyte22:" + monthlysubscriptionidone);
                            Log.d("onebyte22:", "onebyte22:" + yearlysubscriptionidone);
                            Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                            Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                            Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                            Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                            // Prints the unused event map; removing these prints does not affect
                            // the intent.
                            System.out.println(Arrays.asList(map));
                            System.out.println(Collections.singletonList(map));

                        }
                        // Second tenure of data entry 0, with the same keys and ids as the
                        // first-tenure block.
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
                        // Third tenure of data entry 0.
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
                        // Fourth tenure of data entry 0.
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

                        // Plan entry 1: reads data entry 1 and sends the "two" subscription ids.
                        // The subject count is 9 here as well.
                        subjects = 9;
                        // If framevalue is 2 but a lite flag is the one set, none of these blocks
                        // runs and the intent carries only "subjects".
                        if (frameultimateonevalue == 1) {
                            Log.d("framestatus:", "framestatus:" + "frameultimateonevalue");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            map.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            map.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                            intent.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                            intent.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                            intent.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());
                            // The "two" ids come from data entry 1 in loadData.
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
                        // Second tenure of data entry 1.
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
                        // Third tenure of data entry 1.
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
                        // Fourth tenure of data entry 1.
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

                    // "" + subjects turns 9 into the string "9", so the receiver must read it as a
                    // String extra.
                    intent.putExtra("subjects", "" + subjects);
                    // This screen stays on the back stack, since no finish() call follows.
                    startActivity(intent);

                }
            }
        });
        // Same checks and extras as btn_buy. The only difference is the extra "frompage" = "plan"
        // added before the activity starts.
        btn_buyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same rule as btn_buy: framevalue must be nonzero and one of the eight flags must
                // be 1.
                if (framevalue == 0 || frameliteonevalue != 1 && framelitetwovalue != 1 && framelitethreevalue != 1 && framelitefourvalue != 1 && frameultimateonevalue != 1 && frameultimatetwovalue != 1 && frameultimatethreevalue != 1 && frameultimatefourvalue != 1) {
                    Toast.makeText(SubscriptionNewNext.this, "Please select your months plan", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SubscriptionNewNext.this, ActivitySubject.class);

                    // Data entry 0 with the "one" ids, as in btn_buy.
                    if (framevalue == 1) {
                        subjects = 9;
                        // As in btn_buy, the keys PlanType, PlanName and PlanPrice come from the
                        // single flag that is set.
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

                        // Data entry 1 with the "two" ids.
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
                    // This extra tells ActivitySubject that it was opened from the plan flow;
                    // btn_buy does not send it.
                    intent.putExtra("frompage", "plan");
                    startActivity(intent);

                }
            }
        });
        // Clears the plan choice and restores the default look of the cards and buttons.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both radio buttons are unchecked, so no plan appears chosen.
                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                // With framevalue at 0, both buy handlers show the toast until a plan is tapped
                // again. The tenure flags keep their values, but their tiles lose the
                // cardviewstring background.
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
                // btn_buy is hidden and btn_buy_gray takes its place.
                btn_buy.setVisibility(View.GONE);
                btn_buy_gray.setVisibility(View.VISIBLE);
                buttonlayoutone.setVisibility(View.GONE);
                // INVISIBLE keeps the row's space, unlike buttonlayoutone, which is GONE.
                buttonlayout.setVisibility(View.INVISIBLE);


            }
        });
        // Runs the same reset as btn_skip, step for step.
        btn_skipone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);
                // Same effect as in btn_skip: a plan must be tapped again before buying.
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
        // A tap selects plan entry 0: lite radio checked, its tenure container shown and
        // framevalue set to 1.
        liteplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                // Hides the buy rows until a tenure tile is tapped.
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);

                // Picks data entry 0 for the buy handlers. Tenure flags are not cleared, so a flag
                // set earlier still counts.
                framevalue = 1;
                // frameone gets cardviewstring and every tenure tile goes back to cardviewstring1,
                // even if its flag is still 1.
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
        // A tap selects plan entry 1: ultimate radio checked, its tenure container shown and
        // framevalue set to 2.
        ultimateplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ultimateplan_checkbox.setChecked(true);
                liteplan_checkbox.setChecked(false);
                ultimatelayout.setVisibility(View.VISIBLE);
                litelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);

                // Picks data entry 1 and the "two" ids in the buy handlers.
                framevalue = 2;
                frameone.setBackgroundResource(R.drawable.cardviewstring1);
                // frametwo gets cardviewstring; the other card and all eight tiles get
                // cardviewstring1.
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
        // Same selection as the entry-1 row, but it leaves buttonlayout and buttonlayoutone as
        // they are.
        ultimateplan_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ultimateplan_checkbox.setChecked(true);
                liteplan_checkbox.setChecked(false);
                ultimatelayout.setVisibility(View.VISIBLE);
                litelayout.setVisibility(View.GONE);
                // Sets plan entry 1 for the buy handlers, like the row handler.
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
        // Same selection as the entry-0 row, without touching the button rows.
        liteplan_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                // Sets plan entry 0 for the buy handlers.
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
        // Opens the terms page inside ActivityTermsConditions.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SubscriptionNewNext.this, ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                // The URL is ApiClient.Baseurl plus a fixed path, so the page follows whatever
                // base URL ApiClient holds.
                i.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                startActivity(i);
            }
        });
        // Logs the support contact and opens the dialer.
        callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dei","...");
                CleverTapAPI mCleverTap = CleverTapAPI.getDefaultInstance(SubscriptionNewNext.this);
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(SubscriptionNewNext.this);
                HashMap<String, Object> map = new HashMap<>();
                // Issue is sent empty; the flags mark the phone route as used and the email route
                // as not used.
                map.put("Issue", "");
                map.put("PhoneClicked",true);
                map.put("EmailClicked", false);

                // Pushed before call_action, so the event is logged even if the dialer does not
                // open.
                cleverTapAPI.pushEvent("Contact Support", map);
                System.out.println(Arrays.asList(map));
                System.out.println(Collections.singletonList(map));

                // The dialer needs no permission, so it opens on every tap.
                call_action();
            }
        });


        // Selects the first tenure of data entry 0, fills the summary price views and shows
        // btn_buyone.
        frameliteone.setOnClickListener(v -> {
            // Returns before any view or flag changes when the plan response has not arrived,
            // leaving the selection as it was.
            if (paymentPlanResponseNew == null) return;
            // Shows the second button row and hides the first.
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            // Makes this tile's flag the only one set to 1.
            frameliteonevalue = 1;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            // This tile gets cardviewstring and the other seven tiles cardviewstring1.
            frameliteone.setBackgroundResource(R.drawable.cardviewstring);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            // The amount is expected as a plain digit string. A string shorter than 3 characters
            // is left without a comma.
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
            // Example: "12000" is split at index 2 into "12,000"; "4999" becomes "4,999".
            String finalinsertedstringamount = insertedstringamount.length() < 3 ? insertedstringamount : new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one1:", "one1:" + finalinsertedstringamount);

            // Mode 0 is MODE_PRIVATE. This is the same "MySharedPref" file that loadData reads the
            // country code from.
            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            // A strike amount of "0" means no strike price is shown.
            String strikeamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_strike_amount();
            // Three-way split. A code containing neither "91" nor "62" takes the first branch, one
            // containing "62" but not "91" takes the second, and one containing "91" takes the
            // last.
            if ((!countrycode.contains("91")) && (!countrycode.contains("+91"))) {

                // Neither "91" nor "62" in the code: strike price without commas, amount grouped
                // at length - 6.
                if ((!countrycode.contains("62")) && (!countrycode.contains("+62"))) {

                    // When the strike amount is "0", this branch leaves selectedstrikeamount's
                    // text and visibility as an earlier tap set them.
                    if (!(strikeamount.equals("0"))) {
                        // "Rs" shows the ₹ sign and "Rp" shows the currency text. Any other
                        // currency leaves the text unchanged.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // A second comma goes six characters from the end. Example: "1250000" becomes
                    // "1250,000", which is 8 long, so the comma goes at index 2, giving
                    // "12,50,000".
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


                    // This branch shows selectedamount and hides selectedamountlatest.
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                } else {
                    // Country code contains "62": the strike price is shown raw, as in the first
                    // branch.
                    if (!(strikeamount.equals("0"))) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + strikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + strikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    // Logs the single-comma amount before any second comma is added.
                    Log.d("one11:", "one11:" + finalinsertedstringamount);

                    // Here the second comma goes seven characters from the end: "1250,000" gets a
                    // comma at index 1, giving "1,250,000".
                    if (finalinsertedstringamount.length() > 6) {
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        // This branch prefixes "Rp." with a dot, while the other Rp branches
                        // prepend getCurrency() as returned.
                        selectedamount.setText("Rp." + finalinsertedstringamount);
                        selectedamountlatest.setText("Rp." + finalinsertedstringamount);
                    }


                    // The "62" branch shows selectedamountlatest and hides selectedamount.
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                // Country code contains "91": the strike price is also grouped, e.g. "6000"
                // becomes "6,000".
                if (!(strikeamount.equals("0"))) {
                    // Inserting at length - 3 needs a strike string of at least three characters;
                    // a shorter one throws StringIndexOutOfBoundsException.
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                // Same six-from-the-end rule as the first branch: "125000" becomes "125,000",
                // which is 7 long, so a comma at index 1 gives "1,25,000".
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


                // Shows selectedamount and hides selectedamountlatest, as in the first branch.
                selectedamount.setVisibility(View.VISIBLE);
                selectedamountlatest.setVisibility(View.GONE);

            }


            // OR adds the strike-through flag and keeps the other paint flags. It is applied even
            // when the strike view stays hidden.
            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The label names the tapped tenure of data entry 0.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());


        });
        // Selects the second tenure of data entry 0. It reads the plan response directly, so it
        // needs loadData's data first.
        framelitetwo.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);

            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            // Clears every flag except framelitetwovalue.
            frameliteonevalue = 0;
            framelitetwovalue = 1;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            frameultimateonevalue = 0;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            // Only this tile takes cardviewstring.
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
            // Unlike frameliteone, this has no short-string branch: the amount needs at least
            // three characters. Example: "18000" becomes "18,000".
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one2:", "one2:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            // A strike amount of "0" skips the strike text and keeps whatever it showed before.
            String strikeamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_strike_amount();
            // Same three-way country-code split as the first tile.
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


                    // Example: "2400000" becomes "2400,000" and then "24,00,000".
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


                    // First branch: shows selectedamount and hides selectedamountlatest.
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

                        // The "62" branch groups by thousands: "2400,000" becomes "2,400,000".
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        // Here the Rp prefix is getCurrency() itself, without the dot used in
                        // frameliteone.
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }


                    // Shows selectedamountlatest and hides selectedamount.
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    // Example: a strike amount of "9999" becomes "9,999".
                    String insertedstringstrikeamount = new StringBuilder(strikeamount).insert(strikeamount.length() - 3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {

                        selectedstrikeamount.setText("₹" + insertedstringstrikeamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + insertedstringstrikeamount);
                    }

                    selectedstrikeamount.setVisibility(View.VISIBLE);
                }


                if (finalinsertedstringamount.length() > 6) {

                    // Same six-from-the-end grouping as the first branch.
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

            // Adds strike-through to whatever text the strike view now holds.
            selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Tenure name of the second tenure of data entry 0.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());


        });
        // Selects the third tenure of data entry 0, following the same steps as framelitetwo.
        framelitethree.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            // Only the third flag of data entry 0 is left at 1.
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
            // Example: "36000" becomes "36,000". The amount must be at least three characters
            // long.
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one3:", "one3:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            // The strike price used is the third tenure's.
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
                        // Example: "3600000" becomes "3600,000" and then "36,00,000".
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
                        // Example: "3600,000" becomes "3,600,000".
                        finalinsertedstringamount = new StringBuilder(finalinsertedstringamount).insert(finalinsertedstringamount.length() - 7, ",").toString();
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + finalinsertedstringamount);
                        selectedamountlatest.setText("₹" + finalinsertedstringamount);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + finalinsertedstringamount);
                    }

                    // Shows selectedamountlatest and hides selectedamount on the "62" branch.
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    // The strike price is grouped only on the "91" branch.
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
            // Label for the third tenure of data entry 0.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());


        });
        // Selects the fourth tenure of data entry 0, following the same steps as framelitetwo.
        framelitefour.setOnClickListener(v -> {
            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            // Only the fourth flag of data entry 0 is left at 1.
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
            // Example: "48000" becomes "48,000".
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
                        // Example: "4800000" becomes "4800,000" and then "48,00,000".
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
                        // Example: "4800,000" becomes "4,800,000".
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
                    // Example: "5000" becomes "5,000".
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
            // Label for the fourth tenure of data entry 0.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());


        });

        // Selects the first tenure of data entry 1. The buy handlers pair it with framevalue 2 and
        // the "two" ids.
        frameultimateone.setOnClickListener(v -> {

            buttonlayoutone.setVisibility(View.VISIBLE);
            buttonlayout.setVisibility(View.INVISIBLE);
            btn_buyone.setVisibility(View.VISIBLE);
            btn_buy_grayone.setVisibility(View.GONE);
            frameliteonevalue = 0;
            framelitetwovalue = 0;
            framelitethreevalue = 0;
            framelitefourvalue = 0;
            // Only the first flag of data entry 1 is left at 1.
            frameultimateonevalue = 1;
            frameultimatetwovalue = 0;
            frameultimatethreevalue = 0;
            frameultimatefourvalue = 0;
            frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
            framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
            framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
            framelitefour.setBackgroundResource(R.drawable.cardviewstring1);

            // This tile gets cardviewstring and the seven others cardviewstring1.
            frameultimateone.setBackgroundResource(R.drawable.cardviewstring);
            frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
            frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);
            String insertedstringamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
            // Reads data entry 1. Example: "15000" becomes "15,000".
            String finalinsertedstringamount = new StringBuilder(insertedstringamount).insert(insertedstringamount.length() - 3, ",").toString();
            Log.d("one5:", "one5:" + finalinsertedstringamount);

            SharedPreferences name = getSharedPreferences("MySharedPref", 0);
            String countrycode = name.getString("countrycode", "");

            // The strike price is read from data entry 1's first tenure.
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
                        // Example: "1500000" becomes "1500,000" and then "15,00,000".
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
                        // Example: "1500,000" becomes "1,500,000".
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
                    // The strike price is grouped on the "91" branch only.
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
            // Label for the first tenure of data entry 1.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());


        });

        // Selects the second tenure of data entry 1.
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
            // Only the second flag of data entry 1 is left at 1.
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
            // Example: "27000" becomes "27,000".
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
                        // Six-from-the-end grouping for codes with neither "91" nor "62".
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
                        // Seven-from-the-end grouping for the "62" branch.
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
            // Label for the second tenure of data entry 1.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());


        });
        // Selects the third tenure of data entry 1.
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
            // Only the third flag of data entry 1 is left at 1.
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
            // The amount must be at least three characters before the comma goes in.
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
                        // Example: "3900,000" becomes "3,900,000".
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
            // Label for the third tenure of data entry 1.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());


        });
        // Selects the fourth tenure of data entry 1.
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
            // Only the fourth flag of data entry 1 is left at 1.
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
            // Example: "52000" becomes "52,000".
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
                        // Like frameliteone's "62" branch, this writes "Rp." with a dot, not
                        // getCurrency().
                        selectedamount.setText("Rp." + finalinsertedstringamount);
                        selectedamountlatest.setText("Rp." + finalinsertedstringamount);
                    }


                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }


            } else {

                if (!(strikeamount.equals("0"))) {
                    // Example: a strike amount of "7500" becomes "7,500".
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
            // Label for the fourth tenure of data entry 1.
            selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());

        });



    }

    /**
     * Opens the dialer with the number shown in text_phone. ACTION_DIAL only fills in the number,
     * so the user still has to press call.
     */
    public void call_action() {

        String phone = text_phone.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The "tel:" scheme tells the dialer to read the rest as a phone number; an empty text
        // gives an empty dialer.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
        // Both calls only fetch the default CleverTap instance and discard it.
        CleverTapAPI.getDefaultInstance(this);
        CleverTapAPI.getDefaultInstance(this);

    }

    /**
     * Returns true when CALL_PHONE is granted. Otherwise it asks for the permission with request
     * code 1 and returns false.
     */
    public boolean isPermissionGranted() {
        // Runtime permission checks apply from API level 23.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                // The request is asynchronous. The user's answer comes later through the
                // activity's permission-result callback, so false here means only "not granted
                // yet".
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Fetches the subscription plans from the server and fills the plan names,
     * descriptions, tenure labels and prices into the plan views.
     */
    private void loadData() {
        // Logs the user id before the request.
        Log.d("plan_resonek1:","plan_resonek1:");
        Log.d("plan_resonek11:","plan_resonek11:"+Session.getUser_Id());
        // Authenticates with a Bearer token from the session and sends the user id. Retrofit
        // delivers the response to the callback below on the main thread.
        apiService.getPlansSecond("Bearer "+ Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                try {
                    // Gson turns a null body into the text "null", so this log does not throw.
                    Log.d("plan_resonek111:","plan_resonek111:"+new Gson().toJson(response.body()));

                    // A non-2xx response has no body, so this is null. The next line then throws a
                    // NullPointerException, caught at the end, and the views keep their layout
                    // text.
                    paymentPlanResponseNew = response.body();
                    // The ids are stored before any view is filled, so the buy handlers have them
                    // even if a later step throws. Data needs at least two entries.
                    monthlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getMonthlySubscriptionId();
                    yearlysubscriptionidone =  paymentPlanResponseNew.getData().get(0).getYearlySubscriptionId();
                    monthlysubscriptionidtwo = paymentPlanResponseNew.getData().get(1).getMonthlySubscriptionId();
                    yearlysubscriptionidtwo =  paymentPlanResponseNew.getData().get(1).getYearlySubscriptionId();

                    liteplantext.setText(paymentPlanResponseNew.getData().get(0).getOrg_plan_name());
                    // Plan description lines come from data entry 0's plan_info.
                    String string = paymentPlanResponseNew.getData().get(0).getPlan_info();
                    // Removing "\r" first lets "\r\n" line endings split the same way as "\n".
                    string = string.replaceAll("\r", "");
                    // "\\n+" treats runs of blank lines as one break. Example: "A\r\n\r\nB\nC"
                    // becomes "A\n\nB\nC", which splits to ["A","B","C"].
                    String[] parts = string.split("\\n+");
                    Log.d("length21:", "length1:"+parts);
                    Log.d("length21:", "length1:"+parts.length);
                    // Three, two or one parts fill that many lines. More than three parts leaves
                    // the lines as they are.
                    if (parts.length == 3){
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptiontwo.setText(parts[1]);
                        liteplandescriptionthree.setText(parts[2]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                        liteplandescriptionthree.setVisibility(View.VISIBLE);
                    } else if (parts.length == 2) {
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptiontwo.setText(parts[1]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                    } else if (parts.length == 1) {
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // Same splitting for data entry 1's description lines.
                    ultimateplantext.setText(paymentPlanResponseNew.getData().get(1).getOrg_plan_name());
                    String string1 =     paymentPlanResponseNew.getData().get(1).getPlan_info();
                    string1 = string1.replaceAll("\r", "");
                    String[] parts1 = string1.split("\\n+");
                    Log.d("length211:", "length11:"+parts1);
                    Log.d("length211:", "length11:"+parts1.length);
                    if (parts1.length == 3){
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptiontwo.setText(parts1[1]);
                        ultimateplandescriptionthree.setText(parts1[2]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                        ultimateplandescriptionthree.setVisibility(View.VISIBLE);
                    } else if (parts1.length == 2) {
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptiontwo.setText(parts1[1]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                    } else if (parts1.length == 1) {
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // Tenure names go into the "one" views; the prices below go into "two" and
                    // "three".
                    litesixone.setText(paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                    litetweleone.setText(paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                    liteeighteenone.setText(paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                    litetwentyfourone.setText(paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());

                    ultimatesixone.setText(paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                    ultimatetweleone.setText(paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                    ultimateeighteenone.setText(paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                    ultimatetwentyfourone.setText(paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());



                    // Same "MySharedPref" file and key that the tenure tile handlers read.
                    SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    String spcountrycode=sharedPref.getString("countrycode", "");
                // Only "91" is tested here. Every code without it goes to the all-zero check or
                // the general branch below.
                if (spcountrycode.contains("91")){
                    String mystring = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().toString();
                    // A single comma three from the end: "12000" becomes "12,000". A seven-digit
                    // amount gets just one comma here, as in "1250,000".
                    String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litesixtwo.setText("\u20b9"+newString);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString);
                    }
                    String mystring1 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().toString();
                    String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litetweletwo.setText("\u20b9"+newString1);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString1);
                    }
                    String mystring2 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().toString();
                    String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        liteeighteentwo.setText("\u20b9"+newString2);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString2);
                    }
                    String mystring3 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().toString();
                    String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litetwentyfourtwo.setText("\u20b9"+newString3);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString3);
                    }

                    // Per-month prices are shown as sent, with no comma grouping, followed by
                    // "/month".
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                        litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                        liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                        litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                        litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                        liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                        litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                    }

                    // Data entry 1 amounts are grouped the same way as entry 0's.
                    String mystring4 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().toString();
                    String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatesixtwo.setText("\u20b9"+newString4);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString4);
                    }
                    String mystring5 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().toString();
                    String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatetweletwo.setText("\u20b9"+newString5);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString5);
                    }
                    String mystring6 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().toString();
                    String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimateeighteentwo.setText("\u20b9"+newString6);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString6);
                    }
                    String mystring7 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().toString();
                    String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatetwentyfourtwo.setText("\u20b9"+newString7);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString7);
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                        ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                        ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                        ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                        ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                        ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                        ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                    }
                }
                    else if (paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().equals("0") &&
                            paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth().equals("0")){

                        // Reached when all eight totals and entry 0's four per-month values are
                        // "0". Values are shown raw, e.g. "₹0" and "₹0/month", with no comma
                        // insert.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            litesixtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                            litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");

                            ultimatesixtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                            ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                            litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");

                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");

                        }

                    }
                    else {

                        // General branch for codes without "91" and for non-zero prices.
                        String mystring = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().toString();
                        // Amounts longer than six characters get a second comma.
                        if (mystring.length() > 6){
                            // Example: "1250000" becomes "1250,000".
                            String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();
                            // The second comma goes seven from the end of the new string:
                            // "1250,000" becomes "1,250,000".
                            String newString10 = new StringBuilder(newString).insert(newString.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litesixtwo.setText("\u20b9"+newString10);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString10);
                            }
                        }
                        else {

                            // Up to six characters, one comma is used: "99000" becomes "99,000".
                            String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litesixtwo.setText("\u20b9"+newString);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString);
                            }
                        }

                        String mystring1 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().toString();
                        // Same two-comma rule for the second tenure.
                        if (mystring1.length() > 6){
                            String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();
                            String newString11 = new StringBuilder(newString1).insert(newString1.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetweletwo.setText("\u20b9"+newString11);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString11);
                            }
                        }
                        else {
                            String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetweletwo.setText("\u20b9"+newString1);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString1);
                            }
                        }

                        String mystring2 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().toString();
                        // Same rule for the third tenure.
                        if (mystring2.length() > 6){
                            String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();
                            String newString12 = new StringBuilder(newString2).insert(newString2.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                liteeighteentwo.setText("\u20b9"+newString12);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString12);
                            }
                        }
                        else {
                            String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                liteeighteentwo.setText("\u20b9"+newString2);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString2);
                            }
                        }



                        String mystring3 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().toString();
                        // Same rule for the fourth tenure.
                        if (mystring3.length() > 6){
                            String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                            String newString13 = new StringBuilder(newString3).insert(newString3.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetwentyfourtwo.setText("\u20b9"+newString13);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString13);
                            }
                        }
                        else {
                            String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetwentyfourtwo.setText("\u20b9"+newString3);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString3);
                            }
                        }



                        // Entry 0 per-month prices, shown without grouping.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                        }

                        // Data entry 1 goes through the same two-comma rule, tenure by tenure.
                        String mystring4 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().toString();
                        if (mystring4.length() > 6){
                            String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();
                            String newString14 = new StringBuilder(newString4).insert(newString4.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatesixtwo.setText("\u20b9"+newString14);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString14);
                            }
                        }
                        else {
                            String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatesixtwo.setText("\u20b9"+newString4);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString4);
                            }
                        }

                        String mystring5 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().toString();
                        if (mystring5.length() > 6){
                            String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();
                            String newString15 = new StringBuilder(newString5).insert(newString5.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetweletwo.setText("\u20b9"+newString15);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString15);
                            }
                        }
                        else {
                            String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetweletwo.setText("\u20b9"+newString5);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString5);
                            }
                        }


                        String mystring6 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().toString();
                        if (mystring6.length() > 6){
                            String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                            String newString16 = new StringBuilder(newString6).insert(newString6.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimateeighteentwo.setText("\u20b9"+newString16);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString16);
                            }
                        }
                        else {
                            String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimateeighteentwo.setText("\u20b9"+newString6);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString6);
                            }
                        }


                        String mystring7 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().toString();
                        if (mystring7.length() > 6){
                            String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                            String newString17 = new StringBuilder(newString7).insert(newString7.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetwentyfourtwo.setText("\u20b9"+newString17);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString17);
                            }
                        }
                        else {
                            String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetwentyfourtwo.setText("\u20b9"+newString7);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString7);
                            }
                        }


                        // Entry 1 per-month prices, shown without grouping.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                    }
                } catch (NullPointerException e) {
                    // Only NullPointerException is caught here. Views filled before the failure
                    // keep their new text, and the rest keep their old text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // On network failure only the stack trace is printed. paymentPlanResponseNew stays
                // null, so frameliteone returns early.
                t.printStackTrace();

            }
        });
    }

    /**
     * Requests the user's login status and, on success, stores the response in
     * HomeFragment.userResponseData and loads a plan banner into posterimage.
     */
    public void getUserDetailsWithLoadingFirstFrag(){
        try {
            // ANDROID_ID is a per-device string from the platform; it is sent as the device id.
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            language =  Session.get_language();
            Log.d("get_user_14:", "get_user_1:"+Session.getUserName());
            Log.d("get_user_14:", "get_user_1:"+language);
            Log.d("get_user_14:", "get_user_1:"+Session.getUser_Id());
            Log.d("get_user_14:", "get_user_1:"+ device_id);
            // Sends the token, user name, language, user id, the fixed platform "android" and the
            // device id.
            Call<UserResponse> call = apiService.getLoginStatusHomeNew( "Bearer "+ Session.get_Auth(),Session.getUserName(), language,Session.getUser_Id(),"android", device_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // The body is logged before the checks; a null body logs as "null".
                    Log.d("get_user_details_res14:", "get_user_details_res:" + new Gson().toJson(response.body()));
                    try {
                        // Flips the shared flag on every response, including a null body.
                        // apiService in this activity was already built with the old value.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Writes the static field that HomeFragment reads, so that screen sees
                        // this response too.
                        HomeFragment.userResponseData = response.body();
                        // Status must be the string "200"; a null body or status skips the banner.
                        if (HomeFragment.userResponseData != null && HomeFragment.userResponseData.getStatusCode() != null && HomeFragment.userResponseData.getStatusCode().equals("200")){
                            // Banner loading needs these four fields on data entry 0 to be
                            // non-null.
                            if (HomeFragment.userResponseData.getData().get(0).getDays() !=null && HomeFragment.userResponseData.getData().get(0).getPayment_url()!=null && HomeFragment.userResponseData.getData().get(0).getFaculty_categories()!=null && HomeFragment.userResponseData.getData().get(0).getType()!=null ) {
                                // Both of the first two banner entries are checked. If both
                                // contain "plan", the second load replaces the first in
                                // posterimage.
                                if (HomeFragment.userResponseData.getBannerDataOne().get(0).getType().contains("plan")) {
                                    Glide.with(SubscriptionNewNext.this).load(HomeFragment.userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);
                                }
                                // With fewer than two banner entries this throws
                                // IndexOutOfBoundsException. The catch below takes it, after the
                                // first banner may already have started loading.
                                if (HomeFragment.userResponseData.getBannerDataOne().get(1).getType().contains("plan")) {
                                    Glide.with(SubscriptionNewNext.this).load(HomeFragment.userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the response handling is only printed.
                        e.printStackTrace();
                    }
                }

                // On failure the banner and HomeFragment.userResponseData stay unchanged.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        }catch (Exception e){
            // Catches failures while building the request, such as a null session value in string
            // handling.
            e.printStackTrace();
        }
    }




    /**
     * Builds the FAQ list from the first five entries of BottomTabActivity.Appfaqs, with one
     * answer per question.
     */
    void setItems() {
        try {
            // The group titles, in list order.
            ArrayList<String> listDataHeader = new ArrayList<>();
            List<String> question = new ArrayList<>();
            List<String> question1 = new ArrayList<>();
            List<String> question2 = new ArrayList<>();
            List<String> question3 = new ArrayList<>();
            List<String> question4 = new ArrayList<>();
            List<String> question5 = new ArrayList<>();
            // Children are keyed by question text, so two identical questions would share one map
            // entry, and the later answer would win.
            HashMap<String, List<String>> listDataChild1 = new HashMap<>();

            // setting list header
            listDataHeader.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
            // Each get() needs that index to exist. Fewer than five entries throws
            // IndexOutOfBoundsException, which is caught below, and no adapter is set.
            listDataHeader.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());

            question.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
            question1.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
            question2.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
            question3.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
            question4.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());

            //Adding header and values to it
            listDataChild1.put(listDataHeader.get(0), question);
            listDataChild1.put(listDataHeader.get(1), question1);
            listDataChild1.put(listDataHeader.get(2), question2);
            listDataChild1.put(listDataHeader.get(3), question3);
            listDataChild1.put(listDataHeader.get(4), question4);
            // The adapter gets the header list and the child map; it looks up each group's
            // children by that group's text.
            adapter = new ExpandableListAdapter(this, listDataHeader, listDataChild1);
            // Setting the adapter is the last step, so a partial list is never shown.
            expandableListView.setAdapter(adapter);
        }catch (IndexOutOfBoundsException ignored){

        }
    }

    /**
     * Wires the FAQ list so that group clicks expand normally and opening one group closes the one
     * opened before.
     */
    void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets ExpandableListView expand or collapse the group itself.
                return false;
            }
        });

        // This event fires when a group is expanded; the previously expanded group is collapsed
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Starts at 1, so the first expansion of any other group also calls collapseGroup(1),
            // which does nothing if group 1 is closed.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expand 0, which collapses 1 and makes previous 0; then expand 3, which
                // collapses 0 and makes previous 3. At most one group stays open.
                if (groupPosition != previousGroup) {
                    expandableListView.collapseGroup(previousGroup);
                }
                // Updated after the collapse, so the group just expanded is the one closed next
                // time.
                previousGroup = groupPosition;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });

    }
}
