package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Previous;

class PreviousCallback extends Previous
{
	final UpnpPlayController player;
	
    PreviousCallback(UpnpPlayController paramPlayController, Service paramService1)
    {
        super(paramService1);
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
        // On success the tick count restarts at 0. A refresh is scheduled even when deviceInfo is
        // null. Failure is ignored.
        if (player.deviceInfo != null)
            player.deviceInfo.playerStatus.setTickTime(0L);
        player.scheduleRefresh();
    }
}
