/*
 * Passes an action's failure and success unchanged to the wrapped callback, which is called
 * unchecked and so must not be null.
 */
package com.galsaza.service;

final class ForwardingCallback implements ActionInvocationCallback {
	final ActionInvocationCallback delegate;
	ForwardingCallback(ActionInvocationCallback callback) {
		this.delegate = callback;
	}

	@Override
	public void onFailure(Throwable error) {
		this.delegate.onFailure(error);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
		this.delegate.onSuccess(response);
	}
}
