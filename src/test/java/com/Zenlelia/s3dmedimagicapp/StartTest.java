package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start from its launcher, and sign-in with a password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        HomeTest.settle(1000); // replies still on their way land in this test, not in the next one
    }

    @Test
    public void signedOutStartOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPasswordSignsInAndSignedInStartShowsHomeFeeds() throws Exception {
        LoginPasswordActivity passwordScreen = passwordScreen("asha.rao@example.com");
        signIn(passwordScreen, "Asha@1234");
        Intent home = nextScreen(passwordScreen);
        assertEquals(BottomTabActivity.class.getName(), home.getComponent().getClassName());

        // Signing in above leaves the signed-in state, so a fresh splash here now starts the tab
        // screen rather than the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BottomTabActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity tabs = Robolectric.buildActivity(BottomTabActivity.class, next).setup().get();
        // The list is read through the class, so the wait also requires HomeFragment to be in the
        // container before its contents count.
        AppHost.idleUntil(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment
                && !HomeFragment.popularVideoList.isEmpty(), 20000);
        // The test passes if any popular video has this name, so the order of the list does not
        // matter.
        boolean fromData = false;
        for (PacketData video : HomeFragment.popularVideoList) {
            // The |= keeps the loop going past a match and adds no early exit.
            fromData |= video.getVideo_name().equals("Brachial Plexus");
        }
        assertTrue(fromData);
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        LoginPasswordActivity passwordScreen = passwordScreen("asha.rao@example.com");
        signIn(passwordScreen, "wrong-password");
        // The error dialog comes only after the sign-in reply, so the test waits for it before
        // reading it.
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Credentials", shadowOf(alert).getMessage().toString());
        // Null means the password screen started nothing at all, not even a screen without a
        // component.
        assertNull(shadowOf(passwordScreen).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheAppsMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test reads the message right after the click without waiting, so the empty-name
        // check must run on the click itself.
        login.findViewById(R.id.btn_continue).performClick();
        TextView loginError = login.findViewById(R.id.login_error);
        assertEquals(login.getString(R.string.no_usrnme_message), loginError.getText().toString());

        LoginPasswordActivity passwordScreen = passwordScreen("asha.rao@example.com");
        // An empty password is rejected on the screen itself, so the text is checked at once.
        signIn(passwordScreen, "");
        TextView passwordError = passwordScreen.findViewById(R.id.passwordError);
        assertEquals(View.VISIBLE, passwordError.getVisibility());
        assertEquals(passwordScreen.getString(R.string.no_password_message), passwordError.getText().toString());
    }

    /** Types the login name on the entry screen and opens the password screen it leads to. */
    private static LoginPasswordActivity passwordScreen(String login) throws Exception {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.edit_username)).setText(login);
        entry.findViewById(R.id.btn_continue).performClick();
        Intent next = nextScreen(entry);
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPasswordActivity.class, next).setup().get();
    }

    private static void signIn(LoginPasswordActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.btn_continue).performClick();
    }

    /** Waits for the screen to start another screen of the app, passing over system screens. */
    private static Intent nextScreen(Activity screen) throws Exception {
        // The array is a holder because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        AppHost.idleUntil(() -> {
            Intent started = shadowOf(screen).getNextStartedActivity();
            // This loop drains every queued intent in one poll, so an app screen queued behind a
            // system one is found without another wait.
            while (started != null && started.getComponent() == null) {
                started = shadowOf(screen).getNextStartedActivity();
            }
            next[0] = started;
            return started != null;
        }, 10000);
        return next[0];
    }
}
