/*
 * Turns ROM update callbacks into feedback on the about-device screen. Each callback looks up a
 * string resource and passes it to activity.showMessage: true keeps the progress message on screen
 * and false takes it down. Most callbacks also pass the same text to
 * WAApplication.instance.showMessage. A progress of exactly 100, or a failed progress check,
 * closes the activity. The other end results (no new version, download failure, firmware error,
 * timeout) hide the message but leave the screen open. onStart reuses onStatus10 and onStartFailed
 * reuses onStatus22.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.RomUpdateListener;

class AboutDeviceUpgradeListener implements RomUpdateListener
{
	/* 字段 */
	final Activity context;
	/**
	 * Both fields point at the same object; context is the Activity-typed reference handed to the
	 * application-wide message calls.
	 */
	final AboutDeviceActivity activity;
	
	/* 构造方法 */
	AboutDeviceUpgradeListener(AboutDeviceActivity activity)
	{
		this.activity = activity;
		this.context = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onStatus10() 
	{
    	// Also reused by onStart.
    	String tmp = activity.getString(R.string.dev_update_msg_10_checking);
		activity.showMessage(true, tmp);
	}
	
	@Override
	public void onPercent(int progress) 
	{
		// Only exactly 100 counts as completion. Any other value, for example 42, is formatted
		// into the upgrade_goon string and the message stays up.
		if (progress == 100) 
		{
        	String tmp = activity.getString(R.string.dev_update_msg_upgrade_ok);
			WAApplication.instance.showMessage(context, true, tmp);
			activity.showMessage(false, tmp);
			activity.finish();
		}
		else 
		{
            String msg = String.format(activity.getString(R.string.dev_update_msg_upgrade_goon), progress);
        	activity.showMessage(true, msg);

        	activity.runOnUiThread(new Runnable() 
        	{
				@Override
				public void run() 
				{
				}
			});
		}
	}
	
	@Override
	public void onStatus20() 
	{
    	String tmp = activity.getString(R.string.dev_update_msg_20_nover);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(false, tmp);
	}
	
	@Override
	public void onStatus25() 
	{
    	String tmp = activity.getString(R.string.dev_update_msg_25_downloading);
    	WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(true, tmp);
	}
	
	@Override
	public void onStatus40() 
	{
    	String tmp = activity.getString(R.string.dev_update_msg_40_download_ok);
    	WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(true, tmp);
	}
	
	@Override
	public void onStatus22() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_22_download_fail);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(false, tmp);
	}
	
	@Override
	public void onStatus31() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_31_firmware_error);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(false, tmp);
	}
	
	@Override
	public void onStatus32() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_32_update_starting);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(true, tmp);
	}
	
	@Override
	public void onStatusTimeout() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_timeout);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(false, tmp);
	}
	
	@Override
	public void onStart() 
	{
		// onStatus10 already puts the checking text in the activity's message; the lines below add
		// the same text through the application-wide message.
		onStatus10();
		String tmp = activity.getString(R.string.dev_update_msg_10_checking);
		WAApplication.instance.showMessage(context, true, tmp);
	}
	
	@Override
	public void onStartFailed() 
	{
		onStatus22();
	}
	
	@Override
	public void onPercentStart() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_upgrade_start);
		activity.showMessage(true, tmp);
	}
	
	@Override
	public void onPercentFailed() 
	{
		String tmp = activity.getString(R.string.dev_update_msg_upgrade_failed);
		WAApplication.instance.showMessage(context, true, tmp);
		activity.showMessage(false, tmp);
		activity.finish();
	}
	
	@Override
	public void onPercentCancelled() 
	{
		// This text is a literal rather than a string resource, so it is not looked up per locale
		// the way the other callbacks' messages are.
		WAApplication.instance.showMessage(context, true, "升级进度检测中断");
		activity.showMessage(false, "升级进度检测中断");
	}
}
