/*
 * After a Next action the single-argument a override resets the device's tick time to zero and
 * asks the controller for a refresh; the error overload does nothing.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Next;

class NextCallback extends Next
{
	final UpnpPlayController player;
	
    NextCallback(UpnpPlayController player, Service service)
    {
        super(service);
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
        // The refresh is scheduled even when no device item is attached.
        if (player.deviceInfo != null)
        	player.deviceInfo.playerStatus.setTickTime(0L);
        player.scheduleRefresh();
    }
}
