/*
 * Posted on the fragment's handler when another page request would return the same result count.
 * It dismisses the waiting message, shows the no-more-results message, ends any refresh in
 * progress and turns off pulling on the list.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class NoMoreResultsRunnable implements Runnable {
    final TtpodSingerFragment fragment;

    NoMoreResultsRunnable(TtpodSingerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        // playArtistSongs sets this flag and returns early while it stays true, so it must be
        // cleared here.
        fragment.loadingMore = false;
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }
        fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
    }
}
