/*
 * Opens DeviceNewUpgradeActivity from the about screen with push_right_in as the entry animation.
 * The tap is ignored when no current device is set.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Intent;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class NewUpgradeClickListener implements View.OnClickListener 
{
	/* 字段 */
	final AboutDeviceActivity activity;
	
	/* 构造方法 */
	NewUpgradeClickListener(AboutDeviceActivity activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onClick(View v) 
	{
		if (WAApplication.instance.currentDevice != null)
		{
			Intent intent = new Intent(activity, DeviceNewUpgradeActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in, 0);
		}
	}
}
