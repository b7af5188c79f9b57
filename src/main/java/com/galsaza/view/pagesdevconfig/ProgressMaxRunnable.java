/*
 * Runnable that sets the upgrade screen's progressWheel maximum through setMaxProgressStandard, so
 * the change can be posted to the UI thread.
 */
package com.galsaza.view.pagesdevconfig;

class ProgressMaxRunnable implements Runnable
{
	/* 字段 */
	final DeviceUpgradeActivity activity;
	final int maxProgress;
	
	/* 构造方法 */
	ProgressMaxRunnable(DeviceUpgradeActivity activity, int maxProgress)
	{
		this.activity = activity;
		this.maxProgress = maxProgress;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		activity.progressWheel.setMaxProgressStandard(maxProgress);
	}
}
