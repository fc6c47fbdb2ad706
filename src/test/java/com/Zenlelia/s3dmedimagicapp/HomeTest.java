/*
 * Robolectric tests that sign in through LoginActivity and LoginPasswordActivity, then drive
 * BottomTabActivity and its Home tab and check the intents, dialogs and list contents that follow.
 * Before each test, AppHost is started and HomeFragment's static lists and the Facebook SDK
 * context are reset, so no state crosses from one test to the next. The three accounts cover a
 * paid plan, a trial with an unverified phone and an expired plan. Waits go through
 * AppHost.idleUntil with a condition and a timeout, and row helpers force a layout so RecyclerView
 * holders exist before their views are read.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.DownloadMainFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.PlanNewFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.UpgradeActivityFragment;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNew;
import com.Zenlelia.s3dmedimagicapp.activity.WebSpl;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up routing and bottom tabs of BottomTabActivity, and the Home tab (feeds, search, promo,
 * version check, offer link, expiry banner, settings), driven through the app's own screens
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Sign-in credentials; the trailing notes give the plan state each account is used to
     * exercise.
     */
    static final String ASHA = "asha.rao@example.com", ASHA_PW = "Asha@1234";   // paid Pro
    static final String BEN = "ben.carter@example.com", BEN_PW = "Ben@1234";      // trial, phone not verified
    static final String CHITRA = "chitra.nair@example.com", CHITRA_PW = "Chitra@1234"; // plan expired

    @Before
    public void setUp() throws Exception {
        // The offer-link test calls AppHost.start() again to read baseUrl, so it is called more
        // than once in that test.
        AppHost.start();
        // Runs after the start so leftover lists from a previous test cannot satisfy home()'s wait
        // too early.
        freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        settle(1000); // replies still on their way land in this test, not in the next one
    }

    // ------------------------------------------------------------------ home feeds

    @Test
    public void homeFeedsLoadAndATapPlaysTheVideo() throws Exception {
        // home() waits until the feeds and user details are in, so the counts below come from
        // loaded data.
        View home = home(signIn(ASHA, ASHA_PW)).getView();
        RecyclerView newRow = home.findViewById(R.id.nv_recycler_view);
        RecyclerView list = home.findViewById(R.id.pop_recycler_view);
        assertTrue(newRow.getAdapter().getItemCount() > 0);
        // The popular list's adapter shows every item in the static list.
        assertEquals(HomeFragment.popularVideoList.size(), list.getAdapter().getItemCount());

        // Taps the first card of the new-videos row. The intent must carry that video, its
        // low-quality path, position 0 and unlocked, for the paid account.
        item(newRow, 0).findViewById(R.id.card).performClick();
        Intent play = started(home);
        PacketData first = HomeFragment.newVideoList.get(0);
        assertEquals(LessonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(first.getVideo_id(), ((PacketData) play.getSerializableExtra("packet_data")).getVideo_id());
        assertEquals(first.getVideo_path_low(), play.getStringExtra("video"));
        assertEquals(0, play.getIntExtra("position", -1));
        assertFalse(play.getBooleanExtra("isLocked", true));
        // The license URL carries the signed-in email as CustomData.
        assertTrue(play.getStringExtra("EXTRA_LICENSE_URL").contains("CustomData=" + ASHA));

        // After a tap on the recent header, the list is expected to end with exactly these two
        // videos, in this order.
        home.findViewById(R.id.recent_layout).performClick();
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals(Arrays.asList("Brachial Plexus", "Simple Epithelium"), names(list));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchRunsFromThreeLettersAndPlaysAResult() throws Exception {
        View home = home(signIn(ASHA, ASHA_PW)).getView();
        EditText box = home.findViewById(R.id.search_downloads);
        RecyclerView results = home.findViewById(R.id.search_recycler_view);
        View feeds = home.findViewById(R.id.continue_watching);

        // Two letters are below the three-letter start, so after a second the feeds still show and
        // the results do not.
        box.setText("ca");
        settle(1000);
        assertEquals(View.VISIBLE, feeds.getVisibility());
        assertNotEquals(View.VISIBLE, results.getVisibility());

        box.setText("cardiac");
        // Seven letters start the search, and the wait ends when the results become visible.
        AppHost.idleUntil(() -> results.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, feeds.getVisibility());
        assertEquals(Arrays.asList("Cardiac Cycle"), names(results));
        item(results, 0).findViewById(R.id.subject_card).performClick();
        Intent play = started(home);
        assertEquals("201", ((PacketData) play.getSerializableExtra("packet_data")).getVideo_id());
        // Videos opened from search are tagged with the category "Search".
        assertEquals("Search", play.getStringExtra("CategoryName"));

        // Clearing the box brings the feeds back and hides the results.
        box.setText("");
        settle(500);
        assertEquals(View.VISIBLE, feeds.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    // ------------------------------------------------------------------ promo of the day

    @Test
    public void todaysPromoShowsOnceADay() throws Exception {
        BottomTabActivity tabs = signIn(ASHA, ASHA_PW);
        home(tabs);
        // Waits until exactly one shown dialog holds the promo code view.
        AppHost.idleUntil(() -> dialogsWith(R.id.promo_code).size() == 1, 5000);
        Dialog promo = dialogsWith(R.id.promo_code).get(0);
        assertEquals("Flat 500 off : MEDI500", ((TextView) promo.findViewById(R.id.promo_code)).getText().toString());
        // OK must close the promo dialog.
        promo.findViewById(R.id.ok).performClick();
        assertFalse(promo.isShowing());

        tabs.findViewById(R.id.navigation_home).performClick();
        home(tabs);
        settle(1500);
        // getShownDialogs still counts the dismissed dialog, so a count of 1 means no second promo
        // appeared on the same day.
        assertEquals(1, dialogsWith(R.id.promo_code).size());
    }

    // ------------------------------------------------------------------ version check

    @Test
    public void anOlderVersionIsOfferedTheStoreUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Sets the installed version name so the update check sees this app as older.
        installed.versionName = "3.0.1";
        HomeFragment home = home(signIn(ASHA, ASHA_PW));
        // The check runs once a day and shares its day with the promo dialog: start a new day.
        Session.clearDate();
        // Calls the check directly, with the version name just set.
        home.getUpdate(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        AppHost.idleUntil(() -> dialogsWith(R.id.update_txt).size() == 1, 5000);
        Dialog update = dialogsWith(R.id.update_txt).get(0);
        assertTrue(((TextView) update.findViewById(R.id.update_txt)).getText().toString().startsWith("A new version"));
        update.findViewById(R.id.update).performClick();
        // Update opens the store page for this package and closes the dialog.
        assertEquals("market://details?id=com.Zenlelia.s3dmedimagicapp", started(home.getView()).getDataString());
        assertFalse(update.isShowing());
    }

    // ------------------------------------------------------------------ offer link from a push

    @Test
    public void pushedOfferLinkOpensTheOfferPage() throws Exception {
        signIn(ASHA, ASHA_PW);
        // The offer URL is built from the base address that AppHost reports.
        String offer = AppHost.start().baseUrl() + "offers/today.html";
        // Launching with notifilink must lead to WebSpl; opened looks in both the activity's and
        // the application's started intents.
        Intent web = opened(launch(new Intent().putExtra("notifilink", offer)), WebSpl.class);
        assertEquals(offer, web.getStringExtra("webUrl"));
        WebSpl page = Robolectric.buildActivity(WebSpl.class, web).setup().get();
        // The web view must have loaded exactly that URL.
        assertEquals(offer, shadowOf((WebView) page.findViewById(R.id.splWeb)).getLastLoadedUrl());
        // The page's script reaches the app's bridge to open the social profile.
        ((WebSpl.WebViewJavaScriptInterface) shadowOf((WebView) page.findViewById(R.id.splWeb)).getJavascriptInterface("app")).openFb();
        // The bridge call starts an intent aimed at the Facebook app package.
        assertEquals("com.facebook.android", shadowOf(page).getNextStartedActivity().getPackage());
    }

    // ------------------------------------------------------------------ expiry banner

    @Test
    public void expiredPlanBannerLeadsToSubscribing() throws Exception {
        View home = home(signIn(CHITRA, CHITRA_PW)).getView();
        View banner = home.findViewById(R.id.TV_exp_lay);
        // The banner appears once the expired plan is known.
        AppHost.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 5000);
        assertEquals("Your plan has expired. Renew now.", ((TextView) home.findViewById(R.id.TV_exp)).getText().toString());
        banner.performClick();
        // Tapping the banner must open SubscriptionNew.
        assertEquals(SubscriptionNew.class.getName(), started(home).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void gearOpensSettings() throws Exception {
        View home = home(signIn(ASHA, ASHA_PW)).getView();
        home.findViewById(R.id.settingheader).performClick();
        // The gear opens SettingActivity from the Home tab.
        assertEquals(SettingActivity.class.getName(), started(home).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules of the home lists

    @Test
    public void anExpiredPlanHandsVideosToThePlayerLocked() throws Exception {
        View home = home(signIn(CHITRA, CHITRA_PW)).getView();
        RecyclerView list = home.findViewById(R.id.pop_recycler_view);
        // One free and one paid video; both must reach the player flagged as locked.
        for (String name : new String[]{"Brachial Plexus", "Shoulder Joint"}) {   // a free one, a paid one
            item(list, names(list).indexOf(name)).findViewById(R.id.subject_card).performClick();
            Intent play = started(home);
            assertEquals(name, ((PacketData) play.getSerializableExtra("packet_data")).getVideo_name());
            assertTrue(play.getBooleanExtra("isLocked", false));
        }
    }

    @Test
    public void anUnverifiedPhoneIsAskedForBeforeAnyVideoPlays() throws Exception {
        View home = home(signIn(BEN, BEN_PW)).getView();
        item(home.findViewById(R.id.pop_recycler_view), 0).findViewById(R.id.subject_card).performClick();
        Intent next = started(home);
        // No activity may start (either none, or an intent with no component), and a bottom sheet
        // must show instead.
        assertTrue(next == null || next.getComponent() == null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
    }

    @Test
    public void aHeartTapOnHomeUnlikesAndLikesAgain() throws Exception {
        View home = home(signIn(ASHA, ASHA_PW)).getView();
        RecyclerView list = home.findViewById(R.id.pop_recycler_view);
        int pos = names(list).indexOf("Brachial Plexus");
        // The video starts out liked, as it is in the server's favourites.
        assertTrue(liked(item(list, pos)));

        item(list, pos).findViewById(R.id.video_like1).performClick();
        // Waits on the server's list rather than the UI, then rebinds the rows so the heart shows
        // the new state.
        AppHost.idleUntil(() -> !serverFavourites().contains("Brachial Plexus"), 5000);
        list.getAdapter().notifyDataSetChanged();
        assertFalse(liked(item(list, pos)));

        item(list, pos).findViewById(R.id.video_like1).performClick();
        AppHost.idleUntil(() -> serverFavourites().contains("Brachial Plexus"), 5000);
        list.getAdapter().notifyDataSetChanged();
        assertTrue(liked(item(list, pos)));
    }

    // ------------------------------------------------------------------ 1.2 start-up and tabs

    @Test
    public void aSubjectIdExtraOpensTheLessonTab() throws Exception {
        signIn(ASHA, ASHA_PW);
        // Launched after sign-in so a session exists; the subject_id extra routes straight to the
        // lesson tab.
        BottomTabActivity tabs = launch(new Intent().putExtra("subject_id", "2"));
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNew, 10000);
        // The id reaches the fragment as argument "key", and the lesson item is checked in the
        // bottom bar.
        assertEquals("2", shown(tabs).getArguments().getString("key"));
        assertTrue(((BottomNavigationView) tabs.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.navigation_lesson).isChecked());
    }

    @Test
    public void bottomTabsOpenTheirScreens() throws Exception {
        BottomTabActivity tabs = signIn(ASHA, ASHA_PW);
        tabs.findViewById(R.id.navigation_lesson).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNew, 5000);
        tabs.findViewById(R.id.navigation_download).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof DownloadMainFragment, 5000);
        tabs.findViewById(R.id.navigation_setting).performClick();
        // For the paid account the settings item shows UpgradeActivityFragment; the next test
        // expects PlanNewFragmentNew for the trial account.
        AppHost.idleUntil(() -> shown(tabs) instanceof UpgradeActivityFragment, 5000);
        tabs.findViewById(R.id.navigation_home).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof HomeFragment, 5000);
    }

    @Test
    public void plansTabWithoutAPlanOpensThePlanPicker() throws Exception {
        BottomTabActivity tabs = signIn(BEN, BEN_PW);
        tabs.findViewById(R.id.navigation_setting).performClick();
        // The trial account, which has no plan, gets PlanNewFragmentNew from the same tab.
        AppHost.idleUntil(() -> shown(tabs) instanceof PlanNewFragmentNew, 5000);
    }

    @Test
    public void signedOutLaunchGoesToLogin() throws Exception {
        BottomTabActivity tabs = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        // Built without signing in, the screen's first started activity must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Each test is a fresh start of the app: static state a new process would not have is dropped. */
    static void freshProcess() throws Exception {
        // Points the SDK's private static context, set by reflection, at this test's application.
        Field context = FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // These static lists survive between tests in the same JVM, so they are emptied here.
        HomeFragment.popularVideoList.clear();
        HomeFragment.newVideoList.clear();
        HomeFragment.trendingList.clear();
        HomeFragment.continueList.clear();
        HomeFragment.commonVideoList.clear();
        HomeFragment.searchVideo.clear();
        HomeFragment.userResponseData = null;
        HomeFragment.userResponseDataInLesson = null;
    }

    /** Signs in on the app's own screens and returns the main screen it opens. */
    static BottomTabActivity signIn(String user, String password) throws Exception {
        // Each screen is built by hand from the intent the previous one started, because
        // Robolectric does not start activities on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        login.findViewById(R.id.btn_continue).performClick();
        LoginPasswordActivity pass = Robolectric.buildActivity(LoginPasswordActivity.class, next(login)).setup().get();
        ((EditText) pass.findViewById(R.id.password)).setText(password);
        pass.findViewById(R.id.btn_continue).performClick();
        BottomTabActivity tabs = Robolectric.buildActivity(BottomTabActivity.class, next(pass)).setup().get();
        // Returns once any fragment sits in the container, which is not necessarily Home.
        AppHost.idleUntil(() -> shown(tabs) != null, 10000);
        return tabs;
    }

    /** The Home tab once its feeds and the user's details have arrived. */
    static HomeFragment home(BottomTabActivity tabs) throws Exception {
        // All four conditions must hold within 10 s: Home shown, popular feed loaded, user details
        // stored and the view created.
        AppHost.idleUntil(() -> shown(tabs) instanceof HomeFragment && HomeFragment.popularVideoList.size() > 0
                && HomeFragment.userResponseDataInLesson != null && shown(tabs).getView() != null, 10000);
        return (HomeFragment) shown(tabs);
    }

    static BottomTabActivity launch(Intent extras) {
        // The given extras go on an explicit BottomTabActivity intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomTabActivity.class).putExtras(extras);
        return Robolectric.buildActivity(BottomTabActivity.class, intent).setup().get();
    }

    static Fragment shown(BottomTabActivity tabs) {
        // The fragment currently in the container, or null before one is added.
        return tabs.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Intent next(Activity activity) throws Exception {
        Intent[] got = new Intent[1];
        // The array cell lets the lambda store the intent. getNextStartedActivity removes it from
        // the queue, so each intent is read only once.
        AppHost.idleUntil(() -> (got[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return got[0];
    }

    /** Waits for the app to start the given screen (from the activity, or from the application). */
    static Intent opened(Activity from, Class<?> screen) throws Exception {
        Intent[] got = new Intent[1];
        AppHost.idleUntil(() -> {
            // Each poll drains both queues. The last matching intent wins, and non-matching ones
            // are discarded.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    got[0] = i;
                }
            }
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    got[0] = i;
                }
            }
            return got[0] != null;
        }, 10000);
        return got[0];
    }

    /** The screen the view's activity started last. */
    static Intent started(View view) {
        // Removes and returns the next started intent, or null if there is none, which the
        // unverified-phone test relies on.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    static Intent started(Fragment fragment) {
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** Lets the main looper run for the given time while replies arrive. */
    static void settle(long ms) throws Exception {
        // A wall-clock deadline; the timeout allows the wait plus one second of slack.
        long end = System.currentTimeMillis() + ms;
        AppHost.idleUntil(() -> System.currentTimeMillis() >= end, ms + 1000);
    }

    /** The row at a position, laid out so that it exists. */
    static View item(RecyclerView list, int position) {
        // A large exact size makes room for many rows, so holders exist for the positions that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The video names a list shows. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads each row's title, in adapter order.
            names.add(((TextView) item(list, i).findViewById(R.id.subject_txt)).getText().toString());
        }
        return names;
    }

    static boolean liked(View row) {
        // A row counts as liked when its heart image was created from ic_heart_active.
        return shadowOf(((ImageView) row.findViewById(R.id.video_like)).getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_active;
    }

    static List<Dialog> dialogsWith(int viewId) {
        List<Dialog> found = new ArrayList<>();
        // Includes every dialog shown in this test, dismissed or not.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** The signed-in user's favourites as the server has them. */
    static List<String> serverFavourites() throws Exception {
        List<String> names = new ArrayList<>();
        // Asks the server directly with the session's token and ids, without going through the UI.
        for (PacketData video : ApiClient.getClient1().create(ApiInterface.class).getFavouriteVideosNew("Bearer " + Session.get_Auth(),
                Session.getusername(), Session.getUserId(), "1").execute().body().getFavourites()) {
            names.add(video.getVideo_name());
        }
        return names;
    }
}
