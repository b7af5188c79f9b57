/*
 * Feeds the transport state from a GetTransportInfo reply into the controller's device play
 * status; the other two overrides only delegate to the superclass or do nothing.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetTransportInfo;
import org.teleal.cling.support.model.TransportInfo;
import org.teleal.cling.support.model.TransportState;

class GetTransportInfoCallback extends GetTransportInfo
{
	final UpnpPlayController player;
	
    GetTransportInfoCallback(UpnpPlayController player, Service service)
    {
        super(service);
		this.player = player;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response)
    {
        super.a(response);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, TransportInfo transportInfo)
    {
        // state.a() is both logged and stored as the play status, the value that PlayProgressTask,
        // PlaybackCheckTask and PlayStatusPoller compare with "PLAYING" or "STOPPED"; without a
        // device item nothing is stored.
        TransportState state = transportInfo.a();
        if (this.player.deviceInfo != null)
        {
            Log.e("transportInfo", this.player.deviceInfo.deviceName + "transportState:" + state.a());
            this.player.deviceInfo.playerStatus.setPlayStatus(state.a());
        }
    }
}
