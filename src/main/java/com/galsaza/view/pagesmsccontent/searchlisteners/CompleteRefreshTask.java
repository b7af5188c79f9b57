/*
 * Posted by RefreshListener to end the list's pull-to-refresh state from handler5's thread.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

class CompleteRefreshTask implements Runnable
{
	CompleteRefreshTask(RefreshListener refreshlistener)
	{
		listener = refreshlistener;
	}

	@Override
	public void run()
	{
		listener.fragment.listView.onRefreshComplete();
	}

	final RefreshListener listener;
}
