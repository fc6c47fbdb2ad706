/*
 * Supplies ItemTouchHelper behaviour for a RecyclerView whose rows can only be swiped left and
 * never dragged. As a row slides, it paints a red strip with a delete icon in the space the row
 * uncovers. The protected constructor prepares the background drawable, a clearing paint and the
 * icon with its natural size, and onChildDraw reuses them on every frame. A row counts as swiped
 * once it is moved 70% of its width.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;

public class SwipeToDeleteCallback extends ItemTouchHelper.Callback
{

    Context mContext;
    private ColorDrawable mBackground;
    private int backgroundColor;
    private Paint mClearPaint;
    private Drawable deleteDrawable;
    private int intrinsicWidth;
    private int intrinsicHeight;

    protected SwipeToDeleteCallback(Context context)
    {
        mContext = context;
        mBackground = new ColorDrawable();
        // Fixed red used for the strip revealed behind the row.
        backgroundColor = Color.parseColor("#c70000");
        mClearPaint = new Paint();
        // CLEAR mode erases the pixels it draws over; it is used to wipe the strip when a swipe is
        // cancelled.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_delete);
        // Intrinsic sizes are cached so the icon keeps its natural size on every frame. If
        // ic_delete cannot be loaded, getDrawable returns null and these calls throw.
        intrinsicWidth = deleteDrawable.getIntrinsicWidth();
        intrinsicHeight = deleteDrawable.getIntrinsicHeight();
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only LEFT for swipes, so rows are never reordered and onMove
        // returns false.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
    {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemview = viewHolder.itemView;
        int itemheight = itemview.getHeight();

        // A swipe counts as cancelled when the row is back at rest (dX is 0) and the user is no
        // longer touching it.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            // The cleared rectangle runs from the right edge plus dX to the right edge, over the
            // row's full height, which is the area the strip used.
            clearCanvas(c, itemview.getRight() + dX, (float) itemview.getTop(), (float) itemview.getRight(), (float) itemview.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        mBackground.setColor(backgroundColor);
        // dX is negative when swiping left, so the strip runs from the right edge minus the swiped
        // distance to that edge. For example, right edge 1080 and dX -300 paint from 780 to 1080.
        mBackground.setBounds(itemview.getRight() + (int) dX, itemview.getTop(), itemview.getRight(), itemview.getBottom());
        mBackground.draw(c);

        // The icon is centred vertically and kept as far from the right edge as from the top and
        // bottom. For example, row height 120 and icon height 24 give a margin of 48. With the
        // right edge at 1080, the icon then spans 1008 to 1032.
        int deleteIconTop = itemview.getTop() + (itemheight - intrinsicHeight) / 2;
        int deleteIconMargin = (itemheight - intrinsicHeight) / 2;
        int deleteIconLeft = itemview.getRight() - deleteIconMargin - intrinsicWidth;
        int deleteIconRight = itemview.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteDrawable.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    private void clearCanvas(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, mClearPaint);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The row must be moved 70% of its width before release counts as a swipe, instead of
        // ItemTouchHelper's default of 50%.
        return .7f;
    }
}
