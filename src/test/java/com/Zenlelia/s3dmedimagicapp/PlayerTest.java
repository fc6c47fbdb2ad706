/*
 * Robolectric tests of the lesson video player. Each test signs in through the app's own splash,
 * username and password screens, with the server reached through the app's ApiClient. It then
 * reaches the player from Home, from the lesson detail screen or from the Lesson tab, drives its
 * controls, and checks the shared ExoPlayer, the dialogs, the preferences and the server's
 * records. The static helpers carry that flow: signIn and the open… helpers produce the player,
 * started and next turn a pending intent into the next screen, and settle pumps the main looper
 * until a condition holds. Before each test freshProcess resets app statics, and after it
 * leaveOpenScreens tears down what open built.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.LessonDetail.LessonActivity;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.CheckingAnchor;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewNext;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.RecentResponse;
import com.Zenlelia.s3dmedimagicapp.realm.DatabaseHelper;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player: opened from the app's own lists, with the backend replacement's
 * videos missing (Robolectric decodes no video), so playback stays at the position the app seeks to.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Two accounts. With PAID the tests expect no upgrade button and no play limit; with TRIAL
     * they expect the trial and daily limits. Each test picks its behaviour by which account signs
     * in.
     */
    static final String PAID = "asha.rao@example.com";
    static final String PAID_PASSWORD = "Asha@1234";
    static final String TRIAL = "ben.carter@example.com";
    static final String TRIAL_PASSWORD = "Ben@1234";

    @Before
    public void setUp() throws Exception {
        // The host is started first; static state is reset after it and before any screen is
        // built.
        AppHost.start();
        freshProcess();
    }

    @After
    public void tearDown() {
        // Destroys whatever the test opened through open, so one test's player does not keep
        // running into the next. When a test already called it, the list is empty and this does
        // nothing.
        leaveOpenScreens();
    }

    @Test
    public void homeVideoPlaysFromWhereTheUserLeftIt() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "101");

        // Title and stream come from the Home packet for video 101; with no quality chosen, the
        // 360p file is the one expected.
        assertEquals("Brachial Plexus", text(player, R.id.vid_tit));
        assertTrue(player().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/videos/Anatomy/101_360p.mp4"));
        // Where the server says the user stopped watching ("hh:mm:ss").
        String[] watched = homePacket("101").getWatched_duration().split(":");
        // Converts "hh:mm:ss" to milliseconds. For example "00:07:30" gives ((0*60+7)*60+30)*1000
        // = 450000.
        long resume = ((Long.parseLong(watched[0]) * 60 + Long.parseLong(watched[1])) * 60 + Long.parseLong(watched[2])) * 1000;
        // A delta of 1000 ms allows the player to sit up to one second off the resume point.
        assertEquals(resume, player().getCurrentPosition(), 1000);
        assertTrue(player().getPlayWhenReady());
        // The watermark overlay is expected to begin with the signed-in account's identifier.
        assertTrue(text(player, R.id.watermark_stay).startsWith(PAID));
        assertEquals(View.GONE, player.findViewById(R.id.btn_upgrade).getVisibility());
    }

    @Test
    public void leavingThePlayerKeepsThePositionForTheNextVisit() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        // Kept before leaving, so the same launch can reopen the player later.
        Intent launch = player.getIntent();
        // 420000 ms is 7 minutes, which the position label shows as "07:00".
        player().seekTo(420000);
        // Waits for the label rather than the player, so the UI has caught up with the seek before
        // back is pressed.
        settle(() -> text(player, R.id.exo_position).equals("07:00"), 5000);
        player.findViewById(R.id.video_back).performClick();
        assertTrue(player.isFinishing());
        // The local row is looked up by the "video" extra, the stream path, and column 3 is
        // expected to hold the position in milliseconds.
        Cursor saved = new DatabaseHelper(player).getAllData(launch.getStringExtra("video"));
        assertTrue(saved.moveToFirst());
        assertEquals(420000, saved.getLong(3));
        // Destroying the player here lets the app finish its end-of-screen work before the server
        // is polled for "00:07:00".
        leaveOpenScreens();
        settle(() -> "00:07:00".equals(watchedOnServer("202")), 5000);

        // Reopened with the saved intent; the position must come back as 7 minutes within one
        // second.
        open(LessonVideoPlayerActivity.class, launch);
        // settle with a condition that is always true runs exactly one looper turn of up to 200
        // ms, then returns.
        settle(() -> true, 1000);
        assertEquals(420000, player().getCurrentPosition(), 1000);
    }

    @Test
    public void subtopicsOfTheVideoAreListed() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "101");
        RecyclerView subtopics = player.findViewById(R.id.subtop);
        settle(() -> subtopics.getAdapter() != null, 5000);
        // Video 101 is expected to have three subtopics; the highlight button toggles the list off
        // and then on again.
        assertEquals(3, subtopics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, player.findViewById(R.id.highlight).getVisibility());
        player.findViewById(R.id.highlight).performClick();
        assertEquals(View.GONE, subtopics.getVisibility());
        player.findViewById(R.id.highlight).performClick();
        assertEquals(View.VISIBLE, subtopics.getVisibility());
    }

    @Test
    public void videoWithoutSubtopicsHidesTheList() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        // Video 202 has no subtopics, so both the toggle and the list are expected to end hidden.
        settle(() -> player.findViewById(R.id.highlight).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, player.findViewById(R.id.subtop).getVisibility());
    }

    @Test
    public void trialLimitStopsAPaidVideoAndOffersTheUpgrade() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        // From the start of the video, whatever an earlier test left on the server.
        ApiClient.getClient(true).create(ApiInterface.class).recently_watched("Bearer " + Session.get_Auth(), "Shoulder Joint", "Anatomy",
                Session.getusername(), "00:00", "", "102", Session.get_language(), Session.getUser_Id(), "0", "0").execute();
        LessonVideoPlayerActivity player = playFromLessonDetail(home, "102");
        assertTrue(player().getPlayWhenReady());

        // Seeks to 6 minutes (360000 ms). The trial stop is expected to pause playback and pull it
        // back to exactly 5 minutes (300000 ms).
        player().seekTo(360000);
        settle(() -> !player().getPlayWhenReady(), 5000);
        assertEquals(300000, player().getCurrentPosition());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) upgrade.findViewById(R.id.msgAlert)).getText().toString().startsWith("Your trail limit for this video is exhausted"));
        // button2 of the limit dialog is expected to close the player.
        upgrade.findViewById(R.id.button2).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void dailyPlayLimitStopsATrialUser() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        // Half an hour of lessons watched today already.
        Session.setDates(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        Session.setVidTime("1800");
        playFromLessonDetail(home, "102");
        settle(() -> !player().getPlayWhenReady(), 5000);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) upgrade.findViewById(R.id.msgAlert)).getText().toString().startsWith("Your free limit is exhausted for a day"));
    }

    @Test
    public void freeVideoAfterAPaidOneIsNotLimited() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        // A paid lesson is played and left first, so any limit state it sets is in place when the
        // free lesson opens.
        LessonVideoPlayerActivity paid = playFromLessonDetail(home, "102");
        paid.findViewById(R.id.video_back).performClick();
        leaveOpenScreens();
        open(LessonVideoPlayerActivity.class, openFromLessons(home, "Histology", "Simple Epithelium"));
        player().seekTo(360000);
        // Real time passes so the player's timers, which run off the main thread, get a chance to
        // fire; the looper turn that follows runs what they posted.
        Thread.sleep(2500);
        settle(() -> true, 1000);
        assertTrue(player().getPlayWhenReady());
        // The free lesson is still playing at 6 minutes, past the point where the paid one
        // stopped.
        assertEquals(360000, player().getCurrentPosition(), 1000);
    }

    @Test
    public void subscriberHasNoPlayLimit() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // Same daily usage as the trial test, but for the subscribed account.
        Session.setDates(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        Session.setVidTime("1800");
        openFromHome(home, "202");
        player().seekTo(360000);
        Thread.sleep(2500);
        settle(() -> true, 1000);
        assertTrue(player().getPlayWhenReady());
        assertEquals(360000, player().getCurrentPosition(), 1000);
        // Only the limit dialogs carry msgAlert, so no shown dialog may contain it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.msgAlert));
        }
    }

    @Test
    public void lockedLessonIsNotPlayedAndOffersTheUpgrade() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        Intent intent = openFromLessons(home, "Anatomy", "Shoulder Joint");
        // A locked lesson is expected to arrive with an empty frompagedetails extra from the
        // Lesson tab.
        assertEquals("", intent.getStringExtra("frompagedetails"));
        LessonVideoPlayerActivity player = open(LessonVideoPlayerActivity.class, intent);
        assertEquals(View.VISIBLE, player.findViewById(R.id.locked_vid).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.videoView).getVisibility());
        assertFalse(player().getPlayWhenReady());
        player.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(SubscriptionNewNext.class.getName(), started(player).getComponent().getClassName());
    }

    @Test
    public void likeTogglesTheFavouriteOnTheServer() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        LessonVideoPlayerActivity player = playFromLessonDetail(home, "102");
        // Reads the server's favourites first, so the test works whichever state earlier runs
        // left.
        boolean likedBefore = favourites().contains("102");
        AtomicReference<Intent> told = new AtomicReference<>();
        // The app announces the finished like or unlike on this local broadcast action; the test
        // waits for it before querying the server.
        LocalBroadcastManager.getInstance(player).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.set(intent);
            }
        }, new android.content.IntentFilter("like_unlike_listner"));

        player.findViewById(R.id.like_view).performClick();
        settle(() -> told.get() != null, 5000);
        assertEquals(!likedBefore, favourites().contains("102"));
        // The preference is keyed by the lesson title and holds "Y" after a like and "N" after an
        // unlike.
        assertEquals(likedBefore ? "N" : "Y", PreferenceManager.getDefaultSharedPreferences(player).getString("Shoulder Joint", ""));
    }

    @Test
    public void shareOffersTheVideoLinkToOtherApps() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        player.findViewById(R.id.share_view).performClick();
        // Read directly: the chooser intent has no component, so started would skip it.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share count stored in default preferences is expected to read 2 after this single
        // tap.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(player).getInt("shared_count", 0));
    }

    @Test
    public void downloadHandsTheVideoToTheDownloadQueue() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // The network is set to Wi-Fi with mobile data disconnected before the player opens.
        onWifi();
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        // The first tap finds no download service running and starts it.
        player.findViewById(R.id.download_view).performClick();
        settle(() -> true, 500);
        // Until startServices runs the pending start request, the service's static download
        // manager stays null.
        assertNull(DowloadService.downloadManager);
        startServices();
        assertNotNull(DowloadService.downloadManager);

        player.findViewById(R.id.download_view).performClick();
        // The second tap queues exactly one entry, for video 202.
        assertEquals(1, SplashActivity.downloadVideosList.size());
        assertEquals("202", SplashActivity.downloadVideosList.get(0).video_id);
        settle(() -> DowloadService.downloadManager.getDownloadIndex().getDownload("202") != null, 5000);
        // The queued request must point at the 360p Physiology file, the same quality the player
        // streams.
        assertTrue(DowloadService.downloadManager.getDownloadIndex().getDownload("202").request.uri.toString().endsWith("/videos/Physiology/202_360p.mp4"));
        assertEquals(1, DownloadDatabase.getInstance(player).getAllUser().size());
        assertEquals(View.VISIBLE, player.findViewById(R.id.on_download_view).getVisibility());

        // Stopping it takes it off the queue again.
        player.findViewById(R.id.on_download_view).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> SplashActivity.downloadVideosList.isEmpty(), 5000);
        assertEquals(0, DownloadDatabase.getInstance(player).getAllUser().size());
        assertEquals(View.VISIBLE, player.findViewById(R.id.download_view).getVisibility());
    }

    @Test
    public void trialUserIsOfferedTheUpgradeInsteadOfADownload() throws Exception {
        BottomTabActivity home = signIn(TRIAL, TRIAL_PASSWORD);
        onWifi();
        LessonVideoPlayerActivity player = playFromLessonDetail(home, "102");
        startServices();
        player.findViewById(R.id.download_view).performClick();
        // For a trial account the tap queues nothing and shows a sheet whose upgrade entry opens
        // the subscription screen.
        assertTrue(SplashActivity.downloadVideosList.isEmpty());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.upgrade).performClick();
        assertEquals(SubscriptionNewNext.class.getName(), started(player).getComponent().getClassName());
    }

    @Test
    public void leavingWithoutNetworkGoesToTheOfflinePage() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection when the back button is pressed.
        shadowOf(cm).setActiveNetworkInfo(null);
        player.findViewById(R.id.video_back).performClick();
        assertEquals(NoInternetVideo.class.getName(), started(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void nextButtonPlaysTheFollowingLessonOfTheList() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // Uses the first two entries of the Home new-videos row, so next is expected to follow
        // that row's order.
        LessonVideoPlayerActivity player = openFromHome(home, homeList().get(0).getVideo_id());
        PacketData second = homeList().get(1);
        player.findViewById(R.id.exo_next_button).performClick();
        assertEquals(second.getVideo_name(), text(player, R.id.vidTitB));
        // Compares from "/videos/" onward. For example ".../videos/Anatomy/101_360p.mp4" is
        // reduced to "/videos/Anatomy/101_360p.mp4", so any host prefix is ignored.
        assertTrue(player().getCurrentMediaItem().playbackProperties.uri.toString().endsWith(second.getVideo_path_low().substring(second.getVideo_path_low().indexOf("/videos/"))));
    }

    @Test
    public void nextButtonAlsoWorksOnTheHighStream() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // Set before opening, so the launch intent already carries the high-quality path.
        Session.set_quality("720p");
        LessonVideoPlayerActivity player = openFromHome(home, homeList().get(0).getVideo_id());
        assertEquals(homeList().get(0).getVideo_path_high(), player.getIntent().getStringExtra("video"));
        player.findViewById(R.id.exo_next_button).performClick();
        assertEquals(homeList().get(1).getVideo_name(), text(player, R.id.vidTitB));
    }

    @Test
    public void fullscreenMovesThePlayerIntoItsOwnWindowAndBack() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        View video = player.findViewById(R.id.videoView);
        player.findViewById(R.id.video_menu_).performClick();
        Dialog fullscreen = ShadowDialog.getLatestDialog();
        assertTrue(fullscreen.isShowing());
        // In fullscreen, the video view must hang under the dialog's window, not the activity's.
        assertTrue(video.getRootView() == fullscreen.getWindow().getDecorView());
        player.findViewById(R.id.video_menu_).performClick();
        assertFalse(fullscreen.isShowing());
        // A second tap closes the dialog and puts the video view back into its frame on the
        // screen.
        assertTrue(video.getParent() == player.findViewById(R.id.main_media_frame));
    }

    @Test
    public void qualityMenuSwitchesToTheHighStream() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        long position = player().getCurrentPosition();
        player.findViewById(R.id.exo_fullscreen_icon_text).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.video_quality).performClick();
        Dialog qualities = ShadowDialog.getLatestDialog();
        ListView list = qualities.findViewById(R.id.list);
        // Stays -1 when no entry reads "720p"; if more than one does, the last one wins.
        int high = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals("720p")) {
                high = i;
            }
        }
        shadowOf(list).performItemClick(high);
        assertEquals("720p", Session.get_quality());
        assertTrue(player().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/videos/Physiology/202_720p.mp4"));
        // The switch keeps the position truncated to whole seconds. For example 12345 ms becomes
        // 12345 / 1000 * 1000 = 12000.
        assertEquals(position / 1000 * 1000, player().getCurrentPosition());
    }

    @Test
    public void notesButtonOpensTheAnchorPage() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonVideoPlayerActivity player = openFromHome(home, "202");
        player.findViewById(R.id.webviewclick).performClick();
        assertEquals(CheckingAnchor.class.getName(), started(player).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ how the user gets there

    /**
     * Runs the main looper until the condition holds, as AppHost.idleUntil does, but in bounded
     * turns: the player's timers post to it from other threads all the time, so it is never idle.
     */
    static void settle(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        // Wall-clock deadline. With a timeout of 0 or less the loop never runs and the call fails
        // at once, without checking the condition.
        long end = System.currentTimeMillis() + timeoutMillis;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            // Each turn runs queued main-thread tasks for at most 200 ms; the condition is checked
            // only between turns, so at least one turn always runs first.
            long turn = System.currentTimeMillis() + 200;
            while (!looper.isIdle() && System.currentTimeMillis() < turn) {
                looper.runOneTask();
            }
            if (condition.call()) {
                return;
            }
            // Gives the player's background threads time to post more work before the next turn.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static SimpleExoPlayer player() {
        // The activity keeps its player in a static field, so this reaches the player of whichever
        // LessonVideoPlayerActivity was created most recently.
        return LessonVideoPlayerActivity.simpleExoPlayer;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Static list shared by every test; it fills only through open and is emptied by
     * leaveOpenScreens.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /** Opens a screen of the app as Android does for the intent. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, as a launch does.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        open.add(screen);
        return screen.get();
    }

    /** The user leaves the screens opened with {@link #open}, last first. */
    static void leaveOpenScreens() {
        for (int i = open.size() - 1; i >= 0; i--) {
            // Skips screens already destroyed, so no controller is driven past destroy twice.
            // Screens built by next, signIn or openLesson are not in this list.
            if (!open.get(i).get().isDestroyed()) {
                // pause, stop and destroy are called in the lifecycle order Android uses when the
                // user leaves.
                open.get(i).pause().stop().destroy();
            }
        }
        open.clear();
    }

    /** Each test is a new launch of the app: statics start as a new process has them. */
    static void freshProcess() {
        // App statics keep their values from one test to the next in the same JVM, so each is set
        // back to what a new launch starts with.
        HomeFragment.popularVideoList.clear();
        HomeFragment.newVideoList.clear();
        HomeFragment.userResponseData = null;
        HomeFragment.userResponseDataInLesson = null;
        SplashActivity.downloadVideosList.clear();
        DowloadService.downloadManager = null;
        DowloadService.downloadCache = null;
        DowloadService.databaseProvider = null;
        DowloadService.currentDownload = null;
        DownloadDatabase.removeInstance(RuntimeEnvironment.getApplication());
        LessonActivity.qustArray.clear();
        LessonActivity.ansArray.clear();
        LessonVideoPlayerActivity.dailyFlag = 0;
        if (com.facebook.FacebookSdk.isInitialized()) {
            // Kept by the SDK from the first test's application; a new install has it empty.
            com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /** Signs in through the app's own screens, as a user does, and returns the main tabs. */
    static BottomTabActivity signIn(String user, String password) throws Exception {
        // Builds the splash screen and moves on to the screen it starts, which takes the username.
        Activity screen = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((EditText) screen.findViewById(R.id.edit_username)).setText(user);
        screen.findViewById(R.id.btn_continue).performClick();
        // Copies into variables that are never reassigned, since the lambdas cannot use screen,
        // which changes.
        Activity login = screen;
        // peek leaves the intent pending, so next can still consume it.
        settle(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        screen = next(screen);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.btn_continue).performClick();
        Activity passwordScreen = screen;
        settle(() -> shadowOf(passwordScreen).peekNextStartedActivity() != null, 10000);
        // After the password, the started screen must be the main tabs; the cast fails otherwise.
        BottomTabActivity home = (BottomTabActivity) next(screen);
        // Home is ready only when the user data and both video rows have arrived; openFromHome and
        // homePacket read these lists.
        settle(() -> HomeFragment.userResponseDataInLesson != null && HomeFragment.newVideoList.size() > 0
                && HomeFragment.popularVideoList.size() > 0, 10000);
        return home;
    }

    /** The Home "new videos" row as the server sent it. */
    static List<PacketData> homeList() {
        // Returns the live static list, not a copy; the Home fragment's contents are what the
        // tests see.
        return HomeFragment.newVideoList;
    }

    /** The video as the server sent it to the Home rows. */
    static PacketData homePacket(String videoId) {
        // Popular entries come first, so a video listed in both rows is taken from the popular
        // one.
        List<PacketData> all = new ArrayList<>(HomeFragment.popularVideoList);
        all.addAll(HomeFragment.newVideoList);
        for (PacketData video : all) {
            if (video.getVideo_id().equals(videoId)) {
                return video;
            }
        }
        throw new AssertionError("no video " + videoId);
    }

    /** Taps the video on Home (new or popular row) and opens the player the app starts. */
    static LessonVideoPlayerActivity openFromHome(BottomTabActivity home, String videoId) throws Exception {
        // The fragment may not have inflated its lists yet, so the test waits for them before
        // reading the views.
        settle(() -> home.findViewById(R.id.nv_recycler_view) != null, 10000);
        RecyclerView newList = home.findViewById(R.id.nv_recycler_view);
        RecyclerView popular = home.findViewById(R.id.pop_recycler_view);
        settle(() -> newList.getAdapter() != null && popular.getAdapter() != null, 10000);
        // The new-videos row is searched first, and its card view is tapped. Otherwise the popular
        // row's subject card is used, so the id must be in one of the two rows.
        int row = indexOf(HomeFragment.newVideoList, videoId);
        if (row >= 0) {
            tapRow(newList, row, R.id.card);
        } else {
            tapRow(popular, indexOf(HomeFragment.popularVideoList, videoId), R.id.subject_card);
        }
        // Consumes Home's pending intent and opens the player with it, tracked in the open list so
        // teardown reaches it.
        LessonVideoPlayerActivity player = open(LessonVideoPlayerActivity.class, started(home));
        settle(() -> true, 1000);
        return player;
    }

    static int indexOf(List<PacketData> list, String videoId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVideo_id().equals(videoId)) {
                return i;
            }
        }
        // -1 when no entry has this id.
        return -1;
    }

    /**
     * Opens the lesson detail screen as the lesson search list does (LessonTabFragment's
     * PacketsAdapter click), for a video of the Home rows.
     */
    static LessonActivity openLesson(BottomTabActivity home, String videoId) throws Exception {
        // Builds by hand the extras the search list's click sends, with the lesson unlocked and
        // online.
        Intent intent = new Intent(home, LessonActivity.class);
        intent.putExtra("packet_data", homePacket(videoId));
        intent.putExtra("flag", "1");
        intent.putExtra("duration", "0");
        intent.putExtra("packet_data_list", HomeFragment.popularVideoList);
        // The position is counted in the popular row, the list passed as packet_data_list.
        intent.putExtra("position", indexOf(HomeFragment.popularVideoList, videoId));
        intent.putExtra("deep", "no");
        intent.putExtra("page", "lesson");
        intent.putExtra("isLocked", false);
        intent.putExtra("offline_video", false);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        // Waits until the take-test buttons have settled into one state and the user data has
        // loaded, so the watch button works on a ready screen.
        settle(() -> (lesson.findViewById(R.id.take_test).getVisibility() == View.VISIBLE
                || lesson.findViewById(R.id.take_test_dis).getVisibility() == View.GONE) && lesson.userResponseData != null, 5000);
        return lesson;
    }

    /** Lesson detail, then its "watch" button. */
    static LessonVideoPlayerActivity playFromLessonDetail(BottomTabActivity home, String videoId) throws Exception {
        LessonActivity lesson = openLesson(home, videoId);
        settle(() -> true, 1000);
        // The watch button starts the player; started picks that intent off the lesson screen.
        lesson.findViewById(R.id.watch_video).performClick();
        LessonVideoPlayerActivity player = open(LessonVideoPlayerActivity.class, started(lesson));
        settle(() -> true, 1000);
        return player;
    }

    /** Opens the Lesson tab and the subject, taps the row with this title; returns the screen the app starts. */
    static Intent openFromLessons(BottomTabActivity home, String subject, String title) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_lesson);
        settle(() -> home.findViewById(R.id.searchbarone) != null, 10000);
        RecyclerView subjects = home.findViewById(R.id.planlist);
        settle(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 0, 10000);
        tapNested(subjects, subject, R.id.subjectlayout);
        // The same planlist id now holds the subject's lessons, so it is looked up again after
        // titlefornext appears.
        settle(() -> home.findViewById(R.id.titlefornext) != null, 10000);
        RecyclerView lessons = home.findViewById(R.id.planlist);
        settle(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0, 10000);
        tapNested(lessons, title, R.id.subjectlayout);
        // Returns the pending intent instead of opening it, so callers can inspect it or open it
        // themselves.
        return started(home);
    }

    /** Taps view {@code id} of the inner row titled {@code title} in a list of grouped rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tapNested(RecyclerView outer, String title, int id) {
        RecyclerView.Adapter adapter = outer.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds detached view holders through the adapter, so rows not laid out on screen can
            // still be tapped.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(outer, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            RecyclerView inner = holder.itemView.findViewById(R.id.recyclerviewone);
            RecyclerView.Adapter rows = inner.getAdapter();
            // Groups whose inner list has no adapter are skipped; the first inner row whose title
            // matches exactly is tapped.
            for (int j = 0; rows != null && j < rows.getItemCount(); j++) {
                RecyclerView.ViewHolder row = rows.createViewHolder(inner, rows.getItemViewType(j));
                rows.bindViewHolder(row, j);
                if (((TextView) row.itemView.findViewById(R.id.title_str)).getText().toString().equals(title)) {
                    row.itemView.findViewById(id).performClick();
                    return;
                }
            }
        }
        // Reached only when no group holds a row with this title.
        throw new AssertionError("no row " + title);
    }

    /** Binds row {@code position} of the list through its adapter and taps the view {@code id} in it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tapRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses a fresh holder rather than a laid-out child, so the position does not need to be on
        // screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    /** The phone is on Wi-Fi rather than mobile data. */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Active network is Wi-Fi and connected; the mobile entry is set separately and reports
        // disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** Starts the app's services it asked for, as Android does. */
    static void startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Drains the queue of requested services, ignoring any outside the app's package.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null && service.getComponent().getPackageName().equals(app.getPackageName())) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // Builds the service by reflection and runs onCreate, then onStartCommand with
                // flags 0 and start id 1.
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
        }
    }

    /** The user's favourites as the server now has them, asked with the app's own API client. */
    static List<String> favourites() throws Exception {
        // A synchronous call with the session's bearer token; it reads the server's current state,
        // not the app's cache.
        GetFavourites reply = ApiClient.getClient(true).create(ApiInterface.class)
                .getFavouriteVideosNew("Bearer " + Session.get_Auth(), Session.getUserName(), Session.getUser_Id(), Session.get_language()).execute().body();
        List<String> ids = new ArrayList<>();
        for (PacketData video : reply.getFavourites()) {
            ids.add(video.getVideo_id());
        }
        return ids;
    }

    /** Where the server has the user's watching of the video stopped ("hh:mm:ss"), asked with the app's own API client. */
    static String watchedOnServer(String videoId) throws Exception {
        RecentResponse reply = ApiClient.getClient(true).create(ApiInterface.class)
                .getRecent("Bearer " + Session.get_Auth(), Session.getUserName(), Session.get_language(), Session.getUser_Id(), "", "", "").execute().body();
        // Searches the continue-watching list; null when the video is not there.
        for (PacketData video : reply.getContinueWatching()) {
            if (video.getVideo_id().equals(videoId)) {
                return video.getWatched_duration();
            }
        }
        return null;
    }

    /** The next screen of the app that {@code screen} started (the system's are skipped). */
    static Intent started(Activity screen) {
        Intent intent;
        // Consumes started intents in order and discards those for other packages until one of the
        // app's own appears; null when none is left.
        while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(screen.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    static Activity next(Activity screen) throws Exception {
        Intent intent = started(screen);
        assertNotNull(intent);
        // Resolves the target class from the intent and builds it fully; the screen is not added
        // to the open list.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first and pre-order: the root itself is checked first, then each child's subtree in
     * order. Returns null when nothing matches.
     */
    static View findFirst(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
