package com.Zenlelia.s3dmedimagicapp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Talks to Google Play Billing for the payment screens. It connects when it is created, and every
 * answer of the billing client goes to the listener as it comes: when the store cannot be reached
 * the listener gets the client's error codes and no purchase.
 */
public class PurchaseHelper implements PurchasesUpdatedListener {

    private static final String TAG = "PurchaseHelper";

    private Context context;
    private PurchaseHelperListener purchaseHelperListener;
    private BillingClient billingClient;

    public PurchaseHelper(Context context, PurchaseHelperListener purchaseHelperListener) {
        this.context = context;
        this.purchaseHelperListener = purchaseHelperListener;
        // The billing library refuses to build a client without pending purchases enabled; a
        // pending purchase arrives with state PENDING and is not yet paid.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; queries made before onBillingSetupFinished fail with the
        // client's error result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                // The code is passed on as is; only BillingResponseCode.OK means queries and
                // purchases can go ahead.
                PurchaseHelper.this.purchaseHelperListener.onServiceConnected(billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged. Nothing reconnects here, so later calls get the client's error
                // result until a new PurchaseHelper is made.
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Looks the product up in the store, passes its details to onSkuQueryResponse and opens the
     * store's purchase screen for it. The outcome comes back through onPurchasesUpdated; when the
     * product cannot be looked up, the lookup's result is passed there with no purchases.
     */
    public void launchBillingFLow(final String skuType, String productId) {
        // skuType is BillingClient.SkuType.INAPP or SUBS and must match the product, or the lookup
        // returns an empty list.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(skuType)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                Log.d(TAG, "launchBillingFLow: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    // Only one id was asked for, so the first entry is that product.
                    purchaseHelperListener.onSkuQueryResponse(skuDetailsList);
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();
                    // The context must be an Activity; the purchase screen opens over it.
                    billingClient.launchBillingFlow((Activity) context, flowParams);
                } else {
                    // An OK code with an empty list also ends here, so the listener can get OK
                    // with null purchases and must check both.
                    purchaseHelperListener.onPurchasesUpdated(billingResult, null);
                }
            }
        });
    }

    /**
     * Asks the store for the user's current purchases of this type; a failed query is passed on
     * as null.
     */
    public void getPurchasedItems(String skuType) {
        billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                Log.d(TAG, "getPurchasedItems: " + billingResult.getResponseCode());
                // A failed query gives null; an empty list means the user owns nothing of this
                // type. The listener must tell the two apart.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    purchaseHelperListener.onPurchasehistoryResponse(purchases);
                } else {
                    purchaseHelperListener.onPurchasehistoryResponse(null);
                }
            }
        });
    }

    /**
     * Asks the store for the details of these products; only a non-empty answer reaches the
     * listener.
     */
    public void getSkuDetails(List<String> skuList, String skuType) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(skuType)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                Log.d(TAG, "getSkuDetails: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    // An error or an empty answer is only logged, so a caller waiting for details
                    // hears nothing.
                    purchaseHelperListener.onSkuQueryResponse(skuDetailsList);
                }
            }
        });
    }

    public void endConnection() {
        // The client cannot connect again after this; further calls need a new PurchaseHelper.
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        // purchases is null for a cancel or an error. Nothing here acknowledges or consumes a
        // purchase.
        purchaseHelperListener.onPurchasesUpdated(billingResult, purchases);
    }

    public interface PurchaseHelperListener {
        void onServiceConnected(int resultCode);

        void onSkuQueryResponse(List<SkuDetails> skuDetailsList);

        void onPurchasehistoryResponse(List<Purchase> purchasesList);

        void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
    }
}
