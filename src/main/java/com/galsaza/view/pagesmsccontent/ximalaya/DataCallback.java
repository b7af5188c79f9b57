/*
 * Receives album results for GenreAlbumFragment. onAlbums clears loading, ends the pull indicator,
 * passes the page to appendItems and hides the wait message. onError clears loading, shows a
 * load-error message and redraws the current tab from the albums already cached.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.SelectableAnchorAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;

import java.util.List;

final class DataCallback implements AlbumListener
{
	final GenreAlbumFragment fragment;
	
	DataCallback(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onAlbums(List<Album> result)
	{
		fragment.loading = false;
		
		if(fragment.listView.isRefreshing())
		{
			fragment.listView.onRefreshComplete();
		}
		
		fragment.listView.onRefreshComplete();
		fragment.appendItems(result);
		
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
	}
	
	@Override
	public void onError(Throwable error)
	{
		fragment.loading = false;
		
		try
		{
			// Any exception raised while showing the message is swallowed, so the adapter restore
			// below still runs.
			WAApplication.instance.showMessage(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
		}
		catch(Exception e)
		{
			
		}
		
		// hasMore and page are left untouched. The wait message is hidden and the pull indicator
		// ended only when an adapter exists.
		SelectableAnchorAdapter adapter = fragment.getListAdapter();
		if(adapter!=null)
		{
			List<Album> olds = null;
			// A tabIndex outside 0 to 2 leaves olds null, and the adapter then receives null.
			if(fragment.tabIndex==0)
			{
				olds = fragment.hotItems;
			}
			else if(fragment.tabIndex==1)
			{
				olds = fragment.recentItems;
			}
			else if(fragment.tabIndex==2)
			{
				olds = fragment.classicItems;
			}
			
			// When the current tab has no cached items, the content is shown in place of the
			// progress view.
			if(olds==null || (olds!=null && olds.size()<=0))
			{
				fragment.setContentShown(true);
			}
			
			if(adapter!=null)
			{
				adapter.setSelectedIndex(fragment.tabIndex);
				adapter.setItems(olds);
				adapter.notifyDataSetChanged();
			}
			
			if(fragment.listView.isRefreshing())
			{
				fragment.listView.onRefreshComplete();
			}
			
			WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		}
	}
}
