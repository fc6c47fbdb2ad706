package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity {
    CustomProgress customProgress;
    public static String strProductId = "";
    public static UserResponse userResponseDataInLesson;
    private ApiInterface apiService;
    public static PurchaseHelper purchaseHelper;
    Session session;


    TextView amountone;
    String planstr,countrycodeone,planidstr,monthstr,emailverifystr,phoneverifystr,language;
    RadioButton payment_checkone,payment_checktwo,payment_checkthree,payment_checkfour,payment_checkfive;
    Boolean isFirstBaseUrl = true;


    String emailverifiedcompleted="",phoneverifiedcompleted="";
    String exp_date = "";

    public void getUserDetailsWithLoadingFirstFrag(String countrycodeonestr) {
        try {

            String android_id = Settings.Secure.getString(OtherPaymentMethods.this.getContentResolver(), Settings.Secure.ANDROID_ID);

            language = Session.get_language();

            Log.d("get_user_1:", "get_user_1:"+ Session.getUserName());
            Log.d("get_user_1:", "get_user_1:"+ language);
            Log.d("get_user_1:", "get_user_1:"+ Session.getUser_Id());
            Log.d("get_user_1:", "get_user_1:"+ android_id);


            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),Session.getUserName(),language,
                    Session.getUser_Id(),"android",android_id);

            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    Log.d("get_user_details_res:", "get_user_details_res:" + new Gson().toJson(response.body()));

                    try {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        customProgress.hideProgress();
                        HomeFragment.userResponseData = response.body();



                        if (HomeFragment.userResponseData != null
                                && HomeFragment.userResponseData.getStatusCode() != null
                                && HomeFragment.userResponseData.getStatusCode().equals("200")
                                && HomeFragment.userResponseData.getData().get(0).getDays() != null
                                && HomeFragment.userResponseData.getData().get(0).getPayment_url() != null
                                && HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null
                                && HomeFragment.userResponseData.getData().get(0).getType() != null) {


                            userResponseDataInLesson = response.body();

                            emailverifystr = HomeFragment.userResponseData.getData().get(0).getIs_email_verified();
                            phoneverifystr = HomeFragment.userResponseData.getData().get(0).getIs_mobile_verified();



                            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                                    "MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = sharedPref.edit();
                            myEdit.putString("emailverifiedcompleted", emailverifystr);
                            myEdit.putString("phoneverifiedcompleted", phoneverifystr);

                            myEdit.commit();



                            SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref2.edit();
                            editor.putString("emailverified", emailverifystr);
                            editor.putString("phoneverified", phoneverifystr);
                            editor.apply();




                            SharedPreferences pref = getSharedPreferences("MySharedPref",MODE_PRIVATE);

                            emailverifiedcompleted = pref.getString("emailverifiedcompleted","");
                            phoneverifiedcompleted = pref.getString("phoneverifiedcompleted","");


                            exp_date = HomeFragment.userResponseData.getData().get(0).getExp_date();




                            Log.d("countrycode11k1:", "countrycode11k1:" + countrycodeonestr);
                            // Country code 62 offers store billing or midtrans; others get wallet, EMI or netbanking
                            if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {

                                if (payment_checkone.isChecked()||payment_checkfive.isChecked()) {

                                    if (!emailverifiedcompleted.equals("N") && !emailverifiedcompleted.equals("") && !emailverifystr.equals("N")) {

                                        if (!phoneverifiedcompleted.equals("N") && !phoneverifiedcompleted.equals("") && !phoneverifystr.equals("N")) {

                                            if (payment_checkone.isChecked()) {
                                                Log.d("subs12:", "strProductId:" + strProductId);
                                                if (strProductId.equals("com.zenlelia.s3dmedimagic.startersub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.startersub24months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub24months")) {
                                                    purchaseHelper.launchBillingFLow("inapp", strProductId);
                                                } else {
                                                    purchaseHelper.launchBillingFLow("subs", strProductId);
                                                }

                                            }  else if (payment_checkfive.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone1:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone1:", "onone:" + planstr);
                                                Log.d("oneone1:", "oneone:" + price);
                                                Log.d("oneone1:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=midtrans" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;

                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userkoneid:", "userkoneid:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("userid1:", "userid1:" + session.getUser_Id());
                                                Log.d("nameone1:", "nameone1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());
                                                Log.d("welcome112:", "welcome112:http://203.0.113.10/dev2/buy_test/#/payredirect/" + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome1:", "welcome1:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);
                                                Log.d("welcome11:", "welcome11:http://203.0.113.10/dev2/buy_test/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome1:", "welcome1:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone4:", "nameone4:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());


                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            }}else {
                                            bottomdialogphone();
                                        }

                                    } else {
                                        bottomdialogEmail();
                                    }

                                } else {
                                    Toast.makeText(OtherPaymentMethods.this, "Select a payment option", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                if (payment_checkone.isChecked()||payment_checktwo.isChecked()||payment_checkthree.isChecked()||payment_checkfour.isChecked()) {

                                    if (!emailverifiedcompleted.equals("N") && !emailverifiedcompleted.equals("") && !emailverifystr.equals("N")) {

                                        if (!phoneverifiedcompleted.equals("N") && !phoneverifiedcompleted.equals("") && !phoneverifystr.equals("N")) {
                                            Log.d("onebyte5:", "onebyte5:" + planidstr);



                                            if (payment_checkone.isChecked()) {
                                                Log.d("subs12:", "strProductId:" + strProductId);
                                                if (strProductId.equals("com.zenlelia.s3dmedimagic.startersub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.startersub24months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub18months") ||
                                                        strProductId.equals("com.zenlelia.s3dmedimagic.ultimatesub24months")) {
                                                    purchaseHelper.launchBillingFLow("inapp", strProductId);
                                                } else {
                                                    purchaseHelper.launchBillingFLow("subs", strProductId);
                                                }

                                            }
                                            else if (payment_checktwo.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone1:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone1:", "onone:" + planstr);
                                                Log.d("oneone1:", "oneone:" + price);
                                                Log.d("oneone1:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=wallet" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;


                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone1K:", "nameone1K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userid1:", "userid1:" + session.getUser_Id());
                                                Log.d("nameone1:", "nameone1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone1F:", "nameone1F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome1:", "welcome1:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome1:", "welcome1:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone4:", "nameone4:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            } else if (payment_checkthree.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone2:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone2:", "onone:" + planstr);
                                                Log.d("oneone2:", "oneone:" + price);
                                                Log.d("oneone2:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=EMI" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;
                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone11K:", "nameone11K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("userkoneid1:", "userkoneid1:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("userkoneid11:", "userkoneid11:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);

                                                Log.d("userid2:", "userid2:" + session.getUser_Id());
                                                Log.d("nameone2:", "nameone2:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone2F:", "nameone2F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome2:", "welcome2:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome2:", "welcome2:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone5:", "nameone5:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());
                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            } else if (payment_checkfour.isChecked()) {


                                                String price = amountone.getText().toString().trim();

                                                Log.d("oneone3:", "oneone:" + session.getUser_Id());
                                                Log.d("oneone3:", "onone:" + planstr);
                                                Log.d("oneone3:", "oneone:" + price);
                                                Log.d("oneone3:", "onone:" + monthstr);

                                                String mnth = monthstr;


                                                final String monthone = mnth.replace(" ", "");


                                                String orderid = "/Planid=" + planidstr + "/PaymentType=Netbanking" + "/PlanName=" + planstr + "/Months=" + monthone + "/Amount=" + price;
                                                byte[] data2 = new byte[0];
                                                try {
                                                    data2 = orderid.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String base64 = Base64.encodeToString(data2, Base64.DEFAULT);


                                                final Uri pdfPath = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);
                                                Log.d("nameone111K:", "nameone111K:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + base64);

                                                Log.d("userid3:", "userid3:" + session.getUser_Id());
                                                Log.d("nameone3:", "nameone3:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                Log.d("nameone3F:", "nameone3F:" + HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id() + "/" + orderid);
                                                Log.d("welcome3:", "welcome3:http://203.0.113.20/buy_19aug2021/#/payredirect/" + session.getUser_Id() + "/" + base64);

                                                Log.d("welcome3:", "welcome3:" + base64);
                                                final Uri pdfPath1 = Uri.parse(HomeFragment.userResponseData.getData().get(0).getPayment_url() + session.getUser_Id());
                                                startActivity(new Intent(Intent.ACTION_VIEW, pdfPath1));
                                                Log.d("nameone6:", "nameone6:" + HomeFragment.userResponseData.getData().get(0).getPayment_url());

                                                if (pdfPath != null) {
                                                    if (OtherPaymentMethods.this != null) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, pdfPath));
                                                    }


                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                                                    HashMap<String, Object> prodView = new HashMap<String, Object>();


                                                    prodView.put("PaymentMethod", "Alternate");


                                                    clevertapDefaultInstance1.pushEvent("Payment Method", prodView);
                                                    System.out.println(Arrays.asList(prodView));
                                                    System.out.println(Collections.singletonList(prodView));

                                                }

                                            }

                                        } else {
                                            bottomdialogphone();
                                        }

                                    } else {
                                        bottomdialogEmail();
                                    }


                                } else {
                                    Toast.makeText(OtherPaymentMethods.this, "Select a payment option", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }





                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable throwable) {
                    customProgress.hideProgress();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
