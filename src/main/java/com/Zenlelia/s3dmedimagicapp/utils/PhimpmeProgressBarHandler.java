/*
 * Adds a large indeterminate spinner, centred, to the activity's root content view. show and hide
 * only toggle its visibility.
 */
package com.Zenlelia.s3dmedimagicapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress bar laid over the middle of the activity's content; it starts hidden. Build
 * it after setContentView.
 */
public class PhimpmeProgressBarHandler {

    private ProgressBar mProgressBar;

    public PhimpmeProgressBarHandler(Context context) {
        // The context must be an Activity whose content view is already set. The content root is a
        // FrameLayout, so the FrameLayout params and their gravity apply.
        ViewGroup layout = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layout.addView(mProgressBar, params);
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        hide();
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mProgressBar.setVisibility(View.GONE);
    }
}
