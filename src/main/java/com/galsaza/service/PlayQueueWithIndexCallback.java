/*
 * Wraps PlayQueueWithIndex for a named queue and start index. The error overload logs after the
 * superclass runs; the single-argument one resets the playback counters and schedules a refresh.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

class PlayQueueWithIndexCallback extends org.teleal.cling.support.c.a.PlayQueueWithIndex
{
	final UpnpPlayController player;
	
    PlayQueueWithIndexCallback(UpnpPlayController player, Service service, String queueName, org.teleal.cling.model.types.UnsignedIntegerFourBytes index)
    {
        super(service, queueName, index);
	this.player = player;
    }

    @Override
    protected void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error)
    {
        super.a(response, error);
        Log.i("PlayQueue", "PlayQueueWithIndex failure");
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response)
    {
        super.a(response);
        Log.i("PlayQueue", "PlayQueueWithIndex success");
        // With track position back at 0, PlayProgressTask stops advancing the tick until a new
        // position is set; the refresh is scheduled even without a device item.
        if (this.player.deviceInfo != null)
        {
		this.player.deviceInfo.playerStatus.setTrackPosition(0L);
		this.player.deviceInfo.playerStatus.setTickTime(0L);
        }
        this.player.scheduleRefresh();
    }
}
