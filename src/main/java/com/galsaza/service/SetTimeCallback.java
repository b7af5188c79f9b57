/*
 * Passes the given long to SetVolumeAction as its desired volume; the single-argument a override
 * only delegates to the superclass and the error overload does nothing.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

class SetTimeCallback extends org.teleal.cling.support.control.action.SetVolumeAction {
	final UpnpPlayController player;

	SetTimeCallback(UpnpPlayController player, Service service, long desiredVolume) {
		super(service, desiredVolume);
		this.player = player;
	}

	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message) {
	}

	@Override
	public void a(org.teleal.cling.model.action.ActionInvocation response) {
		super.a(response);
	}
}
