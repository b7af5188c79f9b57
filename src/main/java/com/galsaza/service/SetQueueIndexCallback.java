package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

/**
 * No outcome updates the player's state. Only the failure overload passes on to the base class.
 */
class SetQueueIndexCallback extends org.teleal.cling.support.c.a.SetQueueLoopMode
{
	final UpnpPlayController player;
	
    SetQueueIndexCallback(UpnpPlayController paramPlayController, Service paramService, int paramInt)
    {
        super(paramService, paramInt);
	this.player = paramPlayController;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse, String paramString)
    {
    }

    @Override
    protected void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse)
    {
        super.a(paramActionInvocation, paramUpnpResponse);
    }

    /**
     * Success does not call super.
     */
    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation)
    {
    }
}
