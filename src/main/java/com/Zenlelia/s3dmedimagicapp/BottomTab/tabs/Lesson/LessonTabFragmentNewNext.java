/*
 * Shows the lesson packets of one subject in a RecyclerView and lets the user narrow them with
 * five toggle tabs: All, New, Video, Notes and Free. onCreateView reads the subject from the
 * fragment arguments, starts a user-details request that builds the widewine string, then loads
 * with All selected. Each tab click flips that tab's int flag, repaints the tab and calls
 * loadDataTwo with one keyword string per selected tab. loadDataTwo fetches the subject's packets
 * again on every call, keeps the items that match any selected tab, removes repeats and installs a
 * new MyListAdapterOneNext. The back, heart and search icons replace this fragment in
 * R.id.container with other lesson fragments.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonTabFragmentNewNext extends Fragment {

    View view;
    private MyListAdapterOne lessonSubjectAdapter;
    ApiInterface apiService;
    /**
     * Built by getUserDetails from the first user record as <license
     * URL>&CustomData=<email>&platform=android and handed to every adapter that loadDataTwo
     * creates; it stays null until that response has been handled.
     */
    String widewine;
    SharedPreferences sh;
    RecyclerView planlist;
    Session session;

    ImageView backbuttonone,heartone,searchbuttonone;
    TextView titlefornext,alltxt,newtxt,videotxt,notestxt,freetxt;
    LinearLayout accessonpclay;
    /**
     * Emptied at the start of every loadDataTwo call.
     */
    ArrayList<String> filterlist = new ArrayList<>();
    int scrollPosition,position;
    /**
     * Passed to ApiClient.getClient whenever a client is built here, and flipped by every response
     * handler in this class, so consecutive rebuilds alternate between true and false.
     */
    Boolean isFirstBaseUrl = true;
    // Filter state per tab: 1 = not selected, 0 = selected
    public int allvalue = 1,newvalue = 1,videovalue = 1,notesvalue=1,freevalue=1;
    /**
     * Unfiltered packets from the last parsed response; loadDataTwo filters this list into
     * subjectDataonetwo.
     */
    ArrayList<PacketData> subjectDataone = new ArrayList<>();
    /**
     * Filtered, de-duplicated packets given to the current adapter; cleared and refilled on every
     * packet response.
     */
    ArrayList<PacketData> subjectDataonetwo = new ArrayList<>();
    ArrayList<String> subjectDataonethree = new ArrayList<>();
    /**
     * Distinct sub-category names of the current packets, passed to the adapter together with the
     * filtered list.
     */
    ArrayList<String> subjecttitle = new ArrayList<>();
    ArrayList<String> subjecttitletwo = new ArrayList<>();
    /**
     * device_id holds "1" only until getUserDetails replaces it with the ANDROID_ID; subject_idstr
     * and subject_namestr come from the fragment arguments.
     */
    String subject_idstr = "",subject_namestr="",countrycodeone,device_id = "1",languageId="";
    UserResponse userResponseData;
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it; loadDataTwo clears it on each parsed
     * response.
     */
    private static ArrayList<PacketData> subjectDataList = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    private SubscribeNowAdapter adapter;
    private LinearLayout blacklayout, colorlayout;
    private View colorone, colortwo, colorthree, blackone, blacktwo, blackthree;
    /**
     * Holds the most recently shown progress dialog; loadDataTwo reassigns it on every call before
     * the request is sent.
     */
    ProgressDialog dialog;
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();

    /**
     * Stores both parameters as the "subject_id" and "subject_name" arguments that onCreateView
     * reads from getArguments().
     */
    public static LessonTabFragmentNewNext newInstance(String subjectId, String subjectName) {
        LessonTabFragmentNewNext fragment = new LessonTabFragmentNewNext();
        Bundle args = new Bundle();
        args.putString("subject_id", subjectId);
        args.putString("subject_name", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    LinearLayoutManager mLayoutManagerSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson_tab_new_next, container, false);
        // Initial client. getUserDetails, called below, replaces apiService with the
        // ApiClient.getClient1() client before loadDataTwo first reads it, unless that method
        // throws before it reaches the assignment.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getContext());
        // Read through the Facebook SDK's application context; a missing "usertypenew" key yields
        // "", which counts as not Paid.
        SharedPreferences pref = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        String usertypenew = pref.getString("usertypenew", "");

        planlist = (RecyclerView) view.findViewById(R.id.planlist);
        titlefornext = (TextView) view.findViewById(R.id.titlefornext);
        backbuttonone = (ImageView) view.findViewById(R.id.backbuttonone);
        searchbuttonone = (ImageView) view.findViewById(R.id.searchbuttonone);
        heartone = (ImageView) view.findViewById(R.id.heartone);
        alltxt = (TextView) view.findViewById(R.id.alltxt);
        newtxt = (TextView) view.findViewById(R.id.newtxt);
        videotxt = (TextView) view.findViewById(R.id.videotxt);
        notestxt = (TextView) view.findViewById(R.id.notestxt);
        freetxt = (TextView) view.findViewById(R.id.freetxt);

        // Only the exact string "Paid" hides the Free tab; any other stored value, including "" or
        // "paid", keeps it visible.
        if(usertypenew.equals("Paid"))
        {
            freetxt.setVisibility(View.GONE);
        }
        else
        {
            freetxt.setVisibility(View.VISIBLE);
        }
        // The fragment needs the arguments set by newInstance: without an arguments Bundle,
        // getArguments() returns null and this call throws.
        subject_idstr = getArguments().getString("subject_id");
        subject_namestr = getArguments().getString("subject_name");
        titlefornext.setText(subject_namestr);
        // Stays hidden until the first packet response reaches the handler in loadDataTwo, which
        // makes it visible.
        planlist.setVisibility(View.GONE);

        // Runs before loadDataTwo so that apiService already holds the getClient1 client. Both
        // requests are asynchronous, so the packet response can arrive before widewine is set, and
        // the adapter then receives null.
        getUserDetails();

        String allval= "all";
        String newval = "";
        String videoval = "";
        String noteval = "";
        String freeval = "";

        // On a fresh instance every flag still holds 1 from its initializer, so this first load
        // sends only "all" and the list shows every packet.
        if(newvalue == 1) {
            newval = "";
        }
        else
        {
            newval = "new";
        }

        if(videovalue == 1)
        {
            videoval = "";
        }else
        {
            videoval = "video";
        }
        if(notesvalue == 1)
        {
            noteval = "";
        }
        else
        {
            noteval = "note";
        }
        if(freevalue == 1)
        {
            freeval = "";
        }else
        {
            freeval = "free";
        }
        Log.d("one1:","one1:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);

        loadDataTwo(allval,newval,videoval,noteval,freeval);
        // Paints All as selected and the other four tabs as unselected, then records allvalue = 0
        // to match the "all" keyword just sent.
        alltxt.setBackgroundResource(R.drawable.cardview_stringone);
        alltxt.setTextColor(Color.WHITE);
        newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
        newtxt.setTextColor(Color.GRAY);
        videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
        videotxt.setTextColor(Color.GRAY);
        notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
        notestxt.setTextColor(Color.GRAY);
        freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
        freetxt.setTextColor(Color.GRAY);
        allvalue = 0;

        alltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All is off, so this turns it on. Any selected tab is first reset to 1, which
                // leaves All as the only selected tab. Every path that sets allvalue to 0 does
                // this, so All selected always means the other four flags are 1.
                if(allvalue == 1)
                {
                    String allval = "all";
                    String newval = "";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";
                    if(newvalue == 0)
                    {
                        newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        newtxt.setTextColor(Color.GRAY);
                        newvalue = 1;
                    }
                    if(videovalue == 0)
                    {
                        videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        videotxt.setTextColor(Color.GRAY);
                        videovalue = 1;
                    }
                    if(notesvalue == 0)
                    {
                        notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        notestxt.setTextColor(Color.GRAY);
                        notesvalue = 1;
                    }
                    if(freevalue == 0)
                    {
                        freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        freetxt.setTextColor(Color.GRAY);
                        freevalue = 1;
                    }

                    // All four flags were just reset to 1, so each check yields "" and the request
                    // carries only "all".
                    if(newvalue != 1) {
                        newval = "new";
                    }
                    else
                    {
                        newval = "";
                    }

                    if(videovalue != 1)
                    {
                        videoval = "video";
                    }else
                    {
                        videoval = "";
                    }
                    if(notesvalue != 1)
                    {
                        noteval = "note";
                    }
                    else
                    {
                        noteval = "";
                    }
                    if(freevalue != 1)
                    {
                        freeval = "free";
                    }else
                    {
                        freeval = "";
                    }
                    Log.d("one1:","one1:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);

                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    alltxt.setBackgroundResource(R.drawable.cardview_stringone);
                    alltxt.setTextColor(Color.WHITE);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    newtxt.setTextColor(Color.GRAY);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    videotxt.setTextColor(Color.GRAY);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    notestxt.setTextColor(Color.GRAY);
                    freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    freetxt.setTextColor(Color.GRAY);
                    allvalue = 0;
                }
                else
                {
                    // All is on, so this turns it off. By the rule above, the other four flags are
                    // all 1 here, so every keyword is "" and loadDataTwo builds an empty list. For
                    // example, tapping All once after the screen opens leaves the list blank until
                    // another tab is chosen.
                    String allval = "";
                    String newval = "";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";

                    if(newvalue == 1) {
                        newval = "";
                    }
                    else
                    {
                        newval = "new";
                    }

                    if(videovalue == 1)
                    {
                        videoval = "";
                    }else
                    {
                        videoval = "video";
                    }
                    if(notesvalue == 1)
                    {
                        noteval = "";
                    }
                    else
                    {
                        noteval = "note";
                    }
                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    Log.d("one11:","one11: "+newval+" "+videoval+" "+noteval+" "+freeval);
                    // Only All needs repainting; the other tabs are already grey.
                    alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    alltxt.setTextColor(Color.GRAY);
                    // Every flag is now 1, the same state as before the first load, but with an
                    // empty list shown.
                    allvalue = 1;
                }
            }
        });
        newtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New is off, so this turns it on.
                if(newvalue == 1)
                {
                    // Selecting New clears All, so the result becomes the union of New with any of
                    // Video, Notes and Free already selected, rather than the whole list.
                    if(allvalue == 0)
                    {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    String allval = "";
                    String newval = "new";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";

                    // allvalue was forced to 1 just above, so allval is always "" in this branch.
                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(videovalue == 1)
                    {
                        videoval = "";
                    }else
                    {
                        videoval = "video";
                    }
                    if(notesvalue == 1)
                    {
                        noteval = "";
                    }
                    else
                    {
                        noteval = "note";
                    }
                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one111:","one111:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringone);
                    newtxt.setTextColor(Color.WHITE);
                    // Set after the request is queued; loadDataTwo receives the keywords as
                    // arguments and never reads the flags.
                    newvalue = 0;
                }
                else
                {
                    // New is on, so this turns it off. newval stays "", so New no longer adds
                    // packets. For example, with New and Video selected, the list then shows only
                    // packets whose is_notes is "N".
                    String allval = "";
                    String newval = "";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";

                    // New can only be on while All is off, so allval is "" here too.
                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(videovalue == 1)
                    {
                        videoval = "";
                    }else
                    {
                        videoval = "video";
                    }
                    if(notesvalue == 1)
                    {
                        noteval = "";
                    }
                    else
                    {
                        noteval = "note";
                    }
                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one1111:","one1111:"+allval+"  "+videoval+" "+noteval+" "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    newtxt.setTextColor(Color.GRAY);
                    newvalue = 1;
                }
            }
        });

        videotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video mirrors the New tab. Selecting it clears All and sends "video" with the
                // other selected keywords; deselecting it sends them again without "video".
                if(videovalue == 1)
                {
                    if(allvalue == 0)
                    {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    String allval = "";
                    String newval = "";
                    String videoval = "video";
                    String noteval = "";
                    String freeval = "";

                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(newvalue == 1) {
                        newval = "";
                    }
                    else
                    {
                        newval = "new";
                    }

                    if(notesvalue == 1)
                    {
                        noteval = "";
                    }
                    else
                    {
                        noteval = "note";
                    }
                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one11111:","one11111:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringone);
                    videotxt.setTextColor(Color.WHITE);
                    videovalue = 0;
                }
                else
                {
                    // With Video deselected and no other tab selected, every keyword is "" and the
                    // list becomes empty.
                    String allval = "";
                    String newval = "";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";

                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(newvalue == 1) {
                        newval = "";
                    }
                    else
                    {
                        newval = "new";
                    }

                    if(notesvalue == 1)
                    {
                        noteval = "";
                    }
                    else
                    {
                        noteval = "note";
                    }
                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one111111:","one111111:"+allval+" "+newval+" "+" "+noteval+" "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    videotxt.setTextColor(Color.GRAY);
                    videovalue = 1;
                }
            }
        });

        notestxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notes follows the same toggle pattern; its keyword "note" makes loadDataTwo keep
                // the packets that have a usable notes_url.
                if(notesvalue == 1)
                {
                    if(allvalue == 0)
                    {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    String allval = "";
                    String newval = "";
                    String videoval = "";
                    String noteval = "note";
                    String freeval = "";

                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(newvalue == 1) {
                        newval = "";
                    }
                    else
                    {
                        newval = "new";
                    }

                    if(videovalue == 1)
                    {
                        videoval = "";
                    }
                    else
                    {
                        videoval = "video";
                    }

                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one1111111:","one1111111:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringone);
                    notestxt.setTextColor(Color.WHITE);
                    notesvalue = 0;
                }
                else
                {
                    // Deselecting Notes leaves noteval as "", which also turns off the notes
                    // logging in loadDataTwo.
                    String allval = "";
                    String newval = "";
                    String videoval = "";
                    String noteval = "";
                    String freeval = "";

                    if(allvalue == 1) {
                        allval = "";
                    }
                    else
                    {
                        allval = "all";
                    }

                    if(newvalue == 1) {
                        newval = "";
                    }
                    else
                    {
                        newval = "new";
                    }

                    if(videovalue == 1)
                    {
                        videoval = "";
                    }
                    else
                    {
                        videoval = "video";
                    }

                    if(freevalue == 1)
                    {
                        freeval = "";
                    }else
                    {
                        freeval = "free";
                    }
                    Log.d("one11111111:","one11111111:"+allval+" "+newval+" "+videoval+"  "+freeval);
                    loadDataTwo(allval,newval,videoval,noteval,freeval);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    notestxt.setTextColor(Color.GRAY);
                    notesvalue = 1;
                }
            }
        });

        freetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Free follows the same toggle pattern with the keyword "free", which keeps
                    // packets whose is_free is "Y". For Paid users this tab is GONE and cannot be
                    // clicked, so freevalue stays 1 and "free" is never sent.
                    if(freevalue == 1)
                    {
                        if(allvalue == 0)
                        {
                            alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                            alltxt.setTextColor(Color.GRAY);
                            allvalue = 1;
                        }
                        String allval = "";
                        String newval = "";
                        String videoval = "";
                        String noteval = "";
                        String freeval = "free";

                        if(allvalue == 1) {
                            allval = "";
                        }
                        else
                        {
                            allval = "all";
                        }

                        if(newvalue == 1) {
                            newval = "";
                        }
                        else
                        {
                            newval = "new";
                        }

                        if(videovalue == 1)
                        {
                            videoval = "";
                        }
                        else
                        {
                            videoval = "video";
                        }

                        if(notesvalue == 1)
                        {
                            noteval = "";
                        }
                        else
                        {
                            noteval = "note";
                        }
                        Log.d("one111111112:","one111111112:"+allval+" "+newval+" "+videoval+" "+noteval+" "+freeval);
                        loadDataTwo(allval,newval,videoval,noteval,freeval);
                        freetxt.setBackgroundResource(R.drawable.cardview_stringone);
                        freetxt.setTextColor(Color.WHITE);
                        freevalue = 0;
                    }
                    else
                    {
                        // Deselecting Free: the request below passes "" literally in place of
                        // freeval, which is also "" in this branch.
                        String allval = "";
                        String newval = "";
                        String videoval = "";
                        String noteval = "";
                        String freeval = "";

                        if(allvalue == 1) {
                            allval = "";
                        }
                        else
                        {
                            allval = "all";
                        }

                        if(newvalue == 1) {
                            newval = "";
                        }
                        else
                        {
                            newval = "new";
                        }

                        if(videovalue == 1)
                        {
                            videoval = "";
                        }
                        else
                        {
                            videoval = "video";
                        }

                        if(notesvalue == 1)
                        {
                            noteval = "";
                        }
                        else
                        {
                            noteval = "note";
                        }
                        Log.d("one1111111122:","one1111111122:"+allval+" "+newval+" "+videoval+" "+noteval+" ");
                        loadDataTwo(allval,newval,videoval,noteval,"");
                        freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        freetxt.setTextColor(Color.GRAY);
                        freevalue = 1;
                    }
            }
        });


        backbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back replaces this fragment in R.id.container with a new LessonTabFragmentNew
                // tagged by its simple class name. The transaction adds no back-stack entry, so
                // the system Back button does not return here.
                LessonTabFragmentNew ltfn = new LessonTabFragmentNew();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ltfn, ltfn.getClass().getSimpleName())
                        .commit();
            }
        });

        heartone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Heart opens LessonTabFragmentNewNextLikedVideo in the same container, with no
                // tag and no back-stack entry.
                LessonTabFragmentNewNextLikedVideo ltfn = new LessonTabFragmentNewNextLikedVideo();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ltfn)
                        .commit();
            }
        });

        searchbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search swaps in LessonTabFragment, tagged by its simple class name as the back
                // button does.
                LessonTabFragment ltfn = new LessonTabFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ltfn, ltfn.getClass().getSimpleName())
                        .commit();
            }
        });

        return view;
    }

    /**
     * Fetches the logged-in user's record asynchronously and derives widewine from it. On a
     * missing body, a status other than "200", an empty data list or a failed call, widewine keeps
     * its previous value. It also replaces apiService and session, which loadDataTwo reuses.
     */
    public void getUserDetails()
    {

        try{


            // If the fragment is not attached, getActivity() returns null and this throws into the
            // outer catch before apiService is replaced.
            device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // This is the client that loadDataTwo later uses for the packet request.
            apiService = ApiClient.getClient1().create(ApiInterface.class);
            session = new Session(getActivity());
            languageId = session.get_language();
            // Authenticates with the bearer token from this method's Session instance, but takes
            // the user name and id from Global.mSession.
            apiService.getLoginStatusHomeNew("Bearer "+ session.get_Auth(), Global.mSession.getUserName(), languageId, Global.mSession.getUser_Id(), "android",device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try{
                        // Flipped first, so it changes on every response, including bodies that
                        // are then rejected.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Retrofit leaves body() null for non-2xx HTTP responses, so such a
                        // response ends the handler with widewine unchanged.
                        if(response.body() == null)
                        {
                            return;
                        }
                        try {
                            // The status code is compared as a string; a null status code throws,
                            // is logged and also ends the handler.
                            if(!response.body().getStatusCode().equals("200"))
                            {
                                return;
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            userResponseData = response.body();
                            // Reads only the first user record; an empty data list throws
                            // IndexOutOfBoundsException, which is logged and leaves widewine
                            // unchanged.
                            widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends a subjects update for the current user with is_ad_available "N" and ad_position
     * "BOTTOM", logging the request fields and the response as JSON; the response is not used
     * otherwise. It relies on apiService already being set.
     */
    public void updateSubjectfornotfreeandnotpaiduser()
    {

        ArrayList<String> subject_ids = new ArrayList<>();
        try{
            // Turns the list into a comma-separated string: ["12", "15"] prints as "[12, 15]", and
            // stripping brackets and spaces gives "12,15". The list here is created empty, so the
            // parameter is an empty string.
            String subjects_params =  subject_ids.toString().replace("[", "").replace(" ", "").replace("]", "");
            Log.d("subjects_params1:","Authorization:"+"Bearer ***");
            Log.d("subjects_params1:","user_id:"+Global.mSession.getUserId());
            Log.d("subjects_params1:","subject_ids:"+subjects_params);
            Log.d("subjects_params1:","is_ad_available:"+"N");
            Log.d("subjects_params1:","ad_position:"+"BOTTOM");
            // Uses the static Session.get_Auth() and Global.mSession.getUserId(); the logs above
            // mask the token.
            apiService.gpayUpdatIDSNew("Bearer "+Session.get_Auth(),Global.mSession.getUserId(),subjects_params,"N","BOTTOM").enqueue(new Callback<AddDeviceThree>() {
                @Override
                public void onResponse(Call<AddDeviceThree> call, Response<AddDeviceThree> response) {
                    try{
                        // Flipped on every response, like the other handlers.
                        isFirstBaseUrl = !isFirstBaseUrl;

                        AddDeviceThree addDeviceThree = response.body();
                        Log.d("subjects_res1:", "subjects_res1:" + new Gson().toJson(response.body()));
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<AddDeviceThree> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches all packets of subject_idstr and shows those matched by at least one active filter.
     * Each argument is either its keyword or "": "all" adds every packet, "new" those with is_new
     * "Y", "video" those with is_notes "N", "note" those with a usable notes_url, and "free" those
     * with is_free "Y". Filters combine as a union, and filtering runs on the device after a full
     * fetch, so every tab click costs one request. With all five arguments "", the result is
     * empty.
     */
    private void loadDataTwo(String allval,String newval,String videoval,String noteval,String freeval) {
        try {
            try {
                // A new dialog is shown on each call and assigned to the same field. The response
                // handler dismisses it after the title step or on an error, and onFailure dismisses it too.
                dialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", true);
                dialog.show();

                filterlist.clear();
                // When apiService is null, no request is sent on this call; the else branch only
                // rebuilds the client for the next call.
                if (apiService != null) {
                    Log.d("subjlessonvideo_param1:","Authorization:"+"Bearer ***");
                    Log.d("subjlessonvideo_param1:","username:"+Session.getusername());
                    Log.d("subjlessonvideo_param1:","subject:"+subject_idstr);
                    Log.d("subjlessonvideo_param1:","language:"+Session.get_language());
                    Log.d("subjlessonvideo_param1:","user_id:"+Session.getUser_Id());
                    Log.d("subjlessonvideo_param1:","type:"+HomeFragment.type);
                    // The subject id comes from this fragment, the auth, user and language values
                    // from the static Session getters, and the type from the static
                    // HomeFragment.type.
                    Call<GetPackets> call = apiService.getPacketVideosNew("Bearer " + Session.get_Auth(), Session.getusername(), subject_idstr, Session.get_language(), Session.getUser_Id(),HomeFragment.type);
                    call.enqueue(new Callback<GetPackets>() {
                        @Override
                        public void onResponse(Call<GetPackets> call, Response<GetPackets> response) {
                            Log.d("subjlessonvideo_res1:", "subjlessonvideo_res" + new Gson().toJson(response.body()));
                            try{
                                // Made visible first, so the list shows even if parsing below
                                // fails.
                                planlist.setVisibility(View.VISIBLE);

                                // A null body throws here, before the lists are cleared, and the
                                // catch below closes the dialog.
                                subjectDataone = response.body().getData();
                                // subjectDataList is static and shared with other instances; it is
                                // cleared here and not refilled in this method.
                                subjectDataList.clear();
                                subjecttitle.clear();
                                // Collects one title per packet, so titles repeat when packets
                                // share a sub-category.
                                for(int i=0;i<subjectDataone.size();i++)
                                {
                                    subjecttitle.add(subjectDataone.get(i).getSub_category_name());
                                }
                                Log.d("arraylistonesize1:","arraylistonesize1:"+subjecttitle.size());
                                // Drop duplicate sub-category titles
                                Set<String> set = new HashSet<String>();
                                // HashSet gives no ordering guarantee, so after this step the
                                // titles need not follow the response order.
                                set.addAll(subjecttitle);
                                subjecttitle.clear();
                                subjecttitle.addAll(set);
                                Log.d("arraylistonesize11:","arraylistonesize11:"+subjecttitle.size());
                                for(int i=0;i<subjecttitle.size();i++)
                                {
                                    Log.d("arraylistonesize111:","arraylistonesize111:"+subjecttitle.get(i));
                                }

                        // Dismissed here when the response parsed this far, else in the catch below.
                        dialog.dismiss();
                        // These lists are fields reused across calls; without the clear, results
                        // from earlier tab clicks would accumulate.
                        subjectDataonetwo.clear();

                        // Logging only; the list is not changed.
                        if(noteval.equals("note"))
                        {
                            for(int k=0;k<subjectDataone.size();k++)
                            {
                                Log.d("outputsubject1:","video_name:"+subjectDataone.get(k).getVideo_name());
                                Log.d("outputsubject1:","notes_url:"+subjectDataone.get(k).getNotes_url());
                                Log.d("outputsubject1:","android_video_url:"+subjectDataone.get(k).getEzdrm_android_video_url());
                            }
                        }

                        // Each active filter is tested on its own, so one packet can be added
                        // several times in a row. Example: with New and Free on, a packet with
                        // is_new "Y" and is_free "Y" is added twice, one with only is_new "Y"
                        // once, and one with neither not at all.
                        for (int j=0;j<subjectDataone.size();j++) {

                            // With All on, every packet is added here. All is only ever selected
                            // alone, so in that case the checks below add nothing further.
                            if(allval.equals("all"))
                            {
                                subjectDataonetwo.add(subjectDataone.get(j));
                            }

                            // equals is called on the getter result, so a packet whose is_new is
                            // null throws while New is active; the outer catch then logs it and no
                            // new adapter is set.
                            if(newval.equals("new") && subjectDataone.get(j).getIs_new().equals("Y"))
                            {
                                subjectDataonetwo.add(subjectDataone.get(j));
                            }
                            // A packet counts as a video only when is_notes is exactly "N"; any
                            // other value, such as "Y", excludes it from this filter.
                            if(videoval.equals("video") && subjectDataone.get(j).getIs_notes().equals("N"))
                            {
                                subjectDataonetwo.add(subjectDataone.get(j));
                            }

                            try {
                                // A notes URL must be non-null, not the literal text "null", and
                                // longer than four characters: "a.pdf" (5 characters) passes,
                                // while "null" and "" do not.
                                if(noteval.equals("note") && subjectDataone.get(j).getNotes_url() != null && !subjectDataone.get(j).getNotes_url().equals("null") && subjectDataone.get(j).getNotes_url().length() > 4   && !subjectDataone.get(j).getNotes_url().equals("")){
                                    subjectDataonetwo.add(subjectDataone.get(j));
                                    Log.d("note123:","notes123:"+subjectDataone.get(j).getNotes_url());
                                }
                            }catch (NullPointerException e)
                            {
                                // Only this filter has its own catch, so a NullPointerException
                                // here skips the notes check for this packet only; the Free check
                                // and the rest of the loop still run.
                                Log.d("note123e:","notes123:"+subjectDataone.get(j).getNotes_url());
                            }

                            // is_free must be exactly "Y".
                            if(freeval.equals("free") && subjectDataone.get(j).getIs_free().equals("Y"))
                            {
                                subjectDataonetwo.add(subjectDataone.get(j));
                            }
                        }

                        // Remove items matched by several filters, keeping order
                        Set<PacketData> packetSet = new LinkedHashSet<>(subjectDataonetwo);
                        // Each repeat is the same PacketData instance, so it equals itself and
                        // collapses to one entry. The repeats of one packet are adjacent, so the
                        // kept order is the response order.
                        subjectDataonetwo.clear();
                        subjectDataonetwo.addAll(packetSet);

                                Log.d("notes:","notes:"+noteval);
                            if(noteval.equals("note"))
                            {
                                for(int k=0;k<subjectDataonetwo.size();k++)
                                {
                                    Log.d("outputsubject2:","video_name:"+subjectDataonetwo.get(k).getVideo_name());
                                    Log.d("outputsubject2:","notes_url:"+subjectDataonetwo.get(k).getNotes_url());
                                    Log.d("outputsubject2:","android_video_url:"+subjectDataonetwo.get(k).getEzdrm_android_video_url());
                                }
                            }

                        // Logs every packet that is about to be shown.
                        for(int l=0;l<subjectDataonetwo.size();l++)
                        {
                            Log.d("outputsubject:","video_name:"+subjectDataonetwo.get(l).getVideo_name());
                            Log.d("outputsubject:","notes_url:"+subjectDataonetwo.get(l).getNotes_url());
                            Log.d("outputsubject:","android_video_url:"+subjectDataonetwo.get(l).getEzdrm_android_video_url());
                        }

                            // A new adapter is built on every response from the distinct titles,
                            // the filtered list and the current widewine. It is held in a local
                            // variable, so the lessonSubjectAdapter field is not updated.
                            MyListAdapterOneNext lessonSubjectAdapter = new MyListAdapterOneNext(getActivity(), subjecttitle,subjectDataonetwo, widewine);
                            planlist.setHasFixedSize(true);
                            // Both the layout manager and the adapter are replaced on each
                            // response.
                            planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                            planlist.setAdapter(lessonSubjectAdapter);
                            }catch (Exception e)
                            {
                                // Any failure while parsing or filtering lands here: the dialog is
                                // closed and no new adapter is set.
                                e.printStackTrace();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<GetPackets> call, Throwable t) {
                            // A network failure only closes the dialog; the list and its adapter
                            // are left untouched.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Rebuilt with the current isFirstBaseUrl value; the next loadDataTwo call
                    // will use it.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | ArithmeticException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (AndroidRuntimeException e) {
        }
    }
}
