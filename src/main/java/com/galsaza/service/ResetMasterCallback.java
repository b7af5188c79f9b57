/*
 * Finishes the send started by BrowseQueueCallback: success clears WAApplication's wifiConnected
 * flag, which stops later sends, and failure changes nothing.
 */
package com.galsaza.service;

import com.galsaza.app.WAApplication;

class ResetMasterCallback implements ActionInvocationCallback {
	final BrowseQueueCallback owner;
	ResetMasterCallback(BrowseQueueCallback owner) {
		this.owner = owner;
	}

	public void onFailure(Throwable error) {
	}

	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
		WAApplication.instance.wifiConnected = false;
	}
}
