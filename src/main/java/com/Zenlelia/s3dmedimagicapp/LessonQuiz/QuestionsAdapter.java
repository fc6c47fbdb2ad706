/*
 * Supplies one QuizFragment per question to the pager, passing each page its question, the pager
 * itself and the total count so pages can advance and show progress.
 */
package com.Zenlelia.s3dmedimagicapp.LessonQuiz;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions.QuestionsData;

import java.util.ArrayList;

public class QuestionsAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    ArrayList<QuestionsData> questionsData;
    Fragment fragment = null;
    ViewPager viewPager;
    AppCompatTextView indicatorText;


    public QuestionsAdapter(FragmentManager fm, int numOfTabs, ArrayList<QuestionsData> questionsData,
                            ViewPager viewPager) {
        // Behavior flag 1 is the library's resume-only-current-fragment mode, so only the page on
        // screen reaches the resumed state.
        super(fm, 1);
        this.mNumOfTabs = numOfTabs;
        this.questionsData = questionsData;
        this.viewPager = viewPager;
        this.indicatorText = indicatorText;
    }

    @Override
    public Fragment getItem(int position) {
        // Scans for position within 0..mNumOfTabs-1; on no match the field keeps whatever fragment
        // it last held, starting at null.
        for (int i = 0; i < mNumOfTabs; i++) {
            if (i == position) {
                fragment = QuizFragment.newInstance(questionsData.get(position), viewPager, questionsData.size());
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

}
