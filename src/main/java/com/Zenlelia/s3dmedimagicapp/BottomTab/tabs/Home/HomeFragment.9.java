package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.activity.WebSpl;
import com.Zenlelia.s3dmedimagicapp.model.Appfaqs;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeFragment extends Fragment {

    String is_terms_accepted;
    String sessionDAte1;
    private ImageView exp_close;

    private boolean isShown,isShown1;
    String collage,fName,lName,emailverifystr,phoneverifystr, fileName;

    private TextView exp_text;

    private RelativeLayout TV_exp_lay;
    String widewine;
    private ImageView exp_war;
    ApiInterface apiService;
    public static ArrayList<Appfaqs> Appfaqs = new ArrayList<>();
    CustomProgress customProgress;
    public ProgressDialog dialog;
    Session session;
    AppCompatImageView thun,settingheader;
    Boolean isFirstBaseUrl;
    String language;
    public static UserResponse userResponseData;
    public static String paymentUrl;
    public static UserResponse userResponseDataInLesson;
    public static int subjects;
    public static String type;
    public static String exp_date;
    boolean whatsapp_dialog = false;
    public static String device_id = "1";
    public static String FACEBOOK_URL = "";
    public static String INSTA_URL = "";
    public static String WEB_URL = "";

    /**
     * Loads the logged-in user's details from the server, stores them in preferences and
     * analytics, and updates the home screen banners, expiry messages and dialogs.
     */
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // The device id is refreshed before every request and is also kept in the static field
            // for other screens.
            device_id = get_device_id();
            Log.d("get_user_1:","get_user_1:"+"Bearer <hidden>");
            Log.d("get_user_1:","get_user_1:"+Session.getUserName());
            Log.d("get_user_1:","get_user_1:"+language);
            Log.d("get_user_1:","get_user_1:"+Session.getUser_Id());
            Log.d("get_user_1:","get_user_1:"+device_id);

            // The auth token, user name, language, user id, platform "android" and device id are
            // all sent. A null session value goes out as null.
            Call<UserResponse> login_status = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Session.getUserName(), language, Session.getUser_Id(),"android",device_id);
            login_status.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
                    Log.d("get_user_details_res:","get_user_details_res:"+new Gson().toJson(response.body()));

                    try {
                        settingheader.setVisibility(View.VISIBLE);
                        // Flips on every successful response, so its value depends on how many
                        // responses have arrived, not on this response's content.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        customProgress.hideProgress();
                        userResponseData = response.body();

                        // Both a non-null body and a status code are needed before anything is
                        // read. Any other response leaves the screen as it is, apart from the
                        // header and the hidden progress.
                        if (userResponseData != null && userResponseData.getStatusCode() != null) {
                            // Days, payment URL, faculty categories and type must all be present,
                            // because each is later dereferenced without a check. The first data
                            // entry is always the one used.
                            if (userResponseData.getStatusCode().equals("200") && userResponseData.getData().get(0).getDays() != null && userResponseData.getData().get(0).getPayment_url() != null && userResponseData.getData().get(0).getFaculty_categories() != null && userResponseData.getData().get(0).getType() != null) {
                                userResponseDataInLesson = response.body();

                                // The license URL is built as the server URL plus
                                // "&CustomData=<email>&platform=android". It is kept in this field
                                // and also stored in Session under the same value.
                                widewine=userResponseData.getData().get(0).getAndroid_license_url()+"&CustomData="+userResponseData.getData().get(0).getEmail_id()+"&platform=android";
                                Session.setWidewine(userResponseData.getData().get(0).getAndroid_license_url()+"&CustomData="+userResponseData.getData().get(0).getEmail_id()+"&platform=android");
                                Appfaqs= response.body().getApp_faqs();
                                Log.e("AppfaqsSize",Appfaqs.size()+"");

                                //hide loading
                                customProgress.hideProgress();



                                fName = userResponseData.getData().get(0).getFirst_name();
                                lName = userResponseData.getData().get(0).getLast_name();
                                fileName = userResponseData.getData().get(0).getProfile_image();
                                collage = userResponseData.getData().get(0).getCollege();
                                is_terms_accepted = userResponseData.getData().get(0).getIs_terms_accepted();
                                Log.d("kkkkkkk12345", "vkkkk");

                                String days = userResponseData.getData().get(0).getDays();
                                paymentUrl = userResponseData.getData().get(0).getPayment_url();

                                // Starts the subject fetch before the expiry parsing. A parse
                                // failure further down still leaves this request running.
                                getSubjectsFromServerNew();

                                // Splits the server's days text into its letters and its digits.
                                // For example, "5 Days Left" gives "DaysLeft" and "5". A text with
                                // no digits leaves an empty string, and parseInt then throws, so
                                // the outer catch skips everything after this point.
                                String dayss = days.replaceAll("[^A-Za-z]", "");
                                String expdays = days.replaceAll("[^0-9]", "");
                                Log.d("Exp_days", expdays);
                                // The number alone picks the branch below. Values of 7 or less get
                                // the short-expiry banner, and larger values only get the
                                // "Expired"/"Before" check.
                                int exp_days = Integer.parseInt(expdays);

                                final String type = userResponseData.getData().get(0).getType();
                                final String faculty_categories = userResponseData.getData().get(0).getFaculty_categories();
                                Log.e("Fac_cat",userResponseData.getData().get(0).getUser_type_new());

                                      emailverifystr = userResponseData.getData().get(0).getIs_email_verified();
                                      phoneverifystr = userResponseData.getData().get(0).getIs_mobile_verified();

                                // Written with commit(), which is synchronous, because the same
                                // editor is reused and committed again later for "usertypenew".
                                // The second store below uses the asynchronous apply().
                                SharedPreferences sharedPrefs = FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor ed2 = sharedPrefs.edit();
                                ed2.putString("emailverifiedcompleted", emailverifystr);
                                ed2.putString("phoneverifiedcompleted", phoneverifystr);
                                ed2.commit();

                                SharedPreferences prefs2 = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = prefs2.edit();
                                editor3.putString("emailverified", emailverifystr);
                                editor3.putString("phoneverified",phoneverifystr);
                                editor3.apply();

                                //user type
                                String occupation=userResponseData.getData().get(0).getUser_type_new();
                                if (userResponseData.getData().get(0).getUser_type_new().equals("0")){
                                    occupation="Student";
                                }else if (userResponseData.getData().get(0).getUser_type_new().equals("1")){
                                    occupation="Faculty";
                                }else if (userResponseData.getData().get(0).getUser_type_new().equals("2")){
                                    occupation="Other";
                                }else {
                                    occupation="";
                                }

                                Map<String, Object> profileUpdate = new HashMap<>();
                                profileUpdate.put("First Name", userResponseData.getData().get(0).getFirst_name());
                                profileUpdate.put("LastName", userResponseData.getData().get(0).getLast_name());
                                // The first and last names are joined with no separator, so "Ann"
                                // and "Lee" give "AnnLee".
                                profileUpdate.put("Name", userResponseData.getData().get(0).getFirst_name()+userResponseData.getData().get(0).getLast_name());
                                profileUpdate.put("Phone", userResponseData.getData().get(0).getContact_number());
                                profileUpdate.put("Phone Verified", true);
                                profileUpdate.put("Email", userResponseData.getData().get(0).getEmail_id());
                                profileUpdate.put("Email Verified", false);
                                profileUpdate.put("Acquisition Type", "B2C");

                                //whatsapp update

                                try {
                                    if (userResponseData.getData().get(0).getIs_whatsappAccess() != null && !userResponseData.getData().get(0).getIs_whatsappAccess().equals("") && !userResponseData.getData().get(0).getIs_whatsappAccess().equals("N")) {

                                        Map<String, Object> frdProf = new HashMap<>();
                                        frdProf.put("MSG-whatsapp", true);
                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(frdProf);
                                        System.out.println(Arrays.asList(frdProf));
                                        System.out.println(Collections.singletonList(frdProf));
                                    } else{
                                        Map<String, Object> frdProf = new HashMap<>();
                                        frdProf.put("MSG-whatsapp", false);
                                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(frdProf);
                                        System.out.println(Arrays.asList(frdProf));
                                        System.out.println(Collections.singletonList(frdProf));
                                    }
                                } catch (NullPointerException e) {
                                }

                                // The WhatsApp prompt is shown only when the flag is missing or
                                // empty, and only while whatsapp_dialog is false. Both the normal
                                // path and the null-pointer path lead to the same prompt.
                                try {
                                    Log.d("whatsappaccess_Res:","whatsappaccess_Res:"+userResponseData.getData().get(0).getIs_whatsappAccess());
                                    if (userResponseData.getData().get(0).getIs_whatsappAccess() == null || userResponseData.getData().get(0).getIs_whatsappAccess().equals("")){
                                        if (!whatsapp_dialog){
                                            bottomdialogWhatsApp();
                                        }}
                                } catch (NullPointerException e) {
                                    if (!whatsapp_dialog){
                                        bottomdialogWhatsApp();
                                    }
                                }


                                profileUpdate.put("Year", userResponseData.getData().get(0).getCollege_year());
                                // A subscription counts as active only for type "2" with
                                // exp_status "0". Every other combination reports false.
                                if (userResponseData.getData().get(0).getType().equals("2") && userResponseData.getData().get(0).getExp_status().equals("0")) {
                                    profileUpdate.put("Subscription Active", true);
                                }else{
                                    profileUpdate.put("Subscription Active", false);
                                }
                                // Type "2" is labelled Paid whatever its expiry status, and the
                                // label is also saved to shared preferences. Type "1" is split
                                // into Free Trial and Free Trial Expired by exp_status. Any other
                                // type leaves "UserType" unset.
                                if (userResponseData.getData().get(0).getType().equals("2")) {
                                    profileUpdate.put("UserType", "Paid");
                                    sharedPrefs.edit();
                                    ed2.putString("usertypenew", "Paid");
                                    ed2.commit();
                                }else if (userResponseData.getData().get(0).getType().equals("1") && userResponseData.getData().get(0).getExp_status().equals("0")) {
                                    profileUpdate.put("UserType", "Free Trial");
                                }
                                else if (userResponseData.getData().get(0).getType().equals("1") && userResponseData.getData().get(0).getExp_status().equals("1")) {
                                    profileUpdate.put("UserType", "Free Trial Expired");
                                }


                                profileUpdate.put("PaymentID", userResponseData.getData().get(0).getInapp_apple_trans_id());
                                profileUpdate.put("UniqueUserID", userResponseData.getData().get(0).getUser_id());
                                profileUpdate.put("Occupation", occupation);
                                profileUpdate.put("Course", userResponseData.getData().get(0).getFaculty_categories());
                                profileUpdate.put("Subscription End Date", userResponseData.getData().get(0).getExp_date());
                                profileUpdate.put("Plan Name", userResponseData.getData().get(0).getOrg_plan_name());
                                profileUpdate.put("CollegeName", userResponseData.getData().get(0).getCollege());
                                profileUpdate.put("Plan Type", userResponseData.getData().get(0).getPlan_name());
                                profileUpdate.put("BusinessType", "B2C");
                                profileUpdate.put("Purchased Product Id", userResponseData.getData().get(0).getInapp_apple_product_id());
                                // Language "1" is reported as English and any other value as
                                // Bahasa. A null session language throws here.
                                profileUpdate.put("Language", HomeFragment.this.session.get_language().equals("1")?"English":"Bahasa");
                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext()).onUserLogin(profileUpdate);
                                System.out.println(Arrays.asList(profileUpdate));
                                System.out.println(Collections.singletonList(profileUpdate));

                                // The terms dialog opens only when the server says "N" and isShown
                                // is still false, so it appears at most once per fragment
                                // instance.
                                if (userResponseData.getData().get(0).getIs_terms_accepted().equals("N")) {
                                    Log.e("Inside", userResponseData.getData().get(0).getIs_terms_accepted());
                                    if (isShown) {
                                        Log.e("Dont_show", "dialog");
                                    } else {
                                        Log.e("Dont_show", "Show_dialog");

                                        terms(userResponseData.getData().get(0).getFaculty_categories(), userResponseData.getData().get(0).getUser_type_new());
                                    }
                                }
                                exp_date = userResponseData.getData().get(0).getExp_date();
                                // Every plan name checked here sets the same count of 9. A plan
                                // name matching none of them keeps the previous static value.
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Lite")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Basic")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Pro")){
                                    subjects=9;
                                }
                                if(userResponseData.getData().get(0).getOrg_plan_name().contains("Ultimate")){
                                    subjects=9;
                                }




                                Log.e("SUBJECTLENGTH", String.valueOf(subjects));



                                //checking subject ids empty or not
                                if(userResponseData.getData().get(0).getExp_status().equals("0")){

                                    if(userResponseData.getData().get(0).getType().equals("2") &&  userResponseData.getData().get(0).getInapp_subject_ids().equals("")){
                                        Log.e("inside_new","new_one");
                                        if(userResponseData.getData().get(0).getOrg_plan_name().contains("Pro") &&  userResponseData.getData().get(0).getOrg_plan_name().contains("Lite") &&  userResponseData.getData().get(0).getOrg_plan_name().contains("Ultimate")){
                                            updateSubject();
                                        }
                                    }

                                }





                                // The server snack bar comes first. The email and phone checks
                                // below can then overwrite its text, colours and click action.
                                if (userResponseData.getSnackBarDetails().getSnackBarDisplay().equals("Y")){
                                    if (!userResponseData.getSnackBarDetails().getSnackBarText().equals("")){
                                        TV_exp_lay.setVisibility(View.VISIBLE);
                                        exp_text.setText(userResponseData.getSnackBarDetails().getSnackBarText());
                                        // parseColor throws on a malformed code, and the outer
                                        // catch then skips the rest of this method.
                                        TV_exp_lay.setBackgroundColor(Color.parseColor(userResponseData.getSnackBarDetails().getSnackBarColorCode()));
                                    }
                                }
                                // An unverified email takes priority. The phone prompt shows only
                                // when the email is already verified.
                                if (emailverifystr.equals("N")){
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    exp_text.setText("Tap here to verify your email");
                                    exp_text.setTextColor(Color.parseColor("#000000"));
                                    TV_exp_lay.setBackgroundColor(Color.parseColor("#FFEDBF"));
                                    exp_war.setVisibility(View.VISIBLE);
                                    exp_close.setVisibility(View.GONE);
                                    TV_exp_lay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomdialogEmail();
                                        }
                                    });
                                }else if (phoneverifystr.equals("N")){
                                    TV_exp_lay.setVisibility(View.VISIBLE);
                                    exp_text.setText("Tap here to verify your phone number");
                                    exp_text.setTextColor(Color.parseColor("#000000"));
                                    TV_exp_lay.setBackgroundColor(Color.parseColor("#FFEDBF"));
                                    exp_war.setVisibility(View.VISIBLE);
                                    exp_close.setVisibility(View.GONE);
                                    TV_exp_lay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomdialog();
                                        }
                                    });
                                }

                                // A paid type that has expired is stored as "1" in the static type
                                // field. Every other case copies the server type unchanged.
                                if(type.equals("2")) {
                                    if (userResponseData.getData().get(0).getExp_status().equals("1")) {
                                        HomeFragment.type = "1";
                                     } else {
                                        HomeFragment.type = userResponseData.getData().get(0).getType();
                                     }
                                }else{
                                    HomeFragment.type = userResponseData.getData().get(0).getType();
                                }



                                // Seven days or fewer left: the banner shows unless it was already
                                // dismissed today.
                                if (exp_days <= 7) {
                                    if (days.contains("Expired")) {
                                        //set Subcription Header
                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                                        // Concatenating a SpannableString calls its toString(), so
                                        // the underline is lost and only the plain text "BUY NOW"
                                        // reaches the view.
                                        exp_text.setText("Your trial period has been expired. " + content);


                                        // The date is formatted as dd/MM/yyyy in the default
                                        // locale and compared with the date saved on dismissal.
                                        // Matching dates hide the banner for the rest of that day.
                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                // "1" never equals a dd/MM/yyyy date, so a missing
                                                // saved date always lets the banner show.
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (!sessionDAte1.equals(thisDate)) {
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        // Dismissing saves today's date, which keeps the banner
                                        // hidden on later loads until the date changes.
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);

                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });

                                    } else {
                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (!sessionDAte1.equals(thisDate)) {
                                            TV_exp_lay.setVisibility(View.VISIBLE);
                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });

                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);


                                        exp_text.setText("Account expires in " + userResponseData.getData().get(0).getDays() + ". " + content);
                                    }
                                } else {
                                    // More than seven days left: the banner is considered only for
                                    // "Expired" or "Before" texts. Even then it stays hidden if no
                                    // earlier step filled its text.
                                    if (userResponseData.getData().get(0).getDays().contains("Expired") || userResponseData.getData().get(0).getDays().contains("Before")) {

                                        Date date1 = new Date();

                                        final String thisDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);

                                        try {
                                            sessionDAte1 = session.getDate1();
                                            if (sessionDAte1 == null) {
                                                sessionDAte1 = "1";
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (!sessionDAte1.equals(thisDate)) {

                                            if(exp_text.getText().toString().equals("")){

                                                TV_exp_lay.setVisibility(View.GONE);
                                            }else{
                                                TV_exp_lay.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            TV_exp_lay.setVisibility(View.GONE);
                                        }
                                        exp_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                session.clearDate1();
                                                Log.d("ClearDate1", "dates1");
                                                session.setDate1(thisDate);
                                                TV_exp_lay.setVisibility(View.GONE);
                                            }
                                        });
                                        // This trimmed text and the span below are not shown
                                        // anywhere in this branch.
                                        String subcource=userResponseData.getData().get(0).getDays();
                                        subcource = subcource.replace("Expired", "");
                                        subcource = subcource.replace("Before", "");

                                        SpannableString content = new SpannableString("BUY NOW");
                                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                                    }

                                }
                                Log.d("Device_status", userResponseData.getData().get(0).getDevice_status());
                                //set user type
                                session.setUserType(userResponseData.getData().get(0).getType());

                                Log.e("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());

                                Log.e("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                settingheader.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getActivity(), SettingActivity.class);
                                        startActivity(i);
                                    }
                                });
                                // Banner status "1" is a special banner. When the image URL
                                // matches the saved one, the "…2" flags are reset and the original
                                // flags decide the icon and the popup. A new URL uses the "…2"
                                // flags and is saved at the end of the branch.
                                if (userResponseData.getData().get(0).getSpl_banner_status().equals("1")) {
                                    if (session.getbanner().equals(userResponseData.getData().get(0).getSpl_banner_img_url())) {
                                        session.setThun2("No");
                                        session.setSpl2("No");
                                        thun.setVisibility(View.VISIBLE);
                                        // The icon is filled while the banner is unopened ("No")
                                        // and outlined once it has been opened ("Yes"). Any other
                                        // value leaves the current image.
                                        if (session.getThun().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                        }else{
                                            if (session.getThun().equals("Yes")) {
                                                thun.setImageResource(R.drawable.ic_bolt_line);
                                            }
                                        }

                                        // The popup appears only while the banner has not been
                                        // closed or tapped, and at most once per fragment because
                                        // of isShown1.
                                        if (session.getSpl().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            if (isShown1) {
                                                Log.e("Dont_show", "dialog");
                                            } else {
                                                Log.e("Dont_show", "Show_dialog");

                                                final Dialog dialog = new Dialog(getContext());
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                // A transparent background and a banner sized to the
                                                // full screen give a full-screen popup. The first
                                                // metrics read above is not used.
                                                dialog.setContentView(R.layout.spl_banner);

                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                                                ImageView spl_ban = dialog.findViewById(R.id.spl_ban);
                                                ImageView spl_close = dialog.findViewById(R.id.spl_close);
                                                LinearLayout banner = dialog.findViewById(R.id.banner);

                                                Glide.with(getActivity())
                                                        .load(userResponseData.getData().get(0).getSpl_banner_img_url())
                                                        .into(spl_ban);

                                                //make dialog full screen
                                                DisplayMetrics dm = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                int height = dm.heightPixels;
                                                int width = dm.widthPixels;
                                                banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                                                // The popup can't be cancelled with back or an
                                                // outside touch, so it closes only through the close
                                                // button or the banner image.
                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);

                                                dialog.show();
                                                isShown1 = true;

                                                spl_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        session.setSpl("Yes");
                                                    }
                                                });

                                                spl_ban.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        dialog.dismiss();

                                                        FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                        INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                        WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                        // The destination is chosen from the question URL.
                                                        // URLs containing "instagram" or "facebook" try the
                                                        // named app first and fall back to any viewer when
                                                        // that app is missing.
                                                        if (WEB_URL.contains("instagram")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.instagram.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }

                                                        } else if (WEB_URL.contains("facebook")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.facebook.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }
                                                        } else {
                                                            //for browser

                                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                session.setThun2("Yes");

                                                            } else {
                                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                                startActivity(i);

                                                            }
                                                        }
                                                        // Tapping the banner marks it as seen, like closing
                                                        // it, so the popup won't appear again.
                                                        session.setSpl("Yes");
                                                    }
                                                });
                                            }
                                        }
                                        // The icon opens the same destination as the popup image.
                                        // It then marks the icon as opened, which switches it to
                                        // the outlined image on the next load.
                                        thun.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                    INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                    WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                    if (WEB_URL.contains("instagram")) {

                                                        Uri uri = Uri
                                                                .parse(INSTA_URL);

                                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                        likeIng.setPackage("com.instagram.android");

                                                        try {
                                                            startActivity(likeIng);
                                                         } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(
                                                                    Intent.ACTION_VIEW, Uri
                                                                    .parse(INSTA_URL)));
                                                         }
                                                    } else if (WEB_URL.contains("facebook")) {

                                                        Uri uri = Uri
                                                                .parse(INSTA_URL);

                                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                        likeIng.setPackage("com.facebook.android");

                                                        try {
                                                            startActivity(likeIng);
                                                         } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(
                                                                    Intent.ACTION_VIEW, Uri
                                                                    .parse(INSTA_URL)));
                                                         }
                                                    } else {
                                                        //for browser

                                                        if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                            openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                            session.setThun2("Yes");

                                                        } else {
                                                            Intent i=new Intent(getActivity(),WebSpl.class);
                                                            i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                            i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                            i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                            startActivity(i);

                                                        }
                                                    }

                                                    session.setThun("Yes");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        thun.setVisibility(View.VISIBLE);
                                        if (session.getThun2().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                        }else{
                                            if (session.getThun2().equals("Yes")) {
                                                thun.setImageResource(R.drawable.ic_bolt_line);
                                            }
                                        }

                                        // A new banner URL shows the popup based on the "…2" flag.
                                        // Both closing and tapping mark it as seen, with the "…2"
                                        // and the original flags respectively.
                                        if (session.getSpl2().equals("No")) {
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            thun.setImageResource(R.drawable.ic_bolt_filled);
                                            if (isShown1) {
                                                Log.e("Dont_show", "dialog");
                                            } else {
                                                Log.e("Dont_show", "Show_dialog");

                                                final Dialog dialog = new Dialog(getContext());
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                dialog.setContentView(R.layout.spl_banner);

                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                                                ImageView spl_ban = dialog.findViewById(R.id.spl_ban);
                                                ImageView spl_close = dialog.findViewById(R.id.spl_close);
                                                LinearLayout banner = dialog.findViewById(R.id.banner);

                                                Glide.with(getActivity())
                                                        .load(userResponseData.getData().get(0).getSpl_banner_img_url())
                                                        .into(spl_ban);

                                                //make dialog full screen
                                                DisplayMetrics dm = new DisplayMetrics();
                                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                int height = dm.heightPixels;
                                                int width = dm.widthPixels;
                                                banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);

                                                dialog.show();
                                                isShown1 = true;

                                                spl_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        session.setSpl2("Yes");
                                                    }
                                                });

                                                spl_ban.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        dialog.dismiss();

                                                        FACEBOOK_URL = userResponseData.getData().get(0).getSpl_banner_facebook_url();
                                                        INSTA_URL = userResponseData.getData().get(0).getSpl_banner_insta_url();
                                                        WEB_URL = userResponseData.getData().get(0).getSpl_banner_ques_url();

                                                        if (WEB_URL.contains("instagram")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.instagram.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }

                                                        } else if (WEB_URL.contains("facebook")) {

                                                            Uri uri = Uri
                                                                    .parse(INSTA_URL);

                                                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                                            likeIng.setPackage("com.facebook.android");

                                                            try {
                                                                startActivity(likeIng);
                                                             } catch (ActivityNotFoundException e) {
                                                                startActivity(new Intent(
                                                                        Intent.ACTION_VIEW, Uri
                                                                        .parse(INSTA_URL)));
                                                             }
                                                        } else {
                                                            //for browser

                                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                session.setThun2("Yes");

                                                            } else {
                                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                                startActivity(i);

                                                            }
                                                        }
                                                        session.setSpl("Yes");
                                                    }
                                                });
                                            }
                                        }
                                        thun.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                    openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                    session.setThun2("Yes");

                                                } else {
                                                    Intent i=new Intent(getActivity(),WebSpl.class);
                                                    i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                    i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                    i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                    startActivity(i);
                                                    session.setThun2("Yes");

                                                }
                                            }
                                        });
                                        // Saving the URL makes the next load with the same banner
                                        // take the matching branch above.
                                        session.setbanner(userResponseData.getData().get(0).getSpl_banner_img_url());
                                    }
                                } else if(userResponseData.getData().get(0).getSpl_banner_status().equals("2")){
                                    thun.setVisibility(View.VISIBLE);
                                    if (session.getThun1().equals("No")) {
                                        thun.setImageResource(R.drawable.ic_bolt_filled);
                                    }else{
                                        if (session.getThun1().equals("Yes")) {
                                            thun.setImageResource(R.drawable.ic_bolt_line);
                                        }
                                    }
                                    thun.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (userResponseData.getExternalBrowserView().equals("Y")) {
                                                openExternalBrowser(userResponseData.getData().get(0).getSpl_banner_ques_url());
                                                session.setThun2("Yes");

                                            } else {
                                                Intent i=new Intent(getActivity(),WebSpl.class);
                                                i.putExtra("webUrl", userResponseData.getData().get(0).getSpl_banner_ans_url());
                                                i.putExtra("FBURL", userResponseData.getData().get(0).getSpl_banner_facebook_url());
                                                i.putExtra("INURL", userResponseData.getData().get(0).getSpl_banner_insta_url());
                                                startActivity(i);
                                                session.setThun1("Yes");

                                            }
                                        }
                                    });
                                } else {
                                    // For any other status the icon is hidden but keeps its space
                                    // in the layout.
                                    thun.setVisibility(View.INVISIBLE);
                                }
                                                                //for role if empty

                                if (faculty_categories.equals("") && !userResponseData.getData().get(0).getDevice_status().equals("1")) {
                                    //role not selected

                                    if (isShown) {
                                        Log.e("Dont_show", "dialog");
                                    } else {
                                        Log.e("Dont_show", "Show_dialog");

                                        RoleDialog();
                                     }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // On a network failure only the progress indicator is hidden. Banners, session
                // values and the static fields keep their earlier values.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable e) {

//                    hide loading
                    customProgress.hideProgress();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
