/*
 * Posts a download-finished notification through an AsyncTask whose background step does no work
 * and hands null to onPostExecute. onPostExecute runs on the main thread and builds and shows the
 * notification. It stores its notification manager, builder and built notification in
 * DowloadService's static fields, so those fields hold whatever was built last. The tag and
 * notification id it posts under are the same pair DowloadService later uses to cancel the entry.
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
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;

class AfterDownloadNotification extends AsyncTask<String, Void, Bitmap> {

    private String title,message, imageUrl;
    private int notificationId,progress;
    Context mContext;
    /**
     * Tag given to notify; together with notificationId it identifies the entry, and
     * DowloadService cancels with this same literal and the video id.
     */
    String TAG = "MyDowload";

    AfterDownloadNotification(Context mContext, String title, String message, String imageUrl, int notificationId, int progress) {
        super();
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.notificationId = notificationId;
        this.progress = progress;
    }

    /**
     * Returns null, so onPostExecute always receives a null bitmap.
     */
    @Override
    protected Bitmap doInBackground(String... params) {

        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        System.out.println(result);
        long time = System.currentTimeMillis();

        Intent intent = new Intent(mContext, BottomTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Navigate","ToDownload");
        // Tapping opens BottomTabActivity with the Navigate extra; CLEAR_TOP with SINGLE_TOP
        // reuses an instance already on the back stack. With request code 0 and
        // FLAG_UPDATE_CURRENT, other intents for the same activity with code 0 share this
        // PendingIntent, and its extras are replaced by the latest ones.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        DowloadService.notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel whose id already exists does not
        // add a second one, so this can run on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "download_stream";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "download_stream",
                    NotificationManager.IMPORTANCE_HIGH);
            DowloadService.notificationManager.createNotificationChannel(channel);
        }
        // The builder's channel id must match the channel created above for the notification to
        // show on O and later.
        DowloadService.notificationBuilder = new NotificationCompat.Builder(mContext, "download_stream");



        DowloadService.notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setWhen(time)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_not_fill)
                .setColor(ContextCompat.getColor(mContext, R.color.colorAccent));


        DowloadService.notification = DowloadService.notificationBuilder.build();
        // notify replaces any notification already shown under the same tag and id instead of
        // adding another.
        DowloadService.notificationManager.notify(TAG,notificationId, DowloadService.notification);

    }
}
