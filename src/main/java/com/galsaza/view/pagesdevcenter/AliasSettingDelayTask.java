/*
 * Timer task run after an alias change that hides the wait message, then calls openWpsAndFinish on
 * the owning activity.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;

class AliasSettingDelayTask extends java.util.TimerTask
{
	final AliasSettingUpdateListener listener;
	AliasSettingDelayTask(AliasSettingUpdateListener l)
	{
		listener = l;
	}
	
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(listener.activity, false, null);
		listener.activity.openWpsAndFinish();
	}
}
