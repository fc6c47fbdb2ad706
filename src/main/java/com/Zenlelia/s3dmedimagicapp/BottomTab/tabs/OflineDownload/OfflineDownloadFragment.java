/*
 * Lists the videos stored in the local download database and lets the user search them, play them,
 * or swipe them away for good. Playback is gated behind phone and email verification, which runs
 * through bottom-sheet OTP dialogs. onCreateView wires the view once, and getOfflineVideos then
 * reloads the shared offlineDownloadList; the adapter callback, the search watcher, the swipe
 * callback and the local broadcast receiver all change that one list, then refresh the adapter,
 * the count label and the empty-state views. A main-thread Handler counts seconds from onResume,
 * and CleverTap "Screen Viewed" events report the formatted time. The verification sheets store a
 * six-digit code in the shared OPT_VAL field, send it by SMS or through the app's email API,
 * compare the typed digits locally, and on a match report the verified contact to the backend.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter.OfflineVideoAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.SwipeToDeleteCallback;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The inflated view is cached in a field, so the views bound in initLayout and the adapter survive
 * repeated onCreateView calls on the same instance. Each call refreshes only the list contents and
 * the analytics instance.
 */
public class OfflineDownloadFragment extends Fragment {
    /**
     * Intent extra key under which the player receives the license URL read from
     * Session.getWidewine(). The receiving activity must read the same key string.
     */
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    /**
     * Intent extra key for a boolean that both play paths set to true, next to the license URL.
     */
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    /**
     * Static field, so each onCreateView overwrites the one value shared by every instance of this
     * fragment.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    private AppCompatEditText searchVideo;
    private View offlineDownloadView;
    private RecyclerView recyclerViewOffline;
    /**
     * Backing list handed to OfflineVideoAdapter. After initRecycleView the code changes it only
     * in place (clear, addAll, remove) and never reassigns it, because the adapter was built with
     * this same reference.
     */
    private ArrayList<PacketData> offlineDownloadList = new ArrayList<>();
    private AppCompatTextView videoCount;
    private AppCompatImageView search_close;

    private OfflineVideoAdapter offlineVideoAdapter;
    CoordinatorLayout coordinatorLayout;
    /**
     * Static app bar. The removal paths call setExpanded(true) on it so the header and count label
     * show again after the list shrinks.
     */
    public static AppBarLayout offlineDownloadBar;
    private AppCompatTextView empty_txt;
    private AppCompatImageView no_down_img;
    private AppCompatTextView emptyPlaceholderTxt;
    /**
     * Singleton download store, read on every list reload, search edit and resume. The displayed
     * list is always rebuilt from it rather than kept on its own.
     */
    private DownloadDatabase downloadDatabase;
    Session session;
    /**
     * Most recently generated six-digit code, shared by the phone and email sheets. Every send or
     * resend overwrites it, so only the latest code passes the comparison in the submit handlers.
     */
    String OPT_VAL = "";
    String emailC = "";
    /**
     * Holds the status string from the most recent phone-check or verification-update response.
     */
    String mobileC = "";
    /**
     * Content view of the most recently inflated bottom sheet. Each dialog method overwrites it.
     */
    View sheetView;
    /**
     * Shared progress spinner. Every network call below shows it, and both its onResponse and
     * onFailure hide it again.
     */
    CustomProgress customProgress = CustomProgress.getInstance();

    public static OfflineDownloadFragment newInstance() {
        return new OfflineDownloadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only on the first call for this instance. Later calls reuse it, so the
        // receiver registration and the listener setup are not repeated.
        if (offlineDownloadView == null) {
            offlineDownloadView = inflater.inflate(R.layout.fragment_offline_download1, container, false);
            downloadDatabase = DownloadDatabase.getInstance(getContext());
            // A fresh list is created before initRecycleView, so the adapter receives this
            // instance.
            offlineDownloadList = new ArrayList<>();
            // Registered once together with the view and paired with the unregister in onDestroy.
            // The action string must match the one the sender broadcasts.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(notificationActionReceiver,
                    new IntentFilter("notification_action_listner_offline"));

            // Order matters: initLayout binds the fields that initRecycleView and searchListner
            // then dereference.
            initLayout();
            initRecycleView();
            searchListner();
            session = new Session(getActivity().getApplicationContext());
        }
        // These two lines run on every onCreateView, so the returned view always reflects the
        // database as it is now, including downloads that finished while the fragment was away.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        getOfflineVideos();
        return offlineDownloadView;
    }

    int scrollPosition;
    /**
     * Controls whether the tick loop counts. onResume sets it true; onDestroy and every navigation
     * away set it false. The loop itself keeps reposting until its callbacks are removed.
     */
    private boolean running;
    /**
     * Latest "h:mm:ss" string from the tick loop. It stays null until the first tick runs, and the
     * analytics code splits it on ':'.
     */
    String time;
    /**
     * Counted seconds. onResume does not reset it, so the count carries over across resumes of the
     * same instance.
     */
    private int seconds = 0;
    /**
     * Bound to the main looper, so the tick runnable reads and writes these fields on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Builds the "Screen Viewed" event. ScreenDuration is the minutes field of time, not total
        // seconds. With seconds at 125, time is "0:02:05" and separated[1] is "02", giving 2. With
        // seconds at 45, "0:00:45" has "00" there, which is reported as 1.
        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Downloads");
        prodViewedAction.put("ScrollPercentage", 100);
        // The catch covers time still being null when no tick has run yet. In that case the event
        // is pushed without ScreenDuration.
        try {
            String[] separated = time.split(":");
            int result = 0;
            String timer = separated[1];
            if (timer.equals("00")) {
                result = 1;
            } else {
                result = Integer.parseInt(separated[1]);
            }
            prodViewedAction.put("ScreenDuration", result);
        } catch (NullPointerException e) {

        }


        cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        // Stopping the counter and clearing every pending callback ends the tick loop, which would
        // otherwise repost itself every second.
        running = false;
        handler.removeCallbacksAndMessages(null);
        // Clearing the search box fires the search watcher, which reloads the full list from the
        // database and pushes the download total once more.
        searchVideo.setText("");

        // Matches the one registration made when the view was first built.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notificationActionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // runTimer first clears earlier callbacks, so repeated resumes do not stack several tick
        // loops. running is set just after the post; the posted runnable runs later on the main
        // thread, so its first tick already sees true.
        runTimer();
        running = true;
        // The label shows the database total, whatever search filter is currently applied to the
        // visible rows.
        List<PacketData> offSize = downloadDatabase.getAllOfflineDownload();
        videoCount.setText("OFFLINE VIDEOS (" + offSize.size() + ")");
    }

    private void runTimer() {

        // Removes any loop left from an earlier resume before starting a new one.
        handler.removeCallbacksAndMessages(null);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Splits the counter into parts. With seconds at 3725: hours 1, minutes 2, secs 5,
                // giving "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                Log.e("Home_timeR", time);

                // When running is false the loop still reposts, but the counter stays frozen and
                // time keeps the same value.
                if (running) {
                    seconds++;
                }

                // Reposting itself every 1000 ms keeps the tick repeating until
                // removeCallbacksAndMessages clears it.
                handler.postDelayed(this, 1000);
            }
        });
    }

    private void getOfflineVideos() {
        // Clears before refilling so repeated calls do not duplicate rows. The list object is kept
        // because the adapter holds it.
        offlineDownloadList.clear();
        List<PacketData> packetData = downloadDatabase.getAllOfflineDownload();
        for (int i = 0; i < packetData.size(); i++) {
            Log.d("monthYear5:", "monthYear5:" + packetData.get(i).getMonthYear());
        }
        if (packetData != null) {
            offlineDownloadList.addAll(packetData);
            // Pushes the downloaded-video total as a CleverTap profile property through
            // onUserLogin.
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Total Downloaded Videos", offlineDownloadList.size());

            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(prodViewedAction);
            System.out.println(Arrays.asList(prodViewedAction));
            System.out.println(Collections.singletonList(prodViewedAction));


            // The whole list was replaced, so the adapter is refreshed in one go rather than per
            // item.
            offlineVideoAdapter.notifyDataSetChanged();
            // An empty list shows the three placeholder views and hides the RecyclerView; a
            // non-empty list does the reverse. The same toggle is repeated in every removal path.
            if (offlineDownloadList.size() == 0) {
                emptyPlaceholderTxt.setVisibility(View.VISIBLE);
                empty_txt.setVisibility(View.VISIBLE);
                no_down_img.setVisibility(View.VISIBLE);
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
     * Binds views from the cached layout. This must run before initRecycleView, searchListner and
     * getOfflineVideos, which all dereference these fields.
     */
    private void initLayout() {
        emptyPlaceholderTxt = offlineDownloadView.findViewById(R.id.recycle_placeholder_txt);
        empty_txt = offlineDownloadView.findViewById(R.id.recycle_no_down_txt);
        no_down_img = offlineDownloadView.findViewById(R.id.no_down_img);

        searchVideo = offlineDownloadView.findViewById(R.id.search_video);
        recyclerViewOffline = offlineDownloadView.findViewById(R.id.offline_video_list);
        videoCount = offlineDownloadView.findViewById(R.id.lesson_count_txt);
        search_close = offlineDownloadView.findViewById(R.id.close_search);
        coordinatorLayout = offlineDownloadView.findViewById(R.id.coordinator_layout);
        offlineDownloadBar = offlineDownloadView.findViewById(R.id.app_bar);


    }


    private void initRecycleView() {
        // The adapter gets the shared list, the database and a click callback. Flag 1 leads to
        // playback or to a verification sheet, flag 2 drops the row at position from the list, and
        // any other flag does nothing.
        offlineVideoAdapter = new OfflineVideoAdapter(offlineDownloadList, downloadDatabase, new OfflineVideoAdapter.OnOfflineVideoClickListner() {
            @Override
            public void onClick(PacketData packet_data, int position, int flag) {
             // The whole click path sits in one try. An exception anywhere below, including in the
             // analytics step, is printed and ends the click.
             try {
                 // Verification flags are read fresh from shared preferences on every click; a
                 // missing key reads as an empty string.
                 SharedPreferences prefsOne = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                 String emailveryfy = prefsOne.getString("emailverified", "");
                 String mobileveryfy = prefsOne.getString("phoneverified", "");
                 switch (flag) {
                     case 1:
                         if (isNetworkAvailable()) {
                             // Routing: email Y with phone N, or both N, opens the phone sheet;
                             // email N with phone Y opens the email sheet. Any other pair,
                             // including both Y or an unset empty value, goes straight to
                             // playback.
                             if (emailveryfy.equals("Y") && mobileveryfy.equals("N")) {
                                 bottomdialog();
                             } else if (emailveryfy.equals("N") && mobileveryfy.equals("Y")) {
                                 bottomdialogEmail();
                             } else if (emailveryfy.equals("N") && mobileveryfy.equals("N")) {
                                 bottomdialog();
                             } else {
                                 // The player receives the tapped item, the whole current list
                                 // with the tapped position, fixed category values, offline_video
                                 // true, and the license URL and persistence flag under the keys
                                 // defined above.
                                 Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                 Log.d("oneone11:","packet_data:"+packet_data);
                                 Log.d("oneone11:","flag:"+"1");
                                 Log.d("oneone11:","CategoryID:"+"8");
                                 Log.d("oneone11:","CategoryName:"+"Offline video");
                                 Log.d("oneone11:","packet_data_list:"+offlineDownloadList);
                                 Log.d("oneone11:","position:"+position);
                                 Log.d("oneone11:","duration:"+"0");
                                 Log.d("oneone11:","isLocked:"+"false");
                                 Log.d("oneone11:","offline_video:"+"false");
                                 Log.d("oneone11:","page:"+"down");
                                 Log.d("oneone11:","deep:"+"no");
                                 Log.d("oneone11:","EXTRA_LICENSE_URL:"+session.getWidewine());
                                 Log.d("oneone11:","EXTRA_PERISTENT:"+"true");
                                 intent.putExtra("packet_data", packet_data);
                                 intent.putExtra("flag", "1");
                                 intent.putExtra("CategoryID", "8");
                                 intent.putExtra("CategoryName", "Offline video");
                                 intent.putExtra("packet_data_list", offlineDownloadList);
                                 intent.putExtra("position", position);
                                 intent.putExtra("deep", "no");
                                 intent.putExtra("duration", "0");
                                 intent.putExtra("page", "down");
                                 intent.putExtra("isLocked", false);
                                 intent.putExtra("offline_video", true);
                                 intent.putExtra("frompagedetails", "free");
                                 Log.e("WideWineSession", session.getWidewine());
                                 intent.putExtra(EXTRA_LICENSE_URL,session.getWidewine());
                                 intent.putExtra(EXTRA_PERISTENT,true);
                                 getContext().startActivity(intent);

                                 // Before leaving, the code reports a "Screen Viewed" event with
                                 // the minutes field of time as ScreenDuration ("00" becomes 1).
                                 // It then stops the counter.
                                 CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                 CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                 HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                 prodViewedAction.put("ScreenName", "Downloads");
                                 prodViewedAction.put("ScrollPercentage", 100);
                                 String[] separated = time.split(":");
                                 int result = 0;
                                 String timer = separated[1];
                                 if (timer.equals("00")) {
                                     result = 1;
                                 } else {
                                     result = Integer.parseInt(separated[1]);
                                 }
                                 prodViewedAction.put("ScreenDuration", result);


                                 cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
                                 System.out.println(Arrays.asList(prodViewedAction));
                                 System.out.println(Collections.singletonList(prodViewedAction));
                                 // Returns straight after playback starts; only the verification
                                 // branches reach the break below.
                                 running = false;
                                 return;
                             }
                         } else {
                             // Without a network the same routing applies. This copy differs from
                             // the online one only in not setting the "deep" extra.
                             if (emailveryfy.equals("Y") && mobileveryfy.equals("N")) {
                                 bottomdialog();
                             } else if (emailveryfy.equals("N") && mobileveryfy.equals("Y")) {
                                 bottomdialogEmail();
                             } else if (emailveryfy.equals("N") && mobileveryfy.equals("N")) {
                                 bottomdialog();
                             } else {
                                 Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                 Log.d("oneone111:","packet_data:"+packet_data);
                                 Log.d("oneone111:","flag:"+"1");
                                 Log.d("oneone111:","CategoryID:"+"8");
                                 Log.d("oneone111:","CategoryName:"+"Offline video");
                                 Log.d("oneone111:","packet_data_list:"+offlineDownloadList);
                                 Log.d("oneone111:","position:"+position);
                                 Log.d("oneone111:","duration:"+"0");
                                 Log.d("oneone111:","isLocked:"+"false");
                                 Log.d("oneone111:","offline_video:"+"false");
                                 Log.d("oneone111:","page:"+"down");
                                 Log.d("oneone111:","EXTRA_LICENSE_URL:"+session.getWidewine());
                                 Log.d("oneone111:","EXTRA_PERISTENT:"+"true");
                                 intent.putExtra("packet_data", packet_data);
                                 intent.putExtra("flag", "1");
                                 intent.putExtra("CategoryID", "8");
                                 intent.putExtra("CategoryName", "Offline video");
                                 intent.putExtra("packet_data_list", offlineDownloadList);
                                 intent.putExtra("position", position);
                                 intent.putExtra("duration", "0");
                                 intent.putExtra("page", "down");
                                 intent.putExtra("isLocked", false);
                                 intent.putExtra("offline_video", true);
                                 intent.putExtra("frompagedetails", "free");
                                 Log.e("WideWineSession", session.getWidewine());
                                 intent.putExtra(EXTRA_LICENSE_URL,session.getWidewine());
                                 intent.putExtra(EXTRA_PERISTENT,true);
                                 getContext().startActivity(intent);

                                 CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                 CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                 HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                 prodViewedAction.put("ScreenName", "Downloads");
                                 prodViewedAction.put("ScrollPercentage", 100);
                                 String[] separated = time.split(":");
                                 int result = 0;
                                 String timer = separated[1];
                                 if (timer.equals("00")) {
                                     result = 1;
                                 } else {
                                     result = Integer.parseInt(separated[1]);
                                 }
                                 prodViewedAction.put("ScreenDuration", result);


                                 cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
                                 System.out.println(Arrays.asList(prodViewedAction));
                                 System.out.println(Collections.singletonList(prodViewedAction));
                                 running = false;
                                 return;
                             }
                         }
                         // after a verification dialog, nothing is removed
                         break;
                     case 2:
                         // Drops the row at the callback's position from the shared list, then
                         // refreshes the count, the adapter and the empty-state views. The
                         // database is not touched here.
                         offlineDownloadList.remove(position);
                         videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");
                         offlineVideoAdapter.notifyDataSetChanged();
                         if (offlineDownloadList.size() == 0) {
                             emptyPlaceholderTxt.setVisibility(View.VISIBLE);
                             empty_txt.setVisibility(View.VISIBLE);
                             no_down_img.setVisibility(View.VISIBLE);
                             recyclerViewOffline.setVisibility(View.GONE);
                         } else {
                             emptyPlaceholderTxt.setVisibility(View.GONE);
                             empty_txt.setVisibility(View.GONE);
                             no_down_img.setVisibility(View.GONE);
                             recyclerViewOffline.setVisibility(View.VISIBLE);
                         }

                         // Re-expands the static app bar so the count label is visible after the
                         // list shrinks.
                         offlineDownloadBar.setExpanded(true);

                         break;
                 }
             }
             catch (Exception e){
                 e.printStackTrace();
             }
            }

            // Phone verification sheet with two stages in one layout: a mobile-entry stage
            // submitted by btn_buy, and a six-box OTP stage submitted by btn_buytwo. The stages
            // swap by toggling visibility. Besides the local views, the only state is the shared
            // OPT_VAL field.
            public void bottomdialog() {
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                // The window root is passed only for layout parameters; attachToRoot is false, so
                // the dialog's setContentView owns the view.
                sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_one, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout layout = dialog.findViewById(R.id.btn_continue);
                EditText mobilesedit = dialog.findViewById(R.id.edit_mobile);

                // mobilesedit and mobiles are looked up by the same id, so both names refer to the
                // same input field.
                EditText mobiles = dialog.findViewById(R.id.edit_mobile);

                LinearLayout mobilelaylayout = dialog.findViewById(R.id.mobilelay);
                LinearLayout otplayoutlayout = dialog.findViewById(R.id.otplay);
                TextView resendtimer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone = dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo = dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree = dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour = dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive = dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix = dialog.findViewById(R.id.viewlinegraysix);

                // Each OTP box has a gray and a blue underline. The listeners below mark the
                // active box by showing its blue line and hiding its gray twin, and restore the
                // other boxes to gray.
                View viewlineblueone = dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo = dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree = dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour = dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive = dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix = dialog.findViewById(R.id.viewlinebluesix);
                EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView timer_placeholder = dialog.findViewById(R.id.timer_placeholder);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);

                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
                LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);

                // Typing into a box moves focus to the next box and moves the blue highlight with
                // it. A change that leaves the box empty (length 0) changes nothing, so focus
                // stays put.
                otp_1e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                otp_2e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                otp_3e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                otp_4e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                otp_5e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            otp_6e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // The last box has no next box, so entering a digit only swaps its own underline
                // to blue.
                otp_6e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() != 0) {
                            viewlinegraysix.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                // Delete-key handlers step focus back one box; boxes 1 and 2 both return to box 1.
                // Returning false lets the EditText still perform the deletion. onKey fires on
                // both key down and key up, so the same visibility state is simply applied twice.
                View.OnKeyListener otpOnekey = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_1e.setOnKeyListener(otpOnekey);
                View.OnKeyListener oneKey = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_2e.setOnKeyListener(oneKey);
                View.OnKeyListener oneKeyThree = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_3e.setOnKeyListener(oneKeyThree);
                View.OnKeyListener oneKeyfour = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_4e.setOnKeyListener(oneKeyfour);
                View.OnKeyListener oneKeyfive = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_5e.setOnKeyListener(oneKeyfive);
                View.OnKeyListener oneKeysix = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                };
                otp_6e.setOnKeyListener(oneKeysix);
                // Touching a box focuses it and highlights its underline. Returning false lets the
                // EditText handle the touch normally, so the cursor and the keyboard still appear.
                otp_1e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_1e.requestFocus();
                        viewlineblueone.setVisibility(View.VISIBLE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.GONE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);

                        return false;
                    }
                });
                otp_2e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_2e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.VISIBLE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.GONE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_3e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_3e.requestFocus();

                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.VISIBLE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.GONE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_4e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_4e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.VISIBLE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.GONE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_5e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.VISIBLE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.GONE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_6e.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.VISIBLE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.GONE);

                        return false;
                    }
                });


                // Resend makes a fresh code and overwrites OPT_VAL, so any earlier code stops
                // matching at submit.
                resend_timer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // nextInt(900000) gives 0 to 899999, and adding 100000 gives 100000 to
                        // 999999. The code therefore always has six digits, matching the
                        // otp.length() == 6 check at submit.
                        int randomPin = new SecureRandom().nextInt(900000) + 100000;

                        OPT_VAL = "" + randomPin;
                        // The country code is fixed at 91. A ten-digit entry d is sent as "+91"
                        // followed by d.
                        initiateVerification(OPT_VAL, "91",mobiles.getText().toString().trim());
                    }

                    private void initiateVerification(String OTP_VAL, String country_code,String mobile) {
                        send_otp_messageOneK(OTP_VAL,"+" + country_code + mobile );
                    }
                    // Sends the code with a GET request whose query carries the number and the
                    // code. A JSON "type" of "success" shows the resend toast; any other answer,
                    // or a Volley error, is only logged.
                    public void send_otp_messageOneK(final String otp, final String number) {
                        try {
                            Log.d("OTP", String.valueOf(number));

                            // A new Volley request queue is created for each send.
                            RequestQueue rq = Volley.newRequestQueue(getActivity());
                            String apicall = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + number + "&invisible=1&otp=" + otp + "&email=sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp" + "?" + apicall;
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try {
                                        String message = response.getString("type");
                                        if (message.equals("success")) {
                                            Toast.makeText(getActivity(), "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                        Log.d("sms gateway:", ""+response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                }
                            });
                            rq.add(jsonObjectRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    private void updatemobilenumberOne(String country_code,String mobile) {

                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                Global.apiService.updateUserVerification(Session.getUserId(), "mobile", "",country_code ,mobile  ).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                        Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                        try {
                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse usernameresponse = new UserNameResponse();
                                                usernameresponse = response.body();
                                                mobileC = usernameresponse.getStatus();
                                                if (usernameresponse.getStatus().equals("1")) {

                                                    Log.d("usernameresponse1:", "usernameresponse1:" + usernameresponse.getMessage());
                                                    dialog.dismiss();
                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + usernameresponse.getMessage());
                                                    Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                        customProgress.hideProgress();
                                    }
                                });
                            } else {
                                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    private void hideKeypadOne() {
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }

                });
                btn_buytwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Concatenates the six boxes. Boxes holding 1, 2, 3, 4, 5 and 6 give
                        // "123456". If box 3 is empty the string has five characters, and the
                        // fill-in toast shows instead of a comparison.
                        String otp = otp_1e.getText()+ "" + otp_2e.getText()+ "" + otp_3e.getText() + "" + otp_4e.getText()
                                + "" + otp_5e.getText() + "" + otp_6e.getText();
                        if (otp.length() == 6) {
                            if (otp.equals(OPT_VAL)) {
                                // The keyboard is hidden before the network update starts.
                                hideKeypad();
                                // Update the user's verified status, mobile and country code
                                updatemobilenumber("91", mobiles.getText().toString());
                                // The toast and the "Phone OTP Verified" event fire right after
                                // the update request is queued, before the server has answered.
                                Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();

                                CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Status", true);


                                cleverTapDefaultInstance.pushEvent("Phone OTP Verified", prodViewedAction );
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));
                            } else {

                                Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Records the verified phone on the backend with the user id, type "mobile",
                    // an empty email, the country code and the number. Status "1" closes this
                    // sheet and opens the success sheet. Any other status shows the server message
                    // and closes it, a non-200 code shows a generic alert, and a transport failure
                    // only hides the spinner.
                    private void updatemobilenumber(String country_code, String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                Global.apiService.updateUserVerification(Session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                        // Every response flips the shared Global.isFirstBaseUrl
                                        // flag, whatever its outcome.
                                        Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                        try {
                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse usernameresponse = new UserNameResponse();
                                                usernameresponse = response.body();
                                                mobileC = usernameresponse.getStatus();
                                                if (usernameresponse.getStatus().equals("1")) {
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + usernameresponse.getMessage());
                                                    dialog.dismiss();
                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + usernameresponse.getMessage());
                                                    Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                        customProgress.hideProgress();
                                    }
                                });
                            } else {
                                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    private void hideKeypad() {
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                    }
                });
                btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The number is accepted only when the trimmed text is non-empty and at
                        // least ten characters long. Nine characters show the invalid-number
                        // toast.
                        if (!mobilesedit.getText().toString().trim().equals("") && mobilesedit.getText().toString().trim().length() >= 10) {
                            validate();
                        } else {
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // The code is generated before the phone check so that Checkuserphone can pass
                    // it on to openActivity. OPT_VAL is therefore set even when the server then
                    // rejects the number.
                    private void validate() {
                        String mobile = mobiles.getText().toString();
                        if ("91".equals("91")) {
                            // ANDROID_ID is read here, then logged and passed along through
                            // Checkuserphone to openActivity.
                            String device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            Log.e("Device_id_onek", device_id);
                            int randomPin = new SecureRandom().nextInt(900000) + 100000;
                            Log.d("OTP", String.valueOf(mobile));
                            OPT_VAL = "" + randomPin;
                            Checkuserphone(mobile, device_id, OPT_VAL, "91", "INDIA");
                            Log.d("theone1:", "mobile:" + mobile);
                            Log.d("theone1:", "device_id:" + device_id);
                            Log.d("theone1:", "country_code:" + "91");
                            Log.d("theone1:", "country_name:" + "INDIA");
                        } else {
                            String device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            int randomPin = new SecureRandom().nextInt(900000) + 100000;
                            Log.d("OTP", String.valueOf(mobile));
                            OPT_VAL = "" + randomPin;
                            Checkuserphone(mobile, device_id, OPT_VAL, "91", "INDIA");
                            Log.d("theone:", "mobile:" + mobile);
                            Log.d("theone:", "device_id:" + device_id);
                            Log.d("theone:", "country_code:" + "91");
                            Log.d("theone:", "country_name:" + "INDIA");
                        }
                    }
                    // Asks the backend about the number first. Only status "1" moves on to the OTP
                    // stage. Any other status shows the server's message and leaves the sheet on
                    // the mobile stage; a non-200 code shows a generic alert.
                    public void Checkuserphone(String Userphone, String device_idstr, String OPT_VALstr,
                                               String country_codestr, String country_namestr) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                Global.apiService.checkphoneresponse(Userphone).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                        Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                        try {
                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse usernameresponse = new UserNameResponse();
                                                usernameresponse = response.body();
                                                mobileC = usernameresponse.getStatus();
                                                if (usernameresponse.getStatus().equals("1")) {
                                                    if ("91".equals("91")) {
                                                        openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                        Log.d("theone1:", "Userphone:" + Userphone);
                                                        Log.d("theone1:", "device_idstr:" + device_idstr);
                                                        Log.d("theone1:", "country_codestr:" + country_codestr);
                                                        Log.d("theone1:", "country_namestr:" + country_namestr);
                                                    } else {
                                                        openActivity(Userphone, device_idstr, OPT_VALstr, country_codestr, country_namestr);
                                                        Log.d("theone1:", "Userphone:" + Userphone);
                                                        Log.d("theone1:", "device_idstr:" + device_idstr);
                                                        Log.d("theone1:", "country_codestr:" + country_codestr);
                                                        Log.d("theone1:", "country_namestr:" + country_namestr);
                                                    }
                                                } else {
                                                    Log.d("usernameresponse:", "usernameresponse:" + usernameresponse.getMessage());
                                                    Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                        customProgress.hideProgress();
                                    }
                                });
                            } else {
                                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Switches the sheet from the mobile stage to the OTP stage, starts the
                    // 30-second resend countdown, sends the code by SMS, and records a "Phone OTP
                    // Sent" event. It opens no activity.
                    private void openActivity(String Userphone, String device_id,
                                              String OTP_VAL, String country_code, String country_name) {
                        mobilelaylayout.setVisibility(View.GONE);
                        otplayoutlayout.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.GONE);
                        btn_buytwo.setVisibility(View.VISIBLE);
                        count();
                        initiateVerification(OTP_VAL, country_code, Userphone);
                        Log.d("theone2:", "Userphone:" + Userphone);
                        Log.d("theone2:", "device_idstr:" + device_id);
                        Log.d("theone2:", "country_codestr:" + country_code);
                        Log.d("theone2:", "country_namestr:" + country_name);

                        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Status", true);


                        cleverTapDefaultInstance.pushEvent("Phone OTP Sent", prodViewedAction );
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }
                    private void initiateVerification(String OTP_VAL, String country_code, String mobile) {
                        send_otp_message(OTP_VAL, "+" + country_code + mobile);
                    }
                    // Same request as the resend path, except that a success response shows no
                    // toast.
                    public void send_otp_message(final String otp, final String number) {
                        try {
                            Log.d("OTP", String.valueOf(number));

                            RequestQueue rq = Volley.newRequestQueue(getActivity());
                            String apicall = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=" + number + "&invisible=1&otp=" + otp + "&email=sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp" + "?" + apicall;
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", "" + response);
                                    try {
                                        String message = response.getString("type");
                                        if (message.equals("success")) {
                                        }
                                        Log.d("sms gateway:", "" + response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                }
                            });
                            rq.add(jsonObjectRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Starts a 30-second countdown that ticks once a second. The resend control
                    // stays disabled while it ticks and is re-enabled in onFinish.
                    public void count() {
                        timer_placeholder.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        CountDownTimer counter = new CountDownTimer(30000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                timer_placeholder.setText("Seconds remaining");
                                NumberFormat f = new DecimalFormat("00");
                                // millisUntilFinished / 1000 truncates, so 29400 ms shows "00:29".
                                // DecimalFormat("00") pads single digits, so 5000 ms shows
                                // "00:05".
                                resend_timer.setText("00" + ":" + f.format(millisUntilFinished / 1000));
                                resend_timer.setEnabled(false);
                            }

                            public void onFinish() {

                                // When the countdown ends, resend becomes tappable and both labels
                                // switch to the resend prompt strings.
                                resend_timer.setEnabled(true);
                                timer_placeholder.setText(R.string.resend_otp_placeholder);
                                resend_timer.setText(R.string.resend_otp_ag);
                            }
                        }.start();
                    }
                });
                // The continue button goes to BottomTabActivity and reports a "Change Course
                // Request" screen view with the same minutes-based ScreenDuration, then stops the
                // counter.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(intent);

                        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName", "Change Course Request");
                        prodViewedAction.put("ScrollPercentage", 100);
                        String[] separated = time.split(":");
                        int result = 0;
                        String timer = separated[1];
                        if (timer.equals("00")) {
                            result = 1;
                        } else {
                            result = Integer.parseInt(separated[1]);
                        }
                        prodViewedAction.put("ScreenDuration", result);


                        cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;

                    }
                });
                // design_bottom_sheet is the Material dialog's sheet container. A peek height of
                // 10000 px exceeds the content, so the sheet shows at full height instead of a
                // partial peek, and requestLayout on the coordinator's parent applies the change.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(10000);
                coordinatorLayout.getParent().requestLayout();
                dialog.show();
            }

            // Email verification sheet with an entry stage submitted by submitone and an OTP stage
            // submitted by submittwo, swapped by visibility in the same way as the phone sheet.
            public void bottomdialogEmail() {
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_two, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout layout = dialog.findViewById(R.id.btn_continue);

                EditText edit_emailone = dialog.findViewById(R.id.edit_emailone);

                LinearLayout emailenter = dialog.findViewById(R.id.emailenter);
                LinearLayout otpenter = dialog.findViewById(R.id.otpenter);

                LinearLayout submitonelay = dialog.findViewById(R.id.submitone);
                LinearLayout submittwolay = dialog.findViewById(R.id.submittwo);

                EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView resendtimer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone = dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo = dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree = dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour = dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive = dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix = dialog.findViewById(R.id.viewlinegraysix);

                View viewlineblueone = dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo = dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree = dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour = dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive = dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix = dialog.findViewById(R.id.viewlinebluesix);


                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);

                // Resend acts only when the text contains '@'; otherwise the tap does nothing.
                // When it acts, it overwrites OPT_VAL and sends the new code through the email
                // API.
                resendtimer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String email = edit_emailone.getText().toString();
                        if (edit_emailone.getText().toString().contains("@")) {
                            int randomPin = new SecureRandom().nextInt(900000) + 100000;
                            OPT_VAL = "" + randomPin;
                            Log.d("theone:", "theone:" + email);
                            checkEmailNewOneB(email, OPT_VAL);
                        }

                    }
                    // A 200 response only hides the spinner; other codes show a generic alert. The
                    // offline toast uses the application context from FacebookSdk rather than the
                    // activity.
                    private void checkEmailNewOneB(String email, String otpval) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            Global.apiService.sendEmailOtp(email, otpval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                                    Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {
                                            SendEmailOtpResponse sendEmailOtpResponse = new SendEmailOtpResponse();
                                            sendEmailOtpResponse = response.body();
                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });
                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });
                // Empty input shows a toast. Text containing '@' generates a code, requests the
                // email, and switches to the OTP stage at once without waiting for the API reply.
                // Non-empty text without '@' leads to no action.
                submitonelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edit_emailone.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();
                        } else {
                            String email = edit_emailone.getText().toString();
                            if (edit_emailone.getText().toString().contains("@")) {
                                int randomPin = new SecureRandom().nextInt(900000) + 100000;
                                OPT_VAL = "" + randomPin;
                                Log.d("theone:", "theone:" + email);
                                checkEmailNew(email, OPT_VAL);

                                emailenter.setVisibility(View.GONE);
                                otpenter.setVisibility(View.VISIBLE);
                                submitonelay.setVisibility(View.GONE);
                                submittwolay.setVisibility(View.VISIBLE);

                                resendtimer.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                    private void checkEmailNew(String email, String otpval) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            Global.apiService.sendEmailOtp(email, otpval).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, retrofit2.Response<SendEmailOtpResponse> response) {
                                    Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {
                                            SendEmailOtpResponse sendEmailOtpResponse = new SendEmailOtpResponse();
                                            sendEmailOtpResponse = response.body();
                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });
                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });
                // Six characters equal to OPT_VAL mark the email as verified on the backend. A
                // mismatch or short input shows an alert and keeps the sheet open.
                submittwolay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String otp = otp_1e.getText() + "" + otp_2e.getText() + "" + otp_3e.getText() + "" + otp_4e.getText()
                                + "" + otp_5e.getText() + "" + otp_6e.getText();
                        if (otp.length() == 6) {
                            if (otp.equals(OPT_VAL)) {
                                // The email is trimmed here, while the text used to request the
                                // code was sent untrimmed.
                                String email = edit_emailone.getText().toString().trim();
                                updatemobilenumberKj(email);
                            } else {
                                AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");
                            }
                        } else {
                            AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                        }
                    }
                    // Same update call as the phone flow, but with type "email", the email filled
                    // in, and an empty country code and number. The outcomes are handled the same
                    // way: success sheet, server message or generic alert.
                    private void updatemobilenumberKj(String email) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                Global.apiService.updateUserVerification(Session.getUserId(), "email", email, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                        Global.isFirstBaseUrl = !Global.isFirstBaseUrl;
                                        try {
                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse usernameresponse = new UserNameResponse();
                                                usernameresponse = response.body();
                                                mobileC = usernameresponse.getStatus();
                                                if (usernameresponse.getStatus().equals("1")) {

                                                    Log.d("usernameresponse1:", "usernameresponse1:" + usernameresponse.getMessage());
                                                    dialog.dismiss();
                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + usernameresponse.getMessage());
                                                    Toast.makeText(getActivity(), usernameresponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
                                        customProgress.hideProgress();
                                    }
                                });
                            } else {
                                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Same continue behaviour as the phone sheet: opens BottomTabActivity and reports
                // a "Change Course Request" screen view.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(intent);

                        CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName", "Change Course Request");
                        prodViewedAction.put("ScrollPercentage", 100);
                        String[] separated = time.split(":");
                        int result = 0;
                        String timer = separated[1];
                        if (timer.equals("00")) {
                            result = 1;
                        } else {
                            result = Integer.parseInt(separated[1]);
                        }
                        prodViewedAction.put("ScreenDuration", result);


                        cleverTapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;

                    }
                });
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(10000);
                coordinatorLayout.getParent().requestLayout();
                dialog.show();
            }
        });
        // Vertical linear list. The swipe handler is attached last, after the adapter has been
        // set.
        recyclerViewOffline.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewOffline.setItemAnimator(new DefaultItemAnimator());
        recyclerViewOffline.setAdapter(offlineVideoAdapter);
        enableSwipeToDeleteAndUndo();

    }

    /**
     * Each edit filters by re-reading the database instead of the currently shown list, so both
     * narrowing and widening a query start from the full set of downloads.
     */
    private void searchListner() {

        searchVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty query hides the keyboard and the close icon and replaces the search
                // box's click listener with one that does nothing.
                if (editable.toString().equals("")) {

                    hideSoftKeyboard(offlineDownloadView);
                    search_close.setVisibility(View.GONE);
                    searchVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }

                // Filtering runs only when getAllUser returns a non-empty list; otherwise the
                // displayed list is left unchanged.
                if (downloadDatabase.getAllUser() != null) {
                    if (downloadDatabase.getAllUser().size() != 0) {
                        ArrayList<PacketData> filteredName = new ArrayList<>();
                        List<PacketData> packetDataList = downloadDatabase.getAllOfflineDownload();
                        for (PacketData packetData : packetDataList) {
                            // Case-insensitive substring match on the video name. The query "ANA"
                            // matches "Anatomy Basics" because both are lowercased before
                            // contains.
                            if (packetData.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                filteredName.add(packetData);
                            }
                        }
                        offlineDownloadList.clear();
                        // An empty query restores every stored download rather than using the
                        // filtered set. The total is pushed to CleverTap in this branch and again
                        // just below.
                        if (editable.toString().equals("")) {
                            offlineDownloadList.addAll(downloadDatabase.getAllOfflineDownload());
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                            prodViewedAction.put("Total Downloaded Videos", offlineDownloadList.size());

                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(prodViewedAction);
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));
                        } else {
                            offlineDownloadList.addAll(filteredName);
                        }
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Total Downloaded Videos", offlineDownloadList.size());

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        // Only the count and the adapter are refreshed here; the empty-state views
                        // keep their previous visibility.
                        videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");
                        offlineVideoAdapter.notifyDataSetChanged();
                    }
                }

                // Any non-empty text shows the close icon. Tapping it clears the box, which
                // re-enters this watcher with empty text and restores the full list.
                if (editable.toString().length() >= 1) {
                    search_close.setVisibility(View.VISIBLE);
                    search_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchVideo.setText("");
                            search_close.setVisibility(View.GONE);
                        }
                    });

                } else {
                    search_close.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Static helper that hides the keyboard for the window holding the given view. It does nothing
     * for a null view or when the input service is unavailable.
     */
    public static void hideSoftKeyboard(View view) {
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * Attaches a swipe callback that deletes the swiped download for good. It removes the item
     * from the adapter, the download manager, the database, the pending queue and its
     * notification.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                // Position and item are read before removeItem, because once the item is removed
                // that index points at the next row.
                final int position = viewHolder.getAdapterPosition();
                final PacketData item = offlineVideoAdapter.getData().get(position);
                final PacketData itemTwo = offlineVideoAdapter.getData().get(position);
                offlineVideoAdapter.removeItem(position);
                // The download manager, database and queue steps share one try. If an earlier step
                // throws, the later ones are skipped and only the toast appears, while the row is
                // already gone from the adapter.
                try {
                    DowloadService.downloadManager.removeDownload(itemTwo.getVideo_id());
                    downloadDatabase.deleteRow(itemTwo.getVideo_id());
                    inListFound(itemTwo);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
                }
                // The notification is cancelled by the tag "MyDowload" with the video id as its
                // numeric id. Integer.valueOf needs a numeric id and throws NumberFormatException
                // otherwise.
                if (DowloadService.notificationManager != null) {
                    DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(itemTwo.getVideo_id()));
                }
                // Anchored to the fragment's coordinator layout, so the message appears inside
                // this screen.
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);


                // The count and the empty state are read from offlineDownloadList after the
                // adapter's removeItem has run.
                videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");

                if (offlineDownloadList.size() == 0) {
                    emptyPlaceholderTxt.setVisibility(View.VISIBLE);
                    empty_txt.setVisibility(View.VISIBLE);
                    no_down_img.setVisibility(View.VISIBLE);
                    recyclerViewOffline.setVisibility(View.GONE);
                } else {
                    emptyPlaceholderTxt.setVisibility(View.GONE);
                    empty_txt.setVisibility(View.GONE);
                    no_down_img.setVisibility(View.GONE);
                    recyclerViewOffline.setVisibility(View.VISIBLE);
                }

                offlineDownloadBar.setExpanded(true);
                snackbar.setActionTextColor(Color.GREEN);
                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerViewOffline);
    }

    /**
     * Drops the video from SplashActivity's pending download queue. Only the first matching entry
     * is removed, and breaking right after remove(i) avoids reading indices that have shifted.
     */
    void inListFound(PacketData pureData) {
        for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
            if (SplashActivity.downloadVideosList.get(i).video_id.equals(pureData.getVideo_id())) {

                // The shared timer task and timer are cancelled and nulled before the queue
                // changes. The null checks let this run when no timer exists.
                if (SplashActivity.downloadManagerTimerTask != null) {
                    SplashActivity.downloadManagerTimerTask.cancel();
                    SplashActivity.downloadManagerTimerTask = null;
                }
                if (SplashActivity.downloadManagerTimer != null) {
                    SplashActivity.downloadManagerTimer.cancel();
                    SplashActivity.downloadManagerTimer = null;
                }

                if (DowloadService.notificationManager != null) {
                    DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(pureData.getVideo_id()));
                }
                SplashActivity.downloadVideosList.remove(i);
                // If entries remain, DowloadService.startDownloadTimerDev is called to resume
                // processing; otherwise currentDownload is cleared, leaving nothing marked as in
                // progress.
                if (SplashActivity.downloadVideosList.size() != 0) {
                    DowloadService.startDownloadTimerDev();
                } else {
                    DowloadService.currentDownload = null;
                }

                break;
            }
        }
    }

    /**
     * Handles local broadcasts on "notification_action_listner_offline". Both extras must be
     * present, since action and video_id are dereferenced without null checks. Actions other than
     * "stopCurrentDownload" are ignored.
     */
    private BroadcastReceiver notificationActionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra("action");
            String videoId = intent.getStringExtra("video_id");

            Log.d("receiver", "Got message: " + videoId);

            if (action.equalsIgnoreCase("stopCurrentDownload")) {
                for (int i = 0; i < offlineDownloadList.size(); i++) {
                    // Ids are compared ignoring case. Only the first matching row is removed
                    // before the break, after which the count, adapter and empty-state views are
                    // refreshed.
                    if (videoId.equalsIgnoreCase(offlineDownloadList.get(i).getVideo_id())) {
                        offlineDownloadList.remove(i);
                        videoCount.setText("OFFLINE VIDEOS (" + offlineDownloadList.size() + ")");
                        offlineVideoAdapter.notifyDataSetChanged();

                        if (offlineDownloadList.size() == 0) {
                            emptyPlaceholderTxt.setVisibility(View.VISIBLE);
                            empty_txt.setVisibility(View.VISIBLE);
                            no_down_img.setVisibility(View.VISIBLE);
                            recyclerViewOffline.setVisibility(View.GONE);
                        } else {
                            emptyPlaceholderTxt.setVisibility(View.GONE);
                            empty_txt.setVisibility(View.GONE);
                            no_down_img.setVisibility(View.GONE);
                            recyclerViewOffline.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                }

            }
        }
    };

    /**
     * Returns true only for an active, connected network. Any exception, such as a null activity
     * once the fragment is detached, yields false.
     */
    private boolean isNetworkAvailable() {
        boolean isConnected = false;

        try {
            ConnectivityManager
                    connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
        }
        return isConnected;
    }

    /**
     * Confirmation sheet shown after a successful verification update. Its button opens
     * BottomTabActivity and dismisses the sheet, and it uses the same full-height sizing as the
     * other sheets.
     */
    public void bottomdialogSuccess() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.success_bottom, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);
        LinearLayout buy = dialog.findViewById(R.id.btn_smt);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();
    }
}
