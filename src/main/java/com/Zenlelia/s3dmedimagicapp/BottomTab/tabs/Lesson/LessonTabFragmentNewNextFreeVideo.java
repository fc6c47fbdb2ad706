/*
 * Shows lesson packets in a RecyclerView and lets the user narrow them with five toggle chips
 * (all, new, video, notes, free), with header icons that switch to sibling lesson fragments.
 * onCreateView wires the views and starts getUserDetails. It then calls loadDataTwo with the "all"
 * filter on and, on a fresh instance, the other filters off. When getUserDetails gets a 200
 * response, it builds the widewine string and calls loadDataOne, which installs a free-video
 * adapter. loadDataTwo fetches packets, keeps those matching any active filter and installs its
 * own adapter; both responses replace planlist's adapter, so the later one decides what is shown.
 * The five int toggle fields are the shared filter state that every chip handler reads and writes.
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
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.FreeVideo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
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

public class LessonTabFragmentNewNextFreeVideo extends Fragment {

    View view;
    Session session;
    RecyclerView planlist;
    private MyListAdapterOne lessonSubjectAdapter;
    LinearLayoutManager mLayoutManagerSub;
    int position;
    private LinearLayout blacklayout, colorlayout, accessonpclay;
    private View blackone, colorone, blacktwo, colortwo, blackthree, colorthree;
    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient whenever a client is built from it, and inverted in the
     * user-details and subject-update response callbacks, not in the packet or subject-list
     * callbacks.
     */
    Boolean isFirstBaseUrl = true;
    private SubscribeNowAdapter adapter;
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this fragment; the packet response
     * callback clears it each time it runs.
     */
    private static ArrayList<PacketData> subjectDataList = new ArrayList<>();
    /**
     * Built in getUserDetails from the first user record and handed to both adapters; it is null
     * until that callback has run, so an adapter created before then receives null.
     */
    String widewine;
    /**
     * Holds the dialog from the most recent loadDataTwo call; the callbacks dismiss whatever this
     * field references at the moment they run.
     */
    ProgressDialog dialog;
    TextView titlefornext;
    ImageView backbuttonone, searchbuttonone, heartone;
    TextView alltxt, newtxt, videotxt, notestxt, freetxt;
    ArrayList<String> filterlist = new ArrayList<>();
    /**
     * Chip toggles: 1 means the filter is off, and any other value (the code uses 0) means on. All
     * start at 1; onCreateView then sets allvalue to 0, and each click handler flips its own
     * toggle after requesting data.
     */
    public int allvalue = 1;
    public int newvalue = 1;
    public int videovalue = 1;
    public int notesvalue = 1;
    public int freevalue = 1;
    /**
     * Raw packet list from the latest loadDataTwo response; subjectDataonetwo below is the
     * filtered, de-duplicated copy that goes to the adapter.
     */
    ArrayList<PacketData> subjectDataone = new ArrayList<>();
    ArrayList<PacketData> subjectDataonetwo = new ArrayList<>();
    ArrayList<String> subjectDataonethree = new ArrayList<>();
    /**
     * Distinct sub-category names from the latest packet response, in HashSet order, passed to the
     * adapter alongside the filtered list.
     */
    ArrayList<String> subjecttitle = new ArrayList<>();
    ArrayList<String> subjecttitletwo = new ArrayList<>();
    UserResponse userResponseData;
    SharedPreferences sh;
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    /**
     * Free-video entries from the latest subjects response; each response replaces the whole list
     * rather than adding to it.
     */
    ArrayList<FreeVideo> freeVideo = new ArrayList<>();
    /**
     * subject_idstr is sent as the subject parameter of every packet request; onCreateView resets
     * both to empty.
     */
    String subject_idstr = "", subject_namestr = "";
    /**
     * Overwritten with the device's ANDROID_ID in getUserDetails before it is sent with the
     * login-status request.
     */
    String device_id = "1";
    int scrollPosition;
    String languageId = "";
    ArrayList<AvailablePlans> avilablenew=new ArrayList<>();



    /**
     * param1 and param2 are neither stored nor put into arguments, so the result is the same as
     * the no-argument constructor.
     */
    public static LessonTabFragmentNewNextFreeVideo newInstance(String param1, String param2) {
        LessonTabFragmentNewNextFreeVideo fragment = new LessonTabFragmentNewNextFreeVideo();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lesson_tab_new_next_free_video, container, false);
        // This client is built with the current isFirstBaseUrl, but getUserDetails replaces it
        // before any request goes out from this method.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getContext());

        // Reads the stored user type from the "MySharedPref" file through the Facebook SDK's
        // application context; a missing key yields "".
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        String usertypenew = sharedPreferences.getString("usertypenew", "");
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


        // Only the exact string "Paid" hides the free chip; any other value, including the empty
        // default, shows it.
        if (usertypenew.equals("Paid")) {
            freetxt.setVisibility(View.GONE);
        } else {
            freetxt.setVisibility(View.VISIBLE);
        }

        // Both are cleared on each view creation, so the packet request from this screen sends an
        // empty subject value.
        subject_idstr = "";
        subject_namestr = "";
        // Stays hidden until a packet response arrives; only loadDataTwo's callback makes it
        // visible again.
        planlist.setVisibility(View.GONE);

        // getUserDetails assigns apiService from getClient1 synchronously, before enqueueing, so
        // the loadDataTwo request just below already goes through that client.
        getUserDetails();

        String newfilter = "";
        String videofilter = "";
        String notesfilter = "";
        String freefilter = "";
        // On a fresh instance every toggle is 1, so all four strings stay empty and the first load
        // is loadDataTwo("all", "", "", "", "").
        if (newvalue != 1) {
            newfilter = "new";
        } else {
            newfilter = "";
        }
        if (videovalue != 1) {
            videofilter = "video";
        } else {
            videofilter = "";
        }

        if (notesvalue != 1) {
            notesfilter = "note";
        } else {
            notesfilter = "";
        }

        if (freevalue != 1) {
            freefilter = "free";
        } else {
            freefilter = "";
        }

        Log.d("one1:", "one1:" + "all" + " " + newfilter + " " + videofilter + " " + notesfilter + " " + freefilter);
        loadDataTwo("all", newfilter, videofilter, notesfilter, freefilter);

        // Chip styling used throughout: cardview_stringone with white text marks a selected chip,
        // and cardview_stringtwo with grey text marks an unselected one.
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
        // Marks "all" as on, so the first tap on alltxt takes the turn-off branch.
        allvalue = 0;
        // Every chip handler follows the same pattern. It reads the other four toggles into filter
        // strings and sends its own filter as on or off, based on its current toggle. It then
        // restyles its chip and flips the toggle. The request goes out before the toggle changes,
        // so the new state is passed as a literal rather than read back from the field.
        alltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allvalue 1 means "all" is off, so this branch turns it on.
                if (allvalue == 1) {
                    String newfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }
                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }
                    Log.d("one1:", "one1:" + "all" + " " + newfilter + " " + videofilter + " " + notesfilter + " " + freefilter);

                    // Turning "all" on restyles the other four chips as unselected, but their int
                    // toggles keep their values. Any of them still on is therefore still sent and
                    // applied, even though its chip now looks grey.
                    loadDataTwo("all", newfilter, videofilter, notesfilter, freefilter);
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
                    // From here the next tap takes the else branch and turns "all" off.
                    allvalue = 0;
                } else {
                    // Turn-off branch: "all" is sent as "" along with the other filters as they
                    // stand. If none of them is on, the filtered list comes back empty and the
                    // adapter gets no rows.
                    String newfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    loadDataTwo("", newfilter, videofilter, notesfilter, freefilter);
                    Log.d("one11:", "one11: " + newfilter + " " + videofilter + " " + notesfilter + " " + freefilter);

                    alltxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    alltxt.setTextColor(Color.GRAY);
                    // Marks "all" off; other handlers now send "" for it.
                    allvalue = 1;
                }


            }
        });
        newtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning "new" on: allfilter is "all" whenever allvalue is not 1. So while "all"
                // is still selected, every packet is kept whatever this filter says, because
                // filters combine as a union.
                if (newvalue == 1) {
                    String allfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    Log.d("one111:", "one111:" + allfilter + " " + "new" + " " + videofilter + " " + notesfilter + " " + freefilter);

                    loadDataTwo(allfilter, "new", videofilter, notesfilter, freefilter);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringone);
                    newtxt.setTextColor(Color.WHITE);

                    // 0 marks "new" as on for the other handlers and for the next tap here.
                    newvalue = 0;
                } else {
                    // Turn-off branch for "new": the request omits it and the chip returns to the
                    // unselected style.
                    String allfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }
                    Log.d("one1111:", "one1111:" + allfilter + "  " + videofilter + " " + notesfilter + " " + freefilter);

                    loadDataTwo(allfilter, "", videofilter, notesfilter, freefilter);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    newtxt.setTextColor(Color.GRAY);
                    newvalue = 1;
                }
            }
        });
        videotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning "video" on keeps packets whose is_notes is "N" (see loadDataTwo), in
                // addition to whatever the other active filters keep.
                if (videovalue == 1) {
                    String allfilter = "";
                    String newfilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    Log.d("one11111:", "one11111:" + allfilter + " " + newfilter + " " + "video" + " " + notesfilter + " " + freefilter);

                    loadDataTwo(allfilter, newfilter, "video", notesfilter, freefilter);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringone);
                    videotxt.setTextColor(Color.WHITE);
                    // 0 marks "video" as on; the next tap sends "" for it and resets the toggle to
                    // 1.
                    videovalue = 0;
                } else {
                    String allfilter = "";
                    String newfilter = "";
                    String notesfilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    Log.d("one111111:", "one111111:" + allfilter + " " + newfilter + "  " + notesfilter + " " + freefilter);

                    loadDataTwo(allfilter, newfilter, "", notesfilter, freefilter);

                    videotxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    videotxt.setTextColor(Color.GRAY);
                    videovalue = 1;
                }
            }
        });
        notestxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning "notes" on keeps packets whose is_notes is "Y", so "video" and "notes"
                // together cover every packet with either flag value.
                if (notesvalue == 1) {
                    String allfilter = "";
                    String newfilter = "";
                    String videofilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    Log.d("one1111111:", "one1111111:" + allfilter + " " + newfilter + " " + videofilter + " " + "note" + " " + freefilter);

                    loadDataTwo(allfilter, newfilter, videofilter, "note", freefilter);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringone);
                    notestxt.setTextColor(Color.WHITE);
                    // 0 marks "notes" as on for the other handlers.
                    notesvalue = 0;
                } else {
                    String allfilter = "";
                    String newfilter = "";
                    String videofilter = "";
                    String freefilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (freevalue != 1) {
                        freefilter = "free";
                    } else {
                        freefilter = "";
                    }

                    Log.d("one11111111:", "one11111111:" + allfilter + " " + newfilter + " " + videofilter + " " + " " + freefilter);

                    loadDataTwo(allfilter, newfilter, videofilter, "", freefilter);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    notestxt.setTextColor(Color.GRAY);
                    notesvalue = 1;
                }
            }
        });
        freetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning "free" on keeps packets whose is_free is "Y". This chip is hidden for
                // "Paid" users, so for them the toggle stays at 1.
                if (freevalue == 1) {
                    String allfilter = "";
                    String newfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    Log.d("one111111112:", "one111111112:" + allfilter + " " + newfilter + " " + videofilter + " " + notesfilter + " " + "free");

                    loadDataTwo(allfilter, newfilter, videofilter, notesfilter, "free");
                    freetxt.setBackgroundResource(R.drawable.cardview_stringone);
                    freetxt.setTextColor(Color.WHITE);
                    // 0 marks "free" as on; the else branch below reverses it.
                    freevalue = 0;
                } else {
                    String allfilter = "";
                    String newfilter = "";
                    String videofilter = "";
                    String notesfilter = "";
                    if (allvalue != 1) {
                        allfilter = "all";
                    } else {
                        allfilter = "";
                    }
                    if (newvalue != 1) {
                        newfilter = "new";
                    } else {
                        newfilter = "";
                    }
                    if (videovalue != 1) {
                        videofilter = "video";
                    } else {
                        videofilter = "";
                    }

                    if (notesvalue != 1) {
                        notesfilter = "note";
                    } else {
                        notesfilter = "";
                    }

                    Log.d("one1111111122:", "one1111111122:" + allfilter + " " + newfilter + " " + videofilter + " " + notesfilter + " " + "");

                    loadDataTwo(allfilter, newfilter, videofilter, notesfilter, "");
                    freetxt.setBackgroundResource(R.drawable.cardview_stringtwo);
                    freetxt.setTextColor(Color.GRAY);
                    freevalue = 1;
                }
            }
        });

        // Each header icon replaces the content of R.id.container with a new fragment. There is no
        // addToBackStack call, so these transactions are not recorded on the back stack.
        backbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to a new LessonTabFragmentNew, tagged with its simple class name.
                Fragment businessFragment = new LessonTabFragmentNew();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, businessFragment, businessFragment.getClass().getSimpleName()).commit();
            }
        });

        // Search opens a new LessonTabFragment in the same container, also tagged by class name.
        searchbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new LessonTabFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
            }
        });

        // The heart icon opens LessonTabFragmentNewNextLikedVideo; unlike the other two, this
        // transaction passes no tag.
        heartone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTabFragmentNewNextLikedVideo businessFragment = new LessonTabFragmentNewNextLikedVideo();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, businessFragment).commit();
            }
        });
        return view;
    }


    /**
     * Requests login status for the saved user on this device. On a 200 response it builds
     * widewine from the first user record and then loads the free-video subjects through
     * loadDataOne. A null body, any other status, an empty data list or a failed call leaves
     * widewine unset and loads nothing.
     */
    public void getUserDetails() {
        try {
            // The ANDROID_ID is sent as the device parameter of the login-status request.
            device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Replaces the client built in onCreateView; every request issued afterwards in this
            // fragment uses this one until an else branch rebuilds it.
            apiService = ApiClient.getClient1().create(ApiInterface.class);
            session = new Session(getActivity());
            // The language is also stored in the field, while the other load methods read
            // session.get_language() directly.
            languageId = session.get_language();
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + session.get_Auth(), session.getUserName(), languageId, session.getUser_Id(), "android", device_id);

            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        // Inverted on every response, whatever its body; it only matters the next
                        // time a client is built with ApiClient.getClient.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() == null) {
                        } else {
                            try {
                                String statusCode = response.body().getStatusCode();
                                // The status code is compared as a string, so only exactly "200"
                                // proceeds; a null status throws here and is caught below.
                                if (!statusCode.equals("200")) {

                                } else {
                                    try {
                                        userResponseData = response.body();

                                        // Only the first data entry is used; an empty list throws
                                        // and is caught, so loadDataOne is not called. Example:
                                        // license URL U and email E give U + "&CustomData=" + E +
                                        // "&platform=android".
                                        widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                                        // This is the only place loadDataOne is called, so the
                                        // free-video list appears only after a successful
                                        // user-details response.
                                        loadDataOne(widewine);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception nullpointer) {
                                nullpointer.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On failure nothing happens: widewine stays unset, the free-video list is not
                // loaded, and no message is shown.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends subject ids 1 through 10 with ad flag "N" and position "BOTTOM" through
     * gpayUpdatIDSNew. The response is only logged and inverts isFirstBaseUrl. It uses the
     * apiService field, so it needs onCreateView to have run first.
     */
    public void updateSubjectforfreevideo() {
        ArrayList<String> stringArrayList = new ArrayList<String>();
        for (int i = 1; i <= 10; i++) {
            stringArrayList.add(String.valueOf(i));
        }
        try {
            // List.toString gives "[1, 2, ..., 10]"; removing the brackets and spaces leaves
            // "1,2,3,4,5,6,7,8,9,10".
            String subject_ids = stringArrayList.toString().replace("[", "").replace(" ", "").replace("]", "");
            Log.d("subjects_params1:", "Authorization:Bearer ***");
            Log.d("subjects_params1:", "user_id:" + session.getUserId());
            Log.d("subjects_params1:", "subject_ids:" + subject_ids);
            Log.d("subjects_params1:", "is_ad_available:" + "N");
            Log.d("subjects_params1:", "ad_position:" + "BOTTOM");
            apiService.gpayUpdatIDSNew("Bearer " + session.get_Auth(), session.getUserId(), subject_ids, "N", "BOTTOM")
                    .enqueue(new Callback<AddDeviceThree>() {
                        @Override
                        public void onResponse(Call<AddDeviceThree> call, Response<AddDeviceThree> response) {
                            try {
                                // As in getUserDetails, any response inverts the flag; the parsed
                                // body goes only to the log.
                                isFirstBaseUrl = !isFirstBaseUrl;
                                AddDeviceThree addDevice = response.body();
                                Log.d("subjects_res1:", "subjects_res1:" + new Gson().toJson(response.body()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddDeviceThree> call, Throwable e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as updateSubjectforfreevideo but with no ids: the empty list prints as "[]",
     * which strips to an empty subject_ids value.
     */
    public void updateSubjectfornotfreeandnotpaiduser() {
        ArrayList<String> stringArrayList = new ArrayList<String>();

        try {
            String subject_ids = stringArrayList.toString().replace("[", "").replace(" ", "").replace("]", "");
            Log.d("subjects_params1:", "Authorization:Bearer ***");
            Log.d("subjects_params1:", "user_id:" + session.getUserId());
            Log.d("subjects_params1:", "subject_ids:" + subject_ids);
            Log.d("subjects_params1:", "is_ad_available:" + "N");
            Log.d("subjects_params1:", "ad_position:" + "BOTTOM");
            // The ad flag and position are the same fixed values as in updateSubjectforfreevideo.
            apiService.gpayUpdatIDSNew("Bearer " + session.get_Auth(), session.getUserId(), subject_ids, "N", "BOTTOM")
                    .enqueue(new Callback<AddDeviceThree>() {
                        @Override
                        public void onResponse(Call<AddDeviceThree> call, Response<AddDeviceThree> response) {
                            try {
                                isFirstBaseUrl = !isFirstBaseUrl;
                                AddDeviceThree addDevice = response.body();
                                Log.d("subjects_res1:", "subjects_res1:" + new Gson().toJson(response.body()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddDeviceThree> call, Throwable e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches every packet for the user and filters them locally. The filters form a union, so a
     * packet is kept if it matches any active one. The String parameters shadow the int toggle
     * fields of the same names, so inside this method allvalue, newvalue and notesvalue are the
     * filter strings.
     */
    private void loadDataTwo(String allvalue, String newvalue, String videovaluestr, String notesvalue, String freevaluestr) {
        try {
            try {
                // A new dialog is shown on every call and stored in the field; the callbacks
                // dismiss it on success, on a caught exception and on failure.
                dialog = ProgressDialog.show(getActivity(), "Loading",
                        "Please wait...", true);
                dialog.show();
                filterlist.clear();
                // When apiService is null, no request is sent on this call; the else branch only
                // builds a client for later calls.
                if (apiService != null) {
                    Log.d("subjlessonvideo_param:", "Authorization:Bearer ***");
                    Log.d("subjlessonvideo_param:", "username:" + session.getusername());
                    Log.d("subjlessonvideo_param:", "subject:" + subject_idstr);
                    Log.d("subjlessonvideo_param:", "language:" + session.get_language());
                    Log.d("subjlessonvideo_param:", "user_id:" + session.getUser_Id());
                    Log.d("subjlessonvideo_param:", "type:" + HomeFragment.type);

                    // HomeFragment.type is a static field read when the request is built, so the
                    // request reflects its value at that moment.
                    apiService.getPacketVideosNew("Bearer " + session.get_Auth(), session.getusername(), subject_idstr, session.get_language(), session.getUser_Id(), HomeFragment.type).enqueue(new Callback<GetPackets>() {
                        @Override
                        public void onResponse(Call<GetPackets> call, Response<GetPackets> response) {
                            Log.d("subjlessonvideo_res:", "subjlessonvideo_res" + new Gson().toJson(response.body()));

                            try {
                                // Made visible before parsing, so the list is visible even if
                                // parsing throws below and no new adapter is set.
                                planlist.setVisibility(View.VISIBLE);
                                subjectDataList.clear();
                                subjecttitle.clear();
                                // A null body makes this throw. The catch below takes it and
                                // dismisses the dialog.
                                subjectDataone = response.body().getData();

                                // Titles come from every packet in the response, not only from
                                // those that pass the filters, so the adapter can receive titles
                                // that have no matching rows.
                                for (int i = 0; i < subjectDataone.size(); i++) {
                                    subjecttitle.add(subjectDataone.get(i).getSub_category_name());
                                }


                                Log.d("arraylistonesize1:", "arraylistonesize1:" + subjecttitle.size());
                                // Passing through a HashSet removes repeats but not insertion
                                // order. Example: ["B", "A", "B"] becomes two entries in whatever
                                // order the set iterates.
                                Set<String> citySet = new HashSet<>();
                                citySet.addAll(subjecttitle);
                                subjecttitle.clear();

                                subjecttitle.addAll(citySet);
                                Log.d("arraylistonesize11:", "arraylistonesize11:" + subjecttitle.size());
                                for (int i = 0; i < subjecttitle.size(); i++) {
                                    Log.d("arraylistonesize111:", "arraylistonesize111:" + subjecttitle.get(i));
                                }

                                // Dismissed once the titles are processed. On an exception the
                                // catch below dismisses it.
                                dialog.dismiss();

                                // Rebuilt from scratch on each response, so earlier filter results
                                // never carry over.
                                subjectDataonetwo.clear();
                                // Each active filter appends a matching packet again, so a packet
                                // can appear several times. Example: with "all" and "video" on,
                                // packets A (is_notes "N") and B (is_notes "Y") give A, A, B
                                // before the de-duplication below.
                                for (int i = 0; i < subjectDataone.size(); i++) {

                                        if (allvalue.equals("all")) {
                                            subjectDataonetwo.add(subjectDataone.get(i));
                                        }

                                        // A null is_new, is_notes or is_free value on an active
                                        // filter throws here; the catch then dismisses the dialog
                                        // and no new adapter is set.
                                        if (newvalue.equals("new")) {
                                            if (subjectDataone.get(i).getIs_new().equals("Y")) {
                                                subjectDataonetwo.add(subjectDataone.get(i));
                                            }
                                        }

                                        // "video" means a packet whose is_notes flag is "N"; there
                                        // is no separate video flag.
                                        if (videovaluestr.equals("video")) {
                                            if (subjectDataone.get(i).getIs_notes().equals("N")) {
                                                subjectDataonetwo.add(subjectDataone.get(i));
                                            }
                                        }

                                        if (notesvalue.equals("note")) {
                                            if (subjectDataone.get(i).getIs_notes().equals("Y")) {
                                                subjectDataonetwo.add(subjectDataone.get(i));
                                            }
                                        }

                                        if (freevaluestr.equals("free")) {
                                            if (subjectDataone.get(i).getIs_free().equals("Y")) {
                                                subjectDataonetwo.add(subjectDataone.get(i));
                                            }
                                        }
                                }

                                // drop items matched by more than one filter, keeping order
                                LinkedHashSet<PacketData> hashsetSubjectList =
                                        new LinkedHashSet<>(subjectDataonetwo);
                                // The same object instance is added each time, so the set
                                // collapses repeats even under identity equality. The example
                                // above ends as A, B.
                                subjectDataonetwo.clear();
                                subjectDataonetwo.addAll(hashsetSubjectList);

                                // widewine is read from the field at this moment, so it is null if
                                // the user-details response has not arrived yet.
                                MyListAdapterOneNext lessonSubojectAdapter = new MyListAdapterOneNext(getActivity(), subjecttitle, subjectDataonetwo, widewine);
                                planlist.setHasFixedSize(true);
                                // A new layout manager and adapter are set on every response,
                                // replacing whatever loadDataOne or an earlier call installed.
                                planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                planlist.setAdapter(lessonSubojectAdapter);
                            } catch (Exception nullpointer) {
                                nullpointer.printStackTrace();
                                // The null check covers responses that arrive when no dialog has
                                // been assigned.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<GetPackets> call, Throwable t) {
                            // On failure the dialog closes and planlist keeps its previous adapter
                            // and visibility.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    // This only builds a client with the current isFirstBaseUrl; the caller must
                    // call again for any data to load.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NullPointerException d) {
        } catch (AndroidRuntimeException e) {
        } catch (ArithmeticException f) {
        } catch (ArrayIndexOutOfBoundsException g) {
        }
    }


    /**
     * Fetches subjects for the current language and lists their free videos under distinct subject
     * names, in reversed HashSet order; widewine is passed through to the adapter. It neither
     * shows a progress dialog nor changes planlist's visibility.
     */
    private void loadDataOne(String widewine) {
        try {
            // Only subjecttitletwo is cleared; the name lists for this adapter are built fresh
            // inside the callback.
            subjecttitletwo.clear();
            if (apiService != null) {
                Log.d("get_subject_listparam:", "Authorization:Bearer ***");
                Log.d("get_subject_listparam:", "language:" + session.get_language());
                apiService.getSubjects11("Bearer " + session.get_Auth(), session.get_language()).enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        Log.d("get_subject_listres1:", "get_subject_listres:" + new Gson().toJson(response.body()));
                        try {
                            try {
                                // A null body or a null free-video list throws here and is caught,
                                // leaving the current adapter in place.
                                freeVideo = response.body().getFreeVideo();

                                ArrayList<String> stringlist = new ArrayList<>();
                                ArrayList<String> stringtwo = new ArrayList<>();
                                stringlist.clear();
                                stringtwo.clear();
                                // One name per free-video entry, so a subject with several videos
                                // adds its name several times before de-duplication.
                                for (int i = 0; i < freeVideo.size(); i++) {
                                    stringlist.add(freeVideo.get(i).getVpSubjectName());
                                    Log.d("arraylistonesize111:", "arraylistonesize111:" + stringlist.get(i));
                                }

                                Log.d("arraylistonesize1:", "arraylistonesize1:" + stringlist.size());

                                // Same HashSet de-duplication as in loadDataTwo; the resulting
                                // order is whatever the set iterates.
                                Set<String> hashsetPlansList = new HashSet<>();
                                hashsetPlansList.addAll(stringlist);
                                stringlist.clear();
                                stringlist.addAll(hashsetPlansList);
                                Log.d("arraylistonesize11:", "arraylistonesize11:" + stringlist.size());

                                // Walks the de-duplicated list backwards, so stringtwo is its
                                // reverse: a set order X, Y, Z becomes Z, Y, X.
                                for (int i = stringlist.size() - 1; i >= 0; i--) {
                                    Log.d("arraylistonesize1111:", "arraylistonesize1111:" + stringlist.get(i));
                                    stringtwo.add(stringlist.get(i));
                                }

                                // The adapter gets the distinct names plus the full, unfiltered
                                // freeVideo list; none of the chip filters apply to this adapter.
                                MyListAdapterOneNextFreeVideo lessonSubojectAdapter = new MyListAdapterOneNextFreeVideo(getActivity(), stringtwo, freeVideo, widewine);
                                planlist.setHasFixedSize(true);
                                planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                planlist.setAdapter(lessonSubojectAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        // Failure is only printed; the list keeps whatever adapter it had.
                        t.printStackTrace();
                    }
                });
            } else {
                // Only builds a client for later calls; no subject request is sent on this call.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
