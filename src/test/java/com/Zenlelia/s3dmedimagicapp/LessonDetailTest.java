/*
 * Robolectric tests that sign in through the statically imported PlayerTest helpers and then check
 * three screens: the notes screen opened from the lesson list, the lesson detail screen, and the
 * lesson's quiz. Each test reads back the intents that were started, the URLs the WebViews loaded,
 * view visibility and on-screen text. The paid account comes from PlayerTest, and an expired lite
 * account is defined here. Every test starts the app host and a fresh process in setUp, and hands
 * screens still open back to PlayerTest in tearDown.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.LessonDetail.LessonActivity;
import com.Zenlelia.s3dmedimagicapp.LessonQuiz.LessonQuizActivity;
import com.Zenlelia.s3dmedimagicapp.LessonQuiz.QuizFragment;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.activity.NotesActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewNext;
import com.Zenlelia.s3dmedimagicapp.activity.TestScoreActivity;
import com.Zenlelia.s3dmedimagicapp.activity.WebNotes;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.Zenlelia.s3dmedimagicapp.PlayerTest.PAID;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.PAID_PASSWORD;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.findFirst;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.open;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.openFromLessons;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.openLesson;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.settle;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.signIn;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.started;
import static com.Zenlelia.s3dmedimagicapp.PlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notes, the lesson detail screen and its quiz. The lesson detail screen is opened
 * as the lesson search list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {

    /**
     * Sign-in for an account whose lite plan has expired. Tests use it to check the notes preview
     * with its upgrade dialog, and the expiry toast on a paid lesson.
     */
    static final String EXPIRED_LITE = "chitra.nair@example.com";
    static final String EXPIRED_LITE_PASSWORD = "Chitra@1234";

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The host is started first, then PlayerTest.freshProcess, so each
        // test begins from the state those two calls set up.
        AppHost.start();
        PlayerTest.freshProcess();
    }

    @After
    public void tearDown() {
        // Runs after every test so that screens opened by one test are handed to PlayerTest's
        // cleanup rather than left for the next test.
        PlayerTest.leaveOpenScreens();
    }

    @Test
    public void notesRowOfTheLessonListShowsTheNotes() throws Exception {
        // Paid account path. The notes row for Brachial Plexus must start NotesActivity with a
        // noteslink ending in lesson 101's page. The full WebView must load exactly that link
        // while the preview WebView stays gone.
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        Intent intent = openFromLessons(home, "Anatomy", "Brachial Plexus");
        assertEquals(NotesActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("noteslink").endsWith("/App/notes/101.html"));
        NotesActivity notes = open(NotesActivity.class, intent);
        WebView full = notes.findViewById(R.id.webview);
        // The WebView loads after the screen opens, so settle polls until a URL is recorded, using
        // 5000 as its limit.
        settle(() -> shadowOf(full).getLastLoadedUrl() != null, 5000);
        assertEquals(intent.getStringExtra("noteslink"), shadowOf(full).getLastLoadedUrl());
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.webviewtwo).getVisibility());
    }

    @Test
    public void litePlanSeesANotesPreviewAndTheUpgrade() throws Exception {
        // Expired lite path through the same row. Here the preview WebView loads and is visible.
        // The full WebView stays gone and never loads any URL.
        BottomTabActivity home = signIn(EXPIRED_LITE, EXPIRED_LITE_PASSWORD);
        Intent intent = openFromLessons(home, "Anatomy", "Brachial Plexus");
        NotesActivity notes = open(NotesActivity.class, intent);
        WebView preview = notes.findViewById(R.id.webviewtwo);
        settle(() -> shadowOf(preview).getLastLoadedUrl() != null, 5000);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.webview).getVisibility());
        assertNull(shadowOf((WebView) notes.findViewById(R.id.webview)).getLastLoadedUrl());
        // The upgrade button lives in the most recently shown dialog, and clicking it must start
        // SubscriptionNewNext from the notes screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.upgrade).performClick();
        assertEquals(SubscriptionNewNext.class.getName(), started(notes).getComponent().getClassName());
    }

    @Test
    public void lessonDetailPlaysTheVideoAndOpensItsNotes() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // Lesson "101" is opened the way the search list opens it. Its notes button starts
        // WebNotes, whose URL path carries the signed-in user's id followed by the lesson id.
        LessonActivity lesson = openLesson(home, "101");
        lesson.findViewById(R.id.notes).performClick();
        Intent notes = started(lesson);
        assertEquals(WebNotes.class.getName(), notes.getComponent().getClassName());
        WebNotes page = open(WebNotes.class, notes);
        // The WebView is located by type with findFirst on the decor view rather than by an id.
        assertTrue(shadowOf((WebView) findFirst(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .contains("/notes_web/#/notes/" + Session.getUser_Id() + "/101/"));

        // Watch starts the player with frompagedetails "free" for the paid account, and the lesson
        // screen finishes itself in the same click.
        lesson.findViewById(R.id.watch_video).performClick();
        Intent watch = started(lesson);
        assertEquals("free", watch.getStringExtra("frompagedetails"));
        assertTrue(lesson.isFinishing());
        LessonVideoPlayerActivity player = open(LessonVideoPlayerActivity.class, watch);
        assertEquals("Brachial Plexus", text(player, R.id.vid_tit));
        // The player's static ExoPlayer must have playWhenReady set, meaning playback was
        // requested as soon as the screen opened.
        assertTrue(LessonVideoPlayerActivity.simpleExoPlayer.getPlayWhenReady());
    }

    @Test
    public void quizMarksTheAnswersAndShowsTheScore() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        LessonActivity lesson = openLesson(home, "101");
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.take_test).getVisibility());
        // A one-element array lets the settle lambdas hand the started intent back out, because a
        // lambda can only capture effectively final locals.
        Intent[] quizStart = new Intent[1];
        // The quiz is started once and left with back, then taken on its second start.
        lesson.findViewById(R.id.take_test).performClick();
        settle(() -> (quizStart[0] = started(lesson)) != null, 5000);
        open(LessonQuizActivity.class, quizStart[0]).onBackPressed();
        // Brought back after the system ended the app's process, which also cleared the statics.
        Bundle saved = new Bundle();
        // Imitates process death. A second quiz built from the same intent saves its state into
        // the bundle and is destroyed. QuizFragment's static viewPagerCtx is then cleared through
        // reflection, as a new process would start with it null. The rebuilt quiz must still
        // restore to "1 of 3".
        Robolectric.buildActivity(LessonQuizActivity.class, quizStart[0]).setup().saveInstanceState(saved).pause().stop().destroy();
        Field pagerOfPages = QuizFragment.class.getDeclaredField("viewPagerCtx");
        pagerOfPages.setAccessible(true);
        // The first null is the target instance, which Field.set ignores for a static field.
        pagerOfPages.set(null, null);
        LessonQuizActivity restored = Robolectric.buildActivity(LessonQuizActivity.class, quizStart[0]).setup(saved).get();
        assertEquals("1 of 3", text(restored, R.id.indicator_txt));
        lesson.findViewById(R.id.take_test).performClick();
        settle(() -> (quizStart[0] = started(lesson)) != null, 5000);
        LessonQuizActivity quiz = open(LessonQuizActivity.class, quizStart[0]);
        ViewPager pager = quiz.findViewById(R.id.quiz_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Right, right, wrong (the answers are options B, C and A).
        int[] chosen = {1, 2, 1};
        for (int choice : chosen) {
            // instantiateItem at the current position returns the fragment the adapter already
            // holds for that page, which gives access to its view.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            ViewGroup options = page.getView().findViewById(R.id.quiz_options);
            options.getChildAt(choice).findViewById(R.id.option_card).performClick();
            // The inactive and then the active continue button are clicked on every page. After
            // the third page, this sequence must finish the quiz and start the score screen.
            page.getView().findViewById(R.id.inactive_continue_button).performClick();
            page.getView().findViewById(R.id.active_continue_button).performClick();
        }
        // peekNextStartedActivity leaves the intent queued, so started(quiz) can still read it
        // below.
        settle(() -> shadowOf(quiz).peekNextStartedActivity() != null, 5000);
        assertTrue(quiz.isFinishing());
        Intent score = started(quiz);
        assertEquals("2/3", score.getStringExtra("marks"));
        Activity scoreScreen = open(TestScoreActivity.class, score);
        assertEquals("2/3", text(scoreScreen, R.id.score_txt));
    }

    @Test
    public void lessonWithoutQuizOffersNoTest() throws Exception {
        BottomTabActivity home = signIn(PAID, PAID_PASSWORD);
        // Lesson "102" has no quiz, so neither the enabled nor the disabled test button is shown.
        LessonActivity lesson = openLesson(home, "102");
        assertEquals(View.GONE, lesson.findViewById(R.id.take_test).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.take_test_dis).getVisibility());
    }

    @Test
    public void expiredUserCannotWatchAPaidLesson() throws Exception {
        BottomTabActivity home = signIn(EXPIRED_LITE, EXPIRED_LITE_PASSWORD);
        LessonActivity lesson = openLesson(home, "102");
        // The condition is already true, so the 1000 limit is never reached. Whatever settle runs
        // before checking the condition happens once here, ahead of the click.
        settle(() -> true, 1000);
        lesson.findViewById(R.id.watch_video).performClick();
        // For the expired account no screen is started. The only feedback is the toast.
        assertNull(started(lesson));
        assertEquals("Your account has been expired", ShadowToast.getTextOfLatestToast());
    }
}
