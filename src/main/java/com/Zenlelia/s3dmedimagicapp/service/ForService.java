/*
 * Keeps a once-a-day report of paid subscriptions from running twice. onStartCommand checks the
 * purchaseHelper field and the stored day, then creates a PurchaseHelper whose listener chains the
 * steps: the connection result starts a subscription query, the query result feeds the reports,
 * and every path ends in stopSelf. onDestroy closes the billing connection whenever a helper was
 * made.
 */
package com.Zenlelia.s3dmedimagicapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Started by the payment screens. At most once a day it reads the user's Google Play
 * subscriptions and reports each paid one to the server through
 * NotificationPublisher.updatePayment, which stores the day under "cal_onetime_for_perday" once
 * the server answers; then it stops.
 */
public class ForService extends Service {

    private static final String TAG = "ForService";

    /**
     * Non-null once a check has started in this service instance; onStartCommand uses it to ignore
     * repeated starts, and onDestroy uses it to end the billing connection.
     */
    PurchaseHelper purchaseHelper;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Locale.US keeps the digits ASCII on any device locale. This same string is handed to
        // updatePayment, so the stored day and this one can be compared with equals.
        final String strCrntDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String lastDate = PreferenceManager.getDefaultSharedPreferences(this).getString("cal_onetime_for_perday", "");
        if (purchaseHelper != null) {
            // A check is already running.
            return START_NOT_STICKY;
        }
        // A report already went out today, so the service stops without touching billing.
        if (strCrntDate.equals(lastDate)) {
            Log.d(TAG, "Already updated today");
            stopSelf();
            return START_NOT_STICKY;
        }
        // PurchaseHelper starts connecting in its constructor, and the listener calls arrive
        // later. They read the purchaseHelper field, so the field must be set by the time they
        // run.
        purchaseHelper = new PurchaseHelper(getApplicationContext(), new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                // Any code other than OK stops the service, and onDestroy then ends the
                // connection.
                if (resultCode == BillingClient.BillingResponseCode.OK) {
                    purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
                } else {
                    stopSelf();
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchasesList) {
                // A failed query arrives as null. Both null and an empty list skip the reports and
                // go straight to stopSelf.
                if (purchasesList != null && !purchasesList.isEmpty()) {
                    NotificationPublisher notificationPublisher = new NotificationPublisher();
                    // updatePayment uses the API service that onReceive builds.
                    notificationPublisher.onReceive(getApplicationContext(), new Intent());
                    for (Purchase purchase : purchasesList) {
                        // Pending purchases are skipped. For each paid one, only its first SKU is
                        // sent, and the order id fills the last two arguments.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            notificationPublisher.updatePayment(getApplicationContext(), strCrntDate,
                                    purchase.getSkus().get(0), purchase.getPackageName(), purchase.getPurchaseToken(),
                                    purchase.getOrderId(), purchase.getOrderId());
                        }
                    }
                }
                // Stops once every paid purchase has been handed to updatePayment, or at once when
                // there is none.
                stopSelf();
            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            }
        });
        // NOT_STICKY means a killed service is not recreated; the next start from a payment screen
        // tries again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the service stopped on the same-day path before creating a helper.
        if (purchaseHelper != null) {
            purchaseHelper.endConnection();
        }
    }
}
