package com.galsaza.view.pagesmsccontent.ximalaya;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.SelectableAnchorAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;

import java.util.List;

/**
 * Receives the results of GenreAlbumFragment.loadData.
 */
final class DataCallback implements AlbumListener
{
	final GenreAlbumFragment f;
	
	DataCallback(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
	@Override
	public void onAlbums(List<Album> result)
	{
		// Cleared first so the next loadData call is not blocked.
		f.loading = false;
		
		if(f.listView.isRefreshing())
		{
			f.listView.onRefreshComplete();
		}
		
		f.listView.onRefreshComplete();
		f.appendItems(result);
		
		WAApplication.instance.showMessageOnUiThread(f.getActivity(), false, null);
	}
	
	@Override
	public void onError(Throwable error)
	{
		f.loading = false;
		
		// Any exception while showing the error is ignored, so the list below is still restored.
		try
		{
			WAApplication.instance.showMessage(f.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
		}
		catch(Exception e)
		{
			
		}
		
		SelectableAnchorAdapter adapter = f.getListAdapter();
		// Without an adapter nothing below runs, and the pull and wait message are left as they
		// are.
		if(adapter!=null)
		{
			List<Album> olds = null;
			if(f.tabIndex==0)
			{
				olds = f.hotItems;
			}
			else if(f.tabIndex==1)
			{
				olds = f.recentItems;
			}
			else if(f.tabIndex==2)
			{
				olds = f.classicItems;
			}
			
			// When the current tab has no cached items, the fragment falls back to the loading
			// state.
			if(olds==null || (olds!=null && olds.size()<=0))
			{
				f.setLoading(true);
			}
			
			if(adapter!=null)
			{
				adapter.setSelectedIndex(f.tabIndex);
				adapter.setItems(olds);
				adapter.notifyDataSetChanged();
			}
			
			if(f.listView.isRefreshing())
			{
				f.listView.onRefreshComplete();
			}
			
			WAApplication.instance.showMessageOnUiThread(f.getActivity(), false, null);
		}
	}
}
