/*
 * Posted by SearchLoadCallback.onSongs after album results are appended. It shows the empty label
 * when nothing has been accumulated, then gives the whole albumItems list to the adapter; it does
 * nothing when no adapter exists.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;

import java.util.List;

/**
 * Pushes the accumulated albumItems into the adapter on the handler's thread, in list type 1.
 */
class ListUpdateTask implements Runnable
{
	ListUpdateTask(SearchLoadCallback search_loadcallback)
	{
		callback = search_loadcallback;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run()
	{
		SearchResultAdapter adapter = callback.fragment.getListAdapter();
		if (adapter != null)
		{
			List list = callback.fragment.albumItems;
			if (list == null || (list != null && list.size() <= 0))
			{
				callback.fragment.emptyLabel.setVisibility(View.VISIBLE);
			}
			// Type 1 is also what SearchLoadCallback.onError sets, so both paths render albumItems
			// the same way.
			adapter.setType(1);
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
		}
	}

	final SearchLoadCallback callback;
}
