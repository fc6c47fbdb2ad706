package com.Zenlelia.s3dmedimagicapp.VideoPlayer;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LessonVideoPlayerActivity extends AppCompatActivity  {
    public static String CategoryID = "";
    public static String CategoryName = "";
    public static String CategoryName1 = "";
    public static String TitleName = "";
    public static String TitleID = "";
    DefaultTimeBar defaultTimeBar;
    public static int forwordcount = 0;
    String language;
    String video,  page;
    String thumb;
    String widewine;
    ImageView thumb_imageView;
    String url;
    LinearLayout videoPreview;
    String frompagedetails;
    long length;
    HashMap<String, Object> map;
    double videoLength;
    HashMap<String, List<String>> miniThesaurus;

    private void progressPreview() {
        defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                try {
                    // position is a long, but videoLength is a double, so the division is floating
                    // point. For example, 30000 of 120000 gives 25.0. If videoLength is zero, the
                    // result is infinite or NaN, not an exception.
                    double percentage = Math.round((position / videoLength) * 100);
                    Log.e("position", "" + position);
                    Log.e("percent", "" + percentage);
                    // Pixel offset of the scrub point along the bar's measured width. It is 0
                    // until the bar has been laid out.
                    int min = (int) (defaultTimeBar.getMeasuredWidth() * (percentage / 100.0));
                    Log.e("0", "" + forwordcount);
                    Log.e("remaining", "" + min);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPreview.getLayoutParams();
                    // The preview is shifted a further fixed 100 pixels past the scrub point. Its
                    // layout params must be LinearLayout params, or the cast throws.
                    layoutParams.setMarginStart(min+100);
                    videoPreview.setLayoutParams(layoutParams);
                    videoPreview.invalidate();
                    videoPreview.requestFocusFromTouch();
                    // If miniThesaurus or its "data" entry is null, the size call below throws a
                    // NullPointerException. That exception is swallowed by the outer catch, which
                    // silently skips the rest of this scrub update.
                    List<String> categoryList = miniThesaurus.get("data");
                    // An empty thumbnail base hides only the image view; videoPreview itself keeps
                    // its current visibility.
                    if(!packetData.getSeek_bar_thumb_url().equals("")) {
                        Log.e("Value:", "" + categoryList.size());
                        // Any language value other than "1" picks the Indonesia upload folder. A
                        // null language throws and ends this update.
                        if (language.equals("1")) {
                            url = ApiClient.url() + "App/uploads/English/";
                        } else {
                            url = ApiClient.url() + "App/uploads/Indonesia/";
                        }
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(position);
                        Log.e("Seconds", "" + videoLength);
                     // position is in milliseconds, so this branch covers only the first 5 ms. It
                     // builds the name from the video name, not from "skbar_thumb".
                     if (position <= 5) {
                            try {
                                String values = String.valueOf(1);
                                thumb = packetData.getSeek_bar_thumb_url() + packetData.getVideo_name() + ".0000" +
                                        values + ".jpg";
                            } catch (Exception e) {
                                // if any exception occurs
                                thumb = "";
                            }
                            Log.d("Image2:",thumb);
                        }
                        else {
                            // one seek-bar thumbnail per ten seconds, numbered from 1
                            int positionseconds = (int) seconds;
                            // Thumbnail index is whole seconds divided by ten, plus one: a scrub
                            // to 125000 ms gives 125 s, 12, so file number 13.
                            int i = positionseconds/10;
                            int k = positionseconds/10;
                            Log.e("Vales_i", "" + k);
                            Log.e("Vales_K", "" + positionseconds);
                            String values = String.valueOf(k+1);
                            // The index is zero-padded to seven digits, so 13 becomes
                            // "skbar_thumb.0000013.jpg". Past five digits no branch matches and
                            // thumb keeps its previous value.
                            if(values.length() == 1){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.000000" + values + ".jpg";
                            }else if(values.length() == 2){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.00000" + values + ".jpg";
                            }else if(values.length() == 3){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.0000" + values + ".jpg";
                            }else if(values.length() == 4){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.000" + values + ".jpg";
                            }else if(values.length() == 5){
                                thumb = packetData.getSeek_bar_thumb_url() + "skbar_thumb.00" + values + ".jpg";
                            }
                            Log.d("Image1:",thumb);
                        }
                        Log.d("Image url:",thumb);
                        Glide.with(LessonVideoPlayerActivity.this).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(thumb_imageView);
                        videoPreview.setVisibility(View.VISIBLE);
                    }else{
                        thumb_imageView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                }
            }
            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // INVISIBLE keeps the preview's layout space, unlike GONE. The static counter is
                // shared across all instances and counts every scrub that ends, including
                // cancelled ones.
                videoPreview.setVisibility(View.INVISIBLE);
                forwordcount++;
                Log.e("forwordcount",""+forwordcount);
            }
        });
    }
    Boolean isLocked;
    int trackIndex;
    Boolean isOfflineVideo;
    String duration;
    String flag;
    PacketData packetData;
    ArrayList<PacketData> packetDataList;
    String demoFlag;

    private void getIntentData() {
        isLocked = getIntent().getBooleanExtra("isLocked", false);
        // Without a network, the intent extra is ignored and the video is always treated as
        // offline, with page forced to "down".
        if(isNetworkAvailable()) {
            isOfflineVideo = getIntent().getBooleanExtra("offline_video", false);
        }else{
            isOfflineVideo = true;
        }
        trackIndex = getIntent().getIntExtra("position", 0);
        video = getIntent().getStringExtra("video");
        if(isNetworkAvailable()) {
            page = getIntent().getStringExtra("page");
        }else{
            page = "down";
        }
        CategoryID = getIntent().getStringExtra("CategoryID");
        CategoryName1 = getIntent().getStringExtra("CategoryName");
        Log.d("onesuone:","onesone:" + CategoryName1);
        // A null "CategoryName" extra throws here, before any later field is read. Only "Courses
        // tab1" is rewritten; every other value is used as given.
        if(CategoryName1.equals("Courses tab1")){
            CategoryName = "Courses tab";
        }
        else{
            CategoryName = getIntent().getStringExtra("CategoryName");
        }
        duration = getIntent().getStringExtra("duration");
        flag = getIntent().getStringExtra("flag");
        packetData = (PacketData) getIntent().getSerializableExtra("packet_data");
        packetDataList = (ArrayList<PacketData>) getIntent().getSerializableExtra("packet_data_list");
        widewine = Session.getWidewine();
        // videoLength is set here, so the scrub listener's percentage depends on getIntentData
        // having run first.
        videoLength = convertTime();
        frompagedetails = getIntent().getStringExtra("frompagedetails");
        Log.d("onesuper:","onesuper:1" + isLocked);
        Log.d("onesuper:","onesuper:11" + isOfflineVideo);
        Log.d("onesuper:","onesuper:111" + trackIndex);
        Log.d("onesuper:","onesuper:1111" + video);
        Log.d("onesuper:","onesuper:11111" + page);
        Log.d("onesuper:","onesuper:111111" + CategoryID);
        Log.d("onesuper:","onesuper:1111111" + CategoryName);
        Log.d("onesuper:","onesuper:12" + duration);
        Log.d("onesuper:","onesuper:122" + flag);
        Log.d("onesuper:","onesuper:1222" + packetData);
        Log.d("onesuper:","onesuper:12222" + packetDataList);
        Log.d("onesuper:","onesuper:122222" + widewine);
        Log.d("onesuper:","onesuper:122222k:" + frompagedetails);
        Log.d("onesuper:","onesuper:1222222" + videoLength);



        // The static categories and titles here are shared by every instance and outlive this
        // activity.
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CategoryName", CategoryName);
        hashMap.put("CategoryID", CategoryID);
        // packetData must be present in the intent, or these calls throw before the titles and
        // demoFlag are set.
        hashMap.put("CourseName", packetData.getVp_subject_name());
        hashMap.put("CourseID", packetData.getSubject_id());
        hashMap.put("TitleName", packetData.getVideo_name());
        hashMap.put("TitleID", packetData.getVideo_id());
        clevertapDefaultInstance.pushEvent("Title Viewed", hashMap);
        System.out.println(Arrays.asList(hashMap));
        System.out.println(Collections.singletonList(hashMap));

        TitleName = packetData.getVideo_name();
        TitleID = packetData.getVideo_id();
        try {
            // A null demo flag, or any exception while reading it, falls back to "0".
            if (packetData.getDemo_flag() != null) {
                demoFlag = packetData.getDemo_flag();
            } else {
                demoFlag = "0";
            }
        } catch (Exception e) {
            demoFlag = "0";
            e.printStackTrace();
        }
    }
}
