package com.galsaza.service;

import com.galsaza.app.WAApplication;

/**
 * Success clears wifiConnected, blocking further write-backs; failure leaves it set.
 */
class ResetMasterCallback implements ActionInvocationCallback {
	final BrowseQueueCallback owner;
	ResetMasterCallback(BrowseQueueCallback paramBrowseQueueCallback) {
		this.owner = paramBrowseQueueCallback;
	}

	public void onFailure(Throwable paramThrowable) {
	}

	public void onSuccess(org.teleal.cling.model.action.ActionInvocation paramServiceResponse) {
		WAApplication.instance.wifiConnected = false;
	}
}
