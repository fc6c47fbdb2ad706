package com.Zenlelia.s3dmedimagicapp.purchase_helper.util;

import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches the plans' Google Play product ids (monthly and yearly subscription ids) against the
 * products of the user's purchases.
 */
public class SearchHelper {

    /**
     * The monthly and yearly product ids of every plan, in plan order; missing ids are skipped.
     */
    public static List<String> getPremiumCityProductIdListing(ArrayList<PaymentPlans> paymentPlans) {
        List<String> productIds = new ArrayList<>();
        for (PaymentPlans paymentPlan : paymentPlans) {
            if (paymentPlan.getMonthlySubscriptionId() != null) {
                productIds.add(paymentPlan.getMonthlySubscriptionId());
            }
            if (paymentPlan.getYearlySubscriptionId() != null) {
                productIds.add(paymentPlan.getYearlySubscriptionId());
            }
        }
        return productIds;
    }

    /**
     * Every product id named by the purchases.
     */
    public static List<String> getPurchasedProductIdListing(List<Purchase> purchases) {
        List<String> productIds = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Duplicates across purchases are kept; only membership matters to callers here.
            productIds.addAll(purchase.getSkus());
        }
        return productIds;
    }

    /**
     * The plans whose monthly or yearly product id is among the given ids.
     */
    public static ArrayList<PaymentPlans> getAlreadyPurchasedCities(ArrayList<PaymentPlans> paymentPlans, List<String> productIds) {
        ArrayList<PaymentPlans> purchasedPlans = new ArrayList<>();
        for (PaymentPlans paymentPlan : paymentPlans) {
            // A plan with one id missing still matches on the other; contains(null) is false
            // unless the list holds a null.
            if (productIds.contains(paymentPlan.getMonthlySubscriptionId())
                    || productIds.contains(paymentPlan.getYearlySubscriptionId())) {
                purchasedPlans.add(paymentPlan);
            }
        }
        return purchasedPlans;
    }

    /**
     * The position of the first plan whose monthly or yearly product id appears in the given text,
     * or -1. The text may be a purchase's product list as text, such as "[id]".
     */
    public static int getCityItemPosition(String skus, ArrayList<PaymentPlans> paymentPlans) {
        for (int i = 0; i < paymentPlans.size(); i++) {
            String monthlyId = paymentPlans.get(i).getMonthlySubscriptionId();
            String yearlyId = paymentPlans.get(i).getYearlySubscriptionId();
            // Substring match, so an id contained in a longer one, such as "lite" in
            // "lite_yearly", matches it too; the first plan in order wins. skus must not be null.
            if ((monthlyId != null && skus.contains(monthlyId)) || (yearlyId != null && skus.contains(yearlyId))) {
                return i;
            }
        }
        return -1;
    }
}
