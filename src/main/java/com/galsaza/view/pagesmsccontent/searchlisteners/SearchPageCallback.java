/*
 * Receives paged song results for the singer fragment. It stores the reported resultCount and
 * sortOffset, adds the page's size to previousCount and passes the page to appendResults. On error
 * it clears loadingMore and hasResults and drops pending handler5 work. It then redraws the
 * existing items list in type 0, showing the empty label if that list is empty.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.metadata.PagedSongsListener;
import com.galsaza.device.PlaylistInfo;

import java.util.List;

class SearchPageCallback implements PagedSongsListener
{
	SearchPageCallback(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPagedSongs(List<PlaylistInfo> information, int resultCount, int sortOffset)
	{
		fragment.loadingMore = false;
		if (fragment.listView.isRefreshing())
		    fragment.listView.onRefreshComplete();
		fragment.sortOffset = sortOffset;
		fragment.resultCount = resultCount;
		fragment.listView.onRefreshComplete();
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		// previousCount is a running total; for example, a page of 50 after 100 earlier items
		// gives 150. information must be non-null here, since size() is called on it.
		fragment.previousCount = fragment.previousCount + information.size();
		fragment.appendResults(information);
	}

	@Override
	public void onError(Throwable throwable)
	{
	    WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	    fragment.loadingMore = false;
	    // With hasResults false, the next pull in sortMode 0 leaves searchPage unchanged before
	    // calling playArtistSongs.
	    fragment.hasResults = false;
	    try
	    {
	        WAApplication.instance.showMessage(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
	    }
	    catch (Exception exception)
	    {
	    }
	    if (fragment.handler5 != null)
	    	fragment.handler5.removeCallbacksAndMessages(null);
	    SearchResultAdapter adapter = fragment.getListAdapter();
	    if (adapter != null)
	    {
	        if (fragment.items == null || (fragment.items != null && fragment.items.size() <= 0))
	            fragment.emptyLabel.setVisibility(View.VISIBLE);
	        // Type 0 is used for this song list, while SearchLoadCallback uses type 1 for albums.
	        adapter.setType(0);
	        adapter.setItems(fragment.items);
	        adapter.notifyDataSetChanged();
	        if (fragment.listView.isRefreshing())
	            fragment.listView.onRefreshComplete();
	    }
	}

	final TtpodSingerFragment fragment;
}
