/*
 * Handles the upgrade confirmation on the about screen. On confirm it dismisses the dialog and
 * opens WaitDialogLauncher for the chosen device, passing a DeviceNavigationListener built from
 * this listener. Cancel only dismisses the dialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.login.wait.WaitDialogLauncher;
import com.galsaza.device.DeviceItem;
import com.galsaza.view.popup.ConfirmDialogCallback;

class UpgradeConfirmDialogListener implements ConfirmDialogCallback
{
	/* 字段 */
	final AboutDeviceActivity activity;
	final DeviceItem deviceInfo;
	
	/* 构造方法 */
	UpgradeConfirmDialogListener(AboutDeviceActivity activity, DeviceItem deviceInfo)
	{
		this.activity = activity;
		this.deviceInfo = deviceInfo;
	}
	
	/* 实例方法 */
	@Override
	public void onConfirm(Dialog dialog) 
	{
	    dialog.dismiss();
	    
	    WaitDialogLauncher.show(activity, deviceInfo, new DeviceNavigationListener(this));
	}
	
	@Override
	public void onCancel(Dialog dialog) 
	{
		dialog.dismiss();
	}
}
