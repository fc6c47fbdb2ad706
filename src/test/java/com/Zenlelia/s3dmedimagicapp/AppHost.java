package com.Zenlelia.s3dmedimagicapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device does for the app under Robolectric: the backend replacement on a free loopback
 * port with the API base URL setting pointing at it, and the manifest's content providers started,
 * as Android starts them before the first screen.
 */
public final class AppHost {

    /**
     * Started once and reused by every later call, so the base URL property never changes between
     * tests in this JVM.
     */
    private static BackendServer backend;

    private AppHost() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (backend == null) {
            // Port 0 lets the server take any free port, so runs never clash over a fixed one.
            backend = BackendServer.start(0);
            // Set before any app code runs, so the app reads this backend's address.
            System.setProperty("medimagic.base_url", backend.baseUrl());
        }
        // Providers are set up on every call, because each Robolectric test gets a new
        // application.
        android.content.Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, while replies arrive from the backend. */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle pass, so one that already holds returns
            // after a single pass.
            if (condition.call()) {
                return;
            }
            // Gives the backend's threads time to post their replies to the main looper.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
