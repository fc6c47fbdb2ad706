/*
 * Scroll listener that calls loadMoreItems when the list's last item comes into view. The subclass
 * reports the loading and last-page state, and no load is started while either is true.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationListener extends RecyclerView.OnScrollListener
{
    public static final int PAGE_START = 1;
   private LinearLayoutManager layoutManager;
    /**
     * Loading is only triggered once the list holds at least this many items.
     */
    private static final int PAGE_SIZE=50;

    public PaginationListener(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage())
        {
            // With 50 items, 5 visible from position 45, 5 + 45 >= 50 triggers a load. With fewer
            // than 50 items nothing loads, and an empty list reports -1 as its first position.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE)
            {
                loadMoreItems();
            }
        }
    }
    protected abstract void loadMoreItems();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
