package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonVideoPlayerActivity extends AppCompatActivity {

    PlayerView simpleExoPlayerView;
    ImageView video_back, video_menu_;
    RelativeLayout video_backlayout, video_menu_layout;
    private ApiInterface apiService;
    private ImageView mFullScreenIcon;
    private FrameLayout mFullScreenButton;
    private Dialog mFullScreenDialog;
    private boolean mExoPlayerFullscreen;

    LinearLayout video_tool;
    TextView exo_fullscreen_icon_text;
    private int mResumeWindow;
    private long mResumePosition;

    LinearLayout dowloadView, onDownloadView, deleteView;
    public static String CategoryName1 = "";
    private static String device_id = "1";
    PacketData packetData;
    Timer downloadTimer;
    TimerTask downloadTimerTask;
    AppCompatTextView exo_duration;
    AppCompatTextView exo_position;
    Boolean isLocked;

    String currentplan, language;
    Boolean isFirstBaseUrl;

    HashMap<String, Object> map;
    private boolean running;
    CustomProgress customProgress;
    String time;

    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // This local variable shadows the static device_id, so the static field is not updated
            // by this call. The method below does assign the static field.
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            language = Session.get_language();
            Log.d("get_user_1:", "get_user_1:" + "Bearer");
            Log.d("get_user_1:", "get_user_1:" + Session.getUserName());
            Log.d("get_user_1:", "get_user_1:" + language);
            Log.d("get_user_1:", "get_user_1:" + Session.getUser_Id());
            Log.d("get_user_1:", "get_user_1:" + device_id);
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                    Session.getUserName(), language,
                    Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    Log.d("get_user_details_res:", "get_user_details_res:" + new Gson().toJson(response.body()));
                    try {
                        // The flag flips on every response that reaches onResponse, whatever its
                        // status code. Failures leave it unchanged.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        HomeFragment.userResponseData = response.body();
                        if (HomeFragment.userResponseData != null) {
                            if (HomeFragment.userResponseData.getStatusCode() != null) {

                                if (HomeFragment.userResponseData.getStatusCode().equals("200")) {
                                    // get(0) assumes the data list is non-empty. The plan name is
                                    // read only when all four fields are present; otherwise
                                    // currentplan keeps its previous value. Any exception is
                                    // caught, so a bad body never reaches the caller.
                                    if (HomeFragment.userResponseData.getData().get(0).getDays() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getPayment_url() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null &&
                                            HomeFragment.userResponseData.getData().get(0).getType() != null) {
                                        currentplan = HomeFragment.userResponseData.getData().get(0).getOrg_plan_name();
                                        Log.d("currenctplan1:", "currentplan1:" + currentplan);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored, so HomeFragment.userResponseData and currentplan
                // keep their previous values.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void generateNoteOnSD(String sFileName, String sBody) {
        try {
            // This folder sits in the shared external storage root, not in the app-specific
            // directory that saveToTextFile uses.
            File root = new File(Environment.getExternalStorageDirectory(), "Oneplus_Log");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // The writer opens in append mode, so every call adds one "Log_flow: " line to the
            // same file instead of replacing it.
            FileWriter writer = new FileWriter(gpxfile, true);

            String header = "Log_flow: " + sBody;
            Toast.makeText(LessonVideoPlayerActivity.this, "logflow1", Toast.LENGTH_SHORT).show();
            writer.append(header).append("\n");


            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    private void saveToTextFile(String content) {
        // The stamp has the pattern yyyyMMdd_HHmmss, 15 characters, so two calls within the same
        // second get the same file name. FileWriter is opened without append, so the second call
        // overwrites the first.
        String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        String path = "";
        try {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is caught by the empty catch, and nothing is written.
            path = this.getExternalFilesDir(null).getAbsolutePath();

            File folder = new File(path + "/Medi-App/");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            String fileName = "MyFile_" + currentDateTimeString + ".txt"; // Append the timestamp to the file name
            String log_flow = "log_flow: ";

            File file = new File(folder, fileName);
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(log_flow + content);
            bw.close();
        } catch (Exception e) {
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape enters the fullscreen dialog, and rotating to portrait leaves it.
        // Any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            video_menu_.setVisibility(View.GONE);
            video_menu_layout.setVisibility(View.GONE);

            exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
            openFullscreenDialog();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            video_tool.setVisibility(View.VISIBLE);
            video_back.setVisibility(View.VISIBLE);
            video_backlayout.setVisibility(View.VISIBLE);

            video_menu_.setVisibility(View.VISIBLE);
            video_menu_layout.setVisibility(View.VISIBLE);
            closeFullscreenDialog();
        }
    }

    private void controllerView() {
        // Each call flips the controller between shown and hidden.
        if (simpleExoPlayerView.isControllerVisible()) {
            simpleExoPlayerView.hideController();
        } else {
            simpleExoPlayerView.showController();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the names used wherever the saved state is read back.
        outState.putInt("resumeWindow", mResumeWindow);
        outState.putLong("resumePosition", mResumePosition);
        outState.putBoolean("playerFullscreen", mExoPlayerFullscreen);
        super.onSaveInstanceState(outState);
    }

    private void initFullscreenDialog() {

        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            // Back first returns the player to the activity layout while in fullscreen. super then
            // runs the dialog's default back handling.
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    public void downloadListner() {
        try {
            if (isNetworkAvailable()) {
                customProgress.hideProgress();
            }

            // Both branches set the same visibility, so the result does not depend on isLocked.
            if (isLocked) {

                if (isNetworkAvailable()) {
                    dowloadView.setVisibility(View.VISIBLE);
                }
            } else {
                if (isNetworkAvailable()) {
                    dowloadView.setVisibility(View.VISIBLE);
                }
            }

            if (isNetworkAvailable()) {
                onDownloadView.setVisibility(View.GONE);
            }

            if (isNetworkAvailable()) {
                deleteView.setVisibility(View.GONE);
            }


            // Without a video id, none of the download views below are updated beyond the defaults
            // set above.
            if (packetData.getVideo_id() != null) {
                if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                    try {
                        Download download = DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id());
                        if (download != null) {
                            // The percentage is rounded, so 99.5 or more counts as finished. For
                            // example, 99.6 rounds to 100 and the delete option is shown, while
                            // 99.4 rounds to 99 and keeps the timer polling.
                            if (Math.round(download.getPercentDownloaded()) == 100) {

                                CleverTapAPI.getDefaultInstance(getApplicationContext());
                                CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                                eventDescription.put("CourseName", packetData.getVp_subject_name());
                                eventDescription.put("CourseID", packetData.getSubject_id());
                                eventDescription.put("Status", "Complete");
                                eventDescription.put("TitleName", packetData.getVideo_name());
                                eventDescription.put("TitleID", packetData.getVideo_id());
                                clevertapDefaultInstance1.pushEvent("Title Downloaded", eventDescription);
                                System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                                System.out.println(Collections.singletonList(eventDescription));


                                if (isNetworkAvailable()) {
                                    dowloadView.setVisibility(View.GONE);
                                    onDownloadView.setVisibility(View.GONE);
                                } else {
                                    dowloadView.setVisibility(View.GONE);
                                    onDownloadView.setVisibility(View.GONE);
                                }


                                if (isNetworkAvailable()) {
                                    deleteView.setVisibility(View.VISIBLE);
                                } else {
                                    deleteView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // The download exists but is not finished, so the timer is started
                                // to poll again. Completion is detected only on a later call to
                                // this method.
                                startDownloadTimer();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //stop timer when download item remove
                    try {
                        if (downloadTimerTask != null) {
                            downloadTimerTask.cancel();
                            downloadTimerTask = null;
                        }

                        if (downloadTimer != null) {
                            downloadTimer.cancel();
                            downloadTimer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }

            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
        }
    }

    void paidValidator() {
        try {
            // When isLocked is null, unboxing throws and the exception is only printed.
            isLocked.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFullscreenDialog() {
        try {
            // 7 dp is converted with the display density. At density 2.0 the value passed is 14.
            exo_position.setTextSize(pxFromDp(7, this));
            exo_duration.setTextSize(pxFromDp(7, this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            mFullScreenDialog.addContentView(simpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(LessonVideoPlayerActivity.this, R.drawable.ic_fullscreen_skrink));
            // The click listener on the fullscreen icon reads this flag to decide between opening
            // and closing.
            mExoPlayerFullscreen = true;

            mFullScreenDialog.show();
            video_tool.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {

        }
    }

    private void closeFullscreenDialog() {
        try {
            // The closed state uses 5 dp. At density 3.0 the value passed is 15.
            exo_position.setTextSize(pxFromDp(5, this));
            exo_duration.setTextSize(pxFromDp(5, this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            ((FrameLayout) findViewById(R.id.main_media_frame)).addView(simpleExoPlayerView);
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            video_tool.setVisibility(View.VISIBLE);
            exo_fullscreen_icon_text.setVisibility(View.VISIBLE);
            mFullScreenIcon.setVisibility(View.GONE);

            video_tool.setVisibility(View.VISIBLE);
            video_back.setVisibility(View.VISIBLE);
            video_backlayout.setVisibility(View.VISIBLE);
            video_menu_.setVisibility(View.VISIBLE);
            video_menu_layout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {

        }

    }

    /**
     * This multiplies by the density scale factor. For example, 5 dp at density 2.0 gives 10 px.
     */
    public static float pxFromDp(final float dp, final Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private void initFullscreenButton() {

        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        exo_fullscreen_icon_text = controlView.findViewById(R.id.exo_fullscreen_icon_text);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog();
                } else {
                    closeFullscreenDialog();
                }
            }
        });
        // Tapping the text label opens the menu rather than toggling fullscreen. Only the icon
        // toggles fullscreen.
        exo_fullscreen_icon_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClick();
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            if (isNetworkAvailable()) {
                // When CategoryName1 contains "1", BottomTabActivity is started without finishing
                // this activity. Otherwise the default back behaviour finishes it.
                if (CategoryName1.contains("1")) {
                    Log.d("onesuone:", "onesuone1");
                    startActivity(new Intent(LessonVideoPlayerActivity.this, BottomTabActivity.class));
                } else {
                    super.onBackPressed();
                    Log.d("onesuone:", "onesuone11");
                }
            } else {
                // With no network, the offline screen is opened and this activity is finished
                // before the analytics event is built.
                startActivity(new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class));
                finish();

                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                eventDescription.put("ScreenName", "Video Screen");
                eventDescription.put("ScrollPercentage", 100);
                try {
                    // Only the second ":"-separated field of time is reported. For example,
                    // "05:12" gives 12, and "05:00" is reported as 1 rather than 0. If time is
                    // null or has no ":", the exception is ignored, so the event is not pushed and
                    // running stays unchanged.
                    String[] strTo = time.split(":");
                    if (strTo[1].equals("00")) {
                        eventDescription.put("ScreenDuration", 1);
                    } else {
                        int duration = Integer.parseInt(strTo[1]);
                        eventDescription.put("ScreenDuration", duration);
                    }


                    clevertapDefaultInstance.pushEvent("Screen Viewed", eventDescription);
                    System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                    System.out.println(Collections.singletonList(eventDescription));
                    running = false;
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserDetailsWithLoadingFirstFrag1() {
        try {
            device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                    Session.getUserName(), Global.mSession.get_language(), Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            try {
                                // A non-200 body shows an "Error" toast. A null body shows
                                // nothing.
                                if (response.body().getStatusCode().equals("200")) {
                                    try {

                                        // The shared HomeFragment.userResponseData is replaced
                                        // only for status 200 here, whereas the method above
                                        // replaces it for any body, including null.
                                        HomeFragment.userResponseData = response.body();
                                        Log.d("kkkkkkk", "vkkkk");
                                        Log.d("Device_status", HomeFragment.userResponseData.getData().get(0).getDevice_status());
                                        if (HomeFragment.userResponseData.getData().get(0).getIs_ad_available().equals("Y")) {
                                            if (HomeFragment.userResponseData.getData().get(0).getAd_position().equals("TOP")) {

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(LessonVideoPlayerActivity.this, "Error", Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed1() {
        // This mirrors the offline branch of onBackPressed. With a network it only performs the
        // default back behaviour, with no category check.
        if (!isNetworkAvailable()) {
            try {

                startActivity(new Intent(LessonVideoPlayerActivity.this, NoInternetVideo.class));
                finish();


                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> eventDescription = new HashMap<String, Object>();
                eventDescription.put("ScreenName", "Video Screen");
                eventDescription.put("ScrollPercentage", 100);
                // The same split rule as in onBackPressed applies. Here an exception is printed,
                // and finish has already been called, so the activity still closes without the
                // event.
                String[] strTo = time.split(":");
                if (strTo[1].equals("00")) {
                    eventDescription.put("ScreenDuration", 1);
                } else {
                    int duration = Integer.parseInt(strTo[1]);
                    eventDescription.put("ScreenDuration", duration);
                }


                clevertapDefaultInstance.pushEvent("Screen Viewed", eventDescription);
                System.out.println(Arrays.asList(new HashMap[]{eventDescription}));
                System.out.println(Collections.singletonList(eventDescription));
                running = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }


}
