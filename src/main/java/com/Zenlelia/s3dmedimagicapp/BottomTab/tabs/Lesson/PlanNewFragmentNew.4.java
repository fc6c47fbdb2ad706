package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ExpandableListAdapter;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanNewFragmentNew extends Fragment {
    String language;
    ApiInterface apiService;
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;
    ImageView posterimage;
    Boolean isFirstBaseUrl = true;
 void setItems() {
        try {
            ArrayList<String> planheader = new ArrayList<String>();
            List<String> freeplan = new ArrayList<String>();
            List<String> basicplan = new ArrayList<String>();
            List<String> premiumplan = new ArrayList<String>();
            List<String> localguidedplan = new ArrayList<String>();
            List<String> proplan = new ArrayList<String>();
            List list = new ArrayList();
            List list1 = new ArrayList();


            HashMap<String, List<String>> planDetails = new HashMap();
            // This needs at least five entries in BottomTabActivity.Appfaqs. With fewer, the catch
            // below swallows the exception and no adapter is set, so the list stays empty.
            planheader.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
            planheader.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());
            freeplan.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
            basicplan.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
            premiumplan.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
            localguidedplan.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
            proplan.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());

            // Mapping Expandable list child values with parent values according to
            // their parent list values
            planDetails.put(planheader.get(0), freeplan);
            planDetails.put(planheader.get(1), basicplan);
            planDetails.put(planheader.get(2), premiumplan);
            planDetails.put(planheader.get(3), localguidedplan);
            planDetails.put(planheader.get(4), proplan);


            // Adding Values to Adapter
            adapter = new ExpandableListAdapter(getActivity(), planheader,
                    planDetails);
            // Setting for expandable list view
            expandableListView.setAdapter(adapter);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /* Set listener for the group click, group expand and child click events */
    void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView do its default expand or collapse on a
                // group tap.
                return false;
            }
        });

        // If any group is expanded, then collapsing the other one to make user
        // better understand
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // This starts at 1, not -1. The first expand of any group other than 1 also calls
            // collapseGroup(1), which has no effect if that group is already collapsed.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same group skips the collapse, so at most one group stays open.
                if (groupPosition != previousGroup) {
                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    public void getUserDetailsWithLoadingFirstFrag() {
        try {
            // The device id is sent with the login-status request below, together with the
            // session's user name, language and user id.
            String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            language = Session.get_language();

            Log.d("get_user_14:", "get_user_1:"+Session.getUserName());
            Log.d("get_user_14:", "get_user_1:"+language);
            Log.d("get_user_14:", "get_user_1:"+Session.getUser_Id());
            Log.d("get_user_14:", "get_user_1:"+android_id);

            // The session token is sent as a Bearer Authorization value. If the session has no
            // token, the header reads "Bearer null".
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer "+Session.get_Auth(),Session.getUserName(),language,Session.getUser_Id(),"android",android_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                    Log.d("get_user_details_res14:", "get_user_details_res:"+new Gson().toJson(response.body()));
                    try {
                        // This flips on every response, including ones whose status is not "200"
                        // or whose body is null, so it counts replies rather than successes.
                        isFirstBaseUrl=!isFirstBaseUrl;
                        // The static field is overwritten even when the body is null, so other
                        // screens reading HomeFragment.userResponseData then see null.
                        HomeFragment.userResponseData=response.body();
                        if (HomeFragment.userResponseData!=null&&HomeFragment.userResponseData.getStatusCode()!=null&&HomeFragment.userResponseData.getStatusCode().equals("200")){
                            // Only the first data entry is checked. An empty data list throws
                            // IndexOutOfBoundsException, which the catch below logs without
                            // loading any poster.
                            if (HomeFragment.userResponseData.getData().get(0).getDays()!=null&&HomeFragment.userResponseData.getData().get(0).getPayment_url()!=null&&HomeFragment.userResponseData.getData().get(0).getFaculty_categories()!=null&&HomeFragment.userResponseData.getData().get(0).getType()!=null){
                                // Both banners are checked in order, so if the banners at index 0
                                // and 1 both contain "plan", the second load replaces the first in
                                // posterimage. Fewer than two banners throws and is caught below,
                                // after the first may already have loaded.
                                if (HomeFragment.userResponseData.getBannerDataOne().get(0).getType().contains("plan")){
                                    Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);
                                }
                                if (HomeFragment.userResponseData.getBannerDataOne().get(1).getType().contains("plan")) {
                                    Glide.with(getActivity()).load(HomeFragment.userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
