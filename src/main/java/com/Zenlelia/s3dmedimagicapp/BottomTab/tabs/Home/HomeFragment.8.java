package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.PromoData;
import com.Zenlelia.s3dmedimagicapp.model.PromoResponse;
import com.Zenlelia.s3dmedimagicapp.model.ResponseVersion;
import com.Zenlelia.s3dmedimagicapp.model.Search_.SearchHome;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.CustomFontApp;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    public static String device_id = "1";
    public static RecentVideos adapter_recentVideos;

    private TextView networkPlaceholderTxt;


    RecyclerView search_recycler_view;
    RelativeLayout pageView;
    ApiInterface apiService;
    CustomProgress customProgress;

 
    public static ArrayList<PacketData> searchVideo = new ArrayList<>();
    String time, version, widewine;

 
    Session session;
    String sessionDAte;
    Boolean isFirstBaseUrl;

 
    public static UserResponse userResponseDataInLesson;

    public ProgressDialog dialog;
    private TextView empty_view;

    String emailverifystr;
    String phoneverifystr;
    int scrollPosition;
 
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean running;


    private View viewHome;
    /**
     * The dialog returned here is not kept, so nothing in this class can dismiss it afterwards.
     */
    private void initDialogue(){
        createProgressDialog(getActivity());
    }

    /**
     * Builds and shows the custom full-screen progress spinner and returns it so the caller can
     * dismiss it later. The layout is set after show() so that it replaces the default
     * ProgressDialog content. A BadTokenException, thrown when the activity window is already
     * gone, is swallowed, and setup still continues on the unshown dialog.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_custom);
        return dialog;

    }

    /**
     * Any failure, such as the fragment no longer being attached to a context, is reported as no
     * network instead of being thrown.
     */
    private boolean isNetworkAvailable() {
        try{
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }catch (Exception e){
            return false;
        }
    }
 

    /**
     * Reads ANDROID_ID only when READ_PHONE_STATE is already granted. Otherwise it requests the
     * permission with request code 111 and returns the current static value, which starts as "1".
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                // On Android Q the ID is always read. On other versions it is read only while the
                // static field is non-null, and a null field becomes "".
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    if (device_id != null) {
                        device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        device_id = "";

                    }
                }


            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]
                        {Manifest.permission.READ_PHONE_STATE}, 111);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;

    }


    /**
     * Searches videos for the logged-in user and fills the search list. The language "1", type "1"
     * and version "2.2.8" are fixed, and the debug logs above the call mirror these same values.
     */
    public void getSearchContent(String search_test) {
        try {
            // This requires userResponseDataInLesson to be set with at least one user entry.
            // Otherwise the exception is caught below and no request is made.
            String user = ((UserDatas) userResponseDataInLesson.getData().get(0)).getUsername();
            Log.d("search_video_params:", "Authorization:" + "Bearer ***");
            Log.d("search_video_params:", "username:" + user);
            Log.d("search_video_params:", "language:1");
            Log.d("search_video_params:", "search:" + search_test);
            Log.d("search_video_params:", "type:1");
            Log.d("search_video_params:", "version_no:2.2.8");



            Call<SearchHome> call = apiService.getSearchContent("Bearer " + Session.get_Auth(),
                    user, "1",search_test,"1",
                    "2.2.8");
            call.enqueue(new Callback<SearchHome>() {

                @Override
                public void onResponse(Call<SearchHome> call, Response<SearchHome> response) {
                    try {
                        // Flips on every search response, whatever its status. The field must be
                        // non-null before a response arrives.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        Log.i(TAG, "onResponse: "+response);
                        Log.d("search_video_res:", "search_video_res:" + new Gson().toJson(response.body()));

                        SearchHome SearchHome = response.body();
                        // An empty result shows the empty view. The branch below then skips all
                        // list setup because it needs a non-empty list.
                        if(SearchHome!= null && SearchHome.getData().size()==0){
                            empty_view.setVisibility(View.VISIBLE);
                            search_recycler_view.setVisibility(View.GONE);
                        }
                        if (SearchHome.getStatus_code() != null) {
                            if (SearchHome.getData().size() != 0) {
                                // The list is only replaced when the server status code is the
                                // string "200"; any other code leaves the previous results on
                                // screen.
                                if (SearchHome.getStatus_code().equals("200")) {

                                    pageView.setVisibility(View.VISIBLE);
                                    networkPlaceholderTxt.setVisibility(View.GONE);
                                    search_recycler_view.setVisibility(View.VISIBLE);
                                    empty_view.setVisibility(View.GONE);
                                    // Replaces the shared static list, so any other holder of
                                    // searchVideo sees the new results.
                                    searchVideo = SearchHome.getData();
                                    Log.d("check123", "onResponse: "+SearchHome.getData().size());
                                    if(SearchHome.getData().size()==0){
                                        Log.d("check12", "onResponse123: "+searchVideo.size());
                                        Toast.makeText(getActivity(), "No Video found", Toast.LENGTH_SHORT).show();
                                    }

                                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                    search_recycler_view.setLayoutManager(layoutManager1);

                                    // A new adapter is built for each successful search instead of
                                    // updating the old one.
                                    adapter_recentVideos = new RecentVideos(getActivity(), searchVideo, userResponseDataInLesson, new RecentVideos.OnPacketlickListner() {

                                        @Override
                                        public void onClick(PacketData  data, int pos, Boolean isLocked, Boolean isFree) {
                                            Intent intent;

                                            if (isNetworkAvailable()) {
                                                // Playback needs both email and phone verification.
                                                // Y/N and N/N open the phone dialog, N/Y opens the
                                                // email dialog, and every other combination,
                                                // including Y/Y, reaches the player.
                                                if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                                    bottomdialog();
                                                }
                                                else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {
                                                    bottomdialogEmail();
                                                }

                                                else if (emailverifystr.equals("N") && phoneverifystr.equals("N")) {
                                                    bottomdialog();
                                                }
                                                else {
                                                    intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                                    intent.putExtra("packet_data", data);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("CategoryID", "7");
                                                    intent.putExtra("CategoryName", "Search");
                                                    Log.d("search:", "search_111");
                                                    intent.putExtra("duration", "0");
                                                    intent.putExtra("page", "home");
                                                    intent.putExtra("deep", "no");

                                                    // The full result list and the tapped position are
                                                    // passed, so the player can move between search
                                                    // results.
                                                    intent.putExtra("packet_data_list", SearchHome.getData());

                                                    intent.putExtra("position", pos);
                                                    intent.putExtra("isLocked", isLocked);
                                                    intent.putExtra("offline_video", false);
                                                    intent.putExtra("frompagedetails", "free");

                                                    intent.putExtra("EXTRA_LICENSE_URL", widewine);
                                                    intent.putExtra("EXTRA_PERISTENT", true);
                                                    // An EZDRM URL takes precedence over the others.
                                                    // Without one, the quality setting "720p" selects
                                                    // the high path, and any other value selects the low
                                                    // path.
                                                    if (data.getIs_ezdrm_url().equals("Y")) {
                                                        intent.putExtra("video", data.getEzdrm_android_video_url());
                                                    } else if (Session.get_quality().equals("720p")) {
                                                        intent.putExtra("video", data.getVideo_path_high());
                                                    } else {
                                                        intent.putExtra("video", data.getVideo_path_low());
                                                    }
                                                    startActivity(intent);


                                                    CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                    clevertap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                    Map<String, Object> prodViewedAction = new HashMap<String, Object>();
                                                    prodViewedAction.put("ScreenName", "Home");
                                                    prodViewedAction.put("ScrollPercentage", scrollPosition);
                                                    // time must contain a ':'; the part after the first
                                                    // colon is sent as the screen duration. For example,
                                                    // "0:05" sends 5. "00" is sent as 1 so the duration
                                                    // is never zero, and a non-numeric part makes
                                                    // parseInt throw.
                                                    String[] times=time.split(":");
                                                    if(times[1].equals("00")){
                                                        prodViewedAction.put("ScreenDuration", 1);

                                                    }else {
                                                        prodViewedAction.put("ScreenDuration", Integer.parseInt(times[1]));

                                                    }
                                                    clevertap.pushEvent("Screen Viewed", prodViewedAction);
                                                    System.out.println(Arrays.asList(prodViewedAction));
                                                    System.out.println(Collections.singletonList(prodViewedAction));
                                                    running = false;


                                                }
                                            } else {
                                                // This is only reached when the connectivity check
                                                // fails at tap time, not when the search ran.
                                                Snackbar.make(viewHome.findViewById(R.id.home_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                    search_recycler_view.setAdapter(adapter_recentVideos);
                                    adapter_recentVideos.notifyDataSetChanged();
                                }
                            }
                        }
                        // The pull-to-refresh spinner is cleared after every parsed response,
                        // including empty or non-200 ones.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<SearchHome> call, Throwable t) {
                    t.printStackTrace();
                    // A failed request also clears the spinner, so the user can pull to retry.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }








    /**
     * Fetches promo codes and shows the first splash promo as a dialog, limited by the date stored
     * in the session.
     */
    public void getPromoCode(String app_name) {
        try {
            Call<PromoResponse> call = apiService.getPromocode("Bearer "+ Session.get_Auth(),app_name);

            call.enqueue(new Callback<PromoResponse>() {

                @Override
                public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                    try {
                        if (response.body()!=null){


                            Date cDate = new Date();
                            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String fDate = fmt.format(cDate);

                            // Without a stored date, "1" is used. It can never equal a dd/MM/yyyy
                            // string, so the first run always shows the dialog.
                            try { sessionDAte = session.getDate();
                                if (sessionDAte==null){
                                    sessionDAte ="1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A null promo list skips both showing the dialog and updating the
                            // stored date.
                            List<PromoData> promo = response.body().getData();

                            if (promo != null) {
                                PromoData[] dataPromo = new PromoData[promo.size()];
                                dataPromo = promo.toArray(dataPromo);

                                // The promo dialog is shown at most once per day
                                if (!sessionDAte.equals(fDate)) {
                                    for (int i =0 ; i<dataPromo.length;i++){
                                        Log.v("Result--", String.valueOf(dataPromo.length));
                                        Log.v("Result1--", String.valueOf(dataPromo[i].getIsSplash()));
                                    // Only entries flagged "Y" exactly are shown. A null flag
                                    // throws here and abandons the rest of the list.
                                    if (dataPromo[i].getIsSplash().equals("Y")){
                                        final Dialog dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.promo_dialog);
                                        Button ok, cancel;
                                        ImageView close;
                                        TextView code, head,desc;
                                        ImageView image;
                                        ok = (Button) dialog.findViewById(R.id.ok);
                                        cancel = (Button) dialog.findViewById(R.id.cancel);
                                        close = (ImageView) dialog.findViewById(R.id.close);
                                        code = (TextView) dialog.findViewById(R.id.promo_code);
                                        head = (TextView) dialog.findViewById(R.id.promo_head);
                                        desc = (TextView) dialog.findViewById(R.id.promo_desc);
                                        image = (ImageView) dialog.findViewById(R.id.promo_image);

                                        code.setText(dataPromo[i].getTitle()+" : "+dataPromo[i].getPromoCode());
                                        head.setText(dataPromo[i].getHeading());
                                        // The description is parsed as HTML only when it contains
                                        // "href". Links are made clickable only on Android N and
                                        // later.
                                        if (dataPromo[i].getDescription().contains("href")){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                desc.setText(Html.fromHtml(dataPromo[i].getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                                desc.setMovementMethod(LinkMovementMethod.getInstance());
                                            }else
                                            {
                                                desc.setText(Html.fromHtml(dataPromo[i].getDescription()));
                                            }

                                        }else{
                                            desc.setText(dataPromo[i].getDescription());

                                        }


                                        // The image URL is ApiClient.url() + BaseurlImageUrl +
                                        // file name. An empty file name hides the image view
                                        // instead of loading.
                                        String one = ApiClient.url();
                                        String two = ApiClient.BaseurlImageUrl;
                                        String urlone = one +two;

                                        if (dataPromo[i].getFileName().equals("")){
                                            image.setVisibility(View.GONE);
                                        }else{
                                            Glide.with(getActivity())
                                                    .load(urlone+dataPromo[i].getFileName())
                                                    .into(image);
                                        }

                                        // The back key does not close the dialog, but a touch
                                        // outside it does.
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();


                                        // Today's date is stored as soon as the dialog is shown,
                                        // so later calls the same day skip it. getUpdate reads and
                                        // writes the same date, so whichever dialog appears first
                                        // suppresses the other for the day.
                                        session.clearDate();
                                        Log.d("ClearDate", "dates");
                                        session.setDate(fDate);

                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });
                                        // Stops after the first splash promo, so at most one promo
                                        // dialog appears per call.
                                        return;

                                    }



                            } }
                                else {
                                    // When the stored date is already today, it is rewritten with
                                    // the same value.
                                    session.clearDate();
                                    Log.d("ClearDate1", "dates1");
                                    session.setDate(fDate);
                            }
                        }}


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<PromoResponse> call, Throwable t) {
                    // The shared progress indicator is hidden on failure as well. A toast is shown
                    // through the application context, which stays valid even when the fragment is
                    // detached.
                    customProgress.hideProgress();
                    Toast.makeText(CustomFontApp.getInstance(), "Unable to reach server!! Try again later2", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks the given version name with the server and, at most once per stored date, offers an
     * update dialog.
     */
    public void getUpdate(String versionName) {
        try {
            Call<ResponseVersion> call = apiService.check_version(versionName);

            call.enqueue(new Callback<ResponseVersion>() {

                @Override
                public void onResponse(Call<ResponseVersion> call, Response<ResponseVersion> response) {
                    try {
                        if (response.body()!=null){


                            Date cDate = new Date();
                            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                            isFirstBaseUrl = !isFirstBaseUrl;
                            String fDate = fmt.format(cDate);

                            try { sessionDAte = session.getDate();
                                if (sessionDAte==null){
                                    sessionDAte ="1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            ResponseVersion responseVersion = response.body();

                            if (responseVersion != null) {


                                // This uses the same session date as the promo dialog. A date
                                // stored by either one blocks both for the rest of the day.
                                if (!sessionDAte.equals(fDate)) {
                                    // The dialog needs status "1" and toast "Y" exactly. Otherwise
                                    // nothing is shown and the stored date is left unchanged.
                                    if (responseVersion.getStatus().equals("1") && responseVersion.getToast().equals("Y")){
                                        final Dialog dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.update_dialog);
                                        Button update, remind;
                                        update = (Button) dialog.findViewById(R.id.update);
                                        remind = (Button) dialog.findViewById(R.id.remind);

                                        TextView textView;
                                        textView = (TextView) dialog.findViewById(R.id.update_txt);
                                        textView.setText(responseVersion.getToast_Message());

                                        // The back key does not close the dialog, but a touch
                                        // outside it does.
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();


                                        // The date is stored when the dialog is shown, not when a
                                        // button is pressed, so dismissing it by touch still
                                        // counts for the day.
                                        session.clearDate();
                                        Log.d("ClearDate", "dates");
                                        session.setDate(fDate);

                                        remind.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        update.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens the app's Play Store page through the
                                                // market: scheme. The dialog is dismissed after the
                                                // store intent is started.
                                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.Zenlelia.s3dmedimagicapp")));
                                                dialog.dismiss();
                                            }
                                        });

                                    }



                                }else{
                                    // When the stored date is already today, it is rewritten with
                                    // the same value.
                                    session.clearDate();
                                    Log.d("ClearDate1", "dates1");
                                    session.setDate(fDate);


                            }

                        }}

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseVersion> call, Throwable t) {
                    // The shared progress indicator is hidden on failure. A toast is shown through
                    // the application context.
                    customProgress.hideProgress();
                    Toast.makeText(CustomFontApp.getInstance(), "Unable to reach server!! Try again later1", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
