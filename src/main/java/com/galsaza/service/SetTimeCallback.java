package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

/**
 * Neither outcome changes the player's state. Failure is dropped, and success goes only to the
 * base class.
 */
class SetTimeCallback extends org.teleal.cling.support.control.action.SetVolumeAction {
	final UpnpPlayController player;

	SetTimeCallback(UpnpPlayController paramPlayController, Service paramService, long paramLong) {
		super(paramService, paramLong);
		this.player = paramPlayController;
	}

	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse, String paramString) {
	}

	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation) {
		super.a(paramActionInvocation);
	}
}
