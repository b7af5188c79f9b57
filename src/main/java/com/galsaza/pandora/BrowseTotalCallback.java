/*
 * Handles one queue-entry poll for PandoraBackupWaiter. A failure stops the waiter and reports
 * browseTotalExpired. A non-blank status other than "0" stops it and reports success. Any other
 * status leaves the waiter polling.
 */
package com.galsaza.pandora;

import android.util.Log;

import com.galsaza.service.QueueCallback;

/**
 *	pandora 播放列表操作
 * 
 *
 */
class BrowseTotalCallback implements QueueCallback {

	final PandoraBackupWaiter waiter;
	
	BrowseTotalCallback(PandoraBackupWaiter waiter) {
		super();
		this.waiter = waiter;
	}

	@Override
	public void onFailure(Throwable arg0) {
		Log.w("Pandora", "browse total queue onfailed ");
		this.waiter.cancel();
		if (this.waiter.callback != null) {
			this.waiter.callback.onFailure(new Exception("browseTotalExpired"));
		}
	}

	@Override
	public void onSuccess(org.teleal.cling.support.c.a.b.d.c c) {
		String total = c.status;
		// A status of " 0 " trims to "0", and an all-space status trims to empty, so neither
		// counts as logged in.
		boolean isLoginOK = !total.trim().equals("0") && total.trim().length() > 0;
		if (isLoginOK) {
			waiter.cancel();
			Log.w("Pandora", "browse total queue isLoginOK ");
			if (waiter.callback != null) {
				waiter.callback.onSuccess(c);
			}
		}
	}
}
