/*
 * Splits a view's clicks into single and double clicks by timing: each click calls onSingleClick,
 * unless it comes within 300 ms of the previous click, in which case onDoubleClick runs instead.
 */
package com.Zenlelia.s3dmedimagicapp.helper;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Example: clicks at 1000 and 1250 ms give a single click and then a double click. A third
        // click at 1400 is also a double, because the stored time becomes 1250.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
            onDoubleClick(v);
            lastClickTime = 0;
        }else{
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);
    public abstract void onDoubleClick(View v);
}
