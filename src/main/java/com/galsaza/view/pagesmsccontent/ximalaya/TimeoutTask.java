package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, so the pull is stopped by posting to the fragment's handler
 * rather than touching views here.
 */
final class TimeoutTask extends TimerTask
{
	final GenreAlbumFragment f;
	
	TimeoutTask(final GenreAlbumFragment f)
	{
		this.f = f;
	}
	
	@Override
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(f.getActivity(), false, null);
		
		f.handler.post(new RefreshStopRunnable(this));
	}
}
