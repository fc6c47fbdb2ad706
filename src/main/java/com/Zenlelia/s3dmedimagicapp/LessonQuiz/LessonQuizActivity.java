/*
 * Hosts a quiz as a swipeable pager. The question set arrives serialized in the launching intent,
 * and each question becomes a page through QuestionsAdapter. The toolbar's close icon navigates
 * back, and the page counter view is exposed statically so quiz pages can update it.
 */
package com.Zenlelia.s3dmedimagicapp.LessonQuiz;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions.GetQuestions;

public class LessonQuizActivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    GetQuestions questions;
    /**
     * Static so quiz pages can write the "N of M" counter without a reference to this activity;
     * initView reassigns it on each onCreate.
     */
    public static AppCompatTextView indicatorText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_quiz);
        getIntentData();
        initView();
        toolbarView();
        viewPagerView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    void initView() {
        toolbar = (Toolbar) findViewById(R.id.test_toolbar);
        viewPager = (ViewPager) findViewById(R.id.quiz_pager);
        indicatorText = (AppCompatTextView) findViewById(R.id.indicator_txt);
    }

    void toolbarView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close12);
        // The navigation icon exists only after the up indicator is set above, so this tint must
        // come last; SRC_ATOP recolors just the icon's opaque pixels.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    void viewPagerView() {
        QuestionsAdapter myQuestionsAdapter = new QuestionsAdapter(getSupportFragmentManager(),
                questions.getData().size(), questions.getData(), viewPager);
        viewPager.setAdapter(myQuestionsAdapter);
    }

    void getIntentData() {
        // The launching intent must carry this extra, since viewPagerView calls getData() on it
        // right after onCreate.
        questions = (GetQuestions) getIntent().getSerializableExtra("quiz_questions");
    }
}
