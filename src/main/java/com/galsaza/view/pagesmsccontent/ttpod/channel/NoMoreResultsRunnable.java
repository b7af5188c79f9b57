/*
 * Ends a load when nothing more is left to fetch. It hides the wait message, shows the
 * no-more-results text and clears loading so a later load can start. It also finishes any
 * pull-to-refresh in progress.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class NoMoreResultsRunnable implements Runnable {
	final ClassifyDetailFragment fragment;

	NoMoreResultsRunnable(ClassifyDetailFragment f) {
		super();
		
		fragment = f;
	}
	
	public void run() {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
		fragment.loading = false;
		if (fragment.listView.isRefreshing()) {
			fragment.listView.onRefreshComplete();
		}
	}
}
