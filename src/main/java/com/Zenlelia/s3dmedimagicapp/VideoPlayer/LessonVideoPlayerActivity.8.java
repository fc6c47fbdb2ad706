package com.Zenlelia.s3dmedimagicapp.VideoPlayer;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubTopicAdapter;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic_access;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays lesson videos, lists the lesson's subtopics and reports subtopic
 * watch duration; offline playback supports DRM-protected DASH streams.
 */
public class LessonVideoPlayerActivity extends AppCompatActivity {

    /**
     * The player is static, so it is shared across instances of this activity. The DRM branch
     * below replaces it with a second player.
     */
    public static SimpleExoPlayer simpleExoPlayer;
    MediaSource mediaSource;

    Boolean isFirstBaseUrl;
    PlayerView simpleExoPlayerView;
    TextView emptytxt;
    Subtopic_access subtopic_access;
    SubTopicAdapter subTopicAdapter;
    LinearLayout highlight;
    RecyclerView subtop;
    CustomProgress customProgress;
    PacketData packetData;

    private void playFullScreen() {
        try {
            this.getWindow().addFlags(1024);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            RelativeLayout playerlay = (RelativeLayout) findViewById(R.id.playerLay);
            ViewGroup.LayoutParams params = playerlay.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full screen play locks the orientation to landscape after stretching the player
            // layout to the parent.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playorientation() {
        try {
            int orientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getSubTopicList(String id) {
        // A fresh list is built on each call, so rows from an earlier response are never mixed
        // into the new adapter.
        ArrayList<Subtopic> subtopicArrayList = new ArrayList<>();
        if (isNetworkAvailable()) {
            subtopicArrayList.clear();
            ApiInterface apiInterface1 = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            Log.d("userid11:", "userid11:" + Session.getUserId());
            Call<Subtopic_access> call = apiInterface1.getSubTopics("Bearer "+ Session.get_Auth(), id, Session.get_language(), Session.getUser_Id());

            call.enqueue(new Callback<Subtopic_access>() {
                @Override
                public void onResponse(Call<Subtopic_access>call, Response<Subtopic_access> response) {

                    // The base-URL flag flips on every response, so the next request goes to the
                    // other base URL. A failed call does not flip it.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    if (response.body() != null) {
                        subtopic_access = response.body();

                        // Each server subtopic is copied into a new Subtopic with view status "0",
                        // so every row starts as not viewed whatever the server sent. Only the
                        // listed fields are carried over.
                        for (int i = 0; i < subtopic_access.getSubtopic().size(); i++) {
                            Subtopic subtopic = new Subtopic();
                            subtopic.setViewStatus("0");
                            subtopic.setEndTime(subtopic_access.getSubtopic().get(i).getEndTime());
                            subtopic.setStartTime(subtopic_access.getSubtopic().get(i).getStartTime());
                            subtopic.setDurationCompleted(subtopic_access.getSubtopic().get(i).getDurationCompleted());
                            subtopic.setId(subtopic_access.getSubtopic().get(i).getId());
                            subtopic.setThumbnailImg(subtopic_access.getSubtopic().get(i).getThumbnailImg());
                            subtopic.setTitle(subtopic_access.getSubtopic().get(i).getTitle());
                            subtopic.setVideoId(subtopic_access.getSubtopic().get(i).getVideoId());
                            subtopicArrayList.add(subtopic);

                        }
                        Log.d("subtopic:", "subtopic1:" + subtopic_access.getSubtopic());

                        // An empty subtopic list hides the list and the highlight bar. The
                        // empty-text view is hidden in both branches.
                        if (subtopic_access.getSubtopic().size() == 0) {
                            emptytxt.setVisibility(View.GONE);
                            subtop.setVisibility(View.GONE);
                            highlight.setVisibility(View.GONE);
                        } else {
                            emptytxt.setVisibility(View.GONE);
                            subtop.setVisibility(View.VISIBLE);
                            highlight.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built for every response and attached through
                        // setItemsRecycler, which replaces the one shown before.
                        subTopicAdapter = new SubTopicAdapter(LessonVideoPlayerActivity.this, subtopicArrayList, LessonVideoPlayerActivity.this);
                        setItemsRecycler();

                    }
                }


                @Override
                public void onFailure(Call<Subtopic_access>call, Throwable t) {

                }
            });
        } else {
            // With no network, the three subtopic views are hidden and no request is made.
            isNetworkAvailable();

            emptytxt.setVisibility(View.GONE);
            subtop.setVisibility(View.GONE);
            highlight.setVisibility(View.GONE);

        }
    }
    public void addsubdur(String id , String duration) {

        ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        Log.d("userid111:", "userid111:" + Session.getUserId());
        Call<MessageModel> call = apiInterface.addsubdur("Bearer "+ Session.get_Auth(), id,duration, Session.getUser_Id());
        call.enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                // This is the same base-URL toggle as the subtopic request, so both calls share
                // one rotation.
                isFirstBaseUrl = !isFirstBaseUrl;

                try {
                    // A message is logged only when the body exists and its status code string is
                    // exactly "200". Any exception while reading the body is caught and printed.
                    if (response.body() != null && response.body().getStatusCode().equals("200")) {

                        Log.d("MessageDeviceReg", response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {

                // The shared progress indicator is hidden only when the call fails, not on a
                // response.
                customProgress.hideProgress();
            }
        });
    }



    private void setItemsRecycler() {

        subtop.setAdapter(subTopicAdapter);
        subtop.setItemAnimator(new DefaultItemAnimator());

    }



    private void initOfflineExoplayer() {

        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The player is created before the URL is chosen. The non-DRM branches use this
            // instance, and the DRM branch replaces it.
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            String url = "";
            Log.e("VideoPlay_offline", "Offline_video");
            try {


                // The flag value "Y" selects the DRM stream URL. Any other value builds the URL
                // from the low-quality video path.
                if(packetData.getIs_ezdrm_url().equals("Y")) {
                    url = new Global(getApplicationContext()).videosam(packetData.getEzdrm_android_video_url());

                }
                else {
                    Log.d("ezdrm:","ezdrm_6:");
                    url = new Global(getApplicationContext()).videoURL(packetData.getVideo_path_low());

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Uri videoUrl = Uri.parse(url);
            Log.d("Offline_video_play", url);
            // Media is read through the download service's cache and its crypt data source, so
            // offline playback depends on both being set up before this runs.
            DataSource.Factory cacheDataSourceFactory =
                    new CacheDataSourceFactory(
                            DowloadService.downloadCache,
                            DowloadService.dataSourceFactoryCrypt);
            Log.d("urlonek:","urlonek:"+packetData.getIs_ezdrm_url());
            // Only the value "N" takes the non-DRM route. A flag that is neither "Y" nor "N" got
            // its URL from the low-quality path above but then falls to the DRM branch.
            if(packetData.getIs_ezdrm_url().equals("N")) {
                Log.d("ezdrm:","ezdrm_7:");
                // The two checks are complementary: a path containing "m3u8", in any letter case,
                // plays as HLS, and anything else plays as a progressive file.
                if(!packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                    mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(videoUrl);
                    simpleExoPlayerView.setPlayer(simpleExoPlayer);
                    simpleExoPlayer.prepare(mediaSource);
                    simpleExoPlayer.setPlayWhenReady(true);
                }
                if(packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                    // Chunkless preparation lets HLS prepare from the playlist alone, without
                    // first loading media segments.
                    mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(videoUrl);
                    simpleExoPlayerView.setPlayer(simpleExoPlayer);
                    simpleExoPlayer.prepare(mediaSource);
                    simpleExoPlayer.setPlayWhenReady(true);
                }
            }
            else {
                // In the DRM route only URLs containing "mpd" are played. Any other URL leaves the
                // player unprepared.
                if(packetData.getEzdrm_android_video_url().toLowerCase().contains("mpd")) {
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

                    // The bandwidth meter is cast to a TransferListener so it can observe license
                    // traffic. The final true allows redirects across http and https.
                    DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                            Util.getUserAgent(this, "Movidone ExoPlayer User-Agent"),
                            (TransferListener) bandwidthMeter,
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                            true);

                    DefaultDrmSessionManager drmSessionManager;
                    DashMediaSource mediaSource_d = new DashMediaSource.Factory(cacheDataSourceFactory)
                            .createMediaSource(videoUrl);
                    // A license URL passed in the intent takes priority over the built-in license
                    // endpoint.
                    if (getIntent().hasExtra("EXTRA_LICENSE_URL")) {
                        String licenceUrl = getIntent().getStringExtra("EXTRA_LICENSE_URL");

                        // When asked to clear an existing license, the activity releases it and
                        // finishes without playing.
                        if (getIntent().getBooleanExtra("EXTRA_CLEAR_EXISTING_LICENSE", false)) {
                            releaseLicense(defaultHttpDataSourceFactory, licenceUrl);
                            finish();
                            return;
                        }
                        try {
                            // If the DRM session cannot be built, the activity finishes instead of
                            // playing without a session.
                            drmSessionManager = getDrmSessionManager1(defaultHttpDataSourceFactory,videoUrl, licenceUrl);

                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            return;
                        }
                    }
                        else {
                            // The fallback license request passes the session email as custom
                            // data.
                            drmSessionManager = getDrmSessionManager1(
                                    defaultHttpDataSourceFactory,videoUrl,"https://widevine-dash.ezdrm.com/widevine-php/widevine-foreignkey.php?pX=YOUR_EZDRM_PX&CustomData=" + Session.getemail() + "&platform=android");
                        }


// instantiate the player
                    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector,drmSessionManager);
                    // The DRM-enabled player replaces the static reference, so later code works
                    // with this instance.
                    simpleExoPlayer = player;

// attach the player to the view
                    simpleExoPlayerView.setPlayer(player);

                    // The DASH source is prepared only after the player is attached to the view.
                    simpleExoPlayer.prepare(mediaSource_d);

                    simpleExoPlayer.setPlayWhenReady(true);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
