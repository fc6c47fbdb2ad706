package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ResponceRecently;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.VideoThumb_image;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.DownloadLicenseAsyncTask;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonVideoPlayerActivity extends AppCompatActivity {
    PlayerView simpleExoPlayerView;
    public static SimpleExoPlayer simpleExoPlayer;
    MediaSource mediaSource;
    private ApiInterface apiService;

    public static String CategoryID = "";
    public static String CategoryName = "";

    ArrayList<PacketData> packetDataList;
    PacketData packetData;
    AppCompatImageView thumb_image;
    String duration;
    String language;
    String time;
    AppCompatTextView exo_position;
    HashMap<String, Object> map;
    public static int forwordcount = 0;
    DefaultTimeBar defaultTimeBar;
    HashMap<String, List<String>> miniThesaurus;
    Boolean isFirstBaseUrl, callOnResume;


    double videoLength;
    LinearLayout videoPreview;

    LinearLayoutManager manager;

    int convertTime() {
        // Parses "SS", "MM:SS" or "HH:MM:SS" right to left, so any fields beyond hours are
        // ignored. Example: "1:02:03" gives 3000 + 120000 + 3600000 = 3723000 ms. A non-numeric
        // field throws NumberFormatException, and totals above Integer.MAX_VALUE (about 596 hours)
        // wrap when cast to int.
        String duration[] = packetData.getOrig_duration().split(":");
        long time = 0;
        int size = duration.length - 1;
        if (size >= 0)
            time += TimeUnit.SECONDS.toMillis(Long.parseLong(duration[size--]));
        if (size >= 0)
            time += TimeUnit.MINUTES.toMillis(Long.parseLong(duration[size--]));
        if (size >= 0)
            time += TimeUnit.HOURS.toMillis(Long.parseLong(duration[size--]));
        return (int) time;
    }

    public void updatePlayer(String freemuvi) {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        String vurl = "";
        // Each pass builds a source from the same packetData and freemuvi, so the playlist holds
        // packetDataList.size() copies of one video. An empty list prepares an empty playlist.
        for (int i = 0; i < packetDataList.size(); i++) {
            try {
                // The ezdrm flag only picks which Global method builds the URL. If either method
                // throws, vurl keeps its previous value, which is "" on the first pass.
                if (packetData.getIs_ezdrm_url().equals("Y")) {
                    vurl = new Global(getApplicationContext()).videosam(freemuvi);
                } else {
                    Log.d("ezdrm:", "ezdrm_8:");
                    vurl = new Global(getApplicationContext()).videoURL(freemuvi);

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(vurl);
            Log.d("Update_video_play", vurl);

            // The stream type is chosen from the low-quality path, not from vurl. A path
            // containing "m3u8" (any case) uses HLS, and everything else is played progressively.
            if (!packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }
            if (packetData.getVideo_path_low().toLowerCase().contains("m3u8")) {
                // Chunkless preparation lets the HLS source prepare from the playlist alone,
                // without first downloading media segments.
                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
                mediaSource = hlsMediaSource;
            }

            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        simpleExoPlayerView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.prepare(concatenatingMediaSource);
        simpleExoPlayer.setPlayWhenReady(true);

    }

    public void seekPlayer(long seekSeconds) {
        Log.d("MOVIDONE_EXOPLAYER", "seekPlayer: " + seekSeconds);
        // Converts seconds to the player's millisecond positions.
        simpleExoPlayer.seekTo(seekSeconds * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String currentDurationwatch = exo_position.getText().toString() + "";
        if (isNetworkAvailable()) {
            Log.e("forwordcount", "" + forwordcount);


            String pause_run_count = String.valueOf(forwordcount);
            Log.e("time", "" + time);


            // An empty position label is reported as "300" instead. The seek count and time fields
            // are sent as they stand, even if time was never set.
            send_recently_watched(currentDurationwatch.equals("") ? "300" : currentDurationwatch, language, pause_run_count, time);
        }
        pausePlayer();
        // Marks that the next resume follows a pause, so resume code can tell a return from a
        // first start.
        callOnResume = true;
    }

    private DefaultDrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager1(HttpDataSource.Factory mediaDataSourceFactory,
                                                                                 Uri mpdUri, String licenseUrl)
            throws UnsupportedDrmException, IOException, InterruptedException, DrmSession.DrmSessionException {


        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager =
                DefaultDrmSessionManager.newWidevineInstance(new HttpMediaDrmCallback
                        (licenseUrl, mediaDataSourceFactory), null);

        mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory);
        // Check the media session
        byte[] offlineLicenseKeySetId = getStoredKeySetId();
        // A stored key set id is reused only while the helper reports more than 0 seconds left on
        // it. Otherwise the manifest is fetched again and a new license is requested.
        if (offlineLicenseKeySetId != null && isLicenseValid(offlineLicenseKeySetId)) {
            // Stored license still valid, restore the offline license
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Restore offline license");
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, offlineLicenseKeySetId);
        } else {
            // Download new license
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Retrieving new license");
            DataSource dataSource = mediaDataSourceFactory.createDataSource();
            DashManifest dashManifest = DashUtil.loadManifest(dataSource, mpdUri);
            // Only the first period's DRM init data is used to request the license.
            Period period = dashManifest.getPeriod(0);
            DrmInitData drmInitData = DashUtil.loadDrmInitData(dataSource, period);
            try {
                // The license download runs on an AsyncTask, so this method returns the session
                // manager before any new key set id is stored. The manager returned here is not
                // switched to the downloaded license.
                new DownloadLicenseAsyncTask(mOfflineLicenseHelper, new DownloadLicenseAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(byte[] offlineLicenseKeySetId) {
                        if (offlineLicenseKeySetId == null) {
                            Log.e("MOVIDONE_EXOPLAYER", "[LICENSE] Unable to retrieve license");
                        } else {
                            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] License downloaded successfully");
                            storeKeySetId(offlineLicenseKeySetId);
                            // The return value is ignored here, so this call only logs the
                            // remaining license time.
                            isLicenseValid(offlineLicenseKeySetId);

                        }
                    }
                }).execute(drmInitData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drmSessionManager;
    }

    private DefaultDrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager(HttpDataSource.Factory mediaDataSourceFactory,
                                                                                Uri mpdUri, String licenseUrl)
            throws UnsupportedDrmException, IOException, InterruptedException, DrmSession.DrmSessionException {
        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager =
                DefaultDrmSessionManager.newWidevineInstance(new HttpMediaDrmCallback
                        (licenseUrl, mediaDataSourceFactory), null);
        mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory);

        // The stored id is read but discarded. Unlike getDrmSessionManager1, this variant always
        // downloads a new license.
        getStoredKeySetId();

        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Retrieving new license");
        DataSource dataSource = mediaDataSourceFactory.createDataSource();
        DashManifest dashManifest = DashUtil.loadManifest(dataSource, mpdUri);
        Period period = dashManifest.getPeriod(0);
        DrmInitData drmInitData = DashUtil.loadDrmInitData(dataSource, period);
        try {
            new DownloadLicenseAsyncTask(mOfflineLicenseHelper, new DownloadLicenseAsyncTask.AsyncResponse() {
                @Override
                public void processFinish(byte[] offlineLicenseKeySetId) {
                    if (offlineLicenseKeySetId == null) {
                        Log.e("MOVIDONE_EXOPLAYER", "[LICENSE] Unable to retrieve license");
                    } else {
                        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] License downloaded successfully");
                        storeKeySetId(offlineLicenseKeySetId);
                        isLicenseValid(offlineLicenseKeySetId);
                    }
                }
            }).execute(drmInitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drmSessionManager;
    }

    private boolean isLicenseValid(byte[] offlineLicenseKeySetId) {
        if (mOfflineLicenseHelper != null && offlineLicenseKeySetId != null) {
            try {
                long licenseDuration=(long) mOfflineLicenseHelper
                        .getLicenseDurationRemainingSec(offlineLicenseKeySetId).first;
                Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Time remaining " + licenseDuration + " sec");
               return licenseDuration > 0L;
            } catch (DrmSession.DrmSessionException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void storeKeySetId(byte[] mOfflineKeySetId) {
        Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Storing key set id value ... " + mOfflineKeySetId);
        if (mOfflineKeySetId != null) {
            SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
            SharedPreferences.Editor edit = mPreferences.edit();
            // The key set id is kept Base64-encoded under OFFLINE_KEY_ID. commit() writes
            // synchronously, so a later read in the same process sees the new value.
            String encodedKeySetId = Base64.encodeToString(mOfflineKeySetId, Base64.DEFAULT);
            edit.putString("OFFLINE_KEY_ID", encodedKeySetId);
            edit.commit();
            Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Stored keySetId in B64 value :" + encodedKeySetId);
        }
    }

    private byte[] getStoredKeySetId() {
        try {
            SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
            // Returns null when no id has been stored yet. Malformed Base64 throws
            // IllegalArgumentException, which the NullPointerException catch does not cover.
            String retrivedDataInB64 = mPreferences.getString("OFFLINE_KEY_ID", null);
            if (retrivedDataInB64 != null) {
                byte[] retrivedData = Base64.decode(retrivedDataInB64, Base64.DEFAULT);
                Log.d("MOVIDONE_EXOPLAYER", "[LICENSE] Stored keySetId in B64 value :" + retrivedDataInB64);
                return retrivedData;
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    private OfflineLicenseHelper<FrameworkMediaCrypto> mOfflineLicenseHelper;

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts any active network, even one that is not yet connected. isNetworkAvailable also
        // checks isConnected().
        return networkInfo != null;
    }

    public void send_recently_watched(final String current_duration, String language, String pause_run_count, String time) {
        String username = Session.getusername();
        String userId = Session.getUserId();
        try {
            String Auth = Session.get_Auth();
            Call<ResponceRecently> call = apiService.recently_watched("Bearer " + Auth,

                    packetData.getVideo_name(), packetData.getVp_subject_name(), username, current_duration, packetData.getThumb_image(),
                    packetData.getVideo_id(), language, userId, pause_run_count, time
            );
            call.enqueue(new Callback<ResponceRecently>() {
                @Override
                public void onResponse(Call<ResponceRecently> call, Response<ResponceRecently> response) {
                    // Each response flips this flag, so its value depends on how many calls have
                    // completed, not on which call answered. Both callbacks in this class flip it.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        ResponceRecently responseString = response.body();
                        // Same percentage rule as the scrub preview: content position over
                        // videoLength, times 100, rounded. If the player has been released or
                        // videoLength is 0, the surrounding catch swallows the failure and no
                        // event is pushed.
                        double procent = Math.round(simpleExoPlayer.getContentPosition() / videoLength * 100);

                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("CategoryName", CategoryName);
                        map.put("CategoryID", CategoryID);
                        map.put("CourseName", packetData.getVp_subject_name());
                        map.put("CourseID", packetData.getSubject_id());
                        map.put("TitleName", packetData.getVideo_name());
                        map.put("TitleID", packetData.getVideo_id());
                        map.put("CurrentTime",current_duration);
                        map.put("StartTime",packetData.getWatched_duration());
                        map.put("TotalDuration",packetData.getOrig_duration() );
                        map.put("PercentComplete", (int) procent);


                        cleverTapAPI.pushEvent("Title Progress", map);
                        System.out.println(Arrays.asList(map));
                        System.out.println(Collections.singletonList(map));


                        if (responseString != null) {
                            Log.d("test_onPause", "onPause: " + current_duration);
                            Log.d("test_onPause:", "" + responseString);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponceRecently> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseLicense(HttpDataSource.Factory mediaDataSourceFactory,
                               String licenseUrl) {
        SharedPreferences mPreferences = getSharedPreferences("MOVIDONE_EXOPLAYER", MODE_PRIVATE);
        String retrivedKeyIdInB64 = mPreferences.getString("OFFLINE_KEY_ID", null);
        Log.d("MOVIDONE_EXOPLAYER", "Existing license b64 value : " + mPreferences.getString("OFFLINE_KEY_ID", null));

        if (retrivedKeyIdInB64!=null) {
            try {
                mOfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl, mediaDataSourceFactory);
                byte[] keySetId = Base64.decode(mPreferences.getString("OFFLINE_KEY_ID", null), Base64.DEFAULT);

                if(keySetId != null){
                    mOfflineLicenseHelper.releaseLicense(keySetId);
                    Log.d("MOVIDONE_EXOPLAYER", "[INFO] License released from the license helper");
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                // Runs whether or not the release succeeded, and clears every key in the
                // MOVIDONE_EXOPLAYER preferences, not only OFFLINE_KEY_ID.
                SharedPreferences.Editor edit = mPreferences.edit();
                edit.clear();
                edit.apply();
                Log.d("MOVIDONE_EXOPLAYER", "[INFO] Local key set id deleted");
            }
        }else{
            Log.d("MOVIDONE_EXOPLAYER", "[INFO] No license to release.");
        }
    }

    public void getThubimage(String videoLink, String videoId) {

        try {
            String Auth = Session.get_Auth();
            Call<VideoThumb_image> call = apiService.thumImage("Bearer " + Auth,

                    videoLink, videoId
            );
            call.enqueue(new Callback<VideoThumb_image>() {
                @Override
                public void onResponse(Call<VideoThumb_image> call, Response<VideoThumb_image> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    try {
                        VideoThumb_image responseString = response.body();
                        if (responseString != null) {
                            Log.d("test_onPause", "onPause: " + duration);
                            Log.d("test_onPause:", "" + responseString);
                            miniThesaurus.put("data", responseString.getData());

                            // A new listener is added on each successful response, so repeated
                            // calls stack listeners and each scrub is counted once per listener.
                            defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
                                @Override
                                public void onScrubStart(TimeBar timeBar, long l) {

                                }

                                @Override
                                public void onScrubMove(TimeBar timeBar, long l) {

                                    // The scrub position l is in milliseconds, so videoLength must
                                    // be in milliseconds too, or the percentage is off by a
                                    // factor. If videoLength is still 0, the division gives
                                    // infinity or NaN, and Math.round turns that into an extreme
                                    // value instead of throwing.
                                    double procent = Math.round(l / videoLength * 100);
                                    // The preview's left margin follows the scrub point as a share
                                    // of the bar's measured width, plus a fixed 200 px offset.
                                    // Example: a 600 s video scrubbed to 150 s gives 25 percent,
                                    // so on a 1000 px bar the margin is 250 + 200 = 450 px.
                                    int pos = (int) (defaultTimeBar.getMeasuredWidth() * (procent / 100));
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoPreview.getLayoutParams();
                                    lp.setMarginStart(pos + 200);
                                    videoPreview.setLayoutParams(lp);
                                    videoPreview.invalidate();
                                    videoPreview.requestFocusFromTouch();
                                    videoPreview.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onScrubStop(TimeBar timeBar, long l, boolean b) {
                                    videoPreview.setVisibility(View.INVISIBLE);


                                    // forwordcount is static, so the count carries over across
                                    // activity instances until reset elsewhere. onPause reports
                                    // it.
                                    forwordcount++;

                                    Log.e("forwordcount", "" + forwordcount);

                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<VideoThumb_image> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkAvailable() {
        boolean isNetAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isNetAvailable = true;
            }
        } catch (Exception e) {
        }
        return isNetAvailable;
    }

}
