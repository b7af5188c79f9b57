package com.galsaza.view.pagesmsccontent.anchor;

import android.widget.ListView;

import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.PullToRefreshBase;

class TrackRefreshListener implements OnRefreshListener<ListView>
{
    TrackRefreshListener(TrackListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Only advances when the last page held playable tracks and no request is pending.
        // Otherwise the same page is requested again.
        if (this.owner.hasMore && !this.owner.loading) {
            TrackListFragment fragment = this.owner;
            fragment.page = (1 + fragment.page);
        }
      this.owner.loadData();
    }

    final TrackListFragment owner;
}
