/*
 * Posted by LoadMoreListener when hasMore is false; it always ends the pull indicator of the
 * fragment's list.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

final class RefreshCompleteRunnable implements Runnable
{
	final LoadMoreListener refreshListener;
	
	RefreshCompleteRunnable(final LoadMoreListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}
	
	@Override
	public void run()
	{
		refreshListener.fragment.listView.onRefreshComplete();
	}
}
