/*
 * Shows a notes web page whose URL arrives in the "noteslink" intent extra, choosing between a
 * full view and a scroll-locked preview based on the user's plan. onCreate binds the views and
 * builds the API service, then fires an asynchronous user-details request. Only its callback
 * decides which web view becomes visible and loads the URL. For plans whose name contains "Lite",
 * the preview view is shown and an upgrade bottom sheet opens on top of it. The response body is
 * also written into the static HomeFragment.userResponseData, so other screens read whatever this
 * request last returned.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesActivity extends AppCompatActivity {
    WebView webView;
    String notesurl;
    ImageView backbuttonone;
    WebView webviewtwo;
    private ApiInterface apiService;
    Session session;
    /**
     * Passed to ApiClient.getClient when the service is built in onCreate (true at that point) and
     * flipped on every successful callback.
     */
    Boolean isFirstBaseUrl = true;
    View sheetView;
    private boolean running;
    String language;
    String time;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_notes);

      Intent intent = getIntent();
      // May be null if the extra is absent; it is only loaded later, inside the response callback.
      notesurl = intent.getStringExtra("noteslink");

      webView= (WebView)findViewById(R.id.webview);
      webviewtwo= (WebView)findViewById(R.id.webviewtwo);
      backbuttonone=(ImageView)findViewById(R.id.backbuttonone);

      // JavaScript and DOM storage are enabled here only on the full view; the preview view keeps
      // its default settings.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);

      session = new Session(getApplicationContext());
      apiService= ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

   // The call is asynchronous, so both web views stay empty until the response arrives.
   getUserDetailsWithLoadingFirstFrag();

      backbuttonone.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              finish();
          }
      });

      // Blocks scrolling on the preview web view
      webviewtwo.setOnTouchListener(new View.OnTouchListener() {
          public boolean onTouch(View v, MotionEvent event) {
              int action = event.getAction();
              // Only move events are consumed, so the preview cannot scroll while down and up
              // events still reach it as taps.
              if (action == MotionEvent.ACTION_MOVE) {
                  return true;
              }
              return false;
          }
      });


   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    private void upgrademethod() {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(NotesActivity.this, R.style.AppBottomSheetDialogTheme);
        // The decor view is passed only so layout params resolve; attachToRoot is false because
        // setContentView attaches the sheet.
        sheetView = LayoutInflater.from(this).inflate(R.layout.upgrade_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        mBottomSheetDialog.setContentView(sheetView);

        LinearLayout allow = (LinearLayout) mBottomSheetDialog.findViewById(R.id.upgrade);
        LinearLayout out = (LinearLayout) mBottomSheetDialog.findViewById(R.id.later);

        // Opens the subscription screen and logs a "Screen Viewed" analytics event; the sheet
        // itself is not dismissed here.
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotesActivity.this, SubscriptionNewNext.class);
                startActivity(intent);

                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
                HashMap<String, Object> prodViewedAction = new HashMap<>();
                prodViewedAction.put("ScreenName", "Video Screen");
                prodViewedAction.put("ScrollPercentage",100);

                clevertapDefaultInstance.pushEvent("Screen Viewed", prodViewedAction);

                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));


                running = false;

            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

            }
        });

        // design_bottom_sheet is the Material container that BottomSheetDialog wraps around the
        // content, so this lookup only works after setContentView.
        FrameLayout bottomSheet =
                (FrameLayout)mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // A peek height of 10000 px is taller than the screen, so the sheet opens fully expanded
        // instead of partly collapsed.
        bottomSheetBehavior.setPeekHeight(10000);
        // Asks for a new layout pass so the changed peek height applies before the dialog is
        // shown.
        coordinatorLayout.getParent().requestLayout();

        mBottomSheetDialog.show();
    }


    public void getUserDetailsWithLoadingFirstFrag() {

        try {

            // The device's ANDROID_ID is sent as the device identifier, alongside the fixed
            // platform value "android".
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            language = Session.get_language();

            Log.d("get_user_1:", "get_user_1:" + Session.getUserName());
            Log.d("get_user_1:", "get_user_1:" + NotesActivity.this.language);
            Log.d("get_user_1:", "get_user_1:" + Session.getUser_Id());
            Log.d("get_user_1:", "get_user_1:" + android_id);

            // The stored auth token goes in with a "Bearer " prefix, together with the user name,
            // language and user id from Session.
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Session.getUserName(), NotesActivity.this.language, Session.getUser_Id(), "android", android_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    Log.d("get_user_details_res:", "get_user_details_res:" + new Gson().toJson(response.body()));
                    try {
                        // Flipped whatever the body holds, even when it is null or not status
                        // "200".
                        NotesActivity.this.isFirstBaseUrl = !isFirstBaseUrl;
                        // Overwrites the shared static for every response, including a null body.
                        HomeFragment.userResponseData = response.body();
                        // All of these fields must be present for either view to load. An empty
                        // data list makes get(0) throw, and the catch below swallows it, leaving
                        // both views untouched.
                        if (HomeFragment.userResponseData != null && HomeFragment.userResponseData.getStatusCode() != null && HomeFragment.userResponseData.getStatusCode().equals("200") && HomeFragment.userResponseData.getData().get(0).getDays() != null && HomeFragment.userResponseData.getData().get(0).getPayment_url() != null && HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null && HomeFragment.userResponseData.getData().get(0).getType() != null) {

                            // A null plan name throws here and is caught too. A name such as "Pro
                            // Lite" matches because contains is a substring test.
                            if (HomeFragment.userResponseData.getData().get(0).getOrg_plan_name().contains("Lite")) {

                                webviewtwo.setVisibility(View.VISIBLE);
                                webView.setVisibility(View.GONE);

                                webviewtwo.loadUrl(notesurl);
                              // The sheet opens after loading starts, so the preview renders
                              // beneath it.
                              upgrademethod();

                            } else  {

                                webView.setVisibility(View.VISIBLE);
                                webviewtwo.setVisibility(View.GONE);

                                webView.loadUrl(notesurl);


                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // On a network failure only a toast is shown, and neither web view loads.
                    Toast.makeText(NotesActivity.this, "Unable to load notes. Please check your connection.", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
