/*
 * Takes a GetMediaInfo reply for its UpnpPlayController and copies media fields into the
 * controller's device play state. Only the single-argument a override does work; the MediaInfo
 * overload is empty and the error overload just logs failure.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceState;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.model.MediaInfo;

class GetMediaInfoCallback extends GetMediaInfo 
{
	final UpnpPlayController player;
	
    GetMediaInfoCallback(UpnpPlayController player, Service service)
    {
        super(service);
		this.player = player;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, MediaInfo mediaInfo)
    {
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation armInv)
    {
        // The superclass handler runs first, then the map from armInv.b() is read directly for the
        // keys below.
        super.a(armInv);
        Log.i("UIDeviceView", " GetMediaInfo:success");

        Object[] key = armInv.b().keySet().toArray();

        // Nothing is stored while the controller has no device item.
        if (this.player.deviceInfo != null)
        {
        	DeviceState dps = this.player.deviceInfo.playerStatus;
        	
        	Map tmp = armInv.b();
        	
            // Each field is set only when its key is present, so an absent key keeps the previous
            // value in DeviceState.
            if (tmp.containsKey("TrackSource")) {
                dps.setSourceType(tmp.get("TrackSource").toString());
            }
            
            
            // CurrentURI becomes the source hint and is also logged.
            if (tmp.containsKey("CurrentURI")) {
            	String track = tmp.get("CurrentURI").toString();
                dps.setSourceHint(track);
                Log.v("CurrentTrackURI", "CurrentTrackURI:"+track);
            }
            
            if(tmp.containsKey("CurrentURIMetaData")){
            	dps.setMetadata(tmp.get("CurrentURIMetaData").toString());
            }
            
            if (tmp.containsKey("PlayMedium")) {
                dps.setPlayMedium(tmp.get("PlayMedium").toString());
            }
        }
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
        Log.i("UIDeviceView", " GetMediaInfo:failure");
    }
}
