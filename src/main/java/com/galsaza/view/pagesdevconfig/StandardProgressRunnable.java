/*
 * Runnable for the showbox upgrade screen that sets the wheel's progress to the absolute value of
 * the argument. It then labels the wheel with getCurrentStandardProgress followed by "%".
 */
package com.galsaza.view.pagesdevconfig;

class StandardProgressRunnable implements Runnable 
{
	/* 字段 */
	final DeviceUpgradeActivityGBShowbox activity;
	final int progress;
    
	/* 构造方法 */
	StandardProgressRunnable(DeviceUpgradeActivityGBShowbox activity, int progress)
	{
		this.activity = activity;
		this.progress = progress;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		//更新升级进度
		activity.progressWheel.setProgressStardard(Math.abs(progress));
        // This local shadows the field, so the label shows the value read back from the wheel, not
        // the argument.
        int progress = activity.progressWheel.getCurrentStandardProgress();
        activity.progressWheel.setText(progress + "%");
	}
}
