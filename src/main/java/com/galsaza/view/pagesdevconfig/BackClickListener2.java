/*
 * Back-button handler for the about-device screen: it finishes the screen and plays push_right_out
 * as the exit animation, with no entry animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

import com.nie.showbox.R;

class BackClickListener2 implements View.OnClickListener
{
	/* 字段 */
	final AboutDeviceActivity activity;
	
	/* 构造方法 */
	BackClickListener2(AboutDeviceActivity activity)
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
