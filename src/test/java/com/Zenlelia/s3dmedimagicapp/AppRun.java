/*
 * Runs the app from SplashActivity under Robolectric, with native graphics so the final screen can
 * be drawn. It starts AppHost first and then uses follow to open each activity that the current
 * one starts. When app.user is set, it fills the login and password screens. It then prints the
 * reached activity and its fragments, and renders the window into a PNG.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the
 * backend replacement, following each screen the app starts, signs in when -Dapp.user and
 * -Dapp.password are given, then prints the screen it reached and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // AppHost.start comes first, so the backend is running and its base URL property is set
        // before the splash screen is built.
        System.out.println("backend: " + AppHost.start().baseUrl());
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String user = System.getProperty("app.user");
        // Signing in is tried only when app.user is set and the launcher chain stopped on the
        // login screen; otherwise the reached screen is reported as it is.
        if (user != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.edit_username)).setText(user);
            screen.findViewById(R.id.btn_continue).performClick();
            // If the tap starts no screen, follow returns the login screen itself and the password
            // step is skipped.
            screen = follow(screen);
            if (screen instanceof LoginPasswordActivity) {
                ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("app.password", ""));
                screen.findViewById(R.id.btn_continue).performClick();
                screen = follow(screen);
            }
        }
        StringBuilder shown = new StringBuilder(screen.getClass().getSimpleName());
        // The printed line is the activity's simple name followed by " / " and each fragment's
        // simple name, in the fragment manager's order.
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                shown.append(" / ").append(fragment.getClass().getSimpleName());
            }
        }
        System.out.println("screen reached: " + shown);
        View root = screen.getWindow().getDecorView();
        // The picture takes the decor view's laid-out size from setup(); a zero width or height
        // would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // This is a relative path, so it resolves against the working directory, and the target
        // folder must already exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /** Lets replies arrive for a few seconds and opens each screen the current one starts. */
    private static Activity follow(Activity screen) throws Exception {
        // There is a quiet window of 3 s, restarted by each new screen. For example, screens
        // started at 1 s and 2.5 s make the method return at about 5.5 s.
        long quiet = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < quiet) {
            // With a condition that is always true, this runs the main looper once and returns.
            AppHost.idleUntil(() -> true, 1000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component leave the app, so they are printed and not followed.
            if (next != null && next.getComponent() == null) {
                System.out.println("outside the app: " + next);
            } else if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The new activity replaces the one whose started intents are checked on the next
                // pass.
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = System.currentTimeMillis() + 3000;
            }
            // The pause gives backend replies time to arrive between looper passes.
            Thread.sleep(50);
        }
        return screen;
    }
}
