/*
 * Shows the pinned tab bar once the first list row has scrolled fully off the top, and hides it
 * again as soon as that row is the first visible one.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.view.View;
import android.widget.AbsListView;

class ClassifyScrollListener implements AbsListView.OnScrollListener {

    final XmlyClassifyFragment fragment;

    ClassifyScrollListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            fragment.tabLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility depends only on scroll position, so scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
