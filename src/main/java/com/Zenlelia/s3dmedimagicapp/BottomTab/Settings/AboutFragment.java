/*
 * Shows the settings About screen: it inflates the layout, prints the app version, and wires four
 * cards to the terms page, the privacy page, the feedback screen and the store listing. A Handler
 * ticks once a second from onResume, counting seconds while running is true and formatting them
 * into time as h:mm:ss. Every card click, and onDestroy, reads time to push a CleverTap "Screen
 * Viewed" event with the minutes spent, then clears running so the count stops. changeFragment
 * swaps child screens inside the settings container, reusing any fragment already added under the
 * same tag.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityFeedBack;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class AboutFragment extends Fragment {
    CardView terms, privacy, rate, feedback;
    /**
     * time holds the latest h:mm:ss string written by the timer loop, and version is filled by
     * App_version during initLayout.
     */
    String version = "", time;
    TextView tv2;
    View view;
    /**
     * seconds is never reset, so the count adds up across every resume of this instance.
     */
    private int seconds = 0;
    /**
     * running gates only the increment; the Handler keeps rescheduling itself while it is false.
     */
    private boolean running;
    /**
     * The Handler runs the timer loop, and onDestroy removes its callbacks to end it.
     */
    private final Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance and holds whatever the last newInstance call
     * passed.
     */
    private static UserResponse userResponseDataInLesson;
    /**
     * Static and reassigned on each onCreateView, so it always points at the instance from the
     * most recent view creation.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts counting; runTimer clears any pending tick first so repeated resumes
        // do not stack loops.
        running = true;
        runTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /*Report the "Screen Viewed" event with the time spent on this screen*/
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

        HashMap<String, Object> map = new HashMap<>();
        map.put("ScreenName", "About");
        map.put("ScrollPercentage", 100);
        // time is "h:mm:ss", so split[1] is the minutes field: 125 seconds gives "0:02:05" and a
        // duration of 2, while under a minute gives "00" and is reported as 1. Hours are dropped,
        // so 3700 seconds ("1:01:40") also reports 1.
        String[] split = time.split(":");
        int duration = 1;
        if (!split[1].equals("00"))
            duration = Integer.parseInt(split[1]);
        map.put("ScreenDuration", duration);
        clevertapDefaultInstance.pushEvent("Screen Viewed", map);

        System.out.println(Arrays.asList(map));
        System.out.println(Collections.singletonList(map));
        // Stopping the count and removing all callbacks ends the once-a-second loop so it stops
        // running for this fragment.
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about, container, false);
        // initLayout must run before the listeners below, because it fills the card fields they
        // are attached to.
        initLayout();

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent_terms();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityFeedBack.class);
                startActivity(intent);

                /*Report the "Screen Viewed" event with the time spent on this screen*/
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                HashMap<String, Object> map = new HashMap<>();
                map.put("ScreenName", "About");
                map.put("ScrollPercentage", 100);
                // Same minutes extraction as onDestroy; clearing running afterwards keeps time
                // spent on the feedback screen out of the count until onResume sets it again.
                String[] split = time.split(":");
                int duration = 1;
                if (!split[1].equals("00"))
                    duration = Integer.parseInt(split[1]);
                map.put("ScreenDuration", duration);
                clevertapDefaultInstance.pushEvent("Screen Viewed", map);

                System.out.println(Arrays.asList(map));
                System.out.println(Collections.singletonList(map));
                running = false;
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent_action();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*Report the "Screen Viewed" event with the time spent on this screen*/
                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                HashMap<String, Object> map = new HashMap<>();
                map.put("ScreenName", "About");
                map.put("ScrollPercentage", 100);
                String[] split = time.split(":");
                int duration = 1;
                if (!split[1].equals("00"))
                    duration = Integer.parseInt(split[1]);
                map.put("ScreenDuration", duration);
                clevertapDefaultInstance.pushEvent("Screen Viewed", map);

                System.out.println(Arrays.asList(map));
                System.out.println(Collections.singletonList(map));
                running = false;

                // Opens the store app through the market scheme; if no activity handles it, the
                // ActivityNotFoundException branch opens the web listing for the same package id.
                String package_name = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+package_name)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+package_name)));
                }
            }
        });

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        return view;
    }

    private void runTimer() {
        // Dropping pending callbacks first means a second onResume replaces the loop instead of
        // adding a second one that would count twice per second.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // Example: seconds = 3725 gives hours 1, minutes 2, secs 5, formatted as
                // "1:02:05".
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);

                Log.e("Home_timeR", time);
                if (running) {
                    seconds++;
                }
                // Reposting itself keeps the loop alive until onDestroy removes the callbacks.
                handler.postDelayed(this, 1000);
            }
        });
    }

    private void intent_action() {

        // If startActivity throws, for instance when no app can open the URL, the catch skips the
        // event push and leaves running unchanged.
        try {
            String privacy_policy_url = ApiClient.privacy_policy_url;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(privacy_policy_url));
            startActivity(intent);

            /*Report the "Screen Viewed" event with the time spent on this screen*/
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

            HashMap<String, Object> map = new HashMap<>();
            map.put("ScreenName", "About");
            map.put("ScrollPercentage", 100);
            String[] split = time.split(":");
            int duration = 1;
            if (!split[1].equals("00"))
                duration = Integer.parseInt(split[1]);
            map.put("ScreenDuration", duration);
            clevertapDefaultInstance.pushEvent("Screen Viewed", map);

            System.out.println(Arrays.asList(map));
            System.out.println(Collections.singletonList(map));
            running = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like intent_action but opens the terms URL from ApiClient; a failure to start the
     * activity likewise skips the event.
     */
    private void intent_terms() {

        try {
            String terms = ApiClient.terms;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(terms));
            startActivity(intent);

            /*Report the "Screen Viewed" event with the time spent on this screen*/
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

            HashMap<String, Object> map = new HashMap<>();
            map.put("ScreenName", "About");
            map.put("ScrollPercentage", 100);
            String[] split = time.split(":");
            int duration = 1;
            if (!split[1].equals("00"))
                duration = Integer.parseInt(split[1]);
            map.put("ScreenDuration", duration);
            clevertapDefaultInstance.pushEvent("Screen Viewed", map);

            System.out.println(Arrays.asList(map));
            System.out.println(Collections.singletonList(map));
            running = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLayout() {
        terms = view.findViewById(R.id.cv1);
        privacy = view.findViewById(R.id.cv2);
        feedback = view.findViewById(R.id.cv3);
        tv2 = view.findViewById(R.id.tv2);
        rate = view.findViewById(R.id.cv4);
        // App_version also writes the version field, and the label is built from the returned
        // value.
        version = App_version();
        tv2.setText("Version " + version);
    }

    private String App_version() {
        try {
            // On failure the catch leaves version at its earlier value, so the label shows no
            // number from the package.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("version:", version + ":");
        return version;
    }

    /**
     * Stores the response in a static field shared by every instance, so the latest call wins; the
     * fragment itself gets no arguments.
     */
    public static AboutFragment newInstance(UserResponse userResponse) {
        AboutFragment fragment = new AboutFragment();
        userResponseDataInLesson = userResponse;
        return fragment;
    }

    /**
     * name serves as both the title text and the fragment tag. The current primary navigation
     * fragment is detached rather than removed, so its state survives; a fragment already added
     * under the tag is reattached and targetFragment is then unused. commitNowAllowingStateLoss
     * applies the change synchronously and does not throw after state is saved.
     */
    public void changeFragment(Fragment targetFragment, String name) {
        SubSettings.Title.setText(name);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null)
            transaction.detach(primaryNavigationFragment);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = targetFragment;
            transaction.add(R.id.settings_container, fragment, name);
        } else
            transaction.attach(fragment);
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.setReorderingAllowed(true);
        transaction.commitNowAllowingStateLoss();
    }


}
