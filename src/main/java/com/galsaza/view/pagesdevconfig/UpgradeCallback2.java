/*
 * Feeds upload events into the showbox upgrade screen. Start shows the start message, and each
 * progress tick hides the status message and passes the progress value to setProgressPercent.
 * Finish and failure each show a result message and call reportUpgradeLog. After 3000 ms they hide
 * the message and open the exit dialog with true for success or false for failure.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.firmware.upload.UploadListener;

class UpgradeCallback2 implements UploadListener
{	
	final Activity context;
	final DeviceUpgradeActivityGBShowbox activity;
	
	UpgradeCallback2(DeviceUpgradeActivityGBShowbox activity)
	{
		this.activity = activity;
		this.context = this.activity;
	}
	
	@Override
	public void onStart() 
	{
		String message = activity.getString(R.string.gbsb_upgrade_start);
		activity.updateStatus(true, message);
	}
	
	@Override
	public void onProgress(long progress, long length) 
	{
		activity.updateStatus(false, null);
        // The long progress value is cast to int before it is passed on; the length argument is
        // not used in the calculation.
        activity.setProgressPercent((int)progress);
	}
	
	@Override
	public void onFinished(String responseBody) 
	{
		String message = activity.getString(R.string.gbsb_upgrade_sucess);
		activity.updateStatus(true, message);
		activity.reportUpgradeLog();
		// The 3000 ms delay keeps the success message visible before the exit dialog replaces it.
		activity.handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				activity.updateStatus(false, null);
				activity.showExitDialog(true);
			}
		}, 3000);
	}
	
	@Override
	public void onFailure(Throwable error) 
	{
		String message = activity.getString(R.string.gbsb_upgrade_failure);
		activity.updateStatus(true, message);
		activity.reportUpgradeLog();
		// Same delayed sequence as success, except that showExitDialog receives false.
		activity.handler.postDelayed(new Runnable() 
		{	
			@Override
			public void run() 
			{
				activity.updateStatus(false, null);
				activity.showExitDialog(false);
			}
		}, 3000);
	} 
}
