/*
 * Sends a subject-change request and tracks how long the screen is open. The old and new subject
 * strings come from the launching intent, and the payment id, quarter and optional flag come from
 * the first change_subject_info record on SettingActivity.userResponseData. On send, updatesub
 * posts these with the bearer token; a "200" status opens a bottom sheet whose button goes to
 * BottomTabActivity. While the screen is resumed, a Handler loop counts seconds into the time
 * string, which the back, continue and destroy paths read to push a CleverTap "Screen Viewed"
 * event.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.ChangesubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.model.ChangeSubjectInfo;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaiseRequest extends AppCompatActivity {
    EditText edit_req;
    LinearLayout req_send;
    Toolbar toolbar;
    /**
     * Of these, only requested_subjects, previous_subjects, paymentId, quarter and option are
     * assigned; option holds the optional flag that decides whether a reason is required.
     */
    String requested_subjects,previous_subjects,requested_datetime,paymentId,quarter,change_reason,option;
    CustomProgress customProgress;
    View sheetView;
    /**
     * Holds the elapsed time as "H:MM:SS", rewritten on every timer tick; each event push splits
     * it on ':' and reads the minutes field.
     */
    String time;
    /**
     * Gates the seconds counter: the loop keeps reposting while this is false, but seconds stops
     * growing.
     */
    private boolean running;
    /**
     * Not reset in onResume, so time counted before a pause carries over after it.
     */
    private int seconds = 0;
    private final Handler timerHandler = new Handler();
    /**
     * Set once the back path or the continue button has pushed the screen event, so onDestroy
     * skips its own push.
     */
    private boolean screenEventPushed;

    /**
     * Passed to ApiClient.getClient when apiService is built at construction.
     */
    Boolean isFirstBaseUrl = true;
    private ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raise_request);
         edit_req=(EditText)findViewById(R.id.edit_req);
         req_send=(LinearLayout)findViewById(R.id.req_send);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        customProgress = CustomProgress.getInstance();
        requested_subjects=getIntent().getStringExtra("newsub");
         previous_subjects=getIntent().getStringExtra("oldsub");
        Log.e("previous_subjects",previous_subjects);
        // Needs userResponseData to be set with a non-empty change_subject_info list; only entry 0
        // is read, for payment id, quarter and flag.
        paymentId=SettingActivity.userResponseData.getChange_subject_info().get(0).getPayment_id();
        quarter=SettingActivity.userResponseData.getChange_subject_info().get(0).getQuarter();
        option=SettingActivity.userResponseData.getChange_subject_info().get(0).getOptional_flag();
        // "Y" makes the reason optional and "N" makes it mandatory; any other value keeps the
        // layout's own hint.
        if(option.equals("Y")){
            edit_req.setHint("Please state your reason (Optional)");
        }else{
            if(option.equals("N")){
                edit_req.setHint("Mandatory");
            }
        }

        edit_req.setBackgroundResource(R.drawable.edit_inacc);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tints the up arrow with the primary colour, drawing the tint over the icon's pixels.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
                req_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                      // Both halves need option "Y" and together cover empty and non-empty text,
                      // so with "Y" any reason, even blank, is sent.
                      if(edit_req.getText().toString().equals("")&&option.equals("Y")||!edit_req.getText().toString().equals("")&&option.equals("Y")){
                          updatesub(paymentId, previous_subjects, requested_subjects, edit_req.getText().toString(), quarter);
                          // The shared subject list is cleared as soon as the request is queued,
                          // before any response arrives.
                          ChangesubjectAdapter.subArray.clear();
                      }else if(!edit_req.getText().toString().equals("")&&option.equals("N")){
                          updatesub(paymentId, previous_subjects, requested_subjects, edit_req.getText().toString(), quarter);
                          ChangesubjectAdapter.subArray.clear();
                      }
                      else{
                          Toast.makeText(RaiseRequest.this, "Please enter the reason", Toast.LENGTH_SHORT).show();
                      }
                    }
                });
      }

    //////Timer Function/////
    private void runTimer() {

        // Drops any earlier posted runnable so only one loop ticks after repeated onResume calls.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {

                // Example: seconds 3725 gives hours 1, minutes 2, secs 5, formatted as "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;

                String time = String.format(Locale.getDefault(),
                "%d:%02d:%02d", hours, minutes, secs);
                RaiseRequest.this.time = time;

                Log.e("Home_timeR",time);

                if (running) {
                    seconds++;
                }
                // Each runTimer call replaces any earlier self-reposting loop on this Handler.
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, takes the back path and its analytics
        // push.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        screenEventPushed = true;
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Change Course Request");
        prodViewedAction.put("ScrollPercentage", 100);
        // With time "0:03:27", parts[1] is "03" and the duration sent is 3; "0:00:45" sends 1, so
        // under a minute reports as one.
        String[] parts = time.split(":");
        if (parts[1].equals("00")){
            prodViewedAction.put("ScreenDuration", 1);
        }else{
            prodViewedAction.put("ScreenDuration",Integer.parseInt(parts[1]));
        }

        cleverTapAPI1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        // Stops the counter after the event so later ticks cannot change the value reported.
        running = false;
    }

    public void updatesub(String paymentId, String previous_subjects, String requested_subjects ,String change_reason,String quarter ) {
        Session s = new Session(getApplicationContext());
        customProgress.showProgress(RaiseRequest.this, "Please wait...", true);

        Log.d("raiserequest_params:" , "Authorization: Bearer <hidden>");
        Log.d("raiserequest_params:" , "user_id: " + Session.getUser_Id());
        Log.d("raiserequest_params:" , "payment_id: " + paymentId);
        Log.d("raiserequest_params:" , "previous_subjects: " + previous_subjects);
        Log.d("raiserequest_params:" , "requested_subjects: " + requested_subjects);
        Log.d("raiserequest_params:" , "change_reason: " + change_reason);
        Log.d("raiserequest_params:" , "quarter: " + quarter);

        try {
            // The request is queued only when a user id is stored; otherwise nothing is sent and
            // no error is shown.
            if (Session.getUserId() != null) {

                // Retrofit runs enqueue off the main thread and delivers onResponse and onFailure
                // back on it, which is why they can touch views and show toasts.
                apiService.changeSubject(
                        "Bearer "+Session.get_Auth(),
                        Session.getUser_Id(),
                        paymentId,
                        previous_subjects,
                        requested_subjects,
                        change_reason,
                        quarter).enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {

                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        Log.d("raiserequest_res:", "raiserequest_res: "+json);
                        // Flips the flag on each server response, whether or not the status is
                        // "200".
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            // The status code is compared as a string, and a null body counts as
                            // failure, so only a body with "200" opens the confirmation sheet.
                            if (response.body() != null && response.body().getStatusCode().equals("200")) {

                                Log.d("MessageDeviceReg", response.body().getMessage());
                                bottomdialog();
                            } else {
                                Toast.makeText(RaiseRequest.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                        // Network failures only hide the progress dialog; the user gets no
                        // message.
                        customProgress.hideProgress();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back and continue already pushed the event, so this push covers other ways the activity
        // is destroyed.
        if (screenEventPushed) {
            return;
        }
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        CleverTapAPI cleverTapAPI1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Change Course Request");
        prodViewedAction.put("ScrollPercentage", 100);
        // Same minutes-based duration as the back path; see the example there.
        String[] parts = time.split(":");
        if (parts[1].equals("00")){
            prodViewedAction.put("ScreenDuration", 1);
        }else{
            prodViewedAction.put("ScreenDuration",Integer.parseInt(parts[1]));
        }

        cleverTapAPI1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));
        running = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts counting each time the screen becomes visible, continuing from the stored
        // seconds.
        running = true;
        runTimer();
    }
    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        // Removes the pending tick so no loop runs while the screen is hidden; onResume starts a
        // fresh one.
        timerHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Shown only after a "200" response, as a confirmation sheet whose continue button leaves for
     * the main tabs.
     */
    public void bottomdialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        // Inflated with the window root as parent for layout params but not attached, since the
        // dialog takes the view.
        sheetView = LayoutInflater.from(this).inflate(R.layout.home_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(sheetView);

        LinearLayout btn_continue=(LinearLayout) dialog.findViewById(R.id.btn_continue);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RaiseRequest.this, BottomTabActivity.class);
                RaiseRequest.this.startActivity(intent);
                // Marks the event as pushed before onDestroy runs, so leaving through continue
                // reports only once.
                screenEventPushed = true;
                CleverTapAPI.getDefaultInstance(getApplicationContext());
                CleverTapAPI cleverTapAPI1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                prodViewedAction.put("ScreenName", "Change Course Request");
                prodViewedAction.put("ScrollPercentage", 100);
                String[] parts = time.split(":");
                if (parts[1].equals("00")){
                    prodViewedAction.put("ScreenDuration", 1);
                }else{
                    prodViewedAction.put("ScreenDuration",Integer.parseInt(parts[1]));
                }

                cleverTapAPI1.pushEvent("Screen Viewed", prodViewedAction);
                System.out.println(Arrays.asList(prodViewedAction));
                System.out.println(Collections.singletonList(prodViewedAction));
                running = false;

            }
        });
        // design_bottom_sheet is the Material library's container id inside the dialog.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // A peek height far taller than any screen makes the sheet open fully expanded rather than
        // partly peeking.
        bottomSheetBehavior.setPeekHeight(10000);
        // Asks the coordinator's parent to lay out again so the new peek height applies before
        // showing.
        parent.getParent().requestLayout();
        dialog.show();

    }
}
