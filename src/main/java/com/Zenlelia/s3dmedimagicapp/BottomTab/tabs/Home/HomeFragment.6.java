package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNew;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.WhatsAppResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeFragment extends Fragment {

    /**
     * Static, so this adapter and the user data outlive any single fragment instance and are
     * visible to other classes.
     */
    public static RecentVideos adapter_recentVideos;
    public  static UserResponse userResponseData;
    private View viewHome;
    private TextView pop_txt, trending_txt,recent_txt;
    TextView vv;
    LinearLayout trending_layout, recent_layout, pop_layout;
    RecyclerView nv_recycler_view, pop_recycler_view, search_recycler_view;
    New_videos adapter_NewVideos;
    LinearLayout settinglayout;
    /**
     * Shared across all instances through the static field, with "1" as the starting value.
     */
    public static String lang_flag = "1";
    public static EditText search_video;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView networkPlaceholderTxt;
    Session session;
    CustomProgress customProgress;

    String time, version;
    private int seconds;
    private boolean running;
    private NestedScrollView scroll;
    RelativeLayout pageView;

    Boolean isFirstBaseUrl;
    View sheetView;
    String mobileC;
    private TextView empty_view;
    AppCompatImageView settingheader, thun,search_close;
    private ImageView exp_close,exp_war;
    ApiInterface apiService;
    private RelativeLayout TV_exp_lay;
    private TextView exp_text;
    RelativeLayout home_content;

    boolean whatsapp_dialog = false;

    public void bottomdialogWhatsApp() {
        // Marks that the WhatsApp prompt has been shown in this fragment instance.
        whatsapp_dialog= true;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        // The decor root is passed only so the layout's root parameters are resolved. attachToRoot
        // is false, so the view is attached solely through setContentView.
        sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup_four, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        bottomSheetDialog.setContentView(sheetView);

        LinearLayout btn_email = bottomSheetDialog.findViewById(R.id.btn_continue);
        EditText edit_email = bottomSheetDialog.findViewById(R.id.edit_emailone);
        LinearLayout emailenter = bottomSheetDialog.findViewById(R.id.emailenter);
        LinearLayout otpenter = bottomSheetDialog.findViewById(R.id.otpenter);
        TextView email_txt = bottomSheetDialog.findViewById(R.id.email_txt);
        LinearLayout submitone = bottomSheetDialog.findViewById(R.id.submitone);
        LinearLayout submittwo = bottomSheetDialog.findViewById(R.id.submittwo);
        TextView usernameone = bottomSheetDialog.findViewById(R.id.usernameone);
        LinearLayout cancellayout = bottomSheetDialog.findViewById(R.id.cancellayout);
        LinearLayout upadtewhatsapp = bottomSheetDialog.findViewById(R.id.upadtewhatsapp);

        EditText otp_1e = bottomSheetDialog.findViewById(R.id.otp_1e);
        EditText otp_2e = bottomSheetDialog.findViewById(R.id.otp_2e);
        EditText otp_3e = bottomSheetDialog.findViewById(R.id.otp_3e);
        EditText otp_4e = bottomSheetDialog.findViewById(R.id.otp_4e);
        EditText otp_5e = bottomSheetDialog.findViewById(R.id.otp_5e);
        EditText otp_6e = bottomSheetDialog.findViewById(R.id.otp_6e);
        TextView resend_timer = bottomSheetDialog.findViewById(R.id.resend_timer);

        View viewlinegrayone = bottomSheetDialog.findViewById(R.id.viewlinegrayone);
        View viewlinegraytwo = bottomSheetDialog.findViewById(R.id.viewlinegraytwo);
        View viewlinegraythree = bottomSheetDialog.findViewById(R.id.viewlinegraythree);
        View viewlinegrayfour = bottomSheetDialog.findViewById(R.id.viewlinegrayfour);
        View viewlinegrayfive = bottomSheetDialog.findViewById(R.id.viewlinegrayfive);
        View viewlinegraysix = bottomSheetDialog.findViewById(R.id.viewlinegraysix);

        View viewlineblueone = bottomSheetDialog.findViewById(R.id.viewlineblueone);
        View viewlinebluetwo = bottomSheetDialog.findViewById(R.id.viewlinebluetwo);
        View viewlinebluethree = bottomSheetDialog.findViewById(R.id.viewlinebluethree);
        View viewlinebluefour = bottomSheetDialog.findViewById(R.id.viewlinebluefour);
        View viewlinebluefive = bottomSheetDialog.findViewById(R.id.viewlinebluefive);
        View viewlinebluesix = bottomSheetDialog.findViewById(R.id.viewlinebluesix);

        LinearLayout btn_buy = bottomSheetDialog.findViewById(R.id.btn_buy);

        // Greets the user with the first entry of the user data list, so userResponseData must
        // already be loaded with at least one entry when this dialog opens.
        usernameone.setText("Hey "+userResponseData.getData().get(0).getFirst_name()+",");

        cancellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes and CleverTap is told MSG-whatsapp is false before the server
                // replies. The local state does not depend on whether the "N" update succeeds.
                bottomSheetDialog.dismiss();
                // Sends "N" to record the refusal on the server for the current session user.
                updatewhatsappOne("N");
                HashMap<String,Object> propertyAA =new HashMap<>();
                propertyAA.put("MSG-whatsapp", false);
                CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                System.out.println(Arrays.asList(propertyAA));
                System.out.println(Collections.singletonList(propertyAA));
            }

            private void updatewhatsappOne(String yn) {
                try {
                    Networkutils cd = new Networkutils(getActivity());
                    if (cd.isConnectingToInternet()) {
                        // The progress dialog is shown only when a request is actually sent. Every
                        // callback path hides it again.
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        Log.d("userid:", "userid:" + session.getUserId());
                        Call<WhatsAppResponse> call = apiService.updateWhatsApp(session.getUserId(), yn);
                        call.enqueue(new Callback<WhatsAppResponse>() {
                            @Override
                            public void onResponse(Call<WhatsAppResponse> call, retrofit2.Response<WhatsAppResponse> response) {
                                Log.d("updatewhatsapp_resn:", "updatewhatsapp_resn:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    // Progress is hidden before the body is read, so a parsing
                                    // exception below still leaves the screen usable. That
                                    // exception is caught and only logged.
                                    customProgress.hideProgress();
                                    // Only an HTTP 200 is parsed. Any other code shows a generic
                                    // error and leaves the sheet open.
                                    if (response.code() == 200) {

                                        WhatsAppResponse updateMobileResponse = new WhatsAppResponse();
                                        updateMobileResponse = response.body();
                                        mobileC = updateMobileResponse.getStatus();
                                        // The status string must match "success" exactly,
                                        // case-sensitive. Any other status shows the server's
                                        // message and changes nothing else.
                                        if (updateMobileResponse.getStatus().equals("success")) {
                                            bottomSheetDialog.dismiss();
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            //******clevertap_WhatsApp******
                                            HashMap<String,Object> propertyAA =new HashMap<>();
                                            propertyAA.put("MSG-whatsapp", true);
                                            CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                            cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                                            System.out.println(Arrays.asList(propertyAA));
                                            System.out.println(Collections.singletonList(propertyAA));

                                            // Pauses the home timer once the WhatsApp choice has
                                            // been saved.
                                            running =false;

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + updateMobileResponse.getMessage());
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }

                            @Override
                            public void onFailure(Call<WhatsAppResponse> call, Throwable t) {
                                customProgress.hideProgress();

                            }
                        });
                    } else {
                        // Offline: only a toast is shown, and no request or progress dialog is
                        // started.
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        upadtewhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "Y". The sheet stays open until the server answers with status "success",
                // so the user can retry after an error message.
                updatewhatsapp("Y");
            }
            private void updatewhatsapp(String yn) {
                try {
                    Networkutils cd = new Networkutils(getActivity());
                    if (cd.isConnectingToInternet()) {
                        customProgress.showProgress(getActivity(), "Please wait...", true);
                        Log.d("userid:", "userid:" + session.getUserId());
                        Call<WhatsAppResponse> call = apiService.updateWhatsApp(session.getUserId(), yn);
                        call.enqueue(new Callback<WhatsAppResponse>() {
                            @Override
                            public void onResponse(Call<WhatsAppResponse> call, retrofit2.Response<WhatsAppResponse> response) {
                                Log.d("updatewhatsapp_res:", "updatewhatsapp_res:" + new Gson().toJson(response.body()));
                                isFirstBaseUrl = !isFirstBaseUrl;
                                try {
                                    // Same handling as the cancel path. The progress is hidden
                                    // first, then only a 200 response with status "success"
                                    // dismisses the sheet.
                                    customProgress.hideProgress();
                                    if (response.code() == 200) {

                                        WhatsAppResponse updateMobileResponse = new WhatsAppResponse();
                                        updateMobileResponse = response.body();
                                        mobileC = updateMobileResponse.getStatus();
                                        if (updateMobileResponse.getStatus().equals("success")) {
                                            bottomSheetDialog.dismiss();
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                            //******clevertap_WhatsApp******
                                            HashMap<String,Object> propertyAA =new HashMap<>();
                                            propertyAA.put("MSG-whatsapp", true);
                                            CleverTapAPI cleverTapDefaultInstanceaa = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                            cleverTapDefaultInstanceaa.onUserLogin(propertyAA);
                                            System.out.println(Arrays.asList(propertyAA));
                                            System.out.println(Collections.singletonList(propertyAA));

                                            running =false;

                                        } else {
                                            Log.d("usernameresponse2:", "usernameresponse2:" + updateMobileResponse.getMessage());
                                            Toast.makeText(getActivity(), updateMobileResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }

                            @Override
                            public void onFailure(Call<WhatsAppResponse> call, Throwable t) {
                                customProgress.hideProgress();

                            }
                        });
                    } else {
                        Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // design_bottom_sheet is the container that the Material BottomSheetDialog wraps around
        // the content view. Its parent is the dialog's CoordinatorLayout.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
        // A peek height far beyond any screen height makes the sheet open fully expanded instead
        // of half-collapsed.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
        // Requests a new layout from the coordinator's parent so the new peek height takes effect
        // before the dialog is shown.
        parent.getParent().requestLayout();
        bottomSheetDialog.show();

    }

    /**
     * Starts a once-per-second loop on the handler's thread. Each call to this method adds another
     * independent loop, and every loop increments the same seconds field.
     */
    private void runTimer() {
        try {
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Converts the running second count into H:MM:SS; for example 3725 seconds
                    // gives 1:02:05. Hours are not capped, so 90000 seconds shows as 25:00:00.
                    int hours = seconds / 3600;
                    int minutes = (seconds % 3600) / 60;
                    int secs = seconds % 60;
                    time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                    Log.e("Home_timeR", time);
                    // The count advances only while running is true. onResume sets it to true, and
                    // a successful WhatsApp update sets it to false.
                    if (running) {
                        seconds++;
                    }
                    // The runnable reposts itself every second with no stop condition, so the tick
                    // keeps going even while running is false. Only the increment pauses.
                    handler.postDelayed(this, 1000);
                }
            });
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the timer's counting each time the fragment returns to the foreground.
        running =  true;
        // The static adapter may not be set yet on the first resume. The try lets resume continue
        // to the refresh calls below.
        try {
            adapter_recentVideos.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            adapter_NewVideos.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // User details and the token are requested on every resume, not only on first creation.
        getUserDetailsWithLoadingFirstFrag();
        getToakenGenerate();

        Log.e("Lang_flag", lang_flag);
        Log.d("resume","userDetailsVkk");
    }


    /**
     * Does nothing if the view or the input service is null. Any view in the window works, because
     * only its window token is used.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager mgr = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /*METHOD FOR INITIALIZING FIELDS FROM XML*/
    private void initLayout() {

        nv_recycler_view = (RecyclerView) viewHome.findViewById(R.id.nv_recycler_view);

        thun = (AppCompatImageView) viewHome.findViewById(R.id.thun);
        settinglayout = (LinearLayout) viewHome.findViewById(R.id.settinglayout);
        settingheader = (AppCompatImageView) viewHome.findViewById(R.id.settingheader);
        search_close = (AppCompatImageView) viewHome.findViewById(R.id.close_search);
        scroll = (NestedScrollView) viewHome.findViewById(R.id.home_scroll);

        pop_recycler_view = (RecyclerView) viewHome.findViewById(R.id.pop_recycler_view);
        // Disabling nested scrolling lets the surrounding NestedScrollView scroll this list
        // together with the rest of the page.
        pop_recycler_view.setNestedScrollingEnabled(false);

        search_recycler_view = (RecyclerView) viewHome.findViewById(R.id.search_recycler_view);
        pop_layout = (LinearLayout) viewHome.findViewById(R.id.pop_layout);

        // fontScale is 1.0 at the default system setting. At 1.25 the title below is set to
        // 12.8sp, which the system scales back to about 16.
        float flags = getResources().getConfiguration().fontScale;

        exp_text = (TextView) viewHome.findViewById(R.id.TV_exp);
        TV_exp_lay = (RelativeLayout) viewHome.findViewById(R.id.TV_exp_lay);
        exp_close = (ImageView) viewHome.findViewById(R.id.exp_close);
        exp_war = (ImageView) viewHome.findViewById(R.id.exp_war);

        TV_exp_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The banner text chooses the action. "email" is checked before "phone", so
                    // text containing both opens the email dialog. Text containing neither opens
                    // the subscription screen.
                    if (exp_text.getText().toString().contains("email")){
                        bottomdialogEmail();
                    } else if (exp_text.getText().toString().contains("phone")){
                        bottomdialog();
                    } else {
                        final Intent intent = new Intent(getContext(), SubscriptionNew.class);
                        startActivity(intent);
                    }
                } catch (NullPointerException ex) {
                }
            }
        });

        vv = (TextView) viewHome.findViewById(R.id.TV_nv);
        // keep the title size fixed regardless of the system font scale
        vv.setTextSize(16 / flags);


        trending_layout = (LinearLayout) viewHome.findViewById(R.id.trending_layout);
        recent_layout = (LinearLayout) viewHome.findViewById(R.id.recent_layout);

        pop_txt = (TextView) viewHome.findViewById(R.id.pop_txt);
        trending_txt = (TextView) viewHome.findViewById(R.id.trending_txt);
        recent_txt = (TextView) viewHome.findViewById(R.id.recent_txt);

        swipeRefreshLayout = (SwipeRefreshLayout) viewHome.findViewById(R.id.lessons_tab_refresh);
        networkPlaceholderTxt = (TextView) viewHome.findViewById(R.id.network_placeholder_txt);
        empty_view = (TextView) viewHome.findViewById(R.id.empty_view);
        pageView = (RelativeLayout) viewHome.findViewById(R.id.home_view_layout);
        search_video = (EditText) viewHome.findViewById(R.id.search_downloads);
        home_content = (RelativeLayout) viewHome.findViewById(R.id.continue_watching);

        Log.e("Version, Home", App_version());

    }

    /**
     * If the package lookup fails, the previously stored version is returned, which is null if no
     * lookup has succeeded yet.
     */
    private String App_version() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            if (getActivity().getPackageName() != null) {
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                version = info.versionName;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d("version:", version + ":");
        return version;
    }

}
