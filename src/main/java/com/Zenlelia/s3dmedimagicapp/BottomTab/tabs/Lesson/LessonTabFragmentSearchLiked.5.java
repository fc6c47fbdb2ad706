package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonTabFragmentSearchLiked extends Fragment
{

    private View lessonTabView;

    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    private LessonSubjectAdapter lessonSubjectAdapter;
    private RecyclerView recyclerViewSubjects,recyclerSearchView;
    private RecyclerView imageList;

    private static UserResponse userResponseDataInLesson;
    private LinearLayout hist_tab;
    private PacketsAdapter packetsAdapter,searchPacketAdapter;
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    public static ArrayList<PacketData> searchPacketDataList = new ArrayList<>();
    private RecyclerView recyclerViewPackets;
    LinearLayoutManager mLayoutManagerSub;
    RecyclerView.LayoutManager  packetManager;
    int scrollPosition;
    private boolean running;
    String time;
    Session session;
    private ProgressDialog dialog;
    private ApiInterface apiService;
    CustomProgress customProgress;
    TextView his_image,his_video;
    String histTab = "0";
    String sub = "other";
    String widewine;
    String phoneverifystr,emailverifystr,mobileC="";
    private String subname,selectedTabId = "";
    private Boolean isLiked;
    View sheetView;
    Boolean passed,isFirstBaseUrl;
    String OPT_VAL;
    public class subjectData extends AsyncTask<String, Void, Boolean>
    {

        @Override
        protected Boolean doInBackground(String... voids)
        {

            try
            {
                if (flag.equals("1")){
                    getPacketVideos();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean)
        {
            super.onPostExecute(aBoolean);
        }

    }

    private void initRecycleView()
    {
        lessonSubjectAdapter = new LessonSubjectAdapter(subjectDataList,selectedTabId,subname,userResponseDataInLesson, new LessonSubjectAdapter.OnSubjectlickListner()
        {
            @Override
            public void onClick(SubjectData videoData, int position)
            {
                lessonSubjectAdapter.selectedTabId = videoData.getId();
                lessonSubjectAdapter.subName = videoData.getName();
                imageList.setVisibility(View.GONE);
                recyclerViewPackets.setVisibility(View.GONE);
                his_video.setTextColor(getResources().getColor(R.color.new_colorPrimary));
                his_image.setTextColor(getResources().getColor(R.color.Grey_TXT));
                if (videoData.getName().equals("Histology")){
                    hist_tab.setVisibility(View.VISIBLE);
                    sub = "Histology";
                } else {
                    hist_tab.setVisibility(View.GONE);
                    sub = "other";
                    histTab = "0";
                }
                lessonSubjectAdapter.notifyDataSetChanged();
                if (!isLiked){
                new Thread(new Runnable() {

                    public void run()
                    {
                        try
                        {
                            new subjectData().execute();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable()
                        {

                            public void run()
                            {
                            }
                        });
                    }
                }).start();
            } else {
                getFavouritesVideos();
            }
            }
        });
        mLayoutManagerSub = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSubjects.setLayoutManager(mLayoutManagerSub);
        recyclerViewSubjects.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSubjects.setAdapter(lessonSubjectAdapter);

        try
        {
            if (BottomTabActivity.isNotification)
            {


                new Handler().postDelayed(new Runnable() {



                    public void run() {

                        try {

                            for (int i = 0; i < subjectDataList.size(); i++) {
                                if (Integer.parseInt(subjectDataList.get(i).getId())==Integer.parseInt(BottomTabActivity.strSubjectID)){
                                    recyclerViewSubjects.smoothScrollToPosition(i+1);
                                }

                            }
                        }catch (Exception ex){
                            ex.printStackTrace();

                        }
                    }
                }, 1000);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            Bundle recdDATA = getArguments();
            if (recdDATA!=null)
            {
                if (recdDATA.getString("subjectId") != null)
                {

                    passed = true;
                    lessonSubjectAdapter.selectedTabId = recdDATA.getString("subjectId");

                }
            }

        }
        catch (Exception e){}

        Log.d("onekonep1:","onekonep1:");
        searchPacketAdapter = new PacketsAdapter(getActivity(), searchPacketDataList, HomeFragment.userResponseDataInLesson, new PacketsAdapter.OnPacketlickListner() {
            @Override
            public void onClick(PacketData videoData, int position,Boolean is_locked,Boolean is_liked)
            {

                if (isNetworkAvailable()) {
                    if (emailverifystr.equals("Y")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("Y")) {
                        bottomdialogEmail();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    } else {
                        Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                        Log.d("lesson111:","lesson111:");
                        intent.putExtra("packet_data", videoData);
                        intent.putExtra("flag", "1");
                        intent.putExtra("CategoryID", "7");
                        intent.putExtra("CategoryName", "Search");
                        Log.d("search:","search_1");
                        intent.putExtra("duration", "0");
                        intent.putExtra("packet_data_list", searchPacketDataList);
                        intent.putExtra("position", position);
                        intent.putExtra("deep", "no");
                        intent.putExtra("page", "lesson");
                        Log.d("PositionClick", "" + position);
                        intent.putExtra("isLocked", is_locked);
                        intent.putExtra("offline_video", false);
                        intent.putExtra("frompagedetails", "free");
                        intent.putExtra("EXTRA_LICENSE_URL", widewine);
                        intent.putExtra("EXTRA_PERISTENT", true);
                        if (videoData.getIs_ezdrm_url().equals("Y"))
                        {
                            intent.putExtra("video", videoData.getEzdrm_android_video_url());
                        }
                        else
                        {
                            if (Session.get_quality().equals("720p")) {
                                intent.putExtra("video", videoData.getVideo_path_high());
                            } else {
                                intent.putExtra("video", videoData.getVideo_path_low());
                            }
                        }

                        startActivity(intent);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Courses");
                        prodViewedAction.put("ScrollPercentage",scrollPosition);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        cleverTap.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                } else {
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                }
            }
            public void bottomdialog() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_one, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue = dialog.findViewById(R.id.btn_continue);
                EditText edit_mobilesone= dialog.findViewById(R.id.edit_mobile);
                EditText edit_mobile= dialog.findViewById(R.id.edit_mobile);

                LinearLayout mobilelay= dialog.findViewById(R.id.mobilelay);
                LinearLayout otplay= dialog.findViewById(R.id.otplay);
                TextView timeronek= dialog.findViewById(R.id.resend_timer);
                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);


                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView timer = dialog.findViewById(R.id.timer_placeholder);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);
                final LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
                final LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);
                otp_1e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                TextWatcher filter = new TextWatcher() {

                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int i,
                                                  int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1,
                                              int i2)
                    {
                        if (s.length()!=0){
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }
                };
                otp_2e.addTextChangedListener(filter);
                otp_3e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_4e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_5e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_6e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.GONE);


                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_6e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        if (s.length()!=0){

                            viewlinegraysix.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_1e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_2e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_3e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_4e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_5e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                otp_6e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                otp_1e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_1e.requestFocus();
                        viewlineblueone.setVisibility(View.VISIBLE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.GONE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_2e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_2e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.VISIBLE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.GONE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_3e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_3e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.VISIBLE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.GONE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_4e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_4e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.VISIBLE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.GONE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_5e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.VISIBLE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.GONE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_6e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.VISIBLE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.GONE);
                        return false;
                    }
                });
                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {

                        SecureRandom r = new SecureRandom();
                        int low = 100000;
                        int high = 1000000;
                        int result = r.nextInt(high-low) + low;
                        OPT_VAL = ""+result;
                        initiateVerification(OPT_VAL,"91",edit_mobile.getText().toString().trim());
                    }
                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_messageOneK(val,"+"+cc_id+mobile);

                    }
                    public void send_otp_messageOneK(final String otp, final String number){
                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        if (response.getString("type").equals("success"))
                                        {
                                            Toast.makeText(getActivity(),"Resend OTP Sent Successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }


                    private void updatemobilenumberOne(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek26:" , "responsek26:" + new Gson().toJson(response.body()));
                                        Log.d("responsek2:" , "responsek2:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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
                    private void hideKeypadOne() {
                        View views = getActivity().getCurrentFocus();
                        if (views != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                btn_buytwo.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                hideKeypad();
                                updatemobilenumber("91", edit_mobile.getText().toString());

                                Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Status", true);
                                ct.pushEvent("Phone OTP Verified", prodViewedAction);

                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            else
                                {
                                Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            {
                            Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                    private void updatemobilenumber(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek3:" , "responsek3:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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
                    private void hideKeypad()
                    {
                        View views = getActivity().getCurrentFocus();
                        if (views != null)
                        {
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                //Process for "Next" button
                btn_buy.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (edit_mobilesone.getText().toString().trim().equals("") || edit_mobilesone.getText().toString().trim().length() < 10) {
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            validate();
                        }
                    }
                    private void validate() {

                        String mobileone = "" + edit_mobile.getText().toString();
                        String deviceid;
                        String countrycode = "91";

                        if (countrycode.equals("91"))
                        {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            Log.e("Device_id_onek", deviceid);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone1:",  "mobile:" + mobileone);
                            Log.d("theone1:",  "device_id:" + deviceid);
                            Log.d("theone1:",  "country_code:" + countrycode);
                            Log.d("theone1:",  "country_name:" + "INDIA");

                        } else {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone:",  "mobile:" + mobileone);
                            Log.d("theone:",  "device_id:" + deviceid);
                            Log.d("theone:",  "country_code:" + countrycode);
                            Log.d("theone:",  "country_name:" + "INDIA");
                        }

                    }

                    public void Checkuserphone(String phone,String deviceid,String OPT_VAL,String countrycode,String country) {


                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek4:" , "responsek4:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();

                                                if (response1.getStatus().equals("1")){
                                                    if (countrycode.equals("91")) {
                                                        openActivity(phone, deviceid, OPT_VAL, countrycode, country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    } else {
                                                        openActivity(phone,deviceid,OPT_VAL,countrycode,country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    }

                                                } else {
                                                    Log.d("usernameresponse:", "usernameresponse:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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

                    private void openActivity(String phone,String deviceid,String OPT_VAL,String countrycode,String country)
                    {

                        mobilelay.setVisibility(View.GONE);
                        otplay.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.GONE);
                        btn_buytwo.setVisibility(View.VISIBLE);
                        count();
                        initiateVerification(OPT_VAL,countrycode,phone);
                        Log.d("theone2:",  "Userphone:" + phone);
                        Log.d("theone2:",  "device_idstr:" + deviceid);
                        Log.d("theone2:",  "country_codestr:" + countrycode);
                        Log.d("theone2:",  "country_namestr:" + country);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Status", true);
                        ct.pushEvent("Phone OTP Sent", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }


                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_message(val,"+"+cc_id+mobile);

                    }

                    public void send_otp_message(final String otp, final String number){


                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        response.getString("type").equals("success");
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    public void count() {
                        timer.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        new CountDownTimer(30000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                timer.setText("Seconds remaining");
                                NumberFormat f = new DecimalFormat("00");
                                resend_timer.setText("00:"+f.format(millisUntilFinished / 1000));
                                resend_timer.setEnabled(false);
                            }

                            public void onFinish()
                            {

                                resend_timer.setEnabled(true);
                                timer.setText(R.string.resend_otp_placeholder);
                                resend_timer.setText(R.string.resend_otp_ag);
                            }

                        }.start();
                    }
                });
                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }

            public void bottomdialogEmail() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_two, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue  = dialog.findViewById(R.id.btn_continue);
                EditText edit_emailone= dialog.findViewById(R.id.edit_emailone);
                LinearLayout emailenter= dialog.findViewById(R.id.emailenter);
                LinearLayout otpenter= dialog.findViewById(R.id.otpenter);
                LinearLayout submitonelay= dialog.findViewById(R.id.submitone);
                LinearLayout submittwolay= dialog.findViewById(R.id.submittwo);

                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);

                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);

                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        String emailid=edit_emailone.getText().toString();
                        if (edit_emailone.getText().toString().contains("@")) {
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high - low) + low;
                            OPT_VAL = "" + result;
                            Log.d("theone:",  "theone:" + emailid);
                            checkEmailNewOneB(emailid,OPT_VAL);
                        }
                    }

                    private void checkEmailNewOneB(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek5:" , "responsek5:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });

                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });


                submitonelay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (edit_emailone.getText().toString().trim().equals("")){
                            Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                        } else {
                            String emailid=edit_emailone.getText().toString();
                            if (edit_emailone.getText().toString().contains("@")) {
                                SecureRandom r = new SecureRandom();
                                int low = 100000;
                                int high = 1000000;
                                int result = r.nextInt(high - low) + low;
                                OPT_VAL = "" + result;
                                Log.d("theone:", "theone:" + emailid);
                                checkEmailNew(emailid,OPT_VAL);
                                emailenter.setVisibility(View.GONE);
                                otpenter.setVisibility(View.VISIBLE);
                                submitonelay.setVisibility(View.GONE);
                                submittwolay.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    private void checkEmailNew(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek6:" , "responsek6:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });

                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });
                submittwolay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                updatemobilenumberKj(edit_emailone.getText().toString().trim());
                            }
                            else
                            {
                                AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");
                            }
                        }
                        else
                        {
                            AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                        }
                    }

                    private void updatemobilenumberKj(String emailid) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek7:" , "responsek7:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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

                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }


        });
        recyclerSearchView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerSearchView.setItemAnimator(new DefaultItemAnimator());
        recyclerSearchView.setAdapter(searchPacketAdapter);

        Log.d("onekonep:","onekonep:");
        packetsAdapter = new PacketsAdapter(getActivity(), packetDataList, HomeFragment.userResponseDataInLesson, new PacketsAdapter.OnPacketlickListner()
        {
            @Override
            public void onClick(PacketData videoData, int position,Boolean is_locked,Boolean is_liked)
            {

                if (isNetworkAvailable()) {
                    if (emailverifystr.equals("Y")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("Y")) {
                        bottomdialogEmail();
                    }else if (emailverifystr.equals("N")&&phoneverifystr.equals("N")) {
                        bottomdialog();
                    } else {
                        Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                        Log.d("lesson1:","lesson1:");
                        intent.putExtra("packet_data", videoData);
                        intent.putExtra("flag", "1");
                        intent.putExtra("CategoryID", "5");
                        intent.putExtra("CategoryName", "Courses tab");
                        intent.putExtra("duration", "0");
                        intent.putExtra("packet_data_list", packetDataList);
                        intent.putExtra("position", position);
                        intent.putExtra("deep", "no");
                        intent.putExtra("page", "lesson");
                        Log.d("PositionClick", "" + position);
                        intent.putExtra("isLocked", is_locked);
                        intent.putExtra("offline_video", false);
                        intent.putExtra("EXTRA_LICENSE_URL", widewine);
                        intent.putExtra("EXTRA_PERISTENT", true);
                        if (videoData.getIs_ezdrm_url().equals("Y"))
                        {
                            intent.putExtra("video", videoData.getEzdrm_android_video_url());
                        }
                        else
                        {
                            if (Session.get_quality().equals("720p")) {
                                intent.putExtra("video", videoData.getVideo_path_high());
                            } else {
                                intent.putExtra("video", videoData.getVideo_path_low());
                            }
                        }

                        startActivity(intent);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Courses");
                        prodViewedAction.put("ScrollPercentage",scrollPosition);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                } else {
                    Snackbar.make(lessonTabView.findViewById(R.id.lesson_ui), "Network not available", Snackbar.LENGTH_LONG).show();
                }
            }
            public void bottomdialog() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_one, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue = dialog.findViewById(R.id.btn_continue);
                EditText edit_mobilesone= dialog.findViewById(R.id.edit_mobile);
                EditText edit_mobile= dialog.findViewById(R.id.edit_mobile);

                LinearLayout mobilelay= dialog.findViewById(R.id.mobilelay);
                LinearLayout otplay= dialog.findViewById(R.id.otplay);
                TextView timeronek= dialog.findViewById(R.id.resend_timer);
                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);


                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView timer = dialog.findViewById(R.id.timer_placeholder);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);
                final LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);
                final LinearLayout btn_buytwo = dialog.findViewById(R.id.btn_buytwo);
                otp_1e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                TextWatcher filter = new TextWatcher() {

                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int i,
                                                  int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1,
                                              int i2)
                    {
                        if (s.length()!=0){
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }
                };
                otp_2e.addTextChangedListener(filter);
                otp_3e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_4e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_5e.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2)
                    {
                        if (s.length()!=0){
                            otp_6e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.GONE);


                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_6e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        if (s.length()!=0){

                            viewlinegraysix.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                otp_1e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_2e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_1e.requestFocus();
                            viewlineblueone.setVisibility(View.VISIBLE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.GONE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_3e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_2e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.VISIBLE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.GONE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_4e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_3e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.VISIBLE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.GONE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);

                        }
                        return false;
                    }
                });
                otp_5e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_4e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.VISIBLE);
                            viewlinebluefive.setVisibility(View.GONE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.GONE);
                            viewlinegrayfive.setVisibility(View.VISIBLE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                otp_6e.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {

                        if (keyCode == KeyEvent.KEYCODE_DEL ) //listener for backspace
                        {
                            otp_5e.requestFocus();
                            viewlineblueone.setVisibility(View.GONE);
                            viewlinebluetwo.setVisibility(View.GONE);
                            viewlinebluethree.setVisibility(View.GONE);
                            viewlinebluefour.setVisibility(View.GONE);
                            viewlinebluefive.setVisibility(View.VISIBLE);
                            viewlinebluesix.setVisibility(View.GONE);

                            viewlinegrayone.setVisibility(View.VISIBLE);
                            viewlinegraytwo.setVisibility(View.VISIBLE);
                            viewlinegraythree.setVisibility(View.VISIBLE);
                            viewlinegrayfour.setVisibility(View.VISIBLE);
                            viewlinegrayfive.setVisibility(View.GONE);
                            viewlinegraysix.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                otp_1e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_1e.requestFocus();
                        viewlineblueone.setVisibility(View.VISIBLE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.GONE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_2e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_2e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.VISIBLE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.GONE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_3e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_3e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.VISIBLE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.GONE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_4e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_4e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.VISIBLE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.GONE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_5e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.VISIBLE);
                        viewlinebluesix.setVisibility(View.GONE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.GONE);
                        viewlinegraysix.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                otp_6e.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        otp_5e.requestFocus();
                        viewlineblueone.setVisibility(View.GONE);
                        viewlinebluetwo.setVisibility(View.GONE);
                        viewlinebluethree.setVisibility(View.GONE);
                        viewlinebluefour.setVisibility(View.GONE);
                        viewlinebluefive.setVisibility(View.GONE);
                        viewlinebluesix.setVisibility(View.VISIBLE);

                        viewlinegrayone.setVisibility(View.VISIBLE);
                        viewlinegraytwo.setVisibility(View.VISIBLE);
                        viewlinegraythree.setVisibility(View.VISIBLE);
                        viewlinegrayfour.setVisibility(View.VISIBLE);
                        viewlinegrayfive.setVisibility(View.VISIBLE);
                        viewlinegraysix.setVisibility(View.GONE);
                        return false;
                    }
                });
                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {

                        SecureRandom r = new SecureRandom();
                        int low = 100000;
                        int high = 1000000;
                        int result = r.nextInt(high-low) + low;
                        OPT_VAL = ""+result;
                        initiateVerification(OPT_VAL,"91",edit_mobile.getText().toString().trim());
                    }
                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_messageOneK(val,"+"+cc_id+mobile);

                    }
                    public void send_otp_messageOneK(final String otp, final String number){
                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        if (response.getString("type").equals("success"))
                                        {
                                            Toast.makeText(getActivity(),"Resend OTP Sent Successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }


                    private void updatemobilenumberOne(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek8:" , "responsek8:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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
                    private void hideKeypadOne() {
                        View views = getActivity().getCurrentFocus();
                        if (views != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                btn_buytwo.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                hideKeypad();
                                updatemobilenumber("91", edit_mobile.getText().toString());

                                Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();

                                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                                prodViewedAction.put("Status", true);
                                ct.pushEvent("Phone OTP Verified", prodViewedAction);

                                System.out.println(Arrays.asList(prodViewedAction));
                                System.out.println(Collections.singletonList(prodViewedAction));

                            }
                            else
                            {
                                Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                    private void updatemobilenumber(final String country_code, final String mobile) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "mobile", "", country_code, mobile).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek9:" , "responsek9:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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
                    private void hideKeypad()
                    {
                        View views = getActivity().getCurrentFocus();
                        if (views != null)
                        {
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                        }
                    }
                });
                //Process for "Next" button
                btn_buy.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (edit_mobilesone.getText().toString().trim().equals("") || edit_mobilesone.getText().toString().trim().length() < 10) {
                            Toast.makeText(getActivity(), "Please enter the valid mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            validate();
                        }
                    }
                    private void validate() {

                        String mobileone = "" + edit_mobile.getText().toString();
                        String deviceid;
                        String countrycode = "91";

                        if (countrycode.equals("91"))
                        {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            Log.e("Device_id_onek", deviceid);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone1:",  "mobile:" + mobileone);
                            Log.d("theone1:",  "device_id:" + deviceid);
                            Log.d("theone1:",  "country_code:" + countrycode);
                            Log.d("theone1:",  "country_name:" + "INDIA");

                        } else {
                            deviceid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high-low) + low;
                            Log.d("OTP", String.valueOf(mobileone));
                            OPT_VAL = ""+result;
                            Checkuserphone(mobileone,deviceid,OPT_VAL,"91","INDIA");
                            Log.d("theone:",  "mobile:" + mobileone);
                            Log.d("theone:",  "device_id:" + deviceid);
                            Log.d("theone:",  "country_code:" + countrycode);
                            Log.d("theone:",  "country_name:" + "INDIA");
                        }

                    }

                    public void Checkuserphone(String phone,String deviceid,String OPT_VAL,String countrycode,String country) {


                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.checkphoneresponse(phone).enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek10:" , "responsek10:" + new Gson().toJson(response.body()));
                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();

                                                if (response1.getStatus().equals("1")){
                                                    if (countrycode.equals("91")) {
                                                        openActivity(phone, deviceid, OPT_VAL, countrycode, country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    } else {
                                                        openActivity(phone,deviceid,OPT_VAL,countrycode,country);
                                                        Log.d("theone1:",  "Userphone:" + phone);
                                                        Log.d("theone1:",  "device_idstr:" + deviceid);
                                                        Log.d("theone1:",  "country_codestr:" + countrycode);
                                                        Log.d("theone1:",  "country_namestr:" + country);

                                                    }

                                                } else {
                                                    Log.d("usernameresponse:", "usernameresponse:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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

                    private void openActivity(String phone,String deviceid,String OPT_VAL,String countrycode,String country)
                    {

                        mobilelay.setVisibility(View.GONE);
                        otplay.setVisibility(View.VISIBLE);
                        btn_buy.setVisibility(View.GONE);
                        btn_buytwo.setVisibility(View.VISIBLE);
                        count();
                        initiateVerification(OPT_VAL,countrycode,phone);
                        Log.d("theone2:",  "Userphone:" + phone);
                        Log.d("theone2:",  "device_idstr:" + deviceid);
                        Log.d("theone2:",  "country_codestr:" + countrycode);
                        Log.d("theone2:",  "country_namestr:" + country);
                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("Status", true);
                        ct.pushEvent("Phone OTP Sent", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                    }


                    private void initiateVerification(final String val, final String cc_id, final String mobile)
                    {
                        send_otp_message(val,"+"+cc_id+mobile);

                    }

                    public void send_otp_message(final String otp, final String number){


                        try {
                            Log.d("OTP", String.valueOf(number));
                            RequestQueue queue = Volley.newRequestQueue(getActivity());
                            String iparams = "authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile="+number+"&invisible=1&otp="+otp+"&email=otp-sender@mail.example";
                            String url = "https://api.msg91.com/api/v5/otp?"+iparams;
                            JsonObjectRequest jsonBody = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("sms gateway:", ""+response);
                                    try
                                    {
                                        response.getString("type").equals("success");
                                        Log.d("sms gateway:", ""+response);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();

                                }
                            });
                            queue.add(jsonBody);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    public void count() {
                        timer.setVisibility(View.VISIBLE);
                        resend_timer.setVisibility(View.VISIBLE);
                        new CountDownTimer(30000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                timer.setText("Seconds remaining");
                                NumberFormat f = new DecimalFormat("00");
                                resend_timer.setText("00:"+f.format(millisUntilFinished / 1000));
                                resend_timer.setEnabled(false);
                            }

                            public void onFinish()
                            {

                                resend_timer.setEnabled(true);
                                timer.setText(R.string.resend_otp_placeholder);
                                resend_timer.setText(R.string.resend_otp_ag);
                            }

                        }.start();
                    }
                });
                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }

            public void bottomdialogEmail() {
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                LayoutInflater factory = LayoutInflater.from(getActivity());
                sheetView = factory.inflate(R.layout.home_popup_two, (ViewGroup)getActivity().getWindow().getDecorView().getRootView(), false);
                dialog.setContentView(sheetView);
                LinearLayout btn_continue  = dialog.findViewById(R.id.btn_continue);
                EditText edit_emailone= dialog.findViewById(R.id.edit_emailone);
                LinearLayout emailenter= dialog.findViewById(R.id.emailenter);
                LinearLayout otpenter= dialog.findViewById(R.id.otpenter);
                LinearLayout submitonelay= dialog.findViewById(R.id.submitone);
                LinearLayout submittwolay= dialog.findViewById(R.id.submittwo);

                //Declaring Edit Text fields
                final EditText otp_1e = dialog.findViewById(R.id.otp_1e);
                final EditText otp_2e = dialog.findViewById(R.id.otp_2e);
                final EditText otp_3e = dialog.findViewById(R.id.otp_3e);
                final EditText otp_4e = dialog.findViewById(R.id.otp_4e);
                final EditText otp_5e = dialog.findViewById(R.id.otp_5e);
                final EditText otp_6e = dialog.findViewById(R.id.otp_6e);
                TextView resend_timer = dialog.findViewById(R.id.resend_timer);

                View viewlinegrayone= dialog.findViewById(R.id.viewlinegrayone);
                View viewlinegraytwo= dialog.findViewById(R.id.viewlinegraytwo);
                View viewlinegraythree= dialog.findViewById(R.id.viewlinegraythree);
                View viewlinegrayfour= dialog.findViewById(R.id.viewlinegrayfour);
                View viewlinegrayfive= dialog.findViewById(R.id.viewlinegrayfive);
                View viewlinegraysix= dialog.findViewById(R.id.viewlinegraysix);

                View viewlineblueone= dialog.findViewById(R.id.viewlineblueone);
                View viewlinebluetwo= dialog.findViewById(R.id.viewlinebluetwo);
                View viewlinebluethree= dialog.findViewById(R.id.viewlinebluethree);
                View viewlinebluefour= dialog.findViewById(R.id.viewlinebluefour);
                View viewlinebluefive= dialog.findViewById(R.id.viewlinebluefive);
                View viewlinebluesix= dialog.findViewById(R.id.viewlinebluesix);
                LinearLayout btn_buy = dialog.findViewById(R.id.btn_buy);

                resend_timer.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        String emailid=edit_emailone.getText().toString();
                        if (edit_emailone.getText().toString().contains("@")) {
                            SecureRandom r = new SecureRandom();
                            int low = 100000;
                            int high = 1000000;
                            int result = r.nextInt(high - low) + low;
                            OPT_VAL = "" + result;
                            Log.d("theone:",  "theone:" + emailid);
                            checkEmailNewOneB(emailid,OPT_VAL);
                        }
                    }

                    private void checkEmailNewOneB(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek11:" , "responsek11:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });

                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });


                submitonelay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (edit_emailone.getText().toString().trim().equals("")){
                            Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                        } else {
                            String emailid=edit_emailone.getText().toString();
                            if (edit_emailone.getText().toString().contains("@")) {
                                SecureRandom r = new SecureRandom();
                                int low = 100000;
                                int high = 1000000;
                                int result = r.nextInt(high - low) + low;
                                OPT_VAL = "" + result;
                                Log.d("theone:", "theone:" + emailid);
                                checkEmailNew(emailid,OPT_VAL);
                                emailenter.setVisibility(View.GONE);
                                otpenter.setVisibility(View.VISIBLE);
                                submitonelay.setVisibility(View.GONE);
                                submittwolay.setVisibility(View.VISIBLE);
                                resend_timer.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    private void checkEmailNew(final String emailstr, String opt_val) {
                        if (new Networkutils(getActivity()).isConnectingToInternet()) {
                            customProgress.showProgress(getActivity(), "Please wait...", true);
                            apiService.sendEmailOtp(emailstr,opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                @Override
                                public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                    Log.d("responsek12:" , "responsek12:" + new Gson().toJson(response.body()));
                                    isFirstBaseUrl = !isFirstBaseUrl;
                                    try {
                                        customProgress.hideProgress();
                                        if (response.code() == 200) {

                                            SendEmailOtpResponse response1 = new SendEmailOtpResponse();
                                            response1 = response.body();

                                        } else {
                                            AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(Call<SendEmailOtpResponse> call, Throwable t) {
                                    customProgress.hideProgress();
                                }
                            });

                        } else {
                            Global.showToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.no_internet_message));
                        }
                    }
                });
                submittwolay.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        final String OTP1_ENTER = otp_1e.getText() + "" + otp_2e.getText() + otp_3e.getText() + otp_4e.getText() + otp_5e.getText() + otp_6e.getText() ;
                        //validates the otp sent and otp entered
                        if (OTP1_ENTER.length() == 6)
                        {
                            if (OTP1_ENTER.equals(OPT_VAL))
                            {
                                updatemobilenumberKj(edit_emailone.getText().toString().trim());
                            }
                            else
                            {
                                AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered.");
                            }
                        }
                        else
                        {
                            AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                        }
                    }

                    private void updatemobilenumberKj(String emailid) {
                        try {
                            if (new Networkutils(getActivity()).isConnectingToInternet()) {
                                customProgress.showProgress(getActivity(), "Please wait...", true);
                                apiService.updateUserVerification(session.getUserId(), "email", emailid, "", "").enqueue(new Callback<UserNameResponse>() {
                                    @Override
                                    public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                        Log.d("responsek13:" , "responsek13:" + new Gson().toJson(response.body()));

                                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));

                                        isFirstBaseUrl = !isFirstBaseUrl;
                                        try {

                                            customProgress.hideProgress();
                                            if (response.code() == 200) {
                                                UserNameResponse response1 = new UserNameResponse();
                                                response1 = response.body();
                                                mobileC = response1.getStatus();


                                                if (response1.getStatus().equals("1")){
                                                    Log.d("usernameresponse1:", "usernameresponse1:" + response1.getMessage());

                                                    dialog.dismiss();

                                                    bottomdialogSuccess();
                                                } else {
                                                    Log.d("usernameresponse2:", "usernameresponse2:" + response1.getMessage());
                                                    Toast.makeText(getActivity(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UserNameResponse> call, Throwable t) {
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

                btn_continue.setOnClickListener (new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent profile = new Intent(getActivity(), BottomTabActivity.class);
                        startActivity(profile);

                        CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                        prodViewedAction.put("ScreenName","Change Course Request");
                        prodViewedAction.put("ScrollPercentage",100);
                        try {
                            if (time!=null)
                            {
                                String parts[] = time.split(":");
                                prodViewedAction.put("ScreenDuration", parts[1].equals("00")?1:Integer.parseInt(parts[1]));
                            }
                        }
                        catch (NullPointerException ex)
                        {

                        }
                        ct.pushEvent("Screen Viewed", prodViewedAction);
                        System.out.println(Arrays.asList(prodViewedAction));
                        System.out.println(Collections.singletonList(prodViewedAction));
                        running = false;
                    }
                });

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout)bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(10000);
                parent.getParent().requestLayout();
                dialog.show();
            }
        });
        packetManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewPackets.setLayoutManager(packetManager);
        packetManager.setAutoMeasureEnabled(true);
        recyclerViewPackets.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPackets.setAdapter(packetsAdapter);
        packetsAdapter.notifyItemChanged(packetsAdapter.getItemCount());
        recyclerViewPackets.setNestedScrollingEnabled(false);
        packetManager.setAutoMeasureEnabled(false);



    }

}
