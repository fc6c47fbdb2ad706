package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LessonVideoPlayerActivity extends AppCompatActivity {

    public static SimpleExoPlayer simpleExoPlayer;
    public static String temp1;
    public static int dailyFlag = 0;
    String frompagedetails;
    long length;
    RelativeLayout locked_vid;
    LinearLayoutManager manager;
    PacketData packetData;
    ArrayList<PacketData> packetDataList;
    String sec1;
    Session session;
    PlayerView simpleExoPlayerView;
    AppCompatImageView thumb_image;
    String url;
    AppCompatTextView vid_tit;
    ImageView video_menu_;
    RelativeLayout video_menu_layout;
    private boolean isShown;
    MediaSource mediaSource;
    int trackIndex;
    Timer timerStart;
    String min1;
    String demoFlag;
    int delay, period;

    // Builds the playlist for the lesson, picks a media source by stream type and resumes at the last watched position.
    private void initLiveExoplayer(String url) {
        try {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            for (int i =0 ; i < packetDataList.size();i++) {
                for (int j = 0; j < packetData.getVideo_path_high().length(); j++) {
                    Log.d("VideoLINKSqw", vid_tit.getText().toString());
                    if (vid_tit.getText().toString().contains(packetData.getVideo_path_high())) {
                        Log.d("VideoLINKS", url);
                    }
                }
                Uri uri = Uri.parse(url);
                if (url.contains("mp4") || url.contains("mov")) {
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                    Log.d("Video_Play_url1", uri + "");
                } else if (!url.contains("mpd")) {
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
                    com.google.android.exoplayer2.util.Log.d("Audio", uri + "");
                    Log.e("HLS", uri + "");
                    simpleExoPlayer.prepare(mediaSource);
                } else {
                    Uri mpdUri = Uri.parse(url);
                    Log.e("mpdUri", mpdUri + "");
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                    trackSelector.buildUponParameters().setMaxVideoSize(1920, 1080).build();
                    DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"), (TransferListener) bandwidthMeter, 8000, 8000, true);
                    MediaSource mediaSource = new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(mpdUri);
                    new DefaultDataSourceFactory(this, (TransferListener) bandwidthMeter, httpDataSourceFactory);
                    new DefaultRenderersFactory(this);
                    new DefaultTrackSelector();
                    if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                        String licenseUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");
                        if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                            releaseLicense(httpDataSourceFactory, licenseUrl);
                            finish();
                            return;
                        } else {
                            try {
                                getDrmSessionManager(httpDataSourceFactory, mpdUri, licenseUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                                return;
                            }
                        }
                    }
                    simpleExoPlayer.seekToDefaultPosition();
                    trackSelector.buildUponParameters().setMaxVideoBitrate(0);
                    simpleExoPlayer.prepare(mediaSource);
                }

                if (url.contains("m3u8")) {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() != null || frompagedetails.equals("free")) {

                            if ((HomeFragment.userResponseData == null || HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")) && frompagedetails.equals("free")) {
                                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
                                Log.d("Video_Play_url2", uri + "");
                            } else {
                                // Locked content: hide the player and show the thumbnail
                                Log.d("locked_one:", "locked_3:");
                                locked_vid.setVisibility(View.VISIBLE);
                                simpleExoPlayerView.setVisibility(View.GONE);
                                video_menu_.setVisibility(View.GONE);
                                video_menu_layout.setVisibility(View.GONE);
                                simpleExoPlayer.setPlayWhenReady(false);
                                String IMG_PATH = null;
                                if (packetData.getVp_subject_name() != null) {
                                    IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                                }
                                if (IMG_PATH != null) {
                                    if (packetData.getImg_from_admin() == null) {
                                        Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop()).into(thumb_image);
                                    } else if (packetData.getImg_from_admin().contains("N")) {
                                        Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                        .placeholder(R.color.white)
                                                        .centerCrop()).into(thumb_image);
                                    } else {
                                        Glide.with(getApplicationContext())
                                                .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                                .into(thumb_image);
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e.getMessage());
                    }
                } else if (!url.contains("mpd")) {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() == null && !frompagedetails.equals("free")) {
                        } else if ((HomeFragment.userResponseData == null || HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) || !packetData.getDemo_flag().equals("0")) && frompagedetails.equals("free")) {

                            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
                            com.google.android.exoplayer2.util.Log.d("Audio", uri + "");
                            simpleExoPlayer.prepare(mediaSource);
                        } else {
                            Log.d("locked_one:", "locked_5:");
                            locked_vid.setVisibility(View.VISIBLE);
                            simpleExoPlayerView.setVisibility(View.GONE);
                            video_menu_.setVisibility(View.GONE);
                            video_menu_layout.setVisibility(View.GONE);
                            simpleExoPlayer.setPlayWhenReady(false);
                            String IMG_PATH = null;
                            if (packetData.getVp_subject_name() != null) {
                                IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                            }
                            if (IMG_PATH != null) {
                                if (packetData.getImg_from_admin() == null) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else if (packetData.getImg_from_admin().contains("N")) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                            .into(thumb_image);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e.getMessage());
                    }
                } else {
                    try {
                        if (HomeFragment.userResponseData.getOverall_subject_ids() == null && !frompagedetails.equals("free")) {
                        } else if (HomeFragment.userResponseData != null && !HomeFragment.userResponseData.getOverall_subject_ids().contains(packetData.getSubject_id()) && packetData.getDemo_flag().equals("0") && !frompagedetails.equals("free")) {
                            Log.d("locked_one:", "locked_4:");
                            locked_vid.setVisibility(View.VISIBLE);
                            simpleExoPlayerView.setVisibility(View.GONE);
                            video_menu_.setVisibility(View.GONE);
                            video_menu_layout.setVisibility(View.GONE);
                            simpleExoPlayer.setPlayWhenReady(false);
                            String IMG_PATH = null;
                            if (packetData.getVp_subject_name() != null) {
                                IMG_PATH = ApiClient.Imageurl() + packetData.getVp_subject_name();
                            }
                            if (IMG_PATH != null) {
                                if (packetData.getImg_from_admin() == null) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else if (packetData.getImg_from_admin().contains("N")) {
                                    Glide.with(getApplicationContext()).load(IMG_PATH + "/" + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white)
                                                    .placeholder(R.color.white)
                                                    .centerCrop()).into(thumb_image);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                                            .into(thumb_image);
                                }
                            }
                        } else {
                            Uri mpdUri = Uri.parse(url);
                            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"), (TransferListener) bandwidthMeter, 8000, 8000, true);
                            MediaSource mediaSource = new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(mpdUri);
                            new DefaultDataSourceFactory(this, (TransferListener) bandwidthMeter, httpDataSourceFactory);
                            DefaultRenderersFactory drmRendererFactory = new DefaultRenderersFactory(this);
                            new DefaultTrackSelector();
                            DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
                            if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                                /*Set license url*/
                                String licenseUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");
                                if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                                    Log.e("FirstCheck", "drm");
                                    releaseLicense(httpDataSourceFactory, licenseUrl);
                                    finish();
                                    return;
                                } else {
                                    try {
                                        Log.e("LastCheck", "drm");
                                        Log.e("LastCheck", "httpDataSourceFactory:" + httpDataSourceFactory);
                                        Log.e("LastCheck", "mpdUri:" + mpdUri);
                                        Log.e("LastCheck", "licenseUrl:" + licenseUrl);
                                        drmSessionManager = getDrmSessionManager(httpDataSourceFactory, mpdUri, licenseUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        finish();
                                        return;
                                    }
                                }
                            }

                            // Cap the video bitrate by the user's plan
                            if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Basic")) {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(true).setMaxVideoBitrate(1000000));
                            } else if (((UserDatas) HomeFragment.userResponseData.getData().get(0)).getOrg_plan_name().equals("Lite")) {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false).setMaxVideoBitrate(1500000));
                            } else {
                                trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false));
                            }

                            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, drmRendererFactory, trackSelector, drmSessionManager);
                            boolean forceLowestBitrate = trackSelector.getParameters().forceLowestBitrate;
                            int max = trackSelector.getParameters().maxVideoBitrate;
                            simpleExoPlayer.prepare(mediaSource);
                            simpleExoPlayer.setPlayWhenReady(true);
                            videoresume();


                            simpleExoPlayer.addListener(new Player.EventListener() {
                                @Override
                                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                                }

                                @Override
                                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                                    Log.d("ExoPlaybackException", trackGroups + "");
                                }

                                @Override
                                public void onLoadingChanged(boolean isLoading) {
                                    Log.d("ExoPlaybackException", isLoading + "");
                                    Log.e("onLoadingChanged", bandwidthMeter.getBitrateEstimate() + "");

                                    if (bandwidthMeter.getBitrateEstimate() >= (20000 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= (500000 * 1000)) {
                                        Log.e("1080", "1080");
                                    }
                                    if (bandwidthMeter.getBitrateEstimate() >= (1500 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= 19999999L) {
                                        Log.e("720", "720");
                                    }
                                    if (bandwidthMeter.getBitrateEstimate() >= (1000 * 1000)
                                            && bandwidthMeter.getBitrateEstimate() <= 1499999L) {
                                        Log.e("480", "480");
                                    }

                                }

                                @Override
                                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                    Log.d("ExoPlaybackException", playWhenReady + "");
                                    // Periodically track the playback position and enforce the trial limits
                                    timerStart.scheduleAtFixedRate(new TimerTask() {

                                        public void run() {
                                            try {
                                                if (simpleExoPlayer != null) {
                                                    long musicValue2 = simpleExoPlayer.getContentPosition();
                                                    /*Time in seconds*/
                                                    long musicSeconds = musicValue2 / 1000;
                                                    long musicMinutes2 = musicSeconds / 60;
                                                    musicSeconds = musicSeconds % 60;
                                                    System.out.println(musicMinutes2 + ":" + musicSeconds);
                                                    if (String.valueOf(musicMinutes2).length() <= 1) {
                                                        min1 = "0" + musicMinutes2;
                                                    } else {
                                                        min1 = String.valueOf(musicMinutes2);
                                                    }
                                                    if (String.valueOf(musicSeconds).length() <= 1) {
                                                        sec1 = "0" + musicSeconds;
                                                    } else {
                                                        sec1 = String.valueOf(musicSeconds);
                                                    }


                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (demoFlag.equals("0")) {

                                                                if (!temp1.equals(sec1)) {
                                                                    dailyFlag++;
                                                                    temp1 = sec1;

                                                                }
                                                                Session.setTrialRestrict(dailyFlag);
                                                                Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + Session.getTrialRestrict());

                                                                try {
                                                                    if (Session.geUserType().equals("1")) {
                                                                        if (demoFlag.equals("0")) {
                                                                            Log.d("TYPE_new", Session.geUserType());
                                                                            DateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                                                                            Date currentDate = new Date();
                                                                            String now = dateformat.format(currentDate);
                                                                            if (session.getDate().equals(now)) {

                                                                                int trialTime = HomeFragment.userResponseDataInLesson.getVideoTimeLimits().getTotalPlayDuration();
                                                                                int vidTime = Integer.parseInt(session.getVidTime());
                                                                                if (vidTime >= trialTime) {
                                                                                    if (isShown) {
                                                                                        Log.e("Dont_show", "dialog");
                                                                                    } else {
                                                                                        simpleExoPlayer.setPlayWhenReady(false);
                                                                                        showUpgrade("Your free limit is exhausted for a day. If you wish to watch further, " +
                                                                                                "please click on upgrade and subscribe");
                                                                                        Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted daily limit", Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                session.clearDate();
                                                                                session.clearDate();
                                                                                Log.d("ClearDate1", "dates1");
                                                                                session.setDate(now);
                                                                            }

                                                                            if (BottomTabActivity.videoTimeLimit <= simpleExoPlayer.getCurrentPosition()) {
                                                                                Log.d("MOVIDONE_EXOPLAYER", "run:::::::  " + min1);
                                                                                simpleExoPlayer.seekTo(BottomTabActivity.videoTimeLimit);
                                                                                simpleExoPlayer.setPlayWhenReady(false);
                                                                                if (isShown) {
                                                                                    Log.e("Dont_show", "dialog");
                                                                                } else {
                                                                                    showUpgrade("Your trail limit for this video is exhausted. If you wish to watch further," +
                                                                                            " please click on upgrade and subscribe");
                                                                                    Toast.makeText(LessonVideoPlayerActivity.this, "Exhausted free usage", Toast.LENGTH_SHORT).show();
                                                                                }

                                                                            } else {
                                                                                Log.d("userid1111:", "userid1111:" + Session.getUserId());
                                                                                String restrictuser = session.getTrialIds();
                                                                                if (!restrictuser.contains(Session.getUser_Id())) {
                                                                                    session.setTrialIds(restrictuser + "," + Session.getUser_Id());
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }

                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, delay, period);
                                }

                                @Override
                                public void onPlayerError(ExoPlaybackException error) {
                                    Log.d("ExoPlaybackException", error.getMessage());
                                }
                            });
                            simpleExoPlayerView.setPlayer(simpleExoPlayer);
                        }
                    } catch (NullPointerException e) {
                        Log.d("error:", "error:" + e);
                    }
                }
                if (isNetworkAvailable()) {
                    concatenatingMediaSource.addMediaSource(mediaSource);
                }
                playerListner();
            }
            simpleExoPlayerView.setPlayer(simpleExoPlayer);
            simpleExoPlayer.prepare(concatenatingMediaSource);
            simpleExoPlayer.seekTo(trackIndex, C.TIME_UNSET);
            String playDuration = packetData.getWatched_duration();
            String[] values = playDuration.split(":");
            int hours = Integer.parseInt(values[0]); // firstly convert String into int type
            int minutes = Integer.parseInt(values[1]);
            int seconds = Integer.parseInt(values[2]);
            long time = (hours*3600)+(minutes*60)+seconds;
            seekPlayer(time);
            simpleExoPlayer.setPlayWhenReady(true);
            videoresume();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
