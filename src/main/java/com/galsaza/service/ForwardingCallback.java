package com.galsaza.service;

/**
 * Passes both outcomes through unchanged; a null delegate throws on either call.
 */
final class ForwardingCallback implements ActionInvocationCallback {
	final ActionInvocationCallback delegate;
	ForwardingCallback(ActionInvocationCallback paramActionInvocationCallback) {
		this.delegate = paramActionInvocationCallback;
	}

	@Override
	public void onFailure(Throwable paramThrowable) {
		this.delegate.onFailure(paramThrowable);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation paramServiceResponse) {
		this.delegate.onSuccess(paramServiceResponse);
	}
}
