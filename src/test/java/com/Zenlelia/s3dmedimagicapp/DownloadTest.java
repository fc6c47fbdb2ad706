/*
 * Drives the download features end to end under Robolectric against AppHost's backend. setUp
 * starts the backend and puts the device on validated Wi-Fi. Each test then calls signIn, which
 * must come before open, download and openOfflineList because they use the tabs it stores.
 * Progress is observed through static state in the app: DowloadService.downloadManager,
 * SplashActivity.downloadVideosList as the queue, and LessonVideoPlayerActivity.simpleExoPlayer.
 * tearDown resets that state so tests don't see each other's downloads. The tests wait with
 * AppHost.idleUntil and check views, notifications and the download database.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.Streaming_and_Download;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.OfflineDownloadFragment;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.NoInternetVideo;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.Download;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Download tab and the offline downloads: a signed-in user downloads lesson videos from the
 * player, sees them in the Download tab, watches them offline, deletes them, and reaches the
 * offline list from the download notifications and when the network is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Network states for network(int) besides the connection types. */
    private static final int NONE = -1;
    /**
     * Both values are negative, so they can't clash with TYPE_WIFI or TYPE_MOBILE. network maps
     * UNVALIDATED to Wi-Fi without the validated capability.
     */
    private static final int UNVALIDATED = -2;

    private Application app;
    /**
     * Set by signIn and kept so that openOfflineList can deliver new intents to the same running
     * tabs activity.
     */
    private ActivityController<BottomTabActivity> tabsController;
    /**
     * Null until signIn runs; most helpers read it.
     */
    private BottomTabActivity tabs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.start();
        // Tests that need a different network call network again after signing in or downloading.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // The download service keeps its manager, cache and queue in statics, which outlive a
        // test's application; each test starts from none, as a new process does.
        DowloadService.stopAllNotificationDownload(DownloadDatabase.getInstance(app));
        DowloadService.databaseProvider = null;
        DowloadService.currentDownload = null;
        SplashActivity.downloadVideosList.clear();
        // This runs last because the stop call above takes the database instance.
        DownloadDatabase.removeInstance(app);
    }

    @Test
    public void downloadTabListsTheDownloadsBySubjectAndTheLikedVideos() throws Exception {
        signIn();
        download("Action Potential");
        // Waits up to 10 s for the manager to hold video "202" as completed, before the tab is
        // opened.
        AppHost.idleUntil(() -> completed("202"), 10000);

        tabs.findViewById(R.id.navigation_download).performClick();
        // Gives the Download tab's fragment time to load its list.
        idle(500);
        View downloads = tabs.findViewById(R.id.offline_video_list);
        assertEquals(View.VISIBLE, downloads.getVisibility());
        // texts collects only visible views, so these strings must be on screen.
        assertTrue(texts(downloads).containsAll(Arrays.asList("Physiology (1)", "Action Potential", "Downloaded")));

        // The liked button switches panes: the downloads pane must be hidden and the liked pane
        // shown.
        tabs.findViewById(R.id.likedbutton).performClick();
        idle(200);
        assertEquals(View.GONE, tabs.findViewById(R.id.downloadvideos).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.likedvideos).getVisibility());
        assertTrue(texts(tabs.findViewById(R.id.planlist)).containsAll(Arrays.asList("Brachial Plexus", "Cardiac Cycle")));
    }

    @Test
    public void downloadPlaysOfflineFromTheDownloadTab() throws Exception {
        signIn();
        download("Action Potential");
        AppHost.idleUntil(() -> completed("202"), 10000);
        // The network is dropped only after the download completes, so playback has to come from
        // the stored copy.
        network(NONE);

        tabs.findViewById(R.id.navigation_download).performClick();
        idle(500);
        // This taps the first visible row; an empty list would leave find returning null.
        find(tabs.findViewById(R.id.offline_video_list), R.id.subjectlayoutone).performClick();
        Intent play = shadowOf(tabs).getNextStartedActivity();
        assertTrue(play.getBooleanExtra("offline_video", false));
        assertPlays(play);
    }

    @Test
    public void deletingADownloadRemovesItFromTheListTheManagerAndTheDatabase() throws Exception {
        signIn();
        download("Action Potential");
        AppHost.idleUntil(() -> completed("202"), 10000);
        openOfflineList(new Intent(app, BottomTabActivity.class).putExtra("Navigate", "ToDownload"));
        View list = tabs.findViewById(R.id.offline_video_list);
        assertTrue(texts(list).contains("Action Potential"));

        find(list, R.id.delete_view).performClick();
        confirm();
        // The manager drops the download asynchronously, so the test waits for that before
        // checking the database and the queue.
        AppHost.idleUntil(() -> DowloadService.downloadManager.getDownloadIndex().getDownload("202") == null, 5000);
        assertTrue(DownloadDatabase.getInstance(app).getAllUser().isEmpty());
        assertTrue(queue().isEmpty());
        // The count label and the placeholder must follow the now empty list.
        assertEquals("OFFLINE VIDEOS (0)", ((TextView) tabs.findViewById(R.id.lesson_count_txt)).getText().toString());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.recycle_placeholder_txt).getVisibility());
    }

    @Test
    public void completeNotificationOpensTheOfflineListToSearch() throws Exception {
        signIn();
        download("Action Potential");
        download("Chronic Inflammation");
        // Waits up to 15 s for both downloads to leave the queue; the short idle then lets the
        // last notification be posted.
        AppHost.idleUntil(() -> queue().isEmpty(), 15000);
        idle(200);
        // Notifications use the video id as their id, so this one belongs to the second download.
        Notification done = notification(403);
        assertEquals("Chronic Inflammation download complete", done.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent takes the intent out of the PendingIntent so that it can be handed to the
        // running tabs.
        openOfflineList(shadowOf(done.contentIntent).getSavedIntent());
        assertTrue(texts(tabs.findViewById(R.id.offline_video_list)).containsAll(Arrays.asList("Action Potential", "Chronic Inflammation")));
        ((EditText) tabs.findViewById(R.id.search_video)).setText("action");
        // The test expects the query "action" to keep only "Action Potential", so the count goes
        // from 2 to 1.
        idle(200);
        assertEquals("OFFLINE VIDEOS (1)", ((TextView) tabs.findViewById(R.id.lesson_count_txt)).getText().toString());
        assertEquals(1, ((RecyclerView) tabs.findViewById(R.id.offline_video_list)).getAdapter().getItemCount());
    }

    /** Downloads wait in one queue: the first is followed, and stopping it moves on to the next. */
    @Test
    public void stoppingTheDownloadInProgressMovesTheQueueOn() throws Exception {
        // The manager waits on this network, so neither download finishes and the queue still
        // holds both.
        network(UNVALIDATED);
        signIn();
        download("Action Potential");
        download("Chronic Inflammation");
        assertEquals(Arrays.asList("202", "403"), queue());
        AppHost.idleUntil(() -> notification(202) != null, 5000);
        // Only the head of the queue shows a notification.
        assertEquals(null, notification(403));

        openOfflineList(shadowOf(notification(202).contentIntent).getSavedIntent());
        View list = tabs.findViewById(R.id.offline_video_list);
        // This taps the control of the row being downloaded; confirm then accepts the stop dialog.
        find(list, R.id.on_download_view).performClick();
        confirm();
        // The stopped video leaves the queue as soon as the dialog is confirmed, and the next one
        // becomes the head.
        assertEquals(Arrays.asList("403"), queue());
        AppHost.idleUntil(() -> notification(403) != null, 5000);
        // The manager's record of the stopped video goes away asynchronously, so the test waits
        // for it.
        AppHost.idleUntil(() -> DowloadService.downloadManager.getDownloadIndex().getDownload("202") == null, 5000);
        // One database row, for the queued second video, is left.
        assertEquals(1, DownloadDatabase.getInstance(app).getAllUser().size());
        assertEquals("OFFLINE VIDEOS (1)", ((TextView) tabs.findViewById(R.id.lesson_count_txt)).getText().toString());
    }

    /** Losing the network in the player leads to the offline list, whose videos still play. */
    @Test
    public void lostNetworkLeadsToTheOfflineListThatPlays() throws Exception {
        signIn();
        download("Action Potential");
        AppHost.idleUntil(() -> completed("202"), 10000);
        // The player is opened while still online; only the back press happens offline.
        Activity player = open(tabs, "Action Potential");
        network(NONE);
        // Going back without a network must start NoInternetVideo instead of returning to the
        // tabs.
        player.onBackPressed();
        Activity offline = next(player);
        assertEquals(NoInternetVideo.class, offline.getClass());
        assertEquals("OFFLINE VIDEOS (1)", ((TextView) offline.findViewById(R.id.download_count)).getText().toString());

        ((RecyclerView) offline.findViewById(R.id.fav_recycler_view)).getChildAt(0).performClick();
        // Tapping the first offline row must open the player and get the stored video ready.
        ActivityController<LessonVideoPlayerActivity> played = assertPlays(shadowOf(offline).getNextStartedActivity());

        // Back from the video played offline: the offline list again, and the player closes.
        played.get().onBackPressed();
        Activity again = next(played.get());
        assertEquals(NoInternetVideo.class, again.getClass());
        assertEquals("OFFLINE VIDEOS (1)", ((TextView) again.findViewById(R.id.download_count)).getText().toString());
        // Ends the offline player's lifecycle so that its player is released.
        played.pause().stop().destroy();
    }

    /** A download notification opened as the network is lost goes to the offline screen. */
    @Test
    public void downloadNotificationAsTheNetworkIsLostOpensTheOfflineScreen() throws Exception {
        signIn();
        // Only create runs here; the network is dropped before start and resume, so those steps
        // see the device offline.
        ActivityController<BottomTabActivity> opening = Robolectric.buildActivity(BottomTabActivity.class,
                new Intent(app, BottomTabActivity.class).putExtra("Navigate", "ToDownload")).create();
        network(NONE);
        BottomTabActivity again = opening.start().postCreate(null).resume().visible().get();
        assertEquals(NoInternetVideo.class, next(again).getClass());
        // The tabs activity must finish itself after sending the user to the offline screen.
        assertTrue(again.isFinishing());
    }

    /** With "download over Wi-Fi only" on, a download on mobile data asks for Wi-Fi instead. */
    @Test
    public void wifiOnlyDownloadAsksForWifiOnMobileData() throws Exception {
        signIn();
        Activity settings = Robolectric.buildActivity(Streaming_and_Download.class).setup().get();
        // This tap turns on the Wi-Fi-only download setting before the device switches to mobile
        // data.
        settings.findViewById(R.id.download_wifi).performClick();
        network(ConnectivityManager.TYPE_MOBILE);
        Activity player = open(tabs, "Action Potential");
        player.findViewById(R.id.download_view).performClick();
        idle(200);
        // The download tap must raise this dialog instead of queuing anything.
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Turn on wifi", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        assertTrue(queue().isEmpty());
        // Neither the queue nor the database may gain an entry while the device is waiting for
        // Wi-Fi.
        assertTrue(DownloadDatabase.getInstance(app).getAllUser().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in from the launcher with the password screen, as a user does, up to Home. */
    @SuppressWarnings("unchecked")
    private void signIn() throws Exception {
        // The path is splash, then login, then password, then the tabs; each next waits up to 10 s
        // for the following screen.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen = next(screen);
        ((EditText) screen.findViewById(R.id.edit_username)).setText("asha.rao@example.com");
        screen.findViewById(R.id.btn_continue).performClick();
        screen = next(screen);
        ((EditText) screen.findViewById(R.id.password)).setText("Asha@1234");
        screen.findViewById(R.id.btn_continue).performClick();
        // The cast is unchecked because nextController returns a wildcard type; the password step
        // is expected to start BottomTabActivity.
        tabsController = (ActivityController<BottomTabActivity>) nextController(screen);
        tabs = tabsController.get();
        // Home is treated as loaded once its list shows more than one row.
        AppHost.idleUntil(() -> tabs.findViewById(R.id.nv_recycler_view) != null
                && ((RecyclerView) tabs.findViewById(R.id.nv_recycler_view)).getChildCount() > 1, 10000);
    }

    /** Opens a new video from Home in the player. */
    private Activity open(BottomTabActivity tabs, String title) throws Exception {
        RecyclerView videos = tabs.findViewById(R.id.nv_recycler_view);
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            // Scrolling to each position first brings that row into view before HomeTest.item
            // looks it up.
            videos.scrollToPosition(i);
            View row = HomeTest.item(videos, i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                row.findViewById(R.id.card).performClick();
                break;
            }
        }
        // If no title matched, nothing was tapped and next fails after 10 s with "timed out".
        return next(tabs);
    }

    /**
     * Opens a new video from Home in the player, taps its download button and goes back. The
     * first tap starts the download service when it is not running, so the user taps again.
     */
    private void download(String title) throws Exception {
        Activity player = open(tabs, title);
        // The queue size is taken before the tap so that exactly one added entry can be checked.
        int queued = queue().size();
        player.findViewById(R.id.download_view).performClick();
        // A null manager means the service wasn't running: its start request is carried out, then
        // the button is tapped again.
        if (DowloadService.downloadManager == null) {
            idle(200);
            runServices();
            player.findViewById(R.id.download_view).performClick();
        }
        assertEquals(queued + 1, queue().size());
        // Going back to the tabs lets the next download or check start from Home.
        player.onBackPressed();
        idle(200);
    }

    /** Hands an intent to the running main tabs, as the notification does, up to the offline list. */
    private void openOfflineList(Intent intent) throws Exception {
        assertEquals(BottomTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ToDownload", intent.getStringExtra("Navigate"));
        // newIntent delivers the intent to the existing tabs activity instead of creating a new
        // one, as a notification tap does.
        tabsController.newIntent(intent);
        idle(500);
        // The container must now hold the offline downloads fragment.
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OfflineDownloadFragment);
    }

    /** Opens the player as the intent asks and checks that it gets the video ready to play. */
    private ActivityController<LessonVideoPlayerActivity> assertPlays(Intent play) throws Exception {
        assertEquals(LessonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player is held in a static field, so the old one is kept to tell a new player from
        // one left by an earlier screen.
        SimpleExoPlayer before = LessonVideoPlayerActivity.simpleExoPlayer;
        ActivityController<LessonVideoPlayerActivity> player = Robolectric.buildActivity(LessonVideoPlayerActivity.class, play).setup();
        AppHost.idleUntil(() -> LessonVideoPlayerActivity.simpleExoPlayer != before
                && LessonVideoPlayerActivity.simpleExoPlayer.getPlaybackState() == Player.STATE_READY, 10000);
        // The player must report the duration of the backend's lesson video.
        assertEquals(900000, LessonVideoPlayerActivity.simpleExoPlayer.getDuration());
        return player;
    }

    /** Taps the positive button of the dialog on screen. */
    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the dialog's action time to take effect on the main looper.
        idle(300);
    }

    /**
     * Returns the queued video ids in queue order, read from the app's static list.
     */
    private static List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (DownloadVideos queued : SplashActivity.downloadVideosList) {
            ids.add(queued.video_id);
        }
        return ids;
    }

    /** The app's download notification for a video, if one is showing. */
    private Notification notification(int videoId) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Download notifications are posted with the tag "MyDowload" and the video id as id; this
        // returns null when none is showing.
        return shadowOf(manager).getNotification("MyDowload", videoId);
    }

    /** The texts shown under a view. */
    private static List<String> texts(View view) {
        // The walk is depth first. A hidden view hides its whole subtree, and any TextView
        // subclass, such as a button or an edit field, contributes its text.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The first view with the id that is shown under a view. */
    private static View find(View view, int id) {
        // The same visibility rule applies: a hidden parent is skipped with all its children, and
        // the search returns the first match in pre-order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the download manager holds the video's download, complete. */
    private static boolean completed(String videoId) throws Exception {
        // The download service must have created the manager already; getDownloadIndex lookups can
        // throw, hence throws Exception.
        Download download = DowloadService.downloadManager.getDownloadIndex().getDownload(videoId);
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    /** Creates the services the app asked to start, as Android does. */
    private void runServices() {
        Intent started;
        // All started-service intents are drained; only those for DowloadService are created and
        // given one start command with flags 0 and start id 1.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(DowloadService.class.getName())) {
                Robolectric.buildService(DowloadService.class, started).create().startCommand(0, 1);
            }
        }
    }

    private static Activity next(Activity from) throws Exception {
        // Opens the next screen and discards its controller.
        return nextController(from).get();
    }

    /** Waits for the screen the given one starts, and opens it. */
    private static ActivityController<? extends Activity> nextController(Activity from) throws Exception {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final variables.
        Intent[] started = new Intent[1];
        AppHost.idleUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Intents without a component are skipped, so only screens inside the app are opened.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(from).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        }, 10000);
        // If nothing was started within 10 s, idleUntil has already thrown before this line.
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    private static void idle(long millis) throws Exception {
        // The looper keeps running until the time has passed. For example, idle(200) makes about
        // four passes of 50 ms, with a 1200 ms limit.
        long end = System.currentTimeMillis() + millis;
        AppHost.idleUntil(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    /**
     * Puts the device on Wi-Fi, on mobile data, offline (NONE), or on a Wi-Fi network that has
     * not reached the internet yet (UNVALIDATED), on which the download manager waits.
     */
    private void network(int type) {
        // Only UNVALIDATED lacks the validated capability; it is then handled as Wi-Fi.
        boolean validated = type != UNVALIDATED;
        type = type == UNVALIDATED ? ConnectivityManager.TYPE_WIFI : type;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network info object is connected only when it matches the chosen type, so with NONE
        // both are disconnected.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(type == ConnectivityManager.TYPE_MOBILE ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, type == ConnectivityManager.TYPE_MOBILE ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // NONE leaves no active network at all.
        shadowOf(cm).setActiveNetworkInfo(type == ConnectivityManager.TYPE_WIFI ? wifi : type == ConnectivityManager.TYPE_MOBILE ? mobile : null);
        // NONE is skipped here, so no capabilities are set when the device is offline.
        if (type >= 0) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(type == ConnectivityManager.TYPE_WIFI ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (validated) {
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            // The capabilities are attached to the active network that was just set, Wi-Fi or
            // mobile.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
    }
}
