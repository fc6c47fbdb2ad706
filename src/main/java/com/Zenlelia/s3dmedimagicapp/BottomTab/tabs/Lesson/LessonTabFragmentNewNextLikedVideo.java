/*
 * Shows a single RecyclerView that is filled either by a filtered list of packet videos or by the
 * user's favourites list from getFavouriteVideosNew, with five toggle chips (all, new, video,
 * notes, free) above it. onCreateView wires the views and starts two independent asynchronous
 * paths. The first runs from getUserDetails, which builds widewine, into getFavouritesVideos,
 * which installs the favourites adapter. The second is loadDataTwo, which fetches packet videos
 * and keeps the union of the active filters. Both paths set an adapter on the same planlist, so
 * the screen shows whichever response is handled last. Chip handlers flip integer flags (1 off, 0
 * on), rebuild all five filter keywords from those flags and call loadDataTwo again, and onResume
 * repeats the user-details chain.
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
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.MyListAdapterOneNextFreeVideo;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.MyListAdapterOneNextLikedVideo;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.FreeVideo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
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

public class LessonTabFragmentNewNextLikedVideo extends Fragment {
    /**
     * Static, so this list is shared by every instance of this fragment and survives view
     * recreation; loadDataTwo clears it on each packet response it handles.
     */
    private static ArrayList<PacketData> subjectDataList = new ArrayList<>();
    private LinearLayout colorlayout, blacklayout;
    private View colorone, colortwo, colorthree,
            blackone, blacktwo, blackthree;
    ImageView backbuttonone, searchbuttonone;
    //View
    View view;
    /**
     * Holds the progress dialog from the most recent loadDataTwo call; the response callbacks
     * dismiss whatever dialog this field holds at the moment they run.
     */
    ProgressDialog dialog;
    LinearLayout accessonpclay;
    TextView titlefornext,alltxt,newtxt,videotxt,notestxt,freetxt;
    //Recyclerview
    RecyclerView planlist;
    SharedPreferences sh;
    private MyListAdapterOne lessonSubjectAdapter;
    LinearLayoutManager mLayoutManagerSub;
    UserResponse userResponseData;
    Session session;
    /**
     * Starts as "1" and is replaced by the device's ANDROID_ID at the start of getUserDetails,
     * before the user-details request is built.
     */
    String device_id = "1";
    //Api service
    ApiInterface apiService;
    /**
     * onCreateView resets subject_idstr to empty, and loadDataTwo sends it as the subject
     * parameter, so the packet request from this screen goes out with an empty subject.
     */
    String subject_idstr="", subject_namestr="",languageId = "";
    int position,scrollPosition;
    /**
     * Chooses the base URL when a client is built through ApiClient.getClient; it is flipped on
     * every user-details response, including ones with a null body.
     */
    Boolean isFirstBaseUrl = true;
    //ArrayList
    ArrayList<String> filterlist = new ArrayList<>();
     private SubscribeNowAdapter adapter;
     /**
      * Public and static, so these plan lists are shared across instances and can be reached from
      * other classes without a fragment reference.
      */
     public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
     public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
     public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    /**
     * Filter flags use 1 for off and 0 for on; every chip handler reads all of them to rebuild the
     * full set of keywords sent to loadDataTwo.
     */
    public int allvalue = 1,newvalue = 1,videovalue = 1,notesvalue = 1,freevalue=1;
    /**
     * Built by getUserDetails from the first user record. It stays null until a user-details
     * response with status "200" arrives, and loadDataTwo reads it only when its own response is
     * handled.
     */
    String countrycodeone,widewine;
    /**
     * Reassigned to the data list of each packet response rather than filled in place;
     * subjectDataonetwo is rebuilt from it on every response.
     */
    ArrayList<PacketData> subjectDataone = new ArrayList<>();
    ArrayList<PacketData> subjectDataonetwo = new ArrayList<>();
    ArrayList<String> subjectDataonethree = new ArrayList<>();
    /**
     * Holds the distinct sub-category names of the latest packet response, in HashSet iteration
     * order, and is passed to the packet adapter alongside the filtered items.
     */
    ArrayList<String> subjecttitle = new ArrayList<>();
    ArrayList<String> subjecttitletwo = new ArrayList<>();
    ArrayList<FreeVideo> freeVideo = new ArrayList<>();
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public LessonTabFragmentNewNextLikedVideo() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and no arguments bundle is attached, so every piece of setup
     * happens in onCreateView.
     */
    public static LessonTabFragmentNewNextLikedVideo newInstance(String param1, String param2) {
        LessonTabFragmentNewNextLikedVideo fragment = new LessonTabFragmentNewNextLikedVideo();
        return fragment;
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lesson_tab_new_next_liked_video, container, false);
        //ApiInterface
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getContext());

        // The user type is read from the "MySharedPref" file through the Facebook SDK's
        // application context. A missing key yields an empty string, so such users are treated
        // like non-Paid ones and see the free chip.
        final   SharedPreferences mPref = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        final String usertype = mPref.getString("usertypenew","");

        //RecyclerView
        planlist = view.findViewById(R.id.planlist);
        //TextView
        titlefornext = view.findViewById(R.id.titlefornext);
        //Imageview
        backbuttonone = view.findViewById(R.id.backbuttonone);
        searchbuttonone = view.findViewById(R.id.searchbuttonone);

        alltxt = view.findViewById(R.id.alltxt);
        newtxt = view.findViewById(R.id.newtxt);
        videotxt = view.findViewById(R.id.videotxt);
        notestxt = view.findViewById(R.id.notestxt);
        freetxt = view.findViewById(R.id.freetxt);

        // The comparison is case-sensitive, so only exactly "Paid" hides the chip. freevalue keeps
        // its default of 1, so a hidden chip never adds the free filter to a request.
        if (usertype.equals("Paid")){

            freetxt.setVisibility(View.GONE);
        }
        else{
            freetxt.setVisibility(View.VISIBLE);
        }

        subject_idstr = "";
        subject_namestr = "";
        // The list stays hidden until a packet response is handled, because only loadDataTwo's
        // onResponse makes it visible. The favourites path never changes visibility, so its
        // adapter is not seen while the list is hidden.
        planlist.setVisibility(View.GONE);


        // Starts the user-details and favourites chain asynchronously. It also swaps apiService
        // synchronously, which is why the loadDataTwo call below already uses the new client.
        getUserDetails();

        String new1,video1,note1,free1;



        // All four flags still hold their default 1 here, so every keyword is empty and the first
        // request is loadDataTwo("all", "", "", "", ""), which lists every packet item.
        if (newvalue == 1){
            new1 = "";
        }
        else{
            new1 = "new";
        }

        if (videovalue == 1){
            video1 = "";
        }
        else{
            video1 = "video";
        }

        if (notesvalue == 1){
            note1 = "";
        }
        else{
            note1 = "note";
        }


        if (freevalue == 1){
            free1 = "";
        }
        else{
            free1 = "free";
        }

        Log.d("one1:", "one1:" + "all" + " " + new1 + " " + video1 + " " + note1 + " " + free1);
        // set data in normal sequence
        loadDataTwo("all", new1, video1, note1, free1);



        // Marks All as the selected chip and the others as unselected, matching the "all" argument
        // just sent; allvalue is then set to 0 to record that All is on.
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

        // Toggles All. Turning it on sends "all" together with whatever other filters are on.
        // Because "all" already adds every item and duplicates are removed afterwards, the result
        // is the full response in server order.
        alltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (allvalue == 1) {
                        String new1, video1, note1, free1;

                        new1 = "new";
                        video1 = "video";
                        note1 = "note";
                        free1 = "free";

                        if (newvalue == 1) {
                            new1 = "";
                        }

                        if (videovalue == 1) {
                            video1 = "";
                        }

                        if (notesvalue == 1) {
                            note1 = "";
                        }


                        if (freevalue == 1) {
                            free1 = "";
                        }
                        Log.d("one1:", "one1:" + "all" + " " + new1 + " " + video1 + " " + note1 + " " + free1);
                        // set data in normal sequence
                        loadDataTwo("all", new1, video1, note1, free1);


                        // The other chips are drawn as unselected here, but their flags are left
                        // as they were, so later clicks still read those earlier flag values.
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


                    } else {
                        // Turning All off keeps the other active filters. If none of them is on,
                        // every keyword is empty and loadDataTwo installs an adapter with an empty
                        // item list.
                        String new1, video1, note1, free1;
                        new1 = "new";
                        if (newvalue == 1) {
                            new1 = "";
                        }
                        video1 = "video";
                        if (videovalue == 1) {
                            video1 = "";
                        }
                        note1 = "note";
                        if (notesvalue == 1) {
                            note1 = "";
                        }


                        free1 = "free";
                        if (freevalue == 1) {
                            free1 = "";
                        }
                        // set data in normal sequence
                        loadDataTwo("", new1, video1, note1, free1);

                        Log.d("one11:", "one11: " + new1 + " " + video1 + " " + note1 + " " + free1);

                        // Only the All chip is restyled here; the other chips keep their current
                        // look.
                        alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                        alltxt.setTextColor(Color.GRAY);

                        allvalue = 1;
                    }
                }
        });


        // Each chip handler follows the same pattern. It builds the other keywords from their
        // flags (1 gives empty, 0 gives the keyword), sends its own keyword when turning on or
        // empty when turning off, restyles only its own chip and flips its own flag.
        newtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newvalue == 1) {
                    String all1, video1, note1, free1;
                    all1 = "all";

                    video1 = "video";

                    note1 = "note";


                    free1 = "free";


                    if (allvalue == 1) {
                        all1 = "";
                    }

                    if (videovalue == 1) {
                        video1 = "";
                    }

                    if (notesvalue == 1) {
                        note1 = "";
                    }


                    if (freevalue == 1) {
                        free1 = "";
                    }

                    Log.d("one111:", "one111:" + all1 + " " + "new" + " " + video1 + " " + note1 + " " + free1);
                    // set data in normal sequence
                    loadDataTwo(all1, "new", video1, note1, free1);


                    newtxt.setBackgroundResource(R.drawable.cardview_stringone);
                    newtxt.setTextColor(Color.WHITE);

                    // The request above already carries the new state through the literal "new"
                    // argument, so flipping the flag after the call does not change what is sent.
                    newvalue = 0;
                } else {
                    String all1, video1, note1, free1;
                    all1 = "all";

                    video1 = "video";

                    note1 = "note";


                    free1 = "free";


                    if (allvalue == 1) {
                        all1 = "";
                    }

                    if (videovalue == 1) {
                        video1 = "";
                    }

                    if (notesvalue == 1) {
                        note1 = "";
                    }


                    if (freevalue == 1) {
                        free1 = "";
                    }

                    Log.d("one1111:", "one1111:" + all1 + "  " + video1 + " " + note1 + " " + free1);
                    // Turning New off passes an empty new keyword. Items listed only because
                    // is_new was "Y" drop out, while items matched by another active filter stay.
                    loadDataTwo(all1, "", video1, note1, free1);

                    newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    newtxt.setTextColor(Color.GRAY);

                    newvalue = 1;
                }
            }
        });

        // Video selects items whose is_notes is exactly "N". With Video and Notes both on, every
        // item whose is_notes is "Y" or "N" is listed.
        videotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videovalue == 1){
                    String all1,new1,note1,free1;
                    all1 = "all";
                    if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    note1 = "note";
                    if (notesvalue == 1){
                        note1 = "";
                    }


                    free1 = "free";
                    if (freevalue == 1){
                        free1 = "";
                    }

                    Log.d("one11111:", "one11111:" + all1 + " " + new1 + " video " + note1 + " " + free1);
                    // set data in normal sequence
                    loadDataTwo(all1, new1, "video", note1, free1);

                    videotxt.setBackgroundResource(R.drawable.cardview_stringone);
                    videotxt.setTextColor(Color.WHITE);
                    videovalue = 0;
                }
                else{
                    String all1,new1,note1,free1;
                    all1 = "all";
                     if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    note1 = "note";
                    if (notesvalue == 1){
                        note1 = "";
                    }


                    free1 = "free";
                    if (freevalue == 1){
                        free1 = "";
                    }

                    Log.d("one111111:", "one111111:" + all1 + " " + new1 + "  " + note1 + " " + free1);
                    // set data in normal sequence
                    loadDataTwo(all1, new1, "", note1, free1);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    videotxt.setTextColor(Color.GRAY);

                    videovalue = 1;

                }
            }
        });


        // Notes keeps items whose is_notes is "Y". For example, with only Notes on, a response
        // [A(N), B(Y), C(Y)] shows [B, C].
        notestxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesvalue == 1){
                    String all1,new1,video1,free1;
                    all1 = "all";
                    if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    video1 = "video";
                    if (videovalue == 1){
                        video1 = "";
                    }


                    free1 = "free";
                    if (freevalue == 1){
                        free1 = "";
                    }

                    Log.d("one1111111:", "one1111111:" + all1 + " " + new1 + " " + video1 + " note " + free1);
                    // set data in normal sequence
                    loadDataTwo(all1, new1, video1, "note", free1);

                    notestxt.setBackgroundResource(R.drawable.cardview_stringone);
                    notestxt.setTextColor(Color.WHITE);

                    notesvalue = 0;
                }
                else{
                    String all1,new1,video1,free1;
                    all1 = "all";
                    if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    video1 = "video";
                    if (videovalue == 1){
                        video1 = "";
                    }


                    free1 = "free";
                    if (freevalue == 1){
                        free1 = "";
                    }

                    Log.d("one11111111:", "one11111111:" + all1 + " " + new1 + " " + video1 + "  " + free1);
                    // set data in normal sequence
                    loadDataTwo(all1, new1, video1, "", free1);

                    notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    notestxt.setTextColor(Color.GRAY);

                    notesvalue = 1;
                }
            }
        });



        // Free keeps items whose is_free is "Y". This chip can only be clicked while it is
        // visible, that is when the stored user type is not "Paid".
        freetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freevalue == 1){
                    String all1,new1,video1,note1;
                    all1 = "all";
                    if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    video1 = "video";
                    if (videovalue == 1){
                        video1 = "";
                    }


                    note1 = "note";
                    if (notesvalue == 1){
                        note1 = "";
                    }

                    Log.d("one111111112:", "one111111112:" + all1 + " " + new1 + " " + video1 + " " + note1 + " free");
                    // set data in normal sequence
                    loadDataTwo(all1, new1, video1, note1, "free");

                    freetxt.setBackgroundResource(R.drawable.cardview_stringone);
                    freetxt.setTextColor(Color.WHITE);

                    freevalue = 0;
                }
                else{
                    String all1,new1,video1,note1;
                    all1 = "all";
                    if (allvalue == 1){
                        all1 = "";
                    }


                    new1 = "new";
                    if (newvalue == 1){
                        new1 = "";
                    }


                    video1 = "video";
                    if (videovalue == 1){
                        video1 = "";
                    }


                    note1 = "note";
                    if (notesvalue == 1){
                        note1 = "";
                    }

                    Log.d("one1111111122:", "one1111111122:" + all1 + " " + new1 + " " + video1 + " " + note1 + " ");
                    // set data in normal sequence
                    loadDataTwo(all1, new1, video1, note1, "");

                    freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    freetxt.setTextColor(Color.GRAY);

                    freevalue = 1;
                }
            }
        });

        // Replaces the container's fragment with LessonTabFragmentNew, tagged by class name. No
        // back-stack entry is added, so the system Back button does not return here through this
        // transaction.
        backbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new LessonTabFragmentNew();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
            }
        });

        // Opens LessonTabFragmentSearchLiked the same way, replacing this fragment in the
        // container without a back-stack entry.
        searchbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTabFragmentSearchLiked fragment = new LessonTabFragmentSearchLiked();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
            }
        });

        return view;
    }

    /**
     * On first display onResume runs right after onCreateView, so the user-details and favourites
     * requests each go out twice then. Every later resume sends them again and replaces the
     * favourites adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserDetails();
    }



    /**
     * Sends the user-details request. On status "200" it builds widewine and chains into
     * getFavouritesVideos with it. Failures and non-200 responses leave widewine and the list as
     * they were.
     */
    public void getUserDetails() {
        try {
            // getActivity() returns null when the fragment is detached, so this call throws. The
            // outer catch only logs the exception and no request is sent.
            device_id = android.provider.Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Replaces apiService with the getClient1() client. loadDataTwo and
            // getFavouritesVideos both use this field, so they go through this client from now on.
            apiService = ApiClient.getClient1().create(ApiInterface.class);
            session = new Session(getActivity());
            languageId = Session.get_language();
            Call<UserResponse> orderStatusCall = apiService.getLoginStatusHomeNew(
                    "Bearer " + Session.get_Auth(),
                    Global.mSession.getUserName(), languageId,
                    Session.getUser_Id(), "android", device_id);
            orderStatusCall.enqueue(new Callback<UserResponse>() {

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        // The flip happens before the null check, so every response that arrives
                        // toggles the base-URL choice, even when its body is empty.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() == null)
                            return;

                        try {
                            // The status is compared as a string. A null status throws
                            // NullPointerException, which the inner catch logs, and favourites are
                            // not loaded.
                            if (response.body().getStatusCode().equals("200")) {
                                userResponseData = response.body();

                                // Only the first user record is used, and an empty data list
                                // throws inside the try. For example, a license value L and email
                                // e give "L&CustomData=e&platform=android".
                                widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                                getFavouritesVideos(widewine);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored: there is no retry and no message, and widewine
                // keeps its previous value.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    // load recyclerview data
    private void loadDataTwo(final String allstr, final  String newstr, final String videostr,
                          final String notestr, final String freestr) {
        // Fetches packet videos for subject_idstr and HomeFragment.type, then keeps the union of
        // the items selected by each keyword. Each argument is either its own keyword or empty;
        // any other value selects nothing.
        try {
            try {
                //Progress dialog
                dialog = ProgressDialog.show(getActivity(),
                        "Loading", "Please wait...", true);
                // ProgressDialog.show has already displayed the dialog. The field is overwritten
                // on every call, so a callback dismisses the latest dialog rather than the one
                // created for its own request.
                dialog.show();

                filterlist.clear();
                // When apiService is null this call only builds a client and sends no request, so
                // the list is not reloaded.
                if (apiService != null) {

                    // set Retrofit PARAM
                    Log.d("subjlessonvideo_param:", "username:" + Session.getusername());
                    Log.d("subjlessonvideo_param:", "subject:" + subject_idstr);
                    Log.d("subjlessonvideo_param:", "language:" + Session.get_language());
                    Log.d("subjlessonvideo_param:", "user_id:" + Session.getUser_Id());
                    Log.d("subjlessonvideo_param:", "type:" + HomeFragment.type);

                    apiService.getPacketVideosNew(
                            "Bearer " + Session.get_Auth(),
                            Session.getusername(),
                            subject_idstr,
                            Session.get_language(),
                            Session.getUser_Id(),
                            HomeFragment.type
                    ).enqueue(new Callback<GetPackets>() {
                        @Override
                        public void onResponse(Call<GetPackets> call, Response<GetPackets> response) {
                            Log.d("subjlessonvideo_res:", "subjlessonvideo_res" + new Gson().toJson(response.body()));
                            try {
                                // Visibility is set before the body is read, so even a response
                                // that throws below makes the list, with its previous adapter,
                                // visible.
                                planlist.setVisibility(View.VISIBLE);

                                subjectDataList.clear();
                                subjecttitle.clear();

                                // Throws inside the try when the body is null. In that case the
                                // list is left as it was.
                                subjectDataone = response.body().getData();

                                // Collects one sub-category name per item, repeats included.
                                // Repeats are removed with the set that follows.
                                for (int k = 0;k < subjectDataone.size();k++) {

                                    subjecttitle.add(subjectDataone.get(k).getSub_category_name());


                                }

                                Log.d("arraylistonesize1:", "arraylistonesize1:" + subjecttitle.size());
                                // The HashSet drops repeated names but does not keep order, so
                                // subjecttitle ends up in hash iteration order rather than the
                                // order of the response.
                                Set<String> set= new HashSet<String>();
                                set.addAll(subjecttitle);
                                subjecttitle.clear();
                                subjecttitle.addAll(set);
                                Log.d("arraylistonesize11:", "arraylistonesize11:" + subjecttitle.size());
                                for (int k = 0;k < subjecttitle.size();k++) {

                                    Log.d("arraylistonesize111:", "arraylistonesize111:" + subjecttitle.get(k));
                                }

                                // The dialog is dismissed before filtering. If filtering throws,
                                // the catch dismisses it again, which has no further effect on a
                                // dialog already dismissed.
                                dialog.dismiss();
                                subjectDataonetwo.clear();
                                // Each item is tested against every active filter in turn, so one
                                // item can be added several times. Example: with New and Video on
                                // and A(is_new Y, is_notes N), B(N, Y), C(N, N), the list becomes
                                // [A, A, C].
                                for (int k = 0;k < subjectDataone.size();k++) {
                                    if (allstr.equals("all")) {
                                        subjectDataonetwo.add(subjectDataone.get(k));
                                    }
                                    if (newstr.equals("new")) {
                                        // A null is_new, is_notes or is_free value throws
                                        // NullPointerException when that filter is active. The
                                        // catch then dismisses the dialog and the previous adapter
                                        // stays.
                                        if (subjectDataone.get(k).getIs_new().equals("Y")){
                                            subjectDataonetwo.add(subjectDataone.get(k));
                                        }
                                    }
                                    if (videostr.equals("video")) {
                                        if (subjectDataone.get(k).getIs_notes().equals("N")){
                                            subjectDataonetwo.add(subjectDataone.get(k));
                                        }
                                    }
                                    if (notestr.equals("note")) {
                                        if (subjectDataone.get(k).getIs_notes().equals("Y")){
                                            subjectDataonetwo.add(subjectDataone.get(k));
                                        }
                                    }
                                    if (freestr.equals("free")) {
                                        if (subjectDataone.get(k).getIs_free().equals("Y")){
                                            subjectDataonetwo.add(subjectDataone.get(k));
                                        }
                                    }

                                }
                                // drop duplicates while keeping order
                                Set<PacketData> uniqueArious =
                                        new LinkedHashSet<PacketData>(subjectDataonetwo);
                                // The LinkedHashSet keeps the first occurrence of each item in
                                // insertion order. Continuing the example, [A, A, C] becomes [A,
                                // C], so the response order is preserved.
                                subjectDataonetwo.clear();
                                subjectDataonetwo.addAll(uniqueArious);
                                // widewine is read at this moment. If the user-details response
                                // has not arrived yet, the adapter receives null.
                                MyListAdapterOneNext adapter = new MyListAdapterOneNext(getActivity(), subjecttitle,subjectDataonetwo,widewine);

                                //set recyclerview data
                                planlist.setHasFixedSize(true);
                                // This replaces whatever adapter planlist had, including the
                                // favourites adapter from getFavouritesVideos, so whichever
                                // response is handled last decides what is shown.
                                planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                planlist.setAdapter(adapter);


                            } catch (Exception e) {
                                e.printStackTrace();
                                dialog.dismiss();

                            }
                        }

                        @Override
                        public void onFailure(Call<GetPackets> call, Throwable t) {
                            // On a network failure only the dialog is closed; the current adapter
                            // and its items stay on screen.
                            dialog.dismiss();
                        }
                    });
                } else {
                    // This only prepares a client for later calls; the data for this call is not
                    // requested.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (NullPointerException | AndroidRuntimeException | ArithmeticException | ArrayIndexOutOfBoundsException e) {

        }
    }

    /**
     * Fetches the subject list and shows its free videos grouped by subject name through
     * MyListAdapterOneNextFreeVideo, replacing the current adapter. Titles are deduplicated with a
     * HashSet, then copied in reverse iteration order.
     */
    private void loadDataOne(final String widewinestr) {
        try {

            subjecttitletwo.clear();
            if (apiService != null) {

                // set Retrofit PARAM
                Log.d("get_subject_listparam:", "language:" + Session.get_language());
                apiService.getSubjects11(
                        "Bearer " + Session.get_Auth(),
                        Session.get_language()
                ).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        Log.d("get_subject_listres1:", "get_subject_listres:" + new Gson().toJson(response.body()));
                        try {
                            // The freeVideo field is replaced by the response list. A null body
                            // throws here, and the catch leaves the current adapter in place.
                            freeVideo = response.body().getFreeVideo();
                            ArrayList<String> categorytitle = new ArrayList<>();
                            ArrayList<String> categorytitletwo = new ArrayList<>();
                            categorytitle.clear();
                            categorytitletwo.clear();
                            for (int k = 0;k < freeVideo.size();k++) {
                                categorytitle.add(freeVideo.get(k).getVpSubjectName());
                                Log.d("arraylistonesize111:", "arraylistonesize111:" + categorytitle.get(k));
                            }

                            Log.d("arraylistonesize1:", "arraylistonesize1:" + categorytitle.size());
                            Set<String> set= new HashSet<String>();
                            set.addAll(categorytitle);
                            categorytitle.clear();
                            categorytitle.addAll(set);
                            Log.d("arraylistonesize11:", "arraylistonesize11:" + categorytitle.size());
                            // Walks the deduplicated names backwards. Example: if the set yields
                            // [X, Y, Z], categorytitletwo becomes [Z, Y, X].
                            for (int k = categorytitle.size()-1;k >= 0;k--) {

                                Log.d("arraylistonesize1111:", "arraylistonesize1111:" + categorytitle.get(k));
                                categorytitletwo.add(categorytitle.get(k));
                            }
                            MyListAdapterOneNextFreeVideo adapter = new MyListAdapterOneNextFreeVideo(getActivity(), categorytitletwo,freeVideo,widewinestr);

                            //set recyclerview data
                            planlist.setHasFixedSize(true);
                            planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                            planlist.setAdapter(adapter);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        // On failure only the stack trace is printed, and the list keeps its
                        // current adapter.
                        t.printStackTrace();
                    }
                });
            } else {
                // This only prepares a client for later calls; no subject request is sent by this
                // call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //User liked Videos
    private ArrayList<PacketData> favList = new ArrayList<>();
    /**
     * Loads the favourites, builds their distinct sub-category names and sets
     * MyListAdapterOneNextLikedVideo on planlist, passing widewinestr. Empty or non-200 responses
     * return before favList is touched, so the list shown stays as it was.
     */
    private void getFavouritesVideos(final String widewinestr) {
        try {
            if (apiService != null) {

                apiService.getFavouriteVideosNew(
                        "Bearer " + Session.get_Auth(),
                        Session.getusername(),
                        Session.getUserId(),
                        Session.get_language()
                ).enqueue(new Callback<GetFavourites>() {
                    @Override
                    public void onResponse(Call<GetFavourites> call, Response<GetFavourites> response) {
                        try {
                            // Checking the response before its body guards the early return;
                            // neither case counts as a failure, and onFailure is not called.
                            if ((response == null) || (response.body() == null))
                                return;

                            GetFavourites getFavourites = response.body();

                            Log.d("likedvideo:", "likedvideo:" + new Gson().toJson(response.body()));

                            // The status is compared as the string "200"; a missing status is
                            // treated the same as any other non-200 value.
                            if ((getFavourites.getStatus() == null)
                                    || (!getFavourites.getStatus().equals("200")))
                                return;

                            // favList is cleared and refilled in place, and this same list object
                            // is passed to each new adapter.
                            favList.clear();
                            // If getFavourites() returns null, addAll throws after the clear, so
                            // favList is left empty and no new adapter is set.
                            favList.addAll(response.body().getFavourites());


                            ArrayList<String> categorytitle = new ArrayList<>();
                            ArrayList<String> categorytitletwo = new ArrayList<>();
                            categorytitle.clear();
                            categorytitletwo.clear();
                            for (int k = 0;k < favList.size();k++) {
                                categorytitle.add(favList.get(k).getSub_category_name());
                                Log.d("arraylistonesize111:", "arraylistonesize111:" + categorytitle.get(k));
                            }

                            Log.d("arraylistonesize1:", "arraylistonesize1:" + categorytitle.size());
                            // As in loadDataTwo, the HashSet drops repeated names and loses the
                            // response order.
                            Set<String> set= new HashSet<String>();
                            set.addAll(categorytitle);
                            categorytitle.clear();
                            categorytitle.addAll(set);
                            Log.d("arraylistonesize11:", "arraylistonesize11:" + categorytitle.size());
                            // Reverses the set's iteration order. Example: [X, Y] becomes [Y, X];
                            // this is not the order in which the names first appeared in the
                            // response.
                            for (int k = categorytitle.size()-1;k >= 0;k--) {

                                Log.d("arraylistonesize1111:", "arraylistonesize1111:" + categorytitle.get(k));
                                categorytitletwo.add(categorytitle.get(k));
                            }
                            MyListAdapterOneNextLikedVideo adapter = new MyListAdapterOneNextLikedVideo(getActivity(),categorytitletwo,favList,widewinestr);

                            // Visibility is not changed here. The list is made visible only by
                            // loadDataTwo's response, so this adapter stays hidden until that
                            // happens.
                            planlist.setHasFixedSize(true);
                            planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                            planlist.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetFavourites> call, Throwable t) {
                        // On failure only the stack trace is printed, and the list keeps whatever
                        // adapter it had.
                        t.printStackTrace();
                    }
                });
            } else {
                // This only prepares a client for later calls; the favourites are not requested by
                // this call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
