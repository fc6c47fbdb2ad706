/*
 * Base ViewHolder that records the position handed to onBind and then calls the subclass's
 * clear(), so subclasses reset their views first. getCurrentPosition returns the position from the
 * latest onBind.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    /***
     * Stores the current position and then calls clear()
     * @param position
     */
    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }
    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    protected abstract void clear();
}
