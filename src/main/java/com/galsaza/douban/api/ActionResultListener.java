/*
 * Adapts the service layer's ActionListener to an ActionCallback for ActionSender's setSongsRecord
 * calls. The ActionInvocation is dropped on success and the throwable is passed through unchanged
 * on failure. A null callback makes both results no-ops.
 */
package com.galsaza.douban.api;

import com.galsaza.service.ActionListener;

import org.teleal.cling.model.action.ActionInvocation;

class ActionResultListener implements ActionListener {

	final ActionSender sender;
	final ActionCallback callback;
	
	ActionResultListener(ActionSender actionSender, ActionCallback actionCallback) {
		super();
		sender = actionSender;
		callback = actionCallback;
	}

	@Override
	public void onFailure(Throwable throwable) {
		if (callback != null) {
			callback.onFailure(throwable);
		}
	}

	@Override
	public void onSuccess(ActionInvocation response) {
		if (callback != null) {
			callback.onSuccess();
		}
	}

}
