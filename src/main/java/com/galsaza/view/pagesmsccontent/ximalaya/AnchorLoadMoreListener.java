package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.ListView;

import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.PullToRefreshBase;

/**
 * Always sends a request. Without hasMore, the same page number is fetched again; while a request
 * is pending the page number stays too.
 */
final class AnchorLoadMoreListener implements OnRefreshListener<ListView>
{
	final AnchorDetailFragment fragment;
	
	AnchorLoadMoreListener(final AnchorDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView)
	{
		if(fragment.hasMore && !fragment.loading)
		{
			fragment.page++;
		}
		
		fragment.loadData();
	}
}
