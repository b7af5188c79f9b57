/*
 * Runnable that shows or dismisses the showbox screen's progressDialog. Showing opens the dialog
 * only if it is hidden and then sets the text, so repeated posts just update the message.
 */
package com.galsaza.view.pagesdevconfig;

class ToggleDialogRunnable implements Runnable
{
	/* 字段 */
	final DeviceUpgradeActivityGBShowbox activity;
	final boolean show;
	final String message;
	
	/* 构造方法 */
	ToggleDialogRunnable(DeviceUpgradeActivityGBShowbox activity, boolean show, String message)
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
			if (!activity.progressDialog.isShowing())
				activity.progressDialog.show();
			
			// The text is set on every show, including when the dialog was already open.
			activity.progressDialog.setMessage(message);
		}
		else
		{
			activity.progressDialog.dismiss();
		}
	}
}
