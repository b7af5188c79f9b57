/*
 * Scroll listener that shows the owning fragment's tab layout once the list has scrolled past its
 * first two rows, and hides it otherwise.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;
import android.widget.AbsListView;

class ScrollButtonVisibilityListener implements AbsListView.OnScrollListener{
    final TtpodSingerFragment owner;

    ScrollButtonVisibilityListener(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The first onScroll argument is the first visible position. With row 0 or row 1 at the
        // top, the tab layout stays gone; from row 2 on, it shows.
        if (i >= 2)
            owner.tabLayout.setVisibility(View.VISIBLE);
        else
            owner.tabLayout.setVisibility(View.GONE);
    }
}
