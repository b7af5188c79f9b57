/*
 * Turns the device's registerUser reply into RegisterCallback events.
 */
package com.galsaza.douban.api;

import com.galsaza.service.InvocationListener;

import org.teleal.cling.model.action.ActionInvocation;

class RegisterResultListener implements InvocationListener{
	final UserRegistrar registrar;
	final RegisterCallback callback;
	
	RegisterResultListener(UserRegistrar userRegistrar,
			RegisterCallback registerCallback) {
		super();
		registrar = userRegistrar;
		callback = registerCallback;
	}

	@Override
	public void onFailure(Throwable throwable) {
		if (callback!=null) {
			// The incoming throwable is replaced by a fixed message, so callers do not see its
			// cause.
			callback.onFailure(new Exception("User Register Failed."));
		}
		
	}

	@Override
	public void onSuccess(ActionInvocation response) {
		if (callback!=null) {
			// The ID string comes from the "Result" lookup on the response and is only computed
			// when a callback is set.
			String userID = response.b("Result").b().toString();
			
			callback.onRegistered(userID);
		}
		
	}

}
