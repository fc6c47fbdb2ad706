// A stand-in for com.github.chrisbanes.photoview.PhotoView, which is not served (JitPack only). It
// hands on to uk.co.senab.photoview.PhotoView from com.github.chrisbanes.photoview:library:1.2.4,
// which does the zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
