/*
 * Runnable that shows the exit dialog with a message only when the dialog exists, is not already
 * showing and isUpgrading is false. Otherwise the post does nothing, so repeated calls do not
 * stack dialogs.
 */
package com.galsaza.view.pagesdevconfig;

class ShowDialogRunnable implements Runnable
{
	/* 字段 */
	final DeviceUpgradeActivity activity;
	final String message;
	
	/* 构造方法 */
	ShowDialogRunnable(DeviceUpgradeActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		if (activity.exitDialog != null && !activity.exitDialog.isShowing() && !activity.isUpgrading) 
		{
			activity.exitDialog.setMessage(message);
			activity.exitDialog.show();
		}
	}
}
