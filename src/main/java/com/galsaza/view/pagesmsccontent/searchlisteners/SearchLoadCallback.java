/*
 * Receives album results for the singer fragment and accumulates them in albumItems. Each call
 * clears loadingMore, ends any running refresh, appends a non-empty page and posts a
 * ListUpdateTask to redraw. showingEmpty becomes true when a page brought items and false when it
 * was empty or null; RefreshListener reads it to decide whether to advance loadedPage. On error
 * the items already gathered are redisplayed with an error message.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.metadata.SingerAlbumsListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class SearchLoadCallback implements SingerAlbumsListener
{
	SearchLoadCallback(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSongs(List<AlbumInfo> list)
	{
		// Cleared first so that a new load can start whatever the outcome of this one.
		fragment.loadingMore = false;
		if (fragment.listView.isRefreshing())
		{
			fragment.listView.onRefreshComplete();
		}

		if (list == null || list.size() == 0)
		{
			fragment.showingEmpty = false;
		}
		else
		{
			fragment.albumItems.addAll(list);
			fragment.showingEmpty = true;
		}

		if (fragment.handler5 != null)
		{
			// Pending handler5 work is dropped before posting, so only this latest list update
			// stays queued.
			fragment.handler5.removeCallbacksAndMessages(null);
			fragment.handler5.post(new ListUpdateTask(this));
		}

		// The wait message is hidden even when handler5 is null and no redraw was posted.
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}

	@Override
	public void onError(Throwable throwable)
	{
		fragment.loadingMore = false;

		// A failure while showing the error message is ignored, so the list is still redrawn
		// below.
		try
		{
			WAApplication.instance.showMessage(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
		}
		catch (Exception exception)
		{
		}

		SearchResultAdapter adapter = fragment.getListAdapter();
		if (adapter != null)
		{
			// The empty label is shown only when nothing is accumulated; items from earlier pages
			// stay displayed.
			if (fragment.albumItems == null || (fragment.albumItems != null && fragment.albumItems.size() <= 0))
			{
				fragment.emptyLabel.setVisibility(View.VISIBLE);
			}
			adapter.setType(1);
			adapter.setItems(fragment.albumItems);
			adapter.notifyDataSetChanged();
			if (fragment.listView.isRefreshing())
			{
				fragment.listView.onRefreshComplete();
			}
			WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		}
	}

	final TtpodSingerFragment fragment;
}
