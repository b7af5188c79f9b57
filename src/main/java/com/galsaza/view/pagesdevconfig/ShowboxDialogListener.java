package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.view.popup.ConfirmDialogCallback;

class ShowboxDialogListener implements ConfirmDialogCallback
{
	/* 字段 */
	final DeviceUpgradeActivityGBShowbox activity;
	
	/* 构造方法 */
	ShowboxDialogListener(DeviceUpgradeActivityGBShowbox activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onConfirm(Dialog dialog)
	{
		// Confirm closes the dialog and leaves this screen; cancel does nothing.
		dialog.dismiss();
		activity.removeFromStack();
		activity.finish();
	}
	
	@Override
	public void onCancel(Dialog dialog) 
	{
	}
}
