package com.Zenlelia.s3dmedimagicapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that the offline list layout declares; the screen shows its own empty view.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    /**
     * Layout inflation calls this two-argument constructor, so it must stay.
     */
    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
