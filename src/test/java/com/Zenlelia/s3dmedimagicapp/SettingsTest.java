/*
 * Robolectric tests that start the app from SplashActivity, sign in through the login screens and
 * then drive the settings, profile, support, notification and push paths as a user would, checking
 * what Session and the "MySharedPref" preferences hold, which activities get started and which
 * toasts and dialogs appear. Screens are never reached directly when the app opens them itself:
 * open waits for the intent a screen started and builds a new activity from it, and fragment polls
 * until a fragment of a type has its view. The tests share static state (Session getters,
 * HomeFragment and BottomTabActivity lists and maps), so several of them first wait for that state
 * to be filled before asserting it was cleared.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.AboutFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.Notification_Settings;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.ProfileFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.Streaming_and_Download;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.SubSettings;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.OfflineDownloadFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.UpgradeActivityFragment;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityFeedBack;
import com.Zenlelia.s3dmedimagicapp.activity.ContactActivity;
import com.Zenlelia.s3dmedimagicapp.activity.DeRegisterActivity;
import com.Zenlelia.s3dmedimagicapp.activity.EditProfile;
import com.Zenlelia.s3dmedimagicapp.activity.FAQActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.activity.WebSpl;
import com.Zenlelia.s3dmedimagicapp.inapp_background.NotificationPublisher;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, profile and support (SettingActivity and the screens it opens, FAQ from the plans tab)
 * and the background jobs (reminder alarm, notification and push routing through SplashActivity),
 * each driven from the screen the app reaches it from, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The account most tests sign in with; the assertions expect its name, plan, phone, role and
     * college exactly as the responses for this account carry them.
     */
    private static final String ASHA = "asha.rao@example.com";
    private static final String ASHA_PASSWORD = "Asha@1234";

    /**
     * JUnit runs this before each test, so AppHost.start comes before every sign-in and request a
     * test makes.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /**
     * JUnit runs this after each test even when the test fails, so the settle happens on every
     * path.
     */
    @After
    public void tearDown() throws Exception {
        HomeTest.settle(1000); // replies still on their way land in this test, not in the next one
    }

    // ------------------------------------------------------------------ K. settings, profile, support

    @Test
    public void settingsShowsAccountSummary() throws Exception {
        // openSettings returns only once the plan field is filled, so every summary field read
        // here has had its reply handled.
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        assertEquals("Asha Rao", text(settings, R.id.edt_name1));
        assertEquals("Pro", text(settings, R.id.plan_));
        // Only the prefix is checked because the date that follows comes from the account's plan,
        // not from the test.
        assertTrue(text(settings, R.id.exp_txt).startsWith("Your plan expires on "));
        assertEquals("English", text(settings, R.id.edit_lang));
    }

    @Test
    public void languageSwitchStoresCodeAndClearsCaches() throws Exception {
        BottomTabActivity home = signIn(ASHA, ASHA_PASSWORD);
        // Waiting until the popular list is filled means the later isEmpty check shows that the
        // switch cleared it, not that it was never loaded.
        AppHost.idleUntil(() -> !HomeFragment.popularVideoList.isEmpty(), 15000);
        // Both maps get a key so that their emptiness after the switch can only come from the
        // language change.
        BottomTabActivity.packetMapData.put("1", new ArrayList<PacketData>());
        BottomTabActivity.favMapData.put("1", new ArrayList<PacketData>());
        SettingActivity settings = openSettings(home);
        settings.findViewById(R.id.cv4).performClick();
        // The sheet row shows the language's name while Session stores its code, so the label
        // "Indonesia (Bahasa)" maps to code "2" and to "Bahasa" on the settings row.
        pick(ShadowDialog.getLatestDialog(), "Indonesia (Bahasa)");
        assertEquals("2", Session.get_language());
        assertEquals("Bahasa", text(settings, R.id.edit_lang));
        assertTrue(HomeFragment.popularVideoList.isEmpty());
        assertTrue(BottomTabActivity.packetMapData.isEmpty());
        assertTrue(BottomTabActivity.favMapData.isEmpty());
    }

    @Test
    public void streamingAndDownloadChoicesAreStoredAndShownAgain() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv5).performClick();
        Streaming_and_Download screen = open(settings, Streaming_and_Download.class);
        screen.findViewById(R.id.streeming).performClick();
        pick(ShadowDialog.getLatestDialog(), "720p");
        screen.findViewById(R.id.download_qul).performClick();
        pick(ShadowDialog.getLatestDialog(), "720p");
        ((Switch) screen.findViewById(R.id.download_wifi)).setChecked(true);
        assertEquals("720p", Session.get_quality());
        assertEquals("720p", Session.get_download());
        assertEquals("2", Session.get_downloadwifi());
        // A fresh screen built without any intent can show these values only by reading them back
        // from Session.
        Streaming_and_Download again = Robolectric.buildActivity(Streaming_and_Download.class).setup().get();
        assertEquals("720p", text(again, R.id.streeming_text));
        assertTrue(((Switch) again.findViewById(R.id.download_wifi)).isChecked());
        // Streaming over Wi-Fi was never touched in this test, so it stays off.
        assertFalse(((Switch) again.findViewById(R.id.stream_wifi)).isChecked());
    }

    @Test
    public void notificationPreferenceIsSentAndKept() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv3).performClick();
        SubSettings sub = open(settings, SubSettings.class);
        Fragment noti = fragment(sub, Notification_Settings.class);
        ((Switch) noti.getView().findViewById(R.id.switch_news)).setChecked(false);
        AppHost.idleUntil(() -> "Notification settings updated".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("N", sub.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("news_noty", null));
        // A fresh SubSettings opened with the "Noti" extra shows Notification_Settings directly,
        // so the switch states below come from what was stored.
        SubSettings again = Robolectric.buildActivity(SubSettings.class, new Intent().putExtra("Fragment", "Noti")).setup().get();
        Fragment shown = fragment(again, Notification_Settings.class);
        assertFalse(((Switch) shown.getView().findViewById(R.id.switch_news)).isChecked());
        // Only the news switch was changed; the app-feature switch keeps its checked state.
        assertTrue(((Switch) shown.getView().findViewById(R.id.switch_app_feature)).isChecked());
    }

    @Test
    public void notificationPreferenceRevertsWhenServerUnreachable() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv3).performClick();
        SubSettings sub = open(settings, SubSettings.class);
        Switch news = fragment(sub, Notification_Settings.class).getView().findViewById(R.id.switch_news);
        // Everything inside the step runs with requests pointed at a closed port, so every call
        // fails.
        withServerDown(() -> {
            news.setChecked(false);
            // The switch turns itself back on once the failed request is handled; waiting for
            // isChecked is waiting for that revert.
            AppHost.idleUntil(news::isChecked, 10000);
            // Clearing toasts here means the error checked next can only come from the screen
            // built on the following line.
            ShadowToast.reset();
            // Loading the settings again with the server still down fails too, and that failure
            // shows the error toast.
            Robolectric.buildActivity(SubSettings.class, new Intent().putExtra("Fragment", "Noti")).setup();
            AppHost.idleUntil(() -> "some error occurred".equals(ShadowToast.getTextOfLatestToast()), 10000);
        });
        // After a failed request nothing was written, so the key is still absent.
        assertNull(sub.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("news_noty", null));
    }

    @Test
    public void aboutOpensStoreTermsAndPrivacy() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv6).performClick();
        SubSettings sub = open(settings, SubSettings.class);
        View about = fragment(sub, AboutFragment.class).getView();
        about.findViewById(R.id.cv4).performClick();
        // getNextStartedActivity hands started intents back in order and removes each one, so the
        // clicks and assertions must stay in the same order.
        assertEquals(Uri.parse("market://details?id=" + sub.getPackageName()), shadowOf(sub).getNextStartedActivity().getData());
        about.findViewById(R.id.cv1).performClick();
        assertEquals(Uri.parse(ApiClient.terms), shadowOf(sub).getNextStartedActivity().getData());
        about.findViewById(R.id.cv2).performClick();
        assertEquals(Uri.parse(ApiClient.privacy_policy_url), shadowOf(sub).getNextStartedActivity().getData());
    }

    @Test
    public void feedbackIsRatedAndPosted() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv6).performClick();
        SubSettings sub = open(settings, SubSettings.class);
        fragment(sub, AboutFragment.class).getView().findViewById(R.id.cv3).performClick();
        // The feedback screen is started by the About fragment's host, so the intent is taken from
        // sub.
        ActivityFeedBack feedback = open(sub, ActivityFeedBack.class);
        // The user gives the first question full stars, and the whole app four.
        tap(firstQuestionStars(feedback), 0.99f);
        // Without a rating of the whole app nothing is posted: only the request for one shows.
        feedback.findViewById(R.id.btn_submit).performClick();
        // The pause gives a request time to go out if one were sent, so the dialog check that
        // follows is not racing it.
        HomeTest.settle(1500);
        // The text must match the alert's message exactly, character for character, since
        // dialogSays uses equals.
        assertTrue(dialogSays("Please give the rationg"));
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        feedback.findViewById(R.id.btn_submit).performClick();
        AppHost.idleUntil(() -> dialogSays("FeedBack posted successfully"), 10000);
        // The questions come back with the rating given.
        ActivityFeedBack again = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        assertEquals(5f, firstQuestionStars(again).getRating(), 0f);
    }

    @Test
    public void profileShowsDetailsAndOpensEditProfile() throws Exception {
        SettingActivity settings = openSettings(signIn(ASHA, ASHA_PASSWORD));
        settings.findViewById(R.id.cv1).performClick();
        ProfileFragment profile = open(settings, ProfileFragment.class);
        // The name field is empty until the profile reply is handled, so it is polled before being
        // read.
        AppHost.idleUntil(() -> !text(profile, R.id.profile_name).isEmpty(), 10000);
        assertEquals("Asha Rao", text(profile, R.id.profile_name));
        // Left before the reply is handled: it waits in the main looper's queue meanwhile.
        org.robolectric.android.controller.ActivityController<ProfileFragment> left = Robolectric.buildActivity(ProfileFragment.class).create();
        // Thread.sleep is real time while no looper runs, so the request started by create has
        // time to reply and wait in the queue.
        Thread.sleep(1000);
        left.destroy();
        // Settling now runs that queued reply against an activity that has already been destroyed;
        // the test only goes on if that passes without error.
        HomeTest.settle(500);
        profile.findViewById(R.id.edit_profile).performClick();
        // EditProfile receives the profile through its intent extras, so the college is checked on
        // the intent rather than on a view.
        EditProfile edit = open(profile, EditProfile.class);
        assertEquals("Asha", ((EditText) edit.findViewById(R.id.edit_fname)).getText().toString());
        assertEquals("Student", ((EditText) edit.findViewById(R.id.edit_role)).getText().toString());
        assertEquals("Student", edit.getIntent().getStringExtra("user_type_det"));
        assertEquals("AIIMS New Delhi", edit.getIntent().getStringExtra("collage"));
    }

    @Test
    public void contactMessageIsSentOnlyWithTextWithOrWithoutScreenshot() throws Exception {
        BottomTabActivity home = signIn(ASHA, ASHA_PASSWORD);
        // The phone prefill comes from the static userResponseData, so the wait also makes sure it
        // belongs to this account and not to an earlier test.
        AppHost.idleUntil(() -> HomeFragment.userResponseData != null
                && ASHA.equals(HomeFragment.userResponseData.getData().get(0).getUsername()), 15000);
        SettingActivity settings = openSettings(home);
        settings.findViewById(R.id.cv7).performClick();
        // The intent is kept rather than passed through open, because two separate ContactActivity
        // screens are built from it.
        Intent request = waitStarted(settings, ContactActivity.class);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, request).setup().get();
        assertEquals("9876543210", ((EditText) contact.findViewById(R.id.edit_phone)).getText().toString());
        // Submitting with no description shows the d_txt hint and leaves the screen open, so
        // nothing is sent.
        contact.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.d_txt).getVisibility());
        assertFalse(contact.isFinishing());
        sendContact(contact, "The notes of lesson 2 do not open.");
        // Again with a screenshot attached: the multipart form with the file.
        ContactActivity withFile = Robolectric.buildActivity(ContactActivity.class, request).setup().get();
        withFile.findViewById(R.id.attach_txt).performClick();
        // Tapping the attachment label starts a picker, and its intent is needed to deliver the
        // result.
        Intent chooser = shadowOf(withFile).getNextStartedActivity();
        Uri shot = Uri.parse("content://media/external/images/media/7");
        // Three registered bytes give the content resolver something to open for the picked URI,
        // so the file can be sent.
        shadowOf(withFile.getContentResolver()).registerInputStream(shot, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(withFile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(shot));
        // After the pick the label shows "7", the last segment of the URI delivered.
        assertEquals("7", text(withFile, R.id.attach_txt));
        sendContact(withFile, "The video freezes at 2:10, screenshot attached.");
    }

    @Test
    public void deviceOverLimitIsSentToDeRegisterAndFreedBySlot() throws Exception {
        // chitra's two device slots are both taken by other devices, so Settings reports this one.
        BottomTabActivity home = signIn("chitra.nair@example.com", "Chitra@1234");
        SettingActivity settings = openSettings(home);
        // No click is needed here: SettingActivity itself starts DeRegisterActivity for this
        // account once its reply comes in.
        DeRegisterActivity deRegister = open(settings, DeRegisterActivity.class);
        assertEquals("2", deRegister.getIntent().getStringExtra("flag"));
        // The second device row becomes visible only after the device list loads.
        AppHost.idleUntil(() -> deRegister.findViewById(R.id.device_two).getVisibility() == View.VISIBLE, 10000);
        assertEquals("Samsung Galaxy Tab S7", text(deRegister, R.id.device_two_name));
        deRegister.findViewById(R.id.device_two_remove).performClick();
        AppHost.idleUntil(deRegister::isFinishing, 10000);
        assertEquals("Device de-registered successfully", ShadowToast.getTextOfLatestToast());
        // A new settings screen checks the device count again now that one slot has been freed.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.idleUntil(() -> !text(again, R.id.edt_name1).isEmpty(), 10000);
        AppHost.idleUntil(() -> true, 1000);
        // nextStarted passes over any other started activities, so this asserts only that
        // DeRegisterActivity was not started again.
        assertNull(nextStarted(again, DeRegisterActivity.class));
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() throws Exception {
        BottomTabActivity home = signIn(ASHA, ASHA_PASSWORD);
        AppHost.idleUntil(() -> !HomeFragment.popularVideoList.isEmpty(), 15000);
        SettingActivity settings = openSettings(home);
        // Language is set to a value other than "1" so that reading "1" after logout shows logout
        // reset it.
        Session.set_language("2");
        java.io.File cached = new java.io.File(settings.getCacheDir(), "thumb.png");
        // A file in the cache directory lets the test check that logout empties the cache.
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.logout).performClick();
        // Answering no must leave the session signed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.log_no).performClick();
        assertTrue(new Session(settings).isUserLoggedIn());
        settings.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.log_yes).performClick();
        Intent login = waitStarted(settings, LoginActivity.class);
        // Exact equality, so an added or missing flag fails; together these two flags clear the
        // back stack under the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(new Session(settings).isUserLoggedIn());
        assertNull(Session.get_Auth());
        assertNull(Session.getUser_Id());
        assertEquals("1", Session.get_language());
        assertTrue(HomeFragment.popularVideoList.isEmpty());
        assertFalse(cached.exists());
        // Started again, the app goes to sign-in.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(nextStarted(splash, LoginActivity.class));
    }

    @Test
    public void faqFromPlansTabListsQuestions() throws Exception {
        BottomTabActivity home = signIn(ASHA, ASHA_PASSWORD);
        AppHost.idleUntil(() -> home.findViewById(R.id.settinglayout) != null, 15000);
        // Selecting the settings item of the bottom bar is what shows the plans fragment.
        home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation)
                .setSelectedItemId(R.id.navigation_setting);
        Fragment plans = fragment(home, UpgradeActivityFragment.class);
        plans.getView().findViewById(R.id.help_img).performClick();
        // The fragment's help icon starts FAQActivity through its host, so the intent is looked
        // for on home.
        FAQActivity faq = open(home, FAQActivity.class);
        ExpandableListView list = faq.findViewById(R.id.faq_list);
        AppHost.idleUntil(() -> list.getExpandableListAdapter() != null, 10000);
        // Five groups; the child checked next is the first answer of the first group.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        assertEquals("One account can be used on two devices. De-register a device from Settings to use a new one.",
                list.getExpandableListAdapter().getChild(0, 0));
    }

    // ------------------------------------------------------------------ L. notifications, background

    @Test
    public void reminderAlarmPostsNotificationThatOpensApp() throws Exception {
        // A device with a SIM: BottomTabActivity reads the SIM country before it schedules the alarm.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        // Signing in is what schedules the reminder; the SIM country set above has to be in place
        // before this.
        BottomTabActivity home = signIn(ASHA, ASHA_PASSWORD);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The PendingIntent's saved intent shows the broadcast is aimed at NotificationPublisher.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), broadcast.getComponent().getClassName());
        // Sending the PendingIntent fires the broadcast; idling the main looper next lets the
        // receiver run and post.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // A channel is required for a notification to show from Android 8.0 on, so its existence
        // is checked.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(BottomTabActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void downloadNotificationOpensDownloads() throws Exception {
        signIn(ASHA, ASHA_PASSWORD);
        // The intent the download notifications carry.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), BottomTabActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Navigate", "ToDownload");
        BottomTabActivity started = Robolectric.buildActivity(BottomTabActivity.class, fromNotification).setup().get();
        fragment(started, OfflineDownloadFragment.class);
        // With the tabs already open at Home, they get it as a new intent.
        org.robolectric.android.controller.ActivityController<BottomTabActivity> open =
                Robolectric.buildActivity(BottomTabActivity.class).setup();
        fragment(open.get(), HomeFragment.class);
        // newIntent delivers the intent to the existing activity instead of creating another one.
        open.newIntent(fromNotification);
        fragment(open.get(), OfflineDownloadFragment.class);
    }

    @Test
    public void pushSubjectCommandIsHandedOnToLessons() throws Exception {
        signIn(ASHA, ASHA_PASSWORD);
        // signIn ran first, so the splash goes on to the tabs, carrying the push extras with it.
        BottomTabActivity tabs = throughSplash(new Intent().putExtra("command", "subject").putExtra("subjectId", "2")
                .putExtra("title", "New in Physiology"));
        Fragment lessons = fragment(tabs, LessonTabFragmentNew.class);
        // The subject id and title end up as the lessons fragment's arguments.
        assertEquals("2", lessons.getArguments().getString("subjectId"));
        assertEquals("New in Physiology", lessons.getArguments().getString("title"));
    }

    @Test
    public void pushLinkAndVideoAreHandedOn() throws Exception {
        signIn(ASHA, ASHA_PASSWORD);
        BottomTabActivity web = throughSplash(new Intent().putExtra("notifilink", "https://www.lessons.example/offer"));
        assertEquals("https://www.lessons.example/offer", waitStarted(web, WebSpl.class).getStringExtra("webUrl"));
        // A numeric video_id opens the player with a PacketData for that video.
        BottomTabActivity video = throughSplash(new Intent().putExtra("video_id", "101"));
        Intent player = waitStarted(video, LessonVideoPlayerActivity.class);
        assertEquals("101", ((PacketData) player.getSerializableExtra("packet_data")).getVideo_id());
        // The value "subscription" opens the plans fragment instead of the player.
        fragment(throughSplash(new Intent().putExtra("video_id", "subscription")), UpgradeActivityFragment.class);
        // A shared video link reaches the same place as a pushed video.
        BottomTabActivity link = throughSplash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.lessons.example/share_video?video_id=102&language=1")));
        assertEquals("102", ((PacketData) waitStarted(link, LessonVideoPlayerActivity.class).getSerializableExtra("packet_data")).getVideo_id());
    }

    // ------------------------------------------------------------------ helpers

    private interface Step {
        /**
         * Like Runnable, but it may throw checked exceptions, so test bodies can run inside
         * withServerDown unchanged.
         */
        void run() throws Exception;
    }

    private static void sendContact(ContactActivity contact, String message) throws Exception {
        // Clearing toasts first means the thank-you checked below belongs to this send alone.
        ShadowToast.reset();
        ((EditText) contact.findViewById(R.id.edit_description)).setText(message);
        contact.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a successful reply, so finishing marks the send as done.
        AppHost.idleUntil(contact::isFinishing, 10000);
        assertEquals("Thank you for contacting us. We will get back to you soon.", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in through the app's own screens, from the launcher, and returns the main tabs. */
    private static BottomTabActivity signIn(String user, String password) throws Exception {
        // open below waits for the splash to start LoginActivity; each step hands its started
        // intent on to the next screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = open(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        login.findViewById(R.id.btn_continue).performClick();
        LoginPasswordActivity pass = open(login, LoginPasswordActivity.class);
        ((EditText) pass.findViewById(R.id.password)).setText(password);
        pass.findViewById(R.id.btn_continue).performClick();
        // The tabs are built from the intent LoginPasswordActivity started, so any extras it set
        // are present.
        return open(pass, BottomTabActivity.class);
    }

    /** The Home gear, once Home is up; waits for the account summary to arrive. */
    private static SettingActivity openSettings(BottomTabActivity home) throws Exception {
        // The gear exists only once Home's layout is up, so it is polled before the click.
        AppHost.idleUntil(() -> home.findViewById(R.id.settinglayout) != null, 15000);
        home.findViewById(R.id.settinglayout).performClick();
        SettingActivity settings = open(home, SettingActivity.class);
        // The plan field is filled from the account reply, so waiting on it means the whole
        // summary has arrived.
        AppHost.idleUntil(() -> !text(settings, R.id.plan_).isEmpty(), 10000);
        return settings;
    }

    /** The app as a push or link opens it: the launcher with these extras, then the main tabs. */
    private static BottomTabActivity throughSplash(Intent launch) throws Exception {
        // setClass changes the given intent in place and keeps its extras, action and data, so
        // pushes and links reach the splash as they were sent.
        launch.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return open(splash, BottomTabActivity.class);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // setup takes the new activity through create, start and resume; it is a separate
        // instance, and from stays as it was.
        return Robolectric.buildActivity(type, waitStarted(from, type)).setup().get();
    }

    private static Intent waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        // The array lets the lambda pass its match out, since a local variable cannot be assigned
        // inside a lambda.
        Intent[] found = new Intent[1];
        // Each poll calls nextStarted, which consumes every intent it looks at, so started intents
        // of other types are dropped.
        AppHost.idleUntil(() -> (found[0] = nextStarted(from, type)) != null, 15000);
        return found[0];
    }

    /** The next activity of this type the screen started, passing over any others; null if none. */
    private static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent next;
        // Each call removes the intent from the shadow's queue, so an intent passed over here is
        // gone for later calls as well.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents with no component, such as the store and web links, are skipped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        // A fragment counts only once its view exists, since callers go straight on to getView().
        AppHost.idleUntil(() -> find(activity, type) != null && find(activity, type).getView() != null, 15000);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only fragments directly in this manager are searched, in its list order, and the first
        // instance of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the row with this text in a picker sheet. */
    private static void pick(Dialog sheet, String label) {
        // The sheet must hold a ListView with id list; its items are compared to the label with
        // equals, so they must be equal strings.
        ListView list = sheet.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // The click goes through the list's item-click listener with position i, no view,
                // and i as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here stops the test at once instead of leaving the sheet open and the setting
        // unchanged.
        throw new AssertionError("no " + label);
    }

    private static RatingBar firstQuestionStars(ActivityFeedBack feedback) throws Exception {
        RecyclerView questions = feedback.findViewById(R.id.recycler_view);
        // Rows exist only after the questions load and the adapter binds, so at least one child is
        // waited for.
        AppHost.idleUntil(() -> questions.getChildCount() > 0, 10000);
        return questions.getChildAt(0).findViewById(R.id.rtb);
    }

    /** A finger tap at this fraction of the view's width. */
    private static void tap(View view, float fraction) {
        // For example, a 500-pixel-wide bar with fraction 0.99 gives x = 495, and y is half the
        // height.
        float x = view.getWidth() * fraction;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that the bar's touch
        // handling turns into a rating.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean dialogSays(String message) {
        // Only the latest alert dialog is checked; an earlier one that has since been replaced is
        // not found.
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into "null", so a dialog with no message is a
        // mismatch rather than an exception.
        return d != null && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView or a subclass such as EditText; any other type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the step with the API base URL setting pointing at a closed port. */
    private static void withServerDown(Step step) throws Exception {
        // The current base URL is saved so the finally block can put it back.
        String base = System.getProperty("medimagic.base_url");
        // Port 9 on the loopback address, closed as the method's doc states, so every request
        // fails.
        System.setProperty("medimagic.base_url", "http://127.0.0.1:9/");
        try {
            step.run();
        } finally {
            // Restored in finally, so the tests that follow see the original URL even when the
            // step throws.
            System.setProperty("medimagic.base_url", base);
        }
    }
}
