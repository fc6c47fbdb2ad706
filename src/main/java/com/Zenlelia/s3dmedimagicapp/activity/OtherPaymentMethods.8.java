package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.SubjectListAdapter;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.util.SearchHelper;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity {

    public static int subjects;
    public static String res1, subj = "", subNames = "";
    public static String amt = "";
    public static String PlanPrice = "";
    public static String strProductId = "";
    public static PriceListingAdapterNew priceListingAdapterNew;
    public static PurchaseHelper purchaseHelper;
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    List<Purchase> purchaseHistory;
    boolean isPurchaseQueryPending;
    Boolean isFirstBaseUrl = true;
    String plan = "";
    private ApiInterface apiService;

    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                Log.d("TAG", "onServiceConnected: " + resultCode);
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
                    isPurchaseQueryPending = false;
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                Log.d("TAG", "onSkuQueryResponse: " + skuDetailsList);

                PlanPrice = skuDetailsList.get(0).getPrice();

                Log.d("kprice:", "kprice:" + PlanPrice);

                if (PlanPrice.contains("₹")) {
                    PlanPrice = PlanPrice.replaceAll("₹", "");
                }
                if (PlanPrice.contains("Ru")) {
                    PlanPrice = PlanPrice.replaceAll("Ru", "");
                }
                if (PlanPrice.contains(",")) {
                    PlanPrice = PlanPrice.replaceAll(",", "");
                }

                priceListingAdapterNew.setSkuList(skuDetailsList);
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchasesList) {
                purchaseHistory = purchasesList;
                Log.d("TAG", "onPurchasehistoryResponse: " + purchaseHistory);
                if (purchaseHistory != null) {
                    Log.e("PurchaseITTTTT", "PurchaseITTTTT");
                    if (purchasesList.size() > 1) {
                        Log.e("Sizzzze", "Sizzzze");
                        BillingFlowParams.newBuilder()
                                .setSkuDetails(mSkuDetailsMap.get(purchasesList.get(1).getOrderId()))
                                .build();
                    }
                    List<String> purchasedPremiumProduct = SearchHelper.getPremiumCityProductIdListing(paymentplans);
                    List<String> purchasedPremiumProductuct_1 = new ArrayList<String>(purchasedPremiumProduct);
                    List<String> Purchase_Premium_Product_ID = SearchHelper.getPurchasedProductIdListing(purchaseHistory);
                    purchasedPremiumProductuct_1.retainAll(Purchase_Premium_Product_ID);
                    System.out.println("Already_Purchased " + purchasedPremiumProductuct_1);
                    //update UI

                    ArrayList<PaymentPlans> paymentPlans = SearchHelper.getAlreadyPurchasedCities(paymentplans, purchasedPremiumProductuct_1);
                    updatePurchaseStatus(paymentPlans);

                    purchasedPremiumProduct.removeAll(Purchase_Premium_Product_ID);
                    System.out.println("Yet_to_purchase " + purchasedPremiumProduct);
                    if (purchasedPremiumProduct.size() > 0)
                    purchaseHelper.getSkuDetails(purchasedPremiumProduct,
                                BillingClient.SkuType.SUBS);
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                           @Nullable List<Purchase> purchases) {
                if (ActivitySubject.isBuyBtnClick) {
                    ActivitySubject.isBuyBtnClick = false;
                    Log.d("TAG", "onPurchasesUpdated: " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                            purchases != null) {
                        SimpleDateFormat formatter =
                                new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        cal.add(Calendar.MONTH, 1);
                        try {
                            // Store the expiry date of the purchased product, keyed by its product id
                            String json = purchases.get(0).getOriginalJson();
                            JSONObject jsonObject = new JSONObject(json);
                            String productId = jsonObject.getString("productId");
                            Calendar c = Calendar.getInstance();
                            if (productId.contains("month")) {
                                c.add(Calendar.MONTH, 1);
                            } else if (productId.contains("year")) {
                                c.add(Calendar.YEAR, 1);
                            }
                            int date = c.get(Calendar.DATE);
                            int month = c.get(Calendar.MONTH);
                            month += 1;
                            int year = c.get(Calendar.YEAR);
                            String date_1 = year + "/" + month + "/" + date;
                            SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(OtherPaymentMethods.this).edit();
                            prefsEditor.putString(productId, date_1);
                            prefsEditor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        res1 = formatter.format(cal.getTime());
                        System.out.println(res1);

                        Log.e("expiryDATE", "" + res1);

                        int position = PaymentMain.selectedPosition;
                        String orderId = purchases.get(0).getOrderId();
                        Log.e("OneMonthPay", "OneMonthPay");
                        com.google.android.exoplayer2.util.Log.d("success:", "success1:" + PlanPrice);
                        com.google.android.exoplayer2.util.Log.d("success:", "success2:" + orderId);
                        com.google.android.exoplayer2.util.Log.d("success:", "success3:" + strProductId);
                        com.google.android.exoplayer2.util.Log.d("success:", "success3:" + res1);
                        paymentSuccess("success", PlanPrice, orderId, strProductId, res1);
                        Log.e("success", "success");
                        Log.e("JsonResponse", "" + purchases.get(0).getOriginalJson());
                        Log.e("ORDER_ID", "" + purchases.get(0).getOrderId());
                        Log.e("PURCHASE_TOKEN", "" + purchases.get(0).getPurchaseToken());
                        Log.e("PURCHASE_TIME", "" + purchases.get(0).getPurchaseTime());
                        Log.e("PACKAGE_NAME", "" + purchases.get(0).getPackageName());
                        Log.e("SIGNATURE", "" + purchases.get(0).getSignature());
                        Log.e("SKUGET", "" + purchases.get(0).getSkus());
                        Log.e("SKU123", "" + purchases.get(0).getSkus());

                        int cityItemPosition = SearchHelper.getCityItemPosition(purchases.get(0).getSkus().toString(), paymentplans);
                        if (cityItemPosition >= 0) {
                            priceListingAdapterNew.placeData = paymentplans;
                            priceListingAdapterNew.notifyDataSetChanged();
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        try {
                            String str_sub_ids = SubjectListAdapter.subArray.toString();
                            String subids = str_sub_ids.replace("[", "").replace(" ", "").replace("]", "");

                            String str_subName_ids = SubjectListAdapter.subArrayName.toString();
                            String subNamesNew = str_subName_ids.replace("[", "").replace(" ", "").replace("]", "");

                            CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            CleverTapAPI Cleverpro_1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                            HashMap<String, Object> checkoutDetails_1 = new HashMap<>();
                            checkoutDetails_1.put("PlanName", plan);
                            checkoutDetails_1.put("PlanPrice", amt);
                            checkoutDetails_1.put("PlanType", "1 Month");


                            if (plan.equals("Pro")) {
                                checkoutDetails_1.put("CourseName", subNames);
                                checkoutDetails_1.put("CourseID", subj);
                                Log.e("ProPlan", "pro");
                            } else {
                                checkoutDetails_1.put("CourseName", subNamesNew);
                                checkoutDetails_1.put("CourseID", subids);
                                Log.e("nonProPlan", "nonpro");
                            }

                            checkoutDetails_1.put("Status", "Payment Failed");
                            Cleverpro_1.pushEvent("Checkout Failed", checkoutDetails_1);
                            System.out.println(Arrays.asList(checkoutDetails_1));
                            System.out.println(Collections.singletonList(checkoutDetails_1));
                            int position = PaymentMain.selectedPosition;
                            String orderId = purchases.get(0).getOrderId();
                            Log.e("CancelPay", "Paycancel");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        };
    }

    public void paymentSuccess(String status, String price, String orderId, String product_id, String expiredate) {
        try {
            apiService.gpaySuccess("Bearer " + Session.get_Auth(), status, Session.getUserId(), expiredate, price, orderId, product_id, Session.getemail()).enqueue(new Callback<PaymentSuccessResponse>() {
                @Override
                public void onResponse(Call<PaymentSuccessResponse> call, Response<PaymentSuccessResponse> response) {
                    Log.e("PaymentSuccess", "success");
                    HashMap<String, Object> subscriptionPayment_Method = new HashMap<>();
                    subscriptionPayment_Method.put("Subscription Payment Method", "InApp");
                    CleverTapAPI.getDefaultInstance(getApplicationContext()).onUserLogin(subscriptionPayment_Method);
                    System.out.println(Arrays.asList(subscriptionPayment_Method));
                    System.out.println(Collections.singletonList(subscriptionPayment_Method));
                    com.google.android.exoplayer2.util.Log.d("success:", "success31:" + expiredate);
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.d("kprice1:", "kprice1:" + price);
                        int kprice = Math.round(Float.parseFloat(price));
                        Log.d("kprice11:", "kprice11:" + kprice);
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.REVENUE, kprice);
                        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, plan);
                        eventValue.put(AFInAppEventParameterName.CONTENT_ID, product_id);
                        eventValue.put(AFInAppEventParameterName.CURRENCY, "INR");
                        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);

                        Log.e("PaymentSuccess", "success1");
                        com.google.android.exoplayer2.util.Log.d("success:", "success311:" + expiredate);

                        updateSubject2(expiredate);
                        getApplicationContext().startService(new Intent(OtherPaymentMethods.this, NotificationPublisher.class));
                        getApplicationContext().startService(new Intent(OtherPaymentMethods.this, ForService.class));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PaymentSuccess", "success2");
                    }
                }

                @Override
                public void onFailure(Call<PaymentSuccessResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    Multi_Purchase
    public void updateSubject2(String expiredate) {
        ArrayList<String> addSubjects = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            addSubjects.add(String.valueOf(i));
        }
        Log.e("PaymentSuccess", "success3");
        try {
            String addsubids = addSubjects.toString();
            String subids = addsubids.replace("[", "").replace(" ", "").replace("]", "");
            Log.e("PaymentSuccess", "success4");
            com.google.android.exoplayer2.util.Log.d("success:", "success3111:" + expiredate);
            android.util.Log.d("subjects_params1:", "Authorization:" + "Bearer ***");
            android.util.Log.d("subjects_params1:", "user_id:" + Session.getUserId());
            android.util.Log.d("subjects_params1:", "subject_ids:" + subids);
            android.util.Log.d("subjects_params1:", "is_ad_available:" + "N");
            android.util.Log.d("subjects_params1:", "ad_position:" + "BOTTOM");
            apiService.gpayUpdatIDSNew("Bearer " + Session.get_Auth(), Session.getUserId(), subids, "N", "BOTTOM").enqueue(new Callback<AddDeviceThree>() {
                @Override
                public void onResponse(Call<AddDeviceThree> call, Response<AddDeviceThree> response) {
                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDeviceThree addDevice3 = response.body();
                        android.util.Log.d("subjects_res1:", "subjects_res1:" + new Gson().toJson(response.body()));
                        Log.e("PaymentSuccess", "success5");

                        Intent intent = new Intent(OtherPaymentMethods.this, PaymentSuccess.class);
                        android.util.Log.d("success:", "success31111:" + expiredate);
                        intent.putExtra("expdateone", expiredate);
                        startActivity(intent);

                        CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI Cleverpro_2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> subscription = new HashMap<>();
                        subscription.put("PlanName", plan);
                        subscription.put("PlanPrice", amt);
                        subscription.put("PlanType", "1 Month");
                        subscription.put("ExpiryDate", res1);
                        Cleverpro_2.pushEvent("Subscribed", subscription);
                        System.out.println(Arrays.asList(subscription));
                        System.out.println(Collections.singletonList(subscription));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDeviceThree> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSubject1() {
        try {
            String utility_Ad_Status = "N";
            if (!(subjects == 0) && !(subjects == 4)) {
                utility_Ad_Status = "Y";
            }
            android.util.Log.d("one_sub:", "Authorization:" + "Bearer ***");
            android.util.Log.d("one_sub:", "user_id:" + Session.getUserId());
            android.util.Log.d("one_sub:", "subject_ids:" + subj);
            android.util.Log.d("one_sub:", "is_ad_available:" + utility_Ad_Status);
            android.util.Log.d("one_sub:", "ad_position:" + "BOTTOM");
            apiService.gpayUpdatIDS("Bearer " + Session.get_Auth(), Session.getUserId(), subj, utility_Ad_Status, "BOTTOM").enqueue(new Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {

                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();
                        android.util.Log.d("one_sub:", "res:" + new Gson().toJson(response.body()));
                        Intent intent = new Intent(OtherPaymentMethods.this, PaymentSuccess.class);
                        startActivity(intent);
                        CleverTapAPI Cleverpro = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        CleverTapAPI Cleverpro_2 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                        HashMap<String, Object> subscription = new HashMap<>();
                        subscription.put("PlanName", plan);
                        subscription.put("PlanPrice", amt);
                        subscription.put("PlanType", "1 Month");
                        subscription.put("ExpiryDate", res1);
                        Cleverpro_2.pushEvent("Subscribed", subscription);
                        System.out.println(Arrays.asList(subscription));
                        System.out.println(Collections.singletonList(subscription));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePurchaseStatus(ArrayList<PaymentPlans> paymentPlans) {
        for (PaymentPlans paymentPlan : paymentPlans) {
            int index = paymentplans.indexOf(paymentPlan);
            priceListingAdapterNew.notifyDataSetChanged();
        }
    }

    private void Checkuserphone() {
    }
}
