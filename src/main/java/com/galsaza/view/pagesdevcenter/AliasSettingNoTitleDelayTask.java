/*
 * Timer task run after an alias change on the no-title page that hides the wait message, then
 * closes the activity with its animation.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;

class AliasSettingNoTitleDelayTask extends java.util.TimerTask
{
	final AliasSettingNoTitleUpdateListener listener;
	AliasSettingNoTitleDelayTask(AliasSettingNoTitleUpdateListener l)
	{
		listener = l;
	}
	
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(listener.activity, false, null);
		listener.activity.closeWithAnimation();
	}
}
