/*
 * Robolectric tests for the Lesson tab, driven through BottomTabActivity using HomeTest helpers
 * and the static helpers at the end of this file. The helpers find a view by its text after laying
 * the tree out at a fixed size, walk up to the nearest ancestor with a click listener, and collect
 * the titles currently shown. They wait with AppHost.idleUntil until the expected fragment is
 * shown and its list is filled. lessonTab must run first, because the tab reads
 * HomeFragment.userResponseDataInLesson and subject, liked and some tests build on it. Assertions
 * compare lists as sets where row order is not fixed, and check the extras of started intents.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNewNext;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNewNextFreeVideo;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNewNextLikedVideo;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentSearchLiked;
import com.Zenlelia.s3dmedimagicapp.LessonDetail.LessonActivity;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityImageZooming;
import com.Zenlelia.s3dmedimagicapp.activity.NotesActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.Zenlelia.s3dmedimagicapp.HomeTest.ASHA;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.ASHA_PW;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.BEN;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.BEN_PW;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.item;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.names;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.serverFavourites;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.settle;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.shown;
import static com.Zenlelia.s3dmedimagicapp.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Lesson tab: subjects by course type, a subject's lessons and filters, free videos, liked
 * videos, the two search screens and the histology images, driven through the app's own screens
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void setUp() throws Exception {
        // Same order as the other suites: the host is started first, then HomeTest.freshProcess
        // resets state before each test.
        AppHost.start();
        HomeTest.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        settle(1000); // replies still on their way land in this test, not in the next one
    }

    // ------------------------------------------------------------------ subjects

    @Test
    public void subjectsAreListedByCourseType() throws Exception {
        // Rows are compared as a set of "course type: subjects" strings, so the order of course
        // types is not checked.
        View tab = lessonTab(HomeTest.signIn(ASHA, ASHA_PW)).getView();
        assertEquals(new HashSet<>(Arrays.asList("Pre Clinical: Anatomy, Physiology, Histology", "Para Clinical: Pathology")),
                new HashSet<>(courseRows(tab.findViewById(R.id.planlist))));
        assertEquals(View.GONE, tab.findViewById(R.id.subjectlayout).getVisibility());   // no free row for a paid user
    }

    // ------------------------------------------------------------------ a subject's lessons

    @Test
    public void aSubjectOpensItsLessonsAndFiltersThem() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        // The subject screen shows its name and three lessons. The free chip is hidden for a paid
        // user.
        View lessons = subject(tabs, "Anatomy");
        assertEquals("Anatomy", ((TextView) lessons.findViewById(R.id.titlefornext)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Brachial Plexus", "Shoulder Joint", "Heart and Pericardium")), titles(lessons));
        assertEquals(View.GONE, lessons.findViewById(R.id.freetxt).getVisibility());

        // The tap target differs by row. Shoulder Joint starts the player with packet 102, a 360p
        // URL and "free". Brachial Plexus starts the notes screen for lesson 101 instead.
        find(lessons, "Shoulder Joint").performClick();
        Intent play = started(lessons);
        assertEquals(LessonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("102", ((PacketData) play.getSerializableExtra("packet_data")).getVideo_id());
        assertTrue(play.getStringExtra("video").endsWith("/102_360p.mp4"));
        assertEquals("free", play.getStringExtra("frompagedetails"));
        find(lessons, "Brachial Plexus").performClick();
        Intent notes = started(lessons);
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        assertTrue(notes.getStringExtra("noteslink").endsWith("/App/notes/101.html"));

        // Each filter call leaves only one chip on. New keeps Heart and Pericardium, Video keeps
        // Shoulder Joint, and Notes keeps the other two lessons.
        filter(lessons, R.id.newtxt);
        assertEquals(new HashSet<>(Arrays.asList("Heart and Pericardium")), titles(lessons));
        filter(lessons, R.id.videotxt);
        assertEquals(new HashSet<>(Arrays.asList("Shoulder Joint")), titles(lessons));
        filter(lessons, R.id.notestxt);
        assertEquals(new HashSet<>(Arrays.asList("Heart and Pericardium", "Brachial Plexus")), titles(lessons));
    }

    @Test
    public void aTrialUserSeesPaidLessonsLocked() throws Exception {
        View lessons = subject(HomeTest.signIn(BEN, BEN_PW), "Anatomy");
        // For a trial user the lock shows only on the paid lesson. Tapping the locked lesson still
        // starts a screen, but with frompagedetails "" instead of "free".
        assertEquals(View.VISIBLE, lock(lessons, "Shoulder Joint"));
        assertEquals(View.GONE, lock(lessons, "Brachial Plexus"));
        find(lessons, "Shoulder Joint").performClick();
        assertEquals("", started(lessons).getStringExtra("frompagedetails"));

        // The free chip is available to this user, and it leaves only the unlocked lesson.
        filter(lessons, R.id.freetxt);
        assertEquals(new HashSet<>(Arrays.asList("Brachial Plexus")), titles(lessons));
    }

    // ------------------------------------------------------------------ free videos

    @Test
    public void freeVideosAreListedBySubjectAndPlay() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(BEN, BEN_PW);
        View tab = lessonTab(tabs).getView();
        // Only the trial user gets the free-videos row, with a count of four videos.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.subjectlayout).getVisibility());
        assertEquals("4 videos", ((TextView) tab.findViewById(R.id.count_str)).getText().toString());
        tab.findViewById(R.id.subjectlayout).performClick();
        // The screen asks for its lesson list and, after the user's details, for the free videos;
        // the last reply fills the list. Both first replies wait here, as on a slower network.
        tabs.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(500);
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNewNextFreeVideo
                && titles(shown(tabs).getView()).size() == 4, 10000);
        View free = shown(tabs).getView();
        assertEquals(new HashSet<>(Arrays.asList("Brachial Plexus", "Cardiac Cycle", "Simple Epithelium", "Necrosis")), titles(free));

        // Simple Epithelium must start the player with packet 301 and its 360p file.
        find(free, "Simple Epithelium").performClick();
        Intent play = started(free);
        assertEquals(LessonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("301", ((PacketData) play.getSerializableExtra("packet_data")).getVideo_id());
        assertTrue(play.getStringExtra("video").endsWith("/301_360p.mp4"));
    }

    // ------------------------------------------------------------------ liked videos

    @Test
    public void likedVideosShowTheUsersFavourites() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        // The liked list must show exactly the server's favourites as a set. Cardiac Cycle opens
        // the notes for lesson 201.
        View liked = liked(tabs);
        assertEquals(new HashSet<>(serverFavourites()), titles(liked));
        find(liked, "Cardiac Cycle").performClick();
        assertTrue(started(liked).getStringExtra("noteslink").endsWith("/App/notes/201.html"));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void lessonSearchFindsMatchesInAllLessons() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        // searchbarone opens the LessonTabFragment search. After choosing Anatomy and typing
        // "inflam", no lesson of the subject matches, but two videos across all lessons do. Those
        // two are listed in a fixed order.
        lessonTab(tabs).getView().findViewById(R.id.searchbarone).performClick();
        View search = chooseSubject(tabs, LessonTabFragment.class, "Anatomy");
        RecyclerView found = search.findViewById(R.id.search_packet_list);
        ((EditText) search.findViewById(R.id.search_downloads)).setText("inflam");
        AppHost.idleUntil(() -> found.getAdapter().getItemCount() == 2, 5000);
        assertEquals("0 LESSONS", ((TextView) search.findViewById(R.id.lesson_count_txt)).getText().toString());
        assertEquals("2 VIDEOS IN ALL LESSONS", ((TextView) search.findViewById(R.id.lesson_search_count_txt)).getText().toString());
        assertEquals(Arrays.asList("Acute Inflammation", "Chronic Inflammation"), names(found));

        // The second match opens LessonActivity. The position extra must equal its adapter index,
        // 1.
        item(found, 1).findViewById(R.id.subject_card).performClick();
        Intent lesson = started(search);
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("Chronic Inflammation", ((PacketData) lesson.getSerializableExtra("packet_data")).getVideo_name());
        assertEquals(1, lesson.getIntExtra("position", -1));
    }

    @Test
    public void likedSearchShowsOnlyLikedMatches() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        // The liked screen's search button opens LessonTabFragmentSearchLiked.
        liked(tabs).findViewById(R.id.searchbuttonone).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentSearchLiked, 5000);
        View search = shown(tabs).getView();
        RecyclerView found = search.findViewById(R.id.search_packet_list);
        // "card" also matches "Heart and Pericardium" (pericardial), which Asha has not liked
        ((EditText) search.findViewById(R.id.search_downloads)).setText("card");
        // The wait needs the list to be visible and non-empty, not just to have results, before
        // the names are read.
        AppHost.idleUntil(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0, 5000);
        assertEquals(Arrays.asList("Cardiac Cycle"), names(found));

        // The one liked match must start the player with packet 201.
        item(found, 0).findViewById(R.id.subject_card).performClick();
        Intent play = started(search);
        assertEquals(LessonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("201", ((PacketData) play.getSerializableExtra("packet_data")).getVideo_id());
    }

    @Test
    public void aLikeTakenBackOnHomeShowsInTheLessonSearchList() throws Exception {
        // A like removed on Home must show on the lesson search list. First Cardiac Cycle is
        // confirmed liked in the Physiology search. Its heart is then tapped on Home's popular
        // list, and the test waits for the server to drop it. When the search is opened again, the
        // row must show as not liked. Liking it from the list must update both the server and the
        // row.
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        HomeTest.home(tabs);
        lessonTab(tabs).getView().findViewById(R.id.searchbarone).performClick();
        RecyclerView packets = chooseSubject(tabs, LessonTabFragment.class, "Physiology").findViewById(R.id.packet_list);
        assertTrue(HomeTest.liked(item(packets, names(packets).indexOf("Cardiac Cycle"))));

        tabs.findViewById(R.id.navigation_home).performClick();
        RecyclerView popular = HomeTest.home(tabs).getView().findViewById(R.id.pop_recycler_view);
        // indexOf returns -1 when the title is missing, and item would then fail rather than tap a
        // wrong row.
        item(popular, names(popular).indexOf("Cardiac Cycle")).findViewById(R.id.video_like1).performClick();
        AppHost.idleUntil(() -> !serverFavourites().contains("Cardiac Cycle"), 5000);

        lessonTab(tabs).getView().findViewById(R.id.searchbarone).performClick();
        RecyclerView again = chooseSubject(tabs, LessonTabFragment.class, "Physiology").findViewById(R.id.packet_list);
        View row = item(again, names(again).indexOf("Cardiac Cycle"));
        assertFalse(HomeTest.liked(row));

        row.findViewById(R.id.video_like1).performClick();   // and like it again from the list
        // The row captured before the click is checked, so the list must update that same row in
        // place for HomeTest.liked to become true.
        AppHost.idleUntil(() -> serverFavourites().contains("Cardiac Cycle") && HomeTest.liked(row), 5000);
    }

    // ------------------------------------------------------------------ histology images

    @Test
    public void histologyImagesOpenZoomable() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        liked(tabs).findViewById(R.id.searchbuttonone).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentSearchLiked, 5000);
        // Both search screens share the histology helper, so each must offer the same images.
        histologyImages(tabs, LessonTabFragmentSearchLiked.class);
    }

    @Test
    public void lessonTabSearchShowsHistologyImages() throws Exception {
        BottomTabActivity tabs = HomeTest.signIn(ASHA, ASHA_PW);
        lessonTab(tabs).getView().findViewById(R.id.searchbarone).performClick();
        histologyImages(tabs, LessonTabFragment.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Picks Histology on a search screen, lists its images from the server and opens one zoomable. */
    static void histologyImages(BottomTabActivity tabs, Class<? extends Fragment> screen) throws Exception {
        // Choosing Histology must show hist_view. Tapping his_image fills image_list with three
        // images from the server, listed in a fixed order.
        View search = chooseSubject(tabs, screen, "Histology");
        assertEquals(View.VISIBLE, search.findViewById(R.id.hist_view).getVisibility());
        search.findViewById(R.id.his_image).performClick();
        RecyclerView images = search.findViewById(R.id.image_list);
        AppHost.idleUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 3, 5000);
        assertEquals(Arrays.asList("Simple columnar epithelium", "Hyaline cartilage", "Compact bone"), names(images));

        // The second image must open ActivityImageZooming with its file name as the image extra.
        item(images, 1).performClick();
        Intent zoom = started(search);
        assertEquals(ActivityImageZooming.class.getName(), zoom.getComponent().getClassName());
        assertEquals("histology_cartilage.png", zoom.getStringExtra("image"));
        // The zoom screen is built directly from the started intent. The wait allows up to 20000
        // ms for the failed load to hide the progress view.
        ActivityImageZooming zoomed = Robolectric.buildActivity(ActivityImageZooming.class, zoom).setup().get();
        // The image host isn't here, so the load fails and the placeholder stays.
        AppHost.idleUntil(() -> zoomed.findViewById(R.id.progress).getVisibility() == View.GONE, 20000);
        // A non-null drawable after the failure shows the placeholder is still set.
        assertNotNull(((ImageView) zoomed.findViewById(R.id.imageView)).getDrawable());
    }

    /** Opens the Lesson tab and waits for its subjects. */
    static LessonTabFragmentNew lessonTab(BottomTabActivity tabs) throws Exception {
        // The tab reads the user's type, which Home saves when the user's details arrive.
        AppHost.idleUntil(() -> HomeFragment.userResponseDataInLesson != null, 10000);
        // The Lesson nav item is tapped once the user's type is stored. The planlist adapter being
        // non-null is the signal that the subjects have arrived.
        tabs.findViewById(R.id.navigation_lesson).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNew && shown(tabs).getView() != null
                && ((RecyclerView) shown(tabs).getView().findViewById(R.id.planlist)).getAdapter() != null, 10000);
        return (LessonTabFragmentNew) shown(tabs);
    }

    /** Opens a subject from the Lesson tab and waits for its lessons. */
    static View subject(BottomTabActivity tabs, String name) throws Exception {
        // The subject name is tapped on the Lesson tab. The wait ends once the next fragment shows
        // at least one lesson title, which means its lessons have been bound.
        find(lessonTab(tabs).getView(), name).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNewNext && !titles(shown(tabs).getView()).isEmpty(), 10000);
        return shown(tabs).getView();
    }

    /** Opens the liked videos from the Lesson tab's heart and waits for them. */
    static View liked(BottomTabActivity tabs) throws Exception {
        // Each poll re-reads serverFavourites, so the wait ends when the visible title count
        // matches the server's current favourite count.
        lessonTab(tabs).getView().findViewById(R.id.heartone).performClick();
        AppHost.idleUntil(() -> shown(tabs) instanceof LessonTabFragmentNewNextLikedVideo
                && titles(shown(tabs).getView()).size() == serverFavourites().size(), 10000);
        return shown(tabs).getView();
    }

    /** Picks a subject on one of the search screens once its subjects are there. */
    static View chooseSubject(BottomTabActivity tabs, Class<? extends Fragment> screen, String name) throws Exception {
        // The wait covers three things: the screen class, a created view, and a clickable ancestor
        // of the subject's name inside subject_list. find returns null until all of these exist.
        // After the tap, a fixed 1500 ms settle follows, and the view captured before the tap is
        // returned.
        AppHost.idleUntil(() -> screen.isInstance(shown(tabs)) && shown(tabs).getView() != null
                && find(shown(tabs).getView().findViewById(R.id.subject_list), name) != null, 10000);
        View view = shown(tabs).getView();
        find(view.findViewById(R.id.subject_list), name).performClick();
        settle(1500);
        return view;
    }

    /**
     * A chip counts as on when its text is white. All is switched off first, then every other chip
     * that is on, then the wanted chip is tapped. For example, with All and Video on,
     * filter(newtxt) taps All, then Video, then New. If the wanted chip was already on, the loop
     * turns it off and the last tap turns it back on.
     */
    static void filter(View lessons, int chip) throws Exception {
        if (((TextView) lessons.findViewById(R.id.alltxt)).getCurrentTextColor() == android.graphics.Color.WHITE) {
            lessons.findViewById(R.id.alltxt).performClick();   // All off, so only the chip's filter is left
        }
        for (int other : new int[]{R.id.newtxt, R.id.videotxt, R.id.notestxt, R.id.freetxt}) {
            if (((TextView) lessons.findViewById(other)).getCurrentTextColor() == android.graphics.Color.WHITE) {
                lessons.findViewById(other).performClick();
            }
        }
        lessons.findViewById(chip).performClick();
        settle(1500);
    }

    /** The lesson titles the screen shows in its expanded rows. */
    static HashSet<String> titles(View view) {
        // Layout comes first so that the RecyclerView binds rows within the 1080 by 8000 pixel
        // box. Rows below that height are never counted.
        layOut(view);
        HashSet<String> titles = new HashSet<>();
        collect(view, titles);
        return titles;
    }

    private static void collect(View view, HashSet<String> titles) {
        // isShown is false when the view or any ancestor is hidden, which limits the set to titles
        // in expanded rows.
        if (view.getId() == R.id.title_str && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /** Each course-type row with its subjects, e.g. "Pre Clinical: Anatomy, Physiology". */
    static List<String> courseRows(RecyclerView planlist) {
        // Each course-type row holds its own nested list of subjects. Every row is turned into
        // "Title: a, b" from that inner list, in adapter order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < planlist.getAdapter().getItemCount(); i++) {
            View row = item(planlist, i);
            RecyclerView subjects = row.findViewById(R.id.recyclerviewone);
            List<String> names = new ArrayList<>();
            for (int j = 0; j < subjects.getAdapter().getItemCount(); j++) {
                names.add(((TextView) item(subjects, j).findViewById(R.id.title_str)).getText().toString());
            }
            rows.add(((TextView) row.findViewById(R.id.preclinicalTitleTV)).getText() + ": " + String.join(", ", names));
        }
        return rows;
    }

    static int lock(View lessons, String title) {
        // Returns the visibility of lockone inside the tappable view around the title, so the
        // title must be on screen.
        return find(lessons, title).findViewById(R.id.lockone).getVisibility();
    }

    /** The tappable view around the text. */
    static View find(View view, String text) {
        // The whole root view is laid out so that rows exist before the search. The result is the
        // nearest view with a click listener, starting at the matching TextView itself. A match
        // with no clickable ancestor is skipped, and the search continues. Null means no usable
        // match was found.
        layOut(view.getRootView());
        return findIn(view, text);
    }

    private static View findIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View tappable = view;
            while (tappable != null && !tappable.hasOnClickListeners()) {
                tappable = tappable.getParent() instanceof View ? (View) tappable.getParent() : null;
            }
            return tappable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layOut(View view) {
        // A fixed 1080 by 8000 pixel size forces every row that fits to be created, whatever the
        // test device's screen size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }
}
