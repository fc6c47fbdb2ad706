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

// Field declarations for the subscription plan screen's views, state values and plan lists.
public class SubscriptionNewNext extends AppCompatActivity {

    ImageView posterimage;

    LinearLayout buttonlayout;

    LinearLayout buttonlayoutone;

    LinearLayout btn_skip;
    LinearLayout btn_skipone;
    LinearLayout btn_buyone;
    LinearLayout btn_buy;

    LinearLayout litelayout;
    LinearLayout ultimatelayout;



    RecyclerView planlist;


    TextView liteplansubtitletext;

    TextView liteplantext;

    TextView ultimateplantext;

    TextView ultimateplansubtitleone;

    TextView selectedamount;

    TextView selectedamountpermonth;


    TextView liteeighteenthree;

    TextView liteeighteentwo;

    TextView liteeighteenone;
    TextView liteplandescriptionone;

    TextView liteplandescriptiontwo;


    TextView liteplandescriptionthree;

    TextView ultimateeighteenthree;

    TextView ultimateeighteentwo;

    TextView ultimateeighteenone;
    TextView ultimateplandescriptionone;

    TextView ultimateplandescriptiontwo;


    TextView ultimateplandescriptionthree;

    LinearLayout liteplanlinear;


    LinearLayout ultimateplanlinear;

    RadioButton liteplan_checkbox;

    RadioButton ultimateplan_checkbox;

    AppCompatTextView terms;


    TextView litesixthree;

    TextView litesixtwo;

    TextView litesixone;
    TextView litetwelethree;

    TextView litetweletwo;


    TextView litetweleone;

    TextView litetwentyfourthree;

    TextView litetwentyfourtwo;

    TextView litetwentyfourone;

    TextView ultimatesixthree;

    TextView ultimatesixtwo;

    TextView ultimatesixone;
    TextView ultimatetwelethree;

    TextView ultimatetweletwo;


    TextView ultimatetweleone;

    TextView ultimatetwentyfourthree;

    TextView ultimatetwentyfourtwo;

    TextView ultimatetwentyfourone;

    FrameLayout framelitefour;

    FrameLayout framelitethree;

    FrameLayout framelitetwo;


    FrameLayout frameliteone;

    FrameLayout frameultimatefour;

    FrameLayout frameultimatethree;

    FrameLayout frameultimatetwo;


    FrameLayout frameultimateone;

    FrameLayout frametwo;

    FrameLayout frameone;

    LinearLayout btn_buy_gray;

    LinearLayout btn_buy_grayone;

    ImageView callbutton;

    TextView text_phone;

    TextView selectedamountlatest;

    TextView selectedstrikeamount;

    int subjects;
    /**
     * Boxed Boolean that starts as true on each new instance.
     */
    Boolean isFirstBaseUrl = true;


    /**
     * The four subscription ids start as empty strings rather than null, so string methods can be
     * called on them before any value is assigned.
     */
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "",
            yearlysubscriptionidone = "",yearlysubscriptionidtwo = "";


    Session session;
    PaymentPlanResponseNew paymentPlanResponseNew;

    View view;

    /**
     * Each lite plan frame has its own int state, starting at 0 for every frame.
     */
    int frameliteonevalue=0,framelitetwovalue=0,
            framelitethreevalue=0,framelitefourvalue=0;

    /**
     * Ultimate plan frame states, kept separately from the lite ones and also starting at 0.
     */
    int frameultimateonevalue=0,frameultimatetwovalue=0,
            frameultimatethreevalue=0,frameultimatefourvalue=0;



    /**
     * Starts at 1, unlike the per-frame values, which start at 0.
     */
    int framevalue = 1;
    String language;

    /**
     * Static, so this list view and its adapter belong to the class, not to one screen instance:
     * they are shared by every instance of this activity and are kept after an instance is
     * finished.
     */
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;

    /**
     * The plan lists are created along with the instance, so they are never null before another
     * value is assigned, and they can be added to without a null check.
     */
    public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public  ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    public ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();

    ApiInterface apiService;

}
