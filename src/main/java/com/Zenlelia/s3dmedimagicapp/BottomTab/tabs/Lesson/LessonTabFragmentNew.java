/*
 * Shows lesson subjects grouped by course type, a free-video count and a course banner, and links
 * to three other lesson fragments. onCreateView inflates the layout, builds the Retrofit service
 * and starts two independent asynchronous requests. getUserDetailsWithLoadingFirstFrag stores the
 * user response in HomeFragment.userResponseData and may load a banner into posterimage. loadData
 * fetches subjects, deduplicates their course types and binds them to planlist through
 * MyListAdapterOne. A stored user type of Paid hides the free-video entry, and the header icons
 * and the free-video entry each replace this fragment in the activity container.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubscribeNowAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LessonTabFragmentNew#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LessonTabFragmentNew extends Fragment {

    /**
     * Retrofit service built in onCreateView; both request methods use it, so it must be assigned
     * before they run.
     */
    ApiInterface apiService;
    TextView count_str;
    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this fragment; it is cleared on each
     * parsed subject response.
     */
    private static ArrayList<SubjectData> subjectDataList = new ArrayList<>();
    RecyclerView planlist;
    public static ArrayList<PaymentPlans> paymentplanstwo = new ArrayList<>();
    public static ArrayList<PaymentPlans> paymentplansone = new ArrayList<>();
    private SubscribeNowAdapter adapter;
    int position;
    ProgressDialog dialog;
    Session session;

    private LinearLayout blacklayout;
    private View blackone;
    private View blackthree;
    private View blacktwo;
    private LinearLayout colorlayout;
    private View colorone;
    private View colorthree;
    private View colortwo;

    /**
     * Replaced, not appended to, by the data list of each subject response; the same list object
     * is handed to MyListAdapterOne, which matches its entries against the row titles.
     */
    ArrayList<SubjectData> subjectDataone = new ArrayList<>();
    /**
     * Course types of all subjects in server order, then reduced to distinct values by the HashSet
     * step in loadData.
     */
    ArrayList<String> subjecttitle = new ArrayList<>();
    /**
     * The distinct course types in reverse set order; these become the rows of planlist.
     */
    ArrayList<String> subjecttitletwo = new ArrayList<>();
    ArrayList<AvailablePlans> avilablenew = new ArrayList<>();
    private MyListAdapterOne lessonSubjectAdapter;
    LinearLayoutManager mLayoutManagerSub;
    int scrollPosition;
    ImageView searchbarone;
    ImageView heartone;
    TextView medicinetitleone;
    View view;
    LinearLayout medicineandsurgerylayout;
    LinearLayout subjectlayout;
    SharedPreferences sh;
    LinearLayout accessonpclay;
    String countrycodeone;
    /**
     * Chooses which base URL ApiClient.getClient returns a client for; it is flipped on each
     * user-details response, which only affects clients this instance creates afterwards, such as
     * the one built in loadData when apiService is null.
     */
    Boolean isFirstBaseUrl = true;
    String language;
    ImageView posterimage;


    public static LessonTabFragmentNew newInstance(String param1, String param2) {
        LessonTabFragmentNew fragment = new LessonTabFragmentNew();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Views are looked up before the two requests start because the callbacks write into
     * posterimage, count_str, medicineandsurgerylayout and planlist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson_tab_new, container, false);
        // Must run before the two request calls below, since getUserDetailsWithLoadingFirstFrag
        // uses apiService without a null check.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        session = new Session(getContext());


        planlist = view.findViewById(R.id.planlist);

        searchbarone = view.findViewById(R.id.searchbarone);
        heartone = view.findViewById(R.id.heartone);

        medicinetitleone = view.findViewById(R.id.medicinetitleone);
        medicineandsurgerylayout = view.findViewById(R.id.medicineandsurgerylayout);
        subjectlayout = view.findViewById(R.id.subjectlayout);
        count_str = view.findViewById(R.id.count_str);
        posterimage = view.findViewById(R.id.posterimage);

        // Declared locally, so the field of the same name is not set here.
        SharedPreferences sh = FacebookSdk.getApplicationContext().getSharedPreferences(
                "MySharedPref", Context.MODE_PRIVATE);
        // Empty when nothing is stored under usertypenew; any value other than exactly Paid shows
        // the free-video title and entry.
        String user_type = sh.getString("usertypenew", "");

        getUserDetailsWithLoadingFirstFrag();

        loadData();

        if (user_type.equals("Paid")) {
            medicinetitleone.setVisibility(View.GONE);
            subjectlayout.setVisibility(View.GONE);

        } else {
            medicinetitleone.setVisibility(View.VISIBLE);
            subjectlayout.setVisibility(View.VISIBLE);
        }


        searchbarone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTabFragment boardingdetails = new LessonTabFragment();
                // Tagged with its simple class name so it can be found with findFragmentByTag; no
                // back-stack entry is added, so pressing back does not return to this fragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, boardingdetails, boardingdetails.getClass().getSimpleName()).commit();

            }
        });

        heartone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTabFragmentNewNextLikedVideo boardingdetails = new LessonTabFragmentNewNextLikedVideo();
                // Same replacement as above, but without a tag.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, boardingdetails).commit();

            }
        });

        subjectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTabFragmentNewNextFreeVideo boardingdetails = new LessonTabFragmentNewNextFreeVideo();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, boardingdetails).commit();

            }
        });

        return view;
    }

    /**
     * Shows a blocking progress dialog, clears subjecttitletwo and requests subjects for the
     * session language; on success it groups subjects by course type and fills planlist. If
     * apiService is null, a client is built instead and no request is sent in this call.
     */
    private void loadData() {
        try {
            // The dialog is dismissed after a successful parse, a failed call or a parse
            // exception.
            dialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", true);
            dialog.show();
            // Cleared before the request because the success path appends to it; without this, a
            // second load would repeat every title.
            subjecttitletwo.clear();
            if (apiService != null) {
                Log.d("get_subject_listparams:", "language:" + Session.get_language());

                // The authorization value has the form Bearer followed by a space and the stored
                // token.
                Call<GetSubjects> call = apiService.getSubjects11("Bearer" + " " + Session.get_Auth(), Session.get_language());
                call.enqueue(new Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        {
                            // The body is serialized only for the log; a null body logs as null
                            // and then fails on the first getData call below.
                            String res = new Gson().toJson(response.body());
                            Log.d("get_subject_listres:", "get_subject_listres:" + res);
                            try {

                                {
                                    subjectDataList.clear();
                                    subjecttitle.clear();
                                    // A null body makes this throw a NullPointerException, which
                                    // the catch below handles by closing the dialog, leaving the
                                    // list unchanged.
                                    subjectDataone = response.body().getData();

                                    // Label is the free-video list size, e.g. 12 entries give 12
                                    // videos; a null free-video list throws and lands in the
                                    // catch, leaving the dialog closed there.
                                    count_str.setText(response.body().getFreeVideo().size() + " videos");

                                    // Collects the course type of every subject, duplicates
                                    // included, so the set below can reduce them.
                                    for (int i = 0; i < subjectDataone.size(); i++) {
                                        subjecttitle.add(subjectDataone.get(i).getCourse_type());


                                        Log.d("arraylistonesize111:", "arraylistonesize111:" + subjecttitle.get(i));
                                    }
                                    Log.d("arraylistonesize1:", "arraylistonesize1:" + subjecttitle.size());
                                    // remove duplicate course types
                                    HashSet<String> s = new HashSet<>();
                                    s.addAll(subjecttitle);
                                    // HashSet iteration order is not the server order, so rows can
                                    // come out in any order; course types A, B, A leave two
                                    // entries.
                                    subjecttitle.clear();
                                    subjecttitle.addAll(s);
                                    Log.d("arraylistonesize11:", "arraylistonesize11:" + subjecttitle.size());
                                    // Copies the set-ordered titles in reverse, so a set iterating
                                    // X then Y gives rows Y then X.
                                    for (int i = subjecttitle.size() - 1; i >= 0; i--) {
                                        Log.d("arraylistonesize1111:", "arraylistonesize1111:" + subjecttitle.get(i));
                                        subjecttitletwo.add(subjecttitle.get(i));
                                    }
                                    medicineandsurgerylayout.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                    // Each row takes one title from subjecttitletwo and filters
                                    // the whole subjectDataone list by it.
                                    MyListAdapterOne adapter = new MyListAdapterOne(getActivity(), subjecttitletwo, subjectDataone);
                                    planlist.setHasFixedSize(true);
                                    planlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    planlist.setAdapter(adapter);

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                        // On a network failure only the dialog closes; the list and the count keep
                        // their previous content.
                        dialog.dismiss();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            // Exceptions thrown while showing the dialog or building the call are only logged.
            e.printStackTrace();
        }


    }


    /**
     * Sends user name, language, user id, the platform string android and the device ANDROID_ID
     * with the bearer token. The result is stored in the static HomeFragment.userResponseData,
     * shared with HomeFragment, and may set posterimage from a course banner; this runs
     * independently of loadData and in no fixed order with it.
     */
    public void getUserDetailsWithLoadingFirstFrag() {


        try {

            String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            language = Session.get_language();

            Log.d("get_user_13:", "get_user_1:" + Session.getUserName());
            Log.d("get_user_13:", "get_user_1:" + language);
            Log.d("get_user_13:", "get_user_1:" + Session.getUser_Id());
            Log.d("get_user_13:", "get_user_1:" + android_id);

            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer" + " " + Session.get_Auth(), Session.getUserName(), language, Session.getUser_Id(), "android", android_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    {
                        String res = new Gson().toJson(response.body());
                        Log.d("get_user_details_res13:", "get_user_details_res:" + res);
                        try {
                            {
                                // Flipped on every response callback, whatever its status;
                                // apiService is already built, so this only changes clients
                                // created later by this instance.
                                isFirstBaseUrl = !isFirstBaseUrl;

                                // Overwritten even with a null body, so HomeFragment reads null
                                // after an error response without a body.
                                HomeFragment.userResponseData = response.body();


                                // A banner is loaded only when the status code is the string 200
                                // and the first data entry has non-null days, payment URL, faculty
                                // categories and type.
                                if (HomeFragment.userResponseData != null) {
                                    if (HomeFragment.userResponseData.getStatusCode() != null) {
                                        if (HomeFragment.userResponseData.getStatusCode().equals("200")) {
                                            if (HomeFragment.userResponseData.getData().get(0).getDays() != null) {

                                                if (HomeFragment.userResponseData.getData().get(0).getPayment_url() != null) {


                                                    if (HomeFragment.userResponseData.getData().get(0).getFaculty_categories() != null) {
                                                        if (HomeFragment.userResponseData.getData().get(0).getType() != null) {
                                                            // Banner entries 0 and 1 are both read; with only
                                                            // one banner, entry 0 may still load before get(1)
                                                            // throws IndexOutOfBoundsException into the catch
                                                            // below.
                                                            if (HomeFragment.userResponseData.getBannerDataOne().get(0).getType().contains("course")) {

                                                                Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);

                                                            }

                                                            // Both checks target posterimage; if both entries
                                                            // are course banners, Glide drops the first request
                                                            // for this one, so entry 1 is shown.
                                                            if (HomeFragment.userResponseData.getBannerDataOne().get(1).getType().contains("course")) {

                                                                Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);

                                                            }

                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }


                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Failures are ignored: userResponseData and the poster keep their earlier values.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
