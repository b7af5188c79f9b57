/*
 * Runnable that optionally sets waitText and swaps which of progressBar and progressWheel is
 * visible. isUpgrading true shows the bar and hides the wheel; false does the reverse. INVISIBLE
 * keeps the hidden view's layout space, so the screen does not shift.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

class UpgradeViewUpdateRunnable implements Runnable 
{
	/* 字段 */
	final DeviceUpgradeActivity activity;
	final String message;
	final boolean isUpgrading;
    
	/* 构造方法 */
	UpgradeViewUpdateRunnable(DeviceUpgradeActivity activity, String message, boolean isUpgrading)
	{
		this.activity = activity;
		this.message = message;
		this.isUpgrading = isUpgrading;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		// A null message leaves the current text in place, so a caller can switch views without
		// changing the text.
		if (message != null)
			activity.waitText.setText(message);
		
		if (isUpgrading)
		{
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressWheel.setVisibility(View.INVISIBLE);
		}
		else
		{
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.progressWheel.setVisibility(View.VISIBLE);
		}
	}
}
