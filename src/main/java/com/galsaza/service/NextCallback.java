package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Next;

class NextCallback extends Next
{
	final UpnpPlayController player;
	
    NextCallback(UpnpPlayController paramPlayController, Service paramService)
    {
        super(paramService);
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
        // On success the tick count restarts at 0 and a refresh is scheduled even without
        // deviceInfo. Failure is ignored.
        if (player.deviceInfo != null)
        	player.deviceInfo.playerStatus.setTickTime(0L);
        player.scheduleRefresh();
    }
}
