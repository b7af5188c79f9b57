/*
 * Timer task for the WPS add page that posts one progress step to the activity's handler on each
 * run, unless checkTimeout returns true.
 */
package com.galsaza.view.pagesdevcenter;

class SlaveSpeakerAddWPSProgressTask extends java.util.TimerTask
{
	final SlaveSpeakerAddWPSActivity activity;
	SlaveSpeakerAddWPSProgressTask(SlaveSpeakerAddWPSActivity l)
	{
		activity = l;
	}
	
	public void run() 
	{
    	if (!activity.checkTimeout())
    	{
    		activity.handler.post(new SlaveSpeakerAddWPSProgressRunnable(SlaveSpeakerAddWPSProgressTask.this));
    	}
	}
}
