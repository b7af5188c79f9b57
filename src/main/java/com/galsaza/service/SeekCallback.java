package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.model.SeekMode;

/**
 * Only success reaches the base class. Failure is dropped, and neither outcome changes the
 * player's state.
 */
class SeekCallback extends Seek
{
	final UpnpPlayController player;
	
    SeekCallback(UpnpPlayController paramPlayController, Service paramService, SeekMode paramSeekMode, String paramString)
    {
        super(paramService, paramSeekMode, paramString);
	this.player = paramPlayController;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse, String paramString)
    {
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation)
    {
        super.a(paramActionInvocation);
    }
}
