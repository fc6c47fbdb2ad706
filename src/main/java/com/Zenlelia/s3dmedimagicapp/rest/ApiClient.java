package com.Zenlelia.s3dmedimagicapp.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend and gives the addresses built from its base
 * URL. The base URL is the host root, ending in "/", named by the Java system property
 * "medimagic.base_url"; it is read again each time a client is built.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";
    private static final String BASE_URL_PROPERTY = "medimagic.base_url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Set at class load and rewritten by buildClient when the property names a new URL.
     */
    public static String Baseurl = readBaseUrl();
    /** Folder, under the base URL, of the images uploaded through the admin panel. */
    public static String BaseurlImageUrl = "App/admin_images/";
    /**
     * Built from Baseurl at class load; buildClient rebuilds both links when the URL changes.
     */
    public static String terms = Baseurl + "medimagic_api_dev/termsandconditions.html";
    public static String privacy_policy_url = Baseurl + "medimagic_api_dev/privacy_policy.html";

    private static Retrofit retrofit;

    /**
     * Replies reach the callbacks on the main thread, as Retrofit does by itself on a device; a
     * JVM (Robolectric) would otherwise call them on OkHttp's own threads.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static String readBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * The screens flip isFirstBaseUrl after every reply; both values reach the same backend, the
     * one base URL.
     */
    public static Retrofit getClient(boolean isFirstBaseUrl) {
        return buildClient();
    }

    /** Used by BottomTabActivity once the base URL has been read at start-up. */
    public static Retrofit getClient1() {
        return buildClient();
    }

    private static synchronized Retrofit buildClient() {
        String baseUrl = readBaseUrl();
        // Built once, and again only when the property names a different URL; otherwise every
        // caller shares one Retrofit.
        if (retrofit == null || !baseUrl.equals(Baseurl)) {
            Baseurl = baseUrl;
            terms = Baseurl + "medimagic_api_dev/termsandconditions.html";
            privacy_policy_url = Baseurl + "medimagic_api_dev/privacy_policy.html";
            // Retrofit throws IllegalArgumentException unless the base URL ends in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            Log.d(TAG, "client built for " + baseUrl);
        }
        return retrofit;
    }

    /** The base URL, the host root ending in "/". */
    public static String url() {
        // Read afresh, so it may differ from Baseurl until the next client is built.
        return readBaseUrl();
    }

    /** Folder of the subject images: each subject's images sit in a folder named after it. */
    public static String Imageurl() {
        return url() + "images/android/";
    }
}
