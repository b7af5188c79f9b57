/*
 * Runs 15000 ms after loadData sends a request: it hides the wait message and posts
 * AnchorRefreshStopRunnable, so the list view is touched only on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class AnchorTimeoutTask extends TimerTask
{
	final AnchorDetailFragment fragment;
	
	AnchorTimeoutTask(final AnchorDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		
		fragment.handler.post(new AnchorRefreshStopRunnable(this));
	}
}
