/*
 * Handles a pull at the list's end: in anchor mode it requests anchors again, in genre mode
 * nothing loads and it only ends the refresh.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

class ClassifyRefreshListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView> {

    final XmlyClassifyFragment fragment;

    ClassifyRefreshListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (1 == fragment.currentMode) {
            // The page advances only if the last anchor response had items; after an empty
            // response the same page is asked for again, e.g. page 2 came back empty, so page
            // stays 2.
            if (fragment.hasData)
                fragment.page++;
            fragment.loadAnchorList();
        } else if (fragment.currentMode == 0) {
            fragment.uiHandler.post(new RefreshCompleteRunnable(this));
        }
    }
}
