package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.adapter.FavoriteAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Favourite;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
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
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonTabFragmentSearchLiked extends Fragment {

    public static ArrayList<PacketData> packetDataList = new ArrayList<>();

    private PacketsAdapter packetsAdapter;

    private LessonSubjectAdapter lessonSubjectAdapter;

    private AppCompatTextView lessonCountText;

    private SwipeRefreshLayout swipeRefreshLayout;

    FavoriteAdapter adapter;

    private RecyclerView fav_list;
    CustomProgress customProgress;
    Session session;
    private ApiInterface apiService;

    private LinearLayout empty_views;
    private ProgressDialog dialog;
    private static UserResponse userResponseDataInLesson;


    String emailverifystr,phoneverifystr,language,widewine,time;
    private boolean running;
    int scrollPosition;
    View sheetView;

    private ArrayList<PacketData> favList=new ArrayList<>();

    private String selectedTabId = "";
    String mobileC="";
    private ArrayList<Favourite> favourites;
    String OPT_VAL;
    Boolean isFirstBaseUrl;


    private void getFavouritesVideos() {
        try {
            if (apiService != null) {
                apiService.getFavouriteVideos("Bearer " + Session.get_Auth(), Session.getusername(), Session.getUserId(), language).enqueue(new Callback<GetFavourites>() {
                    @Override
                    public void onResponse(Call<GetFavourites> call, final Response<GetFavourites> response) {
                        Log.d("responsek16:","responsek16:"+new Gson().toJson(response.body()));
                        try {
                            if (response != null && response.body() != null) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GetFavourites base_url = response.body();
                                         isFirstBaseUrl = !isFirstBaseUrl;
                                        if (base_url.getStatus() != null)
                                        {
                                            String status = base_url.getStatus();
                                            Log.e("Sizes",""+response.body().getFavourites().size());
                                            if (response.body().getFavourites().size() == 0){
                                                empty_views.setVisibility(View.VISIBLE);
                                                fav_list.setVisibility(View.GONE);
                                            } else {
                                                empty_views.setVisibility(View.GONE);
                                                fav_list.setVisibility(View.VISIBLE);
                                            }
                                            if (status != null){
                                                if (status.equals("200")){
                                                    favList.clear();
                                                    favList.addAll(response.body().getFavourites());

                                                    adapter = new FavoriteAdapter(favList, HomeFragment.userResponseDataInLesson, new FavoriteAdapter.OnFavlickListner() {
                                                        @Override
                                                        public void onClick(PacketData data, int position, Boolean isLocked, Boolean isTopLesson) {

                                                            if (emailverifystr.equals("Y") && phoneverifystr.equals("N")) {
                                                                bottomdialog();

                                                            } else if (emailverifystr.equals("N") && phoneverifystr.equals("Y")) {

                                                                bottomdialogEmail();

                                                            } else if(emailverifystr.equals("N") && phoneverifystr.equals("N")) {

                                                                bottomdialog();

                                                            }else {
                                                                Intent intent = new Intent(getContext(), LessonVideoPlayerActivity.class);
                                                                Log.d("lesson11:","lesson11:");
                                                                intent.putExtra("packet_data", data);
                                                                intent.putExtra("flag", "1");
                                                                intent.putExtra("CategoryID", "5");
                                                                intent.putExtra("CategoryName", "Courses tab");
                                                                intent.putExtra("duration", "0");
                                                                intent.putExtra("page", "lesson");
                                                                intent.putExtra("deep", "no");
                                                                intent.putExtra("packet_data_list", favList);
                                                                intent.putExtra("position", position);
                                                                intent.putExtra("isLocked", isLocked);
                                                                intent.putExtra("offline_video", false);
                                                                intent.putExtra("EXTRA_LICENSE_URL", widewine);
                                                                intent.putExtra("EXTRA_PERISTENT", true);

                                                                if (data.getIs_ezdrm_url().equals("Y")) {
                                                                    intent.putExtra("video", data.getEzdrm_android_video_url());
                                                                }
                                                                else {
                                                                    if(Session.get_quality().equals("720p")){
                                                                        intent.putExtra("video", data.getVideo_path_high());
                                                                    }else {
                                                                        intent.putExtra("video", data.getVideo_path_low());
                                                                    }

                                                                }

                                                                startActivity(intent);
                                                                CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                iMap.put("ScreenName", "Courses");
                                                                iMap.put("ScrollPercentage", scrollPosition);
                                                                try {
                                                                    if (time!=null){
                                                                        String times[] = time.split(":");
                                                                        if (times[1].equals("00")){
                                                                            iMap.put("ScreenDuration", 1);
                                                                        }
                                                                        else {
                                                                            iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                        }
                                                                    }
                                                                }catch (NullPointerException e){}
                                                                clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                System.out.println(Collections.singletonList(iMap));
                                                                running = false;

                                                            }
                                                        }

                                                        public void bottomdialog(){
                                                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                                                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                            sheetView = inflater.inflate(R.layout.home_popup_one, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                                                            mBottomSheetDialog.setContentView(sheetView);

                                                            LinearLayout btn_continue = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_continue);
                                                            EditText edit_mobile = (EditText) mBottomSheetDialog.findViewById(R.id.edit_mobile);
                                                            EditText edit_mobiles = (EditText) mBottomSheetDialog.findViewById(R.id.edit_mobile);
                                                            LinearLayout mobilelay = (LinearLayout) mBottomSheetDialog.findViewById(R.id.mobilelay);
                                                            LinearLayout otplay = (LinearLayout) mBottomSheetDialog.findViewById(R.id.otplay);
                                                            TextView resend_timer = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            View lineone = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
                                                            View linetwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
                                                            View linethree = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
                                                            View linefour = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
                                                            View linefive = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
                                                            View linesix = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

                                                            View linecione = (View) mBottomSheetDialog.findViewById(R.id.viewlineblueone);
                                                            View linectwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
                                                            View linecthree = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
                                                            View linecfour = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
                                                            View linecfive = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
                                                            View linecsix = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluesix);

                                                            EditText edit_oneone = (EditText) mBottomSheetDialog.findViewById(R.id.otp_1e);
                                                            EditText edit_twotwo = (EditText) mBottomSheetDialog.findViewById(R.id.otp_2e);
                                                            EditText edit_threee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_3e);
                                                            EditText edit_four = (EditText) mBottomSheetDialog.findViewById(R.id.otp_4e);
                                                            EditText edit_fiveee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_5e);
                                                            EditText edit_sixuio = (EditText) mBottomSheetDialog.findViewById(R.id.otp_6e);

                                                            TextView start_timer = (TextView) mBottomSheetDialog.findViewById(R.id.timer_placeholder);
                                                            TextView btn_resend = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            LinearLayout btn_buy = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buy);
                                                            LinearLayout btn_buytwo = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buytwo);



                                                            edit_oneone.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_twotwo.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.VISIBLE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.GONE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            TextWatcher mPasscodeWatcher = new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                    if (s.length() != 0) {
                                                                        edit_threee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.VISIBLE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.GONE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            };

                                                            edit_twotwo.addTextChangedListener(mPasscodeWatcher);


                                                            edit_threee.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_four.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.VISIBLE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.GONE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_four.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_fiveee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.VISIBLE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.GONE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_fiveee.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        edit_sixuio.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.VISIBLE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.GONE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            edit_sixuio.addTextChangedListener(new TextWatcher() {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                    if (s.length() != 0) {
                                                                        linesix.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.VISIBLE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable s) {

                                                                }
                                                            });


                                                            View.OnKeyListener mKeyListener1 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_oneone.requestFocus();
                                                                        linecione.setVisibility(View.VISIBLE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.GONE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_oneone.setOnKeyListener(mKeyListener1);


                                                            View.OnKeyListener mKeyListener2 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_oneone.requestFocus();
                                                                        linecione.setVisibility(View.VISIBLE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.GONE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_twotwo.setOnKeyListener(mKeyListener2);


                                                            View.OnKeyListener mKeyListener3 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_twotwo.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.VISIBLE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.GONE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_threee.setOnKeyListener(mKeyListener3);


                                                            View.OnKeyListener mKeyListener4 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_threee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.VISIBLE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.GONE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_four.setOnKeyListener(mKeyListener4);


                                                            View.OnKeyListener mKeyListener5 = new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_four.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.VISIBLE);
                                                                        linecfive.setVisibility(View.GONE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.GONE);
                                                                        linefive.setVisibility(View.VISIBLE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            };

                                                            edit_fiveee.setOnKeyListener(mKeyListener5);


                                                            edit_sixuio.setOnKeyListener(new View.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                                        edit_fiveee.requestFocus();
                                                                        linecione.setVisibility(View.GONE);
                                                                        linectwo.setVisibility(View.GONE);
                                                                        linecthree.setVisibility(View.GONE);
                                                                        linecfour.setVisibility(View.GONE);
                                                                        linecfive.setVisibility(View.VISIBLE);
                                                                        linecsix.setVisibility(View.GONE);

                                                                        lineone.setVisibility(View.VISIBLE);
                                                                        linetwo.setVisibility(View.VISIBLE);
                                                                        linethree.setVisibility(View.VISIBLE);
                                                                        linefour.setVisibility(View.VISIBLE);
                                                                        linefive.setVisibility(View.GONE);
                                                                        linesix.setVisibility(View.VISIBLE);
                                                                    }
                                                                    return false;
                                                                }
                                                            });


                                                            edit_oneone.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_oneone.requestFocus();
                                                                    linecione.setVisibility(View.VISIBLE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.GONE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_twotwo.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_twotwo.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.VISIBLE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.GONE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_threee.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_threee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.VISIBLE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.GONE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_four.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_four.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.VISIBLE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.GONE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_fiveee.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_fiveee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.VISIBLE);
                                                                    linecsix.setVisibility(View.GONE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.GONE);
                                                                    linesix.setVisibility(View.VISIBLE);


                                                                    return false;
                                                                }
                                                            });

                                                            edit_sixuio.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {

                                                                    edit_fiveee.requestFocus();
                                                                    linecione.setVisibility(View.GONE);
                                                                    linectwo.setVisibility(View.GONE);
                                                                    linecthree.setVisibility(View.GONE);
                                                                    linecfour.setVisibility(View.GONE);
                                                                    linecfive.setVisibility(View.GONE);
                                                                    linecsix.setVisibility(View.VISIBLE);

                                                                    lineone.setVisibility(View.VISIBLE);
                                                                    linetwo.setVisibility(View.VISIBLE);
                                                                    linethree.setVisibility(View.VISIBLE);
                                                                    linefour.setVisibility(View.VISIBLE);
                                                                    linefive.setVisibility(View.VISIBLE);
                                                                    linesix.setVisibility(View.GONE);


                                                                    return false;
                                                                }
                                                            });

                                                            btn_resend.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Random rand = new SecureRandom();
                                                                    int rand_int1 = rand.nextInt(900000) + 100000;
                                                                    OPT_VAL = "" + rand_int1;
                                                                    initiateVerification(OPT_VAL, "91", edit_mobiles.getText().toString().trim());
                                                                }

                                                                private void initiateVerification(final String OPT_VAL, final String country_code, final String mobile_numbr) {


                                                                    String phoneNumber = "+" + country_code + mobile_numbr;

                                                                    send_otp_messageOneK(OPT_VAL, phoneNumber);


                                                                }

                                                                public void send_otp_messageOneK(final String OPT_VAL, String phoneNumber) {
                                                                    try {
                                                                        android.util.Log.d("OTP", String.valueOf(phoneNumber));
                                                                        RequestQueue queue = Volley.newRequestQueue(getActivity());
                                                                        String sms = "authkey=YOUR_AUTH_KEY&template_id=YOUR_TEMPLATE_ID&mobile=" + phoneNumber + "&invisible=" + 1 + "&otp=" + OPT_VAL + "&email=" + "otp-sender@mail.example";
                                                                        String url = "https://api.msg91.com/api/v5/otp?" + sms;

                                                                        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                                                                                new com.android.volley.Response.Listener<JSONObject>() {
                                                                                    @Override
                                                                                    public void onResponse(JSONObject response) {
                                                                                        android.util.Log.d("sms gateway:", "" + response);
                                                                                        try {
                                                                                            try {
                                                                                                String status = response.getString("type");
                                                                                                if (status.equals("success")) {
                                                                                                    Toast.makeText(getActivity(), "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                                android.util.Log.d("sms gateway:", "" + response);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                    }
                                                                                },
                                                                                new com.android.volley.Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        error.printStackTrace();


                                                                                    }
                                                                                }
                                                                        );
                                                                        queue.add(getRequest);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                private void updatemobilenumberOne(String country_code, final String mobile_numbr) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(), "mobile", "", country_code, mobile_numbr).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek17:","responsek17:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                mBottomSheetDialog.dismiss();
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
                                                                    View view = getActivity().getCurrentFocus();
                                                                    if (view != null) {
                                                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                    }
                                                                }

                                                            });


                                                            btn_buytwo.setOnClickListener(new View.OnClickListener() {
                                                                private void updatemobilenumber(String country_code, final String mobile_numbr) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(), "mobile", "", country_code, mobile_numbr).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek18:","responsek18:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                mBottomSheetDialog.dismiss();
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

                                                                @Override
                                                                public void onClick(View v) {

                                                                    String otp = edit_oneone.getText() + "" + edit_twotwo.getText() + "" + edit_threee.getText() + "" + edit_four.getText() + "" + edit_fiveee.getText() + "" + edit_sixuio.getText();
                                                                    if (otp.length() == 6) {
                                                                        if (otp.equals(OPT_VAL)) {
                                                                            hideKeypad();
                                                                            updatemobilenumber("91", edit_mobiles.getText().toString());

                                                                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();
                                                                            CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                            HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                            iMap.put("Status", true);
                                                                            clevertapDefaultInstance.pushEvent("Phone OTP Verified", iMap);
                                                                            System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                            System.out.println(Collections.singletonList(iMap));
                                                                        } else {
                                                                            Toast.makeText(getActivity(), "Incorrect OTP is entered", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(getActivity(), "Please fill in the OTP", Toast.LENGTH_SHORT).show();
                                                                    }

                                                                }

                                                                private void hideKeypad() {
                                                                    View view = getActivity().getCurrentFocus();
                                                                    if (view != null) {
                                                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                    }
                                                                }
                                                            });


                                                            btn_buy.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if(!edit_mobile.getText().toString().trim().equals("") && edit_mobile.getText().toString().trim().length() >= 10){
                                                                        validate();
                                                                    }else{
                                                                        Toast.makeText(getActivity(),"Please enter the valid mobile number",Toast.LENGTH_SHORT).show();
                                                                    }

                                                                }

                                                                private void validate() {

                                                                    String phno = edit_mobiles.getText().toString();

                                                                    if ("91".equals("91")) {
                                                                        String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                                                        android.util.Log.e("Device_id_onek",device_id);
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        android.util.Log.d("OTP", String.valueOf(phno));
                                                                        OPT_VAL = "" + rand_int1;

                                                                        Checkuserphone(phno,device_id,OPT_VAL,"91","INDIA");


                                                                        android.util.Log.d("theone1:","mobile:"+phno);
                                                                        android.util.Log.d("theone1:","device_id:"+device_id);
                                                                        android.util.Log.d("theone1:","country_code:"+"91");
                                                                        android.util.Log.d("theone1:","country_name:"+"INDIA");
                                                                    }else {
                                                                        String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        android.util.Log.d("OTP", String.valueOf(phno));
                                                                        OPT_VAL = "" + rand_int1;

                                                                        Checkuserphone(phno,device_id,OPT_VAL,"91","INDIA");

                                                                        android.util.Log.d("theone:","mobile:"+phno);
                                                                        android.util.Log.d("theone:","device_id:"+device_id);
                                                                        android.util.Log.d("theone:","country_code:"+"91");
                                                                        android.util.Log.d("theone:","country_name:"+"INDIA");
                                                                    }
                                                                }

                                                                public void Checkuserphone(String userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {

                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                            apiService.checkphoneresponse(userphone).enqueue(new Callback<UserNameResponse>() {
                                                                                @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek19:","responsek19:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {

                                                                                                if ("91".equals("91")) {
                                                                                                    openActivity(userphone, device_idstr, OPT_VALstr, country_codestr,country_namestr);

                                                                                                    android.util.Log.d("theone1:","Userphone:"+userphone);
                                                                                                    android.util.Log.d("theone1:","device_idstr:"+device_idstr);
                                                                                                    android.util.Log.d("theone1:","country_codestr:"+country_codestr);
                                                                                                    android.util.Log.d("theone1:","country_namestr:"+country_namestr);

                                                                                                }else {
                                                                                                    openActivity(userphone, device_idstr, OPT_VALstr, country_codestr,country_namestr);

                                                                                                    android.util.Log.d("theone1:","Userphone:"+userphone);
                                                                                                    android.util.Log.d("theone1:","device_idstr:"+device_idstr);
                                                                                                    android.util.Log.d("theone1:","country_codestr:"+country_codestr);
                                                                                                    android.util.Log.d("theone1:","country_namestr:"+country_namestr);
                                                                                                }

                                                                                            }
                                                                                            else{
                                                                                                android.util.Log.d("usernameresponse:", "usernameresponse:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();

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

                                                                private void openActivity(String Userphone, String device_idstr, String OPT_VALstr, String country_codestr, String country_namestr) {
                                                                    mobilelay.setVisibility(View.GONE);
                                                                    otplay.setVisibility(View.VISIBLE);
                                                                    btn_buy.setVisibility(View.GONE);
                                                                    btn_buytwo.setVisibility(View.VISIBLE);

                                                                    count();

                                                                    initiateVerification(OPT_VALstr, country_codestr, Userphone);
                                                                    android.util.Log.d("theone2:","Userphone:"+Userphone);
                                                                    android.util.Log.d("theone2:","device_idstr:"+device_idstr);
                                                                    android.util.Log.d("theone2:","country_codestr:"+country_codestr);
                                                                    android.util.Log.d("theone2:","country_namestr:"+country_namestr);

                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("Status", true);
                                                                    clevertapDefaultInstance.pushEvent("Phone OTP Sent", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));

                                                                }

                                                                private void initiateVerification(final String OPT_VAL, final String country_code, final String mobile_numbr) {


                                                                    String phoneNumber = "+" + country_code + mobile_numbr;

                                                                    send_otp_message(OPT_VAL, phoneNumber);


                                                                }

                                                                public void send_otp_message(final String OPT_VAL, String phoneNumber) {
                                                                    try {
                                                                        android.util.Log.d("OTP", String.valueOf(phoneNumber));
                                                                        RequestQueue queue = Volley.newRequestQueue(getActivity());
                                                                        String sms = "authkey=YOUR_AUTH_KEY&template_id=YOUR_TEMPLATE_ID&mobile=" + phoneNumber + "&invisible=" + 1 + "&otp=" + OPT_VAL + "&email=" + "otp-sender@mail.example";
                                                                        String url = "https://api.msg91.com/api/v5/otp?" + sms;

                                                                        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                                                                                new com.android.volley.Response.Listener<JSONObject>() {
                                                                                    @Override
                                                                                    public void onResponse(JSONObject response) {
                                                                                        android.util.Log.d("sms gateway:", "" + response);
                                                                                        try {
                                                                                            try {
                                                                                                response.getString("type");
                                                                                                android.util.Log.d("sms gateway:", "" + response);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                    }
                                                                                },
                                                                                new com.android.volley.Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        error.printStackTrace();


                                                                                    }
                                                                                }
                                                                        );
                                                                        queue.add(getRequest);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }


                                                                public void count() {
                                                                    start_timer.setVisibility(View.VISIBLE);
                                                                    btn_resend.setVisibility(View.VISIBLE);
                                                                    new CountDownTimer(1000 * 30, 1000) {
                                                                        long millisUntilFinished;

                                                                        @Override
                                                                        public void onTick(long millisUntilFinished) {
                                                                            start_timer.setText("Seconds remaining");
                                                                            NumberFormat f = new DecimalFormat("00");
                                                                            btn_resend.setText("00:" + f.format(millisUntilFinished / 1000));
                                                                            btn_resend.setEnabled(false);
                                                                        }

                                                                        @Override
                                                                        public void onFinish() {
                                                                            btn_resend.setEnabled(true);
                                                                            start_timer.setText(R.string.resend_otp_placeholder);
                                                                            btn_resend.setText(R.string.resend_otp_ag);
                                                                        }
                                                                    }.start();
                                                                }

                                                            });


                                                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent si = new Intent(getActivity(), BottomTabActivity.class);
                                                                    startActivity(si);
                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("ScreenName", "Change Course Request");
                                                                    iMap.put("ScrollPercentage", 100);
                                                                    try {
                                                                        if (time!=null){
                                                                            String times[] = time.split(":");
                                                                            if (times[1].equals("00")){
                                                                                iMap.put("ScreenDuration", 1);
                                                                            }
                                                                            else {
                                                                                iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                            }
                                                                        }
                                                                    }catch (NullPointerException e){}
                                                                    clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));
                                                                    running = false;
                                                                }
                                                            });


                                                            FrameLayout bottomSheetInternal = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                                                            CoordinatorLayout parent = (CoordinatorLayout) bottomSheetInternal.getParent();
                                                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);
                                                            behavior.setPeekHeight(10000);
                                                            parent.getParent().requestLayout();

                                                            mBottomSheetDialog.show();


                                                        }

                                                        public void bottomdialogEmail(){
                                                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
                                                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                                                            sheetView = inflater.inflate(R.layout.home_popup_two, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
                                                            mBottomSheetDialog.setContentView(sheetView);

                                                            LinearLayout btn_continue = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_continue);


                                                            EditText edit_emailone = (EditText) mBottomSheetDialog.findViewById(R.id.edit_emailone);


                                                            LinearLayout emailenter = (LinearLayout) mBottomSheetDialog.findViewById(R.id.emailenter);
                                                            LinearLayout otpenter = (LinearLayout) mBottomSheetDialog.findViewById(R.id.otpenter);


                                                            LinearLayout submitone = (LinearLayout) mBottomSheetDialog.findViewById(R.id.submitone);
                                                            LinearLayout submittwo = (LinearLayout) mBottomSheetDialog.findViewById(R.id.submittwo);


                                                            EditText edit_oneone = (EditText) mBottomSheetDialog.findViewById(R.id.otp_1e);
                                                            EditText edit_twotwo = (EditText) mBottomSheetDialog.findViewById(R.id.otp_2e);
                                                            EditText edit_threee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_3e);
                                                            EditText edit_four = (EditText) mBottomSheetDialog.findViewById(R.id.otp_4e);
                                                            EditText edit_fiveee = (EditText) mBottomSheetDialog.findViewById(R.id.otp_5e);
                                                            EditText edit_sixuio = (EditText) mBottomSheetDialog.findViewById(R.id.otp_6e);


                                                            TextView resend_timer = (TextView) mBottomSheetDialog.findViewById(R.id.resend_timer);

                                                            View lineone = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayone);
                                                            View linetwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraytwo);
                                                            View linethree = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraythree);
                                                            View linefour = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfour);
                                                            View linefive = (View) mBottomSheetDialog.findViewById(R.id.viewlinegrayfive);
                                                            View linesix = (View) mBottomSheetDialog.findViewById(R.id.viewlinegraysix);

                                                            View linecione = (View) mBottomSheetDialog.findViewById(R.id.viewlineblueone);
                                                            View linectwo = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluetwo);
                                                            View linecthree = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluethree);
                                                            View linecfour = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefour);
                                                            View linecfive = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluefive);
                                                            View linecsix = (View) mBottomSheetDialog.findViewById(R.id.viewlinebluesix);


                                                            LinearLayout btn_buy = (LinearLayout) mBottomSheetDialog.findViewById(R.id.btn_buy);


                                                            resend_timer.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    String theonet_email = edit_emailone.getText().toString();


                                                                    if (edit_emailone.getText().toString().contains("@")) {
                                                                        Random rand = new SecureRandom();
                                                                        int rand_int1 = rand.nextInt(900000) + 100000;
                                                                        OPT_VAL = "" + rand_int1;

                                                                        android.util.Log.d("theone:", "theone:" + theonet_email);

                                                                        checkEmailNewOneB(theonet_email, OPT_VAL);

                                                                    }
                                                                }

                                                                private void checkEmailNewOneB(String theonet_email, String opt_val) {
                                                                    Networkutils networkutils = new Networkutils(getActivity());

                                                                    if (networkutils.isConnectingToInternet()) {
                                                                        customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                        apiService.sendEmailOtp(theonet_email, opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                                                            @Override
                                                                            public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                                                                Log.d("responsek20:","responsek20:"+new Gson().toJson(response.body()));
                                                                                isFirstBaseUrl = !isFirstBaseUrl;
                                                                                try {
                                                                                    customProgress.hideProgress();
                                                                                    if (response.code() == 200) {
                                                                                        SendEmailOtpResponse resultCheckUserEmail = new SendEmailOtpResponse();
                                                                                        resultCheckUserEmail = response.body();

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


                                                            submitone.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    if (edit_emailone.getText().toString().trim().equals("")) {
                                                                        Toast.makeText(getActivity(), "Please enter the email id", Toast.LENGTH_SHORT).show();

                                                                    } else {
                                                                        String theonet_email = edit_emailone.getText().toString();


                                                                        if (edit_emailone.getText().toString().contains("@")) {
                                                                            Random rand = new SecureRandom();
                                                                            int rand_int1 = rand.nextInt(900000) + 100000;
                                                                            OPT_VAL = "" + rand_int1;

                                                                            android.util.Log.d("theone:", "theone:" + theonet_email);

                                                                            checkEmailNew(theonet_email, OPT_VAL);

                                                                            emailenter.setVisibility(View.GONE);
                                                                            otpenter.setVisibility(View.VISIBLE);
                                                                            submitone.setVisibility(View.GONE);
                                                                            submittwo.setVisibility(View.VISIBLE);

                                                                            resend_timer.setVisibility(View.VISIBLE);

                                                                        }
                                                                    }
                                                                }

                                                                private void checkEmailNew(String theonet_email, String opt_val) {

                                                                    Networkutils networkutils = new Networkutils(getActivity());

                                                                    if (networkutils.isConnectingToInternet()) {
                                                                        customProgress.showProgress(getActivity(), "Please wait...", true);

                                                                        apiService.sendEmailOtp(theonet_email, opt_val).enqueue(new Callback<SendEmailOtpResponse>() {
                                                                            @Override
                                                                            public void onResponse(Call<SendEmailOtpResponse> call, Response<SendEmailOtpResponse> response) {
                                                                                Log.d("responsek21:","responsek21:"+new Gson().toJson(response.body()));
                                                                                isFirstBaseUrl = !isFirstBaseUrl;
                                                                                try {
                                                                                    customProgress.hideProgress();
                                                                                    if (response.code() == 200) {
                                                                                        SendEmailOtpResponse resultCheckUserEmail = new SendEmailOtpResponse();
                                                                                        resultCheckUserEmail = response.body();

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


                                                            submittwo.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {


                                                                    String otp = edit_oneone.getText() + "" + edit_twotwo.getText() + "" + edit_threee.getText() + "" + edit_four.getText() + "" + edit_fiveee.getText() + "" + edit_sixuio.getText();

                                                                    if (otp.length() == 6) {
                                                                        if (otp.equals(OPT_VAL)) {

                                                                            updatemobilenumberKj(edit_emailone.getText().toString().trim());

                                                                        } else {

                                                                            AlertDialogUtility.show_alert_error(getActivity(), "Incorrect OTP is entered."); // OTP did not match

                                                                        }
                                                                    } else {
                                                                        AlertDialogUtility.show_alert_error(getActivity(), "Please enter the valid otp");
                                                                    }
                                                                }

                                                                private void updatemobilenumberKj( String email) {
                                                                    try {
                                                                        Networkutils networkutils = new Networkutils(getActivity());
                                                                        if (networkutils.isConnectingToInternet()) {
                                                                            customProgress.showProgress(getActivity(), "Please wait...", true);
                                                                            apiService.updateUserVerification(Session.getUserId(),"email",email,"","").enqueue(new Callback<UserNameResponse>(){ @Override
                                                                                public void onResponse(Call<UserNameResponse> call, Response<UserNameResponse> response) {
                                                                                    Log.d("responsek22:","responsek22:"+new Gson().toJson(response.body()));
                                                                                    android.util.Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                                                                                    isFirstBaseUrl = !isFirstBaseUrl;
                                                                                    try {
                                                                                        customProgress.hideProgress();
                                                                                        if (response.code() == 200) {
                                                                                            UserNameResponse userResponse = new UserNameResponse();
                                                                                            userResponse = response.body();
                                                                                            mobileC = userResponse.getStatus();
                                                                                            if (userResponse.getStatus().equals("1")) {
                                                                                                android.util.Log.d("usernameresponse1:", "usernameresponse1:" + userResponse.getMessage());
                                                                                                mBottomSheetDialog.dismiss();
                                                                                                bottomdialogSuccess();
                                                                                            } else {
                                                                                                android.util.Log.d("usernameresponse2:", "usernameresponse2:" + userResponse.getMessage());
                                                                                                Toast.makeText(getActivity(), userResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                mBottomSheetDialog.dismiss();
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

                                                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent si = new Intent(getActivity(), BottomTabActivity.class);
                                                                    startActivity(si);
                                                                    CleverTapAPI clevertapDefaultInstances = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                                                                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                                                    HashMap<String, Object> iMap = new HashMap<String, Object>();
                                                                    iMap.put("ScreenName", "Change Course Request");
                                                                    iMap.put("ScrollPercentage", 100);
                                                                    try {
                                                                        if (time!=null){
                                                                            String times[] = time.split(":");
                                                                            if (times[1].equals("00")){
                                                                                iMap.put("ScreenDuration", 1);
                                                                            }
                                                                            else {
                                                                                iMap.put("ScreenDuration", Integer.parseInt(times[1]));
                                                                            }
                                                                        }
                                                                    }catch (NullPointerException e){}
                                                                    clevertapDefaultInstance.pushEvent("Screen Viewed", iMap);
                                                                    System.out.println(Arrays.<HashMap<String, Object>>asList(iMap));
                                                                    System.out.println(Collections.singletonList(iMap));
                                                                    running = false;
                                                                }
                                                            });


                                                            FrameLayout bottomSheetInternal = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                                                            CoordinatorLayout parent = (CoordinatorLayout) bottomSheetInternal.getParent();
                                                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);
                                                            behavior.setPeekHeight(10000);
                                                            parent.getParent().requestLayout();

                                                            mBottomSheetDialog.show();


                                                        }
                                                    });
                                                    fav_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                                    fav_list.setItemAnimator(new DefaultItemAnimator());
                                                    fav_list.setAdapter(adapter);

                                                }
                                                else if (status.equals("100") && response.body().getFavourites() != null && response.body().getFavourites().size() == 0) {
                                                    packetDataList.clear();
                                                    BottomTabActivity.favMapData.clear();
                                                    lessonCountText.setText("0 LESSONS");
                                                    lessonCountText.setVisibility(View.GONE);
                                                    packetDataList.addAll(packetDataList);
                                                    packetsAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null){
                                                manageViewForEmptyVideos("favourites_" + lessonSubjectAdapter.selectedTabId, true);
                                            }
                                            if (swipeRefreshLayout.isRefreshing()) {
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<GetFavourites> call, Throwable t) {
                        t.printStackTrace();
                        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null){
                            manageViewForEmptyVideos("favourites_" + lessonSubjectAdapter.selectedTabId, true);
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
