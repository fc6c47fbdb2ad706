/*
 * Holds the view for one bottom tab: onCreateView inflates the fragment_lesson_tab layout on its
 * first call, keeps it in lessonTabView and returns that same view on every later call. The
 * Retrofit service is built when the fragment object is constructed, not when the view is created.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Settings;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.PlanNmae;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.PhimpmeProgressBarHandler;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettingsFragment extends Fragment {
    View view;
    Session session;
    TextView logout, sub_, cont_, pref_, noti_, abt_, exp_txt, edit_email, edit_lang, lang_, edt_name, plan_Name,stream_;
    public static String paymentUrl;
    LinearLayout card_subscribe, card_About,support, card_prof, de_reg, card_Lang, language, card_Noti,stream,card_Streaming;
    public static FirebaseAnalytics firebaseAnalytics;
    public UserResponse userResponseData;
    String language1;
    PhimpmeProgressBarHandler phimpmeProgressBarHandler;
    BottomSheetDialog dialog;
    BottomSheetDialog dialog1;
    CustomProgress customProgress;
    private static String device_id = "1";
    private static UserResponse userResponseDataInLesson;
    Boolean isFirstBaseUrl = true;
    /**
     * Field initialisers run in declaration order, so isFirstBaseUrl, set on the line above,
     * already holds true when this client is requested.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    private View lessonTabView;
    public RoundedImageView pImage;
    TelephonyManager tm;
    TextView de_reg_txt;
    public PlanNmae plan_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and creates the Session. Later calls skip both and hand
        // back the cached view, so its widgets keep their state.
        if (lessonTabView == null) {
            lessonTabView = inflater.inflate(R.layout.fragment_lesson_tab, container, false);
            session = new Session(getActivity().getApplicationContext());
        }
        return lessonTabView;
    }
}
