/*
 * Receives paged channel-song results for ClassifyDetailFragment. A page stores the page counters,
 * clears loading, finishes the refresh, adds the page size to itemCount and passes the rows to
 * appendItems. An error resets searchPage to 1 and clears loading and pending posts. It then shows
 * the empty label if nothing has been gathered and redisplays the rows gathered so far.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.PlaylistInfo;
import com.galsaza.metadata.PagedSongsListener;

import java.util.List;

class SearchListener implements PagedSongsListener {
	final ClassifyDetailFragment fragment;

	SearchListener(ClassifyDetailFragment f) {
		super();

		fragment = f;
	}

	@Override
	public void onError(Throwable ex) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);

		fragment.loading = false;
		fragment.hasItems = false;
		fragment.searchPage = 1;
		if (fragment.handler3  != null) {
			fragment.handler3.removeCallbacksAndMessages(null);
		}
		if (fragment.items == null ||
				fragment.items != null && fragment.items.size() <= 0) {
			fragment.emptyLabel.setVisibility(View.VISIBLE);
		}
		fragment.adapter.setItems(fragment.items);
		fragment.adapter.notifyDataSetChanged();

		if (fragment.listView.isRefreshing()) {
			fragment.listView.onRefreshComplete();
		}
	}

	@Override
	public void onPagedSongs(List<PlaylistInfo> items, int page, int pages) {
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		fragment.totalPages = pages;
		fragment.currentPage = page;
		fragment.loading = false;
		fragment.listView.onRefreshComplete();
		// A null page counts as zero rows.
		fragment.itemCount = fragment.itemCount + (items == null ? 0 : items.size());
		fragment.appendItems(items);
	}

}
