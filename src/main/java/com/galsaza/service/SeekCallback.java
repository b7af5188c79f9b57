/*
 * Issues a Seek with the given mode and target for the controller; the single-argument a override
 * only delegates to the superclass and the error overload does nothing, so no play state is
 * updated here.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.model.SeekMode;

class SeekCallback extends Seek
{
	final UpnpPlayController player;
	
    SeekCallback(UpnpPlayController player, Service service, SeekMode mode, String target)
    {
        super(service, mode, target);
	this.player = player;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response)
    {
        super.a(response);
    }
}
