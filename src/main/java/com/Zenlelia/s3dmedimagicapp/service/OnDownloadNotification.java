/*
 * Posts the progress notification on the main thread once the empty background step has finished.
 * It writes the manager, the builder and the built notification into static fields of
 * DowloadService. OnDownloadUpdateNotification later changes only the title and percentage through
 * those fields. Tapping the notification opens BottomTabActivity.
 */
package com.Zenlelia.s3dmedimagicapp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;

/**
 * Posts the progress notification for the video now downloading, under the tag "MyDowload" and
 * the video id, so the complete notification and stopAllNotificationDownload reach the same one.
 * The builder is kept in DowloadService for the updates that follow.
 */
class OnDownloadNotification extends AsyncTask<String, Void, Bitmap> {

    String title;
    /**
     * progress is a percentage from 0 to 100; it is shown as text and as the bar against a maximum
     * of 100.
     */
    int notificationId, progress;
    Context mContext;
    /**
     * The tag and notificationId together identify the notification, so a later notify with the
     * same pair replaces it instead of adding another.
     */
    String TAG = "MyDowload";

    OnDownloadNotification(Context mContext, String title, String message, String imageUrl, int notificationId, int progress) {
        super();
        this.mContext = mContext;
        this.title = title;
        this.notificationId = notificationId;
        this.progress = progress;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Nothing is loaded in the background, so onPostExecute always receives null.
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        Intent intent = new Intent(mContext, BottomTabActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running BottomTabActivity instead of stacking a new
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Navigate", "ToDownload");
        // With request code 0 and FLAG_UPDATE_CURRENT, every download shares one PendingIntent and
        // refreshes its extras. Newer Android versions require a mutability flag, which is why
        // FLAG_IMMUTABLE is set.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        DowloadService.notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel again does not reset an
        // importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "download_stream",
                    "download_stream",
                    NotificationManager.IMPORTANCE_HIGH);
            DowloadService.notificationManager.createNotificationChannel(channel);
        }
        // The channel id must match the channel created above, or nothing shows on Android O and
        // later.
        DowloadService.notificationBuilder = new NotificationCompat.Builder(mContext, "download_stream");
        DowloadService.notificationBuilder.setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                // The progress is posted again every second; only the first post alerts.
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_not)
                .setColor(ContextCompat.getColor(mContext, R.color.colorAccent));

        DowloadService.notification = DowloadService.notificationBuilder.build();
        // Update posts use this same tag and id, so each one replaces this notification.
        DowloadService.notificationManager.notify(TAG, notificationId, DowloadService.notification);
    }
}
