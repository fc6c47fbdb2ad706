/*
 * Builds a plan purchase screen. onCreateView inflates the layout, binds the views, starts two
 * independent Retrofit calls, builds a FAQ list and registers every click handler before returning
 * the view. The plans call (loadData) keeps its response in paymentPlanResponseNew and fills two
 * plan cards from it: data index 0 for the lite card and index 1 for the ultimate card, with
 * titles, description lines, tenure names and prices formatted by the stored country code. The
 * user-details call can load a banner into the poster image. Plan taps write framevalue, tenure
 * taps write eight one-hot flags and a price summary, and the buy buttons read these fields with
 * the stored response to launch ActivitySubject, so the plans response has to arrive before a
 * tenure or buy tap can use it.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;

import static android.content.Context.MODE_PRIVATE;
import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.clevertap.android.sdk.CleverTapAPI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import android.content.Context;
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

/**
 * Fragment holding views, plan lists and selection state for a payment plan screen; only
 * construction and onCreate have bodies, so every field keeps its initial value.
 *
 * Shows two payment plans side by side, named "lite" and "ultimate", each with up to three
 * description lines and four tenures. Each tenure has a name, a total and a per-month price.
 */
public class PlanNewFragmentNew extends Fragment {
    /**
     * Price summary views and the lite plan's tenure card texts. loadData fills each card from
     * data index 0: views ending in "one" get a tenure name, "two" the formatted total and "three"
     * the per-month text. The litesix, litetwele, liteeighteen and litetwentyfour prefixes take
     * the first, second, third and fourth tenure in that order. The selected* views are rewritten
     * on every tenure tap, from whichever plan the tapped card belongs to.
     */
    TextView selectedamount, selectedamountlatest, selectedstrikeamount, selectedamountpermonth,
            litetwentyfourone,  litetwentyfourthree, litetwentyfourtwo, litetweleone, litetwelethree,
            litetweletwo, litesixone, litesixthree, litesixtwo,liteeighteenone,liteeighteenthree,liteeighteentwo;
    /**
     * Ultimate plan tenure card texts, filled by loadData from data index 1 with the same pattern
     * as the lite views: "one" for the tenure name, "two" for the total and "three" for the
     * per-month text. The six, twele, eighteen and twentyfour prefixes map to the first through
     * fourth tenure.
     */
    TextView ultimatetwentyfourone, ultimatetwentyfourthree, ultimatetwentyfourtwo, ultimatetweleone,
            ultimatetwelethree, ultimatetweletwo, ultimatesixone, ultimatesixthree, ultimatesixtwo,
            ultimateeighteenone, ultimateeighteenthree, ultimateeighteentwo;
    /**
     * Tapping it opens ActivityTermsConditions with a page URL built by appending a fixed path to
     * ApiClient.Baseurl.
     */
    AppCompatTextView terms;
    /**
     * Both skip buttons run the same body. They clear the plan choice, set framevalue to 0 and
     * swap btn_buy for its gray form, so a later tap on either buy button stops at the framevalue
     * check.
     */
    LinearLayout btn_skip, btn_skipone;
    /**
     * btn_buy and btn_buyone launch ActivitySubject with the same extras, except that btn_buyone
     * also sends frompage="plan". Tenure taps show btn_buyone and hide btn_buy_grayone. Skip taps
     * hide btn_buy and show btn_buy_gray.
     */
    LinearLayout btn_buy, btn_buyone, btn_buy_gray, btn_buy_grayone;
    /**
     * Assigned only in loadData's success callback, and null before that. Data index 0 backs every
     * lite view and lite purchase, and index 1 every ultimate one. The tenure and buy handlers
     * read this field at tap time, so they always see the latest response stored.
     */
    PaymentPlanResponseNew paymentPlanResponseNew;
    /**
     * Built in onCreateView from ApiClient with the current isFirstBaseUrl. Both network calls
     * started there go through this instance.
     */
    ApiInterface apiService;
    Session session;
    /**
     * Read only when apiService is built in onCreateView. The user-details callback flips it on
     * every response it receives, so the new value matters only if onCreateView runs again on this
     * same fragment instance and rebuilds the client.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * Every handler that checks one of these radio buttons unchecks the other, so at most one is
     * checked after any tap.
     */
    RadioButton liteplan_checkbox, ultimateplan_checkbox;
    /**
     * Filled from Session.get_language() in getUserDetailsWithLoadingFirstFrag and sent as the
     * language argument of the user-details request.
     */
    String language;
    /**
     * Containers for the lite and ultimate tenure cards. Each plan selection handler shows its own
     * container and hides the other one, and the skip buttons hide both.
     */
    LinearLayout litelayout, ultimatelayout;
    /**
     * frameone and frametwo outline the two plan cards, and the other eight outline the tenure
     * cards. A selected card gets the cardviewstring background and an unselected one
     * cardviewstring1. Handlers repaint every card in the group they touch instead of remembering
     * the previously selected card, which keeps at most one highlighted per group.
     */
    FrameLayout frameone, frametwo, frameliteone, framelitetwo, framelitethree, framelitefour,
            frameultimateone, frameultimatetwo, frameultimatethree, frameultimatefour;
    /**
     * Each frame counter starts at 0 and nothing here changes it.
     */
    // 1 marks the selected tenure card
    int frameliteonevalue = 0, framelitetwovalue = 0, framelitethreevalue = 0, framelitefourvalue = 0,
            frameultimateonevalue = 0, frameultimatetwovalue = 0, frameultimatethreevalue = 0,
            frameultimatefourvalue = 0;
    /**
     * Starts at 1, unlike the per-frame counters, which start at 0.
     */
    // 0 = no plan, 1 = lite plan, 2 = ultimate plan
    int framevalue = 1;
    /**
     * Static, so all instances of this fragment share it and each onCreateView replaces it with
     * its own list view. setItems and the listeners installed by setListener read this field when
     * they run, not a value captured at creation.
     */
    private static ExpandableListView expandableListView;
    /**
     * Static like the list view. setItems replaces it with a new adapter whenever it gets past
     * reading the five FAQ entries.
     */
    private static ExpandableListAdapter adapter;
    /**
     * Set to 9 in both plan branches of the buy handlers and sent to ActivitySubject as the string
     * extra "subjects".
     */
    int subjects;
    RecyclerView planlist;
    /**
     * buttonlayoutone holds btn_buyone and appears only after a tenure tap. Handlers set
     * buttonlayout to INVISIBLE and never to GONE, so it keeps its space in the layout while
     * hidden.
     */
    LinearLayout buttonlayout, buttonlayoutone;
    /**
     * Subscription ids start empty rather than null, so string calls on them cannot throw before
     * they are set.
     *
     * These start as empty strings and keep that value until a response with two plans has been
     * parsed.
     */
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "", yearlysubscriptionidone = "",
            yearlysubscriptionidtwo = "";
    LinearLayout liteplanlinear, ultimateplanlinear;
    /**
     * posterimage receives a banner image through Glide from the user-details response. callbutton
     * starts the support call flow.
     */
    ImageView callbutton,posterimage;
    /**
     * Its current text is the number call_action hands to the dialer, read at tap time.
     */
    TextView text_phone;
    /**
     * Title and description views of the two plan cards. loadData fills up to three description
     * lines per plan and makes only the filled ones visible.
     */
    TextView liteplandescriptionthree,ultimateplandescriptionthree,ultimateplansubtitleone,liteplansubtitletext,
            ultimateplandescriptiontwo,ultimateplantext,liteplantext,liteplandescriptiontwo,ultimateplandescriptionone,
            liteplandescriptionone;
    /**
     * Root view inflated in onCreateView. Every findViewById call below searches it.
     */
    View view;
    int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2323;
    public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    public ArrayList<PaymentPlans> paymentplansone = new ArrayList<PaymentPlans>();

    /**
     * Both parameters are ignored and no arguments Bundle is attached, so every call returns an
     * equivalent fresh fragment.
     */
    public static PlanNewFragmentNew newInstance(String param1, String tabname) {
        PlanNewFragmentNew fragment = new PlanNewFragmentNew();
        return fragment;
    }

    /**
     * All view work happens in onCreateView. This override only forwards to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Runs once for each view creation and does all setup in a fixed order: inflate, build the API
     * client, bind views, start the two network calls, push a screen event, build the FAQ list,
     * then register click handlers. The handlers read fields rather than locals, so each tap sees
     * whatever the network callbacks had stored by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would give the view a parent twice.
        view = inflater.inflate(R.layout.fragment_plan_new_new, container, false);


        // Must come before getUserDetailsWithLoadingFirstFrag and loadData below, which both call
        // through apiService.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        // Created with the fragment's context before the network calls. The token, user id and
        // user name those calls send are read through Session's static getters.
        session = new Session(getContext());



        // The text of this view is the number the support call button dials.
        text_phone = view.findViewById(R.id.text_phone);

        // Bound here; no adapter is set on it in this class.
        planlist = view.findViewById(R.id.planlist);
        liteplantext = view.findViewById(R.id.liteplantext);

        ultimateplantext = view.findViewById(R.id.ultimateplantext);





        // Target of the Glide load in the user-details callback. It keeps the image from the
        // layout when no banner type contains "plan".
        posterimage = (ImageView) view.findViewById(R.id.posterimage);



        // Price summary rewritten on every tenure tap. It holds the struck-through old price, the
        // new price in two alternative views (selectedamount for most country codes,
        // selectedamountlatest for codes containing 62) and the "for <tenure>" caption.
        selectedstrikeamount = view.findViewById(R.id.selectedstrikeamount);

        selectedamount = view.findViewById(R.id.selectedamount);

        selectedamountlatest = view.findViewById(R.id.selectedamountlatest);


        selectedamountpermonth = view.findViewById(R.id.selectedamountpermonth);

        // Description lines of the lite card, filled from the plan_info text of data index 0.
        liteplandescriptionone = view.findViewById(R.id.liteplandescriptionone);
        liteplandescriptiontwo = view.findViewById(R.id.liteplandescriptiontwo);
        liteplandescriptionthree = view.findViewById(R.id.liteplandescriptionthree);

        // Description lines of the ultimate card, filled from the plan_info text of data index 1.
        ultimateplandescriptionone = view.findViewById(R.id.ultimateplandescriptionone);
        ultimateplandescriptiontwo = view.findViewById(R.id.ultimateplandescriptiontwo);
        ultimateplandescriptionthree = view.findViewById(R.id.ultimateplandescriptionthree);
        callbutton = view.findViewById(R.id.callbutton);

        // Row holding btn_buyone and btn_buy_grayone. Every tenure tap makes it visible, and plan
        // and skip taps hide it again.
        buttonlayoutone = view.findViewById(R.id.buttonlayoutone);
        // Lite tenure card texts, one name, total and per-month triple per tenure.
        litesixone = view.findViewById(R.id.litesixone);
        litesixtwo = view.findViewById(R.id.litesixtwo);
        litesixthree = view.findViewById(R.id.litesixthree);
        litetweleone = view.findViewById(R.id.litetweleone);
        litetweletwo = view.findViewById(R.id.litetweletwo);
        litetwelethree = view.findViewById(R.id.litetwelethree);
        liteeighteenone = view.findViewById(R.id.liteeighteenone);
        liteeighteentwo = view.findViewById(R.id.liteeighteentwo);
        liteeighteenthree = view.findViewById(R.id.liteeighteenthree);
        litetwentyfourone = view.findViewById(R.id.litetwentyfourone);
        litetwentyfourtwo = view.findViewById(R.id.litetwentyfourtwo);
        litetwentyfourthree = view.findViewById(R.id.litetwentyfourthree);


        // Row holding btn_buy and btn_buy_gray. Handlers only make it INVISIBLE, so it keeps its
        // place under the cards.
        buttonlayout = view.findViewById(R.id.buttonlayout);
        // Ultimate tenure card texts, filled from data index 1 in the same order as the lite ones.
        ultimatesixone = view.findViewById(R.id.ultimatesixone);
        ultimatesixtwo = view.findViewById(R.id.ultimatesixtwo);
        ultimatesixthree = view.findViewById(R.id.ultimatesixthree);
        ultimatetweleone = view.findViewById(R.id.ultimatetweleone);
        ultimatetweletwo = view.findViewById(R.id.ultimatetweletwo);
        ultimatetwelethree = view.findViewById(R.id.ultimatetwelethree);
        ultimateeighteenone = view.findViewById(R.id.ultimateeighteenone);
        ultimateeighteentwo = view.findViewById(R.id.ultimateeighteentwo);
        ultimateeighteenthree = view.findViewById(R.id.ultimateeighteenthree);
        ultimatetwentyfourone = view.findViewById(R.id.ultimatetwentyfourone);
        ultimatetwentyfourtwo = view.findViewById(R.id.ultimatetwentyfourtwo);
        ultimatetwentyfourthree = view.findViewById(R.id.ultimatetwentyfourthree);


        // Plan-level card outlines. Plan selection handlers give the chosen card the
        // cardviewstring background.
        frameone = view.findViewById(R.id.frameone);
        frametwo = view.findViewById(R.id.frametwo);


        // Tenure card outlines. Each one also gets a click handler below that selects that tenure.
        frameliteone = view.findViewById(R.id.frameliteone);
        framelitetwo = view.findViewById(R.id.framelitetwo);
        framelitethree = view.findViewById(R.id.framelitethree);
        framelitefour = view.findViewById(R.id.framelitefour);
        frameultimateone = view.findViewById(R.id.frameultimateone);
        frameultimatetwo = view.findViewById(R.id.frameultimatetwo);
        frameultimatethree = view.findViewById(R.id.frameultimatethree);
        frameultimatefour = view.findViewById(R.id.frameultimatefour);
        // Buy button of the first row. Skip taps replace it with btn_buy_gray.
        btn_buy = view.findViewById(R.id.btn_buy);

        btn_skip = view.findViewById(R.id.btn_skip);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);

        // Buy button of the tenure row. Every tenure tap makes it visible.
        btn_buyone = view.findViewById(R.id.btn_buyone);

        btn_skipone = view.findViewById(R.id.btn_skipone);
        btn_buy_grayone = view.findViewById(R.id.btn_buy_grayone);
// Both requests are asynchronous and independent, so their callbacks can arrive in either order
// and after the user has started tapping.
getUserDetailsWithLoadingFirstFrag();
        // Until this call's success callback runs, paymentPlanResponseNew stays null.
        // frameliteone's handler returns early in that state.
        loadData();


        // Pushes a "Screen Viewed" analytics event. The catch covers only NullPointerException,
        // and when one is thrown the event is simply not sent.
        try {
            CleverTapAPI clevertapDefaultInstance= CleverTapAPI.getDefaultInstance(getActivity());
            clevertapDefaultInstance=CleverTapAPI.getDefaultInstance(getActivity());
            // Event properties: screen name, a fixed scroll percentage of 100 and a duration taken
            // from the shared time string.
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("ScreenName", "Buy Plans");
            prodViewedAction.put("ScrollPercentage", 100);
            // Splits the shared CustomFontApp.time string on ':' and uses its second field as the
            // duration. A second field of "00" is reported as 1, and anything else as its integer
            // value: "0:07" gives 7 and "0:00" gives 1.
            String[] list = CustomFontApp.time.split(":");
            if(list[1].equals("00"))
            {
                prodViewedAction.put("ScreenDuration", 1);
            }
            else {
                prodViewedAction.put("ScreenDuration", Integer.parseInt(list[1]));
            }

            // Sent under the event name "Screen Viewed" with the three properties built above.
            clevertapDefaultInstance.pushEvent("Screen Viewed",prodViewedAction);
            // Prints the event map to standard output twice, once wrapped by Arrays.asList and
            // once by Collections.singletonList. Both printouts show the same map inside brackets.
            System.out.println(Arrays.asList(prodViewedAction));
            System.out.println(Collections.singletonList(prodViewedAction));
        }
        catch (NullPointerException e)
        {

        }




        // Has to be assigned before setItems and setListener run, because both dereference this
        // static field.
        expandableListView = (ExpandableListView) view.findViewById(R.id.simple_expandable_listview);
        terms = view.findViewById(R.id.terms);
        // This code is to Hide the default expand icon Since android has inbuilt expand and collapse icon
        expandableListView.setGroupIndicator(null);
        // Builds the FAQ groups from BottomTabActivity.Appfaqs. It needs at least five entries,
        // otherwise no new adapter is set.
        setItems();
        // Installs the group and child listeners, including the one that keeps a single group
        // expanded.
        setListener();
        // The two plan radio buttons. Their own click handlers below select a plan as the card
        // handlers do, without touching the buy rows.
        liteplan_checkbox = (RadioButton) view.findViewById(R.id.liteplan_checkbox);
        liteplanlinear = view.findViewById(R.id.ultimateplanlinear);
        ultimateplan_checkbox = (RadioButton) view.findViewById(R.id.ultimateplan_checkbox);
        ultimateplanlinear = view.findViewById(R.id.liteplanlinear);

        // Tenure containers. At most one of them is made visible by the plan handlers.
        litelayout = view.findViewById(R.id.litelayout);
        ultimatelayout = view.findViewById(R.id.ultimatelayout);

        // Buy handler for btn_buy. It needs a chosen plan (framevalue 1 or 2) and a chosen tenure
        // flag. It then copies the plan name, the tenure name, the trimmed tenure amount and that
        // plan's subscription ids from paymentPlanResponseNew into the intent. Each failed check
        // shows the same "select your months plan" toast and starts nothing.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // framevalue is 0 after a skip tap and 1 or 2 after a plan tap. It starts at 1, so
                // the lite plan counts as chosen before any plan tap.
                if(framevalue!=0) {
                    // At most one of these flags is 1, because each tenure handler sets its own
                    // flag to 1 and the other seven to 0, and nothing else assigns them.
                    if (frameliteonevalue == 1 || framelitetwovalue == 1 || framelitethreevalue == 1 || framelitefourvalue == 1
                            || frameultimateonevalue == 1 || frameultimatetwovalue == 1 || frameultimatethreevalue == 1 || frameultimatefourvalue == 1
                    ) {

                        // Extras are added by whichever branch below matches the chosen plan and
                        // tenure, and "subjects" is added last.
                        Intent i = new Intent(getActivity(), ActivitySubject.class);

                        // Plan 1 reads data index 0 and sends the lite ("one") subscription ids.
                        if (framevalue == 1) {
                            // Both plan branches use the same value.
                            subjects = 9;


                            // First tenure of data index 0. PlanType is its tenure name, PlanName
                            // the plan name and PlanPrice the amount with leading and trailing
                            // whitespace removed, so " 1500 " is sent as "1500".
                            if (frameliteonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameliteonevalue");
                                // Event map with the same three values. This handler only prints
                                // it to standard output.
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                // The keys PlanType, PlanName and PlanPrice are what
                                // ActivitySubject receives for the chosen tenure.
                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

                                // Monthly and yearly subscription ids of data index 0, copied from
                                // the response in loadData. Both are sent, whichever tenure of
                                // this plan was picked.
                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);

                                // Debug logs of the ids and plan values being sent.
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);

                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Separate ifs rather than else-if. Since at most one flag is 1, at
                            // most one block runs. If two ran, the later putExtra calls would
                            // replace the earlier values under the same keys.
                            if (framelitetwovalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitetwovalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Third tenure of data index 0, with the same extras and lite ids.
                            if (framelitethreevalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitethreevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Fourth tenure of data index 0, again with the lite subscription ids.
                            if (framelitefourvalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitefourvalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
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
                            subjects = 9;


                            // Plan 2 branch, first tenure of data index 1. PlanPrice is trimmed in
                            // the same way.
                            if (frameultimateonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimateonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

                                // Ultimate ids, taken from data index 1 in loadData.
                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);

                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);

                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Second tenure of data index 1.
                            if (frameultimatetwovalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatetwovalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);

                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Third tenure of data index 1.
                            if (frameultimatethreevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatethreevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);


                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);

                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            }
                            // Fourth tenure of data index 1, with the ultimate ids.
                            if (frameultimatefourvalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatefourvalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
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


                        // framevalue is 1 or 2 on this path, so subjects is always 9 here and is
                        // sent as the string "9".
                        i.putExtra("subjects", "" + subjects);

                        // Starts ActivitySubject. This handler does not finish the current
                        // activity.
                        startActivity(i);
                    } else {
                        // Shown when a plan is chosen but no tenure flag is set.
                        Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Shown when framevalue is 0, that is, after a skip tap.
                    Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Buy handler for btn_buyone, the button shown after a tenure tap. Its checks and extras
        // match btn_buy's handler, plus frompage="plan" before launch. A change to one handler
        // normally needs the same change in the other.
        btn_buyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same plan check as btn_buy: framevalue 0 means skip was tapped last.
                if(framevalue!=0) {
                    if (frameliteonevalue == 1 || framelitetwovalue == 1 || framelitethreevalue == 1 || framelitefourvalue == 1
                            || frameultimateonevalue == 1 || frameultimatetwovalue == 1 || frameultimatethreevalue == 1 || frameultimatefourvalue == 1
                    ) {

                        // Same target activity as btn_buy.
                        Intent i = new Intent(getActivity(), ActivitySubject.class);

                        // Lite branch: data index 0 and the "one" subscription ids.
                        if (framevalue == 1) {
                            subjects = 9;


                            // First lite tenure. The trimmed amount becomes PlanPrice.
                            if (frameliteonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameliteonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                // Lite subscription ids, the same pair every lite tenure sends.
                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            // Second lite tenure.
                            if (framelitetwovalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitetwovalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);

                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));


                            }
                            // Third lite tenure.
                            if (framelitethreevalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitethreevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidone);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidone);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(0).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            // Fourth lite tenure.
                            if (framelitefourvalue == 1) {
                                Log.d("framestatus:", "framestatus:framelitefourvalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().trim());

                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidone);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidone);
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
                            // Ultimate branch: data index 1 and the "two" subscription ids.
                            subjects = 9;


                            // First ultimate tenure.
                            if (frameultimateonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimateonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                // Ultimate subscription ids, shared by all four ultimate tenures.
                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));


                            }
                            // Second ultimate tenure.
                            if (frameultimatetwovalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatetwovalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());


                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            // Third ultimate tenure.
                            if (frameultimatethreevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatethreevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());


                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+monthlysubscriptionidtwo);
                                Log.d("onebyte22:","onebyte22:"+yearlysubscriptionidtwo);
                                Log.d("subjectlistone1:", "subjectsIds:" + subjects);
                                Log.d("subjectlistone1:", "PlanType:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                                Log.d("subjectlistone1:", "PlanName:" + paymentPlanResponseNew.getData().get(1).getPlanName());
                                Log.d("subjectlistone1:", "PlanPrice:" + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().trim());


                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            // Fourth ultimate tenure.
                            if (frameultimatefourvalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimatefourvalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().trim());


                                i.putExtra("monthlysubscriptionid", monthlysubscriptionidtwo);
                                i.putExtra("yearlysubscriptionid", yearlysubscriptionidtwo);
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

                        // As in btn_buy's handler, this is always "9" on this path.
                        i.putExtra("subjects", "" + subjects);

                        // Only this buy handler adds this extra, which tells ActivitySubject the
                        // launch came from the plan screen.
                        i.putExtra("frompage", "plan");
                        startActivity(i);
                    } else {
                        // No tenure flag is set.
                        Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // framevalue is 0 after a skip.
                    Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Clears the plan choice: both radio buttons are unchecked, both tenure containers hidden,
        // framevalue set to 0 and all ten card backgrounds reset to cardviewstring1. The
        // framevalue check in both buy handlers is what blocks a purchase after this tap.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);


                // 0 is the value both buy handlers reject before they look at any tenure flag.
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
                // Replaces btn_buy with its gray form in the first row.
                btn_buy.setVisibility(View.GONE);

                btn_buy_gray.setVisibility(View.VISIBLE);

                // The tenure buy row is removed from the layout (GONE), while the first row
                // becomes INVISIBLE and keeps its space.
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);
            }
        });


        // Same body as btn_skip's handler. A change to one belongs in the other too.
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


        // Pushes a "Contact Support" analytics event, then opens the dialer with the number in
        // text_phone if CALL_PHONE is already granted.
        callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dei","...");

                CleverTapAPI getInstance= CleverTapAPI.getDefaultInstance(getActivity());
                getInstance=CleverTapAPI.getDefaultInstance(getActivity());

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                // The event reports a phone contact, not an email one, with an empty issue text.
                prodViewedAction.put("Issue", "");
                prodViewedAction.put("PhoneClicked", true);
                prodViewedAction.put("EmailClicked", false);
                // Pushed before the permission check, so it is sent even when no dialing follows.
                getInstance.pushEvent("Contact Support",prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));

                // When the permission is missing, isPermissionGranted shows the system request and
                // returns false, so nothing is dialed on this tap. onRequestPermissionsResult only
                // forwards to super, so the user taps again after granting.
                if (isPermissionGranted()) {

                    // Opens the dialer with the support number.
                    call_action();
                }
            }
        });


        // Selects plan 1: checks the lite radio button, shows the lite tenure container, hides the
        // tenure buy row, highlights frameone and resets all eight tenure card backgrounds.
        liteplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);
                // 1 makes both buy handlers read data index 0 and send the lite subscription ids.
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

        // Selects plan 2 in the same way, using the ultimate container and frametwo.
        ultimateplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ultimateplan_checkbox.setChecked(true);
                liteplan_checkbox.setChecked(false);
                ultimatelayout.setVisibility(View.VISIBLE);
                litelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);
                // 2 routes both buy handlers to data index 1 and the ultimate ids.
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


        // Radio-button path to plan 2. It matches the card handler above except that it leaves
        // both buy rows as they are.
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

        // Radio-button path to plan 1. Like the lite card handler, but without touching the buy
        // rows.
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

        // Opens ActivityTermsConditions with the title "Terms of Service" and a URL formed by
        // appending a fixed page path to ApiClient.Baseurl.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             Intent i = new Intent(getActivity(), ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                i.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
               startActivity(i);
            }
        });


        // Selects the first tenure of data index 0 and shows its price in the summary. Like the
        // seven other tenure handlers, it shows the tenure buy row, sets its own flag to 1 and the
        // rest to 0, and highlights its own card. It then formats the amount and strike price by
        // the country code stored in MySharedPref.
        frameliteone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before any UI change until loadData has stored the plans, so a tap
                // during loading does nothing.
                if (paymentPlanResponseNew == null) return;

                // Shows the tenure buy row with btn_buyone in place of its gray form, and hides
                // the first row.
                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);
                // One-hot selection: this card's flag is 1 and all seven others are 0, which the
                // buy handlers rely on to pick a single tenure.
                frameliteonevalue = 1;
                framelitetwovalue = 0;
                framelitethreevalue = 0;
                framelitefourvalue = 0;
                frameultimateonevalue = 0;
                frameultimatetwovalue = 0;
                frameultimatethreevalue = 0;
                frameultimatefourvalue = 0;
                // Highlights only this card among the eight tenure cards, across both plans.
                frameliteone.setBackgroundResource(R.drawable.cardviewstring);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

                // Amounts arrive as digit strings. A comma is put before the last three
                // characters: "1500000" becomes "1500,000". Any amount shorter than 3 characters
                // is left without a comma.
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                if (firstoptionamount.length() >= 3) saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one1:", "one1:" + firstoptionamountnew);

                // Country code saved under "countrycode" in the "MySharedPref" preferences file.
                // It is "" when none has been stored, which falls through to the last branch
                // below.
                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                // "0" means this tenure has no struck-through old price.
                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getFirst_tenure_strike_amount();

                // contains is a substring test, so "+91" already matches the first clause, and any
                // stored code containing the digits 91 takes this branch.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    // When the strike amount is "0", this block is skipped and the strike view is
                    // not changed by this tap.
                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        // Same single comma as the total: "2999" becomes "2,999". The offset
                        // length-3 expects at least three characters.
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        // Only "Rs" and "Rp" set the text. "Rs" is shown as the rupee sign, and
                        // "Rp" is kept as a prefix with no separator, as in "Rp2,999". Any other
                        // currency leaves the earlier text but still makes the view visible.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // Adds a second comma seven places from the end of the already comma-separated
                    // string: "1500,000" (8 characters) becomes "1,500,000".
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    // Same Rs/Rp prefix rule as the strike price. Both price views get the same
                    // text, and visibility below decides which one shows.
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    // This branch shows selectedamount and hides selectedamountlatest. The 62
                    // branch does the reverse, so exactly one of the two is visible after a tap.
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // Reached only when the code contains neither 91 nor +91 but does contain 62.
                    // The strike price is shown unformatted after the currency and a dot, e.g.
                    // "Rp.1500000".
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one11:", "one11:" + firstoptionamountnew);
                    // Same two-comma step as in the first branch, applied to the amount that
                    // already has one comma.
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    // Both views get the currency, a dot and the formatted amount, e.g.
                    // "Rp.1,500,000". Unlike the other branches, the currency text is used as it
                    // is, whatever its value.
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);

                    // selectedamountlatest is the visible price view for this country code.
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Any other country code, including the empty default. The strike price is
                    // unformatted, the total gets one or two commas, and the same Rs/Rp prefix
                    // rule as the first branch applies.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);



                }

                // ORs the strike-through flag into the existing paint flags, so other flags
                // survive and repeating this on every tap changes nothing further.
                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption made of "for " plus the tenure name shown on the tapped card.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
            }
        });

        // Second tenure of data index 0. Same steps as frameliteone, reading the second_tenure
        // fields.
        framelitetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tenure buy row shown, first row hidden but kept in place.
                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);


                // Only the second lite flag is 1.
                frameliteonevalue = 0;
                framelitetwovalue = 1;
                framelitethreevalue = 0;
                framelitefourvalue = 0;
                frameultimateonevalue = 0;
                frameultimatetwovalue = 0;
                frameultimatethreevalue = 0;
                frameultimatefourvalue = 0;
                // Only this card is highlighted among the eight.
                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

                // Second tenure total. The comma insert below expects at least three characters,
                // e.g. "12000" becomes "12,000".
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one2:", "one2:" + firstoptionamountnew);


                // Read again on every tap, so it reflects the code stored at that moment.
                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                // Second tenure strike price. "0" hides nothing but skips the strike update.
                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getSecond_tenure_strike_amount();

                // Codes containing 91: comma-formatted strike and total with the Rs/Rp prefix
                // rule.
                if (countrycode.contains("91") || countrycode.contains("+91")) {
                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // Second comma for totals longer than six characters after the first insert.
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);
                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // Codes containing 62: unformatted strike, formatted total, currency plus a
                    // dot, shown in selectedamountlatest.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one22:", "one22:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Any other code: unformatted strike price, formatted total in selectedamount.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);


                }

                // Strike-through flag added again, which has no further effect once set.
                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the second lite tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
            }
        });

        // Third tenure of data index 0, with the same flow reading the third_tenure fields.
        framelitethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);


                // Only the third lite flag is 1.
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

                // Third tenure total, comma-formatted as in the other handlers.
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one3:", "one3:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getThird_tenure_strike_amount();
                // Same three-way country split as the other tenure handlers.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // "1500,000" becomes "1,500,000" here as well.
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // 62 branch with the dot separator.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one33:", "one33:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);

                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the third lite tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
            }
        });


        // Fourth tenure of data index 0, reading the fourth_tenure fields.
        framelitefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);


                frameliteonevalue = 0;
                framelitetwovalue = 0;
                framelitethreevalue = 0;
                // Only the fourth lite flag is 1.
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

                // Fourth tenure total.
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one4:", "one4:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getFourth_tenure_strike_amount();

                // 91 branch.
                if (countrycode.contains("91") || countrycode.contains("+91")) {
                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {

                    // 62 branch.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one44:", "one44:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the fourth lite tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
            }
        });

        // First tenure of data index 1. The flow matches the lite tenure handlers, but every read
        // goes to the ultimate plan.
        frameultimateone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);

                frameliteonevalue = 0;
                framelitetwovalue = 0;
                framelitethreevalue = 0;
                framelitefourvalue = 0;
                // Only the first ultimate flag is 1. All four lite flags are cleared too.
                frameultimateonevalue = 1;
                frameultimatetwovalue = 0;
                frameultimatethreevalue = 0;
                frameultimatefourvalue = 0;


                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);
                // Highlights this ultimate card and clears all lite card highlights.
                frameultimateone.setBackgroundResource(R.drawable.cardviewstring);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring1);

                // First tenure total of the ultimate plan.
                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one5:", "one5:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                // Ultimate first tenure strike price, "0" meaning none.
                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getFirst_tenure_strike_amount();

                // 91 branch with comma-formatted strike and total.
                if (countrycode.contains("91") || countrycode.contains("+91")) {
                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // 62 branch.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one55:", "one55:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption from the first ultimate tenure name.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
            }
        });

        // Second tenure of data index 1.
        frameultimatetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonlayoutone.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.INVISIBLE);
                btn_buyone.setVisibility(View.VISIBLE);
                btn_buy_grayone.setVisibility(View.GONE);
                frameliteonevalue = 0;
                framelitetwovalue = 0;
                framelitethreevalue = 0;
                framelitefourvalue = 0;
                frameultimateonevalue = 0;
                // Only the second ultimate flag is 1.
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

                // Second ultimate tenure total.
                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one6:", "one6:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getSecond_tenure_strike_amount();

                // 91 branch.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // 62 branch.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one66:", "one66:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the second ultimate tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
            }
        });


        // Third tenure of data index 1.
        frameultimatethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                // Only the third ultimate flag is 1.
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

                // Third ultimate tenure total.
                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one7:", "one7:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getThird_tenure_strike_amount();

                // 91 branch.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // 62 branch.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one77:", "one77:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the third ultimate tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
            }
        });



        // Fourth tenure of data index 1.
        frameultimatefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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
                // Only the fourth ultimate flag is 1.
                frameultimatefourvalue = 1;

                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring);

                // Fourth ultimate tenure total.
                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one8:", "one8:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getFourth_tenure_strike_amount();

                // 91 branch.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // 62 branch.
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one88:", "one88:" + firstoptionamountnew);
                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    selectedamount.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamountlatest.setText(paymentPlanResponseNew.getCurrency()+"."+firstoptionamountnew);
                    selectedamount.setVisibility(View.GONE);
                    selectedamountlatest.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Default branch.
                    if (!firststrikeamount.equals("0")) {
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamount);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamount);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    if (firstoptionamountnew.length() > 6) {
                        StringBuilder firstoptionamountnewbuilderone = new StringBuilder(firstoptionamountnew);
                        firstoptionamountnewbuilderone.insert(firstoptionamountnew.length() - 7, ",");
                        firstoptionamountnew = firstoptionamountnewbuilderone.toString();
                    }
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                        selectedamount.setText("₹" + firstoptionamountnew);
                        selectedamountlatest.setText("₹" + firstoptionamountnew);
                    } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                        selectedamount.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                        selectedamountlatest.setText(paymentPlanResponseNew.getCurrency() + firstoptionamountnew);
                    }
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }

                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Caption for the fourth ultimate tenure.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
            }
        });

        return view;
    }







    /**
     * Hands the number to the dialer with ACTION_DIAL. This opens the phone app with the number
     * filled in and leaves placing the call to the user.
     */
    public void call_action() {


        String phoneNo = text_phone.getText().toString();
        // Builds a tel: URI from the view text: "12345" gives "tel:12345".
        String s = "tel:" + phoneNo;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(s));
        startActivity(intent);

        CleverTapAPI clevertapDefaultInstance= CleverTapAPI.getDefaultInstance(getActivity());
        clevertapDefaultInstance=CleverTapAPI.getDefaultInstance(getActivity());

    }



   /**
    * Returns true when CALL_PHONE can be used now. On API 23 and later it checks the runtime
    * grant, and if the grant is missing it requests it with request code 1 and returns false.
    * Below 23, permissions are granted at install time, so it returns true.
    */
   public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                // The request is made on the host activity, and the system dialog answers
                // asynchronously, after this method has already returned false.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }



    /**
     * Only forwards to the superclass. No dialing is retried here after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }


    /**
     * Fetches both plans and fills the cards. The callback stores the response and subscription
     * ids first, then sets titles, description lines, tenure names and price texts. A
     * NullPointerException at any step stops the remaining view updates but keeps whatever was
     * already stored.
     */
    private void loadData() {
        Log.d("plan_resonek1:","plan_resonek1:"+Session.get_Auth());
        Log.d("plan_resonek11:","plan_resonek11:"+Session.getUser_Id());

        // The Authorization argument is "Bearer " plus the stored token. Retrofit's enqueue runs
        // the request off the main thread and delivers callbacks on Android's main thread, so
        // views can be updated directly inside them.
        apiService.getPlansSecond("Bearer "+ Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {

                // Only NullPointerException is caught. For example, a null body on an error status
                // makes paymentPlanResponseNew null, and the first getData call then ends the
                // update.
                try {
                    Gson gson = new Gson();
                    // Serializes the body back to JSON only for the debug log.
                    String j = gson.toJson(response.body());
                    Log.d("plan_resonek111:","plan_resonek111:"+j);

                    // Stored before any view update, so the tenure and buy handlers can use it
                    // even if a later step throws.
                    paymentPlanResponseNew = response.body();
                    // Index 0 supplies the lite ids and index 1 the ultimate ids that the buy
                    // handlers send.
                    monthlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getMonthlySubscriptionId();
                    yearlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getYearlySubscriptionId();
                    monthlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getMonthlySubscriptionId();
                    yearlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getYearlySubscriptionId();

                    // Card title comes from org_plan_name, not from the plan name sent on
                    // purchase.
                    liteplantext.setText(paymentPlanResponseNew.getData().get(0).getOrg_plan_name());
                    String data=paymentPlanResponseNew.getData().get(0).getPlan_info();
                    // Removes carriage returns, then splits on runs of newlines, so "A\r\nB\n\nC"
                    // gives A, B and C. Trailing newlines add no element, a leading newline gives
                    // an empty first line, and an empty plan_info gives one empty line.
                    String data2=data.replaceAll("\r", "");
                    String str[]=data2.split("\\n+");

                    Log.d("length21:", "length1:" + str);
                    Log.d("length21:", "length1:" + str.length);
                    // Only one to three lines are shown. Views for lines that are not present are
                    // not made visible here, and four or more lines match none of the branches.
                    if(str.length==3){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptiontwo.setText(str[1]);
                        liteplandescriptionthree.setText(str[2]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                        liteplandescriptionthree.setVisibility(View.VISIBLE);                    }
                    else if(str.length==2){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptiontwo.setText(str[1]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                    }else if(str.length==1){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // Same parsing and display rules for data index 1's plan_info.
                    ultimateplantext.setText(paymentPlanResponseNew.getData().get(1).getOrg_plan_name());
                    String data1=paymentPlanResponseNew.getData().get(1).getPlan_info();

                    String data11=data1.replaceAll("\r", "");
                    String str1[]=data11.split("\\n+");

                    Log.d("length211:", "length11:" + str1);
                    Log.d("length211:", "length11:" + str1.length);
                    if(str1.length==3){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptiontwo.setText(str1[1]);
                        ultimateplandescriptionthree.setText(str1[2]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                        ultimateplandescriptionthree.setVisibility(View.VISIBLE);
                    }
                    else if(str1.length==2){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptiontwo.setText(str1[1]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                    }else if(str1.length==1){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // Tenure names go into the "one" views of each card in tenure order, before
                    // any price formatting that might throw.
                    litesixone.setText(paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                    litetweleone.setText(paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                    liteeighteenone.setText(paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                    litetwentyfourone.setText(paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());

                    ultimatesixone.setText(paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                    ultimatetweleone.setText(paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                    ultimateeighteenone.setText(paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                    ultimatetwentyfourone.setText(paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());

                    // Same stored country code the tenure handlers read.
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                    String countrycode=sharedPref.getString("countrycode","");
                    // Codes without 91, including the empty default: totals and per-month values
                    // are shown as the currency, a dot and the amount.
                    if(!countrycode.contains("91")&&!countrycode.contains("+91")) {
                        // When all eight totals and the lite plan's four per-month values equal
                        // "0", everything is printed raw, giving texts like "Rp.0" and
                        // "Rp.0/month". The ultimate plan's per-month values are not part of this
                        // test.
                        if (
                                paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth().equals("0")


                        ) {
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());

                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());

                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");
                        }else {

                            // Each total is formatted by length. Longer than six characters gets
                            // two commas: "1500000" becomes "1500,000", then "1,500,000".
                            // Otherwise it gets one comma when at least three characters long,
                            // e.g. "75000" becomes "75,000". Shorter amounts are unchanged.
                            String si11 = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                            if (si11.length() > 6) {
                                String s11 = new StringBuilder(si11).insert(si11.length() - 3, ",").toString();
                                String s111 = new StringBuilder(s11).insert(s11.length() - 7, ",").toString();
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s111);
                            }else {
                                String s11 = si11.length() < 3 ? si11 : new StringBuilder(si11).insert(si11.length() - 3, ",").toString();
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s11);

                            }
                            String si12 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                            if (si12.length() > 6) {
                                String s12 = new StringBuilder(si12).insert(si12.length() - 3, ",").toString();
                                String s121 = new StringBuilder(s12).insert(s12.length() - 7, ",").toString();
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s121);

                            }else {
                                String s12 = si12.length() < 3 ? si12 : new StringBuilder(si12).insert(si12.length() - 3, ",").toString();
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s12);

                            }
                            String si13 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                            if (si13.length() > 6) {
                                String s13 = new StringBuilder(si13).insert(si13.length() - 3, ",").toString();
                                String s131 = new StringBuilder(s13).insert(s13.length() - 7, ",").toString();
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s131);
                            }else {
                                String s13 = si13.length() < 3 ? si13 : new StringBuilder(si13).insert(si13.length() - 3, ",").toString();
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s13);

                            }
                            String si14 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                            if (si14.length() > 6) {
                                String s14 = new StringBuilder(si14).insert(si14.length() - 3, ",").toString();
                                String s141 = new StringBuilder(s14).insert(s14.length() - 7, ",").toString();
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s141);
                            }else {
                                String s14 = si14.length() < 3 ? si14 : new StringBuilder(si14).insert(si14.length() - 3, ",").toString();
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s14);
                            }
                            // Per-month values are shown without commas, e.g. "Rp.125000/month".
                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                            // Same length-based formatting for the four totals of data index 1.
                            String si1 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                            if (si1.length() > 6) {
                                String s1 = new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                                String s11 = new StringBuilder(s1).insert(s1.length() - 7, ",").toString();
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s11);

                            }else {
                                String s1 = si1.length() < 3 ? si1 : new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s1);

                            }
                            String si2 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                            if (si2.length() > 6) {
                                String s2 = new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                                String s21 = new StringBuilder(s2).insert(s2.length() - 7, ",").toString();
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s21);
                            }else {
                                String s2 = si2.length() < 3 ? si2 : new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s2);
                            }
                            String si3 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                            if (si3.length() > 6) {
                                String s3 = new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                                String s31 = new StringBuilder(s3).insert(s3.length() - 7, ",").toString();
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s31);
                            }else {
                                String s3 = si3.length() < 3 ? si3 : new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s3);

                            }
                            String si4 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                            if (si4.length() > 6) {
                                String s4 = new StringBuilder(si4).insert(si4.length() - 3, ",").toString();
                                String s41 = new StringBuilder(s4).insert(s4.length() - 7, ",").toString();
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s41);

                            }else {
                                String s4 = si4.length() < 3 ? si4 : new StringBuilder(si4).insert(si4.length() - 3, ",").toString();
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s4);
                            }

                            // Ultimate per-month values, also without commas.
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        }



                    }
                    else {
                        // Codes containing 91: one comma three places from the end, with no length
                        // check, so "12000" becomes "12,000". Then the rupee sign is used for "Rs"
                        // and the plain prefix for "Rp". Other currency values leave the text
                        // unset.
                        String si1 = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                        String s11 = new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixtwo.setText("\u20b9" + s11);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency() + s11);
                        }
                        String si2 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                        String s12 = new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetweletwo.setText("\u20b9" + s12);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency() + s12);
                        }
                        String si3 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                        String s13 = new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            liteeighteentwo.setText("\u20b9" + s13);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + s13);
                        }
                        String si4 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                        String s14 = new StringBuilder(si4).insert(si4.length() - 3, ",").toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetwentyfourtwo.setText("\u20b9" + s14);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + s14);
                        }


                        // Per-month values keep their raw digits after the rupee sign or "Rp"
                        // prefix.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        }


                        // Ultimate totals with the same single-comma and prefix rules.
                        String si21 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                        String s21 = new StringBuilder(si21).insert(si21.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatesixtwo.setText("\u20b9" + s21);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + s21);
                        }
                        String si22 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                        String s22 = new StringBuilder(si22).insert(si22.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetweletwo.setText("\u20b9" + s22);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + s22);
                        }
                        String si23 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                        String s23 = new StringBuilder(si23).insert(si23.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimateeighteentwo.setText("\u20b9" + s23);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + s23);
                        }
                        String si24 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                        String s24 = new StringBuilder(si24).insert(si24.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetwentyfourtwo.setText("\u20b9" + s24);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + s24);
                        }

                        // Ultimate per-month texts with the same prefix rule.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatesixthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        }
                    }




                } catch (NullPointerException e) {
                    // Printed only. The fields and views set before the exception keep their new
                    // values.
                    e.printStackTrace();
                }


            }

            // On a transport failure only the stack trace is printed. paymentPlanResponseNew stays
            // null and the cards keep their layout texts.
            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

 /**
  * Uses the first five entries of the static BottomTabActivity.Appfaqs as groups, each with its
  * answer as the single child. With fewer than five, the IndexOutOfBoundsException is caught and
  * no new adapter is set. Two equal questions share one map key, so the later answer replaces the
  * earlier one for both.
  */
 void setItems() {
        try {
            ArrayList<String> planheader = new ArrayList<String>();
            List<String> freeplan = new ArrayList<String>();
            List<String> basicplan = new ArrayList<String>();
            List<String> premiumplan = new ArrayList<String>();
            List<String> localguidedplan = new ArrayList<String>();
            List<String> proplan = new ArrayList<String>();
            List list = new ArrayList();
            List list1 = new ArrayList();


            // Keys are the question texts, matching the group titles passed to the adapter
            // alongside this map.
            HashMap<String, List<String>> planDetails = new HashMap();
            planheader.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());
            freeplan.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
            basicplan.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
            premiumplan.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
            localguidedplan.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
            proplan.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());

            // Mapping Expandable list child values with parent values according to
            // their parent list values
            planDetails.put(planheader.get(0), freeplan);
            // Each header maps to a one-element answer list built above.
            planDetails.put(planheader.get(1), basicplan);
            planDetails.put(planheader.get(2), premiumplan);
            planDetails.put(planheader.get(3), localguidedplan);
            planDetails.put(planheader.get(4), proplan);


            // Adding Values to Adapter
            adapter = new ExpandableListAdapter(getActivity(), planheader,
                    planDetails);
            // Setting for expandable list view
            expandableListView.setAdapter(adapter);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /* Set listener for the group click, group expand and child click events */
    void setListener() {
        // Returning false lets the list perform its default expand or collapse for the tapped
        // group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        // If any group is expanded, then collapsing the other one to make user
        // better understand
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at 1, so the first expansion of any other group collapses group 1, which has
            // no effect when group 1 is closed. Example: expanding 3 collapses 1 and sets
            // previousGroup to 3; expanding 0 then collapses 3.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup) {
                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });

        // Returning false leaves child taps to the list's default handling.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    /**
     * Requests user details. For a "200" status with the required fields present, it loads banner
     * 0 and then banner 1 into posterimage when their type contains "plan". It also writes the
     * response to HomeFragment's static field.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            // ANDROID_ID from Settings.Secure, sent as the last request argument.
            String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            language = Session.get_language();

            Log.d("get_user_14:", "get_user_1:"+Session.getUserName());
            Log.d("get_user_14:", "get_user_1:"+language);
            Log.d("get_user_14:", "get_user_1:"+Session.getUser_Id());
            Log.d("get_user_14:", "get_user_1:"+android_id);

            // Arguments in order: bearer token, user name, language, user id, the literal platform
            // "android" and the device id.
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer "+Session.get_Auth(),Session.getUserName(),language,Session.getUser_Id(),"android",android_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    Log.d("get_user_details_res14:", "get_user_details_res:"+new Gson().toJson(response.body()));
                    try {
                        // Flipped on every response, error responses included, before the body is
                        // checked.
                        isFirstBaseUrl=!isFirstBaseUrl;
                        // Writes the static field shared with HomeFragment, so this response
                        // replaces whatever the home screen had stored there, even with null.
                        HomeFragment.userResponseData=response.body();
                        // Checks run left to right, so each one runs only on a non-null value.
                        if (HomeFragment.userResponseData!=null&&HomeFragment.userResponseData.getStatusCode()!=null&&HomeFragment.userResponseData.getStatusCode().equals("200")){
                            // All four fields of the first data entry must be non-null before the
                            // banners are examined.
                            if (HomeFragment.userResponseData.getData().get(0).getDays()!=null&&HomeFragment.userResponseData.getData().get(0).getPayment_url()!=null&&HomeFragment.userResponseData.getData().get(0).getFaculty_categories()!=null&&HomeFragment.userResponseData.getData().get(0).getType()!=null){
                                // If both banners have "plan" in their type, the second load
                                // targets the same image view and Glide replaces the first request
                                // with it, so banner 1 is the one shown.
                                if (HomeFragment.userResponseData.getBannerDataOne().get(0).getType().contains("plan")){
                                    Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);
                                }
                                if (HomeFragment.userResponseData.getBannerDataOne().get(1).getType().contains("plan")) {
                                    Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Also covers banner or data lists with fewer entries than are read here.
                        // The poster then keeps its current image.
                        e.printStackTrace();
                    }
                }
                // A failure changes nothing, and the poster keeps its layout image.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // Catches failures while building the request, for example when getActivity() returns
            // null.
            e.printStackTrace();
        }
    }
}
