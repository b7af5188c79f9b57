/*
 * Handles the restore-defaults confirmation. On confirm it dismisses the dialog, shows a
 * please-wait message and calls DeviceApi.restoreDefault for the current device. On success it
 * starts a ConnectionPollTimer for that device's uuid; on error it hides the wait message. Cancel
 * only dismisses the dialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.http.HttpCallback;
import com.galsaza.view.popup.ConfirmDialogCallback;

class ConfirmUpdateDialogListener implements ConfirmDialogCallback
{
	/* 字段 */
	final AboutDeviceActivity activity;
	
	/* 构造方法 */
	ConfirmUpdateDialogListener(AboutDeviceActivity activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onConfirm(Dialog dialog) 
	{
	    dialog.dismiss();
	    // The uuid is read once here, so polling uses this device's id even if currentDevice
	    // changes before the callback runs.
	    final String deviceId = WAApplication.instance.currentDevice.uuid;
	    WAApplication.instance.showMessageOnUiThread(activity, true, activity.getString(R.string.pleasewait));
	    DeviceApi.restoreDefault(WAApplication.instance.currentDevice,
	    	new HttpCallback()
		    {
				@Override
				public void onSuccess(String data) 
				{
					super.onSuccess(data);
	                new ConnectionPollTimer(activity, deviceId).startPolling();
				}
	
				@Override
				public void onError(Throwable error)
				{
					super.onError(error);
	                // Passing false with a null message hides the please-wait message shown before
	                // the request.
	                WAApplication.instance.showMessageOnUiThread(activity, false, null);
				}
		    });
	}
	
	@Override
	public void onCancel(Dialog dialog) 
	{
		dialog.dismiss();
	}
}
