package com.Zenlelia.s3dmedimagicapp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GIFViews extends View {

    /**
     * The Movie object
     */
    public Movie mMovie;
    /**
     * Uptime (in milliseconds) at which the animation started
     */
    public long movieStart;

    private int gifId;

    public GIFViews(Context context) {
        super(context);
        initializeView();
    }

    public GIFViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public GIFViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView();
    }

    private void initializeView() {
    }

    /**
     * Stores the id of a GIF resource for this {@link GIFViews}
     *
     * @param resId
     *            The id to the resource (i.e. R.drawable.gif1)
     */
    public void setGIFResource(int resId) {
        this.gifId = resId;
        initializeView();
    }

    /**
     * Returns the stored GIF resource id.
     *
     * @return The resource id, or 0 if none was set.
     */
    public int getGIFResource() {
        return this.gifId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);

        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        if (mMovie != null) {
            // Elapsed time wraps by the movie duration so the animation loops; a zero duration
            // holds the first frame.
            int duration = mMovie.duration();
            int relTime = duration > 0 ? (int) ((now - movieStart) % duration) : 0;
            mMovie.setTime(relTime);

            // Draws the movie flush with the bottom-right corner of the view.
            mMovie.draw(canvas, getWidth() - mMovie.width(), getHeight()
                    - mMovie.height());
            // Requests another frame at once, so the view keeps redrawing while a movie is set.
            invalidate();
        }
    }
}
