/*
 * Posts a notification when a broadcast arrives. It uses a Notification passed in the intent
 * extra, or builds a default one that opens BottomTabActivity. onReceive also prepares the API
 * service and session that updatePayment needs, so it must run first on the same instance.
 * updatePayment sends purchase details to the server. When any response comes back, it logs a
 * purchase event with a plan and revenue chosen from the product id, and it records the given date
 * in default preferences only when the response has a body.
 */
package com.Zenlelia.s3dmedimagicapp.inapp_background;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ResponceRecently;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Intent extra key under which a ready-built Notification can be passed to onReceive.
     */
    public static String NOTIFICATION = "notification";

    ApiInterface apiService;
    /**
     * Passed to ApiClient.getClient in onReceive and flipped on each updatePayment response, so
     * later receives on this instance use the other setting.
     */
    Boolean isFirstBaseUrl = true;
    Activity activity;
    Session session;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification;
        // Without the extra, the default notification from buildNotification is posted.
        if (intent.hasExtra(NOTIFICATION)) {
            notification = intent.getParcelableExtra(NOTIFICATION);
        } else {
            notification = buildNotification(context);
        }

        // apiService is assigned only here, so updatePayment depends on onReceive having run first
        // on this same object.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(FacebookSdk.getApplicationContext());

        Log.e("Notification Log", "Notification Received");

        // Notification channels exist from API 26 on. The id matches the one buildNotification
        // uses, so the default notification has a channel to post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "notification_scheduler_notifications",
                    "notification_scheduler_notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The cast keeps the low 32 bits of the current time, so posts made in different
        // milliseconds get different ids and do not replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    String rev, plan;

    /**
     * Sends the purchase update asynchronously. Its results (the analytics event and the saved
     * date) happen later, in the callback, not before this method returns.
     */
    public void updatePayment(final Context ctx, final String strCrntDate,String productId, String packageName, String purchaseToken ,
                              String paymentId, String orderId) {

        String tokenId = Session.get_Auth();
        String userId = Session.getUser_Id();
        // The stored auth token is sent as a bearer token, together with the purchase identifiers.
        Call<ResponceRecently> callToken = apiService.autoUpdate("Bearer " + tokenId, userId, productId, packageName,purchaseToken,paymentId,orderId);
        callToken.enqueue(new Callback<ResponceRecently>() {
            @Override
            public void onResponse(Call<ResponceRecently> call, Response<ResponceRecently> response) {
                try {
                    // Retrofit calls onResponse for any HTTP response, including error codes, so
                    // the flag flips and the event is logged whether or not the server accepted
                    // the update.
                    isFirstBaseUrl = !isFirstBaseUrl;

                    Map<String, Object> logPurchase = new HashMap<String, Object>();

                    // Matches by substring, trying each id in turn. Example: an id containing the
                    // yearly Pro product gives rev "6999" and plan "Pro". When no branch matches,
                    // rev and plan keep the values from an earlier call, or null on the first one.
                    if (productId.contains("com.zenlelia.s3dmedimagic.basicsubmonthly")){
                        rev = "369";
                        plan = "Basic";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.litesubmonthly")){
                        rev = "589";
                        plan = "Lite";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.prosubmonthly")){
                        rev = "949";
                        plan = "Pro";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.basicsubthreemonths")){
                        rev = "899";
                        plan = "Basic";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.litesubthreemonths")){
                        rev = "1499";
                        plan = "Lite";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.prosubthreemonths")){
                        rev = "2399";
                        plan = "Pro";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.basicsubsixmonths")){
                        rev = "1699";
                        plan = "Basic";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.litesubsixmonths")){
                        rev = "2799";
                        plan = "Lite";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.prosubsixmonths")){
                        rev = "4499";
                        plan = "Pro";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.basicsubyearly")){
                        rev = "2999";
                        plan = "Basic";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.litesubyearly")){
                        rev = "4599";
                        plan = "Lite";
                    }
                    else if (productId.contains("com.zenlelia.s3dmedimagic.prosubyearly")){
                        rev = "6999";
                        plan = "Pro";
                    }

                    // The chosen figures are sent as the purchase revenue and content type, in
                    // INR, with the product id as content id.
                    logPurchase.put(AFInAppEventParameterName.REVENUE, rev);
                    logPurchase.put(AFInAppEventParameterName.CONTENT_TYPE, plan);
                    logPurchase.put(AFInAppEventParameterName.CONTENT_ID, productId);
                    logPurchase.put(AFInAppEventParameterName.CURRENCY, "INR");

                    AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), AFInAppEventType.PURCHASE, logPurchase);

                    // The date is stored only when the response has a body. commit writes
                    // synchronously on the callback thread.
                    if (response.body() != null) {
                        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
                        sharedPreferenceEditor.putString("cal_onetime_for_perday", strCrntDate);
                        sharedPreferenceEditor.commit();
                    }
                } catch (Exception e) {
                    // Any exception from the analytics or preference steps is printed and
                    // swallowed, so the callback never throws.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponceRecently> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the fallback notification. Tapping it starts BottomTabActivity in a new task that
     * clears the existing one, and auto-cancel dismisses the notification after the tap.
     */
    private Notification buildNotification(Context context) {
        Intent intent = new Intent(context, BottomTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 0);

        return new NotificationCompat.Builder(context, "notification_scheduler_notifications")
                .setSmallIcon(R.drawable.app_icon_o)
                .setContentTitle("Hello I'm a notification!")
                .setContentText("Well look at that, it's content")
                .setContentIntent(activity)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build();
    }
}
