/*
 * Handles the result of the playlist backup request. A failure goes straight to the caller's
 * callback. Success starts a PandoraBackupWaiter thread that polls until the account is confirmed
 * or time runs out.
 */
package com.galsaza.pandora;

import android.util.Log;

import com.galsaza.service.ActionInvocationCallback;

/** 
 * Pandora登录回路信息
 * 
 *
 */
class PandoraBackupCallback implements ActionInvocationCallback {

	final PandoraManager manager;
	final PandoraCallback callback;
	
	PandoraBackupCallback(PandoraManager manager, PandoraCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onFailure(Throwable arg0) {
		Log.w("Pandora", "Backup queue failed");
		if (callback != null) {
			callback.onFailure(arg0);
		}
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation arg0) {
		Log.w("Pandora", "Backup queue onsuccess");
		new PandoraBackupWaiter(this.manager, callback).start();
	}

}
