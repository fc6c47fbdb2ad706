/*
 * Asks a subclass for the next page when a RecyclerView scrolls to its end. Each scroll callback
 * reads positions from the given LinearLayoutManager and calls loadMoreItems, unless the subclass
 * reports that it is loading or on its last page.
 */
package com.Zenlelia.s3dmedimagicapp.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public static final int PAGE_START = 1;
    private static final int PAGE_SIZE = 10;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // loadMoreItems should make isLoading return true, because every scroll event that meets
        // these conditions calls it again.
        if (!isLoading() && !isLastPage()) {
            // Example: 4 visible items from position 6 of 10 gives 10 >= 10, so it loads. Lists
            // under 10 items never load, and position -1 (nothing laid out) is skipped.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
