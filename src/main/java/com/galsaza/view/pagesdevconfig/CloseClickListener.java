/*
 * Close-button handler for the showbox upgrade screen: it finishes the screen and plays
 * push_right_out as the exit animation, with no entry animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

import com.nie.showbox.R;

class CloseClickListener implements View.OnClickListener
{
	/* 字段 */
	final DeviceUpgradeActivityGBShowbox activity;
	
	/* 构造方法 */
	CloseClickListener(DeviceUpgradeActivityGBShowbox activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onClick(View v) 
	{
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
}
