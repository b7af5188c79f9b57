/*
 * Pull-to-refresh listener for a channel's song list. While the fragment reports hasItems, it
 * advances searchPage and loads that page; otherwise it posts a task that only ends the refresh
 * state.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.widget.ListView;

import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.PullToRefreshBase;

class ChannelRefreshListener implements OnRefreshListener<ListView>{
    final ClassifyDetailFragment fragment;

    ChannelRefreshListener(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasItems) {
            fragment.searchPage++;
            fragment.playArtistSongs();
        } else {
            // onRefreshComplete runs later through handler3 rather than inside this callback.
            fragment.handler3.post(new RefreshCompleteRunnable(this));
        }
    }
}
