package com.Zenlelia.s3dmedimagicapp.VideoPlayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonVideoPlayerActivity extends AppCompatActivity {

    AppCompatImageView likeImageView;
    Boolean isLiked;
    LinearLayout onDownloadView;
    DownloadDatabase downloadDatabase;
    ProgressBar dowloadProgress;
    LinearLayout deleteView;
    HashMap<String,Object> map;
    public static String CategoryName ="";
    public static String CategoryID ="";
    LinearLayout dowloadView;


    private ApiInterface apiService;
    Boolean isFirstBaseUrl;
    Timer downloadTimer;
    PacketData packetData;
    TimerTask downloadTimerTask;
    private String convertObjToString(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }


    void getAddRemoveFav(){

        String like;
        if (isLiked){
            like = "remove";
        }else {
            like = "add";
        }
        try {
            Call<AddRemoveFavourite> call = apiService.submitFavourite(
                    "Bearer " + Session.get_Auth(),
                    Session.getUserId(),"1",packetData.getVideo_id(), like
            );

            call.enqueue(new Callback<AddRemoveFavourite>() {
                @Override
                public void onResponse(Call<AddRemoveFavourite> call, Response<AddRemoveFavourite> response) {
                    try {
                        AddRemoveFavourite loginObj = response.body();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (loginObj != null) {
                            if (loginObj.getStatus() != null && loginObj.getStatus().equals("1")) {
                                Intent i = new Intent("like_unlike_listner");
                                i.putExtra("like_unlike","reset");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                isLiked = !isLiked;
                                try {
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LessonVideoPlayerActivity.this);
                                    String is_video_liked = sp.getString(packetData.getVideo_name(), packetData.getIs_video_liked());
                                    SharedPreferences.Editor editor = sp.edit();
                                    String video_name = packetData.getVideo_name();
                                    if (is_video_liked.equalsIgnoreCase("N")) {
                                        editor.putString(video_name, "Y");
                                        likeImageView.setImageResource(R.drawable.ic_heart_active);
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("CategoryName",CategoryName);
                                        map.put("CategoryID",CategoryID);
                                        String chapterName = packetData.getVp_subject_name();
                                        map.put("CourseName",chapterName);
                                        String chapterId = packetData.getSubject_id();
                                        map.put("CourseID",chapterId);
                                        String name = packetData.getVideo_name();
                                        map.put("TitleName",name);
                                        String titleId = packetData.getVideo_id();
                                        map.put("TitleID",titleId);
                                        clevertap.pushEvent("Title Liked",map);
                                        System.out.println(Arrays.asList(map));
                                        System.out.println(Collections.singletonList(map));
                                    } else {
                                        likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                                        editor.putString(video_name, "N");
                                    }
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddRemoveFavourite> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    void  startDownloadTimer(){
        try {
            if (downloadTimerTask != null) {
                downloadTimerTask.cancel();
                downloadTimerTask = null;
            }
            if (downloadTimer != null) {
                downloadTimer.cancel();
                downloadTimer = null;
            }
            if (isNetworkAvailable()) {
                dowloadView.setVisibility(View.GONE);

            }
            if (isNetworkAvailable()) {
                onDownloadView.setVisibility(View.VISIBLE);
            }
            deleteView.setVisibility(View.GONE);
            Drawable dr = getResources().getDrawable(R.drawable.progress_circle);
            dowloadProgress.setProgress(0);
            dowloadProgress.setSecondaryProgress(100);
            dowloadProgress.setMax(100);
            dowloadProgress.setProgressDrawable(dr);

            try {

                if (DowloadService.downloadManager != null && DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                    int prog = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                    dowloadProgress.setProgress(prog);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadTimer = new Timer();
            // Polls the download progress every second until it completes
            downloadTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {

                        if (DowloadService.downloadManager != null && DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                            int prog = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                            dowloadProgress.setProgress(prog);
                            if (prog == 100) {
                                if (downloadTimerTask != null) {
                                    downloadTimerTask.cancel();
                                    downloadTimerTask = null;
                                }
                                if (downloadTimer != null) {
                                    downloadTimer.cancel();
                                    downloadTimer = null;
                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isNetworkAvailable()) {
                                            dowloadView.setVisibility(View.GONE);

                                        }
                                        if (isNetworkAvailable()) {
                                            onDownloadView.setVisibility(View.GONE);
                                        }
                                        deleteView.setVisibility(View.VISIBLE);
                                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                        HashMap<String, Object> map = new HashMap<>();
                                        String chapterName = packetData.getVp_subject_name();
                                        map.put("CourseName",chapterName);
                                        String chapterId = packetData.getSubject_id();
                                        map.put("CourseID",chapterId);
                                        map.put("Status","Complete");
                                        String name = packetData.getVideo_name();
                                        map.put("TitleName",name);
                                        String titleId = packetData.getVideo_id();
                                        map.put("TitleID",titleId);
                                        clevertap.pushEvent("Title Downloaded",map);
                                        System.out.println(Arrays.asList(map));
                                        System.out.println(Collections.singletonList(map));
                                    }
                                });
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            };

            downloadTimer.schedule(downloadTimerTask, 1000, 1000);
            Log.e("TEST1", "inTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addVideoToDB() {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String t = d+"/"+m+"/"+y;
        Date c = cal.getTime();
        Log.e("MonthYear", t);
        Log.e("MonthYear1", c.toString());
        Log.e("TEST1", "inDB");
        DownloadVideos d1 = new DownloadVideos();

        d1.video_name = packetData.getVideo_name();
        d1.image = packetData.getThumb_image();
        Log.d("imgurl1:", "imgurl1:" + d1.image);
        d1.subject = packetData.getVp_subject_name();
        d1.video_low = packetData.getVideo_path_low();
        d1.video_high = packetData.getVideo_path_high();
        d1.very_high = packetData.getVideo_path_veryhigh();
        d1.description = packetData.getNotes_url();
        d1.video_id = packetData.getVideo_id();
        d1.monthYear = cal.getTime().toString();
        d1.download_details = convertObjToString(packetData);
        downloadDatabase.insertUserDetail(d1);

        SplashActivity.downloadVideosList.add(d1);

        if (DowloadService.currentDownload == null) {
            DowloadService.startDownloadTimerDev();
        }
    }


    int  watermarkFag;

    TextView watermark_stay,watermark_right,watermark_bot_left,watermark_bot_right;




    // Every 10 seconds moves the watermark to the next of the four positions
    private void waterMark(){
        try {


            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animFadein = new AlphaAnimation(0, 1);
                    animFadein.setDuration(3000);
                    Animation animFadeout = new AlphaAnimation(1, 0);
                    animFadeout.setDuration(3000);

                    AnimationSet animation = new AnimationSet(true);
                    animation.addAnimation(animFadeout);
                    animFadein.setStartOffset(3000);
                    animation.addAnimation(animFadein);
                    if (watermarkFag == 1) {
                        watermark_stay.setVisibility(View.VISIBLE);
                        watermark_right.setVisibility(View.GONE);
                        watermark_bot_left.setVisibility(View.GONE);
                        watermark_bot_right.setVisibility(View.GONE);
                        watermark_stay.startAnimation(animFadein);
                        watermark_bot_right.startAnimation(animFadeout);
                    } else {
                        if (watermarkFag == 2) {
                            watermark_stay.setVisibility(View.GONE);
                            watermark_right.setVisibility(View.VISIBLE);
                            watermark_bot_left.setVisibility(View.GONE);
                            watermark_bot_right.setVisibility(View.GONE);
                            watermark_right.startAnimation(animFadein);
                            watermark_stay.startAnimation(animFadeout);
                        } else {
                            if (watermarkFag == 3) {
                                watermark_stay.setVisibility(View.GONE);
                                watermark_right.setVisibility(View.GONE);
                                watermark_bot_left.setVisibility(View.VISIBLE);
                                watermark_bot_right.setVisibility(View.GONE);
                                watermark_bot_left.startAnimation(animFadein);
                                watermark_right.startAnimation(animFadeout);
                            } else {
                                if (watermarkFag == 4) {
                                    watermark_stay.setVisibility(View.GONE);
                                    watermark_right.setVisibility(View.GONE);
                                    watermark_bot_left.setVisibility(View.GONE);
                                    watermark_bot_right.setVisibility(View.VISIBLE);
                                    watermark_bot_right.startAnimation(animFadein);
                                    watermark_bot_left.startAnimation(animFadeout);

                                }
                            }
                        }
                    }
                    if (watermarkFag == 4) {
                        watermarkFag = 1;
                    } else {
                        watermarkFag++;
                    }
                    waterMark();
                }
            }, 10000);


        }catch (Exception io) {
            io.printStackTrace();
        }
    }


    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            watermark_stay.clearAnimation();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(watermark_stay.getWidth(), watermark_stay.getHeight());
            params.setMargins(50, 100, 0, 0);
            watermark_stay.setLayoutParams(params);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }





    public abstract class DoubleClickListener implements View.OnClickListener {

        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v);
            } else {
                onSingleClick(v);
            }
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);
        public abstract void onDoubleClick(View v);
    }




    private void clickEvent() {
    }

}
