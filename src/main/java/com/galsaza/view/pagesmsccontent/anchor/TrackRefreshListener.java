package com.galsaza.view.pagesmsccontent.anchor;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

class TrackRefreshListener implements s<ListView>
{
    TrackRefreshListener(TrackListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        // Only advances when the last page held playable tracks. Otherwise the same page is
        // requested again.
        if (this.owner.hasMore) {
            TrackListFragment localTrackListFragment = this.owner;
            localTrackListFragment.page = (1 + localTrackListFragment.page);
        }
      this.owner.loadData();
    }

    final TrackListFragment owner;
}
