package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.CheckingAnchor;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewNext;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

/**
 * Hosts a lesson video with its notes panes, watermark overlays and previous/next navigation
 * through packetDataList. Most state is kept in fields, because the click handlers below read and
 * overwrite them (video, name, subID, thumbs, imgAdmin, subName) as the user moves between
 * lessons.
 */
public class LessonVideoPlayerActivity extends AppCompatActivity {

    String url,subID, subName, thumbs, imgAdmin;
    String frompagedetails;
    ProgressBar progressBar;

    FrameLayout main_media_frame;
    public static SimpleExoPlayer simpleExoPlayer;
    ImageView video_back;
    String language, name;
    PacketData packetData;

    ImageView video_menu_;
    RelativeLayout  video_backlayout;
    RelativeLayout  video_menu_layout;
    TextView notes_txt,emptytxt,emptynotes;
    WebView webview, webviewtwo;
    RelativeLayout locked_vid;
    LinearLayout notes,likeView,shareView,notestwo,highlight,lineartwo, dowloadView ;
    Button webviewclick ;
    LinearLayout linearone;
    AppCompatTextView vidSub,vidTitB;
    DefaultTimeBar defaultTimeBar;
    LinearLayout videoPreview;
    ImageView thumb_imageView;
    AppCompatImageView thumb_image;
    ImageView zooming,upt,upnot;
    int watermarkFag;
    DownloadDatabase downloadDatabase;
    public static int forwordcount = 0;
    AppCompatTextView vid_tit, exo_duration;
    String duration;
    AppCompatImageView likeImageView;
    LinearLayout onDownloadView, deleteView, lesLay,video_tool;
    ImageButton exo_ffwd;
    AppCompatTextView exo_position;
    ImageView exo_prev;
    ImageView exo_next_button;
    ProgressBar dowloadProgress;
    long length;


    TextView watermark_bot_left,watermark_bot_right,watermark_stay,watermark_right;
    PlayerView simpleExoPlayerView;
    LinearLayout btn_upgrade;

    RecyclerView subtop;
    ArrayList<PacketData> packetDataList;
    String video,link,videoLink;

    long stopPosition;

    /**
     * Binds every view, then fills the watermarks, wires the click handlers and sets up the title
     * and notes for packetData. It reads HomeFragment.userResponseData and packetData directly, so
     * both must already be set before this runs. Several steps guard only against
     * NullPointerException, so other failures, such as an empty getData() list, are not caught
     * here.
     */
    private void initLayout() {

        simpleExoPlayerView = (PlayerView) findViewById(R.id.videoView);
        zooming=(ImageView)findViewById(R.id.zoom);
        upt=(ImageView)findViewById(R.id.upt);
        upnot=(ImageView)findViewById(R.id.upnot);
        highlight=(LinearLayout)findViewById(R.id.highlight);
        notes=(LinearLayout)findViewById(R.id.notes);
        notestwo=(LinearLayout)findViewById(R.id.notestwo);
        btn_upgrade=(LinearLayout)findViewById(R.id.btn_upgrade);
        subtop=(RecyclerView)findViewById(R.id.subtop);
        progressBar = findViewById(R.id.app_video_loading1);
        exo_ffwd=(ImageButton)findViewById(R.id.exo_ffwd);
        defaultTimeBar =(DefaultTimeBar)findViewById(R.id.exo_progress);
        videoPreview=(LinearLayout)findViewById(R.id.previewFrameLayout);
        thumb_imageView=(ImageView)findViewById(R.id.thumb_imageView);
        video_back = findViewById(R.id.video_back);
        video_backlayout = findViewById(R.id.video_backlayout);
        video_menu_layout = findViewById(R.id.video_menu_layout);
        video_menu_ = findViewById(R.id.video_menu_);
        notes_txt=(TextView) findViewById(R.id.notes_txt);
        webview=(WebView) findViewById(R.id.webview);
        webviewtwo=(WebView) findViewById(R.id.webviewtwo);
        linearone=(LinearLayout) findViewById(R.id.linearone);
        lineartwo=(LinearLayout) findViewById(R.id.lineartwo);
        webviewclick = (Button) findViewById(R.id.webviewclick);
        emptytxt=(TextView) findViewById(R.id.emptytxt);
        emptynotes=(TextView)findViewById(R.id.emptynotes);
        watermark_stay=(TextView) findViewById(R.id.watermark_stay);
        watermark_right=(TextView) findViewById(R.id.watermark_right);
        watermark_bot_left=(TextView) findViewById(R.id.watermark_bot_left);
        watermark_bot_right=(TextView) findViewById(R.id.watermark_bot_right);

        main_media_frame=(FrameLayout)findViewById(R.id.main_media_frame);

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        // Online, the watermark text comes from the current user record and is also saved under
        // "emailone"/"phoneone". Offline, those saved values are read back, so a device that has
        // never been online shows only the "\n" separator.
        if (isNetworkAvailable()) {
            watermark_stay.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_right.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_bot_left.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            watermark_bot_right.setText((HomeFragment.userResponseData.getData().get(0).getEmail_id())+"\n"+HomeFragment.userResponseData.getData().get(0).getContact_number());
            // commit() writes synchronously, so the offline branch can read the values back even
            // if the process dies right after this.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("emailone", HomeFragment.userResponseData.getData().get(0).getEmail_id());
            editor.putString("phoneone", HomeFragment.userResponseData.getData().get(0).getContact_number());
            editor.commit();
            watermark_stay.setVisibility(View.VISIBLE);
            watermark_right.setVisibility(View.GONE);
            watermark_bot_left.setVisibility(View.GONE);
            watermark_bot_right.setVisibility(View.GONE);
            // Both branches show only watermark_stay and bump watermarkFag before calling
            // waterMark(), so that method always starts from the same visible state whichever
            // branch ran.
            watermarkFag++;
            waterMark();
        } else {

            sharedPreferences = getSharedPreferences("MySharedPref", MODE_APPEND);
            String emailID = sharedPreferences.getString("emailone", "");
            String phoneNumber = sharedPreferences.getString("phoneone", "");


            watermark_stay.setText(emailID+"\n"+phoneNumber);
            watermark_right.setText(emailID+"\n"+phoneNumber);
            watermark_bot_left.setText(emailID+"\n"+phoneNumber);
            watermark_bot_right.setText(emailID+"\n"+phoneNumber);
            watermark_stay.setVisibility(View.VISIBLE);
            watermark_right.setVisibility(View.GONE);
            watermark_bot_left.setVisibility(View.GONE);
            watermark_bot_right.setVisibility(View.GONE);
            watermarkFag++;
            waterMark();
        }
        exo_position=findViewById(R.id.exo_position);
        exo_prev=(ImageView) findViewById(R.id.exo_prev);
        exo_next_button=(ImageView) findViewById(R.id.exo_next_button);
        vid_tit=(AppCompatTextView) findViewById(R.id.vid_tit);
        vidTitB=(AppCompatTextView) findViewById(R.id.vidTitB);
        vidSub=(AppCompatTextView) findViewById(R.id.vidSub);
        locked_vid=(RelativeLayout) findViewById(R.id.locked_vid);
        exo_duration = findViewById(R.id.exo_duration);
        dowloadView = findViewById(R.id.download_view);
        video_tool = findViewById(R.id.video_tool);
        onDownloadView = findViewById(R.id.on_download_view);
        dowloadProgress = findViewById(R.id.circularProgressbar);
        deleteView = findViewById(R.id.delete_view);
        likeImageView = findViewById(R.id.like_image_view);
        thumb_image = findViewById(R.id.thumb_image);
        likeView = findViewById(R.id.like_view);
        shareView = findViewById(R.id.share_view);
        lesLay = findViewById(R.id.lesLay);
        downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());

        webviewclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(LessonVideoPlayerActivity.this, CheckingAnchor.class);
                startActivity(intent);
            }
        });

        subtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // forwordcount is static and shared with the fast-forward handler, so it keeps
                    // counting across instances of this activity.
                    forwordcount = forwordcount + 1;
                    Log.e("Fwdct", ""+forwordcount);
                } catch (NullPointerException e) {

                }
            }
        });
        try {

            // Access rule used throughout this class: the plan name must be neither "Basic" nor
            // empty, the subject list must be non-empty, and the lesson's subject must be in it.
            // Only then is the upgrade button hidden. A plan name containing "Lite" shows the
            // second notes pane (lineartwo/webviewtwo); any other plan shows the first
            // (linearone/webview).
            if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                        HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                        !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                        HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {

                    btn_upgrade.setVisibility(View.GONE);
                    notes_txt.setVisibility(View.GONE);
                    Log.d("currenctplan111:", "currentplan111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
                        lineartwo.setVisibility(View.VISIBLE);
                        webviewtwo.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                        linearone.setVisibility(View.GONE);
                    } else {
                        lineartwo.setVisibility(View.GONE);
                        webviewtwo.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        linearone.setVisibility(View.VISIBLE);
                    }

                } else {

                    btn_upgrade.setVisibility(View.VISIBLE);

                }
            }
        }catch(NullPointerException e){
            Log.d("error:","error:"+e.getMessage());
        }
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LessonVideoPlayerActivity.this, SubscriptionNewNext.class);
                startActivity(intent);
            }
        });

        exo_ffwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips forward 10 000 ms from the current position, e.g. 65 000 ms becomes 75 000
                // ms. Each press also counts toward forwordcount.
                long pos = simpleExoPlayer.getCurrentPosition();
                forwordcount = forwordcount + 1;
                simpleExoPlayer.seekTo(pos + 10000);
            }
        });

        exo_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the entry after the one whose low-quality path or EZDRM URL equals
                // video. It releases the current player, updates the titles, notes, like icon and
                // access state for entry i+1, and then either plays it or shows the locked view.
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    // The release happens before videoresume(), so the old player is torn down
                    // before any resume logic runs.
                    if (simpleExoPlayer != null) {

                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release();
                        }
                        videoresume();

                        // position text is "minutes:seconds"
                        String[] parts = exo_position.getText().toString().split(":");


                        String sMin = parts[0];
                        String sSec = parts[1];
                        int min = Integer.parseInt(sMin);
                        int sec = Integer.parseInt(sSec);
                        long milliseconds = TimeUnit.MINUTES.toMillis(min) +
                                TimeUnit.SECONDS.toMillis(sec);
                        long a = simpleExoPlayer.getCurrentPosition();
                        long b = simpleExoPlayer.getDuration();
                        int i = new Long(b).intValue();
                        Log.d("DURATIONVISWA",milliseconds+"");
                    }
                    length = (int) (simpleExoPlayer.getCurrentPosition());
                    // If video or packetDataList is null, logging throws and the click ends here,
                    // before any index is touched.
                    try {
                        Log.e("ViswaVIDEO", video);
                        Log.e("Viswa_packetDataList", packetDataList.size() + "");
                        Log.e("ViswaTST1", packetDataList.size() + "");
                        Log.e("ViswaTST", packetDataList.size() + "");
                    } catch (Exception e) {
                        e.getMessage();
                        return;
                    }
                    // The loop does not stop after a match. It keeps running, so a match at the
                    // last index reads i+1 past the end. That throws, and the outer catch swallows
                    // it.
                    for (int i=0;i<packetDataList.size();i++) {
                        if (packetDataList.get(i).getVideo_path_low().equals(video) || packetDataList.get(i).getEzdrm_android_video_url().equals(video)) {
                            // The next entry's playable name depends on its own flag: the EZDRM
                            // URL when the flag is "Y", otherwise the low-quality path.
                            if(packetDataList.get(i+1).getIs_ezdrm_url().equals("Y"))
                            {
                                name = packetDataList.get(i+1).getEzdrm_android_video_url();

                            }
                            else
                            {
                                Log.d("ezdrm:", "ezdrm_2:");
                                name = packetDataList.get(i+1).getVideo_path_low();
                            }
                            Log.e("VID_NMAE",name);
                            vid_tit.setText(packetDataList.get(i+1).getVideo_name());
                            Log.d("videoname1:","videoname1:"+packetDataList.get(i+1).getVideo_name());
                            vidTitB.setText(packetDataList.get(i+1).getVideo_name());
                            vidSub.setText(packetDataList.get(i+1).getCourse_type() + " • " + packetDataList.get(i+1).getVp_subject_name());
                            getSubTopicList(packetDataList.get(i+1).getVideo_id());
                            subID= packetDataList.get(i+1).getSubject_id();
                            thumbs=packetDataList.get(i+1).getThumb_image();
                            imgAdmin=packetDataList.get(i+1).getImg_from_admin();
                            subName=packetDataList.get(i+1).getVp_subject_name();
                            // Description and notes_url are each dereferenced below even though
                            // only one of them has to be non-null to enter here. A null in either
                            // then aborts the click through the outer catch.
                            if (packetDataList.get(i+1).getDescription() != null || packetDataList.get(i+1).getNotes_url() != null) {
                                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(packetDataList.get(i+1).getDescription())
                                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                notes_txt.setText(packetDataList.get(i+1).getNotes_url());
                                notes_txt.setVisibility(View.GONE);
                                lineartwo.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.VISIBLE);
                                Log.d("link1:","link1:"+packetDataList.get(i+1).getNotes_url());
                                webview.loadUrl(packetDataList.get(i+1).getNotes_url());
                                webviewtwo.loadUrl(packetDataList.get(i+1).getNotes_url());
                                Log.d("des1:","des1:"+packetDataList.get(i+1).getDescription());
                                String img = packetDataList.get(i+1).getDescription().replace("<p><br></p>", "");

                                // notes_txt holds the notes URL text at this point. A non-empty
                                // URL means notes exist, so the notes panel is shown and both web
                                // views load the URL.
                                if (!notes_txt.getText().toString().equals("")) {
                                    Log.e("DisData", "First");
                                    emptynotes.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.VISIBLE);
                                    notes.setVisibility(View.VISIBLE);
                                    HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                            .setHtml(packetDataList.get(i+1).getDescription())
                                            .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                    notes_txt.setText(packetDataList.get(i+1).getNotes_url());
                                    notes_txt.setVisibility(View.GONE);
                                    lineartwo.setVisibility(View.VISIBLE);
                                    webviewtwo.setVisibility(View.VISIBLE);
                                    webview.loadUrl(packetDataList.get(i+1).getNotes_url());
                                    webviewtwo.loadUrl(packetDataList.get(i+1).getNotes_url());
                                    Log.d("link2:","link2:"+packetDataList.get(i+1).getNotes_url());
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                    }
                                    // Even when notes exist, Basic or unnamed plans keep the
                                    // upgrade button visible.
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                                        btn_upgrade.setVisibility(View.VISIBLE);
                                    }
                                } else if (packetDataList.get(i+1).getDescription().equals("<p><br></p>") || packetDataList.get(i+1).getDescription().equals("") || packetDataList.get(i+1).getNotes_url().equals("")) {
                                    notes_txt.setVisibility(View.GONE);
                                    emptynotes.setVisibility(View.GONE);
                                    notes.setVisibility(View.GONE);
                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                    Log.d("currenctplan1111:", "currentplan1111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
                                        lineartwo.setVisibility(View.VISIBLE);
                                        webviewtwo.setVisibility(View.VISIBLE);
                                        webview.setVisibility(View.GONE);
                                        linearone.setVisibility(View.GONE);
                                    } else {
                                        lineartwo.setVisibility(View.GONE);
                                        webviewtwo.setVisibility(View.GONE);
                                        webview.setVisibility(View.VISIBLE);
                                        linearone.setVisibility(View.VISIBLE);
                                    }
                                    Log.e("DisData", "Second");
                                }
                                // The access rule is re-evaluated for the new entry's subject, so
                                // its result overrides the button and pane choices made just
                                // above.
                                try {

                                    if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                                        if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                                                !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().contains(packetDataList.get(i+1).getSubject_id())) {

                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                            Log.d("currenctplan11111:", "currentplan11111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                            if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
                                                lineartwo.setVisibility(View.VISIBLE);
                                                webviewtwo.setVisibility(View.VISIBLE);
                                                webview.setVisibility(View.GONE);
                                                linearone.setVisibility(View.GONE);
                                            } else {
                                                lineartwo.setVisibility(View.GONE);
                                                webviewtwo.setVisibility(View.GONE);
                                                webview.setVisibility(View.VISIBLE);
                                                linearone.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            btn_upgrade.setVisibility(View.VISIBLE);
                                            Log.e("DisData", "Three");
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    Log.d("error:", "error:" + e);
                                }

                            }

                            if (packetDataList.get(i+1).getIs_video_liked().equalsIgnoreCase("Y")) {
                                likeImageView.setImageResource(R.drawable.ic_heart_active);
                            } else {
                                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                            }
                            getThubimage(packetDataList.get(i+1).getVideo_id(),language);
                            exo_prev.setImageResource(R.drawable.exo_icon_previous);

                            // This only logs the demo flag of the entry two ahead, and only when
                            // that index exists.
                            if (i + 2 < packetDataList.size()) {
                                Log.d("DemoFlag",packetDataList.get(i+2).getDemo_flag());
                            }
                        }
                    }

                    // name is still the old value if nothing matched, so video stays on the same
                    // lesson in that case.
                    video = name;
                    Log.d("viswathe don", "sd3");
                    new Global(v.getContext()).removeVideo_url();
                    link = new Global(v.getContext()).getVideo_url();
                    try {

                        // The EZDRM choice here reads packetData, the lesson that opened the
                        // screen, not the newly selected entry.
                        if (packetData.getIs_ezdrm_url().equals("Y")) {
                            videoLink = new Global(getApplicationContext()).videosam(video);
                        } else {
                            Log.d("ezdrm:", "ezdrm_3:");
                            videoLink = new Global(getApplicationContext()).videoURL(video);
                        }
                        Log.e("videoLink_tst", videoLink);
                        try {
                            ArrayList<String> overall_subject_ids = HomeFragment.userResponseData.getOverall_subject_ids();
                            // The lesson is playable when the user owns subID or when the screen
                            // was opened as "free". Otherwise the player is paused and hidden, and
                            // the locked view with the thumbnail is shown. A null subject list
                            // without "free" skips both branches.
                            if(overall_subject_ids != null || frompagedetails.equals("free"))
                            {
                            if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subID) && !frompagedetails.equals("free")) {
                                progressBar.setVisibility(View.GONE);
                                Log.e("Inside", "playOut");
                                Log.d("locked_one:", "locked_1:");
                                locked_vid.setVisibility(View.VISIBLE);
                                simpleExoPlayerView.setVisibility(View.GONE);
                                video_menu_.setVisibility(View.GONE);
                                video_menu_layout.setVisibility(View.GONE);
                                // simpleExoPlayer was released above, and this only clears
                                // play-when-ready on that instance.
                                simpleExoPlayer.setPlayWhenReady(false);
                                String img_url = null;
                                // Thumbnail source: with no admin flag, or a flag containing "N",
                                // it is the subject image folder plus thumbs; otherwise it is the
                                // admin base URL plus thumbs. Without a subject name no thumbnail
                                // is loaded.
                                if (subName != null) {
                                    img_url = ApiClient.Imageurl() + subName;
                                }

                                if (img_url != null) {
                                    if (imgAdmin == null) {
                                        Glide.with(getApplicationContext())
                                                .load(img_url + "/" + thumbs)
                                                .apply(new RequestOptions()
                                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                        .error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop())
                                                .into(thumb_image);
                                    } else {
                                        if (packetData.getImg_from_admin().contains("N")) {
                                            Glide.with(getApplicationContext())
                                                    .load(img_url + "/" + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .error(R.color.white)
                                                            .placeholder(R.color.white)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        } else {
                                            Glide.with(getApplicationContext())
                                                    .load(ApiClient.url() + ApiClient.BaseurlImageUrl + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        }
                                    }
                                }

                            } else {
                                Log.d("videolink:","videolink_2:"+videoLink);
                                initLiveExoplayer(videoLink);
                                playerListner();
                                Log.e("Inside", "playIn");
                            }
                        }

                        } catch(NullPointerException e){
                            Log.d("error:", "error:" + e);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The only effect of stopPosition here is skipping the logs; the position is
                    // not restored in this handler.
                    if (stopPosition == 0) {
                        return;
                    }


                    Log.d("length2", "" + stopPosition);
                    Log.d("posssit", "" + stopPosition);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Mirror of the next handler using entry i-1. A match at index 0 reads index -1, which
        // throws and ends the click through the outer catch.
        exo_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    if (simpleExoPlayer != null) {

                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.release();
                        }
                        videoresume();
                        // position text is "minutes:seconds"
                        String[] parts = exo_position.getText().toString().split(":");


                        String sMin = parts[0];
                        String sSec = parts[1];
                        int min = Integer.parseInt(sMin);
                        int sec = Integer.parseInt(sSec);
                        long milliseconds = TimeUnit.MINUTES.toMillis(min) +
                                TimeUnit.SECONDS.toMillis(sec);

                        long a = simpleExoPlayer.getCurrentPosition();
                        long b = simpleExoPlayer.getDuration();
                        int i = new Long(b).intValue();
                        Log.d("DURATIONVISWA",milliseconds+"");
                    }

                    // This reads the position from the player released above; it is cast to int
                    // before being widened back into length.
                    length = (int) (simpleExoPlayer.getCurrentPosition());

                    for (int i = 0; i < packetDataList.size(); i++) {
                        if (packetDataList.get(i).getVideo_path_low().equals(video) || packetDataList.get(i).getEzdrm_android_video_url().equals(video)) {
                            if(packetDataList.get(i-1).getIs_ezdrm_url().equals("Y"))
                            {
                                name = packetDataList.get(i-1).getEzdrm_android_video_url();

                            }
                            else
                            {
                                Log.d("ezdrm:", "ezdrm_4:");
                                name = packetDataList.get(i-1).getVideo_path_low();
                            }
                            vid_tit.setText(packetDataList.get(i-1).getVideo_name());
                            Log.d("videoname2:","videoname2:"+packetDataList.get(i-1).getVideo_name());
                            vidTitB.setText(packetDataList.get(i-1).getVideo_name());
                            vidSub.setText(packetDataList.get(i-1).getCourse_type() + " • " + packetDataList.get(i-1).getVp_subject_name());
                            getSubTopicList(packetDataList.get(i-1).getVideo_id());
                            subID= packetDataList.get(i-1).getSubject_id();
                            thumbs=packetDataList.get(i-1).getThumb_image();
                            imgAdmin=packetDataList.get(i-1).getImg_from_admin();
                            subName=packetDataList.get(i-1).getVp_subject_name();
                            // As in the next handler, a null description or notes URL aborts the
                            // click despite the || guard.
                            if (packetDataList.get(i-1).getDescription() != null || packetDataList.get(i-1).getNotes_url() != null ) {
                                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml( packetDataList.get(i-1).getDescription())
                                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                notes_txt.setText(packetDataList.get(i-1).getNotes_url());
                                notes_txt.setVisibility(View.GONE);
                                lineartwo.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.VISIBLE);
                                webview.loadUrl(packetDataList.get(i-1).getNotes_url());
                                webviewtwo.loadUrl(packetDataList.get(i-1).getNotes_url());
                                Log.d("link3:","link3:"+packetDataList.get(i-1).getNotes_url());
                                String img = packetDataList.get(i-1).getDescription().replace("<p><br></p>", "");
                                if (!notes_txt.getText().toString().equals("")) {
                                    Log.e("DisData", "First");
                                    emptynotes.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.VISIBLE);
                                    HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                            .setHtml(packetDataList.get(i-1).getDescription())
                                            .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                                    notes_txt.setText(packetDataList.get(i-1).getNotes_url());
                                    notes_txt.setVisibility(View.GONE);
                                    lineartwo.setVisibility(View.VISIBLE);
                                    webviewtwo.setVisibility(View.VISIBLE);
                                    webview.loadUrl(packetDataList.get(i-1).getNotes_url());
                                    webviewtwo.loadUrl(packetDataList.get(i-1).getNotes_url());
                                    Log.d("link4:","link4:"+packetDataList.get(i-1).getNotes_url());
                                    notes.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                                    }

                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                                        btn_upgrade.setVisibility(View.VISIBLE);
                                    }
                                } else if (packetDataList.get(i - 1).getDescription().equals("<p><br></p>") || packetDataList.get(i - 1).getDescription().equals("") || packetDataList.get(i - 1).getNotes_url().equals("")) {
                                    notes_txt.setVisibility(View.GONE);
                                    emptynotes.setVisibility(View.GONE);
                                    notes.setVisibility(View.GONE);
                                    btn_upgrade.setVisibility(View.GONE);
                                    notes_txt.setVisibility(View.GONE);
                                    Log.d("currenctplan111111:", "currentplan111111:" + HomeFragment.userResponseData.getData().get(0).getOrg_plan_name());
                                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).contains("Lite")) {
                                        lineartwo.setVisibility(View.VISIBLE);
                                        webviewtwo.setVisibility(View.VISIBLE);
                                        webview.setVisibility(View.GONE);
                                        linearone.setVisibility(View.GONE);
                                    } else {
                                        lineartwo.setVisibility(View.GONE);
                                        webviewtwo.setVisibility(View.GONE);
                                        webview.setVisibility(View.VISIBLE);
                                        linearone.setVisibility(View.VISIBLE);
                                    }
                                    Log.e("DisData", "Second");

                                }

                                // Unlike the next handler, access here only forces webview visible
                                // and hides linearone when there is no notes text. The Lite/other
                                // split is not applied.
                                try {

                                    if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                                        if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                                                !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                                                HomeFragment.userResponseData.getOverall_subject_ids().contains(packetDataList.get(i-1).getSubject_id())) {
                                            btn_upgrade.setVisibility(View.GONE);
                                            notes_txt.setVisibility(View.GONE);
                                            webview.setVisibility(View.VISIBLE);
                                            if(notes_txt.getText().toString().equals("")) {
                                                linearone.setVisibility(View.GONE);
                                            }
                                        } else {
                                            btn_upgrade.setVisibility(View.VISIBLE);
                                            Log.e("DisData", "Three");
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    Log.d("error:", "error:" + e);
                                }
                            }
                            if (packetDataList.get(i-1).getIs_video_liked().equalsIgnoreCase("Y")) {
                                likeImageView.setImageResource(R.drawable.ic_heart_active);
                            } else {
                                likeImageView.setImageResource(R.drawable.ic_heart_inactive);
                            }
                            getThubimage(packetDataList.get(i-1).getVideo_id(),language);
                            // Previous is disabled when the new name equals the first entry's
                            // high-quality path. Names built here come from the low-quality path
                            // or the EZDRM URL, so this equality holds only if the data makes
                            // those strings the same.
                            if (name.equals(packetDataList.get(0).getVideo_path_high())) {
                                exo_prev.setImageResource(R.drawable.prev_inactive);
                                exo_prev.setEnabled(false);
                            } else {
                                exo_prev.setImageResource(R.drawable.exo_icon_previous);
                                exo_prev.setEnabled(true);
                            }



                            if (i + 2 < packetDataList.size()) {
                                Log.d("DemoFlag",packetDataList.get(i+2).getDemo_flag());
                            }


                        }
                    }
                    video = name;
                    Log.d("viswathe don", "sd3");
                    new Global(v.getContext()).removeVideo_url();
                    link = new Global(v.getContext()).getVideo_url();
                    try {


                        if (packetData.getIs_ezdrm_url().equals("Y")) {
                            videoLink = new Global(getApplicationContext()).videosam(video);
                            Log.e("videoLink", videoLink);
                        }
                        else
                        {
                            Log.d("ezdrm:", "ezdrm_5:");
                            videoLink = new Global(getApplicationContext()).videoURL(video);
                            Log.e("videoLink12", videoLink);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // Drawable.equals compares object identity. getDrawable returns a new
                        // object, so this test is normally false and the else branch runs.
                        if (exo_prev.getDrawable().equals(getDrawable(R.drawable.prev_inactive))) {
                            exo_prev.setEnabled(false);
                            Log.e("Click", "end");
                        } else {
                            exo_prev.setEnabled(true);

                        try {

                            // Same locked/free rule as the next handler. Here it runs only in the
                            // else branch of the drawable test above.
                            if (HomeFragment.userResponseData.getOverall_subject_ids() != null || frompagedetails.equals("free")) {
                                if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(subID) && !frompagedetails.equals("free")) {
                                    progressBar.setVisibility(View.GONE);
                                    Log.e("Inside", "playOut");
                                    Log.d("locked_one:", "locked_2:");
                                    locked_vid.setVisibility(View.VISIBLE);
                                    simpleExoPlayerView.setVisibility(View.GONE);
                                    video_menu_.setVisibility(View.GONE);
                                    video_menu_layout.setVisibility(View.GONE);
                                    simpleExoPlayer.setPlayWhenReady(false);
                                    String img_url = null;
                                    if (subName != null) {
                                        img_url = ApiClient.Imageurl() + subName;
                                    }

                                    if (img_url != null) {
                                        if (imgAdmin == null) {
                                            Glide.with(getApplicationContext())
                                                    .load(img_url + "/" + thumbs)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .error(R.color.white)
                                                            .placeholder(R.color.white)
                                                            .centerCrop())
                                                    .into(thumb_image);
                                        } else {
                                            if (packetData.getImg_from_admin().contains("N")) {
                                                Glide.with(getApplicationContext())
                                                        .load(img_url + "/" + thumbs)
                                                        .apply(new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                                .error(R.color.white)
                                                                .placeholder(R.color.white)
                                                                .centerCrop())
                                                        .into(thumb_image);
                                            } else {
                                                Glide.with(getApplicationContext())
                                                        .load(ApiClient.url() + ApiClient.BaseurlImageUrl + thumbs)
                                                        .apply(new RequestOptions()
                                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                                .centerCrop())
                                                        .into(thumb_image);
                                            }
                                        }
                                    }

                                } else {
                                    Log.d("videolink:","videolink_3:"+videoLink);
                                    initLiveExoplayer(videoLink);
                                    playerListner();
                                    Log.e("Inside", "playIn");
                                }
                            }
                        }catch(NullPointerException e){
                            Log.d("error:", "error:" + e);
                        }
                        }

                    if (stopPosition == 0) {
                        return;
                    }


                    Log.d("length2", "" + stopPosition);
                    Log.d("posssit", "" + stopPosition);



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Names of 43 or more characters are cut to 40 plus "...", e.g. 50 characters show as 43.
        // vidTitB always shows the full name.
        if (packetData.getVideo_name().length() >= 43) {
            Log.d("playerTest1", "initLayout: " + packetData.getVideo_name());
            vid_tit.setText(packetData.getVideo_name().substring(0, 40) + "...");
            Log.d("videoname3:","videoname3:"+packetData.getVideo_name());
            vidTitB.setText(packetData.getVideo_name());
        } else {
            Log.d("playerTest2", "initLayout: " + packetData.getVideo_name());
            vid_tit.setText(packetData.getVideo_name());
            Log.d("videoname4:","videoname4:"+packetData.getVideo_name());
            vidTitB.setText(packetData.getVideo_name());
        }
        // Initial notes setup for the opening lesson. Unlike the navigation handlers, the second
        // pane is shown only while the upgrade button is visible and notes_url is non-empty and
        // not the text "null".
        if (packetData.getDescription() != null || packetData.getNotes_url() != null ) {
            HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                    .setHtml(packetData.getDescription())
                    .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
            Log.d("notes:","notes:"+packetData.getNotes_url());
            notes_txt.setText(packetData.getNotes_url());
            notes_txt.setVisibility(View.GONE);

             // btn_upgrade visibility was decided by the access check earlier in this method, so
             // that check must stay before this block.
             if (btn_upgrade.getVisibility() == View.VISIBLE) {
                 if (packetData.getNotes_url() != null && !packetData.getNotes_url().equals("") && !packetData.getNotes_url().equals("null")) {
                     lineartwo.setVisibility(View.VISIBLE);
                     webviewtwo.setVisibility(View.VISIBLE);
                 } else {
                    lineartwo. setVisibility(View.GONE);
                     webviewtwo.setVisibility(View.GONE);
                 }
             }
            webview.loadUrl(packetData.getNotes_url());
            // JavaScript and DOM storage are enabled after loadUrl. The page load is asynchronous,
            // so these settings are in place before the page runs.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.setVerticalScrollBarEnabled(true);
            webview.setHorizontalScrollBarEnabled(true);
            Log.d("link5:","link5:"+packetData.getNotes_url());

            webviewtwo.loadUrl(packetData.getNotes_url());
            Log.d("des5:","des5:"+packetData.getDescription());
            // getDescription() is dereferenced here even if only the notes URL was non-null. The
            // resulting exception is not caught in this method.
            String img = packetData.getDescription().replace("<p><br></p>", "");
            if (!notes_txt.getText().toString().equals("")) {
                Log.e("DisData", "First");
                emptynotes.setVisibility(View.GONE);
                notes_txt.setVisibility(View.VISIBLE);
                HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                            .setHtml(packetData.getDescription())
                        .setImageGetter(new HtmlResImageGetter(notes_txt.getContext())));
                   notes_txt.setText(packetData.getNotes_url());
                   notes_txt.setVisibility(View.GONE);
                    if (btn_upgrade.getVisibility() == View.VISIBLE) {
                        lineartwo.setVisibility(View.VISIBLE);
                        webviewtwo.setVisibility(View.VISIBLE);
                }
                    webview.loadUrl(packetData.getNotes_url());
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.setVerticalScrollBarEnabled(true);
                webview.setHorizontalScrollBarEnabled(true);
                Log.d("link6:","link6:"+packetData.getNotes_url());
                Log.d("des6:","des6:"+packetData.getDescription());
                    webviewtwo.loadUrl(packetData.getNotes_url());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notes_txt.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    if ((HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") || (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("")) {
                        btn_upgrade.setVisibility(View.VISIBLE);
                }
            } else if (packetData.getDescription().equals("<p><br></p>") || packetData.getDescription().equals("") || packetData.getNotes_url().equals("")) {
                   notes_txt.setVisibility(View.GONE);
                emptynotes.setVisibility(View.GONE);
                notes.setVisibility(View.GONE);
                    btn_upgrade.setVisibility(View.GONE);
                    notes_txt.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    if (notes_txt.getText().toString().equals("")) {
                        linearone.setVisibility(View.GONE);
                    }


                    Log.e("DisData", "Second");
                }
            // Same access rule as at the top. Its outcome is final for the upgrade button on the
            // opening lesson.
            try {

                if (HomeFragment.userResponseData.getOverall_subject_ids() != null) {
                    if (!(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("Basic") &&
                            HomeFragment.userResponseData.getOverall_subject_ids().size() != 0 &&
                            !(HomeFragment.userResponseData.getData().get(0).getOrg_plan_name()).equals("") &&
                            HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id())) {

                        btn_upgrade.setVisibility(View.GONE);
                        notes_txt.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        if (notes_txt.getText().toString().equals("")) {
                            linearone.setVisibility(View.GONE);
                        }


                    } else {

                        btn_upgrade.setVisibility(View.VISIBLE);

                        Log.e("DisData", "Three");
                    }
                }
            } catch (Exception e) {
               Log.d("error:","error:"+e);
            }
        }

    }
}
