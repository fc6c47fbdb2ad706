package com.Zenlelia.s3dmedimagicapp.service;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Moves the progress notification to the new percentage, reusing the builder that
 * OnDownloadNotification left in DowloadService; with no builder or manager left (for example
 * after all downloads were stopped) it posts a new one.
 */
class OnDownloadUpdateNotification extends OnDownloadNotification {

    OnDownloadUpdateNotification(Context mContext, String title, String message, String imageUrl, int notificationId, int progress) {
        super(mContext, title, message, imageUrl, notificationId, progress);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Without both statics there is nothing to update, so the full post runs, which also
        // creates the channel and a new builder.
        if (DowloadService.notificationManager == null || DowloadService.notificationBuilder == null) {
            super.onPostExecute(result);
            return;
        }
        // Only the title, text and bar change; the tap intent, icon and colour stay as the first
        // post set them.
        DowloadService.notificationBuilder.setContentTitle(title)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true);
        DowloadService.notification = DowloadService.notificationBuilder.build();
        // Same tag and id, so the existing notification is replaced in place.
        DowloadService.notificationManager.notify(TAG, notificationId, DowloadService.notification);
    }
}
