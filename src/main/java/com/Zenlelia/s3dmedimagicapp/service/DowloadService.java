/*
 * Service that builds one ExoPlayer DownloadManager for the app and shares it, the encrypted
 * download cache and the notification objects through static fields. onStartCommand builds the
 * manager once, wiring an HTTP source through a CacheDataSource that encrypts on write and
 * decrypts on read with the same key string. startDownloadTimerDev polls the head of
 * SplashActivity.downloadVideosList once a second, refreshes a progress notification, and moves to
 * the next entry at 100 percent. stopAllNotificationDownload cancels that polling, removes every
 * queued download and releases the manager and cache.
 */
package com.Zenlelia.s3dmedimagicapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DowloadService extends Service {

    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    public static Notification notification;

    /**
     * The directory name includes the user id, so each user id gets its own cache; it is left null
     * when Session has no user id.
     */
    public static SimpleCache downloadCache;
    public static DownloadManager downloadManager;
    public static ExoDatabaseProvider databaseProvider;
    /**
     * Factory handed to the DownloadManager; each source it makes reads and writes downloadCache
     * through the AES sink and source.
     */
    public static DataSource.Factory dataSourceFactoryCrypt ;
    static DownloadDatabase downloadDatabases;
    public static Map<String, DownloadVideos> videoQueue = new HashMap<>();

    DefaultHttpDataSourceFactory dataSourceFactory;
    /**
     * 100 * 5760 = 576000 bytes, used both as the cache fragment size and as the AES sink's
     * scratch buffer size.
     */
    private static final int ENCRYPTION_BUFFER_SIZE = 100 * 5760;
    public static Download downloadOffline;

    /**
     * Download being polled for the head of downloadVideosList; set back to null when the queue
     * empties or everything is stopped.
     */
    public static Download currentDownload = null;

    /**
     * Application context saved in onStartCommand so the static polling code can post
     * notifications without a service instance.
     */
    public static Context bContext;

    public DowloadService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The manager is static, so repeated start commands reuse it and only a null manager
            // triggers a rebuild.
            if (downloadManager == null){
                bContext = getApplicationContext();
                setDowloadManager();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service if its process is killed; the
        // statics are then null again, so the manager is rebuilt.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();


    }

    /**
     * Order matters: the polling timer is stopped first so it cannot read a download that is being
     * removed, and the manager is released before the cache.
     */
    public static void  stopAllNotificationDownload(DownloadDatabase downloadDatabase){
        try {
            if (DowloadService.downloadManager != null) {
                if (SplashActivity.downloadManagerTimerTask != null) {
                    SplashActivity.downloadManagerTimerTask.cancel();
                    SplashActivity.downloadManagerTimerTask = null;
                }
                if (SplashActivity.downloadManagerTimer != null) {
                    SplashActivity.downloadManagerTimer.cancel();
                    SplashActivity.downloadManagerTimer = null;
                }
                // Each queued video's notification is cancelled under the tag used when posting,
                // then its download is removed from the manager and its row deleted from the
                // database passed in.
                if (SplashActivity.downloadVideosList != null) {
                    for (DownloadVideos downloadVideos : SplashActivity.downloadVideosList) {
                        if (notificationManager != null) {
                            notificationManager.cancel("MyDowload",Integer.valueOf(downloadVideos.video_id));
                        }

                        // video_id serves both as the download id string and, parsed with
                        // Integer.valueOf, as the notification id; a non-numeric id throws, and
                        // the outer catch then skips the rest of the teardown.
                        DowloadService.downloadManager.removeDownload(downloadVideos.video_id);
                        downloadDatabase.deleteRow(downloadVideos.video_id);
                    }
                    SplashActivity.downloadVideosList.clear();
                    DowloadService.currentDownload = null;
                }
                // Runs even when the list is null; nulling the static lets the next onStartCommand
                // build a fresh manager.
                DowloadService.downloadManager.release();
                DowloadService.downloadManager = null;
                if (downloadCache != null) {
                    DowloadService.downloadCache.release();
                    DowloadService.downloadCache = null;
                }
            }
            // Outside the manager check, so notifications are cleared even when no manager exists.
            if (notificationManager != null) {
                notificationManager.cancelAll();
                notificationManager = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user removes the app's task; the notification it builds is never posted,
        // and the cancelAll at the end clears every notification this app shows, download progress
        // included.
        try {
            super.onTaskRemoved(rootIntent);
            long time = System.currentTimeMillis();

            Intent intent = new Intent(getApplicationContext(), BottomTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("Navigate","ToDownload");
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            DowloadService.notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "download_stream";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "download_stream",
                        NotificationManager.IMPORTANCE_HIGH);
                DowloadService.notificationManager.createNotificationChannel(channel);
            }
            DowloadService.notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "download_stream");

            DowloadService.notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setWhen(time)
                    .setContentTitle("")
                    .setContentText("")
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ic_not)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

            DowloadService.notification = DowloadService.notificationBuilder.build();
            notificationManager.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the head video's Download in the manager index, posts a first notification, then
     * schedules a repeating 1 s task that refreshes progress. At 100 percent the head is removed,
     * a completion notification posted, the timer stopped, and the method calls itself for the
     * next entry. An exception in the task stops the timer, clears all notifications and restarts
     * from the current head.
     */
    public static void startDownloadTimerDev(){
        // An empty list does nothing; the list must be non-null because size() is read first.
        if(SplashActivity.downloadVideosList.size() != 0){
            System.out.println("RDXX inStartDowload");
                // getDownload returns null for an unknown id, in which case no timer starts; if
                // the lookup throws, the empty catch leaves currentDownload at its previous value.
                try {
                    currentDownload = downloadManager.getDownloadIndex().getDownload(SplashActivity.downloadVideosList.get(0).video_id);
                }catch (Exception e){
                }

                if (currentDownload != null){
                    // getPercentDownloaded is a float, so Math.round turns 99.6 into 100, which
                    // counts as complete.
                    final int percentage = Math.round(currentDownload.getPercentDownloaded());
                    new OnDownloadNotification(bContext,SplashActivity.downloadVideosList.get(0).video_name,"","",Integer.valueOf(SplashActivity.downloadVideosList.get(0).video_id),percentage).execute();

                    // Recursive calls come only after the previous timer and task have been
                    // cancelled and nulled, so those calls never leave two polling.
                    SplashActivity.downloadManagerTimer = new Timer();
                    SplashActivity.downloadManagerTimerTask = new TimerTask() {
                        public void run() {
                            // A null task field means polling was stopped, so a run already queued
                            // on the timer thread does nothing.
                            if (SplashActivity.downloadManagerTimerTask != null && currentDownload != null) {
                                try {
                                    currentDownload = downloadManager.getDownloadIndex().getDownload(SplashActivity.downloadVideosList.get(0).video_id);

                                    final int percentage = Math.round(currentDownload.getPercentDownloaded());
                                    new OnDownloadUpdateNotification(bContext,SplashActivity.downloadVideosList.get(0).video_name,"","",Integer.valueOf(SplashActivity.downloadVideosList.get(0).video_id),percentage).execute();

                                    // Only a rounded value of exactly 100 ends polling for this
                                    // entry; 99.4 rounds to 99 and polling continues.
                                    if(percentage == 100){
                                        DownloadVideos downloadVideos = SplashActivity.downloadVideosList.get(0);
                                        // The head is removed before the recursive call so the
                                        // next poll reads the following video.
                                        SplashActivity.downloadVideosList.remove(0);
                                        new AfterDownloadNotification(bContext,"Download",downloadVideos.video_name + " download complete","",Integer.valueOf(downloadVideos.video_id),0).execute();


                                        if (SplashActivity.downloadManagerTimerTask != null) {
                                            SplashActivity.downloadManagerTimerTask.cancel();
                                            SplashActivity.downloadManagerTimerTask = null;
                                        }

                                        if (SplashActivity.downloadManagerTimer != null) {
                                            SplashActivity.downloadManagerTimer.cancel();
                                            SplashActivity.downloadManagerTimer = null;
                                        }

                                        if(SplashActivity.downloadVideosList.size() != 0){
                                            startDownloadTimerDev();
                                        }else{
                                            // Empty queue: currentDownload returns to null,
                                            // marking that nothing is being polled.
                                            currentDownload = null;
                                        }
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();

                                    if (SplashActivity.downloadManagerTimerTask != null) {
                                        SplashActivity.downloadManagerTimerTask.cancel();
                                        SplashActivity.downloadManagerTimerTask = null;
                                    }

                                    if (SplashActivity.downloadManagerTimer != null) {
                                        SplashActivity.downloadManagerTimer.cancel();
                                        SplashActivity.downloadManagerTimer = null;
                                    }

                                    if (notificationManager != null) {
                                        notificationManager.cancelAll();
                                    }
                                    // If the error came from an emptied list, the size check there
                                    // ends polling; otherwise the head entry is read again with a
                                    // new timer.
                                    startDownloadTimerDev();
                                }

                            }

                        }

                    };


                    // First run after 1000 ms, then every 1000 ms, on the Timer's own background
                    // thread rather than the main thread.
                    SplashActivity.downloadManagerTimer.schedule(SplashActivity.downloadManagerTimerTask, 1000,1000);
                }
        }



    }

    /**
     * Builds the shared objects in dependency order: database provider, then cache, then the
     * encrypting source factory, then the DownloadManager that takes all three. Each static is
     * created only when null, so later calls keep existing instances, while dataSourceFactory and
     * dataSourceFactoryCrypt are rebuilt on every call.
     */
    void setDowloadManager(){
        if (DowloadService.databaseProvider == null)
            DowloadService.databaseProvider = new ExoDatabaseProvider(getApplicationContext());

        if (DowloadService.downloadCache == null) {
            try{
                if(Session.getUserId() != null){
                    // NoOpCacheEvictor never evicts, so downloaded content stays on disk until
                    // removed explicitly.
                    DowloadService.downloadCache = new SimpleCache(new File(getApplicationContext().getCacheDir(),"User_"+Session.getUser_Id()), new NoOpCacheEvictor(), DowloadService.databaseProvider);
                }
            }catch (Exception e){

            }

        }
        // Plain HTTP source with a user agent built from the app name; it is the network side of
        // every cache source below.
        dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));

        try {
            dataSourceFactoryCrypt = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    try {
                        HttpDataSource networkDataSource = dataSourceFactory.createDataSource();
                        // Reads try the cache first through the decrypting file source; misses are
                        // fetched over HTTP and written through the AES sink, so bytes on disk are
                        // encrypted with the keyGen string.
                        return new CacheDataSource(downloadCache, networkDataSource,
                                getCacheReadDataSourceFactory(),
                                /* cacheWriteDataSink= */ getCacheWriteDataSinkFactory(
                                        downloadCache, ENCRYPTION_BUFFER_SIZE),
                                /* flags= */ 0,
                                /* eventListener= */ null);
                    }catch (Exception e){
                        // A failure here makes the factory return null as the data source.
                        return null;
                    }

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (DowloadService.downloadManager == null) {
            DowloadService.downloadManager = new DownloadManager(
                    getApplicationContext(), DowloadService.databaseProvider, DowloadService.downloadCache, dataSourceFactoryCrypt);

            // One download runs at a time, matching the polling code that tracks only the queue
            // head; a failing download is retried at least 5 times before it is marked failed.
            DowloadService.downloadManager.setMaxParallelDownloads(1);
            DowloadService.downloadManager.setMinRetryCount(5);


        }
    }


    /**
     * Decrypting source for cache reads; its key must equal the one used in
     * getCacheWriteDataSinkFactory or cached data will not decode.
     */
    private DataSource getCacheReadDataSourceFactory() {
        return new AesCipherDataSource(
                Util.getUtf8Bytes(
                        getApplicationContext().getString(R.string.keyGen)),
                new FileDataSource());
    }

    private DataSink getCacheWriteDataSinkFactory(Cache downloadCache,long fragmentSize) {
        try {
            // Cached data is split into files of at most fragmentSize bytes, 576000 here.
            CacheDataSink cacheWriteDataSinkFactory = new CacheDataSink(downloadCache, fragmentSize);
            // Encrypts data before it reaches the cache sink; with the scratch buffer the sink
            // encrypts into that buffer instead of changing the caller's array.
            return new AesCipherDataSink(
                    Util.getUtf8Bytes(getApplicationContext().getString(R.string.keyGen)),
                    cacheWriteDataSinkFactory,
                    new byte[ENCRYPTION_BUFFER_SIZE]);
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }

    }
}
