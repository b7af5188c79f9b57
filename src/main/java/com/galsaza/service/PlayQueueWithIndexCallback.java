package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

class PlayQueueWithIndexCallback extends org.teleal.cling.support.c.a.PlayQueueWithIndex
{
	final UpnpPlayController player;
	
    PlayQueueWithIndexCallback(UpnpPlayController paramPlayController, Service paramService, String paramString, org.teleal.cling.model.types.UnsignedIntegerFourBytes paramUnsignedIntegerFourBytes)
    {
        super(paramService, paramString, paramUnsignedIntegerFourBytes);
	this.player = paramPlayController;
    }

    @Override
    protected void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse)
    {
        super.a(paramActionInvocation, paramUpnpResponse);
        Log.i("PlayQueue", "PlayQueueWithIndex failure");
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation)
    {
        super.a(paramActionInvocation);
        Log.i("PlayQueue", "PlayQueueWithIndex success");
        // Resetting both to 0 makes PlaybackCheckTask's tickTime 0 and trackPosition <= 10 tests
        // match until fresh values arrive.
        if (this.player.deviceInfo != null)
        {
		this.player.deviceInfo.playerStatus.setTrackPosition(0L);
		this.player.deviceInfo.playerStatus.setTickTime(0L);
        }
        this.player.scheduleRefresh();
    }
}
