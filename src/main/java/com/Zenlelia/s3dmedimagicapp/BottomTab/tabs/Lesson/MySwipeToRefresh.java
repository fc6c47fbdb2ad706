/*
 * A SwipeRefreshLayout that stops claiming a gesture once it has moved sideways farther than the
 * system touch slop, so horizontally scrolling children keep it.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeToRefresh extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;

    public MySwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                // Distance is measured from the down position, not the last move; down at x=100
                // and a move to x=130 with a slop of 24 gives 30, so interception is declined.
                float xDiff = Math.abs(eventX - mPrevX);
                // horizontal drags are left to the children
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
