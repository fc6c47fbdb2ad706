package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewNext;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Screen for one lesson video. Share, download, stop, delete and like actions are allowed or
 * refused from the user's subscription data in HomeFragment.userResponseData and the current
 * packetData.
 */
public class LessonVideoPlayerActivity extends AppCompatActivity {
    LinearLayout likeView;
    LinearLayout dowloadView;
    LinearLayout shareView;
    PacketData packetData;
    CustomProgress customProgress;
    AlertDialog.Builder builder;
    LinearLayout onDownloadView;
    LinearLayout deleteView;
    String dynamicUrl;
    String videoLink;
    private ConnectivityManager cm;
    View sheetView;
    DownloadHelper downloadRequest1;
    String time;
    DownloadDatabase downloadDatabase;
    private boolean running;
    HashMap<String, Object> map;
    DownloadRequest downloadRequest;



    /**
     * Wires the action views. The download and stop-download listeners are attached only if the
     * network is available when this runs. The share, delete and like listeners are always
     * attached.
     */
    void clickAction(){
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(LessonVideoPlayerActivity.this);
                    SharedPreferences.Editor editor=sh.edit();
                    // The count defaults to 1, so the first share stores and reports 2, the next
                    // one 3, and so on.
                    final int cnt = sh.getInt("shared_count", 1);
                    try{
                        if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                            Log.d("onekone1:", "onekone:".concat(String.valueOf(HomeFragment.userResponseData.getOverall_subject_ids())));
                            Log.d("onekone11:", "onekone:".concat(String.valueOf(packetData.getSubject_id())));
                            Log.d("onekone111:", "onekone:".concat(String.valueOf(packetData.getDemo_flag())));
                            // Access rule used by every action: the user is subscribed to this
                            // subject, or the video's demo flag is anything but "0", or the user's
                            // subject list is empty.
                            if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                                final Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, dynamicUrl);
                                intent.setType("text/plain");
                                // The returned instance is discarded; the next line fetches the
                                // same default instance again for use.
                                CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("CourseName", packetData.getVp_subject_name());
                                prodViewedAction.put("CourseID", packetData.getSubject_id());
                                prodViewedAction.put("TitleName", packetData.getVideo_name());
                                prodViewedAction.put("TitleID", packetData.getVideo_id());

                                cleverTap.pushEvent("Title Shared", prodViewedAction);
                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                                // commit() writes synchronously, so the new count is stored before
                                // it is sent as a profile property below.
                                editor.putInt("shared_count", cnt + 1);
                                editor.commit();
                                HashMap<String, Object> shared = new HashMap<String, Object>();
                                shared.put("Total Videos shared", (cnt + 1));
                                // The running share total goes out as a profile update through
                                // onUserLogin, separate from the event above.
                                CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext()).onUserLogin(shared);
                                System.out.println(Arrays.asList(shared));
                                System.out.println(Collections.singletonList(shared));

                                // A device with no app able to take plain-text sends throws here;
                                // the exception is swallowed and nothing is shown.
                                try {
                                    startActivity(Intent.createChooser(intent, "Select an action"));
                                } catch (ActivityNotFoundException ex) {
                                }


                            } else {
                                // A non-empty subject list means the user simply lacks this
                                // subject; an empty list is reported as an expired account.
                                if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                    Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }catch (Exception mm){
                        Log.d("error:", "error:".concat(String.valueOf(mm.getMessage())));
                    }


                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        if(isNetworkAvailable()){
            dowloadView.setOnClickListener(new View.OnClickListener() {
                @Override


                public void onClick(View view) {
                        try {
                            Log.d("oneplus:","oneplus_1");
                            Calendar c1=Calendar.getInstance();
                            int year=c1.get(Calendar.YEAR);
                            int month=c1.get(Calendar.MONTH);
                            // Calendar months are zero-based, so March of a given year becomes
                            // "2/" followed by that year. This key must match how addVideoToDB
                            // stores rows or the monthly count below will not line up.
                            String MonthYear=month+"/"+year;
                            Log.e("MonthYear",MonthYear);

                            // With a null subject list nothing happens on tap; the outer catch
                            // only covers NullPointerException.
                            if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                                Log.d("oneplus:","oneplus_2");
                            // Users whose first data entry has type "1" are never allowed to
                            // download and always get the upgrade sheet.
                            if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getType().equals("1")) {
                                Log.d("oneplus:","oneplus_3");
                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                mBottomSheetDialog.setContentView(sheetView);
                                LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                upgrade.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                        startActivity(intent);
                                        CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());

                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                        prodViewedAction.put("ScreenName", "Video Screen");
                                        prodViewedAction.put("ScrollPercentage", 100);
                                        String string=time;
                                        // time must contain at least one ':' or parts[1] throws.
                                        // Only the part after the first colon is used, so "05:42"
                                        // gives 42.
                                        String[] parts =string.split(":");
                                        String totalseconds=parts[1];
                                        // A value of "00" is sent as 1, so the reported duration
                                        // is never zero; "00:00" reports 1.
                                        int totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                        prodViewedAction.put("ScreenDuration", totalsecond);
                                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                        System.out.println(Arrays.asList(prodViewedAction));
                                        System.out.println(Collections.singletonList(prodViewedAction));

                                        // Clears the running flag once the user leaves for the
                                        // subscription screen.
                                        running = false;
                                    }
                                });

                                later.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        mBottomSheetDialog.dismiss();
                                    }
                                });


                                // design_bottom_sheet is the Material container that wraps the
                                // inflated view, so its parent is the CoordinatorLayout.
                                FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                // A peek height far above any screen makes the sheet open fully
                                // expanded instead of half way.
                                bottomSheetBehavior.setPeekHeight(10000);
                                coordinatorLayout.getParent().requestLayout();
                                mBottomSheetDialog.show();

                            } else if (!((UserDatas) HomeFragment.userResponseData.getData().get(0)).getType().equals("1") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("")) {
                                        // Full download rights need both a subscription to this
                                        // subject and a plan other than "Basic". Everyone else
                                        // drops to the demo-flag check below.
                                        if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Basic")) {

                                            // plans other than Lite, Pro and Ultimate have no monthly download limit
                                            if (!((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Lite") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Pro") && !((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().contains("Ultimate")) {
                                                Log.d("oneplus:","oneplus_16");
                                                // The Wi-Fi lookup result is unused; only the mobile
                                                // state decides the branch.
                                                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                // getNetworkInfo can return null on devices without
                                                // mobile radio, and that would throw inside the
                                                // outer try.
                                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                    // A setting of "2" means downloads are restricted to
                                                    // Wi-Fi, so on mobile data the user gets a prompt
                                                    // instead of a download.
                                                    if (Session.get_downloadwifi().equals("2")) {
                                                        // The shared builder is filled again on each tap;
                                                        // the second chain sets the same message plus the
                                                        // buttons.
                                                        builder.setMessage("Turn on wifi")
                                                                .setTitle("Wifi");
                                                        builder.setMessage("Turn on wifi")
                                                                .setCancelable(false)
                                                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.cancel();
                                                                    }
                                                                })
                                                                .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        // "Go to settings" swaps an empty Fragment into
                                                                        // R.id.ss; it does not open system settings.
                                                                        Fragment cart_fragment = new Fragment();
                                                                        getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                        dialog.cancel();
                                                                    }
                                                                });

                                                        AlertDialog alert = builder.create();
                                                        alert.setTitle("Wifi");
                                                        alert.show();
                                                        customProgress.hideProgress();

                                                    } else {
                                                        Log.e("Video_Link_mob", videoLink);
                                                        Uri videClick = Uri.parse(videoLink);
                                                        // Types are chosen by substring anywhere in the
                                                        // link, including the host or query. A link matching
                                                        // several checks is built more than once and the
                                                        // last matching type wins.
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("oneplus:","oneplus_17");
                                                            Log.d("videoconstains:", "videocontains5:".concat(String.valueOf(videoLink)));
                                                            try {
                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    // The download id is the video id, so a second
                                                                    // request for the same video targets the same
                                                                    // download entry.
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_18");
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                // In this mobile-data branch only the mpd case
                                                                // submits the request, resumes downloads and records
                                                                // the video; the mp4, mov and m3u8 cases only build
                                                                // the request before the timer starts.
                                                                if (videoLink.contains("mpd")) {
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                                                                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                    // Forces the lowest bitrate and caps video at 100000
                                                                    // bits per second for the track selector handed to
                                                                    // DownloadHelper.
                                                                    parameters.setForceLowestBitrate(true);
                                                                    parameters.setMaxVideoBitrate(100000);
                                                                    trackSelector.setParameters(parameters);
                                                                    // Connect and read timeouts are 8000 ms each. The
                                                                    // final true allows redirects that switch between
                                                                    // http and https.
                                                                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                    DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                    // The helper is kept in a field; the request
                                                                    // actually queued is downloadRequest, not anything
                                                                    // the helper produces.
                                                                    downloadRequest1 = new DownloadHelper("dash", videClick, packetData.getVideo_id(), mediaSource, trackSelector.getParameters(), null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    Log.e("TEST12", "inDB");
                                                                    // downloadManager is static on the service and must
                                                                    // already be created; if it is null the catch below
                                                                    // starts the service instead.
                                                                    DowloadService.downloadManager.addDownload(downloadRequest);
                                                                    Log.e("TEST13", "inDB");
                                                                    DowloadService.downloadManager.resumeDownloads();
                                                                    Log.e("TEST14", "inDB");
                                                                    customProgress.hideProgress();
                                                                    Log.e("TEST15", "inDB");
                                                                    addVideoToDB();
                                                                }
                                                                // The download timer starts even when no request was
                                                                // queued in this branch.
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                // Starting the service is posted to the main looper
                                                                // so it runs after this click handler returns.
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }
                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                } else {
                                                    // Not on mobile data, or Wi-Fi-only disabled: every
                                                    // matching type is submitted here, not just mpd.
                                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                        Log.d("oneplus:","oneplus_19");
                                                        Log.d("videoconstains:", "videocontains6:".concat(String.valueOf(videoLink)));
                                                        try {
                                                            Log.e("Video_Link", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                            }
                                                            if (videoLink.contains("m3u8")) {
                                                                Log.d("oneplus:","oneplus_20");
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                            }
                                                            if (videoLink.contains("mpd")) {
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                            }
                                                            // If no substring above set a new request, the
                                                            // request left in the field from an earlier tap is
                                                            // submitted again.
                                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                                            DowloadService.downloadManager.resumeDownloads();
                                                            customProgress.hideProgress();
                                                            // When the download notification setting is "1" the
                                                            // video is not recorded in the local database, so it
                                                            // does not count toward the monthly limit.
                                                            if (Session.get_download_noti().equals("1")) {
                                                                Log.e("true", "true");
                                                            } else {
                                                                addVideoToDB();
                                                            }
                                                            startDownloadTimer();
                                                        } catch (Exception e) {
                                                            customProgress.hideProgress();
                                                            new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                        }

                                                    } else {
                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();

                                                    }
                                                }
                                            } else {
                                                // Counts this month's recorded downloads for plans
                                                // whose names contain Lite, Pro or Ultimate.
                                                Cursor mm = downloadDatabase.getAllData(MonthYear);
                                                int countMonth=0;
                                                // Exact names "Lite" and "Pro" get a limit of 50;
                                                // any other matching name keeps 0.
                                                if(((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Lite")||
                                                        ((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Pro")){
                                                    countMonth=50;

                                                }

                                                // The check is <=, so Lite and Pro can start a
                                                // download while 50 are recorded, reaching 51. A
                                                // limit of 0 allows one download while none are
                                                // recorded.
                                                if(mm.getCount()<=countMonth)
                                                {
                                                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                    if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                        if (Session.get_downloadwifi().equals("2")) {
                                                            builder.setMessage("Turn on wifi")
                                                                    .setTitle("Wifi");
                                                            builder.setMessage("Turn on wifi")
                                                                    .setCancelable(false)
                                                                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                            dialog.cancel();
                                                                        }
                                                                    })
                                                                    .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                            Fragment cart_fragment = new Fragment();
                                                                            getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                            dialog.cancel();
                                                                        }
                                                                    });
                                                            AlertDialog alert = builder.create();
                                                            alert.setTitle("Wifi");
                                                            alert.show();
                                                            customProgress.hideProgress();
                                                        } else {
                                                            Log.e("Video_Link_mob", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                                Log.d("oneplus:","oneplus_12");
                                                                Log.d("videoconstains:", "videocontains3:".concat(String.valueOf(videoLink)));
                                                                try {
                                                                    ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                    if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                        downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                                    }
                                                                    // This m3u8 path builds a DASH media source for an
                                                                    // HLS link; creation may fail and send control to
                                                                    // the catch, which starts the service.
                                                                    if (videoLink.contains("m3u8")) {
                                                                        Log.d("oneplus:","oneplus_13");
                                                                        downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                                                                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                        parameters.setForceLowestBitrate(true);
                                                                        parameters.setMaxVideoBitrate(100000);
                                                                        trackSelector.setParameters(parameters);
                                                                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                        DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                        // The helper is labelled "hls" here but is given the
                                                                        // DASH media source built above.
                                                                        downloadRequest1 = new DownloadHelper("hls", videClick, packetData.getVideo_id(), mediaSource, trackSelector.getParameters(), null);
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                        Log.e("Video_Link_mobTT12", "".concat(String.valueOf(packetData.getVideo_id())));
                                                                        Log.e("TEST12", "inDB");
                                                                        Log.d("downloadrequest1:", "downloadrequest1:".concat(String.valueOf(downloadRequest)));
                                                                        DowloadService.downloadManager.addDownload(downloadRequest);
                                                                        Log.e("TEST13", "inDB");
                                                                        DowloadService.downloadManager.resumeDownloads();
                                                                        Log.e("TEST14", "inDB");
                                                                        customProgress.hideProgress();
                                                                        Log.e("TEST15", "inDB");
                                                                        addVideoToDB();
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    }
                                                                    if (videoLink.contains("mpd")) {
                                                                        downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                                                                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                        parameters.setForceLowestBitrate(true);
                                                                        parameters.setMaxVideoBitrate(100000);
                                                                        trackSelector.setParameters(parameters);
                                                                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                        DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                        downloadRequest1 = new DownloadHelper("dash", videClick, packetData.getVideo_id(), mediaSource, trackSelector.getParameters(), null);
                                                                        Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                        Log.e("Video_Link_mobTT12", "".concat(String.valueOf(packetData.getVideo_id())));
                                                                        Log.e("TEST12", "inDB");
                                                                        Log.d("downloadrequest1:", "downloadrequest1:".concat(String.valueOf(downloadRequest)));
                                                                        DowloadService.downloadManager.addDownload(downloadRequest);
                                                                        Log.e("TEST13", "inDB");
                                                                        DowloadService.downloadManager.resumeDownloads();
                                                                        Log.e("TEST14", "inDB");
                                                                        customProgress.hideProgress();
                                                                        Log.e("TEST15", "inDB");
                                                                        addVideoToDB();
                                                                    }
                                                                    // Reached after any of the three types; on mobile
                                                                    // data here the mp4 and mov cases queue nothing
                                                                    // before the timer starts.
                                                                    startDownloadTimer();
                                                                } catch (Exception e) {
                                                                    customProgress.hideProgress();
                                                                    new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                    Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                                }
                                                            } else {
                                                                Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else {
                                                        // Same as the unlimited off-mobile path, but only
                                                        // reachable while the monthly count allows it.
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("videoconstains:", "videocontains4:".concat(String.valueOf(videoLink)));
                                                            Log.d("oneplus:","oneplus_14");
                                                            try {

                                                                Log.e("Video_Link", videoLink);
                                                                Uri videClick = Uri.parse(videoLink);
                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_15");
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                                }
                                                                if (videoLink.contains("mpd")) {
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                DowloadService.downloadManager.addDownload(downloadRequest);
                                                                DowloadService.downloadManager.resumeDownloads();
                                                                customProgress.hideProgress();
                                                                if (Session.get_download_noti().equals("1")) {
                                                                    Log.e("true", "true");
                                                                } else {
                                                                    addVideoToDB();
                                                                }
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }

                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }else{
                                                    // Shown when the recorded count for this month
                                                    // exceeds the plan limit.
                                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your download limit is already over for this month", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        } else {
                                            Log.d("oneplus:","oneplus_5");
                                            // Users without full download rights may still
                                            // download videos whose demo flag is exactly "1". Note
                                            // this is stricter than the share rule, which accepts
                                            // any flag other than "0".
                                            if (packetData.getDemo_flag().equals("1")) {

                                                // Same Wi-Fi check as above; the Wi-Fi lookup result
                                                // is unused.
                                                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                                                    if (Session.get_downloadwifi().equals("2")) {
                                                        builder.setMessage("Turn on wifi")
                                                                .setTitle("Wifi");
                                                        builder.setMessage("Turn on wifi")
                                                                .setCancelable(false)
                                                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.cancel();
                                                                    }
                                                                })
                                                                .setNegativeButton("Go to settings", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        Fragment cart_fragment = new Fragment();
                                                                        getSupportFragmentManager().beginTransaction().replace(R.id.ss, cart_fragment).commit();
                                                                        dialog.cancel();
                                                                    }
                                                                });
                                                        AlertDialog alert = builder.create();
                                                        alert.setTitle("Wifi");
                                                        alert.show();
                                                        customProgress.hideProgress();
                                                    } else {
                                                        Log.d("oneplus:","oneplus_6");
                                                        Log.e("Video_Link_mob", videoLink);
                                                        Uri videClick = Uri.parse(videoLink);
                                                        if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                            Log.d("oneplus:","oneplus_7");
                                                            Log.d("videoconstains:", "videocontains1:".concat(String.valueOf(videoLink)));
                                                            try {

                                                                ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                                if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                                }
                                                                if (videoLink.contains("m3u8")) {
                                                                    Log.d("oneplus:","oneplus_8");
                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                }
                                                                // As in the other mobile branches, only mpd queues
                                                                // and records the download.
                                                                if (videoLink.contains("mpd")) {

                                                                    downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                                                                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                                                                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                                                                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                                                    parameters.setForceLowestBitrate(true);
                                                                    parameters.setMaxVideoBitrate(100000);
                                                                    trackSelector.setParameters(parameters);
                                                                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(LessonVideoPlayerActivity.this, "Movidone ExoPlayer User-Agent"), bandwidthMeter, 8000, 8000, true);
                                                                    DashMediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(videClick);
                                                                    downloadRequest1 = new DownloadHelper("dash", videClick, packetData.getVideo_id(), mediaSource, trackSelector.getParameters(), null);
                                                                    Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                                    Log.e("TEST12", "inDB");
                                                                    DowloadService.downloadManager.addDownload(downloadRequest);
                                                                    Log.e("TEST13", "inDB");
                                                                    DowloadService.downloadManager.resumeDownloads();
                                                                    Log.e("TEST14", "inDB");
                                                                    customProgress.hideProgress();
                                                                    Log.e("TEST15", "inDB");
                                                                    addVideoToDB();
                                                                }
                                                                startDownloadTimer();
                                                            } catch (Exception e) {
                                                                customProgress.hideProgress();
                                                                new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                                Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                            }
                                                        } else {
                                                            Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                } else {
                                                    // Off mobile data every matching type is queued,
                                                    // subject to the notification setting for recording.
                                                    if (videoLink.contains("mp4") || videoLink.contains("mov") || videoLink.contains("m3u8") || videoLink.contains("mpd")) {
                                                        Log.d("oneplus:","oneplus_9");
                                                        Log.d("videoconstains:", "videocontains2:".concat(String.valueOf(videoLink)));
                                                        try {
                                                            Log.e("Video_Link", videoLink);
                                                            Uri videClick = Uri.parse(videoLink);
                                                            ArrayList<StreamKey> streamKeyList = new ArrayList<>();
                                                            if (videoLink.contains("mp4") || videoLink.contains("mov")) {
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_PROGRESSIVE, videClick, streamKeyList, null, null);
                                                            }
                                                            if (videoLink.contains("m3u8")) {
                                                                Log.d("oneplus:","oneplus_10");
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_HLS, videClick, streamKeyList, null, null);
                                                            }
                                                            if (videoLink.contains("mpd")) {
                                                                downloadRequest = new DownloadRequest(packetData.getVideo_id(), DownloadRequest.TYPE_DASH, videClick, streamKeyList, null, null);
                                                                Log.e("Video_Link_mobTT1", "".concat(String.valueOf(videClick)));
                                                            }
                                                            DowloadService.downloadManager.addDownload(downloadRequest);
                                                            DowloadService.downloadManager.resumeDownloads();
                                                            customProgress.hideProgress();
                                                            if (Session.get_download_noti().equals("1")) {
                                                                Log.e("true", "true");
                                                            } else {
                                                                addVideoToDB();
                                                            }
                                                            startDownloadTimer();
                                                        } catch (Exception e) {
                                                            customProgress.hideProgress();
                                                            new Handler(Looper.getMainLooper()).post(() -> startService(new Intent(LessonVideoPlayerActivity.this, DowloadService.class)));
                                                            Log.d("MOVIDONE_EXOPLAYER", "Download Start Event ".concat(String.valueOf(e.toString())));
                                                        }

                                                    } else {
                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Url not valid", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } else {
                                                // Not subscribed to this subject or on the Basic
                                                // plan, and the video is not a demo: offer the
                                                // upgrade.
                                                Log.d("oneplus:","oneplus_11");
                                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                                LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                                sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                                mBottomSheetDialog.setContentView(sheetView);
                                                LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                                LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                                upgrade.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                                        startActivity(intent);
                                                        CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                        prodViewedAction.put("ScreenName", "Video Screen");
                                                        prodViewedAction.put("ScrollPercentage", 100);
                                                        String string=time;
                                                        String[] parts =string.split(":");
                                                        String totalseconds=parts[1];
                                                        // Same duration rule: seconds after the first colon,
                                                        // with "00" sent as 1.
                                                        int totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                                        prodViewedAction.put("ScreenDuration", totalsecond);
                                                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                                        System.out.println(Arrays.asList(prodViewedAction));
                                                        System.out.println(Collections.singletonList(prodViewedAction));

                                                        running = false;
                                                    }
                                                });

                                                later.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        mBottomSheetDialog.dismiss();
                                                    }
                                                });
                                                FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                                bottomSheetBehavior.setPeekHeight(10000);
                                                coordinatorLayout.getParent().requestLayout();
                                                mBottomSheetDialog.show();


                                            }

                                        }
                                } else {
                                    // Reached when the user's type is not "1" and the plan name is
                                    // empty, even though the comment above covers named plans
                                    // only.
                                    Log.d("oneplus:","oneplus_4");
                                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LessonVideoPlayerActivity.this, R.style.AppBottomSheetDialogTheme);
                                    LayoutInflater inflater = LayoutInflater.from(LessonVideoPlayerActivity.this);
                                    sheetView = inflater.inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                                    mBottomSheetDialog.setContentView(sheetView);
                                    LinearLayout upgrade = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
                                    LinearLayout later = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

                                    upgrade.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                                            startActivity(intent);
                                            CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(LessonVideoPlayerActivity.this.getApplicationContext());
                                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                            prodViewedAction.put("ScreenName", "Video Screen");
                                            prodViewedAction.put("ScrollPercentage", 100);
                                            String string=time;
                                            String[] parts =string.split(":");
                                            String totalseconds=parts[1];
                                            int  totalsecond = totalseconds.equals("00") ? 1 : Integer.parseInt(totalseconds);

                                            prodViewedAction.put("ScreenDuration", totalsecond);
                                            cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                                            System.out.println(Arrays.asList(prodViewedAction));
                                            System.out.println(Collections.singletonList(prodViewedAction));

                                            running = false;
                                        }
                                    });

                                    later.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            mBottomSheetDialog.dismiss();
                                        }
                                    });

                                    FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                    bottomSheetBehavior.setPeekHeight(10000);
                                    coordinatorLayout.getParent().requestLayout();
                                    mBottomSheetDialog.show();
                                }
                        }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                }
            });
            // Stopping a download uses the same access rule as sharing; users without access get a
            // toast instead of the dialog.
            onDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                            if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")|| HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {

                                new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                        .setTitle("Stop")
                                        .setMessage("Are you sure you want to stop this download?")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming stops the download timer; the progress
                                                // indicator is hidden only on the "no" choice.
                                                stopDownloadTimer();

                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                customProgress.hideProgress();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                    Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Delete is offered even without network, unlike download and stop.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // A null subject list skips the access rule and shows the delete dialog
                    // directly.
                    if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                        if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                            new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                    .setTitle("Delete")
                                    .setMessage("Are you sure you want to delete this download?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            stopDownloadTimer();

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            customProgress.hideProgress();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                                Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }else {
                        new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                                .setTitle("Delete")
                                .setMessage("Are you sure you want to delete this download?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        stopDownloadTimer();

                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        customProgress.hideProgress();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }
                }catch (Exception e)
                {
                    // Any failure in the checks, including a missing user response, still shows
                    // the delete dialog, so a user can always delete.
                    e.printStackTrace();
                    Log.d("error:", "error:one");
                    new AlertDialog.Builder(LessonVideoPlayerActivity.this)
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to delete this download?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    stopDownloadTimer();

                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    customProgress.hideProgress();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The null check guards only the log line; the access check below dereferences
                    // the list regardless, and a null list is caught below.
                    if(HomeFragment.userResponseData.getOverall_subject_ids()!=null) {
                        Log.d("onekone2:", "onekone:".concat(String.valueOf(HomeFragment.userResponseData.getOverall_subject_ids())));
                    }

                    Log.d("onekone22:", "onekone:".concat(String.valueOf(packetData.getSubject_id())));
                    Log.d("onekone222:", "onekone:".concat(String.valueOf(packetData.getDemo_flag())));
                    // Same access rule as share, stop and delete; allowed users toggle the
                    // favourite.
                    if (HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0") || HomeFragment.userResponseData.getOverall_subject_ids().isEmpty()) {
                        getAddRemoveFav();
                    } else {
                        if (HomeFragment.userResponseData.getOverall_subject_ids().size() != 0) {

                            Toast.makeText(LessonVideoPlayerActivity.this, "You are not subscribed to access this video", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LessonVideoPlayerActivity.this, "Your account has been expired", Toast.LENGTH_SHORT).show();

                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }
}
