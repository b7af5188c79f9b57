package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.ListView;

import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.PullToRefreshBase;

/**
 * Registered through setOnRefreshListener. With hasMore set it fetches the next page, unless a
 * request is still pending; otherwise it only ends the pull indicator.
 */
final class LoadMoreListener implements OnRefreshListener<ListView>
{
	final GenreAlbumFragment fragment;
	
	LoadMoreListener(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView)
	{
		if(fragment.hasMore)
		{
			if(!fragment.loading)
				fragment.page++;
			fragment.loadData();
		}
		else
		{
			fragment.handler.post(new RefreshCompleteRunnable(this));
		}
	}
}
