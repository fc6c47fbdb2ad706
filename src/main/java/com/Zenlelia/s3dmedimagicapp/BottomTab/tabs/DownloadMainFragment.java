/*
 * Shows the user's downloaded videos, read from DownloadDatabase, and their liked videos, fetched
 * from the server and narrowed by five filter chips, in two switchable panes. onCreateView binds
 * views through initLayout, registers notificationActionReceiver, fills the downloads list via
 * getOfflineVideos, starts getUserDetails and calls loadDataTwo with All selected. Chip clicks and
 * onResume rebuild the filter strings from the shared flags allvalue, newvalue, videovalue,
 * notesvalue and freevalue and call loadDataTwo again, which refills subjectDataonetwo. Swiping a
 * download removes it from the download manager, the database and SplashActivity's queue. Adapters
 * take widewine when built, so only those built after getUserDetails answers receive the license
 * string.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.MyListAdapterOne;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.MyListAdapterTwoNext;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.MyListAdapterTwoNextNewDownload;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter.OfflineVideoAdapterNew;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.adapter.SwipeToDeleteCallback;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds both panes' views, the chip flags and the lists that the network callbacks and the swipe
 * handler refill. A fragment instance can create its view more than once, so the list and flag
 * fields keep their contents between onCreateView calls while the view fields are bound again each
 * time.
 */
public class DownloadMainFragment extends Fragment {
    /**
     * License string assembled in getUserDetails from the first user record's license URL and
     * email; it stays null until that response arrives and is handed to each list adapter when the
     * adapter is constructed.
     */
    String widewine;
    TextView likedbutton, downloadsbutton, alltxt;
    RelativeLayout no_downloads, likedvideos, downloadvideos, no_likedvideos;
    View view;
    private AppCompatTextView emptyPlaceholderTxt;
    private AppCompatTextView empty_txt;
    private AppCompatImageView no_down_img;
    Session session;
    private View offlineDownloadView;
    private RecyclerView recyclerViewOffline;
    private OfflineVideoAdapterNew offlineVideoAdapter;
    private AppCompatEditText searchVideo;
    private AppCompatTextView videoCount;
    private AppCompatImageView search_close;
    private boolean running;
    /**
     * Listens for local broadcasts on "notification_action_listner_offline". Only the action
     * "stopCurrentDownload" is handled: the first row of offlineDownloadList whose video_id equals
     * the extra (ignoring case) is removed, the count label and empty-state views are refreshed,
     * and the method returns at once, so the loop never carries on over indexes shifted by the
     * removal. Registered in onCreateView and unregistered in onDestroyView.
     */
    private BroadcastReceiver notificationActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            String videoID = intent.getStringExtra("video_id");
            Log.d("receiver", "Got message: " + videoID);

            if (action.equalsIgnoreCase("stopCurrentDownload")) {
                for (int i = 0; i < offlineDownloadList.size(); i++) {
                    // Only the first matching row is removed; a second row with the same id stays
                    // until getOfflineVideos reloads the list from the database.
                    if (videoID.equalsIgnoreCase(offlineDownloadList.get(i).getVideo_id())) {
                        offlineDownloadList.remove(i);
                        // The count label is written only here and in the swipe handler;
                        // getOfflineVideos does not set it, so it shows the layout's text until
                        // one of these runs.
                        videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");
                        offlineVideoAdapter.notifyDataSetChanged();
                        // With no rows left the no_downloads panel replaces the list; otherwise
                        // the placeholder text, hint and image are hidden and the list is shown.
                        if (offlineDownloadList.size() == 0) {
                            no_downloads.setVisibility(View.VISIBLE);
                            recyclerViewOffline.setVisibility(View.GONE);
                        } else {
                            emptyPlaceholderTxt.setVisibility(View.GONE);
                            empty_txt.setVisibility(View.GONE);
                            no_down_img.setVisibility(View.GONE);
                            recyclerViewOffline.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }
        }
    };
    private SubscribeNowAdapter adapter;
    private LinearLayout colorlayout;
    private View colorone;
    private View colortwo;
    private View colorthree;
    private LinearLayout blacklayout;
    private View blackone;
    private View blackthree;
    private View blacktwo;
    private MyListAdapterOne lessonSubjectAdapter;
    TextView titlefornext;
    RecyclerView planlist;
    LinearLayout accessonpclay;
    LinearLayoutManager mLayoutManagerSub;
    int position;
    String time;
    TextView newtxt, videotxt, notestxt, freetxt;
    ImageView heartone, backbuttonone, searchbuttonone;
    String countrycodeone;
    /**
     * Downloads adapter, created anew on every getOfflineVideos call with the rows and subject
     * names read at that moment.
     */
    private MyListAdapterTwoNextNewDownload adapterkone;
    CustomProgress customProgress;
    View sheetView;
    ProgressDialog dialog;
    ApiInterface apiService;
    /**
     * Last login-status body whose status code was "200"; only its first data entry is read.
     */
    UserResponse userResponseData;
    SharedPreferences sh;
    /**
     * Instance from DownloadDatabase.getInstance; used to read all rows, by the swipe handler to
     * delete one row, and passed to the downloads adapter.
     */
    private DownloadDatabase downloadDatabase;

    /**
     * Passed to ApiClient.getClient when apiService is built in onCreateView or rebuilt in
     * loadDataTwo; getUserDetails flips it on every response it receives, so each later build gets
     * the opposite value from the one before.
     */
    Boolean isFirstBaseUrl = true;
    ArrayList<String> filterlist = new ArrayList<String>();
    public static FirebaseAnalytics firebaseAnalytics;
    // Filter chip state: 1 = not selected, 0 = selected
    public int allvalue = 1, newvalue = 1, videovalue = 1, notesvalue = 1, freevalue = 1;
    /**
     * Raw favourites from the latest response, before any filter is applied.
     */
    ArrayList<PacketData> subjectDataone = new ArrayList<>();
    /**
     * Favourites that passed at least one selected filter, without duplicates; the liked-tab
     * button and onResume read its size to choose between the list and the no_likedvideos panel.
     */
    ArrayList<PacketData> subjectDataonetwo = new ArrayList<>();
    ArrayList<String> subjectDataonethree = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it; each favourites response clears it.
     */
    private static ArrayList<PacketData> subjectDataList = new ArrayList<>();
    /**
     * Distinct subject names of all favourites, rebuilt on every response; subjecttitlek holds the
     * same names in reverse order for the liked adapter.
     */
    ArrayList<String> subjecttitle = new ArrayList<>();
    ArrayList<String> subjecttitlek = new ArrayList<>();
    /**
     * Distinct subject names of downloaded rows, handed to the downloads adapter as its groups.
     */
    ArrayList<String> subjecttitlett = new ArrayList<>();
    ArrayList<String> subjecttitlett_k = new ArrayList<>();
    ArrayList<String> subjecttitletwo = new ArrayList<>();
    String subject_idstr = "", subject_namestr = "";
    /**
     * Overwritten with the device's ANDROID_ID in getUserDetails before the login-status request
     * is sent.
     */
    String device_id = "1";
    /**
     * Language read from Session in getUserDetails and sent with the login-status request.
     */
    String languageId = "";
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    /**
     * Downloaded rows as read from the database; the receiver removes rows from it, and the
     * downloads-tab button and the empty-state checks read its size.
     */
    private ArrayList<PacketData> offlineDownloadList = new ArrayList<>();
    String OPT_VAL = "";
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    String emailC = "";
    String mobileC = "";
    private int seconds = 0;
    int scrollPosition;
    CoordinatorLayout coordinatorLayout;
    /**
     * Static, so it holds the app bar of whichever view initLayout bound most recently.
     */
    public static AppBarLayout offlineDownloadBar;

    /**
     * Both parameters are ignored and no arguments bundle is set on the new fragment.
     */
    public static DownloadMainFragment newInstance(String param1, String param2) {
        DownloadMainFragment fragment = new DownloadMainFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Undoes the registration made in onCreateView, so the receiver stops writing to this view's
     * widgets once the view is gone, and the next onCreateView can register it again without it
     * being registered twice.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notificationActionReceiver);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        offlineDownloadView = inflater.inflate(R.layout.fragment_download_main, container, false);
        // getUserDetails, called below, replaces this with a getClient1() service before
        // loadDataTwo runs, so the first favourites request goes through that replacement.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getContext());
        // Mode 0 is MODE_PRIVATE. A stored usertypenew of exactly "Paid" hides the Free chip; any
        // other value, or a missing key, shows it.
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", 0);

        String usertypenew = sharedPreferences.getString("usertypenew", "");

        initLayout();
        planlist = offlineDownloadView.findViewById(R.id.planlist);
        alltxt = offlineDownloadView.findViewById(R.id.alltxt);


        newtxt = offlineDownloadView.findViewById(R.id.newtxt);
        videotxt = offlineDownloadView.findViewById(R.id.videotxt);
        notestxt = offlineDownloadView.findViewById(R.id.notestxt);
        freetxt = offlineDownloadView.findViewById(R.id.freetxt);
        if (usertypenew.equals("Paid")) {
            freetxt.setVisibility(View.GONE);
        } else {
            freetxt.setVisibility(View.VISIBLE);
        }

        downloadDatabase = DownloadDatabase.getInstance(getContext());
        // A fresh list for this view; the receiver and the adapter built in getOfflineVideos both
        // work on this instance.
        offlineDownloadList = new ArrayList<>();
        // Registered after initLayout, because the receiver writes to the count label, list and
        // placeholder views that initLayout binds.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(notificationActionReceiver,
                new IntentFilter("notification_action_listner_offline"));

        // offlineDownloadList was just replaced with an empty list, so the logging loop in
        // initRecycleView does nothing here and the call only attaches the swipe handler.
        initRecycleView();
        // Session is constructed again with the application context; the Session getters used in
        // this class are all called statically on the class.
        session = new Session(getActivity().getApplicationContext());
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // On the first view of a new instance widewine is still null here, because getUserDetails
        // runs after this call and answers asynchronously.
        getOfflineVideos();
        planlist.setVisibility(View.GONE);
        getUserDetails();

        // Turns each flag into its filter keyword: 1 gives "", 0 gives the keyword. On a new
        // instance every flag is 1, so this call is loadDataTwo("all", "", "", "", ""), which
        // lists every favourite.
        String newfilter;
        String video;
        String note;
        String free;
        if (newvalue == 1) {
            newfilter = "";
        } else {
            newfilter = "new";
        }
        if (videovalue == 1) {
            video = "";
        } else {
            video = "video";
        }
        if (notesvalue == 1) {
            note = "";
        } else {
            note = "note";
        }
        if (freevalue == 1) {
            free = "";
        } else {
            free = "free";
        }
        Log.d("one1:", "one1:all " + newfilter + " " + video + " " + note + " " + free);
        loadDataTwo("all", newfilter, video, note, free);

        // Paints All as selected and the other chips as unselected, then records allvalue = 0;
        // loadDataTwo takes the strings as arguments and never reads the flags, so setting the
        // flag after the call does not change the request.
        alltxt.setBackgroundResource(R.drawable.cardview_stringone);
        alltxt.setTextColor(Color.WHITE);
        newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
        newtxt.setTextColor(Color.GRAY);
        videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
        videotxt.setTextColor(Color.GRAY);
        notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
        notestxt.setTextColor(Color.GRAY);
        freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
        freetxt.setTextColor(Color.GRAY);
        allvalue = 0;
        // All toggles between two states. Selecting it clears every other chip, so the request is
        // always loadDataTwo("all", "", "", "", "") and lists every favourite. Deselecting it
        // reuses the other flags, but selecting any other chip first clears All, so while All is
        // on the others are all 1 here and the request becomes loadDataTwo("", "", "", "", ""),
        // which yields an empty list.
        alltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (allvalue == 1) {
                    String newfilter;
                    String video;
                    String note;
                    String free;
                    // The other chips are reset first so the strings computed just below all come
                    // out empty; this keeps All and the other chips mutually exclusive.
                    if (newvalue == 0) {
                        newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        newtxt.setTextColor(Color.GRAY);
                        newvalue = 1;
                    }
                    if (videovalue == 0) {
                        videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        videotxt.setTextColor(Color.GRAY);
                        videovalue = 1;
                    }
                    if (notesvalue == 0) {
                        notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        notestxt.setTextColor(Color.GRAY);
                        notesvalue = 1;
                    }
                    if (freevalue == 0) {
                        freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        freetxt.setTextColor(Color.GRAY);
                        freevalue = 1;
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one1:", "one1:all " + newfilter + " " + video + " " + note + " " + free);
                    loadDataTwo("all", newfilter, video, note, free);
                    alltxt.setBackgroundResource(R.drawable.cardview_stringone);
                    alltxt.setTextColor(Color.WHITE);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    newtxt.setTextColor(Color.GRAY);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    videotxt.setTextColor(Color.GRAY);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    notestxt.setTextColor(Color.GRAY);
                    freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    freetxt.setTextColor(Color.GRAY);
                    allvalue = 0;


                } else {
                    String newfilter;
                    String video;
                    String note;
                    String free;
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    // Sends the other chips' keywords without "all"; with none of them on, every
                    // string is "" and the liked list comes back empty.
                    loadDataTwo("", newfilter, video, note, free);
                    Log.d("one11:", "one11: " + newfilter + " " + video + " " + note + " " + free);
                    alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    alltxt.setTextColor(Color.GRAY);
                    allvalue = 1;

                }
            }
        });
        // Selecting New clears All, then sends "new" together with any chips already on, which
        // loadDataTwo combines as OR. Example: with Video on, tapping New calls loadDataTwo("",
        // "new", "video", "", ""), listing favourites marked new or having no notes. Deselecting
        // sends the same set without "new".
        newtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newvalue == 1) {
                    String all;
                    String video;
                    String note;
                    String free;

                    if (allvalue == 0) {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    // All was just cleared above if it was on, so this branch always yields "" for
                    // all.
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one111:", "one111:" + all + " new " + video + " " + note + " " + free);
                    loadDataTwo(all, "new", video, note, free);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringone);
                    newtxt.setTextColor(Color.WHITE);
                    newvalue = 0;


                } else {
                    // Example: with All off and only New on, this sends loadDataTwo("", "", "",
                    // "", "") and the liked list comes back empty.
                    String all;
                    String video;
                    String note;
                    String free;
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one1111:", "one1111:" + all + "  " + video + " " + note + " " + free);
                    loadDataTwo(all, "", video, note, free);
                    newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    newtxt.setTextColor(Color.GRAY);
                    newvalue = 1;
                }
            }
        });
        // Video means favourites whose Is_notes flag is "N". Selecting it clears All and keeps the
        // other chips; deselecting drops only "video" from the request.
        videotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videovalue == 1) {
                    String all;
                    String newfilter;
                    String note;
                    String free;
                    if (allvalue == 0) {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one11111:", "one11111:" + all + " " + newfilter + " video " + note + " " + free);
                    loadDataTwo(all, newfilter, "video", note, free);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringone);
                    videotxt.setTextColor(Color.WHITE);
                    videovalue = 0;
                } else {
                    String all;
                    String newfilter;
                    String note;
                    String free;
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one111111:", "one111111:" + all + " " + newfilter + "  " + note + " " + free);
                    loadDataTwo(all, newfilter, "", note, free);
                    videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    videotxt.setTextColor(Color.GRAY);
                    videovalue = 1;
                }
            }
        });
        // note is preset to the keyword because this branch is the one switching Notes on; the
        // remaining chips are read from their flags as in the other handlers.
        notestxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesvalue == 1) {
                    String all;
                    String newfilter;
                    String video;
                    String note = "note";
                    String free;
                    if (allvalue == 0) {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }

                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one1111111:", "one1111111:" + all + " " + newfilter + " " + video + " " + note + " " + free);
                    loadDataTwo(all, newfilter, video, note, free);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringone);
                    notestxt.setTextColor(Color.WHITE);
                    notesvalue = 0;
                } else {
                    // Drops "note" from the request while keeping the keywords of every other chip
                    // that is on.
                    String all;
                    String newfilter;
                    String video;
                    String free;
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }

                    if (freevalue == 1) {
                        free = "";
                    } else {
                        free = "free";
                    }
                    Log.d("one11111111:", "one11111111:" + all + " " + newfilter + " " + video + "  " + free);
                    loadDataTwo(all, newfilter, video, "", free);
                    notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    notestxt.setTextColor(Color.GRAY);
                    notesvalue = 1;
                }
            }
        });
        // Free selects favourites whose Is_free is "Y"; selecting it clears All like the other
        // chips, and deselecting removes only "free".
        freetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freevalue == 1) {
                    String all;
                    String newfilter;
                    String video;
                    String note;
                    if (allvalue == 0) {
                        alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;
                    }
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }
                    Log.d("one111111112:", "one111111112:" + all + " " + newfilter + " " + video + " " + note + " free");
                    loadDataTwo(all, newfilter, video, note, "free");
                    freetxt.setBackgroundResource(R.drawable.cardview_stringone);
                    freetxt.setTextColor(Color.WHITE);
                    freevalue = 0;
                } else {
                    // Example: with All off and New and Free on, tapping Free sends
                    // loadDataTwo("", "new", "", "", "").
                    String all;
                    String newfilter;
                    String video;
                    String note;
                    if (allvalue == 1) {
                        all = "";
                    } else {
                        all = "all";
                    }
                    if (newvalue == 1) {
                        newfilter = "";
                    } else {
                        newfilter = "new";
                    }
                    if (videovalue == 1) {
                        video = "";
                    } else {
                        video = "video";
                    }
                    if (notesvalue == 1) {
                        note = "";
                    } else {
                        note = "note";
                    }

                    Log.d("one1111111122:", "one1111111122:" + all + " " + newfilter + " " + video + " " + note + " ");
                    loadDataTwo(all, newfilter, video, note, "");
                    freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                    freetxt.setTextColor(Color.GRAY);
                    freevalue = 1;
                }
            }
        });

        return offlineDownloadView;
    }

    /**
     * Reloads offlineDownloadList from the database and rebuilds the downloads adapter each time,
     * so rows added or deleted since the last call appear on the next call from onCreateView or
     * onResume. It also reports the row count to CleverTap and switches between the list and the
     * empty panel.
     */
    private void getOfflineVideos() {
        offlineDownloadList.clear();
        List<PacketData> offlineDownload = downloadDatabase.getAllOfflineDownload();
        // The two loops only log row fields and change no state.
        for (int i = 0; i < offlineDownload.size(); i++) {
            Log.d("monthYear6:", "monthYear6:" + offlineDownload.get(i).getMonthYear());
        }

        for (int i = 0; i < offlineDownload.size(); i++) {
            Log.d("onekone:", "Vp_subject_name:" + offlineDownload.get(i).getVp_subject_name());
            Log.d("onekone:", "Is_video_liked:" + offlineDownload.get(i).getIs_video_liked());
            Log.d("onekone:", "Notes_url:" + offlineDownload.get(i).getNotes_url());
            Log.d("onekone:", "Ezdrm_android_video_url:" + offlineDownload.get(i).getEzdrm_android_video_url());
            Log.d("onekone:", "Video_name:" + offlineDownload.get(i).getVideo_name());
            Log.d("onekone:", "Is_notes:" + offlineDownload.get(i).getIs_notes());
            Log.d("onekone:", "Is_ezdrm_url:" + offlineDownload.get(i).getIs_ezdrm_url());
            Log.d("onekone:", "Is_comingsoon:" + offlineDownload.get(i).getIs_comingsoon());
            Log.d("onekone:", "Is_free:" + offlineDownload.get(i).getIs_free());
            Log.d("onekone:", "Is_new:" + offlineDownload.get(i).getIs_new());
            Log.d("onekone:", "Watched_duration:" + offlineDownload.get(i).getWatched_duration());
            Log.d("onekone:", "Thumb_image:" + offlineDownload.get(i).getThumb_image());
            Log.d("onekone:", "Sub_category_name:" + offlineDownload.get(i).getSub_category_name());
            Log.d("onekone:", "Video_id:" + offlineDownload.get(i).getVideo_id());
            Log.d("onekone:", "Description:" + offlineDownload.get(i).getDescription());
            Log.d("onekone:", "CatId1_id:" + offlineDownload.get(i).getCatId1_id());
            Log.d("onekone:", "CatId2_id:" + offlineDownload.get(i).getCatId2_id());
            Log.d("onekone:", "Course_type:" + offlineDownload.get(i).getCourse_type());
            Log.d("onekone:", "Viewed:" + offlineDownload.get(i).getViewed());
            Log.d("onekone:", "Video_path_veryhigh:" + offlineDownload.get(i).getVideo_path_veryhigh());
            Log.d("onekone:", "Video_path_low:" + offlineDownload.get(i).getVideo_path_low());
            Log.d("onekone:", "Video_path_high:" + offlineDownload.get(i).getVideo_path_high());
            Log.d("onekone:", "Type:" + offlineDownload.get(i).getType());
            Log.d("onekone:", "Title:" + offlineDownload.get(i).getTitle());
            Log.d("onekone:", "Subject_id:" + offlineDownload.get(i).getSubject_id());
            Log.d("onekone:", "Sub_category_id:" + offlineDownload.get(i).getSub_category_id());
            Log.d("onekone:", "Sub_category2:" + offlineDownload.get(i).getSub_category2());
            Log.d("onekone:", "Sub_category1:" + offlineDownload.get(i).getSub_category1());
            Log.d("onekone:", "Seek_bar_thumb_url:" + offlineDownload.get(i).getSeek_bar_thumb_url());
            Log.d("onekone:", "Orig_duration:" + offlineDownload.get(i).getOrig_duration());
            Log.d("onekone:", "Img_from_admin:" + offlineDownload.get(i).getImg_from_admin());
            Log.d("onekone:", "Is_video_of_the_day:" + offlineDownload.get(i).getIs_video_of_the_day());
            Log.d("onekone:", "Demo_flag:" + offlineDownload.get(i).getDemo_flag());
            Log.d("monthYear4:", "monthYear4:" + offlineDownload.get(i).getMonthYear());


        }


        if (offlineDownload != null) {
            offlineDownloadList.addAll(offlineDownload);
            // The count sent is the number of rows just read; for example, 7 rows give "Total
            // Downloaded Videos" = 7, passed as a profile update through onUserLogin.
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Total Downloaded Videos", offlineDownloadList.size());
            CleverTapAPI mClevertapDefaultInstance;
            mClevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
            mClevertapDefaultInstance.onUserLogin(profileUpdate);

            System.out.println(Arrays.asList(profileUpdate));
            System.out.println(Collections.singletonList(profileUpdate));
            // Names are appended to whatever subjecttitlett already holds from earlier calls; the
            // set pass below collapses repeats, so each name appears once however many times this
            // runs. Example: [Anatomy, Physiology, Anatomy] becomes two entries.
            for (int i = 0; i < offlineDownloadList.size(); i++) {
                subjecttitlett.add(offlineDownloadList.get(i).getVp_subject_name());
            }
            Log.d("arraylistonesize2:", "arraylistonesize2:" + subjecttitlett.size());
            // HashSet removes duplicates but not by insertion order, so the group order comes from
            // hash iteration rather than from database order.
            Set<String> temp = new HashSet<String>();
            temp.addAll(subjecttitlett);
            subjecttitlett.clear();
            subjecttitlett.addAll(temp);
            Log.d("arraylistonesize22:", "arraylistonesize22:" + subjecttitlett.size());
            for (int i = 0; i < subjecttitlett.size(); i++) {
                Log.d("arraylistonesize222:", "arraylistonesize222:" + subjecttitlett.get(i));

            }
            // The adapter receives the distinct names as groups, all rows, the database and
            // widewine as it stands at this moment.
            adapterkone = new MyListAdapterTwoNextNewDownload(getActivity(), subjecttitlett, offlineDownloadList, downloadDatabase, widewine);
            // A fixed size lets RecyclerView skip measuring itself again when item contents
            // change.
            recyclerViewOffline.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManagerSub = new LinearLayoutManager(getActivity());
            recyclerViewOffline.setLayoutManager(mLayoutManagerSub);
            recyclerViewOffline.setAdapter(adapterkone);
            // Zero rows shows no_downloads in place of the list; otherwise the placeholder text,
            // hint and image are hidden and the list is shown.
            if (offlineDownloadList.size() == 0) {
                no_downloads.setVisibility(View.VISIBLE);
                recyclerViewOffline.setVisibility(View.GONE);
            } else {
                emptyPlaceholderTxt.setVisibility(View.GONE);
                empty_txt.setVisibility(View.GONE);
                no_down_img.setVisibility(View.GONE);
                recyclerViewOffline.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Logs every row, then attaches the swipe handler; called once per onCreateView, so each
     * RecyclerView gets one ItemTouchHelper.
     */
    private void initRecycleView() {
        for (int i = 0; i < offlineDownloadList.size(); i++) {
            Log.d("oneone:", "Vp_subject_name:" + offlineDownloadList.get(i).getVp_subject_name());
            Log.d("oneone:", "Is_video_liked:" + offlineDownloadList.get(i).getIs_video_liked());
            Log.d("oneone:", "Notes_url:" + offlineDownloadList.get(i).getNotes_url());
            Log.d("oneone:", "Ezdrm_android_video_url:" + offlineDownloadList.get(i).getEzdrm_android_video_url());
            Log.d("oneone:", "Video_name:" + offlineDownloadList.get(i).getVideo_name());
            Log.d("oneone:", "Is_notes:" + offlineDownloadList.get(i).getIs_notes());
            Log.d("oneone:", "Is_ezdrm_url:" + offlineDownloadList.get(i).getIs_ezdrm_url());
            Log.d("oneone:", "Is_comingsoon:" + offlineDownloadList.get(i).getIs_comingsoon());
            Log.d("oneone:", "Is_free:" + offlineDownloadList.get(i).getIs_free());
            Log.d("oneone:", "Is_new:" + offlineDownloadList.get(i).getIs_new());
            Log.d("oneone:", "Watched_duration:" + offlineDownloadList.get(i).getWatched_duration());
            Log.d("oneone:", "Thumb_image:" + offlineDownloadList.get(i).getThumb_image());
            Log.d("oneone:", "Sub_category_name:" + offlineDownloadList.get(i).getSub_category_name());
            Log.d("oneone:", "Video_id:" + offlineDownloadList.get(i).getVideo_id());
            Log.d("oneone:", "Description:" + offlineDownloadList.get(i).getDescription());
            Log.d("oneone:", "CatId1_id:" + offlineDownloadList.get(i).getCatId1_id());
            Log.d("oneone:", "CatId2_id:" + offlineDownloadList.get(i).getCatId2_id());
            Log.d("oneone:", "Course_type:" + offlineDownloadList.get(i).getCourse_type());
            Log.d("oneone:", "Viewed:" + offlineDownloadList.get(i).getViewed());
            Log.d("oneone:", "Video_path_veryhigh:" + offlineDownloadList.get(i).getVideo_path_veryhigh());
            Log.d("oneone:", "Video_path_low:" + offlineDownloadList.get(i).getVideo_path_low());
            Log.d("oneone:", "Video_path_high:" + offlineDownloadList.get(i).getVideo_path_high());
            Log.d("oneone:", "Type:" + offlineDownloadList.get(i).getType());
            Log.d("oneone:", "Title:" + offlineDownloadList.get(i).getTitle());
            Log.d("oneone:", "Subject_id:" + offlineDownloadList.get(i).getSubject_id());
            Log.d("oneone:", "Sub_category_id:" + offlineDownloadList.get(i).getSub_category_id());
            Log.d("oneone:", "Sub_category2:" + offlineDownloadList.get(i).getSub_category2());
            Log.d("oneone:", "Sub_category1:" + offlineDownloadList.get(i).getSub_category1());
            Log.d("oneone:", "Seek_bar_thumb_url:" + offlineDownloadList.get(i).getSeek_bar_thumb_url());
            Log.d("oneone:", "Orig_duration:" + offlineDownloadList.get(i).getOrig_duration());
            Log.d("oneone:", "Img_from_admin:" + offlineDownloadList.get(i).getImg_from_admin());
            Log.d("oneone:", "Is_video_of_the_day:" + offlineDownloadList.get(i).getIs_video_of_the_day());
            Log.d("oneone:", "Demo_flag:" + offlineDownloadList.get(i).getDemo_flag());

        }

        enableSwipeToDeleteAndUndo();

    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * activity or any other exception falls through to false.
     */
    private boolean isNetworkAvailable() {
        boolean flag = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo requires the ACCESS_NETWORK_STATE permission at run time; the
            // annotation only silences the lint check.
            @SuppressLint("MissingPermission") NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Fetches favourites and shows those matching at least one selected filter. Each argument is
     * its keyword ("all", "new", "video", "note", "free") or "" for off; a row is added once per
     * matching filter and duplicates are removed afterwards, so filters combine as OR. With every
     * argument "" no row matches and the list is empty. The result replaces planlist's adapter and
     * stays in subjectDataonetwo for the liked-tab checks.
     */
    private void loadDataTwo(String all, String newfilter, String video, String note, String free) {
        try {

            try {
                // ProgressDialog.show creates and displays an indeterminate dialog; the response
                // and failure callbacks both dismiss it through this field, which every call
                // overwrites.
                dialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", true);
                dialog.show();
                filterlist.clear();
                // With no service object no request is sent on this call; the else branch rebuilds
                // the service so the next call can send one.
                if (apiService != null) {

                    Log.d("subjlessonvideo_param:", "username:" + Session.getusername());
                    Log.d("subjlessonvideo_param:", "subject:" + subject_idstr);
                    Log.d("subjlessonvideo_param:", "language:" + Session.get_language());
                    Log.d("subjlessonvideo_param:", "user_id:" + Session.getUser_Id());
                    Log.d("subjlessonvideo_param:", "type:" + HomeFragment.type);
                    // The request carries the Bearer token, username, user id and language from
                    // Session; this method's arguments only shape the filtering done on the
                    // response.
                    apiService.getFavouriteVideosNew("Bearer " + Session.get_Auth(), Session.getusername(), Session.getUserId(), Session.get_language()).enqueue(new Callback<GetFavourites>() {
                        @Override
                        public void onResponse(Call<GetFavourites> call, Response<GetFavourites> response) {
                            Log.d("subjlessonvideo_res:", "subjlessonvideo_res" + new Gson().toJson(response.body()));
                            try {
                                // planlist becomes visible before the body is read, so it stays
                                // visible even when the body is null.
                                planlist.setVisibility(View.VISIBLE);
                                // Every per-response list is cleared before refilling, so rows
                                // from the previous response never mix with this one.
                                subjectDataList.clear();
                                subjecttitle.clear();
                                subjectDataone.clear();
                                // A null body throws here. The outer catch then skips the rest
                                // and dismisses the dialog.
                                subjectDataone.addAll(response.body().getFavourites());
                                for (int i = 0; i < subjectDataone.size(); i++) {
                                    subjecttitle.add(subjectDataone.get(i).getVp_subject_name());

                                }

                                Log.d("arraylistonesize1:", "arraylistonesize1:" + subjecttitle.size());
                                // Distinct subject names: favourites in Anatomy, Anatomy and
                                // Physiology leave two names, in HashSet iteration order.
                                Set<String> temp = new HashSet<String>();
                                temp.addAll(subjecttitle);
                                subjecttitle.clear();
                                subjecttitle.addAll(temp);
                                Log.d("arraylistonesize11:", "arraylistonesize11:" + subjecttitle.size());

                                for (int i = 0; i < subjecttitle.size(); i++) {
                                    Log.d("arraylistonesize111:", "arraylistonesize111:" + subjecttitle.get(i));

                                }
                                // subjecttitlek is the reverse of that order and is built from all
                                // favourites, so it can include subjects with no row left after
                                // filtering.
                                subjecttitlek.clear();
                                for (int i = subjecttitle.size() - 1; i >= 0; i--) {
                                    Log.d("arraylistonesize1112:", "arraylistonesize1112:" + subjecttitle.get(i));
                                    subjecttitlek.add(subjecttitle.get(i));
                                }
                                // The dialog is dismissed here, or in the catch when the
                                // response throws before this line.
                                dialog.dismiss();

                                // Rebuilt from scratch; a single row can be added up to five times
                                // below, once for each filter it matches.
                                subjectDataonetwo.clear();
                                if (note.equals("note")) {
                                    for (int i = 0; i < subjectDataone.size(); i++) {
                                        Log.d("outputsubject1:", "video_name:" + subjectDataone.get(i).getVideo_name());
                                        Log.d("outputsubject1:", "notes_url:" + subjectDataone.get(i).getNotes_url());
                                        Log.d("outputsubject1:", "android_video_url:" + subjectDataone.get(i).getEzdrm_android_video_url());
                                    }
                                }


                                for (int i = 0; i < subjectDataone.size(); i++) {


                                    // "all" adds every row unconditionally, so combined with any
                                    // other filter the result is simply every favourite.
                                    if (all.equals("all")) {
                                        subjectDataonetwo.add(subjectDataone.get(i));
                                    }
                                    if (newfilter.equals("new")) {
                                        // A null Is_new throws a NullPointerException that the
                                        // outer catch handles, abandoning the rest of this
                                        // response and leaving planlist with the adapter it had
                                        // before.
                                        if (subjectDataone.get(i).getIs_new().equals("Y")) {
                                            subjectDataonetwo.add(subjectDataone.get(i));
                                        }

                                    }

                                    if (video.equals("video")) {
                                        // Video means a row without notes, Is_notes equal to "N";
                                        // any other value, such as "Y" or lowercase "n", is left
                                        // out by this filter.
                                        if (subjectDataone.get(i).getIs_notes().equals("N")) {
                                            subjectDataonetwo.add(subjectDataone.get(i));
                                        }

                                    }
                                    // Only this filter has its own catch, so a
                                    // NullPointerException here skips just this row's notes check
                                    // and the loop goes on to the free filter.
                                    try{
                                        if (note.equals("note")) {
                                            // A notes URL counts only when it is non-null, not the
                                            // literal text "null", and longer than four
                                            // characters: "a.pdf" (5) passes, "none" (4) does not.
                                            if (subjectDataone.get(i).getNotes_url() != null && !subjectDataone.get(i).getNotes_url().equals("null")) {
                                                if (subjectDataone.get(i).getNotes_url().length() > 4 && !subjectDataone.get(i).getNotes_url().equals("")) {
                                                    subjectDataonetwo.add(subjectDataone.get(i));
                                                    Log.d("note123:", "notes123:" + subjectDataone.get(i).getNotes_url());
                                                }
                                            }
                                        }
                                    }catch (NullPointerException e){
                                        Log.d("note123e:", "notes123:" + subjectDataone.get(i).getNotes_url());
                                    }


                                    // Free matches rows whose Is_free is exactly "Y"; a null
                                    // Is_free throws and ends processing as described for Is_new.
                                    if (free.equals("free")) {
                                        if (subjectDataone.get(i).getIs_free().equals("Y")) {
                                            subjectDataonetwo.add(subjectDataone.get(i));
                                        }

                                    }


                                }
                                // Drop duplicates added by overlapping filters, keeping order
                                Set<PacketData> set = new LinkedHashSet<>(subjectDataonetwo);
                                // The duplicates are the same object references added by several
                                // filters, so the set removes them even under identity equality;
                                // first-add order is kept, which follows the order of
                                // subjectDataone.
                                subjectDataonetwo.clear();
                                subjectDataonetwo.addAll(set);


                                Log.d("notes:", "notes:" + note);
                                // The logging below changes no state and only runs when the Notes
                                // filter is on.
                                if (note.equals("note")) {
                                    for (int i = 0; i < subjectDataonetwo.size(); i++) {
                                        Log.d("outputsubject2:", "video_name:" + subjectDataonetwo.get(i).getVideo_name());
                                        Log.d("outputsubject2:", "notes_url:" + subjectDataonetwo.get(i).getNotes_url());
                                        Log.d("outputsubject2:", "android_video_url:" + subjectDataonetwo.get(i).getEzdrm_android_video_url());
                                    }
                                }

                                for (int i = 0; i < subjectDataonetwo.size(); i++) {
                                    Log.d("outputsubject:", "video_name:" + subjectDataonetwo.get(i).getVideo_name());
                                    Log.d("outputsubject:", "notes_url:" + subjectDataonetwo.get(i).getNotes_url());
                                    Log.d("outputsubject:", "android_video_url:" + subjectDataonetwo.get(i).getEzdrm_android_video_url());
                                }

                                // A new adapter is built per response and given the field lists
                                // subjecttitlek and subjectDataonetwo themselves, which the next
                                // response clears and refills.
                                MyListAdapterTwoNext adapterk = new MyListAdapterTwoNext(getActivity(), subjecttitlek, subjectDataonetwo, widewine);
                                planlist.setHasFixedSize(true);
                                LinearLayoutManager mLayoutManagerSub = new LinearLayoutManager(getActivity());
                                planlist.setLayoutManager(mLayoutManagerSub);
                                planlist.setAdapter(adapterk);


                            } catch (Exception e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }


                        }

                        // On a network or parsing failure the lists keep their previous contents
                        // and only the dialog is closed.
                        @Override
                        public void onFailure(Call<GetFavourites> call, Throwable t) {
                            t.printStackTrace();
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Rebuilt with getClient(isFirstBaseUrl), using whatever value getUserDetails
                    // last left in the flag.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | AndroidRuntimeException | ArithmeticException | ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Requests the login status with the device's ANDROID_ID and, when the reply's status code is
     * "200", builds widewine from the first user record. apiService is replaced with a
     * getClient1() service synchronously, before the request returns, and loadDataTwo then uses
     * that service. Failures are ignored and leave widewine unchanged.
     */
    public void getUserDetails() {
        try {
            // With no attached activity this throws, and the outer catch ends the method before
            // apiService is replaced or any request is sent.
            device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // apiService changes here whether or not the request below later succeeds.
            apiService = ApiClient.getClient1().create(ApiInterface.class);
            session = new Session(getActivity());
            languageId = Session.get_language();
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                    Session.getUserName(),
                    languageId,
                    Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                    try {
                        // Flipped on every response, including the null-body and non-200 cases
                        // that return right after.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() == null)
                            return;
                        try {
                            // statusCode is compared as the string "200"; a null status code
                            // throws here and the catch returns without touching widewine.
                            if (!(response.body().getStatusCode().equals("200")))
                                return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            userResponseData = response.body();
                            // Only element 0 of data is used. Example: license URL L and email e
                            // give "L&CustomData=e&platform=android". An empty data list throws,
                            // the catch logs it, and widewine keeps its previous value.
                            widewine = userResponseData.getData().get(0).getAndroid_license_url() + "&CustomData=" + userResponseData.getData().get(0).getEmail_id() + "&platform=android";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Nothing is done on failure, and isFirstBaseUrl is not flipped on this path.
                @Override
                public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the view fields and wires the two tab buttons. The liked tab shows its list when the
     * last filtered result subjectDataonetwo is non-empty, not merely when favourites exist; the
     * downloads tab checks offlineDownloadList. Each tab hides the other tab's list and empty
     * panel.
     */
    private void initLayout() {
        likedbutton = offlineDownloadView.findViewById(R.id.likedbutton);
        downloadsbutton = offlineDownloadView.findViewById(R.id.downloadsbutton);
        no_downloads = offlineDownloadView.findViewById(R.id.no_downloads);
        likedvideos = offlineDownloadView.findViewById(R.id.likedvideos);
        downloadvideos = offlineDownloadView.findViewById(R.id.downloadvideos);
        no_likedvideos = offlineDownloadView.findViewById(R.id.no_likedvideos);
        emptyPlaceholderTxt = offlineDownloadView.findViewById(R.id.recycle_placeholder_txt);
        empty_txt = offlineDownloadView.findViewById(R.id.recycle_no_down_txt);
        no_down_img = offlineDownloadView.findViewById(R.id.no_down_img);
        searchVideo = offlineDownloadView.findViewById(R.id.search_video);
        recyclerViewOffline = offlineDownloadView.findViewById(R.id.offline_video_list);
        videoCount = offlineDownloadView.findViewById(R.id.lesson_count_txt);
        search_close = offlineDownloadView.findViewById(R.id.close_search);
        coordinatorLayout = offlineDownloadView.findViewById(R.id.coordinator_layout);
        offlineDownloadBar = offlineDownloadView.findViewById(R.id.app_bar);
        likedbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likedbutton.setBackgroundResource(R.drawable.download_white_bg_backgound);
                downloadsbutton.setBackgroundResource(R.drawable.download_grey_bg_curve_backgound);
                no_downloads.setVisibility(View.GONE);
                downloadvideos.setVisibility(View.GONE);
                // Example: with All selected and three favourites, likedvideos is shown; with only
                // Notes selected and no favourite having a notes URL, no_likedvideos is shown even
                // though favourites exist.
                if (subjectDataonetwo.size() > 0) {
                    likedvideos.setVisibility(View.VISIBLE);
                    no_likedvideos.setVisibility(View.GONE);
                    no_downloads.setVisibility(View.GONE);
                } else {
                    likedvideos.setVisibility(View.GONE);
                    no_likedvideos.setVisibility(View.VISIBLE);
                    no_downloads.setVisibility(View.GONE);
                }
            }
        });

        downloadsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadsbutton.setBackgroundResource(R.drawable.download_white_bg_backgound);
                likedbutton.setBackgroundResource(R.drawable.download_grey_bg_curve_backgound);
                likedvideos.setVisibility(View.GONE);
                no_likedvideos.setVisibility(View.GONE);
                Log.d("valueone:", "valueone:" + offlineDownloadList.size());
                // Uses the list as last loaded by getOfflineVideos, minus any rows the receiver
                // has removed since.
                if (offlineDownloadList.size() > 0) {
                    downloadvideos.setVisibility(View.VISIBLE);
                    no_downloads.setVisibility(View.GONE);
                    no_likedvideos.setVisibility(View.GONE);
                } else {
                    downloadvideos.setVisibility(View.GONE);
                    no_downloads.setVisibility(View.VISIBLE);
                    no_likedvideos.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Shows a bottom sheet built from success_bottom whose button opens BottomTabActivity and then
     * closes the sheet. The peek height of 10000 pixels exceeds typical screen heights, so the
     * sheet opens at its full content height rather than partly collapsed.
     */
    public void bottomdialogSuccess() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.success_bottom, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);
        LinearLayout btn = dialog.findViewById(R.id.btn_smt);
        // design_bottom_sheet is the Material container inside BottomSheetDialog; it exists only
        // after setContentView, and the cast below relies on its parent being the dialog's
        // CoordinatorLayout.
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        int peekHeight = 10000;
        bottomSheetBehavior.setPeekHeight(peekHeight);
        // Requests a new layout pass so the changed peek height takes effect before the dialog is
        // shown.
        coordinatorLayout.getParent().requestLayout();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts BottomTabActivity with a plain intent carrying no extras or flags, then
                // dismisses the sheet.
                Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Attaches a swipe handler to recyclerViewOffline. The swiped row is looked up by adapter
     * position in offlineVideoAdapter's data and removed from that adapter; then its download is
     * removed from the download manager, its database row deleted and its queue entry dropped via
     * inListFound. An exception in any of those three shows a toast and skips the ones after it.
     * The notification is then cancelled and a snackbar announces the removal.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The position must be read before removeItem, which shifts the later rows down by
                // one.
                final int position = viewHolder.getAdapterPosition();
                final PacketData item = offlineVideoAdapter.getData().get(position);
                PacketData removeItem = offlineVideoAdapter.getData().get(position);
                offlineVideoAdapter.removeItem(position);

                try {
                    DowloadService.downloadManager.removeDownload(removeItem.getVideo_id());
                    downloadDatabase.deleteRow(removeItem.getVideo_id());
                    inListFound(removeItem);

                } catch (Exception e) {
                    Toast.makeText(getContext(), "Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
                }

                // notificationManager is a static DowloadService field that can be null, hence the
                // check before cancelling.
                if (DowloadService.notificationManager != null) {
                    // The notification tag is "MyDowload" and its id is the video id parsed as an
                    // integer, so the id must be numeric; cancelling a notification that
                    // inListFound already cancelled has no further effect.
                    DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(removeItem.getVideo_id()));
                }

                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                // The label and the empty state read offlineDownloadList, the same list the
                // receiver edits.
                videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");
                if (offlineDownloadList.size() == 0) {
                    no_downloads.setVisibility(View.VISIBLE);
                    recyclerViewOffline.setVisibility(View.GONE);
                } else {
                    emptyPlaceholderTxt.setVisibility(View.GONE);
                    empty_txt.setVisibility(View.GONE);
                    no_down_img.setVisibility(View.GONE);
                    recyclerViewOffline.setVisibility(View.VISIBLE);
                }
                // Re-expands the app bar after the row is gone, then shows the snackbar.
                offlineDownloadBar.setExpanded(true);
                snackbar.setActionTextColor(Color.GREEN);
                snackbar.show();
            }
        };

        // ItemTouchHelper routes swipe gestures on recyclerViewOffline to the callback above.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerViewOffline);
    }

    /**
     * Drops the swiped video from SplashActivity.downloadVideosList. On the first entry with the
     * same video_id it cancels the shared download timer and its task, cancels the notification
     * and removes the entry, then restarts the timer through DowloadService.startDownloadTimerDev
     * when entries remain, or clears DowloadService.currentDownload when none do. The timer is
     * stopped whichever queue position matched. With no match nothing changes.
     */
    void inListFound(PacketData packetData) {


        for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
            // video_id is compared with equals, which is case-sensitive, unlike the receiver's
            // equalsIgnoreCase comparison.
            if (SplashActivity.downloadVideosList.get(i).video_id.equals(packetData.getVideo_id())) {
                if (SplashActivity.downloadManagerTimerTask != null) {
                    SplashActivity.downloadManagerTimerTask.cancel();
                    SplashActivity.downloadManagerTimerTask = null;
                }
                if (SplashActivity.downloadManagerTimer != null) {
                    SplashActivity.downloadManagerTimer.cancel();
                    SplashActivity.downloadManagerTimer = null;
                }
                if (DowloadService.notificationManager != null) {
                    DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
                }
                // The entry is removed before the size check, so a queue of one becomes empty and
                // currentDownload is cleared instead of restarting the timer.
                SplashActivity.downloadVideosList.remove(i);
                if (SplashActivity.downloadVideosList.size() != 0) {
                    DowloadService.startDownloadTimerDev();
                } else {
                    DowloadService.currentDownload = null;
                }
                // break ends the scan, so only the first match is removed and the index shift
                // caused by remove never affects the loop.
                break;
            }
        }
    }

    /**
     * Runs after every onCreateView as well as on later returns, so the downloads load and the
     * user-details request both happen twice when the screen first opens. When the liked pane is
     * showing, it resets the chips to All, requests favourites again and re-attaches chip
     * listeners that behave as the ones set in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("welcome", "welcome");
        getOfflineVideos();
        getUserDetails();
        // Only the liked pane triggers a favourites reload here; likedvideos' visibility is
        // whatever the tab buttons last set, or the layout's default.
        if (likedvideos.getVisibility() == View.VISIBLE) {
            String newfilter;
            String video;
            String note;
            String free;
            if (newvalue == 1) {
                newfilter = "";
            } else {
                newfilter = "new";
            }
            if (videovalue == 1) {
                video = "";
            } else {
                video = "video";
            }
            if (notesvalue == 1) {
                note = "";
            } else {
                note = "note";
            }
            if (freevalue == 1) {
                free = "";
            } else {
                free = "free";
            }
            // The strings come from the current flags, but the chips below are all repainted as
            // unselected except All, and the other flags keep their values.
            Log.d("one1:", "one1:all " + newfilter + " " + video + " " + note + " " + free);
            loadDataTwo("all", newfilter, video, note, free);

            alltxt.setBackgroundResource(R.drawable.cardview_stringone);
            alltxt.setTextColor(Color.WHITE);
            newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
            newtxt.setTextColor(Color.GRAY);
            videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
            videotxt.setTextColor(Color.GRAY);
            notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
            notestxt.setTextColor(Color.GRAY);
            freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
            freetxt.setTextColor(Color.GRAY);
            allvalue = 0;
            // Replaces the All listener set in onCreateView with one that behaves the same way.
            alltxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (allvalue == 1) {
                        String newfilter;
                        String video;
                        String note;
                        String free;
                        // Clearing the other chips first makes every string below empty, so the
                        // request lists every favourite.
                        if (newvalue == 0) {
                            newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            newtxt.setTextColor(Color.GRAY);
                            newvalue = 1;
                        }
                        if (videovalue == 0) {
                            videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            videotxt.setTextColor(Color.GRAY);
                            videovalue = 1;
                        }
                        if (notesvalue == 0) {
                            notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            notestxt.setTextColor(Color.GRAY);
                            notesvalue = 1;
                        }
                        if (freevalue == 0) {
                            freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            freetxt.setTextColor(Color.GRAY);
                            freevalue = 1;
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one1:", "one1:all " + newfilter + " " + video + " " + note + " " + free);
                        loadDataTwo("all", newfilter, video, note, free);
                        alltxt.setBackgroundResource(R.drawable.cardview_stringone);
                        alltxt.setTextColor(Color.WHITE);
                        newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        newtxt.setTextColor(Color.GRAY);
                        videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        videotxt.setTextColor(Color.GRAY);
                        notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        notestxt.setTextColor(Color.GRAY);
                        freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        freetxt.setTextColor(Color.GRAY);
                        allvalue = 0;


                    } else {
                        String newfilter;
                        String video;
                        String note;
                        String free;
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        // Sends the other chips' keywords without "all"; with none on, every
                        // string is "" and the liked list comes back empty.
                        loadDataTwo("", newfilter, video, note, free);
                        Log.d("one11:", "one11: " + newfilter + " " + video + " " + note + " " + free);
                        alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        alltxt.setTextColor(Color.GRAY);
                        allvalue = 1;

                    }
                }
            });
            // Same New toggle as in onCreateView: selecting clears All and adds "new" to the chips
            // already on; deselecting removes it.
            newtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newvalue == 1) {
                        String all;
                        String video;
                        String note;
                        String free;

                        if (allvalue == 0) {
                            alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            alltxt.setTextColor(Color.GRAY);
                            allvalue = 1;
                        }
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one111:", "one111:" + all + " new " + video + " " + note + " " + free);
                        loadDataTwo(all, "new", video, note, free);
                        newtxt.setBackgroundResource(R.drawable.cardview_stringone);
                        newtxt.setTextColor(Color.WHITE);
                        newvalue = 0;


                    } else {
                        String all;
                        String video;
                        String note;
                        String free;
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one1111:", "one1111:" + all + "  " + video + " " + note + " " + free);
                        loadDataTwo(all, "", video, note, free);
                        newtxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        newtxt.setTextColor(Color.GRAY);
                        newvalue = 1;
                    }
                }
            });
            // Same Video toggle; "video" matches favourites whose Is_notes is "N".
            videotxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videovalue == 1) {
                        String all;
                        String newfilter;
                        String note;
                        String free;
                        if (allvalue == 0) {
                            alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            alltxt.setTextColor(Color.GRAY);
                            allvalue = 1;
                        }
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one11111:", "one11111:" + all + " " + newfilter + " video " + note + " " + free);
                        loadDataTwo(all, newfilter, "video", note, free);
                        videotxt.setBackgroundResource(R.drawable.cardview_stringone);
                        videotxt.setTextColor(Color.WHITE);
                        videovalue = 0;
                    } else {
                        String all;
                        String newfilter;
                        String note;
                        String free;
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one111111:", "one111111:" + all + " " + newfilter + "  " + note + " " + free);
                        loadDataTwo(all, newfilter, "", note, free);
                        videotxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        videotxt.setTextColor(Color.GRAY);
                        videovalue = 1;
                    }
                }
            });
            // Same Notes toggle; a favourite matches when its notes URL is non-null, not "null"
            // and longer than four characters.
            notestxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notesvalue == 1) {
                        String all;
                        String newfilter;
                        String video;
                        String note = "note";
                        String free;
                        if (allvalue == 0) {
                            alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            alltxt.setTextColor(Color.GRAY);
                            allvalue = 1;
                        }
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }

                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one1111111:", "one1111111:" + all + " " + newfilter + " " + video + " " + note + " " + free);
                        loadDataTwo(all, newfilter, video, note, free);
                        notestxt.setBackgroundResource(R.drawable.cardview_stringone);
                        notestxt.setTextColor(Color.WHITE);
                        notesvalue = 0;
                    } else {
                        String all;
                        String newfilter;
                        String video;
                        String free;
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }

                        if (freevalue == 1) {
                            free = "";
                        } else {
                            free = "free";
                        }
                        Log.d("one11111111:", "one11111111:" + all + " " + newfilter + " " + video + "  " + free);
                        loadDataTwo(all, newfilter, video, "", free);
                        notestxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        notestxt.setTextColor(Color.GRAY);
                        notesvalue = 1;
                    }
                }
            });
            // Same Free toggle; a favourite matches when its Is_free is "Y".
            freetxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (freevalue == 1) {
                        String all;
                        String newfilter;
                        String video;
                        String note;
                        if (allvalue == 0) {
                            alltxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                            alltxt.setTextColor(Color.GRAY);
                            allvalue = 1;
                        }
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }
                        Log.d("one111111112:", "one111111112:" + all + " " + newfilter + " " + video + " " + note + " free");
                        loadDataTwo(all, newfilter, video, note, "free");
                        freetxt.setBackgroundResource(R.drawable.cardview_stringone);
                        freetxt.setTextColor(Color.WHITE);
                        freevalue = 0;
                    } else {
                        String all;
                        String newfilter;
                        String video;
                        String note;
                        if (allvalue == 1) {
                            all = "";
                        } else {
                            all = "all";
                        }
                        if (newvalue == 1) {
                            newfilter = "";
                        } else {
                            newfilter = "new";
                        }
                        if (videovalue == 1) {
                            video = "";
                        } else {
                            video = "video";
                        }
                        if (notesvalue == 1) {
                            note = "";
                        } else {
                            note = "note";
                        }

                        Log.d("one1111111122:", "one1111111122:" + all + " " + newfilter + " " + video + " " + note + " ");
                        loadDataTwo(all, newfilter, video, note, "");
                        freetxt.setBackgroundResource(R.drawable.cardview_stringthreenew);
                        freetxt.setTextColor(Color.GRAY);
                        freevalue = 1;
                    }
                }
            });

            // Forces the liked tab's styling and pane choice, using the same rule as the liked
            // button in initLayout.
            likedbutton.setBackgroundResource(R.drawable.download_white_bg_backgound);
            downloadsbutton.setBackgroundResource(R.drawable.download_grey_bg_curve_backgound);
            no_downloads.setVisibility(View.GONE);
            downloadvideos.setVisibility(View.GONE);
            // loadDataTwo above has only enqueued its request, so this check sees
            // subjectDataonetwo from the previous response, not the one just requested.
            if (subjectDataonetwo.size() > 0) {
                likedvideos.setVisibility(View.VISIBLE);
                no_likedvideos.setVisibility(View.GONE);
                no_downloads.setVisibility(View.GONE);
            } else {
                likedvideos.setVisibility(View.GONE);
                no_likedvideos.setVisibility(View.VISIBLE);
                no_downloads.setVisibility(View.GONE);
            }

        }
        if (downloadvideos.getVisibility() == View.VISIBLE) {

        }
    }
}
