/*
 * Shows the user's current subscription screen: when the view is created it binds widgets, asks
 * the backend for the user's plans, and fills a plan list, a status banner and an expiry date from
 * the first plan returned. The request is asynchronous, so onCreateView first wires the list
 * adapter to an empty list, and the Retrofit callback later swaps in the response list and
 * refreshes it. A manage-plan link opens a bottom sheet whose expandable list is filled from the
 * first four FAQ entries held statically by BottomTabActivity. The upgrade button replaces this
 * fragment with PlanNewFragmentNew in the host's container. Several views and adapters are static
 * fields, so every instance shares them and they point at whatever was created last.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.PlanNewFragmentNew;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.FAQActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.AvilableAdapter;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeActivityFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View sheetView;
    /**
     * Static, so it is replaced each time the bottom sheet is built, and it is shared by every
     * instance of this fragment.
     */
    private static ExpandableListAdapter adapter;
    /**
     * Reassigned each time the manage-plan sheet opens; setItems and setListener read it, so it
     * must be looked up before either runs.
     */
    private static ExpandableListView expandableListView;
    private Toolbar toolbar;
    AppCompatTextView terms;
    private String mParam1;
    private String mParam2;
    RecyclerView avildata;
    private ImageView exp_close, exp_war, help_img;
    private RelativeLayout TV_exp_lay;
    /**
     * Static and public, so other classes can reach the plan list adapter; it is created in
     * setupList and refreshed from the network callback.
     */
    public static AvilableAdapter avilableAdapter;
    /**
     * Static, so it holds the banner text view of the most recently created view.
     */
    public static TextView exp_text;
    TextView autodate, autotxt, manage_plan, description, txtcont, log_txt, mange_plan;
    LinearLayout btn_upgrade, planchangelayout;
    ApiInterface apiService;
    View view;
    Session session;
    /**
     * Passed to ApiClient.getClient to choose which base URL the Retrofit client is built with; it
     * stays true in the shown code.
     */
    Boolean isFirstBaseUrl = true;
    String time;
    private boolean running;
    private int seconds = 0;

    public UpgradeActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UpgradeActivityFragment.
     */
    public static UpgradeActivityFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than fields so they survive the system recreating the
        // fragment; onCreate reads them back.
        UpgradeActivityFragment fragment = new UpgradeActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is built with the empty constructor rather than
        // newInstance, so the parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
/**
 * Starts empty so setupList can build the adapter before any response arrives; loadData later
 * replaces this reference with the list from the response.
 */
ArrayList<AvailablePlans> avilable = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_upgrade_activity, container, false);
        avildata = (RecyclerView) view.findViewById(R.id.avildata);
        autodate = (TextView) view.findViewById(R.id.autodate);
        autotxt = (TextView) view.findViewById(R.id.autotxt);
        btn_upgrade = (LinearLayout) view.findViewById(R.id.btn_upgrade);
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getActivity());
        TV_exp_lay = (RelativeLayout) view.findViewById(R.id.TV_exp_lay);
        exp_text = (TextView) view.findViewById(R.id.TV_exp);
        exp_close = (ImageView) view.findViewById(R.id.exp_close);
        exp_war = (ImageView) view.findViewById(R.id.exp_war);
        help_img = (ImageView) view.findViewById(R.id.help_img);
        // Both mange_plan and manage_plan look up the same view id, so the click listener set here
        // and the visibility changes in loadData act on one TextView.
        mange_plan = (TextView) view.findViewById(R.id.mange_plan);
        planchangelayout = view.findViewById(R.id.planchangelay);
        description = (TextView) view.findViewById(R.id.description);
        manage_plan = (TextView) view.findViewById(R.id.mange_plan);
        txtcont = (TextView) view.findViewById(R.id.txtcont);
        log_txt = (TextView) view.findViewById(R.id.log_txt);
        // loadData only enqueues the request, and its callback runs later on the main thread, so
        // setupList below has always created avilableAdapter before the callback uses it.
        loadData();
        setupList();
        description.setText("Hey "+Session.getname() +","  );
        help_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FAQActivity.class);
                startActivity(intent);
            }
        });
        mange_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet and its contents are built fresh on every tap, so the FAQ adapter and
                // listeners are rebuilt each time the sheet opens.
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.faq_dialog, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                // The list must be found in this dialog before setItems and setListener run,
                // because both methods use the static field set here.
                expandableListView = (ExpandableListView) dialog.findViewById(R.id.simple_expandable_listview);
                terms = dialog.findViewById(R.id.terms);
                expandableListView.setGroupIndicator(null);
                terms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActivityTermsConditions.class);
                        intent.putExtra("toolTXT", "Terms of Service");
                        // Opens the terms page at a path under ApiClient.Baseurl, so it follows
                        // whichever backend that constant names.
                        intent.putExtra("url", ApiClient.Baseurl + "medimagic_api_dev/termsandconditions.html");
                        startActivity(intent);
                    }
                });
                setItems();
                setListener();
                AppCompatImageView btn_close = dialog.findViewById(R.id.help_close);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Looks up the Material bottom sheet container inside the dialog so its behavior
                // can be adjusted before the dialog is shown.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // to expand if not expanded when shown
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height of zero together with the expanded state makes the sheet open
                // fully, with no half-visible resting position.
                behavior.setPeekHeight(0);
                // to refresh
                parent.getParent().requestLayout();
                dialog.show();
            }
        });
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden while the transaction is queued and then shown again;
                // commit() is asynchronous, so the replacement happens after this handler returns.
                getView().setVisibility(View.GONE);
                PlanNewFragmentNew pnfn = new PlanNewFragmentNew();
                // Replaces whatever sits in the host's R.id.container with a new
                // PlanNewFragmentNew, tagged with its simple class name; the host must be a
                // FragmentActivity that has that container.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, (Fragment) pnfn, pnfn.getClass().getSimpleName()).commit();
                // Calls the static CustomProgress instance, so that instance must already exist
                // when the button is tapped.
                CustomProgress.customProgress.hideProgress();
                getView().setVisibility(View.VISIBLE);
                CleverTapAPI mCleverTap =  CleverTapAPI.getDefaultInstance(getActivity());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getActivity());
                HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                profileUpdate.put("ScreenName", "Current Subscription");    // String or number
                profileUpdate.put("ScrollPercentage",100);
            }
        });
        Window window = getActivity().getWindow();
        // Android applies setStatusBarColor only when the window draws the system bar backgrounds
        // and the status bar is not translucent, so these two flag changes must come before the
        // color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.dar_blue));
        // Installs this layout's toolbar as the host's action bar, which needs the host to be an
        // AppCompatActivity; the home and up icons are then hidden.
        toolbar = (Toolbar) view.findViewById(R.id.register_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        return view;
    }

    /**
     * Builds the FAQ sheet's groups from the first four entries of BottomTabActivity.Appfaqs, one
     * question per group and one answer as that group's only child. Appfaqs must hold at least
     * four entries, or get throws before the adapter is set.
     */
    void setItems() {
        List<String> course_Name = new ArrayList<>();
        List<String> course_Age = new ArrayList<>();
        List<String> course_Age1 = new ArrayList<>();
        List<String> course_Age2 = new ArrayList<>();
        List<String> course_Age3 = new ArrayList<>();
        //HashMap to hold Child data
        HashMap<String, List<String>> course_lists = new HashMap<String, List<String>>();
        //Adding Group data
        course_Name.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
        course_Name.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
        course_Name.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
        course_Name.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());

        //Adding Child data
        course_Age.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
        course_Age1.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
        course_Age2.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
        course_Age3.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
        course_lists.put(course_Name.get(0), course_Age);
        course_lists.put(course_Name.get(1), course_Age1);
        course_lists.put(course_Name.get(2), course_Age2);
        course_lists.put(course_Name.get(3), course_Age3);

        // Uses getContext(), which is non-null here because the method only runs from a click
        // while the fragment is attached.
        adapter = new ExpandableListAdapter(getContext(), course_Name, course_lists);

        expandableListView.setAdapter(adapter);
    }

    /**
     * Sets listeners that let the expandable list keep only the most recently expanded group open.
     */
    void setListener() {

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click unhandled, so the list's default expand and
                // collapse on group tap still happens.
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at 1 rather than at a "none" value. The first expansion of any other group
            // therefore calls collapseGroup(1) on a group that is not open, which does nothing
            // visible.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {

                // Expanding group 2 while previousGroup is 0 collapses group 0 and records 2.
                // Re-expanding the same group skips the collapse.
                if (groupPosition != previousGroup) {

                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false lets the list's default child-click handling run.
                return false;
            }
        });

    }
    /**
     * Connects the plan RecyclerView to a vertical list backed by avilable. The list is empty at
     * this point and is filled when loadData's callback runs.
     */
    private void setupList() {
        UpgradeActivityFragment.avilableAdapter = new AvilableAdapter(getActivity(), avilable, getItemClickListener());
        RecyclerView.LayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        avildata.setLayoutManager(linearLayoutManager1);
        avildata.setAdapter(UpgradeActivityFragment.avilableAdapter);
    }
    public CityListingClickListener getItemClickListener() {
        // Both callbacks have empty bodies, so tapping a row or its purchase control in the plan
        // list has no effect here.
        return new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemPurchaseClick(View view, int position) {

            }
        };
    }
    /**
     * Fetches the user's plans and drives the whole status area from the first plan in the
     * response; it does nothing when no user id is stored in Session.
     */
    private void loadData() {
        try {
            if (Session.getUser_Id() != null) {
                // The stored auth token is sent with a "Bearer " prefix, and the user id goes as a
                // second argument to getPlansNew.
                Call<PaymentPlanResponseNew> call = apiService.getPlansNew("Bearer "
                        + Session.get_Auth(), Session.getUser_Id());
                call.enqueue(new Callback<PaymentPlanResponseNew>() {
                    @Override
                    public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                        // Gson turns the body back into JSON text for the debug log; a null body
                        // logs as "null".
                        Log.d("UpgradeActivity_res:", "UpgradeActivity_res:" + new Gson().toJson(response.body()));
                        try {
                            // Clears the list the adapter was built with before the reference is
                            // replaced with the response list.
                            avilable.clear();
                            // body() is null for error responses, and the next line then throws a
                            // NullPointerException, which the catch below swallows, leaving the
                            // screen unchanged.
                            PaymentPlanResponseNew pprn = response.body();
                            avilable = pprn.getAvaPlanArray();
                            // Only the visibility and date blocks are guarded by this size check.
                            // With an empty list, the plan-name checks below call get(0), throw an
                            // IndexOutOfBoundsException, and the catch skips the adapter refresh.
                            if (avilable.size() != 0) {
                                Log.d("available:", "available:"+avilable.get(0).getPacket());
                                // When the first plan's packet is one of these twelve product
                                // identifiers, the plan-change area is hidden and the manage-plan
                                // link and continue text are shown; any other packet shows the
                                // plan-change area with the label "UPGRADE NOW".
                                if (avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litesixmonthsnew") ||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.litetwelemonthsnew")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatesixmonthsnew")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatetwelemonthsnew")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.startersub6months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.startersub12months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatesub6months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatesub12months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.21litesubs6months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.21litesubs12months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatesubs6months")||
                                        avilable.get(0).getPacket().equals("com.zenlelia.s3dmedimagic.ultimatesubs12months"))
                                {
                                    planchangelayout.setVisibility(View.GONE);
                                    manage_plan.setVisibility(View.VISIBLE);
                                    txtcont.setVisibility(View.VISIBLE);
                                }else
                                {
                                    planchangelayout.setVisibility(View.VISIBLE);
                                    manage_plan.setVisibility(View.GONE);
                                    txtcont.setVisibility(View.GONE);
                                    log_txt.setText("UPGRADE NOW");
                                }
                                // The only difference between the two branches is the label: for
                                // payment method "4", autotxt keeps its current text, while other
                                // methods set "Your plan expires on ".
                                if (avilable.get(0).getPaymentMethod().equals("4")) {
                                    String date = avilable.get(0).getExpDate();
                                    // The expiry string must be in year-month-day form; it is
                                    // reformatted as a two-digit day, the full month name in the
                                    // default locale and a four-digit year. A value that cannot be
                                    // parsed throws a ParseException, which the catch below
                                    // swallows, so the rest of this handler does not run.
                                    Date date1 = new SimpleDateFormat("yyy-MM-dd").parse(date);
                                    String outdate = new SimpleDateFormat("dd MMMM yyyy").format(date1);
                                    Log.d("Date Format:", "Final Date:" + outdate);
                                    autodate.setText(outdate);
                                } else {
                                    String date = avilable.get(0).getExpDate();
                                    Date date1 = new SimpleDateFormat("yyy-MM-dd").parse(date);
                                    String outdate = new SimpleDateFormat("dd MMMM yyyy").format(date1);
                                    Log.d("Date Format:", "Final Date:" + outdate);
                                    autodate.setText(outdate);
                                    autotxt.setText("Your plan expires on ");
                                }
                            }
                            // These three checks are independent and all write to the same banner
                            // views. If a name contains more than one keyword, the last match
                            // among Pro, Basic and Lite sets the final banner; a name with none of
                            // them leaves the banner as the layout defines it.
                            if (avilable.get(0).getPlanName().contains("Pro")) {
                                TV_exp_lay.setVisibility(View.VISIBLE);
                                exp_close.setVisibility(View.GONE);
                                exp_war.setVisibility(View.GONE);
                                TV_exp_lay.setBackgroundResource(R.drawable.border_green);
                                exp_text.setTextColor(getResources().getColor(R.color.white));
                                exp_text.setText("You have accessed all courses.");
                                btn_upgrade.setVisibility(View.VISIBLE);
                            }
                            if (avilable.get(0).getPlanName().contains("Basic")) {
                                TV_exp_lay.setVisibility(View.VISIBLE);
                                exp_close.setVisibility(View.GONE);
                                exp_war.setVisibility(View.VISIBLE);
                                TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                                exp_text.setTextColor(getResources().getColor(R.color.payumoney_black));
                                exp_text.setText("You have accessed all 3 courses, upgrade for more.");
                                btn_upgrade.setVisibility(View.VISIBLE);
                            }
                            if (avilable.get(0).getPlanName().contains("Lite")) {
                                TV_exp_lay.setVisibility(View.VISIBLE);
                                exp_close.setVisibility(View.GONE);
                                exp_war.setVisibility(View.VISIBLE);
                                TV_exp_lay.setBackgroundResource(R.drawable.border_yellow);
                                exp_text.setTextColor(getResources().getColor(R.color.payumoney_black));
                                exp_text.setText("You have accessed all 5 courses, upgrade for more.");
                                btn_upgrade.setVisibility(View.VISIBLE);
                            }
                            // The adapter was built with the original list object, so its static
                            // placeData is pointed at the new response list before
                            // notifyDataSetChanged redraws the rows.
                            AvilableAdapter.placeData = avilable;
                            avilableAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                        // On a network or conversion failure, only the stack trace is printed, and
                        // the screen keeps the values it already had.
                        t.printStackTrace();
                    }
                });
            }
        }
        catch (Exception e)
        {

        }
    }
}
