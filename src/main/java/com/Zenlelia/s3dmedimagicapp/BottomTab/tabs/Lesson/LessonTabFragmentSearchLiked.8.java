package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing lesson packets for the selected subject; several async tasks below start
 * network loads whose callbacks write into the fields declared here.
 */
public class LessonTabFragmentSearchLiked extends Fragment {


    private RecyclerView recyclerViewPackets;
    private PacketsAdapter packetsAdapter;


    private ApiInterface apiService;
    private AppCompatTextView lessonCountText;


    Session session;
    /**
     * Static, so one list is shared by every instance of this fragment; the packet callback clears
     * it and refills it in place, and packetsAdapter is then notified of the change.
     */
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    private String selectedTabId = "";
    /**
     * Boxed Boolean with no initial value: the token and packet callbacks negate it with
     * auto-unboxing, so it must be assigned before either response arrives or the negation throws.
     */
    Boolean isFirstBaseUrl;
    String flag;
    View sheetView;

    private LessonSubjectAdapter lessonSubjectAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;


    Boolean isRefreshed;


    /**
     * Requests a client-credentials access token and stores it through Session.set_Auth; the
     * packet request later sends it as "Bearer " plus that value.
     */
    public void getToakenGenerate() {
        this.apiService.generateToken(Global.mSession.getClient_id(),Global.mSession.getClient_secret1(),"client_credentials").enqueue(new Callback<GenerateToken>() {
            @Override
            public void onResponse(Call<GenerateToken> call, final Response<GenerateToken> response) {
                Log.d("responsek24:", "responsek24:" + response.code());
                try {
                    // Each response, with or without a body, flips isFirstBaseUrl, so successive
                    // calls alternate the value later passed to ApiClient.getClient.
                    LessonTabFragmentSearchLiked.this.isFirstBaseUrl = !LessonTabFragmentSearchLiked.this.isFirstBaseUrl.booleanValue();
                    if (response.body() != null) {
                        try {
                            android.util.Log.d("kkkkkkk","vkkkk");
                            android.util.Log.d("Device_TOKEN", response.body().getTokenType());
                            Session session = LessonTabFragmentSearchLiked.this.session;
                            // set_Auth is called on the class, so the local session variable above
                            // it has no effect on where the token is stored.
                            Session.set_Auth(response.body().getAccessToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Failures are ignored: the stored token stays as it was and isFirstBaseUrl is not
            // flipped.
            public void onFailure(Call<GenerateToken> call, Throwable t) {
            }
        });
    }

    /**
     * Runs the whole refresh sequence from doInBackground, so the view calls here run on the
     * task's worker thread rather than the main thread.
     */
    public class RefreshAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                isRefreshed = true;
                swipeRefreshLayout.setRefreshing(true);
                getUserDetailsWithLoadingFirstFrag();
                getSubjectsFromServer();

                // Clearing the shared packet cache before the reload keeps no packet list from the
                // previous load under any key.
                BottomTabActivity.packetMapData.clear();
                // flag must be set before this task runs; a null flag throws here, and the catch
                // swallows it.
                if (flag.equals("1")) {
                    getPacketVideos();
                }else{
                    // With flag other than "1" the packet list is hidden instead of reloaded.
                    recyclerViewPackets.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
        }
    }
    public void bottomdialogSuccess() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        this.sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.success_bottom, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        dialog.setContentView(this.sheetView);


        LinearLayout btn_smt = (LinearLayout) dialog.findViewById(R.id.btn_smt);
        btn_smt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(LessonTabFragmentSearchLiked.this.getActivity(), BottomTabActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(10000);
        coordinatorLayout.getParent().requestLayout();
        dialog.show();
    }

    /**
     * Loads packet videos only when flag is "1"; any other value leaves the list as it is.
     */
    public class subjectData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                if (flag.equals("1")) {
                    getPacketVideos();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
        }
    }

    /**
     * Fetches packets for the subject chosen in lessonSubjectAdapter; nothing is sent until both
     * the adapter and its selectedTabId are set.
     */
    public class RefreshPacketTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                if (apiService != null) {
                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null) {
                        Log.d("subject_lesson_video_params:", "Authorization:" + "Bearer <hidden>");
                        Session session1=  LessonTabFragmentSearchLiked.this.session;
                        Log.d("subject_lesson_video_params:", "username:" + session1.getusername());
                        Log.d("subject_lesson_video_params:", "subject:" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId);
                        Log.d("subject_lesson_video_params:", "language:" + Session.get_language());
                        Log.d("subject_lesson_video_params:", "user_id:" + Session.getUser_Id());
                        Log.d("subject_lesson_video_params:", "type:" + HomeFragment.type);
                        Session session2=  LessonTabFragmentSearchLiked.this.session;
                        Session session3=  LessonTabFragmentSearchLiked.this.session;
                        // The call is only enqueued here; its response is delivered to the
                        // callback later, after doInBackground has returned.
                        LessonTabFragmentSearchLiked.this.apiService.getPacketVideos("Bearer " + session2.get_Auth(),session3.getusername(), LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, Session.get_language(), Session.getUser_Id(), HomeFragment.type).enqueue(new Callback<GetPackets>() {
                            public void onResponse(Call<GetPackets> call, final Response<GetPackets> response1) {
                                Log.d("responsek23:", "responsek23:" + new Gson().toJson(response1.body()));
                                Log.d("subject_lesson_video_res:", "subject_lesson_video_res" + new Gson().toJson(response1.body()));
                                if (response1 != null) {
                                    try {
                                        if (response1.body() != null) {
                                            // The spinner is stopped as soon as any body arrives,
                                            // before the status code is checked.
                                            if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                                LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                            }
                                            GetPackets packetResponse = response1.body();
                                            LessonTabFragmentSearchLiked.this.isFirstBaseUrl = !LessonTabFragmentSearchLiked.this.isFirstBaseUrl;
                                            if (packetResponse.getStatus_code() != null) {
                                                String statusCode = packetResponse.getStatus_code();
                                                // The list is replaced only for status "200" with at
                                                // least one packet; an empty or failed result leaves
                                                // the earlier packets on screen.
                                                if (statusCode != null && statusCode.equals("200") && response1.body().getData() != null && response1.body().getData().size() != 0) {
                                                    LessonTabFragmentSearchLiked.this.packetDataList.clear();
                                                    Calendar currentTime = Calendar.getInstance();
                                                    // Cache key is "packet_" plus the subject id, e.g.
                                                    // subject "7" is stored as "packet_7";
                                                    // manageViewForEmptyVideos below reads the same key.
                                                    BottomTabActivity.packetMapData.put("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, response1.body().getData());
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setVisibility(View.VISIBLE);
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setText(BottomTabActivity.packetMapData.get("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId).size() + " LESSONS");
                                                    // The count text is filled and then hidden straight
                                                    // away, so it never stays visible after this step.
                                                    LessonTabFragmentSearchLiked.this.lessonCountText.setVisibility(View.GONE);
                                                    LessonTabFragmentSearchLiked.this.packetDataList.addAll(response1.body().getData());
                                                    LessonTabFragmentSearchLiked.this.packetsAdapter.notifyDataSetChanged();
                                                    // These field reads are discarded and have no effect
                                                    // on the list.
                                                    currentTime.get(13);
                                                    currentTime.get(10);
                                                    currentTime.get(12);
                                                }
                                                // Runs for every response that carries a status
                                                // code, whether or not new data was stored.
                                                LessonTabFragmentSearchLiked.this.manageViewForEmptyVideos("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, false);
                                                if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                                    LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                                    return;
                                                }
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            public void onFailure(Call<GetPackets> call, Throwable t) {
                                // Keeps the same key form as the success path, so the empty-view
                                // logic sees the same cache entry.
                                if (LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId != null) {
                                    LessonTabFragmentSearchLiked.this.manageViewForEmptyVideos("packet_" + LessonTabFragmentSearchLiked.this.lessonSubjectAdapter.selectedTabId, false);
                                }

                                if (LessonTabFragmentSearchLiked.this.swipeRefreshLayout.isRefreshing()) {
                                    LessonTabFragmentSearchLiked.this.swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                } else {
                    // Without a client this pass only creates one, using the current
                    // isFirstBaseUrl; no request is sent until the task runs again.
                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
        }
    }
}
