/*
 * Shows three notification switches, fills them from the saved choice in shared preferences, and
 * on any toggle posts all three values as "Y" or "N" through setUserNotification. The preferences
 * are written only after a reply with code 200 and a body. On any other reply, or a failed call,
 * showSaved puts the switches back to the last accepted values. showSaved detaches the shared
 * listener before calling setChecked, so restoring the switches never sends another request.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserNotificationResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification preferences (app features, new videos, news), shown by SubSettings for
 * Fragment=Noti. Each change is sent with setUserNotification; the last accepted choice is kept
 * in SP MySharedPref.
 */
public class Notification_Settings extends Fragment {

    View view;
    Switch app_feature, new_video, news;
    SharedPreferences sharedPreferences;
    /**
     * Passed to ApiClient.getClient for each request and flipped in onResponse, so the next
     * request is built with the opposite flag; onFailure leaves it unchanged.
     */
    Boolean isFirstBaseUrl = true;
    private static UserResponse userResponseDataInLesson;

    public static Notification_Settings newInstance(UserResponse userResponse) {
        Notification_Settings fragment = new Notification_Settings();
        // The user goes into a static field, so every instance shares it and the last newInstance
        // call wins.
        userResponseDataInLesson = userResponse;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        app_feature = view.findViewById(R.id.switch_app_feature);
        new_video = view.findViewById(R.id.switch_new_video);
        news = view.findViewById(R.id.switch_news);
        // Must be set before showSaved, which reads the three saved values from it.
        sharedPreferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        showSaved();
        return view;
    }

    /**
     * One listener serves all three switches, so toggling any one sends the current state of every
     * switch, not just the changed one.
     */
    private final CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setUserNotification();
        }
    };

    /**
     * Sets the switches from the saved choice ("Y" unless turned off) without sending it again.
     */
    private void showSaved() {
        app_feature.setOnCheckedChangeListener(null);
        new_video.setOnCheckedChangeListener(null);
        news.setOnCheckedChangeListener(null);
        app_feature.setChecked(sharedPreferences.getString("app_feature_noty", "Y").equals("Y"));
        new_video.setChecked(sharedPreferences.getString("new_video_noty", "Y").equals("Y"));
        news.setChecked(sharedPreferences.getString("news_noty", "Y").equals("Y"));
        app_feature.setOnCheckedChangeListener(changeListener);
        new_video.setOnCheckedChangeListener(changeListener);
        news.setOnCheckedChangeListener(changeListener);
    }

    private void setUserNotification() {
        // Captured as finals so the callback saves exactly the values that were sent, even if the
        // user toggles again before the reply arrives.
        final String app_feature_noty = app_feature.isChecked() ? "Y" : "N";
        final String new_video_noty = new_video.isChecked() ? "Y" : "N";
        final String news_noty = news.isChecked() ? "Y" : "N";
        // Each toggle sends its own request at once, so quick toggles can have several requests in
        // flight, each saving its own captured values if accepted.
        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).setUserNotification("Bearer " + Session.get_Auth(),
                Session.getUser_Id(), app_feature_noty, new_video_noty, news_noty).enqueue(new Callback<UserNotificationResponse>() {
            @Override
            public void onResponse(Call<UserNotificationResponse> call, Response<UserNotificationResponse> response) {
                // Flipped before the activity check, so a reply that arrives after the fragment is
                // detached still alternates the flag.
                isFirstBaseUrl = !isFirstBaseUrl;
                // Without an activity there is no context for the toast, so the reply is dropped
                // and nothing is saved.
                if (getActivity() == null) {
                    return;
                }
                // Only a 200 with a body counts as accepted; a 200 with an empty body takes the
                // else branch and the switches revert.
                if (response.code() == 200 && response.body() != null) {
                    sharedPreferences.edit()
                            .putString("app_feature_noty", app_feature_noty)
                            .putString("new_video_noty", new_video_noty)
                            .putString("news_noty", news_noty)
                            .apply();
                    Global.showToast(getActivity(), "Notification settings updated");
                } else {
                    Global.showToast(getActivity(), "some error occurred");
                    // Restores the last saved values; since showSaved removes the listeners first,
                    // the rollback does not trigger another request.
                    showSaved();
                }
            }

            @Override
            public void onFailure(Call<UserNotificationResponse> call, Throwable t) {
                // Only a failed call that finds the fragment still attached shows the no-internet
                // message and rolls the switches back.
                if (getActivity() != null) {
                    Global.showToast(getActivity(), getResources().getString(R.string.no_internet_message));
                    showSaved();
                }
            }
        });
    }
}
