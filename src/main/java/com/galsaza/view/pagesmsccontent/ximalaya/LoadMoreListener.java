package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

/**
 * Registered through setOnRefreshListener. With hasMore set it fetches the next page; otherwise it
 * only ends the pull indicator.
 */
final class LoadMoreListener implements s<ListView>
{
	final GenreAlbumFragment f;
	
	LoadMoreListener(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView)
	{
		if(f.hasMore)
		{
			f.page++;
			f.loadData();
		}
		else
		{
			f.handler.post(new RefreshCompleteRunnable(this));
		}
	}
}
