/*
 * Runs 15000 ms after GenreAlbumFragment.loadData sends a request: it hides the wait message and
 * posts RefreshStopRunnable, so the list is touched only on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	final GenreAlbumFragment fragment;
	
	TimeoutTask(final GenreAlbumFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
		
		fragment.handler.post(new RefreshStopRunnable(this));
	}
}
