package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import static android.content.Context.MODE_PRIVATE;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class PlanNewFragmentNew extends Fragment {
    private static ExpandableListView expandableListView;

    ApiInterface apiService;


    Session session;
    View view;



    TextView ultimateplandescriptionone, ultimateplandescriptiontwo, ultimateplandescriptionthree;

    TextView liteplandescriptionone, liteplandescriptiontwo, liteplandescriptionthree;
    ImageView callbutton;
    TextView text_phone;

    ImageView posterimage;
    RecyclerView planlist;

    String monthlysubscriptionidone = "";
    String monthlysubscriptionidtwo = "";
    String yearlysubscriptionidone = "";
    String yearlysubscriptionidtwo = "";

    TextView selectedamount, selectedamountpermonth, selectedstrikeamount, selectedamountlatest;
    LinearLayout btn_buy, btn_skip, btn_buy_gray, btn_buyone, btn_skipone, btn_buy_grayone;
    PaymentPlanResponseNew paymentPlanResponseNew;
    int subjects;
    RadioButton liteplan_checkbox, ultimateplan_checkbox;
    LinearLayout liteplanlinear, ultimateplanlinear, litelayout, ultimatelayout, buttonlayoutone, buttonlayout;
    TextView liteplantext, ultimateplantext, litesixone, litetweleone, litesixtwo, litetwelethree, litesixthree, litetweletwo, liteeighteenone, liteeighteentwo, liteeighteenthree, litetwentyfourone, litetwentyfourtwo, litetwentyfourthree;
    TextView ultimatesixone, ultimatetweleone, ultimatesixtwo, ultimatetwelethree, ultimatesixthree, ultimatetweletwo, ultimateeighteenone, ultimateeighteentwo, ultimateeighteenthree, ultimatetwentyfourone, ultimatetwentyfourtwo, ultimatetwentyfourthree;
    FrameLayout frameone, frametwo;
    FrameLayout frameliteone, framelitetwo, framelitethree, framelitefour, frameultimateone, frameultimatetwo, frameultimatethree, frameultimatefour;
    Boolean isFirstBaseUrl = true;

    // 0 = no plan, 1 = lite plan, 2 = ultimate plan
    int framevalue = 1;
    // 1 marks the selected tenure card
    int frameliteonevalue = 0, framelitetwovalue = 0, framelitethreevalue = 0, framelitefourvalue = 0;
    int frameultimateonevalue = 0, frameultimatetwovalue = 0, frameultimatethreevalue = 0, frameultimatefourvalue = 0;

    AppCompatTextView terms;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan_new_new, container, false);


        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        session = new Session(getContext());



        text_phone = view.findViewById(R.id.text_phone);

        planlist = view.findViewById(R.id.planlist);
        liteplantext = view.findViewById(R.id.liteplantext);

        ultimateplantext = view.findViewById(R.id.ultimateplantext);





        posterimage = (ImageView) view.findViewById(R.id.posterimage);



        selectedstrikeamount = view.findViewById(R.id.selectedstrikeamount);

        selectedamount = view.findViewById(R.id.selectedamount);

        selectedamountlatest = view.findViewById(R.id.selectedamountlatest);


        selectedamountpermonth = view.findViewById(R.id.selectedamountpermonth);

        liteplandescriptionone = view.findViewById(R.id.liteplandescriptionone);
        liteplandescriptiontwo = view.findViewById(R.id.liteplandescriptiontwo);
        liteplandescriptionthree = view.findViewById(R.id.liteplandescriptionthree);

        ultimateplandescriptionone = view.findViewById(R.id.ultimateplandescriptionone);
        ultimateplandescriptiontwo = view.findViewById(R.id.ultimateplandescriptiontwo);
        ultimateplandescriptionthree = view.findViewById(R.id.ultimateplandescriptionthree);
        callbutton = view.findViewById(R.id.callbutton);

        buttonlayoutone = view.findViewById(R.id.buttonlayoutone);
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


        buttonlayout = view.findViewById(R.id.buttonlayout);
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


        frameone = view.findViewById(R.id.frameone);
        frametwo = view.findViewById(R.id.frametwo);


        frameliteone = view.findViewById(R.id.frameliteone);
        framelitetwo = view.findViewById(R.id.framelitetwo);
        framelitethree = view.findViewById(R.id.framelitethree);
        framelitefour = view.findViewById(R.id.framelitefour);
        frameultimateone = view.findViewById(R.id.frameultimateone);
        frameultimatetwo = view.findViewById(R.id.frameultimatetwo);
        frameultimatethree = view.findViewById(R.id.frameultimatethree);
        frameultimatefour = view.findViewById(R.id.frameultimatefour);
        btn_buy = view.findViewById(R.id.btn_buy);

        btn_skip = view.findViewById(R.id.btn_skip);
        btn_buy_gray = view.findViewById(R.id.btn_buy_gray);

        btn_buyone = view.findViewById(R.id.btn_buyone);

        btn_skipone = view.findViewById(R.id.btn_skipone);
        btn_buy_grayone = view.findViewById(R.id.btn_buy_grayone);
// Both loaders start before the listeners below are attached. The tenure and buy handlers read
// paymentPlanResponseNew, which must already be filled when they run.
getUserDetailsWithLoadingFirstFrag();
        loadData();


        // Screen-view analytics: only a NullPointerException is caught. A CustomFontApp.time with
        // no ':' would throw ArrayIndexOutOfBoundsException, and a non-numeric minute field would
        // throw NumberFormatException; neither is caught.
        try {
            CleverTapAPI clevertapDefaultInstance= CleverTapAPI.getDefaultInstance(getActivity());
            clevertapDefaultInstance=CleverTapAPI.getDefaultInstance(getActivity());
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("ScreenName", "Buy Plans");
            prodViewedAction.put("ScrollPercentage", 100);
            String[] list = CustomFontApp.time.split(":");
            // A minute field of "00" is reported as a duration of 1, so the event never carries 0.
            // "03" is parsed to 3.
            if(list[1].equals("00"))
            {
                prodViewedAction.put("ScreenDuration", 1);
            }
            else {
                prodViewedAction.put("ScreenDuration", Integer.parseInt(list[1]));
            }

            clevertapDefaultInstance.pushEvent("Screen Viewed",prodViewedAction);
            System.out.println(Arrays.asList(prodViewedAction));
            System.out.println(Collections.singletonList(prodViewedAction));
        }
        catch (NullPointerException e)
        {

        }




        // expandableListView is static, so it keeps a reference to this view beyond the fragment
        // instance.
        expandableListView = (ExpandableListView) view.findViewById(R.id.simple_expandable_listview);
        terms = view.findViewById(R.id.terms);
        // This code is to Hide the default expand icon Since android has inbuilt expand and collapse icon
        expandableListView.setGroupIndicator(null);
        setItems();
        setListener();
        liteplan_checkbox = (RadioButton) view.findViewById(R.id.liteplan_checkbox);
        liteplanlinear = view.findViewById(R.id.ultimateplanlinear);
        ultimateplan_checkbox = (RadioButton) view.findViewById(R.id.ultimateplan_checkbox);
        ultimateplanlinear = view.findViewById(R.id.liteplanlinear);

        litelayout = view.findViewById(R.id.litelayout);
        ultimatelayout = view.findViewById(R.id.ultimatelayout);

        // The first buy button opens the subject screen only when a plan is chosen (framevalue not
        // 0) and one tenure flag is set. Plan data must already be in paymentPlanResponseNew, with
        // index 0 for the lite plan and 1 for the ultimate plan.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(framevalue!=0) {
                    if (frameliteonevalue == 1 || framelitetwovalue == 1 || framelitethreevalue == 1 || framelitefourvalue == 1
                            || frameultimateonevalue == 1 || frameultimatetwovalue == 1 || frameultimatethreevalue == 1 || frameultimatefourvalue == 1
                    ) {

                        Intent i = new Intent(getActivity(), ActivitySubject.class);

                        // The plan card picks both the list index and the subscription id pair.
                        // Lite uses the "one" ids and ultimate uses the "two" ids.
                        if (framevalue == 1) {
                            subjects = 9;


                            // At most one tenure flag is 1, because every tenure click clears the
                            // other seven. So only one of these blocks writes the PlanType,
                            // PlanName and PlanPrice extras.
                            if (frameliteonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameliteonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                // The price is trimmed before it goes into the event map and the
                                // intent extras. The displayed text is not trimmed.
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());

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


                            if (frameultimateonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimateonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());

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


                        // "subjects" is sent as a String, not an int, so the receiving side must
                        // read it with getStringExtra.
                        i.putExtra("subjects", "" + subjects);

                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // This does the same as btn_buy, but it also adds "frompage" = "plan" so the subject
        // screen can tell which button opened it.
        btn_buyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(framevalue!=0) {
                    if (frameliteonevalue == 1 || framelitetwovalue == 1 || framelitethreevalue == 1 || framelitefourvalue == 1
                            || frameultimateonevalue == 1 || frameultimatetwovalue == 1 || frameultimatethreevalue == 1 || frameultimatefourvalue == 1
                    ) {

                        Intent i = new Intent(getActivity(), ActivitySubject.class);

                        if (framevalue == 1) {
                            subjects = 9;


                            if (frameliteonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameliteonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(0).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().trim());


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


                            if (frameultimateonevalue == 1) {
                                Log.d("framestatus:", "framestatus:frameultimateonevalue");
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                prodViewedAction.put("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                prodViewedAction.put("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


                                i.putExtra("PlanType", paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                                i.putExtra("PlanName", paymentPlanResponseNew.getData().get(1).getPlanName());
                                i.putExtra("PlanPrice", paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().trim());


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

                        i.putExtra("subjects", "" + subjects);

                        // Only this button sets "frompage". Intents from btn_buy have no such
                        // extra.
                        i.putExtra("frompage", "plan");
                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Please select your months plan", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Skip sets framevalue to 0 and resets every card background, so both buy buttons show the
        // toast until a plan is picked again. The tenure flags keep their values.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                liteplan_checkbox.setChecked(false);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.GONE);
                ultimatelayout.setVisibility(View.GONE);


                // Zero is the "no plan" state that both buy handlers check first.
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


        // The support event is pushed before the permission check, so it is recorded even when
        // dialing does not happen.
        callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dei","...");

                CleverTapAPI getInstance= CleverTapAPI.getDefaultInstance(getActivity());
                getInstance=CleverTapAPI.getDefaultInstance(getActivity());

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("Issue", "");
                prodViewedAction.put("PhoneClicked", true);
                prodViewedAction.put("EmailClicked", false);
                getInstance.pushEvent("Contact Support",prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));

                // When CALL_PHONE is missing, isPermissionGranted starts a request and returns
                // false. This click then does nothing, and the user has to tap again after
                // granting.
                if (isPermissionGranted()) {

                    call_action();
                }
            }
        });


        // Choosing the lite card sets framevalue to 1 and shows only the lite tenure layout. All
        // tenure cards are reset to the unselected background; the tenure flags are not reset.
        liteplanlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liteplan_checkbox.setChecked(true);
                ultimateplan_checkbox.setChecked(false);
                litelayout.setVisibility(View.VISIBLE);
                ultimatelayout.setVisibility(View.GONE);
                buttonlayoutone.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.INVISIBLE);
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


        // The radio buttons get their own listeners, so tapping the button itself has the same
        // effect as tapping its row. Unlike the row listeners, these do not touch buttonlayoutone
        // or buttonlayout.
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

             Intent i = new Intent(getActivity(), ActivityTermsConditions.class);
                i.putExtra("toolTXT", "Terms of Service");
                // The terms page address is built from ApiClient.Baseurl, so it follows whichever
                // base URL that field holds.
                i.putExtra("url", ApiClient.Baseurl+"medimagic_api_dev/termsandconditions.html");
               startActivity(i);
            }
        });


        // Each tenure card sets its own flag to 1 and the other seven to 0, which keeps the
        // one-selection rule that the buy handlers depend on. It also swaps the gray buy button
        // for the active btn_buyone.
        frameliteone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                // Amounts arrive as digit strings. A comma is put before the last three
                // characters: "1500000" becomes "1500,000". Any amount shorter than 3 characters
                // makes insert throw StringIndexOutOfBoundsException.
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one1:", "one1:" + firstoptionamountnew);

                // The country code is read again on every tap, so a change saved elsewhere shows
                // up on the next selection.
                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getFirst_tenure_strike_amount();

                // contains("91") is already true for "+91", so the second test adds nothing. A
                // code that contains both "91" and "62" takes this branch first.
                if (countrycode.contains("91") || countrycode.contains("+91")) {

                    // A strike amount of exactly "0" means no strike price is shown. The label is
                    // not hidden here, though, so it keeps any text and visibility from an earlier
                    // tenure.
                    if (!firststrikeamount.equals("0")) {
                        StringBuilder firststrikeamountbuilder = new StringBuilder(firststrikeamount);
                        firststrikeamountbuilder.insert(firststrikeamount.length() - 3, ",");
                        String firststrikeamountnew = firststrikeamountbuilder.toString();

                        // Only "Rs" and "Rp" set text. With any other currency, the price labels
                        // keep their previous text.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            selectedstrikeamount.setText("₹" + firststrikeamountnew);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency() + firststrikeamountnew);
                        }

                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }


                    // After the first comma, strings longer than 6 characters get a second comma 7
                    // from the end: "1500,000" (8 chars) becomes "1,500,000". A 7-character result
                    // such as "150,000" gets a comma at index 0, giving ",150,000".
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
                    // For this country code, selectedamount is shown and selectedamountlatest is
                    // hidden. The "62" branch does the opposite.
                    selectedamount.setVisibility(View.VISIBLE);
                    selectedamountlatest.setVisibility(View.GONE);

                }
                else if(countrycode.contains("62") || countrycode.contains("+62"))
                {
                    // For "62" codes, the strike amount is shown without the thousands comma and
                    // joined to the currency with a ".", for example "Rp.50000".
                    if (!firststrikeamount.equals("0")) {
                        selectedstrikeamount.setText(paymentPlanResponseNew.getCurrency()+"."+firststrikeamount);
                        selectedstrikeamount.setVisibility(View.VISIBLE);
                    }
                    Log.d("one11:", "one11:" + firstoptionamountnew);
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
                    // Strike amounts in this default branch get no comma, but the main amount
                    // still goes through both comma steps.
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

                // Strike-through is ORed into the paint flags on every tap. Setting it again has
                // no further effect.
                selectedstrikeamount.setPaintFlags(selectedstrikeamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The label uses the tenure name from the same plan entry, giving for example "for
                // " plus the first tenure name.
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
            }
        });

        framelitetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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

                // The second lite tenure uses the same formatting rules as the first, applied to
                // the second tenure's amount and strike amount.
                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one2:", "one2:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getSecond_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
            }
        });

        framelitethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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

                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one3:", "one3:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getThird_tenure_strike_amount();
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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
            }
        });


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

                String firstoptionamount = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one4:", "one4:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(0).getFourth_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());
            }
        });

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

                // Ultimate tenures read plan entry 1, so the plan list must hold at least two
                // entries; otherwise get(1) throws IndexOutOfBoundsException.
                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one5:", "one5:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getFirst_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
            }
        });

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

                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one6:", "one6:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getSecond_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
            }
        });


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

                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one7:", "one7:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getThird_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
            }
        });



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
                frameultimatefourvalue = 1;

                frameliteone.setBackgroundResource(R.drawable.cardviewstring1);
                framelitetwo.setBackgroundResource(R.drawable.cardviewstring1);
                framelitethree.setBackgroundResource(R.drawable.cardviewstring1);
                framelitefour.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimateone.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatetwo.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatethree.setBackgroundResource(R.drawable.cardviewstring1);
                frameultimatefour.setBackgroundResource(R.drawable.cardviewstring);

                String firstoptionamount = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                StringBuilder saved = new StringBuilder(firstoptionamount);
                saved.insert(firstoptionamount.length() - 3, ",");
                String firstoptionamountnew = saved.toString();
                Log.d("one8:", "one8:" + firstoptionamountnew);


                SharedPreferences preferencescountrycode = getActivity().getSharedPreferences("MySharedPref", MODE_PRIVATE);
                String countrycode = preferencescountrycode.getString("countrycode", "");

                String firststrikeamount =paymentPlanResponseNew.getData().get(1).getFourth_tenure_strike_amount();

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
                selectedamountpermonth.setText("for " + paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());
            }
        });

        return view;
    }







    /**
     * This opens the dialer with the number shown in text_phone, using ACTION_DIAL. An empty text
     * still opens the dialer, with "tel:" and no number.
     */
    public void call_action() {


        String phoneNo = text_phone.getText().toString();
        String s = "tel:" + phoneNo;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(s));
        startActivity(intent);

        CleverTapAPI clevertapDefaultInstance= CleverTapAPI.getDefaultInstance(getActivity());
        clevertapDefaultInstance=CleverTapAPI.getDefaultInstance(getActivity());

    }



   /**
    * This returns true without prompting below API 23, where install-time grants apply. Otherwise
    * it asks for CALL_PHONE with request code 1 and returns false until the permission is granted.
    */
   public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }



    /**
     * The permission result is only passed to super. A grant does not start the call, so the user
     * taps again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }
}
