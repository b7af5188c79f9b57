/*
 * Advances the WPS add page's progress bar by one step from its current value, so 41 becomes 42.
 */
package com.galsaza.view.pagesdevcenter;

class SlaveSpeakerAddWPSProgressRunnable implements Runnable 
{
	final SlaveSpeakerAddWPSProgressTask listener;
	SlaveSpeakerAddWPSProgressRunnable(SlaveSpeakerAddWPSProgressTask l)
	{
		listener = l;
	}
	
	public void run() 
	{
		int n = listener.activity.progressBar.getProgress();
		listener.activity.progressBar.setProgress(n + 1);
	}
}
