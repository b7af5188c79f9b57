/*
 * Runnable that applies one show or hide change, with its message, to the about screen's
 * loadingDialog, so the change can be posted to the UI thread.
 */
package com.galsaza.view.pagesdevconfig;

class AboutDialogRunnable implements Runnable
{
	/* 字段 */
	final AboutDeviceActivity activity;
	final boolean show;
	final String message;
	
	/* 构造方法 */
	AboutDialogRunnable(AboutDeviceActivity activity, boolean show, String message)
	{
		this.activity = activity;
		this.show = show;
		this.message = message;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		if (show)
		{
			activity.loadingDialog.setMessage(message);
			
			// The message is set before this check, so a dialog that is already on screen only
			// gets its text replaced.
			if (!activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
		}
		else
		{
			activity.loadingDialog.dismiss();
		}
	}
}
