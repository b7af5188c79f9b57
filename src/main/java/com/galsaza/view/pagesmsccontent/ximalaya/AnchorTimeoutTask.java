package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so the pull is stopped through the fragment's handler.
 */
final class AnchorTimeoutTask extends TimerTask
{
	final AnchorDetailFragment f;
	
	AnchorTimeoutTask(final AnchorDetailFragment f)
	{
		this.f = f;
	}
	
	@Override
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(f.getActivity(), false, null);
		
		f.handler.post(new AnchorRefreshStopRunnable(this));
	}
}
