/*
 * Runnable that sets the wheel's progress to the absolute value of the given number, so -35
 * becomes 35. It then labels the wheel with its current progress as a percentage, at text size 20.
 */
package com.galsaza.view.pagesdevconfig;

class ProgressTextRunnable implements Runnable 
{
	/* 字段 */
	final DeviceUpgradeActivity activity;
	final int progress;
    
	/* 构造方法 */
	ProgressTextRunnable(DeviceUpgradeActivity activity, int progress)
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
        // The label reads the value back from the wheel rather than using the argument, so the
        // text matches what the wheel actually holds.
        int pc = activity.progressWheel.currentProgress();
        activity.progressWheel.setText(pc + "%");
        activity.progressWheel.setTextSize(20);
	}
}
