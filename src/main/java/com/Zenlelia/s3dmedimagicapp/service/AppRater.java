/*
 * Shows a rate-the-app dialog after a fixed delay. app_launched queues a main-thread callback that
 * calls showRateDialog only if the context still exists and is not a finishing or destroyed
 * activity. showRateDialog builds a titleless dialog on a transparent background whose Rate button
 * opens the Play Store listing for the package name and whose other button dismisses it.
 */
package com.Zenlelia.s3dmedimagicapp.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Zenlelia.s3dmedimagicapp.R;

import java.lang.ref.WeakReference;

public class AppRater {

    private final static int DAYS_UNTIL_PROMPT = 3;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches
    private static final String APP_PNAME = "com.Zenlelia.s3dmedimagicapp";
    private static final String APP_TITLE = "Medimagic";




    public static void app_launched(final Context mContext) {
        Handler handler = new Handler(Looper.getMainLooper());
        // show the rate dialog after 15 minutes
        final WeakReference<Context> contextRef = new WeakReference<>(mContext);
        // The weak reference lets the context be collected during the 900000 ms wait instead of
        // being held by the queued runnable; the checks below then skip the dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                // A dialog cannot be shown on the window of a finishing or destroyed activity, so
                // those cases return without showing it.
                if (context instanceof Activity
                        && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return;
                }
                showRateDialog(context);


            }
        }, 900000);

    }

    public static void showRateDialog(final Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratebar_activity);

        TextView text_message = dialog.findViewById(R.id.text_message);
        TextView rateActivity = dialog.findViewById(R.id.bt1);
        TextView notNow = dialog.findViewById(R.id.bt3);
        text_message.setText("Enjoying the Medimagic app!! Rate us on play store");
        rateActivity.setText("Rate");
        notNow.setText("Not now");

        // The later setCanceledOnTouchOutside(true) also turns cancelable back on in the platform
        // Dialog, so after both calls Back and an outside tap each close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        rateActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the Play Store app; if no activity handles it,
                    // startActivity throws, the catch logs it, and dismiss is skipped so the
                    // dialog stays open.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
