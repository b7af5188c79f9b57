package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.ActivityStack;

/**
 * Runnable that swaps the upgrade screen on the activity stack for the about screen.
 */
class UpgradeFinishRunnable implements Runnable
{
	/* 字段 */
	final DeviceUpgradeActivity activity;
	
	/* 构造方法 */
	UpgradeFinishRunnable(DeviceUpgradeActivity activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		// Finish the upgrade screen first, then return to the about screen.
		ActivityStack.getInstance().finishActivity(activity);
		ActivityStack.getInstance().returnToActivity(AboutDeviceActivity.class);
	}
}
