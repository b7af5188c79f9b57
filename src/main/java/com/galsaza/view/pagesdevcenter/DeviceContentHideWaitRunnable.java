/*
 * Runnable that hides the wait message on the device content page by calling showMessageOnUiThread
 * with false and no text.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;

class DeviceContentHideWaitRunnable implements Runnable 
{
	
	final DeviceContentActivity activity;

	DeviceContentHideWaitRunnable(DeviceContentActivity deviceContentActivity) {
		activity = deviceContentActivity;
	}
	
	public void run() 
	{
		WAApplication.instance.showMessageOnUiThread(activity, false, null);
	}
}
