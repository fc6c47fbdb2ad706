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

/**
 * Fragment holding views, plan lists and selection state for a payment plan screen; only
 * construction and onCreate have bodies, so every field keeps its initial value.
 */
public class PlanNewFragmentNew extends Fragment {
    TextView selectedamount, selectedamountlatest, selectedstrikeamount, selectedamountpermonth,
            litetwentyfourone,  litetwentyfourthree, litetwentyfourtwo, litetweleone, litetwelethree,
            litetweletwo, litesixone, litesixthree, litesixtwo,liteeighteenone,liteeighteenthree,liteeighteentwo;
    TextView ultimatetwentyfourone, ultimatetwentyfourthree, ultimatetwentyfourtwo, ultimatetweleone,
            ultimatetwelethree, ultimatetweletwo, ultimatesixone, ultimatesixthree, ultimatesixtwo,
            ultimateeighteenone, ultimateeighteenthree, ultimateeighteentwo;
    AppCompatTextView terms;
    LinearLayout btn_skip, btn_skipone;
    LinearLayout btn_buy, btn_buyone, btn_buy_gray, btn_buy_grayone;
    PaymentPlanResponseNew paymentPlanResponseNew;
    ApiInterface apiService;
    Session session;
    Boolean isFirstBaseUrl = true;
    RadioButton liteplan_checkbox, ultimateplan_checkbox;
    String language;
    LinearLayout litelayout, ultimatelayout;
    FrameLayout frameone, frametwo, frameliteone, framelitetwo, framelitethree, framelitefour,
            frameultimateone, frameultimatetwo, frameultimatethree, frameultimatefour;
    /**
     * Each frame counter starts at 0 and nothing here changes it.
     */
    int frameliteonevalue = 0, framelitetwovalue = 0, framelitethreevalue = 0, framelitefourvalue = 0,
            frameultimateonevalue = 0, frameultimatetwovalue = 0, frameultimatethreevalue = 0,
            frameultimatefourvalue = 0;
    /**
     * Starts at 1, unlike the per-frame counters, which start at 0.
     */
    int framevalue = 1;
    /**
     * Static, so the list view and adapter are shared by every instance of this fragment rather
     * than held per fragment.
     */
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;
    int subjects;
    RecyclerView planlist;
    LinearLayout buttonlayout, buttonlayoutone;
    /**
     * Subscription ids start empty rather than null, so string calls on them cannot throw before
     * they are set.
     */
    String monthlysubscriptionidone = "", monthlysubscriptionidtwo = "", yearlysubscriptionidone = "",
            yearlysubscriptionidtwo = "";
    LinearLayout liteplanlinear, ultimateplanlinear;
    ImageView callbutton,posterimage;
    TextView text_phone;
    TextView liteplandescriptionthree,ultimateplandescriptionthree,ultimateplansubtitleone,liteplansubtitletext,
            ultimateplandescriptiontwo,ultimateplantext,liteplantext,liteplandescriptiontwo,ultimateplandescriptionone,
            liteplandescriptionone;
    View view;
    /**
     * Request code for the call-phone permission; its value only has to match where the permission
     * result is checked.
     */
    int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2323;
    public ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    public ArrayList<PaymentPlans> paymentplansone = new ArrayList<PaymentPlans>();

    /**
     * Both arguments are ignored: nothing is put into a Bundle, so they are not restored when the
     * system recreates the fragment.
     */
    public static PlanNewFragmentNew newInstance(String param1, String tabname) {
        PlanNewFragmentNew fragment = new PlanNewFragmentNew();
        return fragment;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
