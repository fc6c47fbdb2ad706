package com.Zenlelia.s3dmedimagicapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * The Application. At start it opens the session and the shared API service that the screens
 * read from Global, and it keeps the time spent in the app, "H:mm:ss", in time; the screens send
 * its minutes as the screen duration of their analytics events.
 */
public class CustomFontApp extends Application {

    private static final String TAG = "CustomFontApp";

    private static CustomFontApp instance;

    /**
     * Static so the screens can read it without the instance; it stays "0:00:00" until the first
     * activity resumes.
     */
    public static String time = "0:00:00";

    private long startTime;

    public static CustomFontApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // elapsedRealtime counts from boot, including sleep, and ignores wall-clock changes, so
        // the span below is the time since the process started, background included.
        startTime = SystemClock.elapsedRealtime();
        // Session comes first: its constructor fills the static preferences that every static
        // Session call reads.
        Global.mSession = new Session(this);
        // Built once with the isFirstBaseUrl value at this moment; changing the flag later does
        // not rebuild this service by itself.
        Global.apiService = ApiClient.getClient(Global.isFirstBaseUrl).create(ApiInterface.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Refreshed only on resume, so time is as of the last screen shown, not a running
                // clock.
                updateTime();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void updateTime() {
        // Whole seconds since startTime; the fraction is dropped.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        // Locale.US keeps ASCII digits in any device language. 3725 s gives "1:02:05"; hours do
        // not wrap, so 90000 s gives "25:00:00".
        time = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        Log.d(TAG, "time in app: " + time);
    }

    /** Logs an analytics event named after the category, with the action and label. */
    public void trackEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        FirebaseAnalytics.getInstance(this).logEvent(category, params);
    }
}
