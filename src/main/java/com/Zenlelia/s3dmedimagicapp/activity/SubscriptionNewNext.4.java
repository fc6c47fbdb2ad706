package com.Zenlelia.s3dmedimagicapp.activity;

import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * Screen that shows a subscription poster and an FAQ list built from the shared app-wide FAQ data.
 */
public class SubscriptionNewNext extends AppCompatActivity {

    ApiInterface apiService;
    String language;
    Boolean isFirstBaseUrl = true;
    ImageView posterimage;
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter adapter;

    /**
     * Fetches the user's login status and home data, then loads the plan banner into posterimage.
     * The result is stored in HomeFragment.userResponseData, so other screens see whatever this
     * call last returned.
     */
    public void getUserDetailsWithLoadingFirstFrag(){
        try {
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            language =  Session.get_language();
            Log.d("get_user_14:", "get_user_1:"+Session.getUserName());
            Log.d("get_user_14:", "get_user_1:"+language);
            Log.d("get_user_14:", "get_user_1:"+Session.getUser_Id());
            Log.d("get_user_14:", "get_user_1:"+ device_id);
            Call<UserResponse> call = apiService.getLoginStatusHomeNew( "Bearer "+ Session.get_Auth(),Session.getUserName(), language,Session.getUser_Id(),"android", device_id);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    Log.d("get_user_details_res14:", "get_user_details_res:" + new Gson().toJson(response.body()));
                    try {
                        // Flips on every response, including a failed status code or a null body,
                        // so its value reflects how many responses have arrived.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        HomeFragment.userResponseData = response.body();
                        // Only a body whose status code is the string "200" is used. A null body
                        // or a null status code skips the banner step.
                        if (HomeFragment.userResponseData != null && HomeFragment.userResponseData.getStatusCode() != null && HomeFragment.userResponseData.getStatusCode().equals("200")){
                            // All four fields of the first data entry must be present before any
                            // banner is shown.
                            if (HomeFragment.userResponseData.getData().get(0).getDays() !=null && HomeFragment.userResponseData.getData().get(0).getPayment_url()!=null && HomeFragment.userResponseData.getData().get(0).getFaculty_categories()!=null && HomeFragment.userResponseData.getData().get(0).getType()!=null ) {
                                if (HomeFragment.userResponseData.getBannerDataOne().get(0).getType().contains("plan")) {
                                    Glide.with(SubscriptionNewNext.this).load(HomeFragment.userResponseData.getBannerDataOne().get(0).getBannerUrl()).into(posterimage);
                                }
                                // Both banner slots are checked in order. If both are plan
                                // banners, the second load replaces the first one in posterimage.
                                if (HomeFragment.userResponseData.getBannerDataOne().get(1).getType().contains("plan")) {
                                    Glide.with(SubscriptionNewNext.this).load(HomeFragment.userResponseData.getBannerDataOne().get(1).getBannerUrl()).into(posterimage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An empty data list or fewer than two banners throws here and ends up in
                        // this catch, so the poster is left unchanged.
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored, so the poster keeps whatever it showed before.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Builds five FAQ groups, each holding exactly one answer, from the first five entries of
     * BottomTabActivity.Appfaqs.
     */
    void setItems() {
        try {
            ArrayList<String> listDataHeader = new ArrayList<>();
            List<String> question = new ArrayList<>();
            List<String> question1 = new ArrayList<>();
            List<String> question2 = new ArrayList<>();
            List<String> question3 = new ArrayList<>();
            List<String> question4 = new ArrayList<>();
            List<String> question5 = new ArrayList<>();
            HashMap<String, List<String>> listDataChild1 = new HashMap<>();

            // setting list header
            listDataHeader.add(BottomTabActivity.Appfaqs.get(0).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(1).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(2).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(3).getFaq_ques());
            listDataHeader.add(BottomTabActivity.Appfaqs.get(4).getFaq_ques());

            question.add(BottomTabActivity.Appfaqs.get(0).getFaq_ans());
            question1.add(BottomTabActivity.Appfaqs.get(1).getFaq_ans());
            question2.add(BottomTabActivity.Appfaqs.get(2).getFaq_ans());
            question3.add(BottomTabActivity.Appfaqs.get(3).getFaq_ans());
            question4.add(BottomTabActivity.Appfaqs.get(4).getFaq_ans());

            //Adding header and values to it
            listDataChild1.put(listDataHeader.get(0), question);
            listDataChild1.put(listDataHeader.get(1), question1);
            listDataChild1.put(listDataHeader.get(2), question2);
            listDataChild1.put(listDataHeader.get(3), question3);
            listDataChild1.put(listDataHeader.get(4), question4);
            adapter = new ExpandableListAdapter(this, listDataHeader, listDataChild1);
            expandableListView.setAdapter(adapter);
        }catch (IndexOutOfBoundsException ignored){

        }
    }

    void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets the list do its default expand and collapse handling.
                return false;
            }
        });

        // This event fires when a group is expanded; the previously expanded group is collapsed
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Starts at 1, not -1. The first expansion of any group other than 1 therefore also
            // calls collapse on group 1, even if it was never expanded.
            int previousGroup = 1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open at a time. Re-expanding the same group does not
                // collapse it.
                if (groupPosition != previousGroup) {
                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                return false;
            }
        });

    }
}
