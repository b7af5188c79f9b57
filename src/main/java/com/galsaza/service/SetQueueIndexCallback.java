/*
 * Sends SetQueueLoopMode with the given loop mode value; only the protected two-argument a
 * override delegates to the superclass, while the public error overload and the single-argument
 * overload do nothing.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

class SetQueueIndexCallback extends org.teleal.cling.support.c.a.SetQueueLoopMode
{
	final UpnpPlayController player;
	
    SetQueueIndexCallback(UpnpPlayController player, Service service, int loopMode)
    {
        super(service, loopMode);
	this.player = player;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
    }

    @Override
    protected void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error)
    {
        super.a(response, error);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response)
    {
    }
}
