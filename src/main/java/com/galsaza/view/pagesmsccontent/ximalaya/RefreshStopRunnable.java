/*
 * Posted by TimeoutTask; on the handler's thread it ends the pull indicator, but only while a
 * refresh is showing.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

final class RefreshStopRunnable implements Runnable
{
	final TimeoutTask task;
	
	RefreshStopRunnable(final TimeoutTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		if(task.fragment.listView.isRefreshing())
		{
			task.fragment.listView.onRefreshComplete();
		}
	}
}
