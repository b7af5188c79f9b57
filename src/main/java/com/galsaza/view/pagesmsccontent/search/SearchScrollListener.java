package com.galsaza.view.pagesmsccontent.search;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once the tab row under the search box (the list's second header) scrolls out of sight, the
 * pinned copy above the list is shown; it hides again when the row comes back.
 */
class SearchScrollListener implements AbsListView.OnScrollListener
{
    SearchScrollListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (fragment.headerView.getVisibility() == View.VISIBLE && firstVisibleItem >= 2)
        {
            fragment.tabhostLayout.setVisibility(View.VISIBLE);
        } else
        {
            fragment.tabhostLayout.setVisibility(View.GONE);
        }
    }

    final SearchFragment fragment;
}
