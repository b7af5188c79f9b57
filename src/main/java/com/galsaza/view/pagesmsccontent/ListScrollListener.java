/*
 * Pauses image loading while the list scrolls and, once it stops, gives the application's image
 * loader the visible position range before re-enabling it.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.AbsListView;
import android.widget.ListView;

import com.galsaza.app.WAApplication;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ListBaseFragment fragment;
    final ListView listView;

    ListScrollListener(ListBaseFragment listBaseFragment, ListView listView) {
        this.fragment = listBaseFragment;
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 0 is SCROLL_STATE_IDLE; the touch and fling states fall through and disable loading.
        if (scrollState == 0) {
            int firstVisiblePosition = this.listView.getFirstVisiblePosition();
            int lastVisiblePosition = this.listView.getLastVisiblePosition();
            // A last position beyond the adapter count is reduced by one: with 20 items and last
            // position 21, the range ends at 20.
            if (lastVisiblePosition > this.listView.getAdapter().getCount()) {
                lastVisiblePosition -= 1;
            }
            WAApplication.instance.imageLoader.setVisibleRange(firstVisiblePosition, lastVisiblePosition);
            WAApplication.instance.imageLoader.setLoadingEnabled(true);
            return;
        }
        WAApplication.instance.imageLoader.setLoadingEnabled(false);
    }
}
